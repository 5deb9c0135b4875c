package lotteryserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static lotteryserver.LotteryServer.err;
import static lotteryserver.LotteryServer.obj;
import static lotteryserver.LotteryServer.ok;
import static lotteryserver.LotteryServer.page;

/**
 * The lottery server stand-in's match calls: sports matches against each other with their odds
 * (football, basketball, pools, singles, in-play guessing), live scores and their details, match
 * analysis, odds details, standings and results, all from the data file's matches.
 */
class Matches {

    private final LotteryServer server;
    private final Store store;

    Matches(LotteryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        for (String c : new String[]{"analysis", "analysisJz", "analysisZq", "analysisBd", "analysisZc", "analysisJl",
                "analysisOuOdds", "analysisPm", "analysisCsl", "scoreboard", "standard", "jingCai", "zuCai", "beiDan"}) {
            server.on(c, "*", this::analysis);
        }
        // the football score screen names the kind in the command ("6" 竞彩足球) and its tab in type
        server.on("*", "immediateScore", r -> scoreReply(ofTab(onDay(scores(r.s("lotNo").isEmpty() ? r.s("command") : r.s("lotNo")), r.s("batchCode")),
                r.s("type"))));
        server.on("*", "immediateScoreDetail", this::scoreDetail);
        server.on("*", "technicCount", this::scoreDetail);
        server.on("*", "expectLineup", this::scoreDetail);
        server.on("issueScore", "issueList", r -> ok(issueList()));
        server.on("*", "clasliByEvents", r -> ok(byEvents(r.s("event"))));
        server.on("*", "orderClasliByEvents", r -> ok(byEvents(r.s("event"))));
        server.onPath("/data/jc/scoreList", r -> scoreReply(scores(r.s("lottid"))));
        // the in-play list sends its play tab (3020...; "" all) where the score list sends events
        server.onPath("/data/jc/scoreListByEvents", r -> "gq".equals(r.s("lottid")) ? inPlayReply(inPlay(r.s("events")), r.s("events"))
                : scoreReply(byEvents(r.s("events"))));
        for (String page : new String[]{"clasli", "scoreLive", "league", "odds", "handicap", "oddsDetail", "handicapDetail", "sizeDetail"}) {
            server.onPath("/data/jc/" + page, this::footballPage);
        }
        server.onPath("/data/jc/betfairRanking", this::betfairRanking);
        server.onPath("/data/jc/betfair", this::betfair);
        server.onPath("/data/jc/*", this::matchPart);
        server.onPath("/data/lq/*", this::basketball);
        server.onPath("/data/race/against", r -> ok(against(r.s("type"))));
        server.onPath("/data/race/*", this::race);
        server.onPath("/data/odds", r -> ok(odds(r.s("lotType"))));
        server.onPath("/data/matchOdds", r -> {
            JSONObject m = inPlayMatch(r.s("matchNum"));
            return m == null ? err("0001", "比赛不存在") : m.getJSONObject("inPlayOdds") == null ? err("20008", "本场比赛已结束竞猜")
                    : ok(inPlayBean(m));
        });
        server.onPath("/data/liveText/*", this::liveText);
        server.onPath("/data/plusMatch", r -> ok(against("jczq")));
        server.onPath("/data/favMatch/update", r -> ok(obj("matchInfo", r.s("matchInfo"))));
        server.onPath("/dealserver/deal/valuate/query", r -> ok(obj("orderId", r.s("orderId"), "valuation", "0.00")));
    }

    /**
     * The matches of a kind ("jczq", "jclq", "zc", "bjdc", "gyj"; the analysis ids "6", "5", "1"
     * stand for jczq, bjdc and zc); all when empty or unknown.
     */
    private JSONArray matches(String kind) {
        kind = "6".equals(kind) ? "jczq" : "5".equals(kind) ? "bjdc" : "1".equals(kind) ? "zc" : kind;
        JSONArray list = new JSONArray();
        for (Object o : store.list("matches")) {
            JSONObject m = (JSONObject) o;
            if (kind == null || kind.isEmpty() || m.getString("kinds").contains(kind)) {
                list.add(m);
            }
        }
        return list.isEmpty() ? store.list("matches") : list;
    }

    /** Matches open for betting with their odds, flat (JCAgainstDataBean / LqTeamsInfo fields). */
    private JSONArray against(String kind) {
        JSONArray list = new JSONArray();
        for (Object o : matches(kind)) {
            JSONObject m = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            for (String k : m.keySet()) {
                if (!(m.get(k) instanceof JSONArray)) {
                    row.put(k, m.get(k) instanceof JSONObject ? null : m.get(k));
                }
            }
            row.remove("odds");
            row.putAll(m.getJSONObject("odds"));
            row.put("endTime", Store.fmt(System.currentTimeMillis() + m.getLongValue("startsInMinutes") * 60000L));
            row.put("leagueName", m.getString("league"));
            long start = System.currentTimeMillis() + m.getLongValue("startsInMinutes") * 60000L;
            row.put("day", Store.fmt(start).substring(0, 10));
            row.put("week", week(start));
            row.put("teamId", week(start) + m.getString("teamId").substring(2));
            row.put("detailBtnText", "析");
            list.add(row);
        }
        return list;
    }

    /** The weekday of a time as the match numbers name it, e.g. "周二". */
    static String week(long ms) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(ms);
        return "周" + "日一二三四五六".charAt(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
    }

    private JSONObject odds(String lotType) {
        JSONObject v = new JSONObject(true);
        for (Object o : matches(lotType)) {
            JSONObject m = (JSONObject) o;
            v.put(m.getString("teamId"), m.getJSONObject("odds"));
        }
        return v;
    }

    /**
     * In-play guessing: the football matches open for it (InstantQuessBean) grouped by day, each
     * with the odds of the play asked (3022 win/draw/lose when none) in one OddsBean.
     */
    private JSONArray inPlay(String play) {
        JSONObject days = new JSONObject(true);
        for (Object o : matches("jczq")) {
            JSONObject m = (JSONObject) o;
            if (m.getJSONObject("inPlayOdds") != null) {
                JSONObject b = inPlayListBean(m, play.isEmpty() ? "3022" : play);
                days.computeIfAbsent(b.getString("day"), k -> new JSONArray());
                days.getJSONArray(b.getString("day")).add(b);
            }
        }
        return new JSONArray(new java.util.ArrayList<>(days.values()));
    }

    /** A match as the in-play list and the score list's guess button show it: the odds of one play flat. */
    private JSONObject inPlayListBean(JSONObject m, String play) {
        JSONObject b = inPlayBean(m);
        JSONArray odds = b.getJSONObject("odds").getJSONArray(play);
        b.put("odds", odds == null ? new JSONObject() : odds.getJSONObject(0));
        return b;
    }

    /** The football match of an in-play match number (day + teamId, e.g. "2026-12-15周二002"), or of its id. */
    private JSONObject inPlayMatch(String matchNum) {
        for (Object o : matches("jczq")) {
            JSONObject m = (JSONObject) o;
            if (matchNum.equals(m.getString("event")) || matchNum.endsWith(m.getString("teamId").substring(2))) {
                return m;
            }
        }
        return null;
    }

