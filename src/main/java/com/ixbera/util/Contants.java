/*
 * Holds app-wide constants and mutable static state shared across screens: preference or table key
 * strings, navigation flags, the current user, course and test, and shared lists. The mutable
 * fields are plain statics, so their values last only as long as the process and are seen by every
 * class that reads them. Most key strings equal their field names, but UserInfo maps to the
 * lowercase "userinfo".
 */
package com.ixbera.util;

import com.ixbera.js.TestModel;
import com.ixbera.model.UserInfoModel;
import com.ixbera.ui.model.CourseModel;

import java.util.ArrayList;

public class Contants {
	public static final String UserInfo="userinfo";
	public static final String chengji_shuiping="chengji_shuiping";
	public static final String chengji_zhongqi="chengji_zhongqi";
	/**
	 * The only numeric constant in this group.
	 */
	public static final  int ZhangjieLianXi=32;
	public static final String currentQue_zhongqi="currentQue_zhongqi";
	public static final String currentQue_shuiping="currentQue_shuiping";
	
	public static final String CuoTiBen="CuoTiBen";
	public static final String Score_shuiping="Score_shuiping";
	public static final String Score_zhongqi="Score_zhongqi";
	
	/**
	 * Starts as an empty string, not null, as does currentTable.
	 */
	public static String currentTest = "";
	/**用来区分水平考试历年真题进来*/
	public static boolean isSecond = false;
	public static int currentZhangJie = 0;
	public static int currentCuotiId = 0;
	public static String currentTable = "";
	public static boolean isLoadData = false;
	public static boolean isFirstToLoginActivity = true;
	public static String title;
	
	public static String currentCuoTiTable;
	
	public static UserInfoModel currentUserModel;
	
	/**
	 * Created eagerly, like cuoti_Models, so callers can add to these lists without a null check,
	 * and every screen sees the same instance.
	 */
	public static ArrayList<TestModel> testlist_shuiping = new ArrayList<TestModel>();
	
	public static boolean isToJump = false;
	public static boolean isToJumpShuiPing = false;
	public static boolean isToJumpChengJi = false;
	
	public static ArrayList<TestModel> cuoti_Models = new ArrayList<TestModel>();
	
	/**
	 * Null until some screen assigns it. WebViewFragment dereferences its Id for the course
	 * marker.
	 */
	public static CourseModel currentCourse;
	
	/**
	 * Unlike the two lists above, this one stays null until assigned.
	 */
	public static ArrayList<String> dataStrList;
	
	public static TestModel currentTestModel;
	/**
	 * The coupon price and id are held as strings, so checks against the initial "-1" need equals
	 * rather than ==.
	 */
	public static String couponsPrice="-1";
	public static String couponsID="-1";
	public static boolean isGoInputCode=true;
	public static boolean isrefresh = false;
	//是输入的还是用的现成的优惠券
	public static boolean isCode=false;
	
	}
