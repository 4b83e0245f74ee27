/*
 * Serializable record of one answered item, holding id, shu and state.
 */
package com.ixbera.model;

import java.io.Serializable;

public class ChaKanDaanModel implements Serializable{
	public String id;
	public int shu;
	/**
	 * 状态 0:答错 1：答对
	 */
	public int state;
}
