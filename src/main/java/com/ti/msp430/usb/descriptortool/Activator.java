/*
 * Serves one static Master, so every caller of getMasterDescriptors shares the same instance and
 * sees changes made by any other caller.
 */
package com.ti.msp430.usb.descriptortool;

import com.ti.msp430.usb.descriptortool.descriptors.Master;

/**
 * Holds the one Master that the library serves. The generators read the LUN table, the CD-ROM
 * flag and the non-composite set from it, and NavigationView counts the interfaces of its first
 * configuration.
 */
public class Activator
{
	/**
	 * The field is public and not final, so assigning it changes what every later call returns.
	 */
	public static Master masterDescriptors = new Master();

	public static Master getMasterDescriptors()
	{
		return masterDescriptors;
	}
}
