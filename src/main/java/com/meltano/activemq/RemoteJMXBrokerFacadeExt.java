package com.meltano.activemq;

import org.apache.activemq.web.RemoteJMXBrokerFacade;

/**
 * The JMX facade that WrapBrokerFacadeSupport creates for every non-local LocalBean. With
 * ActiveMQ 5.7 the inherited RemoteJMXBrokerFacade serves as it is.
 */
public class RemoteJMXBrokerFacadeExt extends RemoteJMXBrokerFacade
{
}
