/*
 * Holds the MSP430 USB module settings and writes them as defines in descriptors.h. Only
 * usingSYSBIOS has a setter, so generateDotHOutput always writes the same text.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import java.io.Serializable;

/**
 * The settings of the MSP430 USB module that descriptors.h passes to the C stack. The fields hold
 * the stack's usual defaults.
 */
public class MspFourThirtyConfig implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String eol = System.getProperty("line.separator");
	/**
	 * Other code reads this through isUsingSYSBIOS, and generateDotHOutput does not write it.
	 */
	private boolean usingSYSBIOS = false;
	/**
	 * The value is kept as a string so it is copied into the define exactly as written.
	 */
	private String xtFreqValue = "4.0";
	private int pllXt = 2;
	private boolean disableXtSuspend = true;
	private int dmaChannel = 0;
	private boolean useInternalLDO = true;

	public boolean isUsingSYSBIOS()
	{
		return usingSYSBIOS;
	}

	/**
	 * @param usingSYSBIOS True when the USB interrupt is dispatched by SYS/BIOS, not by a vector
	 */
	public void setUsingSYSBIOS(boolean usingSYSBIOS)
	{
		this.usingSYSBIOS = usingSYSBIOS;
	}

	public String generateDotHOutput()
	{
		// The DMA channel is printed after 0x0, so channel 0 becomes 0x00. The two booleans are
		// written as 1 or 0.
		return "// MSP430 Specific Configuration Constants" + eol
				+ "#define USB_XT_FREQ_VALUE       " + xtFreqValue + "    // Frequency in MHz of the crystal on the oscillator selected by USB_PLL_XT" + eol
				+ "#define USB_PLL_XT              " + pllXt + "      // Defines which XT is used by the PLL (1=XT1, 2=XT2)" + eol
				+ "#define USB_DISABLE_XT_SUSPEND  " + (disableXtSuspend ? 1 : 0) + "      // If non-zero, then USB_suspend() will disable the oscillator that is designated by USB_PLL_XT" + eol
				+ "#define USB_DMA_CHAN            0x0" + dmaChannel + "   // 0 to 7 selects the DMA channel used for copying data; 0xFF for none" + eol
				+ "#define USB_USE_INTERNAL_3V3LDO " + (useInternalLDO ? 1 : 0) + "      // 1 if the internal 3.3 V LDO supplies the USB module" + eol;
	}
}
