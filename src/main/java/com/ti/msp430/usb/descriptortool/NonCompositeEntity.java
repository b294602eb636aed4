/*
 * An unchanging value naming one class of a non-composite device, with its index, VID and PID. The
 * static type methods supply the strings that Master.containsType is queried with and that
 * DeviceDescriptor appends to USB_VID_ and USB_PID_.
 */
package com.ti.msp430.usb.descriptortool;

import java.io.Serializable;

/**
 * One class of a non-composite device: its type, its index among the device's interfaces and the
 * VID and PID it enumerates with.
 */
public class NonCompositeEntity implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String type;
	private int index;
	private int vid;
	private int pid;

	/**
	 * @param type One of getCdcType(), getHidType(), getMscType() and getPhdcType()
	 * @param index The index of this interface, 0 and up
	 * @param vid The Vendor ID
	 * @param pid The Product ID
	 */
	public NonCompositeEntity(String type, int index, int vid, int pid)
	{
		this.type = type;
		this.index = index;
		this.vid = vid;
		this.pid = pid;
	}

	public String getType()
	{
		return type;
	}

	public int getIndex()
	{
		return index;
	}

	public int getVid()
	{
		return vid;
	}

	public int getPid()
	{
		return pid;
	}

	// The type names are also the suffixes of the USB_VID_ and USB_PID_ defines in descriptors.h.
	public static String getCdcType()
	{
		return "CDC";
	}

	public static String getHidType()
	{
		return "HID";
	}

	public static String getMscType()
	{
		return "MSC";
	}

	public static String getPhdcType()
	{
		return "PHDC";
	}
}
