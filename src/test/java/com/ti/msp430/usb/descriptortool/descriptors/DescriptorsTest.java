/*
 * Checks that the C text Master writes for descriptors.c agrees with its own descriptors.h.
 * Initializer byte counts must equal the header's lengths, every identifier must be defined, and
 * no endpoint may be used twice. String indexes, HID report sizes and non-composite groups must
 * also line up. Each test calls TestDevice.build, which installs the master in Activator. It then
 * generates both files and parses them with TestDevice's string helpers. Several checks match
 * "\n", so they assume the line separator is "\n".
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ti.msp430.usb.descriptortool.LUNInformation;
import com.ti.msp430.usb.descriptortool.NonCompositeEntity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DescriptorsTest
{
	/**
	 * Each row is one composite device. The rows include a lone CDC, CDC beside other classes,
	 * repeated instances of one class, and classes without CDC, so both device-class branches
	 * checked at the end of the loop are reached.
	 */
	private static final String[][] MIXES = {{"cdc"}, {"cdc", "hid0"}, {"msc", "cdc", "cdc", "hid0"},
			{"phdc", "cdc"}, {"cdc", "cdc"}, {"hid1"}, {"msc"}, {"phdc"}, {"msc", "msc", "cdc"}, {"cdc", "phdc", "phdc"}};

	// The names that descriptors.c takes from the USB API headers it includes
	private static final Set<String> USB_API = new HashSet<String>(Arrays.asList("DESC_TYPE_DEVICE",
			"DESC_TYPE_CONFIG", "DESC_TYPE_STRING", "DESC_TYPE_HID", "DESC_TYPE_REPORT", "PHDC_USE_INT_ENDPOINT"));

	/** Fails on a name in the text that is neither defined in the header nor one of USB_API. */
	private static void assertNamesDefined(String text, Map<String, String> defines)
	{
		// Comments are stripped first, so words inside them are never checked. Types, keywords,
		// the initializer names, preprocessor words and PUTWORD are then erased. PUTWORD's
		// argument stays, so PUTWORD(USB_VID_CDC) still checks USB_VID_CDC. Numbers never match,
		// because a name must start with a letter or underscore.
		Matcher name = Pattern.compile("\\b(?!0x)[A-Za-z_][A-Za-z0-9_]*\\b").matcher(text.replaceAll("//.*|(?s)/\\*.*?\\*/", "")
				.replaceAll("(const|struct|uint8_t|abromConfigurationDescriptorGroup\\w*|abromDeviceDescriptor\\w*|report_desc_HID\\d|#ifdef|#else|#endif|PUTWORD)\\b", ""));
		while(name.find())
			assertTrue(name.group() + " is not defined", defines.containsKey(name.group()) || USB_API.contains(name.group()));
	}

	@Test
	public void compositeDotCWritesDeviceStringsReportsAndLuns()
	{
		Master master = TestDevice.build("msc", "cdc", "hid1", "hid2");
		// With a serial number, the device descriptor refers to USB_STR_INDEX_SERNUM rather than a
		// literal index.
		master.getDeviceDescriptor().setISerialNumber(true);
		master.getDeviceDescriptor().setMaxLun(2);
		// This CDC string is the last one written, so its line ends with no comma, as checked
		// below.
		master.getConfigurationDescriptor(0).getInterfaceCDC(0).getStringDescriptor().setBString("Port");
		master.updateLUN(1, new LUNInformation("ACME", "Card", "1", true, false));
		String dotC = master.generateDotCOutput();
		Map<String, String> defines = TestDevice.defines(master.generateDotHOutput());

		String device = TestDevice.initializer(dotC, "uint8_t const abromDeviceDescriptor[");
		// countBytes counts each PUTWORD as two bytes, so the VID/PID words must add up to 18 with
		// the rest.
		assertEquals(18, TestDevice.countBytes(device));
		assertTrue(device.contains("0xEF,"));
		assertTrue(device.contains("USB_STR_INDEX_SERNUM"));
		assertEquals("3", defines.get("USB_STR_INDEX_SERNUM"));
		// Serial number "0" at index 3, then the CDC's string at 4
		assertTrue(dotC.contains("// String index3, Serial Number\n    4,"));
		assertTrue(dotC.contains("DESC_TYPE_STRING,0x50,0x00,0x6F,0x00,0x72,0x00,0x74,0x00\n"));
		// The final 4 in this interface row is the CDC's string index, following the serial number
		// at 3.
		assertTrue(dotC.contains("0x09, 0x04, CDC0_COMM_INTERFACE, 0x00, 0x01, 0x02, 0x02, 0x01, 4,"));
		// The keyboard and the mouse are boot devices with their own protocol codes
		assertTrue(dotC.contains("HID0_REPORT_INTERFACE, 0x00, 0x02, 0x03, 0x01, 0x01,"));
		assertTrue(dotC.contains("HID1_REPORT_INTERFACE, 0x00, 0x02, 0x03, 0x01, 0x02,"));
		assertTrue(dotC.contains("0x09, 0x06,         // Usage (Keyboard)"));
		assertTrue(dotC.contains("0x09, 0x02,         // Usage (Mouse)"));
		assertTrue(TestDevice.initializer(dotC, "struct config_struct USBMSC_config").contains("\"ACME\""));
		// The configuration group must come before the handle table in descriptors.c.
		assertTrue(dotC.indexOf("abromConfigurationDescriptorGroup =") < dotC.indexOf("const struct tUsbHandle stUsbHandle"));
	}

	@Test
	public void compositeConfigurationAddsUpToTheHeaderTotalsForEveryMix()
	{
		for(String[] mix : MIXES)
		{
			Master master = TestDevice.build(mix);
			String dotC = master.generateDotCOutput();
			Map<String, String> defines = TestDevice.defines(master.generateDotHOutput());
			String group = TestDevice.initializer(dotC, "const struct abromConfigurationDescriptorGroup abromConfigurationDescriptorGroup =");
			String device = TestDevice.initializer(dotC, "uint8_t const abromDeviceDescriptor[");
			String mixName = Arrays.toString(mix);
			// This fails whenever the header's total length and the bytes actually written in the
			// group disagree.
			assertEquals(mixName, Integer.parseInt(defines.get("DESCRIPTOR_TOTAL_LENGTH")), TestDevice.countBytes(group));
			// Every interface descriptor starts with length 9 and type 4. Splitting on that pair
			// gives one more piece than there are interfaces.
			assertEquals(mixName, Integer.parseInt(defines.get("USB_NUM_INTERFACES")), group.split("0x09, 0x04,").length - 1);
			assertEquals(mixName, 18, TestDevice.countBytes(device));
			assertNamesDefined(group, defines);
			assertNamesDefined(device, defines);
			// The handles are comma-separated, and no two interfaces share an endpoint, in the header or
			// in the handle table's buffers
			Set<String> endpoints = new HashSet<String>();
			for(Map.Entry<String, String> define : defines.entrySet())
				assertTrue(mixName + " " + define.getKey(), !define.getKey().endsWith("EP_ADDR") || endpoints.add(define.getValue()));
			String handles = TestDevice.initializer(dotC, "const struct tUsbHandle stUsbHandle");
			// A closing brace followed directly by an opening one means two handle entries with no
			// comma between them.
			assertFalse(mixName, handles.matches("(?s).*\\}\\s*\\{.*"));
			Matcher buffer = Pattern.compile("[IO]EP\\d_X_BUFFER_ADDRESS").matcher(handles);
			// Buffer names go into the same set as the addresses. They never equal an address
			// value, so only a buffer named twice fails.
			while(buffer.find())
				assertTrue(mixName + " " + buffer.group(), endpoints.add(buffer.group()));
			// The device class: CDC for a lone CDC, the association triple for a CDC beside others
			boolean cdc = Arrays.asList(mix).contains("cdc");
			assertEquals(mixName, cdc && mix.length > 1, device.contains("0xEF,"));
			assertEquals(mixName, cdc && mix.length == 1, device.contains("0x02,                                   // Device's base class code: CDC"));
		}
	}

	@Test
	public void nonCompositeGroupsHaveTheirOwnLengthAndInterfaceCount()
	{
		Master master = TestDevice.build("cdc", "hid0", "phdc", "msc");
		master.setNotUseComposite(true);
		String[] types = {"CDC", "HID", "PHDC", "MSC"};
		// Each expected length is the 9-byte configuration header plus that class's own bytes,
		// e.g. 9 + 66 = 75 for CDC. The same number must appear in PUTWORD and in the counted
		// bytes.
		int[] lengths = {9 + 66, 9 + 32, 9 + 52, 9 + 23};
		int[] interfaces = {2, 1, 1, 1};
		for(int i = 0; i < types.length; i++)
			master.addNonComposite(new NonCompositeEntity(types[i], i, 0x2047, 0x0310 + i));
		String dotC = master.generateDotCOutput();
		Map<String, String> defines = TestDevice.defines(master.generateDotHOutput());
		assertFalse(dotC.contains("abromConfigurationDescriptorGroup ="));
		for(int i = 0; i < types.length; i++)
		{
			// The trailing space ends the type name, so the group for one type is found and not a
			// longer name that begins with it.
			String group = TestDevice.initializer(dotC, "const struct abromConfigurationDescriptorGroup" + types[i] + " ");
			assertEquals(types[i], lengths[i], TestDevice.countBytes(group));
			assertTrue(types[i], group.contains("PUTWORD(" + lengths[i] + ")"));
			assertTrue(types[i], group.contains("        " + interfaces[i] + ",                     // bNumInterfaces"));
			assertEquals(types[i], interfaces[i], group.split("0x09, 0x04,").length - 1);
			assertNamesDefined(group, defines);
			String device = TestDevice.initializer(dotC, "uint8_t const abromDeviceDescriptor" + types[i] + "[");
			assertEquals(18, TestDevice.countBytes(device));
			assertTrue(device.contains("PUTWORD(USB_VID_" + types[i] + ")"));
			assertNamesDefined(device, defines);
		}
		// The pointer table lists MSC first, which is neither the order the entities were added
		// nor their index order.
		assertTrue(dotC.contains("usbDeviceDescriptors[NONCOMP_NUM_USB_INTERFACES] = {&abromDeviceDescriptorMSC,&abromDeviceDescriptorCDC,&abromDeviceDescriptorHID,&abromDeviceDescriptorPHDC};"));
	}

	@Test
	public void stringIndexesMatchTheStringTableOnTheFirstWrite()
	{
		Master master = TestDevice.build("msc", "cdc", "hid0");
		ConfigurationDescriptor configuration = master.getConfigurationDescriptor(0);
		// The configuration string takes index 3 and the HID's "Pipe" takes 4. "Pipe" is 4
		// characters, so its length byte is 10.
		configuration.getStringConfigDescriptor().setBString("Setup");
		configuration.getInterfaceHID(0).getStringDescriptor().setBString("Pipe");
		String dotC = master.generateDotCOutput();
		assertTrue(dotC.contains("// String index3, Configuration String"));
		assertTrue(dotC.contains("// String index4, Interface String\n    10,"));
		String group = TestDevice.initializer(dotC, "abromConfigurationDescriptorGroup =");
		assertTrue(group.contains("        3,                                      // iConfiguration"));
		// The MSC and the CDC have no string, so 0; the HID has index 4
		assertTrue(group.contains("MSC0_DATA_INTERFACE, 0x00, 0x02, 0x08, 0x06, 0x50, 0,"));
		assertTrue(group.contains("CDC0_COMM_INTERFACE, 0x00, 0x01, 0x02, 0x02, 0x01, 0,"));
		assertTrue(group.contains("HID0_REPORT_INTERFACE, 0x00, 0x02, 0x03, 0x00, 0x00, 4,"));
	}

	@Test
	public void hidReportSizesAgreeForEveryType()
	{
		Master master = TestDevice.build("hid0", "hid1", "hid2");
		String dotC = master.generateDotCOutput();
		Map<String, String> defines = TestDevice.defines(master.generateDotHOutput());
		// Expected input report lengths for HID types 0, 1 and 2, in that order.
		int[] reportLengths = {64, 8, 3};
		String sizes = TestDevice.initializer(dotC, "uint16_t const report_desc_size[");
		String lengths = TestDevice.initializer(dotC, "uint8_t const report_len_input[");
		for(int i = 0; i < 3; i++)
		{
			HidInterface hid = (HidInterface) master.getConfigurationDescriptor(0).getInterfaceHID(i);
			int bytes = TestDevice.countBytes(TestDevice.initializer(dotC, "const uint8_t report_desc_HID" + i + "["));
			// The report length held by the HidInterface must equal the bytes its report
			// initializer really holds.
			assertEquals(bytes, hid.getReportDesc());
			assertEquals(Integer.toString(bytes), defines.get("report_desc_size_HID" + i));
			// The leading "\n" anchors the value to a line start, so 8 cannot match inside 64.
			assertTrue(sizes.contains("\n" + bytes));
			assertEquals(reportLengths[i], hid.getReportLen());
			assertTrue(lengths.contains("\n" + reportLengths[i]));
		}
		assertTrue(dotC.contains("0x95, 0x40,         //     Report Count (64)"));
	}

	@Test
	public void headerDefinesDeviceAndNonCompositeBridgeSettings()
	{
		Master master = TestDevice.build("cdc", "hid0");
		master.getDeviceDescriptor().setVid(0x1234);
		master.getDeviceDescriptor().setPid(0x0ABC);
		Map<String, String> composite = TestDevice.defines(master.generateDotHOutput());
		assertEquals("0x1234", composite.get("USB_VID"));
		// The PID is written in hex without leading zeros, so 0x0ABC becomes 0xABC.
		assertEquals("0xABC", composite.get("USB_PID"));
		// With no serial number the index define is 0.
		assertEquals("0", composite.get("USB_STR_INDEX_SERNUM"));
		assertEquals("107", composite.get("DESCRIPTOR_TOTAL_LENGTH"));
		assertEquals("2", composite.get("HID0_REPORT_INTERFACE"));
		assertTrue(composite.containsKey("USB_MAX_POWER"));
		assertTrue(composite.containsKey("USB_DMA_CHAN"));

		// The same master is reused. Switching it to non-composite and adding a bridged CDC
		// changes what the header defines.
		master.setNotUseComposite(true);
		master.addNonComposite(new NonCompositeEntity(NonCompositeEntity.getCdcType(), 0, 0x2047, 0x0301));
		master.setBridge(0, true);
		Map<String, String> nonComposite = TestDevice.defines(master.generateDotHOutput());
		assertEquals("0x301", nonComposite.get("USB_PID_CDC"));
		assertEquals("0", nonComposite.get("CDC_INTERFACE_INDEX"));
		assertEquals("1", nonComposite.get("CDC0_DATA_INTERFACE"));
		assertEquals("0x1", nonComposite.get("BRIDGE_CDC_PRESENT"));
		assertTrue(master.generateDotHOutput().contains("struct  abromConfigurationDescriptorGroupCDC"));
	}
}
