/*
 * Serializable holder for one course. WebViewFragment reads its Id through Contants.currentCourse.
 */
package com.ixbera.ui.model;

import java.io.Serializable;

public class CourseModel implements Serializable{
	public int Id;
	public String Title,Description,CreateTime,Url,ImgUrl,TeacherId,TryUrl;
}
