/*
 * Groups a few server requests in one Guice singleton. Every method except uploadHeadPic goes
 * through post. post takes the public parameters from ProtocolManager, adds the command, the
 * request type and, when given, the user number and one extra field, then posts the JSON to the
 * lottery server URL.
 */
package http;

import com.briderel.contansts.AppConstants;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.json.JSONObject;

import app.http.LotteryApi;
import app.http.ProtocolManager;
import network.HttpClient;

/**
 * 个人中心、推送设置和专家投注记录用的几个接口。
 * 每个方法把公共参数加上业务字段发给服务器，返回回复正文；出错时返回 ""。
 */
@Singleton
public class HttpCommonInterface {

    /**
     * Field-injected, so an instance must come from the injector for these fields to be set.
     */
    @Inject
    private LotteryApi lotteryApi;
    @Inject
    private ProtocolManager protocolManager;

    /** 上传头像，与 LotteryApi.uploadHeadPic 相同。 */
    public String uploadHeadPic(String userNo, String suffix, String width, String height, String filePath) {
        return lotteryApi.uploadHeadPic(userNo, suffix, width, height, filePath);
    }

    /** 取用户的推送设置。 */
    public String getPushSetting(String userNo) {
        return post("push", "getSetting", userNo, null, null);
    }

    /** 保存推送设置，pushParams 是各彩种开关拼成的设置串。 */
    public String savePushSetting(String userNo, String pushParams) {
        return post("push", "saveSetting", userNo, "info", pushParams);
    }

    /** 取用户的专家经验值。 */
    public String getPersonExpertValue(String userNo) {
        return post("userCenter", "expertValue", userNo, null, null);
    }

    /** 取某彩种的专家投注记录。 */
    public String getSpecialistBetRecord(String lotNo) {
        return post("select", "specialistBetRecord", null, "lotno", lotNo);
    }

    private String post(String command, String requestType, String userNo, String key, String value) {
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            // Keys put here and below replace any public parameter of the same name.
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, requestType);
            // A null userNo or key leaves that field out, as getSpecialistBetRecord and
            // getPushSetting rely on.
            if (userNo != null) {
                jsonObject.put(ProtocolManager.userNo, userNo);
            }
            if (key != null) {
                jsonObject.put(key, value);
            }
            return HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
