package com.ti.msp430.usb.descriptortool.descriptors;
import com.ti.msp430.usb.descriptortool.NavigationView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the descriptor objects and MSP430 settings for one master and generates usbIsr.c from the
 * navigation tree. As a Serializable class, every non-transient field is written with the object,
 * including eol and uartUSBChannel.
 */
public class Master  implements Serializable {
	
	/**
	 * Line terminator used in almost all emitted text. The String.format calls with %n use the
	 * platform separator instead, so the output mixes both whenever eol differs from it.
	 */
	private String eol;
	/**
	 * Read only when hasOneBridge() is true. 0 selects DMA0, 1 selects DMA1, and any other value,
	 * negative ones included, selects DMA2 in the emitted DMA ISR.
	 */
	private int uartUSBChannel; //If CDC Bridge is used, selects the DMA channel used for bridging
	
	/**
	 * Returns the whole usbIsr.c text as one string, appended in output order, so moving an append
	 * moves the emitted C code. It reads the tree root and the static NavigationView.nCDCHIDList,
	 * which must describe the current interface layout before the call. getMsp430Config() is
	 * dereferenced without a check, so msp430Config must be set first or a NullPointerException is
	 * thrown.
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

		// Set only when the HID headers are emitted, so the PHDC block can avoid including
		// UsbHid.h a second time.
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

		if (root.getNumMSC()!=0)
		{
			stringBuilder.append("#include <USB_API/USB_MSC_API/UsbMscStateMachine.h>" + eol);
			stringBuilder.append("#include <USB_API/USB_MSC_API/UsbMscScsi.h>" + eol);
			stringBuilder.append("#include <USB_API/USB_MSC_API/UsbMsc.h>" + eol + eol);
		}

		if (root.getNumPHDC()!=0)
		{
			stringBuilder.append("#include <USB_API/USB_PHDC_API/UsbPHDC.h> " + eol);

			// PHDC also needs UsbHid.h. When HID already included it, only the blank line is
			// added, so the spacing stays the same.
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
		
		// The _Bridge prototypes are emitted only with a bridge. The CDC, HID and PHDC prototypes
		// that follow are emitted for every layout, even when that class has no interface.
		if (hasOneBridge())
		{
			stringBuilder.append(
					"int16_t CdcToHostFromBuffer_Bridge(uint8_t);" + eol
					+"int16_t CdcToBufferFromHost_Bridge(uint8_t);" + eol
					);
		}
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
		
		// Starts with eol because both bWakeUp declarations above end without one; dropping it
		// would put the declaration and this comment on one line.
		stringBuilder.append(eol+"    //Check if the setup interrupt is pending."+ eol
				+"    //We need to check it before other interrupts,"+ eol
				+"    //to work around that the Setup Int has lower priority then Input Endpoint 0"+ eol
				+"    if (USBIFG & SETUPIFG)"+ eol
				);

		// Ends after the closing brace with no eol; the switch text that follows supplies it by
		// starting with eol.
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

		// Each user event handler is called only when its bit is set in wUsbEventMask.
		// PWRVBUSonHandler, PWRVBUSoffHandler, USB_reset, USB_suspend and USB_resume run
		// unconditionally. The resume case then forces bWakeUp to TRUE whatever the handler
		// returned.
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

		

		
			
		// The endpoint cases below are built from NavigationView.nCDCHIDList. Row 0 holds a class
		// code for each interface slot, and row 1 holds the number spliced into the
		// CDCn/HIDn_INTFNUM macro name. Code 1 emits CDC calls, 2 HID, 3 MSC and 4 PHDC; any other
		// value emits nothing for that slot. A HID or MSC slot k is served on endpoint k+1, and a
		// CDC or PHDC slot k on endpoint k+2. So endpoint n combines slot n-1 (HID/MSC) with slot
		// n-2 (CDC/PHDC); endpoint 3, for example, reads slot 2 for HID/MSC and slot 1 for
		// CDC/PHDC. Slots 0 to 6 are read, so both rows need at least seven entries.
		stringBuilder.append(						
		"    case USBVECINT_INPUT_ENDPOINT1:"+eol);
			// On endpoint 1 only the HID/MSC meaning of slot 0 applies; a CDC or PHDC slot 0 is
			// served from endpoint 2.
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
			
			// A getCurrentlyBridged() value b is served on endpoint 2b+2, the endpoint of CDC/PHDC
			// slot 2b: 0 gives endpoint 2, 1 gives endpoint 4 and 2 gives endpoint 6. Endpoints 3,
			// 5 and 7 never get the bridge call. The if below has no braces, so the else binds to
			// it and replaces only the slot 0 CDC/PHDC switch. The slot 1 HID/MSC switch after the
			// else is still emitted.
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
			// PHDC always uses PHDC0_INTFNUM; row 1 is not read for it.
			case 4:
			stringBuilder.append(
		"      //send saved bytes from buffer..." + eol
		+"      bWakeUp = PHDCToHostFromBuffer(PHDC0_INTFNUM);"+ eol);				
				break;}
			else{
				//This interface is the bridged one
				stringBuilder.append("        bWakeUp = CdcToHostFromBuffer_Bridge(BRIDGE_CDC_INTFNUM);"+ eol);
			}
			// This switch runs whether or not the branch above emitted the bridge call.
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
			
			
			stringBuilder.append("    case USBVECINT_OUTPUT_ENDPOINT1:" + eol);

			
		
			// The HID data-received callback fires only when no receive is in progress and
			// kUSB_dataReceivedEvent is enabled. Otherwise the pending receive is completed into
			// the user buffer.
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

    // Here the braces put both slot switches inside the if. When slot 0 is bridged, the bridge
    // call is the whole case body and the slot 1 HID/MSC handling is not emitted. Output endpoints
    // 4 and 6 follow the same pattern.
    stringBuilder.append(
	"    case USBVECINT_OUTPUT_ENDPOINT2:" + eol);

    //If there is no bridge, or this is not the bridged interface, run the associated code
    if( !hasOneBridge() || (getCurrentlyBridged() != 0)){
			// For CDC the callback also needs bytes waiting in the USB buffer. With no receive in
			// progress and no bytes waiting, the else branch runs CdcToBufferFromHost.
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
			
    	if(!getMsp430Config().isUsingSYSBIOS()){		
		    stringBuilder.append(
	            "    if (bWakeUp)" + eol);
    	    stringBuilder.append(
	            "    {" + eol
                +"         __bic_SR_register_on_exit(LPM3_bits);" + "   // Exit LPM0-3" + eol                                     
				+"         __no_operation();                     " + "  // Required for debugger" + eol                                     
				+"    }" + eol);			       
    	}
    	stringBuilder.append(
			"}" + eol + eol);





		stringBuilder.append("/*----------------------------------------------------------------------------+"+ eol
				+"| Interrupt Sub-routines                                                      |"+ eol
				+"+----------------------------------------------------------------------------*/"+ eol);

