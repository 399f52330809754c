/*
 * Serializable holder for one named property tied to a task_id. It has a pro_type string and one
 * value slot per kind: string_value, value_boolean, value_number and value_object. Nothing links
 * pro_type to which slot is filled, so every slot can be set at once and each reads independently.
 */
package com.meltano.activemq.bean;

import java.io.Serializable;

public class MQProperties implements Serializable {

	private static final long serialVersionUID = 4754007318053183199L;

	private int pro_id;
	private String pro_name;
	private String pro_type;
	private String string_value;
	private int task_id;
	/**
	 * value_boolean is an int, so any integer is accepted; this class gives no meaning to it
	 * beyond what callers assign.
	 */
	private int value_boolean;
	/**
	 * value_number is an int, so fractions and values outside the int range cannot be held here.
	 */
	private int value_number;
	private String value_object;

	public int getPro_id() {
		return pro_id;
	}

	public void setPro_id(int pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public String getPro_type() {
		return pro_type;
	}

	public void setPro_type(String pro_type) {
		this.pro_type = pro_type;
	}

	public String getString_value() {
		return string_value;
	}

	public void setString_value(String string_value) {
		this.string_value = string_value;
	}

	public int getTask_id() {
		return task_id;
	}

	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}

	public int getValue_boolean() {
		return value_boolean;
	}

	public void setValue_boolean(int value_boolean) {
		this.value_boolean = value_boolean;
	}

	public int getValue_number() {
		return value_number;
	}

	public void setValue_number(int value_number) {
		this.value_number = value_number;
	}

	public String getValue_object() {
		return value_object;
	}

	public void setValue_object(String value_object) {
		this.value_object = value_object;
	}

}
