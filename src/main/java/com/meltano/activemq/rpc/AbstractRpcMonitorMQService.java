/*
 * Serves broker monitoring and administration calls by resolving a WrapBrokerFacadeSupport for the
 * given broker name through the abstract getWrapBrokerFacadeSupport and delegating to it. Most
 * methods make a single facade call and let BrokerFacadeException pass out unchanged. A few
 * methods build composite results instead. getCollectConnections and getConnectionsBean walk
 * connectors, then their connection names, then per-connection details, and getCollectDataBean
 * chains several of the public getters into one snapshot. The only state beyond the facade lookup
 * is whatever WrapBrokerFacadeSupportFactory holds, which resetWrapBrokerFacadeSupport clears
 * through a static call.
 */
package com.meltano.activemq.rpc;

import com.meltano.activemq.BrokerFacadeException;
import com.meltano.activemq.WrapBrokerFacadeSupport;
import com.meltano.activemq.WrapBrokerFacadeSupportFactory;
import com.meltano.activemq.bean.ActiveMQMessageExt;
import com.meltano.activemq.mbean.CollectDataBean;
import com.meltano.activemq.mbean.ConnectionViewMBeanExt;
import com.meltano.activemq.mbean.ConnectionsBean;
import com.meltano.activemq.mbean.DurableSubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.NetworkConnectorViewMBeanExt;
import com.meltano.activemq.mbean.QueueViewMBeanExt;
import com.meltano.activemq.mbean.SubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.SystemUsageBean;
import com.meltano.activemq.mbean.TopicViewMBeanExt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中间件监控服务
 */