		// The emitted handler sets DIR from bmRequestType and clears the return buffer before
		// decoding. While STPOWIFG is set it jumps back to its label, so a setup packet that
		// arrives mid-decode replaces the one in progress.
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

		// DelayConstant_250us is MCLKFreq/64 + MCLKFreq/128 + MCLKFreq/512, each term truncated,
		// which is about 0.0254 of MCLKFreq. For MCLKFreq = 8000 that is 125 + 62 + 15 = 202 inner
		// iterations, and 808 over the four outer passes. The counters are volatile so the C
		// compiler keeps the empty loop. PWRVBUSonHandler emits the same block, so keep the two
		// alike.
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

		// The module is shut down only if VBUS is still invalid after the delay, so a dropout that
		// recovers within the wait leaves it running.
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
		// The VBUSoff interrupt is armed only if VBUS is still valid after the delay. Both VBUS
		// flags are cleared so bounce during the wait does not raise them again.
		stringBuilder.append(
				"    if (USBPWRCTL & USBBGVBV)                //Checking for USB Bandgap and VBUS valid before modifying USBPWRCTL" + eol

				+"    {" + eol
				+"        USBKEYPID =  0x9628;                // set KEY and PID to 0x9628 -> access to configuration registers enabled" + eol
				+"        USBPWRCTL |= VBOFFIE;               // enable interrupt VBUSoff" + eol
				+"        USBPWRCTL &= ~ (VBONIFG + VBOFFIFG);             // clean int flag (bouncing)" + eol
				+"        USBKEYPID =  0x9600;                // access to configuration registers disabled" + eol
				+"    }" + eol
				+"}" + eol + eol);

