/*
 * Carries one broker's id plus its store, memory and temp usage as percentages (int) and limits
 * (long). AbstractRpcMonitorMQService.getSystemUsageBean fills all seven fields from the broker
 * facade.
 */
package com.meltano.activemq.mbean;

import java.io.Serializable;

public class SystemUsageBean implements Serializable{
	private String brokerId ;
	/**
	 * Every metric starts at 0, so a bean that was never filled reads as zero usage against a zero
	 * limit.
	 */
	private int storePercentUsage = 0;
	private long storeLimit = 0;
	private int memoryPercentUsage = 0;
	private long memoryLimit = 0;
	private int tempPercentUsage = 0;
	private long tempLimit = 0;
	public String getBrokerId() {
		return brokerId;
	}
	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}
	public int getStorePercentUsage() {
		return storePercentUsage;
	}
	public void setStorePercentUsage(int storePercentUsage) {
		this.storePercentUsage = storePercentUsage;
	}
	public long getStoreLimit() {
		return storeLimit;
	}
	public void setStoreLimit(long storeLimit) {
		this.storeLimit = storeLimit;
	}
	public int getMemoryPercentUsage() {
		return memoryPercentUsage;
	}
	public void setMemoryPercentUsage(int memoryPercentUsage) {
		this.memoryPercentUsage = memoryPercentUsage;
	}
	public long getMemoryLimit() {
		return memoryLimit;
	}
	public void setMemoryLimit(long memoryLimit) {
		this.memoryLimit = memoryLimit;
	}
	public int getTempPercentUsage() {
		return tempPercentUsage;
	}
	public void setTempPercentUsage(int tempPercentUsage) {
		this.tempPercentUsage = tempPercentUsage;
	}
	public long getTempLimit() {
		return tempLimit;
	}
	public void setTempLimit(long tempLimit) {
		this.tempLimit = tempLimit;
	}
	
	
	
}
