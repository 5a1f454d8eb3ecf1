// Stands in for the cabinet app's backend. The real backend commands the cabinets, so it is not
// rebuilt; this plain stand-in serves the start example and the tests. It runs on okhttp's
// mockwebserver on 127.0.0.1 (a free port), answers every endpoint the app calls in the shapes the
// app reads, keeps its state in memory (seeded from seed.json beside it) and serves the websocket
// at /websocket/<uid>a. It plays the cabinet device only through push(...).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

public class CabinetServer {

    /** Box states as the app reads them (mineCabinetBean.RowsBean.type, StatusBean.rows); 3 is offline. */
    static final int OPEN = 1, CLOSED = 2;
    /** Operation record types; the app labels type 4 as a close and every other type as an open. */
    static final int RECORD_OPEN = 3, RECORD_CLOSE = 4;
    static final String OK = "100000", BAD_REQUEST = "1002";

    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static CabinetServer instance;

    private final MockWebServer web = new MockWebServer();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();
    private final ScheduledExecutorService device = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cabinet-device");
        t.setDaemon(true);
        return t;
    });

    // In-memory state, rebuilt from the seed by reset(). Ids of all kinds come from one counter.
    private JsonObject seed;
    private int nextId;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Box> boxes = new LinkedHashMap<>();
    private final Map<Integer, Share> shares = new LinkedHashMap<>();
    private final Map<Integer, Address> senders = new LinkedHashMap<>();
    private final Map<Integer, Address> receivers = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> failing = new HashSet<>();

    static class User { int id; String phone, password, token; long regTime; }

    static class Box {
        int id, type, energy, ownerFinger, nextFinger = 1;
        User owner;
        String name, dev, province = "", city = "", county = "", community = "", address = "";
    }

    static class Share { int id, finger; Box box; User user; }

    /** A sender (idCard) or a receiver (address, detailAddress) of one user. */
    static class Address { int id, status; User owner; String userName, tel, idCard, address, detailAddress; }

    static class Record { int id, type; Box box; String operateName; long time; }

    static class Order {
        int id, status, checkCode;
        User user;
        boolean delivery, paid;
        String orderId, boxName = "", courierName = "", senderName = "", senderTel = "", senderAddress = "",
                receiverName = "", receiverTel = "", receiverAddress = "";
        double price;
        long createTime, payTime;
    }

    /** An error answer: the app toasts the message (100016 makes it log in again). */
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    // ---------------------------------------------------------------- API for the start example and tests

    /** Starts the server once per JVM (per class loader) and returns the running instance on later calls. */
    public static synchronized CabinetServer start() {
        if (instance == null) {
            MOCK_LOG.setLevel(Level.WARNING);
            CabinetServer s = new CabinetServer();
            s.reset();
            s.web.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return s.dispatch(request);
                }
            });
            try {
                s.web.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            instance = s;
        }
        return instance;
    }

    /** "127.0.0.1:port", the value for the system property cabinet.server. */
    public String hostPort() {
        return "127.0.0.1:" + web.getPort();
    }

    /** Clears the in-memory state back to the seed (open websockets stay connected). */
    public synchronized void reset() {
        seed = JsonParser.parseReader(new InputStreamReader(
                CabinetServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        nextId = 1;
        for (Map<?, ?> m : Arrays.asList(users, boxes, shares, senders, receivers, orders, smsCodes)) {
            m.clear();
        }
        records.clear();
        failing.clear();
        for (JsonObject o : objects("users")) {
            addUser(text(o, "phone"), text(o, "password"));
        }
        for (JsonObject o : objects("boxes")) {
            Box x = addBox(user(text(o, "owner")), text(o, "name"), area(text(o, "countyId")),
                    text(o, "community"), text(o, "address"));
            x.type = num(o, "type");
            x.energy = num(o, "energy");
            if (o.has("sharedWith")) {
                o.getAsJsonArray("sharedWith").forEach(phone -> addShare(x, user(phone.getAsString())));
            }
        }
        objects("senders").forEach(o -> saveAddress(senders, user(text(o, "owner")), -1, o));
        objects("receivers").forEach(o -> saveAddress(receivers, user(text(o, "owner")), -1, o));
    }

    /** The device hook: sends {"head":"<head>","body":body} to every open websocket of that user id. */
    public void push(String uid, int head, Object body) {
        JsonObject message = new JsonObject();
        message.addProperty("head", String.valueOf(head));
        message.add("body", gson.toJsonTree(body == null ? "" : body));
        synchronized (sockets) {
            for (WebSocket ws : sockets.getOrDefault(uid, new ArrayList<>())) {
                ws.send(gson.toJson(message));
            }
        }
    }

    /** Test only: marks an order (by orderId or its check code) paid, so the pay checks answer paid. */
    public synchronized void markPaid(String orderCode) {
        Order o = first(orders.values(), t -> t.orderId.equals(orderCode) || String.valueOf(t.checkCode).equals(orderCode));
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderCode);
        }
        o.status = 1;
        o.paid = true;
        o.payTime = System.currentTimeMillis();
    }

    /** Test only: the box of this name goes offline (type 3), as its device would; the stand-in never does it itself. */
    public synchronized void markOffline(String boxName) {
        first(boxes.values(), x -> x.name.equals(boxName)).type = 3;
    }

    /** Test only: the next call of this path (such as "/api/login") fails with HTTP 500, as a broken server would. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    /** Test only: the number of open websockets of a user id (the app connects some time after its login). */
    public int connected(String uid) {
        synchronized (sockets) {
            return sockets.getOrDefault(uid, new ArrayList<>()).size();
        }
    }

    /** Test only: closes every open websocket, as when the app runs of earlier tests end. */
    public void disconnect() {
        synchronized (sockets) {
            sockets.values().forEach(list -> list.forEach(ws -> ws.close(1000, null)));
            sockets.clear();
        }
    }

    /** The last SMS code issued to this phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The user id (the app's Userid, as push takes it) of a registered phone, or null. */
    public synchronized String uidOf(String phone) {
        User u = user(phone);
        return u == null ? null : String.valueOf(u.id);
    }

    // ---------------------------------------------------------------- HTTP

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith("/websocket/")) {
            return socket(path.substring("/websocket/".length()));
        }
        if (path.startsWith("/static/")) {
            return file(path.substring("/static/".length()));
        }
        synchronized (this) {
            if (failing.remove(path)) {
                return new MockResponse().setResponseCode(500);
            }
        }
        String answer;
        try {
            String json = "GET".equals(request.getMethod()) ? url.queryParameter("json")
                    : formField(request.getBody().readUtf8(), "json");
            JsonElement root = json == null ? null : JsonParser.parseString(json);
            answer = answer(path, root != null && root.isJsonObject() ? root.getAsJsonObject() : new JsonObject());
        } catch (Fail f) {
            answer = head(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = head("100003", "服务器错误");
        }
        if (answer == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer);
    }

    /** Answers one API call; every call but the account and content ones needs the token of a login. */
    private synchronized String answer(String path, JsonObject root) {
        JsonObject b = root.has("body") && root.get("body").isJsonObject() ? root.getAsJsonObject("body") : new JsonObject();
        String token = text(root, "token");
        switch (path) {
            // account
            case "/api/getsmscode": return sendSmsCode(b);
            case "/api/reguser": return register(b);
            case "/api/login": return login(b);
            case "/api/updatepass": return updatePassword(b);
            case "/api/logout": return logout(token);
            // content
            case "/api/banner": return banners();
            case "/api/process": return ok(seed.get("process"));
            case "/api/updateVersion": return version(b);
            case "/api/aboutus": return ok(map("id", 1, "type", 1, "content", url("aboutus.html")));
            case "/manager/selectEditorContent2": return agreements(b);
            case "/api/findcommunity": return communities(b);
            case "/api/kuaidilist": return ok(map("rows", couriers()));
            // cabinets
            case "/api/mybox": return myBoxes(me(token));
            case "/api/boxStatus": return ok(map("rows", box(me(token), num(b, "id"), false).type));
            case "/api/openbox": return openClose(me(token), b, true);
            case "/api/closebox": return openClose(me(token), b, false);
            case "/api/operateDetail": return operations(me(token), b);
            case "/api/sharebox": return share(me(token), b);
            case "/api/shareDetail": return shareDetail(me(token), b);
            case "/api/retrieveBox": return retrieve(me(token), b);
            case "/api/deleteBox": return deleteBox(me(token), b);
            case "/api/addfingerprint": return fingerprint(me(token), b, true);
            case "/api/deletefingerprint": return fingerprint(me(token), b, false);
            case "/api/saveBoxAddress": return saveBox(me(token), b, true);
            case "/api/saveBoxAddressNoCommunity": return saveBox(me(token), b, false);
            case "/api/findboxid": return findBoxId(me(token));
            // addresses
            case "/api/expressAddress": return listAddresses(senders, me(token), b);
            case "/api/addExpressAddress": return addAddress(senders, me(token), b);
            case "/api/delExpressAddress": return deleteAddress(senders, me(token), b);
            case "/api/receiveAddress": return listAddresses(receivers, me(token), b);
            case "/api/addReceiveAddress": return addAddress(receivers, me(token), b);
            case "/api/delReceiveAddress": return deleteAddress(receivers, me(token), b);
            // delivery and payment
            case "/api/defaultMessage": return defaults(me(token));
            case "/api/getKuaidi": box(me(token), num(b, "id"), false); return ok(map("rows", couriers()));
            case "/api/createOrder1": return createOrderWithoutPay(me(token), b);
            case "/api/createOrder": return alipay(deliveryOrder(me(token), b));
            case "/pay/orderPay": return wechat(deliveryOrder(me(token), b));
            case "/api/createOrderV1": return alipay(newOrder(me(token), false, price(b)));
            case "/pay/orderPayV1": return wechat(newOrder(me(token), false, price(b)));
            case "/api/appCheckPay":
            case "/api/appCheckPayV1": return checkPay(me(token), b);
            case "/api/orderList": return orderList(me(token));
            case "/api/orderDetail": return orderDetail(me(token), b);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private String sendSmsCode(JsonObject b) {
        String phone = text(b, "tel");
        need(phone != null && phone.matches("1\\d{10}"), "1011", "请输入正确的手机号");
        need(num(b, "type") != 2 || user(phone) != null, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[cabinet server] SMS code for " + phone + ": " + code);
        return okHead("验证码已发送");
    }

    /** Accepts only the last code issued to the phone, once. */
    private void useSmsCode(String phone, String code) {
        need(!blank(code) && code.equals(smsCodes.get(phone)), "1008", "验证码不正确");
        smsCodes.remove(phone);
    }

    private void checkPassword(String password) {
        need(password != null && password.length() >= 6 && password.length() <= 16, "1009", "请输入6-16位密码");
    }

    private String register(JsonObject b) {
        String phone = text(b, "userName"), password = text(b, "pass");
        need(phone != null && phone.matches("1\\d{10}"), "1011", "请输入正确的手机号");
        need(user(phone) == null, "1007", "该手机号已注册");
        checkPassword(password);
        useSmsCode(phone, text(b, "smsCode"));
        addUser(phone, password);
        return okHead("注册成功");
    }

    /** type "1" logs in by password, type "2" by SMS code; each login issues a new token. */
    private String login(JsonObject b) {
        User u = user(text(b, "userName"));
        if ("2".equals(text(b, "type"))) {
            need(u != null, "该手机号未注册");
            useSmsCode(u.phone, text(b, "smsCode"));
        } else {
            need(u != null && u.password.equals(text(b, "pass")), "1005", "用户名或密码错误");
        }
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        return ok(map("user", map("userName", u.phone, "status", 1, "id", u.id, "token", u.token,
                "userType", 1, "regtime", u.regTime)));
    }

    private String updatePassword(JsonObject b) {
        User u = user(text(b, "userName"));
        need(u != null, "该手机号未注册");
        checkPassword(text(b, "pass"));
        useSmsCode(u.phone, text(b, "smsCode"));
        u.password = text(b, "pass");
        return okHead("密码修改成功");
    }

    private String logout(String token) {
        users.values().stream().filter(u -> token != null && token.equals(u.token)).forEach(u -> u.token = null);
        return okHead("已退出登录");
    }

    /** The user holding this token; a missing or replaced token (a newer login) makes the app log in again. */
    private User me(String token) {
        User u = first(users.values(), t -> token != null && token.equals(t.token));
        need(u != null, "100016", "认证失败，请重新登录");
        return u;
    }

    // ---------------------------------------------------------------- content

    private String banners() {
        return ok(map("rows", rows(objects("banners"), o -> true, o -> map("id", num(o, "id"), "style", num(o, "style"),
                "bannerurl", url(text(o, "page")), "bannerimgurl", url("image.png")))));
    }

    /** type "1" (with the seed's version and APK URL) when the seed's versionCode is newer than the app's. */
    private String version(JsonObject b) {
        JsonObject v = seed.getAsJsonObject("version");
        boolean newer = num(v, "versionCode") > num(b, "versionCode");
        return ok(map("type", newer ? "1" : "0", "rows", map("id", num(v, "id"), "versionCode", num(v, "versionCode"),
                "versionName", text(v, "versionName"), "updateDescription", text(v, "updateDescription"),
                "forceUpdate", num(v, "forceUpdate"), "apkUrl", url(text(v, "apk")), "isUpdate", newer ? 1 : 0)));
    }

    /** Agreement HTML for each requested type ("types": [1]); all types when none is named. */
    private String agreements(JsonObject b) {
        JsonObject all = seed.getAsJsonObject("agreements");
        List<String> types = new ArrayList<>();
        if (b.has("types") && b.get("types").isJsonArray()) {
            b.getAsJsonArray("types").forEach(e -> types.add(e.getAsString()));
        } else {
            types.addAll(all.keySet());
        }
        return ok(map("rows", rows(types, all::has, t -> map("id", Integer.parseInt(t), "type", Integer.parseInt(t),
                "content", all.get(t).getAsString(), "description", ""))));
    }

    private String communities(JsonObject b) {
        JsonObject area = area(text(b, "countyId"));
        return ok(map("rows", area == null ? new ArrayList<>() : area.getAsJsonArray("communities")));
    }

    private List<Object> couriers() {
        return rows(objects("couriers"), o -> true, o -> map("id", num(o, "id"), "name", text(o, "name"),
                "price", num(o, "price"), "description", text(o, "description"), "pic", url("image.png")));
    }

    private JsonObject area(String countyId) {
        return first(objects("areas"), o -> text(o, "countyId").equals(countyId));
    }

    // ---------------------------------------------------------------- cabinets

    private String myBoxes(User u) {
        return ok(map("mybox", rows(boxes.values(), x -> x.owner == u, x -> boxRow(x, x.id, u, x.ownerFinger, 1)),
                "sharebox", rows(shares.values(), s -> s.user == u, s -> boxRow(s.box, s.id, u, s.finger, 2))));
    }

    /** A home list row: id is the box id for my boxes (flag 1) and the share id for shared ones; uid is the row's user. */
    private Map<String, Object> boxRow(Box x, int id, User u, int finger, int flag) {
        return map("bid", x.id, "id", id, "dev", x.dev, "energy", x.energy, "flag", flag, "type", x.type,
                "name", x.name, "fingerprint", finger, "uid", u.id);
    }

    /** Opens or closes a box (by dev), records it and tells everyone who sees the box (heads 2 and 9). */
    private String openClose(User u, JsonObject b, boolean open) {
        Box x = boxByDev(u, text(b, "dev"), false);
        need(x.type == OPEN || x.type == CLOSED, "箱子不在线");
        need(x.type != (open ? OPEN : CLOSED), open ? "箱子已打开" : "箱子已关闭");
        x.type = open ? OPEN : CLOSED;
        Record r = new Record();
        r.id = nextId++;
        r.box = x;
        r.type = open ? RECORD_OPEN : RECORD_CLOSE;
        r.operateName = u.phone;
        r.time = System.currentTimeMillis();
        records.add(0, r);
        pushBox(x, 2);
        pushBox(x, 9);
        return okHead(open ? "开箱成功" : "关箱成功");
    }

    /** The box's open/close records, newest first, each with a photo the stand-in serves. */
    private String operations(User u, JsonObject b) {
        Box x = box(u, num(b, "bid"), false);
        return ok(map("rows", rows(records, r -> r.box == x, r -> map("bid", x.id, "id", r.id,
                "operateName", r.operateName, "operateTime", r.time, "type", r.type,
                "imgList", Collections.singletonList(map("id", r.id, "imgsrc", url("image.png"), "oid", r.id))))));
    }

    /** Shares my box with a registered user name (phone); heads 1 (and 2 for the new user) refresh the lists. */
    private String share(User u, JsonObject b) {
        Box x = box(u, num(b, "bid"), true);
        User target = user(text(b, "username"));
        need(target != null, "用户不存在");
        need(target != u, "不能分享给自己");
        need(shareOf(x, target) == null, "已分享给该用户");
        addShare(x, target);
        push(target, 1);
        push(target, 2);
        push(u, 1);
        return okHead("分享成功");
    }

    /** My box (its fingerprint is mine) and the users it is shared with. */
    private String shareDetail(User u, JsonObject b) {
        Box x = box(u, num(b, "bid"), true);
        Map<String, Object> answer = map("id", x.id, "uid", u.id, "name", x.name, "fingerprint", x.ownerFinger);
        answer.put("box", map("id", x.id, "uid", u.id, "name", x.name, "fingerprint", x.ownerFinger));
        answer.put("rows", rows(shares.values(), s -> s.box == x,
                s -> map("id", s.id, "uid", s.user.id, "name", s.user.phone, "fingerprint", s.finger)));
        return ok(answer);
    }

    /** Removes a share (by share id, else by dev + uid), by its owner or its user: head 8 to the caller, 1 and 2 to the other. */
    private String retrieve(User u, JsonObject b) {
        Share s = shares.get(num(b, "id"));
        if (s == null) {
            s = first(shares.values(), t -> t.box.dev.equals(text(b, "dev")) && t.user.id == num(b, "uid"));
        }
        need(s != null, "分享不存在");
        need(s.user == u || s.box.owner == u, "无权操作该箱子");
        shares.remove(s.id);
        User other = s.user == u ? s.box.owner : s.user;
        push(u, 8);
        push(other, 1);
        push(other, 2);
        return okHead("已删除分享");
    }

    /** Deletes my box with its shares and records: head 6 to me, 1 and 2 to the users it was shared with. */
    private String deleteBox(User u, JsonObject b) {
        Box x = box(u, num(b, "id"), true);
        boxes.remove(x.id);
        for (Share s : new ArrayList<>(shares.values())) {
            if (s.box == x) {
                shares.remove(s.id);
                push(s.user, 1);
                push(s.user, 2);
            }
        }
        records.removeIf(r -> r.box == x);
        push(u, 6);
        return okHead("删除成功");
    }

    /**
     * Enrols (the device then reports the 2nd and 3rd reading and done: heads 12, 13, 3) or deletes (head 7) the
     * fingerprint of the box owner or of a share user (uid).
     */
    private String fingerprint(User u, JsonObject b, boolean add) {
        Box x = boxByDev(u, text(b, "dev"), true);
        Share s = num(b, "uid") == u.id ? null : shareOf(x, users.get(num(b, "uid")));
        need(num(b, "uid") == u.id || s != null, "用户不存在");
        need(!add || (s == null ? x.ownerFinger : s.finger) == 0, "已录入指纹");
        int finger = add ? x.nextFinger++ : 0;
        if (s == null) {
            x.ownerFinger = finger;
        } else {
            s.finger = finger;
        }
        if (!add) {
            push(u, 7);
            return okHead("指纹已删除");
        }
        String owner = String.valueOf(u.id);
        int[] heads = {12, 13, 3};
        for (int i = 0; i < heads.length; i++) {
            int head = heads[i];
            device.schedule(() -> push(owner, head, ""), 300L * (i + 1), TimeUnit.MILLISECONDS);
        }
        return okHead("请在箱子上录入指纹");
    }

    /** Saves a new box's address (community row id in pdauid, or a countyId) as a new closed box of mine; answers its boxid. */
    private String saveBox(User u, JsonObject b, boolean withCommunity) {
        need(!blank(text(b, "name")), "名字不能空");
        need(!blank(text(b, "address")), "地址不能空");
        JsonObject area = withCommunity ? null : area(text(b, "countyId"));
        String community = "";
        if (withCommunity) {
            for (JsonObject a : objects("areas")) {
                for (JsonElement c : a.getAsJsonArray("communities")) {
                    if (num(c.getAsJsonObject(), "id") == num(b, "pdauid")) {
                        area = a;
                        community = text(c.getAsJsonObject(), "communityName");
                    }
                }
            }
            need(area != null || !blank(text(b, "communityName")), "请选择小区");
            community = area != null ? community : text(b, "communityName");
        }
        return ok(map("boxid", addBox(u, text(b, "name"), area, community, text(b, "address")).id));
    }

    /** The id of my newest box; a user without one gets a new, unnamed box. */
    private String findBoxId(User u) {
        Box last = null;
        for (Box x : boxes.values()) {
            last = x.owner == u ? x : last;
        }
        return ok(map("boxid", (last != null ? last : addBox(u, "新箱子", null, "", "")).id));
    }

    /** A box by box id (or by the id of a share of it) that the user owns, or may use when ownerOnly is false. */
    private Box box(User u, int id, boolean ownerOnly) {
        Box x = boxes.containsKey(id) ? boxes.get(id) : shares.containsKey(id) ? shares.get(id).box : null;
        return allowed(u, x, ownerOnly);
    }

    private Box boxByDev(User u, String dev, boolean ownerOnly) {
        return allowed(u, first(boxes.values(), x -> x.dev.equals(dev)), ownerOnly);
    }

    private Box allowed(User u, Box x, boolean ownerOnly) {
        need(x != null, "箱子不存在");
        need(x.owner == u || (!ownerOnly && shareOf(x, u) != null), ownerOnly ? "只有箱主可以操作" : "无权操作该箱子");
        return x;
    }

    private Share shareOf(Box x, User u) {
        return first(shares.values(), s -> s.box == x && s.user == u);
    }

    // ---------------------------------------------------------------- sender and receiver addresses

    /** The user's addresses containing the query text (all of them for an empty query). */
    private String listAddresses(Map<Integer, Address> book, User u, JsonObject b) {
        String query = blank(text(b, "query")) ? "" : text(b, "query").trim();
        return ok(map("rows", rows(book.values(), a -> a.owner == u
                        && (a.userName + a.tel + a.idCard + a.address + a.detailAddress).contains(query),
                this::addressRow)));
    }

    /** A sender row (JiJianBean) or a receiver row (ShouJianBean); each bean reads its own fields. */
    private Map<String, Object> addressRow(Address a) {
        return map("id", a.id, "uid", a.owner.id, "userName", a.userName, "tel", a.tel, "idCard", a.idCard,
                "address", a.address, "detailAddress", a.detailAddress, "status", a.status);
    }

    /** Adds (id -1) or edits an address; callers read only the head. */
    private String addAddress(Map<Integer, Address> book, User u, JsonObject b) {
        need(!blank(text(b, "userName")) && !blank(text(b, "tel")), "请填写完整信息");
        int id = num(b, "id");
        need(id <= 0 || (book.containsKey(id) && book.get(id).owner == u), "地址不存在");
        saveAddress(book, u, id, b);
        return okHead(id > 0 ? "修改成功" : "添加成功");
    }

    /** Status 1 makes the address the user's default one. */
    private void saveAddress(Map<Integer, Address> book, User u, int id, JsonObject o) {
        Address a = id > 0 ? book.get(id) : new Address();
        if (id <= 0) {
            a.id = nextId++;
            a.owner = u;
            book.put(a.id, a);
        }
        a.userName = text(o, "userName");
        a.tel = text(o, "tel");
        a.idCard = orEmpty(text(o, "idCard"));
        a.address = orEmpty(text(o, "address"));
        a.detailAddress = orEmpty(text(o, "detailAddress"));
        a.status = num(o, "status") == 1 ? 1 : 0;
        for (Address other : book.values()) {
            if (a.status == 1 && other.owner == u && other != a) {
                other.status = 0;
            }
        }
    }

    private String deleteAddress(Map<Integer, Address> book, User u, JsonObject b) {
        Address a = book.get(num(b, "id"));
        need(a != null && a.owner == u, "地址不存在");
        book.remove(a.id);
        return okHead("删除成功");
    }

    /** The user's default address (status 1), else the first one, or null. */
    private Address defaultAddress(Map<Integer, Address> book, User u) {
        Address a = first(book.values(), t -> t.owner == u && t.status == 1);
        return a != null ? a : first(book.values(), t -> t.owner == u);
    }

    // ---------------------------------------------------------------- delivery and payment

    /** The boxes I may send from (mine and shared), my default sender and receiver. */
    private String defaults(User u) {
        Map<String, Object> answer = map("box", rows(boxes.values(), x -> x.owner == u || shareOf(x, u) != null,
                x -> map("id", x.id, "name", x.name, "provinceName", x.province, "cityName", x.city,
                        "countyName", x.county, "communityName", x.community, "address", x.address)));
        Address sender = defaultAddress(senders, u), receiver = defaultAddress(receivers, u);
        if (sender != null) {
            answer.put("express", addressRow(sender));
        }
        if (receiver != null) {
            answer.put("receive", addressRow(receiver));
        }
        return ok(answer);
    }

    /** A new unpaid order; delivery orders (parcels) are listed, pay-tab payments are not. */
    private Order newOrder(User u, boolean delivery, double price) {
        Order o = new Order();
        o.id = nextId++;
        o.user = u;
        o.delivery = delivery;
        o.price = price;
        o.createTime = System.currentTimeMillis();
        o.orderId = "CB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + o.id;
        o.checkCode = 1000 + random.nextInt(9000);
        orders.put(o.orderId, o);
        return o;
    }

    /** A parcel order from the box, sender, receiver and courier ids; an empty price takes the courier's price. */
    private Order deliveryOrder(User u, JsonObject b) {
        Box x = box(u, num(b, "bid"), false);
        Address sender = senders.get(num(b, "experssId")), receiver = receivers.get(num(b, "receiveId"));
        need(sender != null && sender.owner == u, "请选择寄件人");
        need(receiver != null && receiver.owner == u, "请选择收件人");
        JsonObject courier = first(objects("couriers"), c -> num(c, "id") == num(b, "kuaidiId"));
        need(courier != null, "请选择快递公司");
        Order o = newOrder(u, true, blank(text(b, "price")) ? num(courier, "price") : price(b));
        o.boxName = x.name;
        o.courierName = text(courier, "name");
        o.senderName = sender.userName;
        o.senderTel = sender.tel;
        o.senderAddress = x.province + x.city + x.county + x.community + x.address;
        o.receiverName = receiver.userName;
        o.receiverTel = receiver.tel;
        o.receiverAddress = receiver.address + receiver.detailAddress;
        return o;
    }

    private double price(JsonObject b) {
        String text = orEmpty(text(b, "price")).trim();
        double price = text.matches("\\d+(\\.\\d+)?(E-?\\d+)?") ? Double.parseDouble(text) : -1;
        need(price > 0, "请输入有效金额");
        return price;
    }

    /** createOrder1 places a parcel order that needs no payment and answers its pickup code. */
    private String createOrderWithoutPay(User u, JsonObject b) {
        Order o = deliveryOrder(u, b);
        o.status = 1;
        o.payTime = o.createTime;
        return ok(map("code", String.valueOf(o.checkCode), "rows", "1"));
    }

    /** Alipay: the order string for PayTask.payV2 (well-formed but fake; the stand-in signs nothing). */
    private String alipay(Order o) {
        String payInfo = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                + "&version=1.0&out_trade_no=" + o.orderId + "&total_amount=" + String.format("%.2f", o.price)
                + "&subject=cabinet&sign=stand-in";
        return ok(map("orderId", o.orderId, "rows", payInfo));
    }

    /** WeChat: the fields of a PayReq (a fake prepay id, an MD5 sign over the other fields). */
    private String wechat(Order o) {
        Map<String, Object> rows = map("appid", "wx0000000000000000", "noncestr", Long.toHexString(random.nextLong()),
                "package", "Sign=WXPay", "partnerid", "1900000000", "prepayid", "wx" + o.orderId,
                "timestamp", String.valueOf(o.createTime / 1000));
        StringBuilder signed = new StringBuilder();
        rows.forEach((k, v) -> signed.append(signed.length() == 0 ? "" : "&").append(k).append('=').append(v));
        rows.put("sign", ByteString.encodeUtf8(signed.toString()).md5().hex().toUpperCase());
        return ok(map("orderId", o.orderId, "rows", rows));
    }

    /** rows "1" once test code marked the order paid, else "0"; code is the pickup code. */
    private String checkPay(User u, JsonObject b) {
        Order o = orders.get(text(b, "orderId"));
        need(o != null && o.user == u, "订单不存在");
        return ok(map("code", String.valueOf(o.checkCode), "rows", o.paid ? "1" : "0"));
    }

    private String orderList(User u) {
        return ok(map("rows", rows(orders.values(), o -> o.user == u && o.delivery, o -> map("orderId", o.orderId,
                "name", o.courierName, "status", o.status, "checkCode", o.checkCode, "createTime", o.createTime))));
    }

    private String orderDetail(User u, JsonObject b) {
        Order o = orders.get(text(b, "id"));
        need(o != null && o.user == u, "订单不存在");
        return ok(map("rows", map("id", o.id, "orderId", o.orderId, "checkCode", o.checkCode, "boxName", o.boxName,
                "expressName", o.senderName, "expressTel", o.senderTel, "expressAddress", o.senderAddress,
                "receiveName", o.receiverName, "receiveTel", o.receiverTel, "receiveAddress", o.receiverAddress,
                "price", o.price, "payTime", o.payTime, "createTime", o.createTime)));
    }

    // ---------------------------------------------------------------- state helpers

    private User addUser(String phone, String password) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = password;
        u.regTime = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    private User user(String phone) {
        return first(users.values(), u -> u.phone.equals(phone));
    }

    /** A new closed box (energy 100) with the area's province, city and county names (blank without an area). */
    private Box addBox(User owner, String name, JsonObject area, String community, String address) {
        Box x = new Box();
        x.id = nextId++;
        x.owner = owner;
        x.name = name;
        x.dev = String.format("CAB%06d", x.id);
        x.type = CLOSED;
        x.energy = 100;
        if (area != null) {
            x.province = text(area, "province");
            x.city = text(area, "city");
            x.county = text(area, "county");
        }
        x.community = orEmpty(community);
        x.address = orEmpty(address);
        boxes.put(x.id, x);
        return x;
    }

    private void addShare(Box x, User u) {
        Share s = new Share();
        s.id = nextId++;
        s.box = x;
        s.user = u;
        shares.put(s.id, s);
    }

    private void push(User u, int head) {
        push(String.valueOf(u.id), head, "");
    }

    /** Pushes to the box owner and everyone it is shared with. */
    private void pushBox(Box x, int head) {
        push(x.owner, head);
        for (Share s : shares.values()) {
            if (s.box == x) {
                push(s.user, head);
            }
        }
    }

    // ---------------------------------------------------------------- websocket and files

    /** The upgrade for /websocket/<uid>a; open sockets are kept per uid for push. */
    private MockResponse socket(String rest) {
        String uid = rest.endsWith("a") ? rest.substring(0, rest.length() - 1) : rest;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (sockets) {
                    sockets.computeIfAbsent(uid, k -> new ArrayList<>()).add(ws);
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                drop(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                drop(ws);
            }

            private void drop(WebSocket ws) {
                synchronized (sockets) {
                    sockets.getOrDefault(uid, new ArrayList<>()).remove(ws);
                }
            }
        });
    }

    /** Serves the seed's pages (HTML) and files (base64: the image, the APK) under /static/. */
    private synchronized MockResponse file(String name) {
        JsonObject pages = seed.getAsJsonObject("pages"), files = seed.getAsJsonObject("files");
        if (pages.has(name)) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(pages.get(name).getAsString());
        }
        if (files.has(name)) {
            byte[] bytes = Base64.getDecoder().decode(files.get(name).getAsString());
            String type = name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
            return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
        }
        return new MockResponse().setResponseCode(404);
    }

    private String url(String name) {
        return "http://" + hostPort() + "/static/" + name;
    }

    // ---------------------------------------------------------------- helpers

    private String ok(Object body) {
        return gson.toJson(map("head", map("resCode", OK, "resMessage", "成功"), "body", body));
    }

    /** An answer with only a head, for the callers that read the head. */
    private String okHead(String message) {
        return head(OK, message);
    }

    private String head(String code, String message) {
        return gson.toJson(map("head", map("resCode", code, "resMessage", message)));
    }

    private static void need(boolean condition, String message) {
        need(condition, BAD_REQUEST, message);
    }

    private static void need(boolean condition, String code, String message) {
        if (!condition) {
            throw new Fail(code, message);
        }
    }

    private List<JsonObject> objects(String seedArray) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(seedArray).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static <T> T first(Collection<T> items, Predicate<T> test) {
        for (T t : items) {
            if (test.test(t)) {
                return t;
            }
        }
        return null;
    }

    static <T> List<Object> rows(Collection<T> items, Predicate<T> test, Function<T, Object> row) {
        List<Object> rows = new ArrayList<>();
        for (T t : items) {
            if (test.test(t)) {
                rows.add(row.apply(t));
            }
        }
        return rows;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The key's value as an int, or -1 when it is missing or not a number. */
    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(text(o, key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static String formField(String form, String name) {
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
            return null;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
