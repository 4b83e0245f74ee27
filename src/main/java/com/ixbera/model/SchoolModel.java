/*
 * Serializable holder with public Id, Title, OrderNo and CreateTime fields.
 */
package com.ixbera.model;

import java.io.Serializable;

public class SchoolModel implements Serializable {

	public int Id;
	public String Title;
	public String OrderNo;
	public String CreateTime;

}
