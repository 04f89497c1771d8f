/*
 * Stand-in for the app's backend (its REST server can't be had here): serves every path in
 * com.telranex.consumer.http.Api from in-memory state seeded by data.json, plus the update check
 * and a Qiniu-style form upload whose files it serves back. Changes last for the server's run.
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.ConsumerServer -Dbackend.port=PORT
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ConsumerServer {
    private static final String API = "/consumer/api/v1/";
    private static final String UPDATE_PATH = "/apiv2/app/check";
    private static final Map<String, String> STATUS_TEXT = new HashMap<>();
    private static final Map<String, String> ORDER_TYPE_TEXT = new HashMap<>();

    static {
        STATUS_TEXT.put("new_order", "待接单");
        STATUS_TEXT.put("wait_unloading", "待运输");
        STATUS_TEXT.put("unloading", "运输中");
        STATUS_TEXT.put("finished", "已完成");
        STATUS_TEXT.put("canceled", "已取消");
        STATUS_TEXT.put("wish_list", "意向单");
        ORDER_TYPE_TEXT.put("consumer_order", "客户下单");
        ORDER_TYPE_TEXT.put("salesman_order", "业务员下单");
    }

    private final HttpServer server;
    private JsonObject db;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 100;

    public ConsumerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        reset();
    }

    /**
     * Back to the state in data.json: uploads, logins and changes are forgotten.
     */
    public synchronized void reset() throws IOException {
        try (InputStream in = ConsumerServer.class.getResourceAsStream("data.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        tokens.clear();
        files.clear();
        seedFiles();
    }

    public static void main(String[] args) throws IOException {
        ConsumerServer server = new ConsumerServer(Integer.getInteger("backend.port", 8080)).start();
        System.out.println("Backend stand-in at " + server.url() + ". Point the app at it with:\n"
                + String.join(" ", server.settings()));
    }

    public ConsumerServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The system properties that point the app at this server.
     */
    public String[] settings() {
        return new String[]{"-Dconsumer.server=" + url() + "/consumer/", "-Dconsumer.update.url=" + url() + UPDATE_PATH,
                "-Dqiniu.up.host=127.0.0.1:" + server.getAddress().getPort()};
    }

    /**
     * Seeded settlements name their photos and the update names its package; each gets a small
     * generated file so that they can be shown and downloaded.
     */
    private void seedFiles() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x45B1E8);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        for (JsonElement settlement : db.getAsJsonArray("settlements")) {
            for (Matcher m = Pattern.compile("files/[^\"]+").matcher(settlement.toString()); m.find(); ) {
                files.put(m.group().substring("files/".length()), png.toByteArray());
            }
        }
        String apk = str(db.getAsJsonObject("update"), "file").substring("files/".length());
        files.put(apk, ("consumer package " + str(db.getAsJsonObject("update"), "version")).getBytes(StandardCharsets.UTF_8));
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        byte[] file;
        String userId;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json")) {
                JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    params.put(entry.getKey(), entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
                }
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /**
         * multipart/form-data: each part's name and content; the part with a filename is the file.
         */
        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (headerEnd < 0 || !name.find()) {
                    continue;
                }
                String content = part.substring(headerEnd + 4, part.length() - 2);
                if (part.substring(0, headerEnd).contains("filename=")) {
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(new Request(exchange), exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (RuntimeException e) {
            reply = json(500, envelope(1, "服务器内部错误: " + e, null));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope;
    }

    private static Reply ok(String msg, JsonElement data) {
        return json(200, envelope(0, msg, data));
    }

    private static Reply refuse(String msg) {
        return json(200, envelope(1, msg, null));
    }

    private static Reply notFound() {
        return json(404, envelope(404, "找不到资源", null));
    }

    private Reply route(Request r, String authorization) throws IOException {
        if (r.path.startsWith("/files/") && r.method.equals("GET")) {
            byte[] file = files.get(r.path.substring("/files/".length()));
            return file == null ? notFound() : new Reply(200, "application/octet-stream", file);
        }
        if (r.path.equals("/") && r.method.equals("POST")) {
            return upload(r);
        }
        if (r.path.equals(UPDATE_PATH)) {
            return checkUpdate(r);
        }
        if (!r.path.startsWith(API)) {
            return notFound();
        }
        String path = r.path.substring(API.length());
        if (path.equals("auth/login/") && r.method.equals("POST")) {
            return login(r);
        }
        r.userId = authorization != null && authorization.startsWith("JWT ") ? tokens.get(authorization.substring(4)) : null;
        if (r.userId == null) {
            return json(401, envelope(401, "未登录或登录已过期", null));
        }
        Matcher id = Pattern.compile("^([a-z_-]+(?:/[a-z_-]+)*)/([^/]+)/$").matcher(path);
        String resource = id.matches() ? id.group(1) : "";
        String key = id.matches() ? id.group(2) : "";
        switch (r.method + " " + path) {
            case "GET business-orders/":
                return ok("", wrap(page(filterOrders(r), r)));
            case "POST business-orders/":
                return addOrder(r);
            case "GET business-orders/count/":
                return orderCount(r);
            case "GET business-orders/unload-trip-status/":
                return tripStatus(r);
            case "GET user/profile/":
                return ok("", profile(find("users", r.userId)));
            case "GET company-stations/list/":
            case "GET sale-mans/":
            case "GET actual-fluids/":
                return ok("", path.startsWith("company") ? stations(r)
                        : db.getAsJsonArray(path.startsWith("sale") ? "sale_mans" : "fluids"));
            case "GET stations/":
                return ok("", "true".equals(r.get("need_all")) ? stations(r) : page(stations(r), r));
            case "POST stations/":
                return addStation(r);
            case "POST landmarks/upload/":
                return addLandmark(r);
            case "GET capacity-real-time-info/real-time-info/":
            case "GET vehicle-positions/info/":
                JsonObject capacity = find("capacities", r.get("capacity"));
                return capacity == null ? notFound() : ok("", capacity);
            case "GET messages/":
                return ok("", wrap(page(messages(r, "true".equals(r.get("read"))), r)));
            case "POST messages/read/":
                return readAllMessages(r);
            case "GET messages/unread/":
                JsonObject count = new JsonObject();
                count.addProperty("count", messages(r, false).size());
                return ok("", count);
            case "DELETE messages/del-unread/":
                return deleteReadMessages(r);
            case "GET qiniu/retrieve-token/":
                return uploadToken(r);
            case "POST users/judge-or-create/":
                return judgeOrCreateUser(r);
            case "GET data-statistics/overview/":
                return statistics(r);
            case "GET data-statistics/":
                return ok("", wrap(dataOrders(r, r.get("order_type"))));
            case "POST verify_settlement/":
                return verifySettlement(r);
            default:
                return routeById(r, resource, key);
        }
    }

    private Reply routeById(Request r, String resource, String key) {
        String user = r.userId;
        switch (r.method + " " + resource) {
            case "GET business-orders":
                JsonObject order = ownOrder(user, key);
                return order == null ? notFound() : ok("", orderJson(order));
            case "PATCH business-orders":
                return changeOrder(r, key);
            case "DELETE business-orders":
                return deleteOrder(r, key);
            case "GET companies":
                JsonObject company = find("companies", key);
                return company == null || !key.equals(companyOf(user)) ? notFound() : ok("", companyJson(company));
            case "PATCH companies":
                return changeCompany(r, key);
            case "GET stations":
                JsonObject station = ownStation(user, key);
                return station == null ? notFound() : ok("", stationJson(station));
            case "PATCH stations":
                return changeStation(r, key);
            case "DELETE stations":
                return ownStation(user, key) == null ? notFound() : removed("stations", key, "删除成功");
            case "GET settlement-business-orders":
                return settlement(r, key);
            case "PATCH user-profiles":
                if (!key.equals(user)) {
                    return json(403, envelope(403, "禁止访问", null));
                }
                find("users", user).addProperty("head_portrait", r.get("head_portrait"));
                return ok("修改成功", profile(find("users", user)));
            case "GET messages":
            case "DELETE messages":
                JsonObject message = find("messages", key);
                if (message == null || !user.equals(str(message, "user"))) {
                    return notFound();
                }
                if (r.method.equals("DELETE")) {
                    return removed("messages", key, "删除成功");
                }
                message.addProperty("is_read", true);
                return ok("已读", null);
            default:
                return notFound();
        }
    }

    // ---- helpers over the JSON state ----

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject find(String collection, String id) {
        for (JsonElement element : db.getAsJsonArray(collection)) {
            if (str(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply removed(String collection, String id, String msg) {
        db.getAsJsonArray(collection).remove(find(collection, id));
        return ok(msg, null);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private String companyOf(String userId) {
        return str(find("users", userId), "company_id");
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.addProperty("count", list.size());
        return data;
    }

    /**
     * The page'th run of page_size entries, from page 1; the whole list without paging arguments.
     */
    private static JsonArray page(JsonArray all, Request r) {
        int size = r.getInt("page_size", all.size());
        int from = (r.getInt("page", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    // ---- login and user ----

    private Reply login(Request r) {
        for (JsonElement element : db.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (str(user, "mobile_number").equals(r.get("username")) && str(user, "password").equals(r.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, str(user, "id"));
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                JsonObject userJson = new JsonObject();
                for (String key : new String[]{"id", "mobile_number", "user_type", "company_id"}) {
                    userJson.addProperty(key, str(user, key));
                }
                data.add("user", userJson);
                return ok("登录成功", data);
            }
        }
        return refuse("手机号或密码错误");
    }

    private JsonObject profile(JsonObject user) {
        JsonObject company = find("companies", str(user, "company_id"));
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"id", "nick_name", "mobile_number", "head_portrait"}) {
            profile.addProperty(key, str(user, key));
        }
        profile.addProperty("company_name", str(company, "company_name"));
        profile.addProperty("company_address", str(company, "company_address"));
        return profile;
    }

    private JsonObject contact(String userId) {
        JsonObject user = find("users", userId);
        if (user == null) {
            return null;
        }
        JsonObject contact = new JsonObject();
        for (String key : new String[]{"id", "nick_name", "mobile_number"}) {
            contact.addProperty(key, str(user, key));
        }
        return contact;
    }

    private Reply judgeOrCreateUser(Request r) {
        JsonObject found = null;
        for (JsonElement element : db.getAsJsonArray("users")) {
            if (str(element.getAsJsonObject(), "mobile_number").equals(r.get("mobile_number"))) {
                found = element.getAsJsonObject();
            }
        }
        if (found == null) {
            if (r.get("mobile_number").isEmpty() || r.get("nick_name").isEmpty()) {
                return refuse("请填写联系人和联系电话");
            }
            found = new JsonObject();
            found.addProperty("id", newId());
            found.addProperty("mobile_number", r.get("mobile_number"));
            found.addProperty("nick_name", r.get("nick_name"));
            found.addProperty("user_type", r.get("contact_type"));
            found.addProperty("company_id", companyOf(r.userId));
            db.getAsJsonArray("users").add(found);
        }
        JsonObject data = new JsonObject();
        data.add("user", contact(str(found, "id")));
        return ok("", data);
    }

    // ---- company, stations, landmarks ----

    private JsonObject companyJson(JsonObject company) {
        JsonObject json = company.deepCopy();
        json.add("user", contact(str(company, "user")));
        return json;
    }

    private Reply changeCompany(Request r, String id) {
        JsonObject company = find("companies", id);
        if (company == null || !id.equals(companyOf(r.userId))) {
            return notFound();
        }
        for (String key : new String[]{"company_name", "company_address", "map_position", "shortfall"}) {
            if (r.params.get(key) != null) {
                company.addProperty(key, r.get(key));
            }
        }
        return ok("修改成功", null);
    }

    private JsonObject stationJson(JsonObject station) {
        JsonObject json = station.deepCopy();
        json.add("user", contact(str(station, "user")));
        return json;
    }

    private JsonObject ownStation(String userId, String id) {
        JsonObject station = find("stations", id);
        return station != null && str(station, "company").equals(companyOf(userId)) ? station : null;
    }

    /**
     * The company's stations; a station user sees only the stations whose contact they are.
     */
    private JsonArray stations(Request r) {
        JsonArray list = new JsonArray();
        boolean stationUser = "station".equals(str(find("users", r.userId), "user_type"));
        for (JsonElement element : db.getAsJsonArray("stations")) {
            JsonObject station = element.getAsJsonObject();
            if (str(station, "company").equals(companyOf(r.userId)) && (!stationUser || str(station, "user").equals(r.userId))) {
                list.add(stationJson(station));
            }
        }
        return list;
    }

    private Reply addStation(Request r) {
        if (r.get("station_name").isEmpty() || r.get("station_address").isEmpty()) {
            return refuse("请填写站点名称和地址");
        }
        if (find("users", r.get("user")) == null || find("landmarks", r.get("map_position")) == null) {
            return refuse("联系人或地址不存在");
        }
        JsonObject station = new JsonObject();
        station.addProperty("id", newId());
        station.addProperty("company", companyOf(r.userId));
        for (String key : new String[]{"station_name", "station_address", "map_position", "storage_tank", "user"}) {
            station.addProperty(key, r.get(key));
        }
        db.getAsJsonArray("stations").add(station);
        return ok("添加成功", null);
    }

    private Reply changeStation(Request r, String id) {
        JsonObject station = ownStation(r.userId, id);
        if (station == null) {
            return notFound();
        }
        for (String key : new String[]{"station_name", "station_address", "map_position", "storage_tank", "user"}) {
            if (r.params.get(key) != null && !r.get(key).isEmpty()) {
                station.addProperty(key, r.get(key));
            }
        }
        return ok("修改成功", null);
    }

    private Reply addLandmark(Request r) {
        try {
            Double.parseDouble(r.get("longitude"));
            Double.parseDouble(r.get("latitude"));
        } catch (NumberFormatException e) {
            return refuse("经纬度不正确");
        }
        JsonObject landmark = new JsonObject();
        landmark.addProperty("id", newId());
        for (String key : new String[]{"position_name", "position_type", "longitude", "latitude", "province", "city", "county", "address", "contacts", "tel"}) {
            landmark.addProperty(key, r.get(key));
        }
        db.getAsJsonArray("landmarks").add(landmark);
        JsonObject data = new JsonObject();
        data.addProperty("landmark_id", str(landmark, "id"));
        return ok("", data);
    }

    // ---- orders ----

    private JsonObject ownOrder(String userId, String id) {
        JsonObject order = find("orders", id);
        return order != null && str(order, "company").equals(companyOf(userId)) ? order : null;
    }

    private JsonObject orderJson(JsonObject order) {
        JsonObject json = order.deepCopy();
        JsonObject status = new JsonObject();
        status.addProperty("key", str(order, "status"));
        status.addProperty("verbose", STATUS_TEXT.get(str(order, "status")));
        json.add("status", status);
        JsonObject type = new JsonObject();
        type.addProperty("key", str(order, "order_type"));
        type.addProperty("verbose", ORDER_TYPE_TEXT.get(str(order, "order_type")));
        json.add("order_type", type);
        JsonObject station = find("stations", str(order, "station"));
        if (station != null) {
            JsonObject stationJson = station.deepCopy();
            JsonObject contact = contact(str(station, "user"));
            stationJson.addProperty("consignee", contact == null ? "" : str(contact, "nick_name"));
            stationJson.addProperty("consignee_phone", contact == null ? "" : str(contact, "mobile_number"));
            json.add("station", stationJson);
        } else {
            json.add("station", null);
        }
        json.addProperty("consumer_name", str(find("companies", str(order, "company")), "company_name"));
        return json;
    }

    private static String dayStart(String time) {
        return time.length() == 10 ? time + " 00:00:00" : time;
    }

    private static String dayEnd(String time) {
        return time.length() == 10 ? time + " 23:59:59" : time;
    }

    /**
     * The company's orders, newest first, kept when they pass every filter that is given.
     */
    private List<JsonObject> companyOrders(Request r) {
        List<JsonObject> list = new ArrayList<>();
        String start = dayStart(r.get("plan_arrive_time_start"));
        String end = dayEnd(r.get("plan_arrive_time_end"));
        for (JsonElement element : db.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            String time = str(order, "plan_arrive_time");
            if (str(order, "company").equals(companyOf(r.userId))
                    && (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)
                    && (r.get("station_id").isEmpty() || r.get("station_id").equals(str(order, "station")))
                    && (r.get("require_fluid").isEmpty() || r.get("require_fluid").equals(str(order, "require_fluid")))) {
                list.add(0, order);
            }
        }
        return list;
    }

    private JsonArray filterOrders(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject order : companyOrders(r)) {
            JsonObject station = find("stations", str(order, "station"));
            if ((r.get("status").isEmpty() || r.get("status").equals(str(order, "status")))
                    && (r.get("station_name").isEmpty() || station != null && str(station, "station_name").contains(r.get("station_name")))
                    && str(order, "truck_plate").contains(r.get("truck_plate"))) {
                list.add(orderJson(order));
            }
        }
        return list;
    }

    private Reply orderCount(Request r) {
        JsonObject count = new JsonObject();
        for (String status : STATUS_TEXT.keySet()) {
            count.addProperty(status, 0);
        }
        for (JsonObject order : companyOrders(r)) {
            String status = str(order, "status");
            count.addProperty(status, count.get(status).getAsInt() + 1);
        }
        return ok("", count);
    }

    private Reply addOrder(Request r) {
        if (find("stations", r.get("station")) == null || r.get("require_fluid").isEmpty() || r.get("plan_arrive_time").isEmpty()) {
            return refuse("请完整填写订单信息");
        }
        JsonObject order = new JsonObject();
        String id = newId();
        order.addProperty("id", id);
        order.addProperty("company", companyOf(r.userId));
        order.addProperty("created_by", r.userId);
        order.addProperty("order_number", "PO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.addProperty("status", "wish_list");
        order.addProperty("order_type", "consumer_order");
        order.addProperty("bpm_business_order_id", "B" + id);
        for (String key : new String[]{"sale_man", "sale_man_name", "truck_count", "plan_quantity", "require_fluid",
                "require_fluid_name", "plan_arrive_time", "station", "mark"}) {
            order.addProperty(key, r.get(key));
        }
        order.addProperty("capacity", "");
        order.addProperty("truck_plate", "");
        db.getAsJsonArray("orders").add(order);
        return ok("下单成功", null);
    }

    /**
     * Only a wish order, one not yet taken, can be changed or deleted.
     */
    private Reply changeOrder(Request r, String id) {
        JsonObject order = ownOrder(r.userId, id);
        if (order == null) {
            return notFound();
        }
        if (!"wish_list".equals(str(order, "status"))) {
            return refuse("订单已接单，不能修改");
        }
        for (String key : new String[]{"require_fluid", "require_fluid_name", "plan_arrive_time", "station", "mark"}) {
            if (r.params.get(key) != null) {
                order.addProperty(key, r.get(key));
            }
        }
        return ok("修改成功", null);
    }

    private Reply deleteOrder(Request r, String id) {
        JsonObject order = ownOrder(r.userId, id);
        if (order == null) {
            return notFound();
        }
        if (!"wish_list".equals(str(order, "status"))) {
            return refuse("订单已接单，不能删除");
        }
        return removed("orders", id, "删除成功");
    }

    private Reply tripStatus(Request r) {
        JsonObject order = ownOrder(r.userId, r.get("order_id"));
        if (order == null) {
            return notFound();
        }
        JsonObject status = new JsonObject();
        status.addProperty("key", str(order, "status"));
        status.addProperty("verbose", STATUS_TEXT.get(str(order, "status")));
        status.addProperty("capacity", str(order, "capacity"));
        JsonObject station = find("stations", str(order, "station"));
        JsonObject landmark = station == null ? null : find("landmarks", str(station, "map_position"));
        if (landmark != null) {
            JsonObject point = new JsonObject();
            point.addProperty("position_name", str(landmark, "position_name"));
            point.addProperty("address", str(landmark, "address"));
            JsonObject location = new JsonObject();
            location.addProperty("latitude", Double.parseDouble(str(landmark, "latitude")));
            location.addProperty("longitude", Double.parseDouble(str(landmark, "longitude")));
            point.add("location", location);
            status.add("station", point);
        }
        return ok("", status);
    }

    /**
     * Orders planned in the range: arrived ones are finished, not arrived ones are still to come or
     * on the way, and new ones are those this user placed.
     */
    private JsonArray dataOrders(Request r, String type) {
        JsonArray list = new JsonArray();
        for (JsonObject order : companyOrders(r)) {
            String status = str(order, "status");
            boolean keep;
            if ("arrival_order".equals(type)) {
                keep = status.equals("finished");
            } else if ("not_arrival_order".equals(type)) {
                keep = status.equals("new_order") || status.equals("wait_unloading") || status.equals("unloading");
            } else {
                keep = "new_order".equals(type) && str(order, "created_by").equals(r.userId);
            }
            if (keep) {
                list.add(orderJson(order));
            }
        }
        return list;
    }

    private Reply statistics(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("arrival_order_count", dataOrders(r, "arrival_order").size());
        data.addProperty("not_arrival_order_count", dataOrders(r, "not_arrival_order").size());
        data.addProperty("new_order_count", dataOrders(r, "new_order").size());
        return ok("", data);
    }

    // ---- settlements ----

    private JsonObject ownOrderByBpmId(String userId, String bpmId) {
        for (JsonElement element : db.getAsJsonArray("orders")) {
            if (str(element.getAsJsonObject(), "bpm_business_order_id").equals(bpmId)) {
                return ownOrder(userId, str(element.getAsJsonObject(), "id"));
            }
        }
        return null;
    }

    private Reply settlement(Request r, String bpmId) {
        JsonObject settlement = find("settlements", bpmId);
        if (settlement == null || ownOrderByBpmId(r.userId, bpmId) == null) {
            return notFound();
        }
        String json = settlement.toString().replace("\"files/", "\"" + url() + "/files/");
        return ok("", JsonParser.parseString(json));
    }

    private Reply verifySettlement(Request r) {
        JsonObject settlement = find("settlements", r.get("id"));
        if (settlement == null || ownOrderByBpmId(r.userId, r.get("id")) == null) {
            return notFound();
        }
        if (!r.get("consumer_confirm").equals("yes") && !r.get("consumer_confirm").equals("no")) {
            return refuse("确认结果不正确");
        }
        settlement.getAsJsonObject("stats_data").addProperty("consumer_confirm", r.get("consumer_confirm"));
        return ok("提交成功", new com.google.gson.JsonPrimitive(r.get("consumer_confirm")));
    }

    // ---- messages ----

    private JsonArray messages(Request r, boolean read) {
        JsonArray list = new JsonArray();
        JsonArray all = db.getAsJsonArray("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject message = all.get(i).getAsJsonObject();
            if (str(message, "user").equals(r.userId) && message.get("is_read").getAsBoolean() == read) {
                JsonObject json = message.deepCopy();
                JsonObject extra = new JsonObject();
                extra.addProperty("order_id", str(message, "order_id"));
                extra.addProperty("bpm_business_order_id", str(message, "bpm_business_order_id"));
                json.add("extra", extra);
                list.add(json);
            }
        }
        return list;
    }

    /**
     * Marks the given comma-joined ids read, or every unread message when none are given.
     */
    private Reply readAllMessages(Request r) {
        List<String> wanted = Arrays.asList(r.get("ids").split(","));
        JsonArray ids = new JsonArray();
        for (JsonElement element : messages(r, false)) {
            String id = str(element.getAsJsonObject(), "id");
            if (!r.get("ids").isEmpty() && !wanted.contains(id)) {
                continue;
            }
            find("messages", id).addProperty("is_read", true);
            ids.add(id);
        }
        return ok("已全部标为已读", ids);
    }

    private Reply deleteReadMessages(Request r) {
        for (JsonElement element : messages(r, true)) {
            db.getAsJsonArray("messages").remove(find("messages", str(element.getAsJsonObject(), "id")));
        }
        return ok("清空成功", null);
    }

    // ---- uploads and the update check ----

    /**
     * A Qiniu-style upload token: access key, signature and the URL-safe Base64 of its put policy,
     * which names the scope (bucket:key) and the deadline.
     */
    private Reply uploadToken(Request r) {
        String key = "head/" + UUID.randomUUID() + "." + (r.get("suffix").isEmpty() ? "jpg" : r.get("suffix"));
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "consumer:" + key);
        // The deadline is written into the policy, but upload never reads it, so an old token is
        // still accepted here, whereas Qiniu refuses an upload made with an expired token.
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder base64 = Base64.getUrlEncoder();
        String encoded = base64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        // A Qiniu token's middle part is the URL-safe Base64 of an HMAC-SHA1 signature of the
        // encoded policy under the secret key; here it is the Base64 of a random UUID, and a token
        // is accepted only by looking it up in tokens, with no signature check.
        String token = "local:" + base64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)) + ":" + encoded;
        tokens.put("upload:" + token, key);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("key", key);
        data.addProperty("domain", url() + "/files/");
        return ok("", data);
    }

    private Reply upload(Request r) {
        // Removing the token means each one serves a single upload; Qiniu lets the same token be
        // reused until its deadline.
        String key = tokens.remove("upload:" + r.get("token"));
        JsonObject answer = new JsonObject();
        if (key == null || !key.equals(r.get("key")) || r.file == null) {
            answer.addProperty("error", key == null ? "bad token" : "bad request");
            return json(key == null ? 401 : 400, answer);
        }
        files.put(key, r.file);
        answer.addProperty("key", key);
        // Qiniu's hash is the file's etag, derived from SHA-1 digests of its blocks; here it is
        // the hex form of Arrays.hashCode over the bytes.
        answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(r.file)));
        return json(200, answer);
    }

    /**
     * Answers whether the version in data.json is newer than the buildVersion asked about.
     */
    private Reply checkUpdate(Request r) {
        JsonObject update = db.getAsJsonObject("update");
        String[] latest = str(update, "version").split("\\.");
        String[] current = r.get("buildVersion").split("\\.");
        boolean newer = false;
        for (int i = 0; i < latest.length; i++) {
            int a = Integer.parseInt(latest[i]);
            int b = i < current.length && current[i].matches("\\d+") ? Integer.parseInt(current[i]) : 0;
            if (a != b) {
                newer = a > b;
                break;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("buildHaveNewVersion", newer);
        data.addProperty("buildVersion", str(update, "version"));
        data.addProperty("downloadURL", url() + "/" + str(update, "file"));
        data.addProperty("buildUpdateDescription", str(update, "description"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("data", data);
        return json(200, answer);
    }
}
