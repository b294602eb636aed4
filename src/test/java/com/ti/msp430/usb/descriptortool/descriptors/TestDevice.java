/*
 * Helpers shared by the descriptor tests. build creates a master, installs it in Activator and
 * runs allocateInterfaces. The others cut and parse the generated C text with plain string
 * searches and regexes, so they depend on the exact layout and "\n" line breaks that Master
 * writes.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import com.ti.msp430.usb.descriptortool.Activator;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds devices on a fresh Activator master and reads the C text they write.
 */
class TestDevice
{
	/**
	 * Replaces Activator's master with a new one holding the given interfaces (cdc, msc, phdc, and
	 * hid0, hid1, hid2 for the HID types) in configuration 0, and lays out the slot table.
	 */
	static Master build(String... classes)
	{
		Master master = new Master();
		// Replacing Activator's master means no test sees a device left by another.
		Activator.masterDescriptors = master;
		ConfigurationDescriptor configuration = master.getConfigurationDescriptor(0);
		for(String name : classes)
		{
			if(name.equals("cdc"))
				configuration.addInterfaceCDC(new InterfaceDescriptor());
			else if(name.equals("msc"))
				configuration.addInterfaceMSC(new MscInterface());
			else if(name.equals("phdc"))
				configuration.addInterfacePHDC(new InterfaceDescriptor());
			else
			{
				HidInterface hid = new HidInterface();
				// Any name not matched above lands here. The digit after "hid" becomes the type,
				// e.g. "hid2" gives 2; a name shorter than four characters throws
				// StringIndexOutOfBoundsException.
				hid.setHidType(name.charAt(3) - '0');
				configuration.addInterfaceHID(hid);
			}
		}
		// Runs after every interface is added; generateUsbIsrDotC refuses counts that changed
		// after allocation.
		master.allocateInterfaces();
		return master;
	}

	/** The text from the first line holding start to the end of the initializer after it. */
	static String initializer(String text, String start)
	{
		int from = text.indexOf(start);
		if(from < 0)
			throw new AssertionError("missing " + start);
		// The end is the first "\n};" after the start, included. If none exists, indexOf gives -1
		// and substring throws.
		return text.substring(from, text.indexOf("\n};", from) + 3);
	}

	/**
	 * Counts the bytes of a C initializer of uint8_t fields, as the compiler would without
	 * PHDC_USE_INT_ENDPOINT: each comma-separated value is one byte, PUTWORD is two.
	 */
	static int countBytes(String initializer)
	{
		StringBuilder kept = new StringBuilder();
		boolean skipping = false;
		// Starting at the first brace leaves out the declaration and its array size in brackets.
		for(String line : initializer.substring(initializer.indexOf('{')).split("\\R"))
		{
			String code = line.replaceAll("//.*", "").trim();
			// Lines from #ifdef PHDC_USE_INT_ENDPOINT up to #else are dropped, and the #else
			// branch is counted.
			if(code.equals("#ifdef PHDC_USE_INT_ENDPOINT"))
				skipping = true;
			else if(code.equals("#else") || code.equals("#endif"))
				skipping = false;
			else if(!skipping)
				kept.append(code).append(' ');
		}
		int bytes = 0;
		// Braces and semicolons become spaces, and the blank piece after a trailing comma is
		// skipped. For example, "{ 0x09, PUTWORD(75), 4 };" counts 1 + 2 + 1 = 4.
		for(String value : kept.toString().replaceAll("[{};]", " ").split(","))
			if(!value.isBlank())
				bytes += value.trim().startsWith("PUTWORD(") ? 2 : 1;
		return bytes;
	}

	/** The #define values of a header, by name. */
	static Map<String, String> defines(String header)
	{
		Map<String, String> defines = new HashMap<String, String>();
		// The value is the first token with no space or slash, so a trailing comment is left out.
		// A #define with no value maps to null.
		Matcher define = Pattern.compile("(?m)^\\s*#define\\s+(\\w+)(?:\\s+([^\\s/]+))?").matcher(header);
		while(define.find())
			defines.put(define.group(1), define.group(2));
		return defines;
	}

	/** The text of one case of the USB interrupt switch in UsbIsr.c. */
	static String isrCase(String usbIsr, String vector)
	{
		int from = usbIsr.indexOf("case " + vector + ":");
		// The case ends at the next indented "case "; starting at from + 5 skips this case's own
		// keyword. The last case has no successor, so indexOf gives -1 and substring throws.
		return usbIsr.substring(from, usbIsr.indexOf("    case ", from + 5));
	}
}
