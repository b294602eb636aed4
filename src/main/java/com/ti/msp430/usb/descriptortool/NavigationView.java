/*
 * Holds static state that the generators share: the seven-slot class table and a root node. The
 * root reads its counts live from configuration 0 of Activator's master. Master.allocateInterfaces
 * fills the table and TreeParent.test compares it with the counts. After any interface is added,
 * the table must be laid out again, or test throws.
 */
package com.ti.msp430.usb.descriptortool;

import com.ti.msp430.usb.descriptortool.descriptors.ConfigurationDescriptor;

/**
 * Holds the interface slot table and the root of the interface tree that the generators read.
 */
public class NavigationView
{
	/**
	 * Row 0 holds a class code for each of the seven interface slots (1 CDC, 2 HID, 3 MSC, 4 PHDC,
	 * 0 for an empty slot or the data slot of a CDC), row 1 the instance number of that class.
	 * Master.allocateInterfaces lays it out.
	 */
	public static int[][] nCDCHIDList = new int[2][7];

	/**
	 * There is a single shared root, and it keeps no state of its own, so it never needs
	 * rebuilding.
	 */
	private static TreeParent rootTree = new TreeParent();

	public static TreeParent getRootTree()
	{
		return rootTree;
	}

	/**
	 * The root of the interface tree. Its counts are those of configuration 0 of the master that
	 * Activator serves, so adding an interface there is all it takes to count it.
	 */
	public static class TreeParent
	{
		/**
		 * The master is looked up on every call, so a newly assigned Activator.masterDescriptors
		 * takes effect at once.
		 */
		private ConfigurationDescriptor configuration()
		{
			return Activator.getMasterDescriptors().getConfigurationDescriptor(0);
		}

		public int getNumCDC()
		{
			return configuration().getInterfaceCDCSize();
		}

		public int getNumHID()
		{
			return configuration().getInterfaceHIDSize();
		}

		public int getNumMSC()
		{
			return configuration().getInterfaceMSCSize();
		}

		public int getNumPHDC()
		{
			return configuration().getInterfacePHDCSize();
		}

		/**
		 * Sets the class code of one slot in row 0 of nCDCHIDList.
		 * @param slot The slot, 0 to 6
		 * @param code The class code: 1 CDC, 2 HID, 3 MSC, 4 PHDC
		 */
		public void setValue(int slot, int code)
		{
			// Only row 0 is changed, and no range check is made: a slot outside 0 to 6 throws
			// ArrayIndexOutOfBoundsException.
			nCDCHIDList[0][slot] = code;
		}

		/**
		 * Checks that row 0 of nCDCHIDList holds one slot of each class code for each interface the
		 * counts give (a CDC marks only its first slot), so that nothing is written from a table
		 * that allocateInterfaces has not laid out for the current counts.
		 * @throws IllegalStateException naming the first class whose slots differ from its count
		 */
		public void test()
		{
			// Example: two CDCs and one HID pass with a row of 1,0,1,0,2,0,0, because code 0 is
			// never counted. A row still laid out for one CDC fails with "CDC has 2 interfaces but
			// 1 slots".
			String[] names = {"CDC", "HID", "MSC", "PHDC"};
			int[] counts = {getNumCDC(), getNumHID(), getNumMSC(), getNumPHDC()};
			for(int code = 1; code <= 4; code++)
			{
				int slots = 0;
				for(int i = 0; i < nCDCHIDList[0].length; i++)
					if(nCDCHIDList[0][i] == code)
						slots++;
				if(slots != counts[code - 1])
					throw new IllegalStateException(names[code - 1] + " has " + counts[code - 1]
							+ " interfaces but " + slots + " slots; run allocateInterfaces first");
			}
		}
	}
}
