/*
 * Extends DestinationViewMBeanExt with cursor state: space, full and buffered flags, memory usage,
 * percent usage and size, each behind a plain accessor.
 */
package com.meltano.activemq.mbean;

public class QueueViewMBeanExt extends DestinationViewMBeanExt {

	private boolean cursorHaveSpace;

	/**
	 * doesCursorHaveSpace, doesCursorHaveMessagesBuffered and cursorSize skip get/is naming.
	 * Bean-property tools therefore see those three values as write-only, and callers must use
	 * these methods directly.
	 */
	public boolean doesCursorHaveSpace() {
		return cursorHaveSpace;
	}

	public boolean isCursorFull() {
		return cursorFull;
	}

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

	public void setCursorHaveSpace(boolean cursorHaveSpace) {
		this.cursorHaveSpace = cursorHaveSpace;
	}

	public void setCursorHaveMessagesBuffered(boolean cursorHaveMessagesBuffered) {
		this.cursorHaveMessagesBuffered = cursorHaveMessagesBuffered;
	}

	public void setCursorSize(int cursorSize) {
		this.cursorSize = cursorSize;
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
	 * Flags and sizes are not derived from each other: setCursorFull(true) leaves
	 * doesCursorHaveSpace() at its own value, false by default.
	 */
	private boolean cursorFull;
	private boolean cursorHaveMessagesBuffered;
	private long cursorMemoryUsage;
	private int cursorPercentUsage;
	private int cursorSize;

}
