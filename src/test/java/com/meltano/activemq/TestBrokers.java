package com.meltano.activemq;

import java.net.ServerSocket;

import org.apache.activemq.broker.BrokerService;

/**
 * Test helper: embedded non-persistent brokers on free loopback ports, with their JMX connector.
 */
public class TestBrokers
{
  public static int freePort() throws Exception
  {
    ServerSocket socket = new ServerSocket(0);
    try
    {
      return socket.getLocalPort();
    }
    finally
    {
      socket.close();
    }
  }

  /**
   * Starts the broker named by the bean and waits for its JMX connector; the bean is filled with
   * its JMS URL and JMX port.
   */
  public static BrokerService start(LocalBean bean) throws Exception
  {
    bean.setJmsUrl("tcp://localhost:" + freePort());
    bean.setJmxPort(freePort());
    BrokerService broker = new BrokerService();
    broker.setBrokerName(bean.getRegisterName());
    broker.setPersistent(false);
    broker.setUseShutdownHook(false);
    broker.addConnector(bean.getJmsUrl());
    broker.getManagementContext().setConnectorPort(bean.getJmxPort());
    broker.getManagementContext().setConnectorHost("localhost");
    broker.start();
    broker.waitUntilStarted();
    for (int i = 0; i < 100 && !broker.getManagementContext().isConnectorStarted(); i++)
    {
      Thread.sleep(100);
    }
    return broker;
  }
}
