/*
 * Wraps an ActiveMQ broker facade and exposes admin operations on it. The facade is a local one
 * over an in-process BrokerService or a remote JMX one, chosen once in the constructor by
 * bean.isLocal(). The operations list queues, topics, durable subscribers, connections and
 * connectors as Ext views; create and delete destinations and durable subscribers; delete, copy
 * and move messages; and read usage and limits. Browsing and sending go over JMS instead, through
 * a SessionPool built lazily from a ConnectionFactory made from the bean's JMS URL and
 * credentials. Most methods rethrow failures as BrokerFacadeException, and clear() releases the
 * pool and any remote JMX connection.
 */
package com.meltano.activemq;

import com.meltano.activemq.bean.ActiveMQMessageExt;
import com.meltano.activemq.mbean.ConnectionViewMBeanExt;
import com.meltano.activemq.mbean.DurableSubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.NetworkConnectorViewMBeanExt;
import com.meltano.activemq.mbean.QueueViewMBeanExt;
import com.meltano.activemq.mbean.SubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.TopicViewMBeanExt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.QueueBrowser;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.jmx.QueueViewMBean;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQMessage;
import org.apache.activemq.web.BrokerFacadeSupport;
import org.apache.activemq.web.LocalBrokerFacade;
import org.apache.activemq.web.SessionPool;
import org.apache.log4j.Logger;

public class WrapBrokerFacadeSupport {

	private Logger log = Logger.getLogger(WrapBrokerFacadeSupport.class);
	/**
	 * Created on the first call to getConnectionFactory and shared with the session pool; clear
	 * sets it back to null.
	 */
	private ConnectionFactory connectionFactory;
	/**
	 * Built lazily by getSessionPool; clear closes the connection it holds and drops it.
	 */
	private SessionPool sessionPool;

	/**
	 * Local or remote facade chosen in the constructor; every MBean lookup and broker admin call
	 * in this class goes through it.
	 */
	private BrokerFacadeSupport brokerFacade;

	/**
	 * Supplies the JMS URL and credentials for the lazy factory and the text for toString; set to
	 * null by clear.
	 */
	private LocalBean bean;

	/**
	 * Closes the pooled connection and a remote facade's JMX connection, and drops the pool,
	 * factory and bean. Afterwards bean is null, and getConnectionFactory dereferences it, so the
	 * lazy getters must not be called after this.
	 */
	public void clear() {

		if (sessionPool != null) {

			try {
				if (sessionPool.getConnection() != null) {
					sessionPool.getConnection().close();
				}
			} catch (JMSException e) {
				e.printStackTrace();
			}

			sessionPool = null;
		}

		if (connectionFactory != null) {
			connectionFactory = null;
		}
		// Only the remote facade is shut down here; a local facade is left as it is.
		if (brokerFacade instanceof RemoteJMXBrokerFacadeExt) {
			((RemoteJMXBrokerFacadeExt) brokerFacade).shutdown();
		}
		bean = null;
	}

	public LocalBean getBean() {
		return bean;
	}

	public SessionPool getSessionPool() {
		// Built on first use and given its factory through getConnectionFactory, so bean must
		// still be set at that point.
		if (sessionPool == null) {
			sessionPool = new SessionPool();
			sessionPool.setConnectionFactory(getConnectionFactory());
		}
		return sessionPool;
	}

	public ConnectionFactory getConnectionFactory() {
		// Created on first use from the bean's JMS settings; makeConnectionFactory decides whether
		// the credentials are used.
		if (connectionFactory == null) {
			connectionFactory = makeConnectionFactory(bean.getJmsUrl(), bean.getJmsUser(), bean.getJmsPassword());
		}
		return connectionFactory;
	}

	public WrapBrokerFacadeSupport(BrokerService brokerService, LocalBean bean) {
		// brokerService is only read for a local bean; the factory passes null for remote beans,
		// whose facade is built from the bean alone.
		if (bean.isLocal()) {
			brokerFacade = new LocalBrokerFacade(brokerService);
		} else {
			brokerFacade = new RemoteJMXBrokerFacadeExt(bean);
		}
		this.bean = bean;

	}

	protected ConnectionFactory makeConnectionFactory(String jmsUrl, String jmsUser, String jmsPassword) {
		// Credentials are passed only for a non-empty user; a null or empty user gives a factory
		// built from the URL alone, and the password is then ignored.
		if (jmsUser != null && jmsUser.length() > 0) {
			return new ActiveMQConnectionFactory(jmsUser, jmsPassword, jmsUrl);
		} else {
			return new ActiveMQConnectionFactory(jmsUrl);
		}
	}

