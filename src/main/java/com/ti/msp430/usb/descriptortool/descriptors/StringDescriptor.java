/*
 * Holds the text of one USB string and writes it as lines of a C byte initializer, using the
 * platform's line separator. generateLanguageOutput writes the fixed index-0 language table.
 * generateOutput writes the string's own descriptor: a decimal length byte, the DESC_TYPE_STRING
 * tag, then each UTF-16LE byte in hex.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * One USB string descriptor, written as lines of the abromStringDescriptor[] initializer.
 */
public class StringDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * The field is not transient, so it is serialized: a reloaded object keeps the line ending of
	 * the JVM that saved it.
	 */
	private String eol = System.getProperty("line.separator");
	private String bString;

	public StringDescriptor(String bString)
	{
		this.bString = bString;
	}

	public String getBString()
	{
		return bString;
	}

	public void setBString(String bString)
	{
		this.bString = bString;
	}

	/**
	 * @return String index 0, the table of the languages supported: English (0x0409) alone
	 */
	public String generateLanguageOutput()
	{
		return "    4,                              // Length of language descriptor ID" + eol
				+ "    DESC_TYPE_STRING,               // LANGID tag" + eol
				+ "    0x09, 0x04,                     // 0x0409 for English" + eol;
	}

	/**
	 * @param last True when this string closes the initializer. When false, the last line ends
	 * with a comma, as an entry that more entries follow.
	 * @return The length, the type and the text in UTF-16LE
	 */
	public String generateOutput(boolean last)
	{
		// UTF-16LE gives two bytes per code unit, so "Port" is 8 bytes. The length written is 8 +
		// 2 = 10, covering the length and type bytes too. A null bString throws
		// NullPointerException here.
		byte[] text = bString.getBytes(StandardCharsets.UTF_16LE);
		StringBuilder output = new StringBuilder("    " + (text.length + 2)
				+ ",                             // Length of this string descriptor" + eol
				+ "    DESC_TYPE_STRING");
		for(int i = 0; i < text.length; i++)
			output.append(String.format(",0x%02X", text[i] & 0xFF));
		output.append((last ? "" : ",") + eol);
		return output.toString();
	}
}
