/*
 * A fixed record of one LUN, holding its T10 vendor, product and revision strings and its
 * removable and read-only flags. The constructor sets every value once, and no setters exist.
 */
package com.ti.msp430.usb.descriptortool;

import java.io.Serializable;

/**
 * One logical unit (LUN) of the MSC interface: the T10 strings and removable flag that the LUN
 * block of descriptors.c writes for it.
 */
public class LUNInformation implements Serializable
{
	/**
	 * A fixed value, so serialized LUNs keep loading as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String t10Vendor;
	private String t10Product;
	private String t10Revision;
	private boolean removable;
	/**
	 * Kept with the LUN; descriptors.c does not read it.
	 */
	private boolean readOnly;

	/**
	 * The strings are stored as given, with no length or null checks.
	 */
	public LUNInformation(String t10Vendor, String t10Product, String t10Revision, boolean removable, boolean readOnly)
	{
		this.t10Vendor = t10Vendor;
		this.t10Product = t10Product;
		this.t10Revision = t10Revision;
		this.removable = removable;
		this.readOnly = readOnly;
	}

	public boolean isRemovable()
	{
		return removable;
	}

	public String getT10Vendor()
	{
		return t10Vendor;
	}

	public String getT10Product()
	{
		return t10Product;
	}

	public String getT10Revision()
	{
		return t10Revision;
	}
}
