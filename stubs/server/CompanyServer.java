/*
 * Stand-in for the company's server that the app calls through Retrofit (inter/ClientApi.kt).
 * A small HTTP server (JDK HttpServer + Gson) bound to 127.0.0.1 that answers every ClientApi call
 * at /api/index.php?s=<path> with {"code":1,"msg":...,"data":...}; code 0 refuses a request and
 * code 10001 means the login (XX-Token header) is missing or expired. Each request's signature is
 * checked with the rule of util/Md5Util.kt. State is kept in memory, seeded from /server/seed.json
 * (its times are minutes from the start, 0 meaning unset). SMS codes are printed to the log and
 * readable through lastCode(phone); cancelOrder(orderId) plays the customer cancelling an order,
 * down(true) an outage (every call answered 503) until down(false).
 * Uploads are kept in memory and served under /api/upload/, notices and ads under /api/page/.
 * Run: java -cp <classes>:<gson jar> server.CompanyServer [port]
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CompanyServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int PUBLIC = 0, LOGIN = 1, OPTIONAL = 2;
    private static final double RANGE_KM = 10;
    private static final String PHONE = "1\\d{10}", PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
    private static final List<String> TIMES = Arrays.asList("create_time", "book_time", "finish_time",
            "update_time", "arrive_time", "comment_time", "ctime");
    /** Names of the order statuses -1 to 6 and of the withdrawal statuses 0 to 2. */
    private static final String[] STATUS = {"已取消", "待接单", "已接单", "已到达", "未支付", "已完成", "已评价", "作业中"},
            RECORD_STATUS = {"审核中", "已到账", "已驳回"};

    private interface Handler {
        Object run(Req r);
    }

    private static final class Req {
        Map<String, String> p;
        JsonObject a;
        String msg = "请求成功", fileName = "", fileType = "application/octet-stream";
        byte[] file;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int fallback) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> logins = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>(), tickets = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;
    private volatile boolean down;

    private CompanyServer(int port) throws IOException {
        InputStream seed = Objects.requireNonNull(CompanyServer.class.getResourceAsStream("/server/seed.json"),
                "/server/seed.json is not on the class path");
        try (Reader in = new InputStreamReader(seed, UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        times(db, now());
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::serve);
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "company-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    public static CompanyServer start(int port) {
        try {
            return new CompanyServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** While down, every call of the API is answered 503, as by a server out of service. */
    public void down(boolean down) {
        this.down = down;
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    /** The customer cancels an order that is not finished yet; false when there is none such. */
    public synchronized boolean cancelOrder(String orderId) {
        JsonObject o = one("orders", x -> str(x, "order_id").equals(orderId));
        if (o == null || !Arrays.asList(0L, 1L, 2L, 6L).contains(num(o, "status"))) return false;
        set(o, "status", -1, "update_time", now(), "notified", false);
        if (num(o, "uid") != 0) message(num(o, "uid"), 1, "订单已取消", "订单" + orderId + "已被用户取消。");
        return true;
    }

    public static void main(String[] args) {
        CompanyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[CompanyServer] serving " + server.baseUrl());
    }

    // ---- the calls of ClientApi, by the "s" path ----

    private void on(String path, int login, Handler handler) {
        routes.put(path, handler);
        logins.put(path, login);
    }

    private void routes() {
        on("user/public/login", PUBLIC, r -> {
            JsonObject a = account(r.get("username"));
            need(a != null && str(a, "password").equals(r.get("password")), "账号或密码错误");
            if (!r.get("device_token").isEmpty()) a.addProperty("device_token", r.get("device_token"));
            a.addProperty("last_login_time", now());
            r.msg = "登录成功";
            return obj("token", token(a), "user", user(a));
        });
        on("user/public/logout", LOGIN, r -> {
            r.a.remove("token");
            r.msg = "已退出登录";
            return "";
        });
        on("user/public/register", PUBLIC, r -> {
            String mobile = r.get("username");
            need(mobile.matches(PHONE), "请输入正确的手机号码");
            need(account(mobile) == null, "该手机号已注册");
            need(r.get("password").matches(PASSWORD), "密码须为6-12位字母和数字的组合");
            code(mobile, r.get("verification_code"));
            JsonObject a = obj("id", ++seq, "mobile", mobile, "password", r.get("password"), "auth_status", 0, "balance", "0.00", "create_time", now());
            arr("accounts").add(a);
            r.msg = "注册成功";
            return obj("token", token(a));
        });
        on("user/public/passwordReset", PUBLIC, r -> {
            String mobile = r.get("mobile");
            JsonObject a = account(mobile);
            need(a != null, "该手机号未注册");
            need(!r.get("verifyCode").isEmpty() && r.get("verifyCode").equals(tickets.get(mobile)), "请先验证手机号");
            need(r.get("password").matches(PASSWORD), "密码须为6-12位字母和数字的组合");
            tickets.remove(mobile);
            a.addProperty("password", r.get("password"));
            r.msg = "密码已重置";
            return null;
        });
        on("user/public/deviceToken", OPTIONAL, r -> {
            if (r.a != null) r.a.addProperty("device_token", r.get("device_token"));
            return null;
        });
        on("publics/sms/verify_code", PUBLIC, r -> {
            String mobile = r.get("mobile");
            need(mobile.matches(PHONE), "请输入正确的手机号码");
            need(!r.get("tpl_id").equals("2") || account(mobile) != null, "该手机号未注册");
            String c = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, c);
            sent.put(mobile, c);
            System.out.println("[CompanyServer] SMS code " + c + " to " + mobile + " (tpl_id " + r.get("tpl_id") + ")");
            r.msg = "验证码已发送";
            return null;
        });
        on("publics/sms/check_code", PUBLIC, r -> {
            code(r.get("mobile"), r.get("code"));
            String ticket = hex(8);
            tickets.put(r.get("mobile"), ticket);
            r.msg = "验证成功";
            return ticket;
        });
        on("publics/person/changeMobile", LOGIN, r -> {
            String old = str(r.a, "mobile"), mobile = r.get("mobile");
            need(!r.get("verifyCode").isEmpty() && r.get("verifyCode").equals(tickets.get(old)), "请先验证原手机号");
            need(mobile.matches(PHONE), "请输入正确的手机号码");
            need(account(mobile) == null, "该手机号已被绑定");
            code(mobile, r.get("code"));
            tickets.remove(old);
            r.a.addProperty("mobile", mobile);
            r.msg = "绑定成功";
            return null;
        });
        on("user/upload/uploadFile", LOGIN, r -> {
            need(r.file != null && r.file.length > 0, "请选择要上传的文件");
            int dot = r.fileName.lastIndexOf('.');
            String name = hex(8) + (dot < 0 ? "" : r.fileName.substring(dot).toLowerCase());
            files.put(name, r.file);
            fileTypes.put(name, r.fileType);
            r.msg = "上传成功";
            return obj("url", baseUrl() + "upload/" + name, "filename", r.fileName, "imageUrl", baseUrl() + "upload/" + name);
        });
        on("user/user/avatar", LOGIN, r -> {
            need(!r.get("avatar").isEmpty(), "请上传头像");
            r.a.addProperty("avatar", r.get("avatar"));
            r.msg = "头像已更新";
            return obj("avatar", r.get("avatar"));
        });
        on("user/user/userInfo", LOGIN, r -> user(r.a));
        on("user/user/perfect", LOGIN, r -> {
            need(!r.get("nickname").isEmpty(), "请填写姓名");
            need(r.get("card_id").matches("\\d{17}[\\dXx]"), "身份证号码格式不正确");
            need(area(r.get("area_code")) != null, "请选择所在地区");
            need(r.get("birthday").matches("-?\\d+"), "请选择出生日期");
            need(!r.get("avatar").isEmpty(), "请上传头像");
            for (String k : new String[]{"avatar", "card_id", "area_code", "birthday"}) r.a.addProperty(k, r.get(k));
            r.a.addProperty("user_nickname", r.get("nickname"));
            r.a.addProperty("auth_status", Math.max(1, num(r.a, "auth_status")));
            r.msg = "提交成功";
            return null;
        });
        on("user/user/trainSign", LOGIN, r -> {
            need(num(r.a, "auth_status") >= 1, "请先提交个人信息");
            r.a.addProperty("auth_status", Math.max(2, num(r.a, "auth_status")));
            r.msg = "签到成功";
            return null;
        });
        on("user/user/getTrainInfo", LOGIN, r -> {
            String code = area(r.get("area_code")) != null ? r.get("area_code") : str(r.a, "area_code");
            JsonObject t = training(code);
            need(t != null, "该地区暂无培训点");
            JsonObject d = copy(t, "addr", "main_name", "main_tel", "train_name", "train_tel");
            d.addProperty("a_code", code);
            d.addProperty("areaName", areaName(code));
            return d;
        });
        on("user/user/getVersionMessage", PUBLIC, r -> {
            JsonObject v = db.getAsJsonObject("version");
            return obj("versionname", str(v, "versionname"), "title", str(v, "title"), "downloadurl", baseUrl() + str(v, "downloadurl"));
        });
        on("user/user/listensOrder", LOGIN, r -> {
            need(num(r.a, "auth_status") == 3, "认证通过后才能听单");
            need(r.get("status").matches("[01]"), "参数错误");
            position(r);
            r.a.addProperty("is_on_duty", Integer.parseInt(r.get("status")));
            r.msg = r.get("status").equals("1") ? "开始听单" : "已暂停听单";
            return null;
        });
        on("user/user/setSafePassword", LOGIN, r -> {
            need(r.get("mobile").equals(str(r.a, "mobile")), "请输入本账号绑定的手机号");
            need(r.get("password").matches("\\d{6}"), "支付密码须为6位数字");
            code(r.get("mobile"), r.get("code"));
            r.a.addProperty("safe_psw", r.get("password"));
            r.msg = "支付密码设置成功";
            return null;
        });
        on("publics/area/getArea", PUBLIC, r -> {
            need(r.get("code").isEmpty() || area(r.get("code")) != null, "地区不存在");
            return view(all("areas", a -> str(a, "parent").equals(r.get("code"))), a -> copy(a, "a_code", "a_name"));
        });

        // orders: -1 cancelled, 0 waiting, 1 taken, 2 arrived, 6 working, 3 unpaid, 4 done, 5 rated
        on("user/order/homeWork", LOGIN, r -> {
            JsonObject work = workOrder(r.a);
            if (work == null && num(r.a, "is_on_duty") == 1 && num(r.a, "auth_status") == 3) {
                List<JsonObject> offers = offers(r, 0);
                if (!offers.isEmpty()) {
                    take(work = offers.get(0), r.a);
                    message(num(r.a, "id"), 1, "新订单", "系统为您派单：" + str(work, "order_addr") + "。");
                }
            }
            List<JsonObject> booked = all("orders", o -> mine(r.a, o) && num(o, "status") == 1 && num(o, "is_beforeOrder") == 1);
            booked.sort(Comparator.comparingLong(o -> num(o, "book_time")));
            return obj("workOrder", work == null ? null : order(work), "bookOrder", booked.isEmpty() ? null : order(booked.get(0)),
                    "is_on_duty", num(r.a, "is_on_duty"), "versionname", str(db.getAsJsonObject("version"), "versionname"),
                    "balance", str(r.a, "balance"), "finishOrder", finished(r.a));
        });
        on("user/order/bookFinishOrder", LOGIN, r -> {
            position(r);
            return obj("balance", str(r.a, "balance"), "finishOrder", finished(r.a));
        });
        on("user/order/nextBeforeOrder", LOGIN, r -> {
            List<JsonObject> offers = offers(r, 1);
            if (offers.isEmpty()) return null;
            JsonObject d = order(offers.get(Math.max(0, r.num("start", 0)) % offers.size()));
            d.addProperty("num", offers.size());
            return d;
        });
        on("user/order/receiveOrder", LOGIN, r -> {
            need(num(r.a, "auth_status") == 3, "认证通过后才能接单");
            JsonObject o = one("orders", x -> str(x, "order_id").equals(r.get("orderId")));
            need(o != null && num(o, "status") == 0 && num(o, "uid") == 0, "该订单已被接走或已取消");
            need(num(o, "is_beforeOrder") == 1 || workOrder(r.a) == null, "请先完成当前订单");
            position(r);
            take(o, r.a);
            message(num(r.a, "id"), 1, "接单成功", "您已接单：" + str(o, "order_addr") + "。");
            r.msg = "接单成功";
            return null;
        });
        on("user/order/nextOrder", LOGIN, r -> {
            String id = r.get("order_id");
            JsonObject o = one("orders", x -> str(x, "order_id").equals(id));
            need(o != null, "订单不存在");
            if (!r.a.has("declined")) r.a.add("declined", new JsonArray());
            r.a.getAsJsonArray("declined").add(id);
            if (mine(r.a, o) && num(o, "status") == 1) set(o, "uid", 0, "status", 0, "update_time", now());
            r.msg = "已放弃该订单";
            return id;
        });
        on("user/order/arriveOrder", LOGIN, r -> {
            JsonObject o = mine(r);
            need(num(o, "status") == 1, "订单状态已变更");
            position(r);
            set(o, "status", 2, "arrive_time", now(), "update_time", now());
            r.msg = "已到达现场";
            return null;
        });
        on("user/order/imageOrder", LOGIN, r -> {
            JsonObject o = mine(r);
            JsonArray images = new JsonArray();
            for (String url : r.get("image").split(",")) if (!url.trim().isEmpty()) images.add(url.trim());
            need(images.size() >= 4, "请上传4张照片");
            need(num(o, "status") == 2 || num(o, "status") == 6, "订单状态已变更");
            if (num(o, "status") == 2) {
                set(o, "before_pics", images, "front_pic", images.get(0), "status", 6, "update_time", now());
                r.msg = "照片已提交，开始作业";
            } else {
                set(o, "after_pics", images, "status", num(o, "is_vip") == 1 ? 4 : 3, "finish_time", now(), "update_time", now());
                message(num(r.a, "id"), 1, "订单完成", "订单" + str(o, "order_id") + "已完成。");
                r.msg = "作业完成";
            }
            return null;
        });
        on("user/order/getOrderList", LOGIN, r -> page(r, sorted(all("orders", o -> mine(r.a, o)), "create_time"), this::order));
        on("user/order/getOrderDetail", LOGIN, r -> order(mine(r)));
        on("user/order/talkLatLon", OPTIONAL, r -> {
            need(r.a != null, "未登录");
            position(r);
            String id = r.get("orderId");
            JsonObject o = id.isEmpty() ? null : one("orders", x -> str(x, "order_id").equals(id));
            boolean gone = o == null || !mine(r.a, o) || num(o, "status") == -1;
            return obj("status", id.isEmpty() ? "" : gone ? "-1" : String.valueOf(num(o, "status")),
                    "service", gone ? new JsonArray() : list(o, "service"), "service_time", now(),
                    "concel_order", view(all("orders", x -> mine(r.a, x) && num(x, "status") == -1), x -> x.get("order_id")));
        });
        on("user/order/talkLatLonA", OPTIONAL, r -> {
            need(r.a != null, "未登录");
            position(r);
            JsonObject o = one("orders", x -> mine(r.a, x) && num(x, "status") == -1 && x.has("notified") && !x.get("notified").getAsBoolean());
            if (o != null) o.addProperty("notified", true);
            return obj("type", o == null ? -1 : num(o, "is_beforeOrder"));
        });

        on("publics/mailbox/getSitMsg", LOGIN, r -> page(r, sorted(all("messages", m -> mine(r.a, m)
                && (r.get("type").matches("0?") || r.get("type").equals(str(m, "type")))), "ctime"), m -> obj(
                "mb_id", num(m, "mb_id"), "mbr_id", num(m, "mbr_id"), "mb_type", num(m, "type"), "mb_uid", str(m, "uid"),
                "mb_ctime", fmt(num(m, "ctime")), "mb_title", str(m, "title"), "mb_content", str(m, "content"), "mb_annex", "",
                "mbr_isReaded", num(m, "read"))));
        on("publics/mailbox/readMsg", LOGIN, r -> {
            JsonObject m = one("messages", x -> mine(r.a, x) && str(x, "mb_id").equals(r.get("mbid")));
            need(m != null, "消息不存在");
            if (num(m, "read") == 0) set(m, "read", 1, "read_time", now());
            return obj("id", str(m, "mb_id"), "uid", str(m, "uid"), "title", str(m, "title"), "content", str(m, "content"), "annex", "",
                    "ctime", fmt(num(m, "ctime")), "getTime", fmt(num(m, "ctime")), "isReaded", "1", "readTime", fmt(num(m, "read_time")));
        });
        on("publics/mailbox/delMsg", LOGIN, r -> {
            JsonObject m = one("messages", x -> mine(r.a, x) && str(x, "mbr_id").equals(r.get("mbtId")));
            need(m != null, "消息不存在");
            arr("messages").remove(m);
            r.msg = "删除成功";
            return null;
        });
        on("publics/mailbox/getMsgCount", LOGIN, r -> {
            List<JsonObject> unread = all("messages", m -> mine(r.a, m) && num(m, "read") == 0);
            return obj("total", unread.size(), "order", unread.stream().filter(m -> num(m, "type") == 1).count(),
                    "finance", unread.stream().filter(m -> num(m, "type") == 2).count());
        });

        on("user/withdraw/getWithdraw", LOGIN, r -> {
            JsonObject d = copy(db.getAsJsonObject("withdraw"), "poundage", "restrict", "ratio", "desc");
            d.addProperty("balance", str(r.a, "balance"));
            d.add("bank", view(all("cards", c -> mine(r.a, c)), this::card));
            return d;
        });
        on("user/withdraw/withdrawCash", LOGIN, r -> {
            JsonObject card = one("cards", c -> mine(r.a, c) && str(c, "id").equals(r.get("bankcard_id")));
            need(card != null, "请选择银行卡");
            JsonObject rule = db.getAsJsonObject("withdraw");
            BigDecimal money = money(r.get("money"));
            need(money != null && money.signum() > 0 && money.remainder(new BigDecimal(100)).signum() == 0, "提现金额须为100的整数倍");
            need(money.compareTo(new BigDecimal(str(rule, "restrict"))) <= 0, "单次提现不能超过" + str(rule, "restrict") + "元");
            need(!str(r.a, "safe_psw").isEmpty(), "请先设置支付密码");
            need(str(r.a, "safe_psw").equals(r.get("safe_psw")), "支付密码错误");
            BigDecimal balance = money(str(r.a, "balance")).subtract(money);
            need(balance.signum() >= 0, "余额不足");
            BigDecimal fee = money.multiply(new BigDecimal(str(rule, "ratio"))).max(new BigDecimal(str(rule, "poundage")))
                    .setScale(2, RoundingMode.HALF_UP);
            r.a.addProperty("balance", balance.toPlainString());
            String bankcard = str(card, "bankcard"), bankname = str(card(card), "bankname");
            String to = bankname + "(" + bankcard.substring(bankcard.length() - 4) + ")";
            long uid = num(r.a, "id"), log = ++seq;
            arr("logs").add(obj("balance_log_id", log, "uid", uid, "type", 2, "bus_type", 2, "busType", "提现", "change", money.toPlainString(),
                    "balance", balance.toPlainString(), "description", "提现到" + to, "remark", "提现到" + to, "create_time", now()));
            arr("records").add(obj("id", ++seq, "uid", uid, "bankcard_id", num(card, "id"), "bankname", bankname, "bankcard", bankcard,
                    "name", str(card, "cardholder"), "money", money.toPlainString(), "pay_poundage", fee.toPlainString(),
                    "balance_id", String.valueOf(log), "status", 0, "create_time", now()));
            message(uid, 2, "提现申请", "您申请提现" + money + "元到" + to + "，手续费" + fee + "元，" + str(rule, "desc") + "。");
            r.msg = "提现申请已提交";
            return null;
        });
        on("user/withdraw/withdrawList", LOGIN, r -> page(r, sorted(all("records", x -> mine(r.a, x)), "create_time"), x -> {
            JsonObject j = copy(x, "id", "bankname", "bankcard", "money", "pay_poundage", "balance_id", "poundage_id", "name", "status");
            return set(j, "statusName", RECORD_STATUS[(int) num(x, "status")], "create_time", fmt(num(x, "create_time")));
        }));
        on("user/withdraw/getBalanceLog", LOGIN, r -> page(r, sorted(all("logs", x -> mine(r.a, x)), "create_time"), x -> {
            JsonObject j = copy(x, "balance_log_id", "change", "balance", "description", "remark", "order_id", "busType");
            return set(j, "type", num(x, "type"), "bus_type", num(x, "bus_type"), "create_time", fmt(num(x, "create_time")));
        }));
        on("user/bank/getBankCard", LOGIN, r -> view(all("cards", c -> mine(r.a, c)), this::card));
        on("user/bank/getBankName", PUBLIC, r -> view(all("banks", b -> true), b -> copy(b, "id", "name", "code")));
        on("user/bank/addBankCard", LOGIN, r -> {
            JsonObject bank = one("banks", b -> str(b, "id").equals(r.get("bank_id")) || str(b, "name").equals(r.get("bankName")));
            need(bank != null, "请选择开户银行");
            need(area(r.get("area_code")) != null, "请选择开户地区");
            need(!r.get("branch_bank").isEmpty() && !r.get("cardholder").isEmpty(), "请填写开户支行和持卡人");
            need(r.get("bankcard").matches("\\d{12,19}"), "银行卡号格式不正确");
            need(one("cards", c -> mine(r.a, c) && str(c, "bankcard").equals(r.get("bankcard"))) == null, "该银行卡已添加");
            need(r.get("mobile").matches(PHONE), "请输入正确的手机号码");
            code(r.get("mobile"), r.get("code"));
            JsonObject c = obj("id", ++seq, "uid", num(r.a, "id"), "bank_id", str(bank, "id"));
            for (String k : new String[]{"bankcard", "cardholder", "mobile", "area_code", "branch_bank"}) c.addProperty(k, r.get(k));
            arr("cards").add(c);
            r.msg = "添加成功";
            return null;
        });
        on("user/bank/delBankCard", LOGIN, r -> {
            JsonObject c = one("cards", x -> mine(r.a, x) && str(x, "id").equals(r.get("bankcard_id")));
            need(c != null, "银行卡不存在");
            arr("cards").remove(c);
            r.msg = "删除成功";
            return null;
        });

        on("user/comment/getCommentList", LOGIN, r -> page(r, comments(r.a), CompanyServer::comment));
        on("user/comment/getCommentPoint", LOGIN, r -> {
            List<JsonObject> comments = comments(r.a);
            return obj("total", comments.size(), "good", comments.stream().filter(c -> num(c, "service_point") >= 4).count(),
                    "difference", comments.stream().filter(c -> num(c, "service_point") <= 2).count(),
                    "totalPoint", String.format("%.1f", comments.stream().mapToLong(c -> num(c, "service_point")).average().orElse(0)),
                    "uid", num(r.a, "id"), "avatar", str(r.a, "avatar"), "nickname", str(r.a, "user_nickname"));
        });

        on("user/ad/getAd", PUBLIC, r -> page(r, all("ads", a -> (r.get("type").isEmpty() || r.get("type").equals(str(a, "type")))
                && (r.get("class").isEmpty() || r.get("class").equals(str(a, "class")))),
                a -> copy(a, "aid", "type", "title", "content", "url", "image")));
        on("user/ad/getCarWasherImage", PUBLIC, r -> {
            JsonObject d = copy(db.getAsJsonObject("adImage"), "aid", "can_jump", "image");
            return set(d, "url", baseUrl() + "page/ad/" + str(d, "aid"));
        });
        on("user/ad/getBroadcast", PUBLIC, r -> view(all("broadcasts", b -> true),
                b -> set(copy(b, "b_id", "b_title", "b_cnt"), "url", baseUrl() + "page/broadcast/" + str(b, "b_id"))));
    }

    // ---- answers built from the state ----

    private JsonObject user(JsonObject a) {
        JsonObject u = copy(a, "mobile", "user_nickname", "avatar", "card_id", "area_code", "birthday", "balance", "device_token");
        for (String k : new String[]{"id", "sex", "auth_status", "is_on_duty", "agency_fid", "is_agency", "is_vip", "update_uid"}) u.addProperty(k, num(a, k));
        JsonObject t = training(str(a, "area_code"));
        for (String k : new String[]{"addr", "main_name", "main_tel", "train_name", "train_tel"}) u.addProperty(k, t == null ? "" : str(t, k));
        return set(u, "user_login", str(a, "mobile"), "is_safe", str(a, "safe_psw").isEmpty() ? 0 : 1, "user_type", 2, "user_status", 1,
                "create_time", fmt(num(a, "create_time")), "last_login_time", fmt(num(a, "last_login_time")));
    }

    private JsonObject order(JsonObject o) {
        JsonObject j = copy(o, "order_id", "vipName", "number_plate", "car_model", "carModel", "mobile", "order_addr", "lat", "lng",
                "total_price", "remark", "front_pic", "complaint_cnt", "complaint_type", "deal_result", "deal_type", "deal_type_name");
        for (String k : new String[]{"status", "is_vip", "is_beforeOrder", "is_complaint", "is_deal", "book_time"}) j.addProperty(k, num(o, k));
        JsonObject e = o.has("evaluate") ? o.getAsJsonObject("evaluate") : new JsonObject(), evaluate = comment(e);
        List<String> labels = new ArrayList<>();
        for (JsonElement label : list(e, "service_label")) labels.add(label.getAsString());
        set(evaluate, "serviceLabel", String.join("、", labels), "is_evaluate", o.has("evaluate") ? "1" : "0", "evaluate_pic", new JsonArray());
        return set(j, "statusName", STATUS[(int) num(o, "status") + 1], "typeName", num(o, "is_beforeOrder") == 1 ? "预约单" : "即时单",
                "service", list(o, "service"), "complaint_type_name", list(o, "complaint_type_name"), "bookTime", fmt(num(o, "book_time")),
                "create_time", fmt(num(o, "create_time")), "finish_time", fmt(num(o, "finish_time")), "arrive_time", fmt(num(o, "arrive_time")),
                "update_time", fmt(Math.max(num(o, "update_time"), num(o, "create_time"))), "evaluate", evaluate,
                "comment_time", str(evaluate, "comment_time"), "num", 0);
    }

    private static JsonObject comment(JsonObject e) {
        return set(copy(e, "avatar", "evaluate_cnt", "service_point", "buyer_name"), "service_label", list(e, "service_label"),
                "comment_time", num(e, "comment_time") == 0 ? "" : fmt(num(e, "comment_time")));
    }

    private JsonObject card(JsonObject c) {
        JsonObject bank = one("banks", b -> str(b, "id").equals(str(c, "bank_id")));
        return obj("id", num(c, "id"), "bankname", bank == null ? "" : str(bank, "name"), "logo", bank == null ? "" : str(bank, "logo"),
                "bankcard", str(c, "bankcard"), "cardType", "储蓄卡");
    }

    private JsonArray finished(JsonObject a) {
        List<JsonObject> done = sorted(all("orders", o -> mine(a, o) && Arrays.asList(3L, 4L, 5L).contains(num(o, "status"))), "finish_time");
        return view(done.subList(0, Math.min(10, done.size())), this::order);
    }

    private List<JsonObject> comments(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all("orders", o -> mine(a, o) && o.has("evaluate"))) out.add(o.getAsJsonObject("evaluate"));
        return sorted(out, "comment_time");
    }

    /** The washer's order in hand: one at the car, or a taken order that is not a reservation. */
    private JsonObject workOrder(JsonObject a) {
        return one("orders", o -> mine(a, o) && (num(o, "status") == 2 || num(o, "status") == 6
                || num(o, "status") == 1 && num(o, "is_beforeOrder") == 0));
    }

    /** Waiting orders of the kind (1 reservations, 0 at once) in range, nearest first. */
    private List<JsonObject> offers(Req r, int before) {
        double[] at = position(r);
        JsonArray declined = r.a.has("declined") ? r.a.getAsJsonArray("declined") : new JsonArray();
        List<JsonObject> out = all("orders", o -> num(o, "status") == 0 && num(o, "uid") == 0 && num(o, "is_beforeOrder") == before
                && !declined.contains(o.get("order_id")) && (before == 0 || num(o, "book_time") > now())
                && (at == null || km(at, o) <= RANGE_KM));
        out.sort(Comparator.comparingDouble(o -> at == null ? 0 : km(at, o)));
        return out;
    }

    private void take(JsonObject o, JsonObject a) {
        set(o, "uid", num(a, "id"), "status", 1, "update_time", now());
    }

    private JsonObject mine(Req r) {
        JsonObject o = one("orders", x -> mine(r.a, x) && str(x, "order_id").equals(r.get("orderId")));
        need(o != null, "订单不存在");
        return o;
    }

    private static boolean mine(JsonObject a, JsonObject row) {
        return num(row, "uid") == num(a, "id");
    }

    /** The lat/lng of the request, kept on the account; else the last one kept; null if none. */
    private static double[] position(Req r) {
        try {
            double lat = Double.parseDouble(r.get("lat")), lng = Double.parseDouble(r.get("lng"));
            if (lat != 0 || lng != 0) {
                r.a.addProperty("lat", lat);
                r.a.addProperty("lng", lng);
            }
        } catch (NumberFormatException ignored) {
        }
        return r.a.has("lat") ? new double[]{r.a.get("lat").getAsDouble(), r.a.get("lng").getAsDouble()} : null;
    }

    private static double km(double[] at, JsonObject o) {
        double rad = Math.PI / 180, lat = Double.parseDouble(str(o, "lat")), lng = Double.parseDouble(str(o, "lng"));
        double a = Math.sin((lat - at[0]) * rad / 2), b = Math.sin((lng - at[1]) * rad / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat * rad) * Math.cos(at[0] * rad) * b * b));
    }

    private JsonObject account(String mobile) {
        return one("accounts", a -> str(a, "mobile").equals(mobile));
    }

    private JsonObject area(String code) {
        return code.isEmpty() ? null : one("areas", a -> str(a, "a_code").equals(code));
    }

    private String areaName(String code) {
        JsonObject a = area(code);
        return a == null ? "" : (areaName(str(a, "parent")) + " " + str(a, "a_name")).trim();
    }

    /** The training place of the area or of the nearest area above it. */
    private JsonObject training(String code) {
        for (JsonObject a = area(code); a != null; a = area(str(a, "parent"))) {
            String at = str(a, "a_code");
            JsonObject t = one("trainings", x -> str(x, "a_code").equals(at));
            if (t != null) return t;
        }
        return null;
    }

    private void code(String mobile, String code) {
        need(!code.isEmpty() && code.equals(codes.get(mobile)), "验证码错误");
        codes.remove(mobile);
    }

    private String token(JsonObject a) {
        String token = hex(16);
        a.addProperty("token", token);
        return token;
    }

    private void message(long uid, int type, String title, String content) {
        long id = ++seq;
        arr("messages").add(obj("mb_id", id, "mbr_id", id, "uid", uid, "type", type, "title", title, "content", content, "ctime", now(), "read", 0));
    }

    // ---- shared helpers ----

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Refused(0, msg);
    }

    private JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject one(String name, Predicate<JsonObject> filter) {
        List<JsonObject> found = all(name, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Newest first by the time field. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String time) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> num(o, time)).reversed());
        return rows;
    }

    /** The rows from "start", at most "num" (default 10) of them. */
    private static JsonArray page(Req r, List<JsonObject> rows, Function<JsonObject, JsonElement> view) {
        int start = Math.min(rows.size(), Math.max(0, r.num("start", 0)));
        return view(rows.subList(start, Math.min(rows.size(), start + Math.max(1, r.num("num", 10)))), view);
    }

    private static JsonArray view(List<JsonObject> rows, Function<JsonObject, JsonElement> view) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(view.apply(row));
        return out;
    }

    private static JsonObject obj(Object... keysAndValues) {
        return set(new JsonObject(), keysAndValues);
    }

    /** Puts the keys and values into the object: JSON values as they are, others through Gson. */
    private static JsonObject set(JsonObject o, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String k : keys) to.addProperty(k, str(from, k));
        return to;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : new BigDecimal(s).longValue();
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time in seconds as shown by the app; "0" when unset. */
    private static String fmt(long seconds) {
        return seconds == 0 ? "0" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** Seed times are minutes from now; they become seconds since the epoch. */
    private static void times(JsonElement e, long now) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) times(x, now);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            if (TIMES.contains(m.getKey()) && m.getValue().getAsLong() != 0) m.setValue(new JsonPrimitive(now + 60 * m.getValue().getAsLong()));
            else times(m.getValue(), now);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    /** The rule of Md5Util: MD5 hex of the parameters sorted by key, as k=v joined with &. */
    static String sign(Map<String, String> params) {
        String text = new TreeMap<>(params).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.equals("/api/index.php")) {
                if (down) reply(x, 503, "text/plain", "service unavailable".getBytes(UTF_8));
                else reply(x, 200, "application/json; charset=utf-8", api(x));
                return;
            }
            byte[] body = null;
            String type = "text/html; charset=utf-8";
            synchronized (this) {
                if (path.startsWith("/api/upload/")) {
                    body = files.get(path.substring(12));
                    type = fileTypes.get(path.substring(12));
                } else if (path.startsWith("/api/page/")) {
                    body = page(path.substring(10).split("/"));
                }
            }
            if (body == null) reply(x, 404, "text/plain", "not found".getBytes(UTF_8));
            else reply(x, 200, type, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            x.close();
        }
    }

    private static void reply(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
    }

    private byte[] api(HttpExchange x) throws IOException {
        Map<String, String> p = parse(x.getRequestURI().getRawQuery(), new HashMap<>());
        String s = p.remove("s"), type = x.getRequestHeaders().getFirst("Content-Type"), token = x.getRequestHeaders().getFirst("XX-Token");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = x.getRequestBody().read(buffer)) > 0; ) body.write(buffer, 0, n);
        Req r = new Req();
        r.p = p;
        if (type != null && type.startsWith("multipart/")) multipart(body.toByteArray(), type, r);
        else parse(new String(body.toByteArray(), UTF_8), p);
        JsonObject out;
        synchronized (this) {
            try {
                Handler handler = routes.get(s);
                need(handler != null, "接口不存在：" + s);
                String signature = p.remove("signature");
                need(sign(p).equals(signature), "签名错误");
                r.a = token == null || token.isEmpty() ? null : one("accounts", a -> token.equals(str(a, "token")));
                if (logins.get(s) == LOGIN && r.a == null) throw new Refused(10001, "登录已失效，请重新登录");
                Object data = handler.run(r);
                out = obj("code", 1, "msg", r.msg, "data", data);
            } catch (Refused e) {
                out = obj("code", e.code, "msg", e.getMessage());
            }
            System.out.println("[CompanyServer] " + s + " -> " + out.get("code") + " " + str(out, "msg"));
            return GSON.toJson(out).getBytes(UTF_8);
        }
    }

    private static Map<String, String> parse(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form != null && !form.isEmpty()) for (String kv : form.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return into;
    }

    /** Takes the file part of a multipart body (the other parameters come in the query). */
    private static void multipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            Matcher partType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(part.substring(0, split));
            if (partType.find()) r.fileType = partType.group(1);
            r.fileName = new String(name.group(1).getBytes(ISO_8859_1), UTF_8);
            r.file = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
        }
    }

    /** A notice ("broadcast/<b_id>") or the register ad ("ad/<aid>") as a plain page. */
    private byte[] page(String[] path) {
        JsonObject ad = db.getAsJsonObject("adImage");
        JsonObject o = path.length != 2 ? null : path[0].equals("broadcast") ? one("broadcasts", b -> str(b, "b_id").equals(path[1]))
                : path[0].equals("ad") && str(ad, "aid").equals(path[1]) ? ad : null;
        if (o == null) return null;
        String title = escape(str(o, o.has("b_title") ? "b_title" : "title")), text = escape(str(o, o.has("b_cnt") ? "b_cnt" : "content"));
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text
                + "</p></body></html>").getBytes(UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
