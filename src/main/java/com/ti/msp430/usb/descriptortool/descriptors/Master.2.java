package com.ti.msp430.usb.descriptortool.descriptors;

import com.ti.msp430.usb.descriptortool.Activator;
import com.ti.msp430.usb.descriptortool.LUNInformation;
import com.ti.msp430.usb.descriptortool.NavigationView;
import com.ti.msp430.usb.descriptortool.NonCompositeEntity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the descriptor data for one device, and builds the text of descriptors.c from it and from
 * the navigation tree.
 */
public class Master implements Serializable {
	private StringDescriptor stringLanguageDescriptor;
	private StringDescriptor stringDescriptorVendorString;
	private StringDescriptor stringDescriptorProductString;
	/**
	 * Written under the Serial Number label only when the device descriptor's serial flag is set.
	 */
	private StringDescriptor stringDescriptor3;
	/**
	 * When true, non-composite output is written: one device and configuration descriptor per
	 * class plus pointer tables. When false, one composite device is written.
	 */
	private boolean isNotUseComposite;
	private ReportDescriptor reportHIDDescriptor;
	/**
	 * Line ending appended after every emitted line. It must be set before generating, because
	 * string concatenation turns a null into the text "null".
	 */
	private String eol;
	DateFormat dateFormat;
	Date date;
	String today;
	DeviceDescriptor deviceDescriptor;

	
	/** Returns the entire descriptors.c file, turned into a string. */
	public String generateDotCOutput() {
		StringBuilder mybuffer = new StringBuilder();
		getClass().getClassLoader().getResourceAsStream("META-INF/system.properties");

		// The tree counts decide which includes, handle entries, request entries and the MSC
		// config are written.
		NavigationView.TreeParent allTrees = NavigationView.getRootTree(); //Gets trees

		// Get the date and format it
		this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		this.date = new Date();
		this.today = dateFormat.format(date);

		// Generate the Copyright message
		mybuffer.append(new StringBuilder( 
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
					eol +eol).toString());

			
		// Include files
		mybuffer.append(new StringBuilder( 
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| Include files                                                                |"+ eol +
					"|-----------------------------------------------------------------------------*/"+ eol +
					"#include <USB_API/USB_Common/device.h>"+ eol +
					"#include <USB_API/USB_Common/defMSP430USB.h>"+ eol +
					"#include <USB_API/USB_Common/usb.h>              // USB-specific Data Structures"+ eol +
					"#include \"descriptors.h\""+ eol).toString());
			
			int i;
			// The running string-descriptor index goes 0 language, 1 manufacturer, 2 product, then
			// optional strings. The variable is reused later as a loop counter in the handle and
			// request sections.
			int j = 0; // string descriptor index

			// The CDC and HID headers are always included together when either class is present.
			if ((allTrees.getNumCDC() != 0) || (allTrees.getNumHID() != 0)) {
				mybuffer.append(new StringBuilder( 
						"#include <USB_API/USB_CDC_API/UsbCdc.h>" +
								eol).append("#include <USB_API/USB_HID_API/UsbHidReq.h>" +
								eol +eol).toString());
				// Interface counts here come from configuration 0, while the #include decision
				// above uses the tree counts. report_desc_size is written only when configuration
				// 0 has HID interfaces.
				if (this.getConfigurationDescriptor(0).getInterfaceHIDSize() > 0) {

					mybuffer.append(new StringBuilder(
							"uint16_t const report_desc_size[HID_NUM_INTERFACES] =" + eol).toString());
					mybuffer.append(new StringBuilder(
							"{" + eol).toString());

					// The number of entries must equal HID_NUM_INTERFACES. Every entry except the
					// last gets a trailing comma. Each HID interface must be a HidInterface or the
					// cast fails.
					for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
						HidInterface aStupidHID = (HidInterface) this.getConfigurationDescriptor(0).getInterfaceHID(i);
						if (i < this.getConfigurationDescriptor(0).getInterfaceHIDSize() - 1) {
							
							mybuffer.append(new StringBuilder(
									String.valueOf(aStupidHID.getReportDesc())).append("," + eol).toString());
						} else {
							mybuffer.append(new StringBuilder(
									String.valueOf(aStupidHID.getReportDesc())).append(eol).toString());
						}
					}
					mybuffer.append(new StringBuilder(
							"};" + eol).toString());
					mybuffer.append(new StringBuilder(
							"uint8_t const report_len_input[HID_NUM_INTERFACES] =" + eol).toString());
					mybuffer.append(new StringBuilder(
							"{" + eol).toString());

					for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
						HidInterface aStupidHID = (HidInterface) this.getConfigurationDescriptor(0).getInterfaceHID(i);
						if (i < this.getConfigurationDescriptor(0).getInterfaceHIDSize() - 1) {
							mybuffer.append(new StringBuilder(
									String.valueOf(aStupidHID.getReportLen())).append(",").append(eol).toString());
						} else {
							mybuffer.append(new StringBuilder(
									String.valueOf(aStupidHID.getReportLen())).append(eol).toString());
						}
					}
					mybuffer.append(new StringBuilder(
							"};" + eol).toString());
				}
			}
			
			if (allTrees.getNumMSC() != 0) {

				mybuffer.append(new StringBuilder(
						"#include <USB_API/USB_MSC_API/UsbMscReq.h>" +
								eol).toString());
				mybuffer.append(new StringBuilder(
						"#include <USB_API/USB_MSC_API/UsbMscScsi.h>").append(eol +eol).toString());
			}

			if (allTrees.getNumPHDC() != 0) {

				mybuffer.append(new StringBuilder(
						"#include <USB_API/USB_PHDC_API/UsbPHDC.h>").append(eol + eol).toString());
			}

			mybuffer.append(new StringBuilder( 
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| Device Descriptor                                                            |"+ eol +
					"|-----------------------------------------------------------------------------*/" + eol).toString());

			// Composite mode writes a single device descriptor. Non-composite mode writes one
			// device descriptor per class present, named with a class suffix, in the order CDC,
			// HID, PHDC, MSC.
			if (!isNotUseComposite) {
				mybuffer.append(new StringBuilder( 
						"uint8_t const abromDeviceDescriptor[SIZEOF_DEVICE_DESCRIPTOR] = {" + eol).toString());
				mybuffer.append(deviceDescriptor.generateDotCOutput(false));
				mybuffer.append(new StringBuilder(
						"};" +
						eol +eol).toString());
			}
			else {
				// Each non-composite device descriptor is written only if that class is present.
				if(this.containsType(NonCompositeEntity.getCdcType()))
				{
					mybuffer.append(new StringBuilder( 
						"uint8_t const abromDeviceDescriptorCDC[SIZEOF_DEVICE_DESCRIPTOR] = {" +
					eol).toString());
					mybuffer.append(deviceDescriptor.generateDotCOutputNonComp(NonCompositeEntity.getCdcType()));
					mybuffer.append(new StringBuilder(
						"};" +
					eol +eol).toString());
				}
				
				if(this.containsType(NonCompositeEntity.getHidType()))
				{
					mybuffer.append(new StringBuilder( 
						"uint8_t const abromDeviceDescriptorHID[SIZEOF_DEVICE_DESCRIPTOR] = {" +
					eol).toString());
					mybuffer.append(deviceDescriptor.generateDotCOutputNonComp(NonCompositeEntity.getHidType()));
					mybuffer.append(new StringBuilder(
						"};" +
					eol +eol).toString());
				}
				
				if(this.containsType(NonCompositeEntity.getPhdcType()))
				{
					mybuffer.append(new StringBuilder( 
						"uint8_t const abromDeviceDescriptorPHDC[SIZEOF_DEVICE_DESCRIPTOR] = {" +
					eol).toString());
					mybuffer.append(deviceDescriptor.generateDotCOutputNonComp(NonCompositeEntity.getPhdcType()));
					mybuffer.append(new StringBuilder(
						"};" +
					eol +eol).toString());
				}
				
				if(this.containsType(NonCompositeEntity.getMscType()))
				{
					mybuffer.append(new StringBuilder( 
						"uint8_t const abromDeviceDescriptorMSC[SIZEOF_DEVICE_DESCRIPTOR] = {" +
					eol).toString());
					mybuffer.append(deviceDescriptor.generateDotCOutputNonComp(NonCompositeEntity.getMscType()));
					mybuffer.append(new StringBuilder(
						"};" +
					eol +eol).toString());
				}
					

			}
			
			
			mybuffer.append(new StringBuilder( 
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| Configuration Descriptor                                                     |"+ eol +
					"|-----------------------------------------------------------------------------*/" + eol).toString());
			
			
			// Only the first configuration is generated
			
			if(isNotUseComposite)
			{
				// Only configuration 0 is written, in the form that matches the composite flag.
				mybuffer.append(this.getConfigurationDescriptor(0).generateDotCOutputNonComp());
			}
			else
				mybuffer.append(this.getConfigurationDescriptor(0).generateDotCOutput(true));
			
		
			
			// In non-composite mode three parallel tables list the per-class descriptor groups in
			// the order MSC, CDC, HID, PHDC. Each entry must stay at the same position in all
			// three tables. Presence is checked on the master from Activator, not on this object.
			if(isNotUseComposite)
			{
				Master servedMasterDescriptor = Activator.getMasterDescriptors();
				String usbDeviceDescriptor = "";
				String usbConfigurationDescriptor = "";
				String usbConfigSizes = "";
				
				
				if(servedMasterDescriptor.containsType(NonCompositeEntity.getMscType()))
				{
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
					// PHDC is always the last element, so it is written without a trailing comma.
					usbDeviceDescriptor += "&abromDeviceDescriptorPHDC";
					usbConfigurationDescriptor += "&abromConfigurationDescriptorGroupPHDC";
					usbConfigSizes += "sizeof(abromConfigurationDescriptorGroupPHDC)";
				}
				
				
				// Removes the trailing comma when PHDC is absent. Example: MSC and CDC give
				// "&abromDeviceDescriptorMSC,&abromDeviceDescriptorCDC," and this drops the final
				// ",". All three strings are trimmed together because they end the same way. If no
				// class is present, all three stay empty and the arrays get empty initializers.
				if(usbDeviceDescriptor.contains(",") && usbDeviceDescriptor.lastIndexOf(",") == usbDeviceDescriptor.length()-1)
				{
					usbDeviceDescriptor = usbDeviceDescriptor.substring(0, usbDeviceDescriptor.length()-1);
					//check sizes as well
					usbConfigurationDescriptor = usbConfigurationDescriptor.substring(0, usbConfigurationDescriptor.length()-1);
					usbConfigSizes = usbConfigSizes.substring(0, usbConfigSizes.length()-1);
				}
				
				
				
				mybuffer.append(new StringBuilder(
						"const void *usbDeviceDescriptors[NONCOMP_NUM_USB_INTERFACES] = {" + 
						usbDeviceDescriptor +
							"};" +
				      eol).toString());
				mybuffer.append(new StringBuilder(
						"const void *usbConfigurationDescriptors[NONCOMP_NUM_USB_INTERFACES] = {" + 
						usbConfigurationDescriptor +
							"};" + eol).toString());
				mybuffer.append(new StringBuilder(
						"const uint8_t usbConfigurationsSizes[NONCOMP_NUM_USB_INTERFACES] = {" + 
								usbConfigSizes +
							"};" + eol).toString());
				
				mybuffer.append(eol);
			}
			

			mybuffer.append(new StringBuilder( 
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| String Descriptor                                                            |"+ eol +
					"|-----------------------------------------------------------------------------*/" + eol).toString());
			mybuffer.append(new StringBuilder(
					"uint8_t const abromStringDescriptor[] = {" + eol).toString());

			// String index 0
			mybuffer.append(new StringBuilder( 
					eol + "    // String index" + j++ + ", language support" + eol).toString());
			// Index 0 is the language table, written in its own format rather than as a text
			// string.
			mybuffer.append(this.stringLanguageDescriptor.generateLanguageOutput());

			// String index 1
			mybuffer.append(new StringBuilder( 
					eol + "    // String index" + j++ + ", Manufacturer" + eol).toString());
			mybuffer.append(new StringBuilder(
					this.stringDescriptorVendorString.generateOutput(false) +
					eol).toString());

			// String index 2
			mybuffer.append(new StringBuilder(
					eol + "    // String index" + j++ + ", Product" +
					eol).toString());
			mybuffer.append(new StringBuilder(
					this.stringDescriptorProductString.generateOutput(false) + eol).toString());

			// The serial number takes index 3 only when the device descriptor's serial flag is
			// set. Otherwise the configuration and interface strings start at 3.
			if (this.getDeviceDescriptor().getISerialNumber()) {
				mybuffer.append(new StringBuilder(
						eol + "    // String index" + j++ + ", Serial Number" +
						eol).toString());
				mybuffer.append(new StringBuilder(
						this.stringDescriptor3.generateOutput(false) + eol).toString());
			}

			// all the configuration strings
			if (!this.getConfigurationDescriptor(0).getStringConfigDescriptor().getBString().equals("")) {
				// The index recorded is the value of j before the increment, so it matches the
				// number printed in the label. An empty configuration string records index 0,
				// meaning no string.
				this.getConfigurationDescriptor(0).setIConfiguration((short) j);
				mybuffer.append(new StringBuilder(
						eol + "    // String index" + j++ + ", Configuration String" +
						eol).toString());
				mybuffer.append(new StringBuilder(
						this.getConfigurationDescriptor(0).getStringConfigDescriptor().generateOutput(false) + eol).toString());
			} else {
				this.getConfigurationDescriptor(0).setIConfiguration((short) 0);
			}

			// Placeholder instance only; each loop below replaces it with an interface from
			// configuration 0.
			InterfaceDescriptor anyInterface = new InterfaceDescriptor();

			// all the interface strings, one for each interface

			// Get the number of CDC, HID, MSC and PHDC interfaces
			int interfaceCDCSize = this.getConfigurationDescriptor(0).getInterfaceCDCSize();
			int interfaceHIDSize = this.getConfigurationDescriptor(0).getInterfaceHIDSize();
			int interfaceMSCSize = this.getConfigurationDescriptor(0).getInterfaceMSCSize();
			int interfacePHDCSize = this.getConfigurationDescriptor(0).getInterfacePHDCSize();


			// MSC interfaces
			for (i = 0; i < interfaceMSCSize; i++) {
				anyInterface = (InterfaceDescriptor) this.getConfigurationDescriptor(0).getInterfaceMSC(i);
				if (!anyInterface.getStringDescriptor().getBString().equals("")) {
					// Interface strings are numbered in the order MSC, CDC, HID, PHDC, continuing
					// from the last fixed string. An interface with an empty string gets index 0
					// and takes no number.
					anyInterface.setIInterface((short) j);
					mybuffer.append(new StringBuilder(
							eol + "    // String index" + j++ + ", Interface String" +
							eol).toString());
					mybuffer.append(new StringBuilder(
							anyInterface.getStringDescriptor().generateOutput(false) + eol).toString());
				} else {
					anyInterface.setIInterface((short) 0);
				}
			}

			// CDC interfaces

			for (i = 0; i < interfaceCDCSize; i++) {
				anyInterface = (InterfaceDescriptor) this.getConfigurationDescriptor(0).getInterfaceCDC(i);
				if (!anyInterface.getStringDescriptor().getBString().equals("")) {
					anyInterface.setIInterface((short) j);
					mybuffer.append(new StringBuilder(
							eol + "    // String index" + j++ + ", Interface String" +
							eol).toString());
					mybuffer.append(new StringBuilder(
							anyInterface.getStringDescriptor().generateOutput(false) + eol).toString());
				} else {
					anyInterface.setIInterface((short) 0);
				}
			}


			// HID interfaces
			for (i = 0; i < interfaceHIDSize; i++) {
				anyInterface = (InterfaceDescriptor) this.getConfigurationDescriptor(0).getInterfaceHID(i);
				if (!anyInterface.getStringDescriptor().getBString().equals("")) {
					anyInterface.setIInterface((short) j);
					mybuffer.append(new StringBuilder(
							eol + "    // String index" + j++ +  ", Interface String" +
							eol).toString());
					mybuffer.append(new StringBuilder(
							anyInterface.getStringDescriptor().generateOutput(false) + eol).toString());
				} else {
					anyInterface.setIInterface((short) 0);
				}
			}

			// PHDC interfaces
			for (i = 0; i < interfacePHDCSize; i++) {

				anyInterface = (InterfaceDescriptor) this.getConfigurationDescriptor(0).getInterfacePHDC(i);
				if (!anyInterface.getStringDescriptor().getBString().equals("")) {
					anyInterface.setIInterface((short) j);
					mybuffer.append(new StringBuilder(
							eol + "    // String index" + j++ +  ", Interface String" +
									eol).toString());
					mybuffer.append(new StringBuilder(
							anyInterface.getStringDescriptor().generateOutput(false) +
							eol).toString());
				} else {
					anyInterface.setIInterface((short) 0);
				}

			}

			// drop the trailing comma, then place a }; to end the uint8_t block
			if (',' == mybuffer.charAt(mybuffer.length() - 3)) {
				mybuffer.deleteCharAt(mybuffer.length() - 3);
			}

			mybuffer.append(new StringBuilder(
					"};" +
					eol).toString());
			
			mybuffer.append(eol);
			
			// Starting HID portion
			for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {

				anyInterface = (HidInterface) this.getConfigurationDescriptor(0).getInterfaceHID(i);
				// Report descriptors are written only for HID interfaces whose interfaceNameType
				// is the addhid id. The loop index i is passed so that each output is named
				// report_desc_HID<i>, which the report_desc table below refers to.
				if(anyInterface.interfaceNameType.equals("com.ti.msp430.usb.descriptortool.addhid"))
				{
					mybuffer.append(reportHIDDescriptor.generateDotCOutput(false, (HidInterface) anyInterface, i));
				}
			}
			
			if(this.getConfigurationDescriptor(0).getInterfaceHIDSize() > 0)
			{
				mybuffer.append(new StringBuilder(
						"const uint8_t* report_desc[HID_NUM_INTERFACES] =" + eol).toString());
				mybuffer.append(new StringBuilder(
						"{" + eol).toString());
				
				// Lists the same interfaces as the report descriptor loop above, by the same index
				// i, so each name matches a report_desc_HID<i> already written.
				for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
					if(((HidInterface)this.getConfigurationDescriptor(0).getInterfaceHID(i)).interfaceNameType.equals("com.ti.msp430.usb.descriptortool.addhid"))
					{
						if (i < this.getConfigurationDescriptor(0).getInterfaceHIDSize() - 1) {
							mybuffer.append(new StringBuilder(
									"(uint8_t*)&report_desc_HID").append(i).append("," + eol).toString());
						} else {
							mybuffer.append(new StringBuilder(
									"(uint8_t*)&report_desc_HID").append(i).append(eol).toString());
						}
					}
				}
				mybuffer.append(new StringBuilder(
						"};" + eol).toString());
			}
			
			
			// Populating the USB Handle portion of Descriptors.c
			mybuffer.append(new StringBuilder(
					"/**** Populating the endpoint information handle here ****/" + eol +eol +
					"const struct tUsbHandle stUsbHandle[]="  + eol +
					"{" + eol).toString());
			
			// stUsbHandle lists MSC first, then CDC, HID and PHDC. The endpoint numbers of later
			// classes are counted on from the classes before them. MSC entry i uses endpoint i +
			// 1.
			for (i = 0; i < allTrees.getNumMSC(); i++)
			{
				mybuffer.append(new StringBuilder(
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
					    "        IEP" + (i + 1) + "_Y_BUFFER_ADDRESS" + eol).toString());
				
				// The last MSC entry keeps its comma only when entries of another class follow it.
				if((i==allTrees.getNumMSC()-1) && (allTrees.getNumCDC()>0  || allTrees.getNumHID()>0  || allTrees.getNumPHDC()>0))
					mybuffer.append(new StringBuilder("    }," + eol).toString());
				else
					mybuffer.append(new StringBuilder("    }" + eol).toString());
			}
			
			// i continues from the MSC entries; both i and j advance per CDC entry
			for (j = 0; j < allTrees.getNumCDC(); j++, i++)
			{
				// Each CDC entry uses two endpoint numbers, numMSC + 2j + 1 for IEP and numMSC +
				// 2j + 2 for OEP/IEP, because i equals numMSC + j here. Example: one MSC and two
				// CDC give CDC0 IEP2, OEP3/IEP3 and CDC1 IEP4, OEP5/IEP5.
				mybuffer.append(new StringBuilder(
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
					    "        IEP" + (i + 2 + j) + "_Y_BUFFER_ADDRESS"  + eol).toString());
				// The last CDC entry drops its comma only when no HID or PHDC entries follow it.
				if(j == allTrees.getNumCDC() - 1)
				{
					if(allTrees.getNumHID() == 0 && allTrees.getNumPHDC() == 0)
						mybuffer.append(new StringBuilder("    }" +eol).toString());
					else
						mybuffer.append(new StringBuilder("    }," +eol).toString());
				}
				else
					mybuffer.append(new StringBuilder("    }," + eol).toString());
			}
			
			int index;
			
			// HID entries start after every endpoint used by MSC (one each) and CDC (two each).
			// Example: one MSC and one CDC give index 3, so HID0 uses OEP4/IEP4.
			index =  2 * allTrees.getNumCDC() + allTrees.getNumMSC();
			for (j = 0; j < allTrees.getNumHID(); j++, index++)
			{
				mybuffer.append(new StringBuilder(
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
					    "        IEP" + (index + 1) + "_Y_BUFFER_ADDRESS" + eol).toString());
				// The last HID entry drops its comma only when no PHDC entries follow it.
				if(j==allTrees.getNumHID()-1 && allTrees.getNumPHDC() == 0)
					mybuffer.append(new StringBuilder("    }" + eol).toString());
				else
					mybuffer.append(new StringBuilder("    }," + eol).toString());
			}
			
			
			// The bound is the running total of MSC, CDC, HID and PHDC, and index already stands
			// at 2*CDC + MSC + HID. So this loop runs exactly getNumPHDC() times, and index keeps
			// counting from the HID loop.
			for (j = 0; index < 2*allTrees.getNumCDC() + allTrees.getNumHID() + allTrees.getNumMSC() + allTrees.getNumPHDC(); index++, j++)
			{
				mybuffer.append(new StringBuilder(
						"    {" + eol +
					    "        PHDC" + (j) + "_INEP_ADDR,"  + eol +
					    "        PHDC" + (j) + "_OUTEP_ADDR,"  + eol +
					    "        " + (index + 1) + ", " + eol +
					    "        PHDC_CLASS,"  + eol +
					    "        IEP" + (index + 1) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (index + 1) + "_Y_BUFFER_ADDRESS,"  + eol +
					    "        OEP" + (index + 2) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        OEP" + (index + 2) + "_Y_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (index + 2) + "_X_BUFFER_ADDRESS,"  + eol +
					    "        IEP" + (index + 2) + "_Y_BUFFER_ADDRESS" + eol).toString());
				if(j == allTrees.getNumPHDC() - 1)
					mybuffer.append(new StringBuilder("    }"  + eol).toString());
				else
					mybuffer.append(new StringBuilder("    },"  + eol).toString());
			}
			
			// Closes stUsbHandle. With no class at all, the initializer is empty.
			mybuffer.append(new StringBuilder(
					"};" + eol).toString());

			// Now beginning to generate the USB Request List.
			mybuffer.append(new StringBuilder(
					"//-------------DEVICE REQUEST LIST---------------------------------------------")
					.append(eol +eol +
					"const tDEVICE_REQUEST_COMPARE tUsbRequestList[] = " + eol +
					"{" + eol +eol).toString());

			// Each CDC interface gets three request entries (get line coding, set line coding, set
			// control line state), addressed to CDC<i>_COMM_INTERFACE.
			for (i = 0; i < allTrees.getNumCDC(); i++) {
				
				mybuffer.append(new StringBuilder(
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
					    "    }," + eol +eol).toString());
			}


			for (i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
				// Opens an entry and writes its request type. The request code comes next, from
				// either the idle block or the GET_REPORT text, depending on the HID type.
				mybuffer.append(new StringBuilder(
						"    {" + eol +
						"        //---- HID " + (i) + " Class Requests -----//" + eol +
						"            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol).toString());

								
				anyInterface = (HidInterface) this.getConfigurationDescriptor(0).getInterfaceHID(i);
				// HID types 1 and 2 get four extra entries: get/set idle and get/set protocol. The
				// block closes the GET_IDLE entry that was opened above, then ends by opening a
				// new input entry for GET_REPORT.
				if (((HidInterface) anyInterface).getHidType() == 1 || ((HidInterface) anyInterface).getHidType() == 2) {

					mybuffer.append(new StringBuilder(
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
						    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol).toString());
				}
				// This text continues an entry that is already open. It is opened either at the
				// top of this loop or at the end of the idle/protocol block, so the two appends
				// must keep opening and closing braces in step.
				mybuffer.append(new StringBuilder(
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
					    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_STANDARD | USB_REQ_TYPE_INTERFACE," + eol).toString());
				
				mybuffer.append(new StringBuilder(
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
						"    }," + eol).toString());
			
			}

			for (j = 0; j < allTrees.getNumMSC(); j++) {
				mybuffer.append(new StringBuilder(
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
					    "    }," + eol).toString());
			}

			for (j = 0; j < allTrees.getNumPHDC(); j++) {
				mybuffer.append(new StringBuilder(
						"    {" + eol +
					    "        //---- PHDC " + (j) + " Class Requests -----//" + eol + 
					    "            // GET DATA STATUS REQUEST" + eol + 
					    "            USB_REQ_TYPE_INPUT | USB_REQ_TYPE_CLASS | USB_REQ_TYPE_INTERFACE," + eol + 
					    "            USB_PHDC_GET_STATUS," + eol+
					    "            0x00,0x00,                                 // always zero" + eol + 
					    "            PHDC" + j + "_DATA_INTERFACE,0x00,                 // PHDC interface is " + (j) + eol + 
					    "            0x02,0x00,                                 // Size of Structure (data length)" + eol +
					    "            0xff,&USBPHDC_GetDataStatusReq," + eol + eol +
					    "    }," + eol).toString());
			}
			// The standard requests and the catch-all entry with compare mask 0x00 are always
			// appended after all class entries, so the catch-all closes the list.
			mybuffer.append(new StringBuilder(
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
				    "};" + eol +eol).toString());
			
			
			
			// USBMSC_config is written only when the tree has MSC. There is one LUN block per
			// getMaxLun() of the device descriptor. LUN data and the CD-ROM flag come from
			// Activator.masterDescriptors, not from this object.
			if(allTrees.getNumMSC() > 0)
			{
				mybuffer.append(new StringBuilder(
						"/*"+ eol+
						"* Every application using this MSC API must define an instance of this" + eol +
						"* structure.  It establishes compile-time information about the storage media." + eol +
						"*/" + eol).toString());
				mybuffer.append(new StringBuilder(
						"struct config_struct USBMSC_config = {" + eol +
					    "    {" + eol).toString());
				
				// One LUN block per LUN. getLunInformation(i) must return an entry for every i
				// below getMaxLun().
				for(i = 0; i < this.getDeviceDescriptor().getMaxLun(); i++)
				{
					mybuffer.append(new StringBuilder( 
							"        { // LUN" + Integer.toString(i) + eol).toString());
					LUNInformation aLun = Activator.masterDescriptors.getLunInformation(i);
					
					// The LUN number is written in hex without padding, for example LUN 10 becomes
					// "0xa".
					mybuffer.append(new StringBuilder(
							"            0x" + Integer.toHexString(i) + ", // The number of this LUN." + eol).toString());
					
					// Now put out Byte 1 - PDT
					if(Activator.masterDescriptors.isUseCDRom() && (i==0))
					{
						mybuffer.append(new StringBuilder( 
								"            0x05, // PDT (Peripheral Device Type)." + eol).toString());
					}
					else
					{
						mybuffer.append(new StringBuilder( 
								"            0x00, // PDT (Peripheral Device Type)." + eol).toString());
					}

					// The removable flag byte is 0x80 for removable media and 0x00 otherwise.
					if(aLun.isRemovable())
					{
						mybuffer.append(new StringBuilder( 
								"            0x80, // 0x00 = media not removable, 0x80 = media removable" + eol).toString());
					}
					else
					{
						mybuffer.append(new StringBuilder( 
								"            0x00, // 0x00 = media not removable, 0x80 = media removable" + eol).toString());
					}
					// The T10 strings are inserted as they are between C quotes.
					mybuffer.append(new StringBuilder(
							"            \"" + aLun.getT10Vendor() + "\", // Vendor ID. Has no impact on most OSes." + eol).toString());
					mybuffer.append(new StringBuilder(
							"            \"" + aLun.getT10Product() + "\", // Product ID. Has no impact on most OSes." + eol).toString());
					mybuffer.append(new StringBuilder(
							"            \"" + aLun.getT10Revision() + "\", // Revision string. Has no impact on most OSes." + eol +
							"        }," + eol).toString());
				}
				
				mybuffer.append(new StringBuilder(
						"    }" + eol +
						"};" + eol).toString());
				
			}
			
			
			// now generate the ending of the *.c file

			mybuffer.append(new StringBuilder(
					"/*-----------------------------------------------------------------------------+"+ eol +
					"| END OF Descriptor.c FILE                                                     |" + eol +
					"|-----------------------------------------------------------------------------*/" + eol
					).toString());
			
			
		// Returns the whole generated file text; nothing is written to disk here.
		return (mybuffer.toString());

	}

	
}
