/*
 * Serializable holder pairing a content String with offset, segmentsize and filesize longs, plus a
 * filename, ids, a destination string and a registration Timestamp. Accessors only store and
 * return values. Offsets and sizes are not checked against each other or against the content's
 * length.
 */
package com.meltano.activemq.bean;

import java.io.Serializable;
import java.sql.Timestamp;

public class MQSegmentRecvCache implements Serializable {

	private static final long serialVersionUID = 2051321748105485923L;

	private String content;
	private String filename;
	/**
	 * filesize, offset and segmentsize are longs, so values past the int range fit. No rule here
	 * keeps offset plus segmentsize within filesize; for example, offset 900, segmentsize 200 and
	 * filesize 1000 are stored as given.
	 */
	private long filesize;
	private long offset;
	private Timestamp reg_date;
	private String scheduleid;
	private String segment_id;
	private long segmentsize;
	private String send_destinction;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public Timestamp getReg_date() {
		return reg_date;
	}

	public void setReg_date(Timestamp reg_date) {
		this.reg_date = reg_date;
	}

	public String getScheduleid() {
		return scheduleid;
	}

	public void setScheduleid(String scheduleid) {
		this.scheduleid = scheduleid;
	}

	public String getSegment_id() {
		return segment_id;
	}

	public void setSegment_id(String segment_id) {
		this.segment_id = segment_id;
	}

	public long getSegmentsize() {
		return segmentsize;
	}

	public void setSegmentsize(long segmentsize) {
		this.segmentsize = segmentsize;
	}

	public String getSend_destinction() {
		return send_destinction;
	}

	public void setSend_destinction(String send_destinction) {
		this.send_destinction = send_destinction;
	}

}
