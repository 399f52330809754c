/*
 * Serializable view of a connection: a connector name, a remote address, four status flags and a
 * collection of subscription views. Beyond plain accessors, getSubscriptionViewMBeanExtSession
 * picks one element from that collection. It can return something only after
 * setSubscriptionViewMBeanExts has stored a collection holding a matching element.
 */
package com.meltano.activemq.mbean;

import java.io.Serializable;
import java.util.Collection;

public class ConnectionViewMBeanExt implements Serializable{
	private String connectorName;
	public String getConnectorName() {
		return connectorName;
	}

	public void setConnectorName(String connectorName) {
		this.connectorName = connectorName;
	}

	private boolean slow;
	private boolean blocked;
	private boolean connected;
	private boolean active;
	private String remoteAddress;
	public boolean isSlow() {
		return slow;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Returns the first element, in the collection's iteration order, whose getSessionId() is not
	 * -1. For example, ids -1, 4, 7 yield the element with 4. A null collection or no match
	 * returns null, and a null element throws NullPointerException when reached.
	 */
	public SubscriptionViewMBeanExt getSubscriptionViewMBeanExtSession() {
		if(subscriptionViewMBeanExts==null)
			return null;
		for(SubscriptionViewMBeanExt subscriptionViewMBeanExt:subscriptionViewMBeanExts){
			if(subscriptionViewMBeanExt.getSessionId()!=-1)
				return subscriptionViewMBeanExt;
		}
		return null;
	}

	public Collection<SubscriptionViewMBeanExt> getSubscriptionViewMBeanExts() {
		return subscriptionViewMBeanExts;
	}

	public void setSubscriptionViewMBeanExts(
			Collection<SubscriptionViewMBeanExt> subscriptionViewMBeanExts) {
		this.subscriptionViewMBeanExts = subscriptionViewMBeanExts;
	}

	/**
	 * Declared after its accessors and null until set; the lookup above treats null as no
	 * subscriptions.
	 */
	private Collection<SubscriptionViewMBeanExt> subscriptionViewMBeanExts;
	public String getRemoteAddress() {
		return remoteAddress;
	}

	public void setSlow(boolean slow) {
		this.slow = slow;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}


	 
}
