package com.ti.msp430.usb.descriptortool.descriptors;
import com.ti.msp430.usb.descriptortool.LUNInformation;
import com.ti.msp430.usb.descriptortool.NavigationView;
import com.ti.msp430.usb.descriptortool.NonCompositeEntity;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Master implements Serializable
{
	/**
	 * Changing this value makes previously serialized Master objects fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 200L;
	private String eol = System.getProperty("line.separator");
	DeviceDescriptor deviceDescriptor;
	DateFormat dateFormat;
	Date date;
	String today;
	InfFile infFile;
	ArrayList arrayConfigurationDescriptor;
	private HashMap<Integer, Boolean> cdcBridges;
	private MspFourThirtyConfig msp430Config;
	private StringDescriptor stringLanguageDescriptor;
	private StringDescriptor stringDescriptorVendorString;
	private boolean usingLDO = false;
	private boolean crystalBypass = false;
	private boolean crystalFreq = false;
	private StringDescriptor stringDescriptorProductString;
	private StringDescriptor stringDescriptor3;
	private ArrayList<LUNInformation> lunArray;
	private boolean useCDRom;
	public MscInterface MscInterface;
	private boolean isNotUseComposite;
	private HashSet<NonCompositeEntity> nonComps = new HashSet<NonCompositeEntity>();
	private int usbUartChannel;
	private int uartUSBChannel;
	private int usbUsciNumber;

	private boolean isChanged = true;

	private ReportDescriptor reportHIDDescriptor;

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

		addConfigurationDescriptor();

		reportHIDDescriptor = new ReportDescriptor();
		lunArray = new ArrayList<LUNInformation>();
		MscInterface = new MscInterface();
		// Four default LUNs are always created, named LUN0 to LUN3.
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
		// Deserialization does not run the constructor, so a stream without this field leaves
		// lunArray null. It is then rebuilt with the same four defaults the constructor uses.
		if(lunArray == null)
		{
			lunArray = new ArrayList<LUNInformation>();
			for(int i = 0; i < 4; i++)
				lunArray.add(new LUNInformation("TI MSC", "LUN" + Integer.toString(i), "0", false, false));
		}
		// x must be an existing position, 0 to 3 for the default list. Otherwise ArrayList throws
		// IndexOutOfBoundsException.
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
		// The first match in HashSet iteration order decides. No particular entity is preferred
		// when several share a type.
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
			// A negative index fails the whole check before anything else is compared.
			if(temp.getIndex() < 0)
				return false;
			indexes.add(temp.getIndex());
		}
		NavigationView.TreeParent rootTree = NavigationView.getRootTree();
		int totalEndpoints = rootTree.getNumCDC() + rootTree.getNumHID() + rootTree.getNumMSC() + rootTree.getNumPHDC();
		// Entities sharing an index collapse into one set entry, so duplicates make the count fall
		// short of the interface total and fail here.
		if(indexes.size() != totalEndpoints)
			return false;
		// Indexes must run 0..max with no gaps. For example, {0,1,2} with three interfaces passes,
		// while {0,2,3} fails at 1. An empty set fails because maxOf gives 0 and 0 is absent.
		return countDownCheck(indexes, maxOf(indexes));
	}
	
	public boolean checkVidPids()
	{
		for(Iterator<NonCompositeEntity> it = nonComps.iterator(); it.hasNext();)
		{
			NonCompositeEntity temp = it.next();
			// Any negative VID or PID fails the check. An empty set passes.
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
		// Starting at 0 means an empty set yields 0. Negatives never reach here because
		// checkIndexes rejects them first.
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
		// Recursion depth is maxNum + 1. Below 0 every value down from the maximum has been found.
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
		// Returns null when no entity of this type has been added.
		return null;
	}
	
	public boolean isUsingLDO()
	{
		return usingLDO;
	}
	
	public void setUseLDO(boolean b)
	{
		usingLDO = !b;
	}
	public boolean isCrystalBypass()
	{
		return crystalBypass;
	}
	public void setCrystalBypass(boolean i)
	{
		crystalBypass = !i;
	}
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
			// Only the index is compared; the type is ignored.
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
		// The containsKey guard keeps an unset channel from unboxing a null Boolean. Unset
		// channels read as not bridged.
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
			int type = it.next();
			// True as soon as any channel is marked bridged. Channels stored as false do not
			// count.
			if(isCurrentlyBridged(type))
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
			// When several channels are bridged, the one returned depends on HashMap iteration
			// order.
			if(cdcBridges.get(i))
				return i;
		}
		// Returns -1 when no channel is bridged, so callers must treat -1 as "none".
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
	
	

}
