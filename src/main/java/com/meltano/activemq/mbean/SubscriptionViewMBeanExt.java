/*
 * Holds one subscription's state as plain fields with a getter and setter each and no other logic,
 * so it can be serialized. AbstractRpcMonitorMQService receives collections of these from the
 * broker facade. It hands them back from getConsumers and attaches them to each
 * ConnectionViewMBeanExt.
 */
package com.meltano.activemq.mbean;

import java.io.Serializable;

/**
 * Mutable bean with only the default constructor, so a fresh instance reads null for every String,
 * 0 for every number and false for every flag until a setter fills it.
 */
public class SubscriptionViewMBeanExt implements Serializable {
	private String clientId;

	private String connectionId;

	/**
	 * The session and subcription ids are stored as long and the setters accept any value,
	 * including negatives, without checks.
	 */
	private long sessionId;

	private long subcriptionId;

	private String destinationName;

	private String selector;

	/**
	 * The three destination flags are independent booleans; nothing here forces exactly one of
	 * destinationQueue or destinationTopic to be true, so both or neither may be set.
	 */
	private boolean destinationQueue;

	private boolean destinationTopic;

	private boolean destinationTemporary;

	private boolean active;

	/**
	 * Queue sizes and the awaiting-acknowledge count are int, while the three counters below are
	 * long; copying a long source value into these int fields requires an explicit narrowing cast
	 * by the caller.
	 */
	private int pendingQueueSize;

	private int dispatchedQueueSize;

	private int messageCountAwaitingAcknowledge;

	/**
	 * Stored exactly as set; the enqueue, dequeue and dispached counters are not related or
	 * checked against each other here.
	 */
	private long dispachedCounter;

	private long enqueueCounter;

	private long dequeueCounter;
	
	private int prefetchSize;

	private boolean retroactive;

	private boolean exclusive;

	private boolean durable;

	private boolean noLocal;

	/**
	 * Kept as a raw int; this class gives no meaning to zero or negative values.
	 */
	private int maximumPendingMessageLimit;

	/**
	 * A byte holds only -128 to 127, so a caller with an int priority must cast before calling
	 * setPriority, and values outside that range wrap around.
	 */
	private byte priority;
	
	/**
	 * Independent of subcriptionId; either may be set without the other, and null is accepted.
	 */
	private String subcriptionName;

	public String getClientId() {
		return clientId;
	}

	public String getConnectionId() {
		return connectionId;
	}

	public long getSessionId() {
		return sessionId;
	}

	public long getSubcriptionId() {
		return subcriptionId;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public String getSelector() {
		return selector;
	}

	public boolean isDestinationQueue() {
		return destinationQueue;
	}

	public boolean isDestinationTopic() {
		return destinationTopic;
	}

	public boolean isDestinationTemporary() {
		return destinationTemporary;
	}

	public boolean isActive() {
		return active;
	}

	public int getPendingQueueSize() {
		return pendingQueueSize;
	}

	public int getDispatchedQueueSize() {
		return dispatchedQueueSize;
	}

	public int getMessageCountAwaitingAcknowledge() {
		return messageCountAwaitingAcknowledge;
	}

	public long getDispachedCounter() {
		return dispachedCounter;
	}

	public long getEnqueueCounter() {
		return enqueueCounter;
	}

	public long getDequeueCounter() {
		return dequeueCounter;
	}

	public int getPrefetchSize() {
		return prefetchSize;
	}

	public boolean isRetroactive() {
		return retroactive;
	}

	public boolean isExclusive() {
		return exclusive;
	}

	public boolean isDurable() {
		return durable;
	}

	public boolean isNoLocal() {
		return noLocal;
	}

	public int getMaximumPendingMessageLimit() {
		return maximumPendingMessageLimit;
	}

	public byte getPriority() {
		return priority;
	}

	public String getSubcriptionName() {
		return subcriptionName;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setConnectionId(String connectionId) {
		this.connectionId = connectionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public void setSubcriptionId(long subcriptionId) {
		this.subcriptionId = subcriptionId;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public void setSelector(String selector) {
		this.selector = selector;
	}

	public void setDestinationQueue(boolean destinationQueue) {
		this.destinationQueue = destinationQueue;
	}

	public void setDestinationTopic(boolean destinationTopic) {
		this.destinationTopic = destinationTopic;
	}

	public void setDestinationTemporary(boolean destinationTemporary) {
		this.destinationTemporary = destinationTemporary;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setPendingQueueSize(int pendingQueueSize) {
		this.pendingQueueSize = pendingQueueSize;
	}

	public void setDispatchedQueueSize(int dispatchedQueueSize) {
		this.dispatchedQueueSize = dispatchedQueueSize;
	}

	public void setMessageCountAwaitingAcknowledge(
			int messageCountAwaitingAcknowledge) {
		this.messageCountAwaitingAcknowledge = messageCountAwaitingAcknowledge;
	}

	public void setDispachedCounter(long dispachedCounter) {
		this.dispachedCounter = dispachedCounter;
	}

	public void setEnqueueCounter(long enqueueCounter) {
		this.enqueueCounter = enqueueCounter;
	}

	public void setDequeueCounter(long dequeueCounter) {
		this.dequeueCounter = dequeueCounter;
	}

	public void setPrefetchSize(int prefetchSize) {
		this.prefetchSize = prefetchSize;
	}

	public void setRetroactive(boolean retroactive) {
		this.retroactive = retroactive;
	}

	public void setExclusive(boolean exclusive) {
		this.exclusive = exclusive;
	}

	public void setDurable(boolean durable) {
		this.durable = durable;
	}

	public void setNoLocal(boolean noLocal) {
		this.noLocal = noLocal;
	}

	public void setMaximumPendingMessageLimit(int maximumPendingMessageLimit) {
		this.maximumPendingMessageLimit = maximumPendingMessageLimit;
	}

	public void setPriority(byte priority) {
		this.priority = priority;
	}

	public void setSubcriptionName(String subcriptionName) {
		this.subcriptionName = subcriptionName;
	}
	
	
}
