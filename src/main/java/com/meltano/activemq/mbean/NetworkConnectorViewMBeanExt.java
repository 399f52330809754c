/*
 * Serializable holder for a network connector's settings: name, user name and password strings,
 * networkTTL and prefetchSize ints, and six boolean switches. Every accessor stores or returns its
 * field unchanged with no range checks, so a negative networkTTL or prefetchSize is kept as given.
 */
package com.meltano.activemq.mbean;

import java.io.Serializable;

public class NetworkConnectorViewMBeanExt implements Serializable{

	private String name;
	/**
	 * networkTTL and prefetchSize default to 0 and the six booleans to false, so a connector whose
	 * setters were never called reads as all switches off.
	 */
	private int networkTTL;
	private int prefetchSize;
	private String userName;
	private boolean bridgeTempDestinations;
	private boolean conduitSubscriptions;
	private boolean decreaseNetworkConsumerPriority;
	private boolean dispatchAsync;
	private boolean dynamicOnly;
	private boolean duplex;
	/**
	 * password is held as a plain String and returned unchanged by getPassword. Like every other
	 * non-transient field, it is part of the serialized form.
	 */
	private String password;
	public String getName() {
		return name;
	}
	public int getNetworkTTL() {
		return networkTTL;
	}
	public int getPrefetchSize() {
		return prefetchSize;
	}
	public String getUserName() {
		return userName;
	}
	public boolean isBridgeTempDestinations() {
		return bridgeTempDestinations;
	}
	public boolean isConduitSubscriptions() {
		return conduitSubscriptions;
	}
	public boolean isDecreaseNetworkConsumerPriority() {
		return decreaseNetworkConsumerPriority;
	}
	public boolean isDispatchAsync() {
		return dispatchAsync;
	}
	public boolean isDynamicOnly() {
		return dynamicOnly;
	}
	public boolean isDuplex() {
		return duplex;
	}
	public String getPassword() {
		return password;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNetworkTTL(int networkTTL) {
		this.networkTTL = networkTTL;
	}
	public void setPrefetchSize(int prefetchSize) {
		this.prefetchSize = prefetchSize;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setBridgeTempDestinations(boolean bridgeTempDestinations) {
		this.bridgeTempDestinations = bridgeTempDestinations;
	}
	public void setConduitSubscriptions(boolean conduitSubscriptions) {
		this.conduitSubscriptions = conduitSubscriptions;
	}
	public void setDecreaseNetworkConsumerPriority(
			boolean decreaseNetworkConsumerPriority) {
		this.decreaseNetworkConsumerPriority = decreaseNetworkConsumerPriority;
	}
	public void setDispatchAsync(boolean dispatchAsync) {
		this.dispatchAsync = dispatchAsync;
	}
	public void setDynamicOnly(boolean dynamicOnly) {
		this.dynamicOnly = dynamicOnly;
	}
	public void setDuplex(boolean duplex) {
		this.duplex = duplex;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	
}
