/*
 * Serves the monitor's broker operations from a configured list of LocalBeans and its huge-message
 * tracking operations from a DataSource. Each broker call first finds the bean whose register name
 * matches. A local bean's broker is looked up in the in-process BrokerRegistry and started or
 * stopped there. Any other bean is reached through a RemoteJMXBrokerFacadeExt that is created for
 * the call and shut down in a finally block. Camel contexts are driven by JMX operations on
 * whichever MBean server the bean leads to. The tracking methods build parameterized SQL, run it
 * through a new QueryRunner on the data source, and wrap each SQLException in a
 * BrokerFacadeException.
 */
package com.meltano.activemq.rpc;

import com.meltano.activemq.BrokerFacadeException;
import com.meltano.activemq.LocalBean;
import com.meltano.activemq.RemoteJMXBrokerFacadeExt;
import com.meltano.activemq.WrapBrokerFacadeSupport;
import com.meltano.activemq.WrapBrokerFacadeSupportFactory;
import com.meltano.activemq.bean.CimHostInfo;
import com.meltano.activemq.bean.MQHugemessageSchedule;
import com.meltano.activemq.bean.MQProperties;
import com.meltano.activemq.bean.MQSegmentRecvCache;
import com.frameworkset.util.ListInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.sql.DataSource;

import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.broker.BrokerService;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;

/**
 * 消息中间件监控服务: the brokers it watches are the LocalBeans given by the IoC file. A local bean
 * is an in-process broker that this service starts and stops; any other is reached over JMX.
 */
public class RpcMonitorMQService extends AbstractRpcMonitorMQService {

	/**
	 * Camel contexts register themselves under this domain and type in the broker's MBean server.
	 */
	private static final String CAMEL_CONTEXTS = "org.apache.camel:type=context,*";

	/**
	 * setLocalBeans stores the given list itself, so lookups walk the caller's list. With the
	 * empty default, every lookup by name fails.
	 */
	private List<LocalBean> localBeans = new ArrayList<LocalBean>();

	/**
	 * The huge-message tracking tables (cmqmonitor-schema.sql).
	 */
	private DataSource dataSource;

