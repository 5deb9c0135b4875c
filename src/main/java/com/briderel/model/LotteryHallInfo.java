/*
 * Holds the state of one lottery in the hall: several status strings, a supported play type, a
 * description and an add-award flag with its link. A series entry also carries a map with the hall
 * info of each lottery in it. getSeriesMap reorders that map to match a caller's ordered lotno
 * map. Only getSeriesMap has logic; the rest stores values.
 */
package com.briderel.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class LotteryHallInfo extends BaseBean {
    /**
     * betAddAwardState is a primitive int, unlike the other state fields, which are strings, so it
     * reads 0 when it was never set.
     */
    private int betAddAwardState;
    private String betAddAwardUrl;
    private String supportPlaytype;
    private String addAwardState;
    private String newState;
    private String hotState;
    private String nightState;
    private String todayOpenPrize;
    private String saleState;
    private String description;

    public int getBetAddAwardState() {
        return betAddAwardState;
    }

    public void setBetAddAwardState(int betAddAwardState) {
        this.betAddAwardState = betAddAwardState;
    }

    public String getBetAddAwardUrl() {
        return betAddAwardUrl;
    }

    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    public String getSupportPlaytype() {
        return supportPlaytype;
    }

    public void setSupportPlaytype(String supportPlaytype) {
        this.supportPlaytype = supportPlaytype;
    }

    public String getAddAwardState() {
        return addAwardState;
    }

    public void setAddAwardState(String addAwardState) {
        this.addAwardState = addAwardState;
    }

    public String getNewState() {
        return newState;
    }

    public void setNewState(String newState) {
        this.newState = newState;
    }

    public String getHotState() {
        return hotState;
    }

    public void setHotState(String hotState) {
        this.hotState = hotState;
    }

    public String getNightState() {
        return nightState;
    }

    public void setNightState(String nightState) {
        this.nightState = nightState;
    }

    public String getTodayOpenPrize() {
        return todayOpenPrize;
    }

    public void setTodayOpenPrize(String todayOpenPrize) {
        this.todayOpenPrize = todayOpenPrize;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** For a series entry (one hall row for several lotteries): the hall info of each, by lotno. */
    private Map<String, LotteryHallInfo> series;

    public Map<String, LotteryHallInfo> getSeries() {
        return series;
    }

    public void setSeries(Map<String, LotteryHallInfo> series) {
        this.series = series;
    }

    /**
     * The hall info of the series' lotteries in the order of seriesMap (lotno to name). Lotteries
     * the reply does not hold are left out; null when this entry is no series.
     */
    public Map<String, LotteryHallInfo> getSeriesMap(LinkedHashMap<String, String> seriesMap) {
        if (series == null || seriesMap == null) {
            return null;
        }
        // A LinkedHashMap keeps insertion order, which here is the order of seriesMap's keys.
        Map<String, LotteryHallInfo> ordered = new LinkedHashMap<String, LotteryHallInfo>();
        // Walks the keys in the caller's order. For example, with seriesMap holding A, B and C and
        // series holding only C and A, the result is A then C, and B is skipped.
        for (String lotno : seriesMap.keySet()) {
            LotteryHallInfo info = series.get(lotno);
            // Only non-null entries are put, so a key mapped to null inside series is skipped as
            // well. An empty seriesMap gives an empty map, not null.
            if (info != null) {
                ordered.put(lotno, info);
            }
        }
        // A new map is built on each call, so changes to it do not touch series, but its values
        // are the same LotteryHallInfo objects.
        return ordered;
    }
}
