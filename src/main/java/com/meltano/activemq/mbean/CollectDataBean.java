/*
 * Serializable snapshot grouping collected data: a started flag, a SystemUsageBean, and separate
 * collections of queue, topic, durable subscription and connection views. Each member is set
 * independently. The collections stay null until their setter runs, and the setters keep the
 * caller's collection reference rather than a copy.
 */
package com.meltano.activemq.mbean;

import java.io.Serializable;
import java.util.Collection;

public class CollectDataBean implements Serializable {
	/**
	 * A new instance reads false until setStarted(true) is called; the getter is isStarted(),
	 * following boolean bean naming.
	 */
	private boolean isStarted = false;//表示是否启动。
	private SystemUsageBean systemUsageBean;//系统用量信息
	/**
	 * The getters return the stored collection itself, so a caller that adds or removes elements
	 * changes this bean. A null return means the matching setter was never called or was given
	 * null.
	 */
	private Collection<QueueViewMBeanExt> queueViewMBeanExts;
	private Collection<TopicViewMBeanExt> topics;
	private Collection<DurableSubscriptionViewMBeanExt> subscriptions;
	private Collection<ConnectionViewMBeanExt> connectionViewMBeanExts;

	public boolean isStarted() {
		return isStarted;
	}

	public void setStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

	public Collection<QueueViewMBeanExt> getQueueViewMBeanExts() {
		return queueViewMBeanExts;
	}

	public void setQueueViewMBeanExts(Collection<QueueViewMBeanExt> queueViewMBeanExts) {
		this.queueViewMBeanExts = queueViewMBeanExts;
	}

	public Collection<TopicViewMBeanExt> getTopics() {
		return topics;
	}

	public void setTopics(Collection<TopicViewMBeanExt> topics) {
		this.topics = topics;
	}

	public Collection<DurableSubscriptionViewMBeanExt> getSubscriptions() {
		return subscriptions;
	}

	public void setSubscriptions(Collection<DurableSubscriptionViewMBeanExt> subscriptions) {
		this.subscriptions = subscriptions;
	}

	public Collection<ConnectionViewMBeanExt> getConnectionViewMBeanExts() {
		return connectionViewMBeanExts;
	}

	public void setConnectionViewMBeanExts(Collection<ConnectionViewMBeanExt> connectionViewMBeanExts) {
		this.connectionViewMBeanExts = connectionViewMBeanExts;
	}

	public SystemUsageBean getSystemUsageBean() {
		return systemUsageBean;
	}

	public void setSystemUsageBean(SystemUsageBean systemUsageBean) {
		this.systemUsageBean = systemUsageBean;
	}

}
