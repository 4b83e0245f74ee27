/*
 * Serializable holder of a coupon's Id, Code, Price and CreateTime.
 */
package com.ixbera.model;

import java.io.Serializable;

public class CouponsByCodeModel implements Serializable {
	public int Id;
	public String Code;
	public String Price;
	public String CreateTime;

}
