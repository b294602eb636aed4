/*
 * Holds the device-wide settings and writes them as defines in descriptors.h and as the
 * initializer of the 18-byte device descriptor. The composite and non-composite outputs both go
 * through generateBytes, which differ only in the VID and PID macro names. generateBytes reads
 * live interface counts from NavigationView's root to choose the class triple. maxLun is stored
 * here but none of these outputs writes it.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import com.ti.msp430.usb.descriptortool.NavigationView;
import com.ti.msp430.usb.descriptortool.NonCompositeEntity;

import java.io.Serializable;

/**
 * The standard USB device descriptor, and the device's defines in descriptors.h.
 */
public class DeviceDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String eol = System.getProperty("line.separator");
	/**
	 * Integer.toHexString drops leading zeros, so the default PID of 0x0300 is written as 0x300.
	 */
	private int vid = 0x2047;
	private int pid = 0x0300;
	/**
	 * True sets USB_STR_INDEX_SERNUM to 3 and false sets it to 0; the device descriptor's
	 * serial-number byte reads that define.
	 */
	private boolean iSerialNumber;
	private int maxLun = 1;

	public void setVid(int vid)
	{
		this.vid = vid;
	}

	public void setPid(int pid)
	{
		this.pid = pid;
	}

	/**
	 * @return True when the device has a serial number string, at string index 3
	 */
	public boolean getISerialNumber()
	{
		return iSerialNumber;
	}

	public void setISerialNumber(boolean iSerialNumber)
	{
		this.iSerialNumber = iSerialNumber;
	}

	/**
	 * @return The number of LUNs of the MSC interface
	 */
	public int getMaxLun()
	{
		return maxLun;
	}

	public void setMaxLun(int maxLun)
	{
		this.maxLun = maxLun;
	}

	/**
	 * Only USB_VID and USB_PID are defined here; the USB_VID_ and USB_PID_ names used by the
	 * non-composite output come from elsewhere.
	 */
	public String generateDotHOutput()
	{
		return "#define USB_VID               0x" + Integer.toHexString(vid).toUpperCase() + "        // Vendor ID (VID)" + eol
				+ "#define USB_PID               0x" + Integer.toHexString(pid).toUpperCase() + "        // Product ID (PID)" + eol
				+ "#define DEVICE_RELEASE_NUMBER 0x0200        // Device Release Number (BCD)" + eol
				+ "#define USB_STR_INDEX_SERNUM  " + (iSerialNumber ? 3 : 0) + "             // Index of the serial number string, 0 for none" + eol;
	}

	/**
	 * @param withDeclaration True wraps the bytes in the definition of abromDeviceDescriptor; false
	 * writes the initializer lines alone.
	 * @return The 18 bytes of the device descriptor of a composite device
	 */
	public String generateDotCOutput(boolean withDeclaration)
	{
		NavigationView.TreeParent root = NavigationView.getRootTree();
		// The CDC flag is true whenever configuration 0 holds at least one CDC interface.
		String bytes = generateBytes(root.getNumCDC() > 0, "USB_VID", "USB_PID");
		if(!withDeclaration)
			return bytes;
		return "uint8_t const abromDeviceDescriptor[SIZEOF_DEVICE_DESCRIPTOR] = {" + eol + bytes + "};" + eol;
	}

	/**
	 * @param type The class of the non-composite device, one of NonCompositeEntity's types
	 * @return The initializer lines of the device descriptor of that class, with its VID and PID
	 */
	public String generateDotCOutputNonComp(String type)
	{
		// Only the CDC type can get a CDC triple, and only when configuration 0 has a CDC; a type
		// of HID always gets the all-zero triple.
		boolean cdc = type.equals(NonCompositeEntity.getCdcType()) && NavigationView.getRootTree().getNumCDC() > 0;
		return generateBytes(cdc, "USB_VID_" + type, "USB_PID_" + type);
	}

	/**
	 * A configuration whose CDC functions carry interface association descriptors (a CDC beside
	 * any other interface, as in the CDC struct of descriptors.h) takes the IAD class triple; a
	 * lone CDC takes the CDC class; anything else declares its class in its interfaces.
	 */
	private String generateBytes(boolean cdc, String vidName, String pidName)
	{
		NavigationView.TreeParent root = NavigationView.getRootTree();
		// All classes of configuration 0 are counted. Example: one CDC alone gives the 0x02
		// triple, while a CDC with an HID, or two CDCs, gives 0xEF, 0x02, 0x01.
		int interfaces = root.getNumCDC() + root.getNumHID() + root.getNumMSC() + root.getNumPHDC();
		String triple;
		if(cdc && interfaces > 1)
			triple = "    0xEF,                                   // Device's base class code: miscellaneous" + eol
					+ "    0x02,                                   // Device's sub class code: common class" + eol
					+ "    0x01,                                   // Device's protocol type code: interface association" + eol;
		else if(cdc)
			triple = "    0x02,                                   // Device's base class code: CDC" + eol
					+ "    0x00,                                   // Device's sub class code" + eol
					+ "    0x00,                                   // Device's protocol type code" + eol;
		else
			triple = "    0x00,                                   // Device's base class code: given by the interfaces" + eol
					+ "    0x00,                                   // Device's sub class code" + eol
					+ "    0x00,                                   // Device's protocol type code" + eol;
		// The lines add up to 18 bytes: 1 length, 1 type, 2 spec, 3 class, 1 packet size, 6 from
		// three PUTWORDs, 3 string indexes and 1 configuration count.
		return "    SIZEOF_DEVICE_DESCRIPTOR,               // Length of this descriptor" + eol
				+ "    DESC_TYPE_DEVICE,                       // Type code of this descriptor" + eol
				+ "    0x00, 0x02,                             // Release of USB spec (2.00)" + eol
				+ triple
				+ "    0x08,                                   // End point 0's packet size (8 bytes)" + eol
				+ "    PUTWORD(" + vidName + "),                       // Vendor ID for device" + eol
				+ "    PUTWORD(" + pidName + "),                       // Product ID for device" + eol
				+ "    PUTWORD(DEVICE_RELEASE_NUMBER),         // Revision level of device" + eol
				+ "    0x01,                                   // Index of manufacturer name string desc" + eol
				+ "    0x02,                                   // Index of product name string desc" + eol
				+ "    USB_STR_INDEX_SERNUM,                   // Index of serial number string desc" + eol
				+ "    0x01                                    // Number of configurations supported" + eol;
	}
}
