/*
 * Serializable teacher record whose string fields are explained by their own trailing comments.
 */
package com.ixbera.model;

import java.io.Serializable;

public class MingShiTeacherModel implements Serializable {

	public int Id;
	public String Name;// 教师名称
	public String PhotoUrl;// 教师图片url
	public String Subject;// 教授专业
	public String Background;// 教师简介
	public String CreateTime;// 创建时间

}
