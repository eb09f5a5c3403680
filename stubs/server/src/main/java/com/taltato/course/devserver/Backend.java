// Stands in for the app's backend (http://dev-server.example): the state and the logic of every
// endpoint the app calls. DevServer carries the HTTP; this class keeps everything in memory,
// seeded from seed.json beside it, and answers from what the app sent.
package com.taltato.course.devserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

final class Backend {
    static final String HOST = "http://dev-server.example";
    static final int TOKEN_INVALID = 91002, BAD_REQUEST = 10001, REFUSED = 10002, NOT_FOUND = 10004;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd"),
            STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss"),
            SHOW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String WX_APPID = "wxd0000000000dev0", WX_PARTNER = "1900000109", WX_KEY = "dev-server-key";

    /** An answer with ecode != 0; emsg is the message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }
    static Fail bad(String msg) { return new Fail(BAD_REQUEST, msg); }

    // The model; the first group is also the shape of seed.json.
    static final class Region { int id; String name, code; Integer parentId; }
    static final class Room { int rid; String rname; transient Centre centre; }
    static final class Centre { int cid, regionId; String cname, address; List<Room> rooms = new ArrayList<>(); }
    static final class Student { int id, regCenterId; String uname, phone, pwd; }
    static final class Teacher {
        int id, stuCount, teachSince;
        String phone, pwd, name, education = "", style = "", birthDate = "", graduationSchool = "",
                graduationDate = "", personManifesto = "", photoUrl = "";
        Integer fixedCenterId;
        List<Integer> regionIds = new ArrayList<>(), freeHours = new ArrayList<>();
    }
    static final class VipConfig { String type, desc; long price; int months; }
    static final class Song { int id; String title, composer, type, grade, fileName, recommend, state; double price; long createDate, updateDate; }
    static final class Seed { int slotDays; long coursePrice; List<Region> regions; List<Centre> centres; List<Student> students; List<Teacher> teachers; List<VipConfig> vipConfigs; List<Song> songs; }

    /** A room's or a coach's hour: FREE, FRZEE (held by a waiting invitation) or COURSE. */
    static final class Slot { int timeId, owner; boolean room; String cdate, start, end, type = "FREE"; Integer courseId, roomTimeId; }
    static final class RegCode { int regId; String phone, uname, code; boolean used; }
    /** items: {coach slot, room slot} pairs. */
    static final class Invite { int vid, stuId, teacherId, rid; String createTime, state = "WAIT_ACPT"; List<Slot[]> items = new ArrayList<>(); }
    static final class Course { int id, vid, stuId, teacherId, rid; String start, end, state = "WAIT_START", location = ""; }
    static final class Order { String orderId, kind, vipType, payState = "UNPAY", payChn = "", createTime, expTime, prepayId; int vid, stuId; long totalAmt, paidAt; }
    record Session(boolean teacher, int id) { }

    final Seed seed;
    final Map<Integer, Region> regions = new LinkedHashMap<>();
    final Map<Integer, Centre> centres = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Slot> slots = new LinkedHashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final List<RegCode> regCodes = new ArrayList<>();
    final Map<Integer, Invite> invites = new LinkedHashMap<>();
    final Map<Integer, Course> courses = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Served bytes by path: uploaded photos and the songs' CSV files. */
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 1000;