		// The emitted handler clears the OUT byte count first. It continues an IN data stage only
		// when bStatusAction is STATUS_ACTION_DATA_IN; otherwise it stalls IEP0.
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

		// Class requests are acted on only after the last OUT packet, once
		// usbReceiveNextPacketOnOEP0 has set bStatusAction back to STATUS_ACTION_NOTHING. The CDC
		// and HID branches compile only under _CDC_ and _HID_.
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
		
		
		// The DMA ISR is emitted only with a bridge. XorY flips between 0 and 1 on every case 4
		// interrupt, so the DMA destination alternates between the bridge's X and Y buffers.
		if (hasOneBridge())
		{
			 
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
		      // Only the DMAnDA and DMAnCTL register names change with uartUSBChannel. The DMAIV
		      // case labels around this block stay fixed.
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

				// A bridge send of 16 is started only when USBCDC_intfStatus returns 0; otherwise
				// nothing is sent for that buffer. The block ends with "}" and no eol, which the
				// closing banner supplies.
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
		

		// The two leading eols end the DMA ISR's last line. Without a bridge they add blank lines
		// after OEP0InterruptHandler instead.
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


	DeviceDescriptor deviceDescriptor;
	InfFile infFile;

	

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

	/**
	 * Raw list. This class adds only ConfigurationDescriptor instances, and
	 * getConfigurationDescriptor relies on that in its cast.
	 */
	ArrayList arrayConfigurationDescriptor;

	//String descriptors
	private StringDescriptor stringDescriptorVendorString,
	stringDescriptorProductString;

	public StringDescriptor getstringDescriptorVendorString() {
		return stringDescriptorVendorString;

	}
	public StringDescriptor getstringDescriptorProductString() {
		return stringDescriptorProductString;

	}


	

	/**
	 * value must be 0 to size-1, or an IndexOutOfBoundsException is thrown. An element of another
	 * type gives a ClassCastException.
	 */
	public ConfigurationDescriptor getConfigurationDescriptor(int value) {

		return (ConfigurationDescriptor) arrayConfigurationDescriptor.get(value);

	}

	/**
	 * Appends a new default descriptor; its index is the list size before the call.
	 */
	public void addConfigurationDescriptor(){
		ConfigurationDescriptor temp = new ConfigurationDescriptor();
		arrayConfigurationDescriptor.add(temp);
	}
	/**
	 * Stores the reference as given; the list accepts null and duplicates.
	 */
	public void addConfigurationDescriptor(ConfigurationDescriptor toAdd){

		arrayConfigurationDescriptor.add(toAdd);
	}





	private MspFourThirtyConfig msp430Config;
	/**
	 * @return the msp430Config
	 */
	public MspFourThirtyConfig getMsp430Config() {
		return msp430Config;
	}
	/**
	 * @param msp430Config0 the msp430Config to set
	 */
	public void setMsp430Config(MspFourThirtyConfig msp430Config0) {
		this.msp430Config = msp430Config0;
	}

	/**
	 * Starts true, so a new master counts as changed until setisChanged(false) is called.
	 */
	private boolean isChanged = true;

	public void setisChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}

	public boolean getisChanged() {
		return isChanged;
	}

	/**
	 * The field shares its name with its type and with the getter. Java keeps these apart, but
	 * inside this class a bare MscInterface in an expression means the field, not the type.
	 */
	public MscInterface MscInterface;
	
	/**
	 * @return the mscInterface of the master
	 */
	public MscInterface MscInterface() {
		return MscInterface;
	}
	/**
	 * @param mscInterface0 the mscInterface to set for this master
	 */
	public void setMscInterface(MscInterface mscInterface0) {
		this.MscInterface = mscInterface0;
	}

	
	
	/**
	 * @param removeInterface index of the configuration descriptor to remove
	 */
	public void removeInterfaceDescriptor(int removeInterface) {
		// Removes by position through the int overload, so later descriptors each shift down one
		// index. An index at or past the end is ignored silently. A negative index passes the
		// check and throws IndexOutOfBoundsException.
		if (removeInterface < arrayConfigurationDescriptor.size())
		{	
		
			arrayConfigurationDescriptor.remove(removeInterface);	
		
		}
	}	
}
