/*
 * Serializable holder with Id, Uid, Title, Answer and CreateTime fields.
 */
package com.ixbera.model;

import java.io.Serializable;

public class DaYiZhuanQuItemModel implements Serializable {

	public int Id;
	public int Uid;
	public String Title;
	public String Answer;
	public String CreateTime;

}
