/*
 * Runs examples/GenerateDescriptors.java as a single-file source program in a child JVM, with
 * target/classes on the classpath. This needs the main classes compiled and the working directory
 * at the project root. The child writes descriptors.c, descriptors.h and UsbIsr.c into a temporary
 * directory for a cdc, hid, msc device. The test then checks totals, interface names and ISR calls
 * in those files.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ExampleTest
{
	/** Runs the example as the README says, in a JVM of its own. */
	@Test
	public void exampleWritesTheThreeFiles() throws Exception
	{
		Path out = Files.createTempDirectory("descriptors");
		// Uses the running JVM's own java executable, so the child runs on the same Java as the
		// test.
		Process example = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", "target/classes", "examples/GenerateDescriptors.java", out.toString(), "cdc", "hid", "msc")
				.redirectErrorStream(true).start();
		// Reading all output before waitFor keeps the child from blocking on a full pipe. The
		// merged output becomes the failure message if the exit code is not 0.
		String printed = new String(example.getInputStream().readAllBytes());
		assertEquals(printed, 0, example.waitFor());

		String dotC = Files.readString(out.resolve("descriptors.c"));
		String dotH = Files.readString(out.resolve("descriptors.h"));
		String usbIsr = Files.readString(out.resolve("UsbIsr.c"));
		assertTrue(dotC.contains("CDC0_COMM_INTERFACE") && dotC.contains("HID0_REPORT_INTERFACE") && dotC.contains("MSC0_DATA_INTERFACE"));
		assertTrue(dotC.contains("const uint8_t report_desc_HID0[report_desc_size_HID0] ="));
		// Ending with the closing banner and a platform line separator shows the child wrote the
		// whole file.
		assertTrue(dotC.endsWith("| END OF Descriptor.c FILE                                                     |" + System.lineSeparator()
				+ "|-----------------------------------------------------------------------------*/" + System.lineSeparator()));
		assertTrue(dotH.contains("#define DESCRIPTOR_TOTAL_LENGTH             130"));
		assertTrue(dotH.contains("#define USB_NUM_INTERFACES                  4"));
		assertTrue(usbIsr.contains("bWakeUp = CdcToHostFromBuffer(CDC0_INTFNUM);"));
		assertTrue(usbIsr.contains("bWakeUp = MSCToHostFromBuffer();"));
	}
}
