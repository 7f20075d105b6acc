/*
 * Stand-in for Baidu location's LocationClientOption (com.baidu.location), which no registry
 * serves. Written from the app's callers: holds the options LocationClient reads (whether to
 * look up the address and whether GPS may be used); the others are kept as set.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	LocationMode mode;
	String coorType;
	int scanSpan;
	boolean needAddress;
	boolean openGps;
	boolean locationNotify;
	boolean needDescription;
	boolean needPoiList;
	boolean ignoreKillProcess;
	boolean ignoreCacheException;
	boolean simulateGps;

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Scan span in ms; 0 asks for one fix. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** Whether the fix carries its address. */
	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/** Whether GPS may be used. */
	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public void setIsNeedLocationDescribe(boolean needDescription) {
		this.needDescription = needDescription;
	}

	public void setIsNeedLocationPoiList(boolean needPoiList) {
		this.needPoiList = needPoiList;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}

	public void SetIgnoreCacheException(boolean ignoreCacheException) {
		this.ignoreCacheException = ignoreCacheException;
	}

	public void setEnableSimulateGps(boolean simulateGps) {
		this.simulateGps = simulateGps;
	}
}