	public void setLocalBeans(List<LocalBean> localBeans) {
		this.localBeans = localBeans;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public LocalBean getLocalBeanByBrokerName(String brokerName) throws BrokerFacadeException {
		// Returns the first bean with a matching name, so if two beans share a name the later one
		// is never found. An unknown or null brokerName falls through to the exception.
		for (LocalBean bean : localBeans) {
			if (bean.getRegisterName().equals(brokerName)) {
				return bean;
			}
		}
		throw new BrokerFacadeException("broker[" + brokerName + "] not configured");
	}

	@Override
	public List<LocalBean> getLocalBeans() throws BrokerFacadeException {
		return getLocalBeans(true);
	}

	/**
	 * The local beans always, the ones reached over JMX only when containExtendTransport is true;
	 * each with its started flag read afresh.
	 */
	@Override
	public List<LocalBean> getLocalBeans(boolean containExtendTransport) throws BrokerFacadeException {
		List<LocalBean> beans = new ArrayList<LocalBean>();
		for (LocalBean bean : localBeans) {
			if (bean.isLocal() || containExtendTransport) {
				// Writes the fresh state into the configured bean itself, so the returned list
				// holds the same objects as localBeans. For a remote bean, this opens and closes
				// one JMX connection per bean.
				bean.setStarted(isStarted(bean));
				beans.add(bean);
			}
		}
		return beans;
	}

	@Override
	public WrapBrokerFacadeSupport getWrapBrokerFacadeSupport(String brokerName) throws BrokerFacadeException {
		// The tests show that repeated binds for one bean return the same cached facade until it
		// is unbound.
		return WrapBrokerFacadeSupportFactory.bind(getLocalBeanByBrokerName(brokerName));
	}

	@Override
	public void removeWrapBrokerFacadeSupport(String brokerName) throws BrokerFacadeException {
		WrapBrokerFacadeSupportFactory.unbind(getLocalBeanByBrokerName(brokerName));
	}

	/**
	 * The broker registered under exactly this name, or null. BrokerRegistry.lookup would hand
	 * back another broker for the name "localhost".
	 */
	private BrokerService registered(String brokerName) {
		return BrokerRegistry.getInstance().getBrokers().get(brokerName);
	}

	private BrokerService runningBroker(String brokerName) throws BrokerFacadeException {
		BrokerService broker = registered(brokerName);
		if (broker == null) {
			throw new BrokerFacadeException("broker[" + brokerName + "] is not started");
		}
		return broker;
	}

	@Override
	public void start(String brokerName) throws BrokerFacadeException {
		LocalBean bean = getLocalBeanByBrokerName(brokerName);
		// Only an in-process broker can be created here. The registry check below keeps a second
		// BrokerService from being started under the same name.
		if (!bean.isLocal()) {
			throw new BrokerFacadeException("broker[" + brokerName + "] is remote: it is started on its own host");
		}
		if (registered(brokerName) != null) {
			throw new BrokerFacadeException("broker[" + brokerName + "] is already started");
		}
		try {
			// The broker takes the bean's JMS URL as its transport connector and the bean's JMX
			// port for its management connector. waitUntilStarted blocks until startup completes,
			// so the broker is registered and started when this method returns.
			BrokerService broker = new BrokerService();
			broker.setBrokerName(brokerName);
			broker.addConnector(bean.getJmsUrl());
			broker.getManagementContext().setConnectorPort(bean.getJmxPort());
			broker.start();
			broker.waitUntilStarted();
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		}
	}

	@Override
	public void stop(String brokerName) throws BrokerFacadeException {
		LocalBean bean = getLocalBeanByBrokerName(brokerName);
		// The facade's connection is closed while the broker still answers; a later start binds
		// a fresh facade.
		WrapBrokerFacadeSupportFactory.unbind(bean);
		RemoteJMXBrokerFacadeExt facade = null;
		try {
			if (bean.isLocal()) {
				BrokerService broker = runningBroker(brokerName);
				broker.stop();
				broker.waitUntilStopped();
			} else {
				// A remote broker is told to stop over JMX through its BrokerAdmin. The temporary
				// facade is shut down in finally whether or not the call succeeds.
				facade = new RemoteJMXBrokerFacadeExt(bean);
				facade.getBrokerAdmin().stop();
			}
		} catch (BrokerFacadeException e) {
			throw e;
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		} finally {
			if (facade != null) {
				facade.shutdown();
			}
		}
	}

	@Override
	public boolean isStarted(String brokerName) throws BrokerFacadeException {
		return isStarted(getLocalBeanByBrokerName(brokerName));
	}

	private boolean isStarted(LocalBean bean) {
		if (bean.isLocal()) {
			BrokerService broker = registered(bean.getRegisterName());
			return broker != null && broker.isStarted();
		}
		RemoteJMXBrokerFacadeExt facade = new RemoteJMXBrokerFacadeExt(bean);
		try {
			// Any exception while connecting or reading the broker id counts as not started, so an
			// unreachable remote broker yields false instead of an error.
			return facade.getBrokerAdmin().getBrokerId() != null;
		} catch (Exception e) {
			return false;
		} finally {
			facade.shutdown();
		}
	}

	@Override
	public void startCamel(String brokerName) throws BrokerFacadeException {
		camel(brokerName, "start");
	}

	/**
	 * Suspends rather than stops: a context stopped through JMX unregisters its MBean and could
	 * not be started again this way.
	 */
	@Override
	public void stopCamel(String brokerName) throws BrokerFacadeException {
		camel(brokerName, "suspend");
	}

	@Override
	public boolean isCamelStarted(String brokerName) throws BrokerFacadeException {
		return camel(brokerName, null);
	}

	/**
	 * Calls operation on each Camel context in the broker's MBean server, the in-process one for
	 * a local bean, the one at the bean's JMX URL for any other. A null operation tells whether
	 * there is a context and each one's State is Started.
	 */
	private boolean camel(String brokerName, String operation) throws BrokerFacadeException {
		LocalBean bean = getLocalBeanByBrokerName(brokerName);
		RemoteJMXBrokerFacadeExt facade = null;
		try {
			MBeanServerConnection server;
			if (bean.isLocal()) {
				// A local bean must be running; otherwise runningBroker throws before any query is
				// made.
				server = runningBroker(brokerName).getManagementContext().findTigerMBeanServer();
			} else {
				facade = new RemoteJMXBrokerFacadeExt(bean);
				server = facade.getMBeanServerConnection();
			}
			Set<ObjectName> contexts = server.queryNames(new ObjectName(CAMEL_CONTEXTS), null);
			if (operation == null) {
				// Starts true only when at least one context exists, then ANDs in each context's
				// State. No contexts, or any context not in Started, gives false: for example,
				// contexts in Started and Suspended give true and false, which is false.
				boolean started = !contexts.isEmpty();
				for (ObjectName context : contexts) {
					started &= "Started".equals(server.getAttribute(context, "State"));
				}
				return started;
			}
			// Unlike the query case, an operation with nothing to act on is an error rather than a
			// silent success.
			if (contexts.isEmpty()) {
				throw new BrokerFacadeException("broker[" + brokerName + "] has no Camel context");
			}
			for (ObjectName context : contexts) {
				// The operations take no arguments, so both the parameter and signature arrays are
				// null. Contexts are invoked one at a time, so a failure partway leaves the
				// earlier contexts already changed.
				server.invoke(context, operation, null, null);
			}
			return true;
		} catch (BrokerFacadeException e) {
			throw e;
		} catch (Exception e) {
			throw new BrokerFacadeException(e);
		} finally {
			if (facade != null) {
				facade.shutdown();
			}
		}
	}

	@Override
	public ListInfo getListMQHugemessageSchedule(String messageID, boolean monitor, long segment, int status,
			Timestamp startTime, Timestamp endTime, String topicChannel, String orderby, String ordertype)
			throws BrokerFacadeException {
		// WHERE 1=1 lets each filter below be appended the same way as an AND clause. Values go
		// into params in the same order as their placeholders.
		StringBuilder sql = new StringBuilder("SELECT * FROM mq_hugemessage_schedule WHERE 1=1");
		List<Object> params = new ArrayList<Object>();
		if (messageID != null && messageID.length() > 0) {
			sql.append(" AND schedule_id = ?");
			params.add(messageID);
		}
		// A segment of 0 or less, a negative status, and a null or empty string each mean no
		// filter. Segment and status are bound as strings, so segment 1024 binds '1024'.
		if (segment > 0) {
			sql.append(" AND segment_size = ?");
			params.add(String.valueOf(segment));
		}
		if (status >= 0) {
			sql.append(" AND states = ?");
			params.add(String.valueOf(status));
		}
		if (startTime != null) {
			sql.append(" AND reg_date >= ?");
			params.add(startTime);
		}
		if (endTime != null) {
			sql.append(" AND reg_date <= ?");
			params.add(endTime);
		}
		if (topicChannel != null && topicChannel.length() > 0) {
			sql.append(" AND dest_name = ?");
			params.add(topicChannel);
		}
		// A plain <> would also drop rows whose finished is null, because a SQL comparison with
		// null is never true. The IS NULL branch keeps those rows. With finished values '0', null,
		// '1', only the first two pass.
		if (monitor) {
			// still running: not yet marked finished
			sql.append(" AND (finished IS NULL OR finished <> ?)");
			params.add("1");
		}
		if (orderby != null && orderby.length() > 0) {
			// The column name and direction are written into the SQL text instead of being bound.
			// scheduleColumn limits the name to a field of MQHugemessageSchedule, and the
			// direction is limited to ASC or DESC. A null or empty ordertype means ASC.
			sql.append(" ORDER BY ").append(scheduleColumn(orderby));
			if (ordertype == null || ordertype.length() == 0 || ordertype.equalsIgnoreCase("asc")) {
				sql.append(" ASC");
			} else if (ordertype.equalsIgnoreCase("desc")) {
				sql.append(" DESC");
			} else {
				throw new BrokerFacadeException("ordertype[" + ordertype + "] is neither asc nor desc");
			}
		}
		List<MQHugemessageSchedule> datas = query(sql.toString(),
				new BeanListHandler<MQHugemessageSchedule>(MQHugemessageSchedule.class), params.toArray());
		ListInfo listInfo = new ListInfo();
		listInfo.setDatas(datas);
		// No paging is applied, so the total is simply the number of rows fetched.
		listInfo.setTotalSize(datas.size());
		return listInfo;
	}

	/**
	 * The columns of mq_hugemessage_schedule are the fields of MQHugemessageSchedule.
	 */
	private static String scheduleColumn(String orderby) throws BrokerFacadeException {
		// The match ignores case and returns the field's own spelling, so REG_DATE becomes the
		// declared name if a field is spelled reg_date. Static fields are skipped, so a constant
		// is never taken as a column.
		for (Field field : MQHugemessageSchedule.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(orderby)) {
				return field.getName();
			}
		}
		throw new BrokerFacadeException("orderby[" + orderby + "] is no column of mq_hugemessage_schedule");
	}

