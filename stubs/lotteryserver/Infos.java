package lotteryserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static lotteryserver.LotteryServer.err;
import static lotteryserver.LotteryServer.obj;
import static lotteryserver.LotteryServer.ok;
import static lotteryserver.LotteryServer.page;

/**
 * The lottery server stand-in's information calls: lottery hall and layouts, configuration values,
 * draw notices and history, miss values, news, play tips, activities, marketing texts, pop-up and
 * push messages, coupons, hot line, and the small /api/ and /jiandan/ queries.
 */
class Infos {

    private final LotteryServer server;
    private final Store store;
    private final Accounts accounts;

    Infos(LotteryServer server) {
        this.server = server;
        this.store = server.store;
        this.accounts = new Accounts(server);
    }

    void register() {
        server.on("platformConfig", "lotTypeSort", this::hall);
        server.on("platformConfig", "lotTypeSortGold", this::hall);
        server.on("platformConfig", "valueById", this::config);
        server.on("config", "valueById", this::config);
        server.on("config", "customPhone", r -> ok(obj("value", store.data.getJSONObject("config").getString("customPhone"))));
        server.on("config", "userConfigure", this::userConfigure);
        server.on("config", "saveUserConfigure", this::userConfigure);
        server.on("layout", "layout", r -> ok(store.data.getJSONObject("layouts").getJSONArray(r.s("pageType").isEmpty() ? "buy" : r.s("pageType"))));
        server.on("notice", "noticeNew", this::noticeNew);
        server.on("notice", "noticeList", r -> page(drawRows(r.s("lotNo")), r));
        server.on("notice", "detail", this::noticeDetail);
        server.on("notice", "latest", r -> ok(drawRows(r.s("lotNo"))));
        server.on("activity", "activityList", r -> page(store.list("activities"), r));
        server.on("activity", "activityById", r -> item("activities", r.s("id")));
        server.on("activity", "playSkillList", r -> page(store.list("tips"), r));
        server.on("activity", "playSkillById", r -> item("tips", r.s("id")));
        server.on("activity", "*", this::news);
        server.on("marketing", "marketList", r -> ok(filter("marketing", "type", r.s("type"))));
        server.on("coupons", "list", r -> accounts.withUser(r, u -> ok(new JSONArray())));
        server.on("freePresent", "receive", r -> accounts.withUser(r, u -> err("0006", "当前没有可领取的活动")));
        server.on("prizeAdd", "userCenter", r -> accounts.withUser(r, u -> ok(obj("amount", "0.00", "state", "0"))));
        server.on("prizeAdd", "detail", r -> accounts.withUser(r, u -> page(new JSONArray(), r)));
        server.on("prizeAdd", "add", r -> accounts.withUser(r, u -> err("0006", "当前没有加奖活动")));
        server.on("prize", "*", r -> ok(store.list("activities")));
        server.on("message", "alertMsgList", this::alertMessages);
        server.on("message", "updateAlertMsg2Read", this::markRead);
        server.on("push", "get", this::pushGet);
        server.on("push", "changeBatch", this::pushChange);
        server.on("push", "log", r -> ok(obj("received", "1")));
        server.on("log", "upload", r -> ok(obj("received", "1")));
        server.onPath("/headPicBackup", r -> ok(obj("received", "1")));
        server.onPath("/upload/headPicBackup", r -> ok(obj("received", "1")));
        server.onPath("/miss/getMissValueByKeys", this::missValues);
        server.onPath("/miss/getMissValue", this::missValues);
        server.onPath("/miss/getLatestList", this::latestList);
        server.onPath("/api/common", r -> ok(obj("action", r.s("action"), "value", configValue(r.s("action")))));
        server.onPath("/api/lotterySort/query", r -> ok(store.data.getJSONObject("layouts").getJSONArray("buy")));
        server.onPath("/api/lotterySort/save", r -> ok(obj("saved", "1")));
        server.onPath("/api/featsRank", r -> ok(store.list("ranks")));
        server.onPath("/api/userStyle/get", r -> accounts.withUser(r, u -> ok(obj("style", u.getString("style") == null ? "0" : u.getString("style")))));
        server.onPath("/api/userStyle/set", r -> accounts.withUser(r, u -> {
            u.put("style", r.s("type"));
            return ok(obj("style", r.s("type")));
        }));
        server.onPath("/api/goldHelp", r -> ok(obj("content", configValue("goldHelp"))));
        server.onPath("/jiandan/getSyetemParameter", this::systemParameter);
        server.onPath("/jiandan/addJiandanV2", r -> accounts.withUser(r, u -> ok(obj("recommendId", store.nextId("J")))));
        server.onPath("/jiandan/addCopyRecCountAndMoney", r -> accounts.withUser(r, u -> ok(obj("orderId", r.s("orderId")))));
        server.onPath("/recommend/jiandan/updateRecommendReson", r -> accounts.withUser(r, u -> ok(obj("recommendId", r.s("recommendId")))));
        server.onPath("/ucfpay/query", r -> ok(store.list("ranks")));
        server.onPath("/ucfpay/lotnoRank", r -> ok(store.list("ranks")));
    }

