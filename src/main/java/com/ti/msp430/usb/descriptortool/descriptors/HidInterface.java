/*
 * A HID interface whose type, 0 to 2, indexes two tables: one for the input report length and one
 * for the report descriptor size. The constructor marks the interface as the HID kind.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

/**
 * A HID interface of one of three types, which are also its interface protocol codes: 0 a
 * vendor-defined data pipe, 1 a boot keyboard, 2 a boot mouse.
 */
public class HidInterface extends InterfaceDescriptor
{
	private static final long serialVersionUID = 1L;
	// Input report length and report descriptor size of each type. They must stay in step with
	// the reports that ReportDescriptor writes.
	private static final int[] REPORT_LENGTHS = {64, 8, 3};
	private static final int[] REPORT_DESC_SIZES = {27, 63, 50};
	private int hidType;

	public HidInterface()
	{
		interfaceNameType = "com.ti.msp430.usb.descriptortool.addhid";
	}

	public int getHidType()
	{
		return hidType;
	}

	/**
	 * @param hidType 0 a vendor-defined data pipe, 1 a boot keyboard, 2 a boot mouse
	 */
	public void setHidType(int hidType)
	{
		this.hidType = hidType;
	}

	/**
	 * @return The length in bytes of the input report
	 */
	public int getReportLen()
	{
		// setHidType does not check its value, so a type outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException here.
		return REPORT_LENGTHS[hidType];
	}

	/**
	 * @return The size in bytes of the report descriptor that ReportDescriptor writes for this type
	 */
	public int getReportDesc()
	{
		return REPORT_DESC_SIZES[hidType];
	}
}
