/*
 * Declares no fields or methods beyond its serialization version, so an instance carries no
 * settings.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import java.io.Serializable;

/**
 * The host driver file that goes with a Master. Master makes one and hands it out through
 * getInfFIle(); nothing in this library writes it yet.
 */
public class InfFile implements Serializable
{
	private static final long serialVersionUID = 1L;
}