    Backend() {
        try (Reader r = new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
            for (Song s : seed.songs) files.put(csvPath(s), resource("songs/" + s.fileName + ".csv").readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seed.regions.forEach(r -> regions.put(r.id, r));
        for (Centre c : seed.centres) {
            centres.put(c.cid, c);
            for (Room room : c.rooms) { room.centre = c; rooms.put(room.rid, room); }
        }
        LocalDate today = LocalDate.now();
        for (int d = 0; d < seed.slotDays; d++) {
            for (int h = 8; h <= 22; h++) {
                String start = today.plusDays(d).format(DAY) + String.format("%02d0000", h);
                for (Room room : rooms.values()) addSlot(true, room.rid, start);
                for (Teacher t : seed.teachers) if (t.freeHours.contains(h)) addSlot(false, t.id, start);
            }
        }
    }

    static InputStream resource(String name) {
        InputStream in = Backend.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("missing class-path resource " + name + " beside " + Backend.class.getName());
        return in;
    }

    static String csvPath(Song s) { return "/musicfile/csv/" + s.fileName + ".csv"; }

    Slot addSlot(boolean room, int owner, String start) {
        Slot s = new Slot();
        s.timeId = nextId++;
        s.room = room;
        s.owner = owner;
        s.start = start;
        s.end = start.substring(0, 10) + "5959";
        s.cdate = start.substring(0, 8);
        slots.put(s.timeId, s);
        return s;
    }

    // ---- dispatch ----

    synchronized Object call(String method, String path, Map<String, String> q, String token, String body) {
        return switch (method + " " + path) {
            case "GET /test/checkState" -> map("state", "OK", "serverTime", System.currentTimeMillis(), "login", token != null && tokens.containsKey(token));
            case "POST /stu/base/login" -> login(false, obj(body));
            case "POST /teacher/base/login" -> login(true, obj(body));
            case "POST /stu/base/regCheck" -> regCheck(obj(body));
            case "POST /stu/base/reg" -> register(obj(body));
            case "GET /region/list" -> regionList(q.getOrDefault("parentId", ""));
            case "GET /region/centerList" -> { session(token); yield roomsIn(region(q.get("regionId"))); }
            case "GET /course/searchCourceDate" -> { student(token); yield searchCourseDate(region(q.get("regionId"))); }
            case "GET /course/queryCenterFreeTime" -> { student(token); yield freeTimes(true, num(q.get("centerRoomId"), "centerRoomId"), q); }
            case "GET /course/queryTeacherFreeTime" -> { student(token); yield freeTimes(false, num(q.get("teacherId"), "teacherId"), q); }
            case "GET /teacher/base/info" -> { session(token); yield teachInfo(teacherById(num(q.get("teacherId"), "teacherId")), false); }
            case "GET /teacher/base/selfinfo" -> teachInfo(teacher(token), true);
            case "POST /teacher/base/update" -> updateTeacher(teacher(token), obj(body));
            case "POST /invite/stu/doInvite" -> doInvite(student(token), obj(body));
            case "GET /invite/teacher/inviteList" -> inviteList(teacher(token), q);
            case "POST /invite/teacher/dealInvite" -> dealInvite(teacher(token), obj(body));
            case "GET /teacher/time/querySchedule" -> querySchedule(teacher(token), q);
            case "POST /teacher/time/updateSchedule" -> updateSchedule(teacher(token), body);
            case "GET /course/info" -> courseInfo(session(token), num(q.get("courseId"), "courseId"));
            case "POST /course/start" -> startCourse(teacher(token), obj(body));
            case "GET /course/stuCourseList" -> stuCourseList(student(token), q);
            case "POST /course/finish" -> finishCourse(student(token), obj(body));
            case "GET /order/unpayOrder" -> unpaidOrder(student(token));
            case "POST /order/toPay" -> toPay(student(token), obj(body));
            case "GET /player/getStuPlayerTimes" -> map("endTime", playerEndTime(student(token).id));
            case "GET /player/getConfig" -> { student(token); yield seed.vipConfigs.stream().map(v -> map("type", v.type, "desc", v.desc, "price", v.price)).toList(); }
            case "POST /player/buyTimes" -> buyTimes(student(token), obj(body));
            case "GET /musicfile/stu/getMFiles", "GET /musicfile/tea/getMFiles" -> { session(token); yield songs(q); }
            default -> throw new Fail(NOT_FOUND, "no endpoint " + method + " " + path);
        };
    }

    synchronized Object upload(String token, String fileName, byte[] data) {
        session(token);
        if (data.length == 0) throw bad("the file is empty");
        String ext = data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' ? "png"
                : data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "jpg"
                : fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "bin";
        String path = "/files/" + nextId++ + "." + ext;
        files.put(path, data);
        return map("url", HOST + path);
    }

    synchronized byte[] file(String path) { return files.get(path); }

    synchronized String registrationCode(String phone) {
        for (int i = regCodes.size() - 1; i >= 0; i--) if (regCodes.get(i).phone.equals(phone)) return regCodes.get(i).code;
        return null;
    }

    // ---- accounts ----

    Session session(String token) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null) throw new Fail(TOKEN_INVALID, "login expired, please log in again");
        return s;
    }

    Student student(String token) {
        Session s = session(token);
        if (s.teacher()) throw new Fail(TOKEN_INVALID, "please log in as a student");
        return seed.students.stream().filter(x -> x.id == s.id()).findFirst().orElseThrow();
    }

    Teacher teacher(String token) {
        Session s = session(token);
        if (!s.teacher()) throw new Fail(TOKEN_INVALID, "please log in as a coach");
        return teacherById(s.id());
    }

