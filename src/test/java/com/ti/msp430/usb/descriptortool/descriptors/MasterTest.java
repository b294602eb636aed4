/*
 * Tests Master's state handling beyond the descriptor bytes. It covers the slot table that
 * allocateInterfaces writes into the static NavigationView.nCDCHIDList, and the non-composite
 * entity set with its index and VID/PID checks. It also covers the CDC bridge, LUNs, the
 * configuration list, UsbIsr.c generation and a serialization round trip. The table and
 * Activator.masterDescriptors are static and shared, so every test builds its own master first.
 */
package com.ti.msp430.usb.descriptortool.descriptors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ti.msp430.usb.descriptortool.Activator;
import com.ti.msp430.usb.descriptortool.LUNInformation;
import com.ti.msp430.usb.descriptortool.NavigationView;
import com.ti.msp430.usb.descriptortool.NonCompositeEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class MasterTest
{
	@Test
	public void allocateInterfacesLaysOutSlotsFromTheCounts()
	{
		TestDevice.build("cdc", "hid0", "msc", "cdc");
		// The whole row is compared, so a value left in the static table by an earlier layout
		// would fail.
		assertArrayEquals(new int[] {3, 1, 0, 1, 0, 2, 0}, NavigationView.nCDCHIDList[0]);
		assertArrayEquals(new int[] {0, 0, 0, 1, 0, 0, 0}, NavigationView.nCDCHIDList[1]);

		// A smaller layout leaves nothing of the larger one behind
		TestDevice.build("phdc");
		assertArrayEquals(new int[] {4, 0, 0, 0, 0, 0, 0}, NavigationView.nCDCHIDList[0]);
		// A CDC counts from 0 after any number of MSC
		TestDevice.build("msc", "msc", "cdc");
		assertArrayEquals(new int[] {0, 1, 0, 0, 0, 0, 0}, NavigationView.nCDCHIDList[1]);
	}

	@Test
	public void nonCompositeSetAddsFindsAndRemoves()
	{
		Master master = TestDevice.build("cdc", "hid0");
		NonCompositeEntity cdc = new NonCompositeEntity(NonCompositeEntity.getCdcType(), 0, 0x2047, 0x0301);
		master.addNonComposite(cdc);
		master.addNonComposite(new NonCompositeEntity(NonCompositeEntity.getHidType(), 1, 0x2047, 0x0302));
		assertTrue(master.containsType(NonCompositeEntity.getCdcType()));
		// assertSame shows the lookup returns the instance that was added.
		assertSame(cdc, master.getTypeEntity(NonCompositeEntity.getCdcType()));
		assertTrue(master.indexNonCompExists(1));
		assertFalse(master.indexNonCompExists(2));
		// Indexes 0 and 1 for two entities are distinct with no gap, so both checks pass.
		assertTrue(master.checkIndexes());
		assertTrue(master.checkVidPids());

		master.removeNonComposite(cdc);
		assertFalse(master.containsType(NonCompositeEntity.getCdcType()));
		assertNull(master.getTypeEntity(NonCompositeEntity.getCdcType()));
		// After the removal, the CDC's type and its index 0 are both gone.
		assertFalse(master.indexNonCompExists(0));
	}

	@Test
	public void checkIndexesAndVidPidsRefuseGapsDuplicatesAndNegatives()
	{
		Master master = TestDevice.build("cdc", "hid0");
		// A gap: 0 and 2 for two interfaces
		master.addNonComposite(new NonCompositeEntity(NonCompositeEntity.getCdcType(), 0, 1, 1));
		NonCompositeEntity hid = new NonCompositeEntity(NonCompositeEntity.getHidType(), 2, 1, 1);
		master.addNonComposite(hid);
		assertFalse(master.checkIndexes());
		// A duplicate: 0 twice
		master.removeNonComposite(hid);
		master.addNonComposite(new NonCompositeEntity(NonCompositeEntity.getHidType(), 0, 1, 1));
		assertFalse(master.checkIndexes());
		// Negatives
		Master negative = TestDevice.build("cdc");
		// Index -1 fails checkIndexes; the PID of -1 fails checkVidPids.
		negative.addNonComposite(new NonCompositeEntity(NonCompositeEntity.getCdcType(), -1, 1, -1));
		assertFalse(negative.checkIndexes());
		assertFalse(negative.checkVidPids());
	}

	@Test
	public void bridgeIsSetReadAndWrittenIntoTheHeader()
	{
		Master master = TestDevice.build("cdc", "cdc");
		assertFalse(master.hasOneBridge());
		// With no bridge set, -1 is returned.
		assertEquals(-1, master.getCurrentlyBridged());
		master.setBridge(0, false);
		master.setBridge(1, true);
		assertTrue(master.isCurrentlyBridged(1));
		assertFalse(master.isCurrentlyBridged(0));
		// An index with no CDC returns false rather than throwing.
		assertFalse(master.isCurrentlyBridged(5));
		assertTrue(master.hasOneBridge());
		assertEquals(1, master.getCurrentlyBridged());

		master.setUartUSBChannel(2);
		master.setUsbUartChannel(3);
		master.setUsbUsciNumber(1);
		String header = master.generateDotHOutput();
		// Bridge settings are written in hex: channel 2 becomes 0x2.
		assertTrue(header.contains("#define BRIDGE_CDC_INTFNUM              0x1"));
		assertTrue(header.contains("#define BRIDGE_UART_TO_USB_DMA_CHAN     0x2"));
		assertTrue(header.contains("#define BRIDGE_USB_TO_UART_DMA_CHAN     0x3"));
		assertTrue(header.contains("#define BRIDGE_UART_USCI_NUM            0x1"));

		master.setBridge(1, false);
		assertFalse(master.hasOneBridge());
		// Clearing the only bridge removes the bridge block from the header.
		assertFalse(master.generateDotHOutput().contains("BRIDGE_CDC_PRESENT"));
	}

	@Test
	public void lunTableAndCdRomFlagReachTheMscConfig()
	{
		Master master = TestDevice.build("msc");
		// A LUN entry exists with a default product name before any max LUN is set.
		assertEquals("LUN2", master.getLunInformation(2).getT10Product());
		master.getDeviceDescriptor().setMaxLun(2);
		master.updateLUN(1, new LUNInformation("ACME", "Card", "1.0", true, false));
		master.setUseCDRom(true);

		String lun = TestDevice.initializer(master.generateDotCOutput(), "struct config_struct USBMSC_config");
		assertTrue(lun.contains("{ // LUN0"));
		assertTrue(lun.contains("0x05, // PDT"));
		assertTrue(lun.contains("\"ACME\", // Vendor ID"));
		assertTrue(lun.contains("0x80, // 0x00 = media not removable"));
		// With max LUN 2, no LUN2 entry is written, while the header below still defines
		// MSC_MAX_LUN_NUMBER as 2.
		assertFalse(lun.contains("LUN2"));
		assertTrue(master.generateDotHOutput().contains("#define CDROM_SUPPORT"));
		assertTrue(master.generateDotHOutput().contains("#define MSC_MAX_LUN_NUMBER                   2"));
	}

	@Test
	public void configurationListAddsGetsAndRemoves()
	{
		// A new Master already holds configuration 0, so the one added here is at index 1 and the
		// next at 2.
		Master master = new Master();
		ConfigurationDescriptor second = new ConfigurationDescriptor();
		master.addConfigurationDescriptor(second);
		master.addConfigurationDescriptor();
		assertSame(second, master.getConfigurationDescriptor(1));
		// Removing index 1 shifts the configuration added last into index 1.
		master.removeInterfaceDescriptor(1);
		assertFalse(second == master.getConfigurationDescriptor(1));
		// An index past the end is ignored
		master.removeInterfaceDescriptor(2);
		master.getConfigurationDescriptor(1);
		try
		{
			// Unlike removal, reading past the end throws.
			master.getConfigurationDescriptor(2);
			fail("only two configurations remain");
		}
		catch(IndexOutOfBoundsException expected)
		{
		}
	}

	@Test
	public void usbIsrServesEachInterfaceOnTheEndpointTheHeaderGivesIt()
	{
		Master master = TestDevice.build("msc", "cdc", "hid0", "phdc");
		String isr = master.generateUsbIsrDotC();
		String header = master.generateDotHOutput();
		// An IN address is 0x80 plus the endpoint number. So 0x81 must be served by
		// INPUT_ENDPOINT1, and 0x83 and 0x03 by input and output endpoint 3.
		assertEquals("0x81", TestDevice.defines(header).get("MSC0_INEP_ADDR"));
		assertTrue(TestDevice.isrCase(isr, "USBVECINT_INPUT_ENDPOINT1").contains("MSCToHostFromBuffer()"));
		assertEquals("0x83", TestDevice.defines(header).get("CDC0_INEP_ADDR"));
		assertTrue(TestDevice.isrCase(isr, "USBVECINT_INPUT_ENDPOINT3").contains("CdcToHostFromBuffer(CDC0_INTFNUM)"));
		assertEquals("0x03", TestDevice.defines(header).get("CDC0_OUTEP_ADDR"));
		assertTrue(TestDevice.isrCase(isr, "USBVECINT_OUTPUT_ENDPOINT3").contains("CdcToBufferFromHost(CDC0_INTFNUM)"));
		assertEquals("0x84", TestDevice.defines(header).get("HID0_INEP_ADDR"));
		assertTrue(TestDevice.isrCase(isr, "USBVECINT_INPUT_ENDPOINT4").contains("HidToHostFromBuffer(HID0_INTFNUM)"));
		assertEquals("0x86", TestDevice.defines(header).get("PHDC0_INEP_ADDR"));
		assertTrue(TestDevice.isrCase(isr, "USBVECINT_INPUT_ENDPOINT6").contains("PHDCToHostFromBuffer(PHDC0_INTFNUM)"));
		// Without SYSBIOS the handler is an interrupt vector that wakes the CPU
		assertTrue(isr.contains("#pragma vector=USB_UBM_VECTOR"));
		assertTrue(isr.contains("__bic_SR_register_on_exit(LPM3_bits)"));
		assertFalse(isr.contains("DMA_ISR"));

		master.getMsp430Config().setUsingSYSBIOS(true);
		isr = master.generateUsbIsrDotC();
		assertTrue(isr.contains("void iUsbInterruptHandler(unsigned long arg)"));
		assertFalse(isr.contains("#pragma vector=USB_UBM_VECTOR"));
		assertFalse(isr.contains("__bic_SR_register_on_exit"));
	}

	@Test
	public void usbIsrBridgesTheCdcOnTheChosenDmaChannel()
	{
		Master master = TestDevice.build("cdc");
		master.setBridge(0, true);
		String[] registers = {"DMA0DA", "DMA1DA", "DMA2DA"};
		for(int channel = 0; channel < 3; channel++)
		{
			// Channel n must target the DMAnDA register, e.g. channel 1 writes to DMA1DA.
			master.setUartUSBChannel(channel);
			String isr = master.generateUsbIsrDotC();
			assertTrue(isr.contains("__interrupt void DMA_ISR (void)"));
			assertTrue(isr.contains("&" + registers[channel] + ","));
			// Exactly two address writes appear for the bridge.
			assertEquals(2, isr.split("__data16_write_addr").length - 1);
			String in = TestDevice.isrCase(isr, "USBVECINT_INPUT_ENDPOINT2");
			assertTrue(in.contains("CdcToHostFromBuffer_Bridge(BRIDGE_CDC_INTFNUM)"));
			assertFalse(in.contains("CdcToHostFromBuffer(CDC0_INTFNUM)"));
			assertTrue(TestDevice.isrCase(isr, "USBVECINT_OUTPUT_ENDPOINT2").contains("CdcToBufferFromHost_Bridge(BRIDGE_CDC_INTFNUM)"));
		}
	}

	@Test
	public void usbIsrIsRefusedWhenTheCountsChangedAfterAllocation()
	{
		Master master = TestDevice.build("cdc");
		// Adding an interface after build leaves the slot table without it. generateUsbIsrDotC
		// then throws until allocateInterfaces runs again, so counts must be allocated before
		// generation.
		master.getConfigurationDescriptor(0).addInterfaceHID(new HidInterface());
		try
		{
			master.generateUsbIsrDotC();
			fail("the slot table has no HID");
		}
		catch(IllegalStateException expected)
		{
			assertTrue(expected.getMessage().startsWith("HID"));
		}
		master.allocateInterfaces();
		assertTrue(master.generateUsbIsrDotC().contains("HidToHostFromBuffer(HID0_INTFNUM)"));
	}

	@Test
	public void savedMasterReloadsAndWritesTheSameUsbIsr() throws Exception
	{
		Master master = TestDevice.build("cdc", "hid1");
		master.setBridge(0, true);
		master.setUartUSBChannel(1);
		master.getMsp430Config().setUsingSYSBIOS(true);
		master.setUseLDO(true);
		master.setCrystalBypass(true);
		String before = master.generateUsbIsrDotC();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(master);
		out.close();
		Master reloaded = (Master) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The reloaded master is installed in Activator, as build does for a new one, so Activator
		// holds the master being generated.
		Activator.masterDescriptors = reloaded;
		assertEquals(before, reloaded.generateUsbIsrDotC());
		assertTrue(reloaded.isUsingLDO());
		assertTrue(reloaded.isCrystalBypass());
		// The HID type set through "hid1" survives serialization.
		assertEquals(1, ((HidInterface) reloaded.getConfigurationDescriptor(0).getInterfaceHID(0)).getHidType());
	}
}
