/*
 * Copies attribute values from ActiveMQ JMX view MBeans and from messages into plain Ext beans, so
 * each result is a snapshot taken at the moment of the call. Queue and topic conversions share one
 * destination copier. Durable subscriptions reuse the plain subscription copier and then add their
 * cursor attributes. Every collection overload makes one new Ext per input, in the input's
 * iteration order, in a fresh ArrayList. The class keeps no state apart from its logger.
 */
package com.meltano.activemq;

import com.meltano.activemq.bean.ActiveMQMessageExt;
import com.meltano.activemq.mbean.ConnectionViewMBeanExt;
import com.meltano.activemq.mbean.DestinationViewMBeanExt;
import com.meltano.activemq.mbean.DurableSubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.NetworkConnectorViewMBeanExt;
import com.meltano.activemq.mbean.QueueViewMBeanExt;
import com.meltano.activemq.mbean.SubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.TopicViewMBeanExt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.activemq.broker.jmx.ConnectionViewMBean;
import org.apache.activemq.broker.jmx.DestinationViewMBean;
import org.apache.activemq.broker.jmx.DurableSubscriptionViewMBean;
import org.apache.activemq.broker.jmx.NetworkConnectorViewMBean;
import org.apache.activemq.broker.jmx.QueueViewMBean;
import org.apache.activemq.broker.jmx.SubscriptionViewMBean;
import org.apache.activemq.broker.jmx.TopicViewMBean;
import org.apache.activemq.command.ActiveMQMessage;
import org.apache.log4j.Logger;

public class ExtMBeanUtil
{
  /**
   * Used only to record, at debug level, that the optional destination attributes could not be
   * read.
   */
  private static Logger LOG = Logger.getLogger(ExtMBeanUtil.class);

  /**
   * Fills the attributes shared with topics first, then the queue-only cursor attributes; every
   * value is read from the mbean during this call.
   */
  public static QueueViewMBeanExt buildQueueViewMBeanExt(QueueViewMBean mbean)
  {
    QueueViewMBeanExt ext = new QueueViewMBeanExt();
    buildDestinationViewMBeanExt(ext, mbean);

    // QueueViewMBean specific cursor attributes

    ext.setCursorHaveSpace(mbean.doesCursorHaveSpace());
    ext.setCursorHaveMessagesBuffered(mbean
        .doesCursorHaveMessagesBuffered());
    ext.setCursorSize(mbean.cursorSize());
    ext.setCursorFull(mbean.isCursorFull());
    ext.setCursorMemoryUsage(mbean.getCursorMemoryUsage());
    ext.setCursorPercentUsage(mbean.getCursorPercentUsage());

    return ext;
  }

  /**
   * Fills an Ext object that the caller has already created, so the queue and topic builders can
   * share it and add their own fields afterwards.
   */
  private static void buildDestinationViewMBeanExt(DestinationViewMBeanExt ext,
      DestinationViewMBean mbean)
  {
    ext.setAverageEnqueueTime(mbean.getAverageEnqueueTime());
    ext.setConsumerCount(mbean.getConsumerCount());
    ext.setDequeueCount(mbean.getDequeueCount());
    ext.setDispatchCount(mbean.getDispatchCount());
    ext.setEnqueueCount(mbean.getEnqueueCount());
    ext.setInFlightCount(mbean.getInFlightCount());
    ext.setMaxAuditDepth(mbean.getMaxAuditDepth());
    ext.setMaxEnqueueTime(mbean.getMaxEnqueueTime());
    ext.setMaxPageSize(mbean.getMaxPageSize());
    ext.setMaxProducersToAudit(mbean.getMaxProducersToAudit());
    ext.setMemoryLimit(mbean.getMemoryLimit());
    ext.setMemoryPercentUsage(mbean.getMemoryPercentUsage());
    ext.setMemoryUsagePortion(mbean.getMemoryUsagePortion());
    ext.setMinEnqueueTime(mbean.getMinEnqueueTime());
    ext.setName(mbean.getName());
    ext.setProducerCount(mbean.getProducerCount());
    ext.setProducerFlowControl(mbean.isProducerFlowControl());
    ext.setQueueSize(mbean.getQueueSize());
    ext.setUseCache(mbean.isUseCache());

    /**
     * Incremental new interface,If the interface here to get nothing,Output log
     * info, do nothing
     */
    try
    {
      // If this first read throws, the expired count below is never reached, so neither value is
      // copied onto ext.
      ext.setBlockedProducerWarningInterval(mbean
          .getBlockedProducerWarningInterval());
      ext.setExpiredCount(mbean.getExpiredCount());
    }
    catch (Exception e)
    {
      // Any exception from either read ends up here, not only a missing attribute, and it is
      // logged at debug level only.
      LOG.debug("Attribute blockedProducerWarningInterval、expiredCount nonentity!");
    }

  }