	@Override
	public String toString() {
		return bean.toString();
	}

	// --------------------扩展方法---------------------------------//

	public Collection<QueueViewMBeanExt> getQueuesExt() throws BrokerFacadeException {
		// Each Ext getter below has this shape: read from the facade, hand the result to the
		// matching ExtMBeanUtil builder, and wrap any exception as BrokerFacadeException.
		try {
			return ExtMBeanUtil.buildQueueViewMBeanExt(brokerFacade.getQueues());
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public QueueViewMBeanExt getQueueExt(String name) throws BrokerFacadeException {
		try {
			return ExtMBeanUtil.buildQueueViewMBeanExt(brokerFacade.getQueue(name));
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public Collection<TopicViewMBeanExt> getTopicsExt() throws BrokerFacadeException {
		try {
			return ExtMBeanUtil.buildTopicViewMBeanExt(brokerFacade.getTopics());
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public TopicViewMBeanExt getTopicExt(String jmsTopicDestination) throws BrokerFacadeException {
		try {
			return ExtMBeanUtil.buildTopicViewMBeanExt(brokerFacade.getTopic(jmsTopicDestination));
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public Collection<DurableSubscriptionViewMBeanExt> getDurableTopicSubscribersExt() throws BrokerFacadeException {
		try {
			return ExtMBeanUtil.buildDurableSubscriptionViewMBeanExt(brokerFacade.getDurableTopicSubscribers());
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public Collection<DurableSubscriptionViewMBeanExt> getInactiveDurableTopicSubscribersExt()
			throws BrokerFacadeException {

		try {
			// Reflection probe for a public no-argument getInactiveDurableTopicSubscribers on the
			// facade's class; if the lookup fails, an empty list is returned and the facade is
			// never called.
			brokerFacade.getClass().getMethod("getInactiveDurableTopicSubscribers", null);
		} catch (Exception e) {
			return new ArrayList<DurableSubscriptionViewMBeanExt>(0);
		}

		try {
			return ExtMBeanUtil
					.buildDurableSubscriptionViewMBeanExt(brokerFacade.getInactiveDurableTopicSubscribers());
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public Collection<ConnectionViewMBeanExt> getConnectionsExt() throws BrokerFacadeException {
		try {
			return ExtMBeanUtil.buildConnectionViewMBeanExt(brokerFacade.getConnections());
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public ConnectionViewMBeanExt getConnectionExt(String connectionName) throws BrokerFacadeException {
		try {
			return ExtMBeanUtil.buildConnectionViewMBeanExt(brokerFacade.getConnection(connectionName));
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public Collection<NetworkConnectorViewMBeanExt> getNetworkConnectorsExt() throws BrokerFacadeException {
		try {
			return ExtMBeanUtil.buildNetworkConnectorViewMBeanExt(brokerFacade.getNetworkConnectors());
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public List<ActiveMQMessageExt> getQueueDestinationMessage(String JMSDestination, String selector)
			throws BrokerFacadeException {
		// The selector is a JMS message selector; null browses every message in the queue.
		return getDestinationMessage(JMSDestination, selector);
	}

	private List<ActiveMQMessageExt> getDestinationMessage(String JMSDestination, String selector)
			throws BrokerFacadeException {
		QueueBrowser queueBrowser = null;
		try {

			// Every browsed message is converted and collected into one list, so the whole queue
			// is held in memory before returning.
			queueBrowser = createBrowser(JMSDestination, selector);

			Enumeration<ActiveMQMessage> activeMQMessages = queueBrowser.getEnumeration();
			List<ActiveMQMessageExt> list = new ArrayList<ActiveMQMessageExt>();
			while (activeMQMessages.hasMoreElements()) {
				list.add(ExtMBeanUtil.buildActiveMQMessageExt(activeMQMessages.nextElement()));
			}
			// Closed before returning; on a JMSException the catch closes it instead, and a
			// failing close there is only printed so that the original error is the one thrown.
			queueBrowser.close();
			return list;
		} catch (JMSException e) {
			if (queueBrowser != null) {
				try {
					queueBrowser.close();
				} catch (JMSException e1) {
					e1.printStackTrace();
				}
			}
			throw new BrokerFacadeException(e);
		}
	}

	private QueueBrowser createBrowser(String JMSDestination, String selector) throws JMSException {
		SessionPool sessionPool = getSessionPool();
		Session session = null;
		try {
			// The queue and browser are created from a pooled session that finally hands back to
			// the pool even when createQueue or createBrowser throws; session is still null if
			// borrowing failed.
			session = sessionPool.borrowSession();
			return session.createBrowser(session.createQueue(JMSDestination), selector);
		} finally {
			sessionPool.returnSession(session);
		}

	}

	/**
	 * Scans the whole queue and compares JMS message IDs, and the first match wins. Null is
	 * returned when messageId is null or no ID matches; a JMSException is rethrown as
	 * BrokerFacadeException.
	 */
	public ActiveMQMessageExt getMessage(String JMSDestination, String messageId) throws BrokerFacadeException {
		Message message = null;
		QueueBrowser tempBrowser = null;
		try {

			if (messageId != null) {
				// Browses without a selector and compares each message's JMS ID, stopping at the
				// first match.
				tempBrowser = createBrowser(JMSDestination, null);
				Enumeration iter = tempBrowser.getEnumeration();
				while (iter.hasMoreElements()) {
					// The cast is needed because getEnumeration returns a raw Enumeration.
					Message item = (Message) iter.nextElement();
					if (messageId.equals(item.getJMSMessageID())) {
						message = item;
						break;
					}
				}
				tempBrowser.close();
			}
		} catch (JMSException e) {
			if (tempBrowser != null) {
				try {
					tempBrowser.close();
				} catch (JMSException e1) {
					e1.printStackTrace();
				}
			}
			throw new BrokerFacadeException(e);
		}

		if (message == null) {
			return null;
		}
		// Messages browsed through an ActiveMQConnectionFactory connection are ActiveMQMessage
		// instances, which the builder takes.
		return ExtMBeanUtil.buildActiveMQMessageExt((ActiveMQMessage) message);
	}

	public List<ActiveMQMessageExt> getQueueDestinationMessage(String JMSDestination) throws BrokerFacadeException {
		// Same as the two-argument form with a null selector, so every message in the queue is
		// listed.
		return getDestinationMessage(JMSDestination, null);
	}

	/**
	 * 删除消息
	 */
	public void deleteMessage(String queueName, String messageId) throws BrokerFacadeException {

		try {
			// The name is parsed into a queue-typed ActiveMQDestination and its physical name is
			// used for the lookup; a missing queue only logs a warning, while a queue that lacks
			// the message throws.
			QueueViewMBean queueViewBean = brokerFacade
					.getQueue(createAMQDestination(queueName, "queue").getPhysicalName());
			if (queueViewBean != null) {
				if (!queueViewBean.removeMessage(messageId)) {
					throw new BrokerFacadeException("No message [" + messageId + "] in queue " + queueName);
				}
				log.info("Removing message " + queueName + "(" + messageId + ")");
			} else {
				log.warn("No queue named: " + queueName);
			}
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}

	}

	public ActiveMQDestination createAMQDestination(String jmsDestination, String jmsDestinationType) {
		// Delegates the type choice to isQueue, so a null type yields a topic destination.
		byte destinationType = isQueue(jmsDestinationType) ? ActiveMQDestination.QUEUE_TYPE
				: ActiveMQDestination.TOPIC_TYPE;
		return ActiveMQDestination.createDestination(jmsDestination, destinationType);
	}

	private boolean isQueue(String jmsDestinationType) {
		// Anything except "topic", ignoring case, counts as a queue, and null counts as a topic:
		// "QUEUE" or "foo" give true, "Topic" or null give false.
		return jmsDestinationType != null && !jmsDestinationType.equalsIgnoreCase("topic");
	}

	private void deleteDestination(String jmsDestination, String jmsDestinationType) throws BrokerFacadeException {
		try {

			// Same rule as isQueue: a null type or "topic" removes a topic, and any other text
			// removes a queue.
			if (jmsDestinationType != null && (!jmsDestinationType.equalsIgnoreCase("topic"))) {
				brokerFacade.getBrokerAdmin().removeQueue(jmsDestination);
			} else {
				brokerFacade.getBrokerAdmin().removeTopic(jmsDestination);
			}
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}

	}

	public void deleteQueueDestination(String jmsDestination) throws BrokerFacadeException {
		this.deleteDestination(jmsDestination, "queue");

	}

	public void deleteTopicDestination(String jmsDestination) throws BrokerFacadeException {
		this.deleteDestination(jmsDestination, "topic");
	}

	public void createQueueDestination(String jmsDestination) throws BrokerFacadeException {
		createDestination(jmsDestination, "queue");
	}

	public void createTopicDestination(String jmsDestination) throws BrokerFacadeException {
		createDestination(jmsDestination, "topic");
	}

	private void createDestination(String jmsDestination, String jmsDestinationType) throws BrokerFacadeException {

		try {

			// The name is looked up first so that an existing topic or queue fails with a message
			// naming it instead of reaching addTopic or addQueue.
			if (!isQueue(jmsDestinationType)) {
				if (brokerFacade.getTopic(jmsDestination) != null) {
					throw new BrokerFacadeException("已经存在名为[" + jmsDestination + "] topic");
				}
				brokerFacade.getBrokerAdmin().addTopic(jmsDestination);
			} else {
				if (brokerFacade.getQueue(jmsDestination) != null) {
					throw new BrokerFacadeException("已经存在名为[" + jmsDestination + "] queue");
				}
				brokerFacade.getBrokerAdmin().addQueue(jmsDestination);
			}
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	/**
	 * 复制消息
	 */
	public void copyMessage(String messageId, String jmsDestination) throws BrokerFacadeException {
		transferMessage(messageId, jmsDestination, false);
	}

	/**
	 * Asks each queue in turn to copy (or move) the message to the queue jmsDestination, and stops
	 * at the first queue that holds it.
	 */
	private void transferMessage(String messageId, String jmsDestination, boolean move) throws BrokerFacadeException {
		try {
			// Queues are tried in the order the facade returns them; moveMessageTo and
			// copyMessageTo return true only for the queue that held the message, which ends the
			// search.
			for (QueueViewMBean queueViewBean : brokerFacade.getQueues()) {
				if (move ? queueViewBean.moveMessageTo(messageId, jmsDestination)
						: queueViewBean.copyMessageTo(messageId, jmsDestination)) {
					return;
				}
			}
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
		// Reached only when no queue returned true, which includes a broker with no queues.
		throw new BrokerFacadeException("No queue holds message [" + messageId + "]");
	}

	public void createSubscriber(String clientId, String subscriberName, String topicName, String selector)
			throws BrokerFacadeException {

		try {

			// An empty selector becomes null, so the durable subscriber receives every message on
			// the topic.
			if (selector != null && selector.length() == 0) {
				selector = null;
			}
			brokerFacade.getBrokerAdmin().createDurableSubscriber(clientId, subscriberName, topicName, selector);
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public void deleteSubscriber(String clientId, String subscriberName) throws BrokerFacadeException {

		try {
			brokerFacade.getBrokerAdmin().destroyDurableSubscriber(clientId, subscriberName);
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	/**
	 * 转发消息
	 */
	public void moveMessage(String messageId, String jmsDestination) throws BrokerFacadeException {
		transferMessage(messageId, jmsDestination, true);
	}

	public void purgeQueueDestination(String jmsDestination) throws BrokerFacadeException {

		try {
			// purgeQueue takes a destination, so the name is first turned into a queue-typed
			// ActiveMQDestination.
			brokerFacade.purgeQueue(createAMQDestination(jmsDestination, "queue"));
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}

	}

	public String getBrokerId() throws BrokerFacadeException {

		try {
			// The broker-level getters below read straight from the facade's broker admin MBean
			// and only change the exception type.
			return brokerFacade.getBrokerAdmin().getBrokerId();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public int getMemoryPercentUsage() throws BrokerFacadeException {

		try {
			return brokerFacade.getBrokerAdmin().getMemoryPercentUsage();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public int getStorePercentUsage() throws BrokerFacadeException {

		try {
			return brokerFacade.getBrokerAdmin().getStorePercentUsage();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public int getTempPercentUsage() throws BrokerFacadeException {

		try {
			return brokerFacade.getBrokerAdmin().getTempPercentUsage();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public void sendMessage(String jmsDestination, String jmsDestinationType, String jmsText, boolean jmsPersistent,
			int jmsPriority, int jmsTimeToLive, String jmsCorrelationID, String jmsReplyTo, String jmsType,
			int jmsMessageCount, String jmsMessageCountHeader, Map parameters) throws BrokerFacadeException {

		// The type goes through isQueue, so a null jmsDestinationType sends to a topic.
		ActiveMQDestination dest = createAMQDestination(jmsDestination, jmsDestinationType);
		// A count of zero or less still sends one message.
		if (jmsMessageCount <= 1) {
			jmsMessageCount = 1;
		}
		Session session = null;
		MessageProducer producer = null;
		try {
			session = getSessionPool().borrowSession();
			// The producer has no fixed destination; each send below names dest.
			producer = session.createProducer(null);
			// This default never takes effect for sends here, because each send passes its own
			// delivery mode from jmsPersistent.
			producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);

			for (int i = 0; i < jmsMessageCount; i++) {
				Message jmsMessage;
				// A null text gives a message with no body; any other text, including an empty
				// one, gives a TextMessage.
				if (jmsText != null) {
					jmsMessage = session.createTextMessage(jmsText);
				} else {
					jmsMessage = session.createMessage();
				}
				appendHeaders(jmsMessage, parameters, jmsCorrelationID, jmsReplyTo, jmsType);
				// With more than one message, each carries a 1-based sequence number under
				// jmsMessageCountHeader, so a count of 3 sets 1, 2 and 3; a single message gets no
				// such property.
				if (jmsMessageCount > 1) {
					jmsMessage.setIntProperty(jmsMessageCountHeader, i + 1);
				}
				int deliveryMode = jmsPersistent ? DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT;
				producer.send(dest, jmsMessage, deliveryMode, jmsPriority, jmsTimeToLive);
			}
		} catch (JMSException e) {
			throw new BrokerFacadeException(e);
		} finally {
			// Runs even when a send fails: the producer is closed first, with a close failure only
			// printed, and then the session goes back to the pool.
			if (producer != null) {
				try {
					producer.close();
				} catch (JMSException e) {
					e.printStackTrace();
				}
			}
			getSessionPool().returnSession(session);
		}

	}

	/**
	 * Allows derived classes to decide which header properties should be created
	 * or not; by default the "JMS" headers are not created; but custom properties
	 * like JMSXGroupID are created.
	 */
	protected boolean isValidPropertyName(String name) {
		// Examples: "JMSXGroupID" passes, "JMSType" is rejected, and "orderId" passes.
		return name.startsWith("JMSX") || !name.startsWith("JMS");
	}

	/**
	 * Appends the headers to the message.
	 * 
	 * @param message
	 * @param attributes
	 * @param jmsCorrelationID
	 * @param jmsReplyTo
	 * @param jmsType
	 * @throws JMSException
	 */
	protected void appendHeaders(Message message, Map attributes, String jmsCorrelationID, String jmsReplyTo,
			String jmsType) throws JMSException {
		// Correlation ID and type are set even when null; reply-to is set only for non-blank text,
		// and always as a queue.
		message.setJMSCorrelationID(jmsCorrelationID);
		if (jmsReplyTo != null && jmsReplyTo.trim().length() > 0) {
			message.setJMSReplyTo(ActiveMQDestination.createDestination(jmsReplyTo, ActiveMQDestination.QUEUE_TYPE));
		}
		message.setJMSType(jmsType);
		if (attributes != null) {
			for (Iterator iter = attributes.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				String name = (String) entry.getKey();
				Object value = entry.getValue();

				if (isValidPropertyName(name)) {
					// An array value keeps only its first element, and an empty array drops the
					// property.
					if (value instanceof String[]) {
						String[] array = (String[]) value;
						if (array.length > 0) {
							value = array[0];
						} else {
							value = null;
						}
					}
					// Strings are trimmed and blank ones dropped, so " 42 " is set as "42" and "
					// " sets nothing; values of other types go to setObjectProperty unchanged,
					// which JMS limits to String and primitive wrapper objects.
					if (value instanceof String) {
						String text = value.toString().trim();
						if (text.length() == 0) {
							value = null;
						} else {
							value = text;
						}
					}
					if (value != null) {
						message.setObjectProperty(name, value);
					}
				}
			}
		}
	}

	public Collection<SubscriptionViewMBeanExt> getConsumers(String connectionID) throws BrokerFacadeException {
		// A null connection ID returns an immutable empty list without asking the facade.
		if (connectionID == null) {
			return Collections.emptyList();
		}

		try {
			return ExtMBeanUtil.buildSubscriptionViewMBeanExts(brokerFacade.getConsumersOnConnection(connectionID));
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}

	}

	public long getStoreLimit() throws BrokerFacadeException {
		try {
			// Limits are returned as long values straight from the broker admin MBean.
			return brokerFacade.getBrokerAdmin().getStoreLimit();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public long getTempLimit() throws BrokerFacadeException {
		try {
			return brokerFacade.getBrokerAdmin().getTempLimit();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public long getMemoryLimit() throws BrokerFacadeException {
		try {
			return brokerFacade.getBrokerAdmin().getMemoryLimit();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public Collection<String> getConnections(String connectorName) throws BrokerFacadeException {
		try {
			// Connection names for the named connector, passed through from the facade.
			return brokerFacade.getConnections(connectorName);
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	public Collection<String> getConnectors() throws BrokerFacadeException {
		try {
			return brokerFacade.getConnectors();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}
}
