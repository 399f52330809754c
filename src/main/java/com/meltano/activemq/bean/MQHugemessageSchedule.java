/*
 * Serializable holder for nineteen values: strings, ints and java.sql.Timestamp fields, each
 * behind a plain getter and setter with nothing computed or checked. Sizes are kept as strings in
 * two parallel pairs, file_size/fileSize and segment_size/segmentSize. Timestamps are stored by
 * reference, so a caller that later calls setTime on a Timestamp it passed in also changes what
 * this bean returns.
 */
package com.meltano.activemq.bean;

import java.io.Serializable;
import java.sql.Timestamp;

public class MQHugemessageSchedule implements Serializable {

	/**
	 * Fixed serialization version. Serialized instances stay readable only while this value and
	 * the field layout remain compatible.
	 */
	private static final long serialVersionUID = 4016864592727236110L;

	private String bussiness_id;
	private String dest_name;
	private String file_path;
	private String finished;
	/**
	 * isbroke, task_id, tasktype and useparrel are ints and default to 0. Every other field is a
	 * reference and defaults to null.
	 */
	private int isbroke;
	private String machine_uuid;
	private Timestamp reg_date;
	private String schedule_id;
	/**
	 * file_size and segment_size are separate from fileSize and segmentSize below, and each has
	 * its own accessors. For example, setFile_size("1024") leaves getFileSize() returning whatever
	 * setFileSize last stored, null by default.
	 */
	private String file_size;
	private String segment_size;
	private String sendpath;
	private String states;
	private int task_id;
	private int tasktype;
	private int useparrel;

	/**
	 * Camel-case counterparts of file_size and segment_size. Nothing here copies values between
	 * the two forms, so a caller that reads one must have set that same one.
	 */
	private String segmentSize;
	private String fileSize;
	/**
	 * startdate and enddate are not compared or ordered here; an enddate earlier than startdate is
	 * stored as given.
	 */
	private Timestamp startdate;
	private Timestamp enddate;

	public String getSegmentSize() {
		return segmentSize;
	}

	public void setSegmentSize(String segmentSize) {
		this.segmentSize = segmentSize;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getBussiness_id() {
		return bussiness_id;
	}

	public void setBussiness_id(String bussiness_id) {
		this.bussiness_id = bussiness_id;
	}

	public String getDest_name() {
		return dest_name;
	}

	public void setDest_name(String dest_name) {
		this.dest_name = dest_name;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getFinished() {
		return finished;
	}

	public void setFinished(String finished) {
		this.finished = finished;
	}

	public int getIsbroke() {
		return isbroke;
	}

	public void setIsbroke(int isbroke) {
		this.isbroke = isbroke;
	}

	public String getMachine_uuid() {
		return machine_uuid;
	}

	public void setMachine_uuid(String machine_uuid) {
		this.machine_uuid = machine_uuid;
	}

	public Timestamp getReg_date() {
		return reg_date;
	}

	public void setReg_date(Timestamp reg_date) {
		this.reg_date = reg_date;
	}

	public String getSchedule_id() {
		return schedule_id;
	}

	public void setSchedule_id(String schedule_id) {
		this.schedule_id = schedule_id;
	}

	public String getFile_size() {
		return file_size;
	}

	public void setFile_size(String file_size) {
		this.file_size = file_size;
	}

	public String getSegment_size() {
		return segment_size;
	}

	public void setSegment_size(String segment_size) {
		this.segment_size = segment_size;
	}

	public String getSendpath() {
		return sendpath;
	}

	public void setSendpath(String sendpath) {
		this.sendpath = sendpath;
	}

	public String getStates() {
		return states;
	}

	public void setStates(String states) {
		this.states = states;
	}

	public int getTask_id() {
		return task_id;
	}

	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}

	public int getTasktype() {
		return tasktype;
	}

	public void setTasktype(int tasktype) {
		this.tasktype = tasktype;
	}

	public int getUseparrel() {
		return useparrel;
	}

	public void setUseparrel(int useparrel) {
		this.useparrel = useparrel;
	}

	public Timestamp getStartdate() {
		return startdate;
	}

	public void setStartdate(Timestamp startdate) {
		this.startdate = startdate;
	}

	public Timestamp getEnddate() {
		return enddate;
	}

	public void setEnddate(Timestamp enddate) {
		this.enddate = enddate;
	}

}