  /**
   * An empty input gives an empty list; a null input throws NullPointerException when the for-each
   * loop starts.
   */
  public static Collection<QueueViewMBeanExt> buildQueueViewMBeanExt(
      Collection<QueueViewMBean> mbeans)
  {
    Collection<QueueViewMBeanExt> extMbeans = new ArrayList<QueueViewMBeanExt>();
    for (QueueViewMBean mbean : mbeans)
    {
      extMbeans.add(buildQueueViewMBeanExt(mbean));
    }
    return extMbeans;
  }

  public static Collection<TopicViewMBeanExt> buildTopicViewMBeanExt(
      Collection<TopicViewMBean> mbeans)
  {
    Collection<TopicViewMBeanExt> extMbeans = new ArrayList<TopicViewMBeanExt>();
    for (TopicViewMBean mbean : mbeans)
    {
      extMbeans.add(buildTopicViewMBeanExt(mbean));
    }
    return extMbeans;
  }

  /**
   * Topics get only the shared destination attributes; they have no cursor fields here.
   */
  public static TopicViewMBeanExt buildTopicViewMBeanExt(TopicViewMBean mbean)
  {
    TopicViewMBeanExt ext = new TopicViewMBeanExt();
    buildDestinationViewMBeanExt(ext, mbean);
    return ext;
  }

  /**
   * A new Ext is created on each pass, so no result object is shared between entries even though
   * the variable is declared outside the loop.
   */
  public static Collection<SubscriptionViewMBeanExt> buildSubscriptionViewMBeanExts(
      Collection<SubscriptionViewMBean> mbeans)
  {
    Collection<SubscriptionViewMBeanExt> extMbeans = new ArrayList<SubscriptionViewMBeanExt>();
    SubscriptionViewMBeanExt ext = null;
    for (SubscriptionViewMBean mbean : mbeans)
    {
      ext = new SubscriptionViewMBeanExt();
      buildSubscriptionViewMBeanExt(ext, mbean);
      extMbeans.add(ext);
    }
    return extMbeans;
  }

  /**
   * Private, and also called for durable subscriptions with a DurableSubscriptionViewMBeanExt, so
   * it must set only fields that both kinds of subscription have.
   */
  private static void buildSubscriptionViewMBeanExt(
      SubscriptionViewMBeanExt ext, SubscriptionViewMBean mbean)
  {
    ext.setActive(mbean.isActive());
    ext.setClientId(mbean.getClientId());
    ext.setConnectionId(mbean.getConnectionId());
    ext.setDequeueCounter(mbean.getDequeueCounter());
    ext.setDestinationName(mbean.getDestinationName());
    ext.setDestinationQueue(mbean.isDestinationQueue());
    ext.setDestinationTemporary(mbean.isDestinationTemporary());
    ext.setDestinationTopic(mbean.isDestinationTopic());
    ext.setDispachedCounter(mbean.getDispatchedCounter());
    ext.setDispatchedQueueSize(mbean.getDispatchedQueueSize());
    ext.setDurable(mbean.isDurable());
    ext.setEnqueueCounter(mbean.getEnqueueCounter());
    ext.setExclusive(mbean.isExclusive());
    ext.setMaximumPendingMessageLimit(mbean.getMaximumPendingMessageLimit());
    ext.setMessageCountAwaitingAcknowledge(mbean
        .getMessageCountAwaitingAcknowledge());
    ext.setNoLocal(mbean.isNoLocal());
    ext.setPendingQueueSize(mbean.getPendingQueueSize());
    ext.setPrefetchSize(mbean.getPrefetchSize());
    ext.setPriority(mbean.getPriority());
    ext.setRetroactive(mbean.isRetroactive());
    ext.setSelector(mbean.getSelector());
    ext.setSessionId(mbean.getSessionId());
    ext.setSubcriptionId(mbean.getSubcriptionId());
    ext.setSubcriptionName(mbean.getSubcriptionName());
  }

  /**
   * Each entry first gets the common subscription fields through the shared helper, then the
   * durable-only cursor attributes and the subscription name.
   */
  public static Collection<DurableSubscriptionViewMBeanExt> buildDurableSubscriptionViewMBeanExt(
      Collection<DurableSubscriptionViewMBean> mbeans)
  {
    Collection<DurableSubscriptionViewMBeanExt> extMbeans = new ArrayList<DurableSubscriptionViewMBeanExt>();
    DurableSubscriptionViewMBeanExt ext = null;
    for (DurableSubscriptionViewMBean mbean : mbeans)
    {
      ext = new DurableSubscriptionViewMBeanExt();
      buildSubscriptionViewMBeanExt(ext, mbean);
      ext.setCursorHaveMessagesBuffered(mbean
          .doesCursorHaveMessagesBuffered());
      ext.setCursorSize(mbean.cursorSize());
      ext.setSubscriptionName(mbean.getSubscriptionName());
      ext.setCursorFull(mbean.isCursorFull());
      ext.setCursorMemoryUsage(mbean.getCursorMemoryUsage());
      ext.setCursorPercentUsage(mbean.getCursorPercentUsage());
      extMbeans.add(ext);
    }
    return extMbeans;
  }

