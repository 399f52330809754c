/*
 * Serializable holder for twelve values, each read and written only through its own getter and
 * setter. There is no validation and nothing is derived. Strings start as null and reg_type as 0
 * until a setter runs, and each setter stores the given reference as is.
 */
package com.meltano.activemq.bean;

import java.io.Serializable;

public class CimHostInfo implements Serializable {

	/**
	 * Fixed serialization version. A stream written under a different value fails to deserialize
	 * with InvalidClassException, so keep it unchanged while old serialized data must stay
	 * readable.
	 */
	private static final long serialVersionUID = -2980439245929362410L;

	private String host_id;
	/**
	 * isdeleted is a String, not a boolean, so any text can be stored; no value is checked or
	 * normalised here.
	 */
	private String isdeleted;

	private String machine_account;
	private String machine_desc;
	private String machine_org;
	private String machine_password;
	private String machine_physicname;
	private String machine_protocol;
	private String machine_type;
	private String machine_url;
	private String machinename;
	/**
	 * The only primitive field. It reads as 0, not null, before setReg_type is called, so a caller
	 * cannot tell an unset value from an explicit 0.
	 */
	private int reg_type;

	public String getHost_id() {
		return host_id;
	}

	public void setHost_id(String host_id) {
		this.host_id = host_id;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}

	public String getMachine_account() {
		return machine_account;
	}

	public void setMachine_account(String machine_account) {
		this.machine_account = machine_account;
	}

	public String getMachine_desc() {
		return machine_desc;
	}

	public void setMachine_desc(String machine_desc) {
		this.machine_desc = machine_desc;
	}

	public String getMachine_org() {
		return machine_org;
	}

	public void setMachine_org(String machine_org) {
		this.machine_org = machine_org;
	}

	public String getMachine_password() {
		return machine_password;
	}

	public void setMachine_password(String machine_password) {
		this.machine_password = machine_password;
	}

	public String getMachine_physicname() {
		return machine_physicname;
	}

	public void setMachine_physicname(String machine_physicname) {
		this.machine_physicname = machine_physicname;
	}

	public String getMachine_protocol() {
		return machine_protocol;
	}

	public void setMachine_protocol(String machine_protocol) {
		this.machine_protocol = machine_protocol;
	}

	public String getMachine_type() {
		return machine_type;
	}

	public void setMachine_type(String machine_type) {
		this.machine_type = machine_type;
	}

	public String getMachine_url() {
		return machine_url;
	}

	public void setMachine_url(String machine_url) {
		this.machine_url = machine_url;
	}

	public String getMachinename() {
		return machinename;
	}

	public void setMachinename(String machinename) {
		this.machinename = machinename;
	}

	public int getReg_type() {
		return reg_type;
	}

	public void setReg_type(int reg_type) {
		this.reg_type = reg_type;
	}

}
