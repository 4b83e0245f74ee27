/*
 * Serializable holder for a package with int Id and Price. CourseId is a String here.
 */
package com.ixbera.ui.model;

import java.io.Serializable;

public class PackageModel implements Serializable{
	public int Id,Price;
	public String Title,CFunction,Description,ImgUrl,CreateTime,CourseId,Fit;
}
