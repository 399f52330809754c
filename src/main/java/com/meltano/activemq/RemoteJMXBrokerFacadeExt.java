package com.meltano.activemq;

import javax.management.MBeanServerConnection;

import org.apache.activemq.web.RemoteJMXBrokerFacade;

/**
 * The JMX facade that WrapBrokerFacadeSupport creates for every non-local LocalBean. With
 * ActiveMQ 5.7 the inherited RemoteJMXBrokerFacade serves as it is; the monitor service also
 * reaches the broker's MBean server through it.
 */
public class RemoteJMXBrokerFacadeExt extends RemoteJMXBrokerFacade
{
  /**
   * Reaches the broker registered under the bean's name at the bean's JMX URL.
   */
  public RemoteJMXBrokerFacadeExt(LocalBean bean)
  {
    setBrokerName(bean.getRegisterName());
    setConfiguration(new WebConsoleConfiguration(bean));
  }

  @Override
  public MBeanServerConnection getMBeanServerConnection() throws Exception
  {
    return super.getMBeanServerConnection();
  }
}
