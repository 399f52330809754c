-- Huge-message tracking tables; each column is named as the field of its bean in com.meltano.activemq.bean.
CREATE TABLE IF NOT EXISTS mq_hugemessage_schedule (
  bussiness_id VARCHAR,
  dest_name VARCHAR,
  file_path VARCHAR,
  finished VARCHAR,
  isbroke INT,
  machine_uuid VARCHAR,
  reg_date TIMESTAMP,
  schedule_id VARCHAR,
  file_size VARCHAR,
  segment_size VARCHAR,
  sendpath VARCHAR,
  states VARCHAR,
  task_id INT,
  tasktype INT,
  useparrel INT,
  segmentSize VARCHAR,
  fileSize VARCHAR,
  startdate TIMESTAMP,
  enddate TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mq_properties (
  pro_id INT,
  pro_name VARCHAR,
  pro_type VARCHAR,
  string_value VARCHAR,
  task_id INT,
  value_boolean INT,
  value_number INT,
  value_object VARCHAR
);

CREATE TABLE IF NOT EXISTS mq_segment_recv_cache (
  content VARCHAR,
  filename VARCHAR,
  filesize BIGINT,
  "OFFSET" BIGINT,
  reg_date TIMESTAMP,
  scheduleid VARCHAR,
  segment_id VARCHAR,
  segmentsize BIGINT,
  send_destinction VARCHAR
);

CREATE TABLE IF NOT EXISTS cim_hostinfo (
  host_id VARCHAR,
  isdeleted VARCHAR,
  machine_account VARCHAR,
  machine_desc VARCHAR,
  machine_org VARCHAR,
  machine_password VARCHAR,
  machine_physicname VARCHAR,
  machine_protocol VARCHAR,
  machine_type VARCHAR,
  machine_url VARCHAR,
  machinename VARCHAR,
  reg_type INT
);