    Teacher teacherById(int id) {
        return seed.teachers.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Fail(NOT_FOUND, "no coach " + id));
    }

    Student studentByPhone(String phone) {
        return seed.students.stream().filter(s -> s.phone.equals(phone)).findFirst().orElse(null);
    }

    Object login(boolean teacher, JsonObject o) {
        String phone = need(str(o, "phone"), "phone"), pwd = need(str(o, "pwd"), "pwd");
        int id;
        String name;
        if (teacher) {
            Teacher t = seed.teachers.stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
            if (t == null || !t.pwd.equalsIgnoreCase(pwd)) throw new Fail(REFUSED, "wrong phone or password");
            id = t.id;
            name = t.name;
        } else {
            Student s = studentByPhone(phone);
            if (s == null || !s.pwd.equalsIgnoreCase(pwd)) throw new Fail(REFUSED, "wrong phone or password");
            id = s.id;
            name = s.uname;
        }
        String token = hex(16);
        tokens.put(token, new Session(teacher, id));
        return map("uname", name, "phone", phone, "token", token, "platformType", teacher ? 2 : 1);
    }

    Object regCheck(JsonObject o) {
        String uname = need(str(o, "uname"), "uname"), phone = need(str(o, "phone"), "phone");
        if (!phone.matches("\\d{5,15}")) throw bad("the phone number must be digits");
        if (studentByPhone(phone) != null) throw new Fail(REFUSED, "this phone number is already registered");
        RegCode rc = new RegCode();
        rc.regId = nextId++;
        rc.phone = phone;
        rc.uname = uname;
        rc.code = String.format("%06d", random.nextInt(1_000_000));
        regCodes.add(rc);
        System.out.println("[dev-server] registration code for " + phone + ": " + rc.code + " (regId " + rc.regId + ")");
        return map("uname", uname, "phone", phone, "regId", String.valueOf(rc.regId));
    }

    Object register(JsonObject o) {
        String phone = need(str(o, "phone"), "phone"), code = need(str(o, "code"), "code"), regId = str(o, "regId");
        String pwd = need(str(o, "pwd"), "pwd"), uname = str(o, "uname");
        if (studentByPhone(phone) != null) throw new Fail(REFUSED, "this phone number is already registered");
        RegCode rc = regCodes.stream().filter(r -> String.valueOf(r.regId).equals(regId) && r.phone.equals(phone)).findFirst()
                .orElseGet(() -> regCodes.stream().filter(r -> r.phone.equals(phone) && !r.used).reduce((a, b) -> b).orElse(null));
        if (rc == null || rc.used) throw new Fail(REFUSED, "request a verification code first");
        if (!rc.code.equals(code)) throw new Fail(REFUSED, "wrong verification code");
        if (!pwd.equals(str(o, "pwd2"))) throw new Fail(REFUSED, "the two passwords differ");
        rc.used = true;
        Student s = new Student();
        s.id = seed.students.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        s.uname = uname.isEmpty() ? rc.uname : uname;
        s.phone = phone;
        s.pwd = pwd;
        String centre = str(o, "regCenterId");
        s.regCenterId = centre.matches("\\d{1,9}") ? Integer.parseInt(centre) : 1;
        seed.students.add(s);
        return map("uname", s.uname, "phone", phone);
    }

    /** The public profile; own=true adds the private fields the coach's own form may show. */
    Map<String, Object> teachInfo(Teacher t, boolean own) {
        Map<String, Object> m = map("teacherId", t.id, "teacherName", t.name, "education", t.education, "style", t.style,
                "teachYears", t.teachSince > 0 ? Math.max(0, Year.now().getValue() - t.teachSince) : 0,
                "stuCount", t.stuCount, "personManifesto", t.personManifesto, "photoUrl", t.photoUrl);
        if (own) m.putAll(map("telNo", t.phone, "birthDate", t.birthDate, "graduationSchool", t.graduationSchool,
                "graduationDate", t.graduationDate, "fixedCenterId", t.fixedCenterId, "regionIds", t.regionIds));
        return m;
    }

    /** Checks every field first, then applies the non-empty ones ("" and [] leave a field as it is). */
    Object updateTeacher(Teacher t, JsonObject o) {
        String tel = str(o, "telNo"), stu = str(o, "stuCount"), fixed = str(o, "fixedCenterId"), since = str(o, "startTeachDate");
        if (!tel.isEmpty() && !tel.matches("\\d{3,15}")) throw bad("telNo must be digits");
        if (!tel.isEmpty() && seed.teachers.stream().anyMatch(x -> x != t && x.phone.equals(tel))) throw new Fail(REFUSED, "telNo is used by another coach");
        if (!stu.isEmpty() && !stu.matches("\\d{1,6}")) throw bad("stuCount must be a whole number");
        if (!fixed.isEmpty() && !centres.containsKey(num(fixed, "fixedCenterId"))) throw new Fail(NOT_FOUND, "no centre " + fixed);
        if (!since.isEmpty() && !since.matches("\\d{4}.*")) throw bad("startTeachDate must start with a year");
        List<Integer> regionIds = new ArrayList<>();
        JsonElement re = o.get("regionIds");
        if (re != null && !re.isJsonNull()) {
            if (!re.isJsonArray()) throw bad("regionIds must be an array");
            for (JsonElement e : re.getAsJsonArray()) {
                int id = num(e.isJsonPrimitive() ? e.getAsString() : "", "regionIds");
                if (!regions.containsKey(id)) throw new Fail(NOT_FOUND, "no region " + id);
                regionIds.add(id);
            }
        }
        if (!tel.isEmpty()) t.phone = tel;
        if (!stu.isEmpty()) t.stuCount = Integer.parseInt(stu);
        if (!fixed.isEmpty()) t.fixedCenterId = Integer.parseInt(fixed);
        if (!since.isEmpty()) t.teachSince = Integer.parseInt(since.substring(0, 4));
        if (!regionIds.isEmpty()) t.regionIds = regionIds;
        String v;
        if (!(v = str(o, "birthDate")).isEmpty()) t.birthDate = v;
        if (!(v = str(o, "education")).isEmpty()) t.education = v;
        if (!(v = str(o, "graduationSchool")).isEmpty()) t.graduationSchool = v;
        if (!(v = str(o, "graduationDate")).isEmpty()) t.graduationDate = v;
        if (!(v = str(o, "photoUrl")).isEmpty()) t.photoUrl = v;
        if (!(v = str(o, "personManifesto")).isEmpty()) t.personManifesto = v;
        return map();
    }

    // ---- regions, centres, rooms ----

    Object regionList(String parentId) {
        Integer parent = parentId.isEmpty() ? null : num(parentId, "parentId");
        return seed.regions.stream().filter(r -> java.util.Objects.equals(r.parentId, parent))
                .map(r -> map("id", r.id, "name", r.name, "code", r.code)).toList();
    }

    int region(String id) {
        int r = num(id, "regionId");
        if (!regions.containsKey(r)) throw new Fail(NOT_FOUND, "no region " + r);
        return r;
    }

    /** Whether region id is ancestor or lies under it. */
    boolean within(int id, int ancestor) {
        for (Region r = regions.get(id); r != null; r = r.parentId == null ? null : regions.get(r.parentId)) if (r.id == ancestor) return true;
        return false;
    }

    List<Map<String, Object>> roomsIn(int regionId) {
        return rooms.values().stream().filter(r -> within(r.centre.regionId, regionId))
                .map(r -> map("cid", r.centre.cid, "rid", r.rid, "cname", r.centre.cname, "rname", r.rname)).toList();
    }

    /** The rooms under the region, and the coaches who serve it, a part of it or a region holding it. */
    Object searchCourseDate(int regionId) {
        List<Map<String, Object>> teachers = seed.teachers.stream()
                .filter(t -> t.regionIds.stream().anyMatch(r -> within(r, regionId) || within(regionId, r))
                        || t.fixedCenterId != null && centres.containsKey(t.fixedCenterId) && within(centres.get(t.fixedCenterId).regionId, regionId))
                .map(t -> map("teacherId", String.valueOf(t.id), "teacherName", t.name, "photo", t.photoUrl)).toList();
        return map("centerRoomInfos", roomsIn(regionId), "teacherInfos", teachers);
    }

    // ---- time slots ----

    static String day(String v, String name) {
        try {
            LocalDate.parse(need(v, name), DAY);
            return v;
        } catch (DateTimeParseException e) {
            throw bad(name + " must be yyyyMMdd");
        }
    }

    Map<String, Object> timeModel(Slot s) {
        Slot roomSlot = s.room ? s : s.roomTimeId == null ? null : slots.get(s.roomTimeId);
        Integer cid = roomSlot != null ? rooms.get(roomSlot.owner).centre.cid : teacherById(s.owner).fixedCenterId;
        int h = Integer.parseInt(s.start.substring(8, 10));
        return map("timeId", String.valueOf(s.timeId), "timeName", String.format("%02d:00-%02d:59", h, h),
                "timeType", s.type, "startTime", s.start, "endTime", s.end, "cdate", s.cdate,
                "courseId", s.courseId == null ? "" : String.valueOf(s.courseId),
                "areaName", cid != null && centres.containsKey(cid) ? centres.get(cid).cname : "",
                "roomTimeId", roomSlot == null ? "" : String.valueOf(roomSlot.timeId),
                "teacherTimeId", s.room ? "" : String.valueOf(s.timeId));
    }

    List<Map<String, Object>> slotsOf(boolean room, int owner, Map<String, String> q, Predicate<Slot> keep) {
        String from = day(q.get("startDate"), "startDate"), to = day(q.get("endDate"), "endDate");
        return slots.values().stream().filter(s -> s.room == room && s.owner == owner && s.cdate.compareTo(from) >= 0
                        && s.cdate.compareTo(to) <= 0 && keep.test(s))
                .sorted(Comparator.comparing((Slot s) -> s.start)).map(this::timeModel).toList();
    }

    Object freeTimes(boolean room, int owner, Map<String, String> q) {
        if (room ? !rooms.containsKey(owner) : seed.teachers.stream().noneMatch(t -> t.id == owner)) throw new Fail(NOT_FOUND, (room ? "no room " : "no coach ") + owner);
        return slotsOf(room, owner, q, s -> "FREE".equals(s.type));
    }

    Object querySchedule(Teacher t, Map<String, String> q) { return slotsOf(false, t.id, q, s -> true); }

    /** FREE makes the hour a free slot (or keeps it), OWNER deletes a free one; held and booked hours stay. */
    Object updateSchedule(Teacher t, String body) {
        JsonElement e = parse(body);
        if (!e.isJsonArray()) throw bad("a JSON array of times is expected");
        List<String[]> changes = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonObject()) throw bad("each time must be an object");
            JsonObject o = x.getAsJsonObject();
            String type = str(o, "timeType"), start = str(o, "startTime"), end = str(o, "endTime");
            if (!type.equals("FREE") && !type.equals("OWNER")) throw bad("timeType must be FREE or OWNER");
            if (!start.matches("\\d{8}(0[89]|1\\d|2[0-2])0000") || !end.equals(start.substring(0, 10) + "5959"))
                throw bad("times must be yyyyMMddHH0000 and yyyyMMddHH5959 for hours 08-22");
            day(start.substring(0, 8), "startTime");
            changes.add(new String[]{type, start});
        }
        for (String[] c : changes) {
            Slot s = slots.values().stream().filter(x -> !x.room && x.owner == t.id && x.start.equals(c[1])).findFirst().orElse(null);
            if (c[0].equals("FREE") && s == null) addSlot(false, t.id, c[1]);
            if (c[0].equals("OWNER") && s != null && "FREE".equals(s.type)) slots.remove(s.timeId);
        }
        return map();
    }

    // ---- invitations, courses ----

    Object doInvite(Student stu, JsonObject o) {
        int rid = num(str(o, "centerRoomId"), "centerRoomId");
        if (!rooms.containsKey(rid)) throw new Fail(NOT_FOUND, "no room " + rid);
        Set<Integer> teacherIds = new HashSet<>();
        JsonElement te = o.get("teacherIds");
        if (te != null && te.isJsonArray()) for (JsonElement e : te.getAsJsonArray()) teacherIds.add(num(e.isJsonPrimitive() ? e.getAsString() : "", "teacherIds"));
        JsonElement de = o.get("courseDates");
        if (de == null || !de.isJsonArray() || de.getAsJsonArray().isEmpty()) throw bad("choose at least one time");
        Map<Integer, Invite> byTeacher = new LinkedHashMap<>();
        Set<Slot> seen = new HashSet<>();
        for (JsonElement e : de.getAsJsonArray()) {
            if (!e.isJsonObject()) throw bad("each course date must be an object");
            JsonObject d = e.getAsJsonObject();
            Slot ts = slots.get(num(str(d, "teacherTimeId"), "teacherTimeId")), rs = slots.get(num(str(d, "roomTimeId"), "roomTimeId"));
            if (ts == null || ts.room) throw new Fail(NOT_FOUND, "no coach time " + str(d, "teacherTimeId"));
            if (rs == null || !rs.room || rs.owner != rid) throw new Fail(NOT_FOUND, "time " + str(d, "roomTimeId") + " is not one of room " + rid);
            if (!ts.start.equals(rs.start)) throw bad("the coach time and the room time differ");
            String start = str(d, "startDate");
            if (!start.isEmpty() && !start.equals(ts.start)) throw bad("startDate does not match the coach time");
            if (!teacherIds.isEmpty() && !teacherIds.contains(ts.owner)) throw bad("time " + ts.timeId + " belongs to a coach not in teacherIds");
            if (!"FREE".equals(ts.type)) throw new Fail(REFUSED, "the coach is no longer free at " + ts.start);
            if (!"FREE".equals(rs.type)) throw new Fail(REFUSED, "the room is no longer free at " + rs.start);
            if (!seen.add(ts)) continue;
            byTeacher.computeIfAbsent(ts.owner, id -> {
                Invite i = new Invite();
                i.stuId = stu.id;
                i.teacherId = id;
                i.rid = rid;
                return i;
            }).items.add(new Slot[]{ts, rs});
        }
        List<String> vids = new ArrayList<>();
        for (Invite inv : byTeacher.values()) {
            inv.vid = nextId++;
            inv.createTime = LocalDateTime.now().format(MINUTE);
            invites.put(inv.vid, inv);
            for (Slot[] it : inv.items) {
                it[0].type = it[1].type = "FRZEE";
                it[0].roomTimeId = it[1].timeId;
            }
            vids.add(String.valueOf(inv.vid));
        }
        return map("vids", vids);
    }

    Student studentById(int id) { return seed.students.stream().filter(s -> s.id == id).findFirst().orElseThrow(); }

    Object inviteList(Teacher t, Map<String, String> q) {
        String state = q.getOrDefault("inviteState", "");
        List<Invite> all = invites.values().stream().filter(i -> i.teacherId == t.id && (state.isEmpty() || state.equals(i.state))).toList();
        return page(all, pageNo(q.get("pageNo")), 10, i -> {
            Student s = studentById(i.stuId);
            Room r = rooms.get(i.rid);
            return map("vid", String.valueOf(i.vid), "stuId", String.valueOf(s.id), "stuName", s.uname, "stuPhone", s.phone,
                    "createTime", i.createTime, "centerRoomId", String.valueOf(r.rid), "centerRoomName", r.centre.cname + " " + r.rname,
                    "address", r.centre.address, "state", i.state,
                    "courseDates", i.items.stream().map(it -> map("startDate", it[0].start, "endDate", it[0].end,
                            "teacherTimeId", it[0].timeId, "roomTimeId", it[1].timeId)).toList());
        });
    }

    Object dealInvite(Teacher t, JsonObject o) {
        int vid = num(str(o, "vid"), "vid");
        String result = need(str(o, "dealResult"), "dealResult");
        Invite inv = invites.get(vid);
        if (inv == null || inv.teacherId != t.id) throw new Fail(NOT_FOUND, "no invitation " + vid);
        if (!"WAIT_ACPT".equals(inv.state)) throw new Fail(REFUSED, "the invitation is " + inv.state + ", no longer waiting");
        if (result.equals("REFZ")) {
            inv.state = "REFZ";
            release(inv);
            return map();
        }
        if (!result.equals("ACPT")) throw bad("dealResult must be ACPT or REFZ");
        inv.state = "ACPTED";
        List<Integer> ids = new ArrayList<>();
        for (Slot[] it : inv.items) {
            Course c = new Course();
            c.id = nextId++;
            c.vid = inv.vid;
            c.stuId = inv.stuId;
            c.teacherId = inv.teacherId;
            c.rid = inv.rid;
            c.start = it[0].start;
            c.end = it[0].end;
            courses.put(c.id, c);
            ids.add(c.id);
            it[0].type = it[1].type = "COURSE";
            it[0].courseId = it[1].courseId = c.id;
        }
        // The student's other waiting invitations for these room hours lapse.
        for (Invite other : invites.values())
            if ("WAIT_ACPT".equals(other.state) && other.items.stream().anyMatch(x -> inv.items.stream().anyMatch(y -> y[1] == x[1]))) {
                other.state = "EXPIRE";
                release(other);
            }
        Order order = newOrder("COURSE", inv.stuId, seed.coursePrice * inv.items.size(), inv.vid, null);
        return map("orderId", order.orderId, "courseIds", ids);
    }

    /** Frees what a refused or lapsed invitation held, except room hours another waiting invitation holds. */
    void release(Invite inv) {
        for (Slot[] it : inv.items) {
            if ("FRZEE".equals(it[0].type)) {
                it[0].type = "FREE";
                it[0].roomTimeId = null;
            }
            if ("FRZEE".equals(it[1].type) && invites.values().stream().noneMatch(o -> "WAIT_ACPT".equals(o.state)
                    && o.items.stream().anyMatch(x -> x[1] == it[1]))) it[1].type = "FREE";
        }
    }

    Map<String, Object> courseModel(Course c) {
        Room r = rooms.get(c.rid);
        Student s = studentById(c.stuId);
        return map("id", c.id, "startTime", c.start, "endTime", c.end, "centerName", r.centre.cname + " " + r.rname,
                "teacherName", teacherById(c.teacherId).name, "state", c.state, "stuName", s.uname, "stuPhone", s.phone);
    }

    Object courseInfo(Session s, int id) {
        Course c = courses.get(id);
        if (c == null || (s.teacher() ? c.teacherId : c.stuId) != s.id()) throw new Fail(NOT_FOUND, "no course " + id);
        return courseModel(c);
    }

    /** The coach's earliest waiting course with the student of that phone becomes ING. */
    Object startCourse(Teacher t, JsonObject o) {
        String phone = need(str(o, "stuPhone"), "stuPhone");
        Student s = studentByPhone(phone);
        if (s == null) throw new Fail(NOT_FOUND, "no student with phone " + phone);
        Course c = courses.values().stream().filter(x -> x.teacherId == t.id && x.stuId == s.id && "WAIT_START".equals(x.state))
                .min(Comparator.comparing((Course x) -> x.start)).orElseThrow(() -> new Fail(NOT_FOUND, "no waiting course with this student"));
        c.state = "ING";
        c.location = str(o, "xyLocation");
        return map("courseId", c.id);
    }

    Object stuCourseList(Student s, Map<String, String> q) {
        String state = q.getOrDefault("state", "");
        List<Course> all = courses.values().stream().filter(c -> c.stuId == s.id && switch (state) {
            case "FINISH" -> "FINISH".equals(c.state);
            case "UNFINISH" -> !"FINISH".equals(c.state);
            default -> state.isEmpty() || state.equals(c.state);
        }).sorted(Comparator.comparing((Course c) -> c.start)).toList();
        return page(all, pageNo(q.get("pageNo")), 10, this::courseModel);
    }

    Object finishCourse(Student s, JsonObject o) {
        int id = num(str(o, "courseId"), "courseId");
        Course c = courses.get(id);
        if (c == null || c.stuId != s.id) throw new Fail(NOT_FOUND, "no course " + id);
        if ("FINISH".equals(c.state)) throw new Fail(REFUSED, "the course is already finished");
        c.state = "FINISH";
        return map();
    }

    // ---- orders, VIP ----

    Order newOrder(String kind, int stuId, long amount, int vid, String vipType) {
        LocalDateTime now = LocalDateTime.now();
        Order o = new Order();
        o.orderId = (kind.equals("VIP") ? "V" : "C") + now.format(STAMP) + nextId++;
        o.kind = kind;
        o.stuId = stuId;
        o.totalAmt = amount;
        o.vid = vid;
        o.vipType = vipType;
        o.createTime = now.format(SHOW);
        o.expTime = now.plusDays(1).format(SHOW);
        orders.put(o.orderId, o);
        return o;
    }

    Object unpaidOrder(Student s) {
        Order last = null;
        for (Order o : orders.values()) if (o.stuId == s.id && "COURSE".equals(o.kind) && "UNPAY".equals(o.payState)) last = o;
        return last == null ? null : map("orderId", last.orderId, "vid", last.vid, "totalAmt", last.totalAmt, "payState", last.payState,
                "payChn", last.payChn, "createTime", last.createTime, "expTime", last.expTime);
    }

    /** Answers WeChat's prepay parameters; the order stays unpaid (nothing here pays it). */
    Object toPay(Student s, JsonObject o) {
        Order order = orders.get(need(str(o, "orderId"), "orderId"));
        if (order == null || order.stuId != s.id) throw new Fail(NOT_FOUND, "no order " + str(o, "orderId"));
        if (!"UNPAY".equals(order.payState)) throw new Fail(REFUSED, "the order is already paid");
        String amount = str(o, "totalAmt"), channel = str(o, "payChn");
        if (!amount.isEmpty() && !amount.equals(String.valueOf(order.totalAmt))) throw bad("totalAmt does not match the order");
        if (!channel.isEmpty() && !channel.equals("WECHAT")) throw new Fail(REFUSED, "pay channel " + channel + " is not supported");
        order.payChn = "WECHAT";
        // Unlike WeChat Pay, where the prepay id comes back from an order request sent to WeChat's
        // servers, this one is made up from the time and random hex, so a real WeChat client given
        // these parameters finds no such prepayment.
        order.prepayId = "wx" + LocalDateTime.now().format(STAMP) + hex(8);
        Map<String, Object> wx = new TreeMap<>(Map.of("appid", WX_APPID, "partnerid", WX_PARTNER, "prepayid", order.prepayId,
                "package", "Sign=WXPay", "noncestr", hex(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        StringBuilder toSign = new StringBuilder();
        wx.forEach((k, v) -> toSign.append(k).append('=').append(v).append('&'));
        // The parameters are signed in WeChat Pay's MD5 form: keys in sorted order as k=v&, then
        // key= and the key, hashed and upper-cased. WeChat does not hold this key, so it would not
        // accept the signature.
        wx.put("sign", md5(toSign + "key=" + WX_KEY).toUpperCase());
        return map("wxParam", GSON.toJson(wx));
    }

    Object buyTimes(Student s, JsonObject o) {
        String type = need(str(o, "type"), "type"), price = str(o, "price");
        VipConfig v = seed.vipConfigs.stream().filter(c -> c.type.equals(type)).findFirst().orElseThrow(() -> new Fail(NOT_FOUND, "no VIP type " + type));
        if (!price.isEmpty() && !price.equals(String.valueOf(v.price))) throw bad("price does not match the VIP config");
        Order order = newOrder("VIP", s.id, v.price, 0, type);
        return map("orderId", order.orderId, "totalAmt", order.totalAmt);
    }

    /** Paid VIP orders, in the order they were paid, each add their months from max(payment, end so far). */
    long playerEndTime(int stuId) {
        long end = 0;
        List<Order> paid = orders.values().stream().filter(o -> o.stuId == stuId && "VIP".equals(o.kind) && "PAID".equals(o.payState))
                .sorted(Comparator.comparingLong((Order o) -> o.paidAt)).toList();
        for (Order o : paid) {
            int months = seed.vipConfigs.stream().filter(c -> c.type.equals(o.vipType)).mapToInt(c -> c.months).findFirst().orElse(0);
            end = Instant.ofEpochMilli(Math.max(end, o.paidAt)).atZone(ZoneId.systemDefault()).plusMonths(months).toInstant().toEpochMilli();
        }
        return end;
    }

    // ---- songs ----

    Object songs(Map<String, String> q) {
        String name = q.getOrDefault("songName", "").trim().toLowerCase();
        String sizeText = q.getOrDefault("pageSize", "");
        int size = sizeText.isEmpty() ? 50 : Math.max(1, num(sizeText, "pageSize"));
        List<Song> all = seed.songs.stream().filter(s -> s.title.toLowerCase().contains(name)).toList();
        int from = (pageNo(q.get("pageNo")) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())).stream()
                .map(s -> map("id", s.id, "title", s.title, "composer", s.composer, "type", s.type, "grade", s.grade,
                        "fileName", s.fileName, "fileUrl", HOST + csvPath(s), "price", s.price, "recommend", s.recommend,
                        "state", s.state, "createDate", s.createDate, "updateDate", s.updateDate)).toList();
    }

    // ---- helpers ----

    /** Pages count from 1; 0 or none is the first page too. */
    static int pageNo(String v) { return v == null || v.isEmpty() ? 1 : Math.max(1, num(v, "pageNo")); }

    static <T> Map<String, Object> page(List<T> all, int page, int size, Function<T, Object> item) {
        int from = Math.min((page - 1) * size, all.size());
        return map("total", all.size(), "pageNum", page, "pageSize", size,
                "list", all.subList(from, Math.min(from + size, all.size())).stream().map(item).toList());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Bodies are parsed leniently: the app builds some of them by hand. */
    static JsonElement parse(String body) {
        try {
            return JsonParser.parseString(body == null ? "" : body);
        } catch (JsonParseException | IllegalStateException e) {
            throw bad("the request body is not valid JSON");
        }
    }

    static JsonObject obj(String body) {
        JsonElement e = parse(body);
        if (!e.isJsonObject()) throw bad("a JSON object is expected");
        return e.getAsJsonObject();
    }

    /** A field as text ("" when missing or null); numbers come as their digits. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) throw bad(key + " must be a single value");
        return e.getAsString().trim();
    }

    static String need(String v, String name) {
        if (v == null || v.isEmpty() || v.equals("null")) throw bad(name + " is required");
        return v;
    }

    static int num(String v, String name) {
        try {
            return Integer.parseInt(need(v, name).trim());
        } catch (NumberFormatException e) {
            throw bad(name + " must be a number");
        }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
