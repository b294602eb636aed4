/*
 * Writes, for one HID interface at a time, either an extern declaration or the full definition of
 * report_desc_HIDi, sized by the macro report_desc_size_HIDi. The interface's type picks one of
 * three fixed reports: 63 bytes for the keyboard, 50 for the mouse and 27 for the vendor pipe.
 * Only the vendor report changes, through the report length that HidInterface gives.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import java.io.Serializable;

/**
 * Writes the HID report descriptor of each HID interface into descriptors.c. The byte count of
 * each report must stay equal to HidInterface.getReportDesc() for its type.
 */
public class ReportDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String eol = System.getProperty("line.separator");

	/**
	 * @param declarationOnly True writes only an extern declaration of the array; false writes its
	 * definition with the report bytes.
	 * @param hid The HID interface whose type selects the report
	 * @param i The index of the interface, which names the array report_desc_HID<i>
	 * @return The C text
	 */
	public String generateDotCOutput(boolean declarationOnly, HidInterface hid, int i)
	{
		// The declaration and the definition share this name and size expression, so they always
		// match.
		String name = "const uint8_t report_desc_HID" + i + "[report_desc_size_HID" + i + "]";
		// The declaration ends at its semicolon, with no bytes and no blank line after it.
		if(declarationOnly)
			return "extern " + name + ";" + eol;
		StringBuilder report = new StringBuilder(name + " =" + eol + "{" + eol);
		// Every type other than 1 or 2 gets the vendor report, and because that case calls
		// getReportLen, a type above 2 throws there.
		switch(hid.getHidType())
		{
		// This report gives an 8-byte input report made of modifier bits, a reserved byte and six
		// key codes. It also gives a 1-byte LED output report of 5 bits plus 3 padding bits.
		case 1:
			report.append(
					"    0x05, 0x01,         // Usage Page (Generic Desktop)" + eol
					+ "    0x09, 0x06,         // Usage (Keyboard)" + eol
					+ "    0xA1, 0x01,         // Collection (Application)" + eol
					+ "    0x05, 0x07,         //     Usage Page (Key Codes)" + eol
					+ "    0x19, 0xE0,         //     Usage Minimum (224)" + eol
					+ "    0x29, 0xE7,         //     Usage Maximum (231)" + eol
					+ "    0x15, 0x00,         //     Logical Minimum (0)" + eol
					+ "    0x25, 0x01,         //     Logical Maximum (1)" + eol
					+ "    0x75, 0x01,         //     Report Size (1)" + eol
					+ "    0x95, 0x08,         //     Report Count (8)" + eol
					+ "    0x81, 0x02,         //     Input (Data, Variable, Absolute): modifier byte" + eol
					+ "    0x95, 0x01,         //     Report Count (1)" + eol
					+ "    0x75, 0x08,         //     Report Size (8)" + eol
					+ "    0x81, 0x01,         //     Input (Constant): reserved byte" + eol
					+ "    0x95, 0x05,         //     Report Count (5)" + eol
					+ "    0x75, 0x01,         //     Report Size (1)" + eol
					+ "    0x05, 0x08,         //     Usage Page (LEDs)" + eol
					+ "    0x19, 0x01,         //     Usage Minimum (1)" + eol
					+ "    0x29, 0x05,         //     Usage Maximum (5)" + eol
					+ "    0x91, 0x02,         //     Output (Data, Variable, Absolute): LED report" + eol
					+ "    0x95, 0x01,         //     Report Count (1)" + eol
					+ "    0x75, 0x03,         //     Report Size (3)" + eol
					+ "    0x91, 0x01,         //     Output (Constant): LED report padding" + eol
					+ "    0x95, 0x06,         //     Report Count (6)" + eol
					+ "    0x75, 0x08,         //     Report Size (8)" + eol
					+ "    0x15, 0x00,         //     Logical Minimum (0)" + eol
					+ "    0x25, 0x65,         //     Logical Maximum (101)" + eol
					+ "    0x05, 0x07,         //     Usage Page (Key Codes)" + eol
					+ "    0x19, 0x00,         //     Usage Minimum (0)" + eol
					+ "    0x29, 0x65,         //     Usage Maximum (101)" + eol
					+ "    0x81, 0x00,         //     Input (Data, Array): six key codes" + eol
					+ "    0xC0                // End Collection" + eol);
			break;
		// This report gives a 3-byte input report: 3 button bits with 5 padding bits, then signed
		// X and Y bytes. A Physical collection is nested inside the Application collection, which
		// is why two End Collection bytes follow.
		case 2:
			report.append(
					"    0x05, 0x01,         // Usage Page (Generic Desktop)" + eol
					+ "    0x09, 0x02,         // Usage (Mouse)" + eol
					+ "    0xA1, 0x01,         // Collection (Application)" + eol
					+ "    0x09, 0x01,         //     Usage (Pointer)" + eol
					+ "    0xA1, 0x00,         //     Collection (Physical)" + eol
					+ "    0x05, 0x09,         //         Usage Page (Buttons)" + eol
					+ "    0x19, 0x01,         //         Usage Minimum (1)" + eol
					+ "    0x29, 0x03,         //         Usage Maximum (3)" + eol
					+ "    0x15, 0x00,         //         Logical Minimum (0)" + eol
					+ "    0x25, 0x01,         //         Logical Maximum (1)" + eol
					+ "    0x95, 0x03,         //         Report Count (3)" + eol
					+ "    0x75, 0x01,         //         Report Size (1)" + eol
					+ "    0x81, 0x02,         //         Input (Data, Variable, Absolute): three buttons" + eol
					+ "    0x95, 0x01,         //         Report Count (1)" + eol
					+ "    0x75, 0x05,         //         Report Size (5)" + eol
					+ "    0x81, 0x01,         //         Input (Constant): padding" + eol
					+ "    0x05, 0x01,         //         Usage Page (Generic Desktop)" + eol
					+ "    0x09, 0x30,         //         Usage (X)" + eol
					+ "    0x09, 0x31,         //         Usage (Y)" + eol
					+ "    0x15, 0x81,         //         Logical Minimum (-127)" + eol
					+ "    0x25, 0x7F,         //         Logical Maximum (127)" + eol
					+ "    0x75, 0x08,         //         Report Size (8)" + eol
					+ "    0x95, 0x02,         //         Report Count (2)" + eol
					+ "    0x81, 0x06,         //         Input (Data, Variable, Relative): X and Y" + eol
					+ "    0xC0,               //     End Collection" + eol
					+ "    0xC0                // End Collection" + eol);
			break;
		default:
			// Input and output reports of the interface's report length, in bytes
			String count = "0x" + Integer.toHexString(hid.getReportLen()).toUpperCase();
			report.append(
					"    0x06, 0x00, 0xFF,   // Usage Page (Vendor Defined 0xFF00)" + eol
					+ "    0x09, 0x01,         // Usage (Vendor Usage 1)" + eol
					+ "    0xA1, 0x01,         // Collection (Application)" + eol
					+ "    0x15, 0x00,         //     Logical Minimum (0)" + eol
					+ "    0x26, 0xFF, 0x00,   //     Logical Maximum (255)" + eol
					+ "    0x75, 0x08,         //     Report Size (8)" + eol
					+ "    0x95, " + count + ",         //     Report Count (" + hid.getReportLen() + ")" + eol
					+ "    0x09, 0x01,         //     Usage (Vendor Usage 1)" + eol
					+ "    0x81, 0x02,         //     Input (Data, Variable, Absolute)" + eol
					+ "    0x95, " + count + ",         //     Report Count (" + hid.getReportLen() + ")" + eol
					+ "    0x09, 0x01,         //     Usage (Vendor Usage 1)" + eol
					+ "    0x91, 0x02,         //     Output (Data, Variable, Absolute)" + eol
					+ "    0xC0                // End Collection" + eol);
			break;
		}
		// The closing brace and blank line are added for every type, so no case closes the array
		// itself.
		report.append("};" + eol + eol);
		return report.toString();
	}
}
