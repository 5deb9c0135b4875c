package lotteryserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import static lotteryserver.LotteryServer.err;
import static lotteryserver.LotteryServer.obj;
import static lotteryserver.LotteryServer.ok;
import static lotteryserver.LotteryServer.page;
import static lotteryserver.LotteryServer.records;
import static lotteryserver.LotteryServer.yuan;

/**
 * The lottery server stand-in's account calls: start-up, login and register, SMS codes, passwords,
 * phone, names, bank cards, pay password, security question, user centre, balances, gold, recharge
 * requests (never credited here: paying stays with the payment stand-ins) and withdrawals.
 */
class Accounts {

    private final LotteryServer server;
    private final Store store;

    Accounts(LotteryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("startUp", "networking", this::startUp);
        server.on("startUp", "*", this::startUp);
        server.on("register", "validateCode", this::captcha);
        server.on("login", "byCode", this::login);
        server.on("login", "loginByToken", this::loginByToken);
        server.on("register", "byCode", this::registerByName);
        server.on("register", "securityCode", r -> sendCode(r, false));
        server.on("register", "verifySecurityCode", this::verifyCode);
        server.on("register", "byPhoneNew", this::registerByPhone);
        server.on("password", "securityCode", r -> sendCode(r, true));
        server.on("password", "verifySecurityCode", this::verifyCode);
        server.on("password", "findPwd", this::findPassword);
        server.on("password", "findPwdNew", this::findPassword);
        server.on("password", "reset", this::resetPassword);
        server.on("password", "setPayPwd", this::setPayPassword);
        server.on("password", "resetPayPwd", this::resetPayPassword);
        server.on("password", "modifyPayPassword", this::setPayPassword);
        server.on("password", "setSafeQuestion", this::setSafeQuestion);
        server.on("password", "verifySafeQuestion", this::verifySafeQuestion);
        server.on("password", "freePwdAmt2", this::freePwdAmount);
        server.on("password", "*", this::setFreePwdAmount);
        server.on("userProfile", "verifyPayPwd", this::verifyPayPassword);
        server.on("userProfile", "modifyNickName", this::modifyNickName);
        server.on("userProfile", "bindCertId", this::bindCertId);
        server.on("userProfile", "bindCertIdBankCard", this::bindCertId);
        server.on("userProfile", "check", r -> withUser(r, u -> ok(obj("name", u.getString("name"),
                "certId", Store.mask(u.getString("certId")), "isNameCheck", u.getString("name").isEmpty() ? "0" : "1"))));
        server.on("userProfile", "checkAlias", this::checkAlias);
        server.on("bindPhone", "*", this::bindPhone);
        server.on("userCenter", "userCenter", this::userCenter);
        server.on("userInfo", "uploadHeadpic", this::uploadHeadPic);
        server.onPath("/upload/headPic", this::uploadHeadPic);
        server.on("freePresent", "balance", this::balance);
        server.on("account", "", this::logout);
        server.on("logout", "*", this::logout);
        server.on("userRecord", "", this::userRecord);
        server.on("userCenter", "accountDetail", r -> accountDetail(r, "balance"));
        server.on("userCenter", "goldAccountDetail", r -> accountDetail(r, "gold"));
        server.on("bankCard", "chargeBankList", this::bankCards);
        server.on("bankCard", "unBind", this::unbindCard);
        server.on("cash", "toCash", this::toCash);
        server.on("gold", "goldSignQuery", this::goldSignQuery);
        server.on("gold", "signToGold", this::signToGold);
        server.on("gold", "goldExchange", this::goldExchange);
        server.on("gold", "goldConfig", r -> withUser(r, u -> ok(obj("rate", "100", "goldBalance", String.valueOf(u.getLongValue("gold")),
                "balance", String.valueOf(u.getLongValue("balance")), "minExchange", "1"))));
        server.on("gold", "goldExchangeLimit", r -> withUser(r, u -> ok(obj("balance", String.valueOf(u.getLongValue("balance")),
                "goldBalance", String.valueOf(u.getLongValue("gold"))))));
        server.on("prizeAdd", "userCenter", r -> withUser(r, this::bonusState));
        server.on("prizeAdd", "add", this::bonusAdd);
        server.on("prizeAdd", "detail", r -> withUser(r, u -> {
            JSONArray list = new JSONArray();
            for (int i = store.ledger.size() - 1; i >= 0; i--) {
                JSONObject e = store.ledger.get(i);
                if (u.getString("userno").equals(e.getString("userno")) && "bonus".equals(e.getString("field"))) {
                    list.add(obj("memo", e.getString("memo"), "createTime", e.getString("platTime"), "amount", yuan(e.getLongValue("amt"))));
                }
            }
            return records(list, r);
        }));
        server.on("platformConfig", "chargeMode", this::chargeModes);
        server.on("recharge", "*", this::recharge);
        server.on("dynamicRecharge", "*", this::recharge);
        // the app sends ApiActions.recharge ("charge") and ApiActions.dynamicRecharge ("dynamicCharge")
        server.on("charge", "*", this::recharge);
        server.on("dynamicCharge", "*", this::recharge);
        server.on("freePresent", "directPay", this::recharge);
        server.on("freePresent", "directPay2", this::recharge);
        server.on("gold", "rechargeExchange", this::recharge);
        server.on("gold", "rechargeExchange2", this::recharge);
        server.on("quickPay", "securityCode", this::quickPayCode);
        server.on("quickPay", "bindAndPay", this::bindAndPay);
        server.on("quickPay", "nowPay", r -> withUser(r, u -> u.getString("name").isEmpty()
                ? err("1007", "请先完成实名认证") : !r.s("encPassword").equals(u.getString("payPwd"))
                ? err("0002", "支付密码错误") : recharge(r)));
        // the app sends ApiActions.ucfQuickPay ("ucfQuickPayCharge")
        server.on("ucfQuickPayCharge", "ucfQuickPayBanks", r -> ok(store.list("banks")));
        server.on("ucfQuickPayCharge", "ucfQuickPayCodeAgain", this::quickPayCode);
        server.on("ucfQuickPayCharge", "ucfQuickPayConfirm", this::ucfQuickPayConfirm);
        server.on("wealth", "staticStatus", r -> withUser(r, u -> {
            if (!r.s("state").isEmpty()) {
                u.put("wealthState", r.s("state"));
            }
            return ok(obj("state", u.getString("wealthState") == null ? "0" : u.getString("wealthState"),
                    "amount", yuan(u.getLongValue("drawBalance"))));
        }));
        server.on("wealth", "close", r -> withUser(r, u -> {
            u.put("wealthState", "0");
            return ok(obj("state", "0"));
        }));
        server.onPath("/userAmount/queryByUserNo", r -> withUser(r, u -> ok(obj("incomeAmt", "0.00",
                "totalIncomeAmt", "0.00", "drawBalance", yuan(u.getLongValue("drawBalance"))))));
        server.onPath("/userAmount/refuseOrReceive", r -> withUser(r, u -> {
            u.put("wealthState", "1".equals(r.s("flag")) ? "1" : "0");
            return ok(obj("state", u.getString("wealthState")));
        }));
        server.onPath("/user/RequestServlet", this::versionCheck);
        server.onPath("/api/featsRank", this::versionCheck);
        server.onPath("/ucfpay/query", this::userLevel);
        server.onPath("/api/goldFreeAccount", this::freePwdAmount);
    }

