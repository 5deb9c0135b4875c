package constants;

/**
 * 即时比分请求的赛事类别（lottid），与分析页的 lottId 同一套值。
 */
public class ScoreActions {

    /** 竞彩足球。 */
    public static final String analysisJzAlt = "6";
    /** 足彩。 */
    public static final String analysisZc = "1";
    /** 北京单场。 */
    public static final String analysisBd = "5";
    /** 足彩联赛。 */
    public static final String analysisCsl = "8";
}
