package lotteryserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static lotteryserver.LotteryServer.err;
import static lotteryserver.LotteryServer.obj;
import static lotteryserver.LotteryServer.ok;
import static lotteryserver.LotteryServer.page;
import static lotteryserver.LotteryServer.records;
import static lotteryserver.LotteryServer.yuan;

/**
 * The lottery server stand-in's issue and order calls: current issues and countdowns, bets (taken
 * from the balance, refused when short), chases, group buys (start and join), bets to a shop, and
 * the queries of bet records, order details, chases and group buys from what it holds.
 */
class Bets {

    private final LotteryServer server;
    private final Store store;
    private final Accounts accounts;

    Bets(LotteryServer server) {
        this.server = server;
        this.store = server.store;
        this.accounts = new Accounts(server);
    }

    void register() {
        server.on("batchCode", "current", this::currentIssue);
        server.on("lotteryIssue", "current", this::currentIssue);
        server.on("lotteryIssue", "after", this::issuesAfter);
        server.on("lotteryIssue", "zuCai", this::zcIssues);
        server.on("lotteryIssue", "*", this::currentIssue);
        server.on("bet", "toBet2", r -> bet(r, "balance"));
        server.on("freePresent", "toBet2", r -> bet(r, "balance"));
        server.on("bet", "toGoldBet3", r -> bet(r, "gold"));
        server.on("gold", "mySsqToBet", this::mySsqBet);
        server.on("bet", "toBet", r -> bet(r, "balance"));
        server.on("bet", "directPay", r -> betOrRecharge(r, "balance"));
        server.on("bet", "directPay2", r -> betOrRecharge(r, "balance"));
        server.on("bet", "directPay3", r -> betOrRecharge(r, "balance"));
        server.on("bet", "goldDirectPay", r -> betOrRecharge(r, "gold"));
        server.on("bet", "goldDirectPay2", r -> betOrRecharge(r, "gold"));
        server.on("bet", "startCase", this::startCase);
        server.on("bet", "betCase", this::joinCase);
        server.on("bet", "cancelTrack", this::cancelTrack);
        server.on("bet", "goldCancelTrack", this::cancelTrack);
        server.on("order", "betList", r -> betList(r, "balance"));
        server.on("order", "goldBetList", r -> betList(r, "gold"));
        server.on("order", "orderDetail", this::orderDetail);
        server.on("order", "goldOrderDetail", this::orderDetail);
        server.on("freePresent", "betDetail", this::orderDetail);
        server.on("order", "deleteOrder", this::deleteOrder);
        server.on("order", "*", this::orderPart);
        server.on("*", "userBetType", this::betTypes);
        server.on("caseLot", "list", r -> trackList(r, "balance"));
        server.on("caseLot", "goldList", r -> trackList(r, "gold"));
        server.on("caseLot", "buyList", r -> records(trackIssues(order(r.s("id"))), r));
        server.on("caseLot", "goldBuyList", r -> records(trackIssues(order(r.s("id"))), r));
        server.on("caseLot", "buyDetail", this::trackDetail);
        server.on("caseLot", "goldBuyDetail", this::trackDetail);
        server.on("hall", "hallList", this::hallList);
        server.on("hall", "detail", this::caseDetail);
        server.on("hall", "buyList", this::myCases);
        server.on("merge", "merge", r -> accounts.withUser(r, u -> ok(obj("userno", u.getString("userno"),
                "orderCount", String.valueOf(mine(u, "balance").size())))));
        server.on("betShop", "betShopList", r -> page(store.list("betShops"), r));
        server.on("gold", "mySsq", this::mySsq);
        server.on("gold", "mySsqReactivation", this::mySsq);
        server.on("gold", "mySsqBet", r -> accounts.withUser(r, u -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : mine(u, "balance")) {
                if ("mySsqToBet".equals(o.getString("requestType"))) {
                    list.add(row(o));
                }
            }
            return page(list, r);
        }));
    }

    /* ---------------- issues ---------------- */

    private JSONObject currentIssue(LotteryServer.Req r) {
        String lotNo = r.s("lotNo");
        JSONObject issue = store.currentIssue(lotNo);
        long end = issue.getLongValue("endTime");
        long ahead = store.lottery(lotNo).getLongValue("aheadSeconds");
        JSONObject v = obj("lotNo", lotNo, "batchCode", issue.getString("batchCode"),
                "endBetTimeFormat", Store.fmt(end - ahead * 1000), "endTime", Store.fmt(end),
                "forwardEndTime", String.valueOf(Math.max(0, issue.getLongValue("remainSeconds") - ahead)),
                "remainSeconds", String.valueOf(issue.getLongValue("remainSeconds")), "serverTime", Store.now());
        JSONObject reply = ok(v);
        reply.put("batchCode", issue.getString("batchCode"));
        return reply;
    }

    private JSONObject issuesAfter(LotteryServer.Req r) {
        int num = (int) Math.min(100, Math.max(1, r.l("num", 10)));
        return ok(store.issuesAfter(r.s("lotNo"), r.s("batchCode"), num));
    }

    /** Football pools issues (ZcBatchCodeBean): the current one and the next few. */
    private JSONObject zcIssues(LotteryServer.Req r) {
        JSONObject issue = store.currentIssue(r.s("lotNo").isEmpty() ? "4001" : r.s("lotNo"));
        JSONArray list = new JSONArray();
        long interval = store.lottery(r.s("lotNo").isEmpty() ? "4001" : r.s("lotNo")).getLongValue("intervalSeconds");
        for (int i = 0; i < 3; i++) {
            list.add(obj("batchCode", String.valueOf(issue.getLongValue("batchCode") + i),
                    "remainSeconds", String.valueOf(issue.getLongValue("remainSeconds") + i * interval)));
        }
        JSONObject reply = ok(list);
        reply.put("batchCode", issue.getString("batchCode"));
        return reply;
    }

    /* ---------------- bets ---------------- */

    /** Takes the amount (fen; gold whole) from the account and records the order; chases record their issues. */
    private JSONObject bet(LotteryServer.Req r, String field) {
        return accounts.withSession(r, u -> {
            JSONObject check = checkBet(r);
            if (check != null) {
                return check;
            }
            long amount = r.l("amount", 0);
            // A chase of num issues from the order screen sends one issue's amount and no per-issue
            // info; the intelligent chase sends the total with its issues in info.
            if (r.s("info").isEmpty() && r.l("num", 1) > 1) {
                amount *= r.l("num", 1);
            }
            long charge = "gold".equals(field) ? amount / 100 : amount;
            if (!"gold".equals(field) && !u.getString("payPwd").isEmpty() && amount > u.getLongValue("freePwdAmt")
                    && !Accounts.payPasswordMatches(u, r.s("encPassword"))) {
                return err("0002", "支付密码错误");
            }
            // a gold bet's exchangeAmt is the cash (fen, one gold each) the screen turns into gold for
            // this bet; it is exchanged only when the bet then goes through
            long exchange = "toGoldBet3".equals(r.s("requestType")) ? r.l("exchangeAmt", 0) : 0;
            if (exchange > 0 && u.getLongValue("gold") + exchange >= charge) {
                if (!store.move(u, "balance", -exchange, "兑换金币")) {
                    return err("1002", "余额不足，请充值");
                }
                store.move(u, "gold", exchange, "现金兑换金币");
            }
            if (!store.move(u, field, -charge, store.lotName(r.s("lotNo")) + "投注")) {
                return err("1002", "gold".equals(field) ? "金币不足" : "余额不足，请充值");
            }
            JSONObject o = record(u, r, field, amount);
            store.orders.add(o);
            JSONObject v = obj("id", o.getString("id"), "orderId", o.getString("id"), "trackId", o.getString("trackId"),
                    "amount", String.valueOf(amount), "batchCode", o.getString("batchCode"), "lotNo", o.getString("lotNo"),
                    "balance", yuan(u.getLongValue("balance")), "goldBalance", String.valueOf(u.getLongValue("gold")),
                    "orderMessage", "gold".equals(field) ? "投注成功，扣除" + charge + "金币，剩余" + u.getLongValue("gold") + "金币"
                            : "投注成功，扣款" + yuan(charge) + "元，余额" + yuan(u.getLongValue("balance")) + "元");
            JSONObject reply = ok(v, "投注成功");
            reply.put("orderId", o.getString("id"));
            return reply;
        });
    }

    /** The issue must be the one on sale (lotteries with matches carry no issue). */
    private JSONObject checkBet(LotteryServer.Req r) {
        if (r.s("betCode").isEmpty() || r.l("amount", 0) <= 0) {
            return err("0004", "投注内容或金额不正确");
        }
        if (r.s("lotNo").isEmpty()) {
            return err("0004", "投注彩种不正确");
        }
        JSONObject lottery = store.data.getJSONObject("lotteries").getJSONObject(r.s("lotNo"));
        if (lottery != null && !r.s("batchCode").isEmpty()) {
            String current = store.currentIssue(r.s("lotNo")).getString("batchCode");
            if (r.s("batchCode").compareTo(current) < 0) {
                return err("0010", "第" + r.s("batchCode") + "期已截止，当前第" + current + "期");
            }
        }
        return null;
    }

    private JSONObject record(JSONObject u, LotteryServer.Req r, String field, long amount) {
        JSONObject o = new JSONObject(true);
        String id = store.nextId("O");
        o.put("id", id);
        o.put("userno", u.getString("userno"));
        o.put("field", field);
        o.put("requestType", r.s("requestType"));
        o.put("lotNo", r.s("lotNo"));
        o.put("lotName", store.lotName(r.s("lotNo")));
        boolean drawn = store.data.getJSONObject("lotteries").containsKey(r.s("lotNo"));
        o.put("batchCode", r.s("batchCode").isEmpty() && drawn ? store.currentIssue(r.s("lotNo")).getString("batchCode") : r.s("batchCode"));
        o.put("betCode", r.s("betCode"));
        o.put("multiple", r.s("multiple").isEmpty() ? "1" : r.s("multiple"));
        o.put("amt", r.s("amt"));
        o.put("oneAmount", r.s("oneAmount"));
        o.put("amount", amount);
        o.put("num", r.s("num").isEmpty() ? "1" : r.s("num"));
        o.put("expectPrizeAmt", r.s("expectPrizeAmt"));
        o.put("prizeOptimizeType", r.s("prizeOptimizeType"));
        o.put("betShopId", r.s("betShopId"));
        o.put("state", "2");
        o.put("prizeAmt", 0L);
        o.put("createTime", Store.now());
        int num = Integer.parseInt(o.getString("num").replaceAll("\\D", "").isEmpty() ? "1" : o.getString("num").replaceAll("\\D", ""));
        if (num > 1) {
            o.put("trackId", store.nextId("T"));
            o.put("trackType", r.s("trackType"));
            JSONArray issues = store.issuesAfter(r.s("lotNo"), o.getString("batchCode"), num);
            // the intelligent chase sends each issue's amount and multiple in info ("batchCode_amount_multiple!...")
            String[] info = r.s("info").isEmpty() ? new String[0] : r.s("info").split("!");
            for (int k = 0; k < issues.size(); k++) {
                String[] part = k < info.length ? info[k].split("_") : new String[0];
                issues.getJSONObject(k).put("state", "2");
                issues.getJSONObject(k).put("amount", part.length == 3 ? Long.parseLong(part[1]) : amount / num);
                issues.getJSONObject(k).put("multiple", part.length == 3 ? part[2] : o.getString("multiple"));
            }
            o.put("issues", issues);
        } else {
            o.put("trackId", "");
        }
        return o;
    }

    /**
     * A bet with a recharge: when the balance covers it the bet is made; otherwise a recharge order
     * is recorded (unpaid) and its id comes back, and the bet waits for a payment that the
     * payment stand-ins never make.
     */
    private JSONObject betOrRecharge(LotteryServer.Req r, String field) {
        return accounts.withSession(r, u -> {
            long amount = r.l("amount", 0);
            long have = "gold".equals(field) ? u.getLongValue("gold") * 100 : u.getLongValue("balance");
            if (have >= amount && amount > 0) {
                return bet(r, field);
            }
            String id = store.nextId("R");
            long charge = Math.max(r.l("chargeAmt", 0), amount - have);
            store.recharges.put(id, obj("id", id, "userno", u.getString("userno"), "chargeType", r.s("chargeType"),
                    "amount", charge, "state", "0", "createTime", Store.now(), "bet", r.p, "support", r.s("support")));
            JSONObject reply = ok(Accounts.payOrder(store.recharges.get(id)), "请完成支付");
            reply.put("orderId", id);
            return reply;
        });
    }

    /* ---------------- group buys ---------------- */

    private JSONObject startCase(LotteryServer.Req r) {
        return accounts.withSession(r, u -> {
            JSONObject check = checkBet(r);
            if (check != null) {
                return check;
            }
            long total = r.l("amount", 0);
            long buy = r.l("buyAmt", 0);
            long safe = r.l("safeAmt", 0);
            if (buy <= 0 || buy + safe > total) {
                return err("0004", "认购金额不正确");
            }
            if (!store.move(u, "balance", -(buy + safe), "发起合买")) {
                return err("1002", "余额不足，请充值");
            }
            JSONObject o = record(u, r, "balance", total);
            o.put("caseId", o.getString("id"));
            o.put("buyAmt", buy);
            o.put("safeAmt", safe);
            o.put("minAmt", r.s("minAmt"));
            o.put("commisionRatio", r.s("commisionRatio"));
            o.put("visibility", r.s("visibility"));
            o.put("starterName", nick(u));
            JSONArray buyers = new JSONArray();
            buyers.add(obj("userno", u.getString("userno"), "nickName", nick(u), "buyAmt", buy, "buyTime", Store.now()));
            o.put("buyers", buyers);
            store.orders.add(o);
            return ok(obj("id", o.getString("id"), "caseId", o.getString("id")), "合买发起成功");
        });
    }

    private JSONObject joinCase(LotteryServer.Req r) {
        return accounts.withSession(r, u -> {
            JSONObject c = order(r.s("id"));
            if (c == null || c.getString("caseId") == null) {
                return err("0001", "合买方案不存在");
            }
            long amount = r.l("amount", 0);
            long remain = c.getLongValue("amount") - bought(c);
            if (amount <= 0 || amount > remain) {
                return err("0004", "认购金额超出剩余份额");
            }
            if (!store.move(u, "balance", -amount, "参与合买")) {
                return err("1002", "余额不足，请充值");
            }
            c.getJSONArray("buyers").add(obj("userno", u.getString("userno"), "nickName", nick(u), "buyAmt", amount,
                    "buyTime", Store.now()));
            return ok(obj("id", c.getString("id"), "caseId", c.getString("caseId"), "buyAmt", String.valueOf(amount), "remainAmt", String.valueOf(remain - amount)),
                    "认购成功");
        });
    }

    private long bought(JSONObject c) {
        long sum = 0;
        for (Object b : c.getJSONArray("buyers")) {
            sum += ((JSONObject) b).getLongValue("buyAmt");
        }
        return sum;
    }

    /** Whether the user bought a share of the group buy. */
    private boolean boughtBy(JSONObject c, String userno) {
        for (Object b : c.getJSONArray("buyers")) {
            if (userno.equals(((JSONObject) b).getString("userno"))) {
                return true;
            }
        }
        return false;
    }

    private String nick(JSONObject u) {
        return u.getString("nickName").isEmpty() ? u.getString("userName") : u.getString("nickName");
    }

    /** HeMaiInfoBean rows of open group buys, newest first or by progress or total amount (orderBy, orderDir). */
    private JSONObject hallList(LotteryServer.Req r) {
        JSONArray list = new JSONArray();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            JSONObject c = store.orders.get(i);
            if (c.getString("caseId") != null && inHall(r.s("lotNo"), c.getString("lotNo"))) {
                list.add(caseRow(c));
            }
        }
        String key = "progress".equals(r.s("orderBy")) ? "buyProgress" : "totalAmt".equals(r.s("orderBy")) ? "totalAmt" : "";
        if (!key.isEmpty()) {
            java.util.Comparator<Object> order = java.util.Comparator.comparingLong(o -> ((JSONObject) o).getLongValue(key));
            list.sort("ASC".equalsIgnoreCase(r.s("orderDir")) ? order : order.reversed());
        }
        return page(list, r);
    }

    /**
     * Whether a group buy of lotNo is in the hall asked for: all when empty; the football and
     * basketball pages' hall tabs ask by their kind ("jczq", "jzdg", "jclq") for their plays' lotNos.
     */
    private static boolean inHall(String asked, String lotNo) {
        if ("jczq".equals(asked) || "jzdg".equals(asked)) {
            return lotNo.matches("300[6-9]|3010|3011|3014");
        }
        if ("jclq".equals(asked)) {
            return lotNo.matches("300[1-5]");
        }
        return asked.isEmpty() || asked.equals(lotNo);
    }

    private JSONObject caseRow(JSONObject c) {
        long total = c.getLongValue("amount");
        return obj("id", c.getString("id"), "lotNo", c.getString("lotNo"), "batchCode", c.getString("batchCode"),
                "starterName", c.getString("starterName"), "totalAmt", String.valueOf(total), "buyAmt", String.valueOf(bought(c)),
                "minAmt", c.getString("minAmt"), "buyProgress", String.valueOf(bought(c) * 100 / Math.max(1, total)),
                "safeProgress", String.valueOf(c.getLongValue("safeAmt") * 100 / Math.max(1, total)));
    }

    /** JoinDetatilBean of one group buy. */
    private JSONObject caseDetail(LotteryServer.Req r) {
        JSONObject c = order(r.s("id"));
        if (c == null || c.getString("caseId") == null) {
            return err("0001", "合买方案不存在");
        }
        long total = c.getLongValue("amount");
        JSONObject d = caseRow(c);
        d.put("buyAmtByStarter", String.valueOf(c.getLongValue("buyAmt")));
        d.put("participantCount", String.valueOf(c.getJSONArray("buyers").size()));
        d.put("commisionRatio", c.getString("commisionRatio"));
        d.put("description", store.lotName(c.getString("lotNo")) + "合买");
        // shares left, each share minAmt fen
        d.put("remainNum", String.valueOf((total - bought(c)) / Math.max(1, c.getLongValue("minAmt"))));
        // visibility as JoinActivity sends it: "0" public, "3" seen by those who bought a share, "4" seen after the draw
        String visibility = c.getString("visibility");
        boolean open = "3".equals(visibility) ? boughtBy(c, r.s("userNo"))
                : !"4".equals(visibility) || r.s("userNo").equals(c.getString("userno")) || !c.getString("state").matches("[23]");
        d.put("display", open);
        d.put("betCode", open ? c.getString("betCode") : "");
        d.put("visibilityMemo", "3".equals(visibility) ? "认购后公开" : "4".equals(visibility) ? "截止后公开" : "公开");
        d.put("multiple", c.getString("multiple"));
        d.put("zhushu", String.valueOf(total / Math.max(1, c.getLongValue("multiple")) / 200));
        d.put("safeAmt", String.valueOf(c.getLongValue("safeAmt")));
        // "0" while the draw is awaited (order states 2 and 3)
        d.put("prizeState", c.getString("state").matches("[23]") ? "0" : c.getString("state"));
        d.put("wincode", winCode(c));
        d.put("betDetailList", new JSONArray());
        d.put("zcBetDetailList", new JSONArray());
        return ok(d);
    }

    /** The group buys the user started or joined (BetQueryBean rows, amount = the user's part). */
    private JSONObject myCases(LotteryServer.Req r) {
        return accounts.withUser(r, u -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : store.orders) {
                long mine = 0;
                for (Object b : c.getString("caseId") == null ? new JSONArray() : c.getJSONArray("buyers")) {
                    mine += u.getString("userno").equals(((JSONObject) b).getString("userno")) ? ((JSONObject) b).getLongValue("buyAmt") : 0;
                }
                if (mine > 0 && (r.s("lotNo").isEmpty() || r.s("lotNo").equals(c.getString("lotNo")))) {
                    JSONObject row = row(c);
                    row.put("amount", String.valueOf(mine));
                    list.add(row);
                }
            }
            return records(list, r);
        });
    }

    /* ---------------- queries ---------------- */

    private java.util.List<JSONObject> mine(JSONObject u, String field) {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            JSONObject o = store.orders.get(i);
            if (u.getString("userno").equals(o.getString("userno")) && field.equals(o.getString("field"))
                    && !o.getBooleanValue("deleted")) {
                list.add(o);
            }
        }
        return list;
    }

    JSONObject order(String id) {
        for (JSONObject o : store.orders) {
            if (o.getString("id").equals(id) || id.equals(o.getString("trackId"))
                    || (o.getString("trackId") != null && id.startsWith(o.getString("trackId") + "-"))) {
                return o;
            }
        }
        return null;
    }

    private static final String[] STATE_MEMO = {"", "未中奖", "待开奖", "待开奖", "已中奖", "已撤单"};

    /** An amount of the order as the record screens read it: cash in fen, gold in whole coins. */
    private static String shown(JSONObject o, long amount) {
        return String.valueOf("gold".equals(o.getString("field")) ? amount / 100 : amount);
    }

    private JSONObject row(JSONObject o) {
        String state = o.getString("state");
        return obj("id", o.getString("id"), "lotNo", o.getString("lotNo"), "lotName", o.getString("lotName"),
                "batchCode", o.getString("batchCode"), "amount", "gold".equals(o.getString("field"))
                        ? String.valueOf(o.getLongValue("amount") / 100) : String.valueOf(o.getLongValue("amount")),
                "createTime", o.getString("createTime"), "state", state,
                "stateMemo", STATE_MEMO[Integer.parseInt(state)]);
    }

    /**
     * BetQueryBean rows (cash amounts in fen, as the order list shows them); state "" all, "0" the
     * ones waiting for the draw (MoneyDetailActivity's waiting tab), else that state; lotNo "" all, "gq" the
     * in-play guesses.
     */
    private JSONObject betList(LotteryServer.Req r, String field) {
        return accounts.withUser(r, u -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : mine(u, field)) {
                // "gq" (in-play guessing) names every play of its guesses, 3020 to 3028
                if ((r.s("lotNo").isEmpty() || r.s("lotNo").equals(o.getString("lotNo"))
                        || "gq".equals(r.s("lotNo")) && o.getString("lotNo").startsWith("302"))
                        && (r.s("state").isEmpty() || r.s("state").equals(o.getString("state"))
                        || "0".equals(r.s("state")) && ("2".equals(o.getString("state")) || "3".equals(o.getString("state"))))) {
                    list.add(row(o));
                }
            }
            return records(list, r);
        });
    }

    private String winCode(JSONObject o) {
        for (Object d : store.draws(o.getString("lotNo"))) {
            if (o.getString("batchCode").equals(((JSONObject) d).getString("batchCode"))) {
                return ((JSONObject) d).getString("winCode");
            }
        }
        return "";
    }

    /** OrderDetailBean of one order (cash amounts in fen, gold in coins). */
    private JSONObject orderDetail(LotteryServer.Req r) {
        JSONObject o = order(r.s("id"));
        if (o == null) {
            return err("0001", "订单不存在");
        }
        // an issue of a chase (trackId-batchCode) is its own order: its issue, state, amount and multiple
        for (Object i : o.getJSONArray("issues") == null ? new JSONArray() : o.getJSONArray("issues")) {
            if (r.s("id").equals(o.getString("trackId") + "-" + ((JSONObject) i).getString("batchCode"))) {
                JSONObject issue = new JSONObject(true);
                issue.putAll(o);
                issue.putAll((JSONObject) i);
                issue.remove("issues");
                o = issue;
                break;
            }
        }
        String state = o.getString("state");
        JSONObject d = obj("id", o.getString("id"), "orderId", o.getString("id"), "lotNo", o.getString("lotNo"),
                "lotName", o.getString("lotName"), "batchCode", o.getString("batchCode"),
                "amount", shown(o, o.getLongValue("amount")), "amt", o.getString("amt"), "multiple", o.getString("multiple"),
                "betCode", o.getString("betCode"), "originalBetCode", o.getString("betCode"), "betCodeJson", "",
                "zhushu", String.valueOf(Math.max(1, o.getLongValue("amount") / (o.getJSONArray("issues") == null ? 1 : Math.max(1, o.getJSONArray("issues").size()))
                        / Math.max(1, o.getLongValue("multiple")) / (o.getLongValue("oneAmount") > 0 ? o.getLongValue("oneAmount") : 200))),
                "state", state, "stateMemo", STATE_MEMO[Integer.parseInt(state)], "cancelReason", "",
                "createTime", o.getString("createTime"), "drawTime", "", "winCode", winCode(o),
                "prizeAmt", String.valueOf(o.getLongValue("prizeAmt")), "couponsTypeMemo", "",
                "prizeOptimizeType", o.getString("prizeOptimizeType"), "expectPrizeAmt", o.getString("expectPrizeAmt"),
                "tradeFlag", "0", "extraType", "", "trackId", o.getString("trackId"),
                // the stop condition of a chase, as its line and help show it
                "chaseType", "1".equals(o.getString("trackType")) ? "中奖后停止追号" : "",
                "chaseTypeCopy", "1".equals(o.getString("trackType")) ? "追号期间任意一期中奖，后续追号自动停止，未执行期次的金额退回账户。" : "",
                "betDetailList", o.getString("lotNo").startsWith("302") ? guessDetails(o) : jcDetails(o.getString("betCode")), "zcBetDetailList", new JSONArray(), "betDetailListEuro", new JSONArray());
        return ok(d);
    }

    /**
     * The matches of a 竞彩 bet code ("3011|2x1|<day><teamId>=SPF:3,1/RQSPF:0;...") as JcOrderDetatilBean
     * rows, one per play of each match, 胜平负 picks by name.
     */
    /** The words of an in-play guess's picks by play (code=word), as its bet popup shows them. */
    private static final String GUESS_PICKS = "3020:3=主,0=客;3021:1=大,2=小;3022:3=胜,1=平,0=负;3023:3=让胜,1=让平,0=让负;"
            + "3024:3=主胜,0=客胜;3025:31=胜平,30=胜负,10=平负;3027:1=单,2=双;3028:1=是,0=否";

    /**
     * The match row of an in-play guess, coded "<lotNo>01-<day><teamId>(<handicap>:<pick>_<odds>)": its
     * match with the score, the play and the pick in words with the handicap and odds.
     */
    private JSONArray guessDetails(JSONObject o) {
        JSONArray list = new JSONArray();
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("-(\\d{4}-\\d{2}-\\d{2})(.+?)\\(((.*):)?(.*)_(.*)\\)$")
                .matcher(o.getString("betCode"));
        if (!code.find()) {
            return list;
        }
        String pick = code.group(5);
        java.util.regex.Matcher word = java.util.regex.Pattern.compile(o.getString("lotNo") + ":[^;]*\\b" + java.util.regex.Pattern.quote(pick) + "=([^,;]+)").matcher(GUESS_PICKS);
        String content = (word.find() ? word.group(1) : pick) + (code.group(4) == null ? "" : " " + code.group(4)) + " " + code.group(6);
        String teamId = code.group(2);
        for (Object x : store.list("matches")) {
            JSONObject m = (JSONObject) x;
            if (m.getJSONObject("inPlayOdds") != null && teamId.substring(2).equals(m.getString("teamId").substring(2))) {
                list.add(obj("day", code.group(1), "teamId", teamId, "week", teamId.substring(0, 2), "homeTeam", m.getString("homeTeam"),
                        "guestTeam", m.getString("guestTeam"), "homeScore", m.getString("homeScore"), "guestScore", m.getString("guestScore"),
                        "lotName", o.getString("lotName"), "play", o.getString("lotName"), "betContent", content, "isDanMa", "0",
                        "matchState", m.getString("state")));
            }
        }
        return list;
    }

    private JSONArray jcDetails(String betCode) {
        JSONArray list = new JSONArray();
        // an order of several pass types joins their codes with "!", every one on the same picks
        String[] parts = betCode == null ? new String[0] : betCode.split("!")[0].split("\\|");
        if (parts.length < 3) {
            return list;
        }
        for (String pick : parts[2].split(";")) {
            int eq = pick.indexOf('=');
            if (eq <= 10) {
                continue;
            }
            String day = pick.substring(0, 10);
            String teamId = pick.substring(10, eq);
            JSONObject match = new JSONObject();
            for (Object m : store.list("matches")) {
                // the list names a match by the weekday it is played on, the data file by its number's
                if (teamId.substring(2).equals(((JSONObject) m).getString("teamId").substring(2))) {
                    match = (JSONObject) m;
                }
            }
            // a dan match's picks end in "$"
            boolean dan = pick.endsWith("$");
            for (String play : pick.substring(eq + 1, pick.length() - (dan ? 1 : 0)).split("/")) {
                int colon = play.indexOf(':');
                String tag = colon < 0 ? "" : play.substring(0, colon);
                boolean spf = "SPF".equals(tag) || "RQSPF".equals(tag);
                StringBuilder content = new StringBuilder();
                for (String code : play.substring(colon + 1).split(",")) {
                    content.append(content.length() > 0 ? "," : "")
                            .append(!spf ? code : "3".equals(code) ? "胜" : "1".equals(code) ? "平" : "0".equals(code) ? "负" : code);
                }
                list.add(obj("day", day, "teamId", teamId, "week", match.getString("week"), "homeTeam", match.getString("homeTeam"),
                        "guestTeam", match.getString("guestTeam"), "play", "RQSPF".equals(tag) ? "让球胜平负" : "SPF".equals(tag) ? "胜平负" : tag,
                        "betContent", content.toString(), "isDanMa", dan ? "1" : "0", "lotName", "竞彩足球"));
            }
        }
        return list;
    }

    /**
     * Parts of an order, from its bet code (entries split at "!" or ";"): the tickets (each with its
     * bets in betCodeJson.result), or the prize optimization details (under "details").
     */
    private JSONObject orderPart(LotteryServer.Req r) {
        String id = r.s("id").isEmpty() ? r.s("orderId") : r.s("id");
        JSONObject o = order(id);
        if (o == null) {
            return err("0001", "订单不存在");
        }
        // A prize-optimized 竞彩 order's tickets are "<lotNo>1<pass>-<day><teamId>=<play>:<pick>;..._<notes>^", joined by "!".
        boolean optimized = o.getString("betCode").endsWith("^");
        String[] codes = o.getString("betCode").split(optimized ? "!" : "[!;]");
        JSONArray list = new JSONArray();
        for (int i = 0; i < codes.length; i++) {
            JSONArray bets = new JSONArray();
            String notes = o.getString("multiple");
            if (optimized) {
                String t = codes[i].substring(0, codes[i].length() - 1);
                int dash = t.indexOf('-');
                notes = t.substring(t.lastIndexOf('_') + 1);
                bets = jcDetails(o.getString("lotNo") + "|" + Integer.parseInt(t.substring(5, dash)) + "x1|" + t.substring(dash + 1, t.lastIndexOf('_')));
            } else {
                bets.add(obj("betContent", codes[i], "lotName", o.getString("lotName"), "play", o.getString("lotNo"),
                        "isDanMa", "0", "matchState", "0"));
            }
            if (r.s("requestType").toLowerCase().contains("ticket")) {
                list.add(obj("id", o.getString("id") + "-" + (i + 1), "betCode", codes[i], "multiple", notes,
                        "state", o.getString("state"), "stateMemo", STATE_MEMO[Integer.parseInt(o.getString("state"))],
                        "lotName", o.getString("lotName"), "amount", String.valueOf(o.getLongValue("amount") / codes.length),
                        "betCodeJson", obj("result", bets).toJSONString()));
            } else {
                list.add(obj("teamName", codes[i], "stringOff", "", "lotName", o.getString("lotName"),
                        "multiple", o.getString("multiple"), "betNum", notes, "betList", bets));
            }
        }
        return r.s("requestType").toLowerCase().contains("ticket") ? ok(list) : ok(obj("details", list));
    }

    private JSONObject deleteOrder(LotteryServer.Req r) {
        return accounts.withSession(r, u -> {
            JSONObject o = order(r.s("orderId"));
            if (o == null || !u.getString("userno").equals(o.getString("userno"))) {
                return err("0001", "订单不存在");
            }
            if ("2".equals(o.getString("state"))) {
                return err("0006", "待开奖的订单不能删除");
            }
            o.put("deleted", true);
            return ok(obj("id", o.getString("id")), "删除成功");
        });
    }

    /** The lotteries the user has bet on with cash or with gold (MoneyDetailLotteryBean). */
    private JSONObject betTypes(LotteryServer.Req r) {
        return accounts.withUser(r, u -> {
            JSONArray list = new JSONArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JSONObject o : store.orders) {
                // "gold" asks for the gold records' lotteries, "queryLot" for the cash ones
                if (u.getString("userno").equals(o.getString("userno")) && "gold".equals(r.s("command")) == "gold".equals(o.getString("field"))
                        && seen.add(o.getString("lotNo"))) {
                    list.add(obj("lotNo", o.getString("lotNo"), "lotName", o.getString("lotName")));
                }
            }
            return ok(list);
        });
    }

    /** TrackQueryBean rows: the user's chases. */
    private JSONObject trackList(LotteryServer.Req r, String field) {
        return accounts.withUser(r, u -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : mine(u, field)) {
                if (!o.getString("trackId").isEmpty() && (r.s("lotNo").isEmpty() || r.s("lotNo").equals(o.getString("lotNo")))) {
                    int remain = 0;
                    for (Object i : o.getJSONArray("issues")) {
                        remain += "2".equals(((JSONObject) i).getString("state")) ? 1 : 0;
                    }
                    // the states ZhuihaoQueryActivity asks for: "1" chasing, "3" ended ("2" is an abnormal chase)
                    String state = remain > 0 ? "1" : "3";
                    if (!r.s("state").isEmpty() && !("," + r.s("state") + ",").contains("," + state + ",")) {
                        continue;
                    }
                    list.add(obj("id", o.getString("trackId"), "lotNo", o.getString("lotNo"), "state", state,
                            "stateMemo", remain > 0 ? "进行中" : "已结束", "amount", shown(o, o.getLongValue("amount")),
                            "batchNum", o.getString("num"), "remainNum", String.valueOf(remain),
                            "createTime", o.getString("createTime"), "isProgram", "0", "reductionDetail", ""));
                }
            }
            return records(list, r);
        });
    }

    /**
     * TrackListDetailBean rows of one chase: its issues, each with its own id (trackId-batchCode)
     * and the status ZhuihaoDetailAdapter reads: "0" waiting, "3" cancelled, else the order state.
     */
    private JSONArray trackIssues(JSONObject o) {
        JSONArray list = new JSONArray();
        if (o == null || o.getJSONArray("issues") == null) {
            return list;
        }
        for (Object x : o.getJSONArray("issues")) {
            JSONObject i = (JSONObject) x;
            String state = i.getString("state");
            String status = "2".equals(state) ? "0" : "5".equals(state) ? "3" : state;
            list.add(obj("id", o.getString("trackId") + "-" + i.getString("batchCode"), "lotNo", o.getString("lotNo"),
                    "batchCode", i.getString("batchCode"),
                    "amount", shown(o, i.getLongValue("amount")), "prize", "0", "status", status,
                    "statusMemo", "5".equals(state) ? "已撤单" : STATE_MEMO[Integer.parseInt(state)]));
        }
        return list;
    }

    private JSONObject trackDetail(LotteryServer.Req r) {
        JSONObject o = order(r.s("id"));
        return o == null || o.getJSONArray("issues") == null ? err("0001", "追号不存在") : ok(trackIssues(o));
    }

    /**
     * Cancels the issues of a chase still waiting (only the one issue orderId names, when it names
     * one), and pays their amounts back.
     */
    private JSONObject cancelTrack(LotteryServer.Req r) {
        JSONObject o = order(r.s("id").isEmpty() ? r.s("orderId") : r.s("id"));
        if (o == null || o.getJSONArray("issues") == null) {
            return err("0001", "追号不存在");
        }
        JSONObject u = store.users.get(o.getString("userno"));
        if (!o.getString("userno").equals(store.sessions.get(r.s("accessToken")))) {
            return err("0007", "登录已失效，请重新登录");
        }
        long back = 0;
        String current = store.currentIssue(o.getString("lotNo")).getString("batchCode");
        for (Object x : o.getJSONArray("issues")) {
            JSONObject i = (JSONObject) x;
            boolean named = r.s("orderId").equals(o.getString("trackId") + "-" + i.getString("batchCode"));
            boolean oneIssue = r.s("orderId").startsWith(o.getString("trackId") + "-");
            if ("2".equals(i.getString("state")) && i.getString("batchCode").compareTo(current) > 0 && (!oneIssue || named)) {
                i.put("state", "5");
                back += i.getLongValue("amount");
            }
        }
        if (back == 0) {
            return err("0006", "没有可撤销的期次");
        }
        long charge = "gold".equals(o.getString("field")) ? back / 100 : back;
        store.move(u, o.getString("field"), charge, "追号撤单返还");
        JSONObject reply = ok(obj("id", o.getString("trackId"), "amount", String.valueOf(back)), "撤单成功");
        reply.put("error_code", "0000");
        return reply;
    }

    /** MySsqBean: the user's free-ssq plan dates, today's free bet (remainNum) and the plan's bets left (remainNums). */
    private JSONObject mySsq(LotteryServer.Req r) {
        return accounts.withUser(r, u -> {
            int used = mySsqUsed(u, "");
            String today = Store.now().substring(0, 10);
            return ok(obj("currenDate", today, "startDate", today, "endDate", Store.fmt(System.currentTimeMillis() + 30 * 86400000L).substring(0, 10),
                    "remainNum", used < 10 && mySsqUsed(u, today) == 0 ? "1" : "0", "remainNums", String.valueOf(Math.max(0, 10 - used))));
        });
    }

    /** The user's bets of the free-ssq plan made on a day ("" for all days). */
    private int mySsqUsed(JSONObject u, String day) {
        int used = 0;
        for (JSONObject o : mine(u, "balance")) {
            used += "mySsqToBet".equals(o.getString("requestType")) && o.getString("createTime").startsWith(day) ? 1 : 0;
        }
        return used;
    }

    /** A bet of the free-ssq plan, one a day: it takes one of the plan's 10 bets and no money. */
    private JSONObject mySsqBet(LotteryServer.Req r) {
        return accounts.withSession(r, u -> {
            JSONObject check = checkBet(r);
            if (check != null) {
                return check;
            }
            if (mySsqUsed(u, "") >= 10) {
                return err("1002", "免费注数已用完");
            }
            if (mySsqUsed(u, Store.now().substring(0, 10)) > 0) {
                return err("1002", "今日已领取");
            }
            JSONObject o = record(u, r, "balance", r.l("amount", 0));
            store.orders.add(o);
            JSONObject reply = ok(obj("id", o.getString("id"), "orderId", o.getString("id"), "trackId", "",
                    "amount", "0", "batchCode", o.getString("batchCode"), "lotNo", o.getString("lotNo"),
                    "balance", yuan(u.getLongValue("balance")), "goldBalance", String.valueOf(u.getLongValue("gold")),
                    "orderMessage", "免费投注成功，剩余" + (10 - mySsqUsed(u, "")) + "注"), "投注成功");
            reply.put("orderId", o.getString("id"));
            return reply;
        });
    }
}