  public static Collection<ConnectionViewMBeanExt> buildConnectionViewMBeanExt(
      Collection<ConnectionViewMBean> mbeans)
  {
    Collection<ConnectionViewMBeanExt> extMbeans = new ArrayList<ConnectionViewMBeanExt>();
    for (ConnectionViewMBean mbean : mbeans)
    {
      extMbeans.add(buildConnectionViewMBeanExt(mbean));

    }
    return extMbeans;
  }

  /**
   * Copies just five connection status values; no other connection attributes are carried over.
   */
  public static ConnectionViewMBeanExt buildConnectionViewMBeanExt(
      ConnectionViewMBean mbean)
  {
    ConnectionViewMBeanExt ext = new ConnectionViewMBeanExt();
    ext.setSlow(mbean.isSlow());
    ext.setBlocked(mbean.isBlocked());
    ext.setConnected(mbean.isConnected());
    ext.setActive(mbean.isActive());
    ext.setRemoteAddress(mbean.getRemoteAddress());
    return ext;
  }


  /**
   * Copies the connector's configuration, including the user name and password values the mbean
   * reports.
   */
  public static Collection<NetworkConnectorViewMBeanExt> buildNetworkConnectorViewMBeanExt(
      Collection<NetworkConnectorViewMBean> mbeans)
  {
    Collection<NetworkConnectorViewMBeanExt> extMbeans = new ArrayList<NetworkConnectorViewMBeanExt>();
    NetworkConnectorViewMBeanExt ext = null;
    for (NetworkConnectorViewMBean mbean : mbeans)
    {
      ext = new NetworkConnectorViewMBeanExt();
      ext.setName(mbean.getName());
      ext.setNetworkTTL(mbean.getNetworkTTL());
      ext.setPrefetchSize(mbean.getPrefetchSize());
      ext.setUserName(mbean.getUserName());
      ext.setBridgeTempDestinations(mbean.isBridgeTempDestinations());
      ext.setConduitSubscriptions(mbean.isConduitSubscriptions());
      ext.setDecreaseNetworkConsumerPriority(mbean
          .isDecreaseNetworkConsumerPriority());
      ext.setDispatchAsync(mbean.isDispatchAsync());
      ext.setDynamicOnly(mbean.isDynamicOnly());
      ext.setDuplex(mbean.isDuplex());
      ext.setPassword(mbean.getPassword());
      extMbeans.add(ext);
    }
    return extMbeans;
  }

  /**
   * Keeps the list order, so index i of the result describes message i of the input.
   */
  public static List<ActiveMQMessageExt> buildActiveMQMessageExt(
      List<ActiveMQMessage> amqms)
  {
    List<ActiveMQMessageExt> extAmqms = new ArrayList<ActiveMQMessageExt>();
    for (ActiveMQMessage amqm : amqms)
    {
      extAmqms.add(buildActiveMQMessageExt(amqm));
    }
    return extAmqms;
  }

  /**
   * The message id is turned into a string without a null check, so a message with a null id
   * throws NullPointerException here.
   */
  public static ActiveMQMessageExt buildActiveMQMessageExt(ActiveMQMessage amqm)
  {
    ActiveMQMessageExt ext = new ActiveMQMessageExt();
    ext.setArrival(amqm.getArrival());
    ext.setBrokerInTime(amqm.getBrokerInTime());
    ext.setBrokerOutTime(amqm.getBrokerOutTime());
    ext.setCompressed(amqm.isCompressed());
    ext.setCorrelationId(amqm.getCorrelationId());
    ext.setDroppable(amqm.isDroppable());
    ext.setExpiration(amqm.getExpiration());
    ext.setGroupID(amqm.getGroupID());
    ext.setGroupSequence(amqm.getGroupSequence());
    ext.setMessageId(amqm.getMessageId().toString());
    ext.setPersistent(amqm.isPersistent());
    ext.setPriority(amqm.getPriority());
    // If reading the properties fails, the stack trace is printed and the remaining fields are
    // still copied, leaving properties unset on ext.
    try
    {
      ext.setProperties(amqm.getProperties());
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    ext.setReadOnlyBody(amqm.isReadOnlyBody());
    ext.setReadOnlyProperties(amqm.isReadOnlyProperties());
    ext.setRecievedByDFBridge(amqm.isRecievedByDFBridge());
    ext.setRedeliveryCounter(amqm.getRedeliveryCounter());
    ext.setReferenceCount(amqm.getReferenceCount());
    // Reply-to is optional, so it is turned into a string only when present; otherwise it stays
    // unset on ext.
    if (amqm.getReplyTo() != null)
      ext.setReplyTo(amqm.getReplyTo().toString());
    ext.setSize(amqm.getSize());
    ext.setTimestamp(amqm.getTimestamp());
    ext.setType(amqm.getType());
    ext.setUserID(amqm.getUserID());

    return ext;

  }
}
