/*
 * Serializable value object holding a name plus long counters, memory figures, enqueue timing
 * values, and several limits and flags. Every accessor just stores or returns its field and
 * nothing is computed, so related values agree only if the caller sets them together.
 * QueueViewMBeanExt extends this class with cursor fields.
 */
package com.meltano.activemq.mbean;

import java.io.Serializable;

public class DestinationViewMBeanExt implements Serializable{

	private String name;
	public String getName() {
		return name;
	}

	/**
	 * Counters are returned exactly as last set, and none is derived from another. For example,
	 * after setEnqueueCount(10) and setDequeueCount(4), getQueueSize() still returns its own
	 * stored value, 0 if never set, not 6.
	 */
	public long getEnqueueCount() {
		return enqueueCount;
	}

	public long getDispatchCount() {
		return dispatchCount;
	}

	public long getDequeueCount() {
		return dequeueCount;
	}

	public long getInFlightCount() {
		return inFlightCount;
	}

	public long getExpiredCount() {
		return expiredCount;
	}

	public long getConsumerCount() {
		return consumerCount;
	}

	public long getProducerCount() {
		return producerCount;
	}

	public long getQueueSize() {
		return queueSize;
	}

	/**
	 * memoryPercentUsage (int), memoryLimit (long) and memoryUsagePortion (float) are independent
	 * fields. Setting memoryLimit does not recompute the percentage or the portion.
	 */
	public int getMemoryPercentUsage() {
		return memoryPercentUsage;
	}

	public long getMemoryLimit() {
		return memoryLimit;
	}

	public float getMemoryUsagePortion() {
		return memoryUsagePortion;
	}

	/**
	 * The max, min and average enqueue times are not checked against each other, so a min above
	 * the max is kept as given. The average is a double while the bounds are longs.
	 */
	public long getMaxEnqueueTime() {
		return maxEnqueueTime;
	}

	public long getMinEnqueueTime() {
		return minEnqueueTime;
	}

	public double getAverageEnqueueTime() {
		return averageEnqueueTime;
	}

	/**
	 * The flag and limit values below are stored only; this class does not act on them.
	 */
	public boolean isProducerFlowControl() {
		return producerFlowControl;
	}

	public long getBlockedProducerWarningInterval() {
		return blockedProducerWarningInterval;
	}

	public int getMaxProducersToAudit() {
		return maxProducersToAudit;
	}

	public int getMaxAuditDepth() {
		return maxAuditDepth;
	}

	public int getMaxPageSize() {
		return maxPageSize;
	}

	public boolean isUseCache() {
		return useCache;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnqueueCount(long enqueueCount) {
		this.enqueueCount = enqueueCount;
	}

	public void setDispatchCount(long dispatchCount) {
		this.dispatchCount = dispatchCount;
	}

	public void setDequeueCount(long dequeueCount) {
		this.dequeueCount = dequeueCount;
	}

	public void setInFlightCount(long inFlightCount) {
		this.inFlightCount = inFlightCount;
	}

	public void setExpiredCount(long expiredCount) {
		this.expiredCount = expiredCount;
	}

	public void setConsumerCount(long consumerCount) {
		this.consumerCount = consumerCount;
	}

	public void setProducerCount(long producerCount) {
		this.producerCount = producerCount;
	}

	public void setQueueSize(long queueSize) {
		this.queueSize = queueSize;
	}

	public void setMemoryPercentUsage(int memoryPercentUsage) {
		this.memoryPercentUsage = memoryPercentUsage;
	}

	public void setMemoryLimit(long memoryLimit) {
		this.memoryLimit = memoryLimit;
	}

	public void setMemoryUsagePortion(float memoryUsagePortion) {
		this.memoryUsagePortion = memoryUsagePortion;
	}

	public void setMaxEnqueueTime(long maxEnqueueTime) {
		this.maxEnqueueTime = maxEnqueueTime;
	}

	public void setMinEnqueueTime(long minEnqueueTime) {
		this.minEnqueueTime = minEnqueueTime;
	}

	public void setAverageEnqueueTime(double averageEnqueueTime) {
		this.averageEnqueueTime = averageEnqueueTime;
	}

	public void setProducerFlowControl(boolean producerFlowControl) {
		this.producerFlowControl = producerFlowControl;
	}

	public void setBlockedProducerWarningInterval(
			long blockedProducerWarningInterval) {
		this.blockedProducerWarningInterval = blockedProducerWarningInterval;
	}

	public void setMaxProducersToAudit(int maxProducersToAudit) {
		this.maxProducersToAudit = maxProducersToAudit;
	}

	public void setMaxAuditDepth(int maxAuditDepth) {
		this.maxAuditDepth = maxAuditDepth;
	}

	public void setMaxPageSize(int maxPageSize) {
		this.maxPageSize = maxPageSize;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	/**
	 * Fields are declared after the accessors. They start at Java defaults, 0, 0.0 or false, with
	 * name null, until a setter runs.
	 */
	private long enqueueCount;
	private long dispatchCount;
	private long dequeueCount;
	private long inFlightCount;
	private long expiredCount;
	private long consumerCount;
	private long producerCount;
	private long queueSize;
	private int memoryPercentUsage;
	private long memoryLimit;
	private float memoryUsagePortion;
	private long maxEnqueueTime;
	private long minEnqueueTime;
	private double averageEnqueueTime;
	private boolean producerFlowControl;
	private long blockedProducerWarningInterval;
	private int maxProducersToAudit;
	private int maxAuditDepth;
	private int maxPageSize;
	private boolean useCache;

}
