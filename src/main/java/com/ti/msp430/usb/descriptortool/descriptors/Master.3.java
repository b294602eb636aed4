package com.ti.msp430.usb.descriptortool.descriptors;

import com.ti.msp430.usb.descriptortool.Activator;
import com.ti.msp430.usb.descriptortool.NavigationView;
import com.ti.msp430.usb.descriptortool.NonCompositeEntity;

import java.io.Serializable;

/**
 * Holds the descriptor model behind the tool and turns it into the text of the C descriptors
 * header. Every emitted line ends with eol, and the order of the appends is the order of lines in
 * the output.
 */
public class Master implements Serializable {

	/**
	 * Line separator appended after every emitted line. Java string concatenation writes "null"
	 * into the output if this is never set.
	 */
	private String eol;

	/**
	 * Must be set before generateDotHOutput runs. The method calls into it for the device block,
	 * the LUN count and the serial-number check, and fails at the first of those calls if it is
	 * null.
	 */
	DeviceDescriptor deviceDescriptor;

	private MspFourThirtyConfig msp430Config;

	public MscInterface MscInterface;
	/**
	 * When true, the header is written in non-composite form: CDC/HID/PHDC interface numbers are
	 * fixed at 0 and 1, and the output adds per-class VID/PID defines, interface index defines and
	 * per-class group structs.
	 */
	private boolean isNotUseComposite;

	/**
	 * These three values are used only in the bridge defines. They are printed in decimal after a
	 * "0x" prefix, so the C value matches only while each one is below 10.
	 */
	private int usbUartChannel;
	private int uartUSBChannel;
	private int usbUsciNumber;

