/*
 * Keeps the editable model of one USB device for an MSP430 firmware project and turns it into
 * three C source texts: descriptors.c from generateDotCOutput, descriptors.h from
 * generateDotHOutput and usbIsr.c from generateUsbIsrDotC. The model holds the device, string and
 * configuration descriptors, four LUN records, a set of non-composite entries, a map of bridged
 * CDC channels and the MSP430 settings, while the class counts come from NavigationView's root
 * tree. allocateInterfaces packs those counts into the shared seven-slot table
 * NavigationView.nCDCHIDList, and the header and ISR generators read interface numbers, endpoint
 * addresses and interrupt masks from that table, so it must run after the counts change and before
 * those two generators. generateDotCOutput also writes string indexes back into configuration
 * descriptor 0 and its interfaces before it emits the configuration descriptor, and some
 * non-composite and MSC sections read the master that Activator serves rather than this object.
 */
package com.ti.msp430.usb.descriptortool.descriptors;
import com.ti.msp430.usb.descriptortool.Activator;
import com.ti.msp430.usb.descriptortool.LUNInformation;
import com.ti.msp430.usb.descriptortool.NavigationView;
import com.ti.msp430.usb.descriptortool.NonCompositeEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds the descriptor data for one device, and builds the text of descriptors.c from it and from
 * the navigation tree.
 *
 * Holds the descriptor model behind the tool and turns it into the text of the C descriptors
 * header. Every emitted line ends with eol, and the order of the appends is the order of lines in
 * the output.
 *
 * Holds the descriptor objects and MSP430 settings for one master and generates usbIsr.c from the
 * navigation tree. As a Serializable class, every non-transient field is written with the object,
 * including eol and uartUSBChannel.
 */
public class Master implements Serializable
{
	/**
	 * An explicit serialVersionUID makes Java serialization accept saved Master objects as long as
	 * this value is unchanged; changing it makes streams saved earlier fail with
	 * InvalidClassException when read back.
	 */
	private static final long serialVersionUID = 200L;
	/**
	 * Line ending appended after every emitted line. It must be set before generating, because
	 * string concatenation turns a null into the text "null".
	 *
	 * Line separator appended after every emitted line. Java string concatenation writes "null"
	 * into the output if this is never set.
	 *
	 * Line terminator used in almost all emitted text. The String.format calls with %n use the
	 * platform separator instead, so the output mixes both whenever eol differs from it.
	 */
	private String eol = System.getProperty("line.separator");
	/**
	 * Device descriptor whose generateDotCOutput, generateDotCOutputNonComp and generateDotHOutput
	 * texts are spliced into the output; its iSerialNumber flag and its max LUN count also steer
	 * the string table, the string index defines and the MSC LUN block.
	 */
	DeviceDescriptor deviceDescriptor;
	/**
	 * dateFormat, date and today hold the time of the latest generateDotCOutput call, formatted as
	 * yyyy/MM/dd HH:mm:ss; SimpleDateFormat uses the default time zone and locale.
	 */
	DateFormat dateFormat;
	Date date;
	String today;
	InfFile infFile;
	/**
	 * Raw list of ConfigurationDescriptor objects, cast back by getConfigurationDescriptor. The
	 * constructor adds one entry and every generator reads only position 0, so at least one entry
	 * must stay in the list or getConfigurationDescriptor(0) throws IndexOutOfBoundsException.
	 */
	ArrayList arrayConfigurationDescriptor;
	/**
	 * Maps a CDC channel number to whether it is bridged. A channel with no key counts as not
	 * bridged, and more than one channel may be true at once; hasOneBridge and getCurrentlyBridged
	 * then report on whichever true key the HashMap iterates first.
	 */
	private HashMap<Integer, Boolean> cdcBridges;
	/**
	 * Supplies the MSP430 defines of the header and the isUsingSYSBIOS choice that decides which
	 * form of the USB interrupt handler usbIsr.c gets.
	 */
	private MspFourThirtyConfig msp430Config;
	/**
	 * The four fixed strings fill indexes 0 to 3 of abromStringDescriptor in order: language list,
	 * vendor, product and serial number. stringDescriptor3 is written only when the device
	 * descriptor's iSerialNumber flag is set; without it every later string index is one lower.
	 */
	private StringDescriptor stringLanguageDescriptor;
	private StringDescriptor stringDescriptorVendorString;
	/**
	 * usingLDO, crystalBypass and crystalFreq are plain flags with setters; crystalFreq holds the
	 * opposite of the value passed to enterManualCrystalFreq.
	 */
	private boolean usingLDO = false;
	private boolean crystalBypass = false;
	private boolean crystalFreq = false;
	private StringDescriptor stringDescriptorProductString;
	private StringDescriptor stringDescriptor3;
	/**
	 * Always four LUNInformation records, LUN0 to LUN3: the constructor and getLunInformation each
	 * build four, and updateLUN replaces entries without adding any. The MSC config block reads
	 * LUNs 0 up to the device descriptor's max LUN count minus one, so a count above four would
	 * reach past the end.
	 */
	private ArrayList<LUNInformation> lunArray;
	/**
	 * When true and at least one MSC exists, the header defines CDROM_SUPPORT and LUN 0 is written
	 * with peripheral device type 0x05 instead of 0x00.
	 */
	private boolean useCDRom;
	public MscInterface MscInterface;
	/**
	 * When true, non-composite output is written: one device and configuration descriptor per
	 * class plus pointer tables. When false, one composite device is written.
	 *
	 * When true, the header is written in non-composite form: CDC/HID/PHDC interface numbers are
	 * fixed at 0 and 1, and the output adds per-class VID/PID defines, interface index defines and
	 * per-class group structs.
	 */
	private boolean isNotUseComposite;
	/**
	 * Per-class entries for non-composite output, each with a type string, an index, a VID and a
	 * PID. Lookups by type return the first match in HashSet iteration order, which is
	 * unspecified, so each type is expected once; whether two entries of one type can coexist
	 * depends on NonCompositeEntity's equals and hashCode.
	 */
	private HashSet<NonCompositeEntity> nonComps = new HashSet<NonCompositeEntity>();
	/**
	 * These three bridge numbers reach the header only while hasOneBridge is true, and each is
	 * written after the text 0x as decimal digits, so only values 0 to 9 read the same as hex; 12,
	 * for example, would appear as 0x12.
	 */
	private int usbUartChannel;
	private int uartUSBChannel; //If CDC Bridge is used, selects the DMA channel used for bridging
	private int usbUsciNumber;

	/**
	 * Starts true for a new Master; only setisChanged and getisChanged touch it in this class.
	 */
	private boolean isChanged = true;

	/**
	 * Produces the report_desc_HID arrays in descriptors.c for each HID interface whose
	 * interfaceNameType matches the tool id string tested in generateDotCOutput.
	 */
	private ReportDescriptor reportHIDDescriptor;

	/**
	 * Builds a default model: empty language string, default vendor and product strings, serial
	 * string "0", one empty configuration descriptor, default MSP430 settings, an empty report
	 * descriptor generator, an MSC interface and four default LUN records. The bridge map and the
	 * non-composite set start empty, so no bridge is active and non-composite lookups find nothing
	 * until entries are added.
	 */
	public Master()
	{
		deviceDescriptor = new DeviceDescriptor();
		infFile = new InfFile();
		cdcBridges = new HashMap<Integer, Boolean>();

		stringLanguageDescriptor = new StringDescriptor("");
		stringDescriptorVendorString = new StringDescriptor("Texas Instruments");
		stringDescriptorProductString = new StringDescriptor("MSP430-USB Example");
		stringDescriptor3 = new StringDescriptor("0");

		arrayConfigurationDescriptor = new ArrayList();
		msp430Config = new MspFourThirtyConfig();

		// Must follow the list creation above, since it appends to arrayConfigurationDescriptor
		// and would throw NullPointerException on a null list; after this call position 0 exists
		// for every generator.
		addConfigurationDescriptor();

		reportHIDDescriptor = new ReportDescriptor();
		lunArray = new ArrayList<LUNInformation>();
		MscInterface = new MscInterface();
		// Creates LUN0 to LUN3 with the same vendor text, revision "0" and both trailing boolean
		// arguments false; getLunInformation rebuilds exactly these four when the list is null.
		for(int i = 0; i < 4; i++)
			lunArray.add(new LUNInformation("TI MSC", "LUN" + Integer.toString(i), "0", false, false));
	}
	
	/**
	 * Allows us to access the LUN Information
	 * @param x The index of the LUN to be accessed
	 * @return The LUNInformation object to be accessed.
	 */
	public LUNInformation getLunInformation(int x)
	{
		if(lunArray == null)
		{
			lunArray = new ArrayList<LUNInformation>();
			for(int i = 0; i < 4; i++)
				lunArray.add(new LUNInformation("TI MSC", "LUN" + Integer.toString(i), "0", false, false));
		}
		return lunArray.get(x);
	}
	
	/**
	 * Allows us to update the LUN Information at one of the spots.
	 * @param x The spot to be updated.
	 * @param lunInfo The actual LUNInformation object that will update it.
	 */
	public void updateLUN(int x, LUNInformation lunInfo)
	{
		lunArray.set(x, lunInfo);
	}
	
	public boolean isNotUseComposite() {
		return isNotUseComposite;
	}

	public void setNotUseComposite(boolean isNotUseComposite) {
		this.isNotUseComposite = isNotUseComposite;
	}
	
	/**
	 * Determines if there is already a composite or non-composite set of CDC/HID/MSC/PHDC
	 * @param type CDC/HID/MSC/PHDC
	 * @return True if that combination is already in non-composite set
	 */
	public boolean containsType(String type)
	{
		for(Iterator<NonCompositeEntity> it = nonComps.iterator(); it.hasNext();)
		{
			NonCompositeEntity temp = it.next();
			if(temp.getType().equals(type))
				return true;
		}
		return false;
	}
	
	/**
	 * Add a composite or non-composite set of CDC/HID/MSC/PHDC
	 * @param entity CDC/HID/MSC/PHDC to be added to the non-composite
	 */
	public void addNonComposite(NonCompositeEntity entity)
	{
		nonComps.add(entity);
	}
	
	/**
	 * Remove a composite or non-composite set of CDC/HID/MSC/PHDC
	 * @param entity CDC/HID/MSC/PHDC to be removed from the non-composite
	 */
	public void removeNonComposite(NonCompositeEntity entity)
	{
		nonComps.remove(entity);
	}

	public boolean isUseCDRom() {
		return useCDRom;
	}

	public void setUseCDRom(boolean useCDRom) {
		this.useCDRom = useCDRom;
	}
	
	/**
	 * Check and make sure that the indexes are increasing and unique
	 * @return True if they are unique and increasing
	 */
	public boolean checkIndexes()
	{
		HashSet<Integer> indexes = new HashSet<Integer>();
		for(Iterator<NonCompositeEntity> it = nonComps.iterator(); it.hasNext();)
		{
			NonCompositeEntity temp = it.next();
			if(temp.getIndex() < 0)
				return false;
			indexes.add(temp.getIndex());
		}
		NavigationView.TreeParent rootTree = NavigationView.getRootTree();
		int totalInterfaces = rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC() + rootTree.getNumPHDC();
		if(indexes.size() != totalInterfaces)
			return false;
		return countDownCheck(indexes, maxOf(indexes));
	}
	
	/**
	 * False as soon as any entry has a negative VID or PID; an empty set passes. The header writes
	 * these values with Integer.toHexString, which would print -1 as ffffffff before upper-casing.
	 */
	public boolean checkVidPids()
	{
		for(Iterator<NonCompositeEntity> it = nonComps.iterator(); it.hasNext();)
		{
			NonCompositeEntity temp = it.next();
			if(temp.getVid() < 0 || temp.getPid() < 0)
				return false;
		}
		return true;
	}
	
	/**
	 * Get the maximum value from the HashSet
	 * @param theSet HashSet of integers we wish to find the maximum of
	 * @return The maximum integer in the set
	 */
	private int maxOf(HashSet<Integer> theSet)
	{
		int max = 0;
		for(Iterator<Integer> it = theSet.iterator(); it.hasNext();)
		{
			int temp = it.next();
			if(temp > max)
				max = temp;
		}
		return max;
	}
	
	/**
	 * Recursively check to see whether or not the values exist at least down to 0. If a number doesn't exist return false
	 * @param theSet Set of integers we wish to check
	 * @param maxNum The maximum number in the theSet
	 * @return True if numbers begin at 0 and increase
	 */
	private boolean countDownCheck(HashSet<Integer> theSet, int maxNum)
	{
		if(maxNum < 0)
			return true;
		else if(!theSet.contains(maxNum))
			return false;
		else
			return countDownCheck(theSet, maxNum - 1);
	}
	
	/**
	 * Retrieve a non-composite instance
	 * @param type CDC/HID/MSC/PHDC
	 * @return One of those types
	 */
	public NonCompositeEntity getTypeEntity(String type)
	{
		for(Iterator<NonCompositeEntity> it = nonComps.iterator(); it.hasNext();)
		{
			NonCompositeEntity temp = it.next();
			if(temp.getType().equals(type))
				return temp;
		}
		return null;
	}
	
	public boolean isUsingLDO()
	{
		return usingLDO;
	}
	
	public void setUseLDO(boolean b)
	{
		usingLDO = b;
	}
	public boolean isCrystalBypass()
	{
		return crystalBypass;
	}
	public void setCrystalBypass(boolean b)
	{
		crystalBypass = b;
	}
	/**
	 * Stores the negation: passing true leaves crystalFreq false, passing false sets it true.
	 */
	public void enterManualCrystalFreq(boolean b)
	{
		crystalFreq = !b;
	}
	/**
	 * Checks to see whether or not there is already a non-composite set at that index
	 * @param index The index we are checking
	 * @return True if there is already an entry at this index
	 */
	public boolean indexNonCompExists(int index)
	{
		for(Iterator<NonCompositeEntity> it = nonComps.iterator(); it.hasNext();)
		{
			NonCompositeEntity temp = it.next();
			if(temp.getIndex() == index)
				return true;
		}
		return false;
	}
	
	/**
	 * Determines whether or not this CDC channel has a bridge
	 * @param index The channel we are checking
	 * @return True if it already has a bridge
	 */
	public boolean isCurrentlyBridged(int index)
	{
		if(cdcBridges.containsKey(index))
			return cdcBridges.get(index);
		return false;
	}
	
	/**
	 * Set whether or not this CDC channel is presently bridged
	 * @param index The channel we are currently bridging
	 * @param bridged True if it is currently bridged
	 */
	public void setBridge(int index, boolean bridged)
	{
		if(cdcBridges.containsKey(index))
			cdcBridges.remove(index);
		cdcBridges.put(index, bridged);
	}
	
	/**
	 * Determines whether or not a channel is presently bridged
	 * @return True if there is a bridge
	 */
	public boolean hasOneBridge()
	{
		Set<Integer> keys = cdcBridges.keySet();
		for(Iterator<Integer> it = keys.iterator(); it.hasNext();)
		{
			int channel = it.next();
			if(isCurrentlyBridged(channel))
				return true;
		}
		return false;
	}
	
	/**
	 * Retrieve the channel that is currently bridged
	 * @return The CDC channel that is currently bridged
	 */
	public int getCurrentlyBridged()
	{
		Set<Integer> keys = cdcBridges.keySet();
		for(Iterator<Integer> it = keys.iterator(); it.hasNext();)
		{
			int i = it.next();
			if(cdcBridges.get(i))
				return i;
		}
		return -1;
	}
	
	/**
	 * @return the channel number that corresponds to the USB-UART bridge
	 */
	public int getUsbUartChannel() 
	{
		return usbUartChannel;
	}

	/**
	 * Sets the channel number that corresponds to the USB-UART bridge
	 * @param usbUartChannel A zero-based channel number, corresponding to a USB CDC channel
	 */
	public void setUsbUartChannel(int usbUartChannel) 
	{
		this.usbUartChannel = usbUartChannel;
	}
	
	/**
	 * @return The channel number that corresponds to the UART-USB bridge
	 */
	public int getUartUSBChannel() 
	{
		return uartUSBChannel;
	}

	/**
	 * @param uartUSBChannel A zero-based channel number, corresponding to a USB CDC channel
	 */
	public void setUartUSBChannel(int uartUSBChannel) 
	{
		this.uartUSBChannel = uartUSBChannel;
	}
	
	/**
	 * @return The USCI number being used by the USB-UART and UART-USB bridges
	 */
	public int getUsbUsciNumber() 
	{
		return usbUsciNumber;
	}

