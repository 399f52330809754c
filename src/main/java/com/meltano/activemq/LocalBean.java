/*
 * Serializable holder of the settings for reaching a broker, either locally through JMS settings
 * alone or remotely over JMX by host, port and credentials. The protocol field selects the mode:
 * isLocal treats null or exactly "local" as local. That choice decides whether toString prints the
 * short JMS-only form or the JMX form. getJmxUrl assembles an RMI JMX service URL from jmxurl and
 * jmxPort. WebConsoleBean extends this class and overrides the JMX accessors with its own fields.
 */
package com.meltano.activemq;

import com.meltano.activemq.mbean.CollectDataBean;

import java.io.Serializable;

public class LocalBean implements Serializable  {
	
	/**
	 * Only stored here and printed by the local form of toString.
	 */
	private boolean isStarted = false;
	private CollectDataBean collectDataBean=null;
	
	public boolean isStarted() {
		return isStarted;
	}

	public void setStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

	public CollectDataBean getCollectDataBean() {
		return collectDataBean;
	}

	public void setCollectDataBean(CollectDataBean collectDataBean) {
		this.collectDataBean = collectDataBean;
	}

	/**
	 * Broker name; the facade factory reads it through the subclass and uses it in its cache key
	 * and as the facade's broker name.
	 */
	private String registerName="localhost";

	private String jmsUrl;

	private String jmsUser;

	private String jmsPassword;
	
	/**
	 * The default makes a new bean local until the protocol is set to something else.
	 */
	private String protocol="local";

	private String jmxurl;

	private int jmxPort=1099;

	private String jmxUser;

	private String jmxPassword;

	public String getRegisterName() {
		return registerName;
	}

	public void setRegisterName(String registerName) {
		this.registerName = registerName;
	}

	public String getJmsUrl() {
		return jmsUrl;
	}

	public void setJmsUrl(String jmsUrl) {
		this.jmsUrl = jmsUrl;
	}

	public String getJmsUser() {
		return jmsUser;
	}

	public void setJmsUser(String jmsUser) {
		this.jmsUser = jmsUser;
	}

	public String getJmsPassword() {
		return jmsPassword;
	}

	public void setJmsPassword(String jmsPassword) {
		this.jmsPassword = jmsPassword;
	}

	@Override
	public String toString() {
		// The local form leaves out every JMX field; any other protocol delegates to the JMX form.
		if(isLocal()){
			StringBuilder result = new StringBuilder();
			result.append("{[jmsUrl=").append(jmsUrl).append("],[registerName=").append(registerName)
					.append("],[jmsUser=").append(jmsUser).append("],[jmsPassword=").append(jmsPassword).append("],[isStarted=").append(isStarted).append("]}");
			return result.toString();
		}else{
			return toJMXString();
		}
	}

	public String getJmxUrl() {
		StringBuilder jmxUrl = new StringBuilder();
		jmxUrl.append("service:jmx:rmi:///jndi/rmi://").append(jmxurl)
				.append(":").append(jmxPort).append("/jmxrmi");
		return jmxUrl.toString();
	}
	 public String toJMXString() {
	        StringBuilder result = new StringBuilder();
	        result.append("{[hostIp=")
	                .append(jmxurl).append("],[registerName=")
	                .append(getRegisterName()).append("],[jmxPort=")
	                .append(jmxPort).append("],[jmxUser=").append(jmxUser)
	                .append("],[jmxPassword=").append(jmxPassword)
	                .append("],[jmsUrl=").append(getJmsUrl())
	                .append("],[jmsUser=").append(getJmsUser())
	                .append("],[jmsPassword=").append(getJmsPassword()).append("]}");
	        return result.toString();
	 }
	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getJmxurl() {
		return jmxurl;
	}

	public void setJmxurl(String jmxurl) {
		this.jmxurl = jmxurl;
	}

	public int getJmxPort() {
		return jmxPort;
	}

	public void setJmxPort(int jmxPort) {
		this.jmxPort = jmxPort;
	}

	public String getJmxUser() {
		return jmxUser;
	}

	public void setJmxUser(String jmxUser) {
		this.jmxUser = jmxUser;
	}

	public String getJmxPassword() {
		return jmxPassword;
	}

	public void setJmxPassword(String jmxPassword) {
		this.jmxPassword = jmxPassword;
	}

	/**
	 * The comparison is case-sensitive, so a protocol of "LOCAL" counts as remote.
	 */
	public boolean isLocal(){
		return getProtocol()==null || getProtocol().equals("local");
	}
}
