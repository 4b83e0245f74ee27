/*
 * An activity that adds nothing to BaseActivity.
 */
package com.ixbera.ui;

public class XueYuanCenterActivity extends BaseActivity
{

    
}
