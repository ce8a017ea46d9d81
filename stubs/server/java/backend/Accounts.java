// Stand-in for the app's backend server (stubs/server): accounts, verification codes, membership
// and prices, orders, notifications, feedback and installs, kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Accounts {
    /**
     * A code from sendCode or sendBindCode stays usable this long.
     */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    /**
     * New users see the discounted prices (getAmount's seconds > 0, order types 11 and 31) for this
     * long after registering.
     */
    static final long DISCOUNT_MS = 24 * 60 * 60 * 1000L;

    private static final class User {
        String guid;
        String email = "";
        String passwordHash = "";
        String nickname = "";
        String avatarUrl = "";
        String privacyPwd = "";
        String qqOpenId = "";
        String wxUnionId = "";
        int vipType;
        String vipEndDate = "";
        String lastLoginDate = "";
        long registeredAt;
    }

    private static final class Code {
        String code;
        long expires;
        boolean checked;
    }

    private final SecureRandom random = new SecureRandom();
    private final String orderSecret = UUID.randomUUID().toString();
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * By lower-case email address.
     */
    private final Map<String, Code> codes = new HashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<String, Set<Integer>> readMarks = new HashMap<>();
    private final List<JsonObject> opinions = new ArrayList<>();
    private final List<JsonObject> installs = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> cancellations = new ArrayList<>();

    boolean exists(String guid) {
        return users.containsKey(guid);
    }

    // ---- sign-up and sign-in ----

    /**
     * Email: a new account for an unused address. Sign-in service: the account of that union id,
     * made on first use.
     */
    Reply register(Request r) {
        JsonObject email = r.obj("emailRegisterQuery");
        if (email != null && !Request.str(email, "email").isEmpty()) {
            String address = Request.str(email, "email");
            String password = Request.str(email, "password");
            if (password.isEmpty()) return Reply.fail("请输入密码");
            if (byEmail(address) != null) return Reply.fail("该邮箱已注册");
            User user = newUser();
            user.email = address;
            user.nickname = address.contains("@") ? address.substring(0, address.indexOf('@')) : address;
            user.passwordHash = hash(user, password);
            return Reply.ok("注册成功", json(user));
        }
        return unionIdSignIn(r);
    }

    Reply login(Request r) {
        JsonObject email = r.obj("emailRegisterQuery");
        if (email != null && !Request.str(email, "email").isEmpty()) {
            User user = byEmail(Request.str(email, "email"));
            if (user == null) return Reply.fail("该邮箱未注册");
            if (!passwordMatches(user, Request.str(email, "password"))) return Reply.fail("密码错误");
            user.lastLoginDate = now();
            return Reply.ok("登录成功", json(user));
        }
        return unionIdSignIn(r);
    }

    private Reply unionIdSignIn(Request r) {
        JsonObject wx = r.obj("wxRegisterQuery");
        String unionId = Request.str(wx, "wxUnionId");
        if (unionId.isEmpty()) return Reply.fail("参数错误");
        User user = byUnionId(unionId);
        if (user == null) {
            user = newUser();
            user.wxUnionId = unionId;
        } else {
            user.lastLoginDate = now();
        }
        return Reply.ok("登录成功", json(user));
    }

    /**
     * 404 for an unknown guid; 8 when the lastLoginDate the device holds is no longer the
     * account's (a later sign-in or a password change).
     */
    Reply userInfo(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        String held = r.str("lastLoginDate");
        if (!held.isEmpty() && !held.equals(user.lastLoginDate)) return Reply.fail(8, "登录已失效，请重新登录");
        return Reply.ok("", json(user));
    }

    // ---- verification codes ----

    /**
     * The code goes to the email of the account the cookie names, by guid or by email address.
     */
    Reply sendCode(Request r) {
        User user = byGuidOrEmail(r.guid);
        if (user == null) return Reply.fail("该邮箱未注册");
        if (user.email.isEmpty()) return Reply.fail("请先绑定邮箱");
        issueCode(user.email);
        return Reply.ok("验证码已发送");
    }

    Reply sendBindCode(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        String address = r.str("email");
        if (address.isEmpty()) return Reply.fail("请输入邮箱");
        User other = byEmail(address);
        if (other != null && other != user) return Reply.fail("该邮箱已被使用");
        issueCode(address);
        return Reply.ok("验证码已发送");
    }

    /**
     * The cookie names the address: a user's guid stands for that user's email, anything else is
     * the address itself. A passed check lets setPassword or bind go ahead for that address.
     */
    Reply checkCode(Request r) {
        User user = users.get(r.guid);
        String address = user != null ? user.email : r.guid;
        Code code = liveCode(address, r.str("code"));
        if (code == null) return Reply.fail("验证码错误");
        code.checked = true;
        return Reply.ok("验证成功");
    }

    private void issueCode(String address) {
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        codes.put(address.toLowerCase(), code);
        // The code is only printed to this server's console, and no email is sent, unlike the
        // app's backend, which delivers it to the address. Tests read it from the log or through
        // lastCode.
        System.out.println("[backend] verification code for " + address + ": " + code.code);
    }

    private Code liveCode(String address, String given) {
        Code code = codes.get(address.toLowerCase());
        if (code == null || code.expires < System.currentTimeMillis() || !code.code.equals(given)) return null;
        return code;
    }

    private boolean takeChecked(String address) {
        Code code = codes.get(address.toLowerCase());
        if (code == null || !code.checked || code.expires < System.currentTimeMillis()) return false;
        codes.remove(address.toLowerCase());
        return true;
    }

    // ---- passwords and profile ----

    /**
     * After checkCode passed for the account's email. The result is the new lastLoginDate.
     */
    Reply setPassword(Request r) {
        User user = byGuidOrEmail(r.guid);
        if (user == null) return Reply.NO_USER;
        String password = r.str("password");
        if (password.isEmpty()) return Reply.fail("请输入密码");
        if (!takeChecked(user.email)) return Reply.fail("请先验证邮箱验证码");
        user.passwordHash = hash(user, password);
        user.lastLoginDate = now();
        return Reply.ok("密码已重置", user.lastLoginDate);
    }

    Reply updatePassword(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        if (!passwordMatches(user, r.str("oldPassword"))) return Reply.fail("原密码错误");
        String password = r.str("newPassword");
        if (password.isEmpty()) return Reply.fail("请输入新密码");
        user.passwordHash = hash(user, password);
        user.lastLoginDate = now();
        return Reply.ok("密码已修改", user.lastLoginDate);
    }

    Reply verifyPassword(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        return passwordMatches(user, r.str("password")) ? Reply.ok("验证成功") : Reply.fail("密码错误");
    }

    Reply updateNickname(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        user.nickname = r.str("nickname");
        return Reply.ok("昵称已修改");
    }

    /**
     * The app sends the uploaded file's key; the account keeps the address the server serves it
     * at (GET /files/<key>), since the app loads avatarUrl as it is.
     */
    Reply updateAvatarUrl(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        String key = r.str("avatarUrl");
        user.avatarUrl = key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")
                ? key : "http://" + r.host + "/files/" + key;
        return Reply.ok("头像已修改");
    }

    // ---- binding ----

    /**
     * The app leaves BindParams.type unset, so the query present decides: an email (after checkCode
     * passed for it) with its password, or a sign-in service union id.
     */
    Reply bind(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        JsonObject email = r.obj("emailRegisterQuery");
        if (email != null && !Request.str(email, "email").isEmpty()) {
            String address = Request.str(email, "email");
            User other = byEmail(address);
            if (other != null && other != user) return Reply.fail("该邮箱已被使用");
            if (!takeChecked(address)) return Reply.fail("请先验证邮箱验证码");
            user.email = address;
            String password = Request.str(email, "password");
            if (!password.isEmpty()) user.passwordHash = hash(user, password);
            return Reply.ok("绑定成功");
        }
        String unionId = Request.str(r.obj("wxRegisterQuery"), "wxUnionId");
        if (unionId.isEmpty()) return Reply.fail("参数错误");
        User other = byUnionId(unionId);
        if (other != null && other != user) return Reply.fail("该账号已被其他用户绑定");
        user.wxUnionId = unionId;
        return Reply.ok("绑定成功");
    }

    /**
     * type 1 drops the email (password needed), type 2 the union id; neither leaves an account
     * with no way to sign in.
     */
    Reply unbind(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        int type = r.num("type");
        if (type == 1) {
            if (user.wxUnionId.isEmpty() && user.qqOpenId.isEmpty()) return Reply.fail("请先绑定其他登录方式");
            if (!passwordMatches(user, r.str("password"))) return Reply.fail("密码错误");
            user.email = "";
            user.passwordHash = "";
            return Reply.ok("解绑成功");
        } else if (type == 2) {
            if (user.email.isEmpty()) return Reply.fail("请先绑定其他登录方式");
            user.wxUnionId = "";
            return Reply.ok("解绑成功");
        }
        return Reply.fail("参数错误");
    }

    /**
     * The code is the one sendBindCode sent to the new address.
     */
    Reply changeEmail(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        String address = r.str("email");
        if (address.isEmpty()) return Reply.fail("请输入邮箱");
        User other = byEmail(address);
        if (other != null && other != user) return Reply.fail("该邮箱已被使用");
        if (liveCode(address, r.str("code")) == null) return Reply.fail("验证码错误");
        codes.remove(address.toLowerCase());
        user.email = address;
        return Reply.ok("邮箱已修改");
    }

    /**
     * An account with an email needs the code sendCode sent there and the password; one without
     * needs neither. The caller drops the account's synced data as well.
     */
    Reply cancel(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        if (!user.email.isEmpty()) {
            if (liveCode(user.email, r.str("code")) == null) return Reply.fail("验证码错误");
            if (!passwordMatches(user, r.str("password"))) return Reply.fail("密码错误");
            codes.remove(user.email.toLowerCase());
        }
        users.remove(user.guid);
        readMarks.remove(user.guid);
        JsonObject record = new JsonObject();
        record.addProperty("guid", user.guid);
        record.addProperty("reason", r.str("reason"));
        record.addProperty("createDate", now());
        cancellations.add(record);
        return Reply.ok("账号已注销");
    }

    Reply updatePrivacyPwd(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        user.privacyPwd = r.str("privacyPwd");
        return Reply.ok("隐私密码已设置");
    }

    Reply removePrivacyPwd(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        user.privacyPwd = "";
        return Reply.ok("隐私密码已关闭");
    }

    // ---- membership: prices and orders ----

    /**
     * Prices as strings; the "Pre" ones are the new-user prices, on offer while seconds > 0.
     */
    Reply amount(Request r) {
        JsonObject amount = new JsonObject();
        amount.addProperty("yearPrice", "98");
        amount.addProperty("yearPrePrice", "68");
        amount.addProperty("halfYearPrice", "58");
        amount.addProperty("halfYearPrePrice", "40");
        amount.addProperty("monthPrice", "12");
        amount.addProperty("monthPrePrice", "8");
        amount.addProperty("foreverPrice", "198");
        amount.addProperty("foreverPrePrice", "158");
        amount.addProperty("seconds", discountSeconds(users.get(r.guid)));
        amount.addProperty("tip", "新用户注册24小时内享受优惠价");
        return Reply.ok("", amount);
    }

    /**
     * Order types 1 (month) and 3 (year), 11 and 31 for the same at the new-user price. The order
     * is kept unpaid; the result is the order string the payment screen is started with.
     */
    Reply order(Request r) {
        User user = users.get(r.guid);
        if (user == null) return Reply.NO_USER;
        int orderType = r.num("orderType");
        JsonObject prices = amount(r).result.getAsJsonObject();
        String price;
        if (orderType == 1) {
            price = prices.get("monthPrice").getAsString();
        } else if (orderType == 3) {
            price = prices.get("yearPrice").getAsString();
        } else if (orderType == 11 || orderType == 31) {
            if (discountSeconds(user) <= 0) return Reply.fail("优惠已结束");
            price = prices.get(orderType == 11 ? "monthPrePrice" : "yearPrePrice").getAsString();
        } else {
            return Reply.fail("未知的订单类型");
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%06d", random.nextInt(1000000));
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("guid", user.guid);
        order.addProperty("orderType", orderType);
        order.addProperty("payFrom", r.num("payFrom"));
        order.addProperty("amount", price);
        order.addProperty("status", "unpaid");
        order.addProperty("createDate", now());
        orders.add(order);
        String unsigned = "out_trade_no=" + orderNo + "&total_amount=" + price + "&order_type=" + orderType
                + "&timestamp=" + order.get("createDate").getAsString();
        return Reply.ok("", unsigned + "&sign=" + sha256(orderSecret + unsigned).substring(0, 32));
    }

    private int discountSeconds(User user) {
        if (user == null) return 0;
        long left = user.registeredAt + DISCOUNT_MS - System.currentTimeMillis();
        return left > 0 ? (int) (left / 1000) : 0;
    }

    // ---- notifications, feedback, installs ----

    /**
     * Notifications for everyone (toUserGuid "") and for this user, newest first, each with this
     * user's read mark.
     */
    Reply notifications(Request r) {
        if (!exists(r.guid)) return Reply.NO_USER;
        JsonArray list = new JsonArray();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            JsonObject n = notifications.get(i);
            if (!visible(n, r.guid)) continue;
            JsonObject copy = n.deepCopy();
            copy.addProperty("isReaded", isRead(r.guid, n) ? 1 : 0);
            list.add(copy);
        }
        return Reply.ok("", list);
    }

    /**
     * The notification screen reports only the newest id, with type 1, when it shows the list:
     * type 1 marks that one and every older one read; other types mark the one id.
     */
    Reply setReading(Request r) {
        if (!exists(r.guid)) return Reply.NO_USER;
        int id = r.num("readedId");
        int type = r.num("type");
        Set<Integer> marks = readMarks.get(r.guid);
        if (marks == null) {
            marks = new HashSet<>();
            readMarks.put(r.guid, marks);
        }
        boolean found = false;
        for (JsonObject n : notifications) {
            int nid = Request.num(n, "id");
            if (visible(n, r.guid) && (nid == id || (type == 1 && nid < id))) {
                marks.add(nid);
                found |= nid == id;
            }
        }
        return found ? Reply.ok("") : Reply.fail("通知不存在");
    }

    /**
     * dataTo 0 counts every unread notification; another value only those sent to that dataTo.
     */
    Reply unreadCount(Request r) {
        if (!exists(r.guid)) return Reply.NO_USER;
        int dataTo = r.num("dataTo");
        int count = 0;
        for (JsonObject n : notifications) {
            if (visible(n, r.guid) && !isRead(r.guid, n) && (dataTo == 0 || Request.num(n, "dataTo") == dataTo)) {
                count++;
            }
        }
        JsonObject unread = new JsonObject();
        unread.addProperty("notificationCount", count);
        return Reply.ok("", unread);
    }

    private static boolean visible(JsonObject n, String guid) {
        String to = Request.str(n, "toUserGuid");
        return to.isEmpty() || to.equals(guid);
    }

    private boolean isRead(String guid, JsonObject n) {
        Set<Integer> marks = readMarks.get(guid);
        return marks != null && marks.contains(Request.num(n, "id"));
    }

    Reply opinion(Request r) {
        if (!exists(r.guid)) return Reply.NO_USER;
        JsonObject record = r.body.deepCopy();
        record.addProperty("guid", r.guid);
        record.addProperty("createDate", now());
        opinions.add(record);
        return Reply.ok("感谢您的反馈");
    }

    /**
     * The body is empty; the server gives the install its id.
     */
    Reply install(Request r) {
        JsonObject record = r.body.deepCopy();
        record.addProperty("installId", UUID.randomUUID().toString());
        record.addProperty("createDate", now());
        installs.add(record);
        return Reply.ok("");
    }

    // ---- test hooks (called through BackendServer) ----

    boolean markPaid(String guid, int vipType, String endDate) {
        User user = users.get(guid);
        if (user == null) return false;
        user.vipType = vipType;
        user.vipEndDate = endDate == null ? "" : endDate;
        return true;
    }

    String lastCode(String address) {
        Code code = codes.get(address.toLowerCase());
        return code == null ? null : code.code;
    }

    int addNotification(String toUserGuid, int type, String title, String content, String url) {
        JsonObject n = new JsonObject();
        int id = notifications.size() + 1;
        n.addProperty("id", id);
        n.addProperty("status", 1);
        n.addProperty("type", type);
        n.addProperty("url", url == null ? "" : url);
        n.addProperty("content", content == null ? "" : content);
        n.addProperty("createDate", now());
        n.addProperty("isReaded", 0);
        n.addProperty("title", title == null ? "" : title);
        n.addProperty("theUUID", UUID.randomUUID().toString());
        n.addProperty("public2", "");
        n.addProperty("public1", 0);
        n.addProperty("dataTo", 0);
        n.addProperty("toUserGuid", toUserGuid == null ? "" : toUserGuid);
        notifications.add(n);
        return id;
    }

    List<JsonObject> opinions() {
        return copies(opinions);
    }

    List<JsonObject> installs() {
        return copies(installs);
    }

    List<JsonObject> orders() {
        return copies(orders);
    }

    List<JsonObject> cancellations() {
        return copies(cancellations);
    }

    // ---- helpers ----

    private User newUser() {
        User user = new User();
        user.guid = UUID.randomUUID().toString();
        user.registeredAt = System.currentTimeMillis();
        user.lastLoginDate = now();
        users.put(user.guid, user);
        return user;
    }

    private User byEmail(String address) {
        for (User user : users.values()) {
            if (!user.email.isEmpty() && user.email.equalsIgnoreCase(address)) return user;
        }
        return null;
    }

    private User byUnionId(String unionId) {
        for (User user : users.values()) {
            if (user.wxUnionId.equals(unionId)) return user;
        }
        return null;
    }

    private User byGuidOrEmail(String value) {
        User user = users.get(value);
        return user != null ? user : byEmail(value);
    }

    private static boolean passwordMatches(User user, String password) {
        return !user.passwordHash.isEmpty() && user.passwordHash.equals(hash(user, password));
    }

    private static String hash(User user, String password) {
        return sha256(user.guid + ":" + password);
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's date form, e.g. 20240131235959.
     */
    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static JsonObject json(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("guid", user.guid);
        o.addProperty("email", user.email);
        o.addProperty("nickname", user.nickname);
        o.addProperty("avatarUrl", user.avatarUrl);
        o.addProperty("privacyPwd", user.privacyPwd);
        o.addProperty("qqOpenId", user.qqOpenId);
        o.addProperty("wxUnionId", user.wxUnionId);
        o.addProperty("vipType", user.vipType);
        o.addProperty("vipEndDate", user.vipEndDate);
        o.addProperty("lastLoginDate", user.lastLoginDate);
        return o;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }
}
