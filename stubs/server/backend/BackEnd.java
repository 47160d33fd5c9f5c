// Stand-in for the app's PHP back end (and its avatar host), for runs and tests on this machine; SMS gateway and captcha are simulated by writing codes to its log; payment (jiakuan) is a billing stand-in that leaves accounts unpaid.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class BackEnd {
    static final String SEP = "#<>#", ROW = "*&*", TAG = "zb_", VERSION = "1.0";
    static final Charset GBK = Charset.forName("GBK"), UTF8 = StandardCharsets.UTF_8;
    static final String[] TIERS = {"个人普通版", "个人专业版", "企业标准版", "企业定制版", "企业旗舰版"};
    static final long[] PRICES = {0, 99000, 259000, 349000, 499000};  // cents, by tier
    static final long[] SIGN_AMOUNTS = {0, 100, 200, 300, 500};        // cents a day, by tier
    static final long OPEN_PRICE = 99000, VOUCHER_OFF = 30000;
    static final long MINUTE = 60000L, CODE_TTL = 3 * MINUTE, RECOVER_GAP = 60 * MINUTE, WITHDRAW_DAYS = 2;
    static final String[] PAY_STYLES = {"weixin", "kuaijie", "zhifubao", "qq"};
    static final String[] PAY_NAMES = {"微信", "快捷支付", "支付宝", "QQ钱包"};
    static final Pattern AVATAR = Pattern.compile("/zb_(.+)\\.a");
    static final Pattern PAGE = Pattern.compile("/([a-z]+)\\.php");

    /** Number of parameters after the tag that each POST page takes. */
    static final Map<String, Integer> PARAMS = new HashMap<String, Integer>();
    static {
        String[] pages = {"denglu:4", "zhuce:6", "zcyzm:1", "zhmm:3", "shezhixinqing:3", "xgmm:3", "xgzfmm:4",
                "qiandaojilu:2", "qiandao:3", "jiakuan:4", "yanzhengdyj:3", "kaitong:4", "shengji:4", "zhuanru:3",
                "zhuanchu:3", "tixian:4", "appchaxun:3", "appdingdanhao:3", "touxiang:3", "bdyhk:5"};
        for (String p : pages) {
            String[] kv = p.split(":");
            PARAMS.put(kv[0], Integer.valueOf(kv[1]));
        }
    }

    static class Account {
        String account, password, pay, name, phone, regTime;
        String bank = "无", card = "", cardType = "无", due = "0", dueOrder, codes = "0#0";
        String mood = "0", manager = "无", qq = "无", signDate = "", lastSignTime = "无";
        String[] links = {"无", "无", "无", "无"};
        int tier, score, signCount;
        long balance, frozen, withdrawing, credit, signIncome, lastSign, dueAt, recoveredAt;
    }

    static class Rec {
        String orderNo, account, kind, time, status, note;
        long amount;
    }

    static class Order {
        String orderNo, account, style;
        long amount;
        boolean paid;
    }

    static class Sms {
        String code;
        long at;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Sms> sms = new HashMap<String, Sms>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private final Map<String, String> lastOrders = new HashMap<String, String>();
    private final List<Rec> records = new ArrayList<Rec>();
    private final Set<String> usedVouchers = new HashSet<String>();
    private final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
    private final SecureRandom rnd = new SecureRandom();
    private String captcha;
    private String notice = "无";
    private long seq;
    private HttpServer server;
    private ExecutorService pool;

    // ---- public API ----

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port), seeded from seedFile (may be null). */
    public static BackEnd start(int port, String seedFile) {
        System.setProperty("java.awt.headless", "true");
        final BackEnd b = new BackEnd();
        try {
            if (seedFile != null) b.seed(new File(seedFile));
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::handle);
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(() -> b.server.start());
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The code last sent to that phone, or null. */
    public synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** The current captcha code, or null. */
    public synchronized String captcha() {
        return captcha;
    }

    /** Billing settlement, for tests only: credits an unpaid order to its account's balance. */
    public synchronized boolean pay(String orderNo) {
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null || o.paid) return false;
        Account a = accounts.get(o.account);
        if (a == null) return false;
        o.paid = true;
        a.balance += o.amount;
        addRecord(a, o.orderNo, "充值", o.amount, "成功", PAY_NAMES[Arrays.asList(PAY_STYLES).indexOf(o.style)]);
        log("order " + o.orderNo + " paid: " + money(o.amount) + " to " + a.account);
        return true;
    }

    /** The order number of that account's last jiakuan order, or null. */
    public synchronized String lastOrder(String account) {
        return lastOrders.get(account);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9523;
        String seed = args.length > 1 ? args[1] : defaultSeed();
        BackEnd b = start(port, seed);
        System.out.println("BackEnd listening on http://127.0.0.1:" + b.port() + "/");
        Thread.currentThread().join();  // until killed
    }

    /** accounts.txt beside the source (stubs/server/), else stubs/server/accounts.txt under the working directory. */
    static String defaultSeed() {
        try {
            File self = new File(BackEnd.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            File f = new File(self.getParentFile().getParentFile(), "accounts.txt");
            if (self.isFile() && f.isFile()) return f.getPath();
        } catch (Exception ignored) {
            // not launched from the source file
        }
        File f = new File("stubs/server/accounts.txt");
        return f.isFile() ? f.getPath() : null;
    }

    // ---- seed file ----

    /** One account a line: account,password,payPassword,name,phone,tier,balance,credit,manager,qq[,pc,shop,android,ios]; or notice,text,url. */
    private void seed(File file) throws IOException {
        for (String line : Files.readAllLines(file.toPath(), UTF8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) seed(line);
        }
    }

    /** Adds one seed line (as in the seed file), for tests that need an account of a given tier. */
    public synchronized void seed(String line) {
        String[] f = line.split("[,\t]");
        for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
        if (f[0].equals("notice") && f.length >= 3) {
            notice = f[1] + "#" + now("yyyy-MM-dd HH:mm") + "#" + f[2];
            return;
        }
        int tier = f.length >= 10 ? Arrays.asList(TIERS).indexOf(f[5]) : -1;
        if (tier < 0 || cents(f[6]) < 0 || cents(f[7]) < 0) {
            log("seed: skipped line: " + line);
            return;
        }
        Account a = newAccount(f[0], f[1], f[2], f[3], f[4]);
        a.tier = tier;
        a.balance = cents(f[6]);
        a.credit = cents(f[7]);
        a.manager = f[8].isEmpty() ? "无" : f[8];
        a.qq = f[9].isEmpty() ? "无" : f[9];
        for (int i = 0; i < 4 && 10 + i < f.length; i++) {
            if (!f[10 + i].isEmpty()) a.links[i] = f[10 + i];
        }
        if (tier > 0) makeCodes(a);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equals(ex.getRequestMethod());
            Matcher avatar = AVATAR.matcher(path), page = PAGE.matcher(path);
            byte[] img = get && avatar.matches() ? avatar(avatar.group(1)) : null;
            if (get && path.equals("/zhyzm.php")) {
                send(ex, 200, "image/png", captchaImage());
            } else if (get && path.equals("/gonggao.php")) {
                send(ex, 200, "text/plain; charset=GBK", notice().getBytes(GBK));
            } else if (img != null) {
                boolean png = img.length > 3 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
                send(ex, 200, png ? "image/png" : "image/jpeg", img);
            } else if (get && path.equals("/pay")) {
                send(ex, 200, "text/plain; charset=UTF-8", payPage(ex.getRequestURI().getQuery()).getBytes(UTF8));
            } else if (get && path.equals("/download")) {
                String text = "The current app version is " + VERSION + ". No download is offered by this stand-in.";
                send(ex, 200, "text/plain; charset=UTF-8", text.getBytes(UTF8));
            } else if ("POST".equals(ex.getRequestMethod()) && page.matches() && PARAMS.containsKey(page.group(1))) {
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
                String answer = post(page.group(1), readAll(ex.getRequestBody()), base);
                send(ex, 200, "text/plain; charset=GBK", answer.getBytes(GBK));
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF8));
            }
        } catch (RuntimeException e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain; charset=UTF-8", "error".getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- POST pages ----

    /** Checks tag, field count and signature, then answers the page. touxiang is UTF-8 and unsigned. */
    synchronized String post(String page, byte[] raw, String base) {
        boolean upload = page.equals("touxiang");
        String[] f = new String(raw, upload ? UTF8 : GBK).split(Pattern.quote(SEP), -1);
        if (!f[0].equals(TAG)) return "验证错误";
        int n = PARAMS.get(page);
        if (f.length != n + (upload ? 1 : 2)) return "数据完整性验证有误";
        String[] p = Arrays.copyOfRange(f, 1, n + 1);
        if (!upload && !md5(TAG + String.join("", p)).equals(f[n + 1])) return "签名验证错误";
        String answer = answer(page, p, base);
        log(page + " " + p[0] + " -> " + answer.split(Pattern.quote(SEP))[0]);
        return answer;
    }

    private String answer(String page, String[] p, String base) {
        switch (page) {
            case "denglu": return denglu(p, base);
            case "zhuce": return zhuce(p);
            case "zcyzm": return zcyzm(p[0]);
            case "zhmm": return zhmm(p);
            default: break;
        }
        Account a = accounts.get(p[0]);
        if (a == null || !a.password.equals(p[1])) return "失败";
        settleWithdrawal(a);
        switch (page) {
            case "shezhixinqing":
                a.mood = clean(p[2]).isEmpty() ? "0" : clean(p[2]);
                return "成功";
            case "xgmm":
                if (p[2].isEmpty()) return "失败";
                a.password = p[2];
                return "成功";
            case "xgzfmm":
                if (!a.pay.equals(p[2]) || p[3].isEmpty()) return "失败";
                a.pay = p[3];
                return "成功";
            case "qiandaojilu": return signRecords(a);
            case "qiandao": return signIn(a);
            case "jiakuan": return recharge(a, p, base);
            case "yanzhengdyj": return validVoucher(a, p[2]) ? "成功" : "失败";
            case "kaitong": return open(a, p[2]);
            case "shengji": return upgrade(a, p[3]);
            case "zhuanru": return transfer(a, p[2], true);
            case "zhuanchu": return transfer(a, p[2], false);
            case "tixian": return withdraw(a, p[2], p[3]);
            case "appchaxun": return history(a, p[2]);
            case "appdingdanhao": return detail(a, p[2]);
            case "touxiang": return uploadAvatar(a, p[2]);
            case "bdyhk": return bindCard(a, p);
            default: return "失败";
        }
    }

    private String denglu(String[] p, String base) {
        if (!VERSION.equals(p[2])) return "版本不正确" + SEP + base + "download";
        Account a = accounts.get(p[0]);
        if (a == null || !a.password.equals(p[1])) return "登录失败";
        settleWithdrawal(a);
        return String.join(SEP, loginResult(a));
    }

    /** The login_result list, 36 entries, indexes as the app reads them. */
    private String[] loginResult(Account a) {
        boolean signed = today().equals(a.signDate);
        return new String[]{"登录成功", a.account, TIERS[a.tier], money(a.balance), money(a.frozen),
                money(a.withdrawing), money(a.credit), a.regTime, a.name, a.phone, a.bank, a.card, "0",
                a.tier > 0 ? "1" : "0", "0", "0", signed ? "1" : "0", signed ? "1" : "0",
                String.valueOf(a.signCount), money(a.signIncome), a.cardType, a.due, a.codes,
                String.valueOf(a.score), a.links[0], a.links[1], a.links[2], a.links[3], signAmount(a), "0",
                a.lastSign == 0 ? "0" : money(a.lastSign), a.lastSignTime, avatars.containsKey(a.account) ? "1" : "0",
                a.mood, a.manager, a.qq};
    }

    private String zhuce(String[] p) {
        Sms s = sms.get(p[4]);
        if (s == null || s.code == null || !s.code.equals(p[5]) || System.currentTimeMillis() - s.at > CODE_TTL) {
            return "验证码不正确";
        }
        if (accounts.containsKey(p[0])) return "存在";
        if (p[0].isEmpty() || p[1].isEmpty() || p[2].isEmpty() || clean(p[3]).isEmpty()) return "失败";
        s.code = null;  // a code registers once
        newAccount(p[0], p[1], p[2], clean(p[3]), p[4]);
        return "注册成功";
    }

    private String zcyzm(String phone) {
        if (!phone.matches("1\\d{10}")) return "发送失败";
        Sms s = sms.get(phone);
        long now = System.currentTimeMillis();
        if (s != null && now - s.at < CODE_TTL) return "3分钟内只能发送一次验证码";
        s = new Sms();
        s.code = digits(6);
        s.at = now;
        sms.put(phone, s);
        log("SMS to " + phone + ": " + s.code);
        return "发送成功";
    }

    private String zhmm(String[] p) {
        if (captcha == null || !captcha.equals(p[2])) return "验证码不正确";
        captcha = null;  // a captcha is used once
        Account a = accounts.get(p[0]);
        if (a == null || !a.phone.equals(p[1])) return "失败";
        long now = System.currentTimeMillis();
        if (now - a.recoveredAt < RECOVER_GAP) return "一个小时内只能找回一次";
        a.recoveredAt = now;
        a.password = randomCode(8, "abcdefghjkmnpqrstuvwxyz23456789");
        a.pay = digits(6);
        log("SMS to " + a.phone + ": login password " + a.password + ", pay password " + a.pay);
        return "成功";
    }

    private String signRecords(Account a) {
        List<String> rows = new ArrayList<String>();
        for (Rec r : recordsOf(a)) {
            if (r.kind.equals("签到")) rows.add(r.time + "#" + money(r.amount));
        }
        return String.join(SEP, "成功", String.valueOf(a.signCount), money(a.signIncome),
                a.lastSign == 0 ? "0" : money(a.lastSign), a.lastSignTime,
                rows.isEmpty() ? "无记录" : String.join(ROW, rows));
    }

    private String signIn(Account a) {
        if (a.tier == 0) return "没有签到权限";
        if (today().equals(a.signDate)) return "今天已签到";
        long amount = SIGN_AMOUNTS[a.tier];
        a.credit += amount;
        a.signIncome += amount;
        a.signCount++;
        a.score++;
        a.signDate = today();
        a.lastSign = amount;
        Rec r = addRecord(a, newOrderNo(), "签到", amount, "成功", "0");
        a.lastSignTime = r.time;
        return String.join(SEP, "成功", money(a.credit), signAmount(a), "1", r.time);
    }

    private String recharge(Account a, String[] p, String base) {
        int style = Arrays.asList(PAY_STYLES).indexOf(p[2]);
        long amount = cents(p[3]);
        if (style < 0 || amount <= 0) return "维护";
        Order o = new Order();
        o.orderNo = newOrderNo();
        o.account = a.account;
        o.style = p[2];
        o.amount = amount;
        orders.put(o.orderNo, o);
        lastOrders.put(a.account, o.orderNo);
        log("order " + o.orderNo + " for " + a.account + ": " + money(amount) + " by " + p[2] + ", unpaid");
        return "成功" + SEP + base + "pay?order=" + o.orderNo;
    }

    private synchronized String payPage(String query) {
        String no = query != null && query.startsWith("order=") ? query.substring(6) : "";
        Order o = orders.get(no);
        if (o == null) return "Unknown order.";
        return "Order " + o.orderNo + " for " + o.account + ": " + money(o.amount) + " by " + o.style + ", "
                + (o.paid ? "paid" : "unpaid") + ".\nThis is a billing stand-in: nothing can be paid here.";
    }

    /** A voucher is an unused task code of another account. */
    private boolean validVoucher(Account a, String v) {
        if (v.isEmpty() || usedVouchers.contains(v)) return false;
        for (Account b : accounts.values()) {
            if (b != a && Arrays.asList(b.codes.split("#")).contains(v) && !v.equals("0")) return true;
        }
        return false;
    }

    private String open(Account a, String voucher) {
        boolean withVoucher = !voucher.equals("wu");
        if (a.tier != 0 || (withVoucher && !validVoucher(a, voucher))) return "失败";
        long price = withVoucher ? OPEN_PRICE - VOUCHER_OFF : OPEN_PRICE;
        if (a.balance < price) return "失败";
        a.balance -= price;
        a.tier = 1;
        makeCodes(a);
        if (withVoucher) usedVouchers.add(voucher);
        addRecord(a, newOrderNo(), "开通", price, "成功", withVoucher ? "抵用券" + voucher : "0");
        return "成功";
    }

    private String upgrade(Account a, String target) {
        int to = Arrays.asList(TIERS).indexOf(target);
        if (a.tier == 0 || to <= a.tier) return "失败";
        long cost = PRICES[to] - PRICES[a.tier];
        if (a.balance < cost) return "余额不足";
        a.balance -= cost;
        addRecord(a, newOrderNo(), "升级", cost, "成功", TIERS[a.tier] + "升级" + TIERS[to]);
        a.tier = to;
        return "成功";
    }

    /** In: balance to credit (at least 50). Out: credit to balance. */
    private String transfer(Account a, String value, boolean in) {
        long amount = cents(value);
        // The app stores fields 1 and 2 whatever the answer, so a refusal carries the unchanged amounts too.
        boolean ok = amount > 0 && (in ? amount >= 5000 && amount <= a.balance : amount <= a.credit);
        if (ok) {
            a.balance += in ? -amount : amount;
            a.credit += in ? amount : -amount;
            addRecord(a, newOrderNo(), in ? "转入" : "转出", amount, "成功", "0");
        }
        return String.join(SEP, ok ? "成功" : "失败", money(a.balance), money(a.credit));
    }

    private String withdraw(Account a, String pay, String value) {
        long amount = cents(value);
        if (!a.pay.equals(pay) || a.card.isEmpty() || amount < 10000 || amount > 3000000 || amount > a.balance
                || a.withdrawing != 0) {
            return "失败";
        }
        a.balance -= amount;
        a.withdrawing += amount;
        a.dueAt = System.currentTimeMillis() + WITHDRAW_DAYS * 24 * 60 * MINUTE;
        a.due = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.dueAt));
        String tail = a.card.substring(a.card.length() - 4);
        a.dueOrder = addRecord(a, newOrderNo(), "提现", amount, "处理中", a.bank + "尾号" + tail).orderNo;
        return String.join(SEP, "成功", money(a.balance), money(a.withdrawing), a.due);
    }

    /** A pending withdrawal is paid out once its due time has passed. */
    private void settleWithdrawal(Account a) {
        if (a.withdrawing == 0 || System.currentTimeMillis() < a.dueAt) return;
        a.withdrawing = 0;
        a.due = "0";
        for (Rec r : records) {
            if (r.orderNo.equals(a.dueOrder)) r.status = "成功";
        }
    }

    private String history(Account a, String range) {
        String[] r = range.split(",");
        int offset, size;
        try {
            offset = Integer.parseInt(r[0].trim());
            size = Integer.parseInt(r[1].trim());
        } catch (RuntimeException e) {
            return "没有更多记录";
        }
        List<Rec> mine = recordsOf(a);
        List<String> rows = new ArrayList<String>();
        for (int i = Math.max(offset, 0); i < mine.size() && rows.size() < size; i++) {
            Rec x = mine.get(i);
            rows.add(x.orderNo + "#" + x.kind + "#" + money(x.amount) + "#" + x.time);
        }
        return rows.isEmpty() ? "没有更多记录" : String.join(ROW, rows);
    }

    private String detail(Account a, String orderNo) {
        for (Rec r : records) {
            if (r.orderNo.equals(orderNo) && r.account.equals(a.account)) {
                return String.join(ROW, r.kind, money(r.amount), r.account, r.status, r.time, r.orderNo, r.note);
            }
        }
        return "没有更多记录";
    }

    private String uploadAvatar(Account a, String base64) {
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return "失败";
        }
        if (img.length == 0) return "失败";
        avatars.put(a.account, img);
        return "成功";
    }

    private synchronized byte[] avatar(String account) {
        return avatars.get(account);
    }

    private String bindCard(Account a, String[] p) {
        String bank = clean(p[2]), card = p[3].trim();
        if (!a.pay.equals(p[4]) || bank.isEmpty() || !card.matches("\\d{12,19}")) return "失败";
        a.bank = bank;
        a.card = card;
        a.cardType = card.length() == 19 ? "储蓄卡" : card.length() == 16 ? "信用卡" : "银行卡";
        return "成功" + SEP + a.cardType;
    }

    // ---- GET pages ----

    private synchronized String notice() {
        return notice;
    }

    /** A new 6-digit captcha drawn as seven-segment digits (needs no fonts); the code goes to the log. */
    private synchronized byte[] captchaImage() throws IOException {
        captcha = digits(6);
        log("Captcha: " + captcha);
        int w = 20 * captcha.length() + 16, h = 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0F0F0));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 8; i++) {
            g.setColor(new Color(150 + rnd.nextInt(100), 150 + rnd.nextInt(100), 150 + rnd.nextInt(100)));
            g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
        }
        int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};  // segments a..g
        for (int i = 0; i < captcha.length(); i++) {
            int m = masks[captcha.charAt(i) - '0'], x = 8 + 20 * i, y = 4 + rnd.nextInt(6), sw = 14, sh = 26, t = 3;
            int[][] seg = {{x, y, sw, t}, {x + sw - t, y, t, sh / 2}, {x + sw - t, y + sh / 2, t, sh / 2},
                    {x, y + sh - t, sw, t}, {x, y + sh / 2, t, sh / 2}, {x, y, t, sh / 2}, {x, y + sh / 2 - 1, sw, t}};
            g.setColor(new Color(rnd.nextInt(110), rnd.nextInt(110), rnd.nextInt(110)));
            for (int s = 0; s < 7; s++) {
                if ((m >> s & 1) != 0) g.fillRect(seg[s][0], seg[s][1], seg[s][2], seg[s][3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- state helpers ----

    private Account newAccount(String account, String password, String pay, String name, String phone) {
        Account a = new Account();
        a.account = account;
        a.password = password;
        a.pay = pay;
        a.name = name;
        a.phone = phone;
        a.regTime = now("yyyy-MM-dd HH:mm:ss");
        accounts.put(account, a);
        return a;
    }

    /** Gives the account two unique task codes if it has none. */
    private void makeCodes(Account a) {
        if (!a.codes.equals("0#0")) return;
        Set<String> taken = new HashSet<String>();
        for (Account b : accounts.values()) taken.addAll(Arrays.asList(b.codes.split("#")));
        String[] c = new String[2];
        for (int i = 0; i < 2; i++) {
            do {
                c[i] = randomCode(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
            } while (taken.contains(c[i]));
            taken.add(c[i]);
        }
        a.codes = c[0] + "#" + c[1];
    }

    private Rec addRecord(Account a, String orderNo, String kind, long amount, String status, String note) {
        Rec r = new Rec();
        r.orderNo = orderNo;
        r.account = a.account;
        r.kind = kind;
        r.amount = amount;
        r.status = status;
        r.note = note;
        r.time = now("yyyy-MM-dd HH:mm:ss");
        records.add(r);
        return r;
    }

    /** The account's records, newest first. */
    private List<Rec> recordsOf(Account a) {
        List<Rec> mine = new ArrayList<Rec>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).account.equals(a.account)) mine.add(records.get(i));
        }
        return mine;
    }

    private String newOrderNo() {
        return now("yyyyMMddHHmmss") + String.format("%04d", ++seq);
    }

    private String signAmount(Account a) {
        return a.tier == 0 ? "0" : money(SIGN_AMOUNTS[a.tier]);
    }

    private String digits(int n) {
        return randomCode(n, "0123456789");
    }

    private String randomCode(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        return sb.toString();
    }

    // ---- plain helpers ----

    /** Cents of a non-negative amount with at most two decimals, or -1. */
    static long cents(String s) {
        try {
            BigDecimal d = new BigDecimal(s.trim());
            return d.signum() < 0 ? -1 : d.movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** Free text must not break the answer's or the app's separators. */
    static String clean(String s) {
        return s.replace(SEP, "").replace(ROW, "").replace("login_result", "").trim();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String today() {
        return now("yyyy-MM-dd");
    }

    static void log(String line) {
        System.out.println(line);
    }
}