    /* ---------------- hall, config ---------------- */

    /** The hall (LotteryHallInfo by lotno, in the order the client lists), series with their members. */
    private JSONObject hall(LotteryServer.Req r) {
        JSONObject hall = store.data.getJSONObject("hall");
        JSONObject result = new JSONObject(true);
        String support = r.s("support");
        for (String lotNo : support.isEmpty() ? hall.keySet().toArray(new String[0]) : support.split(",")) {
            JSONObject info = hall.getJSONObject(lotNo);
            if (info != null) {
                JSONObject copy = (JSONObject) info.clone();
                copy.put("todayOpenPrize", todayOpen(lotNo) ? "1" : "0");
                result.put(lotNo, copy);
            }
        }
        return ok(result);
    }

    private boolean todayOpen(String lotNo) {
        JSONObject l = store.data.getJSONObject("lotteries").getJSONObject(lotNo);
        return l != null && (l.getLongValue("intervalSeconds") < 86400
                || store.currentIssue(lotNo).getLongValue("remainSeconds") < 86400);
    }

    String configValue(String id) {
        return store.data.getJSONObject("config").getString(id);
    }

    private JSONObject config(LotteryServer.Req r) {
        String id = r.s("id");
        String value = configValue(id);
        return value == null ? err("0001", "没有该配置：" + id) : ok(obj("id", id, "value", value));
    }

    private JSONObject userConfigure(LotteryServer.Req r) {
        return accounts.withUser(r, u -> {
            JSONObject conf = u.getJSONObject("configure");
            if (conf == null) {
                conf = new JSONObject();
                u.put("configure", conf);
            }
            if ("saveUserConfigure".equals(r.s("requestType"))) {
                conf.put(r.s("lotType"), r.s("info"));
            }
            return ok(obj("lotType", r.s("lotType"), "info", conf.getString(r.s("lotType")) == null ? "" : conf.getString(r.s("lotType"))));
        });
    }

    private JSONObject systemParameter(LotteryServer.Req r) {
        JSONObject reply = ok(obj("state", "1"));
        JSONObject c = store.data.getJSONObject("config");
        for (String key : new String[]{"recommendSuccess", "recommendRecord", "recommendSuccessJclq", "recommendRecordJclq"}) {
            reply.put(key, c.getString(key));
        }
        return reply;
    }

    /* ---------------- draws ---------------- */

    /** PrizeInfoBean / NoticeLotteryBean rows of a lottery's draws, newest first. */
    private JSONArray drawRows(String lotNo) {
        JSONArray list = new JSONArray();
        for (Object d : store.draws(lotNo)) {
            JSONObject draw = (JSONObject) d;
            list.add(obj("lotNo", lotNo, "batchCode", draw.getString("batchCode"), "winCode", draw.getString("winCode"),
                    "openTime", draw.getString("openTime"), "tryCode", draw.getString("tryCode") == null ? "" : draw.getString("tryCode"),
                    "missValue", ""));
        }
        return list;
    }

    /** The latest draw of each lottery (draw notice home). */
    private JSONObject noticeNew(LotteryServer.Req r) {
        JSONArray list = new JSONArray();
        for (String lotNo : store.data.getJSONObject("draws").keySet()) {
            JSONArray rows = drawRows(lotNo);
            if (!rows.isEmpty()) {
                list.add(rows.get(0));
            }
        }
        return ok(list);
    }

    /** NoticeDetailBean of one draw. */
    private JSONObject noticeDetail(LotteryServer.Req r) {
        for (Object d : store.draws(r.s("lotNo"))) {
            JSONObject draw = (JSONObject) d;
            if (r.s("batchCode").isEmpty() || r.s("batchCode").equals(draw.getString("batchCode"))) {
                JSONObject v = obj("lotNo", r.s("lotNo"), "batchCode", draw.getString("batchCode"), "winCode", draw.getString("winCode"),
                        "tryCode", draw.getString("tryCode") == null ? "" : draw.getString("tryCode"), "openTime", draw.getString("openTime"),
                        "poolAmount", draw.getString("poolAmount"), "saleAmount", draw.getString("saleAmount"),
                        "prizeDetail", draw.getJSONArray("prizeDetail") == null ? "[]" : draw.getJSONArray("prizeDetail").toJSONString(),
                        "matchInfoDetail", "[]");
                return ok(v);
            }
        }
        return err("0001", "没有该期开奖信息");
    }