    /**
     * One match for in-play guessing (InstantQuessPlayBean), with the odds of each play it
     * supports from the data file (3020 handicap, 3021 over/under, 3022 win/draw/lose, 3023
     * handicap win/draw/lose, 3024 win/lose, 3025 double chance, 3026 scores, 3027 odd/even, 3028
     * yes/no), each option open for betting (its quota "1").
     */
    private JSONObject inPlayBean(JSONObject m) {
        JSONObject plays = new JSONObject(true);
        JSONObject given = m.getJSONObject("inPlayOdds") == null ? new JSONObject() : m.getJSONObject("inPlayOdds");
        for (String play : new java.util.TreeSet<>(given.keySet())) {
            JSONArray beans = new JSONArray();
            for (Object o : given.getJSONArray(play)) {
                JSONObject bean = new JSONObject(true);
                for (java.util.Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    bean.put(e.getKey(), e.getValue());
                    if (!"handicap".equals(e.getKey()) && !"score".equals(e.getKey())) {
                        // homeOdds -> homeQuota, dodds -> dQuota, s -> sQuota, odds -> quota
                        String name = e.getKey().replaceAll("(?i)odds$", "");
                        bean.put(name.isEmpty() ? "quota" : name + "Quota", "1");
                    }
                }
                beans.add(bean);
            }
            plays.put(play, beans);
        }
        long start = System.currentTimeMillis() + m.getLongValue("startsInMinutes") * 60000L;
        String state = m.getString("state");
        return obj("matchId", m.getString("event"), "teamId", week(start) + m.getString("teamId").substring(2), "week", week(start),
                "day", Store.fmt(start).substring(0, 10), "matchDate", Store.fmt(start), "league", m.getString("league"),
                "homeTeam", m.getString("homeTeam"), "guestTeam", m.getString("guestTeam"),
                "score", m.getString("homeScore").isEmpty() ? "" : m.getString("homeScore") + ":" + m.getString("guestScore"),
                "duration", m.getString("progressedTime"), "state", "17".equals(state) ? 0 : "4".equals(state) ? 2 : 1,
                "liveLink", "", "support", String.join(",", plays.keySet()), "odds", plays);
    }