    interface UserHandler {
        JSONObject handle(JSONObject user);
    }

    /** Runs h for the request's user, or answers "not logged in". */
    JSONObject withUser(LotteryServer.Req r, UserHandler h) {
        JSONObject u = store.user(r);
        if (u == null) {
            return err("0007", "用户未登录");
        }
        synchronized (u) {
            return h.handle(u);
        }
    }

    /**
     * Runs h for the request's user when the request carries that user's session (the access
     * token of a login); calls that move money or change the account need one.
     */
    JSONObject withSession(LotteryServer.Req r, UserHandler h) {
        return withUser(r, u -> u.getString("userno").equals(store.sessions.get(r.s("accessToken")))
                ? h.handle(u) : err("0007", "登录已失效，请重新登录"));
    }

    /* ---------------- start-up, login, register ---------------- */

    private JSONObject startUp(LotteryServer.Req r) {
        JSONObject reply = ok(obj("serverTime", Store.now(), "version", r.s("version")));
        String userno = store.sessions.get(r.s("autoLoginToken"));
        if (userno != null) {
            JSONObject u = store.users.get(userno);
            store.login(u);
            reply.put("autoLogin", store.userBean(u).toJSONString());
        }
        return reply;
    }

    /** A 4-letter captcha as a PNG; the key comes back with the login, the code is also logged. */
    private JSONObject captcha(LotteryServer.Req r) {
        String letters = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(store.random.nextInt(letters.length())));
        }
        String key = store.nextId("K");
        store.codes.put(key, code.toString());
        LotteryServer.log("captcha " + key + ": " + code);
        String image = "";
        try {
            BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 80, 30);
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
            g.drawString(code.toString(), 12, 22);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            image = Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            LotteryServer.log("captcha image: " + e);
        }
        return ok(obj("key", key, "image", image));
    }

    /** A captcha key the client sends must be one handed out, with its code; each is used once. */
    private boolean captchaPassed(LotteryServer.Req r) {
        String key = r.s("key");
        if (key.isEmpty()) {
            return true;
        }
        String code = store.codes.remove(key);
        return code != null && key.startsWith("K") && code.equalsIgnoreCase(r.s("code"));
    }

    private JSONObject login(LotteryServer.Req r) {
        if (!captchaPassed(r)) {
            return err("0003", "验证码错误");
        }
        JSONObject u = store.byName(r.s("userName"));
        if (u == null) {
            return err("0001", "用户不存在");
        }
        if (u.getString("encPassword").isEmpty() || !r.s("encPassword").equals(u.getString("encPassword"))) {
            return err("0002", "用户名或密码错误");
        }
        store.login(u);
        return ok(store.userBean(u), "登录成功");
    }

    private JSONObject loginByToken(LotteryServer.Req r) {
        String userno = store.sessions.get(r.s("token"));
        if (userno == null || (!r.s("userNo").isEmpty() && !userno.equals(r.s("userNo")))) {
            return err("0007", "登录已失效，请重新登录");
        }
        JSONObject u = store.users.get(userno);
        store.login(u);
        return ok(store.userBean(u));
    }

    private JSONObject registerByName(LotteryServer.Req r) {
        String name = r.s("userName");
        if (name.length() < 4 || r.s("encPassword").isEmpty()) {
            return err("0004", "用户名或密码不符合要求");
        }
        if (store.byName(name) != null) {
            return err("0005", "用户名已存在");
        }
        if (!captchaPassed(r)) {
            return err("0003", "验证码错误");
        }
        JSONObject u = store.newUser(name, r.s("encPassword"), "");
        store.login(u);
        return ok(store.userBean(u), "注册成功");
    }

    private JSONObject sendCode(LotteryServer.Req r, boolean mustExist) {
        String mobile = r.s("mobileId");
        if (!mobile.matches("1\\d{10}")) {
            return err("0004", "手机号码格式不正确");
        }
        if (mustExist && store.byMobile(mobile) == null) {
            return err("0001", "该手机号未绑定账户");
        }
        String code = store.sendCode(mobile);
        return ok(obj("mobileId", mobile, "code", code), "验证码已发送");
    }

    /** Checks an SMS code; a checked number may then set a new password once (findPwd). */
    private JSONObject verifyCode(LotteryServer.Req r) {
        if (!store.checkCode(r.s("mobileId"), r.s("code"))) {
            return err("0003", "验证码错误");
        }
        store.codes.put("verified:" + r.s("mobileId"), r.s("code"));
        return ok(obj("mobileId", r.s("mobileId")), "验证成功");
    }

    /** Register by phone: a new phone makes a new account, a known one logs in (code checked). */
    private JSONObject registerByPhone(LotteryServer.Req r) {
        String mobile = r.s("mobileId");
        if (!store.checkCode(mobile, r.s("code"))) {
            return err("0003", "验证码错误");
        }
        store.codes.remove(mobile);
        JSONObject u = store.byMobile(mobile);
        if (u == null) {
            u = store.newUser(mobile, r.s("encPassword"), mobile);
        }
        store.login(u);
        return ok(store.userBean(u));
    }

    private JSONObject findPassword(LotteryServer.Req r) {
        JSONObject u = store.byMobile(r.s("mobileId"));
        if (u == null) {
            return err("0001", "该手机号未绑定账户");
        }
        boolean checked = "findPwdNew".equals(r.s("requestType")) ? store.checkCode(r.s("mobileId"), r.s("code"))
                : store.codes.containsKey("verified:" + r.s("mobileId"));
        if (!checked) {
            return err("0003", "请先验证手机验证码");
        }
        store.codes.remove(r.s("mobileId"));
        store.codes.remove("verified:" + r.s("mobileId"));
        u.put("encPassword", r.s("encPassword"));
        return ok(obj("userName", u.getString("userName")), "密码已重置");
    }

    /**
     * Change of password: with the old password; or, when userNo is a bound phone number (find
     * back), with the SMS code handed out to it, which the app sends hashed (MD5, as its
     * passwords) in place of the old password.
     */
    private JSONObject resetPassword(LotteryServer.Req r) {
        JSONObject byPhone = store.users.containsKey(r.s("userNo")) ? null : store.byMobile(r.s("userNo"));
        if (byPhone != null) {
            String code = store.codes.get(r.s("userNo"));
            if (code == null || !md5(code).equals(r.s("oldEncPassword"))) {
                return err("0003", "验证码错误");
            }
            store.codes.remove(r.s("userNo"));
            byPhone.put("encPassword", r.s("encPassword"));
            return ok(obj("userno", byPhone.getString("userno"), "userName", byPhone.getString("userName")), "密码已重置");
        }
        return withSession(r, u -> {
            if (!r.s("oldEncPassword").equals(u.getString("encPassword"))) {
                return err("0002", "原密码错误");
            }
            u.put("encPassword", r.s("encPassword"));
            return ok(obj("userno", u.getString("userno")), "密码修改成功");
        });
    }

    /**
     * Some screens send the pay password digested, others (the unbind and the bet pay dialogs) as
     * typed: either matches the stored digest.
     */
    static boolean payPasswordMatches(JSONObject u, String sent) {
        return sent.equals(u.getString("payPwd")) || md5(sent).equals(u.getString("payPwd"));
    }

    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /* ---------------- pay password, question, names, phone, cards ---------------- */

    private JSONObject setPayPassword(LotteryServer.Req r) {
        return withSession(r, u -> {
            if (r.s("encPassword").isEmpty()) {
                return err("0004", "支付密码不能为空");
            }
            u.put("payPwd", r.s("encPassword"));
            if (!r.s("question").isEmpty()) {
                u.put("safeQuestion", r.s("question"));
                u.put("safeAnswer", r.s("answer"));
            }
            return ok(obj("hasPayPwd", "1"), "支付密码设置成功");
        });
    }

    private JSONObject resetPayPassword(LotteryServer.Req r) {
        return withSession(r, u -> {
            if (!r.s("oldEncPassword").equals(u.getString("payPwd"))) {
                return err("0002", "原支付密码错误");
            }
            u.put("payPwd", r.s("encPassword"));
            return ok(obj("hasPayPwd", "1"), "支付密码修改成功");
        });
    }

    private JSONObject verifyPayPassword(LotteryServer.Req r) {
        return withUser(r, u -> !u.getString("payPwd").isEmpty() && r.s("encPassword").equals(u.getString("payPwd"))
                ? ok(obj("hasPayPwd", "1"), "验证成功") : err("0002", "支付密码错误"));
    }

    private JSONObject setSafeQuestion(LotteryServer.Req r) {
        return withUser(r, u -> {
            u.put("safeQuestion", r.s("question"));
            u.put("safeAnswer", r.s("answer"));
            return ok(obj("safeQuestion", r.s("question")), "密保问题设置成功");
        });
    }

    private JSONObject verifySafeQuestion(LotteryServer.Req r) {
        return withUser(r, u -> r.s("question").equals(u.getString("safeQuestion")) && r.s("answer").equals(u.getString("safeAnswer"))
                && !r.s("answer").isEmpty() ? ok(obj("safeQuestion", r.s("question")), "验证成功") : err("0002", "密保答案错误"));
    }

    /** Free-of-password amounts (fen for cash, whole gold). */
    private JSONObject freePwdAmount(LotteryServer.Req r) {
        return withUser(r, u -> ok(obj("freePwdAmtCash", String.valueOf(u.getLongValue("freePwdAmt")),
                "freePwdAmtGold", String.valueOf(u.getLongValue("freePwdAmtGold")),
                "freeSecretAmount", String.valueOf(u.getLongValue("freePwdAmt") / 100),
                "goldFreeSecretAmount", String.valueOf(u.getLongValue("freePwdAmtGold")))));
    }

    /** Sets a free-of-password amount; the pay password is checked. */
    private JSONObject setFreePwdAmount(LotteryServer.Req r) {
        return withSession(r, u -> {
            if (!r.s("encPassword").equals(u.getString("payPwd"))) {
                return err("0002", "支付密码错误");
            }
            String field = r.s("requestType").toLowerCase().contains("gold") ? "freePwdAmtGold" : "freePwdAmt";
            u.put(field, r.l("amount", 0));
            return freePwdAmount(r);
        });
    }

    /** Whether the user's nickname holds a word the data file bans, or is used by someone else. */
    private JSONObject checkAlias(LotteryServer.Req r) {
        return withUser(r, u -> {
            String nick = u.getString("nickName");
            boolean sensitive = false;
            for (Object w : store.list("sensitiveWords")) {
                sensitive |= !nick.isEmpty() && nick.contains(String.valueOf(w));
            }
            boolean repeated = false;
            for (JSONObject other : store.users.values()) {
                repeated |= other != u && !nick.isEmpty() && nick.equals(other.getString("nickName"));
            }
            return ok(obj("nickName", nick, "isSensitiveWord", sensitive ? "1" : "0", "isRepet", repeated ? "1" : "0"));
        });
    }

    /**
     * The user's level (UserLevelBean under "USD": by the amount bet, a level every 1000 yuan, up
     * to 7) in result; the lotteries the user bets on most (PersonExpertValueBean) in value.
     */
    private JSONObject userLevel(LotteryServer.Req r) {
        JSONObject u = store.users.get(r.s("userno").isEmpty() ? r.s("userNo") : r.s("userno"));
        if (u == null) {
            return err("0007", "用户未登录");
        }
        long bet = 0;
        java.util.Map<String, Long> byLot = new java.util.LinkedHashMap<>();
        for (JSONObject o : store.orders) {
            if (u.getString("userno").equals(o.getString("userno"))) {
                bet += o.getLongValue("amount");
                byLot.merge(o.getString("lotNo"), o.getLongValue("amount"), Long::sum);
            }
        }
        String today = Store.now().substring(5, 10);
        String cert = u.getString("certId");
        JSONObject level = obj("level", String.valueOf(Math.min(7, 1 + bet / 100000)),
                "isBirthday", cert.length() == 18 && cert.substring(10, 14).equals(today.replace("-", "")) ? "1" : "0",
                "isNewUser", byLot.isEmpty() ? "1" : "0");
        JSONArray experts = new JSONArray();
        byLot.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(e -> experts.add(obj("lotno", e.getKey(), "lotname", store.lotName(e.getKey()))));
        JSONObject reply = ok(obj("USD", level));
        reply.put("value", experts);
        return reply;
    }

    private JSONObject modifyNickName(LotteryServer.Req r) {
        return withSession(r, u -> {
            String nick = r.s("nickName").trim();
            if (nick.isEmpty()) {
                return err("0004", "昵称不能为空");
            }
            for (JSONObject other : store.users.values()) {
                if (other != u && nick.equals(other.getString("nickName"))) {
                    return err("0005", "昵称已被使用");
                }
            }
            u.put("nickName", nick);
            return ok(obj("nickName", nick), "昵称修改成功");
        });
    }

    private JSONObject bindCertId(LotteryServer.Req r) {
        return withSession(r, u -> {
            if (r.s("name").isEmpty() || !r.s("certId").matches("\\d{17}[\\dXx]")) {
                return err("0004", "姓名或身份证号不正确");
            }
            u.put("name", r.s("name"));
            u.put("certId", r.s("certId"));
            if (!r.s("cardNo").isEmpty()) {
                addCard(u, r.s("bankName"), r.s("cardNo"));
            }
            return ok(store.account(u), "实名认证成功");
        });
    }

    private void addCard(JSONObject u, String bankName, String cardNo) {
        JSONArray cards = u.getJSONArray("cards");
        for (Object c : cards) {
            if (cardNo.equals(((JSONObject) c).getString("cardNo"))) {
                return;
            }
        }
        cards.add(obj("id", store.nextId("C"), "bankName", bankName, "cardNo", cardNo));
    }

    /** bindPhone (ApiActions.mobileBind): without a code it sends one; with a code it checks it and binds the phone. */
    private JSONObject bindPhone(LotteryServer.Req r) {
        if (r.s("code").isEmpty()) {
            return sendCode(r, false);
        }
        return withSession(r, u -> {
            String mobile = r.s("mobileId");
            if (!store.checkCode(mobile, r.s("code"))) {
                return err("0003", "验证码错误");
            }
            JSONObject other = store.byMobile(mobile);
            if (other != null && other != u) {
                return err("0005", "该手机号已绑定其他账户");
            }
            store.codes.remove(mobile);
            u.put("mobileId", mobile);
            return ok(obj("mobileId", mobile, "bindPhoneType", "1"), "手机绑定成功");
        });
    }

    /** The user's bank cards (BankCardListBean); "1001" when none is bound. */
    private JSONObject bankCards(LotteryServer.Req r) {
        return withUser(r, u -> {
            if (u.getJSONArray("cards").isEmpty()) {
                return err("1001", "尚未绑定银行卡");
            }
            JSONArray list = new JSONArray();
            for (Object o : u.getJSONArray("cards")) {
                JSONObject c = (JSONObject) o;
                list.add(obj("id", c.getString("id"), "bankName", c.getString("bankName"),
                        "bankCardNo", Store.mask(c.getString("cardNo")), "cardNo", Store.mask(c.getString("cardNo"))));
            }
            return ok(list);
        });
    }

    private JSONObject unbindCard(LotteryServer.Req r) {
        return withSession(r, u -> {
            if (!payPasswordMatches(u, r.s("encPassword")) && !r.s("encPassword").equals(u.getString("encPassword"))) {
                return err("0002", "密码错误");
            }
            JSONArray cards = u.getJSONArray("cards");
            String no = r.s("cardNo");
            boolean removed = cards.removeIf(c -> no.equals(((JSONObject) c).getString("cardNo"))
                    || no.equals(((JSONObject) c).getString("id")) || no.equals(Store.mask(((JSONObject) c).getString("cardNo"))));
            return removed ? ok(obj("cardNo", no), "解绑成功") : err("0001", "银行卡不存在");
        });
    }

    /* ---------------- user centre, balances, records ---------------- */

    private JSONObject userCenter(LotteryServer.Req r) {
        return withUser(r, u -> {
            JSONObject c = store.userBean(u);
            c.putAll(store.account(u));
            int waiting = 0;
            int won = 0;
            for (JSONObject o : store.orders) {
                if (u.getString("userno").equals(o.getString("userno"))) {
                    waiting += "2".equals(o.getString("state")) ? 1 : 0;
                    won += "4".equals(o.getString("state")) ? 1 : 0;
                }
            }
            c.put("waitDrawCount", String.valueOf(waiting));
            c.put("winCount", String.valueOf(won));
            c.put("unreadMsgCount", String.valueOf(Infos.unread(store, u)));
            c.put("level", u.getString("level") == null ? "1" : u.getString("level"));
            c.put("isBirthday", "0");
            c.put("isNewUser", store.orders.stream().anyMatch(o -> u.getString("userno").equals(o.getString("userno"))) ? "0" : "1");
            return ok(c);
        });
    }

    /** Logout: ends every session of the user. */
    private JSONObject logout(LotteryServer.Req r) {
        return withUser(r, u -> {
            store.sessions.values().removeIf(u.getString("userno")::equals);
            u.put("accessToken", "");
            return ok(obj("userno", u.getString("userno")), "已退出登录");
        });
    }

    private JSONObject balance(LotteryServer.Req r) {
        return withUser(r, u -> ok(store.account(u)));
    }

    /** Totals of the user's bets and prizes. */
    private JSONObject userRecord(LotteryServer.Req r) {
        return withUser(r, u -> {
            long bet = 0;
            long prize = 0;
            int count = 0;
            for (JSONObject o : store.orders) {
                if (u.getString("userno").equals(o.getString("userno"))) {
                    bet += o.getLongValue("amount");
                    prize += o.getLongValue("prizeAmt");
                    count++;
                }
            }
            return ok(obj("betCount", String.valueOf(count), "betAmount", yuan(bet), "prizeAmount", yuan(prize),
                    "balance", yuan(u.getLongValue("balance")), "goldBalance", String.valueOf(u.getLongValue("gold"))));
        });
    }

    /**
     * Money movements (AccountDetailQureyBean) and their sum (totalAmt). The type is the tab of
     * PersonAccountDetailActivity: cash "2" recharges, "5" withdrawals; gold "22" cash turned into
     * gold, "21" gold turned into betting money; empty all. Amounts as the screen reads them:
     * cash in fen, gold in coins.
     */
    private JSONObject accountDetail(LotteryServer.Req r, String field) {
        return withUser(r, u -> {
            JSONArray list = new JSONArray();
            long total = 0;
            String type = r.s("type");
            String kind = "2".equals(type) ? "充值" : "5".equals(type) ? "提现"
                    : "22".equals(type) ? "现金兑换金币" : "21".equals(type) ? "金币兑换彩金" : "";
            for (int i = store.ledger.size() - 1; i >= 0; i--) {
                JSONObject e = store.ledger.get(i);
                String sign = e.getString("blsign");
                if (u.getString("userno").equals(e.getString("userno")) && field.equals(e.getString("field"))
                        && e.getString("memo").contains(kind)) {
                    list.add(obj("memo", e.getString("memo"), "platTime", e.getString("platTime"), "blsign", sign,
                            "amt", e.getString("amt")));
                    total += e.getLongValue("amt") * ("1".equals(sign) ? 1 : -1);
                }
            }
            JSONObject reply = records(list, r);
            reply.put("totalAmt", String.valueOf(total));
            return reply;
        });
    }

    private JSONObject uploadHeadPic(LotteryServer.Req r) {
        return withUser(r, u -> {
            String url = LotteryServer.base() + "/img/head-" + u.getString("userno") + "-" + System.currentTimeMillis() + ".png";
            u.put("headpic", url);
            return ok(obj("headpic", url, "url", url), "头像上传成功");
        });
    }

    /** Version check (UpdateResponse): tag "0" when the data file names a newer version, else "1". */
    private JSONObject versionCheck(LotteryServer.Req r) {
        JSONObject c = store.data.getJSONObject("config");
        String latest = c.getString("latestVersion");
        boolean newer = compareVersions(latest, r.s("version")) > 0;
        return ok(obj("tag", newer ? "0" : "1", "currentVersion", latest, "downLoadUrl", newer ? LotteryServer.base() + c.getString("downloadPath") : "",
                "md5Str", "", "downloadType", "pushDown", "updateContext", newer ? c.getString("updateContext") : ""));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /* ---------------- bonus increase ---------------- */

    /** CurrentMoneyBean: the last and total bonus, and what can still be turned (drawBalance). */
    private JSONObject bonusState(JSONObject u) {
        return ok(obj("incomeAmt", yuan(u.getLongValue("lastBonus")), "totalIncomeAmt", yuan(u.getLongValue("totalBonus")),
                "drawBalance", yuan(u.getLongValue("drawBalance"))));
    }

    /**
     * Turns amt yuan of the withdrawable balance into betting money (彩金) with a bonus of 0.3%
     * (100-999 yuan), 0.4% (1000-4999) or 0.5% (5000 and up), the tiers the screen previews; the
     * money stays in the balance but is no longer withdrawable. incomeAmt is the betting money
     * gained: the amount and its bonus.
     */
    private JSONObject bonusAdd(LotteryServer.Req r) {
        return withSession(r, u -> {
            long fen = r.l("amt", 0) * 100;
            if (fen < 10000) {
                return err("0004", "增值金额不能少于100元");
            }
            if (fen > u.getLongValue("drawBalance")) {
                return err("0008", "可提现余额不足");
            }
            long bonus = fen * (fen >= 500000 ? 5 : fen >= 100000 ? 4 : 3) / 1000;
            u.put("drawBalance", u.getLongValue("drawBalance") - fen);
            store.move(u, "balance", bonus, "现金增值奖励");
            store.move(u, "bonus", fen + bonus, "现金增值" + yuan(fen) + "元");
            u.put("lastBonus", fen + bonus);
            u.put("totalBonus", u.getLongValue("totalBonus") + fen + bonus);
            return bonusState(u);
        });
    }

    /* ---------------- gold ---------------- */

    /** "0000" when the user signed in today (the sign-in screen then shows it signed), else "0009". */
    private JSONObject goldSignQuery(LotteryServer.Req r) {
        return withUser(r, u -> Store.now().substring(0, 10).equals(u.getString("signDay"))
                ? ok(obj("signed", "1", "signDays", String.valueOf(u.getIntValue("signDays")), "goldBalance", String.valueOf(u.getLongValue("gold"))))
                : err("0009", "今日未签到"));
    }

    /** One sign-in a day gives 6 gold (as GiveMoneyActivity tells the user); "9999" when already signed in today. */
    private JSONObject signToGold(LotteryServer.Req r) {
        return withSession(r, u -> {
            String today = Store.now().substring(0, 10);
            if (today.equals(u.getString("signDay"))) {
                return err("9999", "今天已签到");
            }
            String yesterday = Store.fmt(System.currentTimeMillis() - 86400000L).substring(0, 10);
            int days = yesterday.equals(u.getString("signDay")) ? u.getIntValue("signDays") + 1 : 1;
            long gold = 6;
            u.put("signDay", today);
            u.put("signDays", days);
            store.move(u, "gold", gold, "签到送金币");
            return ok(obj("gold", String.valueOf(gold), "signDays", String.valueOf(days),
                    "goldBalance", String.valueOf(u.getLongValue("gold"))), "签到成功，获得" + gold + "金币");
        });
    }

    /**
     * Exchanges at 1 yuan = 100 gold; amount is in yuan. Type "22" turns cash into gold, type "21"
     * gold into betting money (not withdrawable).
     */
    private JSONObject goldExchange(LotteryServer.Req r) {
        return withSession(r, u -> {
            long fen;
            try {
                fen = Math.round(Double.parseDouble(r.s("amount")) * 100);
            } catch (NumberFormatException e) {
                fen = 0;
            }
            if (fen <= 0) {
                return err("0004", "兑换金额不正确");
            }
            boolean toGold = !"21".equals(r.s("type"));
            if (!store.move(u, toGold ? "balance" : "gold", -fen, toGold ? "兑换金币" : "金币兑换彩金")) {
                return err("0008", toGold ? "余额不足" : "金币不足");
            }
            store.move(u, toGold ? "gold" : "balance", fen, toGold ? "现金兑换金币" : "金币兑换彩金");
            JSONObject v = store.account(u);
            v.put("amount", yuan(fen));
            v.put("gold", String.valueOf(fen));
            return ok(v, "兑换成功");
        });
    }

    /* ---------------- recharge and withdraw ---------------- */

    /** The charge modes this server offers, among those the client supports: chargeList [{type: PayTypeBean}]. */
    private JSONObject chargeModes(LotteryServer.Req r) {
        String support = "," + r.s("support") + ",";
        JSONArray list = new JSONArray();
        for (Object o : store.list("chargeModes")) {
            JSONObject m = (JSONObject) o;
            String type = m.getString("rechargeType");
            // dynamic modes (type "2" H5, "3" scan code) are the server's own: the app pays them by type
            if (support.length() <= 2 || support.contains("," + type + ",") || "2".equals(m.getString("type"))
                    || "3".equals(m.getString("type"))) {
                list.add(obj(type, m));
            }
        }
        return ok(obj("chargeList", list));
    }

    /**
     * Records a recharge request and answers with its id (the order the payment SDK is handed); it
     * stays unpaid: the server credits nothing until a paid notice comes, which the payment
     * stand-ins never send.
     */
    private JSONObject recharge(LotteryServer.Req r) {
        if (!r.s("rechargeId").isEmpty()) {
            return rechargeState(r);
        }
        return withSession(r, u -> {
            long amount = r.l("chargeAmt", r.l("amount", 0));
            if (amount <= 0) {
                return err("0004", "充值金额不正确");
            }
            String id = store.nextId("R");
            JSONObject rc = obj("id", id, "userno", u.getString("userno"), "chargeType",
                    r.s("chargeType").isEmpty() ? r.s("requestType") : r.s("chargeType"),
                    "amount", amount, "state", "0", "createTime", Store.now(), "support", r.s("support"));
            store.recharges.put(id, rc);
            JSONObject v = payOrder(rc);
            JSONObject reply = ok(v, "充值订单已生成");
            reply.put("orderId", id);
            return reply;
        });
    }

    /**
     * What the payment flow is handed for a recharge order: its ids, the order string the pay SDKs
     * take (signString; the union pay serial tn), the pay page (requestUrl) and the fields of the
     * WeChat, JD and QR flows (type: the channel picked among those the app supports, which the
     * WeChat flow branches on). Paying is up to the payment stand-ins.
     */
    static JSONObject payOrder(JSONObject rc) {
        String id = rc.getString("id");
        long amount = rc.getLongValue("amount");
        String payUrl = LotteryServer.base() + "/h5/recharge/pay.html?id=" + id + "&amount=" + amount;
        String order = "out_trade_no=" + id + "&total_fee=" + yuan(amount) + "&subject=账户充值&notify_url="
                + LotteryServer.base() + "/recharge/notify";
        String sign = Integer.toHexString(order.hashCode());
        return obj("id", id, "transactionId", id, "orderId", id, "rechargeId", id, "tn", id,
                "amount", String.valueOf(amount), "state", "0", "chargeType", rc.getString("chargeType"),
                "signString", order + "&sign=" + sign, "requestUrl", payUrl, "url", payUrl, "payUrl", payUrl,
                "params", order, "resJson", obj("merchOrderId", id, "amount", String.valueOf(amount), "orderId", id,
                        "notifyUrl", LotteryServer.base() + "/recharge/notify").toJSONString(), "saId", "", "htmlResult", payUrl, "code_img_url", LotteryServer.base() + "/img/qr-" + id + ".png",
                "merchant", "lottery", "appId", "lottery-app", "signData", sign,
                "type", rc.getString("support") == null ? "" : rc.getString("support").split(",")[0], "partnerId", "lottery", "prepayId", id, "packageValue", "Sign=WXPay",
                "nonceStr", sign, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign,
                "prepayUrl", payUrl);
    }

    /** Binds the card once the SMS code sent to its phone is right, then opens the recharge order (paid by the pay SDK). */
    private JSONObject bindAndPay(LotteryServer.Req r) {
        return withSession(r, u -> {
            if (!store.checkCode(r.s("mobileId"), r.s("code"))) {
                return err("0003", "验证码错误");
            }
            addCard(u, r.s("bankName"), r.s("cardNo"));
            return recharge(r);
        });
    }

    private JSONObject quickPayCode(LotteryServer.Req r) {
        return withUser(r, u -> {
            String mobile = r.s("mobileId").isEmpty() ? u.getString("mobileId") : r.s("mobileId");
            String code = store.sendCode(mobile);
            String id = r.s("id").isEmpty() ? store.nextId("R") : r.s("id");
            store.codes.put("pay:" + id, code);
            return ok(obj("id", id, "mobileId", mobile, "code", code), "验证码已发送");
        });
    }

    /**
     * Confirms a quick-pay recharge order with the SMS code sent for it. An unpaid order (as the
     * stand-ins leave every one) is answered "0005", not the "0000" the screen reads as paid.
     */
    private JSONObject ucfQuickPayConfirm(LotteryServer.Req r) {
        if (!store.checkCode("pay:" + r.s("id"), r.s("code"))) {
            return err("0003", "验证码错误");
        }
        JSONObject state = rechargeState(r);
        JSONObject result = state.getJSONObject("result");
        return result != null && !"1".equals(result.getString("state")) ? err("0005", state.getString("message")) : state;
    }

    /**
     * The state of the asking user's recharge: for a bet paid by recharge (transactionDetail) status
     * "1" paid, "0" not; for a plain recharge "4" paid, "1" not paid.
     */
    JSONObject rechargeState(LotteryServer.Req r) {
        String id = r.s("rechargeId").isEmpty() ? r.s("id") : r.s("rechargeId");
        JSONObject rc = store.recharges.get(id);
        if (rc == null || !r.s("userNo").equals(rc.getString("userno"))) {
            return err("0001", "充值订单不存在");
        }
        boolean paid = "1".equals(rc.getString("state"));
        String status = "transactionDetail".equals(r.s("requestType")) ? (paid ? "1" : "0") : (paid ? "4" : "1");
        return ok(obj("id", id, "transactionId", id, "state", paid ? "1" : "0", "status", status,
                "amount", rc.getString("amount")), paid ? "充值成功" : "充值未完成");
    }

    /** A withdrawal takes the amount (fen) from the withdrawable balance at once. */
    private JSONObject toCash(LotteryServer.Req r) {
        return withSession(r, u -> {
            long fen = r.l("amount", 0);
            if (!r.s("encPassword").equals(u.getString("payPwd")) && !r.s("encPassword").equals(u.getString("encPassword"))) {
                return err("0002", "密码错误");
            }
            if (fen <= 0 || fen > u.getLongValue("drawBalance")) {
                return err("0008", "可提现余额不足");
            }
            store.move(u, "balance", -fen, "提现");
            u.put("drawBalance", u.getLongValue("drawBalance") - fen);
            if (!r.s("cardNo").isEmpty()) {
                addCard(u, r.s("bankName"), r.s("cardNo"));
            }
            String id = store.nextId("W");
            return ok(obj("id", id, "cashId", id, "amount", yuan(fen), "state", "0", "stateMemo", "处理中"), "提现申请已提交");
        });
    }
}
