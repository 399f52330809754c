/*
 * Runs the broker facade against one embedded broker that every test shares. startBroker starts it
 * through TestBrokers, adds a static network connector, and prepares a second bean that reaches
 * the same broker over JMX. Each test gets the local facade from
 * WrapBrokerFacadeSupportFactory.bind, which returns a cached instance. The tests then check
 * destination, message, subscription, connection and usage operations against what the broker
 * itself reports. Because broker state is shared, each test uses its own destination names, and
 * stopBroker clears both facade caches before stopping the broker.
 */
package com.meltano.activemq;

import static org.junit.Assert.*;

import com.meltano.activemq.bean.ActiveMQMessageExt;
import com.meltano.activemq.mbean.ConnectionViewMBeanExt;
import com.meltano.activemq.mbean.DurableSubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.NetworkConnectorViewMBeanExt;
import com.meltano.activemq.mbean.QueueViewMBeanExt;
import com.meltano.activemq.mbean.SubscriptionViewMBeanExt;
import com.meltano.activemq.mbean.TopicViewMBeanExt;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.network.NetworkConnector;
import org.apache.activemq.web.RemoteJMXBrokerFacade;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WrapBrokerFacadeSupportTest
{
  /**
   * local is the in-process bean. jmx is filled in startBroker with the same name, JMS URL and JMX
   * port, differing only in protocol and host, so both facades see one broker.
   */
  private static final LocalBean local = new LocalBean();
  private static final LocalBean jmx = new LocalBean();
  private static BrokerService broker;

  @BeforeClass
  public static void startBroker() throws Exception
  {
    local.setRegisterName("facadeBroker");
    broker = TestBrokers.start(local);
    // The connector points at a port that was just found free, so no peer broker is expected
    // there. It exists so the network connector view can be checked for its name and TTL.
    NetworkConnector nc = broker.addNetworkConnector("static:(tcp://localhost:" + TestBrokers.freePort() + ")");
    nc.setName("nc1");
    nc.setNetworkTTL(3);
    nc.start();
    jmx.setProtocol("jmx");
    jmx.setJmxurl("localhost");
    jmx.setJmxPort(local.getJmxPort());
    jmx.setRegisterName(local.getRegisterName());
    jmx.setJmsUrl(local.getJmsUrl());
  }

  @AfterClass
  public static void stopBroker() throws Exception
  {
    // Clearing the factory caches makes later test classes bind fresh facades instead of ones tied
    // to this broker.
    WrapBrokerFacadeSupportFactory.reset();
    RemoteJMXBrokerFacadeFactory.reset();
    broker.stop();
  }

  /**
   * bind creates a facade only on first use or after unbind, so tests that call this repeatedly
   * share one instance.
   */
  private static WrapBrokerFacadeSupport facade() throws BrokerFacadeException
  {
    return WrapBrokerFacadeSupportFactory.bind(local);
  }

  private static QueueViewMBeanExt queue(String name) throws BrokerFacadeException
  {
    for (QueueViewMBeanExt q : facade().getQueuesExt())
    {
      if (q.getName().equals(name))
      {
        return q;
      }
    }
    return null;
  }

  @Test
  public void localBindLookupAndUnbind() throws Exception
  {
    WrapBrokerFacadeSupport bound = facade();
    assertSame(bound, WrapBrokerFacadeSupportFactory.bind(local));
    assertSame(bound, WrapBrokerFacadeSupportFactory.lookup(local));
    assertSame(bound, WrapBrokerFacadeSupportFactory.localLookup("facadeBroker"));
    // After unbind, localLookup throws and the next bind builds a new facade, so the old instance
    // is never handed out again.
    WrapBrokerFacadeSupportFactory.unbind(local);
    try
    {
      WrapBrokerFacadeSupportFactory.localLookup("facadeBroker");
      fail("unbound");
    }
    catch (BrokerFacadeException expected)
    {
    }
    assertNotSame(bound, facade());
  }

  @Test(expected = BrokerFacadeException.class)
  public void bindOfABrokerThatIsNotRunningFails() throws Exception
  {
    // No broker is registered under this name, so bind must throw rather than return a facade.
    LocalBean missing = new LocalBean();
    missing.setRegisterName("noSuchBroker");
    missing.setJmsUrl("tcp://localhost:1");
    WrapBrokerFacadeSupportFactory.bind(missing);
  }

  @Test
  public void jmxFacadeSeesWhatTheLocalFacadeCreated() throws Exception
  {
    // The queue is created through the local facade and read through the JMX facade. The JMX
    // facade is a separate cached instance for the jmx bean, yet it must report the same broker
    // id.
    facade().createQueueDestination("jmx.seen");
    WrapBrokerFacadeSupport remote = WrapBrokerFacadeSupportFactory.bind(jmx);
    assertNotSame(facade(), remote);
    assertSame(remote, WrapBrokerFacadeSupportFactory.lookup(jmx));
    assertEquals("jmx.seen", remote.getQueueExt("jmx.seen").getName());
    assertEquals(facade().getBrokerId(), remote.getBrokerId());
  }

  @Test
  public void remoteJMXBrokerFacadeIsCachedByHostPortAndName() throws Exception
  {
    // The factory caches by host, port and name. The six-argument call with null extras returns
    // the same instance, removeBrokerFacade takes the port as a string, and a null host is
    // rejected.
    RemoteJMXBrokerFacade first = RemoteJMXBrokerFacadeFactory.getInstanceBrokerFacade("localhost",
        local.getJmxPort(), "facadeBroker");
    assertSame(first, RemoteJMXBrokerFacadeFactory.getInstanceBrokerFacade("localhost", local.getJmxPort(),
        "facadeBroker", null, null, null));
    assertEquals(facade().getBrokerId(), first.getBrokerAdmin().getBrokerId());
    RemoteJMXBrokerFacadeFactory.removeBrokerFacade("localhost", String.valueOf(local.getJmxPort()), "facadeBroker");
    assertNotSame(first, RemoteJMXBrokerFacadeFactory.getInstanceBrokerFacade("localhost", local.getJmxPort(),
        "facadeBroker"));
    try
    {
      RemoteJMXBrokerFacadeFactory.getInstanceBrokerFacade(null, local.getJmxPort(), "facadeBroker");
      fail("no host");
    }
    catch (BrokerFacadeException expected)
    {
    }
  }

  @Test
  public void createDeleteAndPurgeDestinations() throws Exception
  {
    WrapBrokerFacadeSupport f = facade();
    f.createQueueDestination("admin.q");
    f.createTopicDestination("admin.t");
    try
    {
      f.createQueueDestination("admin.q");
      fail("duplicate queue");
    }
    catch (BrokerFacadeException expected)
    {
    }
    assertEquals("admin.t", f.getTopicExt("admin.t").getName());
    assertNotNull(queue("admin.q"));
    // The tenth argument is the number of copies. Sending 2 gives a queue size of 2, which purge
    // brings back to 0.
    f.sendMessage("admin.q", "queue", "x", true, 4, 0, null, null, null, 2, "n", null);
    assertEquals(2, f.getQueueExt("admin.q").getQueueSize());
    f.purgeQueueDestination("admin.q");
    assertEquals(0, f.getQueueExt("admin.q").getQueueSize());
    f.deleteQueueDestination("admin.q");
    f.deleteTopicDestination("admin.t");
    assertNull(queue("admin.q"));
    for (TopicViewMBeanExt t : f.getTopicsExt())
    {
      assertNotEquals("admin.t", t.getName());
    }
  }

  @Test
  public void sendBrowseSelectFetchAndDeleteMessages() throws Exception
  {
    WrapBrokerFacadeSupport f = facade();
    f.sendMessage("send.q", "queue", "hello", true, 7, 0, "corr", "reply.q", "kind", 3, "seq",
        Collections.singletonMap("color", new String[] { " red " }));
    QueueViewMBeanExt stats = f.getQueueExt("send.q");
    assertEquals(3, stats.getQueueSize());
    assertEquals(3, stats.getEnqueueCount());

    List<ActiveMQMessageExt> all = f.getQueueDestinationMessage("send.q");
    assertEquals(3, all.size());
    ActiveMQMessageExt first = all.get(0);
    assertEquals("red", first.getProperties().get("color"));
    assertEquals(1, first.getProperties().get("seq"));
    assertEquals("corr", first.getCorrelationId());
    assertEquals("queue://reply.q", first.getReplyTo());
    assertEquals("kind", first.getType());
    assertEquals(7, first.getPriority());
    assertTrue(first.isPersistent());

    // The selector picks out the single copy with seq 2. Its message id then addresses that
    // message in getMessage and deleteMessage.
    List<ActiveMQMessageExt> selected = f.getQueueDestinationMessage("send.q", "seq = 2");
    assertEquals(1, selected.size());
    String id = selected.get(0).getMessageId();
    assertEquals(2, f.getMessage("send.q", id).getProperties().get("seq"));

    f.deleteMessage("send.q", id);
    assertEquals(2, f.getQueueDestinationMessage("send.q").size());
    assertTrue(f.getQueueDestinationMessage("send.q", "seq = 2").isEmpty());
  }

  @Test
  public void sendAndBrowseReturnTheirSessionAndCloseTheProducer() throws Exception
  {
    WrapBrokerFacadeSupport f = facade();
    f.sendMessage("pool.q", "queue", "p", true, 4, 0, null, null, null, 1, null, null);
    f.getQueueDestinationMessage("pool.q");
    // The same session is borrowed again after a send, a browse and a second send. This shows that
    // each of those operations returns its session to the pool.
    Session pooled = f.getSessionPool().borrowSession();
    f.getSessionPool().returnSession(pooled);
    f.sendMessage("pool.q", "queue", "p", true, 4, 0, null, null, null, 1, null, null);
    // An unknown id makes getMessage return null rather than throw, unlike copyMessage and
    // moveMessage below.
    assertNull(f.getMessage("pool.q", "ID:no-such-message:1:1:1:1"));
    Session next = f.getSessionPool().borrowSession();
    f.getSessionPool().returnSession(next);
    assertSame(pooled, next);
    // The broker sees producers close asynchronously, so the count is polled for up to about 5
    // seconds (50 times 100 ms) before asserting zero.
    for (int i = 0; i < 50 && broker.getAdminView().getDynamicDestinationProducers().length > 0; i++)
    {
      Thread.sleep(100);
    }
    assertEquals(0, broker.getAdminView().getDynamicDestinationProducers().length);
  }

  @Test
  public void copyAndMoveMessagesBetweenQueues() throws Exception
  {
    WrapBrokerFacadeSupport f = facade();
    f.sendMessage("from.q", "queue", "a", true, 4, 0, null, null, null, 2, "seq", null);
    List<ActiveMQMessageExt> sent = f.getQueueDestinationMessage("from.q");
    String copied = sent.get(0).getMessageId();
    String moved = sent.get(1).getMessageId();

    // Copy leaves the message in from.q and adds it to to.q under the same id. Move removes its
    // message from from.q, so to.q ends up holding both, two in all.
    f.copyMessage(copied, "to.q");
    assertNotNull(f.getMessage("from.q", copied));
    assertNotNull(f.getMessage("to.q", copied));

    f.moveMessage(moved, "to.q");
    assertNull(f.getMessage("from.q", moved));
    assertNotNull(f.getMessage("to.q", moved));
    assertEquals(2, f.getQueueDestinationMessage("to.q").size());

    // The loop runs the same check for copy and then for move: each must throw for an unknown id.
    for (boolean move : new boolean[] { false, true })
    {
      try
      {
        if (move)
        {
          f.moveMessage("ID:no-such-message:1:1:1:1", "to.q");
        }
        else
        {
          f.copyMessage("ID:no-such-message:1:1:1:1", "to.q");
        }
        fail("unknown id");
      }
      catch (BrokerFacadeException expected)
      {
      }
    }
  }

  @Test
  public void durableSubscriberCreatedListedInactiveAndDeleted() throws Exception
  {
    WrapBrokerFacadeSupport f = facade();
    f.createTopicDestination("durable.t");
    // No client is connected as client1, so the new durable subscription appears in the inactive
    // list and not in the active one.
    f.createSubscriber("client1", "sub1", "durable.t", "");
    Collection<DurableSubscriptionViewMBeanExt> inactive = f.getInactiveDurableTopicSubscribersExt();
    assertEquals(1, inactive.size());
    DurableSubscriptionViewMBeanExt sub = inactive.iterator().next();
    assertEquals("client1", sub.getClientId());
    assertEquals("sub1", sub.getSubscriptionName());
    assertEquals("durable.t", sub.getDestinationName());
    assertTrue(f.getDurableTopicSubscribersExt().isEmpty());
    f.deleteSubscriber("client1", "sub1");
    assertTrue(f.getInactiveDurableTopicSubscribersExt().isEmpty());
  }

  @Test
  public void connectorsConnectionsConsumersAndNetworkConnectors() throws Exception
  {
    Connection connection = new ActiveMQConnectionFactory(local.getJmsUrl()).createConnection();
    try
    {
      // The client id set on the raw connection is the name the facade lists under the connector.
      // The facade also uses it to look up the connection view and the consumers.
      connection.setClientID("watched");
      connection.start();
      Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
      session.createConsumer(session.createQueue("consumed.q"));
      WrapBrokerFacadeSupport f = facade();
      Collection<String> connectors = f.getConnectors();
      // TestBrokers adds exactly one transport connector, so there is one connector name to query.
      assertEquals(1, connectors.size());
      assertTrue(f.getConnections(connectors.iterator().next()).contains("watched"));
      ConnectionViewMBeanExt view = f.getConnectionExt("watched");
      assertTrue(view.isConnected());
      assertNotNull(view.getRemoteAddress());
      assertFalse(f.getConnectionsExt().isEmpty());
      boolean consumed = false;
      for (SubscriptionViewMBeanExt consumer : f.getConsumers("watched"))
      {
        consumed |= "consumed.q".equals(consumer.getDestinationName()) && consumer.isDestinationQueue();
      }
      assertTrue(consumed);
      // A null connection name yields an empty collection rather than an error.
      assertTrue(f.getConsumers(null).isEmpty());
    }
    finally
    {
      connection.close();
    }
    // Checked after the connection closes. The connector added in startBroker must report the name
    // nc1 and TTL 3 it was given.
    Collection<NetworkConnectorViewMBeanExt> network = facade().getNetworkConnectorsExt();
    assertEquals(1, network.size());
    assertEquals("nc1", network.iterator().next().getName());
    assertEquals(3, network.iterator().next().getNetworkTTL());
  }

  @Test
  public void brokerIdUsagesAndLimits() throws Exception
  {
    WrapBrokerFacadeSupport f = facade();
    // Each facade value must equal what the embedded BrokerService reports directly for its broker
    // id, limits and percentage usages.
    assertEquals(broker.getBroker().getBrokerId().toString(), f.getBrokerId());
    assertEquals(broker.getSystemUsage().getMemoryUsage().getLimit(), f.getMemoryLimit());
    assertEquals(broker.getSystemUsage().getStoreUsage().getLimit(), f.getStoreLimit());
    assertEquals(broker.getSystemUsage().getTempUsage().getLimit(), f.getTempLimit());
    assertEquals(broker.getSystemUsage().getMemoryUsage().getPercentUsage(), f.getMemoryPercentUsage());
    assertEquals(broker.getSystemUsage().getStoreUsage().getPercentUsage(), f.getStorePercentUsage());
    assertEquals(broker.getSystemUsage().getTempUsage().getPercentUsage(), f.getTempPercentUsage());
  }
}