    /** Miss values: for each number, the draws since it last came (computed from the draws). */
    private JSONObject missValues(LotteryServer.Req r) {
        String lotNo = r.s("lotno");
        JSONArray draws = store.draws(lotNo);
        JSONObject miss = new JSONObject(true);
        int max = store.lottery(lotNo).getIntValue("maxNumber");
        for (int n = store.lottery(lotNo).getIntValue("minNumber"); n <= max; n++) {
            int gap = 0;
            for (Object d : draws) {
                String code = "," + ((JSONObject) d).getString("winCode").replace('|', ',').replace(' ', ',') + ",";
                if (code.contains("," + String.format("%02d", n) + ",") || code.contains("," + n + ",")) {
                    break;
                }
                gap++;
            }
            miss.put(String.valueOf(n), gap);
        }
        String key = r.s("key").isEmpty() ? r.s("keys") : r.s("key");
        return ok(obj("key", key, "missValue", miss.toJSONString(), "batchCode", draws.isEmpty() ? "" : ((JSONObject) draws.get(0)).getString("batchCode")));
    }

    private JSONObject latestList(LotteryServer.Req r) {
        JSONArray rows = drawRows(r.s("lotno"));
        int count = (int) Math.max(1, r.l("count", 10));
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.min(count, rows.size()); i++) {
            list.add(rows.get(i));
        }
        return ok(list);
    }

    /* ---------------- news, activities, messages ---------------- */

    private JSONObject item(String key, String id) {
        JSONObject item = store.find(key, id);
        return item == null ? err("0001", "内容不存在") : ok(item);
    }

    /** News lists and items (NewsQueryBean), adverts, game descriptions. */
    private JSONObject news(LotteryServer.Req r) {
        if (!r.s("id").isEmpty()) {
            JSONObject item = store.find("news", r.s("id"));
            if (item == null) {
                item = store.find("tips", r.s("id"));
            }
            if (item == null && "gameDescription".equals(r.s("requestType"))) {
                return ok(obj("id", r.s("id"), "title", store.lotName(r.s("id")) + "玩法说明",
                        "content", store.lottery(r.s("id")).getString("description")));
            }
            return item == null ? err("0001", "内容不存在") : ok(item);
        }
        JSONArray all = filter("news", "type", r.s("type"));
        return page(all.isEmpty() ? store.list("news") : all, r);
    }

    private JSONArray filter(String key, String field, String value) {
        JSONArray list = new JSONArray();
        for (Object o : store.list(key)) {
            if (value.isEmpty() || value.equals(((JSONObject) o).getString(field))) {
                list.add(o);
            }
        }
        return list;
    }

    static int unread(Store store, JSONObject u) {
        int n = 0;
        JSONArray read = u.getJSONArray("readMsgs");
        for (Object o : store.list("messages")) {
            n += read != null && read.contains(((JSONObject) o).getString("id")) ? 0 : 1;
        }
        return n;
    }

    /** AlertMsgBean rows, each with the user's read flag. */
    private JSONObject alertMessages(LotteryServer.Req r) {
        JSONObject u = store.user(r);
        JSONArray read = u == null ? null : u.getJSONArray("readMsgs");
        JSONArray list = new JSONArray();
        for (Object o : store.list("messages")) {
            JSONObject m = (JSONObject) ((JSONObject) o).clone();
            m.put("hasread", read != null && read.contains(m.getString("id")) ? "1" : "0");
            list.add(m);
        }
        return ok(list);
    }

    private JSONObject markRead(LotteryServer.Req r) {
        return accounts.withUser(r, u -> {
            JSONArray read = u.getJSONArray("readMsgs");
            if (read == null) {
                read = new JSONArray();
                u.put("readMsgs", read);
            }
            if (!read.contains(r.s("id"))) {
                read.add(r.s("id"));
            }
            return ok(obj("id", r.s("id"), "hasread", "1"));
        });
    }

    /** PushStateBean rows: the push switches, the user's own where set. */
    private JSONObject pushGet(LotteryServer.Req r) {
        JSONObject u = store.user(r);
        JSONObject mine = u == null ? null : u.getJSONObject("push");
        JSONArray list = new JSONArray();
        for (Object o : store.list("pushTypes")) {
            JSONObject p = (JSONObject) ((JSONObject) o).clone();
            if (mine != null && mine.containsKey(p.getString("pushType"))) {
                p.put("status", mine.getString(p.getString("pushType")));
            }
            list.add(p);
        }
        return ok(list);
    }

    /** info is "type:status,type:status" or a JSON object of type -> status. */
    private JSONObject pushChange(LotteryServer.Req r) {
        return accounts.withUser(r, u -> {
            JSONObject mine = u.getJSONObject("push");
            if (mine == null) {
                mine = new JSONObject();
                u.put("push", mine);
            }
            String info = r.s("info");
            if (info.trim().startsWith("{")) {
                mine.putAll(com.alibaba.fastjson.JSON.parseObject(info));
            } else {
                for (String pair : info.split(",")) {
                    String[] kv = pair.split(":");
                    if (kv.length == 2) {
                        mine.put(kv[0], kv[1]);
                    }
                }
            }
            return pushGet(r);
        });
    }
}
