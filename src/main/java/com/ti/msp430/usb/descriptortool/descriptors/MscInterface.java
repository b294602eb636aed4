/*
 * Adds nothing to InterfaceDescriptor; its type alone marks an interface as mass storage.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

/**
 * A mass storage (MSC) interface. Its LUNs are kept by Master.
 */
public class MscInterface extends InterfaceDescriptor
{
	private static final long serialVersionUID = 1L;
}
