/*
 * Caches one RemoteJMXBrokerFacade per host, JMX port and broker name, in a static map guarded by
 * a single lock. Lookup and creation happen under that lock, so concurrent callers with the same
 * key receive the same instance. The overloads that take separate arguments build a WebConsoleBean
 * and funnel into the bean-based method, which validates the bean first. The key leaves out all
 * JMS and JMX credentials, so a later call that differs only in credentials gets the facade
 * created first. Removing an entry, or calling reset, shuts the affected facades down.
 */
package com.meltano.activemq;

import java.util.HashMap;
import java.util.Map;

import org.apache.activemq.web.RemoteJMXBrokerFacade;

/**
 * 
 * BrokerFacade 工厂类
 * 
 */

public class RemoteJMXBrokerFacadeFactory
{
  /**
   * Every access in this class holds the lock; keys have the form host:port:registerName.
   */
  final static Map<String, RemoteJMXBrokerFacade> cacheMapBrokerFacade = new HashMap<String, RemoteJMXBrokerFacade>();

  private final static Object lock = new Object();

  /**
   * 
   * 获取 缓存 Broker门面
   * 
   * @param bean
   *          WebConsoleBean
   * @return RemoteJMXBrokerFacade
   * @throws BrokerFacadeException
   */
  public static RemoteJMXBrokerFacade getInstanceBrokerFacade(
      WebConsoleBean bean) throws BrokerFacadeException
  {
    // Validation comes before the key is built, so no cached key has a null host, a null name or
    // port 0.
    checkWebConsoleBean(bean);

    String key = buildKey(bean);

    RemoteJMXBrokerFacade brokerFacade = null;

    synchronized (lock)
    {
      brokerFacade = cacheMapBrokerFacade.get(key);

      // A cached facade is returned as is, whatever the bean's other settings are.
      if (brokerFacade != null)
      {
        return brokerFacade;
      }

      brokerFacade = new RemoteJMXBrokerFacade();

      brokerFacade.setBrokerName(bean.getRegisterName());

      // The configuration holds this bean object and reads its fields on each call, so later
      // changes to the same bean are seen by the facade.
      brokerFacade.setConfiguration(new WebConsoleConfiguration(bean));

      cacheMapBrokerFacade.put(key, brokerFacade);

      return brokerFacade;
    }

  }

  private static void checkWebConsoleBean(WebConsoleBean bean)
      throws BrokerFacadeException
  {
    if (bean == null)
    {
      throw new BrokerFacadeException("WebConsoleBean is null");
    }
    // Port 0 counts as missing; negative ports pass this check.
    if (bean.getHostIp() == null || bean.getJmxPort()==0
        || bean.getRegisterName() == null)
    {
      StringBuilder ep = new StringBuilder();
      ep.append("WebConsoleBean: [hostIp is ").append(bean.getHostIp())
          .append("],  jmxPort is ").append(bean.getJmxPort())
          .append("],  RegisterName is ").append(bean.getRegisterName())
          .append("] ");
      throw new BrokerFacadeException(ep.toString());
    }
  }

  /**
   * 
   * 获取 WebConsoleBean 缓存 Broker门面
   * 
   * @param hostIp
   * @param jmxPort
   * @param brokerName
   * @return RemoteJMXBrokerFacade
   * @throws BrokerFacadeException
   */
  public static RemoteJMXBrokerFacade getInstanceBrokerFacade(String hostIp,
      int jmxPort, String brokerName) throws BrokerFacadeException
  {
    // Null JMS settings make the configuration fall back to the superclass connection factory.
    return getInstanceBrokerFacade(hostIp, jmxPort, brokerName, null, null,
        null);
  }

  /**
   * 
   * 获取 WebConsoleBean 缓存 Broker门面
   * 
   * @param hostIp
   * @param jmxPort
   * @param brokerName
   * @param jmsUrl
   * @param jmsUser
   * @param jmsPassword
   * @return RemoteJMXBrokerFacade
   * @throws BrokerFacadeException
   */
  public static RemoteJMXBrokerFacade getInstanceBrokerFacade(String hostIp,
      int jmxPort, String brokerName, String jmsUrl, String jmsUser,
      String jmsPassword) throws BrokerFacadeException
  {
    return getInstanceBrokerFacade(hostIp, jmxPort, brokerName, jmsUrl,
        jmsUser, jmsPassword, null, null);
  }

  /**
   * 
   * 获取 WebConsoleBean 缓存 Broker门面
   * 
   * @param hostIp
   * @param jmxPort
   * @param brokerName
   * @param jmsUrl
   * @param jmsUser
   * @param jmsPassword
   * @param jmxUser
   * @param jmxPassword
   * @return RemoteJMXBrokerFacade
   * @throws BrokerFacadeException
   */
  public static RemoteJMXBrokerFacade getInstanceBrokerFacade(String hostIp,
      int jmxPort, String brokerName, String jmsUrl, String jmsUser,
      String jmsPassword, String jmxUser, String jmxPassword)
      throws BrokerFacadeException
  {
    WebConsoleBean bean = new WebConsoleBean();
    bean.setHostIp(hostIp);
    bean.setJmxPort(jmxPort);
    bean.setRegisterName(brokerName);

    bean.setJmsUrl(jmsUrl);
    bean.setJmsUser(jmsUser);
    bean.setJmsPassword(jmsPassword);

    bean.setJmxUser(jmxUser);
    bean.setJmxPassword(jmxPassword);

    // A BrokerFacadeException is passed on unchanged; any other exception, such as a runtime
    // failure while creating the facade, is wrapped in one.
    try
    {
      return getInstanceBrokerFacade(bean);
    }
    catch (BrokerFacadeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new BrokerFacadeException(e);
    }
  }

  /**
   * For example, host "host1", port 1099 and name "localhost" give "host1:1099:localhost".
   */
  private static String buildKey(WebConsoleBean bean)
  {
    StringBuilder key = new StringBuilder();
    key.append(bean.getHostIp()).append(":").append(bean.getJmxPort())
        .append(":").append(bean.getRegisterName());
    return key.toString();
  }

  /**
   * 
   * 重置 缓存 Broker FACADE
   */
  public static void reset()
  {
    synchronized (lock)
    {
      // Each facade is shut down before the map is cleared; if a shutdown throws, the exception
      // leaves this method and the map is not cleared.
      for (RemoteJMXBrokerFacade brokerFacade : cacheMapBrokerFacade.values())
      {
        brokerFacade.shutdown();
      }
      cacheMapBrokerFacade.clear();
    }
  }

  public static void removeBrokerFacade(WebConsoleBean bean)
  {
    // The bean is not validated, so a null bean throws NullPointerException here, before the lock
    // is taken.
    String key = buildKey(bean);
    synchronized (lock)
    {
      RemoteJMXBrokerFacade brokerFacade = cacheMapBrokerFacade.remove(key);
      if (brokerFacade != null)
      {
        brokerFacade.shutdown();
      }
    }
  }

  public static void removeBrokerFacade(String hostIp, String jmxPort,
      String brokerName)
  {
    WebConsoleBean bean = new WebConsoleBean();
    bean.setHostIp(hostIp);
    // A non-numeric port string throws NumberFormatException; only the three key fields matter for
    // removal.
    bean.setJmxPort(Integer.parseInt(jmxPort));
    bean.setRegisterName(brokerName);
    removeBrokerFacade(bean);
  }
}
