/*
 * Declares the remote contract a monitoring client uses to control and inspect message brokers,
 * each addressed by its broker name. The operations cover broker and Camel start/stop with status
 * checks, per-broker facade lookup and reset, views of destinations, connections, subscriptions
 * and system usage, browsing, sending, copying, moving and deleting messages, and lookups of
 * huge-message schedules, segment receive caches, properties and host info. Every method except
 * checkHeartbeat declares BrokerFacadeException, so callers must handle a failure on each call.
 * The interface itself holds no state beyond its three String constants.
 */
package com.meltano.activemq.rpc;

import com.meltano.activemq.BrokerFacadeException;
import com.meltano.activemq.LocalBean;
import com.meltano.activemq.WrapBrokerFacadeSupport;
import com.meltano.activemq.bean.ActiveMQMessageExt;
import com.meltano.activemq.bean.CimHostInfo;
import com.meltano.activemq.bean.MQHugemessageSchedule;
import com.meltano.activemq.bean.MQProperties;
import com.meltano.activemq.bean.MQSegmentRecvCache;
import com.meltano.activemq.mbean.CollectDataBean;
import com.meltano.activemq.mbean.ConnectionViewMBeanExt;
import com.meltano.activemq.mbean.ConnectionsBean;
import com.meltano.activemq.mbean.DurableSubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.NetworkConnectorViewMBeanExt;
import com.meltano.activemq.mbean.QueueViewMBeanExt;
import com.meltano.activemq.mbean.SubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.SystemUsageBean;
import com.meltano.activemq.mbean.TopicViewMBeanExt;
import com.frameworkset.util.ListInfo;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface RpcMonitorMQServiceInf {
	
	/**
	 * Joins a destination name and its type in the keys of getQueueandTopicName, e.g. "orders-queue".
	 */
	public static final String AND = "-";
	
	/**
	 * 用于单机部署情况下，控制broker.xml不重新加载
	 */
	public static final String CMQ_MONITOR_SERVICE = "cmq.monitor.service";
	
	/**
	 * 用于分布式部署情况下，控制broker.xml重新加载
	 */
	public static final String CMQ_MONITOR_JMX_SERVICE="cmq.monitor.jmx.service";

	
	/**
	 * 检查心跳记录，然后更新内存中的领导broker数据，当离线超过指定时间（超时），则删除数据
	 */
	public void checkHeartbeat();
	/**
	 * 启动指定的broker，如果相应的broker是联邦channel，那么启动后，在broker.xml配置的网络连接器也将被启动，
	 * 启动过程中，不支持重复启动。
	 * @param brokerName
	 * @throws BrokerFacadeException
	 */
	public void start(String brokerName) throws BrokerFacadeException;

	/**
	 * Counterpart of start for the same broker name; use isStarted afterwards to check the
	 * broker's state.
	 */
	public void stop(String brokerName) throws BrokerFacadeException;
	/**
	 * 判断指定的broker是否已经启动完毕（注意：不包含关联的channel），如果已经启动就返回true,否则就返回false
	 * @param brokerName
	 * @return
	 * @throws BrokerFacadeException
	 */
	public boolean isStarted(String brokerName) throws BrokerFacadeException;

	/**
	 * Camel has its own lifecycle calls, separate from the broker's start and stop, with
	 * isCamelStarted as its status check.
	 */
	public void startCamel(String brokerName) throws BrokerFacadeException;

	public void stopCamel(String brokerName) throws BrokerFacadeException;

	public boolean isCamelStarted(String brokerName) throws BrokerFacadeException;

	public LocalBean getLocalBeanByBrokerName(String brokerName) throws BrokerFacadeException;

	/**
	 * Same listing as the boolean overload, but the caller does not choose whether extended
	 * transports are included.
	 */
	public List<LocalBean> getLocalBeans() throws BrokerFacadeException;
	
	public List<LocalBean> getLocalBeans(boolean containExtendTransport) throws BrokerFacadeException;
	
	/**
	 * Returns the facade for one named broker, which the other broker-scoped calls can be built
	 * on.
	 */
	public WrapBrokerFacadeSupport getWrapBrokerFacadeSupport(String brokerName) throws BrokerFacadeException;

	/**
	 * Drops the facade entry for one broker only; resetWrapBrokerFacadeSupport takes no name and
	 * so applies to every broker.
	 */
	public void removeWrapBrokerFacadeSupport(String brokerName) throws BrokerFacadeException;
	
	public void resetWrapBrokerFacadeSupport() throws BrokerFacadeException;

	public Collection<DurableSubscriptionViewMBeanExt> getInactiveDurableTopicSubscribers(String brokerName) throws BrokerFacadeException;

	//获取所有的queue
	public Collection<QueueViewMBeanExt> getQueues(String brokerName) throws BrokerFacadeException;
	
	/**
	 * Single-destination lookup by name, for when the caller does not want the whole collection
	 * from getQueues.
	 */
	public QueueViewMBeanExt getQueue(String brokerName,String name)throws BrokerFacadeException;

	//获取所有的topic
	public Collection<TopicViewMBeanExt> getTopics(String brokerName) throws BrokerFacadeException;
	
	/**
	 * Single-topic lookup by name, the per-item counterpart of getTopics.
	 */
	public TopicViewMBeanExt getTopic(String brokerName,String name)throws BrokerFacadeException;

	public Collection<DurableSubscriptionViewMBeanExt> getDurableTopicSubscribers(String brokerName) throws BrokerFacadeException;

	//获取所有的连接
	public Collection<ConnectionViewMBeanExt> getConnections(String brokerName) throws BrokerFacadeException;
	
	//获取所有的连接
	public Collection<ConnectionViewMBeanExt> getCollectConnections(String brokerName) throws BrokerFacadeException;

	//获取连接器
	public Collection<String> getConnectors(String brokerName) throws BrokerFacadeException;

	//获取指定连接器上的所有连接
	public Collection<String> getConnections(String brokerName,String connectorName) throws BrokerFacadeException;
	
	/**
	 * Looks up one connection by name, whereas the two-argument getConnections above returns only
	 * String names for a connector.
	 */
	public ConnectionViewMBeanExt getConnection(String brokerName,String name)throws BrokerFacadeException;
	
//获取所有网络连接器
	public Collection<NetworkConnectorViewMBeanExt> getNetworkConnectors(String brokerName) throws BrokerFacadeException;
	/**
	 * Lists the messages in a queue with no filter; the overload below adds a selector string to
	 * narrow the result.
	 */
	public List<ActiveMQMessageExt> getQueueDestinationMessage(String brokerName,String name) throws BrokerFacadeException;

	public List<ActiveMQMessageExt> getQueueDestinationMessage(String brokerName,String name,String selector) throws BrokerFacadeException;
	
	/**
	 * A message is identified by the pair of destination id and message id, so both are needed to
	 * fetch it.
	 */
	public ActiveMQMessageExt getMessage(String brokerName,String destinationid,String messageId) throws BrokerFacadeException;
	/**
	 * Uses the same destination id and message id pair as getMessage to pick the message to
	 * remove.
	 */
	public void deleteMessage(String brokerName,String destinationid,String messageId) throws BrokerFacadeException;

	public void deleteQueueDestination(String brokerName,String name) throws BrokerFacadeException;

	public void deleteTopicDestination(String brokerName,String name) throws BrokerFacadeException;
	/**
	 * 创建临时queue
	 * @param name
	 * @throws BrokerFacadeException
	 */
	public void createQueueDestination(String brokerName,String name) throws BrokerFacadeException;
	/**
	 * 创建临时Topic
	 * @param name
	 * @throws BrokerFacadeException
	 */
	public void createTopicDestination(String brokerName,String name) throws BrokerFacadeException;
	
	public void createSubscriber(String brokerName,String clientId,String subscriberName,String topicName,String selector) throws BrokerFacadeException ;
	
	public void deleteSubscriber(String brokerName,String clientId,String subscriberName) throws BrokerFacadeException ;

	/**
	 * Only the message id and the target destination are passed; no source destination is given.
	 */
	public void copyMessage(String brokerName,String messageId, String destinationName) throws BrokerFacadeException;
	
	public void moveMessage(String brokerName,String messageId, String destinationName) throws BrokerFacadeException;

	/**
	 * 清除队列destinationName中未发送的消息
	 * @param destinationName
	 * @throws BrokerFacadeException
	 */
	public void purgeQueueDestination(String brokerName,String destinationName) throws BrokerFacadeException;
	/**
	 * Maps a broker name to the broker's id string.
	 */
	public String getBrokerId(String brokerName)throws BrokerFacadeException;

	/**
	 * 获取mq broker信息
	 * @return
	 * @throws BrokerFacadeException
	 */
	public SystemUsageBean getSystemUsageBean(String brokerName) throws BrokerFacadeException;

	/**
	 * Each JMS header value is a separate argument and extra message properties go in the raw
	 * parameters Map; priority and expiration are plain ints, so this signature places no limits
	 * on their range.
	 */
	public void sendMessage(String brokerName,String destinationName, String messageType, String messageText,
                            boolean persistencemessage, int priority, int expiration, String correlationId,
                            String jmsReplyTo, String jmsType, int jmsMessageCount, String jmsMessageCountHeader,
                            Map parameters) throws BrokerFacadeException;

	/**
	 * Narrows the subscription views to those of one connection, chosen by connectionID.
	 */
	public Collection<SubscriptionViewMBeanExt> getConsumers(String brokerName,String connectionID)
            throws BrokerFacadeException;

	public ConnectionsBean getConnectionsBean(String brokerName) throws BrokerFacadeException;
	
	public CollectDataBean getCollectDataBean(String brokerName) throws BrokerFacadeException;
	
	/**
	 * Returns queue and topic names together in one map, keyed as described for AND.
	 */
	public Map<String,String> getQueueandTopicName(String brokerName)throws BrokerFacadeException;
	
	/**
	 * 查询海量消息状态跟踪监控信息
	 * @param messageID
	 * @param monitor
	 * @param segment
	 * @param status
	 * @param startTime
	 * @param endTime
	 * @param topicChannel
	 * @param orderby
	 * @param ordertype
	 * @return
	 * @throws BrokerFacadeException 
	 */
	public ListInfo getListMQHugemessageSchedule(String messageID, boolean monitor,long segment,int status,Timestamp startTime,Timestamp endTime,String topicChannel,String orderby, String ordertype) throws BrokerFacadeException;

	
	/**
	 * Properties are keyed by an int task id; dropMQProperties below removes them by the same id.
	 */
	public List<MQProperties> getListMQProperties(int taskId) throws BrokerFacadeException;
	
	public void dropMQProperties(int taskId) throws BrokerFacadeException;
	
	/**
	 * Segment receive cache rows are keyed by message id, the same key dropMQSegmentRecvCache
	 * takes.
	 */
	public List<MQSegmentRecvCache> getListMQSegmentRecvCache(String messageID) throws BrokerFacadeException;
	
	public void dropMQSegmentRecvCache(String messageID) throws BrokerFacadeException;
	
	/**
	 * Removes a task by the same int task id used for its properties.
	 */
	public void dropMQTask(int  taskId) throws BrokerFacadeException;
	
	/**
	 * Host information is looked up by IP string.
	 */
	public CimHostInfo getMQCimHostInfo(String ip) throws BrokerFacadeException;
	
	/**
	 * A schedule record is chosen by both its id and its task type, so the same id may need a
	 * different taskType to match.
	 */
	public MQHugemessageSchedule getMQHugemessageScheduleByIdAndTaskType(String id, int taskType) throws BrokerFacadeException;

}
