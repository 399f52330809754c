package com.meltano.activemq;

import java.util.Collection;

import javax.jms.ConnectionFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.activemq.web.config.AbstractConfiguration;

/**
 * Adapts a LocalBean to the web console configuration by reading the bean's fields on every call
 * instead of copying them.
 */
public class WebConsoleConfiguration extends AbstractConfiguration
{
  private LocalBean webConsoleBean;

  public WebConsoleConfiguration(LocalBean webConsoleBean)
  {
    this.webConsoleBean = webConsoleBean;
  }

  /**
   * if jmsUrl is not set, use the super class implementation
   */
  @Override
  public ConnectionFactory getConnectionFactory()
  {
    // A null jmsUrl uses the superclass factory; otherwise a factory is made from the bean's URL
    // and JMS credentials.
    if (webConsoleBean.getJmsUrl() == null)
    {
      return super.getConnectionFactory();
    }
    else
    {
      return makeConnectionFactory(webConsoleBean.getJmsUrl(),
          webConsoleBean.getJmsUser(), webConsoleBean.getJmsPassword());
    }
  }

  @Override
  public Collection<JMXServiceURL> getJmxUrls()
  {
    // Produces URLs from the one string returned by the bean; for a WebConsoleBean that string is
    // built from hostIp and jmxPort.
    return makeJmxUrls(webConsoleBean.getJmxUrl());
  }

  @Override
  public String getJmxPassword()
  {
    return webConsoleBean.getJmxPassword();
  }

  @Override
  public String getJmxUser()
  {
    return webConsoleBean.getJmxUser();
  }
}
