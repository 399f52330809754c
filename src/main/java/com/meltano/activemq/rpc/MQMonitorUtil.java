/*
 * Resolves monitor service clients as beans from one XML configuration at the classpath path in
 * xmlURL; the three methods differ only in which bean name they request.
 */
package com.meltano.activemq.rpc;

import org.frameworkset.spi.ApplicationContext;

/**
 * 从配置文件获取监控服务客户端
 */
public class MQMonitorUtil {
	public static final String xmlURL = "com/meltano/activemq/rpc/cmqmonitor-service.xml";

	/**
	 * 获取远程配置的客户端
	 */
	public static RpcMonitorMQServiceInf getRpcMonitorMQServiceInf() {
		// The application context is requested on every call with the same path; each method
		// performs the lookup anew rather than keeping a reference.
		ApplicationContext context = ApplicationContext.getApplicationContext(xmlURL);
		// The cast throws ClassCastException if the bean configured under that name does not
		// implement RpcMonitorMQServiceInf.
		return (RpcMonitorMQServiceInf) context.getBeanObject(RpcMonitorMQServiceInf.CMQ_MONITOR_SERVICE);
	}
	
	/**
	 * 获取jmx远程的数据客户端
	 */
	public static RpcMonitorMQServiceInf getJMXRpcMonitorMQServiceInf() {
		ApplicationContext context = ApplicationContext.getApplicationContext(xmlURL);
		return (RpcMonitorMQServiceInf) context.getBeanObject(RpcMonitorMQServiceInf.CMQ_MONITOR_JMX_SERVICE);
	}

	/**
	 * 按bean名称获取客户端
	 */
	public static RpcMonitorMQServiceInf getRpcMonitorMQServiceInf(String beanName) {
		ApplicationContext context = ApplicationContext.getApplicationContext(xmlURL);
		// Any bean name from the same configuration may be passed, but the result is still cast to
		// RpcMonitorMQServiceInf.
		return (RpcMonitorMQServiceInf) context.getBeanObject(beanName);
	}
}
