/*
 * The base of every interface kind. It holds the interface's string and the one-byte index that
 * the generated entries print for it; the subclasses add data for their own kind.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import java.io.Serializable;

/**
 * One interface of a configuration: its string and the string index that descriptors.c gives it.
 * CDC and PHDC interfaces are plain InterfaceDescriptors.
 */
public class InterfaceDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Names the kind of interface. Master writes report descriptors only for the HID kind.
	 */
	String interfaceNameType;
	private StringDescriptor stringDescriptor = new StringDescriptor("");
	/**
	 * The index stays 0, meaning no string, until setIInterface is called, and it is written as a
	 * decimal number.
	 */
	private short iInterface;

	public StringDescriptor getStringDescriptor()
	{
		return stringDescriptor;
	}

	public short getIInterface()
	{
		return iInterface;
	}

	/**
	 * @param iInterface The index of this interface's string, 0 for none
	 */
	public void setIInterface(short iInterface)
	{
		this.iInterface = iInterface;
	}
}
