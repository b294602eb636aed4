/*
 * Keeps the four interface lists of one configuration and writes the C initializer of its
 * configuration descriptor group. generateDotCOutput writes the composite group: a 9-byte generic
 * part, then one array for each non-empty class, in the order MSC, CDC, HID, PHDC.
 * generateDotCOutputNonComp writes a separate group with literal lengths for each class in
 * Master's non-composite set. Each entry's position i in its list names its CDCi_, HIDi_ and
 * similar macros. hasAssociation looks at the whole configuration, so the CDC bytes depend on
 * which other classes are present.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import com.ti.msp430.usb.descriptortool.Activator;
import com.ti.msp430.usb.descriptortool.NonCompositeEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One configuration: its CDC, HID, MSC and PHDC interfaces, and the configuration descriptor group
 * that descriptors.c writes for them in the field layout of the structs that Master declares in
 * descriptors.h. Interface numbers and endpoint addresses come from the macros descriptors.h
 * defines, and the string indexes from those that Master's string table sets.
 */
public class ConfigurationDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * This is the platform line separator, read at construction. Because the field is not
	 * transient, a deserialized object keeps the separator of the machine that saved it.
	 */
	private String eol = System.getProperty("line.separator");
	/**
	 * CDC and PHDC take plain InterfaceDescriptors, while the HID list takes HidInterface so that
	 * generateHid can read the HID type.
	 */
	private ArrayList<InterfaceDescriptor> interfaceCDC = new ArrayList<InterfaceDescriptor>();
	private ArrayList<HidInterface> interfaceHID = new ArrayList<HidInterface>();
	private ArrayList<MscInterface> interfaceMSC = new ArrayList<MscInterface>();
	private ArrayList<InterfaceDescriptor> interfacePHDC = new ArrayList<InterfaceDescriptor>();
	private StringDescriptor stringConfigDescriptor = new StringDescriptor("");
	/**
	 * The value is written as a decimal number into the generic part and stays 0 until
	 * setIConfiguration is called.
	 */
	private short iConfiguration;

	public void addInterfaceCDC(InterfaceDescriptor cdc)
	{
		interfaceCDC.add(cdc);
	}

	public void addInterfaceHID(HidInterface hid)
	{
		interfaceHID.add(hid);
	}

	public void addInterfaceMSC(MscInterface msc)
	{
		interfaceMSC.add(msc);
	}

	public void addInterfacePHDC(InterfaceDescriptor phdc)
	{
		interfacePHDC.add(phdc);
	}

	/**
	 * Each getter throws IndexOutOfBoundsException for i outside 0 to size minus 1.
	 */
	public InterfaceDescriptor getInterfaceCDC(int i)
	{
		return interfaceCDC.get(i);
	}

	public InterfaceDescriptor getInterfaceHID(int i)
	{
		return interfaceHID.get(i);
	}

	public InterfaceDescriptor getInterfaceMSC(int i)
	{
		return interfaceMSC.get(i);
	}

	public InterfaceDescriptor getInterfacePHDC(int i)
	{
		return interfacePHDC.get(i);
	}

	public int getInterfaceCDCSize()
	{
		return interfaceCDC.size();
	}

	public int getInterfaceHIDSize()
	{
		return interfaceHID.size();
	}

	public int getInterfaceMSCSize()
	{
		return interfaceMSC.size();
	}

	public int getInterfacePHDCSize()
	{
		return interfacePHDC.size();
	}

	public StringDescriptor getStringConfigDescriptor()
	{
		return stringConfigDescriptor;
	}

	/**
	 * @param iConfiguration The index of the configuration string, 0 for none
	 */
	public void setIConfiguration(short iConfiguration)
	{
		this.iConfiguration = iConfiguration;
	}

	/**
	 * The three defines are fixed whatever the configuration holds; the bmAttributes and power
	 * lines of generateGeneric refer to them by name.
	 */
	public String generateDotHOutput()
	{
		return "#define USB_SUPPORT_REM_WAKE      0x00    // 0x20 if remote wakeup is supported, 0x00 if not" + eol
				+ "#define USB_SUPPORT_SELF_POWERED  0x80    // 0xC0 if the device is self-powered, 0x80 if bus-powered" + eol
				+ "#define USB_MAX_POWER             0x32    // Max. power consumption in 2 mA units (100 mA)" + eol + eol;
	}

	/**
	 * @param withDeclaration True writes the whole definition of abromConfigurationDescriptorGroup;
	 * false writes its initializer members alone.
	 * @return The configuration descriptor group of a composite device
	 */
	public String generateDotCOutput(boolean withDeclaration)
	{
		// A class array is written exactly when descriptors.h defines its class switch
		String members = generateGeneric("DESCRIPTOR_TOTAL_LENGTH", "USB_NUM_INTERFACES")
				+ (interfaceMSC.isEmpty() ? "" : generateMsc())
				+ (interfaceCDC.isEmpty() ? "" : generateCdc())
				+ (interfaceHID.isEmpty() ? "" : generateHid())
				+ (interfacePHDC.isEmpty() ? "" : generatePhdc());
		// The bare members have no name, no braces and no closing semicolon.
		if(!withDeclaration)
			return members;
		return "const struct abromConfigurationDescriptorGroup abromConfigurationDescriptorGroup =" + eol
				+ "{" + eol + members + "};" + eol + eol;
	}

	/**
	 * @return One abromConfigurationDescriptorGroup<CLASS> for each class of the non-composite set,
	 * as descriptors.h declares them, each with its own length and interface count
	 */
	public String generateDotCOutputNonComp()
	{
		// The order here is CDC, HID, PHDC, MSC, unlike the composite order. Example: a CDC beside
		// an HID makes hasAssociation true, giving 66 bytes per CDC, so wTotalLength is 75 with 2
		// interfaces. A lone CDC gives 58 bytes, so the total is 67.
		Master master = Activator.getMasterDescriptors();
		StringBuilder groups = new StringBuilder();
		if(master.containsType(NonCompositeEntity.getCdcType()))
			groups.append(generateGroup("CDC", (hasAssociation() ? 66 : 58) * interfaceCDC.size(), 2 * interfaceCDC.size(), generateCdc()));
		if(master.containsType(NonCompositeEntity.getHidType()))
			groups.append(generateGroup("HID", 32 * interfaceHID.size(), interfaceHID.size(), generateHid()));
		if(master.containsType(NonCompositeEntity.getPhdcType()))
			groups.append(generateGroup("PHDC", 52 * interfacePHDC.size(), interfacePHDC.size(), generatePhdc()));
		if(master.containsType(NonCompositeEntity.getMscType()))
			groups.append(generateGroup("MSC", 23 * interfaceMSC.size(), interfaceMSC.size(), generateMsc()));
		return groups.toString();
	}

	/**
	 * The total length is 9 for the configuration descriptor plus classLength. The struct name
	 * joins the type onto the base name, for example abromConfigurationDescriptorGroupHID.
	 */
	private String generateGroup(String type, int classLength, int interfaces, String classArray)
	{
		return "const struct abromConfigurationDescriptorGroup" + type + " abromConfigurationDescriptorGroup" + type + " =" + eol
				+ "{" + eol
				+ generateGeneric(Integer.toString(9 + classLength), Integer.toString(interfaces))
				+ classArray
				+ "};" + eol + eol;
	}

	/**
	 * The same condition as the one that puts the association fields into the CDC struct of
	 * descriptors.h: more than one function, with a CDC or a PHDC among them.
	 */
	private boolean hasAssociation()
	{
		// Example: one CDC alone gives false, a CDC with an MSC gives true, and two HIDs give
		// false because neither a CDC nor a PHDC is present.
		int functions = interfaceCDC.size() + interfaceHID.size() + interfaceMSC.size() + interfacePHDC.size();
		return functions > 1 && (interfaceCDC.size() >= 1 || interfacePHDC.size() >= 1);
	}

	private String generateGeneric(String totalLength, String interfaces)
	{
		// Both arguments are pasted in as C text, so they can be macro names in the composite case
		// or decimal literals in the non-composite case.
		return "    /* Generic part */" + eol
				+ "    {" + eol
				+ "        // CONFIGURATION DESCRIPTOR (9 bytes)" + eol
				+ "        0x09,                                   // bLength" + eol
				+ "        DESC_TYPE_CONFIG,                       // bDescriptorType" + eol
				+ "        PUTWORD(" + totalLength + "),       // wTotalLength" + eol
				+ "        " + interfaces + ",                     // bNumInterfaces" + eol
				+ "        USB_CONFIG_VALUE,                       // bConfigurationvalue" + eol
				+ "        " + iConfiguration + ",                                      // iConfiguration Description offset" + eol
				+ "        USB_SUPPORT_SELF_POWERED | USB_SUPPORT_REM_WAKE, // bmAttributes, bus power, remote wakeup" + eol
				+ "        USB_MAX_POWER                           // Max. Power Consumption" + eol
				+ "    }," + eol + eol;
	}

	/**
	 * @return One class's array member of a group, holding the entries of its interfaces
	 */
	private String generateArray(String type, StringBuilder entries)
	{
		// The comma after the closing brace separates this member from the next one in the group.
		return "    /******************************************************* start of " + type + "*************************************/" + eol
				+ "    {" + eol + entries + "    }," + eol + eol;
	}

	private String generateMsc()
	{
		StringBuilder entries = new StringBuilder();
		// Each interface adds 23 bytes: 9 for the interface and 7 for each bulk endpoint. The
		// MSCi_ macros must exist for every i from 0 to size minus 1.
		for(int i = 0; i < interfaceMSC.size(); i++)
		{
			entries.append("        {" + eol
					+ "            // INTERFACE DESCRIPTOR (9 bytes): length, type 4, number, alternate setting, 2 endpoints, class MSC, SCSI, bulk-only, string" + eol
					+ "            0x09, 0x04, MSC" + i + "_DATA_INTERFACE, 0x00, 0x02, 0x08, 0x06, 0x50, " + interfaceMSC.get(i).getIInterface() + "," + eol
					+ "            // Input end point descriptor (7 bytes): length, type 5, address, bulk, 64 bytes, interval" + eol
					+ "            0x07, 0x05, MSC" + i + "_INEP_ADDR, 0x02, 0x40, 0x00, 0xFF," + eol
					+ "            // Output end point descriptor (7 bytes): length, type 5, address, bulk, 64 bytes, interval" + eol
					+ "            0x07, 0x05, MSC" + i + "_OUTEP_ADDR, 0x02, 0x40, 0x00, 0xFF" + eol
					+ "        }," + eol);
		}
		return generateArray("MSC", entries);
	}

	private String generateCdc()
	{
		StringBuilder entries = new StringBuilder();
		for(int i = 0; i < interfaceCDC.size(); i++)
		{
			String cdc = "CDC" + i;
			// The IAD and the comm interface share this string index, and the data interface gets
			// none.
			short string = interfaceCDC.get(i).getIInterface();
			entries.append("        {" + eol);
			// When the condition holds, the IAD comes before the comm interface and adds 8 bytes
			// to each CDC entry, raising it from 58 to 66.
			if(hasAssociation())
				entries.append("            // Interface Association Descriptor (8 bytes): length, type 11, first interface, 2 interfaces, class CDC, ACM, AT commands, string" + eol
						+ "            0x08, 0x0B, " + cdc + "_COMM_INTERFACE, 0x02, 0x02, 0x02, 0x01, " + string + "," + eol);
			entries.append("            // INTERFACE DESCRIPTOR (9 bytes): length, type 4, number, alternate setting, 1 endpoint, class CDC, ACM, AT commands, string" + eol
					+ "            0x09, 0x04, " + cdc + "_COMM_INTERFACE, 0x00, 0x01, 0x02, 0x02, 0x01, " + string + "," + eol
					+ "            // Header Functional Descriptor (5 bytes): length, CS_INTERFACE, header, CDC 1.10" + eol
					+ "            0x05, 0x24, 0x00, 0x10, 0x01," + eol
					+ "            // Call Management Functional Descriptor (5 bytes): length, CS_INTERFACE, call management, capabilities, data interface" + eol
					+ "            0x05, 0x24, 0x01, 0x00, " + cdc + "_DATA_INTERFACE," + eol
					+ "            // ACM Functional Descriptor (4 bytes): length, CS_INTERFACE, ACM, capabilities" + eol
					+ "            0x04, 0x24, 0x02, 0x02," + eol
					+ "            // Union Functional Descriptor (5 bytes): length, CS_INTERFACE, union, master and slave interface" + eol
					+ "            0x05, 0x24, 0x06, " + cdc + "_COMM_INTERFACE, " + cdc + "_DATA_INTERFACE," + eol
					+ "            // Interrupt end point descriptor (7 bytes): length, type 5, address, interrupt, 64 bytes, interval" + eol
					+ "            0x07, 0x05, " + cdc + "_INTEP_ADDR, 0x03, 0x40, 0x00, 0xFF," + eol
					+ "            // Data interface descriptor (9 bytes): length, type 4, number, alternate setting, 2 endpoints, class data, no subclass, no protocol, no string" + eol
					+ "            0x09, 0x04, " + cdc + "_DATA_INTERFACE, 0x00, 0x02, 0x0A, 0x00, 0x00, 0x00," + eol
					+ "            // Bulk out end point descriptor (7 bytes): length, type 5, address, bulk, 64 bytes, interval" + eol
					+ "            0x07, 0x05, " + cdc + "_OUTEP_ADDR, 0x02, 0x40, 0x00, 0xFF," + eol
					+ "            // Bulk in end point descriptor (7 bytes): length, type 5, address, bulk, 64 bytes, interval" + eol
					+ "            0x07, 0x05, " + cdc + "_INEP_ADDR, 0x02, 0x40, 0x00, 0xFF" + eol
					+ "        }," + eol);
		}
		return generateArray("CDC", entries);
	}

	private String generateHid()
	{
		StringBuilder entries = new StringBuilder();
		for(int i = 0; i < interfaceHID.size(); i++)
		{
			HidInterface hid = interfaceHID.get(i);
			// Types 1 and 2 are boot devices: subclass 1, and the type is the interface protocol
			entries.append("        {" + eol
					+ "            // INTERFACE DESCRIPTOR (9 bytes): length, type 4, number, alternate setting, 2 endpoints, class HID, subclass, protocol, string" + eol
					+ "            0x09, 0x04, HID" + i + "_REPORT_INTERFACE, 0x00, 0x02, 0x03, 0x0" + (hid.getHidType() == 0 ? 0 : 1) + ", 0x0" + hid.getHidType() + ", " + hid.getIInterface() + "," + eol
					+ "            // HID descriptor (9 bytes): length, type, HID 1.01, country, 1 class descriptor, its type and length" + eol
					+ "            0x09, DESC_TYPE_HID, 0x01, 0x01, 0x00, 0x01, DESC_TYPE_REPORT, PUTWORD(report_desc_size_HID" + i + ")," + eol
					+ "            // Input end point descriptor (7 bytes): length, type 5, address, interrupt, 64 bytes, 1 ms" + eol
					+ "            0x07, 0x05, HID" + i + "_INEP_ADDR, 0x03, 0x40, 0x00, 0x01," + eol
					+ "            // Output end point descriptor (7 bytes): length, type 5, address, interrupt, 64 bytes, 1 ms" + eol
					+ "            0x07, 0x05, HID" + i + "_OUTEP_ADDR, 0x03, 0x40, 0x00, 0x01" + eol
					+ "        }," + eol);
		}
		return generateArray("HID", entries);
	}

	private String generatePhdc()
	{
		StringBuilder entries = new StringBuilder();
		// The endpoint count of 0x03 or 0x02 is also chosen by PHDC_USE_INT_ENDPOINT, so one
		// generated file builds correctly with or without that define.
		for(int i = 0; i < interfacePHDC.size(); i++)
		{
			String phdc = "PHDC" + i;
			// The interrupt endpoint and its QoS are in the struct only under PHDC_USE_INT_ENDPOINT
			entries.append("        {" + eol
					+ "            // INTERFACE DESCRIPTOR (9 bytes): length, type 4, number, alternate setting, endpoints, class PHDC, subclass, protocol, string" + eol
					+ "            0x09, 0x04, " + phdc + "_DATA_INTERFACE, 0x00," + eol
					+ "#ifdef PHDC_USE_INT_ENDPOINT" + eol
					+ "            0x03," + eol
					+ "#else" + eol
					+ "            0x02," + eol
					+ "#endif" + eol
					+ "            0x0F, 0x00, 0x00, " + interfacePHDC.get(i).getIInterface() + "," + eol
					+ "            // PHDC Class Function descriptor (4 bytes): length, type 0x20, 11073-20601 data, capability" + eol
					+ "            0x04, 0x20, 0x02, 0x00," + eol
					+ "            // PHDC Function Extension descriptor (6 bytes): length, type 0x30, reserved, 1 specialization, 10415 (weight scale)" + eol
					+ "            0x06, 0x30, 0x00, 0x01, PUTWORD(10415)," + eol
					+ "#ifdef PHDC_USE_INT_ENDPOINT" + eol
					+ "            // Interrupt input end point descriptor (7 bytes) and its QoS (4 bytes)" + eol
					+ "            0x07, 0x05, " + phdc + "_INTEP_ADDR, 0x03, 0x40, 0x00, 0xFF," + eol
					+ "            0x04, 0x21, 0x01, 0x01," + eol
					+ "#endif" + eol
					+ "            // Bulk output end point descriptor (7 bytes), its QoS (4 bytes) and meta data (4 bytes)" + eol
					+ "            0x07, 0x05, " + phdc + "_OUTEP_ADDR, 0x02, 0x40, 0x00, 0x00," + eol
					+ "            0x04, 0x21, 0x01, 0x08," + eol
					+ "            0x04, 0x22, 0x00, 0x00," + eol
					+ "            // Bulk input end point descriptor (7 bytes), its QoS (4 bytes) and meta data (7 bytes)" + eol
					+ "            0x07, 0x05, " + phdc + "_INEP_ADDR, 0x02, 0x40, 0x00, 0x00," + eol
					+ "            0x04, 0x21, 0x01, 0x08," + eol
					+ "            0x07, 0x22, 0x00, 0x00, 0x00, 0x00, 0x00" + eol
					+ "        }," + eol);
		}
		return generateArray("PHDC", entries);
	}
}
