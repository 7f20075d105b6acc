/*
 * Stand-in for Baidu location's BDLocation (com.baidu.location), which no registry serves.
 * One fix as LocationClient builds it: getAddrStr() gives its address text, empty when none was found.
 */
package com.baidu.location;

public class BDLocation {
	private final String address;

	BDLocation(String address) {
		this.address = address;
	}

	/** The address text of the fix. */
	public String getAddrStr() {
		return address;
	}
}
