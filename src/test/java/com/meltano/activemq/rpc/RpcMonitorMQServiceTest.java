/*
 * Tests the monitor service against one in-process broker, "serviceBroker", plus a second
 * configured entry, "farBroker", that uses the jmx protocol and is never started. Class setup
 * starts serviceBroker once, and every test shares the same static service and beans, so each test
 * relies on that broker still running. Teardown stops the broker and resets
 * WrapBrokerFacadeSupportFactory. The monitor lookups in MQMonitorUtil are checked to reach the
 * same broker state as the directly built service.
 */
package com.meltano.activemq.rpc;

import static org.junit.Assert.*;

import com.meltano.activemq.BrokerFacadeException;
import com.meltano.activemq.LocalBean;
import com.meltano.activemq.TestBrokers;
import com.meltano.activemq.WrapBrokerFacadeSupport;
import com.meltano.activemq.WrapBrokerFacadeSupportFactory;
import com.meltano.activemq.bean.ActiveMQMessageExt;
import com.meltano.activemq.mbean.CollectDataBean;
import com.meltano.activemq.mbean.ConnectionsBean;

import java.util.Arrays;
import java.util.List;

import org.apache.camel.CamelContext;
import org.apache.camel.impl.DefaultCamelContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RpcMonitorMQServiceTest
{
  private static final RpcMonitorMQService service = new RpcMonitorMQService();
  private static final LocalBean local = new LocalBean();
  private static final LocalBean unreachable = new LocalBean();

  @BeforeClass
  public static void startBroker() throws Exception
  {
    local.setRegisterName("serviceBroker");
    local.setJmsUrl("tcp://localhost:" + TestBrokers.freePort());
    local.setJmxPort(TestBrokers.freePort());
    unreachable.setProtocol("jmx");
    unreachable.setJmxurl("localhost");
    unreachable.setJmxPort(TestBrokers.freePort());
    unreachable.setRegisterName("farBroker");
    service.setLocalBeans(Arrays.asList(local, unreachable));
    // Only serviceBroker is started here, so farBroker stays unstarted for the flag checks below.
    service.start("serviceBroker");
  }

  @AfterClass
  public static void stopBroker() throws Exception
  {
    service.stop("serviceBroker");
    WrapBrokerFacadeSupportFactory.reset();
  }

  @Test
  public void configuredServicesStartWatchOverJmxAndStop() throws Exception
  {
    RpcMonitorMQServiceInf monitor = MQMonitorUtil.getRpcMonitorMQServiceInf();
    RpcMonitorMQServiceInf jmx = MQMonitorUtil.getJMXRpcMonitorMQServiceInf();
    // The JMX lookup must return the very instance registered under CMQ_MONITOR_JMX_SERVICE, not a
    // new one.
    assertSame(jmx, MQMonitorUtil.getRpcMonitorMQServiceInf(RpcMonitorMQServiceInf.CMQ_MONITOR_JMX_SERVICE));
    monitor.checkHeartbeat();
    monitor.start("localhost");
    try
    {
      // A second start of a running broker must throw BrokerFacadeException rather than be
      // ignored.
      monitor.start("localhost");
      fail("repeated start");
    }
    catch (BrokerFacadeException expected)
    {
    }
    assertTrue(monitor.isStarted("localhost"));
    assertTrue(jmx.isStarted("localhost"));
    // Equal broker ids show that both monitors see the same broker.
    assertEquals(monitor.getBrokerId("localhost"), jmx.getBrokerId("localhost"));
    assertTrue(jmx.getLocalBeans().get(0).isStarted());
    assertTrue(jmx.getListMQProperties(-1).isEmpty());

    // Stopping through the JMX monitor also stops it for the default monitor, so a further stop
    // through either one must throw.
    jmx.stop("localhost");
    assertFalse(monitor.isStarted("localhost"));
    assertFalse(jmx.isStarted("localhost"));
    try
    {
      monitor.stop("localhost");
      fail("stop of a broker that is not running");
    }
    catch (BrokerFacadeException expected)
    {
    }
  }

  @Test
  public void configuredBrokersAndTheirStartedFlags() throws Exception
  {
    List<LocalBean> all = service.getLocalBeans();
    assertEquals(Arrays.asList(local, unreachable), all);
    assertTrue(local.isStarted());
    assertFalse(unreachable.isStarted());
    assertFalse(service.isStarted("farBroker"));
    // With false, the result holds only the started local entry and leaves out farBroker.
    assertEquals(Arrays.asList(local), service.getLocalBeans(false));
    assertSame(unreachable, service.getLocalBeanByBrokerName("farBroker"));
    try
    {
      // A name that is not configured throws instead of returning null.
      service.getLocalBeanByBrokerName("nobody");
      fail("unknown broker");
    }
    catch (BrokerFacadeException expected)
    {
    }
    try
    {
      // A jmx-protocol entry cannot be started from here and must throw.
      service.start("farBroker");
      fail("remote start");
    }
    catch (BrokerFacadeException expected)
    {
    }
    WrapBrokerFacadeSupport bound = service.getWrapBrokerFacadeSupport("serviceBroker");
    // The facade is cached per broker name: asking twice gives the same object.
    assertSame(bound, service.getWrapBrokerFacadeSupport("serviceBroker"));
    // Removing evicts one name, and resetting evicts all, so each next lookup must build a new
    // facade.
    service.removeWrapBrokerFacadeSupport("serviceBroker");
    WrapBrokerFacadeSupport rebound = service.getWrapBrokerFacadeSupport("serviceBroker");
    assertNotSame(bound, rebound);
    service.resetWrapBrokerFacadeSupport();
    assertNotSame(rebound, service.getWrapBrokerFacadeSupport("serviceBroker"));
  }

  @Test
  public void snapshotAndConnectionsOfARunningBroker() throws Exception
  {
    // Sends one message so that snapshot.q exists before the snapshot is taken.
    service.sendMessage("serviceBroker", "snapshot.q", "queue", "s", true, 4, 0, null, null, null, 1, null, null);
    CollectDataBean snapshot = service.getCollectDataBean("serviceBroker");
    assertTrue(snapshot.isStarted());
    assertEquals(service.getBrokerId("serviceBroker"), snapshot.getSystemUsageBean().getBrokerId());
    assertEquals(service.getQueues("serviceBroker").size(), snapshot.getQueueViewMBeanExts().size());
    // Keys combine name and type, e.g. "snapshot.q" with "queue" gives "snapshot.q-queue".
    assertTrue(service.getQueueandTopicName("serviceBroker").containsKey("snapshot.q-queue"));
    assertFalse(snapshot.getConnectionViewMBeanExts().isEmpty());

    ConnectionsBean connections = service.getConnectionsBean("serviceBroker");
    String connector = connections.getConnectors().keySet().iterator().next();
    // This holds only if the first connector carries every connection of the broker.
    assertEquals(connections.getConnectors().get(connector).size(), connections.getConnections().size());
    assertTrue(connections.getNetworkConns().isEmpty());
  }

  @Test
  public void copyAndMoveThroughTheService() throws Exception
  {
    service.sendMessage("serviceBroker", "service.from.q", "queue", "m", true, 4, 0, null, null, null, 1, null, null);
    String id = service.getQueueDestinationMessage("serviceBroker", "service.from.q").get(0).getMessageId();
    // After the move, the copy still finds the message by id alone, because source.q no longer
    // holds it and to.q still gets a copy.
    service.moveMessage("serviceBroker", id, "service.moved.q");
    service.copyMessage("serviceBroker", id, "service.to.q");
    assertNull(service.getMessage("serviceBroker", "service.from.q", id));
    ActiveMQMessageExt copied = service.getMessage("serviceBroker", "service.to.q", id);
    assertEquals(id, copied.getMessageId());
    assertNotNull(service.getMessage("serviceBroker", "service.moved.q", id));
  }

  @Test
  public void camelContextsStartedAndSuspended() throws Exception
  {
    try
    {
      // With no CamelContext running yet, startCamel must throw.
      service.startCamel("serviceBroker");
      fail("no Camel context");
    }
    catch (BrokerFacadeException expected)
    {
    }
    assertFalse(service.isCamelStarted("serviceBroker"));
    CamelContext camel = new DefaultCamelContext();
    // Once a context is started in this JVM, isCamelStarted reports it for the broker.
    camel.start();
    try
    {
      assertTrue(service.isCamelStarted("serviceBroker"));
      service.stopCamel("serviceBroker");
      assertFalse(service.isCamelStarted("serviceBroker"));
      service.startCamel("serviceBroker");
      assertTrue(service.isCamelStarted("serviceBroker"));
    }
    finally
    {
      // Stopped in finally so a failed assertion still leaves no running context for later tests.
      camel.stop();
    }
  }
}