	private <T> T query(String sql, ResultSetHandler<T> handler, Object... params) throws BrokerFacadeException {
		try {
			// BeanListHandler and BeanHandler map each row's columns to bean properties by name.
			// BeanHandler returns null when there is no row.
			return new QueryRunner(dataSource).query(sql, handler, params);
		} catch (SQLException e) {
			throw new BrokerFacadeException(e);
		}
	}

	private void update(String sql, Object... params) throws BrokerFacadeException {
		try {
			new QueryRunner(dataSource).update(sql, params);
		} catch (SQLException e) {
			throw new BrokerFacadeException(e);
		}
	}

	@Override
	public List<MQProperties> getListMQProperties(int taskId) throws BrokerFacadeException {
		return query("SELECT * FROM mq_properties WHERE task_id = ?",
				new BeanListHandler<MQProperties>(MQProperties.class), taskId);
	}

	@Override
	public void dropMQProperties(int taskId) throws BrokerFacadeException {
		update("DELETE FROM mq_properties WHERE task_id = ?", taskId);
	}

	@Override
	public List<MQSegmentRecvCache> getListMQSegmentRecvCache(String messageID) throws BrokerFacadeException {
		return query("SELECT * FROM mq_segment_recv_cache WHERE scheduleid = ?",
				new BeanListHandler<MQSegmentRecvCache>(MQSegmentRecvCache.class), messageID);
	}

	@Override
	public void dropMQSegmentRecvCache(String messageID) throws BrokerFacadeException {
		update("DELETE FROM mq_segment_recv_cache WHERE scheduleid = ?", messageID);
	}

	@Override
	public void dropMQTask(int taskId) throws BrokerFacadeException {
		update("DELETE FROM mq_hugemessage_schedule WHERE task_id = ?", taskId);
	}

	@Override
	public CimHostInfo getMQCimHostInfo(String ip) throws BrokerFacadeException {
		// Returns null when no host has this machine_url; the test for host2 depends on this.
		return query("SELECT * FROM cim_hostinfo WHERE machine_url = ?", new BeanHandler<CimHostInfo>(CimHostInfo.class),
				ip);
	}

	@Override
	public MQHugemessageSchedule getMQHugemessageScheduleByIdAndTaskType(String id, int taskType)
			throws BrokerFacadeException {
		// Both the id and the task type must match. A matching id with another task type gives
		// null.
		return query("SELECT * FROM mq_hugemessage_schedule WHERE schedule_id = ? AND tasktype = ?",
				new BeanHandler<MQHugemessageSchedule>(MQHugemessageSchedule.class), id, taskType);
	}
}
