/*
 * Serializable container for three groups: a map from String to a collection of Strings, a map
 * from String to ConnectionViewMBeanExt, and a collection of NetworkConnectorViewMBeanExt. Each is
 * null until its setter runs. Setters store the caller's reference, so later changes to that map
 * or collection show through the getters.
 */
package com.meltano.activemq.mbean;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public class ConnectionsBean implements Serializable
{
	
	private Map<String,Collection<String>> connectors;
	private Map<String, ConnectionViewMBeanExt> connections;
	public Collection<NetworkConnectorViewMBeanExt> getNetworkConns() {
			return networkConns;
		}
		public void setNetworkConns(Collection<NetworkConnectorViewMBeanExt> networkConns) {
			this.networkConns = networkConns;
		}



	private Collection<NetworkConnectorViewMBeanExt> networkConns;
	public Map<String, Collection<String>> getConnectors() {
		return connectors;
	}
	public void setConnectors(Map<String, Collection<String>> connectors) {
		this.connectors = connectors;
	}
	public Map<String, ConnectionViewMBeanExt> getConnections() {
		return connections;
	}
	public void setConnections(Map<String, ConnectionViewMBeanExt> connections) {
		this.connections = connections;
	}

	
	
	
	
	  
}
