/*
 * Builds a composite device on the shared Master from command-line class names, then writes three
 * generated C files into the folder given first. Each class name appends a new interface to
 * configuration 0, in argument order. allocateInterfaces runs after every interface is added and
 * before any generator is called.
 */
import com.ti.msp430.usb.descriptortool.Activator;
import com.ti.msp430.usb.descriptortool.descriptors.ConfigurationDescriptor;
import com.ti.msp430.usb.descriptortool.descriptors.HidInterface;
import com.ti.msp430.usb.descriptortool.descriptors.InterfaceDescriptor;
import com.ti.msp430.usb.descriptortool.descriptors.Master;
import com.ti.msp430.usb.descriptortool.descriptors.MscInterface;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Writes descriptors.c, descriptors.h and UsbIsr.c of a composite device into a folder, for the
 * interface classes given after it (cdc, hid, msc, phdc).
 */
public class GenerateDescriptors
{
	public static void main(String[] args) throws Exception
	{
		// Fewer than two arguments means no class was named, so the program exits with status 2
		// before touching the master.
		if(args.length < 2)
		{
			System.err.println("usage: GenerateDescriptors OUTPUT_FOLDER cdc|hid|msc|phdc ...");
			System.exit(2);
		}
		Master master = Activator.getMasterDescriptors();
		ConfigurationDescriptor configuration = master.getConfigurationDescriptor(0);
		// The loop starts at 1 because args[0] is the folder; repeating a name, as in cdc cdc,
		// adds two interfaces of that class.
		for(int i = 1; i < args.length; i++)
		{
			switch(args[i])
			{
			case "cdc":
				configuration.addInterfaceCDC(new InterfaceDescriptor());
				break;
			case "hid":
				configuration.addInterfaceHID(new HidInterface());
				break;
			case "msc":
				configuration.addInterfaceMSC(new MscInterface());
				break;
			case "phdc":
				configuration.addInterfacePHDC(new InterfaceDescriptor());
				break;
			// An unknown name exits with status 2 and nothing is written, though interfaces added
			// for earlier names stay on the shared master.
			default:
				System.err.println("unknown interface class: " + args[i]);
				System.exit(2);
			}
		}
		// Running this after the loop makes the slot table match the final interface counts.
		master.allocateInterfaces();
		// createDirectories makes any missing parent folders and does not fail when the folder
		// already exists.
		Path folder = Files.createDirectories(Paths.get(args[0]));
		// writeString writes UTF-8 and replaces a file that already exists.
		Files.writeString(folder.resolve("descriptors.c"), master.generateDotCOutput());
		Files.writeString(folder.resolve("descriptors.h"), master.generateDotHOutput());
		Files.writeString(folder.resolve("UsbIsr.c"), master.generateUsbIsrDotC());
		System.out.println("wrote descriptors.c, descriptors.h and UsbIsr.c to " + folder);
	}
}