    /**
     * A live score list with where to scroll (current: the first match playing; delay: the first
     * not started), the dates to choose (tomorrow, today, yesterday; today by default) and the
     * leagues in it. An empty list answers 1001, as the score screens read "no matches".
     */
    private static JSONObject scoreReply(JSONArray list) {
        JSONObject reply = list.isEmpty() ? err("1001", "暂无比赛") : ok(list);
        java.util.Set<String> leagues = new java.util.LinkedHashSet<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject row = list.getJSONObject(i);
            leagues.add(row.getString("leagueName"));
            String state = row.getString("state");
            if (!reply.containsKey("current") && !"4".equals(state) && !"17".equals(state)) {
                reply.put("current", String.valueOf(i));
            }
            if (!reply.containsKey("delay") && "17".equals(state)) {
                reply.put("delay", String.valueOf(i));
            }
        }
        long now = System.currentTimeMillis();
        // newest first: the live score screen's 上一天 steps to the next date, from today at defaultIndex 1
        reply.put("date", Store.fmt(now + 86400000L).substring(0, 10) + ";" + Store.fmt(now).substring(0, 10) + ";"
                + Store.fmt(now - 86400000L).substring(0, 10));
        reply.put("defaultIndex", "1");
        reply.put("leagues", String.join(",", leagues));
        return reply;
    }

    /** The in-play list with its play (the asked one; 3022 win/draw/lose when none) and leagues. */
    private static JSONObject inPlayReply(JSONArray days, String play) {
        JSONObject reply = ok(days);
        java.util.Set<String> leagues = new java.util.LinkedHashSet<>();
        for (Object day : days) {
            for (Object m : (JSONArray) day) {
                leagues.add(((JSONObject) m).getString("league"));
            }
        }
        reply.put("lotType", play.isEmpty() ? "3022" : play);
        reply.put("leagues", String.join(",", leagues));
        return reply;
    }

    /** The results of a finished match's plays as the notice screens show them, e.g. "胜平负：胜  比分：2:1". */
    static String resultText(JSONObject result) {
        String[][] labels = {{"winLevelDraw", "胜平负"}, {"letBall", "让球胜平负"}, {"score", "比分"}, {"allBall", "总进球"},
                {"halfMatch", "半全场"}, {"winLoss", "胜负"}, {"letScore", "让分胜负"}, {"earnedDiff", "胜分差"}, {"bigSmall", "大小分"}};
        StringBuilder text = new StringBuilder();
        for (String[] label : labels) {
            if (result != null && result.getString(label[0]) != null) {
                text.append(text.length() > 0 ? "  " : "").append(label[1]).append("：").append(result.getString(label[0]));
            }
        }
        return text.toString();
    }

    /** Live scores (JCCurrentScoreDataBean). */
    private JSONArray scores(String lotNo) {
        JSONArray list = new JSONArray();
        for (Object o : matches(lotNo)) {
            JSONObject m = (JSONObject) o;
            // The screens show week + teamId, so teamId is the match number alone (the data's teamId less its week).
            list.add(obj("event", m.getString("event"), "teamId", m.getString("teamId").substring(2), "week", m.getString("week"),
                    "leagueName", m.getString("league"), "leagueId", m.getString("leagueId"), "seasonId", m.getString("seasonId"),
                    "homeTeam", m.getString("homeTeam"), "guestTeam", m.getString("guestTeam"),
                    "homeTeamId", m.getString("homeTeamId"), "guestTeamId", m.getString("guestTeamId"),
                    "homeScore", m.getString("homeScore"), "guestScore", m.getString("guestScore"),
                    "state", m.getString("state"), "stateMemo", m.getString("stateMemo"), "progressedTime", m.getString("progressedTime"),
                    "matchTime", Store.fmt(System.currentTimeMillis() + m.getLongValue("startsInMinutes") * 60000L),
                    "homeLogo", "", "guestLogo", "", "radarId", m.getString("event"), "expect", m.getString("expect"),
                    "kind", m.getString("kind"), "groupName", "", "hrank", m.getString("homeRank"), "arank", m.getString("awayRank"),
                    "goalEvents", m.getJSONArray("goalEvents") == null ? "[]" : m.getJSONArray("goalEvents").toJSONString()));
            // a football match being played that is open for in-play guessing carries it, for the row's guess button
            if ("1".equals(m.getString("state")) && m.getJSONObject("inPlayOdds") != null) {
                list.getJSONObject(list.size() - 1).put("gqData", inPlayListBean(m, "3022").toJSONString());
            }
        }
        return list;
    }

    /** The scores of the day asked (yyyyMMdd or yyyy-MM-dd; all for anything else): its matches by draw day, as the notices count it. */
    private JSONArray onDay(JSONArray scores, String day) {
        day = day.replace("-", "");
        if (!day.matches("\\d{8}")) {
            return scores;
        }
        JSONArray list = new JSONArray();
        for (Object o : scores) {
            JSONObject m = store.find("matches", ((JSONObject) o).getString("event"));
            if (Store.fmt(System.currentTimeMillis() + m.getLongValue("startsInMinutes") / 1440 * 86400000L).substring(0, 10).replace("-", "").equals(day)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The scores of a score screen's tab: type "4" the matches not finished, "3" the finished ones, else all. */
    private static JSONArray ofTab(JSONArray scores, String type) {
        JSONArray list = new JSONArray();
        for (Object o : scores) {
            boolean finished = "4".equals(((JSONObject) o).getString("state"));
            if (!"4".equals(type) && !"3".equals(type) || "3".equals(type) == finished) {
                list.add(o);
            }
        }
        return list;
    }

    /** The scores of the matches named in events (comma separated): none when it names none, as a followed list with nothing followed. */
    private JSONArray byEvents(String events) {
        JSONArray list = new JSONArray();
        for (Object o : scores("")) {
            if (("," + events + ",").contains("," + ((JSONObject) o).getString("event") + ",")) {
                list.add(o);
            }
        }
        return list;
    }

    private JSONArray issueList() {
        JSONArray list = new JSONArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (Object o : matches("")) {
            seen.add(((JSONObject) o).getString("expect"));
        }
        for (String s : seen) {
            list.add(obj("batchCode", s, "expect", s));
        }
        return list;
    }

    /** One match's score detail, technical counts and line-ups. */
    private JSONObject scoreDetail(LotteryServer.Req r) {
        String id = r.s("event").isEmpty() ? r.s("id") : r.s("event");
        JSONObject m = store.find("matches", id);
        if (m == null) {
            return err("0001", "比赛不存在");
        }
        JSONObject v = (JSONObject) byEvents(m.getString("event")).get(0);
        // goals as DetailResultsBean, counts as "home,guest" (TechnicCountBean), line-ups as LineupBean
        JSONArray goals = new JSONArray();
        for (Object o : m.getJSONArray("goalEvents") == null ? new JSONArray() : m.getJSONArray("goalEvents")) {
            JSONObject g = (JSONObject) o;
            goals.add(obj("eventName", "进球", "playerName", g.getString("name"), "happenTime", g.getString("time"),
                    "isHome", "home".equals(g.getString("team")) ? "1" : "0"));
        }
        v.put("goalEvents", goals.toJSONString());
        JSONObject technic = m.getJSONObject("technic") == null ? new JSONObject() : m.getJSONObject("technic");
        for (String k : technic.keySet()) {
            v.put(k, technic.getString(k).replace(':', ','));
        }
        v.put("homeLineup", obj("starting", m.getJSONArray("homeLineup") == null ? new JSONArray() : m.getJSONArray("homeLineup"),
                "alternate", new JSONArray(), "invaliding", new JSONArray()));
        v.put("guestLineup", obj("starting", m.getJSONArray("guestLineup") == null ? new JSONArray() : m.getJSONArray("guestLineup"),
                "alternate", new JSONArray(), "invaliding", new JSONArray()));
        // basketball (BasketBallScoreDetailBean, BasketBallSkillBean): quarter scores, places, stats
        JSONObject quarters = m.getJSONObject("quarters");
        for (int q = 0; quarters != null && q < 4; q++) {
            v.put("homeScore" + (q + 1), quarters.getJSONArray("home").getString(q));
            v.put("guestScore" + (q + 1), quarters.getJSONArray("guest").getString(q));
        }
        if (m.getString("kinds").contains("jclq")) {
            v.put("homeRanking", rankOf(m.getString("league"), "1", m.getString("homeTeam")));
            v.put("guestRanking", rankOf(m.getString("league"), "1", m.getString("guestTeam")));
            JSONObject stats = m.getJSONObject("lqStats");
            v.put("homeStats", stats == null ? new JSONArray() : stats.getJSONArray("home"));
            v.put("guestStats", stats == null ? new JSONArray() : stats.getJSONArray("guest"));
        }
        return ok(v);
    }

    /**
     * /data/liveText/total and /increment?xid=&ts=: a match's live text as NBALiveBean rows
     * (quarter from the minute, 12 a quarter), in resultAdd; the increment holds the rows since ts,
     * none being taken back; ts is the time of this reply.
     */
    private JSONObject liveText(LotteryServer.Req r) {
        JSONObject m = store.find("matches", r.s("xid"));
        JSONArray rows = new JSONArray();
        boolean since = r.path.endsWith("increment");
        for (Object o : m == null || m.getJSONArray("liveText") == null ? new JSONArray() : m.getJSONArray("liveText")) {
            JSONObject t = (JSONObject) o;
            String digits = t.getString("time").replaceAll("\\D", "");
            int minute = digits.isEmpty() ? 0 : Integer.parseInt(digits);
            long at = System.currentTimeMillis() + (m.getLongValue("startsInMinutes") + minute) * 60000L;
            if (!since || at > r.l("ts", 0)) {
                rows.add(obj("quarter", String.valueOf(Math.min(4, minute / 12 + 1)), "liveTime", t.getString("time"),
                        "teamName", t.getString("text").startsWith(m.getString("homeTeam")) ? m.getString("homeTeam") : m.getString("guestTeam"),
                        "content", t.getString("text"), "score", ""));
            }
        }
        JSONObject reply = ok(rows);
        reply.put("resultAdd", rows.toJSONString());
        reply.put("resultRemove", "[]");
        reply.put("ts", String.valueOf(System.currentTimeMillis()));
        return reply;
    }

    /**
     * Analysis of one match (AgainstDataBean, JCAnalysisBaseDataBean fields, and for requestType
     * "analysis" the JCAnalysisDataBean ones too), or of all when no event; the same commands ask
     * for a match's live detail, its league table ("scoreboard") and its companies' odds
     * ("standard", "letgoal", "sxpan").
     */
    private JSONObject analysis(LotteryServer.Req r) {
        String asked = r.s("requestType");
        if ("immediateScoreDetail".equals(asked) || "technicCount".equals(asked) || "expectLineup".equals(asked)) {
            return scoreDetail(r);
        }
        String id = r.s("event").isEmpty() ? (r.s("id").isEmpty() ? r.s("matchId") : r.s("id")) : r.s("event");
        JSONObject match = id.isEmpty() ? null : store.find("matches", id);
        if (match != null && "scoreboard".equals(asked)) {
            return ok(standings(match.getString("league"), r.s("flag")));
        }
        if (match != null && ("standard".equals(asked) || "letgoal".equals(asked) || "sxpan".equals(asked))) {
            return ok(companyOdds(match, asked));
        }
        if (match != null && "analysis".equals(asked)) {
            return ok(analysisData(match));
        }
        if (match != null && asked.matches("(jz|bd|zc)Data")) {
            // the analysis page's 盈亏 tab: the match's BiFa trading
            return ok(match.getJSONObject("betfair") == null ? new JSONObject() : match.getJSONObject("betfair"));
        }
        if (id.isEmpty()) {
            JSONArray list = new JSONArray();
            for (Object o : matches(r.s("lotNo"))) {
                list.add(analysisOf((JSONObject) o));
            }
            return page(list, r);
        }
        JSONObject m = store.find("matches", id);
        return m == null ? err("0001", "比赛不存在") : ok(analysisOf(m));
    }

    private JSONObject analysisOf(JSONObject m) {
        JSONObject a = obj("id", m.getString("event"), "event", m.getString("event"), "homeTeam", m.getString("homeTeam"),
                "guestTeam", m.getString("guestTeam"), "homeName", m.getString("homeTeam"), "awayName", m.getString("guestTeam"),
                "leagueName", m.getString("league"), "homeRank", m.getString("homeRank"), "awayRank", m.getString("awayRank"),
                "homeRanking", m.getString("homeRank"), "guestRanking", m.getString("awayRank"),
                "matchTime", Store.fmt(System.currentTimeMillis() + m.getLongValue("startsInMinutes") * 60000L),
                "state", m.getString("state"), "score", m.getString("homeScore") + ":" + m.getString("guestScore"));
        if (m.getJSONObject("analysis") != null) {
            a.putAll(m.getJSONObject("analysis"));
        }
        return a;
    }

    /** ProfitLossBean: a match's Betfair trading (amount traded, bookmakers' profit), empty when not traded. */
    private JSONObject betfair(LotteryServer.Req r) {
        JSONObject m = store.find("matches", r.s("event"));
        if (m == null) {
            return err("0001", "比赛不存在");
        }
        return ok(m.getJSONObject("betfair") == null ? new JSONObject() : m.getJSONObject("betfair"));
    }

    /**
     * ProfitLossRankBean: the lottery's matches traded on Betfair, by amount traded, by the
     * bookmakers' profit and by their loss, with the place of the asked match (event) in each.
     */
    private JSONObject betfairRanking(LotteryServer.Req r) {
        java.util.List<JSONObject> traded = new java.util.ArrayList<>();
        for (Object o : matches(r.s("lottid"))) {
            if (((JSONObject) o).getJSONObject("betfair") != null) {
                traded.add((JSONObject) o);
            }
        }
        JSONObject rank = new JSONObject(true);
        for (String list : new String[]{"trans", "profit", "deficit"}) {
            String key = "trans".equals(list) ? "transAmount" : "profitLoss";
            java.util.List<JSONObject> rows = new java.util.ArrayList<>();
            for (JSONObject m : traded) {
                double v = m.getJSONObject("betfair").getDoubleValue(key);
                if ("trans".equals(list) || ("profit".equals(list) ? v > 0 : v < 0)) {
                    rows.add(m);
                }
            }
            // the largest amount (for a loss, the most negative) first
            rows.sort((a, b) -> Double.compare(Math.abs(b.getJSONObject("betfair").getDoubleValue(key)),
                    Math.abs(a.getJSONObject("betfair").getDoubleValue(key))));
            JSONArray ranking = new JSONArray();
            String index = "";
            for (int i = 0; i < rows.size(); i++) {
                JSONObject m = rows.get(i);
                ranking.add(obj("matchName", m.getString("homeTeam") + "VS" + m.getString("guestTeam"),
                        "transAmount", m.getJSONObject("betfair").getString("transAmount"),
                        "profitLoss", m.getJSONObject("betfair").getString("profitLoss")));
                index = m.getString("event").equals(r.s("event")) ? String.valueOf(i + 1) : index;
            }
            rank.put(list + "Index", index);
            rank.put(list + "Ranking", ranking);
            rank.put(list + "Depict", index.isEmpty() ? "未上榜" : "第<font color=\"#e63c3c\">" + index + "</font>名");
        }
        return ok(rank);
    }

    /** /data/jc/<part> and /data/lq/<part>: the part of one match (odds, handicap, league...) or of the match list. */
    private JSONObject matchPart(LotteryServer.Req r) {
        String part = r.path.substring(r.path.lastIndexOf('/') + 1);
        String id = !r.s("event").isEmpty() ? r.s("event") : r.s("matchId");
        JSONObject m = store.find("matches", id);
        if (m == null) {
            return id.isEmpty() ? ok(scores(r.s("lottid"))) : err("0001", "比赛不存在");
        }
        JSONObject parts = m.getJSONObject("parts");
        Object value = parts == null ? null : parts.get(part);
        if (value == null) {
            value = part.toLowerCase().contains("odds") || part.contains("handicap") || part.contains("size") || part.contains("StartEnd")
                    ? m.getJSONObject("odds") : analysisOf(m);
        }
        return ok(value);
    }

    /** The matches still open, grouped by day, with their leagues. */
    private JSONObject byDay(JSONArray rows) {
        JSONObject days = new JSONObject(true);
        java.util.Set<String> leagues = new java.util.LinkedHashSet<>();
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            if (!"4".equals(row.getString("state"))) {
                days.computeIfAbsent(row.getString("day"), k -> new JSONArray());
                days.getJSONArray(row.getString("day")).add(row);
                leagues.add(row.getString("league"));
            }
        }
        JSONObject reply = ok(new JSONArray(new java.util.ArrayList<>(days.values())));
        reply.put("leagues", String.join(",", leagues));
        return reply;
    }

    /**
     * 欧洲杯 (gyj): the teams for 冠军 (3012) or the final pairs for 冠亚军 (3013) of the data file,
     * each with its number, name, odds and state: "1" on sale while its teams are in the
     * tournament, "0" once one is out.
     */
    private JSONObject euroCup(String lotNo) {
        JSONObject cup = store.data.getJSONObject("euroCup");
        java.util.Map<String, JSONObject> teams = new java.util.HashMap<>();
        for (Object o : cup.getJSONArray("teams")) {
            teams.put(((JSONObject) o).getString("id"), (JSONObject) o);
        }
        JSONArray rows = new JSONArray();
        for (Object o : cup.getJSONArray("3013".equals(lotNo) ? "finalPairs" : "teams")) {
            JSONObject t = (JSONObject) o;
            java.util.List<Object> of = t.containsKey("teams") ? t.getJSONArray("teams") : java.util.Collections.singletonList(t.getString("id"));
            java.util.List<String> names = new java.util.ArrayList<>();
            boolean out = false;
            for (Object id : of) {
                names.add(teams.get(id).getString("team"));
                out |= teams.get(id).getBooleanValue("out");
            }
            rows.add(obj("id", t.getString("id"), "team", String.join("—", names), "odds", t.getString("odds"), "state", out ? "0" : "1"));
        }
        JSONObject reply = ok(rows);
        reply.put("batchCode", cup.getString("phase"));
        return reply;
    }

    /**
     * /data/race/<type>/<what>: "against" gives the matches open for betting; "resultNew" with a bet
     * type ("01", "02") gives them grouped by day with their leagues; the other results (by
     * lottery, date or phase) give the finished matches of the day asked (JCNoticeBean) with the
     * dates to choose and their leagues.
     */
    private JSONObject race(LotteryServer.Req r) {
        String[] parts = r.path.split("/");
        String type = parts.length > 3 ? parts[3] : "";
        String what = parts.length > 4 ? parts[4] : "";
        String kind = r.s("lotNo").matches("\\d*") ? type : r.s("lotNo");
        if (what.startsWith("against")) {
            if ("gyj".equals(type)) {
                return euroCup(r.s("lotNo"));
            }
            if ("bjdc".equals(type)) {
                // 北京单场 lists its issue's matches by day, as resultNew does, its 胜平负 SP
                // values under its own names and the other plays' SP values from the data file
                JSONArray rows = against(type);
                for (Object o : rows) {
                    JSONObject row = (JSONObject) o;
                    row.put("spf_v3", row.getString("v3"));
                    row.put("spf_v1", row.getString("v1"));
                    row.put("spf_v0", row.getString("v0"));
                    JSONObject bdOdds = store.find("matches", row.getString("event")).getJSONObject("bdOdds");
                    if (bdOdds != null) {
                        row.putAll(bdOdds);
                    }
                }
                JSONObject reply = byDay(rows);
                if ("5006".equals(r.s("lotNo"))) {
                    // 胜负过关's filter picks a sport, then its leagues: the leagues by sport
                    reply.put("leagues", obj("足球", reply.getString("leagues")).toJSONString());
                }
                return reply;
            }
            return ok(against(type));
        }
        if ("resultNew".equals(what) && type.matches("\\d+")) {
            return byDay(against(kind));
        }
        // the day asked (date, or 北单's phase: the notices name 北单's phases by their day), today when none
        String day = (r.s("date").isEmpty() ? r.s("phase") : r.s("date")).replace("-", "");
        day = day.isEmpty() ? Store.now().substring(0, 10).replace("-", "") : day;
        java.util.Set<String> leagues = new java.util.LinkedHashSet<>();
        JSONArray list = new JSONArray();
        for (Object o : matches(kind)) {
            JSONObject m = (JSONObject) o;
            // a match's draw day (its match number's day): today, or as many days off as whole days it starts off
            String drawDay = Store.fmt(System.currentTimeMillis() + m.getLongValue("startsInMinutes") / 1440 * 86400000L);
            boolean asked = r.s("matchNum").isEmpty() ? drawDay.substring(0, 10).replace("-", "").equals(day)
                    : r.s("matchNum").contains(m.getString("teamId"));
            if ("4".equals(m.getString("state")) && asked) {
                leagues.add(m.getString("league"));
                JSONObject row = obj("teamId", m.getString("teamId").substring(2), "week", m.getString("week"), "league", m.getString("league"),
                        "homeTeam", m.getString("homeTeam"), "guestTeam", m.getString("guestTeam"),
                        "homeScore", m.getString("homeScore"), "guestScore", m.getString("guestScore"),
                        "letPoint", m.getJSONObject("odds").getString("letPoint"), "basePoint", m.getJSONObject("odds").getString("basePoint"));
                row.put("matchResult", resultText(m.getJSONObject("result")));
                list.add(row);
            }
        }
        JSONObject reply = list.isEmpty() && r.s("matchNum").isEmpty() ? err("1001", "当日暂无开奖信息") : ok(list);
        StringBuilder dates = new StringBuilder();
        for (int i = 2; i >= 0; i--) {
            dates.append(dates.length() == 0 ? "" : ";").append(Store.fmt(System.currentTimeMillis() - i * 86400000L).substring(0, 10));
        }
        reply.put("dateSelect", dates.toString());
        reply.put("batchCodeSelect", dates.toString().replace("-", ""));
        reply.put("defaultIndex", "3");
        reply.put("date", day.length() == 8 ? day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) : day);
        // 胜负过关's filter picks a sport, then its leagues: the leagues by sport, as its betting list sends them
        reply.put("leagues", "5006".equals(r.s("lotNo")) ? obj("足球", String.join(",", leagues)).toJSONString() : String.join(",", leagues));
        return reply;
    }

    /* ---------------- analysis: past matches, league tables, companies' odds ---------------- */

    /** The time a match of the data file starts. */
    private static String startOf(JSONObject m) {
        return Store.fmt(System.currentTimeMillis() + m.getLongValue("startsInMinutes") * 60000L);
    }

    /**
     * Finished matches, newest first: the data file's pastMatches and today's finished matches;
     * of one league, or of all when league is null.
     */
    private JSONArray played(String league) {
        JSONArray list = new JSONArray();
        for (Object o : store.list("matches")) {
            JSONObject m = (JSONObject) o;
            if ("4".equals(m.getString("state")) && (league == null || league.equals(m.getString("league")))) {
                list.add(obj("league", m.getString("league"), "matchTime", startOf(m), "homeTeam", m.getString("homeTeam"),
                        "guestTeam", m.getString("guestTeam"), "homeScore", m.getString("homeScore"), "guestScore", m.getString("guestScore")));
            }
        }
        for (Object o : store.list("pastMatches")) {
            if (league == null || league.equals(((JSONObject) o).getString("league"))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> ((JSONObject) b).getString("matchTime").compareTo(((JSONObject) a).getString("matchTime")));
        return list;
    }

    /** The finished matches a team played (with the other team too, when given), newest first, at most max. */
    private JSONArray gamesOf(String team, String other, int max) {
        JSONArray list = new JSONArray();
        for (Object o : played(null)) {
            JSONObject g = (JSONObject) o;
            boolean in = team.equals(g.getString("homeTeam")) || team.equals(g.getString("guestTeam"));
            boolean both = other == null || other.equals(g.getString("homeTeam")) || other.equals(g.getString("guestTeam"));
            if (in && both && list.size() < max) {
                list.add(g);
            }
        }
        return list;
    }

    /** A team's id as the data file's matches give it (the name when no match names it). */
    private String teamId(String team) {
        for (Object o : store.list("matches")) {
            JSONObject m = (JSONObject) o;
            if (team.equals(m.getString("homeTeam"))) {
                return m.getString("homeTeamId");
            }
            if (team.equals(m.getString("guestTeam"))) {
                return m.getString("guestTeamId");
            }
        }
        return team;
    }

    /** Goals (or points) of the team in a game, and of its opponent. */
    private static int[] goals(JSONObject g, String team) {
        int home = Integer.parseInt(g.getString("homeScore"));
        int guest = Integer.parseInt(g.getString("guestScore"));
        return team.equals(g.getString("homeTeam")) ? new int[]{home, guest} : new int[]{guest, home};
    }

    /** Wins, draws and losses of the team in the games. */
    private static int[] record(JSONArray games, String team) {
        int[] wdl = new int[3];
        for (Object o : games) {
            int[] s = goals((JSONObject) o, team);
            wdl[s[0] > s[1] ? 0 : s[0] == s[1] ? 1 : 2]++;
        }
        return wdl;
    }

    /**
     * A league table (OuYaDataBean rows): of all games (type "1" or empty), home games ("2") or
     * away games ("3"); 3 points a win, 1 a draw; ranked by points, then goal difference.
     */
    private JSONArray standings(String league, String type) {
        java.util.Map<String, int[]> table = new java.util.LinkedHashMap<>();
        for (Object o : played(league)) {
            JSONObject g = (JSONObject) o;
            for (String team : new String[]{g.getString("homeTeam"), g.getString("guestTeam")}) {
                boolean home = team.equals(g.getString("homeTeam"));
                int[] row = table.computeIfAbsent(team, k -> new int[6]);
                if (("2".equals(type) && !home) || ("3".equals(type) && home)) {
                    continue;
                }
                int[] s = goals(g, team);
                row[0]++;
                row[s[0] > s[1] ? 1 : s[0] == s[1] ? 2 : 3]++;
                row[4] += s[0] > s[1] ? 3 : s[0] == s[1] ? 1 : 0;
                row[5] += s[0] - s[1];
            }
        }
        java.util.List<String> teams = new java.util.ArrayList<>(table.keySet());
        teams.sort((a, b) -> table.get(b)[4] != table.get(a)[4] ? table.get(b)[4] - table.get(a)[4] : table.get(b)[5] - table.get(a)[5]);
        JSONArray rows = new JSONArray();
        for (String team : teams) {
            int[] row = table.get(team);
            rows.add(obj("ranking", String.valueOf(rows.size() + 1), "teamName", team, "teamId", teamId(team),
                    "matchCount", String.valueOf(row[0]), "winCount", String.valueOf(row[1]), "drawCount", String.valueOf(row[2]),
                    "loseCount", String.valueOf(row[3]), "score", String.valueOf(row[4]),
                    "winRate", row[0] == 0 ? "0.0%" : String.format("%.1f%%", row[1] * 100.0 / row[0])));
        }
        return rows;
    }

    /** The team's row of a league table, or null. */
    private JSONObject rankRow(String league, String type, String team) {
        for (Object o : standings(league, type)) {
            if (team.equals(((JSONObject) o).getString("teamName"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private String rankOf(String league, String type, String team) {
        JSONObject row = rankRow(league, type, team);
        return row == null ? "" : row.getString("ranking");
    }

    /** A past game as JCAnalysisItemBean. */
    private JSONObject itemOf(JSONObject g) {
        return obj("matchTime", g.getString("matchTime"), "leagueName", g.getString("league"),
                "homeTeam", g.getString("homeTeam"), "guestTeam", g.getString("guestTeam"),
                "homeTeamId", teamId(g.getString("homeTeam")), "guestTeamId", teamId(g.getString("guestTeam")),
                "homeScore", g.getString("homeScore"), "guestScore", g.getString("guestScore"));
    }

    private JSONArray itemsOf(JSONArray games) {
        JSONArray items = new JSONArray();
        for (Object o : games) {
            items.add(itemOf((JSONObject) o));
        }
        return items;
    }

    /**
     * The football analysis page of a match (JCAnalysisDataBean): the match (schedule), the two
     * teams' head-to-head and recent games with their records, and their places in the league.
     */
    private JSONObject analysisData(JSONObject m) {
        String home = m.getString("homeTeam");
        String guest = m.getString("guestTeam");
        String league = m.getString("league");
        JSONObject an = m.getJSONObject("analysis") == null ? new JSONObject() : m.getJSONObject("analysis");
        JSONArray clash = gamesOf(home, guest, 10);
        JSONArray homeGames = gamesOf(home, null, 6);
        JSONArray guestGames = gamesOf(guest, null, 6);
        int[] c = record(clash, home);
        int[] h = record(homeGames, home);
        int[] g = record(guestGames, guest);
        JSONObject a = analysisOf(m);
        a.put("schedule", obj("id", m.getString("event"), "exflag", m.getString("matchId"), "homeTeam", home, "guestTeam", guest,
                "homeTeamId", m.getString("homeTeamId"), "guestTeamId", m.getString("guestTeamId"), "homeLogo", "", "guestLogo", "",
                "matchTime", startOf(m), "leagueName", league, "leagueId", m.getString("leagueId"), "seasonId", m.getString("seasonId"),
                "kind", m.getString("kind"), "groupName", "", "homeScore", m.getString("homeScore"), "guestScore", m.getString("guestScore"),
                "homeWinAvg", an.getString("homeWinAvg"), "standoffAvg", an.getString("standoffAvg"), "guestWinAvg", an.getString("guestWinAvg"),
                "focus", clash.isEmpty() ? "" : "近" + clash.size() + "次交锋，" + home + c[0] + "胜" + c[1] + "平" + c[2] + "负"));
        a.put("preClashSchedules", itemsOf(clash));
        a.put("homePreSchedules", itemsOf(homeGames));
        a.put("guestPreSchedules", itemsOf(guestGames));
        a.put("preClashCount", String.valueOf(clash.size()));
        a.put("homePreClashWinCount", String.valueOf(c[0]));
        a.put("homePreClashStandoffCount", String.valueOf(c[1]));
        a.put("homePreClashLoseCount", String.valueOf(c[2]));
        a.put("homePreWinCount", String.valueOf(h[0]));
        a.put("homePreStandoffCount", String.valueOf(h[1]));
        a.put("homePreLoseCount", String.valueOf(h[2]));
        a.put("guestPreWinCount", String.valueOf(g[0]));
        a.put("guestPreStandoffCount", String.valueOf(g[1]));
        a.put("guestPreLoseCount", String.valueOf(g[2]));
        a.put("homeRanking", rankOf(league, "1", home));
        a.put("homeRankingHome", rankOf(league, "2", home));
        a.put("guestRanking", rankOf(league, "1", guest));
        a.put("guestRankingGuest", rankOf(league, "3", guest));
        return a;
    }

    private static double num(JSONObject o, String key) {
        try {
            return o == null || o.getString(key) == null || o.getString(key).isEmpty() ? 0 : Double.parseDouble(o.getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String two(double v) {
        return String.format("%.2f", v);
    }

    /** The chances the odds stand for, their margin taken out (0 for a missing outcome). */
    private static double[] chances(double... odds) {
        double sum = 0;
        for (double o : odds) {
            sum += o > 0 ? 1 / o : 0;
        }
        double[] p = new double[odds.length];
        for (int i = 0; i < odds.length; i++) {
            p[i] = odds[i] > 0 && sum > 0 ? (1 / odds[i]) / sum : 0;
        }
        return p;
    }

    /** Movement from the opening to the current value: "2" up, "0" down, "1" none (OddsArrow). */
    private static String updown(double open, double now) {
        return Math.abs(now - open) < 0.005 ? "1" : now > open ? "2" : "0";
    }

    /** Average goals (points) a game of the team's recent games, or of the league when team is null. */
    private double goalsPerGame(String league, String team) {
        JSONArray games = team == null ? played(league) : gamesOf(team, null, 6);
        double total = 0;
        for (Object o : games) {
            JSONObject g = (JSONObject) o;
            total += num(g, "homeScore") + num(g, "guestScore");
        }
        return games.isEmpty() ? 2.5 : total / games.size();
    }

    /** The chance of more than line goals when goals come as a Poisson count of mean lambda. */
    private static double overChance(double lambda, double line) {
        double under = 0;
        double term = Math.exp(-lambda);
        for (int k = 0; k <= Math.floor(line); k++) {
            under += term;
            term = term * lambda / (k + 1);
        }
        return 1 - under;
    }

    /**
     * Each company's odds of a football match (OuYaDataBean): "standard" win/draw/lose from the
     * lottery's odds (opening: the analysis's chances), "letgoal" home and away water on the
     * lottery's handicap, "sxpan" over and under water on the goal line the two teams' recent
     * games give (opening: the league's); each company pays back its payout, and its Kelly
     * index is its odds times the companies' mean chance.
     */
    private JSONArray companyOdds(JSONObject m, String type) {
        JSONObject odds = m.getJSONObject("odds");
        JSONObject an = m.getJSONObject("analysis");
        double[] now;
        double[] open;
        String line = "";
        if ("letgoal".equals(type)) {
            now = chances(num(odds, "letVs_v3"), num(odds, "letVs_v0"));
            open = now;
            line = odds.getString("letPoint");
        } else if ("sxpan".equals(type)) {
            double lambda = (goalsPerGame(null, m.getString("homeTeam")) + goalsPerGame(null, m.getString("guestTeam"))) / 2;
            double goalLine = Math.floor(lambda) + 0.5;
            double over = overChance(lambda, goalLine);
            double openOver = overChance(goalsPerGame(m.getString("league"), null), goalLine);
            now = new double[]{over, 1 - over};
            open = new double[]{openOver, 1 - openOver};
            line = String.valueOf(goalLine);
        } else {
            now = chances(num(odds, "v3"), num(odds, "v1"), num(odds, "v0"));
            open = chances(num(an, "winPer") > 0 ? 100 / num(an, "winPer") : 0, num(an, "drawPer") > 0 ? 100 / num(an, "drawPer") : 0,
                    num(an, "losePer") > 0 ? 100 / num(an, "losePer") : 0);
        }
        JSONArray rows = new JSONArray();
        for (Object o : store.list("oddsCompanies")) {
            JSONObject company = (JSONObject) o;
            double payout = num(company, "payout");
            JSONObject row = obj("cid", company.getString("cid"), "type", type, "companyName", company.getString("companyName"),
                    "yield", two(payout * 100) + "%", "updateTime", Store.now());
            if ("standard".equals(type)) {
                String[] names = {"homeWin", "standoff", "guestWin"};
                String[] kelly = {"kelly_s", "kelly_p", "kelly_f"};
                String[] prob = {"prob_s", "prob_p", "prob_f"};
                for (int i = 0; i < 3; i++) {
                    double value = now[i] > 0 ? payout / now[i] : 0;
                    row.put(names[i], two(value));
                    row.put(names[i] + "Open", two(open[i] > 0 ? payout / open[i] : value));
                    row.put(names[i] + "Updown", updown(open[i] > 0 ? payout / open[i] : value, value));
                    row.put(prob[i], two(now[i] * 100));
                    row.put(kelly[i], two(value * now[i]));
                }
            } else {
                // water: the winnings of one staked, the stake not counted
                double sp = payout / now[0] - 1;
                double xp = payout / now[1] - 1;
                row.put("sp", two(sp));
                row.put("pk", line);
                row.put("xp", two(xp));
                row.put("spOpen", two(payout / open[0] - 1));
                row.put("xpOpen", two(payout / open[1] - 1));
                row.put("spUpdown", updown(payout / open[0] - 1, sp));
                row.put("xpUpdown", updown(payout / open[1] - 1, xp));
                row.put("prob_sp", two(now[0] * 100));
                row.put("prob_xp", two(now[1] * 100));
                row.put("kelly_sp", two((sp + 1) * now[0]));
                row.put("kelly_xp", two((xp + 1) * now[1]));
            }
            rows.add(row);
        }
        return rows;
    }

    /** A past basketball game as LqAnalysisBean. */
    private static JSONObject lqItemOf(JSONObject g) {
        return obj("matchDate", g.getString("matchTime"), "leagueName", g.getString("league"), "homeName", g.getString("homeTeam"),
                "awayName", g.getString("guestTeam"), "homeScore", g.getString("homeScore"), "awayScore", g.getString("guestScore"));
    }

    private static JSONArray lqItemsOf(JSONArray games) {
        JSONArray items = new JSONArray();
        for (Object o : games) {
            items.add(lqItemOf((JSONObject) o));
        }
        return items;
    }

    /** A team's place in its league (LqRankItemBean), or null. */
    private JSONObject lqRank(String league, String team) {
        JSONObject row = rankRow(league, "1", team);
        return row == null ? null : obj("ranking", row.getString("ranking"), "winCount", row.getString("winCount"),
                "loseCount", row.getString("loseCount"), "winRate", row.getString("winRate"));
    }

    /**
     * /data/lq/<page>?matchId=: the basketball analysis pages of a match: getAnalysis
     * (LqAnalysisBean), getStandings (head-to-head and recent games, LqZhanJiBean), getRankingList
     * (LqPaiMingBean), the companies' win, handicap and total-points odds (getOddsStartEnd,
     * getRfStartEnd, getdxStartEnd) and one company's (bid) opening and current odds (oddsDetails,
     * rfDetails, dxDetails).
     */
    private JSONObject basketball(LotteryServer.Req r) {
        String page = r.path.substring(r.path.lastIndexOf('/') + 1);
        JSONObject m = store.find("matches", r.s("matchId"));
        for (Object o : m == null ? store.list("matches") : new JSONArray()) {
            // the list's rows ask by their day and number, e.g. 2026-12-15周二005
            long start = System.currentTimeMillis() + ((JSONObject) o).getLongValue("startsInMinutes") * 60000L;
            if (r.s("matchId").equals(Store.fmt(start).substring(0, 10) + week(start) + ((JSONObject) o).getString("teamId").substring(2))) {
                m = (JSONObject) o;
            }
        }
        if (m == null) {
            return err("0001", "比赛不存在");
        }
        String home = m.getString("homeTeam");
        String guest = m.getString("guestTeam");
        String league = m.getString("league");
        JSONObject odds = m.getJSONObject("odds");
        switch (page) {
            case "getAnalysis": {
                JSONArray clash = gamesOf(home, guest, 10);
                int[] c = record(clash, home);
                JSONObject h = lqRank(league, home);
                JSONObject a = lqRank(league, guest);
                return ok(obj("id", m.getString("event"), "matchId", m.getString("event"), "homeName", home, "awayName", guest,
                        "homeLogo", "", "awayLogo", "", "matchDate", startOf(m), "leagueName", league,
                        "homeConference", h == null ? "" : league + "第" + h.getString("ranking"),
                        "awayConference", a == null ? "" : league + "第" + a.getString("ranking"),
                        "homeScore", m.getString("homeScore"), "awayScore", m.getString("guestScore"),
                        "focus", clash.isEmpty() ? "" : "近" + clash.size() + "次交锋，" + home + c[0] + "胜" + c[2] + "负",
                        "ideaRecommend", obj("battleHomewins", String.valueOf(c[0]), "battleAwaywins", String.valueOf(c[2]),
                                "standHomewins", h == null ? "0" : h.getString("winCount"), "standHomeLossess", h == null ? "0" : h.getString("loseCount"),
                                "standAwaywins", a == null ? "0" : a.getString("winCount"), "standAwayLossess", a == null ? "0" : a.getString("loseCount")),
                        "plAnalyse", obj("oddsNowHo", odds.getString("v3"), "oddsNowAo", odds.getString("v0"))));
            }
            case "getStandings":
                return ok(obj("clashList", lqItemsOf(gamesOf(home, guest, 10)), "homeList", lqItemsOf(gamesOf(home, null, 6)),
                        "awayList", lqItemsOf(gamesOf(guest, null, 6))));
            case "getRankingList":
                return ok(obj("homeRankingList", lqRank(league, home), "awayRankingList", lqRank(league, guest),
                        "rankingList", standings(league, "1").toJSONString()));
            case "getOddsStartEnd":
            case "getRfStartEnd":
            case "getdxStartEnd":
                return ok(obj("oddsSimple", lqOdds(m, page, null)));
            case "oddsDetails":
            case "rfDetails":
            case "dxDetails": {
                String kind = "oddsDetails".equals(page) ? "getOddsStartEnd" : "rfDetails".equals(page) ? "getRfStartEnd" : "getdxStartEnd";
                JSONArray rows = lqOdds(m, kind, r.s("bid"));
                if (rows.isEmpty()) {
                    return err("0001", "公司不存在");
                }
                JSONObject row = rows.getJSONObject(0);
                JSONArray history = new JSONArray();
                history.add(obj("homeWin", row.getString("homeWin"), "guestWin", row.getString("guestWin"), "sp", row.getString("sp"),
                        "pk", row.getString("pk"), "xp", row.getString("xp"), "updateTime", Store.now()));
                history.add(obj("homeWin", row.getString("openHomeWin"), "guestWin", row.getString("openGuestWin"),
                        "sp", row.getString("openSp"), "pk", row.getString("pk"), "xp", row.getString("openXp"), "updateTime", startOf(m).substring(0, 10) + " 09:00:00"));
                return ok(obj("oddsDetail", history));
            }
            default:
                return err("9998", "不支持的请求：" + page);
        }
    }

    /**
     * Each company's (or the one company bid's) odds of a basketball match (LqOuOddsDetailBean):
     * win odds from the lottery's (opening: the analysis's chances), handicap and total-points
     * waters from the lottery's handicap and total odds; each company pays back its payout.
     */
    private JSONArray lqOdds(JSONObject m, String kind, String bid) {
        JSONObject odds = m.getJSONObject("odds");
        JSONObject an = m.getJSONObject("analysis");
        double[] now;
        double[] open;
        String line = "";
        if ("getRfStartEnd".equals(kind)) {
            now = chances(num(odds, "letVs_v3"), num(odds, "letVs_v0"));
            open = now;
            line = odds.getString("letPoint");
        } else if ("getdxStartEnd".equals(kind)) {
            now = chances(num(odds, "g"), num(odds, "l"));
            open = now;
            line = odds.getString("basePoint");
        } else {
            now = chances(num(odds, "v3"), num(odds, "v0"));
            open = chances(num(an, "winPer") > 0 ? 100 / num(an, "winPer") : 0, num(an, "losePer") > 0 ? 100 / num(an, "losePer") : 0);
        }
        JSONArray rows = new JSONArray();
        for (Object o : store.list("oddsCompanies")) {
            JSONObject company = (JSONObject) o;
            if (bid != null && !bid.equals(company.getString("cid"))) {
                continue;
            }
            double payout = num(company, "payout");
            double first = payout / now[0];
            double second = payout / now[1];
            rows.add(obj("bid", company.getString("cid"), "companyName", company.getString("companyName"),
                    "homeWin", two(first), "guestWin", two(second), "sp", two(first), "pk", line, "xp", two(second),
                    "openHomeWin", two(payout / open[0]), "openGuestWin", two(payout / open[1]),
                    "openSp", two(payout / open[0]), "openXp", two(payout / open[1]),
                    "spUpdown", updown(payout / open[0], first), "xpUpdown", updown(payout / open[1], second),
                    "kelly_s", two(first * now[0]), "kelly_f", two(second * now[1]),
                    "kelly_sp", two(first * now[0]), "kelly_xp", two(second * now[1]), "yield", two(payout * 100) + "%",
                    "updateTime", Store.now()));
        }
        return rows;
    }

    /** A past game as MatchRecordBean, seen from team: its result ("胜", "平", "负") and whether it was at home. */
    private static JSONObject recordOf(JSONObject g, String team, String league) {
        int[] s = goals(g, team);
        return obj("homeName", g.getString("homeTeam"), "awayName", g.getString("guestTeam"), "matchTime", g.getString("matchTime"),
                "leagueName", g.getString("league"), "score", g.getString("homeScore") + ":" + g.getString("guestScore"),
                "result", s[0] > s[1] ? "胜" : s[0] == s[1] ? "平" : "负", "isHome", team.equals(g.getString("homeTeam")) ? "1" : "0",
                "isCurrLeague", league.equals(g.getString("league")) ? "1" : "0");
    }

    private static JSONArray recordsOf(JSONArray games, String team, String league) {
        JSONArray list = new JSONArray();
        for (Object o : games) {
            list.add(recordOf((JSONObject) o, team, league));
        }
        return list;
    }

    /**
     * A match as it stands (ZqLiveBean): state, score, minute, its goals ({time, isHome, name,
     * player}) and its counts ({name, home, away}).
     */
    private static JSONObject liveOf(JSONObject m) {
        JSONArray events = new JSONArray();
        for (Object o : m.getJSONArray("goalEvents") == null ? new JSONArray() : m.getJSONArray("goalEvents")) {
            JSONObject g = (JSONObject) o;
            events.add(obj("time", g.getString("time"), "isHome", "home".equals(g.getString("team")) ? "1" : "0",
                    "name", "进球", "player", g.getString("name")));
        }
        String[][] names = {{"trapTime", "控球率"}, {"shootCount", "射门"}, {"hitCount", "射正"}, {"cornerkickCount", "角球"},
                {"offsideCount", "越位"}, {"foulCount", "犯规"}, {"yellowcardCount", "黄牌"}, {"redcardCount", "红牌"}};
        JSONArray technic = new JSONArray();
        JSONObject counts = m.getJSONObject("technic") == null ? new JSONObject() : m.getJSONObject("technic");
        for (String[] name : names) {
            String[] pair = counts.getString(name[0]) == null ? null : counts.getString(name[0]).split(":");
            if (pair != null && pair.length == 2) {
                technic.add(obj("name", name[1], "home", pair[0], "away", pair[1]));
            }
        }
        return obj("state", m.getString("state"), "progressedTime", m.getString("progressedTime"),
                "score", m.getString("homeScore").isEmpty() ? "" : m.getString("homeScore") + ":" + m.getString("guestScore"),
                "events", events.toJSONString(), "technic", technic.toJSONString());
    }

    /**
     * The league's charts (MatchDataBean) from its finished games: home wins, draws and away
     * wins; goals a game of the home and away sides; the commonest scores.
     */
    private JSONObject leagueCharts(String league) {
        JSONArray games = played(league);
        int[] spf = new int[3];
        double home = 0;
        double guest = 0;
        java.util.Map<String, Integer> scores = new java.util.LinkedHashMap<>();
        for (Object o : games) {
            JSONObject g = (JSONObject) o;
            int[] s = goals(g, g.getString("homeTeam"));
            spf[s[0] > s[1] ? 0 : s[0] == s[1] ? 1 : 2]++;
            home += s[0];
            guest += s[1];
            scores.merge(s[0] + ":" + s[1], 1, Integer::sum);
        }
        int n = Math.max(1, games.size());
        JSONArray common = new JSONArray();
        scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(3)
                .forEach(e -> common.add(obj("name", e.getKey(), "value", String.valueOf(e.getValue()))));
        return obj("leagueName", league,
                "spf", obj("items", new JSONArray(java.util.Arrays.asList(obj("name", "主胜", "value", String.valueOf(spf[0])),
                        obj("name", "平局", "value", String.valueOf(spf[1])), obj("name", "客胜", "value", String.valueOf(spf[2]))))),
                "goal", obj("items", new JSONArray(java.util.Arrays.asList(obj("name", "主队", "value", two(home / n)),
                        obj("name", "客队", "value", two(guest / n)), obj("name", "全场", "value", two((home + guest) / n))))),
                "other", obj("items", common));
    }

    /**
     * /data/jc/<page>?lottid=&event=: the football analysis pages of a match: clasli (AgainstDataBean
     * with the head-to-head and recent games), scoreLive (ZqLiveBean), league (MatchDataBean),
     * odds (OuPeiData), handicap (YaPanData), and one company's (cid) opening and current odds
     * (oddsDetail, handicapDetail, sizeDetail: OuYaDetailBean).
     */
    private JSONObject footballPage(LotteryServer.Req r) {
        String page = r.path.substring(r.path.lastIndexOf('/') + 1);
        JSONObject m = store.find("matches", r.s("event"));
        if (m == null) {
            return err("0001", "比赛不存在");
        }
        String home = m.getString("homeTeam");
        String guest = m.getString("guestTeam");
        String league = m.getString("league");
        if ("clasli".equals(page)) {
            JSONObject a = analysisOf(m);
            a.put("hisClash", recordsOf(gamesOf(home, guest, 10), home, league));
            a.put("homeRecent", recordsOf(gamesOf(home, null, 6), home, league));
            a.put("awayRecent", recordsOf(gamesOf(guest, null, 6), guest, league));
            a.put("homeHomeRank", rankOf(league, "2", home));
            a.put("awayAwayRank", rankOf(league, "3", guest));
            a.put("season", m.getString("seasonId"));
            // the round the home team plays now: one after the games it has played
            a.put("round", "第" + (gamesOf(home, null, Integer.MAX_VALUE).size() + 1) + "轮");
            return ok(a);
        }
        if ("scoreLive".equals(page)) {
            return ok(liveOf(m));
        }
        if ("league".equals(page)) {
            return ok(leagueCharts(league));
        }
        if ("odds".equals(page)) {
            return ok(obj("oddsKellys", companyOdds(m, "standard")));
        }
        if ("handicap".equals(page)) {
            return ok(obj("handicapOdds", companyOdds(m, "letgoal"), "sizeHandicap", companyOdds(m, "sxpan")));
        }
        String type = "handicapDetail".equals(page) ? "letgoal" : "sizeDetail".equals(page) ? "sxpan" : "standard";
        JSONObject now = null;
        for (Object o : companyOdds(m, type)) {
            now = r.s("cid").equals(((JSONObject) o).getString("cid")) ? (JSONObject) o : now;
        }
        if (now == null) {
            return err("0001", "公司不存在");
        }
        // the current row, and the opening one the company's odds moved from
        JSONObject first = now.clone();
        first.put("updateTime", startOf(m).substring(0, 10) + " 09:00:00");
        if ("standard".equals(type)) {
            first.put("homeWin", now.getString("homeWinOpen"));
            first.put("standoff", now.getString("standoffOpen"));
            first.put("guestWin", now.getString("guestWinOpen"));
            now = now.clone();
            for (JSONObject d : new JSONObject[]{now, first}) {
                d.put("sp", d.getString("homeWin"));
                d.put("pk", d.getString("standoff"));
                d.put("xp", d.getString("guestWin"));
                d.put("spUpdown", now.getString("homeWinUpdown"));
                d.put("xpUpdown", now.getString("guestWinUpdown"));
            }
        } else {
            first.put("sp", now.getString("spOpen"));
            first.put("xp", now.getString("xpOpen"));
        }
        first.put("spUpdown", "1");
        first.put("xpUpdown", "1");
        JSONArray rows = new JSONArray();
        rows.add(now);
        rows.add(first);
        String key = "letgoal".equals(type) ? "handicapDetails" : "sxpan".equals(type) ? "sizeHandicapDetails" : "oddsDetails";
        JSONObject detail = obj(key, rows, "changes", rows);
        if (!"sxpan".equals(type)) {
            detail.put("firstSameOdds", sameOdds(m, type, r.s("cid"), true));
            detail.put("sameOdds", sameOdds(m, type, r.s("cid"), false));
        }
        return ok(detail);
    }

    /** A company's three figures of a match (win, draw, loss odds; or home water, handicap, away water), opening or now. */
    private static String[] figures(JSONObject row, String type, boolean opening) {
        return "standard".equals(type)
                ? new String[]{row.getString(opening ? "homeWinOpen" : "homeWin"), row.getString(opening ? "standoffOpen" : "standoff"),
                        row.getString(opening ? "guestWinOpen" : "guestWin")}
                : new String[]{row.getString(opening ? "spOpen" : "sp"), row.getString("pk"), row.getString(opening ? "xpOpen" : "xp")};
    }

    /**
     * 同赔 (SameOddsBean): the company cid's odds of the match (opening or now) with their chances,
     * and how the other finished football matches it gave the same odds ended, over all leagues and
     * in the match's league: home win, draw, away win; for the handicap, the home side's bet won,
     * pushed (走) or lost.
     */
    private JSONObject sameOdds(JSONObject m, String type, String cid, boolean opening) {
        String[] mine = null;
        for (Object o : companyOdds(m, type)) {
            mine = cid.equals(((JSONObject) o).getString("cid")) ? figures((JSONObject) o, type, opening) : mine;
        }
        int[][] ends = new int[2][3];
        for (Object o : store.list("matches")) {
            JSONObject g = (JSONObject) o;
            if (g == m || !"4".equals(g.getString("state")) || g.getString("kinds").contains("jclq")) {
                continue;
            }
            for (Object c : companyOdds(g, type)) {
                if (cid.equals(((JSONObject) c).getString("cid")) && java.util.Arrays.equals(mine, figures((JSONObject) c, type, opening))) {
                    double diff = num(g, "homeScore") - num(g, "guestScore") + ("letgoal".equals(type) ? num(g.getJSONObject("odds"), "letPoint") : 0);
                    int end = diff > 0 ? 0 : diff == 0 ? 1 : 2;
                    ends[0][end]++;
                    ends[1][end] += m.getString("league").equals(g.getString("league")) ? 1 : 0;
                }
            }
        }
        boolean hc = "letgoal".equals(type);
        // a water is the winnings of one staked: its odds are one more
        double[] chance = hc ? chances(Double.parseDouble(mine[0]) + 1, Double.parseDouble(mine[2]) + 1)
                : chances(Double.parseDouble(mine[0]), Double.parseDouble(mine[1]), Double.parseDouble(mine[2]));
        String[] names = {"win", hc ? "thronghput" : "draw", "loss"};
        String[] said = hc ? new String[]{"赢", "走", "输"} : new String[]{"主胜", "平", "客胜"};
        JSONObject same = obj("win", mine[0], "loss", mine[2], "winPer", two(chance[0] * 100) + "%",
                "lossPer", two(chance[hc ? 1 : 2] * 100) + "%", hc ? "hc" : "draw", mine[1]);
        if (!hc) {
            same.put("drawPer", two(chance[1] * 100) + "%");
        }
        String[] judgements = new String[2];
        for (int scope = 0; scope < 2; scope++) {
            int n = ends[scope][0] + ends[scope][1] + ends[scope][2];
            StringBuilder text = new StringBuilder((scope == 0 ? "同赔" : m.getString("league") + "同赔") + n + "场");
            for (int i = 0; i < 3; i++) {
                // thronghputAllCount / thronghputAllPer and thronghputCount / thronghputPer, winAllCountPer / winCountPer
                String count = names[i] + (scope == 0 ? "AllCount" : "Count");
                same.put(count, String.valueOf(ends[scope][i]));
                same.put(hc && i == 1 ? count.replace("Count", "Per") : count + "Per", n == 0 ? "0%" : Math.round(100.0 * ends[scope][i] / n) + "%");
                text.append(i == 0 ? "：" : "，").append(said[i]).append(ends[scope][i]).append("场");
            }
            judgements[scope] = n == 0 ? "" : text.toString();
        }
        same.put("allJudgement", judgements[0]);
        same.put("judgement", judgements[1]);
        return same;
    }
}
