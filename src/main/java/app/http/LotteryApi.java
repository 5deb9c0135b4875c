/*
 * Turns each client operation of the lottery app into one HTTP call and returns the raw response
 * text, leaving all parsing to the caller. Most methods take the shared public parameters from
 * ProtocolManager, add a command and a requestType that together pick the server action, add their
 * own fields, and post the JSON to one of several base URLs held in AppConstants. The others build
 * a GET query string that ends in ProtocolManager's URL parameters, embed a JSON object as a
 * parameter= value, or send a form body through SecureHttpClient. User identity comes either from
 * arguments or from the addInfo preference group, and many GET helpers first copy the stored user
 * number into the static AppConstants.cachedCity through cacheUserNo. Nearly every method catches
 * failures, prints the stack trace and returns an empty string, so callers must treat "" as "no
 * result" rather than expect an exception.
 */
package app.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ErrorInfoCollectBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.NetworkUtils;
import com.briderel.util.PublicMethod;

import network.HttpClient;
import prefs.ShellRW;
import request.SecureHttpClient;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LotteryApi {
    /**
     * Source of all shared request parameters: getInstance().getPublicParams() seeds the JSON
     * bodies, getBaseParams() seeds the JSON embedded after parameter= in some GET URLs, and
     * getUrlParams() supplies the query-string tail appended after "&" or "?" on GET requests.
     */
    @Inject
    ProtocolManager protocolManager;
    @Inject
    LotteryRegistry lotteryManager;
    @Inject
    PublicMethod publicMethod;
    /**
     * Preference store read and written under the addInfo group. Keys used in this class are
     * userno, lastuserNo, accessToken, autologintoken, ssqPush and lottoPush, and each read passes
     * "" or false as its fallback argument, so a missing user number is sent as an empty string
     * rather than null.
     */
    @Inject
    ShellRW rwSharedPreferences;
    @Inject
    RechargeTypeConfig rechargeTypeConfig;

    /**
     * Posts the startup action with requestType networking and the given auto-login token to the
     * main server. result starts as "" and the catch leaves it untouched, so a failure in building
     * the JSON or in the post returns an empty string; the same pattern holds in nearly every
     * method below.
     */
    public String sendNetworkRequest(String autoLoginToken) {
        String result = "";

        try {
            // The public parameter object is filled in place with put calls; any key it already
            // holds is replaced by a later put with the same name.
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.startUp);
            jsonObject.put(ProtocolManager.requestType, "networking");
            jsonObject.put(ProtocolManager.autoLoginToken, autoLoginToken);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Asks the platform server for the available recharge modes. The user number comes from the
     * stored userno preference, so with no saved user an empty string is sent rather than leaving
     * the field out.
     */
    public String getChargeModes() {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.platformConfig);
            String userNo = rwSharedPreferences.readString("addInfo","userno",  "");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.requestType, "chargeMode");
            // The support value is a fixed comma-separated list of mode keys sent exactly as
            // written; changing which modes the client declares means editing this literal, and
            // getLotTypeSort uses the same key name for a different list.
            jsonObject.put("support",
                    "alipaySecurity,upmp,spay,nowPay,wechatPayPlus,ucfPay,alipayTransfer,bankcardTransfer,payeco,llPay,jdSdkPay,alipayPlus,ecoQuickPay,qqPayPlus");
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Logs in with a user name, a password and a key/code pair for the verification image. The
     * stored accessToken and AppConstants.loginUserId are cleared before the request is built, and
     * they stay cleared even when the request fails, so a failed attempt leaves no earlier token
     * behind.
     */
    public String loginByCode(String userName, String password, String isAutoLogin, String key, String code) {
        String result = "";
        try {
            rwSharedPreferences.writeString("addInfo","accessToken", "");
            AppConstants.loginUserId = null;
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.login);
            jsonObject.put(ProtocolManager.requestType, "byCode");
            jsonObject.put(ProtocolManager.userName, userName);
            // The plaintext password is never sent: PublicMethod.encryptPassword transforms it
            // first, and the result goes into encPassword.
            jsonObject.put(ProtocolManager.encPassword, PublicMethod.encryptPassword(password));
            jsonObject.put(ProtocolManager.isAutoLogin, isAutoLogin);
            jsonObject.put(ProtocolManager.key, key);
            jsonObject.put(ProtocolManager.code, code);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Registers an account under the register command with requestType byCode, carrying user name,
     * encrypted password and the key/code pair. Unlike loginByCode it does not clear the stored
     * accessToken or loginUserId first.
     */
    public String verifyByCode(String userName, String password, String key, String code) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.register);
            jsonObject.put(ProtocolManager.requestType, "byCode");
            jsonObject.put(ProtocolManager.userName, userName);
            jsonObject.put(ProtocolManager.encPassword, PublicMethod.encryptPassword(password));
            jsonObject.put(ProtocolManager.key, key);
            jsonObject.put(ProtocolManager.code, code);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Sends the findPwd request: the phone number goes into mobileId and the new password, after
     * encryptPassword, into encPassword. No security code is attached, which is the difference
     * from resetFoundPassword and its findPwdNew request.
     */
    public String findPassword(String phoneNumber, String password) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "findPwd");
            jsonObject.put(ProtocolManager.mobileId, phoneNumber);
            jsonObject.put(ProtocolManager.encPassword,  PublicMethod.encryptPassword(password));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * findPwdNew variant of findPassword that also carries the security code in the code field;
     * the style argument is the value passed through encryptPassword into encPassword.
     */
    public String resetFoundPassword(String mobileId, String securityCode, String style) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "findPwdNew");
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            jsonObject.put(ProtocolManager.code, securityCode);
            jsonObject.put(ProtocolManager.encPassword,  PublicMethod.encryptPassword(style));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads user-center data under the userCenter command from the main server. getUserCenterV2
     * sends the same requestType but under platformConfig to lotServerPlatformUrl, so the two hit
     * different servers and must not be swapped without checking the response shape.
     */
    public String getUserCenter(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userCenter);
            jsonObject.put(ProtocolManager.requestType, "userCenter");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
                e.printStackTrace();
        }

        return result;
    }

    /**
     * Same body as getUserCenter except for the command, which is platformConfig, and the target,
     * which is the platform server URL.
     */
    public String getUserCenterV2(String userNo) {
        String result = "";

        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.platformConfig);
            jsonObject.put(ProtocolManager.requestType, "userCenter");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Uploads a head picture as a file part next to the JSON parameters, through postWithFile to
     * headPicUploadUrl rather than the main server. suffix, width and height are passed on as
     * strings, and the command literal userInfo is written inline instead of coming from
     * ApiActions.
     */
    public String uploadHeadPic(String userNo, String suffix, String width, String height, String filePath) {
        String result = "";

        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "userInfo");
            jsonObject.put(ProtocolManager.requestType, "uploadHeadpic");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put("suffix", suffix);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            File file = new File(filePath);
            result = HttpClient.postWithFile(AppConstants.headPicUploadUrl, jsonObject.toString(), file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The balance query is sent under the freePresent command with requestType balance, not under
     * userCenter or account.
     */
    public String getBalance(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.freePresent);
            jsonObject.put(ProtocolManager.requestType, "balance");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Requests a security code for registration by phone number. verifySecurityCode and
     * registerByPhone send the same mobileId together with a code field under the same register
     * command.
     */
    public String sendSecurityCode(String mobileId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.register);
            jsonObject.put(ProtocolManager.requestType, "securityCode");
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Checks a security code under the register command; sendSecurityCode and registerByPhone
     * share this command and the mobileId key.
     */
    public String verifySecurityCode(String mobileId, String securityCode) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.register);
            jsonObject.put(ProtocolManager.requestType, "verifySecurityCode");
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            jsonObject.put(ProtocolManager.code, securityCode);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Registers by phone with requestType byPhoneNew. Like loginByCode it clears accessToken and
     * loginUserId before sending, whether or not the request later succeeds, and style is
     * encrypted into encPassword.
     */
    public String registerByPhone(String mobileId, String securityCode,String style) {
        String result = "";
        try {
            rwSharedPreferences.writeString("addInfo","accessToken", "");
            AppConstants.loginUserId = null;
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.register);
            jsonObject.put(ProtocolManager.requestType, "byPhoneNew");
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            jsonObject.put(ProtocolManager.code, securityCode);
            jsonObject.put(ProtocolManager.encPassword,  PublicMethod.encryptPassword(style));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Same request shape as sendSecurityCode but under the password command instead of register;
     * verifySecurityCodeForReset checks a code under that same command.
     */
    public String sendFindPasswordCode(String mobileId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "securityCode");
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Checks a security code under the password command, pairing with sendFindPasswordCode the way
     * verifySecurityCode pairs with sendSecurityCode.
     */
    public String verifySecurityCodeForReset(String mobileId, String securityCode) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "verifySecurityCode");
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            jsonObject.put(ProtocolManager.code, securityCode);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * The requestType comes from the caller, so one method covers several steps of the mobileBind
     * command; bindMobile uses the same command and adds the code field.
     */
    public String sendVerifyCode(String mobileId, String userNo, String requestType) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.mobileBind);
            jsonObject.put(ProtocolManager.requestType, requestType);
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * Sends userRecord with an empty type and the given user number; getUserSummary builds an
     * identical request.
     */
    public String getUserRecord(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userRecord);
            jsonObject.put(ProtocolManager.type, "");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Builds the same userRecord request as getUserRecord, with type set to an empty string.
     */
    public String getUserSummary(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userRecord);
            jsonObject.put(ProtocolManager.type, "");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Account query sent with only the account command and userNo; no requestType is set, so only
     * whatever the public parameters carry goes with it.
     */
    public String getUserAccount(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.account);
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Builds and posts a bet order from a BetAndGiftPojo. Shared fields (user, lottery number,
     * issue, bet code, odds, multiple, totals and the pojo's already encrypted password) go in
     * first; then isGoldLottery, the lottery number and the pojo's flags choose command and
     * requestType, and lottery-specific extras are added last. The request goes through
     * postJsonWithOptions with "" and 1, like exchangeGold, while other bet calls use postJson.
     */
    public String submitBet(BetAndGiftPojo submitBet, boolean isGoldLottery) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();

            jsonObject.put(ProtocolManager.userNo, submitBet.getUserno());
            jsonObject.put(ProtocolManager.lotNo, submitBet.getLotno());
            jsonObject.put(ProtocolManager.batchCode, submitBet.getBatchcode());
            jsonObject.put(ProtocolManager.betCode, submitBet.getBet_code());
            jsonObject.put(ProtocolManager.odds, submitBet.getBetOdds());
            jsonObject.put(ProtocolManager.multiple, submitBet.getLotmulti());
            jsonObject.put(ProtocolManager.amount, submitBet.getAmount());
            jsonObject.put(ProtocolManager.amt, submitBet.getOneBeiMoney());
            jsonObject.put(ProtocolManager.encPassword, submitBet.getEncPassword());

            // Coupon and info are sent only when non-empty; TextUtils.isEmpty treats null and ""
            // alike, so either one leaves the key out of the body.
            if(!TextUtils.isEmpty(submitBet.getCouponId())) {
                jsonObject.put(ProtocolManager.couponsId, submitBet.getCouponId());
            }
            if(!TextUtils.isEmpty(submitBet.getInfo())) {
                jsonObject.put(ProtocolManager.info, submitBet.getInfo());
            }

            // Gold branch. Lottery number 1001 not bought with gold goes through the gold command
            // as mySsqToBet and sends amt unscaled; every other gold case uses bet/toGoldBet3 with
            // amt times 100 plus tracking and exchange fields. With an amt of 2, mySsqToBet sends
            // oneAmount 2 while toGoldBet3 sends 200.
            if (isGoldLottery) {
                if ("1001".equals(submitBet.getLotno()) && !submitBet.isGoldBuy()) {
                    jsonObject.put(ProtocolManager.command, ApiActions.gold);
                    jsonObject.put(ProtocolManager.requestType, "mySsqToBet");
                    // dateType here comes from the pojo's current date value and is sent only on
                    // this mySsqToBet path.
                    jsonObject.put(ProtocolManager.dateType, submitBet.getCurrenDate());
                    jsonObject.put(ProtocolManager.oneAmount, submitBet.getAmt());
                } else {
                    jsonObject.put(ProtocolManager.command, ApiActions.bet);
                    jsonObject.put(ProtocolManager.requestType, "toGoldBet3");
                    jsonObject.put(ProtocolManager.oneAmount, submitBet.getAmt() * 100); // 转成分
                    jsonObject.put(ProtocolManager.num, submitBet.getBatchnum());
                    jsonObject.put(ProtocolManager.trackType, submitBet.getTrackType());
                    jsonObject.put(ProtocolManager.exchangeAmt, submitBet.getGolgChargeAmt());
                }
            } else {
                // Non-gold branch. Lottery-money purchases switch only the command to freePresent;
                // both paths then share requestType toBet2 and oneAmount scaled by 100, but only
                // the plain bet path sends num, trackType and level.
                if (submitBet.isLotteryMoneyBuy()){
                    jsonObject.put(ProtocolManager.command, ApiActions.freePresent);
                }else{
                    jsonObject.put(ProtocolManager.command, ApiActions.bet);
                    jsonObject.put(ProtocolManager.num, submitBet.getBatchnum());
                    jsonObject.put(ProtocolManager.trackType, submitBet.getTrackType());
                    jsonObject.put(ProtocolManager.level, submitBet.getLexuanTrackLevel());
                }
                jsonObject.put(ProtocolManager.requestType, "toBet2");

                jsonObject.put(ProtocolManager.oneAmount, submitBet.getAmt() * 100); // 转成分
            }

            // 追加expectPrizeAmt字段：预计奖金
            if (PublicMethod.isJczq(submitBet.getLotno()) ||
                    PublicMethod.isJclq(submitBet.getLotno()) ||
                    PublicMethod.isBjdcLotno(submitBet.getLotno()) ||
                    PublicMethod.isInstantGuess(submitBet.getLotno()) ||
                    submitBet.getLotno().equals("3012") || submitBet.getLotno().equals("3013")) {
                // The predicted prize and the prize optimization type are attached only when the
                // lottery number passes one of the four PublicMethod checks or equals 3012 or
                // 3013; for any other lottery neither key is present in the body.
                jsonObject.put(ProtocolManager.expectPrizeAmt, submitBet.getPredictMoney());
                jsonObject.put(ProtocolManager.prizeOptimizeType, submitBet.getPrizeOptimizeType());
            }
            // The channel string is optional and sent only when non-empty.
            if(!TextUtils.isEmpty(submitBet.getChannelStr())) {
                jsonObject.put(ProtocolManager.channel, submitBet.getChannelStr());
            }

            result = HttpClient.postJsonWithOptions(AppConstants.lotServerUrl, jsonObject.toString(), "", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Shop variant of submitBet: always bet/toBet, adds betShopId, sends neither odds nor
     * encPassword, and limits the prize fields to the three PublicMethod checks shown below,
     * without the instant-guess and 3012/3013 cases. oneAmount is the pojo's amt times 100, so 2
     * becomes 200.
     */
    public String submitBetToShop(BetAndGiftPojo submitBet, String shopId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.userNo, submitBet.getUserno());
            jsonObject.put(ProtocolManager.lotNo, submitBet.getLotno());
            jsonObject.put(ProtocolManager.batchCode, submitBet.getBatchcode());
            jsonObject.put(ProtocolManager.betCode, submitBet.getBet_code());
            jsonObject.put(ProtocolManager.multiple, submitBet.getLotmulti());
            jsonObject.put(ProtocolManager.amount, submitBet.getAmount());
            jsonObject.put(ProtocolManager.amt, submitBet.getOneBeiMoney());
            jsonObject.put("betShopId", shopId);

            if (!TextUtils.isEmpty(submitBet.getCouponId())) {
                jsonObject.put(ProtocolManager.couponsId, submitBet.getCouponId());
            }

            if (!TextUtils.isEmpty(submitBet.getInfo())) {
                jsonObject.put(ProtocolManager.info, submitBet.getInfo());
            }

            jsonObject.put(ProtocolManager.command, ApiActions.bet);
            jsonObject.put(ProtocolManager.num, submitBet.getBatchnum());
            jsonObject.put(ProtocolManager.trackType, submitBet.getTrackType());
            jsonObject.put(ProtocolManager.requestType, "toBet");

            jsonObject.put(ProtocolManager.oneAmount, submitBet.getAmt() * 100); // 转成分

            // 追加expectPrizeAmt字段：预计奖金
            if (PublicMethod.isJczq(submitBet.getLotno()) ||
                    PublicMethod.isJclq(submitBet.getLotno()) ||
                    PublicMethod.isBjdcLotno(submitBet.getLotno())) {
                jsonObject.put(ProtocolManager.expectPrizeAmt, submitBet.getPredictMoney());
                jsonObject.put(ProtocolManager.prizeOptimizeType, submitBet.getPrizeOptimizeType());
            }

            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * The command is fixed to lotteryIssue; the requestType argument is sent as lotNo and the
     * command argument as requestType, so callers must pass the lottery number first.
     */
    public String queryByAction(String requestType, String command) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.lotteryIssue);
            jsonObject.put(ProtocolManager.requestType, command);
            jsonObject.put(ProtocolManager.lotNo, requestType);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Sends the new nickname under userProfile with requestType modifyNickName; the name is sent
     * as given.
     */
    public String modifyNickName(String userNo, String nickName) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userProfile);
            jsonObject.put(ProtocolManager.requestType, "modifyNickName");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.nickName, nickName);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * 重置密码
     */
    public String resetPassword(String userNo, String mobileId, String style) {
        // Password reset for a known user. When the preference store is present, the stored
        // autologintoken is attached under autoLoginTokenParam; mobileId passes through
        // encryptPassword into oldEncPassword and style into encPassword.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "reset");
            jsonObject.put(ProtocolManager.userNo, userNo);
            // Guards the preference read so that a null store skips the token instead of throwing;
            // the request is still sent without it.
            if (rwSharedPreferences != null) {
                String autoLoginToken = rwSharedPreferences.readString("addInfo","autologintoken", "");
                jsonObject.put(ProtocolManager.autoLoginTokenParam, autoLoginToken);
            }
            jsonObject.put(ProtocolManager.oldEncPassword,PublicMethod.encryptPassword(mobileId));
            jsonObject.put(ProtocolManager.encPassword,  PublicMethod.encryptPassword(style));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * action becomes the requestType, so the caller decides which mobileBind step this is; code
     * carries the verification code alongside mobileId and userNo.
     */
    public String bindMobile(String mobileId, String userNo, String code, String action) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.mobileBind);
            jsonObject.put(ProtocolManager.requestType, action);
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.code, code);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Sets the pay password with requestType setPayPwd; style is encrypted into encPassword while
     * question and answer are sent as given.
     */
    public String setPayPassword(String userNo, String style, String question, String answer) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "setPayPwd");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.encPassword, PublicMethod.encryptPassword(style));
            jsonObject.put(ProtocolManager.question, question);
            jsonObject.put(ProtocolManager.answer, answer);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Same setPayPwd request as setPayPassword without the question and answer fields.
     */
    public String setPayPasswordSimple(String userNo, String style) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "setPayPwd");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.encPassword, PublicMethod.encryptPassword(style));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Changes the pay password with resetPayPwd; oldMD5 and newMD5 are each passed through
     * encryptPassword before being sent as oldEncPassword and encPassword.
     */
    public String resetPayPassword(String userNo, String oldMD5, String newMD5) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "resetPayPwd");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.oldEncPassword, PublicMethod.encryptPassword(oldMD5));
            jsonObject.put(ProtocolManager.encPassword, PublicMethod.encryptPassword(newMD5));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Sends modifyPayPassword with style encrypted into encPassword; no old password is included,
     * unlike resetPayPassword.
     */
    public String modifyPayPassword(String userNo, String style) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "modifyPayPassword");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.encPassword, PublicMethod.encryptPassword(style));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Pay-password check, placed under the userProfile command rather than password like the other
     * pay-password calls; style is encrypted into encPassword.
     */
    public String verifyPayPassword(String userNo, String style) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userProfile);
            jsonObject.put(ProtocolManager.requestType, "verifyPayPwd");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.encPassword, PublicMethod.encryptPassword(style));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Stores a security question and answer under the password command; both are sent exactly as
     * given, with no encryption step.
     */
    public String setSafeQuestion(String userNo, String question, String answer) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "setSafeQuestion");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.question, question);
            jsonObject.put(ProtocolManager.answer, answer);

            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Checks a question and answer pair under the password command; the values are sent as given,
     * matching what setSafeQuestion stores.
     */
    public String verifySafeQuestion(String userNo, String question, String answer) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.password);
            jsonObject.put(ProtocolManager.requestType, "verifySafeQuestion");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.question, question);
            jsonObject.put(ProtocolManager.answer, answer);

            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Binds a real name and ID number under userProfile; realName is sent under the name key and
     * certId under certId.
     */
    public String bindCertId(String userNo, String realName, String certId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userProfile);
            jsonObject.put(ProtocolManager.requestType, "bindCertId");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.name, realName);
            jsonObject.put(ProtocolManager.certId, certId);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Extends bindCertId with a bank name and card number; cardNumber is sent under the cardNo
     * key.
     */
    public String bindCertIdBankCard(String userNo, String bankName, String cardNumber, String realName, String certId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userProfile);
            jsonObject.put(ProtocolManager.requestType, "bindCertIdBankCard");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.bankName, bankName);
            jsonObject.put(ProtocolManager.cardNo, cardNumber);
            jsonObject.put(ProtocolManager.name, realName);
            jsonObject.put(ProtocolManager.certId, certId);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Queries identity-binding state with requestType check under userProfile; only the user
     * number is sent.
     */
    public String checkCertId(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userProfile);
            jsonObject.put(ProtocolManager.requestType, "check");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Requests a security code for the quickPay flow; the code received is later sent as the code
     * field by bindAndPay.
     */
    public String sendCodeForAccount(String userNo, String mobileId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.quickPay);
            jsonObject.put(ProtocolManager.requestType, "securityCode");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.mobileId, mobileId);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Binds a bank card and charges money in one quickPay bindAndPay request; the card number goes
     * in cardNo, the real name in name, the security code in code and the charge in amount.
     */
    public String bindAndPay(String userNo, String bankName, String bankCardType, String cardNumber, String realName,
                             String cvv, String expireDate, String mobileId, String certId, String securityCode, String money) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.quickPay);
            jsonObject.put(ProtocolManager.requestType, "bindAndPay");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.bankName, bankName);
            jsonObject.put(ProtocolManager.bankCardType, bankCardType);
            jsonObject.put(ProtocolManager.cardNo, cardNumber);
            jsonObject.put(ProtocolManager.name, realName);
            // cvv2 and expireDate are added only when bankCardType equals "02"; for any other card
            // type both keys are left out even if values were passed.
            if ("02".equals(bankCardType)) {
                jsonObject.put(ProtocolManager.cvv2, cvv);
                jsonObject.put(ProtocolManager.expireDate, expireDate);
            }

            jsonObject.put(ProtocolManager.mobileId, mobileId);
            jsonObject.put(ProtocolManager.certId, certId);
            jsonObject.put(ProtocolManager.code, securityCode);
            jsonObject.put(ProtocolManager.amount, money);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sends the nowPay quickPay request: platform goes into the id field and chargeTets into
     * encPassword exactly as passed, without encryptPassword.
     */
    public String payNow(String userNo, String money, String platform, String chargeTets) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.quickPay);
            jsonObject.put(ProtocolManager.requestType, "nowPay");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.amount, money);
            jsonObject.put(ProtocolManager.idParam, platform);
            jsonObject.put(ProtocolManager.encPassword, chargeTets);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Lists banks for charging; the card type argument is sent under the chargeType key.
     */
    public String getChargeBankList(String userNo, String cardType) {
        String result = "";
        try {
            JSONObject chargeBankListJson = protocolManager.getInstance().getPublicParams();
            chargeBankListJson.put(ProtocolManager.command, ApiActions.bankCard);
            chargeBankListJson.put(ProtocolManager.requestType, "chargeBankList");
            chargeBankListJson.put(ProtocolManager.userNo, userNo);
            chargeBankListJson.put(ProtocolManager.chargeType, cardType);
            result = HttpClient.postJson(AppConstants.lotServerUrl, chargeBankListJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Unbinds a card under the bankCard command; pwd is placed in encPassword exactly as passed,
     * so the caller supplies it already in the form the server expects.
     */
    public String unbindBankCard(String userNo, String chargeType, String cardNo, String pwd) {
        String result = "";
        try {
            JSONObject unbindBankCardJson = protocolManager.getInstance().getPublicParams();
            unbindBankCardJson.put(ProtocolManager.command, ApiActions.bankCard);
            unbindBankCardJson.put(ProtocolManager.requestType, "unBind");
            unbindBankCardJson.put(ProtocolManager.userNo, userNo);
            unbindBankCardJson.put(ProtocolManager.chargeType, chargeType);
            unbindBankCardJson.put(ProtocolManager.cardNo, cardNo);
            unbindBankCardJson.put(ProtocolManager.encPassword, pwd);
            result = HttpClient.postJson(AppConstants.lotServerUrl, unbindBankCardJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Arguments are placed by position: selectPage becomes userNo, pageSize maxResult, couponCode
     * lotNo, lotter state and sortType dateType. isGoldLottery chooses requestType goldBetList
     * over betList.
     */
    public String getBetList(String selectPage, String pageIndex, String pageSize, String couponCode,
                             String lotter, String sortType, boolean isGoldLottery) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.order);
            jsonObject.put(ProtocolManager.userNo, selectPage);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, pageSize);
            jsonObject.put(ProtocolManager.lotNo, couponCode);
            jsonObject.put(ProtocolManager.state, lotter);
            jsonObject.put(ProtocolManager.dateType, sortType);

            if (isGoldLottery) {
                jsonObject.put(ProtocolManager.requestType, "goldBetList");
            } else {
                jsonObject.put(ProtocolManager.requestType, "betList");
            }
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The command comes from the caller while requestType is fixed to userBetType; type is sent as
     * given.
     */
    public String getIssueOrderType(String command, String userNo, String type) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, "userBetType");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.type, type);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches a buy list under the hall command; couponCode is sent as lotNo and callback as
     * dateType.
     */
    public String getBuyList(String userNo, String pageIndex, String pageSize, String couponCode, String callback) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.hall);
            jsonObject.put(ProtocolManager.requestType, "buyList");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, pageSize);
            jsonObject.put(ProtocolManager.lotNo, couponCode);
            jsonObject.put(ProtocolManager.dateType, callback);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Lists case orders; isGoldLottery picks requestType goldList over list, and the remaining
     * arguments go to keys with the same names.
     */
    public String getOrderList(String userNo, String lotNo, String state, String pageIndex, String maxResult, boolean isGoldLottery) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.caseLot);
            if (isGoldLottery) {
                jsonObject.put(ProtocolManager.requestType, "goldList");
            } else {
                jsonObject.put(ProtocolManager.requestType, "list");
            }
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.lotNo, lotNo);
            jsonObject.put(ProtocolManager.state, state);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, maxResult);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * isGoldLottery selects goldAccountDetail or accountDetail; selectPage is sent as userNo,
     * pageSize as maxResult, couponCode as dateType and lotter as type.
     */
    public String getAccountDetail(String selectPage, String pageIndex, String pageSize, String couponCode,
                                   String lotter, boolean isGoldLottery) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userCenter);
            if (isGoldLottery) {
                jsonObject.put(ProtocolManager.requestType, "goldAccountDetail");
            } else {
                jsonObject.put(ProtocolManager.requestType, "accountDetail");
            }

            jsonObject.put(ProtocolManager.userNo, selectPage);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, pageSize);
            jsonObject.put(ProtocolManager.dateType, couponCode);
            jsonObject.put(ProtocolManager.type, lotter);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Arguments are shifted by one key: batchCode is sent as lotNo, num as batchCode and userNo as
     * num, under lotteryIssue with requestType after.
     */
    public String getLotteryAfter(String batchCode, String num, String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.lotteryIssue);
            jsonObject.put(ProtocolManager.requestType, "after");
            jsonObject.put(ProtocolManager.lotNo, batchCode);
            jsonObject.put(ProtocolManager.batchCode, num);
            jsonObject.put(ProtocolManager.num, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Exchanges for gold: selectPage goes in userNo, pageIndex in amount and couponCode in type.
     * Like submitBet it posts through postJsonWithOptions with "" and 1.
     */
    public String exchangeGold(String selectPage, String pageIndex, String couponCode) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.gold);
            jsonObject.put(ProtocolManager.requestType, "goldExchange");
            jsonObject.put(ProtocolManager.userNo, selectPage);
            jsonObject.put(ProtocolManager.amount, pageIndex);
            jsonObject.put(ProtocolManager.type, couponCode);
            result = HttpClient.postJsonWithOptions(AppConstants.lotServerUrl, jsonObject.toString(), "", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Gold sign-in: selectPage is sent as userNo and pageIndex as the id field, and type is always
     * the literal "24".
     */
    public String signToGold(String selectPage, String pageIndex) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.gold);
            jsonObject.put(ProtocolManager.requestType, "signToGold");
            jsonObject.put(ProtocolManager.userNo, selectPage);
            jsonObject.put(ProtocolManager.idParam, pageIndex);
            jsonObject.put(ProtocolManager.type, "24");
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Queries gold sign-in status for the given user under the gold command.
     */
    public String queryGoldSign(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.gold);
            jsonObject.put(ProtocolManager.requestType, "goldSignQuery");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Three-way routing: a gold order uses order/goldOrderDetail, a case order
     * freePresent/betDetail, anything else order/orderDetail; isGoldLottery is checked first, so
     * isCaseLottery matters only when it is false. The user number always comes from the stored
     * userno preference, not from an argument.
     */
    public String getOrderDetail(String orderId, boolean isGoldLottery, boolean isCaseLottery) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.idParam, orderId);
            if (isGoldLottery) {
                jsonObject.put(ProtocolManager.command, ApiActions.order);
                jsonObject.put(ProtocolManager.requestType, "goldOrderDetail");
            } else {
                if (isCaseLottery){
                    jsonObject.put(ProtocolManager.command, ApiActions.freePresent);
                    jsonObject.put(ProtocolManager.requestType, "betDetail");
                }else{
                    jsonObject.put(ProtocolManager.command, ApiActions.order);
                    jsonObject.put(ProtocolManager.requestType, "orderDetail");
                }
            }

            // With no stored user the empty fallback is sent, so the request still goes out with
            // an empty userNo.
            String userNo = rwSharedPreferences.readString("addInfo","userno", "");
            jsonObject.put(ProtocolManager.userNo, userNo);

            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Sends the order id in the id field with a caller-chosen requestType under order;
     * getOrderDetailByCode differs only by using the orderId key.
     */
    public String getOrderDetailByType(String orderId, String requestType) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.idParam, orderId);
            jsonObject.put(ProtocolManager.command, ApiActions.order);
            jsonObject.put(ProtocolManager.requestType, requestType);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * Same as getOrderDetailByType except that the order id goes under the orderId key rather than
     * id.
     */
    public String getOrderDetailByCode(String orderId, String requestType) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.orderId, orderId);
            jsonObject.put(ProtocolManager.command, ApiActions.order);
            jsonObject.put(ProtocolManager.requestType, requestType);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Lists hall orders with paging plus orderBy and orderDir passed straight through.
     */
    public String getHallList(String pageIndex, String maxResult, String lotNo, String orderBy, String orderDir) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.hall);
            jsonObject.put(ProtocolManager.requestType, "hallList");
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, maxResult);
            jsonObject.put(ProtocolManager.lotNo, lotNo);
            jsonObject.put(ProtocolManager.orderBy, orderBy);
            jsonObject.put(ProtocolManager.orderDir, orderDir);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Gets hall detail for one order; the order id is sent in the id field with the user number.
     */
    public String getDetailById(String orderId, String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.hall);
            jsonObject.put(ProtocolManager.requestType, "detail");
            jsonObject.put(ProtocolManager.idParam, orderId);
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Sends bet/betCase with the user number, the order id in the id field and the amount as
     * given.
     */
    public String getBetCase(String userNo, String orderId, String amount) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.bet);
            jsonObject.put(ProtocolManager.requestType, "betCase");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.idParam, orderId);
            jsonObject.put(ProtocolManager.amount, amount);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * requestType is sent as the id field; isGoldLottery picks goldBuyList over buyList under
     * caseLot.
     */
    public String getBuyListByType(String requestType, String pageIndex, String maxResult, boolean isGoldLottery) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.caseLot);
            if (isGoldLottery) {
                jsonObject.put(ProtocolManager.requestType, "goldBuyList");
            } else {
                jsonObject.put(ProtocolManager.requestType, "buyList");
            }
            jsonObject.put(ProtocolManager.idParam, requestType);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, maxResult);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * The caller's requestType becomes the command, requestType is fixed to immediateScore,
     * callback is sent as expect and params as type; the post goes to immediateScoreUrl, not the
     * main server.
     */
    public String getImmediateScore(String requestType, String callback, String params) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, requestType);
            jsonObject.put(ProtocolManager.requestType, "immediateScore");
            jsonObject.put(ProtocolManager.expect, callback);
            jsonObject.put(ProtocolManager.type, params);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * GET on jcDataUrl/scoreList with lottid and expect followed by the URL parameters;
     * cacheUserNo runs after the URL is built and before the request is made.
     */
    public String getScoreList(String lotno, String callback) {
        String result = "";
        JSONObject jsonObject = new JSONObject();

        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.jcDataUrl + "/scoreList?");
            stringBuffer.append("lottid=" + lotno);
            stringBuffer.append("&expect=" + callback);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same GET pattern as getScoreList on scoreListByEvents, with params sent as events.
     */
    public String getScoreListByEvents(String lotno, String params) {
        String result = "";
        JSONObject jsonObject = new JSONObject();

        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.jcDataUrl + "/scoreListByEvents?");
            stringBuffer.append("lottid=" + lotno);
            stringBuffer.append("&events=" + params);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Caller's requestType becomes the command; orderId is sent as event, and couponNo as lotNo
     * only when non-empty.
     */
    public String getImmediateScoreDetail(String requestType, String orderId, String couponNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, requestType);
            jsonObject.put(ProtocolManager.requestType, "immediateScoreDetail");
            jsonObject.put(ProtocolManager.event, orderId);
            if(!TextUtils.isEmpty(couponNo)) {
                jsonObject.put(ProtocolManager.lotNo, couponNo);
            }

            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * technicCount request with the same layout as getImmediateScoreDetail: caller command,
     * orderId as event, optional lotNo.
     */
    public String getTechnicCount(String requestType, String orderId, String couponNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, requestType);
            jsonObject.put(ProtocolManager.requestType, "technicCount");
            jsonObject.put(ProtocolManager.event, orderId);
            if(!TextUtils.isEmpty(couponNo)) {
                jsonObject.put(ProtocolManager.lotNo, couponNo);
            }

            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * expectLineup request, same layout as getImmediateScoreDetail and posted to
     * immediateScoreUrl.
     */
    public String getExpectLineup(String requestType, String orderId, String couponNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, requestType);
            jsonObject.put(ProtocolManager.requestType, "expectLineup");
            jsonObject.put(ProtocolManager.event, orderId);
            if(!TextUtils.isEmpty(couponNo)) {
                jsonObject.put(ProtocolManager.lotNo, couponNo);
            }

            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * issueScore/immediateScore on the main server: requestType is sent as lotNo, ssc as batchCode
     * and type as type.
     */
    public String getImmediateScoreByMatch(String requestType, String ssc, String type) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.issueScore);
            jsonObject.put(ProtocolManager.requestType, "immediateScore");
            jsonObject.put(ProtocolManager.lotNo, requestType);
            jsonObject.put(ProtocolManager.batchCode, ssc);
            jsonObject.put(ProtocolManager.type, type);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * matchScore/immediateScore: requestType is sent as batchCode and number as type; no lottery
     * number is sent.
     */
    public String getImmediateScoreSimple(String requestType, String number) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.matchScore);
            jsonObject.put(ProtocolManager.requestType, "immediateScore");
            jsonObject.put(ProtocolManager.batchCode, requestType);
            jsonObject.put(ProtocolManager.type, number);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Lists issues for the lottery number passed as requestType under issueScore.
     */
    public String getIssueList(String requestType) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.issueScore);
            jsonObject.put(ProtocolManager.requestType, "issueList");
            jsonObject.put(ProtocolManager.lotNo, requestType);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * getPublicParams runs outside the try and only JSONException is caught, so a runtime
     * exception from building the parameters or from postJson reaches the caller instead of
     * turning into "".
     */
    public String getClasliByEvents(String requestType) {
        String result = "";
        JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
        try {
            jsonObject.put(ProtocolManager.command, ApiActions.clasli);
            jsonObject.put(ProtocolManager.requestType, "clasliByEvents");
            jsonObject.put(ProtocolManager.event, requestType);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Same request as getClasliByEvents except requestType orderClasliByEvents and the
     * immediateScoreUrl target; the same narrower exception handling applies.
     */
    public String getOrderClasliByEvents(String requestType) {
        String result = "";
        JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
        try {
            jsonObject.put(ProtocolManager.command, ApiActions.clasli);
            jsonObject.put(ProtocolManager.requestType, "orderClasliByEvents");
            jsonObject.put(ProtocolManager.event, requestType);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Caller chooses the command; event is always sent and lotNo only when non-empty. As in the
     * two methods above, only JSONException is caught.
     */
    public String getClasliByEventsWithFilter(String event, String lotNo, String requestCommand) {
        String result = "";
        JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
        try {
            jsonObject.put(ProtocolManager.command, requestCommand);
            jsonObject.put(ProtocolManager.requestType, "clasliByEvents");
            jsonObject.put(ProtocolManager.event, event);
            if (!TextUtils.isEmpty(lotNo)) {
                jsonObject.put(ProtocolManager.lotNo, lotNo);
            }
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * Case-lot buy detail; requestType is sent as the id field and isGoldLottery picks
     * goldBuyDetail over buyDetail.
     */
    public String getBuyDetail(String requestType, boolean isGoldLottery) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.caseLot);
            if (isGoldLottery) {
                jsonObject.put(ProtocolManager.requestType, "goldBuyDetail");
            } else {
                jsonObject.put(ProtocolManager.requestType, "buyDetail");
            }
            jsonObject.put(ProtocolManager.idParam, requestType);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Activity list posted to immediateScoreUrl with the stored userno, empty when none is saved.
     */
    public String getActivityList() {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.activity);
            jsonObject.put(ProtocolManager.requestType, "activityList");
            String userNo = rwSharedPreferences.readString("addInfo","userno", "");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Fetches one activity, with its id sent in the id field.
     */
    public String getActivityById(String activityId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.activity);
            jsonObject.put(ProtocolManager.requestType, "activityById");
            jsonObject.put(ProtocolManager.idParam, activityId);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Latest notice request; it carries only the public parameters plus command and requestType.
     */
    public String getLatestNotice() {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.notice);
            jsonObject.put(ProtocolManager.requestType, "noticeNew");
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Notice list with paging; requestType is sent as lotNo.
     */
    public String getNoticeList(String requestType, String pageIndex, String maxResult) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.notice);
            jsonObject.put(ProtocolManager.requestType, "noticeList");
            jsonObject.put(ProtocolManager.lotNo, requestType);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, maxResult);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Notice detail: requestType is sent as lotNo and orderId as batchCode.
     */
    public String getNoticeDetail(String requestType, String orderId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.notice);
            jsonObject.put(ProtocolManager.requestType, "detail");
            jsonObject.put(ProtocolManager.lotNo, requestType);
            jsonObject.put(ProtocolManager.batchCode, orderId);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Token login: userName is sent as userNo and password as token, unencrypted. Unlike
     * loginByCode, no stored session value is cleared first.
     */
    public String loginByToken(String userName, String password) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.login);
            jsonObject.put(ProtocolManager.requestType, "loginByToken");
            jsonObject.put(ProtocolManager.userNo, userName);
            jsonObject.put(ProtocolManager.token, password);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Activity-command request whose requestType the caller chooses, with paging fields.
     */
    public String getLotteryData(String pageIndex, String maxResult, String requestType) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.activity);
            jsonObject.put(ProtocolManager.requestType, requestType);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, maxResult);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Activity-command request by id with a caller-chosen requestType.
     */
    public String getLotteryDataById(String orderId, String requestType) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.activity);
            jsonObject.put(ProtocolManager.requestType, requestType);
            jsonObject.put(ProtocolManager.idParam, orderId);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Play-skill list with paging; couponCode is sent as lotNo.
     */
    public String getPlaySkillList(String couponCode, String pageIndex, String maxResult) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.activity);
            jsonObject.put(ProtocolManager.requestType, "playSkillList");
            jsonObject.put(ProtocolManager.lotNo, couponCode);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, maxResult);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Fetches one play-skill item, with its id sent in the id field.
     */
    public String getPlaySkillById(String orderId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.activity);
            jsonObject.put(ProtocolManager.requestType, "playSkillById");
            jsonObject.put(ProtocolManager.idParam, orderId);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * GET on featsRankUrl with the base parameter JSON appended after ?parameter= as its string
     * form; the last httpGet argument is 20 here, while the jcData helpers pass 0.
     */
    public String getVersionInfo() {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.featsRankUrl);

            JSONObject jsonObject = protocolManager.getBaseParams();
            stringBuffer.append("?parameter=").append(jsonObject.toString());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * GET on setUserStyleUrl with the base parameters, the user number and suffix as type embedded
     * after ?parameter=. When userno is null or "" the lastuserNo value is used instead, so a
     * device with an earlier login still sends a user number.
     */
    public String getAppConfigUrl(String suffix) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.setUserStyleUrl);

            JSONObject jsonObject = protocolManager.getBaseParams();
            String userNo = rwSharedPreferences.readString("addInfo","userno", "");
            if (TextUtils.isEmpty(userNo)) {
                userNo =  rwSharedPreferences.readString("addInfo","lastuserNo", "");
            }
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.type, suffix);
            stringBuffer.append("?parameter=").append(jsonObject.toString());
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Same user-number fallback and GET shape as getAppConfigUrl, without the type field.
     */
    public String getUserIconStyle() {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.getUserIconStyleUrl);
            JSONObject jsonObject = protocolManager.getBaseParams();
            String userNo = rwSharedPreferences.readString("addInfo","userno", "");
            if (TextUtils.isEmpty(userNo)) {
                userNo =  rwSharedPreferences.readString("addInfo","lastuserNo", "");
            }
            jsonObject.put(ProtocolManager.userNo, userNo);
            stringBuffer.append("?parameter=").append(jsonObject.toString());
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Embeds the public parameters plus userNo after ?parameter= and ends the URL with an empty
     * callback= parameter.
     */
    public String getCallbackUrl(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.userNo, userNo);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.goldHelpUrl);
            stringBuffer.append("?parameter=").append(jsonObject.toString()).append("&callback=");
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * GET on goldFreeAccountUrl with the public parameters, platform set to the literal android,
     * and the userno-then-lastuserNo fallback.
     */
    public String getAndroidConfig() {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.goldFreeAccountUrl);

            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.platform, "android");
            String userNo = rwSharedPreferences.readString("addInfo","userno", "");
            if (TextUtils.isEmpty(userNo)) {
                userNo =  rwSharedPreferences.readString("addInfo","lastuserNo", "");
            }
            jsonObject.put(ProtocolManager.userNo, userNo);
            stringBuffer.append("?parameter=").append(jsonObject.toString());
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Asks the platform server for the lottery-type order; the support literal lists the lottery
     * keys the client declares. The user number falls back to lastuserNo when userno is empty.
     */
    public String getLotTypeSort() {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.platformConfig);
            jsonObject.put(ProtocolManager.requestType, "lotTypeSort");
            jsonObject.put("support",
                    "jczq,jclq,jzdg,2007,1001,2001,2802,2801,4002,1002,4001,2002,2004,2003,1003,1008,2006,1009,1804,1805,2009,1007,coupon,caselot,bjdc,11x5,2803,2804,1010,1011,k3,kl10,gyj,5006,1012,1013,1014,ssc,adddelButton,1806,1807,2806,2805,1015,1016");

            String userNo = rwSharedPreferences.readString("addInfo","userno", "");
            if (TextUtils.isEmpty(userNo)) {
                userNo =  rwSharedPreferences.readString("addInfo","lastuserNo", "");
            }
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Gold twin of getLotTypeSort: same support list and fallback, requestType lotTypeSortGold.
     */
    public String getLotTypeSortGold() {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.platformConfig);
            jsonObject.put(ProtocolManager.requestType, "lotTypeSortGold");
            jsonObject.put("support",
                    "jczq,jclq,jzdg,2007,1001,2001,2802,2801,4002,1002,4001,2002,2004,2003,1003,1008,2006,1009,1804,1805,2009,1007,coupon,caselot,bjdc,11x5,2803,2804,1010,1011,k3,kl10,gyj,5006,1012,1013,1014,ssc,adddelButton,1806,1807,2806,2805,1015,1016");

            String userNo = rwSharedPreferences.readString("addInfo","userno", "");
            if (TextUtils.isEmpty(userNo)) {
                userNo = rwSharedPreferences.readString("addInfo","lastuserNo", "");
            }
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Always reads lastuserNo, never userno, and posts to userQueryUrl with no command or
     * requestType added.
     */
    public String getLastUserInfo() {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            String userNo = rwSharedPreferences.readString("addInfo","lastuserNo", "");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.userQueryUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Bet-shop list with paging and the stored userno.
     */
    public String getBetShopList(String pageIndex, String maxResult) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.betShop);
            jsonObject.put(ProtocolManager.requestType, "betShopList");
            String userNo = rwSharedPreferences.readString("addInfo","userno", "");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.pageIndex, pageIndex);
            jsonObject.put(ProtocolManager.maxResult, maxResult);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Starts a case order with bet/startCase. amt and oneAmount both carry the pojo's amt times
     * 100, so 2 becomes 200; the safe, buy and minimum amounts, commission ratio and visibility
     * are taken from the pojo unchanged.
     */
    public String joinBet(BetAndGiftPojo submitBet) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.bet);
            jsonObject.put(ProtocolManager.requestType, "startCase");
            jsonObject.put(ProtocolManager.userNo, submitBet.getUserno());
            jsonObject.put(ProtocolManager.lotNo, submitBet.getLotno());
            jsonObject.put(ProtocolManager.batchCode, submitBet.getBatchcode());
            jsonObject.put(ProtocolManager.betCode, submitBet.getBet_code());
            jsonObject.put(ProtocolManager.multiple, submitBet.getLotmulti());
            jsonObject.put(ProtocolManager.amount, submitBet.getAmount());
            jsonObject.put(ProtocolManager.amt, submitBet.getAmt()*100);

            jsonObject.put(ProtocolManager.oneAmount, submitBet.getAmt()*100);
            jsonObject.put(ProtocolManager.safeAmt,submitBet.getSafeAmt());
            jsonObject.put(ProtocolManager.buyAmt,submitBet.getBuyAmt());
            jsonObject.put(ProtocolManager.minAmt,submitBet.getMinAmt());
            jsonObject.put(ProtocolManager.commisionRatio,submitBet.getCommisionRation());
            jsonObject.put(ProtocolManager.visibility,submitBet.getVisibility());


            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Confirms a quick payment with the code and the payment id, using the literal keys code and
     * id rather than ProtocolManager constants.
     */
    public String confirmUcfQuickPay(String userNo, String id, String code) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.ucfQuickPay);
            jsonObject.put(ProtocolManager.requestType, "ucfQuickPayConfirm");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put("code", code);
            jsonObject.put("id", id);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Asks for the quick-payment code to be sent again for the given id.
     */
    public String sendUcfQuickPayCode(String userNo, String id) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.ucfQuickPay);
            jsonObject.put(ProtocolManager.requestType, "ucfQuickPayCodeAgain");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put("id", id);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Lists the banks for this quick-pay command for the given user.
     */
    public String getUcfQuickPayBanks(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.ucfQuickPay);
            jsonObject.put(ProtocolManager.requestType, "ucfQuickPayBanks");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 提交充值数据
     */
    public String submitRecharge(RechargeTypeConfig rechargeType, RechargeDataBean rechargeDataBean) {
        // Builds one recharge request from RechargeDataBean in three passes, and each later put
        // replaces an earlier value with the same key. First a gold or plain branch sets command
        // and amount fields, then user, support list and payment-type details are added, and last
        // a non-empty part type overrides command, requestType, chargeType and chargeAmt.
        String result = "";

        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            // The gold path applies only when a gold charge amount is present; dynamic type 2 or 3
            // switches to rechargeExchange2 and adds the bean's url.
            if (rechargeDataBean.isGoldLottery() && !TextUtils.isEmpty(rechargeDataBean.getGoldChargeAmt())) {
                jsonObject.put(ProtocolManager.command, ApiActions.gold);
                if("2".equals(rechargeDataBean.getDynamicType()) || "3".equals(rechargeDataBean.getDynamicType())) {
                    jsonObject.put(ProtocolManager.requestType, "rechargeExchange2");
                    jsonObject.put("url",rechargeDataBean.getUrl());
                } else {
                    jsonObject.put(ProtocolManager.requestType, "rechargeExchange");
                }
                jsonObject.put(ProtocolManager.chargeType, rechargeDataBean.getRechargeType());
                // The gold amount string is turned into hundredths and rounded before the int
                // cast: "0.29" times 100 gives 28.999999999999996 as a double, which Math.round
                // makes 29 where a plain cast would give 28. A non-numeric string throws
                // NumberFormatException and the method returns "".
                double chargeAmt = Double.valueOf(rechargeDataBean.getGoldChargeAmt()) * 100;
                jsonObject.put(ProtocolManager.amount, "" + (int) Math.round(chargeAmt));
                jsonObject.put(ProtocolManager.chargeAmt, rechargeDataBean.getAmount());

            } else {
                // Plain path: dynamic types 2 and 3 use dynamicRecharge with the recharge type as
                // chargeType and set no requestType here; other types use recharge with the
                // recharge type itself as requestType.
                if("2".equals(rechargeDataBean.getDynamicType()) || "3".equals(rechargeDataBean.getDynamicType())) {
                    jsonObject.put(ProtocolManager.command, ApiActions.dynamicRecharge);
                    jsonObject.put(ProtocolManager.chargeType, rechargeDataBean.getRechargeType());
                    jsonObject.put("url",rechargeDataBean.getUrl());
                } else {
                    jsonObject.put(ProtocolManager.command, ApiActions.recharge);
                    jsonObject.put(ProtocolManager.requestType, rechargeDataBean.getRechargeType());
                }
                jsonObject.put(ProtocolManager.amount, rechargeDataBean.getAmount());
                // A coupon id is sent only on the plain path, and only when it is non-empty.
                if (!TextUtils.isEmpty(rechargeDataBean.getCouponId())) {
                    jsonObject.put(ProtocolManager.couponsId,rechargeDataBean.getCouponId());
                }
            }
            jsonObject.put(ProtocolManager.userNo, rechargeDataBean.getUserNo());
            // support is always sent here, even when empty, whereas submitBetWithRecharge sends it
            // only when non-empty.
            jsonObject.put("support", rechargeDataBean.getSupportList());
            // Only the three recharge-type literals checked here add card or identity fields. The
            // middle branch sends AppConstants.cooperationPayScheme as url instead of the bean's
            // url, and uses literal keys for mobileId, name and certId.
            if("llPay".equals(rechargeDataBean.getRechargeType())) {
                jsonObject.put(ProtocolManager.cardNo, rechargeDataBean.getCardNo());
                jsonObject.put(ProtocolManager.name, rechargeDataBean.getName());
                jsonObject.put(ProtocolManager.certId, rechargeDataBean.getCertId());
                jsonObject.put("url",rechargeDataBean.getUrl());
            } else if("ucfPay".equals(rechargeDataBean.getRechargeType())) {
                jsonObject.put("url", AppConstants.cooperationPayScheme);
                jsonObject.put("mobileId",rechargeDataBean.getMobileId());
                jsonObject.put("name",rechargeDataBean.getName());
                jsonObject.put("certId",rechargeDataBean.getCertId());
            }else if("ecoQuickPay".equals(rechargeDataBean.getRechargeType())) {
                jsonObject.put(ProtocolManager.cardNo, rechargeDataBean.getCardNo());
                jsonObject.put(ProtocolManager.name, rechargeDataBean.getName());
                jsonObject.put(ProtocolManager.certId, rechargeDataBean.getCertId());
                jsonObject.put(ProtocolManager.bankName, rechargeDataBean.getBankName());
                jsonObject.put("mobileId",rechargeDataBean.getMobileId());
            }

            // A non-empty part type is applied last, so it wins over both earlier branches:
            // command becomes freePresent, requestType directPay or directPay2 for dynamic types 2
            // and 3, and chargeType and chargeAmt are rewritten from the bean.
            if (!TextUtils.isEmpty(rechargeDataBean.getPartType())) {
                jsonObject.put(ProtocolManager.command, ApiActions.freePresent);
                if("2".equals(rechargeDataBean.getDynamicType()) || "3".equals(rechargeDataBean.getDynamicType())) {
                    jsonObject.put(ProtocolManager.requestType, "directPay2");
                } else {
                    jsonObject.put(ProtocolManager.requestType, "directPay");
                }
                jsonObject.put(ProtocolManager.publicType, rechargeDataBean.getPartType());
                jsonObject.put(ProtocolManager.chargeType,rechargeDataBean.getRechargeType());
                jsonObject.put(ProtocolManager.chargeAmt,rechargeDataBean.getAmount());
            }
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提交错误数据相关信息到服务器**/
    public String uploadErrorInfo(Context ctx, ErrorInfoCollectBean errorInfoCollectBean) {
        // Reports a failed request. The error details go into a fastjson object sent as the body,
        // while the public parameters with command log and requestType upload go as the parameter
        // part to headPicUploadBackupUrl.
        String result = "";
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("requestHeader", errorInfoCollectBean.getRequestHeader());
            jsonObject.put("responseHeader", errorInfoCollectBean.getResponseHeader());
            jsonObject.put("url", errorInfoCollectBean.getUrl());
            jsonObject.put("body", errorInfoCollectBean.getBody());
            jsonObject.put("type", errorInfoCollectBean.getType());
            jsonObject.put("errorInfo", errorInfoCollectBean.getErrorInfo());
            // The network type and the Android release string are added so the report shows the
            // device state at the time of the error.
            jsonObject.put("networkType", NetworkUtils.getNetworkType(ctx));
            jsonObject.put("system", Build.VERSION.RELEASE);

            // cacheUserNo runs first so that AppConstants.cachedCity holds the stored user number,
            // which is then sent as userNo.
            cacheUserNo();
            JSONObject jsonObject1 = protocolManager.getInstance().getPublicParams();
            jsonObject1.put(ProtocolManager.command, "log");
            jsonObject1.put(ProtocolManager.requestType, "upload");
            jsonObject1.put(ProtocolManager.userNo, AppConstants.cachedCity);
            result = HttpClient.postWithBody(AppConstants.headPicUploadBackupUrl,jsonObject1.toString(), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Queries a recharge record; the caller picks the requestType and the record id goes under
     * rechargeId.
     */
    public String queryRecharge(String requestType, String userNo, String rechargeId) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.recharge);
            jsonObject.put(ProtocolManager.requestType, requestType);
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.rechargeId, rechargeId);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 提交投注
     * */
    public String submitBetWithRecharge(BetAndGiftPojo submitBet, RechargeTypeConfig rechargeType, RechargeDataBean rechargeDataBean) {
        // Bet plus recharge in one request under the bet command. The gold path uses
        // goldDirectPay, or goldDirectPay2 with url for dynamic types 2 and 3, and sends the
        // direction charge amount in hundredths as exchangeAmt; the plain path uses directPay2, or
        // directPay3 with url.
        String result = "";

        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            // The recharge channel is written first and only when non-empty; no later put uses the
            // channel key.
            if (!TextUtils.isEmpty(rechargeDataBean.getRechargeChannel())) {
                jsonObject.put(ProtocolManager.channel, rechargeDataBean.getRechargeChannel());
            }

            if (rechargeDataBean.isGoldLottery()) {
                jsonObject.put(ProtocolManager.command, ApiActions.bet);
                if("2".equals(rechargeDataBean.getDynamicType()) || "3".equals(rechargeDataBean.getDynamicType())) {
                    jsonObject.put(ProtocolManager.requestType, "goldDirectPay2");
                    jsonObject.put("url",rechargeDataBean.getUrl());
                } else {
                    jsonObject.put(ProtocolManager.requestType, "goldDirectPay");
                }

                // Rounded to hundredths as in submitRecharge: "12.5" becomes 1250.0 and is sent as
                // the string "1250". An empty or non-numeric amount throws and the method returns
                // "".
                double charge = Double.valueOf(rechargeDataBean.getDirectionChargeAmount()) * 100;
                jsonObject.put(ProtocolManager.exchangeAmt, "" + (int) Math.round(charge));
            } else {
                jsonObject.put(ProtocolManager.command, ApiActions.bet);
                if("2".equals(rechargeDataBean.getDynamicType()) || "3".equals(rechargeDataBean.getDynamicType())) {
                    jsonObject.put(ProtocolManager.requestType, "directPay3");
                    jsonObject.put("url",rechargeDataBean.getUrl());
                } else {
                    jsonObject.put(ProtocolManager.requestType, "directPay2");
                }
            }
            //基本参数
            jsonObject.put(ProtocolManager.encPassword, submitBet.getEncPassword());
            // These fields mirror submitBet, but expectPrizeAmt is always sent here, not only for
            // the lottery types submitBet checks.
            jsonObject.put(ProtocolManager.userNo, submitBet.getUserno());
            jsonObject.put(ProtocolManager.lotNo, submitBet.getLotno());
            jsonObject.put(ProtocolManager.batchCode, submitBet.getBatchcode());
            jsonObject.put(ProtocolManager.betCode, submitBet.getBet_code());
            jsonObject.put(ProtocolManager.odds, submitBet.getBetOdds());
            jsonObject.put(ProtocolManager.multiple, submitBet.getLotmulti());
            jsonObject.put(ProtocolManager.amount, submitBet.getAmount());
            jsonObject.put(ProtocolManager.amt, submitBet.getOneBeiMoney());
            // oneAmount carries amt in hundredths, so 2 becomes 200, while amt carries the pojo's
            // per-multiple money unchanged.
            jsonObject.put(ProtocolManager.oneAmount, submitBet.getAmt() * 100);
            jsonObject.put(ProtocolManager.expectPrizeAmt, submitBet.getPredictMoney());

            //充值参数
            jsonObject.put(ProtocolManager.chargeType, rechargeDataBean.getRechargeType());
            // chargeAmt is the bean's amount unchanged; only the gold path's exchangeAmt is
            // scaled.
            jsonObject.put(ProtocolManager.chargeAmt,rechargeDataBean.getAmount());

            //追号参数
            jsonObject.put(ProtocolManager.num, submitBet.getBatchnum());
            // Tracking fields num, trackType and level are always sent, on both gold and plain
            // paths.
            jsonObject.put(ProtocolManager.trackType, submitBet.getTrackType());
            jsonObject.put(ProtocolManager.level,submitBet.getLexuanTrackLevel());

            //可选型参数
            if(!TextUtils.isEmpty(submitBet.getInfo())) {
                jsonObject.put(ProtocolManager.info, submitBet.getInfo());
            }
            // support is sent only when non-empty here, unlike submitRecharge.
            if(!TextUtils.isEmpty(rechargeDataBean.getSupportList())) {
                jsonObject.put("support", rechargeDataBean.getSupportList());
            }

            if(!TextUtils.isEmpty(submitBet.getCouponId())) {
                jsonObject.put(ProtocolManager.couponsId, submitBet.getCouponId());
            }

            // The prize optimization type is sent only when PublicMethod.isJczq accepts the
            // lottery number, a narrower condition than in submitBet.
            if(PublicMethod.isJczq(submitBet.getLotno())) {
                jsonObject.put(ProtocolManager.prizeOptimizeType, submitBet.getPrizeOptimizeType());
            }

            // Same payment-type block as in submitRecharge; other recharge types add no card or
            // identity fields.
            if("llPay".equals(rechargeDataBean.getRechargeType())) {
                jsonObject.put(ProtocolManager.cardNo, rechargeDataBean.getCardNo());
                jsonObject.put(ProtocolManager.name, rechargeDataBean.getName());
                jsonObject.put(ProtocolManager.certId, rechargeDataBean.getCertId());
                jsonObject.put("url",rechargeDataBean.getUrl());
            } else if("ucfPay".equals(rechargeDataBean.getRechargeType())) {
                jsonObject.put("url",AppConstants.cooperationPayScheme);
                jsonObject.put("mobileId",rechargeDataBean.getMobileId());
                jsonObject.put("name",rechargeDataBean.getName());
                jsonObject.put("certId",rechargeDataBean.getCertId());
            }else if("ecoQuickPay".equals(rechargeDataBean.getRechargeType())) {
                jsonObject.put(ProtocolManager.cardNo, rechargeDataBean.getCardNo());
                jsonObject.put(ProtocolManager.name, rechargeDataBean.getName());
                jsonObject.put(ProtocolManager.certId, rechargeDataBean.getCertId());
                jsonObject.put(ProtocolManager.bankName, rechargeDataBean.getBankName());
                jsonObject.put("mobileId", rechargeDataBean.getMobileId());
            }

            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 购买金币
     */
    public String exchangeRecharge(String selectPage, String pageIndex, String couponCode, String chargeAmount) {
        // Buys gold: selectPage is sent as userNo, couponCode as chargeType, pageIndex as amount
        // and chargeAmount as chargeAmt. Unlike the gold path of submitRecharge, the amount is
        // passed through unscaled.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.gold);
            jsonObject.put(ProtocolManager.requestType, "rechargeExchange");
            jsonObject.put(ProtocolManager.userNo, selectPage);
            jsonObject.put(ProtocolManager.chargeType, couponCode);
            jsonObject.put(ProtocolManager.amount, pageIndex);
            jsonObject.put(ProtocolManager.chargeAmt, chargeAmount);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Gold direct payment: partType is sent as chargeType, the int chargeAmt as chargeAmt, and
     * directionChargeAmount in hundredths as exchangeAmt.
     */
    public String goldDirectPay(BetAndGiftPojo submitBet, int chargeAmt, String partType, String directionChargeAmount) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.bet);
            jsonObject.put(ProtocolManager.requestType, "goldDirectPay");

            //基本参数
            jsonObject.put(ProtocolManager.encPassword, submitBet.getEncPassword());
            jsonObject.put(ProtocolManager.userNo, submitBet.getUserno());
            jsonObject.put(ProtocolManager.lotNo, submitBet.getLotno());
            jsonObject.put(ProtocolManager.batchCode, submitBet.getBatchcode());
            jsonObject.put(ProtocolManager.betCode, submitBet.getBet_code());
            jsonObject.put(ProtocolManager.multiple, submitBet.getLotmulti());
            jsonObject.put(ProtocolManager.amount, submitBet.getAmount());
            jsonObject.put(ProtocolManager.amt, submitBet.getOneBeiMoney());
            jsonObject.put(ProtocolManager.oneAmount, submitBet.getAmt() * 100);
            jsonObject.put(ProtocolManager.expectPrizeAmt, submitBet.getPredictMoney());

            //充值参数
            jsonObject.put(ProtocolManager.chargeType, partType);
            jsonObject.put(ProtocolManager.chargeAmt,chargeAmt);
            // With "3.5" the product is 350.0 and the value sent is "350"; a null or non-numeric
            // string throws and the method returns "".
            double chargeAmount = Double.valueOf(directionChargeAmount) * 100;
            jsonObject.put(ProtocolManager.exchangeAmt, "" + (int) Math.round(chargeAmount));

            //可选型参数
            if(!TextUtils.isEmpty(submitBet.getCouponId())) {
                jsonObject.put(ProtocolManager.couponsId, submitBet.getCouponId());
            }

            // As in submitBetWithRecharge, prize optimization is attached only for lottery numbers
            // PublicMethod.isJczq accepts.
            if(PublicMethod.isJczq(submitBet.getLotno())) {
                jsonObject.put(ProtocolManager.prizeOptimizeType, submitBet.getPrizeOptimizeType());
            }

            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 直接购彩
     */
    public String directPay(BetAndGiftPojo submitBet, int chargeAmt, String chargeType, String bankName,
                            String bankCardType, String cardNo, String name, String cvv2,
                            String expireDate, String mobileId, String certId, String code,
                            String orderId, String encPassword) {
        // Direct bet payment with two modes keyed on orderId: an empty orderId sends the full card
        // details, otherwise the order id and a separate encPassword replace them. Bet fields and
        // charge fields are the same as in goldDirectPay without the exchange amount.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.bet);
            jsonObject.put(ProtocolManager.requestType, "directPay2");

            //基本参数
            jsonObject.put(ProtocolManager.encPassword, submitBet.getEncPassword());
            jsonObject.put(ProtocolManager.userNo, submitBet.getUserno());
            jsonObject.put(ProtocolManager.lotNo, submitBet.getLotno());
            jsonObject.put(ProtocolManager.batchCode, submitBet.getBatchcode());
            jsonObject.put(ProtocolManager.betCode, submitBet.getBet_code());
            jsonObject.put(ProtocolManager.multiple, submitBet.getLotmulti());
            jsonObject.put(ProtocolManager.amount, submitBet.getAmount());
            jsonObject.put(ProtocolManager.amt, submitBet.getOneBeiMoney());
            jsonObject.put(ProtocolManager.oneAmount, submitBet.getAmt() * 100);
            jsonObject.put(ProtocolManager.expectPrizeAmt, submitBet.getPredictMoney());

            //充值参数
            jsonObject.put(ProtocolManager.chargeType, chargeType);
            jsonObject.put(ProtocolManager.chargeAmt,chargeAmt);

            // Card mode; cvv2 and expireDate are added only when bankCardType equals "02".
            if(TextUtils.isEmpty(orderId)) {
                jsonObject.put(ProtocolManager.bankName, bankName);
                jsonObject.put(ProtocolManager.bankCardType, bankCardType);
                jsonObject.put(ProtocolManager.cardNo, cardNo);
                jsonObject.put(ProtocolManager.name, name);
                if ("02".equals(bankCardType)) {
                    jsonObject.put(ProtocolManager.cvv2, cvv2);
                    jsonObject.put(ProtocolManager.expireDate, expireDate);
                }
                jsonObject.put(ProtocolManager.mobileId, mobileId);
                jsonObject.put(ProtocolManager.certId, certId);
                jsonObject.put(ProtocolManager.code, code);
            } else {
                jsonObject.put(ProtocolManager.idParam, orderId);
                // This put replaces the encPassword taken from submitBet above, since a JSONObject
                // holds one value per key; in card mode the pojo's value stays.
                jsonObject.put(ProtocolManager.encPassword, encPassword);
            }

            //可选型参数
            if(!TextUtils.isEmpty(submitBet.getCouponId())) {
                jsonObject.put(ProtocolManager.couponsId, submitBet.getCouponId());
            }

            //奖金优化参数
            if(PublicMethod.isJczq(submitBet.getLotno())) {
                jsonObject.put(ProtocolManager.prizeOptimizeType, submitBet.getPrizeOptimizeType());
            }

            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 提现申请
     */
    public String applyCash(String userNo, String cashType, String bankName, String cardNo, String address,
                            String amount, String name, String password) {
        // Withdrawal request: the password is encrypted into encPassword, and the other card and
        // amount fields are sent as given.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.cash);
            jsonObject.put(ProtocolManager.requestType, "toCash");
            jsonObject.put(ProtocolManager.userNo, userNo);

            // cashType is sent as publicType unless it is exactly the empty string.
            if (!"".equals(cashType)) {
                jsonObject.put(ProtocolManager.publicType, cashType);
            }
            jsonObject.put(ProtocolManager.bankName, bankName);
            jsonObject.put(ProtocolManager.cardNo, cardNo);
            jsonObject.put(ProtocolManager.address, address);
            jsonObject.put(ProtocolManager.amount, amount);
            jsonObject.put(ProtocolManager.name, name);
            jsonObject.put(ProtocolManager.encPassword, PublicMethod.encryptPassword(password));
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;

    }

    /**
     * 取消追号
     */
    public String cancelTrack(String trackId, String orderId, boolean isGoldLottery) {
        // Cancels tracking: trackId goes in the id field and orderId in orderId; isGoldLottery
        // picks goldCancelTrack over cancelTrack.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.bet);

            if (isGoldLottery) {
                jsonObject.put(ProtocolManager.requestType, "goldCancelTrack");
            } else {
                jsonObject.put(ProtocolManager.requestType, "cancelTrack");
            }

            jsonObject.put(ProtocolManager.idParam, trackId);
            jsonObject.put(ProtocolManager.orderId, orderId);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Latest notice for one lottery, posted to immediateScoreUrl with requestType latest.
     */
    public String getLatestMessage(String lotNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.notice);
            jsonObject.put(ProtocolManager.requestType, "latest");
            jsonObject.put(ProtocolManager.lotNo, lotNo);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取遗漏值数据
     */
    public String getMissValue(String lotNo, String key) {
        // GET on missValueUrl, picking the endpoint by whether key contains ";". For lotNo L and
        // key "k1;k2" the URL path is getMissValueByKeys?lotno=L&keys=k1;k2, while a single key
        // uses getMissValue with key=. A null key takes the single-key branch and StringBuffer
        // writes it as the text null.
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.missValueUrl);

            // 含";"时按多个key查询
            if(key != null && key.contains(";")) {
                stringBuffer.append("getMissValueByKeys?lotno=");
                stringBuffer.append(lotNo);
                stringBuffer.append("&");
                stringBuffer.append("keys=");
            } else {
                stringBuffer.append("getMissValue?lotno=");
                stringBuffer.append(lotNo);
                stringBuffer.append("&");
                stringBuffer.append("key=");
            }

            stringBuffer.append(key);
            stringBuffer.append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * GET on missValueUrl/getLatestList with lotno, count and key, then the URL parameters; the
     * last httpGet argument is 0 here but 20 in getMissValue.
     */
    public String getLatestList(String lotNo, String key, String count) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.missValueUrl);
            stringBuffer.append("getLatestList?lotno=");
            stringBuffer.append(lotNo);
            stringBuffer.append("&");
            stringBuffer.append("count=").append(count).append("&");
            stringBuffer.append("key=").append(key).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * lotNo is appended right after raceDataUrl and raceType= follows it with no separator, so
     * lotNo must end with whatever path and separator the query needs. matchNum is sent as
     * raceType, and the request goes through fetchUrl rather than httpGet.
     */
    public String getRaceData(String lotNo, String matchNum, String type) {
        String result = "";

        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl);
            stringBuffer.append(lotNo);
            stringBuffer.append("raceType=");
            stringBuffer.append(matchNum);
            stringBuffer.append("&");
            stringBuffer.append("type=");
            stringBuffer.append(type);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.fetchUrl(stringBuffer.toString(),false, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * command comes from the caller, orderId is sent as requestType and requestType as event;
     * couponNo becomes lotNo only when non-empty.
     */
    public String getDetailByType(String requestType, String command, String orderId, String couponNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, orderId);

            jsonObject.put(ProtocolManager.event, requestType);
            if (!TextUtils.isEmpty(couponNo)) {
                jsonObject.put(ProtocolManager.lotNo, couponNo);
            }
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 通过id获取数据
     */
    public String getDetailWithId(String command, String orderId, String requestType) {
        // command is the caller's, orderId is sent as requestType, and requestType as the literal
        // id key.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, orderId);
            jsonObject.put("id", requestType);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 通过flag获取数据
     */
    public String getDetailWithFlag(String command, String orderId, String requestType, String flag) {
        // Same as getDetailWithId plus a flag field.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, orderId);
            jsonObject.put("id", requestType);
            jsonObject.put("flag", flag);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 获取事件数据
     */
    public String getEventData(String command, String orderId, String requestType) {
        // Same argument layout as getDetailWithId but the third value goes under event, and it
        // posts to lotServerUrl instead of immediateScoreUrl.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, orderId);
            jsonObject.put("event", requestType);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Caller supplies command and requestType; cid, id and flag are added under literal keys, even
     * when empty.
     */
    public String getEventDetailByCid(String command, String requestType, String id, String cid, String flag) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, requestType);

            jsonObject.put("cid", cid);
            jsonObject.put("id", id);
            jsonObject.put("flag", flag);

            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * orderId is sent as requestType. Each later argument is added only when non-empty:
     * requestType as leagueId, requestTypeId as seasonId, couponNo as type, orderDir as kind and
     * couponCode as groupName.
     */
    public String getLeagueList(String command, String orderId, String requestType, String requestTypeId, String couponNo, String orderDir, String couponCode) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, orderId);

            if (!TextUtils.isEmpty(requestType)) {
                jsonObject.put("leagueId", requestType);
            }

            if (!TextUtils.isEmpty(requestTypeId)) {
                jsonObject.put("seasonId", requestTypeId);
            }
            if (!TextUtils.isEmpty(couponNo)) {
                jsonObject.put("type", couponNo);
            }

            if (!TextUtils.isEmpty(orderDir)) {
                jsonObject.put("kind", orderDir);
            }

            if (!TextUtils.isEmpty(couponCode)) {
                jsonObject.put("groupName", couponCode);
            }


            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * orderId is sent as requestType, requestType as lotNo, couponNo as type and requestTypeId as
     * event; all are sent even when empty.
     */
    public String getMatchList(String command, String orderId, String requestType, String requestTypeId, String couponNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, command);
            jsonObject.put(ProtocolManager.requestType, orderId);
            jsonObject.put(ProtocolManager.lotNo, requestType);

            jsonObject.put(ProtocolManager.type, couponNo);
            jsonObject.put(ProtocolManager.event, requestTypeId);


            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 根据彩票编号获取结果
     */
    public String getResultByLot(String lotNo, String date, String type) {
        // GET on raceDataUrl/<type>/result with lotNo and date; cacheUserNo runs before the URL is
        // built here.
        String result = "";

        try {
            cacheUserNo();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl).append(type).append("/result?");
            stringBuffer.append("lotNo=").append(lotNo);
            stringBuffer.append("&date=").append(date);
            stringBuffer.append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(),false, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 根据彩票编号获取结果 新
     */
    public String getResultNew(String lotNo, String date, String type) {
        // Like getResultByLot on resultNew, but a lottery number accepted by
        // PublicMethod.isBjdcLotno sends its date argument under phase instead of date.
        String result = "";

        try {
            cacheUserNo();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl);
            stringBuffer.append(type);
            stringBuffer.append("/resultNew?");
            stringBuffer.append("lotNo=");
            stringBuffer.append(lotNo);
            if (PublicMethod.isBjdcLotno(lotNo)) {
                stringBuffer.append("&phase=");
            } else {
                stringBuffer.append("&date=");
            }

            stringBuffer.append(date);
            stringBuffer.append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(),false, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * GET on raceDataUrl/<raceType>/matchResult. For lottery 5001 phase, matchNum and lotteryType
     * are sent separately; for other lotteries phase and matchNum are joined into one matchNum
     * value.
     */
    public String getMatchResult(String lotNo, String phase, String matchNum, String raceType) {
        String result = "";

        try {
            cacheUserNo();

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl);
            stringBuffer.append(raceType);
            stringBuffer.append("/matchResult?");

            if("5001".equals(lotNo)) {
                stringBuffer.append("phase=");
                stringBuffer.append(phase);
                stringBuffer.append("&matchNum=");
                stringBuffer.append(matchNum);
                stringBuffer.append("&lotteryType=");
                stringBuffer.append("5001");
            } else {
                // String concatenation with no separator: phase "A" and matchNum "001" give
                // matchNum=A001.
                stringBuffer.append("matchNum=");
                stringBuffer.append(phase+matchNum);
            }
            stringBuffer.append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 根据比赛编号查询
     */
    public String queryMatchScore(String matchNum) {
        // The path segment is always jczq, so only matchNum varies between calls.
        String result = "";

        try {
            cacheUserNo();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl).append("jczq").append("/query?");
            stringBuffer.append("matchNum=").append(matchNum);
            stringBuffer.append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(),false, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 根据期号查询结果
     */
    public String getResultByPhase(String lotNo, String type, String phase) {
        // Same URL as getResultByLot but keyed by phase instead of date.
        String result = "";

        try {
            cacheUserNo();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl).append(type).append("/result?");
            stringBuffer.append("lotNo=").append(lotNo);
            stringBuffer.append("&phase=").append(phase);
            stringBuffer.append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(),false, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Queries the gold command's mySsq data for a user.
     */
    public String getMySsq(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.gold);
            jsonObject.put(ProtocolManager.requestType, "mySsq");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Reactivation under the gold command, with type fixed to "1" and the given lottery number.
     */
    public String reactivateMySsq(String userNo, String lotNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.gold);
            jsonObject.put(ProtocolManager.requestType, "mySsqReactivation");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.type, "1");
            jsonObject.put(ProtocolManager.lotNo, lotNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * Pages through mySsqBet records; lotNo is always the literal 1001.
     */
    public String betMySsq(String userNo,
                           String pageIndex,
                           String maxResult,
                           String dateType) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.gold);
            jsonObject.put(ProtocolManager.requestType, "mySsqBet");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.pageIndex,pageIndex);
            jsonObject.put(ProtocolManager.maxResult,maxResult);
            jsonObject.put(ProtocolManager.dateType,dateType);
            jsonObject.put(ProtocolManager.lotNo,"1001");
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * lotteryIssue/zuCai for the given lottery number.
     */
    public String getZuCai(String lotNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.lotteryIssue);
            jsonObject.put(ProtocolManager.requestType, "zuCai");
            jsonObject.put(ProtocolManager.lotNo, lotNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * GET on raceDataUrl/zc/against: userNo is sent as lotNo and requestNo as phase; cacheUserNo
     * runs after the URL is built.
     */
    public String getZcAgainst(String userNo, String requestNo) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl).append("zc").append("/against?");
            stringBuffer.append("lotNo=").append(userNo);
            stringBuffer.append("&phase=").append(requestNo);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();

            result = HttpClient.httpGet(stringBuffer.toString(),false, true,0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * lotteryIssue with a caller-chosen requestType passed as userNo, and phase sent as lotNo.
     */
    public String getActionData(String userNo, String phase) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.lotteryIssue);
            jsonObject.put(ProtocolManager.requestType, userNo);
            jsonObject.put(ProtocolManager.lotNo, phase);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * GET on raceDataUrl/bjdc/against: userNo goes in lotNo and requestNo in phase; command and
     * raceType do not affect the URL.
     */
    public String getBjdcAgainst(String userNo, String requestNo, String command, String raceType) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl).append("bjdc").append("/against?");
            stringBuffer.append("lotNo=").append(userNo);
            stringBuffer.append("&phase=").append(requestNo);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(),false, true,0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Same GET shape as getBjdcAgainst with the gyj path segment.
     */
    public String getGyjAgainst(String userNo, String requestNo) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceDataUrl).append("gyj").append("/against?");
            stringBuffer.append("lotNo=").append(userNo);
            stringBuffer.append("&phase=").append(requestNo);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(),false, true,0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 获取版面列表
     */
    public String getTypeList(String pageType) {
        // Layout request to the platform server; pageType is sent under its own key and
        // requestType is fixed to layout.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.layout);
            jsonObject.put(ProtocolManager.pageType, pageType);
            jsonObject.put(ProtocolManager.requestType, "layout");
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * GET on raceAgainstUrl with type and the URL parameters.
     */
    public String getRaceAgainst(String type) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.raceAgainstUrl);
            stringBuffer.append("?type=").append(type);
            stringBuffer.append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(),false, true,0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * 合单
     */
    public String mergeOrders(String userNo) {
        // Sends merge/merge for the given user.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.merge);
            jsonObject.put(ProtocolManager.requestType, "merge");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 通过id获取数据
     */
    public String getValueById(String requestType) {
        // Platform value lookup: requestType is sent in the id field; getHotLine uses the same
        // valueById requestType with the config command.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.platformConfig);
            jsonObject.put(ProtocolManager.requestType, "valueById");
            jsonObject.put(ProtocolManager.idParam, requestType);
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Sends wealth/staticStatus with state fixed to "0".
     */
    public String updateCouponState(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.wealth);
            jsonObject.put(ProtocolManager.requestType, "staticStatus");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.state, "0");
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * Sends wealth/close for the given user.
     */
    public String closeAccount(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.wealth);
            jsonObject.put(ProtocolManager.requestType, "close");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * 用户中心查询加奖
     */
    public String getPrizeAddUserCenter(String userNo) {
        // Uses the literal prizeAdd command with requestType userCenter; the three prizeAdd
        // methods share this command.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "prizeAdd");
            jsonObject.put(ProtocolManager.requestType, "userCenter");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * 加奖
     */
    public String addPrize(String userNo, String style, String style1) {
        // style is sent under amt and style1 under amount, both as literal keys.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "prizeAdd");
            jsonObject.put(ProtocolManager.requestType, "add");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put("amt", style);
            jsonObject.put("amount", style1);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * 加奖详情
     */
    public String getPrizeAddDetail(String userNo, String style, String callback) {
        // Paged prizeAdd detail: style goes in pageIndex and callback in maxResult.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "prizeAdd");
            jsonObject.put(ProtocolManager.requestType, "detail");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put("pageIndex", style);
            jsonObject.put("maxResult", callback);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * GET on plusMatchUrl with the public parameters after ?parameter=: the url argument is sent
     * as userNo and userNo as paramName. The last httpGet argument is 5.
     */
    public String queryUserParam(String url, String userNo) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.plusMatchUrl).append("?parameter=");

            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.userNo, url);
            jsonObject.put(ProtocolManager.paramName, userNo);
            stringBuffer.append(jsonObject.toString());

            result = HttpClient.httpGet(stringBuffer.toString(),false, true,5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * The url argument becomes requestType under the prize command, and the user number always
     * comes from lastuserNo.
     */
    public String getPrizeByUser(String url) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.prize);
            jsonObject.put(ProtocolManager.requestType, url);

            String userNo = rwSharedPreferences.readString("addInfo","lastuserNo", "");

            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;

    }

    /**
     * Same as getPrizeByUser without any user number.
     */
    public String getPrizeByType(String url) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.prize);
            jsonObject.put(ProtocolManager.requestType, url);
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * GET on ucfQuickPayUrl plus query?userno= with the given value and the URL parameters.
     */
    public String getUserRank(String lotnoInfo) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.ucfQuickPayUrl);
            stringBuffer.append("query?").append("userno=").append(lotnoInfo).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(),false, true,0);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return result;

    }

    /**
     * 获取彩种的排序信息
     */
    public String getLotnoRank(String lotNo) {
        // GET on ucfQuickPayUrl plus lotnoRank?lotno= with the lottery number and the URL
        // parameters.
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.ucfQuickPayUrl);
            stringBuffer.append("lotnoRank?").append("lotno=").append(lotNo).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(),false, true,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 推送相关
     */
    public String getPushMessage(String userNo) {
        // Fetches push messages with the literal push command and requestType get, posted to
        // immediateScoreUrl.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "push");
            jsonObject.put(ProtocolManager.requestType, "get");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;

    }

    /**
     * 保存本机的开奖推送开关：addInfo 下的 ssqPush、lottoPush 作为双色球、大乐透开奖（ssqkj、dltkj）的状态
     * （"1" 开，"0" 关）交给 changePushBatch。
     */
    public String savePushSetting(String userNo) {
        // Both switches are read with false as fallback, so an unset switch counts as off: ssqPush
        // true and lottoPush false give the info string ssqkj_1!dltkj_0.
        String info = "ssqkj_" + (rwSharedPreferences.getBoolean("addInfo", "ssqPush", false) ? "1" : "0")
                + "!dltkj_" + (rwSharedPreferences.getBoolean("addInfo", "lottoPush", false) ? "1" : "0");
        return changePushBatch(userNo, info);
    }

    /**
     * 改变推送配置信息
     */
    public String changePushBatch(String userNo, String style) {
        // style is sent as info with requestType changeBatch; savePushSetting is the caller that
        // builds it from the stored switches.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "push");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.requestType, "changeBatch");
            jsonObject.put("info", style);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * 客服电话
     */
    public String getHotLine() {
        // Uses the literal config command with valueById and id hotLine, on the platform server.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "config");
            jsonObject.put(ProtocolManager.requestType, "valueById");
            jsonObject.put("id", "hotLine");
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * liveTextTotalUrl is followed directly by xid=, so it must already end in ? or &. The url
     * argument is the xid value.
     */
    public String getXidData(String url) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.liveTextTotalUrl);
            stringBuffer.append("xid=").append(url).append("&" + protocolManager.getUrlParams());
            result = HttpClient.httpGet(stringBuffer.toString(),false, true, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Incremental twin of getXidData on liveTextIncrementalUrl, adding ts after xid.
     */
    public String getXidDataWithTs(String url, String ts) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.liveTextIncrementalUrl);
            stringBuffer.append("xid=").append(url);
            stringBuffer.append("&ts=").append(ts);
            stringBuffer.append("&" +protocolManager.getUrlParams());
            result = HttpClient.httpGet(stringBuffer.toString(),false, true, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }


    /**
     * The url argument is used as requestType under the password command; style is sent in
     * encPassword as passed and callbak as amount.
     */
    public String sendPasswordAmount(String userNo, String style, String callbak, String url) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "password");
            jsonObject.put(ProtocolManager.requestType, url);
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.encPassword, style);
            jsonObject.put("amount", callbak);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * 获取免密额度
     */
    public String getFreePwdAmount(String userNo) {
        // Password command with requestType freePwdAmt2 for the given user.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "password");
            jsonObject.put(ProtocolManager.requestType, "freePwdAmt2");
            jsonObject.put(ProtocolManager.userNo, userNo);

            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Lists alert messages for a user with the message command, posted to immediateScoreUrl.
     */
    public String getAlertMessages(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "message");
            jsonObject.put(ProtocolManager.requestType, "alertMsgList");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 阅读后提交已经阅读过的消息
     */
    public String markAlertRead(String id) {
        // Marks one alert read; the user number comes from the stored userno rather than an
        // argument, and the message id goes under id.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "message");
            jsonObject.put(ProtocolManager.requestType, "updateAlertMsg2Read");

            String userNo = rwSharedPreferences.readString("addInfo","userno", "");


            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put("id", id);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 获取客服电话
     */
    public String getCustomPhone(String userNo) {
        // Custom phone lookup with the config command on the platform server.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, "config");
            jsonObject.put(ProtocolManager.requestType, "customPhone");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerPlatformUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Copies the stored userno into the static AppConstants.cachedCity only while that field is
     * empty, so the first non-empty user number stays and nothing here resets it. Callers run it
     * before their request so code reading cachedCity, such as uploadErrorInfo, sees a value; an
     * empty stored number leaves the field empty and the next call tries again.
     */
    private void cacheUserNo() {
        try {
            if(TextUtils.isEmpty(AppConstants.cachedCity)) {
                AppConstants.cachedCity = rwSharedPreferences.readString("addInfo","userno", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送推送日志
     */
    public static String sendPushLog(Context ctx, String userNo, String pushInfo, String type) {
        // Static, so it works without an injected instance: the public parameters come from
        // ProtocolManager.getCachedPublicParams(ctx). It sends push/log with type, pushInfo and
        // userNo to immediateScoreUrl.
        String result = "";
        try {
            JSONObject jsonObject = ProtocolManager.getCachedPublicParams(ctx);
            jsonObject.put(ProtocolManager.command, "push");
            jsonObject.put(ProtocolManager.requestType, "log");
            jsonObject.put(ProtocolManager.type, type);
            jsonObject.put(ProtocolManager.pushInfo, pushInfo);
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.immediateScoreUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 即时比分内的即时赔率
     */
    public String getClasli(String lotodNo,String way) {
            // GET on jcDataUrl/clasli with lottid and way sent as event; the same lottid/event
            // pattern repeats in the next several methods.
            String result="";
            JSONObject jsonObject = new JSONObject();
            try{
                StringBuffer stringBuffer=new StringBuffer();
                stringBuffer.append(AppConstants.jcDataUrl + "/clasli?");
                stringBuffer.append("lottid=" + lotodNo);
                stringBuffer.append("&");
                stringBuffer.append("event=" + way);
                stringBuffer.append("&" + protocolManager.getUrlParams());
                cacheUserNo();
                result = HttpClient.httpGet(stringBuffer.toString(),false, false,0);
                    }catch (Exception e) {
                        e.printStackTrace();
                          }
                return  result;
                }

    /**
     * 即时比分内的即时比分
     */
    public String getScoreLive(String lotodNo,String way) {
        // Same GET as getClasli on the scoreLive path.
        String result="";
        try{
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(AppConstants.jcDataUrl + "/scoreLive?");
            stringBuffer.append("lottid=" + lotodNo);
            stringBuffer.append("&");
            stringBuffer.append("event=" + way);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(),false, false,0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * Same GET as getClasli on the league path.
     */
    public String getLeague(String lotodNo,String way) {
        String result="";
        try{
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(AppConstants.jcDataUrl + "/league?");
            stringBuffer.append("lottid=" + lotodNo);
            stringBuffer.append("&");
            stringBuffer.append("event=" + way);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(),false, false,0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }


    /**
     * Same GET as getClasli on the odds path, with params sent as event.
     */
    public String getOdds(String lotNo,String params) {
        String result = "";
        JSONObject jsonObject = new JSONObject();

        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.jcDataUrl + "/odds?");
            stringBuffer.append("lottid=" + lotNo);
            stringBuffer.append("&");
            stringBuffer.append("event=" + params);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();

            result = HttpClient.httpGet(stringBuffer.toString(),false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 即时比分内的让球赔率
     */
    public String getHandicap(String lotodNo,String way) {
        // Same GET as getClasli on the handicap path.
        String result="";
        JSONObject jsonObject = new JSONObject();

        try{
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(AppConstants.jcDataUrl + "/handicap?");
            stringBuffer.append("lottid=" + lotodNo);
            stringBuffer.append("&");
            stringBuffer.append("event=" + way);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(),false, false,0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * Same lottid/event GET on jcDataUrl with its own path segment.
     */
    public String getBetfair(String lotodNo,String way) {
        String result="";
        try{
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(AppConstants.jcDataUrl + "/betfair?");
            stringBuffer.append("lottid=" + lotodNo);
            stringBuffer.append("&");
            stringBuffer.append("event=" + way);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(),false, false,0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * Ranking twin of the method above: same lottid/event GET with its own path segment.
     */
    public String getBetfairRanking(String lotodNo,String way) {
        String result="";
        JSONObject jsonObject = new JSONObject();

        try{
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(AppConstants.jcDataUrl + "/betfairRanking?");
            stringBuffer.append("lottid=" + lotodNo);
            stringBuffer.append("&");
            stringBuffer.append("event=" + way);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(),false, false,0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * 即时比分内的赔率内容的详情
     */
    public String getOddsDetail(String lotodNo,String way,String t,String ciD,String kind) {
        // kind chooses the path: "0" oddsDetail, "1" handicapDetail, "2" sizeDetail. The query
        // then carries lottid, way as event, t as type and ciD as cid.
        String result="";
        try{
            StringBuffer stringBuffer=new StringBuffer();
            if ("0".equals(kind)){
                stringBuffer.append(AppConstants.jcDataUrl + "/oddsDetail?");
            }else if("1".equals(kind)){
                stringBuffer.append(AppConstants.jcDataUrl + "/handicapDetail?");
            }else if("2".equals(kind)){
                stringBuffer.append(AppConstants.jcDataUrl + "/sizeDetail?");
            }
            stringBuffer.append("lottid=" + lotodNo);
            stringBuffer.append("&");
            stringBuffer.append("event=" + way);
            stringBuffer.append("&");
            stringBuffer.append("type=" + t);
            stringBuffer.append("&");
            stringBuffer.append("cid=" + ciD);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(),false, false,0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }



    /**
     * GET on basketballSelectUrl with getAnalysis and matchId taken from params;
     * basketballSelectUrl must end where the action name follows. The last httpGet argument is 5
     * here and 0 in the sibling methods.
     */
    public String getAnalysis(String params) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.basketballSelectUrl).append("getAnalysis").append("?matchId=").append(params).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取排行信息
     */
    public String getStandings(String params) {
        // Same basketballSelectUrl GET with getStandings and the matchId.
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.basketballSelectUrl).append("getStandings").append("?matchId=").append(params).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * GET on jianDanAppUrl with the path shown and the base parameters embedded after parameter=.
     */
    public String getSystemParameter() {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();

            JSONObject jsonObject = protocolManager.getBaseParams();
            stringBuffer.append(AppConstants.jianDanAppUrl + "/getSyetemParameter?parameter=").append(jsonObject.toString());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same basketballSelectUrl GET with getRankingList.
     */
    public String getRankingList(String params) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();

            stringBuffer.append(AppConstants.basketballSelectUrl).append("getRankingList").append("?matchId=").append(params).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same basketballSelectUrl GET with getOddsStartEnd and the matchId.
     */
    public String getOddsStartEnd(String matchId) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.basketballSelectUrl).append("getOddsStartEnd").append("?matchId=").append(matchId).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same GET shape; the action path is spelled getdxStartEnd with a lowercase d and must match
     * the server exactly.
     */
    public String getDxStartEnd(String matchId) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.basketballSelectUrl).append("getdxStartEnd").append("?matchId=").append(matchId).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds its own JSONObject instead of the public parameters, with type fixed to "1" and
     * source to main. The form body is parameter=<json>&callback= with an empty callback and,
     * unlike updateRecommendReason, no URL parameters appended.
     */
    public String addJiandanOrder(String userNo, String lotNo, String betCode,
                                  String multiple, String amount, String amt, String expectPrizeAmt,
                                  String orderId, String lottType) {
        String result = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("lotNo", lotNo);
            jsonObject.put("betCode", betCode);
            jsonObject.put("multiple", multiple);
            jsonObject.put("amount", amount);
            jsonObject.put("amt", amt);
            jsonObject.put("expectPrizeAmt", expectPrizeAmt);
            jsonObject.put("orderId", orderId);
            jsonObject.put("type", "1");
            jsonObject.put("source", "main");
            jsonObject.put("lottType", lottType);

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("parameter=").append(jsonObject.toString());
            stringBuffer.append("&").append("callback=").append("");

            cacheUserNo();

            result = SecureHttpClient.postForm(AppConstants.jianDanAppUrl + "/addJiandanV2", stringBuffer.toString(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Form post to recommendUrl plus the update path; showDialog is an int and keeps its numeric
     * type in the JSON, and the URL parameters follow the empty callback.
     */
    public String updateRecommendReason(String userNo, int showDialog, String recommendId, String recommendReason) {
        String result = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("showDialog", showDialog);
            jsonObject.put("recommendId", recommendId);
            jsonObject.put("recommendReason", recommendReason);

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("parameter=").append(jsonObject.toString());
            stringBuffer.append("&").append("callback=").append("").append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = SecureHttpClient.postForm(AppConstants.recommendUrl + "jiandan/updateRecommendReson", stringBuffer.toString(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Form post of order money, order id and lottery type to jianDanAppUrl; the response is also
     * logged under the tag TGA before being returned.
     */
    public String submitRecommendOrder(String userNo, String orderMoney, String orderId, String lottType) {
        JSONObject jsonObject = new JSONObject();
        String result = "";

        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("orderMoney", orderMoney);
            jsonObject.put("orderId", orderId);
            jsonObject.put("lottType", lottType);

            StringBuffer stringBuffer = new StringBuffer();

            stringBuffer.append("parameter=").append(jsonObject.toString());
            stringBuffer.append("&").append("callback=").append("");

            cacheUserNo();
            result = SecureHttpClient.postForm(AppConstants.jianDanAppUrl + "/addCopyRecCountAndMoney", stringBuffer.toString(), false);
            PublicMethod.logKeyValue("TGA", "result = " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Form post with only userNo to userAmountUrl plus queryByUserNo.
     */
    public String queryFreePwdAmount(String userno) {
        String result = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userno);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("parameter=").append(jsonObject.toString());
            stringBuffer.append("&").append("callback=").append("");
            cacheUserNo();
            result = SecureHttpClient.postForm(AppConstants.userAmountUrl + "queryByUserNo", stringBuffer.toString(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * getChannel runs outside the try, so an exception there reaches the caller. appKey is sent as
     * flag and the channel int as a string.
     */
    public String refuseOrReceive(String userno, String appKey, Context ctx) {
        String result = "";
        JSONObject jsonObject = new JSONObject();
        int channel = ProtocolManager.getChannel(ctx);
        try {
            jsonObject.put("userNo", userno);
            jsonObject.put("flag", appKey);
            jsonObject.put("channel", "" + channel);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("parameter=").append(jsonObject.toString());
            stringBuffer.append("&").append("callback=").append("");
            cacheUserNo();
            result = SecureHttpClient.postForm(AppConstants.userAmountUrl + "refuseOrReceive", stringBuffer.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same basketballSelectUrl GET with getRfStartEnd and the matchId.
     */
    public String getRfStartEnd(String matchId) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.basketballSelectUrl).append("getRfStartEnd").append("?matchId=").append(matchId).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * userProfile/checkAlias for the given user.
     */
    public String checkAlias(String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.userProfile);
            jsonObject.put(ProtocolManager.requestType, "checkAlias");
            jsonObject.put(ProtocolManager.userNo, userNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * GET on apiCommonUrl with the base parameters, action as command and userNo embedded after
     * ?parameter=; the full URL is logged before the request.
     */
    public String queryCommonApi(String action, String userNo) {
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getBaseParams();
            jsonObject.put(ProtocolManager.command, action);
            jsonObject.put(ProtocolManager.userNo, userNo);
            StringBuffer url =new StringBuffer();
            url.append(AppConstants.apiCommonUrl);
            url.append("?parameter=");
            url.append(jsonObject);
            PublicMethod.logKeyValue("tag","url"+url);
            result = HttpClient.httpGet(url.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * type is the action path after basketballSelectUrl, followed by matchId and bid in that
     * order.
     */
    public String getMatchDataByBid(String bid,String matchId,String type) {
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.basketballSelectUrl).append(type).append("?matchId=").append(matchId+"&bid=").append(bid).append("&" + protocolManager.getUrlParams());

            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 验证码
     */
    public String getValidateCode() {
        // Requests a verification image code under the register command; loginByCode and
        // verifyByCode later send a key and code pair.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.register);
            jsonObject.put(ProtocolManager.requestType, "validateCode");
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设备数据注册登记
     */
    public String registerDevice(String userNo, Context ctx) {
        // getBaseParams and getChannel run before the try, so exceptions there reach the caller.
        // imei is filled from AppConstants.pendingUserName and productName from
        // AppConstants.cachedLocation; categorySortUrl is followed directly by parameter=, so it
        // must already end in ? or &.
        String result = "";

        JSONObject jsonObject = protocolManager.getBaseParams();
        int channel = ProtocolManager.getChannel(ctx);
        try {
            jsonObject.put("version", AppConstants.appVersion);
            jsonObject.put("userNo", userNo);
            jsonObject.put("imei", AppConstants.pendingUserName);
            jsonObject.put("channel", String.valueOf(channel));
            jsonObject.put("productName", AppConstants.cachedLocation);
            jsonObject.put("platform", AppConstants.platformName);

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.categorySortUrl).append("parameter=").append(jsonObject.toString());

            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 上传设备信息
     */
    public String uploadDeviceData(String data, String userNo, Context context) {
        // Same outline as registerDevice with a data field added and no version or platform;
        // exceptions from getBaseParams or getChannel are not caught either.
        String result = "";
        JSONObject jsonObject = protocolManager.getBaseParams();

        int channel = ProtocolManager.getChannel(context);
        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("imei", AppConstants.pendingUserName);
            jsonObject.put("channel", String.valueOf(channel));
            jsonObject.put("productName", AppConstants.cachedLocation);
            jsonObject.put("data", data);

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.saveSortCountUrl).append("parameter=").append(jsonObject.toString());
            cacheUserNo();
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除订单
     */
    public String deleteOrder(String userNo, String orderNo) {
        // Deletes one order, with the order number sent under the orderId key.
        String result = "";
        try {
            JSONObject jsonObject = protocolManager.getInstance().getPublicParams();
            jsonObject.put(ProtocolManager.command, ApiActions.order);
            jsonObject.put(ProtocolManager.requestType, "deleteOrder");
            jsonObject.put(ProtocolManager.userNo, userNo);
            jsonObject.put(ProtocolManager.orderId, orderNo);
            result = HttpClient.postJson(AppConstants.lotServerUrl, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 赔率信息（新）
     */
    public String getLotTypeOdds(String lotType) {
        // fetchUrl GET on oddsUrl with the URL parameters, lotType and the fixed v=2.
        String result = "";
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(AppConstants.oddsUrl).append("?"
                    + protocolManager.getUrlParams())
                    .append("&lotType=" + lotType).append("&v=2");
            cacheUserNo();
            result = HttpClient.fetchUrl(buffer.toString(), false, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 赔率信息（新）
     */
    public String getMatchOdds(String matchNum) {
        // fetchUrl GET on matchOddsUrl with matchNum, the URL parameters and v=2.
        String result = "";
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(AppConstants.matchOddsUrl).append("?matchNum=" + matchNum).append("&" + protocolManager.getUrlParams()).append("&v=2");
            cacheUserNo();
            result = HttpClient.fetchUrl(buffer.toString(), false, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns "" with no request, the same value the other methods return on failure.
     */
    public String emptyResponse() {
        return "";
    }

    /**
     * 查询晒单评价
     *
     * @param orderId 订单id
     */
    public String queryTransactionPrice(String orderId) {
        // GET on dealServerUrl plus deal/valuate/query with the order id; the URL is logged before
        // the request.
        String result = "";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConstants.dealServerUrl);
            stringBuffer.append("deal/valuate/query?");
            stringBuffer.append("orderId=");
            stringBuffer.append(orderId);
            stringBuffer.append("&" + protocolManager.getUrlParams());
            PublicMethod.logKeyValue("tag","url"+stringBuffer);
            result = HttpClient.httpGet(stringBuffer.toString(), false, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Form post of userNo and matchInfo to favMatchUpdateUrl, with the URL parameters appended
     * after the empty callback.
     */
    public String addMatchInfo(String userNo, String matchInfo) {
        String result = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("matchInfo", matchInfo);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("parameter=").append(jsonObject.toString());
            stringBuffer.append("&").append("callback=").append("").append("&" + protocolManager.getUrlParams());
            cacheUserNo();
            result = SecureHttpClient.postForm(AppConstants.favMatchUpdateUrl, stringBuffer.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
