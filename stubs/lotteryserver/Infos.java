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
        server.on("platformConfig", "lotTypeSortGold", r -> ok(store.data.getJSONObject("goldHall")));
        server.on("platformConfig", "valueById", this::config);
        server.on("config", "valueById", this::config);
        server.on("config", "customPhone", r -> ok(obj("value", store.data.getJSONObject("config").getString("customPhone"))));
        server.on("config", "userConfigure", this::userConfigure);
        server.on("config", "saveUserConfigure", this::userConfigure);
        server.on("layout", "layout", this::layout);
        server.on("platformConfig", "userCenter", r -> {
            JSONObject reply = layout(new LotteryServer.Req(obj("pageType", "personal"), r.path));
            return ok(obj("qmFeature", reply.get("result")));
        });
        server.on("notice", "noticeNew", this::noticeNew);
        server.on("notice", "noticeList", r -> page(drawRows(r.s("lotNo")), r));
        server.on("notice", "detail", this::noticeDetail);
        server.on("notice", "latest", r -> drawRows(r.s("lotNo")).isEmpty() ? err("0001", "暂无开奖") : ok(drawRows(r.s("lotNo")).get(0)));
        server.on("activity", "activityList", r -> page(absolute(store.list("activities"), "imageUrl"), r));
        server.on("activity", "activityById", r -> {
            JSONObject a = store.find("activities", r.s("id"));
            return a == null ? err("0001", "内容不存在") : ok(absolute(new JSONArray(java.util.Collections.singletonList(a)), "imageUrl").get(0));
        });
        server.on("activity", "playSkillList", r -> page(filter("tips", "lotNo", r.s("lotNo")), r));
        server.on("activity", "playSkillById", r -> item("tips", r.s("id")));
        server.on("activity", "*", this::news);
        server.on("marketing", "marketList", r -> {
            JSONArray own = filter("marketing", "page", r.s("type"));
            return ok(own.isEmpty() ? filter("marketing", "page", "*") : own);
        });
        server.on("coupons", "list", r -> accounts.withUser(r, u -> {
            JSONArray mine = u.getJSONArray("coupons") == null ? new JSONArray() : u.getJSONArray("coupons");
            return ok(obj("num", String.valueOf(mine.size()), "display", "1", "list", mine));
        }));
        server.on("activity", "advert", r -> ok(absolute(store.list("adverts"), "url")));
        server.on("freePresent", "receive", r -> accounts.withUser(r, u -> err("0006", "当前没有可领取的活动")));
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
        server.onPath("/api/userStyle/get", r -> accounts.withUser(r, u -> ok(obj("style", u.getString("style") == null ? "0" : u.getString("style")))));
        server.onPath("/api/userStyle/set", r -> accounts.withUser(r, u -> {
            u.put("style", r.s("type"));
            return ok(obj("style", r.s("type")));
        }));
        server.onPath("/api/goldHelp", r -> ok(obj("content", configValue("goldHelp"))));
        server.onPath("/jiandan/getSyetemParameter", this::systemParameter);
        server.onPath("/jiandan/addJiandanV2", this::recommend);
        server.onPath("/jiandan/addCopyRecCountAndMoney", this::copyRecommend);
        server.onPath("/recommend/jiandan/updateRecommendReson", r -> accounts.withUser(r, u -> {
            JSONObject rec = store.find("recommends", r.s("recommendId"));
            if (rec == null) {
                return err("0001", "荐单不存在");
            }
            rec.put("reason", r.s("recommendReason"));
            u.put("recommendDialogShown", "1".equals(r.s("showDialog")) || u.getBooleanValue("recommendDialogShown"));
            return ok(obj("recommendId", rec.getString("id")), "推荐理由已保存");
        }));
        server.onPath("/ucfpay/lotnoRank", this::lotnoRank);
    }

    /* ---------------- recommendations ---------------- */

    /**
     * Recommends one of the user's own orders to others (JdReturnBean at the top level: a user with
     * three or more recommendations counts as an expert, and is shown the expert dialog once).
     */
    private JSONObject recommend(LotteryServer.Req r) {
        return accounts.withUser(r, u -> {
            boolean own = store.orders.stream().anyMatch(o -> o.getString("id").equals(r.s("orderId"))
                    && u.getString("userno").equals(o.getString("userno")));
            if (!own) {
                return err("0001", "荐单失败：订单不存在");
            }
            if (store.find("recommends", r.s("orderId")) != null) {
                return err("0006", "该订单已荐单");
            }
            String id = store.nextId("J");
            if (store.data.getJSONArray("recommends") == null) {
                store.data.put("recommends", new JSONArray());
            }
            store.data.getJSONArray("recommends").add(obj("id", id, "event", r.s("orderId"), "userno", u.getString("userno"),
                    "lotNo", r.s("lotNo"), "betCode", r.s("betCode"), "reason", "", "copies", 0));
            long mine = store.list("recommends").stream().filter(x -> u.getString("userno").equals(((JSONObject) x).getString("userno"))).count();
            JSONObject reply = ok(obj("recommendId", id), "荐单成功");
            reply.put("recommendLotteryId", id);
            reply.put("isdashen", mine >= 3 ? 1 : 0);
            reply.put("isShowDialog", u.getBooleanValue("recommendDialogShown") ? 1 : 0);
            return reply;
        });
    }

    /** Counts a copy of a recommended order and the money bet on it. */
    private JSONObject copyRecommend(LotteryServer.Req r) {
        return accounts.withUser(r, u -> {
            JSONObject rec = store.find("recommends", r.s("orderId"));
            if (rec == null) {
                return err("0001", "荐单不存在");
            }
            rec.put("copies", rec.getIntValue("copies") + 1);
            rec.put("copyMoney", rec.getLongValue("copyMoney") + r.l("orderMoney", 0));
            return ok(obj("recommendId", rec.getString("id"), "copies", String.valueOf(rec.getIntValue("copies"))));
        });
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
                JSONObject copy = info.clone();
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

    /** A page layout from the data file; picture addresses are made absolute on this server. */
    private JSONObject layout(LotteryServer.Req r) {
        JSONArray items = store.data.getJSONObject("layouts").getJSONArray(r.s("pageType"));
        if (items == null) {
            return err("0001", "没有该页面布局：" + r.s("pageType"));
        }
        JSONArray list = new JSONArray();
        for (Object o : items) {
            JSONObject item = ((JSONObject) o).clone();
            for (String key : new String[]{"iconAddress", "icon_address", "image"}) {
                if (item.getString(key) != null && item.getString(key).startsWith("/")) {
                    item.put(key, LotteryServer.base() + item.getString(key));
                }
            }
            list.add(item);
        }
        return ok(list);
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
            // a lottery's configuration is its list of award marks (ZqAwardBean rows), as the list screens read it
            if ("saveUserConfigure".equals(r.s("requestType"))) {
                conf.put(r.s("lotType"), r.s("info").startsWith("[") ? JSONArray.parseArray(r.s("info")) : new JSONArray());
            }
            return ok(conf.getJSONArray(r.s("lotType")) == null ? new JSONArray() : conf.getJSONArray(r.s("lotType")));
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

    /** SpecialistBetRecordBean rows: the data file's players and the users, by amount bet on the lottery. */
    private JSONObject lotnoRank(LotteryServer.Req r) {
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (Object o : store.list("ranks")) {
            rows.add(((JSONObject) o).clone());
        }
        for (JSONObject u : store.users.values()) {
            long sum = 0;
            for (JSONObject o : store.orders) {
                sum += u.getString("userno").equals(o.getString("userno")) && r.s("lotno").equals(o.getString("lotNo")) ? o.getLongValue("amount") : 0;
            }
            if (sum > 0) {
                String name = u.getString("nickName").isEmpty() ? u.getString("userName") : u.getString("nickName");
                rows.add(obj("username", name, "level", String.valueOf(Math.min(7, 1 + sum / 100000)), "amount", String.valueOf(sum / 100)));
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("amount"), a.getLongValue("amount")));
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            // level is the place (the first three show medals), rank the player's record as crowns (RankBean)
            rows.get(i).put("rank", obj("crown", rows.get(i).getString("level")).toJSONString());
            rows.get(i).put("level", String.valueOf(i + 1));
            list.add(rows.get(i));
        }
        return ok(list);
    }

    /** Copies of the items with the picture address under key made absolute on this server. */
    static JSONArray absolute(JSONArray items, String key) {
        JSONArray list = new JSONArray();
        for (Object o : items) {
            JSONObject item = ((JSONObject) o).clone();
            if (item.getString(key) != null && item.getString(key).startsWith("/")) {
                item.put(key, LotteryServer.base() + item.getString(key));
            }
            list.add(item);
        }
        return list;
    }

    /* ---------------- draws ---------------- */

    /** PrizeInfoBean / NoticeLotteryBean rows of a lottery's draws, newest first, each with its miss values. */
    private JSONArray drawRows(String lotNo) {
        JSONArray list = new JSONArray();
        JSONArray draws = store.draws(lotNo);
        for (int i = 0; i < draws.size(); i++) {
            JSONObject draw = draws.getJSONObject(i);
            list.add(obj("lotNo", lotNo, "batchCode", draw.getString("batchCode"), "winCode", draw.getString("winCode"),
                    "openTime", draw.getString("openTime"), "tryCode", draw.getString("tryCode") == null ? "" : draw.getString("tryCode"),
                    "poolAmount", draw.getString("poolAmount"), "missValue", missOf(lotNo, draws, i).toJSONString()));
        }
        return list;
    }

    /** The latest draw of each lottery (draw notice home), under the lottery's short name. */
    private JSONObject noticeNew(LotteryServer.Req r) {
        JSONObject latest = new JSONObject(true);
        JSONObject keys = store.data.getJSONObject("noticeKeys");
        for (String name : keys.keySet()) {
            JSONArray rows = drawRows(keys.getString(name));
            if (!rows.isEmpty()) {
                latest.put(name, rows.get(0));
            }
        }
        // the sports lotteries: the draw day of their latest finished match (the day the sports notices list, yyyyMMdd) and its start
        for (String name : new String[] {"jczq", "jclq", "5001", "5006"}) {
            Long last = null;
            for (Object o : store.list("matches")) {
                JSONObject m = (JSONObject) o;
                if ("4".equals(m.getString("state")) && m.getString("kinds").contains(name.startsWith("500") ? "bjdc" : name)) {
                    last = last == null ? m.getLong("startsInMinutes") : Math.max(last, m.getLongValue("startsInMinutes"));
                }
            }
            if (last != null) {
                latest.put(name, obj("lotNo", name, "openTime", Store.fmt(System.currentTimeMillis() + last * 60000L),
                        "batchCode", Store.fmt(System.currentTimeMillis() + last / 1440 * 86400000L).substring(0, 10).replace("-", "")));
            }
        }
        return ok(latest);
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

    /** Miss values (draws since each number last came), computed from the draws; {key, missValue, batchCode}. */
    private JSONObject missValues(LotteryServer.Req r) {
        String lotNo = r.s("lotno");
        JSONArray draws = store.draws(lotNo);
        String key = r.s("key").isEmpty() ? r.s("keys") : r.s("key");
        return ok(obj("key", key, "missValue", missOf(lotNo, draws, 0).toJSONString(),
                "batchCode", draws.isEmpty() ? "" : ((JSONObject) draws.get(0)).getString("batchCode")));
    }

    /**
     * The miss arrays as of draw "from" (0 the latest): "miss" over all numbers of the code,
     * "red"/"qian" over the front zone, "blue"/"hou" over the back zone (after "|"), "shuang" over
     * numbers drawn twice in one draw, "sum" over the sums a draw can have.
     */
    private JSONObject missOf(String lotNo, JSONArray draws, int from) {
        JSONObject l = store.lottery(lotNo);
        int min = l.getIntValue("minNumber");
        int max = l.getIntValue("maxNumber");
        int backMax = l.containsKey("backMax") ? l.getIntValue("backMax") : max;
        JSONArray all = new JSONArray();
        JSONArray front = new JSONArray();
        JSONArray back = new JSONArray();
        JSONArray pair = new JSONArray();
        for (int n = min; n <= Math.max(max, backMax); n++) {
            int[] gap = {-1, -1, -1, -1};
            for (int i = from; i < draws.size(); i++) {
                String[] zones = ((JSONObject) draws.get(i)).getString("winCode").split("\\|");
                int count = 0;
                for (int z = 0; z < zones.length; z++) {
                    for (String x : zones[z].split(",")) {
                        if (x.trim().matches("\\d+") && Integer.parseInt(x.trim()) == n) {
                            count++;
                            gap[z == 0 ? 1 : 2] = gap[z == 0 ? 1 : 2] < 0 ? i - from : gap[z == 0 ? 1 : 2];
                        }
                    }
                }
                gap[0] = gap[0] < 0 && count > 0 ? i - from : gap[0];
                gap[3] = gap[3] < 0 && count > 1 ? i - from : gap[3];
            }
            int seen = draws.size() - from;
            if (n <= max) {
                all.add(gap[0] < 0 ? seen : gap[0]);
                front.add(gap[1] < 0 ? seen : gap[1]);
                pair.add(gap[3] < 0 ? seen : gap[3]);
            }
            if (n <= backMax) {
                back.add(gap[2] < 0 ? seen : gap[2]);
            }
        }
        // 和值: draws since each sum of a draw's numbers last came, from the least sum to the greatest.
        JSONArray sums = new JSONArray();
        if (draws.size() > from) {
            int per = ((JSONObject) draws.get(from)).getString("winCode").split("\\|")[0].split(",").length;
            for (int sum = per * min; sum <= per * max; sum++) {
                int gap = -1;
                for (int i = from; i < draws.size() && gap < 0; i++) {
                    int total = 0;
                    for (String x : ((JSONObject) draws.get(i)).getString("winCode").split("\\|")[0].split(",")) {
                        total += x.trim().matches("\\d+") ? Integer.parseInt(x.trim()) : 0;
                    }
                    gap = total == sum ? i - from : -1;
                }
                sums.add(gap < 0 ? draws.size() - from : gap);
            }
        }
        JSONObject v = obj("miss", all, "red", front, "qian", front, "blue", back, "hou", back, "shuang", pair, "sum", sums);
        // 各位: draws since each number last came at one place of the code. Digit lotteries (from 0)
        // name the places by their value from the right (个, 十, 百...); the others name their front
        // three (百, 十, 个 from the left), as the 前三 charts read them.
        String[] places = {"ge", "shi", "bai", "qian", "wan", "shiwan", "baiwan"};
        int per = draws.size() > from ? ((JSONObject) draws.get(from)).getString("winCode").split("\\|")[0].split(",").length : 0;
        for (int p = 0; p < per; p++) {
            int place = min == 0 ? per - 1 - p : 2 - p;
            if (place < 0 || place >= places.length) {
                continue;
            }
            JSONArray gaps = new JSONArray();
            for (int n = min; n <= max; n++) {
                int gap = -1;
                for (int i = from; i < draws.size() && gap < 0; i++) {
                    String x = ((JSONObject) draws.get(i)).getString("winCode").split("\\|")[0].split(",")[p].trim();
                    gap = x.matches("\\d+") && Integer.parseInt(x) == n ? i - from : -1;
                }
                gaps.add(gap < 0 ? draws.size() - from : gap);
            }
            v.put(places[place], gaps);
        }
        return v;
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

    /** News lists ("newsList", "prospectList") and items (NewsQueryBean), game descriptions. */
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
        return page(filter("news", "list", r.s("requestType")), r);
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
            JSONObject m = ((JSONObject) o).clone();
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
            JSONObject p = ((JSONObject) o).clone();
            if (mine != null && mine.containsKey(p.getString("pushType"))) {
                p.put("status", mine.getString(p.getString("pushType")));
            }
            list.add(p);
        }
        return ok(list);
    }

    /** info is "type_status!type_status..." (a JSON object of type -> status also does). */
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
                for (String pair : info.split("!")) {
                    int cut = pair.lastIndexOf('_');
                    if (cut > 0) {
                        mine.put(pair.substring(0, cut), pair.substring(cut + 1));
                    }
                }
            }
            return pushGet(r);
        });
    }
}
