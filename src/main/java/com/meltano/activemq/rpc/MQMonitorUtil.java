package com.meltano.activemq.rpc;

import org.frameworkset.spi.ApplicationContext;

/**
 * 从配置文件获取监控服务客户端
 */
public class MQMonitorUtil {
	/**
	 * Classpath resource read by all three lookups.
	 */
	public static final String xmlURL = "com/meltano/activemq/rpc/cmqmonitor-service.xml";

	/**
	 * 获取远程配置的客户端
	 */
	public static RpcMonitorMQServiceInf getRpcMonitorMQServiceInf() {
		ApplicationContext context = ApplicationContext.getApplicationContext(xmlURL);
		// The cast throws ClassCastException if the bean is not an RpcMonitorMQServiceInf.
		return (RpcMonitorMQServiceInf) context.getBeanObject("cmq.monitor.service");
	}
	
	/**
	 * 获取jmx远程的数据客户端
	 */
	public static RpcMonitorMQServiceInf getJMXRpcMonitorMQServiceInf() {
		ApplicationContext context = ApplicationContext.getApplicationContext(xmlURL);
		return (RpcMonitorMQServiceInf) context.getBeanObject("cmq.monitor.jmx.service");
	}

	/**
	 * 按bean名称获取客户端
	 */
	public static RpcMonitorMQServiceInf getRpcMonitorMQServiceInf(String url) {
		// The same file as xmlURL, written out in full. The argument is used as the bean name.
		ApplicationContext context = ApplicationContext.getApplicationContext("com/meltano/activemq/rpc/cmqmonitor-service.xml");
		return (RpcMonitorMQServiceInf) context.getBeanObject(url);
	}
}
