/*
 * Serializable holder for one record: an int ID plus many string fields, with constructors that
 * fill larger and larger subsets. Its all-String constructors fit DBUtil.query and queryList,
 * which call the public constructor that takes one String per requested column, in column order.
 * For example, eleven columns in the order id, type, que_num, value, content, then four more, then
 * answer and jiexi select the eleven-argument constructor.
 */
package com.ixbera.ui.model;

import java.io.Serializable;

public class ShuiPing_Model implements Serializable{
	/**
	 * Kept apart from the String id. No constructor sets it, so it stays 0 unless assigned
	 * directly.
	 */
	public  int ID;
	public String A;
	public String B;
	public String C;
	public String D;
	public String answer;
	public String content;
	public String id;
	public String jiexi;
	public String que_num;
	public String value;
	public String type;
	public String shu;
	public String rightstate;
	public String udaan;
	
	
	public ShuiPing_Model(String id){
		this.id = id;
	}
	public ShuiPing_Model(String id,String type,String que_num,String value,String content,String a,String b,String c,String d,String answer,String jiexi) {
		this.id = id;
		this.type = type;
		this.que_num = que_num;
		this.value = value;
		this.content = content;
		this.A = a;
		this.B = b;
		this.C = c;
		this.D  = d;
		this.answer = answer;
		this.jiexi = jiexi;
	}
	
	/**
	 * Leaves every string null and ID at 0.
	 */
	public ShuiPing_Model() {
		super();
	}
	/**
	 * Adds rightstate as the twelfth argument.
	 */
	public ShuiPing_Model(String id,String type,String que_num,String value,String content,String a,String b,String c,String d,String answer,String jiexi,String rightstate) {
		this.id = id;
		this.type = type;
		this.que_num = que_num;
		this.value = value;
		this.content = content;
		this.A = a;
		this.B = b;
		this.C = c;
		this.D  = d;
		this.answer = answer;
		this.jiexi = jiexi;
		this.rightstate = rightstate;
	}
	
	/**
	 * After jiexi comes shu, and then rightstate, so rightstate sits in a different position here
	 * than in the twelve-argument form.
	 */
	public ShuiPing_Model(String id,String type,String que_num,String value,String content,String a,String b,String c,String d,String answer,String jiexi,String shu,String rightstate,String udaan) {
		this.id = id;
		this.type = type;
		this.que_num = que_num;
		this.value = value;
		this.content = content;
		this.A = a;
		this.B = b;
		this.C = c;
		this.D  = d;
		this.answer = answer;
		this.jiexi = jiexi;
		this.shu = shu;
		this.rightstate = rightstate;
		this.udaan = udaan;
	}
}
