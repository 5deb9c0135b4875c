/*
 * Keeps all server state in memory, seeded once from the data object: the constructor registers
 * each listed user through newUser and then copies every field of that entry except encPassword
 * over the fresh user. Requests find their user by userNo or by a token that login put into
 * sessions. Every balance change goes through move, which refuses to go below zero and appends a
 * ledger entry. Issue numbers and close times are derived only from the clock and the lottery's
 * intervalSeconds (plus issue and startTime when present), and draws attaches the data file's
 * numbers to the issues just before the current one.
 */
package lotteryserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The lottery server stand-in's state: users (with balances in fen and gold), sessions, SMS and
 * captcha codes, orders and chases, recharge and cash requests, messages; and the issues of each
 * lottery, computed from the data file's interval and the clock.
 */
class Store {

    final JSONObject data;
    /** userno -> user; a user is a JSONObject with the fields the replies are built from. */
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** accessToken / autoLoginToken -> userno. */
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** mobile (or captcha key) -> code handed out. */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** Orders, newest last: bets, chases (trackId set) and group buys (caseId set). */
    final List<JSONObject> orders = new ArrayList<>();
    /** Money movements per user, newest last (amount in fen, blsign "1" in, "-1" out). */
    final List<JSONObject> ledger = new ArrayList<>();
    /** Recharge requests: id -> request; they stay unpaid until a payment callback says otherwise. */
    final Map<String, JSONObject> recharges = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000 * 100);
    final Random random = new Random();

    Store(JSONObject data) {
        this.data = data;
        JSONArray list = data.getJSONArray("users");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject u = list.getJSONObject(i);
            newUser(u.getString("userName"), u.getString("encPassword"), u.getString("mobileId"));
            JSONObject user = byName(u.getString("userName"));
            for (String key : u.keySet()) {
                if (!"encPassword".equals(key)) {
                    user.put(key, u.get(key));
                }
            }
        }
    }

    String nextId(String prefix) {
        return prefix + new SimpleDateFormat("yyMMdd").format(new Date()) + ids.incrementAndGet();
    }

    /* ---------------- users ---------------- */

    synchronized JSONObject newUser(String userName, String encPassword, String mobileId) {
        JSONObject u = new JSONObject(true);
        String userno = String.format("%08d", 10000001 + users.size());
        u.put("userno", userno);
        u.put("userName", userName);
        u.put("encPassword", encPassword == null ? "" : encPassword);
        u.put("mobileId", mobileId == null ? "" : mobileId);
        u.put("nickName", "");
        u.put("name", "");
        u.put("certId", "");
        u.put("balance", 0L);
        u.put("drawBalance", 0L);
        u.put("gold", 0L);
        u.put("payPwd", "");
        u.put("safeQuestion", "");
        u.put("safeAnswer", "");
        u.put("headpic", "");
        u.put("cards", new JSONArray());
        u.put("freePwdAmt", 5000L);
        u.put("freePwdAmtGold", 5000L);
        u.put("createTime", now());
        users.put(userno, u);
        return u;
    }

    JSONObject byName(String name) {
        for (JSONObject u : users.values()) {
            if (name != null && (name.equals(u.getString("userName")) || name.equals(u.getString("mobileId")))) {
                return u;
            }
        }
        return null;
    }

    JSONObject byMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (mobile != null && !mobile.isEmpty() && mobile.equals(u.getString("mobileId"))) {
                return u;
            }
        }
        return null;
    }

    /** The user of a request: by userNo, else by the access token it carries. */
    JSONObject user(LotteryServer.Req r) {
        JSONObject u = users.get(r.s("userNo"));
        if (u == null) {
            u = users.get(sessions.get(r.s("accessToken")));
        }
        if (u == null) {
            u = users.get(sessions.get(r.s("autoLoginToken")));
        }
        return u;
    }

    synchronized String login(JSONObject u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        sessions.put(token, u.getString("userno"));
        u.put("accessToken", token);
        return token;
    }

    /** Hands out a 6-digit SMS code for a mobile number and logs it (the stand-in's "SMS"). */
    synchronized String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        LotteryServer.log("SMS code for " + mobile + ": " + code);
        return code;
    }

    synchronized boolean checkCode(String mobile, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(mobile));
    }

    /** Moves money: fen > 0 in, < 0 out; refuses (false) when the balance would go below zero. */
    synchronized boolean move(JSONObject u, String field, long fen, String memo) {
        long balance = u.getLongValue(field);
        if (balance + fen < 0) {
            return false;
        }
        u.put(field, balance + fen);
        if ("balance".equals(field) && fen < 0) {
            // spending uses the withdrawable part last
            long rest = u.getLongValue("balance") - u.getLongValue("drawBalance");
            if (rest < 0) {
                u.put("drawBalance", u.getLongValue("balance"));
            }
        }
        JSONObject entry = new JSONObject(true);
        entry.put("userno", u.getString("userno"));
        entry.put("field", field);
        entry.put("amt", Math.abs(fen));
        entry.put("blsign", fen >= 0 ? "1" : "-1");
        entry.put("memo", memo);
        entry.put("platTime", now());
        ledger.add(entry);
        return true;
    }

    /** The account part of a user, in the form of UserAccountBean (money in yuan, gold whole). */
    JSONObject account(JSONObject u) {
        JSONObject a = new JSONObject(true);
        a.put("balance", LotteryServer.yuan(u.getLongValue("balance")));
        a.put("drawBalance", LotteryServer.yuan(u.getLongValue("drawBalance")));
        a.put("noDrawBalance", LotteryServer.yuan(u.getLongValue("balance") - u.getLongValue("drawBalance")));
        a.put("goldBalance", String.valueOf(u.getLongValue("gold")));
        a.put("goldExchange", String.valueOf(u.getLongValue("gold")));
        a.put("name", u.getString("name"));
        a.put("isNameCheck", u.getString("name").isEmpty() ? "0" : "1");
        a.put("nickName", u.getString("nickName"));
        a.put("mobileId", u.getString("mobileId"));
        a.put("hasPayPwd", u.getString("payPwd").isEmpty() ? "0" : "1");
        a.put("safeQuestion", u.getString("safeQuestion"));
        // whole, as the bind-card and recharge screens fill it in and send it back, and mask it for show
        a.put("certId", u.getString("certId"));
        JSONArray cards = u.getJSONArray("cards");
        JSONObject card = cards.isEmpty() ? null : cards.getJSONObject(0);
        a.put("bankName", card == null ? "" : card.getString("bankName"));
        // whole, as the withdraw screen checks its length and shows only its last four digits
        a.put("bankNo", card == null ? "" : card.getString("cardNo"));
        a.put("bankUserName", card == null ? "" : u.getString("name"));
        a.put("inviteSwitch", "0");
        a.put("headpic", u.getString("headpic"));
        return a;
    }

    /** The whole user, in the form of UserBean. */
    JSONObject userBean(JSONObject u) {
        JSONObject b = new JSONObject(true);
        b.put("userno", u.getString("userno"));
        b.put("userName", u.getString("userName"));
        b.put("accessToken", u.getString("accessToken"));
        b.put("mobileId", u.getString("mobileId"));
        b.put("bindPhoneType", u.getString("mobileId").isEmpty() ? "0" : "1");
        b.put("hasPayPwd", u.getString("payPwd").isEmpty() ? "0" : "1");
        b.put("userAccountBean", account(u));
        return b;
    }

    static String mask(String s) {
        if (s == null || s.length() < 8) {
            return s == null ? "" : s;
        }
        return s.substring(0, 4) + "****" + s.substring(s.length() - 4);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /* ---------------- lotteries and issues ---------------- */

    JSONObject lottery(String lotNo) {
        JSONObject lotteries = data.getJSONObject("lotteries");
        JSONObject l = lotteries.getJSONObject(lotNo);
        return l == null ? data.getJSONObject("otherLotteries") : l;
    }

    String lotName(String lotNo) {
        JSONObject l = data.getJSONObject("lotteries").getJSONObject(lotNo);
        String other = data.getJSONObject("lotNames").getString(lotNo);
        return l != null ? l.getString("name") : other != null ? other : lotNo;
    }

    /** The issue on sale now: {batchCode, endTime (ms), remainSeconds}. */
    JSONObject currentIssue(String lotNo) {
        long nowMs = System.currentTimeMillis();
        JSONObject issue = issueAt(lotNo, nowMs);
        issue.put("remainSeconds", Math.max(0, (issue.getLongValue("endTime") - nowMs) / 1000));
        return issue;
    }

    /**
     * The issue on sale at a time: for lotteries without a numbered issue in the data file (those
     * drawn many times a day, and the match lotteries) it is the date and the number of the
     * interval in that day; for the others the data file's issue, counted on by whole intervals
     * since its start time.
     */
    JSONObject issueAt(String lotNo, long ms) {
        JSONObject l = lottery(lotNo);
        long interval = l.getLongValue("intervalSeconds");
        JSONObject issue = new JSONObject(true);
        if (!l.containsKey("issue")) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(ms);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long seq = (ms - day.getTimeInMillis()) / 1000 / interval + 1;
            String digits = interval >= 86400 ? "" : interval >= 600 ? "%02d" : "%03d";
            issue.put("batchCode", new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + String.format(digits, seq));
            issue.put("endTime", day.getTimeInMillis() + seq * interval * 1000);
        } else {
            long start = l.getLongValue("startTime");
            long passed = Math.max(0, (ms - start) / (interval * 1000));
            issue.put("batchCode", String.valueOf(l.getLongValue("issue") + passed));
            issue.put("endTime", start + (passed + 1) * interval * 1000);
        }
        return issue;
    }

    /** The next count issues from the given one (or the current one), for chases (CurrentBatchCodeBean). */
    JSONArray issuesAfter(String lotNo, String from, int count) {
        JSONArray list = new JSONArray();
        long interval = lottery(lotNo).getLongValue("intervalSeconds") * 1000;
        JSONObject issue = currentIssue(lotNo);
        long ms = issue.getLongValue("endTime") - 1;
        for (int guard = 0; from != null && !from.isEmpty() && guard < 500
                && issue.getString("batchCode").compareTo(from) < 0; guard++) {
            ms += interval;
            issue = issueAt(lotNo, ms);
        }
        for (int i = 0; i < count; i++) {
            issue = issueAt(lotNo, ms + i * interval);
            long end = issue.getLongValue("endTime");
            long close = end - lottery(lotNo).getLongValue("aheadSeconds") * 1000;
            list.add(LotteryServer.obj("batchCode", issue.getString("batchCode"), "endTime", fmt(end),
                    "endBetTimeFormat", fmt(close), "forwardEndTime", String.valueOf(Math.max(0, (close - System.currentTimeMillis()) / 1000))));
        }
        return list;
    }

    /**
     * The draws of a lottery, newest first: the data file's drawn numbers (and prize details) given
     * to the issues before the current one, each drawn at its issue's end.
     */
    JSONArray draws(String lotNo) {
        JSONArray d = data.getJSONObject("draws").getJSONArray(lotNo);
        if (d == null) {
            d = data.getJSONObject("draws").getJSONArray(lottery(lotNo).getString("drawsOf"));
        }
        JSONArray list = new JSONArray();
        long interval = lottery(lotNo).getLongValue("intervalSeconds") * 1000;
        long end = currentIssue(lotNo).getLongValue("endTime");
        for (int i = 0; d != null && i < d.size(); i++) {
            JSONObject draw = d.getJSONObject(i).clone();
            JSONObject issue = issueAt(lotNo, end - (i + 1) * interval - 1);
            draw.put("batchCode", issue.getString("batchCode"));
            draw.put("openTime", fmt(issue.getLongValue("endTime")));
            list.add(draw);
        }
        return list;
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    JSONArray list(String key) {
        JSONArray a = data.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    JSONObject find(String key, String id) {
        for (Object o : list(key)) {
            JSONObject item = (JSONObject) o;
            if (id != null && (id.equals(item.getString("id")) || id.equals(item.getString("event"))
                    || id.equals(item.getString("matchId")))) {
                return item;
            }
        }
        return null;
    }
}
