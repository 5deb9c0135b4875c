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
        server.on("*", "immediateScore", r -> scoreReply(scores(r.s("lotNo"))));
        server.on("*", "immediateScoreDetail", this::scoreDetail);
        server.on("*", "technicCount", this::scoreDetail);
        server.on("*", "expectLineup", this::scoreDetail);
        server.on("issueScore", "issueList", r -> ok(issueList()));
        server.on("*", "clasliByEvents", r -> ok(byEvents(r.s("event"))));
        server.on("*", "orderClasliByEvents", r -> ok(byEvents(r.s("event"))));
        server.onPath("/data/jc/scoreList", r -> scoreReply(scores(r.s("lottid"))));
        server.onPath("/data/jc/scoreListByEvents", r -> "gq".equals(r.s("lottid")) ? inPlayReply(inPlay(r.s("events")), r.s("events"))
                : scoreReply(byEvents(r.s("events"))));
        server.onPath("/data/jc/*", this::matchPart);
        server.onPath("/data/lq/*", this::matchPart);
        server.onPath("/data/race/against", r -> ok(against(r.s("type"))));
        server.onPath("/data/race/*", this::race);
        server.onPath("/data/odds", r -> ok(odds(r.s("lotType"))));
        server.onPath("/data/matchOdds", r -> {
            JSONObject m = store.find("matches", r.s("matchNum"));
            return m == null ? err("0001", "比赛不存在") : ok(inPlayBean(m));
        });
        server.onPath("/data/liveText/*", r -> {
            JSONObject m = store.find("matches", r.s("xid"));
            return ok(m == null || m.getJSONArray("liveText") == null ? new JSONArray() : m.getJSONArray("liveText"));
        });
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

    /** In-play guessing: the football matches (InstantQuessBean) grouped by day; events "" for all. */
    private JSONArray inPlay(String events) {
        JSONObject days = new JSONObject(true);
        for (Object o : matches("jczq")) {
            JSONObject m = (JSONObject) o;
            if (events.isEmpty() || ("," + events + ",").contains("," + m.getString("event") + ",")) {
                JSONObject b = inPlayBean(m);
                JSONObject flat = new JSONObject(true);
                for (Object play : b.getJSONObject("odds").values()) {
                    flat.putAll(((JSONArray) play).getJSONObject(0));
                }
                b.put("odds", flat);
                days.computeIfAbsent(b.getString("day"), k -> new JSONArray());
                days.getJSONArray(b.getString("day")).add(b);
            }
        }
        return new JSONArray(new java.util.ArrayList<>(days.values()));
    }

    /**
     * One match for in-play guessing (InstantQuessPlayBean), with the odds of each play ("3020"
     * win/draw/lose, "3021" handicap); the list flattens them into one OddsBean.
     */
    private JSONObject inPlayBean(JSONObject m) {
        JSONObject odds = m.getJSONObject("odds");
        long start = System.currentTimeMillis() + m.getLongValue("startsInMinutes") * 60000L;
        JSONArray spf = new JSONArray();
        spf.add(obj("s", odds.getString("v3"), "p", odds.getString("v1"), "f", odds.getString("v0"), "sQuota", "1", "pQuota", "1", "fQuota", "1"));
        JSONArray rq = new JSONArray();
        rq.add(obj("handicap", odds.getString("letPoint"), "rs", odds.getString("letVs_v3"), "rp", odds.getString("letVs_v1"),
                "rf", odds.getString("letVs_v0"), "rsQuota", "1", "rpQuota", "1", "rfQuota", "1"));
        String state = m.getString("state");
        return obj("matchId", m.getString("event"), "teamId", week(start) + m.getString("teamId").substring(2), "week", week(start),
                "day", Store.fmt(start).substring(0, 10), "matchDate", Store.fmt(start), "league", m.getString("league"),
                "homeTeam", m.getString("homeTeam"), "guestTeam", m.getString("guestTeam"),
                "score", m.getString("homeScore").isEmpty() ? "" : m.getString("homeScore") + ":" + m.getString("guestScore"),
                "duration", m.getString("progressedTime"), "state", "17".equals(state) ? 0 : "4".equals(state) ? 2 : 1,
                "liveLink", "", "support", "3020,3021", "odds", obj("3020", spf, "3021", rq));
    }

    /**
     * A live score list with where to scroll (current: the first match playing; delay: the first
     * not started), the dates to choose (yesterday, today, tomorrow; today by default) and the
     * leagues in it.
     */
    private static JSONObject scoreReply(JSONArray list) {
        JSONObject reply = ok(list);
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
        reply.put("date", Store.fmt(now - 86400000L).substring(0, 10) + ";" + Store.fmt(now).substring(0, 10) + ";"
                + Store.fmt(now + 86400000L).substring(0, 10));
        reply.put("defaultIndex", "1");
        reply.put("leagues", String.join(",", leagues));
        return reply;
    }

    /** The in-play list with its play (the asked one; all matches show win-draw-lose, 3022) and leagues. */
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
        }
        return list;
    }

    private JSONArray byEvents(String events) {
        JSONArray list = new JSONArray();
        for (Object o : scores("")) {
            if (events.isEmpty() || ("," + events + ",").contains("," + ((JSONObject) o).getString("event") + ",")) {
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
        v.putAll(m.getJSONObject("technic") == null ? new JSONObject() : m.getJSONObject("technic"));
        v.put("homeLineup", m.getJSONArray("homeLineup") == null ? "[]" : m.getJSONArray("homeLineup").toJSONString());
        v.put("guestLineup", m.getJSONArray("guestLineup") == null ? "[]" : m.getJSONArray("guestLineup").toJSONString());
        return ok(v);
    }

    /** Analysis of one match (AgainstDataBean, JCAnalysisBaseDataBean fields), or of all when no event. */
    private JSONObject analysis(LotteryServer.Req r) {
        String id = r.s("event").isEmpty() ? (r.s("id").isEmpty() ? r.s("matchId") : r.s("id")) : r.s("event");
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
     * /data/race/<type>/<what>: "against" gives the matches open for betting; "resultNew" with a bet
     * type ("01", "02") gives them grouped by day with their leagues; the other results (by
     * lottery, date or phase) give the finished matches (JCNoticeBean) with the dates to choose.
     */
    private JSONObject race(LotteryServer.Req r) {
        String[] parts = r.path.split("/");
        String type = parts.length > 3 ? parts[3] : "";
        String what = parts.length > 4 ? parts[4] : "";
        String kind = r.s("lotNo").matches("\\d*") ? type : r.s("lotNo");
        if (what.startsWith("against")) {
            if ("bjdc".equals(type)) {
                // 北京单场 lists its issue's matches by day, as resultNew does, its 胜平负 SP
                // values under its own names
                JSONArray rows = against(type);
                for (Object o : rows) {
                    JSONObject row = (JSONObject) o;
                    row.put("spf_v3", row.getString("v3"));
                    row.put("spf_v1", row.getString("v1"));
                    row.put("spf_v0", row.getString("v0"));
                }
                return byDay(rows);
            }
            return ok(against(type));
        }
        if ("resultNew".equals(what) && type.matches("\\d+")) {
            return byDay(against(kind));
        }
        JSONArray list = new JSONArray();
        for (Object o : matches(kind)) {
            JSONObject m = (JSONObject) o;
            if ("4".equals(m.getString("state")) && (r.s("matchNum").isEmpty() || r.s("matchNum").contains(m.getString("teamId")))) {
                JSONObject row = obj("teamId", m.getString("teamId").substring(2), "week", m.getString("week"), "league", m.getString("league"),
                        "homeTeam", m.getString("homeTeam"), "guestTeam", m.getString("guestTeam"),
                        "homeScore", m.getString("homeScore"), "guestScore", m.getString("guestScore"),
                        "letPoint", m.getJSONObject("odds").getString("letPoint"), "basePoint", m.getJSONObject("odds").getString("basePoint"));
                row.put("matchResult", resultText(m.getJSONObject("result")));
                list.add(row);
            }
        }
        JSONObject reply = ok(list);
        StringBuilder dates = new StringBuilder();
        for (int i = 2; i >= 0; i--) {
            dates.append(dates.length() == 0 ? "" : ";").append(Store.fmt(System.currentTimeMillis() - i * 86400000L).substring(0, 10));
        }
        reply.put("dateSelect", dates.toString());
        reply.put("defaultIndex", "3");
        reply.put("date", Store.now().substring(0, 10));
        return reply;
    }
}
