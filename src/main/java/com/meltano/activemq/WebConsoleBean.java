package com.meltano.activemq;

import java.io.Serializable;

/**
 * Extends the local settings with its own host, port and JMX credential fields. The overridden
 * accessors, getJmxUrl and toString all read these fields instead of the parent's jmxurl and JMX
 * fields. The defaults are localhost and port 1099.
 */
public class WebConsoleBean extends LocalBean implements Serializable  {
	
	private String hostIp="localhost";
	
	private int jmxPort=1099;

	private String jmxUser;

	private String jmxPassword;

	public String getHostIp() {
		return hostIp;
	}

	public void setHostIp(String hostIp) {
		this.hostIp = hostIp;
	}

	@Override
	public int getJmxPort() {
		return jmxPort;
	}

	@Override
	public void setJmxPort(int jmxPort) {
		this.jmxPort = jmxPort;
	}

	@Override
	public String getJmxUser() {
		return jmxUser;
	}

	@Override
	public void setJmxUser(String jmxUser) {
		this.jmxUser = jmxUser;
	}

	@Override
	public String getJmxPassword() {
		return jmxPassword;
	}

	@Override
	public void setJmxPassword(String jmxPassword) {
		this.jmxPassword = jmxPassword;
	}

	@Override
	public String getJmxUrl() {
		StringBuilder jmxUrl = new StringBuilder();
		jmxUrl.append("service:jmx:rmi:///jndi/rmi://").append(hostIp)
				.append(":").append(jmxPort).append("/jmxrmi");
		return jmxUrl.toString();
	}

	/**
	 * Always prints the JMX form, whatever the protocol is, unlike the parent's toString.
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("{[hostIp=")
				.append(hostIp).append("],[registerName=")
				.append(getRegisterName()).append("],[jmxPort=")
				.append(jmxPort).append("],[jmxUser=").append(jmxUser)
				.append("],[jmxPassword=").append(jmxPassword)
				.append("],[jmsUrl=").append(getJmsUrl())
				.append("],[jmsUser=").append(getJmsUser())
				.append("],[jmsPassword=").append(getJmsPassword()).append("]}");
		return result.toString();
	}
}
