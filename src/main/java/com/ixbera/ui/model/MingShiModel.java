/*
 * Plain holder of four strings, filled only through its constructor.
 */
package com.ixbera.ui.model;

public class MingShiModel {
	public String name,iconurl,xueshubeijing,zhujiangkemu;
	/**
	 * Takes iconurl first and name second, the reverse of the field declaration order.
	 */
	public MingShiModel(String iconurl,String name,String xueshubeijing,String zhujiangkemu) {
		this.iconurl = iconurl;
		this.name = name;
		this.xueshubeijing = xueshubeijing;
		this.zhujiangkemu = zhujiangkemu;
	}
	
	@Override
	public MingShiModel clone(){
		return new MingShiModel(iconurl, name, xueshubeijing, zhujiangkemu);
	}
}
