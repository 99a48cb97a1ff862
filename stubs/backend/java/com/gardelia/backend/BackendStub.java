// Backend stand-in: the real backend cannot be had here. A small HTTP server on 127.0.0.1 that serves
// every endpoint the app calls under /v1/ from backend-seed.json (on the class path), keeps what the app
// sends (tokens, bound phone, password, school/grade/subject, rules, markings, report requests), computes
// statistics and reports from the scores it holds, and serves small files it makes itself under /files/.
package com.gardelia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

public final class BackendStub {
    private static final int OK = 10000, EXPIRED = 40004, WRONG = 40001, NOT_FOUND = 404;
    /** Source 0 is a web (PC) upload, 1 an APP upload, 2 the student's own marking. */
    private static final String[] SOURCE_NAMES = {"web上传", "APP上传", "自主标错"};
    private static final List<String> PUBLIC = List.of("GET public/school/year/list", "POST teacher/login", "GET teacher/send/code",
            "POST teacher/password/update");
    private static final String[] RATES = {"class_question_score_rate", "question_not_good_rate", "question_good_rate",
            "knowledge_not_good_rate", "knowledge_good_rate", "keynote_questions_rate"};

    private final HttpServer server;
    /** The seed, changed in place as the app sends things. */
    private final JSONObject db;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> reportRequests = new ArrayList<>();
    private final Random random = new Random();
    /** Orders markings against report creation (for the 需重批 / 新批改 counts). */
    private int clock;

