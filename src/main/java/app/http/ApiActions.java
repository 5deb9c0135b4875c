/*
 * Holds action identifier strings as public static fields, one string per field, with most values
 * repeating the field name. None of the fields is final, so an assignment anywhere changes the
 * value for every later reader of that field.
 */
package app.http;

public class ApiActions {

    public static String startUp = "startUp";

    public static String login = "login";

    public static String logout = "logout";

    public static String register = "register";

    public static String userInfo = "userInfo";

    public static String info = "info";

    public static String user = "user";

    public static String password = "password";

    /**
     * Field name and value differ: reading mobileBind yields "bindPhone".
     */
    public static String mobileBind = "bindPhone";

    public static String caseLot = "caseLot";

    public static String bet = "bet";

    public static String batchCode = "batchCode";


    public static String queryLot = "queryLot";

    public static String queryTrack = "queryTrack";

    /**
     * Protected rather than public, so only code in the app.http package or a subclass can read
     * it.
     */
    protected static String softwareUpdate = "softwareupdate";

    public static String winInfo = "winInfo";

    public static String config = "config";

    /**
     * recharge and dynamicRecharge hold different values, "charge" and "dynamicCharge", so they
     * name separate actions.
     */
    public static String recharge = "charge";
    public static String dynamicRecharge = "dynamicCharge";

    public static String cash = "cash";

    public static String ucfQuickPay = "ucfQuickPayCharge";

    /**
     * 图片上传的action
     */
    public static String image = "image";

    public static String gold = "gold";

    public static String jingCai = "jingCai";

    public static String marketing = "marketing";

    public static String missValue = "missValue";

    /**
     * Separate from register, which holds "register"; the two fields carry different values.
     */
    public static String reg = "reg";

    public static String zuCai = "zuCai";

    public static String coupons = "coupons";

    public static String feats = "feats";

    public static String freePresent = "freePresent";

    public static String analysis = "analysis";

    public static String scoreboard = "scoreboard";

    public static String standard = "standard";

    public static String analysisJz = "analysisJz";

    public static String analysisZq = "analysisZq";

    public static String analysisBd = "analysisBd";

    /**
     * Holds the same value as analysisJz, so either field yields the identical string.
     */
    public static String analysisJzAlt = "analysisJz";

    public static String analysisZc = "analysisZc";

    public static String analysisJl = "analysisJl";

    public static String analysisOuOdds = "analysisOuOdds";

    public static String analysisPm = "analysisPm";

    public static String upmpCharge = "upmpCharge";

    public static String bankCard = "bankCard";

    public static String beiDan = "beiDan";

    public static String analysisCsl = "analysisCsl";

    /*
     * 快3奖期获取
     */
    public static String k3CurrentNo = "k3_current_no";

    /*
     * 取票请求
     */
    public static String ticketList = "ticketList";
    
    /**
     * prizeOptimizeDetail and goldPrizeOptimizeDetail, like ticketList and goldTicketList, are
     * distinct values that differ only by the gold prefix.
     */
    public static String prizeOptimizeDetail = "prizeOptimizeDetail";
    public static String o2o = "o2o";
    
    public static String goldPrizeOptimizeDetail = "goldPrizeOptimizeDetail";
    
    public static String goldTicketList = "goldTicketList";
    
    public static String transactionDetail = "transactionDetail";
    
	/**
	 * Unlike the other values this one contains a dot.
	 */
	public static String failoverIp = "failover.ip";

    public static String userProfile = "userProfile";
    public static String order = "order";
    public static String activity = "activity";
    public static String platformConfig = "platformConfig";
    public static String notice = "notice";
    public static String lotteryIssue = "lotteryIssue";
    public static String quickPay = "quickPay";
    public static String hall = "hall";
    public static String wealth = "wealth";
    public static String userRecord = "userRecord";
    public static String userCenter = "userCenter";
    public static String prize = "prize";
    public static String issueScore = "issueScore";
    public static String clasli = "clasli";
    public static String merge = "merge";
    public static String matchScore = "matchScore";
    public static String layout = "layout";
    public static String betShop = "betShop";
    public static String account = "account";
}
