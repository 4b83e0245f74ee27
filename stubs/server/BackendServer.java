/*
 * Stand-in for the app's own HTTP backend (the 21 form-POST endpoints RemoteApi calls under
 * baseUrl2), which cannot be had. It follows ../shared/contracts/server.md: a JDK HttpServer on
 * loopback only, state kept in memory, seed data read from stubs/seed.json (setting ixbera.seed).
 * Run on its own: main() listens on the setting ixbera.baseUrl (default http://127.0.0.1:8012/Data).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

public class BackendServer {

	private static BackendServer sInstance;

	private final String base, prefix;
	private final HttpServer http;
	private final long created;
	private final List<JSONObject> schools = new ArrayList<JSONObject>(), teachers = new ArrayList<JSONObject>(),
			courses = new ArrayList<JSONObject>(), packages = new ArrayList<JSONObject>(), coupons = new ArrayList<JSONObject>();
	private final Map<Integer, List<JSONObject>> videos = new HashMap<Integer, List<JSONObject>>();
	private final Map<Integer, String> intros = new HashMap<Integer, String>();
	private final String enjoy;
	// run-time state
	private final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	private final Map<Integer, String> pwds = new HashMap<Integer, String>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final List<JSONObject> questions = new ArrayList<JSONObject>(), messages = new ArrayList<JSONObject>(),
			purchases = new ArrayList<JSONObject>();
	private final Set<Integer> usedCoupons = new HashSet<Integer>();
	private final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	private int nextId = 1001;
	private final Random random = new Random();

	/** An HTTP error status for the reply. */
	private static class Fail extends RuntimeException {
		final int status;

		Fail(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}

	public static synchronized BackendServer start(String baseUrl) {
		String b = baseUrl.replaceAll("/+$", "");
		if (sInstance != null) {
			if (!sInstance.base.equals(b)) {
				throw new IllegalStateException("BackendServer already runs on " + sInstance.base);
			}
			return sInstance;
		}
		try {
			sInstance = new BackendServer(b);
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException("BackendServer cannot start on " + b, e);
		}
		return sInstance;
	}

	public static void main(String[] args) throws InterruptedException {
		start(System.getProperty("ixbera.baseUrl", "http://127.0.0.1:8012/Data"));
		Thread.currentThread().join();
	}

	private BackendServer(String b) throws IOException, InterruptedException {
		base = b;
		URI uri = URI.create(b);
		InetAddress host = InetAddress.getByName(uri.getHost());
		if (!host.isLoopbackAddress()) {
			throw new IllegalArgumentException("loopback only: " + b);
		}
		prefix = uri.getPath() == null ? "" : uri.getPath();
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("ixbera.seed", "stubs/seed.json"))), StandardCharsets.UTF_8));
		created = LocalDate.parse(seed.getString("created")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		for (JSONObject s : rows(seed, "schools")) {
			schools.add(row("Id", s.getIntValue("Id"), "Title", s.getString("Title"), "OrderNo", s.getString("OrderNo"), "CreateTime", time(created)));
		}
		for (JSONObject t : rows(seed, "teachers")) {
			teachers.add(row("Id", t.getIntValue("Id"), "Name", t.getString("Name"), "PhotoUrl", base + "/img/teacher" + t.getIntValue("Id") + ".png",
					"Subject", t.getString("Subject"), "Background", t.getString("Background"), "CreateTime", time(created)));
		}
		for (JSONObject c : rows(seed, "courses")) {
			int id = c.getIntValue("Id");
			courses.add(row("Id", id, "Title", c.getString("Title"), "Description", c.getString("Description"), "CreateTime", time(created),
					"Url", "", "ImgUrl", base + "/img/course" + id + ".png", "TeacherId", c.getString("TeacherId"), "TryUrl", ""));
			intros.put(id, "<h3>" + c.getString("Title") + "</h3><p>" + c.getString("Intro") + "</p>");
			List<JSONObject> vs = new ArrayList<JSONObject>();
			for (JSONObject v : rows(c, "videos")) {
				int vid = v.getIntValue("Id");
				vs.add(row("Id", vid, "Title", v.getString("Title"), "Description", c.getString("Title"), "CreateTime", time(created),
						"Url", base + "/video/" + vid + ".mp4", "ImgUrl", base + "/img/video" + vid + ".png", "TeacherId", c.getString("TeacherId"),
						"TryUrl", base + "/video/" + vid + "_try.mp4"));
			}
			videos.put(id, vs);
		}
		for (JSONObject p : rows(seed, "packages")) {
			packages.add(row("Id", p.getIntValue("Id"), "Price", p.getIntValue("Price"), "Title", p.getString("Title"), "CFunction", p.getString("CFunction"),
					"Description", p.getString("Description"), "ImgUrl", base + "/img/package" + p.getIntValue("Id") + ".png", "CreateTime", time(created),
					"CourseId", p.getString("CourseId"), "Fit", p.getString("Fit")));
		}
		for (JSONObject c : rows(seed, "coupons")) {
			coupons.add(row("Id", c.getIntValue("Id"), "Code", c.getString("Code"), "Price", c.getString("Price"), "CreateTime", time(created)));
		}
		enjoy = "<h3>享受服务</h3><p>" + seed.getString("enjoy") + "</p>";
		http = HttpServer.create(new InetSocketAddress(host, uri.getPort() < 0 ? 80 : uri.getPort()), 0);
		http.createContext(prefix + "/", this::handle);
		// started from a daemon thread, so the dispatcher thread is a daemon too and does not keep a test JVM alive
		Thread t = new Thread(http::start);
		t.setDaemon(true);
		t.start();
		t.join();
		System.out.println("BackendServer: " + base);
	}

	private static List<JSONObject> rows(JSONObject o, String key) {
		return o.getJSONArray(key).toJavaList(JSONObject.class);
	}

	private static JSONObject row(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private static String time(long millis) {
		return "/Date(" + millis + ")/";
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String name = ex.getRequestURI().getPath().substring(prefix.length() + 1);
			if (name.contains("/")) {
				type = name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8";
				body = file(name);
			} else {
				Map<String, String> p = params(ex);
				if (isEmpty(p.get("token"))) {
					throw new Fail(401, "no token");
				}
				synchronized (this) {
					body = JSON.toJSONString(api(name, p), SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Fail f) {
			status = f.status;
			type = "text/plain; charset=utf-8";
			body = f.getMessage().getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			type = "text/plain; charset=utf-8";
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String s : ((query == null ? "" : query) + "&" + form).split("&")) {
			int i = s.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(s.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(s.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	/** Photos, placeholder images, videos and the two HTML pages, all served back under the base URL. */
	private synchronized byte[] file(String name) throws IOException {
		String[] part = name.split("/", 2);
		String key = part[1].replaceAll("\\.[a-z0-9]+$", "");
		if (part[0].equals("photo") && photos.containsKey(key)) {
			return photos.get(key);
		} else if (part[0].equals("img") && part[1].endsWith(".png")) {
			BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			int[] px = new int[48 * 48];
			Arrays.fill(px, 0x606060 + (key.hashCode() & 0x7f7f7f));
			img.setRGB(0, 0, 48, 48, px, 0, 48);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} else if (part[0].equals("video") && part[1].endsWith(".mp4")) {
			for (List<JSONObject> vs : videos.values()) {
				for (JSONObject v : vs) {
					if (key.equals(v.getString("Id")) || key.equals(v.getString("Id") + "_try")) {
						return ("placeholder video " + key).getBytes(StandardCharsets.UTF_8);
					}
				}
			}
		} else if (part[0].equals("page")) {
			String html = key.equals("enjoy") ? enjoy : key.startsWith("intro") ? intros.get(num(key.substring(5))) : null;
			if (html != null) {
				return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
			}
		}
		throw new Fail(404, "not found: " + name);
	}

	private JSONObject api(String name, Map<String, String> p) {
		JSONObject u;
		switch (name) {
		case "SendValidCode": {
			String phone = p.get("phone");
			if (isEmpty(phone)) {
				return ok("错误");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			System.out.println("BackendServer SMS to " + phone + ": " + code);
			return ok(code);
		}
		case "RegUser": {
			String phone = need(p, "telephone"), pwd = need(p, "pwd");
			if (byPhone(phone) != null) {
				return reply("400", "该手机号已注册");
			}
			JSONObject school = school(p.get("schoolid"));
			int id = nextId++;
			u = row("UserId", id, "UserName", phone, "Phone", phone, "UserPhoto", base + "/img/user.png",
					"SchoolId", school == null ? 0 : school.getIntValue("Id"), "SchoolName", school == null ? "" : school.getString("Title"), "IsVIP", 0);
			users.put(id, u);
			pwds.put(id, pwd);
			return ok(u);
		}
		case "Login": {
			String alias = need(p, "alias"), pwd = need(p, "pwd");
			for (JSONObject x : users.values()) {
				if ((alias.equals(x.getString("Phone")) || alias.equals(x.getString("UserName"))) && pwd.equals(pwds.get(x.getIntValue("UserId")))) {
					return ok(x);
				}
			}
			return reply("400", "用户名或密码错误");
		}
		case "SetPassWord":
			u = p.get("phone") != null ? byPhone(p.get("phone")) : user(p.get("uid"));
			if (u == null) {
				throw new Fail(404, "no such user");
			}
			pwds.put(u.getIntValue("UserId"), need(p, "pwd"));
			return ok(u);
		case "GetUserInfo":
			return ok(userOr404(p));
		case "SetUserName":
			u = userOr404(p);
			u.put("UserName", need(p, "username"));
			return ok(u);
		case "UploadImg": {
			u = user(p.get("uid"));
			String a, data = p.get("uploadedfile");
			byte[] jpg = null;
			try {
				jpg = isEmpty(data) ? null : Base64.getMimeDecoder().decode(data);
			} catch (IllegalArgumentException e) {
				jpg = new byte[0];
			}
			if (u == null) {
				a = "b";
			} else if (jpg == null) {
				a = "d";
			} else if (jpg.length < 3 || (jpg[0] & 0xff) != 0xff || (jpg[1] & 0xff) != 0xd8) {
				a = "c";
			} else {
				String key = u.getString("UserId") + "_" + (nextId++);
				photos.put(key, jpg);
				a = base + "/photo/" + key + ".jpg";
				u.put("UserPhoto", a);
			}
			JSONObject r = reply(a.length() == 1 ? "400" : "200", a.length() == 1 ? "" : a);
			r.put("a", a);
			return r;
		}
		case "SetSchoolId": {
			u = userOr404(p);
			JSONObject school = school(need(p, "schoolid"));
			u.put("SchoolId", school == null ? 0 : school.getIntValue("Id"));
			u.put("SchoolName", school == null ? "" : school.getString("Title"));
			return ok(u);
		}
		case "GetSchoolList":
			return ok(page(schools, p));
		case "SubmitMessage": {
			JSONObject m = row("Id", nextId++, "Content", need(p, "mcontent"), "Phone", p.get("telephone"), "CreateTime", time(System.currentTimeMillis()));
			messages.add(m);
			return ok(m);
		}
		case "GetQuestionList": {
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (int i = questions.size() - 1; i >= 0; i--) {
				if (questions.get(i).getString("Uid").equals(p.get("uid"))) {
					mine.add(questions.get(i));
				}
			}
			return ok(page(mine, p));
		}
		case "SubmitQuestion": {
			u = userOr404(p);
			JSONObject q = row("Id", nextId++, "Uid", u.getIntValue("UserId"), "Title", need(p, "title"), "Answer", null, "CreateTime", time(System.currentTimeMillis()));
			questions.add(q);
			return ok(q);
		}
		case "GetTeacherList":
			return ok(page(teachers, p));
		case "GetCourseList":
			return ok(page(courses, p));
		case "GetCourseIntroURL":
			if (course(p.get("cid")) == null) {
				throw new Fail(404, "no such course");
			}
			return ok(base + "/page/intro" + p.get("cid") + ".html");
		case "GetCourseVideoList": {
			JSONObject c = course(p.get("cid"));
			List<JSONObject> list = new ArrayList<JSONObject>();
			if (c != null) {
				boolean bought = bought(p.get("uid"), c.getString("Id"));
				for (JSONObject v : videos.get(c.getIntValue("Id"))) {
					JSONObject x = v.clone();
					x.put("Url", bought ? v.getString("Url") : "");
					list.add(x);
				}
			}
			return ok(page(list, p));
		}
		case "GetPackageList":
			return ok(page(packages, p));
		case "GetCouponsByCode": {
			JSONObject c = find(coupons, "Code", p.get("code") == null ? "" : p.get("code").trim());
			if (c == null || usedCoupons.contains(c.getIntValue("Id"))) {
				return reply("400", "优惠码无效");
			}
			return ok(c);
		}
		case "BuyPackage": {
			u = user(p.get("uid"));
			JSONObject pkg = find(packages, "Id", p.get("pid"));
			String cid = p.get("couponid"), orderno = p.get("orderno");
			JSONObject coupon = isEmpty(cid) || cid.equals("-1") ? null : find(coupons, "Id", cid);
			if (u == null || pkg == null || isEmpty(orderno) || find(purchases, "OrderNo", orderno) != null) {
				return reply("400", "订单无效");
			}
			if (!isEmpty(cid) && !cid.equals("-1") && (coupon == null || usedCoupons.contains(coupon.getIntValue("Id")))) {
				return reply("400", "优惠码无效");
			}
			purchases.add(row("OrderNo", orderno, "Uid", u.getIntValue("UserId"), "Pid", pkg.getIntValue("Id"), "CouponId", coupon == null ? null : coupon.getIntValue("Id"),
					"Price", p.get("price"), "CreateTime", time(System.currentTimeMillis())));
			if (coupon != null) {
				usedCoupons.add(coupon.getIntValue("Id"));
			}
			u.put("IsVIP", 1);
			return ok(u);
		}
		case "GetDays": {
			LocalDate today = LocalDate.now(), exam = examDate(today);
			return ok(row("Year", exam.getYear(), "Days", Math.max(0, ChronoUnit.DAYS.between(today, exam))));
		}
		case "GetEnjoyServerURL":
			return ok(base + "/page/enjoy.html");
		default:
			throw new Fail(404, "no endpoint " + name);
		}
	}

	/** The exam date: setting ixbera.examDate (yyyy-MM-dd), else the next Dec 20 not before today. */
	static LocalDate examDate(LocalDate today) {
		String s = System.getProperty("ixbera.examDate");
		if (!isEmpty(s)) {
			return LocalDate.parse(s);
		}
		LocalDate d = LocalDate.of(today.getYear(), 12, 20);
		return d.isBefore(today) ? d.plusYears(1) : d;
	}

	private static JSONObject reply(String code, Object data) {
		return row("Code", code, "Data", data);
	}

	private static JSONObject ok(Object data) {
		return reply("200", data);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String need(Map<String, String> p, String key) {
		if (isEmpty(p.get(key))) {
			throw new Fail(400, "empty " + key);
		}
		return p.get(key).trim();
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			throw new Fail(400, "not a number: " + s);
		}
	}

	/** 1-based page of a list; a page before 1 or past the end is empty. */
	private static JSONArray page(List<JSONObject> all, Map<String, String> p) {
		long now = num(p.getOrDefault("pagenow", "1")), size = num(p.getOrDefault("pagesize", "20"));
		JSONArray a = new JSONArray();
		for (long i = (now - 1) * size; now >= 1 && size >= 1 && i < Math.min(all.size(), now * size); i++) {
			a.add(all.get((int) i));
		}
		return a;
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		for (JSONObject o : list) {
			if (o.getString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private JSONObject user(String uid) {
		for (JSONObject u : users.values()) {
			if (u.getString("UserId").equals(uid)) {
				return u;
			}
		}
		return null;
	}

	private JSONObject userOr404(Map<String, String> p) {
		JSONObject u = user(p.get("uid"));
		if (u == null) {
			throw new Fail(404, "no such user");
		}
		return u;
	}

	private JSONObject byPhone(String phone) {
		return isEmpty(phone) ? null : find(new ArrayList<JSONObject>(users.values()), "Phone", phone.trim());
	}

	/** A school by the id the app sends (its OrderNo); "0" or none is no school, an unknown one HTTP 404. */
	private JSONObject school(String id) {
		if (isEmpty(id) || id.trim().equals("0")) {
			return null;
		}
		JSONObject s = find(schools, "OrderNo", id.trim());
		if (s == null) {
			throw new Fail(404, "no such school " + id);
		}
		return s;
	}

	private JSONObject course(String cid) {
		return find(courses, "Id", cid == null ? "" : cid.trim());
	}

	private boolean bought(String uid, String cid) {
		for (JSONObject b : purchases) {
			if (b.getString("Uid").equals(uid) && Arrays.asList(find(packages, "Id", b.getString("Pid")).getString("CourseId").split("\\s*,\\s*")).contains(cid)) {
				return true;
			}
		}
		return false;
	}

	// For tests: read the state, play the teacher.

	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	public synchronized JSONObject userByPhone(String phone) {
		JSONObject u = byPhone(phone);
		return u == null ? null : u.clone();
	}

	public synchronized JSONArray purchases() {
		return copy(purchases);
	}

	public synchronized JSONArray messages() {
		return copy(messages);
	}

	public synchronized JSONArray questions() {
		return copy(questions);
	}

	private static JSONArray copy(List<JSONObject> list) {
		return JSON.parseArray(JSON.toJSONString(list, SerializerFeature.WriteMapNullValue));
	}

	/** Answers a question, as the teacher would. */
	public synchronized void answer(int questionId, String text) {
		find(questions, "Id", questionId + "").put("Answer", text);
	}
}