	/**
	 * Builds the whole header in one pass. Per-class counts come from the navigation root tree,
	 * and interface and endpoint numbers come from the slot table NavigationView.nCDCHIDList.
	 * allocateInterfaces fills that table from the same counts, so it has to reflect the current
	 * counts before this runs.
	 */
	public String generateDotHOutput() {

		StringBuilder TITleBlock = new StringBuilder("");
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

		TITleBlock.append(eol + "#include <stdint.h>" + eol + "#include "
				+ "\"USB_API/USB_Common/usb.h\"" + eol + eol);
		// The include guard and the extern "C" block opened here are both closed by the trailer
		// near the end of this method, so the two must stay paired.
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

		// The PHDC port header is included only when at least one PHDC interface exists.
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

		// These class switches are what the #ifdef blocks in abromConfigurationDescriptorGroup
		// test. A class with a count of zero therefore gets no array member there.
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
			// Everything in this block, including the PHDC_USE_INT_ENDPOINT switch that the PHDC
			// struct below tests, is emitted only when PHDC is present.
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
			// CDROM_SUPPORT can only appear together with _MSC_, because it is written inside the
			// MSC branch.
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

		

		// VID/PID defines are written only in non-composite mode, one pair per class type present.
		// toHexString drops leading zeros and toUpperCase raises the letters. For example, 0x2047
		// prints as "0x2047" and 0x47 as "0x47".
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

		// The device descriptor's own defines go here, before the length and interface counts.
		TITleBlock.append(deviceDescriptor.generateDotHOutput());
		TITleBlock.append(eol + eol);

        // Byte sizes per class match the structs emitted below: 66 per CDC (8-byte association
        // block plus 58), 32 per HID, 23 per MSC and 52 per PHDC, plus 9 for the generic
        // configuration part. A lone CDC gets no association block (see the condition on the CDC
        // struct), so it totals 58 + 9 = 67. One CDC plus one HID gives 66 + 32 + 9 = 107.
        if( (1==rootTree.getNumCDC()) && (rootTree.getNumHID() == 0) && (rootTree.getNumMSC() == 0) && (rootTree.getNumPHDC() == 0)) {
            TITleBlock.append("#define DESCRIPTOR_TOTAL_LENGTH            67            // wTotalLength, This is the sum of configuration descriptor length  + CDC descriptor length  + HID descriptor length" + eol);
        } else {
            // The 52 per PHDC matches the PHDC struct without its PHDC_USE_INT_ENDPOINT block,
            // which would add 11 bytes (7 endpoint plus 4 QoS).
            TITleBlock.append("#define DESCRIPTOR_TOTAL_LENGTH             " + (rootTree.getNumCDC()*66 + rootTree.getNumHID()*32 + rootTree.getNumMSC()*23 + rootTree.getNumPHDC()*52 + 9)
                    + "    // wTotalLength, This is the sum of configuration descriptor length  + CDC descriptor length  + HID descriptor length" + eol);
        }
		// Each CDC counts twice here because it has a comm and a data interface. For example, 1
		// CDC plus 1 HID gives 3.
		TITleBlock.append("#define USB_NUM_INTERFACES                  "
				+ (2* rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC() + rootTree.getNumPHDC()) 
				+ "    // Number of implemented interfaces." + eol + eol);
	
		//Used in the USBIsrs for endpoint interrupts
		
		OutEPList.append("#define USB_OUTEP_INT_EN BIT0 ");//to generate EP interupt enable value for USBOEPIE register
		InEPList.append("#define USB_INEP_INT_EN BIT0 ");//to generate EP interupt enable value for USBIEPIE register
		//to generate interface,IN Ep and OutEP numbers for CDC/PHDC/HID/MSC class implemented
		for (int i = 0; i < 7; i++) {
			switch (NavigationView.nCDCHIDList[0][i]) {
			case 1://CDC
				// In non-composite mode each CDC is numbered as if it were the only function, so
				// comm is 0 and data is 1.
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
					// A CDC takes two slots. Advancing i here, together with the loop's own
					// increment, skips the data slot, which allocateInterfaces leaves at code 0.
					i++;
				}
				else {
					TITleBlock
							.append("#define CDC"
									+ NavigationView.nCDCHIDList[1][i]
									+ "_COMM_INTERFACE                "
									+ i
									+ "              // Comm interface number of CDC"
									+ NavigationView.nCDCHIDList[1][i] + eol);
					// After this increment i is the data slot. The data interface number is
					// therefore the comm number plus one, and [i - 1] still names this CDC.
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
				// Endpoint addresses are built from the data slot index i. The decimal sum printed
				// after "0x" reads as the intended hex address because i stays below 10. For a CDC
				// in slot 0 (i = 1): interrupt 0x81, bulk OUT 0x02, bulk IN 0x82, OUT mask BIT2,
				// IN mask BIT1 | BIT2.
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
				// In non-composite mode the HID report interface is always 0. Otherwise it is the
				// slot index.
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
				// A HID uses endpoint slot + 1 in both directions. For slot 3 that is OUT 0x04 and
				// IN 0x84.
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

			// MSC has no non-composite branch, so its data interface number is always the slot
			// index. For slot 0 that gives interface 0, OUT 0x01 and IN 0x81.
			case 3://MSC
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
			// slot + 2 for bulk. For slot 3: interrupt 0x84, OUT 0x05, IN 0x85.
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
								+ ((i + 80) + 1)
								+ "           // Interrupt Endpoint Address of PHDC"
								+ NavigationView.nCDCHIDList[1][i] + eol);
				TITleBlock
						.append("#define PHDC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_OUTEP_ADDR                    0x0"
								+ ((i +1) + 1)
								+ "           // Output Endpoint number of MSC"
								+ NavigationView.nCDCHIDList[1][i] + eol);
				OutEPList.append("| BIT" + ((i +1) + 1) + " ");
				InEPList.append("| BIT" + (i + 1) + " ");
				InEPList.append("| BIT" + ((i +1) + 1) + " ");
				TITleBlock
						.append("#define PHDC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INEP_ADDR                     0x"
								+ ((i +1) + 81)
								+ "           // Input Endpoint number of PHDC"
								+ NavigationView.nCDCHIDList[1][i] + eol);
				TITleBlock.append(eol);
				break;
				
			}
		}

