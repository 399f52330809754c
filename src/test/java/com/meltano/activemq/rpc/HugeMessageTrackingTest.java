/*
 * Checks the SQL-backed tracking methods of RpcMonitorMQService against an in-memory H2 database
 * built from the schema script. Before each test, the four tables are emptied and refilled with
 * the same rows: schedules s1 to s4, three properties, three segment cache rows and one host. This
 * way every test starts from a known state whatever earlier tests deleted.
 */
package com.meltano.activemq.rpc;

import static org.junit.Assert.*;

import com.frameworkset.util.ListInfo;
import com.meltano.activemq.BrokerFacadeException;
import com.meltano.activemq.bean.MQHugemessageSchedule;
import com.meltano.activemq.bean.MQProperties;
import com.meltano.activemq.bean.MQSegmentRecvCache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.dbutils.QueryRunner;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.Test;

public class HugeMessageTrackingTest
{
  private final RpcMonitorMQService service = new RpcMonitorMQService();
  private QueryRunner db;

  @Before
  public void fillTables() throws Exception
  {
    JdbcDataSource dataSource = new JdbcDataSource();
    // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between the service's
    // connections. INIT runs the schema script when a connection opens, and the deletes below
    // reset the data.
    dataSource.setURL("jdbc:h2:mem:tracking;DB_CLOSE_DELAY=-1;"
        + "INIT=RUNSCRIPT FROM 'classpath:com/meltano/activemq/rpc/cmqmonitor-schema.sql'");
    service.setDataSource(dataSource);
    db = new QueryRunner(dataSource);
    for (String table : new String[] { "mq_hugemessage_schedule", "mq_properties", "mq_segment_recv_cache", "cim_hostinfo" })
    {
      db.update("DELETE FROM " + table);
    }
    String schedule = "INSERT INTO mq_hugemessage_schedule (schedule_id, task_id, tasktype, segment_size, states, reg_date,"
        + " dest_name, finished) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    // finished is '0', null, '1' and '1' for s1 to s4, so the monitor filter keeps s1 and s2.
    // segment_size and states are stored as text, matching how the service binds them.
    db.update(schedule, "s1", 1, 1, "1024", "0", Timestamp.valueOf("2026-01-01 00:00:00"), "chan.a", "0");
    db.update(schedule, "s2", 2, 1, "1024", "0", Timestamp.valueOf("2026-02-01 00:00:00"), "chan.a", null);
    db.update(schedule, "s3", 3, 2, "2048", "1", Timestamp.valueOf("2026-03-01 00:00:00"), "chan.b", "1");
    db.update(schedule, "s4", 4, 1, "1024", "0", Timestamp.valueOf("2026-04-01 00:00:00"), "chan.a", "1");
    String property = "INSERT INTO mq_properties (pro_id, task_id, pro_name) VALUES (?, ?, ?)";
    db.update(property, 1, 1, "a");
    db.update(property, 2, 1, "b");
    db.update(property, 3, 2, "c");
    // OFFSET is quoted because it is a keyword in H2.
    String segment = "INSERT INTO mq_segment_recv_cache (segment_id, scheduleid, \"OFFSET\") VALUES (?, ?, ?)";
    db.update(segment, "g1", "s1", 0L);
    db.update(segment, "g2", "s1", 10L);
    db.update(segment, "g3", "s2", 0L);
    db.update("INSERT INTO cim_hostinfo (host_id, machine_url, reg_type) VALUES (?, ?, ?)", "h1", "host1", 3);
  }

  private static List<String> ids(ListInfo listInfo)
  {
    List<String> ids = new ArrayList<String>();
    for (Object row : listInfo.getDatas())
    {
      ids.add(((MQHugemessageSchedule) row).getSchedule_id());
    }
    // Also checks that the service's total size equals the number of rows it returned.
    assertEquals(ids.size(), listInfo.getTotalSize());
    return ids;
  }

  @Test
  public void queriesReturnTheirRowsOnly() throws Exception
  {
    List<MQProperties> properties = service.getListMQProperties(1);
    assertEquals(2, properties.size());
    assertEquals(1, properties.get(0).getTask_id());
    List<MQSegmentRecvCache> segments = service.getListMQSegmentRecvCache("s1");
    assertEquals(2, segments.size());
    assertEquals(10L, segments.get(0).getOffset() + segments.get(1).getOffset());
    assertEquals(3, service.getMQCimHostInfo("host1").getReg_type());
    assertNull(service.getMQCimHostInfo("host2"));
    MQHugemessageSchedule s3 = service.getMQHugemessageScheduleByIdAndTaskType("s3", 2);
    assertEquals("2048", s3.getSegment_size());
    assertEquals(Timestamp.valueOf("2026-03-01 00:00:00"), s3.getReg_date());
    assertNull(service.getMQHugemessageScheduleByIdAndTaskType("s3", 1));
  }

  @Test
  public void scheduleListNarrowedByEachFilterAndOrdered() throws Exception
  {
    assertEquals(4, ids(service.getListMQHugemessageSchedule(null, false, 0, -1, null, null, null, null, null)).size());
    // monitor, segment 1024, status 0 and chan.a leave s1 and s2, because s4 is finished. REG_DATE
    // with Desc shows that the column and direction are matched regardless of case, which puts the
    // later s2 first.
    assertEquals(Arrays.asList("s2", "s1"),
        ids(service.getListMQHugemessageSchedule(null, true, 1024, 0, null, null, "chan.a", "REG_DATE", "Desc")));
    // An empty id means no filter. The date window keeps s2 and s3, which are ordered by task_id
    // ascending because ordertype is null.
    assertEquals(Arrays.asList("s2", "s3"), ids(service.getListMQHugemessageSchedule("", false, 0, -1,
        Timestamp.valueOf("2026-01-15 00:00:00"), Timestamp.valueOf("2026-03-15 00:00:00"), null, "task_id", null)));
    assertEquals(Arrays.asList("s3"),
        ids(service.getListMQHugemessageSchedule("s3", false, 0, 1, null, null, null, null, null)));
    // 1 names no column and nulls first is no direction, so both are rejected before any SQL runs.
    for (String[] order : new String[][] { { "1", "asc" }, { "reg_date", "nulls first" } })
    {
      try
      {
        service.getListMQHugemessageSchedule(null, false, 0, -1, null, null, null, order[0], order[1]);
        fail("bad order " + order[0] + " " + order[1]);
      }
      catch (BrokerFacadeException expected)
      {
      }
    }
  }

  @Test
  public void dropsRemoveOnlyTheirRows() throws Exception
  {
    service.dropMQProperties(1);
    assertTrue(service.getListMQProperties(1).isEmpty());
    assertEquals(1, service.getListMQProperties(2).size());
    service.dropMQSegmentRecvCache("s1");
    assertTrue(service.getListMQSegmentRecvCache("s1").isEmpty());
    assertEquals(1, service.getListMQSegmentRecvCache("s2").size());
    // dropMQTask deletes by task_id, and s4 alone has task id 4, so the other three schedules
    // remain.
    service.dropMQTask(4);
    assertNull(service.getMQHugemessageScheduleByIdAndTaskType("s4", 1));
    assertEquals(Arrays.asList("s1", "s2", "s3"),
        ids(service.getListMQHugemessageSchedule(null, false, 0, -1, null, null, null, "schedule_id", "asc")));
  }
}
