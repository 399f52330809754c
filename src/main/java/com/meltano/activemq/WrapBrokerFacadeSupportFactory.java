/*
 * Keeps one WrapBrokerFacadeSupport per broker in a static map. Local beans are keyed by register
 * name and remote beans by jmxurl:jmxPort:registerName. bind validates the bean and returns the
 * cached wrapper, or creates one under a shared lock with a second check so that concurrent
 * callers get the same instance. lookup and localLookup only read the map and throw when nothing
 * is bound. unbind and reset call clear on wrappers before removing them, so a wrapper obtained
 * earlier must not be used afterwards.
 */
package com.meltano.activemq;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.broker.BrokerService;

/**
 * WrapBrokerFacadeSupport的工厂
 *
 */
public class WrapBrokerFacadeSupportFactory {

	/**
	 * Synchronized so that a single get or put is atomic; the lock object guards the
	 * check-then-put in bind and the clear-then-remove sequences.
	 */
	static final Map<String, WrapBrokerFacadeSupport> cacheMapBrokerFacade = Collections
			.synchronizedMap(new HashMap<String, WrapBrokerFacadeSupport>());

	private static final Object lock = new Object();

	private static String buildJMXKey(LocalBean bean) {
		StringBuilder key = new StringBuilder();
		// For example, jmxurl "host", port 1099 and register name "b1" give the key
		// "host:1099:b1".
		key.append(bean.getJmxurl()).append(":").append(bean.getJmxPort()).append(":").append(bean.getRegisterName());
		return key.toString();
	}

	private static void checkJMXLocalBean(LocalBean bean) throws BrokerFacadeException {
		if (bean == null) {
			throw new BrokerFacadeException("WebConsoleBean is null");
		}

		// A JMX port of 0 is treated as unset.
		if (bean.getJmxurl() == null || bean.getJmxPort() == 0 || bean.getRegisterName() == null) {
			StringBuilder ep = new StringBuilder();
			ep.append("WebConsoleBean:").append(" [hostIp is ").append(bean.getJmxurl()).append("], ")
					.append(" jmxPort is ").append(bean.getJmxPort()).append("], ").append(" RegisterName is ")
					.append(bean.getRegisterName()).append("] ");
			throw new BrokerFacadeException(ep.toString());
		}
	}

	/**
	 * 绑定
	 * 
	 * @param bean
	 * @throws BrokerFacadeException
	 */
	public static WrapBrokerFacadeSupport bind(LocalBean bean) throws BrokerFacadeException {

		if (bean.isLocal()) {

			checkLocalBean(bean);

			// Throws when no broker of that name is registered in this JVM, and this happens
			// before the cache is checked, even if a wrapper is already bound.
			BrokerService broker = registeredBroker(bean.getRegisterName());

			// This read does not take the lock (the map itself is synchronized). The check is
			// repeated under the lock so that only one facade is created per key.
			WrapBrokerFacadeSupport brokerFacade = cacheMapBrokerFacade.get(bean.getRegisterName());

			if (brokerFacade != null) {
				return brokerFacade;
			}

			synchronized (lock) {

				brokerFacade = cacheMapBrokerFacade.get(bean.getRegisterName());

				if (brokerFacade != null) {
					return brokerFacade;
				}

				brokerFacade = new WrapBrokerFacadeSupport(broker, bean);

				cacheMapBrokerFacade.put(bean.getRegisterName(), brokerFacade);

				return brokerFacade;
			}
		} else {

			/**
			 * 远程模式
			 */
			checkJMXLocalBean(bean);

			String key = buildJMXKey(bean);

			WrapBrokerFacadeSupport brokerFacade = cacheMapBrokerFacade.get(key);

			if (brokerFacade != null) {
				return brokerFacade;
			}

			synchronized (lock) {

				brokerFacade = cacheMapBrokerFacade.get(key);

				if (brokerFacade != null) {
					return brokerFacade;
				}

				// Remote wrappers get no BrokerService; the constructor builds a JMX facade from
				// the bean instead.
				brokerFacade = new WrapBrokerFacadeSupport(null, bean);

				cacheMapBrokerFacade.put(key, brokerFacade);

				return brokerFacade;
			}
		}
	}

