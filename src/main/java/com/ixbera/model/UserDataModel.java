/*
 * Serializable user record in which IsVIP is stored as an int, not a boolean.
 */
package com.ixbera.model;

import java.io.Serializable;

public class UserDataModel implements Serializable {

	public int UserId;
	public String UserPhoto;
	public String UserName;
	public String Phone;
	public int IsVIP;

}
