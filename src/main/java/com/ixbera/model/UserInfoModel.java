/*
 * Has the same user fields as UserDataModel plus SchoolId and SchoolName, but is not Serializable.
 */
package com.ixbera.model;

public class UserInfoModel {

	public int SchoolId;
	public int IsVIP;
	public String UserPhoto;
	public String Phone;
	public String SchoolName;
	public int UserId;
	public String UserName;
}