	/**
	 * @param usbUsciNumber The USCI number being used by the USB-UART and UART-USB bridges
	 */
	public void setUsbUsciNumber(int usbUsciNumber) 
	{
		this.usbUsciNumber = usbUsciNumber;
	}
	
	


	
	/** Returns the entire descriptors.c file, turned into a string. */
	public String generateDotCOutput() {
		StringBuilder mybuffer = new StringBuilder();
		try (InputStream systemProperties = getClass().getClassLoader().getResourceAsStream("META-INF/system.properties")) {
		} catch (IOException e) {
		}

		// Root of the navigation tree; its getNumCDC, getNumHID, getNumMSC and getNumPHDC counts
		// decide which includes, handle entries, request entries and MSC blocks appear.
		NavigationView.TreeParent allTrees = NavigationView.getRootTree(); //Gets trees

		// Get the date and format it
		this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		this.date = new Date();
		this.today = dateFormat.format(date);

		// Generate the Copyright message
		mybuffer.append(
				"/* --COPYRIGHT--,BSD" +
					eol).append(" * Copyright (c) 2013, Sample Silicon Works Co., Ltd.                          " +
					eol).append(" * All rights reserved.                                                        " +
					eol).append(" *                                                                             " +
					eol).append(" * Redistribution and use in source and binary forms, with or without          " +
					eol).append(" * modification, are permitted provided that the following conditions          " +
					eol).append(" * are met:                                                                    " +
					eol).append(" *                                                                             " +
					eol).append(" * *  Redistributions of source code must retain the above copyright           " +
					eol).append(" *    notice, this list of conditions and the following disclaimer.            " +
					eol).append(" *                                                                             " +
					eol).append(" * *  Redistributions in binary form must reproduce the above copyright        " +
					eol).append(" *    notice, this list of conditions and the following disclaimer in the      " +
					eol).append(" *    documentation and/or other materials provided with the distribution.     " +
					eol).append(" *                                                                             " +
					eol).append(" * *  Neither the name of Sample Silicon Works Co., Ltd. nor the names of      " +
					eol).append(" *    its contributors may be used to endorse or promote products derived      " +
					eol).append(" *    from this software without specific prior written permission.            " +
					eol).append(" *                                                                             " +
					eol).append(" * THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS 'AS IS' " +
					eol).append(" * AND ANY EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO,       " +
					eol).append(" * THE IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR      " +
					eol).append(" * PURPOSE ARE DISCLAIMED. IN NO EVENT SHALL THE COPYRIGHT OWNER OR            " +
					eol).append(" * CONTRIBUTORS BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL,       " +
					eol).append(" * EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT NOT LIMITED TO,         " +
					eol).append(" * PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, DATA, OR PROFITS; " +
					eol).append(" * OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY THEORY OF LIABILITY,    " +
					eol).append(" * WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT (INCLUDING NEGLIGENCE OR     " +
					eol).append(" * OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE,              " +
					eol).append(" * EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE.                          " +
					eol).append(" * --/COPYRIGHT--*/" +
					eol +eol);

			
		// Include files
		mybuffer.append(
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| Include files                                                                |"+ eol +
					"|-----------------------------------------------------------------------------*/"+ eol +
					"#include <USB_API/USB_Common/device.h>"+ eol +
					"#include <USB_API/USB_Common/defMSP430USB.h>"+ eol +
					"#include <USB_API/USB_Common/usb.h>              // USB-specific Data Structures"+ eol +
					"#include \"descriptors.h\""+ eol);
			
			// i is the loop counter for every section below and each loop resets it, except that
			// the CDC handle loop continues from the value the MSC handle loop leaves. j first
			// counts string descriptor indexes and, once all strings are written, becomes a plain
			// loop counter.
			int i;
			// Starts at 0 for the language entry; each written string takes the current value
			// through j++, so the next string gets the next number.
			int j = 0; // string descriptor index

			// CDC and HID share this include branch, so either class pulls in both headers. The
			// two size tables follow only when configuration descriptor 0 holds HID interfaces,
			// and they are declared with HID_NUM_INTERFACES, which the header sets from the root
			// tree's HID count, so both counts must agree.
			if ((allTrees.getNumCDC() != 0) || (allTrees.getNumHID() != 0)) {
				mybuffer.append(
						"#include <USB_API/USB_CDC_API/UsbCdc.h>" +
								eol).append("#include <USB_API/USB_HID_API/UsbHidReq.h>" +
								eol +eol);
				if (this.getConfigurationDescriptor(0).getInterfaceHIDSize() > 0) {

					mybuffer.append(
							"uint16_t const report_desc_size[HID_NUM_INTERFACES] =" + eol);
					mybuffer.append(
							"{" + eol);

					// One getReportDesc value per HID, with a comma after every value except the
					// last, so two HIDs with sizes 36 and 64 give the lines "36," and "64" and the
					// initializer ends without a trailing comma.
					for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
						HidInterface aStupidHID = (HidInterface) this.getConfigurationDescriptor(0).getInterfaceHID(i);
						if (i < this.getConfigurationDescriptor(0).getInterfaceHIDSize() - 1) {
							
							mybuffer.append(
									String.valueOf(aStupidHID.getReportDesc())).append("," + eol);
						} else {
							mybuffer.append(
									String.valueOf(aStupidHID.getReportDesc())).append(eol);
						}
					}
					mybuffer.append(
							"};" + eol);
					mybuffer.append(
							"uint8_t const report_len_input[HID_NUM_INTERFACES] =" + eol);
					mybuffer.append(
							"{" + eol);

					// Same comma rule for the input report lengths; here the comma and eol are
					// appended as separate pieces.
					for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
						HidInterface aStupidHID = (HidInterface) this.getConfigurationDescriptor(0).getInterfaceHID(i);
						if (i < this.getConfigurationDescriptor(0).getInterfaceHIDSize() - 1) {
							mybuffer.append(
									String.valueOf(aStupidHID.getReportLen())).append(",").append(eol);
						} else {
							mybuffer.append(
									String.valueOf(aStupidHID.getReportLen())).append(eol);
						}
					}
					mybuffer.append(
							"};" + eol);
				}
			}
			
			// MSC adds its request and SCSI headers; the second append adds eol twice, leaving a
			// blank line.
			if (allTrees.getNumMSC() != 0) {

				mybuffer.append(
						"#include <USB_API/USB_MSC_API/UsbMscReq.h>" +
								eol);
				mybuffer.append(
						"#include <USB_API/USB_MSC_API/UsbMscScsi.h>").append(eol +eol);
			}

			if (allTrees.getNumPHDC() != 0) {

				mybuffer.append(
						"#include <USB_API/USB_PHDC_API/UsbPHDC.h>").append(eol + eol);
			}

			mybuffer.append(
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| Device Descriptor                                                            |"+ eol +
					"|-----------------------------------------------------------------------------*/" + eol);

			// Composite output has one abromDeviceDescriptor. Non-composite output instead writes
			// an abromDeviceDescriptorCDC, HID, PHDC or MSC array for each type present in this
			// object's nonComps, in that order, each filled by generateDotCOutputNonComp with the
			// type string; these names must match the entries of usbDeviceDescriptors written
			// further down.
			if (!isNotUseComposite) {
				mybuffer.append(
						"uint8_t const abromDeviceDescriptor[SIZEOF_DEVICE_DESCRIPTOR] = {" + eol);
				mybuffer.append(deviceDescriptor.generateDotCOutput(false));
				mybuffer.append(
						"};" +
						eol +eol);
			}
			else {
				if(this.containsType(NonCompositeEntity.getCdcType()))
				{
					mybuffer.append(
						"uint8_t const abromDeviceDescriptorCDC[SIZEOF_DEVICE_DESCRIPTOR] = {" +
					eol);
					mybuffer.append(deviceDescriptor.generateDotCOutputNonComp(NonCompositeEntity.getCdcType()));
					mybuffer.append(
						"};" +
					eol +eol);
				}
				
				if(this.containsType(NonCompositeEntity.getHidType()))
				{
					mybuffer.append(
						"uint8_t const abromDeviceDescriptorHID[SIZEOF_DEVICE_DESCRIPTOR] = {" +
					eol);
					mybuffer.append(deviceDescriptor.generateDotCOutputNonComp(NonCompositeEntity.getHidType()));
					mybuffer.append(
						"};" +
					eol +eol);
				}
				
				if(this.containsType(NonCompositeEntity.getPhdcType()))
				{
					mybuffer.append(
						"uint8_t const abromDeviceDescriptorPHDC[SIZEOF_DEVICE_DESCRIPTOR] = {" +
					eol);
					mybuffer.append(deviceDescriptor.generateDotCOutputNonComp(NonCompositeEntity.getPhdcType()));
					mybuffer.append(
						"};" +
					eol +eol);
				}
				
				if(this.containsType(NonCompositeEntity.getMscType()))
				{
					mybuffer.append(
						"uint8_t const abromDeviceDescriptorMSC[SIZEOF_DEVICE_DESCRIPTOR] = {" +
					eol);
					mybuffer.append(deviceDescriptor.generateDotCOutputNonComp(NonCompositeEntity.getMscType()));
					mybuffer.append(
						"};" +
					eol +eol);
				}
					

			}
			
			
			

			mybuffer.append(
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| String Descriptor                                                            |"+ eol +
					"|-----------------------------------------------------------------------------*/" + eol);
			// Opens one flat byte array holding every string descriptor back to back; each string
			// is preceded by a C comment line naming the index it was given.
			mybuffer.append(
					"uint8_t const abromStringDescriptor[] = {" + eol);

			// String index 0
			mybuffer.append(
					eol + "    // String index" + j++ + ", language support" + eol);
			// The label above uses j++ inside the concatenation, which writes the old value and
			// then increments, so this entry is labelled 0 and j leaves at 1; the same pattern
			// labels vendor 1 and product 2.
			mybuffer.append(this.stringLanguageDescriptor.generateLanguageOutput());

			// String index 1
			mybuffer.append(
					eol + "    // String index" + j++ + ", Manufacturer" + eol);
			mybuffer.append(
					this.stringDescriptorVendorString.generateOutput(false) +
					eol);

			// String index 2
			mybuffer.append(
					eol + "    // String index" + j++ + ", Product" +
					eol);
			mybuffer.append(
					this.stringDescriptorProductString.generateOutput(false) + eol);

			// With a serial string the next free index is 4, otherwise 3; the header's
			// CONFIG_STRING_INDEX and INTF_STRING_INDEX use the same split, 4 and 5 against 3 and
			// 4.
			if (this.getDeviceDescriptor().getISerialNumber()) {
				mybuffer.append(
						eol + "    // String index" + j++ + ", Serial Number" +
						eol);
				mybuffer.append(
						this.stringDescriptor3.generateOutput(false) + eol);
			}

			// all the configuration strings
			if (!this.getConfigurationDescriptor(0).getStringConfigDescriptor().getBString().equals("")) {
				// A non-empty configuration string takes the next index, and iConfiguration is set
				// before j advances, so the stored value matches the label. Example: with the
				// serial string on, iConfiguration becomes 4 and the first interface string starts
				// at 5.
				this.getConfigurationDescriptor(0).setIConfiguration((short) j);
				mybuffer.append(
						eol + "    // String index" + j++ + ", Configuration String" +
						eol);
				mybuffer.append(
						this.getConfigurationDescriptor(0).getStringConfigDescriptor().generateOutput(false) + eol);
			} else {
				// An empty configuration string writes no entry and sets iConfiguration to 0, the
				// USB value for no string, without using up an index.
				this.getConfigurationDescriptor(0).setIConfiguration((short) 0);
			}

			InterfaceDescriptor anyInterface;

			// all the interface strings, one for each interface

			// Get the number of CDC, HID, MSC and PHDC interfaces
			int interfaceCDCSize = this.getConfigurationDescriptor(0).getInterfaceCDCSize();
			// The four interface loops below run in the order MSC, CDC, HID, PHDC; each non-empty
			// interface string takes the next index and each empty one gets iInterface 0. Example
			// with serial on, a configuration string, a named MSC, an unnamed CDC and a named HID:
			// configuration 4, MSC 5, CDC 0, HID 6.
			int interfaceHIDSize = this.getConfigurationDescriptor(0).getInterfaceHIDSize();
			int interfaceMSCSize = this.getConfigurationDescriptor(0).getInterfaceMSCSize();
			int interfacePHDCSize = this.getConfigurationDescriptor(0).getInterfacePHDCSize();


			// MSC interfaces
			for (i = 0; i < interfaceMSCSize; i++) {
				// setIInterface changes the interface object held by configuration descriptor 0,
				// so the assigned index stays in the model after this method returns.
				anyInterface = this.getConfigurationDescriptor(0).getInterfaceMSC(i);
				if (!anyInterface.getStringDescriptor().getBString().equals("")) {
					anyInterface.setIInterface((short) j);
					mybuffer.append(
							eol + "    // String index" + j++ + ", Interface String" +
							eol);
					mybuffer.append(
							anyInterface.getStringDescriptor().generateOutput(false) + eol);
				} else {
					anyInterface.setIInterface((short) 0);
				}
			}

			// CDC interfaces

			for (i = 0; i < interfaceCDCSize; i++) {
				// CDC interface strings continue the numbering where the MSC strings stopped.
				anyInterface = this.getConfigurationDescriptor(0).getInterfaceCDC(i);
				if (!anyInterface.getStringDescriptor().getBString().equals("")) {
					anyInterface.setIInterface((short) j);
					mybuffer.append(
							eol + "    // String index" + j++ + ", Interface String" +
							eol);
					mybuffer.append(
							anyInterface.getStringDescriptor().generateOutput(false) + eol);
				} else {
					anyInterface.setIInterface((short) 0);
				}
			}


			// HID interfaces
			for (i = 0; i < interfaceHIDSize; i++) {
				// HID interface strings continue after the CDC strings.
				anyInterface = this.getConfigurationDescriptor(0).getInterfaceHID(i);
				if (!anyInterface.getStringDescriptor().getBString().equals("")) {
					anyInterface.setIInterface((short) j);
					mybuffer.append(
							eol + "    // String index" + j++ +  ", Interface String" +
							eol);
					mybuffer.append(
							anyInterface.getStringDescriptor().generateOutput(false) + eol);
				} else {
					anyInterface.setIInterface((short) 0);
				}
			}

			// PHDC interfaces
			for (i = 0; i < interfacePHDCSize; i++) {

				// PHDC interface strings take the last indexes of the table.
				anyInterface = this.getConfigurationDescriptor(0).getInterfacePHDC(i);
				if (!anyInterface.getStringDescriptor().getBString().equals("")) {
					anyInterface.setIInterface((short) j);
					mybuffer.append(
							eol + "    // String index" + j++ +  ", Interface String" +
									eol);
					mybuffer.append(
							anyInterface.getStringDescriptor().generateOutput(false) +
							eol);
				} else {
					anyInterface.setIInterface((short) 0);
				}

			}

			// drop the trailing comma, then place a }; to end the uint8_t block
			if (',' == mybuffer.charAt(mybuffer.length() - 3)) {
				// deleteCharAt removes only the one character three places from the end, leaving
				// what follows it in place. With a two-character eol such as \r\n that is the
				// character just before the final line break; which character sits there depends
				// on eol and on how the last generateOutput text ends.
				mybuffer.deleteCharAt(mybuffer.length() - 3);
			}

			// Closes abromStringDescriptor; the header's extern declares it unsized, so its length
			// comes from this initializer.
			mybuffer.append(
					"};" +
					eol);
			
			mybuffer.append(eol);

			// The configuration descriptors follow the string table, which sets the string indexes they
			// write.
			mybuffer.append(
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| Configuration Descriptor                                                     |"+ eol +
					"|-----------------------------------------------------------------------------*/" + eol);
			
			
			// Only the first configuration is generated
			
			if(isNotUseComposite)
			{
				// Non-composite mode writes the per-class descriptor groups through
				// generateDotCOutputNonComp; composite mode writes the single group through
				// generateDotCOutput(true).
				mybuffer.append(this.getConfigurationDescriptor(0).generateDotCOutputNonComp());
			}
			else
				mybuffer.append(this.getConfigurationDescriptor(0).generateDotCOutput(true));
			
		
			
			if(isNotUseComposite)
			{
				// The pointer tables test the master that Activator serves, not this object, so
				// they follow that master's nonComps; when this object is the served one the two
				// agree. Entries go in the order MSC, CDC, HID, PHDC.
				Master servedMasterDescriptor = Activator.getMasterDescriptors();
				String usbDeviceDescriptor = "";
				String usbConfigurationDescriptor = "";
				String usbConfigSizes = "";
				
				
				if(servedMasterDescriptor.containsType(NonCompositeEntity.getMscType()))
				{
					// Every type except PHDC appends a trailing comma, because PHDC, when present,
					// is always the last entry and needs none.
					usbDeviceDescriptor += "&abromDeviceDescriptorMSC,";
					usbConfigurationDescriptor += "&abromConfigurationDescriptorGroupMSC,";
					usbConfigSizes += "sizeof(abromConfigurationDescriptorGroupMSC),";
				}
				
				if(servedMasterDescriptor.containsType(NonCompositeEntity.getCdcType()))
				{
					usbDeviceDescriptor += "&abromDeviceDescriptorCDC,";
					usbConfigurationDescriptor += "&abromConfigurationDescriptorGroupCDC,";
					usbConfigSizes += "sizeof(abromConfigurationDescriptorGroupCDC),";
				}
				
				if(servedMasterDescriptor.containsType(NonCompositeEntity.getHidType()))
				{
					usbDeviceDescriptor += "&abromDeviceDescriptorHID,";
					usbConfigurationDescriptor += "&abromConfigurationDescriptorGroupHID,";
					usbConfigSizes += "sizeof(abromConfigurationDescriptorGroupHID),";
				}
				
				if(servedMasterDescriptor.containsType(NonCompositeEntity.getPhdcType()))
				{
					usbDeviceDescriptor += "&abromDeviceDescriptorPHDC";
					usbConfigurationDescriptor += "&abromConfigurationDescriptorGroupPHDC";
					usbConfigSizes += "sizeof(abromConfigurationDescriptorGroupPHDC)";
				}
				
				
				// When PHDC is absent the three lists end with a comma, and this strips one
				// character from each. They are built in lockstep, so testing only
				// usbDeviceDescriptor is enough. Example MSC and CDC:
				// "&abromDeviceDescriptorMSC,&abromDeviceDescriptorCDC," loses its final comma.
				// With no types every list is empty, has no comma, and each table is written as
				// {}.
				if(usbDeviceDescriptor.contains(",") && usbDeviceDescriptor.lastIndexOf(",") == usbDeviceDescriptor.length()-1)
				{
					usbDeviceDescriptor = usbDeviceDescriptor.substring(0, usbDeviceDescriptor.length()-1);
					//check sizes as well
					usbConfigurationDescriptor = usbConfigurationDescriptor.substring(0, usbConfigurationDescriptor.length()-1);
					usbConfigSizes = usbConfigSizes.substring(0, usbConfigSizes.length()-1);
				}
				
				
				
				// All three tables are sized NONCOMP_NUM_USB_INTERFACES, which the header sets to
				// CDC+HID+MSC+PHDC from the root tree with CDC counted once, so the number of
				// types in the served master's nonComps should equal it.
				mybuffer.append(
						"const void *usbDeviceDescriptors[NONCOMP_NUM_USB_INTERFACES] = {" + 
						usbDeviceDescriptor +
							"};" +
				      eol);
				mybuffer.append(
						"const void *usbConfigurationDescriptors[NONCOMP_NUM_USB_INTERFACES] = {" + 
						usbConfigurationDescriptor +
							"};" + eol);
				mybuffer.append(
						"const uint8_t usbConfigurationsSizes[NONCOMP_NUM_USB_INTERFACES] = {" + 
								usbConfigSizes +
							"};" + eol);
				
				mybuffer.append(eol);
			}
			
			// Starting HID portion
			for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {

				// Only HIDs whose interfaceNameType equals this tool id string get a report
				// descriptor array; reportHIDDescriptor receives the loop position i, and the
				// report_desc table below refers to report_desc_HID followed by the same i.
				anyInterface = (HidInterface) this.getConfigurationDescriptor(0).getInterfaceHID(i);
				if(anyInterface.interfaceNameType.equals("com.ti.msp430.usb.descriptortool.addhid"))
				{
					mybuffer.append(reportHIDDescriptor.generateDotCOutput(false, (HidInterface) anyInterface, i));
				}
			}
			
			// The comma choice below uses the position among all HIDs, not among those written, so
			// when the last HID fails the id test the final written entry keeps a comma, which a C
			// initializer accepts.
			if(this.getConfigurationDescriptor(0).getInterfaceHIDSize() > 0)
			{
				mybuffer.append(
						"const uint8_t* report_desc[HID_NUM_INTERFACES] =" + eol);
				mybuffer.append(
						"{" + eol);
				
				for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
					if(((HidInterface)this.getConfigurationDescriptor(0).getInterfaceHID(i)).interfaceNameType.equals("com.ti.msp430.usb.descriptortool.addhid"))
					{
						if (i < this.getConfigurationDescriptor(0).getInterfaceHIDSize() - 1) {
							mybuffer.append(
									"(uint8_t*)&report_desc_HID").append(i).append("," + eol);
						} else {
							mybuffer.append(
									"(uint8_t*)&report_desc_HID").append(i).append(eol);
						}
					}
				}
				mybuffer.append(
						"};" + eol);
			}
			
			
			// Populating the USB Handle portion of Descriptors.c
			mybuffer.append(
					"/**** Populating the endpoint information handle here ****/" + eol +eol +
					"const struct tUsbHandle stUsbHandle[]="  + eol +
					"{" + eol);
			
			// One handle per MSC, in the field order of the header's tUsbHandle: IN address, OUT
			// address, EDB index, class, then interrupt, OUT and IN X/Y buffers. MSC has no
			// interrupt endpoint, so those two fields are 0. MSC i uses EDB index i and buffers
			// OEP(i+1) and IEP(i+1); allocateInterfaces puts MSC i in slot i, whose IN address
			// 0x(i+81) gives EDB(addr) = i.
			for (i = 0; i < allTrees.getNumMSC(); i++)
			{
				mybuffer.append(
						"    {" + eol + 
						"        MSC" + (i) + "_INEP_ADDR,"  + eol +
						"        MSC" + (i) + "_OUTEP_ADDR,"  + eol +
						"        " + (i) + ", " + eol +
						"        MSC_CLASS,"  + eol +
						"        0,"  + eol +  
						"        0,"  + eol +
						"        OEP" + (i + 1) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        OEP" + (i + 1) + "_Y_BUFFER_ADDRESS,"  + eol +
				        "        IEP" + (i + 1) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (i + 1) + "_Y_BUFFER_ADDRESS" + eol);
				
				// Every MSC entry but the last keeps its comma, and the last keeps it only when
				// entries of another class follow it.
				if((i < allTrees.getNumMSC()-1) || (allTrees.getNumCDC()>0  || allTrees.getNumHID()>0  || allTrees.getNumPHDC()>0))
					mybuffer.append("    }," + eol);
				else
					mybuffer.append("    }" + eol);
			}
			
			// i continues from the MSC entries; both i and j advance per CDC entry
			for (j = 0; j < allTrees.getNumCDC(); j++, i++)
			{
				// With m MSC handles written before, i starts at m and rises together with j, so i
				// + 1 + j equals m + 2j + 1. Example with no MSC: CDC0 gets EDB index 1, interrupt
				// buffers IEP1 and data buffers OEP2/IEP2; CDC1 gets EDB 3, IEP3 and OEP4/IEP4.
				// This fits the header, where CDC0 in slot 0 has interrupt 0x81, OUT 0x02 and IN
				// 0x82, and EDB(0x82) is 1.
				mybuffer.append(
						"    {"  + eol +
					    "        CDC" + (j) + "_INEP_ADDR, "  + eol +
					    "        CDC" + (j) + "_OUTEP_ADDR,"  + eol +
					    "        " + (i + 1 + j) + "," + eol + 
					    "        CDC_CLASS," + eol + 
					    "        IEP" + (i + 1 + j) + "_X_BUFFER_ADDRESS," + eol + 
					    "        IEP" + (i + 1 + j) + "_Y_BUFFER_ADDRESS," + eol + 
					    "        OEP" + (i + 2 + j) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        OEP" + (i + 2 + j) + "_Y_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (i + 2 + j) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (i + 2 + j) + "_Y_BUFFER_ADDRESS"  + eol);
				// The last CDC omits its comma only when no HID or PHDC handle follows; MSC
				// handles always come before the CDC ones, so they play no part here.
				if(j == allTrees.getNumCDC() - 1)
				{
					if(allTrees.getNumHID() == 0 && allTrees.getNumPHDC() == 0)
						mybuffer.append("    }" +eol);
					else
						mybuffer.append("    }," +eol);
				}
				else
					mybuffer.append("    }," + eol);
			}
			
			int index;
			
			// HID handles start after the slots taken by MSC and CDC, two per CDC. Example with
			// one MSC and one CDC: index is 3, so HID0 gets EDB 3 and buffers OEP4/IEP4, matching
			// slot 3 in the header, where HID0's IN address is 0x84 and EDB(0x84) is 3.
			index =  2 * allTrees.getNumCDC() + allTrees.getNumMSC();
			for (j = 0; j < allTrees.getNumHID(); j++, index++)
			{
				mybuffer.append(
						"    {"  + eol +
					    "        HID" + (j) + "_INEP_ADDR,"  + eol +
					    "        HID" + (j) + "_OUTEP_ADDR,"  + eol +
					    "        " + (index) + ", " + eol +
					    "        HID_CLASS,"  + eol + 
					    "        0,"  + eol +  
					    "        0,"  + eol +
					    "        OEP" + (index + 1) + "_X_BUFFER_ADDRESS,"  + eol +
						"        OEP" + (index + 1) + "_Y_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (index + 1) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (index + 1) + "_Y_BUFFER_ADDRESS" + eol);
				// A HID handle drops its comma only when it is the last HID and no PHDC handle
				// follows.
				if(j==allTrees.getNumHID()-1 && allTrees.getNumPHDC() == 0)
					mybuffer.append("    }" + eol);
				else
					mybuffer.append("    }," + eol);
			}
			
			
			// The bound is the running total of MSC, CDC, HID and PHDC, and index already stands
			// at 2*CDC + MSC + HID. So this loop runs exactly getNumPHDC() times, and index keeps
			// counting from the HID loop. Each PHDC entry uses two endpoint numbers, index + 1 + j
			// and index + 2 + j, as the header gives them.
			for (j = 0; index < 2*allTrees.getNumCDC() + allTrees.getNumHID() + allTrees.getNumMSC() + allTrees.getNumPHDC(); index++, j++)
			{
				// Example with one CDC and one PHDC, no MSC or HID: index starts at 2, so PHDC0
				// gets EDB 3, interrupt buffers IEP3 and data buffers OEP4/IEP4; a second PHDC
				// gets index 3 and j 1, so EDB 5, IEP5 and OEP6/IEP6. In the header those PHDCs
				// sit in slots 2 and 3 with IN addresses 0x84 and 0x86, and EDB gives 3 and 5.
				mybuffer.append(
						"    {" + eol +
					    "        PHDC" + (j) + "_INEP_ADDR,"  + eol +
					    "        PHDC" + (j) + "_OUTEP_ADDR,"  + eol +
					    "        " + (index + 1 + j) + ", " + eol +
					    "        PHDC_CLASS,"  + eol +
					    "        IEP" + (index + 1 + j) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (index + 1 + j) + "_Y_BUFFER_ADDRESS,"  + eol +
					    "        OEP" + (index + 2 + j) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        OEP" + (index + 2 + j) + "_Y_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (index + 2 + j) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (index + 2 + j) + "_Y_BUFFER_ADDRESS" + eol);
				// The last PHDC handle never takes a comma, since PHDC handles always end the
				// table.
				if(j == allTrees.getNumPHDC() - 1)
					mybuffer.append("    }"  + eol);
				else
					mybuffer.append("    },"  + eol);
			}
			
			mybuffer.append(
					"};" + eol);

			// Now beginning to generate the USB Request List.
			mybuffer.append(
					"//-------------DEVICE REQUEST LIST---------------------------------------------")
					.append(eol +eol +
					"const tDEVICE_REQUEST_COMPARE tUsbRequestList[] = " + eol +
					"{" + eol +eol);

			// Three entries per CDC, for GET LINE CODING, SET LINE CODING and SET CONTROL LINE
			// STATE, each keyed to CDCi_COMM_INTERFACE from the header. Every entry keeps a
			// trailing comma because the standard request block always follows and closes the
			// array.
			for (i = 0; i < allTrees.getNumCDC(); i++) {
				
				mybuffer.append(
						"    {" + eol +
					    "        //---- CDC " + (i) + " Class Requests -----//" + eol +
					    "            // GET LINE CODING" + eol +
					    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol + 
					    "            USB_CDC_GET_LINE_CODING," + eol + 
					    "            0x00,0x00,                                 // always zero" + eol +  
					    "            CDC" + i + "_COMM_INTERFACE,0x00,                 // CDC interface is " + (i) + eol + 
					    "            0x07,0x00,                                 // Size of Structure (data length)" + eol +
					    "            0xff,&usbGetLineCoding," + eol +
					    "    },"  + eol +
					    "    {" + eol +
					    "            // SET LINE CODING" + eol +
					    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol + 
					    "            USB_CDC_SET_LINE_CODING," + eol + 
					    "            0x00,0x00,                                 // always zero" + eol +
					    "            CDC" + i + "_COMM_INTERFACE,0x00,                  // CDC interface is 0" + eol +
					    "            0x07,0x00,                                 // Size of Structure (data length)" + eol +
					    "            0xff,&usbSetLineCoding," + eol +
					    "    }," + eol +
					    "    {" + eol +
					    "            // SET CONTROL LINE STATE" + eol +
					    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol +
					    "            USB_CDC_SET_CONTROL_LINE_STATE," + eol + 
					    "            0xff,0xff,                                 // Contains data" + eol +
					    "            CDC" + i + "_COMM_INTERFACE,0x00,                 // CDC interface is " + (i) + eol + 
					    "            0x00,0x00,                                 // No further data" + eol +
					    "            0xcf,&usbSetControlLineState," + eol +
					    "    }," + eol +eol);
			}


			// HID requests follow the configuration descriptor's HID count, not the root tree's.
			// Each pass opens an entry with its request type line and leaves it open; the next
			// append always supplies that entry's remaining fields.
			for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
				mybuffer.append(
						"    {" + eol +
						"        //---- HID " + (i) + " Class Requests -----//" + eol +
						"            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol);

								
				anyInterface = (HidInterface) this.getConfigurationDescriptor(0).getInterfaceHID(i);
				// For HID type 1 or 2 this completes the open entry as GET_IDLE, adds SET_IDLE,
				// GET_PROTOCOL and SET_PROTOCOL, and opens one more entry. Either way the append
				// after this block finishes an open entry as GET_REPORT, so other types get no
				// idle or protocol entries.
				if (((HidInterface) anyInterface).getHidType() == 1 || ((HidInterface) anyInterface).getHidType() == 2) {

					mybuffer.append(
							"            USB_REQ_GET_IDLE," + eol +
							"            0xff,0xff," + eol +
							"            HID" + (i) + "_REPORT_INTERFACE,0x00," + eol +
						    "            0xff,0xff," + eol + 
						    "            0xcc,&usbGetIdle," + eol + 
							"    }," + eol +
							"    {" + eol + 
							"            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol +
						    "            USB_REQ_SET_IDLE," + eol +
						    "            0xff,0xFF,                          // bValueL is index and bValueH is type" + eol +
						    "            HID" + (i) + "_REPORT_INTERFACE,0x00," + eol +
						    "            0xff,0xff," + eol +
						    "            0xcc,&usbSetIdle," + eol +
						    "    }," + eol + 
							"    {" + eol +
							"                USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol +
							"            USB_REQ_GET_PROTOCOL," + eol +
							"            0xff,0xff," + eol +
						    "            HID" + (i) + "_REPORT_INTERFACE,0x00," + eol +
						    "            0xff,0xff," + eol +
						    "            0xcc,&usbGetProtocol," + eol +
							"    }," + eol +
							"    {" + eol +
							"                USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol +
						    "            USB_REQ_SET_PROTOCOL," + eol +
						    "            0xff,0xFF,                          // bValueL is index and bValueH is type"+ eol +
						    "            HID" + (i) + "_REPORT_INTERFACE,0x00," + eol +
						    "            0xff,0xff," + eol +
						    "            0xcc,&usbSetProtocol," + eol +
						    "    }," + eol + 
							"    {" + eol +
						    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol);
				}
				// Completes the open entry as GET_REPORT, adds SET_REPORT, and opens the GET
				// REPORT DESCRIPTOR entry, which the next append completes before adding GET HID
				// DESCRIPTOR.
				mybuffer.append(
						eol +
					    "            USB_REQ_GET_REPORT," + eol + 
						"            0xff,0xff," + eol + 
						"            HID" + (i) + "_REPORT_INTERFACE,0x00," + eol +
						"            0xff,0xff," + eol +
						"            0xcc,&usbGetReport," + eol +
						"    }," + eol +
						"    {" + eol + 
					    "            // SET REPORT" + eol +
					    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol +
					    "            USB_REQ_SET_REPORT," + eol +
						"            0xff,0xFF,                          // bValueL is index and bValueH is type" + eol +
						"            HID" + (i) + "_REPORT_INTERFACE,0x00," + eol +
						"            0xff,0xff," + eol +
					    "            0xcc,&usbSetReport," + eol +
						"    }," + eol +
						"    {" + eol +
					    "            // GET REPORT DESCRIPTOR" + eol +
					    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_INTERFACE," + eol);
				
				mybuffer.append(
						"            USB_REQ_GET_DESCRIPTOR," + eol + 
					    "            0xff,DESC_TYPE_REPORT,              // bValueL is index and bValueH is type" + eol + 
					    "            HID" + (i) + "_REPORT_INTERFACE,0x00," + eol + 
					    "            0xff,0xff," + eol +
						"            0xdc,&usbGetReportDescriptor," + eol +
					    "    }," + eol +
					    "    {" + eol +
						"            // GET HID DESCRIPTOR" + eol +
						"            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_INTERFACE," + eol +
						"            USB_REQ_GET_DESCRIPTOR," + eol +
						"            0xff,DESC_TYPE_HID,                 // bValueL is index and bValueH is type" + eol +
						"            HID" + (i) + "_REPORT_INTERFACE,0x00," + eol +
						"            0xff,0xff," + eol + eol +
						"            0xdc,&usbGetHidDescriptor," + eol +
						"    }," + eol);
			
			}

			// Two entries per MSC, the bulk reset and Get Max LUN, routed to USBMSC_reset and
			// Get_MaxLUN.
			for (j = 0; j < allTrees.getNumMSC(); j++) {
				mybuffer.append(
						"    {" + eol +
					    "         //---- MSC Class Requests -----//" + eol +
					    "            // Reset MSC" + eol +
					    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol + 
					    "            USB_MSC_RESET_BULK," + eol +
					    "            0x00,0x00,                    // always zero" + eol +
					    "            MSC0_DATA_INTERFACE,0x00,     // MSC interface is 0" + eol + 
					    "            0x00,0x00,                    // Size of Structure (data length)" + eol +
					    "            0xff,&USBMSC_reset," + eol +
					    "    }," + eol +
					    "    {" + eol +
					    "            // Get Max Lun" + eol + 
					    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol + 
					    "            USB_MSC_GET_MAX_LUN," + eol + 
					    "            0x00,0x00,                    // always zero" + eol +  
					    "            MSC0_DATA_INTERFACE,0x00,     // MSC interface is 0" + eol + 
					    "            0x01,0x00,                    // Size of Structure (data length)" + eol +
					    "            0xff,&Get_MaxLUN," + eol +
					    "    }," + eol);
			}

			// One GET STATUS entry per PHDC, keyed to PHDCj_DATA_INTERFACE from the header.
			for (j = 0; j < allTrees.getNumPHDC(); j++) {
				mybuffer.append(
						"    {" + eol +
					    "        //---- PHDC " + (j) + " Class Requests -----//" + eol + 
					    "            // GET DATA STATUS REQUEST" + eol + 
					    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol + 
					    "            USB_PHDC_GET_STATUS," + eol+
					    "            0x00,0x00,                                 // always zero" + eol + 
					    "            PHDC" + j + "_DATA_INTERFACE,0x00,                 // PHDC interface is " + (j) + eol + 
					    "            0x02,0x00,                                 // Size of Structure (data length)" + eol +
					    "            0xff,&USBPHDC_GetDataStatusReq," + eol + eol +
					    "    }," + eol);
			}
			// The standard requests always come last and end with the catch-all entry routed to
			// usbInvalidRequest, so every class entry written above can keep its trailing comma.
			mybuffer.append(
					"    {" + eol +
				    "        //---- USB Standard Requests -----//" + eol +
				    "            // clear device feature" + eol +
				    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol +
				    "            USB_REQ_CLEAR_FEATURE," + eol +
				    "            FEATURE_REMOTE_WAKEUP,0x00,         // feature selector" + eol +
				    "            0x00,0x00," + eol + 
				    "            0x00,0x00," + eol + 
				    "            0xff,&usbClearDeviceFeature," + eol +
				    "    }," + eol +
				    "    {" + eol + eol +
				    "            // clear endpoint feature" + eol +
				    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_ENDPOINT," + eol + 
				    "            USB_REQ_CLEAR_FEATURE," + eol + 
				    "            FEATURE_ENDPOINT_STALL,0x00," + eol +
				    "            0xff,0x00," + eol + 
				    "            0x00,0x00," + eol + 
				    "            0xf7,&usbClearEndpointFeature," + eol +
				    "    }," + eol + 
				    "    {" + eol +
				    "            // get configuration" + eol + 
				    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol + 
				    "            USB_REQ_GET_CONFIGURATION," + eol +
				    "            0x00,0x00, " + eol +
				    "            0x00,0x00, " + eol + 
				    "            0x01,0x00," + eol +
				    "            0xff,&usbGetConfiguration," + eol + 
				    "    }," + eol +
				    "    {" + eol +
				    "            // get device descriptor" + eol + 
				    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol + 
				    "            USB_REQ_GET_DESCRIPTOR," + eol +
				    "            0xff,DESC_TYPE_DEVICE,              // bValueL is index and bValueH is type" + eol +
				    "            0xff,0xff," + eol +
				    "            0xff,0xff," + eol +
				    "            0xd0,&usbGetDeviceDescriptor," + eol +
				    "    }," + eol +
				    "    {" + eol +
				    "            // get configuration descriptor" + eol + 
				    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol +
				    "            USB_REQ_GET_DESCRIPTOR," + eol + 
				    "            0xff,DESC_TYPE_CONFIG,              // bValueL is index and bValueH is type" + eol +
				    "            0xff,0xff," + eol + 
				    "            0xff,0xff," + eol +
				    "            0xd0,&usbGetConfigurationDescriptor," + eol + 
				    "    }," + eol +
				    "    {" + eol +
				    "            // get string descriptor" + eol + 
				    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol +
				    "            USB_REQ_GET_DESCRIPTOR," + eol +
				    "            0xff,DESC_TYPE_STRING,              // bValueL is index and bValueH is type" + eol +
				    "            0xff,0xff," + eol +
				    "            0xff,0xff," + eol +
				    "            0xd0,&usbGetStringDescriptor," + eol + 
				    "    }," + eol +
				    "    {" + eol +
				    "           // get interface" + eol +
				    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_INTERFACE," + eol +
				    "            USB_REQ_GET_INTERFACE," + eol +
				    "            0x00,0x00," + eol + 
				    "            0xff,0xff," + eol + 
				    "            0x01,0x00," + eol + 
				    "            0xf3,&usbGetInterface," + eol +
				    "    }," + eol +
				    "    {" + eol +
				    "            // get device status" + eol +
				    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol +
				    "            USB_REQ_GET_STATUS," + eol + 
				    "            0x00,0x00," + eol +  
				    "            0x00,0x00," + eol + 
				    "            0x02,0x00," + eol + 
				    "            0xff,&usbGetDeviceStatus, " + eol + 
				    "    }," + eol + 
				    "    {" + eol + 
				    "            // get interface status" + eol +
				    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_INTERFACE," + eol + 
				    "            USB_REQ_GET_STATUS," + eol + 
				    "            0x00,0x00," + eol + 
				    "            0xff,0x00," + eol + 
				    "            0x02,0x00," + eol + 
				    "            0xf7,&usbGetInterfaceStatus," + eol +
				    "    }," + eol +
				    "    {" + eol + 
				    "            // get endpoint status" + eol + 
				    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_ENDPOINT," + eol +
				    "            USB_REQ_GET_STATUS," + eol +  
				    "            0x00,0x00," + eol +  
				    "            0xff,0x00," + eol + 
				    "            0x02,0x00," + eol + 
				    "            0xf7,&usbGetEndpointStatus," + eol + 
				    "    }," + eol +
				    "    {" + eol + 
				    "            // set address" + eol + 
				    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol + 
				    "            USB_REQ_SET_ADDRESS," + eol + 
				    "            0xff,0x00," + eol +  
				    "            0x00,0x00," + eol +  
				    "            0x00,0x00," + eol + 
				    "            0xdf,&usbSetAddress," + eol + 
				    "    }," + eol +
				    "    {" + eol + 
				    "            // set configuration" + eol +
				    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol + 
				    "            USB_REQ_SET_CONFIGURATION," + eol + 
				    "            0xff,0x00," + eol + 
				    "            0x00,0x00," + eol + 
				    "            0x00,0x00," + eol +
				    "            0xdf,&usbSetConfiguration," + eol +
				    "    }," + eol +
				    "    {" + eol +
				    "           // set device feature" + eol + 
				    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_DEVICE," + eol +  
				    "            USB_REQ_SET_FEATURE," + eol + 
				    "            0xff,0x00,                      // feature selector" + eol + 
				    "            0x00,0x00," + eol + 
				    "            0x00,0x00," + eol + 
				    "            0xdf,&usbSetDeviceFeature," + eol + 
				    "    }," + eol + 
				    "    {" + eol + 
				    "            // set endpoint feature" + eol + 
				    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_ENDPOINT," + eol +  
				    "            USB_REQ_SET_FEATURE," + eol + 
				    "            0xff,0x00,                      // feature selector" + eol + 
				    "            0xff,0x00,                      // endpoint number <= 127" + eol + 
				    "            0x00,0x00," + eol +  
				    "            0xd7,&usbSetEndpointFeature," + eol + 
				    "    }," + eol + 
				    "    {" + eol + 
				    "            // set interface" + eol +  
				    "            USB_REQ_TYPE_OUTPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_INTERFACE," + eol + 
				    "            USB_REQ_SET_INTERFACE," + eol + 
				    "            0xff,0x00,                      // feature selector" + eol + 
				    "            0xff,0x00,                      // interface number" + eol + 
				    "            0x00,0x00," + eol +  
				    "            0xd7,&usbSetInterface," + eol + 
				    "    }," + eol +
				    "    {" + eol +eol +
				    "            // end of usb descriptor -- this one will be matched to any USB request" + eol + 
				    "            // since bCompareMask is 0x00." + eol + 
				    "            0xff,0xff,0xff,0xff,0xff,0xff,0xff,0xff, " + eol + 
				    "            0x00,&usbInvalidRequest     // end of list" + eol + 
				    "    }" + eol + 
				    "};" + eol +eol);
			
			
			
			// The LUN count comes from this object's device descriptor, but each LUN record and
			// the CD-ROM flag come from Activator.masterDescriptors, so both must describe the
			// same device. That master holds four LUN records, so a max LUN count above four
			// throws IndexOutOfBoundsException.
			if(allTrees.getNumMSC() > 0)
			{
				mybuffer.append(
						"/*"+ eol+
						"* Every application using this MSC API must define an instance of this" + eol +
						"* structure.  It establishes compile-time information about the storage media." + eol +
						"*/" + eol);
				mybuffer.append(
						"struct config_struct USBMSC_config = {" + eol +
					    "    {" + eol);
				
				for(i = 0; i < this.getDeviceDescriptor().getMaxLun(); i++)
				{
					mybuffer.append(
							"        { // LUN" + Integer.toString(i) + eol);
					LUNInformation aLun = Activator.masterDescriptors.getLunInformation(i);
					
					// The LUN number is written with Integer.toHexString, so LUN 2 becomes 0x2.
					mybuffer.append(
							"            0x" + Integer.toHexString(i) + ", // The number of this LUN." + eol);
					
					// Now put out Byte 1 - PDT
					if(Activator.masterDescriptors.isUseCDRom() && (i==0))
					{
						// Only LUN 0 can be a CD-ROM; every other LUN, and LUN 0 when useCDRom is
						// false, gets PDT 0x00.
						mybuffer.append(
								"            0x05, // PDT (Peripheral Device Type)." + eol);
					}
					else
					{
						mybuffer.append(
								"            0x00, // PDT (Peripheral Device Type)." + eol);
					}

					// The removable flag sets this byte to 0x80, otherwise 0x00.
					if(aLun.isRemovable())
					{
						mybuffer.append(
								"            0x80, // 0x00 = media not removable, 0x80 = media removable" + eol);
					}
					else
					{
						mybuffer.append(
								"            0x00, // 0x00 = media not removable, 0x80 = media removable" + eol);
					}
					// Vendor, product and revision texts are placed between quotes unchanged, so
					// they must already be valid inside a C string literal; a quote or backslash
					// in them would change the generated code.
					mybuffer.append(
							"            \"" + aLun.getT10Vendor() + "\", // Vendor ID. Has no impact on most OSes." + eol);
					mybuffer.append(
							"            \"" + aLun.getT10Product() + "\", // Product ID. Has no impact on most OSes." + eol);
					mybuffer.append(
							"            \"" + aLun.getT10Revision() + "\", // Revision string. Has no impact on most OSes." + eol +
							"        }," + eol);
				}
				
				mybuffer.append(
						"    }" + eol +
						"};" + eol);
				
			}
			
			
			// now generate the ending of the *.c file

			mybuffer.append(
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| END OF Descriptor.c FILE                                                     |" + eol +
					"|-----------------------------------------------------------------------------*/" + eol
					);
			
			
		// The whole file is built in memory and returned as one string; this method writes nothing
		// to disk.
		return (mybuffer.toString());

	}

	

	/**
	 * Builds descriptors.h: license, include guard, class switches, VID/PID and device defines,
	 * per-slot interface and endpoint defines from NavigationView.nCDCHIDList, class counts,
	 * interface numbers, endpoint interrupt masks, MSP430 and configuration defines, bridge
	 * defines, fixed constants, and the C struct types for each class and the handle table. The
	 * slot table must reflect the current counts, so allocateInterfaces must have run since they
	 * last changed. Names defined here, such as CDC0_COMM_INTERFACE, are what descriptors.c and
	 * usbIsr.c refer to.
	 */
	public String generateDotHOutput() {

		StringBuilder TITleBlock = new StringBuilder("");
		// OutEPList and InEPList collect the endpoint interrupt-enable bits while the slot loop
		// writes each class's defines, and are appended to the header only after that loop.
		StringBuilder OutEPList = new StringBuilder("");
		StringBuilder InEPList = new StringBuilder("");
		NavigationView.TreeParent rootTree = NavigationView.getRootTree();

		TITleBlock.append("/* --COPYRIGHT--,BSD" + eol +
		" * Copyright (c) 2013, Acme Widget Manufacturing Corp                          " +eol +
		" * All rights reserved.                                                        " +eol +
		" *                                                                             " +eol +
		" * Redistribution and use in source and binary forms, with or without          " +eol +
		" * modification, are permitted provided that the following conditions          " +eol +
		" * are met:                                                                    " +eol +
		" *                                                                             " +eol +
		" * *  Redistributions of source code must retain the above copyright           " +eol +
		" *    notice, this list of conditions and the following disclaimer.            " +eol +
		" *                                                                             " +eol +
		" * *  Redistributions in binary form must reproduce the above copyright        " +eol +
		" *    notice, this list of conditions and the following disclaimer in the      " +eol +
		" *    documentation and/or other materials provided with the distribution.     " +eol +
		" *                                                                             " +eol +
		" * *  Neither the name of Acme Widget Manufacturing Corp nor the names of      " +eol +
		" *    its contributors may be used to endorse or promote products derived      " +eol +
		" *    from this software without specific prior written permission.            " +eol +
		" *                                                                             " +eol +
		" * THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS 'AS IS' " +eol +
		" * AND ANY EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO,       " +eol +
		" * THE IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR      " +eol +
		" * PURPOSE ARE DISCLAIMED. IN NO EVENT SHALL THE COPYRIGHT OWNER OR            " +eol +
		" * CONTRIBUTORS BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL,       " +eol +
		" * EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT NOT LIMITED TO,         " +eol +
		" * PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, DATA, OR PROFITS; " +eol +
		" * OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY THEORY OF LIABILITY,    " +eol +
		" * WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT (INCLUDING NEGLIGENCE OR     " +eol +
		" * OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE,              " +eol +
		" * EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE.                          " +eol +
		" * --/COPYRIGHT--*/" +eol);

		// stdint.h and usb.h are included ahead of the include guard, so they are pulled in on
		// every inclusion of this header.
		TITleBlock.append(eol + "#include <stdint.h>" + eol + "#include "
				+ "\"USB_API/USB_Common/usb.h\"" + eol + eol);
		// Opens the include guard and then the extern "C" block; both are closed together at the
		// end of the text.
		TITleBlock.append("#ifndef _DESCRIPTORS_H_" + eol + "#define _DESCRIPTORS_H_" + eol
				+ eol);
		TITleBlock.append("#ifdef __cplusplus" + eol + "extern \"C\""
				+ eol + "{" + eol + "#endif" + eol + eol);

		TITleBlock
				.append("/*-----------------------------------------------------------------------------+"
						+ eol
						+ "| Include files"
						+ "                                                                |"
						+ eol
						+ "|-----------------------------------------------------------------------------*/"
						+ eol);

		if (rootTree.getNumPHDC() > 0)
			TITleBlock.append("#include <EAS/Common/i3e_port.h>" + eol);
		TITleBlock.append(eol);

		TITleBlock
				.append("//***********************************************************************************************"
						+ eol
						+ "// CDC or HID - Define both for composite support"
						+ eol
						+ "//***********************************************************************************************"
						+ eol);

		// _CDC_, _HID_, _PHDC_ and _MSC_ are defined only for classes present; the composite group
		// struct below and the OEP0 handler in usbIsr.c test them with #ifdef.
		if (rootTree.getNumCDC() != 0) {
			TITleBlock
					.append("#define _CDC_          // Needed for CDC inteface"
							+ eol);
		}
		if (rootTree.getNumHID() != 0) {
			TITleBlock
					.append("#define _HID_          // Needed for HID interface"
							+ eol);
		}

		// PHDC
		if (rootTree.getNumPHDC() != 0) {
			// PHDC adds a default weight-scale specialization for when the port header has not
			// defined one, and writes the interrupt endpoint switch commented out, so the PHDC
			// struct below omits those fields unless a user enables it.
			TITleBlock.append("#define _PHDC_          // Needed for PHDC interface"
					+ eol + eol);
			TITleBlock.append("/* Define specializations for descriptor if not defined by i3e stack */"+eol);
			TITleBlock.append("#ifndef I3E_PORT_H"+eol);
			TITleBlock.append("    #define IPORT_IEEE10415         // weight scale" +eol);
			TITleBlock.append("    //#define IPORT_IEEE10408       // thermometer"+ eol);
			TITleBlock.append("    //#define IPORT_IEEE10407       // blood pressure"+ eol);
			TITleBlock.append("    //#define IPORT_IEEE10417       // glucometer"+ eol);
			TITleBlock.append("    //#define IPORT_IEEE10404       // pulse oximeter"+ eol +"#endif"+eol);
			
			TITleBlock.append("/**"+eol);
			TITleBlock.append("* Enables (uncommented)/disables (commented) usage of the INTERRPUT ENDPOINT"+eol);
			TITleBlock.append("*/"+eol);
			TITleBlock.append("//#define PHDC_USE_INT_ENDPOINT"+eol+eol);
		}

		if (rootTree.getNumMSC() != 0) {
			TITleBlock
					.append("#define _MSC_          // Needed for MSCinterface"
							+ eol);
			// CDROM_SUPPORT is written only inside the MSC branch, so the CD-ROM flag has no
			// effect on the header without an MSC.
			if (true == this.isUseCDRom()) {
				TITleBlock.append("#define CDROM_SUPPORT" + eol + eol);
			}
		}

		TITleBlock
				.append("//***********************************************************************************************"
						+ eol
						+ "// CONFIGURATION CONSTANTS"
						+ eol
						+ "//***********************************************************************************************"
						+ eol);
		TITleBlock
				.append("// These constants configure the API stack and help define the USB descriptors."
						+ eol);
		TITleBlock
				.append("// Refer to Sec. 6 of the MSP430 USB CDC API Programmer's Guide for descriptions of these constants."
						+ eol + eol);

		TITleBlock.append("// Configuration Constants that can change" + eol);
		TITleBlock.append("// #define that relates to Device Descriptor" + eol);

		

		// Non-composite mode writes a VID and PID pair for each class present in this object's
		// nonComps. Integer.toHexString gives no zero padding and the digits are upper-cased, so
		// VID 0x1234 becomes 0x1234 and PID 0x3fd becomes 0x3FD, three digits.
		if (isNotUseComposite()) {
			if (this.containsType(NonCompositeEntity.getCdcType())) {
				NonCompositeEntity nonCompCdc = this
						.getTypeEntity(NonCompositeEntity.getCdcType());
				TITleBlock.append("#define USB_VID_CDC               0x"
						+ Integer.toHexString(nonCompCdc.getVid()).toUpperCase()
						+ "        // Vendor ID (VID)" + eol);
				TITleBlock.append("#define USB_PID_CDC               0x"
						+ Integer.toHexString(nonCompCdc.getPid()).toUpperCase()
						+ "        // Product ID (PID)" + eol);
			}

			if (this.containsType(NonCompositeEntity.getHidType())) {
				NonCompositeEntity nonCompHid = this
						.getTypeEntity(NonCompositeEntity.getHidType());
				TITleBlock.append("#define USB_VID_HID               0x"
						+ Integer.toHexString(nonCompHid.getVid()).toUpperCase()
						+ "        // Vendor ID (VID)" + eol);
				TITleBlock.append("#define USB_PID_HID               0x"
						+ Integer.toHexString(nonCompHid.getPid()).toUpperCase()
						+ "        // Product ID (PID)" + eol);
			}

			if (this.containsType(NonCompositeEntity.getMscType())) {
				NonCompositeEntity nonCompMsc = this
						.getTypeEntity(NonCompositeEntity.getMscType());
				TITleBlock.append("#define USB_VID_MSC               0x"
						+ Integer.toHexString(nonCompMsc.getVid()).toUpperCase()
						+ "        // Vendor ID (VID)" + eol);
				TITleBlock.append("#define USB_PID_MSC               0x"
						+ Integer.toHexString(nonCompMsc.getPid()).toUpperCase()
						+ "        // Product ID (PID)" + eol);
			}

			if (this.containsType(NonCompositeEntity.getPhdcType())) {
				NonCompositeEntity nonCompPhdc = this
						.getTypeEntity(NonCompositeEntity.getPhdcType());
				TITleBlock.append("#define USB_VID_PHDC              0x"
						+ Integer.toHexString(nonCompPhdc.getVid()).toUpperCase()
						+ "        // Vendor ID (VID)" + eol);
				TITleBlock.append("#define USB_PID_PHDC              0x"
						+ Integer.toHexString(nonCompPhdc.getPid()).toUpperCase()
						+ "        // Product ID (PID)" + eol);
			}
		}

		// The device descriptor adds its own defines here; DESCRIPTOR_TOTAL_LENGTH follows after a
		// blank line.
		TITleBlock.append(deviceDescriptor.generateDotHOutput());
		TITleBlock.append(eol + eol);

        // Exactly one CDC with no other class writes a fixed 67; every other mix of classes uses
        // the formula in the else branch.
        if( (1==rootTree.getNumCDC()) && (rootTree.getNumHID() == 0) && (rootTree.getNumMSC() == 0) && (rootTree.getNumPHDC() == 0)) {
            TITleBlock.append("#define DESCRIPTOR_TOTAL_LENGTH            67            // wTotalLength, This is the sum of configuration descriptor length  + CDC descriptor length  + HID descriptor length" + eol);
        } else {
            // Sum of 66 per CDC, 32 per HID, 23 per MSC and 52 per PHDC, plus 9. Example one CDC
            // and one HID: 66 + 32 + 9 = 107; two MSC alone: 46 + 9 = 55.
            TITleBlock.append("#define DESCRIPTOR_TOTAL_LENGTH             " + (rootTree.getNumCDC()*66 + rootTree.getNumHID()*32 + rootTree.getNumMSC()*23 + rootTree.getNumPHDC()*52 + 9)
                    + "    // wTotalLength, This is the sum of configuration descriptor length  + CDC descriptor length  + HID descriptor length" + eol);
        }
		// Counts two interfaces per CDC, its comm and data interfaces. Example two CDC and one
		// HID: 2*2 + 1 = 5.
		TITleBlock.append("#define USB_NUM_INTERFACES                  "
				+ (2* rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC() + rootTree.getNumPHDC()) 
				+ "    // Number of implemented interfaces." + eol + eol);
	
		//Used in the USBIsrs for endpoint interrupts
		
		OutEPList.append("#define USB_OUTEP_INT_EN BIT0 ");//to generate EP interupt enable value for USBOEPIE register
		// Both masks start with BIT0, so endpoint 0 is always enabled; each slot below ORs in its
		// own bits.
		InEPList.append("#define USB_INEP_INT_EN BIT0 ");//to generate EP interupt enable value for USBIEPIE register
		//to generate interface,IN Ep and OutEP numbers for CDC/PHDC/HID/MSC class implemented
		for (int i = 0; i < 7; i++) {
			// Row 0 holds the class code of each of the seven slots (1 CDC, 2 HID, 3 MSC, 4 PHDC,
			// 0 empty) and row 1 the instance number, both set by allocateInterfaces. In composite
			// mode the slot number is the interface number; empty slots and CDC data slots write
			// nothing.
			switch (NavigationView.nCDCHIDList[0][i]) {
			case 1://CDC
				// Non-composite mode fixes every CDC's comm and data interfaces at 0 and 1, since
				// each class there is described by its own device and configuration descriptor.
				if(isNotUseComposite() ) {
					TITleBlock
							.append("#define CDC"
									+ NavigationView.nCDCHIDList[1][i]
									+ "_COMM_INTERFACE                "
									+ "0"
									+ "              // Comm interface number of CDC"
									+ NavigationView.nCDCHIDList[1][i] + eol);
					TITleBlock
							.append("#define CDC"
									+ NavigationView.nCDCHIDList[1][i]
									+ "_DATA_INTERFACE                "
									+ "1"
									+ "              // Data interface number of CDC"
									+ NavigationView.nCDCHIDList[1][i] + eol);
					// Advancing i here skips the CDC data slot, so both branches leave i at the
					// comm slot plus one; the address defines below use i - 1 for the instance
					// number and i for the endpoint arithmetic, and the for loop's own i++ then
					// moves past the data slot.
					i++;
				}
				else {
					// In composite mode the comm interface takes the slot number and the data
					// interface the next one.
					TITleBlock
							.append("#define CDC"
									+ NavigationView.nCDCHIDList[1][i]
									+ "_COMM_INTERFACE                "
									+ i
									+ "              // Comm interface number of CDC"
									+ NavigationView.nCDCHIDList[1][i] + eol);
					i++;
					TITleBlock
							.append("#define CDC"
									+ NavigationView.nCDCHIDList[1][i - 1]
									+ "_DATA_INTERFACE                "
									+ i
									+ "              // Data interface number of CDC"
									+ NavigationView.nCDCHIDList[1][i - 1]
									+ eol);
				}
				// i + 80 is added in decimal and written after 0x, which reads as the intended hex
				// address because i is at most 7. Example CDC in slot 0: i is 1, giving interrupt
				// 0x81, OUT 0x02 and IN 0x82.
				TITleBlock
						.append("#define CDC"
								+ NavigationView.nCDCHIDList[1][i - 1]
								+ "_INTEP_ADDR                    0x"
								+ (i + 80)
								+ "           // Interrupt Endpoint Address of CDC"
								+ NavigationView.nCDCHIDList[1][i - 1] + eol);
				TITleBlock
						.append("#define CDC"
								+ NavigationView.nCDCHIDList[1][i - 1]
								+ "_OUTEP_ADDR                    0x0"
								+ (i + 1)
								+ "           // Output Endpoint Address of CDC"
								+ NavigationView.nCDCHIDList[1][i - 1] + eol);
				// A CDC enables OUT endpoint i+1 and both IN endpoints i and i+1. Example slot 0:
				// the OUT mask gains BIT2, the IN mask BIT1 and BIT2.
				OutEPList.append("| BIT" + (i + 1) + " ");
				InEPList.append("| BIT" + i + " ");
				InEPList.append("| BIT" + (i + 1) + " ");
				TITleBlock
						.append("#define CDC"
								+ NavigationView.nCDCHIDList[1][i - 1]
								+ "_INEP_ADDR                     0x"
								+ (i + 81)
								+ "           // Input Endpoint Address of CDC"
								+ NavigationView.nCDCHIDList[1][i - 1] + eol);

				TITleBlock.append(eol);
				break;

			case 2://HID
				// A HID uses one slot; its report interface is 0 in non-composite mode and the
				// slot number otherwise.
				if(isNotUseComposite() ) {
					TITleBlock
							.append("#define HID"
									+ NavigationView.nCDCHIDList[1][i]
									+ "_REPORT_INTERFACE              "
									+ "0"
									+ "              // Report interface number of HID"
									+ NavigationView.nCDCHIDList[1][i] + eol);
				}
				else {
					TITleBlock
							.append("#define HID"
									+ NavigationView.nCDCHIDList[1][i]
									+ "_REPORT_INTERFACE              "
									+ i
									+ "              // Report interface number of HID"
									+ NavigationView.nCDCHIDList[1][i] + eol);
				}
				// A HID in slot s uses OUT 0x0(s+1) and IN 0x(s+81) and enables BIT(s+1) in both
				// masks. Example slot 2: OUT 0x03, IN 0x83 and BIT3.
				TITleBlock
						.append("#define HID"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_OUTEP_ADDR                    0x0"
								+ (i + 1)
								+ "           // Output Endpoint number of HID"
								+ NavigationView.nCDCHIDList[1][i] + eol);
				OutEPList.append("| BIT" + (i + 1) + " ");
				InEPList.append("| BIT" + (i + 1) + " ");
				TITleBlock
						.append("#define HID"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INEP_ADDR                     0x"
								+ (i + 81)
								+ "           // Input Endpoint number of HID"
								+ NavigationView.nCDCHIDList[1][i] + eol);

				TITleBlock.append(eol);
				break;

			case 3://MSC
				// MSC has no non-composite branch: its data interface is always the slot number.
				// Its addresses follow the HID pattern, so slot 0 gives OUT 0x01 and IN 0x81.
				TITleBlock
						.append("#define MSC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_DATA_INTERFACE                "
								+ i
								+ "              // Data interface number of MSC"
								+ NavigationView.nCDCHIDList[1][i] + eol);

				TITleBlock
						.append("#define MSC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_OUTEP_ADDR                    0x0"
								+ (i + 1)
								+ "           // Output Endpoint number of MSC"
								+ NavigationView.nCDCHIDList[1][i] + eol);
				OutEPList.append("| BIT" + (i + 1) + " ");
				InEPList.append("| BIT" + (i + 1) + " ");
				TITleBlock
						.append("#define MSC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INEP_ADDR                     0x"
								+ (i + 81)
								+ "           // Input Endpoint number of MSC"
								+ NavigationView.nCDCHIDList[1][i] + eol);

				TITleBlock.append(eol);
				break;
				
			// A PHDC occupies one slot but uses two endpoint numbers: slot + 1 for interrupt and
			// slot + 2 for bulk, each moved on by its instance number past the endpoints of the
			// PHDCs before it. For PHDC0 in slot 3: interrupt 0x84, OUT 0x05, IN 0x85; PHDC1 in
			// slot 4 then takes 0x86, 0x07 and 0x87.
			case 4://PHDC Interface
				if(isNotUseComposite() ) {
					TITleBlock
							.append("#define PHDC"
									+ NavigationView.nCDCHIDList[1][i]
									+ "_DATA_INTERFACE                "
									+ "0"
									+ "           // Data interface number of PHDC"
									+ NavigationView.nCDCHIDList[1][i] + eol);
				}
				else {
					TITleBlock
							.append("#define PHDC"
									+ NavigationView.nCDCHIDList[1][i]
									+ "_DATA_INTERFACE                "
									+ i
									+ "           // Data interface number of PHDC"
									+ NavigationView.nCDCHIDList[1][i] + eol);
				}	
				TITleBlock
						.append("#define PHDC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INTEP_ADDR                    0x"
								+ ((i + 80) + 1 + NavigationView.nCDCHIDList[1][i])
								+ "           // Interrupt Endpoint Address of PHDC"
								+ NavigationView.nCDCHIDList[1][i] + eol);
				TITleBlock
						.append("#define PHDC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_OUTEP_ADDR                    0x0"
								+ ((i +1) + 1 + NavigationView.nCDCHIDList[1][i])
								+ "           // Output Endpoint number of MSC"
								+ NavigationView.nCDCHIDList[1][i] + eol);
				// A PHDC enables OUT endpoint slot+2+instance and IN endpoints slot+1+instance and
				// slot+2+instance. With PHDC0 in slot 3 that is OUT BIT5 and IN BIT4 and BIT5.
				OutEPList.append("| BIT" + ((i +1) + 1 + NavigationView.nCDCHIDList[1][i]) + " ");
				InEPList.append("| BIT" + (i + 1 + NavigationView.nCDCHIDList[1][i]) + " ");
				InEPList.append("| BIT" + ((i +1) + 1 + NavigationView.nCDCHIDList[1][i]) + " ");
				TITleBlock
						.append("#define PHDC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INEP_ADDR                     0x"
								+ ((i +1) + 81 + NavigationView.nCDCHIDList[1][i])
								+ "           // Input Endpoint number of PHDC"
								+ NavigationView.nCDCHIDList[1][i] + eol);
				TITleBlock.append(eol);
				break;
				
			}
		}

		// Class counts come from the root tree; the descriptor group structs and the handle table
		// declaration are sized by these four defines.
		TITleBlock.append("#define CDC_NUM_INTERFACES                   "
				+ rootTree.getNumCDC()
				+ "           //  Total Number of CDCs implemented. should set to 0 if there are no CDCs implemented."
				+ eol);

		TITleBlock.append("#define HID_NUM_INTERFACES                   "
				+ rootTree.getNumHID()
				+ "           //  Total Number of HIDs implemented. should set to 0 if there are no HIDs implemented."
				+ eol);

		TITleBlock.append("#define MSC_NUM_INTERFACES                   "
				+ rootTree.getNumMSC()
				+ "           //  Total Number of MSCs implemented. should set to 0 if there are no MSCs implemented."
				+ eol);

		// PHDC
		TITleBlock.append("#define PHDC_NUM_INTERFACES                  "
				+ rootTree.getNumPHDC()
				+ "           //  Total Number of PHDCs implemented. should set to 0 if there are no PHDCs implemented."
				+ eol);
		
		
		//to generate Valid interface number for CDC/HID/MSC/PHDC class 
		int interfaceNumber = 0;
		// Interface numbers here count logical functions, not USB interfaces. A CDC advances
		// interfaceNumber once and skips its data slot, the same way as the loop above. For example,
		// slots MSC, CDC, (data), HID give MSC0 = 0, CDC0 = 1, HID0 = 2.
		TITleBlock
		.append("// Interface numbers for the implemented CDSs and HIDs, This is to use in the Application(main.c) and in the interupt file(UsbIsr.c)."
				+ eol);
		for (int i = 0; i < 7; i++) {
			switch (NavigationView.nCDCHIDList[0][i]) {
			case 1://CDC
				TITleBlock
						.append("#define CDC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INTFNUM                "
								+ interfaceNumber
								+ ""
								+ eol);
				interfaceNumber++;
				i++;
				break;

			case 2://HID
				TITleBlock
						.append("#define HID"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INTFNUM                "
								+ interfaceNumber				
								+ ""
								+ eol);
				interfaceNumber++;
				break;

			case 3://MSC
				TITleBlock
						.append("#define MSC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INTFNUM                "
								+ interfaceNumber					
								+ ""
								+ eol);
				interfaceNumber++;
				break;
				
			case 4://PHDC
				TITleBlock
						.append("#define PHDC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INTFNUM               "
								+ interfaceNumber						
								+ ""
								+ eol);
				interfaceNumber++;
				break;

			// Empty slots emit nothing but still advance interfaceNumber. Because allocateInterfaces
			// packs classes from slot 0 upward, such slots come after every class entry and do not
			// shift the numbers.
			default:
				interfaceNumber++;
				break;
			}
		}
		
		
		// MSC_MAX_LUN_NUMBER is the same device descriptor count that sizes the USBMSC_config LUN
		// block in descriptors.c.
		int maxLUN = getDeviceDescriptor().getMaxLun();
		TITleBlock.append("#define MSC_MAX_LUN_NUMBER                   "
				+ maxLUN + "           // Maximum number of LUNs supported"
				+ eol);

		TITleBlock.append(eol);

		// PUTWORD splits a 16-bit value into its low byte then its high byte, so PUTWORD(0x1234)
		// yields 0x34,0x12, the little-endian order USB descriptor fields use.
		TITleBlock.append("#define PUTWORD(x)      ((x)&0xFF),((x)>>8)" + eol);

		TITleBlock.append(eol);

		
		
		// Writes the collected masks. Example composite CDC in slot 0 and HID in slot 2:
		// USB_OUTEP_INT_EN BIT0 | BIT2 | BIT3 and USB_INEP_INT_EN BIT0 | BIT1 | BIT2 | BIT3, each
		// with a trailing space.
		TITleBlock.append(OutEPList+eol + InEPList + eol);//to generate Out EP numbers,InEP numbers for CDC/PHDC/HID/MSC class implemented and it is used in the interupt file(UsbIsr.c)


		// The MSP430 settings and configuration descriptor 0 add their own defines; later
		// configuration descriptors are not written.
		TITleBlock.append(msp430Config.generateDotHOutput() + eol);

		TITleBlock.append(this.getConfigurationDescriptor(0).generateDotHOutput());
		
		//CDC Bridge
		if ( this.hasOneBridge() ) {
			// The bridge defines use getCurrentlyBridged, the first bridged channel found, and the
			// three bridge numbers, all written after 0x as decimal digits.
			TITleBlock.append( "//CDC Bridge defines" +eol );
			//--- This demo supports only one bridge
			TITleBlock.append( "#define BRIDGE_CDC_PRESENT              0x1" +eol );

			TITleBlock.append( "#define BRIDGE_CDC_INTFNUM              0x" +this.getCurrentlyBridged() +eol );
			TITleBlock.append( "#define BRIDGE_UART_TO_USB_DMA_CHAN     0x" +this.uartUSBChannel +eol);
			TITleBlock.append( "#define BRIDGE_USB_TO_UART_DMA_CHAN     0x" +this.usbUartChannel +eol );
			TITleBlock.append( "#define BRIDGE_UART_USCI_NUM            0x" +this.usbUsciNumber +eol );
		}

		TITleBlock.append("//Configuration constants that can not change ( Fixed Values)" + eol);

		// Class codes that the handle table's dev_Class field receives through CDC_CLASS,
		// HID_CLASS, MSC_CLASS and PHDC_CLASS.
		TITleBlock.append("#define CDC_CLASS  2" + eol + "#define HID_CLASS  3" + eol
				+ "#define MSC_CLASS  4" + eol + "#define PHDC_CLASS 5"
				+ eol + eol);
		TITleBlock
				.append("    #define MAX_PACKET_SIZE   0x40              // Max size of the USB packets."
						+ eol + eol);
		TITleBlock
				.append("//***********************************************************************************************"
						+ eol
						+ "// DESCRIPTOR CONSTANTS"
						+ eol
						+ "//***********************************************************************************************"
						+ eol);
		TITleBlock.append("#define SIZEOF_DEVICE_DESCRIPTOR  0x12" + eol);
		// Four fixed strings plus one per class instance, with each CDC counted once. Example one
		// CDC and two HID: 4 + 1 + 2 = 7.
		int iStringDescriptorsSize = 4+rootTree.getNumCDC()+rootTree.getNumHID()+rootTree.getNumMSC()+rootTree.getNumPHDC();

		// This is to dynamically Allocate the String Descriptors for all
		// CDCs/HIDs/MSCs
		TITleBlock.append("#define MAX_STRING_DESCRIPTOR_INDEX " + iStringDescriptorsSize
				+ eol);

		// Report descriptor size of each HID interface
		for (int i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
			// One size define per HID of configuration descriptor 0, named by position, with the
			// same getReportDesc value that the report_desc_size table in descriptors.c holds.
			HidInterface HID = (HidInterface) this.getConfigurationDescriptor(0)
					.getInterfaceHID(i);
			TITleBlock.append("#define report_desc_size_HID" + i + " " + HID.getReportDesc()
					+ eol);
		}
		TITleBlock.append("//#define SIZEOF_REPORT_DESCRIPTOR  36" + eol);
		TITleBlock
				.append("//#define USBHID_REPORT_LENGTH      64  // length of whole HID report (including Report ID)"
						+ eol);
		

		// Index 3 is the serial string when the serial flag is set, which pushes the configuration
		// and first interface strings to 4 and 5; without it they are 3 and 4. This follows the
		// order in which generateDotCOutput assigns string indexes.
		if (this.deviceDescriptor.getISerialNumber()) { 
			TITleBlock.append("#define CONFIG_STRING_INDEX       4" + eol);
			TITleBlock.append("#define INTF_STRING_INDEX         5" + eol);
		} else {
			TITleBlock.append("#define CONFIG_STRING_INDEX       3" + eol);
			TITleBlock.append("#define INTF_STRING_INDEX         4" + eol);
		}

		TITleBlock.append("#define USB_CONFIG_VALUE          0x01" + eol);

		TITleBlock
				.append("//***********************************************************************************************"
						+ eol
						+ "// OUTWARD DECLARATIONS"
						+ eol
						+ "//***********************************************************************************************"
						+ eol + eol);
		
		
		// Counts each CDC once, unlike USB_NUM_INTERFACES above; it sizes the non-composite
		// pointer tables and drives the interface association test below.
		int iUSBInterfaces = rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC() + rootTree.getNumPHDC();
		if (isNotUseComposite()) {
			// Inside this branch isNotUseComposite is true, so the ternary always writes 1.
			TITleBlock
					.append("#define NON_COMPOSITE_MULTIPLE_INTERFACES        "
							+ (isNotUseComposite ? "1" : "0") + eol);
			TITleBlock
					.append("#define NONCOMP_NUM_USB_INTERFACES                        "
							+ iUSBInterfaces + eol);
			// Each *_INTERFACE_INDEX comes from the entry's getIndex; checkIndexes is what
			// verifies these run from 0 upward without gaps or repeats.
			if (this.containsType(NonCompositeEntity.getCdcType())) {
				NonCompositeEntity ent = this
						.getTypeEntity(NonCompositeEntity.getCdcType());
				TITleBlock
						.append("#define CDC_INTERFACE_INDEX                   "
								+ ent.getIndex() + eol);
			}
			if (this.containsType(NonCompositeEntity.getHidType())) {
				NonCompositeEntity ent = this
						.getTypeEntity(NonCompositeEntity.getHidType());
				TITleBlock
						.append("#define HID_INTERFACE_INDEX                   "
								+ ent.getIndex() + eol);
			}
			if (this.containsType(NonCompositeEntity.getMscType())) {
				NonCompositeEntity ent = this
						.getTypeEntity(NonCompositeEntity.getMscType());
				TITleBlock
						.append("#define MSC_INTERFACE_INDEX                   "
								+ ent.getIndex() + eol);
			}
			if (this.containsType(NonCompositeEntity.getPhdcType())) {
				NonCompositeEntity ent = this
						.getTypeEntity(NonCompositeEntity.getPhdcType());
				TITleBlock
						.append("#define PHDC_INTERFACE_INDEX                   "
								+ ent.getIndex() + eol);
			}
		}
		
		// EDB keeps the low three address bits and subtracts one, so EDB(0x82) is 1 and EDB(0x01)
		// is 0; the EDB indexes in the handle table of descriptors.c follow the same rule.
		TITleBlock.append("//Calculates the endpoint descriptor block number from given address"
				+ eol + "#define EDB(addr) ((addr&0x07)-1)" + eol + eol);
		TITleBlock.append("/* Structure for generic part of configuration descriptor */"
				+ eol);
		// The generic part of a configuration descriptor, nine one-byte fields; C keeps struct
		// members in declaration order, so the order of these appends is the byte order of that
		// part.
		TITleBlock.append("struct abromConfigurationDescriptorGenric" + eol);
		TITleBlock.append("{" + eol
				+ "    uint8_t sizeof_config_descriptor;            // bLength"
				+ eol
				+ "     uint8_t desc_type_config;                    // bDescriptorType: 2"
				+ eol
				+ "    uint8_t sizeof_configuration_descriptor1;    // wTotalLength"
				+ eol + "    uint8_t sizeof_configuration_descriptor2;" + eol
				+ "    uint8_t usb_num_configurations;              // bNumInterfaces"
				+ eol
				+ "    uint8_t bconfigurationvalue;                 // bConfigurationValue"
				+ eol
				+ "    uint8_t  config_string_index;                // iConfiguration Description offset"
				+ eol
				+ "     uint8_t mattributes;                         // bmAttributes, bus power, remote wakeup"
				+ eol
				+ "    uint8_t usb_max_power;                       // Max. Power Consumption at 2mA unit"
				+ eol + "};" + eol + eol);
		TITleBlock.append("/************************************************CDC Descriptor**************************/"
				+ eol + "struct abromConfigurationDescriptorCdc" + eol + "{");

		// The interface association fields are added only when there is more than one function,
		// counting each CDC once, and at least one CDC or PHDC exists. Example one CDC alone:
		// count 1, so no association fields; one CDC and one HID: count 2, so they are added.
		if ((iUSBInterfaces > 1) && ((rootTree.getNumCDC() >= 1) || (rootTree.getNumPHDC() >= 1))) {
			TITleBlock.append(eol);
			TITleBlock.append("//Interface Association Descriptor" + eol);
			TITleBlock
					.append("    uint8_t bLength;                             // Size of this Descriptor in Bytes"
							+ eol);
			TITleBlock
					.append("    uint8_t bDescriptorType;                     // Descriptor Type (=11)"
							+ eol);
			TITleBlock
					.append("    uint8_t bFirstInterface;                     // Interface number of the first one associated with this function"
							+ eol);
			TITleBlock
					.append("    uint8_t bInterfaceCount;                     // Numver of contiguous interface associated with this function"
							+ eol);
			TITleBlock
					.append("    uint8_t bFunctionClass;                      // The class triad of this interface,"
							+ eol);
			TITleBlock
					.append("    uint8_t bFunctionSubClass;                   // usually same as the triad of the first interface"
							+ eol);
			TITleBlock
					.append("    uint8_t bFunctionProcotol;"
							+ eol);
			TITleBlock
					.append("    uint8_t iInterface;                          // Index of String Desc for this function"
							+ eol);
		}
		else
			TITleBlock.append(eol);

		// Fields of the CDC comm interface, its header, call management, ACM and union functional
		// descriptors, the interrupt endpoint, the data interface and the two bulk endpoints, all
		// single bytes in declaration order.
		TITleBlock.append("// interface descriptor (9 bytes)" + eol);
		TITleBlock
				.append("    uint8_t blength_intf;                          // blength: interface descriptor size"
						+ eol);
		TITleBlock
				.append("    uint8_t desc_type_interface;                  // bdescriptortype: interface"
						+ eol);
		TITleBlock
				.append("    uint8_t interface_number_cdc;                // binterfacenumber"
						+ eol);
		TITleBlock.append("    uint8_t balternatesetting;                   // balternatesetting: alternate setting"
				+ eol);
		TITleBlock
				.append("    uint8_t bnumendpoints;                       // bnumendpoints: three endpoints used"
						+ eol);
		TITleBlock
				.append("    uint8_t binterfaceclass;                     // binterfaceclass: communication interface class"
						+ eol);
		TITleBlock.append("    uint8_t binterfacesubclass;                  // binterfacesubclass: abstract control model"
				+ eol);
		TITleBlock.append("    uint8_t binterfaceprotocol;                  // binterfaceprotocol: common at commands "
				+ eol);
		TITleBlock.append("    uint8_t intf_string_index;                      // interface:"
				+ eol);

		TITleBlock.append("//header functional descriptor" + eol);
		TITleBlock
				.append("    uint8_t blength_header;                      // blength: endpoint descriptor size"
						+ eol);
		TITleBlock
				.append("    uint8_t bdescriptortype_header;              // bdescriptortype: cs_interface"
						+ eol);
		TITleBlock.append("    uint8_t bdescriptorsubtype_header;              // bdescriptorsubtype: header func desc"
				+ eol);
		TITleBlock.append("    uint8_t bcdcdc1;" + eol);
		TITleBlock.append("    uint8_t bcdcdc2;                              // bcdcdc: spec release number"
				+ eol + eol);

		TITleBlock.append("//call managment functional descriptor" + eol);
		TITleBlock.append("    uint8_t bfunctionlength;                      // bfunctionlength"
				+ eol);
		TITleBlock
				.append("    uint8_t bdescriptortype_c;                      // bdescriptortype: cs_interface"
						+ eol);
		TITleBlock.append("    uint8_t bdescriptorsubtype_c;                  // bdescriptorsubtype: call management func desc"
				+ eol);
		TITleBlock
				.append("    uint8_t bmcapabilities;                      // bmcapabilities: d0+d1"
						+ eol);
		TITleBlock
				.append("    uint8_t intf_number_cdc;                     // bdatainterface: 0"
						+ eol + eol);

		TITleBlock.append("//acm functional descriptor" + eol);
		TITleBlock.append("    uint8_t bfunctionlength_acm;                  // bfunctionlength"
				+ eol);
		TITleBlock
				.append("    uint8_t bdescriptortype_acm;                  // bdescriptortype: cs_interface"
						+ eol);
		TITleBlock.append("    uint8_t bdescriptorsubtype_acm;              // bdescriptorsubtype: abstract control management desc"
				+ eol);
		TITleBlock
				.append("    uint8_t bmcapabilities_acm;                  // bmcapabilities"
						+ eol + eol);

		TITleBlock.append("// Union Functional Descriptor" + eol);
		TITleBlock
				.append("    uint8_t bLength_ufd;                         // Size, in bytes"
						+ eol);
		TITleBlock
				.append("    uint8_t bdescriptortype_ufd;                 // bDescriptorType: CS_INTERFACE"
						+ eol);
		TITleBlock
				.append("    uint8_t bdescriptorsubtype_ufd;              // bDescriptorSubtype: Union Functional Desc"
						+ eol);
		TITleBlock
				.append("    uint8_t bmasterinterface_ufd;                // bMasterInterface -- the controlling intf for the union"
						+ eol);
		TITleBlock
				.append("    uint8_t bslaveinterface_ufd;                 // bSlaveInterface -- the controlled intf for the union"
						+ eol + eol);

		TITleBlock.append("//Interrupt end point related fields" + eol);
		TITleBlock
				.append("    uint8_t sizeof_epintep_descriptor;           // blength: endpoint descriptor size"
						+ eol);
		TITleBlock
				.append("    uint8_t desc_type_epintep;                      // bdescriptortype: endpoint"
						+ eol);
		TITleBlock
				.append("    uint8_t cdc_intep_addr;                      // bendpointaddress: (in2)"
						+ eol);
		TITleBlock
				.append("    uint8_t epintep_desc_attr_type_int;          // bmattributes: interrupt"
						+ eol);
		TITleBlock.append("    uint8_t epintep_wmaxpacketsize1;" + eol);
		TITleBlock.append("    uint8_t epintep_wmaxpacketsize;                 // wmaxpacketsize, 64 bytes"
				+ eol);
		TITleBlock
				.append("    uint8_t epintep_binterval;                   // binterval"
						+ eol + eol);

		TITleBlock.append("// Data interface descriptor (9 bytes)" + eol);
		TITleBlock
				.append("    uint8_t blength_slaveintf;                      // blength: interface descriptor size"
						+ eol);
		TITleBlock
				.append("    uint8_t desc_type_slaveinterface;              // bdescriptortype: interface"
						+ eol);
		TITleBlock
				.append("    uint8_t interface_number_slavecdc;           // binterfacenumber"
						+ eol);
		TITleBlock
				.append("    uint8_t balternatesetting_slave;             // balternatesetting: alternate setting"
						+ eol);
		TITleBlock.append("    uint8_t bnumendpoints_slave;                 // bnumendpoints: three endpoints used"
				+ eol);
		TITleBlock
				.append("    uint8_t binterfaceclass_slave;               // binterfaceclass: data interface class"
						+ eol);
		TITleBlock.append("    uint8_t binterfacesubclass_slave;            // binterfacesubclass: abstract control model"
				+ eol);
		TITleBlock
				.append("    uint8_t binterfaceprotocol_slave;            // binterfaceprotocol: common at commands"
						+ eol);
		TITleBlock.append("    uint8_t intf_string_index_slave;              // interface:"
				+ eol + eol);

		TITleBlock.append("// Bulk out end point related fields" + eol);
		TITleBlock.append("    uint8_t sizeof_outep_descriptor;             // blength: endpoint descriptor size"
				+ eol);
		TITleBlock
				.append("    uint8_t desc_type_outep;                      // bdescriptortype: endpoint"
						+ eol);
		TITleBlock
				.append("    uint8_t cdc_outep_addr;                      // bendpointaddress: (out3)"
						+ eol);
		TITleBlock
				.append("    uint8_t outep_desc_attr_type_bulk;              // bmattributes: bulk"
						+ eol);
		TITleBlock.append("    uint8_t outep_wmaxpacketsize1;" + eol);
		TITleBlock.append("    uint8_t outep_wmaxpacketsize2;               // wmaxpacketsize, 64 bytes"
				+ eol);
		TITleBlock.append("    uint8_t outep_binterval;                       // binterval: ignored for bulk transfer"
				+ eol + eol);

		TITleBlock.append("// Bulk in related fields" + eol);
		TITleBlock
				.append("    uint8_t sizeof_inep_descriptor;              // blength: endpoint descriptor size"
						+ eol);
		TITleBlock
				.append("    uint8_t desc_type_inep;                      // bdescriptortype: endpoint"
						+ eol);
		TITleBlock
				.append("    uint8_t cdc_inep_addr;                          // bendpointaddress: (in3)"
						+ eol);
		TITleBlock
				.append("    uint8_t inep_desc_attr_type_bulk;              // bmattributes: bulk"
						+ eol);
		TITleBlock.append("    uint8_t inep_wmaxpacketsize1;" + eol);
		TITleBlock.append("    uint8_t inep_wmaxpacketsize2;                // wmaxpacketsize, 64 bytes"
				+ eol);
		TITleBlock
				.append("    uint8_t inep_binterval;                      // binterval: ignored for bulk transfer"
						+ eol);
		TITleBlock.append("}    ;" + eol + eol);

		// The HID struct type is written even when no HID exists; the composite group struct
		// includes a HID array only under #ifdef _HID_.
		TITleBlock.append("/**************************************HID descriptor structure *************************/"
				+ eol + "struct abromConfigurationDescriptorHid" + eol + "{" + eol);

		TITleBlock.append("//INTERFACE DESCRIPTOR (9 bytes)" + eol);
		TITleBlock.append("    uint8_t sizeof_interface_descriptor;        // Desc Length"
				+ eol);
		TITleBlock
				.append("    uint8_t desc_type_interface;                // DescriptorType"
						+ eol);
		TITleBlock
				.append("    uint8_t interface_number_hid;               // Interface number"
						+ eol);
		TITleBlock
				.append("    uint8_t balternatesetting;                  // Any alternate settings if supported"
						+ eol);
		TITleBlock
				.append("    uint8_t bnumendpoints;                      // Number of end points required"
						+ eol);
		TITleBlock
				.append("    uint8_t binterfaceclass;                    // Class ID"
						+ eol);
		TITleBlock.append("    uint8_t binterfacesubclass;                 // Sub class ID"
				+ eol);
		TITleBlock.append("    uint8_t binterfaceprotocol;                 // Protocol"
				+ eol);
		TITleBlock
				.append("    uint8_t intf_string_index;                  // String Index"
						+ eol + eol);

		TITleBlock.append("//hid descriptor (9 bytes)" + eol);
		TITleBlock.append("    uint8_t blength_hid_descriptor;             // HID Desc length"
				+ eol);
		TITleBlock.append("    uint8_t hid_descriptor_type;                // HID Desc Type"
				+ eol);
		TITleBlock.append("    uint8_t hidrevno1;                          // Rev no "
				+ eol);
		TITleBlock.append("    uint8_t hidrevno2;                          // Rev no - 2nd part"
				+ eol);
		TITleBlock.append("    uint8_t tcountry;                              // Country code "
				+ eol);
		TITleBlock
				.append("    uint8_t numhidclasses;                      // Number of HID classes to follow    "
						+ eol);
		TITleBlock.append("    uint8_t report_descriptor_type;             // Report desc type "
				+ eol);
		TITleBlock.append("    uint8_t tlength;                            // Total length of report descriptor"
				+ eol);
		TITleBlock.append("    uint8_t size_rep_desc;" + eol + eol);

		TITleBlock.append("//input end point descriptor (7 bytes)" + eol);
		TITleBlock.append("    uint8_t size_inp_endpoint_descriptor;       // End point desc size"
				+ eol);
		TITleBlock
				.append("    uint8_t desc_type_inp_endpoint;             // Desc type"
						+ eol);
		TITleBlock
				.append("    uint8_t hid_inep_addr;                      // Input end point address"
						+ eol);
		TITleBlock
				.append("    uint8_t ep_desc_attr_type_inp_int;          // Type of end point"
						+ eol);
		TITleBlock
				.append("    uint8_t  inp_wmaxpacketsize1;               // Max packet size"
						+ eol);
		TITleBlock.append("    uint8_t  inp_wmaxpacketsize2;" + eol);
		TITleBlock.append("    uint8_t inp_binterval;                      // bInterval in ms"
				+ eol + eol);

		TITleBlock.append(" // Output end point descriptor; (7 bytes)" + eol);
		TITleBlock
				.append("    uint8_t size_out_endpoint_descriptor;       // Output endpoint desc size"
						+ eol);
		TITleBlock
				.append("    uint8_t desc_type_out_endpoint;             // Desc type"
						+ eol);
		TITleBlock
				.append("    uint8_t hid_outep_addr;                     // Output end point address"
						+ eol);
		TITleBlock
				.append("    uint8_t ep_desc_attr_type_out_int;          // End point type"
						+ eol);
		TITleBlock.append("    uint8_t out_wmaxpacketsize1;                // Max packet size"
				+ eol);
		TITleBlock.append("    uint8_t out_wmaxpacketsize2;" + eol);
		TITleBlock.append("    uint8_t out_binterval;                      // bInterval in ms"
				+ eol);
		TITleBlock.append("};" + eol + eol);

		// The MSC struct type is written unconditionally as well: one interface descriptor and two
		// endpoint descriptors.
		TITleBlock.append("/**************************************MSC descriptor structure *************************/"
				+ eol + "struct abromConfigurationDescriptorMsc" + eol + "{" + eol);

		TITleBlock.append("// INTERFACE DESCRIPTOR (9 bytes)" + eol);
		TITleBlock
				.append("    uint8_t sizeof_interface_descriptor;         // Desc Length"
						+ eol);
		TITleBlock
				.append("    uint8_t desc_type_interface;                 // DescriptorType"
						+ eol);
		TITleBlock
				.append("    uint8_t interface_number_hid;                // Interface number"
						+ eol);
		TITleBlock.append("    uint8_t balternatesetting;                   // Any alternate settings if supported"
				+ eol);
		TITleBlock
				.append("    uint8_t bnumendpoints;                       // Number of end points required"
						+ eol);
		TITleBlock
				.append("    uint8_t binterfaceclass;                     // Class ID"
						+ eol);
		TITleBlock.append("    uint8_t binterfacesubclass;                  // Sub class ID"
				+ eol);
		TITleBlock.append("    uint8_t binterfaceprotocol;                  // Protocol"
				+ eol);
		TITleBlock
				.append("    uint8_t intf_string_index;                   // String Index"
						+ eol + eol);

		TITleBlock.append("// input end point descriptor (7 bytes)" + eol);
		TITleBlock
				.append("    uint8_t size_inp_endpoint_descriptor;        // End point desc size"
						+ eol);
		TITleBlock
				.append("    uint8_t desc_type_inp_endpoint;              // Desc type"
						+ eol);
		TITleBlock
				.append("    uint8_t hid_inep_addr;                       // Input end point address"
						+ eol);
		TITleBlock
				.append("    uint8_t ep_desc_attr_type_inp_int;           // Type of end point"
						+ eol);
		TITleBlock
				.append("    uint8_t  inp_wmaxpacketsize1;                // Max packet size"
						+ eol);
		TITleBlock.append("    uint8_t  inp_wmaxpacketsize2;" + eol);
		TITleBlock
				.append("    uint8_t inp_binterval;                       // bInterval in ms"
						+ eol + eol);

		TITleBlock.append("// Output end point descriptor; (7 bytes)" + eol);
		TITleBlock
				.append("    uint8_t size_out_endpoint_descriptor;        // Output endpoint desc size"
						+ eol);
		TITleBlock
				.append("    uint8_t desc_type_out_endpoint;              // Desc type"
						+ eol);
		TITleBlock
				.append("    uint8_t hid_outep_addr;                      // Output end point address"
						+ eol);
		TITleBlock
				.append("    uint8_t ep_desc_attr_type_out_int;           // End point type"
						+ eol);
		TITleBlock
				.append("    uint8_t out_wmaxpacketsize1;                 // Max packet size"
						+ eol);
		TITleBlock.append("    uint8_t out_wmaxpacketsize2;" + eol);
		TITleBlock
				.append("    uint8_t out_binterval;                       // bInterval in ms"
						+ eol);
		TITleBlock.append("};" + eol + eol);

		
		// PHDC
		if (rootTree.getNumPHDC() > 0 ) {
			// Written only with PHDC. The interrupt endpoint and its QoS fields sit inside #ifdef
			// PHDC_USE_INT_ENDPOINT, which the header writes commented out, so by default the
			// struct leaves them out.
			TITleBlock.append("struct abromConfigurationDescriptorPhdc" +eol +"{" +eol);

			TITleBlock.append("    uint8_t bLength;" +eol);
			TITleBlock.append("    uint8_t bDescriptorType;" +eol);
			TITleBlock.append("    uint8_t bInterfaceNumber;" +eol);
			TITleBlock.append("    uint8_t bAlternateSetting;"+eol);
			TITleBlock.append("    uint8_t bNumEndpoints;"+eol);
			TITleBlock.append("    uint8_t bInterfaceClass;"+eol);
			TITleBlock.append("    uint8_t bInterfaceSubClass;"+eol);
			TITleBlock.append("    uint8_t bInterfaceProtocol;"+eol);
			TITleBlock.append("    uint8_t iInterface;"+eol +eol);	
			
			TITleBlock.append("    //PHDC Class Function descriptor" +eol);
			TITleBlock.append("    uint8_t bLength_Class;"+eol);
			TITleBlock.append("    uint8_t bDescriptorType_Class;"+eol);
			TITleBlock.append("    uint8_t bPHDCDataCode;"+eol);
			TITleBlock.append("    uint8_t bmCapability;"+eol+eol);
			
			TITleBlock.append("    //PHDC Function Extension descriptor" +eol);
			TITleBlock.append("    uint8_t bLength_Ext;"+eol);
			TITleBlock.append("    uint8_t bDescriptorType_Ext;"+eol);
			TITleBlock.append("    uint8_t bReserved;"+eol);
			TITleBlock.append("    uint8_t bNumDevSpecs;"+eol);
			TITleBlock.append("    uint8_t bDevSpecializationsL;"+eol);
			TITleBlock.append("    uint8_t bDevSpecializationsH;"+eol+eol);
			
			TITleBlock.append("    #ifdef PHDC_USE_INT_ENDPOINT"+eol);
			TITleBlock.append("    // ENDPOINT #1 INPUT DESCRIPTOR, (7 bytes)"+eol);
			TITleBlock.append("    uint8_t bLength_Intp;"+eol);
			TITleBlock.append("    uint8_t bDescriptorType_intp;"+eol);
			TITleBlock.append("    uint8_t bEndpointAddress_intp;"+eol);
			TITleBlock.append("    uint8_t bmAttributes_intp;"+eol);
			TITleBlock.append("    uint8_t bMaxPacketSize_intpL;"+eol);
			TITleBlock.append("    uint8_t bMaxPacketSize_intpH;"+eol);
			TITleBlock.append("    uint8_t bInterval_intp;"+eol+eol);

			TITleBlock.append("    //PHDC QoS"+ eol);
			TITleBlock.append("    uint8_t bLength_QoS;"+ eol);
			TITleBlock.append("    uint8_t bDescriptorType_QoS;"+ eol);
			TITleBlock.append("    uint8_t bQoSEncodingVersion;"+ eol);
			TITleBlock.append("    uint8_t bmLatencyReliability;"+ eol);		
			TITleBlock.append("    #endif"+eol+eol);

			TITleBlock.append("    // ENDPOINT #2 OUTPUT DESCRIPTOR, (7 bytes)" +eol);
			TITleBlock.append("    uint8_t bLength_Out;" +eol);
			TITleBlock.append("    uint8_t bDescriptorType_Out;" +eol);
			TITleBlock.append("    uint8_t bEndpointAddress_Out;" +eol);
			TITleBlock.append("    uint8_t bmAttributes_Out;" +eol);
			TITleBlock.append("    uint8_t bMaxPacketSize_OutL;" +eol);
			TITleBlock.append("    uint8_t bMaxPacketSize_OutH;" +eol);
			TITleBlock.append("    uint8_t bInterval_Out;" +eol+eol);

			TITleBlock.append("    // PHDC QoS" +eol);
			TITleBlock.append("    uint8_t bLength_QoSout;" +eol);
			TITleBlock.append("    uint8_t bDescriptorType_QoSout;" +eol);
			TITleBlock.append("    uint8_t bQoSEncodingVersion_QoSout;" +eol);
			TITleBlock.append("    uint8_t bmLatencyReliability_QoSout;" +eol+eol);

			TITleBlock.append("    // PHDC Meta Data" +eol);
			TITleBlock.append("    uint8_t bLength_Metaout;" +eol);
			TITleBlock.append("    uint8_t bDescriptorType_Metaout;" +eol);
			TITleBlock.append("    uint8_t bOpaqueData_Metaout;" +eol); 
			TITleBlock.append("    uint8_t bOpaqueData1_Metaout;" +eol+eol);

			TITleBlock.append("    // ENDPOINT #3 INPUT DESCRIPTOR, (7 bytes)" +eol);
			TITleBlock.append("    uint8_t bLength_In;" +eol);
			TITleBlock.append("    uint8_t bDescriptorType_In;" +eol);
			TITleBlock.append("    uint8_t bEndpointAddress_In;" +eol);
			TITleBlock.append("    uint8_t bmAttributes_In;" +eol);
			TITleBlock.append("    uint8_t bMaxPacketSize_InL;" +eol);
			TITleBlock.append("    uint8_t bMaxPacketSize_InH;" +eol);
			TITleBlock.append("    uint8_t bInterval_In;"+eol+eol);

			TITleBlock.append("    // PHDC QoS"+eol);
			TITleBlock.append("    uint8_t bLength_QoSin;"+eol);
			TITleBlock.append("    uint8_t bDescriptorType_QoSin;"+eol);
			TITleBlock.append("    uint8_t bQoSEncodingVersion_QoSin;"+eol);
			TITleBlock.append("    uint8_t bmLatencyReliability_QoSin;"+eol+eol);

			TITleBlock.append("    //PHDC Meta Data" +eol);
			TITleBlock.append("    uint8_t bLength_Metain;" +eol);
			TITleBlock.append("    uint8_t bDescriptorType_Metain;" +eol);
			TITleBlock.append("    uint8_t bOpaqueData1_Metain1;" +eol);
			TITleBlock.append("    uint8_t bOpaqueData2_Metain2;" +eol);
			TITleBlock.append("    uint8_t bOpaqueData3_Metain3;" +eol);
			TITleBlock.append("    uint8_t bOpaqueData4_Metain4;" +eol);
			TITleBlock.append("    uint8_t bOpaqueData5_Metain5;" +eol);
			TITleBlock.append("};" +eol+eol);
		}

		// Per-class group structs for non-composite mode, one for each type present in the master
		// that Activator serves; each pairs a generic configuration part with an array of that
		// class's descriptors sized by its *_NUM_INTERFACES define.
		if( true == isNotUseComposite )
		{
			Master master = Activator.getMasterDescriptors();

			//--- Enum structures

			//--- CDC
			if( true == master.containsType( NonCompositeEntity.getCdcType() ))
			{
				TITleBlock.append("struct  abromConfigurationDescriptorGroupCDC" +eol+"{" + eol );
				TITleBlock.append("/* Generic part of config descriptor */" + eol );
				TITleBlock.append("const struct abromConfigurationDescriptorGenric abromConfigurationDescriptorGenricCDC;" +eol);
				TITleBlock.append("const struct abromConfigurationDescriptorCdc stCdc[CDC_NUM_INTERFACES];" +eol);
				TITleBlock.append("};"+eol+eol);
			}
			//--- HID
			if( true == master.containsType( NonCompositeEntity.getHidType() ))
			{
				TITleBlock.append("struct  abromConfigurationDescriptorGroupHID" +eol+"{" + eol );
				TITleBlock.append("/* Generic part of config descriptor */" + eol );
				TITleBlock.append("const struct abromConfigurationDescriptorGenric abromConfigurationDescriptorGenricHID;" +eol);
				TITleBlock.append("const struct abromConfigurationDescriptorHid stHid[HID_NUM_INTERFACES];" +eol);
				TITleBlock.append("};"+eol+eol);
			}
			//--- PHDC
			if( true == master.containsType( NonCompositeEntity.getPhdcType() ))
			{
				TITleBlock.append("struct  abromConfigurationDescriptorGroupPHDC" +eol+"{" + eol );
				TITleBlock.append("/* Generic part of config descriptor */" + eol );
				TITleBlock.append("const struct abromConfigurationDescriptorGenric abromConfigurationDescriptorGenricPHDC;" +eol);
				TITleBlock.append("const struct abromConfigurationDescriptorPhdc stPhdc[PHDC_NUM_INTERFACES];" +eol);
				TITleBlock.append("};"+eol+eol);
			}
			//--- MSC
			if( true == master.containsType( NonCompositeEntity.getMscType() ))
			{
				TITleBlock.append("struct  abromConfigurationDescriptorGroupMSC" +eol+"{" + eol );
				TITleBlock.append("/* Generic part of config descriptor */" + eol );
				TITleBlock.append("const struct abromConfigurationDescriptorGenric abromConfigurationDescriptorGenricMSC;" +eol);
				TITleBlock.append("const struct abromConfigurationDescriptorMsc stMsc[MSC_NUM_INTERFACES];" +eol);
				TITleBlock.append("};"+eol+eol);
			}
		}


		// The composite group struct is always written, with each class array compiled in only
		// when that class's switch is defined earlier in the header.
		TITleBlock
				.append("/* Global structure having Generic,CDC,HID, MSC structures */"
						+ eol + "struct  abromConfigurationDescriptorGroup" + eol + "{" + eol);

		TITleBlock.append("    /* Generic part of config descriptor */" + eol);
		TITleBlock.append("    const struct abromConfigurationDescriptorGenric abromConfigurationDescriptorGenric;" + eol);
		TITleBlock.append("#ifdef _MSC_" + eol);
		TITleBlock.append("    /* MSC descriptor structure */" + eol);
		TITleBlock.append("    const struct abromConfigurationDescriptorMsc stMsc[MSC_NUM_INTERFACES];" + eol);
		TITleBlock.append("#endif" + eol);
		TITleBlock.append("#ifdef _CDC_ " + eol);
		TITleBlock.append("    /* CDC descriptor structure */" + eol);
		TITleBlock.append("    const struct abromConfigurationDescriptorCdc stCdc[CDC_NUM_INTERFACES];" + eol);
		TITleBlock.append("#endif" + eol);
		TITleBlock.append("#ifdef _HID_" + eol);
		TITleBlock.append("    /* HID descriptor structure */" + eol);
		TITleBlock.append("    const struct abromConfigurationDescriptorHid stHid[HID_NUM_INTERFACES];" + eol);
		TITleBlock.append("#endif" + eol);
		TITleBlock.append("#ifdef _PHDC_" +eol);
		TITleBlock.append("/* PDC descriptor structure */" +eol);
		TITleBlock.append("    const struct abromConfigurationDescriptorPhdc stPhdc[PHDC_NUM_INTERFACES];" +eol);
		TITleBlock.append("#endif" +eol);

		// Externs for the descriptor group, device descriptor and string table that descriptors.c
		// defines.
		TITleBlock
				.append("};"
						+ eol
						+ eol
						+ "extern const struct  abromConfigurationDescriptorGroup abromConfigurationDescriptorGroup;"
						+ eol);
		TITleBlock.append("extern uint8_t const abromDeviceDescriptor[SIZEOF_DEVICE_DESCRIPTOR];" + eol);
		TITleBlock.append("extern uint8_t const abromStringDescriptor[];" + eol);
		TITleBlock.append("//extern uint8_t const abromReportDescriptor[SIZEOF_REPORT_DESCRIPTOR];" + eol + eol);

		// Field order must match the initializers of the stUsbHandle table in descriptors.c: IN
		// address, OUT address, EDB index, class, then interrupt, OUT and IN X/Y buffer addresses.
		TITleBlock
				.append("/* Handle Structure - Will be populated in descriptors.c based on number of CDC,HID interfaces */"
						+ eol + "struct tUsbHandle" + eol + "{" + eol);
		TITleBlock.append("    uint8_t ep_In_Addr;               // Input EP Addr " + eol);
		TITleBlock.append("    uint8_t ep_Out_Addr;              // Output EP Addr " + eol);
		TITleBlock.append("    uint8_t edb_Index;                // The EDB index " + eol);
		TITleBlock.append("    uint8_t dev_Class;                // Device Class- 2 for CDC, 3 for HID " + eol);
		TITleBlock.append("    uint16_t intepEP_X_Buffer;         // Interupt X Buffer Addr "
				+ eol);
		TITleBlock.append("    uint16_t intepEP_Y_Buffer;         // Interupt Y Buffer Addr "
				+ eol);
		TITleBlock.append("    uint16_t oep_X_Buffer;             // Output X buffer Addr "
				+ eol);
		TITleBlock.append("    uint16_t oep_Y_Buffer;             // Output Y buffer Addr " + eol);
		TITleBlock.append("    uint16_t iep_X_Buffer;             // Input X Buffer Addr " + eol);
		TITleBlock.append("    uint16_t iep_Y_Buffer;             // Input  Y Buffer Addr " + eol);
		TITleBlock.append("};" + eol + eol);
		// The extern's size is the sum of the four class counts, the same number of entries that
		// the handle loops in descriptors.c write.
		TITleBlock.append("extern const struct tUsbHandle stUsbHandle[CDC_NUM_INTERFACES + HID_NUM_INTERFACES + MSC_NUM_INTERFACES + PHDC_NUM_INTERFACES]; "
				+ eol);
		TITleBlock.append("extern const tDEVICE_REQUEST_COMPARE tUsbRequestList[];"+ eol + eol);
		
		// Closes the extern "C" block and the include guard opened near the top.
		TITleBlock.append("#ifdef __cplusplus" + eol + "}" + eol + "#endif"
				+ eol + eol + "#endif" + eol + eol);
		TITleBlock
				.append("/*------------------------ Nothing Below This Line --------------------------*/"
						+ eol + eol);

		return TITleBlock.toString();
	}

	/**
	 * Lays the root tree's class counts out in the seven-slot table NavigationView.nCDCHIDList,
	 * packed from slot 0 upward: MSC first, then CDC taking two slots each, then HID, then PHDC,
	 * and mirrors each class code into the tree with setValue. Example one MSC, two CDC and one
	 * HID: slot 0 MSC0, slot 1 CDC0, slot 3 CDC1, slot 5 HID0, with slots 2, 4 and 6 left 0. The
	 * generators read slots 0 to 6 only, so 2*CDC + HID + MSC + PHDC is expected to stay within
	 * seven.
	 */
	public void allocateInterfaces() {
		int i = 0;
		NavigationView.TreeParent rootTree = NavigationView.getRootTree();
		
		// Clears both rows first, so entries left from an earlier, larger layout do not survive
		// into the new one.
		for (int j = 0; j < 7; j++) {
			NavigationView.nCDCHIDList[0][j] = 0;
			NavigationView.nCDCHIDList[1][j] = 0;
		}
		
		// MSC i sits in slot i with instance number i.
		for ( ; i < rootTree.getNumMSC(); i++) {
			rootTree.setValue(i, 3);
			NavigationView.nCDCHIDList[0][i] = 3;
			NavigationView.nCDCHIDList[1][i] = i;
		}
		// CDC steps by two and marks only the comm slot. Its instance number counts from 0 after
		// the MSC slots, so with two MSC in front slots 2 and 4 become CDC0 and CDC1.
		for (; i < rootTree.getNumCDC() * 2 + rootTree.getNumMSC(); i =i + 2) {
			rootTree.setValue(i, 1);
			NavigationView.nCDCHIDList[0][i] = 1;
			NavigationView.nCDCHIDList[1][i] = (i - rootTree.getNumMSC())/2;
		}
		// HID instance = slot minus (2*CDC + MSC), so HIDs count 0, 1 and so on from the first
		// slot after the last CDC data slot.
		for (; i < 2 * rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC(); i++) {
			rootTree.setValue(i, 2);
			NavigationView.nCDCHIDList[0][i] = 2;
			NavigationView.nCDCHIDList[1][i] = (i - (2 * rootTree.getNumCDC() + rootTree.getNumMSC()));
		}
		// PHDC instances count from 0 the same way, starting after every MSC, CDC and HID slot.
		for (; i < 2 * rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC() + rootTree.getNumPHDC(); i++) {
			rootTree.setValue(i, 4);
			NavigationView.nCDCHIDList[0][i] = 4;
			NavigationView.nCDCHIDList[1][i] = (i - (2 * rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC()));
		}
		
	}

	
	/**
	 * Builds usbIsr.c: license, includes chosen by class counts, external declarations, the USB
	 * interrupt handler, then fixed helper routines for setup packets, VBUS changes and endpoint
	 * 0, plus a DMA routine when a CDC bridge is set. The endpoint cases of the handler come from
	 * NavigationView.nCDCHIDList, so allocateInterfaces must have run for the current counts, and
	 * the bridge parts depend on hasOneBridge, getCurrentlyBridged and uartUSBChannel.
	 */
	public String generateUsbIsrDotC()
	{
		StringBuilder stringBuilder = new StringBuilder();
		NavigationView.TreeParent root = NavigationView.getRootTree();
		root.test();
		   
		//Must generate usbIsr.C file

		stringBuilder.append("/* --COPYRIGHT--,BSD" + eol 
		+ " * Copyright (c) 2013, Example Semiconductor Company                           " + eol 
		+ " * All rights reserved.                                                        " + eol 
		+ " *                                                                             " + eol 
		+ " * Redistribution and use in source and binary forms, with or without          " + eol 
		+ " * modification, are permitted provided that the following conditions          " + eol 
		+ " * are met:                                                                    " + eol 
		+ " *                                                                             " + eol 
		+ " * *  Redistributions of source code must retain the above copyright           " + eol 
		+ " *    notice, this list of conditions and the following disclaimer.            " + eol 
		+ " *                                                                             " + eol 
		+ " * *  Redistributions in binary form must reproduce the above copyright        " + eol 
		+ " *    notice, this list of conditions and the following disclaimer in the      " + eol 
		+ " *    documentation and/or other materials provided with the distribution.     " + eol 
		+ " *                                                                             " + eol 
		+ " * *  Neither the name of Example Semiconductor Company nor the names of       " + eol 
		+ " *    its contributors may be used to endorse or promote products derived      " + eol 
		+ " *    from this software without specific prior written permission.            " + eol 
		+ " *                                                                             " + eol 
		+ " * THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS 'AS IS' " + eol 
		+ " * AND ANY EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO,       " + eol 
		+ " * THE IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR      " + eol 
		+ " * PURPOSE ARE DISCLAIMED. IN NO EVENT SHALL THE COPYRIGHT OWNER OR            " + eol 
		+ " * CONTRIBUTORS BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL,       " + eol 
		+ " * EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT NOT LIMITED TO,         " + eol 
		+ " * PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, DATA, OR PROFITS; " + eol 
		+ " * OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY THEORY OF LIABILITY,    " + eol 
		+ " * WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT (INCLUDING NEGLIGENCE OR     " + eol 
		+ " * OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE,              " + eol 
		+ " * EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE.                          " + eol 
		+ " * --/COPYRIGHT--*/" + eol + eol);

		stringBuilder.append("/*-----------------------------------------------------------------------------+"+ eol
				+"| Include files                                                                |"+ eol
				+"|-----------------------------------------------------------------------------*/"+ eol);

		stringBuilder.append(
			"#include <USB_API/USB_Common/device.h>" 	+ eol
			+"                // Basic Type declarations"+ eol


			+"#include <USB_API/USB_Common/defMSP430USB.h>"	+ eol

			+"#include \"descriptors.h\"" + eol


			+"#include <USB_API/USB_Common/usb.h>"			
			+"           //USB-specific Data Structures"			+ eol

			+"#include <USB_API/USB_Common/UsbIsr.h>"	+ eol
			+"#include <string.h>"		+ eol
		);

		// Records that the HID header is already included, so the PHDC branch below adds UsbHid.h
		// only when no HID did.
		boolean hidExists = false;

		//checks for configurations/interfaces

		
		if (root.getNumCDC()!=0)
		{
			stringBuilder.append(eol + "#include <USB_API/USB_CDC_API/UsbCdc.h>" + eol);
		}

		if (root.getNumHID()!=0)
		{
			stringBuilder.append(eol + "#include <USB_API/USB_HID_API/UsbHid.h>" + eol);
			stringBuilder.append("#include <USB_API/USB_HID_API/UsbHidReq.h>" + eol);
			hidExists = true;
		}

		// MSC brings its state machine, SCSI and API headers, followed by a blank line.
		if (root.getNumMSC()!=0)
		{
			stringBuilder.append("#include <USB_API/USB_MSC_API/UsbMscStateMachine.h>" + eol);
			stringBuilder.append("#include <USB_API/USB_MSC_API/UsbMscScsi.h>" + eol);
			stringBuilder.append("#include <USB_API/USB_MSC_API/UsbMsc.h>" + eol + eol);
		}

		if (root.getNumPHDC()!=0)
		{
			stringBuilder.append("#include <USB_API/USB_PHDC_API/UsbPHDC.h> " + eol);

			if (hidExists == false)
			{
				stringBuilder.append("#include <USB_API/USB_HID_API/UsbHid.h>" + eol + eol);
	
			}
			else {
				stringBuilder.append(eol);
			}
		}

		stringBuilder.append("/*----------------------------------------------------------------------------+"+ eol
				+"| External Variables                                                          |"+ eol
				+"+----------------------------------------------------------------------------*/"+ eol
				+"extern uint8_t  bFunctionSuspended;"+ eol
				+"extern __no_init tEDB0 __data16 tEndPoint0DescriptorBlock;" + eol
				+"extern __no_init tEDB __data16 tInputEndPointDescriptorBlock[];" + eol
				+"extern __no_init tEDB __data16 tOutputEndPointDescriptorBlock[];" + eol
				+"extern volatile uint8_t bHostAsksUSBData;"+ eol
				+"extern volatile uint8_t bTransferInProgress;"+ eol
				+"extern volatile uint8_t bSecondUartTxDataCounter[];"+ eol
				+"extern volatile uint8_t* pbSecondUartTxData;"+ eol
				+"extern uint8_t bStatusAction;"+ eol
				+"extern uint16_t wUsbEventMask;"+ eol
				);
		
		// Bridge prototypes are declared only when some channel is bridged, as are the bridge
		// calls the endpoint cases write.
		if (hasOneBridge())
		{
			stringBuilder.append(
					"int16_t CdcToHostFromBuffer_Bridge(uint8_t);" + eol
					+"int16_t CdcToBufferFromHost_Bridge(uint8_t);" + eol
					);
		}
		// The CDC, HID and PHDC prototypes are written whatever the class counts are.
		stringBuilder.append(
				         "int16_t CdcToHostFromBuffer(uint8_t);" + eol
						+"int16_t CdcToBufferFromHost(uint8_t);" + eol
						+"int16_t CdcIsReceiveInProgress(uint8_t);" + eol);
		
				  stringBuilder.append(
							"int16_t HidToHostFromBuffer(uint8_t);" + eol
						+"int16_t HidToBufferFromHost(uint8_t);" + eol
						+"int16_t HidIsReceiveInProgress(uint8_t);" + eol

						+"extern uint16_t wUsbHidEventMask;"				+ eol);

				  stringBuilder.append(
							"int16_t PHDCToHostFromBuffer(uint8_t);" + eol
						+"int16_t PHDCToBufferFromHost(uint8_t);" + eol
						+"int16_t PHDCIsReceiveInProgress(uint8_t);" + eol);
				 
				 
		stringBuilder.append("uint16_t USB_determineFreq(void);" + eol);

		stringBuilder.append("/*----------------------------------------------------------------------------+"+ eol
				+"| General Subroutines                                                         |"+ eol
				+"+----------------------------------------------------------------------------*/"+ eol
				);

		//If the project is not to be used with SYSBIOS, then we handle the interrupts as usual
		if(!getMsp430Config().isUsingSYSBIOS()){
			//Write source to handle the interrupt of the USB
			stringBuilder.append(String.format("#if defined(__TI_COMPILER_VERSION__) || (__IAR_SYSTEMS_ICC__) %n"));
			// Without isUsingSYSBIOS the handler is bound to USB_UBM_VECTOR with compiler-specific
			// syntax chosen by the preprocessor; with it, below, the handler is a plain function
			// with a volatile bWakeUp and no low-power exit at its end.
			stringBuilder.append("#pragma vector=USB_UBM_VECTOR" + eol
					+ "__interrupt void iUsbInterruptHandler(void)"	+ eol);
			stringBuilder.append(String.format("#elif defined(__GNUC__) && (__MSP430__) %n"));
			stringBuilder.append(String.format("void __attribute__ ((interrupt(USB_UBM_VECTOR))) iUsbInterruptHandler(void)"+eol));
			stringBuilder.append(String.format("#endif %n"));
			stringBuilder.append("{" + eol);
			//use a false variable to allow for custom LPM settings
			stringBuilder.append("    uint8_t bWakeUp = FALSE;");
		}else{
			//Write source to handle the interrupt of the USB
			stringBuilder.append("#ifdef __TI_COMPILER_VERSION__" + eol
					+ "void iUsbInterruptHandler(void)" + eol
					+ "#elif __IAR_SYSTEMS_ICC__" + eol
					+ "void iUsbInterruptHandler(unsigned long arg)" + eol
					+ "#endif" + eol
					+ "{" + eol);
			//use a false variable to allow for custom LPM settings
			stringBuilder.append("    volatile uint8_t bWakeUp = FALSE;");
		}
		
		// SETUPIFG is cleared only after SetupPacketInterruptHandler returns; under
		// USB10_WORKAROUND the endpoint 0 enable bits are cleared before that clear and restored
		// after it.
		stringBuilder.append(eol+"    //Check if the setup interrupt is pending."+ eol
				+"    //We need to check it before other interrupts,"+ eol
				+"    //to work around that the Setup Int has lower priority then Input Endpoint 0"+ eol
				+"    if (USBIFG & SETUPIFG)"+ eol
				);

		stringBuilder.append("    {" + eol
			+"        bWakeUp = SetupPacketInterruptHandler();  " + eol

			+"#ifdef USB10_WORKAROUND" + eol
			+"        tEndPoint0DescriptorBlock.bIEPCNFG &= ~EPCNF_UBME; // Clear ME to gate off SETUPIFG clear event" + eol
			+"        tEndPoint0DescriptorBlock.bOEPCNFG &= ~EPCNF_UBME; // Clear ME to gate off SETUPIFG clear event" + eol
			+"#endif" + eol
			+"        USBIFG &= ~SETUPIFG;    // clear the interrupt bit" + eol
			+"#ifdef USB10_WORKAROUND" + eol
			+"        tEndPoint0DescriptorBlock.bIEPCNFG |= EPCNF_UBME; // Set ME to continue with normal operation" + eol
			+"        tEndPoint0DescriptorBlock.bOEPCNFG |= EPCNF_UBME; // Set ME to continue with normal operation"+ eol
			+"#endif" + eol
			+"    }   ");

		// The fixed cases cover power, PLL, reset, suspend, resume and endpoint 0 events; each
		// optional event handler runs only when its bit is set in wUsbEventMask, and resume always
		// ends with bWakeUp TRUE.
		stringBuilder.append(eol+"    switch (__even_in_range(USBVECINT & 0x3f, USBVECINT_OUTPUT_ENDPOINT7))" + eol
				+"    {" + eol
				+"    case USBVECINT_NONE:" + eol
				+"      break;" + eol
				+"    case USBVECINT_PWR_DROP:" + eol
				+"      __no_operation();" + eol
				+"      break;" + eol
				+"    case USBVECINT_PLL_LOCK:" + eol
				+"      break;" + eol
				+"    case USBVECINT_PLL_SIGNAL:" + eol
				+"      break;" + eol
				+"    case USBVECINT_PLL_RANGE:" + eol
				+"      if (wUsbEventMask & kUSB_clockFaultEvent)" + eol
				+"      {" + eol
				+"          bWakeUp = USB_handleClockEvent();" + eol
				+"      }" + eol
				+"      break;" + eol
				+"    case USBVECINT_PWR_VBUSOn:" + eol
				+"      PWRVBUSonHandler();" + eol
				+"      if (wUsbEventMask & kUSB_VbusOnEvent)" + eol
				+"      {" + eol
				+"          bWakeUp = USB_handleVbusOnEvent();" + eol
				+"      }" + eol
				+"      break;" + eol
				+"    case USBVECINT_PWR_VBUSOff:" + eol
				+"      PWRVBUSoffHandler();" + eol
				+"      if (wUsbEventMask & kUSB_VbusOffEvent)" + eol
				+"      {" + eol
				+"          bWakeUp = USB_handleVbusOffEvent();" + eol
				+"      }" + eol
				+"      break;" + eol
				+"    case USBVECINT_USB_TIMESTAMP:" + eol
				+"      break;" + eol
				+"    case USBVECINT_INPUT_ENDPOINT0:" + eol
				+"      IEP0InterruptHandler();" + eol
				+"      break;" + eol
				+"    case USBVECINT_OUTPUT_ENDPOINT0:" + eol
				+"      OEP0InterruptHandler();" + eol
				+"      break;" + eol
				+"    case USBVECINT_RSTR:" + eol
				+"      USB_reset();" + eol
				+"      if (wUsbEventMask & kUSB_UsbResetEvent)" + eol
				+"      {" + eol
				+"          bWakeUp = USB_handleResetEvent();" + eol
				+"      }" + eol
				+"      break;" + eol
				+"    case USBVECINT_SUSR:" + eol
				+"      USB_suspend();" + eol
				+"      if (wUsbEventMask & kUSB_UsbSuspendEvent)" + eol
				+"      {" + eol
				+"          bWakeUp = USB_handleSuspendEvent();" + eol
				+"      }" + eol
				+"      break;" + eol
				+"    case USBVECINT_RESR:" + eol
				+"      USB_resume();" + eol
				+"      if (wUsbEventMask & kUSB_UsbResumeEvent)" + eol
				+"      {" + eol
				+"          bWakeUp = USB_handleResumeEvent();" + eol
				+"      }" + eol
				+"      //-- after resume we will wake up! Independ what event handler says." + eol
				+"      bWakeUp = TRUE;" + eol

				+"      break;" + eol
				+"    case USBVECINT_SETUP_PACKET_RECEIVED:" + eol
				+"      // NAK both IEP and OEP enpoints" + eol
				+"      tEndPoint0DescriptorBlock.bIEPBCNT = EPBCNT_NAK;"+eol
				+"      tEndPoint0DescriptorBlock.bOEPBCNT = EPBCNT_NAK;"+eol
				+"      SetupPacketInterruptHandler();" + eol
				+"      break;" + eol
				+"    case USBVECINT_STPOW_PACKET_RECEIVED:" + eol
				+"      break;" + eol);

		

		
			
		// Endpoint cases map to slots by address: a HID or MSC in slot s is handled on endpoint
		// s+1, and a CDC or PHDC in slot s has its data handled on endpoint s+2. So input endpoint
		// n serves a HID or MSC in slot n-1 and a CDC or PHDC in slot n-2; on endpoint 1 a CDC or
		// PHDC in slot 0 needs no code.
		stringBuilder.append(						
		"    case USBVECINT_INPUT_ENDPOINT1:"+eol);
			switch (NavigationView.nCDCHIDList[0][0])
			{case 1:
				break;
			case 2:	
				stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = HidToHostFromBuffer(HID"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM);"+ eol);
				break;
			case 3: 
				stringBuilder.append(
			"      bWakeUp = MSCToHostFromBuffer();" + eol);				
				break;
			case 4:
				
				break;}
			stringBuilder.append(
		"      break;"+ eol);
			
			// Endpoint 2 serves a CDC or PHDC in slot 0 and a HID or MSC in slot 1; when channel 0
			// is bridged the bridge send call replaces the slot 0 part.
			stringBuilder.append("    case USBVECINT_INPUT_ENDPOINT2:" + eol);
			
			//If there is no bridge, or this is not the bridged interface, run the associated code
			if( !hasOneBridge() || (getCurrentlyBridged() != 0))
			switch (NavigationView.nCDCHIDList[0][0])
			{case 1:
				stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = CdcToHostFromBuffer(CDC"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM);" + eol);
				break;
			case 2:	 
				break;
			case 3: 				
				break;
			case 4:
			stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = PHDCToHostFromBuffer(PHDC0_INTFNUM);"+ eol);				
				break;}
			else{
				//This interface is the bridged one
				stringBuilder.append("        bWakeUp = CdcToHostFromBuffer_Bridge(BRIDGE_CDC_INTFNUM);"+ eol);
			}
			// This switch sits outside the bridge if/else, so the slot 1 HID or MSC call is
			// written whether or not channel 0 is bridged.
			switch (NavigationView.nCDCHIDList[0][1])
			{case 1:
				
				break;
			case 2:	 
				stringBuilder.append(
			"      //send saved bytes from buffer..." + eol
				+"      bWakeUp = HidToHostFromBuffer(HID"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM);" + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCToHostFromBuffer();" + eol);				
				break;
			case 4:
				
				break;}
		
			stringBuilder.append(
	"            break;" + eol);
			// Endpoint 3 serves a CDC or PHDC in slot 1, then a HID or MSC in slot 2; no bridge
			// channel maps here.
			stringBuilder.append(
	"    case USBVECINT_INPUT_ENDPOINT3:" + eol);
			switch (NavigationView.nCDCHIDList[0][1])
			{case 1:
				stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = CdcToHostFromBuffer(CDC"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM);" + eol);
				break;
			case 2:	 
				break;
			case 3: 				
				break;
			case 4:
			stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = PHDCToHostFromBuffer(PHDC0_INTFNUM);"+ eol);				
				break;}
				switch (NavigationView.nCDCHIDList[0][2])
				{case 1:
					
					break;
				case 2:	 
					stringBuilder.append(
				"      //send saved bytes from buffer..." + eol
				+"      bWakeUp = HidToHostFromBuffer(HID"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM);" + eol);
					break;
				case 3: 				
					stringBuilder.append(
				"      bWakeUp = MSCToHostFromBuffer();" + eol);				
					break;
				case 4:
					
					break;}
		
			stringBuilder.append(
	"      break;" + eol);
    // Endpoint 4 serves a CDC or PHDC in slot 2, replaced by the bridge call when channel 1 is
    // bridged, then a HID or MSC in slot 3.
    stringBuilder.append(
	"    case USBVECINT_INPUT_ENDPOINT4:" + eol);
			
			//If there is no bridge, or this is not the bridged interface, run the associated code
			if( !hasOneBridge() || (getCurrentlyBridged() != 1))			
			switch (NavigationView.nCDCHIDList[0][2])
			{case 1:
				stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = CdcToHostFromBuffer(CDC"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM);" + eol);
				break;
			case 2:	 
				break;
			case 3: 				
				break;
			case 4:
			stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = PHDCToHostFromBuffer(PHDC0_INTFNUM);"+ eol);				
				break;}
			else{
				stringBuilder.append("        bWakeUp = CdcToHostFromBuffer_Bridge(BRIDGE_CDC_INTFNUM);"+ eol);
			}			switch (NavigationView.nCDCHIDList[0][3])
			{case 1:
				
				break;
			case 2:	 
				stringBuilder.append(
			"      //send saved bytes from buffer..." + eol
			+"      bWakeUp = HidToHostFromBuffer(HID"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM);" + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCToHostFromBuffer();" + eol);				
				break;
			case 4:
				
				break;}
			stringBuilder.append(
	"      break;" + eol);
    // Endpoint 5 serves a CDC or PHDC in slot 3 and a HID or MSC in slot 4.
    stringBuilder.append(
	"    case USBVECINT_INPUT_ENDPOINT5:" + eol);
			switch (NavigationView.nCDCHIDList[0][3])
			{case 1:
				stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = CdcToHostFromBuffer(CDC"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM);" + eol);
				break;
			case 2:	 
				break;
			case 3: 				
				break;
			case 4:
			stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = PHDCToHostFromBuffer(PHDC0_INTFNUM);"+ eol);				
				break;}
			switch (NavigationView.nCDCHIDList[0][4])
			{case 1:
				
				break;
			case 2:	 
				stringBuilder.append(
			"      //send saved bytes from buffer..." + eol
			+"      bWakeUp = HidToHostFromBuffer(HID"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM);" + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCToHostFromBuffer();" + eol);				
				break;
			case 4:
				
				break;}
		
			stringBuilder.append(
	"      break;" + eol);
    // Endpoint 6 serves a CDC or PHDC in slot 4, replaced by the bridge call when channel 2 is
    // bridged, then a HID or MSC in slot 5.
    stringBuilder.append(
	"    case USBVECINT_INPUT_ENDPOINT6:" + eol);
			
    //If there is no bridge, or this is not the bridged interface, run the associated code
			if( !hasOneBridge() || (getCurrentlyBridged() != 2))					
			switch (NavigationView.nCDCHIDList[0][4])
			{case 1:
				stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = CdcToHostFromBuffer(CDC"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM);" + eol);
				break;
			case 2:	 
				break;
			case 3: 				
				break;
			case 4:
			stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = PHDCToHostFromBuffer(PHDC0_INTFNUM);"+ eol);				
				break;}
			else{
				stringBuilder.append("    bWakeUp = CdcToHostFromBuffer_Bridge(BRIDGE_CDC_INTFNUM);"+ eol);
			}
			switch (NavigationView.nCDCHIDList[0][5])
			{case 1:
				
				break;
			case 2:	 
				stringBuilder.append(
			"      //send saved bytes from buffer..." + eol
			+"      bWakeUp = HidToHostFromBuffer(HID"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM);" + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCToHostFromBuffer();" + eol);				
				break;
			case 4:
				
				break;}
			stringBuilder.append(
	"      break;" + eol);
    // Endpoint 7 serves a CDC or PHDC in slot 5 and a HID or MSC in slot 6, the last slot of the
    // table.
    stringBuilder.append(
	"    case USBVECINT_INPUT_ENDPOINT7:" + eol);
			switch (NavigationView.nCDCHIDList[0][5])
			{case 1:
				stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = CdcToHostFromBuffer(CDC"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM);" + eol);
				break;
			case 2:	 
				break;
			case 3: 				
				break;
			case 4:
			stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = PHDCToHostFromBuffer(PHDC0_INTFNUM);"+ eol);				
				break;}
				switch (NavigationView.nCDCHIDList[0][6])
				{case 1:
					
					break;
				case 2:	 
					stringBuilder.append(
				"      //send saved bytes from buffer..." + eol
				+"      bWakeUp = HidToHostFromBuffer(HID"+NavigationView.nCDCHIDList[1][6]+"_INTFNUM);" + eol);
					break;
				case 3: 				
					stringBuilder.append(
				"      bWakeUp = MSCToHostFromBuffer();" + eol);				
					break;
				case 4:
					
					break;}
		
			stringBuilder.append(
	"      break;" + eol);
			
			
			// Output endpoints use the same slot mapping as the input cases. A HID calls its
			// data-received handler only when no receive is in progress and the event is enabled,
			// and otherwise completes the pending copy into the user buffer; an MSC always calls
			// MSCFromHostToBuffer.
			stringBuilder.append("    case USBVECINT_OUTPUT_ENDPOINT1:" + eol);

			
		
			switch (NavigationView.nCDCHIDList[0][0])
			{case 1:

				break;
			case 2:	
	            stringBuilder.append(
	            	"      //call callback function if no receive operation is underway" + eol
                    +"      if (!HidIsReceiveInProgress(HID"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM))" + eol
                    +"      {" + eol
                    +"           if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
                    +"           {" + eol
                    +"               bWakeUp = USBHID_handleDataReceived(HID"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM); " + eol
                    +"           }" + eol
                    +"      }" + eol
                    +"      else" + eol
                    +"      {" + eol
                    +"           //complete receive opereation - copy data to user buffer " + eol
                    +"           bWakeUp = HidToBufferFromHost(HID"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM);" + eol
                    +"      } " + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCFromHostToBuffer();" + eol);				
				break;
			case 4:
				
				break;}
			stringBuilder.append(
	"      break;" + eol);

    // Here braces put both switches under the bridge test, so when channel 0 is bridged the slot 1
    // HID or MSC receive code is not written for this endpoint; endpoints 4 and 6 below are built
    // the same way.
    stringBuilder.append(
	"    case USBVECINT_OUTPUT_ENDPOINT2:" + eol);

    //If there is no bridge, or this is not the bridged interface, run the associated code
    if( !hasOneBridge() || (getCurrentlyBridged() != 0)){
			// A CDC takes the callback path only when no receive is in progress and
			// USBCDC_bytesInUSBBuffer reports data; otherwise it completes the receive into the
			// user buffer.
			switch (NavigationView.nCDCHIDList[0][0])
			{case 1:
			     stringBuilder.append(
			    "      //call callback function if no receive operation is underway" + eol
	             +"      if (!CdcIsReceiveInProgress(CDC"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM) && USBCDC_bytesInUSBBuffer(CDC"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM))" + eol
	             +"      {" + eol
	             +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
	             +"          {" + eol
                 +"              bWakeUp = USBCDC_handleDataReceived(CDC"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM);" + eol
                 +"          }" + eol
                 +"      }" + eol
                 +"      else" + eol
                 +"      {" + eol
                 +"          //complete receive opereation - copy data to user buffer" + eol
	             +"          bWakeUp = CdcToBufferFromHost(CDC"+NavigationView.nCDCHIDList[1][0]+"_INTFNUM);" + eol
                 +"      }" + eol
					);
				break;
			case 2:		
				break;
			case 3: 				
				break;
			case 4:	             
	            stringBuilder.append(
				"      //call callback function if no receive operation is underway" + eol
                +"      if (!PHDCIsReceiveInProgress(PHDC0_INTFNUM) && USBPHDC_bytesInUSBBuffer(PHDC0_INTFNUM))" + eol
                +"      {" + eol
                +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
                +"          {" + eol
                +"              bWakeUp = USBPHDC_handleDataReceived(PHDC0_INTFNUM);" + eol
                +"          }" + eol
                +"      }" + eol
                +"      else" + eol
                +"      {" + eol
                +"          //complete receive opereation - copy data to user buffer" + eol
                +"          bWakeUp = PHDCToBufferFromHost(PHDC0_INTFNUM); " + eol
                +"      }" + eol
			);
				break;}
			switch (NavigationView.nCDCHIDList[0][1])
			{case 1:
				break;
			case 2:	
	            stringBuilder.append(
	            	"      //call callback function if no receive operation is underway" + eol
                    +"      if (!HidIsReceiveInProgress(HID"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM))" + eol
                    +"      {" + eol
                    +"           if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
                    +"           {" + eol
                    +"               bWakeUp = USBHID_handleDataReceived(HID"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM); " + eol
                    +"           }" + eol
                    +"      }" + eol
                    +"      else" + eol
                    +"      {" + eol
                    +"           //complete receive opereation - copy data to user buffer " + eol
                    +"           bWakeUp = HidToBufferFromHost(HID"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM);" + eol
                    +"      } " + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCFromHostToBuffer();" + eol);				
				break;
			case 4:
				
				break;}
		}else{
			//This interface is the bridged one
			stringBuilder.append("    bWakeUp = CdcToBufferFromHost_Bridge(BRIDGE_CDC_INTFNUM);"+ eol);
		}
    stringBuilder.append(
	"            break;" + eol);
			// Endpoint 3 output serves a CDC or PHDC in slot 1, then a HID or MSC in slot 2.
			stringBuilder.append(
	"    case USBVECINT_OUTPUT_ENDPOINT3:" + eol);
			switch (NavigationView.nCDCHIDList[0][1])
			{case 1:
	             stringBuilder.append(
					    "      //call callback function if no receive operation is underway" + eol
			             +"      if (!CdcIsReceiveInProgress(CDC"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM) && USBCDC_bytesInUSBBuffer(CDC"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM))" + eol
			             +"      {" + eol
			             +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
			             +"          {" + eol
		                 +"              bWakeUp = USBCDC_handleDataReceived(CDC"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM);" + eol
		                 +"          }" + eol
		                 +"      }" + eol
		                 +"      else" + eol
		                 +"      {" + eol
		                 +"          //complete receive opereation - copy data to user buffer" + eol
			             +"          bWakeUp = CdcToBufferFromHost(CDC"+NavigationView.nCDCHIDList[1][1]+"_INTFNUM);" + eol
		                 +"      }" + eol
						);
				break;
			case 2:		
				break;
			case 3: 				
				break;
			case 4:	           
				 stringBuilder.append(
						    "      //call callback function if no receive operation is underway" + eol
				            +"      if (!PHDCIsReceiveInProgress(PHDC0_INTFNUM))" + eol
				            +"      {" + eol
				            +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
				            +"          {" + eol
			                +"              bWakeUp = USBPHDC_handleDataReceived(PHDC0_INTFNUM);" + eol
			                +"          }" + eol
			                +"      }" + eol
			                +"      else" + eol
			                +"      {" + eol
			                +"          //complete receive opereation - copy data to user buffer" + eol
				            +"          bWakeUp = PHDCToBufferFromHost(PHDC0_INTFNUM); " + eol
			                +"      }" + eol
					);
					break;}
        switch (NavigationView.nCDCHIDList[0][2])
			{case 1:

				break;
			case 2:	
	            stringBuilder.append(
	            	"      //call callback function if no receive operation is underway" + eol
                    +"      if (!HidIsReceiveInProgress(HID"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM))" + eol
                    +"      {" + eol
                    +"           if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
                    +"           {" + eol
                    +"               bWakeUp = USBHID_handleDataReceived(HID"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM); " + eol
                    +"           }" + eol
                    +"      }" + eol
                    +"      else" + eol
                    +"      {" + eol
                    +"           //complete receive opereation - copy data to user buffer " + eol
                    +"           bWakeUp = HidToBufferFromHost(HID"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM);" + eol
                    +"      } " + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCFromHostToBuffer();" + eol);				
				break;
			case 4:
				
				break;}
		stringBuilder.append("      break;" + eol);
			// Endpoint 4 output: when channel 1 is bridged, the bridge receive call replaces both
			// slot switches.
			stringBuilder.append(
				"    case USBVECINT_OUTPUT_ENDPOINT4:" + eol);
			if( !hasOneBridge() || (getCurrentlyBridged() != 1)){
		    
				switch (NavigationView.nCDCHIDList[0][2])
				{case 1:
					     stringBuilder.append(
							    "      //call callback function if no receive operation is underway" + eol
					             +"      if (!CdcIsReceiveInProgress(CDC"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM) && USBCDC_bytesInUSBBuffer(CDC"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM))" + eol
					             +"      {" + eol
					             +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
					             +"          {" + eol
				                 +"              bWakeUp = USBCDC_handleDataReceived(CDC"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM);" + eol
				                 +"          }" + eol
				                 +"      }" + eol
				                 +"      else" + eol
				                 +"      {" + eol
				                 +"          //complete receive opereation - copy data to user buffer" + eol
					             +"          bWakeUp = CdcToBufferFromHost(CDC"+NavigationView.nCDCHIDList[1][2]+"_INTFNUM);" + eol
				                 +"      }" + eol
								);
						break;
					case 2:		
						break;
					case 3: 				
						break;
					case 4:	           
						 stringBuilder.append(
								    "      //call callback function if no receive operation is underway" + eol
						            +"      if (!PHDCIsReceiveInProgress(PHDC0_INTFNUM))" + eol
						            +"      {" + eol
						            +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
						            +"          {" + eol
					                +"              bWakeUp = USBPHDC_handleDataReceived(PHDC0_INTFNUM);" + eol
					                +"          }" + eol
					                +"      }" + eol
					                +"      else" + eol
					                +"      {" + eol
					                +"          //complete receive opereation - copy data to user buffer" + eol
						            +"          bWakeUp = PHDCToBufferFromHost(PHDC0_INTFNUM); " + eol
					                +"      }" + eol
							);

							break;}
			switch (NavigationView.nCDCHIDList[0][3])
			{case 1:
				break;
			case 2:	
	            stringBuilder.append(
	            	"      //call callback function if no receive operation is underway" + eol
                    +"      if (!HidIsReceiveInProgress(HID"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM))" + eol
                    +"      {" + eol
                    +"           if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
                    +"           {" + eol
                    +"               bWakeUp = USBHID_handleDataReceived(HID"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM); " + eol
                    +"           }" + eol
                    +"      }" + eol
                    +"      else" + eol
                    +"      {" + eol
                    +"           //complete receive opereation - copy data to user buffer " + eol
                    +"           bWakeUp = HidToBufferFromHost(HID"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM);" + eol
                    +"      } " + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCFromHostToBuffer();" + eol);				
				break;
			case 4:
				
				break;}
			}
			else{
				stringBuilder.append("    bWakeUp = CdcToBufferFromHost_Bridge(BRIDGE_CDC_INTFNUM);"+ eol);	
			}
			stringBuilder.append(
	"      break;" + eol);
    // Endpoint 5 output serves a CDC or PHDC in slot 3 and a HID or MSC in slot 4.
    stringBuilder.append(
	"    case USBVECINT_OUTPUT_ENDPOINT5:" + eol);
		    switch (NavigationView.nCDCHIDList[0][3])
			{case 1:
			     stringBuilder.append(
					    "      //call callback function if no receive operation is underway" + eol
			             +"      if (!CdcIsReceiveInProgress(CDC"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM) && USBCDC_bytesInUSBBuffer(CDC"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM))" + eol
			             +"      {" + eol
			             +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
			             +"          {" + eol
		                 +"              bWakeUp = USBCDC_handleDataReceived(CDC"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM);" + eol
		                 +"          }" + eol
		                 +"      }" + eol
		                 +"      else" + eol
		                 +"      {" + eol
		                 +"          //complete receive opereation - copy data to user buffer" + eol
			             +"          bWakeUp = CdcToBufferFromHost(CDC"+NavigationView.nCDCHIDList[1][3]+"_INTFNUM);" + eol
		                 +"      }" + eol
						);
				break;
			case 2:		
				break;
			case 3: 				
				break;
			case 4:	            
				 stringBuilder.append(
						    "      //call callback function if no receive operation is underway" + eol
				            +"      if (!PHDCIsReceiveInProgress(PHDC0_INTFNUM))" + eol
				            +"      {" + eol
				            +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
				            +"          {" + eol
			                +"              bWakeUp = USBPHDC_handleDataReceived(PHDC0_INTFNUM);" + eol
			                +"          }" + eol
			                +"      }" + eol
			                +"      else" + eol
			                +"      {" + eol
			                +"          //complete receive opereation - copy data to user buffer" + eol
				            +"          bWakeUp = PHDCToBufferFromHost(PHDC0_INTFNUM); " + eol
			                +"      }" + eol
					);

					break;}
	  
			switch (NavigationView.nCDCHIDList[0][4])
			{case 1:

	             
				break;
			case 2:	
	            stringBuilder.append(
	            	"      //call callback function if no receive operation is underway" + eol
                    +"      if (!HidIsReceiveInProgress(HID"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM))" + eol
                    +"      {" + eol
                    +"           if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
                    +"           {" + eol
                    +"               bWakeUp = USBHID_handleDataReceived(HID"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM); " + eol
                    +"           }" + eol
                    +"      }" + eol
                    +"      else" + eol
                    +"      {" + eol
                    +"           //complete receive opereation - copy data to user buffer " + eol
                    +"           bWakeUp = HidToBufferFromHost(HID"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM);" + eol
                    +"      } " + eol);
				break;
			case 3: 				
				stringBuilder.append(
			"      bWakeUp = MSCFromHostToBuffer();" + eol);				
				break;
			case 4:

				break;}		  
			stringBuilder.append(
	"      break;" + eol);
    stringBuilder.append(
	"    case USBVECINT_OUTPUT_ENDPOINT6:" + eol);
			// Endpoint 6 output: when channel 2 is bridged, the bridge receive call replaces both
			// slot switches.
			if( !hasOneBridge() || (getCurrentlyBridged() != 2)){
			switch (NavigationView.nCDCHIDList[0][4])
			{case 1:
				     stringBuilder.append(
						    "      //call callback function if no receive operation is underway" + eol
				             +"      if (!CdcIsReceiveInProgress(CDC"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM) && USBCDC_bytesInUSBBuffer(CDC"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM))" + eol
				             +"      {" + eol
				             +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
				             +"          {" + eol
			                 +"              bWakeUp = USBCDC_handleDataReceived(CDC"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM);" + eol
			                 +"          }" + eol
			                 +"      }" + eol
			                 +"      else" + eol
			                 +"      {" + eol
			                 +"          //complete receive opereation - copy data to user buffer" + eol
				             +"          bWakeUp = CdcToBufferFromHost(CDC"+NavigationView.nCDCHIDList[1][4]+"_INTFNUM);" + eol
			                 +"      }" + eol
							);
					break;
				case 2:		
					break;
				case 3: 				
					break;
				case 4:	
		            
					 stringBuilder.append(
							    "      //call callback function if no receive operation is underway" + eol
					            +"      if (!PHDCIsReceiveInProgress(PHDC0_INTFNUM))" + eol
					            +"      {" + eol
					            +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
					            +"          {" + eol
				                +"              bWakeUp = USBPHDC_handleDataReceived(PHDC0_INTFNUM);" + eol
				                +"          }" + eol
				                +"      }" + eol
				                +"      else" + eol
				                +"      {" + eol
				                +"          //complete receive opereation - copy data to user buffer" + eol
					            +"          bWakeUp = PHDCToBufferFromHost(PHDC0_INTFNUM); " + eol
				                +"      }" + eol
						);
						break;}
				  
	                 switch (NavigationView.nCDCHIDList[0][5])
					{case 1:
		
			             
						break;
					case 2:	
			            stringBuilder.append(
			            	"      //call callback function if no receive operation is underway" + eol
		                    +"      if (!HidIsReceiveInProgress(HID"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM))" + eol
		                    +"      {" + eol
		                    +"           if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
		                    +"           {" + eol
		                    +"               bWakeUp = USBHID_handleDataReceived(HID"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM); " + eol
		                    +"           }" + eol
		                    +"      }" + eol
		                    +"      else" + eol
		                    +"      {" + eol
		                    +"           //complete receive opereation - copy data to user buffer " + eol
		                    +"           bWakeUp = HidToBufferFromHost(HID"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM);" + eol
		                    +"      } " + eol);
						break;
					case 3: 				
						stringBuilder.append(
					"      bWakeUp = MSCFromHostToBuffer();" + eol);				
						break;
					case 4:
						
						break;}	  
			}
			else{
				stringBuilder.append("    bWakeUp = CdcToBufferFromHost_Bridge(BRIDGE_CDC_INTFNUM);"+ eol);
			}
		  
			stringBuilder.append(
	"      break;" + eol);
    // Endpoint 7 output serves a CDC or PHDC in slot 5 and a HID or MSC in slot 6.
    stringBuilder.append(
	"    case USBVECINT_OUTPUT_ENDPOINT7:" + eol);
			switch (NavigationView.nCDCHIDList[0][5])
			{case 1:
			     stringBuilder.append(
					    "      //call callback function if no receive operation is underway" + eol
			             +"      if (!CdcIsReceiveInProgress(CDC"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM) && USBCDC_bytesInUSBBuffer(CDC"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM))" + eol
			             +"      {" + eol
			             +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
			             +"          {" + eol
		                 +"              bWakeUp = USBCDC_handleDataReceived(CDC"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM);" + eol
		                 +"          }" + eol
		                 +"      }" + eol
		                 +"      else" + eol
		                 +"      {" + eol
		                 +"          //complete receive opereation - copy data to user buffer" + eol
			             +"          bWakeUp = CdcToBufferFromHost(CDC"+NavigationView.nCDCHIDList[1][5]+"_INTFNUM);" + eol
		                 +"      }" + eol
						);
				break;
			case 2:	
				break;
			case 3: 				
				break;
			case 4:	
	            
				 stringBuilder.append(
						    "      //call callback function if no receive operation is underway" + eol
				            +"      if (!PHDCIsReceiveInProgress(PHDC0_INTFNUM))" + eol
				            +"      {" + eol
				            +"          if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
				            +"          {" + eol
			                +"              bWakeUp = USBPHDC_handleDataReceived(PHDC0_INTFNUM);" + eol
			                +"          }" + eol
			                +"      }" + eol
			                +"      else" + eol
			                +"      {" + eol
			                +"          //complete receive opereation - copy data to user buffer" + eol
				            +"          bWakeUp = PHDCToBufferFromHost(PHDC0_INTFNUM); " + eol
			                +"      }" + eol
					);
					break;}		 
	                switch (NavigationView.nCDCHIDList[0][6])
					{case 1:

		             
						break;
					case 2:	
			            stringBuilder.append(
			            	"      //call callback function if no receive operation is underway" + eol
		                    +"      if (!HidIsReceiveInProgress(HID"+NavigationView.nCDCHIDList[1][6]+"_INTFNUM))" + eol
		                    +"      {" + eol
		                    +"           if (wUsbEventMask & kUSB_dataReceivedEvent)" + eol
		                    +"           {" + eol
		                    +"                bWakeUp = USBHID_handleDataReceived(HID"+NavigationView.nCDCHIDList[1][6]+"_INTFNUM); " + eol
		                    +"           }" + eol
		                    +"      }" + eol
		                    +"      else" + eol
		                    +"      {" + eol
		                    +"           //complete receive opereation - copy data to user buffer " + eol
		                    +"           bWakeUp = HidToBufferFromHost(HID"+NavigationView.nCDCHIDList[1][6]+"_INTFNUM);" + eol
		                    +"      } " + eol);
						break;
					case 3: 				
						stringBuilder.append(
					"      bWakeUp = MSCFromHostToBuffer();" + eol);				
						break;
					case 4:
						
						break;	}
		
		
			stringBuilder.append(
	"      break;" + eol);

			// finish off the switch
			stringBuilder.append(
	"    default:" + eol
	+"      break;" + eol
	+"    }" + eol);
			
    	// Only the vector-bound handler leaves low-power mode: __bic_SR_register_on_exit clears
    	// LPM3_bits in the status register saved on interrupt entry, so the CPU keeps running
    	// after return whenever bWakeUp is set.
    	if(!getMsp430Config().isUsingSYSBIOS()){		
		    stringBuilder.append(
	            "    if (bWakeUp)" + eol);
    	    stringBuilder.append(
	            "    {" + eol
                +"         __bic_SR_register_on_exit(LPM3_bits);" + "   // Exit LPM0-3" + eol                                     
				+"         __no_operation();                     " + "  // Required for debugger" + eol                                     
				+"    }" + eol);			       
    	}
    	// Closes the interrupt handler in either of its two forms.
    	stringBuilder.append(
			"}" + eol + eol);





		stringBuilder.append("/*----------------------------------------------------------------------------+"+ eol
				+"| Interrupt Sub-routines                                                      |"+ eol
				+"+----------------------------------------------------------------------------*/"+ eol);

		// The generated routine sets the transfer direction from bmRequestType, clears the return
		// buffer, decodes the request, and jumps back to the start while STPOWIFG shows a newer
		// setup packet, so only the latest packet is answered.
		stringBuilder.append("uint8_t SetupPacketInterruptHandler(void)" + eol
				+"{" + eol
				+"    uint8_t bTemp;" + eol
				+"    uint8_t bWakeUp = FALSE;" + eol

				+"    USBCTL |= FRSTE;      // Function Reset Connection Enable - set enable after first setup packet was received" + eol

				+"    usbProcessNewSetupPacket:" + eol
				+"    // copy the MSB of bmRequestType to DIR bit of USBCTL" + eol     

				+"    if((tSetupPacket.bmRequestType & USB_REQ_TYPE_INPUT) == USB_REQ_TYPE_INPUT)" + eol			         
				+"    {" + eol 
				+"        USBCTL |= DIR;" + eol 
				+"    }" + eol 
				+"    else" + eol 
				+"    {" + eol 
				+"        USBCTL &= ~DIR;" + eol 
				+"    }" + eol 

				+"    bStatusAction = STATUS_ACTION_NOTHING;" + eol
				+"    // clear out return data buffer" + eol
				+"    for(bTemp=0; bTemp<USB_RETURN_DATA_LENGTH; bTemp++)" + eol
				+"    {" + eol
				+"        abUsbRequestReturnData[bTemp] = 0x00;" + eol
				+"    }" + eol
				+"    // decode and process the request" + eol
				+"    bWakeUp = usbDecodeAndProcessUsbRequest();" + eol
				+"    // check if there is another setup packet pending" + eol
				+"    // if it is, abandon current one by NAKing both data endpoint 0" + eol
				+"    if((USBIFG & STPOWIFG) != 0x00)" + eol
				+"    {" + eol
				+"        USBIFG &= ~(STPOWIFG | SETUPIFG);" + eol
				+"        goto usbProcessNewSetupPacket;" + eol
				+"    }" + eol
				+"    return bWakeUp;" + eol
				+"}" + eol + eol);

		stringBuilder.append("//----------------------------------------------------------------------------" + eol
				+"void PWRVBUSoffHandler(void)" + eol
				+"{" + eol);

		// The generated delay constant is MCLKFreq shifted right by 6, 7 and 9 and summed, about
		// 13/512 of MCLKFreq after truncation; MCLKFreq 8000 gives 125 + 62 + 15 = 202 passes of
		// the inner loop, which the outer loop runs four times.
		stringBuilder.append(
				"   uint16_t MCLKFreq = USB_determineFreq();" + eol
				+"   uint16_t DelayConstant_250us = ((MCLKFreq >> 6) + (MCLKFreq >> 7) + (MCLKFreq >> 9));" + eol
				+"   volatile uint16_t i, j;" + eol + eol
				+"    //wait 1 ms till enable USB " + eol
				+"    for(j = 0; j < 4; j++)" + eol
				+"    {" + eol
				+"        for (i = 0; i < (DelayConstant_250us); i++){" + eol
				+"            _NOP();" + eol							
				+"        }" + eol
				+"   }"
				+ eol);			

		// After the delay the VBUS-off routine resets enumeration and suspend state and turns off
		// the USB module, the PLL and the VBUS-off interrupt only if VBUS is still reported
		// invalid.
		stringBuilder.append("    if (!(USBPWRCTL & USBBGVBV))" + eol
				+"    {" + eol
				+"        USBKEYPID   =    0x9628;        // set KEY and PID to 0x9628 -> access to configuration registers enabled" + eol
				+"        bEnumerationStatus = 0x00;      // device is not enumerated" + eol
				+"        bFunctionSuspended = FALSE;     // device is not suspended" + eol
				+"        USBCNF     =    0;              // disable USB module" + eol
				+"        USBPLLCTL  &=  ~UPLLEN;         // disable PLL" + eol
				+"        USBPWRCTL &= ~(VBOFFIE + VBOFFIFG + SLDOEN);          // disable interrupt VBUSoff" + eol
				+"        USBKEYPID   =    0x9600;        // access to configuration registers disabled" + eol
				+"    }" + eol
				+"}" + eol + eol);

		stringBuilder.append("//----------------------------------------------------------------------------" + eol
				+"void PWRVBUSonHandler(void)" + eol
				+"{" + eol
				);
		stringBuilder.append(
				"   uint16_t MCLKFreq = USB_determineFreq();" + eol
				+"   uint16_t DelayConstant_250us = ((MCLKFreq >> 6) + (MCLKFreq >> 7) + (MCLKFreq >> 9));" + eol
				+"   volatile uint16_t i, j;" + eol + eol
				+"    //wait 1 ms till enable USB " + eol
				+"    for(j = 0; j < 4; j++)" + eol
				+"    {" + eol
				+"        for (i = 0; i < (DelayConstant_250us); i++){" + eol
				+"            _NOP();" + eol							
				+"        }" + eol
				+"   }"
				+ eol);			
		// The VBUS-on routine only arms the VBUS-off interrupt and clears both VBUS flags; it does
		// not enable the USB module itself.
		stringBuilder.append(
				"    if (USBPWRCTL & USBBGVBV)                //Checking for USB Bandgap and VBUS valid before modifying USBPWRCTL" + eol

				+"    {" + eol
				+"        USBKEYPID =  0x9628;                // set KEY and PID to 0x9628 -> access to configuration registers enabled" + eol
				+"        USBPWRCTL |= VBOFFIE;               // enable interrupt VBUSoff" + eol
				+"        USBPWRCTL &= ~ (VBONIFG + VBOFFIFG);             // clean int flag (bouncing)" + eol
				+"        USBKEYPID =  0x9600;                // access to configuration registers disabled" + eol
				+"    }" + eol
				+"}" + eol + eol);

		// IEP0 sends the next chunk of a data-in stage, or stalls endpoint 0 when no data-in stage
		// is pending.
		stringBuilder.append("//----------------------------------------------------------------------------" + eol
				+"void IEP0InterruptHandler(void)" + eol
				+"{" + eol
				+"    USBCTL |= FRSTE;                              // Function Reset Connection Enable" + eol
				+"    tEndPoint0DescriptorBlock.bOEPBCNT = 0x00;     " + eol


				+"    if(bStatusAction == STATUS_ACTION_DATA_IN)" + eol
				+"    {" + eol
				+"        usbSendNextPacketOnIEP0();" + eol
				+"    }" + eol
				+"    else" + eol
				+"    {" + eol
				+"        tEndPoint0DescriptorBlock.bIEPCNFG |= EPCNF_STALL; // no more data" + eol
				+"    }" + eol
				+"}" + eol + eol);

		// After the last OUT chunk of a control write, the routine dispatches CDC line coding and
		// HID set-report data, each compiled only when the header defines _CDC_ or _HID_; with no
		// data-out stage pending it stalls endpoint 0.
		stringBuilder.append("//----------------------------------------------------------------------------" + eol
				+"uint8_t OEP0InterruptHandler(void)" + eol
				+"{" + eol 
				+"    uint8_t bWakeUp = FALSE;" + eol
				+"    USBCTL |= FRSTE;                              // Function Reset Connection Enable" + eol
				+"    tEndPoint0DescriptorBlock.bIEPBCNT = 0x00;    " + eol

				+"    if(bStatusAction == STATUS_ACTION_DATA_OUT)" + eol
				+"    {" + eol
				+"        usbReceiveNextPacketOnOEP0();" + eol						
				+"        if(bStatusAction == STATUS_ACTION_NOTHING)" + eol
				+"        {" + eol
				+"#           ifdef _CDC_" + eol
				+"                if(tSetupPacket.bRequest == USB_CDC_SET_LINE_CODING)" + eol
				+"                {" + eol
				+"                    bWakeUp = Handler_SetLineCoding();" + eol
				+"                }" + eol 
				+"#          endif" + eol 
				+"#ifdef _HID_" + eol
				+"                if (tSetupPacket.bRequest == USB_REQ_SET_REPORT) {" + eol 
				+"                    bWakeUp = USBHID_handleEP0SetReportDataAvailable(tSetupPacket.wIndex);" + eol
				+"                }" + eol
				+"#endif" + eol
				+"          }" + eol
				+"    }" + eol
				+"    else" + eol 
				+"    {" + eol 
				+"        tEndPoint0DescriptorBlock.bOEPCNFG |= EPCNF_STALL; // no more data" + eol 
				+"    }" + eol 
				+"    return (bWakeUp);" + eol 
				+"}" + eol + eol);
		
		
		if (hasOneBridge())
		{
			 
		      // XorY flips between 0 and 1 on every DMA channel 1 interrupt through (XorY + 1) &
		      // 0x01, choosing the bridge's X or Y IN buffer as the next DMA destination.
		      stringBuilder.append(
		    	"volatile int XorY = 0;" + eol + eol    		  
			   +"//------------------------------------------------------------------------------" + eol         
			   +"//DMA Interrupt Service Routine" + eol         
			   +"//------------------------------------------------------------------------------" + eol         
              +"#pragma vector=DMA_VECTOR" + eol         
				+"__interrupt void DMA_ISR (void)" + eol
				+"{" + eol
				+"    uint16_t bytesSent, bytesReceived;" + eol
				+"    switch (__even_in_range(DMAIV,16)){" + eol
				+"        case 0: break;"     + eol                  
				+"        case 2: break;  //DMA0IFG = DMA Channel 0" + eol       
				+"        case 4:         //DMA1IFG = DMA Channel 1" + eol          
				+"            XorY = (XorY + 1) & 0x01;" + eol         
					);
		      // uartUSBChannel decides which DMA channel's destination and control registers the
		      // routine rewrites: 0 gives DMA0, 1 gives DMA1, and any other value DMA2.
		      if(uartUSBChannel==0){
				      stringBuilder.append(
				    "    if (XorY == 0) {" + eol      
				   +"        __data16_write_addr((unsigned short) &DMA0DA,(unsigned long)USBCDC_Bridge_getInEndpointBufferXAddr(BRIDGE_CDC_INTFNUM));" + eol   
				   +"    }" + eol                    
				   +"    else {" + eol                
				   +"        __data16_write_addr((unsigned short) &DMA0DA,(unsigned long)USBCDC_Bridge_getInEndpointBufferYAddr(BRIDGE_CDC_INTFNUM));" + eol   
				   +"    }" + eol   
				   +"    DMA0CTL = DMADT_0 + DMADSTINCR_3 + DMASBDB + DMAEN + DMAIE;" + eol  
		           );   
		      }else if (uartUSBChannel == 1){
		    	    stringBuilder.append(
		    	   "    if (XorY == 0) {" + eol      
		    	   +"        __data16_write_addr((unsigned short) &DMA1DA,(unsigned long)USBCDC_Bridge_getInEndpointBufferXAddr(BRIDGE_CDC_INTFNUM));" + eol   
		    	   +"    }" + eol                    
		    	   +"    else {" + eol                
		    	   +"        __data16_write_addr((unsigned short) &DMA1DA,(unsigned long)USBCDC_Bridge_getInEndpointBufferYAddr(BRIDGE_CDC_INTFNUM));" + eol   
		    	   +"    }" + eol   
		    	   +"    DMA1CTL = DMADT_0 + DMADSTINCR_3 + DMASBDB + DMAEN + DMAIE;" + eol  
		           );   
		    	  
		      }else{
		    	    stringBuilder.append(
		    	   "    if (XorY == 0) {" + eol      
		    	   +"        __data16_write_addr((unsigned short) &DMA2DA,(unsigned long)USBCDC_Bridge_getInEndpointBufferXAddr(BRIDGE_CDC_INTFNUM));" + eol   
		    	   +"    }" + eol                    
		    	   +"    else {" + eol                
		    	   +"        __data16_write_addr((unsigned short) &DMA2DA,(unsigned long)USBCDC_Bridge_getInEndpointBufferYAddr(BRIDGE_CDC_INTFNUM));" + eol   
		    	   +"    }" + eol   
		    	   +"    DMA2CTL = DMADT_0 + DMADSTINCR_3 + DMASBDB + DMAEN + DMAIE;" + eol  
		           );   
		    	  
		      }

				// The rest of the routine sends 16 bytes over the bridge when USBCDC_intfStatus
				// returns 0, completes a bridge receive on DMA channel 2, and does nothing for the
				// other channels.
				stringBuilder.append(
				   "    if (USBCDC_intfStatus(BRIDGE_CDC_INTFNUM, &bytesSent, &bytesReceived) == 0) {" + eol                 
				   +"        USBCDC_Bridge_sendData(16, BRIDGE_CDC_INTFNUM);" + eol               
				   +"    }" + eol                          
				   +"    else {" + eol                     
				   +"        __no_operation();" + eol              
				   +"    }"    + eol                        
				   +"    break;" + eol                     
				   +"    case 6:         //DMA2IFG = DMA Channel 2" + eol      
				   +"        USBCDC_Bridge_completeReceiveData(BRIDGE_CDC_INTFNUM);" + eol  
				   +"    break;" + eol                     
				   +"    case 8: break;  //DMA3IFG = DMA Channel 3" + eol      
				   +"    case 10: break; //DMA4IFG = DMA Channel 4" + eol     
				   +"    case 12: break; //DMA5IFG = DMA Channel 5" + eol     
				   +"    case 14: break; //DMA6IFG = DMA Channel 6" + eol     
				   +"    case 16: break; //DMA7IFG = DMA Channel 7" + eol       
				   +"    default: break;" + eol                    
				   +"    }" + eol 
				   +"}" 
   				);   
		   
		}
		

		// The DMA routine text ends without a line break, so the two leading eols end its last
		// line and add a blank one before the closing banner.
		stringBuilder.append(eol+eol+"/*----------------------------------------------------------------------------+"+ eol
				+"| End of source file                                                          |"+ eol
				+"+----------------------------------------------------------------------------*/"+ eol
				+"/*------------------------ Nothing Below This Line --------------------------*/"+ eol
				);
		
		return(stringBuilder.toString());
		
	}
	

	/**Returns the reference to the InfFile associated with this master
	 * @return the InfFile
	 */
	public InfFile getInfFIle() {
		return infFile;
	}



	

	/**
	 * @return the deviceDescriptor
	 */
	public DeviceDescriptor getDeviceDescriptor() {
		return deviceDescriptor;

	}
	/**
	 * @param deviceDescriptor the deviceDescriptor to set
	 */
	public  void setDeviceDescriptor(DeviceDescriptor deviceDescriptor) {
		this.deviceDescriptor = deviceDescriptor;
	}



	public StringDescriptor getstringDescriptorVendorString() {
		return stringDescriptorVendorString;

	}
	public StringDescriptor getstringDescriptorProductString() {
		return stringDescriptorProductString;

	}


	

	/**
	 * Casts from the raw list; value must be a valid position, and the constructor guarantees
	 * position 0.
	 */
	public ConfigurationDescriptor getConfigurationDescriptor(int value) {

		return (ConfigurationDescriptor) arrayConfigurationDescriptor.get(value);

	}

	/**
	 * Appends an empty configuration descriptor; the generators still read only position 0.
	 */
	public void addConfigurationDescriptor(){
		arrayConfigurationDescriptor.add(new ConfigurationDescriptor());
	}
	public void addConfigurationDescriptor(ConfigurationDescriptor toAdd){

		arrayConfigurationDescriptor.add(toAdd);
	}





	/**
	 * @return the msp430Config
	 */
	public MspFourThirtyConfig getMsp430Config() {
		return msp430Config;
	}
	/**
	 * @param msp430Config the msp430Config to set
	 */
	public void setMsp430Config(MspFourThirtyConfig msp430Config) {
		this.msp430Config = msp430Config;
	}

	public void setisChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}

	public boolean getisChanged() {
		return isChanged;
	}

	/**
	 * @return the mscInterface of the master
	 */
	public MscInterface MscInterface() {
		return MscInterface;
	}
	/**
	 * @param mscInterface the mscInterface to set for this master
	 */
	public void setMscInterface(MscInterface mscInterface) {
		this.MscInterface = mscInterface;
	}

	
	
	/**
	 * @param removeInterface index of the configuration descriptor to remove
	 */
	public void removeInterfaceDescriptor(int removeInterface) {
		if (removeInterface < arrayConfigurationDescriptor.size())
		{	
		
			arrayConfigurationDescriptor.remove(removeInterface);	
		
		}
	}	
}
