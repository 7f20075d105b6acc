/*
 * Stand-in for the shop's backend (http://api.shop.example/PerotService-M/...) and its image
 * service (http://image.shop.example/ImageService/post/save), reached by the app as an HTTP proxy.
 * It keeps its data in memory, seeded from stubs/seed.json, and serves uploaded files back by GET.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    private static final String API = "http://api.shop.example/PerotService-M/";
    private static final String IMAGES = "http://image.shop.example/ImageService/";

    private static HttpServer server;
    private static JSONObject data;
    private static final Map<String, String> tokens = new HashMap<>();    // token -> userid
    private static final Map<String, String> smsCodes = new HashMap<>();  // smstype:phone -> code
    private static final Map<String, byte[]> files = new HashMap<>();     // full URL -> bytes
    private static int fileSeq;
    private static final SecureRandom random = new SecureRandom();

    public static synchronized int start(int port) throws IOException {
        if (server != null)
            return server.getAddress().getPort();
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void reset() {
        String text;
        try {
            File file = new File("stubs/seed.json");
            if (file.exists()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream in = StubServer.class.getResourceAsStream("/seed.json");
                if (in == null)
                    in = StubServer.class.getResourceAsStream("/stubs/seed.json");
                text = new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubs/seed.json", e);
        }
        data = JSON.parseObject(text, Feature.OrderedField);
        tokens.clear();
        smsCodes.clear();
        files.clear();
        JSONObject seedFiles = data.getJSONObject("files");
        for (String url : seedFiles.keySet())
            files.put(url, Base64.getDecoder().decode(seedFiles.getString(url)));
        JSONObject pages = data.getJSONObject("pages");
        for (String url : pages.keySet())
            files.put(url, pages.getString(url).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on 127.0.0.1:" + port
                + " (use it as the HTTP proxy for api.shop.example and image.shop.example)");
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":"))
                host = host.substring(0, host.indexOf(':'));
            String path = uri.getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] file;
                synchronized (StubServer.class) {
                    file = files.get("http://" + host + path);
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = path.endsWith(".html") ? "text/html; charset=UTF-8" : URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type != null ? type : "application/octet-stream", file);
                }
                return;
            }
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            List<Part> parts = contentType != null && contentType.startsWith("multipart/") ? parseMultipart(body, contentType) : null;
            JSONObject answer;
            if (path.endsWith("/ImageService/post/save")) {
                answer = saveImages(parts);
            } else if (path.startsWith("/PerotService-M/")) {
                answer = api(path.substring("/PerotService-M/".length()), body, parts);
            } else {
                answer = null;
            }
            if (answer == null)
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else
                send(ex, 200, "application/json; charset=UTF-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static class Part {
        String name;
        String filename;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static List<Part> parseMultipart(byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0)
                break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headerValue(headers, "name");
            part.filename = headerValue(headers, "filename");
            part.bytes = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0)
            return null;
        i += key.length() + 4;
        return headers.substring(i, headers.indexOf('"', i));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++)
                if (hay[i + j] != needle[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    // ---- answers ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject answer(String code, String message, Object responseJson) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        a.put("message", message);
        a.put("time", now());
        a.put("response_json", responseJson != null ? responseJson : new JSONObject());
        return a;
    }

    private static JSONObject ok(String message, Object responseJson) {
        return answer("200", message, responseJson);
    }

    private static JSONObject fail(String message) {
        return answer("400", message, null);
    }

    private static JSONObject dataOf(List<?> items) {
        JSONObject r = new JSONObject(true);
        r.put("data", items);
        return r;
    }

    // ---- data helpers ----

    private static String s(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v.trim();
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static JSONArray list(String name) {
        return data.getJSONArray(name);
    }

    private static JSONObject find(String listName, String key, String value) {
        for (Object o : list(listName))
            if (value != null && value.equals(((JSONObject) o).getString(key)))
                return (JSONObject) o;
        return null;
    }

    private static int nextId(String listName, String key) {
        int max = 0;
        for (Object o : list(listName))
            max = Math.max(max, num(((JSONObject) o).getString(key), 0));
        return max + 1;
    }

    private static List<JSONObject> where(String listName, String key, String value) {
        List<JSONObject> result = new ArrayList<>();
        for (Object o : list(listName))
            if (value.equals(((JSONObject) o).getString(key)))
                result.add((JSONObject) o);
        return result;
    }

    /** One page of items: page counts from 1, pagenum is the page's size. */
    private static <T> List<T> page(List<T> items, JSONObject rq) {
        int size = Math.max(1, num(s(rq, "pagenum"), 20));
        int from = (Math.max(1, num(s(rq, "page"), 1)) - 1) * size;
        return from >= items.size() ? new ArrayList<T>() : items.subList(from, Math.min(items.size(), from + size));
    }

    /** The seller the request names, or the caller's own. */
    private static String sellerOf(JSONObject rq, JSONObject caller) {
        return s(rq, "seller_id").isEmpty() ? caller.getString("seller_id") : s(rq, "seller_id");
    }

    private static JSONObject loginResult(JSONObject user, String token) {
        JSONObject r = new JSONObject(true);
        r.putAll(data.getJSONObject("site"));
        r.putAll(user);
        r.remove("password");
        r.put("token", token);
        return r;
    }

    private static String storeFile(String base, Part part) {
        String name = part.filename == null ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String url = base + (++fileSeq) + "/" + name;
        files.put(url, part.bytes);
        return url;
    }

    private static boolean flag(String flags, int index) {
        String[] f = flags == null ? new String[0] : flags.split(",");
        return index < f.length && "1".equals(f[index].trim());
    }

    // ---- image service ----

    private static synchronized JSONObject saveImages(List<Part> parts) {
        JSONObject list = new JSONObject(true);
        if (parts != null)
            for (Part part : parts)
                if (part.filename != null)
                    list.put(part.filename, storeFile(IMAGES + "files/", part));
        JSONObject a = new JSONObject(true);
        a.put("code", list.isEmpty() ? 400 : 200);
        a.put("message", list.isEmpty() ? "没有上传文件" : "上传成功");
        a.put("time", now());
        a.put("list", list);
        return a;
    }

    // ---- backend ----

    private static synchronized JSONObject api(String endpoint, byte[] body, List<Part> parts) {
        JSONObject env = new JSONObject();
        JSONObject rq = new JSONObject();
        Part headImage = null;
        if (parts != null) {
            for (Part part : parts) {
                if (part.filename != null)
                    headImage = part;
                else
                    env.put(part.name, part.text());
            }
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty())
                env = JSON.parseObject(text);
            Object r = env.get("request_json");
            if (r instanceof JSONObject)
                rq = (JSONObject) r;
            else if (r instanceof String && !((String) r).trim().isEmpty())
                rq = JSON.parseObject((String) r);
        }
        String token = s(env, "token");
        String uid = tokens.get(token);
        JSONObject caller = uid != null && uid.equals(s(env, "userid")) ? find("users", "userid", uid) : null;

        boolean open = endpoint.equals("user/user_login") || endpoint.equals("sms/smsSend") || endpoint.equals("user/setNewPassword");
        if (!open && caller == null)
            return answer("405", "登录已失效，请重新登录", null);

        switch (endpoint) {
            case "user/user_login": {
                String phone = s(rq, "phonenumber");
                String password = rq.getString("password") == null ? "" : rq.getString("password");
                if (phone.isEmpty() && password.isEmpty()) {
                    if (caller == null)
                        return answer("405", "登录已失效，请重新登录", null);
                    return ok("登录成功", loginResult(caller, token));
                }
                JSONObject user = find("users", "phonenumber", phone);
                if (user == null)
                    return fail("该手机号未注册");
                if (!password.equals(user.getString("password")))
                    return fail("密码错误");
                String newToken = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                tokens.put(newToken, user.getString("userid"));
                return ok("登录成功", loginResult(user, newToken));
            }
            case "user/userinfo_set": {
                int type = num(s(rq, "type"), 0);
                String field = type >= 1 && type <= 5 ? new String[] {"nickname", "usersex", "signature", "birthday", "city"}[type - 1] : null;
                if (field == null)
                    return fail("未知的资料类型");
                caller.put(field, s(rq, "content"));
                return ok("修改成功", loginResult(caller, token));
            }
            case "user/check_password": {
                JSONObject r = new JSONObject();
                r.put("ischeck", caller.getString("password").equals(rq.getString("password")) ? 1 : 0);
                return ok("验证完成", r);
            }
            case "user/user_headimage_set": {
                if (headImage == null)
                    return fail("请选择头像图片");
                String url = storeFile(API + "files/head/", headImage);
                caller.put("headimage", url);
                JSONObject r = new JSONObject();
                r.put("headimage", url);
                return ok("头像已更新", r);
            }
            case "user/reset_password": {
                String other = s(rq, "otheruserid");
                JSONObject target = other.isEmpty() ? caller : find("users", "userid", other);
                if (target == null)
                    target = find("users", "phonenumber", other);
                if (target == null)
                    return fail("用户不存在");
                boolean ownClerk = "0".equals(caller.getString("user_role")) && !"0".equals(target.getString("user_role"))
                        && caller.getString("seller_id").equals(target.getString("seller_id"));
                if (target != caller && !ownClerk)
                    return fail("无权修改该账号的密码");
                if (!s(rq, "old_password").isEmpty() && !rq.getString("old_password").equals(target.getString("password")))
                    return fail("旧密码不正确");
                String password = rq.getString("new_password");
                if (password == null || password.length() < 6 || password.length() > 18)
                    return fail("请输入6~18位密码");
                target.put("password", password);
                return ok("密码修改成功", null);
            }
            case "sms/smsSend": {
                String phone = s(rq, "phonenumber");
                String type = s(rq, "smstype");
                if (!phone.matches("\\d{11}"))
                    return fail("请输入正确的手机号");
                boolean registered = find("users", "phonenumber", phone) != null;
                if ("1".equals(type) && registered)
                    return fail("该手机号已注册");
                if ("2".equals(type) && !registered)
                    return fail("该手机号未注册");
                if (!"1".equals(type) && !"2".equals(type))
                    return fail("未知的短信类型");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(type + ":" + phone, code);
                System.out.println("[SMS] to " + phone + ": 验证码 " + code);
                return ok("验证码已发送", null);
            }
            case "user/setNewPassword": {
                String phone = s(rq, "phonenumber");
                String code = s(rq, "code");
                if (code.isEmpty() || !code.equals(smsCodes.get("2:" + phone)))
                    return fail("验证码错误");
                JSONObject user = find("users", "phonenumber", phone);
                if (user == null)
                    return fail("该手机号未注册");
                String password = rq.getString("password");
                if (password == null || password.length() < 6 || password.length() > 18)
                    return fail("请输入6~18位密码");
                user.put("password", password);
                smsCodes.remove("2:" + phone);
                return ok("密码重置成功", null);
            }
            case "user/add_sub_user": {
                String phone = s(rq, "phonenumber");
                String seller = sellerOf(rq, caller);
                if (!"0".equals(caller.getString("user_role")) || !seller.equals(caller.getString("seller_id")))
                    return fail("只有店长可以添加子账号");
                if (s(rq, "code").isEmpty() || !s(rq, "code").equals(smsCodes.get("1:" + phone)))
                    return fail("验证码错误");
                if (find("users", "phonenumber", phone) != null)
                    return fail("该手机号已注册");
                String password = rq.getString("password");
                if (password == null || password.length() < 6 || password.length() > 18)
                    return fail("请输入6~18位密码");
                JSONObject user = new JSONObject(true);
                user.put("userid", String.valueOf(nextId("users", "userid")));
                user.put("phonenumber", phone);
                user.put("password", password);
                user.put("seller_id", seller);
                user.put("user_role", "1");
                user.put("ishead", "0");
                user.put("nickname", "店员" + phone.substring(Math.max(0, phone.length() - 4)));
                for (String key : new String[] {"headimage", "signature", "usersex", "birthday", "city"})
                    user.put(key, "");
                list("users").add(user);
                smsCodes.remove("1:" + phone);
                JSONObject r = new JSONObject();
                r.put("userid", user.getString("userid"));
                return ok("添加成功", r);
            }
            case "user/sub_user_list": {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject user : where("users", "seller_id", sellerOf(rq, caller))) {
                    if ("0".equals(user.getString("user_role")))
                        continue;
                    JSONObject item = new JSONObject(true);
                    item.put("userid", num(user.getString("userid"), 0));
                    item.put("phone_num", user.getString("phonenumber"));
                    item.put("nick_name", user.getString("nickname"));
                    items.add(item);
                }
                return ok("获取成功", dataOf(items));
            }
            case "user/delete_sub_user": {
                JSONObject target = find("users", "userid", s(rq, "otheruserid"));
                if (target == null)
                    return fail("子账号不存在");
                if (!"0".equals(caller.getString("user_role")) || "0".equals(target.getString("user_role"))
                        || !caller.getString("seller_id").equals(target.getString("seller_id")))
                    return fail("无权删除该账号");
                list("users").remove(target);
                tokens.values().removeIf(target.getString("userid")::equals);
                for (JSONObject member : where("members", "clerk_id", target.getString("userid")))
                    member.put("clerk_id", "");
                return ok("删除成功", null);
            }
            case "user/shop_list": {
                String seller = caller.getString("seller_id");
                List<JSONObject> items = new ArrayList<>();
                for (Object o : list("shops")) {
                    JSONObject shop = (JSONObject) o;
                    boolean mine = "1".equals(caller.getString("ishead")) ? seller.equals(shop.getString("head_id")) : seller.equals(shop.getString("shops_id"));
                    if (!mine)
                        continue;
                    JSONObject item = new JSONObject(true);
                    item.put("shops_id", shop.getString("shops_id"));
                    item.put("shops_name", shop.getString("shops_name"));
                    items.add(item);
                }
                return ok("获取成功", dataOf(page(items, rq)));
            }
            case "user/distribute_member_list": {
                String clerk = s(rq, "user_id");
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject member : where("members", "seller_id", sellerOf(rq, caller))) {
                    JSONObject item = new JSONObject(true);
                    for (String key : new String[] {"wmi_id", "wmi_name", "wmi_phone_number", "wmi_head_url", "wmi_sex"})
                        item.put(key, member.get(key));
                    String holder = s(member, "clerk_id");
                    JSONObject holderUser = find("users", "userid", holder);
                    item.put("check_status", holder.isEmpty() || holderUser == null ? 3 : holder.equals(clerk) ? 1 : 2);
                    item.put("check_name", holderUser == null ? "" : holderUser.getString("nickname"));
                    item.put("check_userid", holderUser == null ? "" : holder);
                    items.add(item);
                }
                return ok("获取成功", dataOf(page(items, rq)));
            }
            case "user/distribute_member": {
                String clerk = s(rq, "user_id");
                String seller = sellerOf(rq, caller);
                JSONObject clerkUser = find("users", "userid", clerk);
                if (clerkUser == null || !seller.equals(clerkUser.getString("seller_id")))
                    return fail("店员不存在");
                List<String> ids = Arrays.asList(s(rq, "memberIds").split(","));
                for (JSONObject member : where("members", "seller_id", seller)) {
                    if (ids.contains(member.getString("wmi_id")))
                        member.put("clerk_id", clerk);
                    else if (clerk.equals(member.getString("clerk_id")))
                        member.put("clerk_id", "");
                }
                return ok("分配成功", null);
            }
            case "user/outfit_recommendList": {
                String seller = sellerOf(rq, caller);
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject outfit : where("outfits", "userid", s(rq, "user_id"))) {
                    if (!seller.equals(outfit.getString("seller_id")))
                        continue;
                    JSONObject item = new JSONObject(true);
                    item.put("outfit_id", outfit.getString("outfit_id"));
                    item.put("outfit_url", outfit.getString("outfit_url"));
                    item.put("outfit_userRole", outfit.getIntValue("outfit_userRole"));
                    item.put("outfit_count", outfit.getString("outfit_count"));
                    item.put("outfit_recommend_time", outfit.getString("outfit_recommend_time"));
                    items.add(item);
                }
                return ok("获取成功", dataOf(page(items, rq)));
            }
            case "outfit/get_share_num": {
                JSONObject outfit = find("outfits", "outfit_id", s(rq, "outfit_id"));
                if (outfit == null)
                    return fail("搭配不存在");
                outfit.put("outfit_count", outfit.getIntValue("outfit_count") + 1);
                JSONObject r = new JSONObject(true);
                r.put("outfit_id", outfit.getString("outfit_id"));
                r.put("outfit_count", outfit.getString("outfit_count"));
                return ok("分享次数已记录", r);
            }
            case "products/products_category": {
                String seller = sellerOf(rq, caller);
                String sex = s(rq, "sex");
                List<JSONObject> products = where("products", "seller_id", seller);
                List<JSONObject> items = new ArrayList<>();
                if ("2".equals(s(rq, "type"))) {
                    // the seller's own categories, in their stored order, with their product counts
                    for (JSONObject category : where("categories", "seller_id", seller)) {
                        int count = 0;
                        for (JSONObject p : products)
                            if (p.getString("category_id").equals(category.getString("category_id"))
                                    && (sex.isEmpty() || flag(p.getString("sex"), num(sex, 0))))
                                count++;
                        JSONObject item = new JSONObject(true);
                        item.put("category_id", category.getIntValue("category_id"));
                        item.put("category_name", category.getString("category_name"));
                        item.put("count", count);
                        items.add(item);
                    }
                } else {
                    // the sex categories: 0 man, 1 woman, counting the seller's products for each
                    String[] names = {"男", "女"};
                    for (int i = 0; i < names.length; i++) {
                        int count = 0;
                        for (JSONObject p : products)
                            if (flag(p.getString("sex"), i))
                                count++;
                        JSONObject item = new JSONObject(true);
                        item.put("category_id", i);
                        item.put("category_name", names[i]);
                        item.put("count", count);
                        items.add(item);
                    }
                }
                return ok("获取成功", dataOf(items));
            }
            case "products/products_category_add": {
                String seller = sellerOf(rq, caller);
                String name = s(rq, "category_name");
                if (name.isEmpty())
                    return fail("请输入分类名称");
                for (JSONObject category : where("categories", "seller_id", seller))
                    if (name.equals(category.getString("category_name")))
                        return fail("分类名称已存在");
                JSONObject category = new JSONObject(true);
                category.put("category_id", nextId("categories", "category_id"));
                category.put("seller_id", seller);
                category.put("category_name", name);
                list("categories").add(category);
                JSONObject r = new JSONObject();
                r.put("category_id", category.getIntValue("category_id"));
                return ok("添加成功", r);
            }
            case "products/products_category_delete": {
                JSONArray items = rq.getJSONArray("data");
                for (int i = 0; items != null && i < items.size(); i++) {
                    String id = items.getJSONObject(i).getString("category_id");
                    JSONObject category = find("categories", "category_id", id);
                    if (category != null && sellerOf(rq, caller).equals(category.getString("seller_id"))) {
                        list("categories").remove(category);
                        list("products").removeAll(where("products", "category_id", id));
                    }
                }
                return ok("删除成功", null);
            }
            case "products/products_category_update": {
                JSONArray items = rq.getJSONArray("data");
                for (int i = 0; items != null && i < items.size(); i++)
                    if (s(items.getJSONObject(i), "category_name").isEmpty())
                        return fail("分类名称不能为空");
                for (int i = 0; items != null && i < items.size(); i++) {
                    JSONObject category = find("categories", "category_id", items.getJSONObject(i).getString("category_id"));
                    if (category != null && caller.getString("seller_id").equals(category.getString("seller_id")))
                        category.put("category_name", s(items.getJSONObject(i), "category_name"));
                }
                return ok("修改成功", null);
            }
            case "products/products_category_num_update": {
                // the given categories take the places they held in the stored list, in the given order
                JSONArray items = rq.getJSONArray("data");
                List<Object> ordered = new ArrayList<>();
                for (int i = 0; items != null && i < items.size(); i++) {
                    JSONObject category = find("categories", "category_id", items.getJSONObject(i).getString("category_id"));
                    if (category != null && caller.getString("seller_id").equals(category.getString("seller_id")) && !ordered.contains(category))
                        ordered.add(category);
                }
                JSONArray all = list("categories");
                int next = 0;
                for (int i = 0; i < all.size(); i++)
                    if (ordered.contains(all.get(i)))
                        all.set(i, ordered.get(next++));
                return ok("排序已保存", null);
            }
            case "products/products_list": {
                String category = s(rq, "category_id");
                String sex = s(rq, "sex");
                String[] ageKeys = {"isYoung", "isMid", "isOld"};
                String[] shapeKeys = {"isSlim", "isStd", "isFat"};
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject p : where("products", "seller_id", sellerOf(rq, caller))) {
                    boolean match = category.isEmpty() || category.equals(p.getString("category_id"));
                    if (!sex.isEmpty())
                        match &= flag(p.getString("sex"), num(sex, 0));
                    for (int i = 0; i < 3; i++) {
                        if ("1".equals(s(rq, ageKeys[i])))
                            match &= flag(p.getString("age_sec"), i);
                        if ("1".equals(s(rq, shapeKeys[i])))
                            match &= flag(p.getString("shape"), i);
                    }
                    if (!match)
                        continue;
                    JSONObject item = new JSONObject(true);
                    item.put("products_id", p.getString("products_id"));
                    item.put("products_img_url", s(p, "img_suo_url").isEmpty() ? p.getString("img_url") : p.getString("img_suo_url"));
                    item.put("products_time", p.getString("products_time"));
                    items.add(item);
                }
                return ok("获取成功", dataOf(page(items, rq)));
            }
            case "products/products_upload": {
                String seller = sellerOf(rq, caller);
                JSONObject category = find("categories", "category_id", s(rq, "category_id"));
                if (category == null || !seller.equals(category.getString("seller_id")))
                    return fail("分类不存在");
                if (s(rq, "img_url").isEmpty())
                    return fail("商品图片不能为空");
                JSONObject p = new JSONObject(true);
                p.put("products_id", String.valueOf(nextId("products", "products_id")));
                p.put("seller_id", seller);
                p.put("category_id", category.getIntValue("category_id"));
                for (String key : new String[] {"sex", "age_sec", "shape", "tag", "img_url", "img_suo_url", "img_cut_url", "img_shop_url"})
                    p.put(key, s(rq, key));
                p.put("products_time", now());
                list("products").add(0, p);
                JSONObject r = new JSONObject();
                r.put("products_id", p.getString("products_id"));
                return ok("上传成功", r);
            }
            case "products/products_delete": {
                int removed = 0;
                for (String id : s(rq, "products_id").split(",")) {
                    JSONObject p = find("products", "products_id", id.trim());
                    if (p != null && caller.getString("seller_id").equals(p.getString("seller_id"))) {
                        list("products").remove(p);
                        removed++;
                    }
                }
                return removed == 0 ? fail("商品不存在") : ok("删除成功", null);
            }
            case "products/mall_products": {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject m : where("mall", "seller_id", sellerOf(rq, caller))) {
                    JSONObject item = new JSONObject(true);
                    item.put("default_imgurl", m.getString("default_imgurl"));
                    item.put("name", m.getString("name"));
                    item.put("target_url", m.getString("target_url"));
                    items.add(item);
                }
                return ok("获取成功", dataOf(page(items, rq)));
            }
            default:
                return null;
        }
    }
}