public abstract class AbstractRpcMonitorMQService implements
		RpcMonitorMQServiceInf {

	/**
	 * Does nothing but print a line to standard output, so a caller learns only that the call
	 * returned.
	 */
	@Override
	public void checkHeartbeat() {
		System.out.println("心跳检测...");
	}

	/**
	 * Subclasses decide how a broker name maps to a facade, and every delegating method below
	 * calls this first, so a failed lookup aborts the operation before any broker work.
	 */
	@Override
	public abstract WrapBrokerFacadeSupport getWrapBrokerFacadeSupport(
			String brokerName) throws BrokerFacadeException;
	
	/**
	 * 重置数据包装
	 * @throws BrokerFacadeException
	 */
	public  void resetWrapBrokerFacadeSupport() throws BrokerFacadeException{
		// Static call with no broker name, so the reset is not tied to the broker this service is
		// asked about.
		WrapBrokerFacadeSupportFactory.reset();
	}

	@Override
	public Collection<QueueViewMBeanExt> getQueues(String brokerName)
			throws BrokerFacadeException {
		// The catch-and-rethrow pattern used throughout passes BrokerFacadeException through
		// unchanged; because only that type is caught, unchecked exceptions from the facade also
		// propagate untouched.
		try {
			return getWrapBrokerFacadeSupport(brokerName).getQueuesExt();
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void copyMessage(String brokerName, String messageId,
			String jmsDestination) throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).copyMessage(messageId,
					jmsDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void createQueueDestination(String brokerName, String jmsDestination)
			throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).createQueueDestination(
					jmsDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void createSubscriber(String brokerName, String clientId,
			String subscriberName, String topicDestination, String selector)
			throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).createSubscriber(clientId,
					subscriberName, topicDestination, selector);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void createTopicDestination(String brokerName, String jmsDestination)
			throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).createTopicDestination(
					jmsDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void deleteMessage(String brokerName, String queueName,
			String messageId) throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).deleteMessage(queueName,
					messageId);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void deleteQueueDestination(String brokerName, String jmsDestination)
			throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).deleteQueueDestination(
					jmsDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void deleteSubscriber(String brokerName, String clientId,
			String subscriberName) throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).deleteSubscriber(clientId,
					subscriberName);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void deleteTopicDestination(String brokerName, String jmsDestination)
			throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).deleteTopicDestination(
					jmsDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public String getBrokerId(String brokerName) throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName).getBrokerId();
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public ConnectionViewMBeanExt getConnection(String brokerName,
			String connectionName) throws BrokerFacadeException {
		try {
			// Looks up the facade once and reuses it, so the connection details and its consumers
			// come from the same facade instance.
			WrapBrokerFacadeSupport wrapBrokerFacadeSupport = getWrapBrokerFacadeSupport(brokerName);
			ConnectionViewMBeanExt connImpl = wrapBrokerFacadeSupport
					.getConnectionExt(connectionName);
			// getConnectionExt does not fill consumers, so they are attached here from
			// getConsumers using the same connection name.
			connImpl.setSubscriptionViewMBeanExts(wrapBrokerFacadeSupport
					.getConsumers(connectionName));
			return connImpl;
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public Collection<ConnectionViewMBeanExt> getConnections(String brokerName)
			throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName)
					.getConnectionsExt();
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}
	
	
	/**
	 * Builds a flat list across all connectors: for 2 connectors holding 3 and 1 connection names,
	 * it makes 4 getConnectionExt and 4 getConsumers calls and returns 4 entries. There is no try
	 * block, so the first failure stops the walk and nothing is returned.
	 */
	public Collection<ConnectionViewMBeanExt> getCollectConnections(String brokerName)
			throws BrokerFacadeException {
		Collection<ConnectionViewMBeanExt> connectionViewMBeanExts = new ArrayList<ConnectionViewMBeanExt>();
		WrapBrokerFacadeSupport wrap = getWrapBrokerFacadeSupport(brokerName);
		Collection<String> connectors_ = wrap.getConnectors();
		for (String connector_ : connectors_) {
			Collection<String> connections_ = wrap.getConnections(connector_);
			for (String connection_ : connections_) {
				// Null connection names are skipped, so the result can be shorter than the total
				// number of names the connectors report.
				if (connection_ == null)
					continue;
				
				ConnectionViewMBeanExt connectionViewMBeanExt = wrap
						.getConnectionExt(connection_);
				// The connector name is set here because getConnectionExt is given only the
				// connection name.
				connectionViewMBeanExt.setConnectorName(connector_);
				connectionViewMBeanExt.setSubscriptionViewMBeanExts(wrap.getConsumers(connection_));
				connectionViewMBeanExts.add(connectionViewMBeanExt);
			}
		}
		return connectionViewMBeanExts;
	}

	@Override
	public Collection<String> getConnections(String brokerName,
			String connectorName) throws BrokerFacadeException {
		// Unlike most methods here, this one and getConnectors also wrap any other exception in
		// BrokerFacadeException, so callers see only the checked type.
		try {
			return getWrapBrokerFacadeSupport(brokerName)
					.getConnections(connectorName);
		} catch (BrokerFacadeException e) {
			throw e;
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	@Override
	public Collection<String> getConnectors(String brokerName)
			throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName).getConnectors();
		} catch (BrokerFacadeException e) {
			throw e;
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	@Override
	public Collection<DurableSubscriptionViewMBeanExt> getDurableTopicSubscribers(
			String brokerName) throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName)
					.getDurableTopicSubscribersExt();
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public Collection<DurableSubscriptionViewMBeanExt> getInactiveDurableTopicSubscribers(
			String brokerName) throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName)
					.getInactiveDurableTopicSubscribersExt();
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public ActiveMQMessageExt getMessage(String brokerName,
			String JMSDestination, String messageId)
			throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName).getMessage(
					JMSDestination, messageId);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public Collection<NetworkConnectorViewMBeanExt> getNetworkConnectors(
			String brokerName) throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName)
					.getNetworkConnectorsExt();
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public QueueViewMBeanExt getQueue(String brokerName, String name)
			throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName).getQueueExt(name);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public List<ActiveMQMessageExt> getQueueDestinationMessage(
			String brokerName, String JMSDestination)
			throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName)
					.getQueueDestinationMessage(JMSDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public List<ActiveMQMessageExt> getQueueDestinationMessage(
			String brokerName, String JMSDestination, String selector)
			throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName)
					.getQueueDestinationMessage(JMSDestination, selector);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public SystemUsageBean getSystemUsageBean(String brokerName)
			throws BrokerFacadeException {
		// The facade is resolved before the try, so a lookup failure propagates directly and no
		// bean is built.
		WrapBrokerFacadeSupport facadeExt = getWrapBrokerFacadeSupport(brokerName);
		SystemUsageBean bean = new SystemUsageBean();
		try {
			// Copies the seven values one by one; if any getter throws, the partly filled bean is
			// dropped and the exception propagates.
			bean.setBrokerId(facadeExt.getBrokerId());
			bean.setStorePercentUsage(facadeExt.getStorePercentUsage());
			bean.setStoreLimit(facadeExt.getStoreLimit());
			bean.setMemoryPercentUsage(facadeExt.getMemoryPercentUsage());
			bean.setMemoryLimit(facadeExt.getMemoryLimit());
			bean.setTempPercentUsage(facadeExt.getTempPercentUsage());
			bean.setTempLimit(facadeExt.getTempLimit());
			return bean;
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public TopicViewMBeanExt getTopic(String brokerName,
			String jmsTopicDestination) throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName).getTopicExt(
					jmsTopicDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public Collection<TopicViewMBeanExt> getTopics(String brokerName)
			throws BrokerFacadeException {
		try {
			return getWrapBrokerFacadeSupport(brokerName).getTopicsExt();
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void moveMessage(String brokerName, String messageId,
			String jmsDestination) throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).moveMessage(messageId,
					jmsDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void purgeQueueDestination(String brokerName, String jmsDestination)
			throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).purgeQueueDestination(
					jmsDestination);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public void sendMessage(String brokerName, String jmsDestination,
			String jmsDestinationType, String jmsText, boolean jmsPersistent,
			int jmsPriority, int jmsTimeToLive, String jmsCorrelationID,
			String jmsReplyTo, String jmsType, int jmsMessageCount,
			String jmsMessageCountHeader, Map parameters)
			throws BrokerFacadeException {
		try {
			getWrapBrokerFacadeSupport(brokerName).sendMessage(jmsDestination,
					jmsDestinationType, jmsText, jmsPersistent, jmsPriority,
					jmsTimeToLive, jmsCorrelationID, jmsReplyTo, jmsType,
					jmsMessageCount, jmsMessageCountHeader, parameters);
		} catch (BrokerFacadeException e) {
			throw e;
		}
	}

	@Override
	public Collection<SubscriptionViewMBeanExt> getConsumers(String brokerName,String connectionID) throws BrokerFacadeException {
		// No try block, so any exception from the lookup or the facade reaches the caller as is.
		return getWrapBrokerFacadeSupport(brokerName).getConsumers(connectionID);
	}

	@Override
	public ConnectionsBean getConnectionsBean(String brokerName)
			throws BrokerFacadeException {
		// Builds two maps: connector name to its raw list of connection names, and connection name
		// to its details. Unlike getCollectConnections, it attaches no consumers and no connector
		// name to the details.
		WrapBrokerFacadeSupport wrap = getWrapBrokerFacadeSupport(brokerName);
		ConnectionsBean connectionsBean = new ConnectionsBean();
		Map<String,Collection<String>> connectors = new HashMap<String, Collection<String>>();
		Map<String,ConnectionViewMBeanExt> connections = new HashMap<String, ConnectionViewMBeanExt>();
		Collection<String> connectors_ = wrap.getConnectors();
		for (String connector_ : connectors_) {
			Collection<String> connections_ = wrap.getConnections(connector_);
			// The raw collection is stored before null filtering, so a null connection name stays
			// in this map but gets no entry in connections.
			connectors.put(connector_, connections_);
			for (String connection_ : connections_) {
				if (connection_ == null)
					continue;
				// Keyed by connection name alone, so if two connectors report the same name, the
				// later one overwrites the earlier details.
				connections.put(connection_, wrap
						.getConnectionExt(connection_));

			}
		}
		connectionsBean.setConnectors(connectors);
		connectionsBean.setConnections(connections);
		// Network connectors are fetched separately and added after the loops.
		connectionsBean.setNetworkConns(wrap.getNetworkConnectorsExt());

		return connectionsBean;
	}

	@Override
	public CollectDataBean getCollectDataBean(String brokerName)
			throws BrokerFacadeException {
		// Each getter below resolves the facade again and queries the broker separately, so the
		// parts come from different moments. The first BrokerFacadeException aborts the whole
		// snapshot.
		CollectDataBean collectDataBean = new CollectDataBean();
		collectDataBean.setStarted(isStarted(brokerName));
		collectDataBean.setSystemUsageBean(getSystemUsageBean(brokerName));
		collectDataBean.setQueueViewMBeanExts(getQueues(brokerName));
		collectDataBean.setTopics(getTopics(brokerName));
		collectDataBean.setSubscriptions(getDurableTopicSubscribers(brokerName));
		// Uses getCollectConnections rather than getConnections, so each connection carries its
		// connector name and consumers.
		collectDataBean.setConnectionViewMBeanExts(
				getCollectConnections(brokerName));
		return collectDataBean;
	}

	@Override
	public Map<String, String> getQueueandTopicName(String brokerName)
			throws BrokerFacadeException {
		Collection<QueueViewMBeanExt> queueViewMBeanExts = getQueues(brokerName);
		Collection<TopicViewMBeanExt> topics = getTopics(brokerName);
		// Used as a set: each key is also its value. For a queue named orders, the key is orders
		// followed by AND and then queue. The suffix keeps a queue and a topic with the same name
		// as separate entries, while repeated names of the same kind collapse into one entry.
		Map<String,String> qt = new HashMap<String,String>();
		for(QueueViewMBeanExt queueViewMBeanExt:queueViewMBeanExts){
			String key = queueViewMBeanExt.getName()+AND+"queue";
			qt.put(key, key);
		}
		for(TopicViewMBeanExt topic : topics){
			String key = topic.getName()+AND+"topic";
			qt.put(key, key);
		}
		return qt;
	}

}
