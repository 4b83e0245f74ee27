/*
 * Wraps AQuery HTTP calls to one remote data service: each endpoint method joins baseUrl2 with a
 * path, fills a string parameter map that always carries a token, and hands it to the private
 * sendRequestWithDialog. That helper can show a progress dialog from makeProgressDialog while
 * AQuery runs the request, then AQuery calls back the handler method named by callBackFunName with
 * the result parsed as clazz. Some endpoints read the current user id from the shared static
 * fields MessageUtils.userId or Contants.currentUserModel, so those fields must be set before
 * calling them.
 */
package com.ixbera.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;

import java.util.HashMap;
import java.util.Map;

public class RemoteApi {

	/**
	 * Read once when the class loads, from the system property with a fallback; it is public and
	 * mutable, so reassigning it changes the host for every request built after that, since each
	 * endpoint concatenates it at call time.
	 */
	public static String baseUrl2 = System.getProperty("ixbera.baseUrl", "http://203.0.113.10:8012/Data");

	/**
	 * Builds a dialog that the back key can dismiss but a touch outside cannot; AQuery shows it
	 * when the request starts and dismisses it when the request ends.
	 */
	public static ProgressDialog makeProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.setInverseBackgroundForced(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Sends a request with no parameter map, and AQuery reports the result by invoking the method
	 * named callBackFunName on handler via reflection; clazz decides how the response body is
	 * converted.
	 */
	public static final <T> void sendRequestWithDialog(AQuery aq, String url,
			Object handler, String callBackFunName, Class<T> clazz,
			boolean withdialog) {
		if (withdialog) {
			Dialog dialog = makeProgressDialog(aq.getContext());
			aq.progress(dialog).ajax(url, clazz, handler, callBackFunName);
		} else {
			aq.ajax(url, clazz, handler, callBackFunName);
		}
	}

	/**
	 * Does the same as the overload above but delivers the result to an AjaxCallback object
	 * instead of a method looked up by name.
	 */
	public static final <T> void sendRequestWithDialogAndCallBack(AQuery aq,
			String url, Class<T> clazz, AjaxCallback<T> callback,
			boolean withdialog) {
		if (withdialog) {
			Dialog dialog = makeProgressDialog(aq.getContext());
			aq.progress(dialog).ajax(url, clazz, callback);
		} else {
			aq.ajax(url, clazz, callback);
		}
	}

	/**
	 * Private overload used by every endpoint below; passing the parameter map makes AQuery send
	 * it as a POST form body rather than a plain GET. Callers pass Class<?>, which binds T by
	 * wildcard capture.
	 */
	private static <T> void sendRequestWithDialog(AQuery aq, String url,
			Map<String, ?> param, Class<T> clazz, Object handler,
			String callBackFunName, boolean withdialog) {
		if (withdialog) {
			Dialog dialog = makeProgressDialog(aq.getContext());
			aq.progress(dialog).ajax(url, param, clazz, handler,
					callBackFunName);
		} else {
			aq.ajax(url, param, clazz, handler, callBackFunName);
		}
	}

	/**
	 * Requests the service URL with only the token, so it needs no logged-in user.
	 */
	public static void getEnjoyServiceUrl(AQuery aq, Object handler,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/GetEnjoyServerURL";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	

	/**
	 * Always asks for page 1 with a page size of 200, so any schools past the first 200 are never
	 * fetched by this call.
	 */
	public static void getSchoolList(AQuery aq, Object handler,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/GetSchoolList";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("pagenow", "1");
		maps.put("pagesize", "200");
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}

	/**
	 * Sends phone, school id and password as plain form fields; no user id is needed because the
	 * account does not exist yet.
	 */
	public static void register(AQuery aq, Object handler, String phone,
			String password, String schoolid, String callBackFunName, Class<?> clazz,
			boolean withdialog) {
		String url = baseUrl2 + "/RegUser";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("telephone", phone);
		maps.put("schoolid", schoolid);
		maps.put("pwd", password);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	// 登录
	public static void login(AQuery aq, Object handler, String name,
			String pass, String callBackFunName, Class<?> clazz,
			boolean withdialog) {
		String url = baseUrl2 + "/Login";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("alias", name);
		maps.put("pwd", pass);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}

	// 找回密码
	public static void findPsw(AQuery aq, Object handler, String phone, String password,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/SetPassWord";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		// Reads the global MessageUtils.userId as is; if it is still null, the map holds a null
		// value for uid.
		maps.put("uid", MessageUtils.userId);
		maps.put("phone", phone);
		maps.put("pwd", password);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}

	/**
	 * data goes in as a form string, so the caller must already have turned the image into text
	 * before calling.
	 */
	public static void updataHeadPhoto(AQuery aq, Object handler,
			String data, String filename, String callBackFunName,
			Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/UploadImg";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("uid",MessageUtils.userId);
		maps.put("uploadedfile", data);
		maps.put("filename", filename);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}

	/**
	 * Uses the global MessageUtils.userId, so the user must be logged in first.
	 */
	public static void updataName(AQuery aq, Object handler, String name,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/SetUserName";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("uid",MessageUtils.userId);
		maps.put("username", name);

		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	
	/**
	 * Carries only the message text and a phone number, with no user id.
	 */
	public static void yijianBack(AQuery aq, Object handler, String yijian,
			String phone, String callBackFunName, Class<?> clazz,
			boolean withdialog) {
		String url = baseUrl2 + "/SubmitMessage";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("mcontent", yijian);
		maps.put("telephone", phone);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	


	public static void dayizhuanqu(AQuery aq, Object handler,
			String callBackFunName, Class<?> clazz, boolean withdialog,int page) {
		String url = baseUrl2 + "/GetQuestionList";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("uid", MessageUtils.userId);
		// The int page is turned into text by string concatenation, for example page 3 gives "3";
		// the page size stays fixed at 5 items.
		maps.put("pagenow", page+"");
		maps.put("pagesize", "5");
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}

	/**
	 * The question text is sent under the title field and tied to the global MessageUtils.userId.
	 */
	public static void addDaYi(AQuery aq, Object handler, String content,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/SubmitQuestion";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("uid", MessageUtils.userId);
		maps.put("title", content);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}

	// 获取名师团队列表
	public static void getMingShiTeamList(AQuery aq, Object handler,
			String callBackFunName, Class<?> clazz, boolean withdialog,String pageNow,String pageSize) {
		String url = baseUrl2 + "/GetTeacherList";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("pagenow", pageNow);
		maps.put("pagesize", pageSize);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}

	// 获取课程列表
	public static void getCourseList(String pagenow,String pagesize,AQuery aq,Object handler, String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/GetCourseList";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("pagenow", pagenow);
		maps.put("pagesize", pagesize);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	
	// 获取课程介绍
	public static void getCourseIntroURL(String cid,AQuery aq,Object handler, String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/GetCourseIntroURL";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("cid", cid);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	// 获取课程视频列表
	public static void getCourseVideoList(String cid,String pagenow,String pagesize,AQuery aq,Object handler, String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/GetCourseVideoList";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("cid", cid);
		// Dereferences Contants.currentUserModel, so calling this before a user model is set
		// throws a NullPointerException; the id is turned into text by concatenating an empty
		// string.
		maps.put("uid", Contants.currentUserModel.UserId+"");
		maps.put("pagenow", pagenow);
		maps.put("pagesize", pagesize);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	//获取商品列表
	public static void GetPackageList(String pagenow,String pagesize,AQuery aq,Object handler, String callBackFunName, Class<?> clazz, boolean withdialog) {
		// Like getCourseList, paging values are passed through as caller-supplied strings and are
		// not checked here.
		String url = baseUrl2 + "/GetPackageList";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("pagenow", pagenow);
		maps.put("pagesize", pagesize);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	//获取日期
	public static void getDays(AQuery aq, Object handler,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		// Sends only the token; what the response contains is left to clazz and the handler.
		String url = baseUrl2 + "/GetDays";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	
	public static void getUserInfo(AQuery aq, Object handler,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/GetUserInfo";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		// Appending an empty string turns a null userId into the literal text "null" rather than
		// leaving the field null as findPsw does.
		maps.put("uid", MessageUtils.userId+"");
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	
	/**
	 * Looks up coupons by the code the user typed; the code is forwarded without checks.
	 */
	public static void getCouponsByCode(AQuery aq, Object handler,String code,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/GetCouponsByCode";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("code", code);
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}
	
	public static void getCheckCode(AQuery aq, Object handler, String phone,
			String callBackFunName, Class<?> clazz, boolean withdialog) {
		String url = baseUrl2 + "/SendValidCode";
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", "YOUR_API_TOKEN");
		maps.put("phone", phone);
		// Logs one line at error level under the tag "innog" each time a code is requested, which
		// helps count repeated sends.
		Log.e("innog", "请求一次验证码");
		sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
				withdialog);
	}

	   /**
	    * Unlike the other user calls, uid comes from the caller instead of shared state, and price
	    * and couponid are passed as strings exactly as given.
	    */
	   public static void  buyBack(AQuery aq, Object handler, String orderno, String uid, String pid, String couponid, String price,
               String callBackFunName, Class<?> clazz, boolean withdialog) {
	       String url = baseUrl2 + "/BuyPackage";
	       Map<String, String> maps = new HashMap<String, String>();
	       maps.put("token", "YOUR_API_TOKEN");
	       maps.put("orderno", orderno);
	       maps.put("uid", uid);
	       maps.put("pid", pid);
	       maps.put("couponid", couponid);
           maps.put("price", price);
	       sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
	               withdialog);
	   }
	   
	   public static void  changeSchool(AQuery aq, Object handler, String schoolid,
	               String callBackFunName, Class<?> clazz, boolean withdialog) {
	       String url = baseUrl2 + "/SetSchoolId";
	       Map<String, String> maps = new HashMap<String, String>();
	       maps.put("token", "YOUR_API_TOKEN");
	       maps.put("schoolid", schoolid);
	       // Reads Contants.currentUserModel, so a user model must be set first or this throws a
	       // NullPointerException.
	       maps.put("uid", Contants.currentUserModel.UserId+"");
	       Log.e("innog", "请求一次验证码");
	       sendRequestWithDialog(aq, url, maps, clazz, handler, callBackFunName,
	               withdialog);
	   }

}