		// These per-class counts treat each CDC as one interface. They size the arrays in the
		// group struct and the handle table.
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
		int k1 = 0;
		// Interface numbers here count logical functions, not USB interfaces. A CDC advances k1
		// once and skips its data slot, the same way as the loop above. For example, slots MSC,
		// CDC, (data), HID give MSC0 = 0, CDC0 = 1, HID0 = 2.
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
								+ k1
								+ ""
								+ eol);
				k1++;
				i++;
				break;

			case 2://HID
				TITleBlock
						.append("#define HID"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INTFNUM                "
								+ k1				
								+ ""
								+ eol);
				k1++;
				break;

			case 3://MSC
				TITleBlock
						.append("#define MSC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INTFNUM                "
								+ k1					
								+ ""
								+ eol);
				k1++;
				break;
				
			case 4://PHDC
				TITleBlock
						.append("#define PHDC"
								+ NavigationView.nCDCHIDList[1][i]
								+ "_INTFNUM               "
								+ k1						
								+ ""
								+ eol);
				k1++;
				break;

			// Empty slots emit nothing but still advance k1. Because allocateInterfaces packs
			// classes from slot 0 upward, such slots come after every class entry and do not shift
			// the numbers.
			default:
				k1++;
				break;
			}
		}
		
		
		new MscInterface();
		// The LUN count comes from the device descriptor and is emitted even when no MSC interface
		// exists.
		int maxLUN = getDeviceDescriptor().getMaxLun();
		TITleBlock.append("#define MSC_MAX_LUN_NUMBER                   "
				+ maxLUN + "           // Maximum number of LUNs supported"
				+ eol);

		TITleBlock.append(eol);

		// The emitted macro splits a 16-bit value into low byte then high byte, so PUTWORD(0x0107)
		// expands to 0x07,0x01.
		TITleBlock.append("#define PUTWORD(x)      ((x)&0xFF),((x)>>8)" + eol);

		TITleBlock.append(eol);

		
		
		// For a single CDC in slot 0 this writes "USB_OUTEP_INT_EN BIT0 | BIT2" and
		// "USB_INEP_INT_EN BIT0 | BIT1 | BIT2".
		TITleBlock.append(OutEPList+eol + InEPList + eol);//to generate Out EP numbers,InEP numbers for CDC/PHDC/HID/MSC class implemented and it is used in the interupt file(UsbIsr.c)


		TITleBlock.append(msp430Config.generateDotHOutput() + eol);

		// Only configuration 0 is emitted. The HID report-size loop below reads the same
		// configuration.
		TITleBlock.append(this.getConfigurationDescriptor(0).generateDotHOutput());
		
		//CDC Bridge
		if ( this.hasOneBridge() ) {
			TITleBlock.append( "//CDC Bridge defines" +eol );
			//--- This demo supports only one bridge
			TITleBlock.append( "#define BRIDGE_CDC_PRESENT              0x1" +eol );

			TITleBlock.append( "#define BRIDGE_CDC_INTFNUM              0x" +this.getCurrentlyBridged() +eol );
			TITleBlock.append( "#define BRIDGE_UART_TO_USB_DMA_CHAN     0x" +this.uartUSBChannel +eol);
			TITleBlock.append( "#define BRIDGE_USB_TO_UART_DMA_CHAN     0x" +this.usbUartChannel +eol );
			TITleBlock.append( "#define BRIDGE_UART_USCI_NUM            0x" +this.usbUsciNumber +eol );
		}

		TITleBlock.append("//Configuration constants that can not change ( Fixed Values)" + eol);

		// These are the class codes of the generated C stack. They differ from the 1 to 4 slot
		// codes used in nCDCHIDList.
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
		// 0x12 is 18 bytes, the length of a standard USB device descriptor.
		TITleBlock.append("#define SIZEOF_DEVICE_DESCRIPTOR  0x12" + eol);
		// Each CDC counts once here. For example, 1 CDC plus 1 HID gives 4 + 2 = 6.
		int iStringDescrporsSize = 4+rootTree.getNumCDC()+rootTree.getNumHID()+rootTree.getNumMSC()+rootTree.getNumPHDC();

		// This is to dynamically Allocate the String Descriptors for all
		// CDCs/HIDs/MSCs
		TITleBlock.append("#define MAX_STRING_DESCRIPTOR_INDEX " + iStringDescrporsSize
				+ eol);

		// Report descriptor size of each HID interface
		for (int i = 0; i < this.getConfigurationDescriptor(0).getInterfaceHIDSize(); i++) {
			HidInterface HID = (HidInterface) this.getConfigurationDescriptor(0)
					.getInterfaceHID(i);
			TITleBlock.append("#define report_desc_size_HID" + i + " " + HID.getReportDesc()
					+ eol);
		}
		TITleBlock.append("//#define SIZEOF_REPORT_DESCRIPTOR  36" + eol);
		TITleBlock
				.append("//#define USBHID_REPORT_LENGTH      64  // length of whole HID report (including Report ID)"
						+ eol);
		

		// With a serial-number string present, both string indexes shift up by one.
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
		
		
		// Unlike USB_NUM_INTERFACES, each CDC counts once here. For example, 1 CDC plus 1 HID
		// gives 2, not 3.
		int iUSBInterfaces = rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC() + rootTree.getNumPHDC();
		if (isNotUseComposite()) {
			TITleBlock
					.append("#define NON_COMPOSITE_MULTIPLE_INTERFACES        "
							+ (isNotUseComposite ? "1" : "0") + eol);
			TITleBlock
					.append("#define NONCOMP_NUM_USB_INTERFACES                        "
							+ iUSBInterfaces + eol);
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
		
		// The emitted macro maps an endpoint address to a block index through its low three bits.
		// EDB(0x82) is 1 and EDB(0x01) is 0. It only makes sense for endpoints 1 to 7.
		TITleBlock.append("//Calculates the endpoint descriptor block number from given address"
				+ eol + "#define EDB(addr) ((addr&0x07)-1)" + eol + eol);
		TITleBlock.append("/* Structure for generic part of configuration descriptor */"
				+ eol);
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

		// The association block belongs to the CDC struct and is present only with more than one
		// function and at least one CDC or PHDC. This condition has to stay in step with the 67
		// versus 66-per-CDC choice for DESCRIPTOR_TOTAL_LENGTH.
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

		// Field layout is 9 + 9 + 7 + 7 bytes, which is the 32 per HID used in
		// DESCRIPTOR_TOTAL_LENGTH.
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

		// Field layout is 9 + 7 + 7 bytes, which is the 23 per MSC used in
		// DESCRIPTOR_TOTAL_LENGTH.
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
			
			// This block is outside the 52 bytes counted per PHDC. It compiles in only if
			// PHDC_USE_INT_ENDPOINT is uncommented in the generated header.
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

		// Per-class group structs are emitted only in non-composite mode, one per class type found
		// in the master descriptor returned by Activator. Each one pairs a generic part with that
		// class's array.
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


		// Which members the group struct has is decided by the C preprocessor from the class
		// switches emitted near the top, not here.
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

		TITleBlock
				.append("};"
						+ eol
						+ eol
						+ "extern const struct  abromConfigurationDescriptorGroup abromConfigurationDescriptorGroup;"
						+ eol);
		TITleBlock.append("extern uint8_t const abromDeviceDescriptor[SIZEOF_DEVICE_DESCRIPTOR];" + eol);
		TITleBlock.append("extern uint8_t const abromStringDescriptor[];" + eol);
		TITleBlock.append("//extern uint8_t const abromReportDescriptor[SIZEOF_REPORT_DESCRIPTOR];" + eol + eol);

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
		// One handle per logical function, with each CDC counting once.
		TITleBlock.append("extern const struct tUsbHandle stUsbHandle[CDC_NUM_INTERFACES + HID_NUM_INTERFACES + MSC_NUM_INTERFACES + PHDC_NUM_INTERFACES]; "
				+ eol);
		TITleBlock.append("extern const tDEVICE_REQUEST_COMPARE tUsbRequestList[];"+ eol + eol);
		
		// This closes the extern "C" block and then the include guard, in the reverse of the order
		// they were opened.
		TITleBlock.append("#ifdef __cplusplus" + eol + "}" + eol + "#endif"
				+ eol + eol + "#endif" + eol + eol);
		TITleBlock
				.append("/*------------------------ Nothing Below This Line --------------------------*/"
						+ eol + eol);

		return TITleBlock.toString();
	}

	/**
	 * Rebuilds the slot table NavigationView.nCDCHIDList from the current counts in a fixed order:
	 * MSC, then CDC, then HID, then PHDC. Each code is also mirrored into the root tree at the
	 * same index. Interface numbers and endpoint addresses in generateDotHOutput follow from this
	 * order.
	 */
	public void allocateInterfaces() {
		int i = 0;
		NavigationView.TreeParent rootTree = NavigationView.getRootTree();
		
		// All seven slots are cleared first, so classes removed since the last call leave no stale
		// entries. This also leaves each CDC's data slot at code 0.
		for (int j = 0; j < 7; j++) {
			NavigationView.nCDCHIDList[0][j] = 0;
			NavigationView.nCDCHIDList[1][j] = 0;
		}
		
		// MSC goes first, one slot each, and the instance number equals the slot index.
		for ( ; i < rootTree.getNumMSC(); i++) {
			rootTree.setValue(i, 3);
			NavigationView.nCDCHIDList[0][i] = 3;
			NavigationView.nCDCHIDList[1][i] = i;
		}
		// CDC steps by two and marks only the comm slot. With no MSC in front, slots 0 and 2
		// become CDC0 and CDC1 through i / 2.
		for (; i < rootTree.getNumCDC() * 2 + rootTree.getNumMSC(); i =i + 2) {
			rootTree.setValue(i, 1);
			NavigationView.nCDCHIDList[0][i] = 1;
			NavigationView.nCDCHIDList[1][i] = i/2;
		}
		// HID instances are numbered from 0 by subtracting the slots used by MSC and CDC.
		for (; i < 2 * rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC(); i++) {
			rootTree.setValue(i, 2);
			NavigationView.nCDCHIDList[0][i] = 2;
			NavigationView.nCDCHIDList[1][i] = (i - (2 * rootTree.getNumCDC() + rootTree.getNumMSC()));
		}
		// PHDC comes last. Its instance number subtracts every slot used before it.
		for (; i < 2 * rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC() + rootTree.getNumPHDC(); i++) {
			rootTree.setValue(i, 4);
			NavigationView.nCDCHIDList[0][i] = 4;
			NavigationView.nCDCHIDList[1][i] = (i - (2 * rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC()));
		}
		
	}

}