	/**
	 * 只支持本地查询
	 * 
	 * @param brokerName
	 * @throws BrokerFacadeException
	 */
	public static WrapBrokerFacadeSupport localLookup(String brokerName) throws BrokerFacadeException {

		// The name is used as a raw key, so it finds local bindings; a remote binding would need
		// the full host:port:name key.
		WrapBrokerFacadeSupport brokerFacade = cacheMapBrokerFacade.get(brokerName);
		if (brokerFacade == null) {
			throw new BrokerFacadeException("brokerName[" + brokerName + "] not bind");
		}
		return brokerFacade;
	}

	public static WrapBrokerFacadeSupport lookup(LocalBean bean) throws BrokerFacadeException {

		// The key is built the same way as in bind, so a bean finds what the same bean bound.
		String key = bean.isLocal() ? bean.getRegisterName() : buildJMXKey(bean);
		WrapBrokerFacadeSupport brokerFacade = cacheMapBrokerFacade.get(key);

		if (brokerFacade == null) {
			throw new BrokerFacadeException("JMX[" + key + "] not bind");
		}
		return brokerFacade;
	}

	private static void checkLocalBean(LocalBean bean) throws BrokerFacadeException {
		if (bean == null) {
			throw new BrokerFacadeException("LocalBean is null ");
		}
		if (bean.getRegisterName() == null || bean.getJmsUrl() == null) {
			throw new BrokerFacadeException("LocalBean [brokerName is " + bean.getRegisterName() + "] , " + "[jmsUrl is "
					+ bean.getJmsUrl());
		}

	}

	/**
	 * broker是否注册启动
	 * 
	 * @param brokerName
	 * @throws BrokerFacadeException
	 */
	private static BrokerService registeredBroker(String brokerName) throws BrokerFacadeException {

		// BrokerRegistry holds the brokers started in this JVM, looked up by name.
		BrokerService broker = BrokerRegistry.getInstance().lookup(brokerName);
		if (broker == null) {
			throw new BrokerFacadeException("Broker localhost not Registry " + brokerName + " instead");
		}
		return broker;
	}

	/**
	 * 重置
	 */
	public static void reset() {
		synchronized (lock) {
			// Each cached wrapper is cleared, closing its pooled JMS connection and any remote JMX
			// connection, before the map is emptied.
			Collection<WrapBrokerFacadeSupport> exts = cacheMapBrokerFacade.values();
			if (exts != null && exts.size() > 0) {
				for (WrapBrokerFacadeSupport ext : exts) {
					if (ext != null) {
						ext.clear();
					}
				}
			}
			cacheMapBrokerFacade.clear();
		}
	}

	/**
	 * 本地解绑
	 * 
	 * @param brokerName
	 */
	public static void unbind(String brokerName) {
		synchronized (lock) {
			// The wrapper is cleared before it is removed; a name that is not bound is a no-op.
			WrapBrokerFacadeSupport ext = cacheMapBrokerFacade.get(brokerName);
			if (ext != null) {
				ext.clear();
			}
			cacheMapBrokerFacade.remove(brokerName);
		}
	}

	/**
	 * 根据LocalBean解绑
	 * 
	 * @param bean
	 */
	public static void unbind(LocalBean bean) {
		// The key is built as in bind, so unbinding with the same bean removes exactly what it
		// bound.
		String key = bean.isLocal() ? bean.getRegisterName() : buildJMXKey(bean);
		synchronized (lock) {
			WrapBrokerFacadeSupport ext = cacheMapBrokerFacade.get(key);
			if (ext != null) {
				ext.clear();
			}
			cacheMapBrokerFacade.remove(key);
		}
	}
}