    /** An answer whose code is not 10000. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendStub(int port) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/backend-seed.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with the seed's data on the port (0: a free one). */
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    /** "http://127.0.0.1:<port>/v1/", the app's base URL while it talks to this server. */
    public String baseUrl() {
        return host() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    // ---- what tests read back ----

    /** The last verification code sent to this phone and not used yet, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized String boundPhone(String account) {
        return teacher(account).getString("mobile");
    }

    public synchronized String password(String account) {
        return teacher(account).getString("password");
    }

    /** The account's rules as teacher/rule/info answers them. */
    public synchronized JSONObject rule(String account) {
        return rule(teacher(account));
    }

    /** What teacher/homework/save stored for a student and section (trajectory_color, homework_items, ...), or null. */
    public synchronized JSONObject marking(int studentGuid, String sectionId) {
        return list(db, "tasks").stream().filter(task -> sectionId.equals(task.getString("section_id"))).map(task -> record(task, studentGuid))
                .filter(r -> r != null && r.containsKey("marking")).map(r -> r.getJSONObject("marking")).findFirst().orElse(null);
    }

    /** "class_id:section_id" of each accepted teacher/create/report call, in order. */
    public synchronized List<String> reportRequests() {
        return new ArrayList<>(reportRequests);
    }

    /** Publishes an app version: common/new/app answers with it from now on (the seed's is "2"). */
    public synchronized void publishVersion(int versionCode) {
        db.getJSONObject("update").put("version_code", String.valueOf(versionCode));
    }

    /** Logs the account in for the current school year without an HTTP call (its school stays as it is); returns the token. */
    public synchronized String issueToken(String account) {
        setYear(teacher(account), find(db, "years", "isCurrent", 1));
        return newToken(teacher(account));
    }

    // ---- HTTP ----

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        if (path.startsWith("/files/")) {
            body = file(path.substring(7));
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4");
            status = body == null ? NOT_FOUND : 200;
        } else {
            JSONObject out = new JSONObject(true);
            try {
                require(path.startsWith("/v1/"), NOT_FOUND, "接口不存在");
                Object data = api(ex.getRequestMethod() + " " + path.substring(4), params(ex), ex.getRequestHeaders().getFirst("Authorization"));
                out.putAll(obj("code", OK, "message", "success", "data", data));
            } catch (Fail f) {
                out.putAll(obj("code", f.code, "message", f.getMessage()));
                status = f.code == NOT_FOUND ? NOT_FOUND : 200;
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.putAll(obj("code", WRONG, "message", "参数错误"));
            }
            body = out.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body == null ? new byte[0] : body);
        }
    }

    /** Query parameters plus the form body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String kv : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private synchronized Object api(String route, Map<String, String> p, String auth) {
        // Every call but these four needs a live token, from the token field/query or else the Authorization header.
        String token = isEmpty(p.get("token")) ? auth : p.get("token");
        JSONObject t = token == null ? null : tokens.get(token);
        require(t != null || PUBLIC.contains(route), EXPIRED, "用户信息已过期，请重新登录!");
        switch (route) {
            case "GET public/school/year/list": return obj("school_year_list", db.getJSONArray("years"));
            case "POST teacher/login": return login(p);
            case "GET teacher/send/code": return sendCode(p);
            case "POST teacher/password/update": return updatePassword(p);
            case "DELETE teacher/login":
                tokens.remove(token);
                return null;
            case "POST teacher/school/change": return changeSchool(t, p);
            case "POST teacher/grade/change": return changeGrade(t, p);
            case "GET teacher/send/bind/code": return bindMobile(t, p, false);
            case "POST teacher/bind/mobile": return bindMobile(t, p, true);
            case "POST teacher/check/bind/code": return useCode(t.getString("mobile"), need(p, "v_code"));
            case "GET teacher/info": return userInfo(t);
            case "GET common/base/year/list": return obj("current_year_code", t.getString("school_year_code"),
                    "current_year_name", t.getString("school_year_name"), "year_list", db.getJSONArray("years"));
            case "GET common/new/app":
                need(p, "version_code");
                return with(db.getJSONObject("update"), "file_url", host() + "/files/app.apk");
            case "GET teacher/homework/image": return homeworkImages(t, p);
            case "GET teacher/page/section": return pageSection(p);
            case "POST teacher/homework/save": return saveMarking(t, p);
            case "GET teacher/class/homework/list":
            case "GET teacher/class/section/homework/statistics": return statistics(myClass(t, p), section(p));
            case "POST teacher/rule/setting": return setRule(t, p);
            case "GET teacher/rule/info": return rule(t);
            case "GET teacher/mark/task/list": return taskList(t, p);
            case "POST teacher/create/report": return createReport(t, p);
            case "GET teacher/report/list": return reportList(t, p);
            case "GET teacher/check/report": return checkReport(task(myClass(t, p), section(p), false));
            case "GET teacher/class/report/info": return reportInfo(myClass(t, p), section(p));
            case "GET teacher/student/homework/report/list": return studentSections(t, p, 1);
            case "GET teacher/student/test/report/list": return studentSections(t, p, 2);
            case "GET teacher/student/mistake/list": return studentMistakes(t, p);
            case "GET teacher/class/collection/list": return classMistakes(t, p);
            case "GET common/question/video/link": return video(p);
            case "GET teacher/class/student/report/list": return obj("items", studentReports(myClass(t, p), section(p)));
            case "GET teacher/class/section/question/report": return questionReport(t, myClass(t, p), section(p));
            case "GET teacher/class/student": return studentList(myClass(t, p));
            default: throw new Fail(NOT_FOUND, "接口不存在");
        }
    }

    // ---- accounts ----

    private Object login(Map<String, String> p) {
        String password = need(p, "password");
        int roleId = num(p, "role_id");
        JSONObject year = find(db, "years", "code", need(p, "school_year_code")), t = find(db, "teachers", "account", need(p, "account"));
        require(t != null && password.equals(t.getString("password")), "账号或密码错误");
        require(roleId == t.getIntValue("role_id"), "该账号不是教师账号");
        require(year != null, "学年不存在");
        setYear(t, year);
        List<JSONObject> schools = list(t, "schools").stream().map(s -> obj("school_id", s.getIntValue("school_id"),
                "school_name", schoolName(s.get("school_id")), "isSelected", false)).collect(Collectors.toList());
        return obj("username", t.getString("username"), "role_id", t.getIntValue("role_id"), "role_name", t.getString("role_name"),
                "token", newToken(t), "school_list", schools);
    }

    private String newToken(JSONObject t) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, t);
        return token;
    }

    private static void setYear(JSONObject t, JSONObject year) {
        t.put("school_year_code", year.getString("code"));
        t.put("school_year_name", year.getString("name"));
    }

    /** Picks the school and its first grade and subject; a known school_year_code is kept too. */
    private Object changeSchool(JSONObject t, Map<String, String> p) {
        JSONObject s = find(t, "schools", "school_id", num(p, "school_id")), year = find(db, "years", "code", p.get("school_year_code"));
        require(s != null, "学校不存在");
        if (year != null) {
            setYear(t, year);
        }
        JSONObject grade = list(s, "grades").get(0);
        t.putAll(obj("cur_school", s.getIntValue("school_id"), "cur_grade", grade.getString("grade_id"),
                "cur_subject", grade.getJSONArray("subject_list").getString(0)));
        return userBean(t);
    }

    private Object changeGrade(JSONObject t, Map<String, String> p) {
        JSONObject grade = find(school(t), "grades", "grade_id", need(p, "grade_id"));
        String subject = need(p, "subject_id");
        require(grade != null && grade.getJSONArray("subject_list").contains(subject), "年级或学科不存在");
        t.putAll(obj("cur_grade", grade.getString("grade_id"), "cur_subject", subject));
        return userBean(t);
    }

    /** send/bind/code issues a code to the mobile; bind/mobile checks it and binds the mobile. */
    private Object bindMobile(JSONObject t, Map<String, String> p, boolean bind) {
        String mobile = phone(need(p, "mobile"));
        need(p, "source_id");
        JSONObject owner = find(db, "teachers", "mobile", mobile);
        require(owner == null || owner == t, "该手机号已绑定其他账号");
        if (!bind) {
            return issueCode(mobile);
        }
        useCode(mobile, need(p, "v_code"));
        t.put("mobile", mobile);
        return null;
    }

    private Object sendCode(Map<String, String> p) {
        String mobile = phone(need(p, "phone_number"));
        require(!isEmpty(p.get("session_id")) && !isEmpty(p.get("sig")), "请先完成滑块验证");
        require(find(db, "teachers", "mobile", mobile) != null, "该手机号未绑定账号");
        return issueCode(mobile);
    }

    /** The app sends the phone number as account; an account name is taken too. */
    private Object updatePassword(Map<String, String> p) {
        String account = need(p, "account"), password = need(p, "new_password"), code = need(p, "v_code");
        require(password.equals(need(p, "new_password2")), "两次输入的密码不一致");
        require(password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$"), "密码格式不正确");
        JSONObject t = find(db, "teachers", "mobile", account);
        t = t != null ? t : find(db, "teachers", "account", account);
        require(t != null && !isEmpty(t.getString("mobile")), "账号不存在或未绑定手机号");
        useCode(t.getString("mobile"), code);
        t.put("password", password);
        return null;
    }

    private Object issueCode(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private Object useCode(String phone, String code) {
        require(!isEmpty(phone), "请先绑定手机号");
        require(code.equals(codes.get(phone)), "验证码错误或已过期");
        codes.remove(phone);
        return null;
    }

    private static String phone(String s) {
        require(s.matches("1\\d{10}"), "手机号码格式不正确");
        return s;
    }

    private JSONObject userBean(JSONObject t) {
        JSONObject grade = grade(t);
        JSONArray classes = new JSONArray(), grades = new JSONArray();
        myClasses(t).forEach(c -> classes.add(obj("class_id", c.getIntValue("class_id"), "class_name", c.getString("class_name"))));
        for (JSONObject g : list(school(t), "grades")) {
            grades.add(obj("grade_id", g.getString("grade_id"), "subject_list", g.getJSONArray("subject_list"), "isSelected", g == grade));
        }
        return obj("username", t.getString("username"), "school_id", school(t).getIntValue("school_id"),
                "school_year_code", t.getString("school_year_code"), "school_name", schoolName(school(t).get("school_id")),
                "school_year_name", t.getString("school_year_name"), "current_grade_id", grade.getString("grade_id"),
                "current_subject_id", subject(t), "user_guid", t.getIntValue("user_guid"), "role_id", t.getIntValue("role_id"),
                "role_name", t.getString("role_name"), "class_data", classes, "grade_list", grades);
    }

    /** UserInfo: grade_list is the school's grades, subject_list the current grade's subjects. */
    private Object userInfo(JSONObject t) {
        List<String> grades = list(school(t), "grades").stream().map(g -> g.getString("grade_id")).collect(Collectors.toList());
        List<String> subjects = grade(t).getJSONArray("subject_list").toJavaList(String.class);
        return obj("user_guid", t.getIntValue("user_guid"), "username", t.get("username"), "school_id", school(t).getIntValue("school_id"),
                "school_name", schoolName(school(t).get("school_id")), "school_year_code", t.getString("school_year_code"), "mobile", t.get("mobile"),
                "email", t.get("email"), "sex", t.get("sex"), "sex_name", t.get("sex_name"), "role_id", t.get("role_id"), "role_name", t.get("role_name"),
                "grade_names", grades.stream().map(db.getJSONObject("grade_names")::getString).collect(Collectors.joining("、")),
                "subject_names", subjects.stream().map(db.getJSONObject("subject_names")::getString).collect(Collectors.joining("、")),
                "grade_list", grades, "subject_list", subjects);
    }

    private JSONObject rule(JSONObject t) {
        JSONObject r = (t.containsKey("rule") ? t.getJSONObject("rule") : db.getJSONObject("default_rule")).clone();
        r.putAll(obj("id", t.getIntValue("user_guid"), "teacher_guid", t.getIntValue("user_guid"), "school_id", school(t).getIntValue("school_id")));
        return r;
    }

    private Object setRule(JSONObject t, Map<String, String> p) {
        JSONObject r = new JSONObject(true);
        for (String k : RATES) {
            r.put(k, num(p, k));
            require(r.getIntValue(k) >= 0 && r.getIntValue(k) <= 100, "比例须在0到100之间");
        }
        r.putAll(obj("rule_type", num(p, "rule_type"), "interval_value", num(p, "interval_value"), "modified_time", now(),
                "create_time", t.containsKey("rule") ? t.getJSONObject("rule").getString("create_time") : now()));
        require(r.getIntValue("interval_value") >= 1 && r.getIntValue("interval_value") <= 7, "周期须在1到7之间");
        t.put("rule", r);
        return null;
    }

    // ---- homework and marking ----

    private Object homeworkImages(JSONObject t, Map<String, String> p) {
        JSONObject c = myClass(t, p), sec = section(p);
        int guid = student(c, num(p, "user_guid")).getIntValue("userGuid");
        List<JSONObject> pages = list(sec, "pages").stream().map(pg -> obj("book_id", sec.getIntValue("book_id"),
                "paper_type", pg.getIntValue("paper_type"), "page_id", pg.getIntValue("page_id"), "page_num", pg.getIntValue("page_num"),
                "image_url", image(pg))).collect(Collectors.toList());
        return obj("homework_data", pages, "is_homework", record(task(c, sec, false), guid) == null ? 0 : 1);
    }

    /** Paper: the section that holds the page (the pen's page_no) printed on that paper type. */
    private Object pageSection(Map<String, String> p) {
        String pageId = need(p, "page_id"), paperType = need(p, "paper_type");
        JSONObject sec = list(db, "sections").stream().filter(x -> list(x, "pages").stream()
                .anyMatch(pg -> pageId.equals(pg.getString("page_id")) && paperType.equals(pg.getString("paper_type")))).findFirst().orElse(null);
        require(sec != null, "未找到该页对应的作业");
        return obj("subject_id", sec.getIntValue("subject_id"), "section_id", sec.getString("section_id"), "section_name", sec.getString("section_name"),
                "paper_type", num(p, "paper_type"));
    }

    /** Stores the marking on the student's homework (made if missing) and marks it: mark_status 1. */
    private Object saveMarking(JSONObject t, Map<String, String> p) {
        JSONObject c = myClass(t, p), sec = section(p);
        int guid = student(c, num(p, "student_guid")).getIntValue("userGuid");
        String bookId = need(p, "book_id"), subjectId = need(p, "subject_id"), color = p.get("trajectory_color");
        JSONArray items = JSON.parseArray(need(p, "homework_items"));
        items.forEach(item -> require(find(sec, "pages", "page_id", ((JSONObject) item).get("page_id")) != null, "页码与课时不符"));
        JSONObject task = task(c, sec, true), r = record(task, guid);
        if (r == null) {
            r = obj("user_guid", guid, "source", 1, "time", now());
            task.getJSONArray("homework").add(r);
        }
        r.putAll(obj("mark_status", 1, "marked_at", ++clock, "marking", obj("book_id", bookId, "subject_id", subjectId,
                "class_id", c.getIntValue("class_id"), "trajectory_color", isEmpty(color) ? null : JSON.parseArray(color), "homework_items", items)));
        task.put("modified_time", now());
        return null;
    }

    /** TaskList of SectionBean rows, latest change first. */
    private Object taskList(JSONObject t, Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject task : myTasks(t, isEmpty(p.get("class_id")) ? 0 : num(p, "class_id"))) {
            JSONObject c = find(db, "classes", "class_id", task.get("class_id")), sec = section(task.getString("section_id")), row = head(c, sec);
            List<JSONObject> hw = list(task, "homework");
            int marked = (int) hw.stream().filter(r -> r.getIntValue("mark_status") == 1).count();
            row.putAll(obj("id", task.getIntValue("id"), "school_year_code", t.getIntValue("school_year_code"), "student_count", students(c).size(),
                    "submit_count", hw.size(), "mark_count", marked, "not_mark_count", hw.size() - marked, "create_time", task.getString("create_time"),
                    "modified_time", task.getString("modified_time"), "report_status", task.getIntValue("report_status")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("modified_time")).reversed());
        return page(rows, p);
    }

    /** HwStatus: the class's students with their homework for the section, and the counts. */
    private Object statistics(JSONObject c, JSONObject sec) {
        JSONObject task = task(c, sec, false);
        int[] sources = new int[3];
        JSONArray rows = new JSONArray();
        for (JSONObject st : students(c)) {
            JSONObject r = record(task, st.getIntValue("userGuid")), row = head(c, sec);
            double[] s = scores(r);
            if (r != null) {
                sources[r.getIntValue("source")]++;
            }
            row.putAll(obj("id", st.getIntValue("userGuid"), "user_guid", st.getIntValue("userGuid"), "student_name", st.getString("username"),
                    "student_code", st.getString("cpscode"), "homework", r == null ? 0 : 1, "source", r == null ? -1 : r.getIntValue("source"),
                    "source_name", r == null ? "" : SOURCE_NAMES[r.getIntValue("source")], "mark_status", r == null ? 0 : r.getIntValue("mark_status"),
                    "section_score", s == null ? 0 : sum(s), "wrong_question_count", s == null ? 0 : wrong(sec, s).size(),
                    "create_time", r == null ? "" : r.getString("time"), "picture_data", pictures(sec, r)));
            rows.add(row);
        }
        JSONObject info = head(c, sec);
        info.keySet().removeAll(List.of("school_name", "section_type"));
        info.putAll(obj("class_homework_id", task == null ? 0 : task.getIntValue("id"), "class_student_count", rows.size(),
                "web_count", sources[0], "app_count", sources[1], "custom_count", sources[2], "homework_count", sources[0] + sources[1] + sources[2]));
        return obj("homework_info", info, "homework_list", rows);
    }

    // ---- reports ----

    private Object createReport(JSONObject t, Map<String, String> p) {
        JSONObject c = myClass(t, p), sec = section(p), task = task(c, sec, false);
        List<Integer> marked = task == null ? List.of() : list(task, "homework").stream()
                .filter(r -> r.getIntValue("mark_status") == 1).map(r -> r.getIntValue("user_guid")).collect(Collectors.toList());
        require(!marked.isEmpty(), "暂无已批改的学生，无法生成报告");
        task.putAll(obj("report_status", 1, "report_marks", marked, "report_at", ++clock, "report_time", now()));
        reportRequests.add(c.getIntValue("class_id") + ":" + sec.getString("section_id"));
        return null;
    }

    /** CheckStatus: students marked since the report are new, those in it marked again are 需重批. */
    private Object checkReport(JSONObject task) {
        int status = task == null ? 0 : task.getIntValue("report_status"), marked = 0, again = 0, fresh = 0;
        for (JSONObject r : task == null ? List.<JSONObject>of() : list(task, "homework")) {
            if (r.getIntValue("mark_status") == 1) {
                boolean inReport = status == 1 && task.getJSONArray("report_marks").contains(r.getIntValue("user_guid"));
                marked++;
                fresh += status == 1 && !inReport ? 1 : 0;
                again += inReport && r.getIntValue("marked_at") > task.getIntValue("report_at") ? 1 : 0;
            }
        }
        return obj("report_status", status, "mark_student_count", marked, "mark_again_student_count", again, "new_mark_student_count", fresh);
    }

    /** ReportList: the reports of the current classes (class_id 0) or of one class, latest first. */
    private Object reportList(JSONObject t, Map<String, String> p) {
        List<JSONObject> rows = myTasks(t, num(p, "class_id")).stream().filter(task -> task.getIntValue("report_status") == 1)
                .map(task -> reportInfo(find(db, "classes", "class_id", task.get("class_id")), section(task.getString("section_id"))))
                .collect(Collectors.toList());
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("modified_time")).reversed());
        return page(rows, p);
    }

    /** ReportBean: the class's scores on the section, rates in percent; bands great ≥90, good ≥80, pass ≥60, bad. */
    private JSONObject reportInfo(JSONObject c, JSONObject sec) {
        JSONObject task = task(c, sec, false), out = head(c, sec);
        List<JSONObject> done = scored(task);
        List<Double> rates = rates(done, sec);
        List<String> names = done.stream().map(r -> find(db, "students", "userGuid", r.get("user_guid")).getString("username"))
                .collect(Collectors.toList());
        List<String> worst = new ArrayList<>(names);
        Collections.reverse(worst);
        List<String> notSubmitted = students(c).stream().filter(st -> record(task, st.getIntValue("userGuid")) == null)
                .map(st -> st.getString("username")).collect(Collectors.toList());
        int[] range = new int[4];
        rates.forEach(rate -> range[rate >= 90 ? 0 : rate >= 80 ? 1 : rate >= 60 ? 2 : 3]++);
        double full = full(sec), max = rates.isEmpty() ? 0 : rates.get(0), min = rates.isEmpty() ? 0 : rates.get(rates.size() - 1);
        out.putAll(obj("id", task == null ? 0 : task.getIntValue("id"), "school_year_code", year(),
                "create_time", task == null ? "" : task.getString("create_time"), "modified_time", task == null ? "" : task.getString(task.containsKey("report_time") ? "report_time" : "modified_time"),
                "question_count", list(sec, "questions").size(), "submit_count", students(c).size() - notSubmitted.size(),
                "not_submit_count", notSubmitted.size(), "not_submit_student_list", notSubmitted, "full_score", full,
                "max_score", r2(max * full / 100), "min_score", r2(min * full / 100), "score", r2(mean(rates) * full / 100),
                "score_rate", r2(mean(rates)), "max_score_rate", r2(max), "min_score_rate", r2(min),
                "score_range", obj("great", range[0], "good", range[1], "pass", range[2], "bad", range[3]),
                "score_top_five", names.subList(0, Math.min(5, names.size())), "score_worst_five", worst.subList(0, Math.min(5, worst.size()))));
        return out;
    }

    /** ReportDetailBean rows: each student with scores, best first; status 1 (pictures) once marked. */
    private JSONArray studentReports(JSONObject c, JSONObject sec) {
        List<JSONObject> done = scored(task(c, sec, false));
        List<Double> rates = rates(done, sec);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < done.size(); i++) {
            JSONObject r = done.get(i), row = head(c, sec), st = student(c, r.getIntValue("user_guid"));
            boolean marked = r.getIntValue("mark_status") == 1;
            row.putAll(obj("id", st.getIntValue("userGuid"), "user_guid", st.getIntValue("userGuid"), "student_name", st.getString("username"),
                    "student_code", st.getString("cpscode"), "score", sum(scores(r)), "score_rate", r2(rates.get(i)), "full_score", full(sec),
                    "rank", String.valueOf(i + 1), "wrong_question_count", wrong(sec, scores(r)).size(), "source", r.getIntValue("source"),
                    "source_name", SOURCE_NAMES[r.getIntValue("source")], "standard_fraction", zScore(rates.get(i), rates),
                    "status", marked ? 1 : 0, "picture_list", pictures(sec, marked ? r : null)));
            rows.add(row);
        }
        return rows;
    }

    /** QA: per question the class's average, rate and how many got it right, wrong or left it (score -1). */
    private Object questionReport(JSONObject t, JSONObject c, JSONObject sec) {
        JSONObject task = task(c, sec, false), rule = rule(t), out = head(c, sec);
        List<JSONObject> done = scored(task), questions = list(sec, "questions");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < questions.size(); i++) {
            JSONObject q = questions.get(i);
            double full = q.getDoubleValue("full_score");
            int index = i;
            List<Double> got = done.stream().map(r -> scores(r)[index]).collect(Collectors.toList());
            double mean = mean(got.stream().map(s -> Math.max(s, 0)).collect(Collectors.toList()));
            rows.add(obj("question_id", q.getString("question_id"), "question_num", q.getString("question_num"), "knowledge", q.getString("knowledge"),
                    "full_score", q.getIntValue("full_score"), "score", r2(mean), "score_rate", r2(mean / full * 100),
                    "score_dict", obj("right", got.stream().filter(s -> s >= full).count(), "wrong", got.stream().filter(s -> s >= 0 && s < full).count(),
                            "no_result", got.stream().filter(s -> s < 0).count())));
        }
        out.putAll(obj("id", task == null ? 0 : task.getIntValue("id"), "school_year_code", year(), "submit_count", done.size(),
                "question_good_rate", rule.getIntValue("question_good_rate"), "question_not_good_rate", rule.getIntValue("question_not_good_rate"),
                "question_score_list", rows));
        return out;
    }

    /** StuRep: per section of the type (1 homework, 2 test) in the current subject, the student's score against the class. */
    private Object studentSections(JSONObject t, Map<String, String> p, int type) {
        JSONObject c = myClass(t, p);
        int guid = student(c, num(p, "user_guid")).getIntValue("userGuid");
        JSONArray rows = new JSONArray();
        for (JSONObject task : myTasks(t, c.getIntValue("class_id"))) {
            JSONObject sec = section(task.getString("section_id")), mine = record(task, guid);
            if (sec.getIntValue("section_type") == type && scores(mine) != null) {
                List<Double> rates = rates(scored(task), sec);
                double full = full(sec), rate = rate(sec, mine);
                rows.add(obj("section_id", sec.getString("section_id"), "section_name", sec.getString("section_name"),
                        "score", r2(mean(rates) * full / 100), "score_rate", r2(mean(rates)), "student_score", sum(scores(mine)),
                        "student_score_rate", r2(rate), "standard_fraction", zScore(rate, rates),
                        "max_score", r2(rates.get(0) * full / 100), "max_score_rate", r2(rates.get(0))));
            }
        }
        return obj("section_list", rows);
    }

    // ---- wrong-question files, video, students ----

    /** WrongGroup: one page of the student's files. */
    private Object studentMistakes(JSONObject t, Map<String, String> p) {
        JSONObject c = myClass(t, p);
        List<?> items = page(mistakes(c, String.valueOf(num(p, "user_guid"))), p).getJSONArray("items");
        return obj("create_date", items.isEmpty() ? "" : ((JSONObject) items.get(0)).getString("create_time").substring(0, 10), "items", items);
    }

    /** {items: [WrongGroup]}: the class's collections grouped by creation day; a page holds pagesize days. */
    private Object classMistakes(JSONObject t, Map<String, String> p) {
        Map<String, List<JSONObject>> byDay = mistakes(myClass(t, p), "").stream()
                .collect(Collectors.groupingBy(f -> f.getString("create_time").substring(0, 10), LinkedHashMap::new, Collectors.toList()));
        List<JSONObject> groups = byDay.entrySet().stream().map(e -> obj("create_date", e.getKey(), "items", e.getValue())).collect(Collectors.toList());
        return obj("items", page(groups, p).get("items"));
    }

    /** Files of a student (guid) or of the class (""), latest first; pdf_url2 (print version) only where the seed says print. */
    private List<JSONObject> mistakes(JSONObject c, String guid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : list(db, "mistakes")) {
            if (m.getIntValue("class_id") == c.getIntValue("class_id") && guid.equals(m.getString("user_guid"))) {
                JSONObject f = m.clone();
                String pdf = host() + "/files/mistake" + m.getIntValue("id");
                f.remove("print");
                f.putAll(obj("school_id", c.getIntValue("school_id"), "class_name", c.getString("class_name"), "pdf_url", pdf + ".pdf",
                        "pdf_url2", m.getBooleanValue("print") ? pdf + "-print.pdf" : ""));
                out.add(f);
            }
        }
        out.sort(Comparator.comparing((JSONObject f) -> f.getString("create_time")).reversed());
        return out;
    }

    private Object video(Map<String, String> p) {
        JSONObject v = find(db, "videos", "videoid", need(p, "video_id"));
        require(v != null, "视频不存在");
        return with(v, "url", host() + "/files/video.mp4");
    }

    /** StuList: the seed's StudentBean-shaped students of the class. */
    private Object studentList(JSONObject c) {
        List<JSONObject> list = students(c);
        long mobiles = list.stream().filter(s -> !isEmpty(s.getString("mobile"))).count();
        return obj("mobile_student_count", mobiles, "student_count", list.size(), "student_list", list);
    }

    // ---- lookups ----

    private JSONObject teacher(String account) {
        return find(db, "teachers", "account", account);
    }

    /** The teacher's current school entry (its grades), the first one until a school is chosen. */
    private static JSONObject school(JSONObject t) {
        JSONObject s = find(t, "schools", "school_id", t.get("cur_school"));
        return s != null ? s : list(t, "schools").get(0);
    }

    private static JSONObject grade(JSONObject t) {
        JSONObject g = find(school(t), "grades", "grade_id", t.get("cur_grade"));
        return g != null ? g : list(school(t), "grades").get(0);
    }

    private static String subject(JSONObject t) {
        JSONArray subjects = grade(t).getJSONArray("subject_list");
        return subjects.contains(t.getString("cur_subject")) ? t.getString("cur_subject") : subjects.getString(0);
    }

    /** Classes of the teacher's current school and grade. */
    private List<JSONObject> myClasses(JSONObject t) {
        return list(db, "classes").stream().filter(c -> c.getIntValue("school_id") == school(t).getIntValue("school_id")
                && c.getString("grade_id").equals(grade(t).getString("grade_id"))).collect(Collectors.toList());
    }

    /** The class_id parameter's class, which must be in one of the teacher's schools. */
    private JSONObject myClass(JSONObject t, Map<String, String> p) {
        JSONObject c = find(db, "classes", "class_id", num(p, "class_id"));
        require(c != null && find(t, "schools", "school_id", c.get("school_id")) != null, "班级不存在");
        return c;
    }

    /** Homework of the current classes (or of one of them) in the current subject. */
    private List<JSONObject> myTasks(JSONObject t, int classId) {
        List<Integer> classes = myClasses(t).stream().map(c -> c.getIntValue("class_id")).collect(Collectors.toList());
        return list(db, "tasks").stream().filter(task -> classes.contains(task.getIntValue("class_id"))
                && (classId == 0 || task.getIntValue("class_id") == classId)
                && section(task.getString("section_id")).getString("subject_id").equals(subject(t))).collect(Collectors.toList());
    }

    private JSONObject section(Map<String, String> p) {
        return section(need(p, "section_id"));
    }

    private JSONObject section(String id) {
        JSONObject s = find(db, "sections", "section_id", id);
        require(s != null, "课时不存在");
        return s;
    }

    private List<JSONObject> students(JSONObject c) {
        return list(db, "students").stream().filter(s -> s.getIntValue("classId") == c.getIntValue("class_id")).collect(Collectors.toList());
    }

    private JSONObject student(JSONObject c, int guid) {
        JSONObject st = find(db, "students", "userGuid", guid);
        require(st != null && st.getIntValue("classId") == c.getIntValue("class_id"), "学生不存在");
        return st;
    }

    /** The class's homework for a section; made when create is set, else null when there is none. */
    private JSONObject task(JSONObject c, JSONObject sec, boolean create) {
        JSONObject task = list(db, "tasks").stream().filter(x -> x.getIntValue("class_id") == c.getIntValue("class_id")
                && x.getString("section_id").equals(sec.getString("section_id"))).findFirst().orElse(null);
        if (task == null && create) {
            task = obj("id", list(db, "tasks").size() + 1, "class_id", c.getIntValue("class_id"), "section_id", sec.getString("section_id"),
                    "create_time", now(), "modified_time", now(), "report_status", 0, "homework", new JSONArray());
            db.getJSONArray("tasks").add(task);
        }
        return task;
    }

    private static JSONObject record(JSONObject task, int guid) {
        return task == null ? null : find(task, "homework", "user_guid", guid);
    }

    /** Records with scores, best total first. */
    private static List<JSONObject> scored(JSONObject task) {
        return task == null ? new ArrayList<>() : list(task, "homework").stream().filter(r -> scores(r) != null)
                .sorted(Comparator.comparing((JSONObject r) -> sum(scores(r))).reversed()).collect(Collectors.toList());
    }

    /** A record's score per question (-1 = not answered), or null when it has none. */
    private static double[] scores(JSONObject r) {
        JSONArray a = r == null ? null : r.getJSONArray("scores");
        return a == null ? null : a.stream().mapToDouble(v -> ((Number) v).doubleValue()).toArray();
    }

    private static List<JSONObject> wrong(JSONObject sec, double[] s) {
        List<JSONObject> qs = list(sec, "questions");
        return IntStream.range(0, qs.size()).filter(i -> s[i] < qs.get(i).getDoubleValue("full_score")).mapToObj(qs::get).collect(Collectors.toList());
    }

    /** The section's page images, for a student who handed in (or was marked). */
    private List<String> pictures(JSONObject sec, JSONObject r) {
        return r == null ? List.of() : list(sec, "pages").stream().map(this::image).collect(Collectors.toList());
    }

    private String image(JSONObject page) {
        return host() + "/files/page" + page.getIntValue("page_id") + ".png";
    }

    private String schoolName(Object id) {
        return find(db, "schools", "school_id", id).getString("school_name");
    }

    private int year() {
        return find(db, "years", "isCurrent", 1).getIntValue("code");
    }

    /** Fields every homework/report row carries about its class and section. */
    private JSONObject head(JSONObject c, JSONObject sec) {
        return obj("class_id", c.getIntValue("class_id"), "class_name", c.getString("class_name"), "school_id", c.getIntValue("school_id"),
                "school_name", schoolName(c.get("school_id")), "grade_id", c.getIntValue("grade_id"), "section_id", sec.getString("section_id"),
                "section_name", sec.getString("section_name"), "section_type", sec.getIntValue("section_type"), "book_id", sec.getIntValue("book_id"),
                "book_name", sec.getString("book_name"), "subject_id", sec.getIntValue("subject_id"));
    }

    // ---- small helpers ----

    private static void require(boolean ok, String message) {
        require(ok, WRONG, message);
    }

    private static void require(boolean ok, int code, String message) {
        if (!ok) {
            throw new Fail(code, message);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String need(Map<String, String> p, String key) {
        require(!isEmpty(p.get(key)), "参数" + key + "不能为空");
        return p.get(key);
    }

    private static int num(Map<String, String> p, String key) {
        return Integer.parseInt(need(p, key));
    }

    /** A copy of o with one more field. */
    private static JSONObject with(JSONObject o, String key, Object value) {
        JSONObject copy = o.clone();
        copy.put(key, value);
        return copy;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        return o.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static JSONObject find(JSONObject o, String key, String field, Object value) {
        return list(o, key).stream().filter(e -> value != null && String.valueOf(value).equals(String.valueOf(e.get(field)))).findFirst().orElse(null);
    }

    /** items + meta {current_page, total, total_page, pagesize}. */
    private static JSONObject page(List<JSONObject> all, Map<String, String> p) {
        int page = Math.max(1, isEmpty(p.get("page")) ? 1 : num(p, "page")), size = Math.max(1, isEmpty(p.get("pagesize")) ? 10 : num(p, "pagesize"));
        int from = Math.min(all.size(), (page - 1) * size);
        return obj("items", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "meta", obj("current_page", page, "total", all.size(), "total_page", (all.size() + size - 1) / size, "pagesize", size));
    }

    private static double sum(double[] s) {
        return Arrays.stream(s).map(v -> Math.max(v, 0)).sum();
    }

    private static double full(JSONObject sec) {
        return list(sec, "questions").stream().mapToDouble(q -> q.getDoubleValue("full_score")).sum();
    }

    private static double rate(JSONObject sec, JSONObject r) {
        return sum(scores(r)) / full(sec) * 100;
    }

    private static List<Double> rates(List<JSONObject> records, JSONObject sec) {
        return records.stream().map(r -> rate(sec, r)).collect(Collectors.toList());
    }

    private static double mean(List<Double> v) {
        return v.stream().mapToDouble(Double::doubleValue).average().orElse(0);
    }

    private static double sd(List<Double> v) {
        double m = mean(v);
        return Math.sqrt(v.stream().mapToDouble(x -> (x - m) * (x - m)).average().orElse(0));
    }

    /** Standard score z of a rate among the class's rates (the app's test chart spans -6..6). */
    private static double zScore(double rate, List<Double> rates) {
        return r2(sd(rates) == 0 ? 0 : (rate - mean(rates)) / sd(rates));
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- files ----

    /** page<id>.png, *.pdf, app.apk and video.mp4, made here; null for anything else. */
    private static byte[] file(String name) throws IOException {
        return name.endsWith(".png") ? png() : name.endsWith(".pdf") ? pdf()
                : name.equals("app.apk") ? "PK\u0003\u0004 backend stand-in apk".getBytes(StandardCharsets.ISO_8859_1)
                : name.equals("video.mp4") ? new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0} : null;
    }

    /** A blank A4-shaped page. */
    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(210, 297, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 210, 297);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with a line of text. */
    private static byte[] pdf() {
        String text = "BT /F1 18 Tf 72 770 Td (Wrong-question collection) Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
