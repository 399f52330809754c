/*
 * Adds a subscription name and cursor state fields to SubscriptionViewMBeanExt, with plain
 * accessors that store and return values unchanged.
 */
package com.meltano.activemq.mbean;

public class DurableSubscriptionViewMBeanExt extends SubscriptionViewMBeanExt{

	private String subscriptionName;

	public String getSubscriptionName() {
		return subscriptionName;
	}

	public boolean isCursorFull() {
		return cursorFull;
	}

	/**
	 * doesCursorHaveMessagesBuffered and cursorSize do not use get/is names. Tools that discover
	 * properties by JavaBeans naming therefore see these two values as write-only, and callers
	 * must invoke these methods directly.
	 */
	public boolean doesCursorHaveMessagesBuffered() {
		return cursorHaveMessagesBuffered;
	}

	public long getCursorMemoryUsage() {
		return cursorMemoryUsage;
	}

	public int getCursorPercentUsage() {
		return cursorPercentUsage;
	}

	public int cursorSize() {
		return cursorSize;
	}

	public void setCursorHaveMessagesBuffered(boolean cursorHaveMessagesBuffered) {
		this.cursorHaveMessagesBuffered = cursorHaveMessagesBuffered;
	}

	public void setCursorSize(int cursorSize) {
		this.cursorSize = cursorSize;
	}

	public void setSubscriptionName(String subscriptionName) {
		this.subscriptionName = subscriptionName;
	}

	public void setCursorFull(boolean cursorFull) {
		this.cursorFull = cursorFull;
	}

	public void setCursorMemoryUsage(long cursorMemoryUsage) {
		this.cursorMemoryUsage = cursorMemoryUsage;
	}

	public void setCursorPercentUsage(int cursorPercentUsage) {
		this.cursorPercentUsage = cursorPercentUsage;
	}

	/**
	 * cursorFull, cursorPercentUsage and cursorSize are independent. Setting cursorSize does not
	 * update cursorFull or cursorPercentUsage.
	 */
	private boolean cursorFull;
	private boolean cursorHaveMessagesBuffered;
	private long cursorMemoryUsage;
	private int cursorPercentUsage;
	private int cursorSize;
	
	
}
