/*
 * Holds a copy of one message's header fields and properties as plain mutable values so that a
 * browsed message can be serialized and passed around as a simple bean. Every field has a matching
 * getter and setter, and nothing is checked or derived on the way in or out.
 */
package com.meltano.activemq.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable copy of one browsed message, filled by ExtMBeanUtil.buildActiveMQMessageExt. The message
 * id and reply-to destination are kept in their string forms.
 */
public class ActiveMQMessageExt implements Serializable {

	/**
	 * Writer and reader must have the same value here; if they differ, Java deserialization
	 * rejects the stream with InvalidClassException.
	 */
	private static final long serialVersionUID = 3615782394104527013L;

	/**
	 * Primitive fields default to 0 or false, so a field the filler never set reads as zero rather
	 * than null.
	 */
	private long arrival;
	private long brokerInTime;
	private long brokerOutTime;
	private boolean compressed;
	private String correlationId;
	private boolean droppable;
	private long expiration;
	private String groupID;
	private int groupSequence;
	/**
	 * The message id is kept as a string. It can be passed back to the facade's getMessage,
	 * deleteMessage, copyMessage and moveMessage, and this is how the tests address a single
	 * message.
	 */
	private String messageId;
	private boolean persistent;
	/**
	 * A byte covers the JMS priority range of 0 to 9. The tests read back 7 for a message sent
	 * with priority 7.
	 */
	private byte priority;
	/**
	 * Values keep their object types, so a numeric property comes back as a number rather than as
	 * text. The tests read the Integer 1 for seq.
	 */
	private Map<String, Object> properties;
	private boolean readOnlyBody;
	private boolean readOnlyProperties;
	private boolean recievedByDFBridge;
	private int redeliveryCounter;
	private int referenceCount;
	private String replyTo;
	private int size;
	private long timestamp;
	private String type;
	private String userID;

	public long getArrival() {
		return arrival;
	}

	public void setArrival(long arrival) {
		this.arrival = arrival;
	}

	public long getBrokerInTime() {
		return brokerInTime;
	}

	public void setBrokerInTime(long brokerInTime) {
		this.brokerInTime = brokerInTime;
	}

	public long getBrokerOutTime() {
		return brokerOutTime;
	}

	public void setBrokerOutTime(long brokerOutTime) {
		this.brokerOutTime = brokerOutTime;
	}

	public boolean isCompressed() {
		return compressed;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	public boolean isDroppable() {
		return droppable;
	}

	public void setDroppable(boolean droppable) {
		this.droppable = droppable;
	}

	public long getExpiration() {
		return expiration;
	}

	public void setExpiration(long expiration) {
		this.expiration = expiration;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public int getGroupSequence() {
		return groupSequence;
	}

	public void setGroupSequence(int groupSequence) {
		this.groupSequence = groupSequence;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public byte getPriority() {
		return priority;
	}

	public void setPriority(byte priority) {
		this.priority = priority;
	}

	/**
	 * Returns the stored map itself, not a copy, so a caller's changes show up in this bean. It is
	 * null until setProperties is called.
	 */
	public Map<String, Object> getProperties() {
		return properties;
	}

	/**
	 * Stores the caller's map by reference, so later changes to that map are seen here.
	 */
	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}

	public boolean isReadOnlyBody() {
		return readOnlyBody;
	}

	public void setReadOnlyBody(boolean readOnlyBody) {
		this.readOnlyBody = readOnlyBody;
	}

	public boolean isReadOnlyProperties() {
		return readOnlyProperties;
	}

	public void setReadOnlyProperties(boolean readOnlyProperties) {
		this.readOnlyProperties = readOnlyProperties;
	}

	public boolean isRecievedByDFBridge() {
		return recievedByDFBridge;
	}

	public void setRecievedByDFBridge(boolean recievedByDFBridge) {
		this.recievedByDFBridge = recievedByDFBridge;
	}

	public int getRedeliveryCounter() {
		return redeliveryCounter;
	}

	public void setRedeliveryCounter(int redeliveryCounter) {
		this.redeliveryCounter = redeliveryCounter;
	}

	public int getReferenceCount() {
		return referenceCount;
	}

	public void setReferenceCount(int referenceCount) {
		this.referenceCount = referenceCount;
	}

	public String getReplyTo() {
		return replyTo;
	}

	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

}
