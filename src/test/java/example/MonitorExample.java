/*
 * Runs the whole flow on one broker name. The in-process service performs every change, and the
 * JMX service only reads the queue list while the broker is still up. The finally block stops the
 * broker even when a step throws.
 */
package example;

import com.meltano.activemq.bean.ActiveMQMessageExt;
import com.meltano.activemq.mbean.QueueViewMBeanExt;
import com.meltano.activemq.mbean.SystemUsageBean;
import com.meltano.activemq.rpc.MQMonitorUtil;
import com.meltano.activemq.rpc.RpcMonitorMQServiceInf;

/**
 * Starts broker "localhost" through the configured monitor service, creates the queue args[0],
 * sends args[1] to it twice, reads it back in-process and over JMX, then removes the queue and
 * stops the broker.
 */
public class MonitorExample {

	public static void main(String[] args) throws Exception {
		// Both arguments are required, and a missing one throws ArrayIndexOutOfBoundsException
		// before the broker starts.
		String queue = args[0];
		RpcMonitorMQServiceInf service = MQMonitorUtil.getRpcMonitorMQServiceInf();
		service.start("localhost");
		try {
			service.createQueueDestination("localhost", queue);
			// The 2 here is what makes the message arrive twice, so the queue size printed below
			// is expected to be 2.
			service.sendMessage("localhost", queue, "queue", args[1], true, 4, 0, null, null, null, 2, "count", null);
			System.out.println("queues and topics: " + service.getQueueandTopicName("localhost"));
			System.out.println("size of " + queue + ": " + service.getQueue("localhost", queue).getQueueSize());
			for (ActiveMQMessageExt message : service.getQueueDestinationMessage("localhost", queue)) {
				System.out.println("message " + message.getMessageId() + " " + message.getProperties());
			}
			SystemUsageBean usage = service.getSystemUsageBean("localhost");
			System.out.println("broker " + usage.getBrokerId() + ": memory " + usage.getMemoryPercentUsage() + "% of "
					+ usage.getMemoryLimit() + ", store " + usage.getStorePercentUsage() + "% of " + usage.getStoreLimit()
					+ ", temp " + usage.getTempPercentUsage() + "% of " + usage.getTempLimit());

			RpcMonitorMQServiceInf jmx = MQMonitorUtil.getJMXRpcMonitorMQServiceInf();
			// This runs before the queue is deleted, so the JMX listing still includes it.
			for (QueueViewMBeanExt view : jmx.getQueues("localhost")) {
				System.out.println("over JMX: queue " + view.getName() + " holds " + view.getQueueSize());
			}
			service.deleteQueueDestination("localhost", queue);
		} finally {
			service.stop("localhost");
		}
	}
}
