/*
 * Gathers helpers used across the app, both as an injected singleton and as static calls. They
 * cover screen metrics and dp conversion, one reusable loading dialog, lottery-number parsing and
 * bet counting, countdown text, match-analysis panels, coupon and direct-pay hand-off, and update
 * and customer-service launches. Instance methods depend on the injected Context, preference
 * store, lottery registry and API; static methods take a Context argument or none. Screens are
 * reached through two lazily filled route maps: staticRouteMap serves routeLotteryPage, and
 * schemeRouteMap serves handleSchemeUrl and turnActivity, each filled on first use while empty.
 * Web views feed these routes: handleWeb loads a URL only when handleSchemeUrl returns false, and
 * handleWebPage wraps parameters into the JSON that turnActivity reads.
 */
package com.briderel.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.briderel.activity.EntertainmentActivity;
import com.briderel.activity.InformationActivity;
import com.briderel.activity.JoinInfoActivity;
import com.briderel.activity.PersonalActivity;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.common.login.RegisterActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.gold.gunqiu.InstantQuessActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.home.StartActivity;
import com.briderel.activity.information.ActionActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.activity.information.PlaySkillLotteryActivity;
import com.briderel.activity.lottery.Pl3.PaiLie3;
import com.briderel.activity.lottery.Pl5.PaiLie5;
import com.briderel.activity.lottery.dlt.Dlt;
import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.briderel.activity.lottery.eurocup.EuroCupActivity;
import com.briderel.activity.lottery.fc3d.FuCai3D;
import com.briderel.activity.lottery.feelhappyk3.FeelHappyK3;
import com.briderel.activity.lottery.fortunek3.FortuneK3;
import com.briderel.activity.lottery.guangdong11xuan5.GuangDong11xuan5;
import com.briderel.activity.lottery.happyk3.HappyK3;
import com.briderel.activity.lottery.happyssc.HappySsc;
import com.briderel.activity.lottery.hongyun11xuan5.Hongyun11Xuan5;
import com.briderel.activity.lottery.huanle10f.HuanLeTenMin;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.jiangxi11xuan5.JiangXi11xuan5;
import com.briderel.activity.lottery.jingcai10f.JingCaiTenMin;
import com.briderel.activity.lottery.jingcai11xuan5.JingCai11Xuan5;
import com.briderel.activity.lottery.jingcaik3.JingCaiK3;
import com.briderel.activity.lottery.jixiang11xuan5.JiXiang11Xuan5;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.activity.lottery.kl10f.HappyTenMin;
import com.briderel.activity.lottery.klpk.HappyPoker;
import com.briderel.activity.lottery.live.MatchScoresActivity;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.luckk3.LuckK3;
import com.briderel.activity.lottery.lucky11xuan5.Lucky11Xuan5;
import com.briderel.activity.lottery.newk3.NewK3;
import com.briderel.activity.lottery.newkl10f.NewHappyTenMin;
import com.briderel.activity.lottery.newssc.NewSsc;
import com.briderel.activity.lottery.qlc.SevenFun;
import com.briderel.activity.lottery.qxc.SevenStar;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.lottery.ssc.Ssc;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.lottery.xinjiang11xuan5.XinJiang11xuan5;
import com.briderel.activity.lottery.zc.FootBallMainActivity;
import com.briderel.activity.lottery.zc.FootBallR9Activity;
import com.briderel.activity.luckytest.LuckyActivity;
import com.briderel.activity.notice.DigitalNoticeChartActivity;
import com.briderel.activity.notice.HighLotteryHistoryQuery;
import com.briderel.activity.notice.NoticeHistoryActivity;
import com.briderel.activity.notice.NoticeInfoActivity;
import com.briderel.activity.notice.NoticeMainActivity;
import com.briderel.activity.notice.NoticeZqMainActivity;
import com.briderel.activity.setting.PlayDescriptionActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.setting.ViewNewsActivity;
import com.briderel.activity.setting.ViewNewsContentActivity;
import com.briderel.activity.usercenter.BonusIncreasedActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.activity.usercenter.MySsqActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ImgPopWindow;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.H5DirectionPayBean;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JCAnalysisBaseDataBean;
import com.briderel.model.JCAnalysisBean;
import com.briderel.model.JCAnalysisDataBean;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.WeChatPayBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.update.UpdateAgent;
import com.briderel.update.UpdateResponse;
import com.quanminjiandan.activity.RecommendMainActivity;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import app.http.LotteryApi;
import popwindow.PopWindowImageManager;
import prefs.ShellRW;
import app.dialogs.CommonAlertDialog;
import app.dialogs.ToastUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 功能:公共方法类
 */
@Singleton
public class PublicMethod {

	/**
	 * Field names printed in every debug line from logKeyValue and logObjectValue, so a test-mode
	 * log reads as two labelled pairs.
	 */
	private static String logKey = "cllotteryManagerassName";

	private static String logMethodKey = "methodName";

	/**
	 * Preference store used under groups such as addInfo and chart_settings; device ids, channel,
	 * user number, per-day event lists and cached game data are all read and written through it.
	 */
	@Inject
	ShellRW shellRW;

	@Inject
	private NumberBasket numberBasket;
	/**
	 * Injected Context used by every instance method that builds views, reads system services or
	 * starts screens; getContextDensity treats it as possibly not an Activity, which is why most
	 * starts here add FLAG_ACTIVITY_NEW_TASK.
	 */
	@Inject
	private Context context;

	@Inject
	PopWindowImageManager popWindowImgManager;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@Inject
	private RechargeTypeConfig rechargeTypeManger;

	@Inject
	private UserUtils userUtils;

	@Inject
	LotteryApi httpCommonInterface;

	/**
	 * Passed to isOpAllowed by showAlertPopup and isAlertMsgShown when an alert's url equals
	 * AppConstants.tskgszKey.
	 */
	public static final int OP_CODE = 11; // AppOps 权限检查使用的操作码

	/**
	 * The one loading dialog this singleton tracks; showLoadingDialog dismisses the previous one
	 * before creating a new one, so at most one is held at a time.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Crown backgrounds for the A group, indexed by slot 0..3; showCrowns uses them for the
	 * ball1..ball4 counts.
	 */
	public int[] crownIconsA = new int[]{R.drawable.ico_crown_four, R.drawable.ico_sun_three, R.drawable.ico_moon_two,
			R.drawable.ico_stor_one};
	/**
	 * Crown backgrounds for the B group, slots 0..2, used for the ball1B..ball3B counts.
	 */
	public int[] crownIconsB = new int[]{R.drawable.ico_crown_seven, R.drawable.ico_crown_six, R.drawable.ico_crown_five,};

	@Inject
	private LotteryRegistry lotteryManager;

	/**
	 * Digit overlays for counts 1 to 9; addBallIcon picks digitIcons[count - 1], and a count above
	 * 9 gets no digit image.
	 */
	public int[] digitIcons = new int[]{R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five,
			R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine,};

	/**
	 * Scheme link to screen class, filled by initSchemeRoutes the first time handleSchemeUrl or
	 * turnActivity finds it empty; it is an instance field, so each PublicMethod instance fills
	 * its own copy.
	 */
	private HashMap<String, Class> schemeRouteMap = new HashMap<String, Class>();

	/**
	 * The cast truncates toward zero: at density 1.5, 1.5 dp gives 2.25 and so 2 pixels, while 1
	 * dp gives 1.5 and so only 1.
	 */
	public int toPixels(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Cancels only when the dialog exists, is showing and isActivityAlive finds this app among
	 * running tasks; any exception is printed and swallowed, so teardown never fails the caller.
	 */
	public void dismissDialog(ProgressDialog d) {
		try {
			if (d == null) {
				return;
			}
			if (!d.isShowing()) {
				return;
			}
			if (!isActivityAlive(d.getContext())) {
				return;
			}
			d.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when any of up to 100 running tasks has its base activity in this app's
	 * package; the particular Activity behind context is never examined.
	 */
	public static boolean isActivityAlive(final Context context) {
		boolean isForeground = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getPackageNameOf(context);
		// Get the Activity Stack With The Topmost Activity First. Requires
		// REAL_GET_TASK Permission
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
		for (ActivityManager.RunningTaskInfo runningTaskInfo : tasks) {
			if (runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
				isForeground = true;
				break;
			}
		}
		return isForeground;
	}

	/**
	 * Looks for the current process id among running app processes; any failure, a null list
	 * included, leaves the result false.
	 */
	public static boolean isAppProcessRunning(final Context context) {
		boolean isRunning = false;
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

			List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

			for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcesses) {
				if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
					isRunning = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isRunning;
	}

	public static String getPackageNameOf(Context context) {
		return context.getPackageName();
	}

	/**
	 * 显示dialog
	 */
	public ProgressDialog showLoadingDialog(Context context) {
		// Dismissing first means repeated calls leave a single dialog on screen and the field
		// always points at the newest one.
		try {
			this.dismissDialog(progressDialog);
			progressDialog = new ProgressDialog(context, R.style.loading_dialog);
			// The custom view replaces the content of the already shown dialog; if anything
			// throws, the method returns null, so callers must check for it.
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(false);
			View v = createLoadingView(context);
			progressDialog.getWindow().setContentView(v);
			return progressDialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Starts the frame animation stored as the image's background; the cast requires the layout to
	 * give that image an AnimationDrawable background.
	 */
	public View createLoadingView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog_view, null);
		ImageView iv = (ImageView) view.findViewById(R.id.imageView);
		if (iv != null) {
			AnimationDrawable aniDra = (AnimationDrawable) iv.getBackground();
			aniDra.start();
		}
		return view;
	}

	/**
	 * 获取当时内容区域的density
	 */
	public float getContextDensity() {
		// Starts at 1.0 and reads the default display's density only when the injected context is
		// an Activity, so an application Context always yields 1.0.
		float density = 1.0f;
		if (context instanceof Activity) {
			Activity context2 = (Activity) context;
			DisplayMetrics displayMetrics = new DisplayMetrics();
			context2.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			density = displayMetrics.density;
		}
		return density;
	}

	/**
	 * Reads the application resources' display metrics; the freshly made DisplayMetrics object is
	 * replaced immediately and never used.
	 */
	public int getScreenHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		return displayMetrics.heightPixels;
	}

	public int getScreenWidth() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		return displayMetrics.widthPixels;
	}

	/**
	 * A text size in sp for this screen: on screens narrower than 480 px it shrinks in proportion
	 * to the width, so a 12 sp text on a 360 px screen becomes 9 sp; wider screens keep it.
	 */
	public float scaleTextSize(float size) {
		return size * Math.min(1f, getScreenWidth() / 480f);
	}

	/**
	 * Width plus height of the display in pixels, as a number string (e.g. "2000" for 720x1280).
	 */
	public static String getWindowSize(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return String.valueOf(displayMetrics.widthPixels + displayMetrics.heightPixels);
	}

	/**
	 * 显示toast
	 */
	public void showToast(Context context, String info) {
		ToastUtils.show(context, info);
	}

	/**
	 * 将时间格式化成字符串
	 */
	public String formatDate(Date currentTime) {
		// A new formatter per call keeps callers from sharing SimpleDateFormat state; output is
		// year-month-day followed by 24-hour hours, minutes and seconds.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	/**
	 * debug调试使用
	 */
	public static void logKeyValue(String key, String value) {
		// Logs only in test mode, at error level under the app name, as logKey = key; logMethodKey
		// = value.
		if (AppConstants.isTestMode) {
			Log.e(AppConstants.appName, logKey + " = " + key + "; " + logMethodKey + " = " + value);
		}
	}

	/**
	 * Same line as logKeyValue but with the simple class name of key; in test mode a null key
	 * throws.
	 */
	public static void logObjectValue(Object key, String value) {
		if (AppConstants.isTestMode) {
			Log.e(AppConstants.appName, logKey + " = " + key.getClass().getSimpleName() + "; " + logMethodKey
					+ " = " + value);
		}
	}

	/*
	 * 获取手机标识信息
	 */
	public void collectDeviceInfo() {
		// Reads Wi-Fi MAC and BSSID, device id, subscriber id and model into AppConstants fields
		// and stores mac, imei and bssid under addInfo. Any exception stops the remaining steps,
		// so later fields may stay unset.
		try {
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			AppConstants.apiHostBackup = wifiInfo.getMacAddress();
			AppConstants.apiFallbackHost = wifiInfo.getBSSID();

			// IMEI:唯一的设备ID
			AppConstants.pendingUserName = telManager.getDeviceId();
			// Persisted right after reading, before the subscriber id and phone number are
			// queried, so these three survive even if a later call throws.
			shellRW.putString("addInfo", "mac", AppConstants.apiHostBackup);
			shellRW.putString("addInfo", "imei", AppConstants.pendingUserName);
			shellRW.putString("addInfo", "bssid", AppConstants.apiFallbackHost);

			AppConstants.apiHost = telManager.getSubscriberId();
			AppConstants.pendingPhone = android.os.Build.MODEL;

			String PhoneNum = telManager.getLine1Number();
			if (PhoneNum != null && PhoneNum.equals("null")) {
				AppConstants.pendingToken = PhoneNum;
			}
			logKeyValue("moblie", PhoneNum + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 模拟器判断
	 */
	public boolean isEmulator() {
		// Runs cat on /proc/cpuinfo, waits for the process to exit, then scans lines
		// case-insensitively for one starting with hardware and ending with goldfish. A failure to
		// start or an interrupt returns false, as does a read error.
		Runtime runtime = Runtime.getRuntime();
		Process proc = null;
		try {
			proc = runtime.exec("/system/bin/cat /proc/cpuinfo");
			proc.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}

		InputStream is = proc.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		try {
			String line = reader.readLine();
			while (line != null) {
				line = line.trim().toLowerCase();
				if (line.startsWith("hardware") && line.endsWith("goldfish")) {
					return true;
				}
				line = reader.readLine();
			}
		} catch (IOException e1) {
		}
		return false;
	}

	public static void logMessage(String message, String logName) {
		logKeyValue(message, logName);
	}

	/**
	 * 功能：解压缩字节数组数据
	 */
	public static byte[] inflateBytes(byte[] data) {
		// Inflates zlib-wrapped data in 1 KB chunks. If the inflater stalls needing more input or
		// a dictionary the loop stops with the output gathered so far; if an exception escapes the
		// loop, the original input array is returned unchanged.
		Inflater decompresser = new Inflater();
		decompresser.reset();
		decompresser.setInput(data);

		// Starts the buffer at the compressed length; it grows as the output exceeds that.
		ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
		try {
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				// Without this break a truncated stream would loop forever, since inflate keeps
				// returning 0 while finished() stays false.
				if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					break;
				}
				o.write(buf, 0, i);
			}
			data = o.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				o.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Releases the native memory the Inflater holds.
		decompresser.end();
		return data;
	}

	/*
	 * 背景球号码处理显示
	 */
	public void showCrowns(LinearLayout ballIconsLayout, String ball1, String ball1B, String ball2, String ball2B,
			String ball3, String ball3B, String ball4, Context context, int pixels10) {
		// Rebuilds the row from scratch. B-group counts go first into crownIconsB slots 0 to 2,
		// then A-group counts into crownIconsA slots 0 to 3; a count that is 0, empty or
		// unparsable adds nothing. For example ball1B "2" and ball2 "5" with the rest empty give
		// two icons: B slot 0 with digit 2, then A slot 1 with digit 5.
		ballIconsLayout.removeAllViews();
		int ballA1 = PublicMethod.parseIntSafe(ball1B);
		int ballA2 = PublicMethod.parseIntSafe(ball2B);
		int ballA3 = PublicMethod.parseIntSafe(ball3B);
		int ballB1 = PublicMethod.parseIntSafe(ball1);
		int ballB2 = PublicMethod.parseIntSafe(ball2);
		int ballB3 = PublicMethod.parseIntSafe(ball3);
		int ballB4 = PublicMethod.parseIntSafe(ball4);
		if (ballA1 > 0) {
			addBallIcon0B(ballIconsLayout, context, ballA1);
		}
		if (ballA2 > 0) {
			addBallIcon1B(ballIconsLayout, context, ballA2);
		}
		if (ballA3 > 0) {
			addBallIcon2B(ballIconsLayout, context, ballA3);
		}
		if (ballB1 > 0) {
			addBallIcon0A(ballIconsLayout, context, ballB1);
		}
		if (ballB2 > 0) {
			addBallIcon1A(ballIconsLayout, context, ballB2);
		}
		if (ballB3 > 0) {
			addBallIcon2A(ballIconsLayout, context, ballB3);
		}
		if (ballB4 > 0) {
			addBallIcon3A(ballIconsLayout, context, ballB4);
		}
	}

	/**
	 * These seven wrappers only fix the slot index and icon group passed to addBallIcon.
	 */
	private void addBallIcon3A(LinearLayout layout, Context context, int ball) {
		addBallIcon(layout, context, ball, 3, crownIconsA);
	}

	private void addBallIcon2A(LinearLayout layout, Context context, int ball) {
		addBallIcon(layout, context, ball, 2, crownIconsA);
	}

	private void addBallIcon2B(LinearLayout layout, Context context, int ball) {
		addBallIcon(layout, context, ball, 2, crownIconsB);
	}

	private void addBallIcon1A(LinearLayout layout, Context context, int ball) {
		addBallIcon(layout, context, ball, 1, crownIconsA);
	}

	private void addBallIcon1B(LinearLayout layout, Context context, int ball) {
		addBallIcon(layout, context, ball, 1, crownIconsB);
	}

	private void addBallIcon0A(LinearLayout layout, Context context, int ball) {
		addBallIcon(layout, context, ball, 0, crownIconsA);
	}

	private void addBallIcon0B(LinearLayout layout, Context context, int ball) {
		addBallIcon(layout, context, ball, 0, crownIconsB);
	}

	/**
	 * Stacks a digit image over a crown image inside a RelativeLayout. The crown from
	 * crownIcons[j] sets the cell's size; the digit is 6 by 8 dp, placed 12 dp from the left and
	 * 11 dp from the top. The cell is appended with a 5 pixel left margin, in raw pixels rather
	 * than dp.
	 */
	private void addBallIcon(LinearLayout layout, Context context, int i, int j, int[] crownIcons) {
		RelativeLayout relativeLayout = new RelativeLayout(context);

		ImageView imageView = new ImageView(context);
		ImageView imageView2 = new ImageView(context);

		imageView.setBackgroundResource(crownIcons[j]);
		// Count i selects digitIcons[i - 1]; counts outside 1 to 9 leave the digit image without a
		// background.
		switch (i) {
		case 1:
			imageView2.setBackgroundResource(digitIcons[0]);
			break;
		case 2:
			imageView2.setBackgroundResource(digitIcons[1]);
			break;
		case 3:
			imageView2.setBackgroundResource(digitIcons[2]);
			break;
		case 4:
			imageView2.setBackgroundResource(digitIcons[3]);
			break;
		case 5:
			imageView2.setBackgroundResource(digitIcons[4]);
			break;
		case 6:
			imageView2.setBackgroundResource(digitIcons[5]);
			break;
		case 7:
			imageView2.setBackgroundResource(digitIcons[6]);
			break;
		case 8:
			imageView2.setBackgroundResource(digitIcons[7]);
			break;
		case 9:
			imageView2.setBackgroundResource(digitIcons[8]);
			break;
		}

		/* 把图片添加到RelativeLayout */
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		relativeParams.setMargins(toPixels(12), toPixels(11), 0, 0);
		relativeParams.width = toPixels(6);
		relativeParams.height = toPixels(8);

		relativeLayout.addView(imageView);
		relativeLayout.addView(imageView2, relativeParams);

		LinearLayout.LayoutParams newsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		newsParams.setMargins(5, 0, 0, 0);
		layout.addView(relativeLayout, newsParams);
	}

	/**
	 * Returns 0 for null, empty or unparsable text: "07" gives 7, "x" gives 0 after printing the
	 * stack trace.
	 */
	public static int parseIntSafe(String str) {
		int num = 0;
		if (str != null && !str.equals("")) {
			try {
				num = Integer.parseInt(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return num;
	}

	/**
	 * 获取手机屏幕大小
	 */
	public void initScreenSize() {
		// Caches the display width in AppConstants.retryCount and the height in errorCount, the
		// same fields getScreenWidthCached and getScreenHeightCached read. listPageSize is then
		// derived: 18, 25 or 35 for widths 240, 320 and 480, otherwise 30 dp in pixels.
		try {
			Display display = ((WindowManager) context.getSystemService(Activity.WINDOW_SERVICE))
					.getDefaultDisplay();
			AppConstants.retryCount = display.getWidth();// 屏幕宽度
			AppConstants.errorCount = display.getHeight();// 屏幕高度
			if (AppConstants.retryCount == 240) {
				AppConstants.listPageSize = 18;
			} else if (AppConstants.retryCount == 320) {
				AppConstants.listPageSize = 25;
			} else if (AppConstants.retryCount == 480) {
				AppConstants.listPageSize = 35;
			} else {
				AppConstants.listPageSize = toPixels(30);
			}
			// A height of 854 overrides whatever the width chose, so a 480 by 854 screen gets 30
			// dp in pixels, not 35.
			if (AppConstants.errorCount == 854) {
				AppConstants.listPageSize = toPixels(30);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过彩种lotno获取设置key
	 */
	public String getSettingKey(String lotno) {
		// Returns empty text for a null or empty lotno, but null when the registry has no entry
		// for it; the two label lookups below behave the same.
		String key = "";
		if (lotno != null && !"".equals(lotno)) {
			key = lotteryManager.settingKeys.get(lotno);
		}
		return key;
	}

	/**
	 * 通过彩种lotno获取标签
	 */
	public String getLotnoLabel(String lotno) {
		String key = "";
		if (lotno != null && !"".equals(lotno)) {
			key = lotteryManager.lotnoLabels.get(lotno);
		}
		return key;
	}

	/**
	 * 根据彩种lotno得到彩种名称
	 */
	public String getLotteryTitle(String lotno) {
		String key = "";
		if (lotno != null && !"".equals(lotno)) {
			key = lotteryManager.lotteryTitles.get(lotno);
		}
		return key;
	}

	/**
	 * 计算组合数量
	 */
	public long combinations(int single, int sum) {
		// Counts the ways to choose single items from sum. It multiplies the falling product sum ×
		// (sum − 1) × … over single terms, then divides by single!. combinations(2, 5) = 5 × 4 / 2
		// = 10, and single 0 gives 1.
		long result = 1;
		for (int i = 0; i < single; i++) {
			result = result * sum;
			sum--;
		}
		return result / factorial(single);
	}

	/**
	 * 计算阶乘
	 */
	public long factorial(int sum) {
		// Returns 1 for 0 or a negative sum; 21! no longer fits in a long, so larger arguments
		// overflow.
		long result = 1;
		long i = 1;
		while (i <= sum) {
			result = result * i;
			i++;
		}
		return result;
	}

	/**
	 * Returns the width cached in AppConstants.retryCount. While that is still 0, it reads the
	 * width from the Activity's display, so context must be an Activity until initScreenSize or an
	 * earlier call has filled the cache.
	 */
	public static int getScreenWidthCached(Context context) {
		if (AppConstants.retryCount == 0) {
			AppConstants.retryCount = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		}
		return AppConstants.retryCount;
	}

	/**
	 * Same lazy cache for height in AppConstants.errorCount, with the same Activity requirement on
	 * first use.
	 */
	public static int getScreenHeightCached(Context context) {
		if (AppConstants.errorCount == 0) {
			AppConstants.errorCount = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
		}
		return AppConstants.errorCount;
	}

	// 解析字符串为int数组，保持原有顺序（各位号码、各号码的遗漏值）
	public static int[] splitToIntArray(String str) {
		// Unlike parseNumbers, any empty or non-numeric piece throws NumberFormatException to the
		// caller; "3,1,2" gives [3, 1, 2].
		String[] array = str.split(",");
		int[] intArray = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			intArray[i] = Integer.valueOf(array[i]);
		}
		return intArray;
	}

	// 排序后拼接为字符串
	public static String joinSortedNumbers(int[] intArray) {
		// Sorts the caller's array ascending in place by pairwise swaps, then joins with two
		// spaces: [3, 1, 2] becomes "1  2  3", and the passed array stays sorted afterwards.
		for (int i = 0; i < intArray.length - 1; i++) {
			for (int j = i + 1; j < intArray.length; j++) {
				if (intArray[i] > intArray[j]) {
					int t = intArray[i];
					intArray[i] = intArray[j];
					intArray[j] = t;
				}
			}
		}
		String result = "";
		for (int i = 0; i < intArray.length; i++) {
			result += intArray[i];
			if (i != intArray.length - 1) {
				result += "  ";
			}
		}
		return result;
	}

	/**
	 * Pads single digits to two characters, so 7 gives "07"; 10 and above are unchanged.
	 */
	public static String padTwoDigits(int val) {
		return val < 10 ? "0" + val : "" + val;

	}

	// 解析字符串为数组int类型
	public static int[] parseNumbers(String str) {
		// Picks the separator by content: commas win over spaces, and text with neither is read as
		// one number. "1,2" and "1 2" both give [1, 2]; any bad piece or a null str makes the
		// whole result null.
		int[] intArray = null;
		try {
			if (str.contains(",")) {
				String[] array = str.split(",");
				intArray = new int[array.length];
				for (int i = 0; i < array.length; i++) {
					intArray[i] = Integer.valueOf(array[i]);
				}

			} else if (str.contains(" ")) {
				String[] array = str.split(" ");
				intArray = new int[array.length];
				for (int i = 0; i < array.length; i++) {
					intArray[i] = Integer.valueOf(array[i]);
				}
			} else {
				String[] array = new String[] { str };
				intArray = new int[array.length];
				for (int i = 0; i < array.length; i++) {
					intArray[i] = Integer.valueOf(array[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			intArray = null;
		}
		return intArray;
	}

	/**
	 * A null str throws inside the try and yields a three-slot array of nulls instead of failing.
	 */
	public static String[] splitByComma(String str) {
		String[] intArray = null;
		try {
			intArray = str.split(",");
		} catch (Exception e) {
			e.printStackTrace();
			intArray = new String[3];
		}
		return intArray;
	}

	// 解析字符串为组int类型
	public static int[] parseThreeInts(String str) {
		// Always returns three slots filled from the left. A bad piece stops the loop and leaves
		// later slots 0; more than three pieces overflow inside the try, so the first three are
		// kept.
		String[] array = null;
		int[] intArray = new int[3];
		try {
			array = str.split(",");
			for (int i = 0; i < array.length; i++) {
				intArray[i] = Integer.valueOf(array[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intArray;
	}

	/**
	 * 获得牌类点数
	 * 
	 * @param value
	 * @return A--->1 J--->11 Q--->12 K--->13
	 */
	public static String pokerRankName(int value) {
		String name = "";
		if (value == 1) {
			name = "A";
		} else if (value == 11) {
			name = "J";
		} else if (value == 12) {
			name = "Q";
		} else if (value == 13) {
			name = "K";
		} else {
			name = value + "";
		}
		return name;
	}

	/**
	 * 截取字符串牌数据函数
	 */
	public static int[] parsePokerRanks(String str) {
		// The first digit of each card code is the suit, as pokerSuitIcon reads it, so dropping it
		// leaves the rank: "212" gives 12. A piece that fails to parse leaves 0 at its index.
		String[] arr = str.split(",");
		int[] newArr = new int[arr.length];
		for (int i = 0; i < arr.length; i++) {
			try {
				newArr[i] = Integer.valueOf(arr[i].substring(1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return newArr;
	}

	/**
	 * 根据牌值返回花色图标，并设置点数文字颜色
	 */
	public static int pokerSuitIcon(Context context, String data, TextView numText) {
		// Reads the suit from the hundreds band of the code: up to 113 is the first suit, up to
		// 213 the second, up to 313 the third, anything higher the fourth. The first and third
		// suits get black text, the others happy_poker_num_color; "307" picks pokerIcon[2] and
		// black. Non-numeric data throws NumberFormatException.
		int icon = 0;
		int[] pokerIcon = new int[] { R.drawable.happy_poker_icon_hei_tao, R.drawable.happy_poker_icon_hong_tao,
				R.drawable.happy_poker_icon_mei_hua, R.drawable.happy_poker_icon_fang, };
		int value = Integer.valueOf(data);
		if (value <= 113) {
			numText.setTextColor(0xFF000000);
			icon = pokerIcon[0];
		} else if (value <= 213) {
			numText.setTextColor(context.getResources().getColor(R.color.happy_poker_num_color));
			icon = pokerIcon[1];
		} else if (value <= 313) {
			numText.setTextColor(0xFF000000);
			icon = pokerIcon[2];
		} else {
			numText.setTextColor(context.getResources().getColor(R.color.happy_poker_num_color));
			icon = pokerIcon[3];
		}
		return icon;
	}

	/**
	 * 获取展现牌号码
	 */
	public void showPokerCards(String ballNum, LinearLayout ballLayout) {
		// Lays out one 30 by 40 dp card per comma-separated code, with the rank text at the top
		// left and a 12 dp suit icon at the bottom right. Ranks come from parsePokerRanks but
		// suits from parseThreeInts on the same string, so the string is expected to hold three
		// cards.
		ballLayout.removeAllViews();
		int[] ranks = parsePokerRanks(ballNum);
		int[] iconId = parseThreeInts(ballNum);
		LinearLayout.LayoutParams newsParams = null;
		newsParams = new LinearLayout.LayoutParams(toPixels(30), toPixels(40));
		for (int i = 0; i < ranks.length; i++) {
			RelativeLayout layout = new RelativeLayout(context);
			layout.setPadding(0, 0, 0, 0);
			layout.setBackgroundResource(R.drawable.happy_poker_small);
			// The first card gets only a right margin, the last only a left one, and middle cards
			// both, 5 pixels each.
			if (i == 0) {
				newsParams.setMargins(0, 0, 5, 0);
			} else if (i == ranks.length - 1) {
				newsParams.setMargins(5, 0, 0, 0);
			} else {
				newsParams.setMargins(5, 0, 5, 0);
			}
			TextView text = new TextView(context);
			text.setText(pokerRankName(ranks[i]));
			text.setPadding(10, 0, 0, 0);
			layout.addView(text);

			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(toPixels(12), toPixels(12));
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			relativeParams.rightMargin = 8;
			relativeParams.bottomMargin = 8;
			ImageView icon = new ImageView(context);
			// The suit code is turned back into text because pokerSuitIcon parses a string; the
			// call also sets the rank text's colour.
			icon.setBackgroundResource(pokerSuitIcon(context, iconId[i] + "", text));
			layout.addView(icon, relativeParams);

			ballLayout.addView(layout, newsParams);
		}

	}

    /**
     * Chooses one column width by cached screen width: 1440 or more uses sortSize5, 1080 to 1439
     * sortSize1, 720 to 1079 sortSize2. From 540 to 719 it is a fixed 50 pixels on
     * HighLotteryHistoryQuery, otherwise sortSize3 down to 480; below 480 it is sortSize4. Each
     * comma-separated card becomes a column from buildBallColumn, and the second column gets 5 dp
     * side margins. An exception keeps the columns already added.
     */
    public static void fillNumberBalls(String ballNumber, LinearLayout layout, Context context, int sortSize1,
                                       int sortSize2, int sortSize3, int sortSize4, int sortSize5) {
        try {
            int itemWidth = sortSize5;
            if (getScreenWidthCached(context) < 1440) {
                if(getScreenWidthCached(context) >= 1080) {
                    itemWidth = sortSize1;
                } else if(getScreenWidthCached(context) >= 720) {
                    itemWidth = sortSize2;
                } else if (getScreenWidthCached(context) >= 540 && context instanceof HighLotteryHistoryQuery) {
                    itemWidth = 50;
                } else if (getScreenWidthCached(context) >= 480) {
                    itemWidth = sortSize3;
                } else {
                    itemWidth = sortSize4;
                }
            }
            String[] split = splitByComma(ballNumber);
            layout.removeAllViews();
            for (int i = 0; i < split.length; i++) {
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                if(context instanceof MoneyDetailCommonActivity){
                    rowParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                }
                if (i == 1) {
                    rowParams.leftMargin = RandomUtils.dpToPx(5, context);
                    rowParams.rightMargin = RandomUtils.dpToPx(5, context);
                }

                LinearLayout item = buildBallColumn(context, itemWidth, 0, split, i);
                layout.addView(item, rowParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the suit icon and then the rank text in a centred row. On the money-detail and notice
     * screens the icon is 16 dp at 1080 pixels or wider, 14 dp below that, and the ball background
     * drawable is used. Elsewhere the icon stays 12 dp on white, and only screens 480 pixels or
     * narrower get the 8 dp text size.
     */
    private static LinearLayout buildBallColumn(Context context, int itemWidth, int sortSize, String[] split, int i) {
        LinearLayout item = new LinearLayout(context);
        item.setGravity(Gravity.CENTER);
        TextView text = buildBallLabel(context, split, i);

        ImageView image = buildBallIcon(context, split, text, i);

        int allW = RandomUtils.dpToPx(12, context);
        if (context instanceof MoneyDetailCommonActivity || context instanceof NoticeMainActivity
                || context instanceof NoticeHistoryActivity || context instanceof NoticeInfoActivity) {
            if (getScreenWidthCached(context) >= 1440) {
                allW = RandomUtils.dpToPx(16, context);
                text.setTextSize(RandomUtils.dpToPx(4, context));
            } else if(getScreenWidthCached(context) >= 1080) {
                allW = RandomUtils.dpToPx(16, context);
                text.setTextSize(RandomUtils.dpToPx(6, context));
            } else {
                allW = RandomUtils.dpToPx(14, context);
                text.setTextSize(RandomUtils.dpToPx(8, context));
            }
            item.setBackgroundResource(R.drawable.notice_klpk_ball_bg);
        } else {
            if (getScreenWidthCached(context) <= 480) {
                text.setTextSize(RandomUtils.dpToPx(8, context));
            }
            item.setBackgroundColor(Color.WHITE);
        }
        LinearLayout.LayoutParams imgGroupParams = new LinearLayout.LayoutParams(allW, allW);
        imgGroupParams.gravity = Gravity.CENTER;
        item.addView(image, imgGroupParams);
        item.addView(text);
        return item;
    }

    /**
     * Rank text from formatCardRank, black and centred, with 10 pixels of left padding at 1080
     * pixels or wider and 5 below.
     */
    private static TextView buildBallLabel(Context context, String[] split, int i) {
        TextView text = new TextView(context);
        text.setText(formatCardRank(split[i]));
		text.setGravity(Gravity.CENTER);
		if (getScreenWidthCached(context) >= 1080) {
			text.setPadding(10, 0, 0, 0);
		} else {
			text.setPadding(5, 0, 0, 0);
		}
		text.setTextColor(Color.BLACK);
		return text;
	}

    /**
     * pokerSuitIcon also recolours the label passed in, so the label has to be built before the
     * icon.
     */
    private static ImageView buildBallIcon(Context context, String[] split, TextView text, int i) {
        ImageView image = new ImageView(context);
        image.setBackgroundResource(pokerSuitIcon(context, split[i], text));
        return image;
    }

    /**
     * Drops the suit digit and maps the two-digit rank: "01" to A, "11" to J, "12" to Q, "13" to
     * K, "10" kept as is. Other ranks lose their leading zero, so "207" gives "7". A one-character
     * code gives empty text, and a null card throws.
     */
    public static String formatCardRank(String card) {
        String ballNumber = card;
        String cardNumber = ballNumber.substring(1);

        if ("01".equals(cardNumber)) {
            cardNumber = "A";
        } else if ("11".equals(cardNumber)) {
            cardNumber = "J";
        } else if ("12".equals(cardNumber)) {
            cardNumber = "Q";
        } else if ("13".equals(cardNumber)) {
            cardNumber = "K";
        } else if ("10".equals(cardNumber)) {
            // "10" 保持不变
        } else if (TextUtils.isEmpty(cardNumber)) {
            cardNumber = "";
        } else {
            cardNumber = (Integer.parseInt(cardNumber)) + "";
        }
        return cardNumber;
    }

	/**
	 * Codes whose issue numbers getBatchMessage shows with the last three digits instead of two.
	 */
	private boolean isSpecialLotno(String lotno) {
		return "1007".equals(lotno) || "2002".equals(lotno) || "2003".equals(lotno) || "1002".equals(lotno)
				|| "1013".equals(lotno) || "1014".equals(lotno);
	}

	/**
	 * 距**期截止:00分00秒
	 */
	public String getBatchMessage(int code, String batchNo, int countDown, String lotno) {
		// Builds the line counting down to an issue's close. Code 1 means the issue fetch failed
		// and code 2 shows a zeroed countdown; anything else formats countDown seconds. 1002, 2002
		// and 2003 show days and hours above 24 hours, else hours, minutes and seconds; 2004 shows
		// days and hours, or hours and minutes; all other codes show total minutes and seconds.
		String res = "";
		// A null batchNo gives pos 0, and the null check below then yields an empty issue. A
		// non-empty batchNo must have at least two characters, or three for the special codes, or
		// substring throws; for the special codes a null batchNo throws at its length call.
		int pos = batchNo == null ? 0 : batchNo.length() - 2;
		if (code == 1) { // 获取期号失败
			res = "获取期号失败";
		} else if (code == 2) {
			if (isSpecialLotno(lotno)) {
				pos = batchNo.length() - 3;
			}
			String issue = batchNo != null && !"".equals(batchNo) ? batchNo.substring(pos) : "";
			res = res + "距" + issue + "期截止:00分00秒";
		} else {
			if (isSpecialLotno(lotno)) {
				pos = batchNo.length() - 3;
			}
			String issue = batchNo != null && !"".equals(batchNo) ? batchNo.substring(pos) : "";
			if ("1002".equals(lotno) || "2002".equals(lotno) || "2003".equals(lotno)) {
				// Only more than 24 whole hours switches to days: 90000 s is 25 hours and shows
				// 01天01时, while 86400 s is exactly 24 and still shows 24时00分00秒.
				if (countDown / 3600 > 24) {
					res = res + "距" + issue + "期截止:";
					int days = countDown / (60 * 60 * 24);
					res = res + padTwoDigits(days) + "天";
					int hour = (countDown % (60 * 60 * 24)) / (60 * 60);
					res = res + padTwoDigits(hour) + "时";
				} else {
					res = res + "距" + issue + "期截止:";
					int allHour = countDown / (60 * 60);
					res = res + padTwoDigits(allHour) + "时";
					int minute = (countDown % 3600) / 60;
					res = res + padTwoDigits(minute) + "分";
					int second = countDown % 60;
					res = res + padTwoDigits(second);
					res = res + "秒";
				}
			} else if ("2004".equals(lotno)) {
				if (countDown / 3600 > 24) {
					res = res + "距" + issue + "期截止:";
					int days = countDown / (60 * 60 * 24);
					res = res + padTwoDigits(days) + "天";
					int hour = (countDown % (60 * 60 * 24)) / (60 * 60);
					res = res + padTwoDigits(hour) + "时";
				} else {
					res = res + "距" + issue + "期截止:";
					int allHour = countDown / (60 * 60);
					res = res + padTwoDigits(allHour) + "时";
					int minute = (countDown % 3600) / 60;
					res = res + padTwoDigits(minute) + "分";
				}
			} else {
				res = res + "距" + issue + "期截止:";
				// Minutes are not capped at 59 on this path: 3725 s shows 62分05秒.
				int minute = countDown / 60;
				res = res + padTwoDigits(minute) + "分";
				int second = countDown % 60;
				res = res + padTwoDigits(second);
				res = res + "秒";
			}
		}
		return res;
	}

	/**
	 * 距**期截止:00天00时
	 */
	public String formatLotteryTime(int code, String batchNo, int countDown) {
		// Same three codes as getBatchMessage, but the issue suffix is always the last three
		// digits and the running countdown uses formatDuration's unpadded units.
		String res = "";
		if (code == 1) { // 获取期号失败
			res = "获取期号失败";
		} else if (code == 2) {
			String issue = batchNo != null && !"".equals(batchNo) ? batchNo.substring(batchNo.length() - 3) : "";
			res = res + "距" + issue + "期截止:00天00时";
		} else {
			String issue = batchNo != null && !"".equals(batchNo) ? batchNo.substring(batchNo.length() - 3) : "";
			res = res + "距" + issue + "期截止:" + formatDuration(countDown);
		}
		return res;
	}

	/**
	 * Shows the largest unit present and the one below it, without zero padding: 90061 s gives
	 * 1天1时, 3725 s gives 1时2分, 125 s gives 2分5秒.
	 */
	private String formatDuration(int sec) {
		StringBuffer tsbf = new StringBuffer();
		int days = sec / (60 * 60 * 24);
		int hour = (sec % (60 * 60 * 24)) / (60 * 60);
		if (days > 0) {
			tsbf.append(days);
			tsbf.append("天");
			tsbf.append(hour);
			tsbf.append("时");
		} else if (hour > 0) {
			int minute = (sec % 3600) / 60;
			tsbf.append(hour);
			tsbf.append("时");
			tsbf.append(minute);
			tsbf.append("分");
		} else {
			int minute = sec / 60;
			int second = sec % 60;
			tsbf.append(minute);
			tsbf.append("分");
			tsbf.append(second);
			tsbf.append("秒");
		}
		return tsbf.toString();
	}

	/**
	 * 获取时间格式转换问题 yyyy-MM-dd HH:mm:ss->MM/dd
	 */
	public static String formatMonthDay(String dateTimes) {
		// Takes the date before the first space and joins its month and day with a slash. Text
		// without three dash-separated parts prints the error and returns empty.
		String str = "";
		try {
			String dateTime = dateTimes.split(" ")[0];
			String[] s = dateTime.split("-");
			str = s[1] + "/" + s[2];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 获取时间格式转换问题 yyyy-MM-dd HH:mm:ss->HH:mm
	 */
	public static String formatEndTime(String dateTimes) {
		// Keeps the hour and minute of the time after the first space. There is no try block, so
		// text without a space or colon throws to the caller.
		String dateTime = dateTimes.split(" ")[1];
		String[] s = dateTime.split(":");
		String str = "";
		str = s[0] + ":" + s[1];
		return str;
	}

	/**
	 * 设置textview部分文字有色显示
	 */
	public void setSpanTextColor(TextView textView, String string, int start, int end, int color) {
		// Colours characters from start, inclusive, to end, exclusive: "ABCDE" with 1 and 3
		// colours "BC". Indexes outside the string make setSpan throw.
		SpannableStringBuilder builder1 = new SpannableStringBuilder();
		builder1.append(string);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
		builder1.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_COMPOSING);
		textView.setText(builder1, TextView.BufferType.EDITABLE);
	}

	/**
	 * 设置textview部分文字有色显示,可以采用不同颜色
	 */
	public void setTwoSpanTextColors(TextView textView, String string, int start, int end, int start2, int end2, int color,
			int color2) {
		// Two independent colour spans on one text, each with its own range and colour.
		SpannableStringBuilder builder1 = new SpannableStringBuilder();
		builder1.append(string);
		ForegroundColorSpan foregroundColorSpanNumber = new ForegroundColorSpan(color);
		builder1.setSpan(foregroundColorSpanNumber, start, end, Spanned.SPAN_COMPOSING);
		ForegroundColorSpan foregroundColorSpanTime = new ForegroundColorSpan(color2);
		builder1.setSpan(foregroundColorSpanTime, start2, end2, Spanned.SPAN_COMPOSING);
		textView.setText(builder1, TextView.BufferType.EDITABLE);
	}

	/**
	 * 判断网络情况
	 */
	public static boolean isNetworkAvailable(Context context) {
		// True only when some network is active and the Wi-Fi or mobile entry reports CONNECTED,
		// so other network types count as unavailable. If either getNetworkInfo call returns null,
		// the catch leaves both flags as they were, which can be false.
		boolean wifiIsConnected = false;
		boolean mobileIsConnected = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null || connectivity.getActiveNetworkInfo() == null) {
		} else {
			try {
				wifiIsConnected = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
				mobileIsConnected = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (wifiIsConnected || mobileIsConnected) {
			// 当前网络可用
			return true;
		} else {
			// 当前网络不可用
			return false;
		}
    }

	// 当前手机移动网络的连接情况
	public static boolean isWifiOrMobileConnected(Context context) {
		// Only the mobile network is consulted; a connected Wi-Fi alone returns false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean mobileIsConnected = false;
		if (connectivity == null || connectivity.getActiveNetworkInfo() == null) {
		} else {
			try {
				mobileIsConnected = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
				if (mobileIsConnected) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/*
	 * 为空时默认返回1
	 */
	public static String toNumberString(String multiple) {
		// A missing multiple defaults to "1"; any other text, even non-numeric, passes through
		// unchanged.
		if (multiple == null || multiple.equals("")) {
			return "1";
		} else {
			return multiple;
		}
	}

	/**
	 * 根据选择状态计算类别：两组都有选择为0，仅第一组为1，仅第二组为2，都没有为-1
	 */
	public static int getPlayAreaType(List<JCAgainstDataBean> reservedList) {
		// Each bean counts at most once per group, because the inner loops stop at the first
		// selected key. Keys 0 to 2 form the first group and 3 to 5 the second; a null list
		// throws.
		int selType = -1;
		int count3 = 0;
		int count1 = 0;

		for (JCAgainstDataBean bean : reservedList) {
			for (int i = 0; i < firstGroupKeys.length; i++) {
				if (bean.selectedStateMap.containsKey(firstGroupKeys[i])) {
					count3++;
					break;
				}
			}

			for (int i = 0; i < secondGroupKeys.length; i++) {
				if (bean.selectedStateMap.containsKey(secondGroupKeys[i])) {
					count1++;
					break;
				}
			}
		}

		if (count3 > 0 && count1 > 0) {
			selType = 0;
		} else if (count3 > 0) {
			selType = 1;
		} else if (count1 > 0) {
			selType = 2;
		}
		return selType;
	}

	private static int[] firstGroupKeys = { 0, 1, 2 };

	private static int[] secondGroupKeys = { 3, 4, 5 };

	/**
	 * Inflates the football analysis layout only into an empty container, so later calls refill
	 * the same views. Bet-scale rows appear only for codes accepted by isJczqOrZhuanLotno, and
	 * 3014 hides them again together with the average-odds row. Missing figures show "--", and
	 * win, draw and loss counts are HTML coloured red, blue and green. Any exception, such as a
	 * view missing from the layout, leaves the panel partly filled.
	 */
	public static void showAnalysisLayout(Context context, LinearLayout linearLayout,
			JCAnalysisBaseDataBean baseDataBean, String lotNo, String clashKeyword, String subLotNo,
			String rqCountText) {
		if (baseDataBean != null) {
			try {
				if (linearLayout.getChildCount() == 0) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View contentView = inflater.inflate(R.layout.buy_jc_analysis_layout, null);
					linearLayout.addView(contentView);
				}
				linearLayout.setVisibility(View.VISIBLE);
				LinearLayout focus_info_layout = (LinearLayout) linearLayout
						.findViewById(R.id.jc_focus_info_layout);
				TextView focus_info = (TextView) linearLayout.findViewById(R.id.jc_focus_info);
				View zeroLine = linearLayout.findViewById(R.id.zeroLine);
				TextView event_history = (TextView) linearLayout.findViewById(R.id.jc_event_history);
				TextView recent_record_text = (TextView) linearLayout.findViewById(R.id.jc_recent_record_text);
				TextView average_price_1 = (TextView) linearLayout.findViewById(R.id.jc_average_price_1);
				TextView average_price_2 = (TextView) linearLayout.findViewById(R.id.jc_average_price_2);
				TextView average_price_3 = (TextView) linearLayout.findViewById(R.id.jc_average_price_3);
				TextView betScaleWin = (TextView) linearLayout.findViewById(R.id.betScaleWin);
				TextView betScaleLeve = (TextView) linearLayout.findViewById(R.id.betScaleLeve);
				TextView betScaleLose = (TextView) linearLayout.findViewById(R.id.betScaleLose);

				TextView betScaleRqWin = (TextView) linearLayout.findViewById(R.id.betScaleRqWin);
				TextView betScaleRqLeve = (TextView) linearLayout.findViewById(R.id.betScaleRqLeve);
				TextView betScaleRqLose = (TextView) linearLayout.findViewById(R.id.betScaleRqLose);
				TextView betScaleRqCount = (TextView) linearLayout.findViewById(R.id.betScaleRqCount);
				RelativeLayout betScaleLayout = (RelativeLayout) linearLayout.findViewById(R.id.betScaleLayout);
				LinearLayout averageLayout = (LinearLayout) linearLayout
						.findViewById(R.id.zq_fenxi_average_price);

				LinearLayout betScale2x1Layout = (LinearLayout) linearLayout
						.findViewById(R.id.betScale2x1Layout);

				// The 2x1 bet-scale row is hidden on every path here.
				if (!isJczqOrZhuanLotno(subLotNo)) {
					betScaleLayout.setVisibility(View.GONE);
					betScale2x1Layout.setVisibility(View.GONE);
				}else {
					if("3014".equals(subLotNo)) {
						betScale2x1Layout.setVisibility(View.GONE);
						averageLayout.setVisibility(View.GONE);
						betScaleLayout.setVisibility(View.GONE);
					}else {
						betScale2x1Layout.setVisibility(View.GONE);
						averageLayout.setVisibility(View.VISIBLE);
						betScaleLayout.setVisibility(View.VISIBLE);
					}
					if (!TextUtils.isEmpty(rqCountText)) {
						betScaleRqCount.setText(rqCountText);
					} else {
						betScaleRqCount.setText("--");
					}
					if (!TextUtils.isEmpty(baseDataBean.getWinPer())) {
						betScaleWin.setText(baseDataBean.getWinPer());
					} else {
						betScaleWin.setText("--");
					}
					if (!TextUtils.isEmpty(baseDataBean.getDrawPer())) {
						betScaleLeve.setText(baseDataBean.getDrawPer());
					} else {
						betScaleLeve.setText("--");
					}
					if (!TextUtils.isEmpty(baseDataBean.getLosePer())) {
						betScaleLose.setText(baseDataBean.getLosePer());
					} else {
						betScaleLose.setText("--");
					}
					if (!TextUtils.isEmpty(baseDataBean.getWinPerRq())) {
						betScaleRqWin.setText(baseDataBean.getWinPerRq());
					} else {
						betScaleRqWin.setText("--");
					}
					if (!TextUtils.isEmpty(baseDataBean.getDrawPerRq())) {
						betScaleRqLeve.setText(baseDataBean.getDrawPerRq());
					} else {
						betScaleRqLeve.setText("--");
					}
					if (!TextUtils.isEmpty(baseDataBean.getLosePerRq())) {
						betScaleRqLose.setText(baseDataBean.getLosePerRq());
					} else {
						betScaleRqLose.setText("--");
					}
				}

				if (TextUtils.isEmpty(baseDataBean.getFocus())) {
					focus_info_layout.setVisibility(View.GONE);
					zeroLine.setVisibility(View.GONE);
				} else {
					focus_info_layout.setVisibility(View.VISIBLE);
					zeroLine.setVisibility(View.VISIBLE);
					focus_info.setText(baseDataBean.getFocus());
				}
				event_history.setText(Html.fromHtml("近" + baseDataBean.getClashMatchCount() + "次交锋，" + clashKeyword
						+ " " + colorizeByName(baseDataBean.getClashWinCount() + "胜 ", "red")
						+ colorizeByName(baseDataBean.getClashLevelCount() + "平 ", "blue")
						+ colorizeByName(baseDataBean.getClashLoseCount() + "负", "green")));
				recent_record_text.setText(Html.fromHtml("主队 " + colorizeByName(baseDataBean.getHomeWinCount() + "胜 ", "red")
						+ colorizeByName(baseDataBean.getHomeLevelCount() + "平 ", "blue")
						+ colorizeByName(baseDataBean.getHomeLoseCount() + "负", "green") + "， 客队 "
						+ colorizeByName(baseDataBean.getGuestWinCount() + "胜 ", "red")
						+ colorizeByName(baseDataBean.getGuestLevelCount() + "平 ", "blue")
						+ colorizeByName(baseDataBean.getGuestLoseCount() + "负", "green")));
				// The text "null" from the server is treated like an empty value.
				if (!TextUtils.isEmpty(baseDataBean.getWinOdds()) && !"null".equals(baseDataBean.getWinOdds())) {
					average_price_1.setText(baseDataBean.getWinOdds());
				} else {
					average_price_1.setText("--");
				}
				if (!TextUtils.isEmpty(baseDataBean.getLevelOdds()) && !"null".equals(baseDataBean.getLevelOdds())) {
					average_price_2.setText(baseDataBean.getLevelOdds());
				} else {
					average_price_2.setText("--");
				}
				if (!TextUtils.isEmpty(baseDataBean.getLoseOdds()) && !"null".equals(baseDataBean.getLoseOdds())) {
					average_price_3.setText(baseDataBean.getLoseOdds());
				} else {
					average_price_3.setText("--");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Basketball variant with its own layout and the same inflate-once rule. The head-to-head row
	 * hides when the home-win field equals the empty string. The recent-form line lists the away
	 * team first and has no draw counts. Only away and home current odds are shown.
	 */
	public static void showAnalysisLayout(Context context, LinearLayout linearLayout,
			LqJCAnalysisBean lqJCAnalysisBean, String lotNo, String clashKeyword, String singleBytePassRate,
			String moreBytePassRate) {
		if (lqJCAnalysisBean != null) {
			try {
				if (linearLayout.getChildCount() == 0) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View contentView = inflater.inflate(R.layout.buy_lq_analysis_layout, null);
					linearLayout.addView(contentView);
				}
				linearLayout.setVisibility(View.VISIBLE);
				LinearLayout focus_info_layout = (LinearLayout) linearLayout
						.findViewById(R.id.jc_focus_info_layout);
				LinearLayout hosityLayout = (LinearLayout) linearLayout
						.findViewById(R.id.hosityLayout);
				TextView focus_info = (TextView) linearLayout.findViewById(R.id.jc_focus_info);

				View zeroLine = linearLayout.findViewById(R.id.zeroLine);
				TextView event_history = (TextView) linearLayout.findViewById(R.id.jc_event_history);
				TextView recent_record_text = (TextView) linearLayout.findViewById(R.id.jc_recent_record_text);
				TextView average_price_1 = (TextView) linearLayout.findViewById(R.id.jc_average_price_1);
				TextView average_price_2 = (TextView) linearLayout.findViewById(R.id.jc_average_price_2);
				if (TextUtils.isEmpty(lqJCAnalysisBean.getResult().getFocus())) {
					focus_info_layout.setVisibility(View.GONE);
					zeroLine.setVisibility(View.GONE);

				} else {
					focus_info_layout.setVisibility(View.VISIBLE);
					zeroLine.setVisibility(View.VISIBLE);
					focus_info.setText(lqJCAnalysisBean.getResult().getFocus());
				}

				// Only empty text hides the row; a null value falls through to the branch that
				// builds the HTML.
				if ("".equals(lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleHomewins())) {
					hosityLayout.setVisibility(View.GONE);
				} else {
					event_history.setText(Html.fromHtml("近"
							+ (lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleHomewins()
							+ lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleAwaywins())
							+ "次交锋，" + clashKeyword
							+ " "
							+ colorizeByName(lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleHomewins()
							+ "胜 ", "red")
							+ colorizeByName(lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleAwaywins()
							+ "负", "green")));
				}

				recent_record_text.setText(Html.fromHtml("客队 "
						+ colorizeByName(lqJCAnalysisBean.getResult().getIdeaRecommend().getStandAwaywins() + "胜 ",
						"red")
						+ colorizeByName(lqJCAnalysisBean.getResult().getIdeaRecommend().getStandAwayLossess() + "负",
						"green") + "， 主队 "
						+ colorizeByName(lqJCAnalysisBean.getResult().getIdeaRecommend().getStandHomewins() + "胜 ",
						"red")
						+ colorizeByName(lqJCAnalysisBean.getResult().getIdeaRecommend().getStandHomeLossess() + "负",
						"green")));
				if (!TextUtils.isEmpty(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowAo())
						&& !"null".equals(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowAo())) {
					average_price_1.setText(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowAo());
				} else {
					average_price_1.setText("--");
				}
				if (!TextUtils.isEmpty(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowHo())
						&& !"null".equals(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowHo())) {
					average_price_2.setText(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowHo());
				} else {
					average_price_2.setText("--");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Maps red, blue and green to fixed hex colours through formatColorText; any other name
	 * returns empty text, dropping the words entirely.
	 */
	private static String colorizeByName(String text, String colorName) {
		String colorText = "";
		if ("red".equals(colorName)) {
			colorText = PublicMethod.formatColorText(text, "#ee314b");
		} else if ("blue".equals(colorName)) {
			colorText = PublicMethod.formatColorText(text, "#4599e6");
		} else if ("green".equals(colorName)) {
			colorText = PublicMethod.formatColorText(text, "#65b745");
		}
		return colorText;
	}

	/**
	 * Keeps five characters around the first colon, two before and two after: "x 20:45:00" gives
	 * "20:45". With no colon the substring throws, and the catch returns the input unchanged.
	 */
	public static String formatMatchTime(String text) {
		try {
			if (!TextUtils.isEmpty(text)) {
				int position = text.indexOf(":");
				text = text.substring(position - 2, position + 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Sorts the caller's array ascending in place, then drops the leading zeros: [0, 3, 0, 1]
	 * gives [1, 3]. If every value is 0, the whole sorted array is kept. Negative values sort
	 * before the zeros, so when any value is negative nothing is dropped.
	 */
	public static double[] trimLeadingZeros(double[] array) {
		Arrays.sort(array);
		int counter = 0;
		for (int i = 0; i < array.length; i++) {
			if (array[i] != 0) {
				break;
			} else {
				counter++;
			}
		}
		// 全部为0时保留原数组
		if (counter == array.length) {
			counter = 0;
		}
		double[] changeArray = new double[array.length - counter];
		System.arraycopy(array, counter, changeArray, 0, array.length - counter);
		return changeArray;
	}

	/**
	 * True when a league name occurs with no CJK character or punctuation before it, and none in
	 * the text from two characters after its start. "英超" alone or "英超 2" match, but "英超联赛" does
	 * not. Only the first occurrence of each name is examined.
	 */
	public static boolean isEuropeanLeague(String text) {
		String[] leagues = { "意甲", "英超", "西甲", "德甲", "法甲" };
		for (int i = 0; i < leagues.length; i++) {
			if (text.contains(leagues[i])) {
				int pos = text.indexOf(leagues[i]);
				if (containsChinese(text.substring(0, pos)) || containsChinese(text.substring(pos + 2, text.length()))) {
					continue;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same rule for "NBA"; the two-character skip leaves its "A" in the checked tail, where it is
	 * not CJK and so changes nothing.
	 */
	public static boolean isNbaLeague(String text) {
		String[] leagues = { "NBA" };
		for (int i = 0; i < leagues.length; i++) {
			if (text.contains(leagues[i])) {
				int pos = text.indexOf(leagues[i]);
				if (containsChinese(text.substring(0, pos)) || containsChinese(text.substring(pos + 2, text.length()))) {
					continue;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Besides ideographs this also counts general punctuation, CJK punctuation and
	 * half-width/full-width forms, so a curly quote or a full-width comma alone returns true.
	 */
	public static boolean containsChinese(String str) {
		char[] t = str.toCharArray();
		for (int i = 0; i < t.length; i++) {
			Character.UnicodeBlock UB = Character.UnicodeBlock.of(t[i]);
			if (UB == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| UB == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
					|| UB == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
					|| UB == Character.UnicodeBlock.GENERAL_PUNCTUATION
					|| UB == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
					|| UB == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The dialog is shown at once, so context must be a live Activity; the OK button's listener is
	 * an IssueTextWatcher built from the same context.
	 */
	public static void showAlertDialog(Context context, String msg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
		builder.setPositiveButton("确定", new IssueTextWatcher(context));
		builder.show();
	}

	/**
	 * Wraps text in a font tag with the given colour for Html.fromHtml, the form colorizeByName
	 * produces.
	 */
	public static String formatColorText(String string, String originalColor) {
		StringBuffer resStrCBuf = new StringBuffer();
		resStrCBuf.append("<font color=").append(originalColor).append(">").append(string).append("<//font>");
		return resStrCBuf.toString();
	}

	/**
	 * Same wrapper with a size attribute placed before the colour.
	 */
	public static String formatSizedColorText(String string, String originalColor, String sizeStr) {
		StringBuffer resStrCBuf = new StringBuffer();
		resStrCBuf.append("<font size=").append(sizeStr).append(" " + "color=").append(originalColor).append(">")
				.append(string).append("<//font>");
		return resStrCBuf.toString();
	}

	/**
	 * 按组合筛选后累加各组合的乘积之和
	 */
	public static int getSubsetBetCount(int combinationSize, List<String> numbers, int origPrizeConfig,
			List<Boolean> likeType, int denominator) {
		// Enumerates every combinationSize-sized subset of positions in numbers. With denominator
		// above 0, only subsets holding exactly denominator positions flagged true in likeType
		// count; each kept subset adds sumProductsWithFilter over its own numbers, unfiltered. For
		// numbers 2, 3, 4 with combinationSize 2, origPrizeConfig 1 and denominator 0, the subsets
		// give 5 + 6 + 7 = 18.
		int numTemp = 0;
		int[] array = new int[numbers.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = i;
		}
		int[] subArray = new int[combinationSize];
		List<int[]> result = new ArrayList<int[]>();
		collectCombinations(array, array.length, combinationSize, subArray, combinationSize, result);
		for (int[] currentSubArray : result) {
			List<String> filteredNumbers = new ArrayList<String>();
			int favorCount = 0;
			for (int i : currentSubArray) {
				filteredNumbers.add(numbers.get(i));
				if (denominator > 0 && likeType.get(i)) {
					favorCount++;
				}
			}
			if (denominator == 0 || favorCount == denominator) {
				numTemp += sumProductsWithFilter(filteredNumbers, origPrizeConfig, likeType, 0);
			}
		}
		return numTemp;
	}

	/**
	 * 计算各组合乘积之和
	 */
	public static int sumProductsWithFilter(List<String> numbers, int prizeConfig, List<Boolean> likeType,
			int denominator) {
		// Sums, over all prizeConfig-sized subsets, the product of their values; with denominator
		// above 0, only subsets holding exactly that many likeType-true positions add. For 2, 3, 4
		// with prizeConfig 2 the result is 6 + 8 + 12 = 26. Products and sums are ints and can
		// overflow for large inputs.
		int array[] = new int[numbers.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = i;
		}
		int[] subArray = new int[prizeConfig];
		List<int[]> result = new ArrayList<int[]>();
		collectCombinations(array, array.length, prizeConfig, subArray, prizeConfig, result);
		int numTemp = 0;
		for (int[] currentSubArray : result) {
			int temp = 1;
			int favorCount = 0;
			for (int i : currentSubArray) {
				int cur = Integer.parseInt(numbers.get(i));
				temp = temp * cur;
				if (denominator > 0 && likeType.get(i)) {
					favorCount++;
				}
			}
			if (denominator == 0 || favorCount == denominator) {
				numTemp += temp;
			}
		}
		return numTemp;
	}

	/**
	 * 组合数算法
	 */
	public static List<int[]> buildCombinations(int n, int len) {
		// Lists every len-element subset of 0 to n − 1 as index arrays, each ascending, in the
		// order collectCombinations emits them: buildCombinations(3, 2) gives [1, 2], [0, 2], [0,
		// 1].
		int[] array = new int[n];
		for (int i = 0; i < array.length; i++) {
			array[i] = i;
		}
		int[] subArray = new int[len];

		List<int[]> result = new ArrayList<int[]>();
		collectCombinations(array, array.length, len, subArray, len, result);
		return result;
	}

	/**
	 * 求字符串数组之和
	 */
	public static int getSingleBetCount(List<String> numbers) {
		// Adds the numeric values; any non-numeric entry throws NumberFormatException.
		int sum = 0;
		for (int i = 0; i < numbers.size(); i++) {
			sum += Integer.valueOf(numbers.get(i));
		}
		return sum;
	}

	/**
	 * 处理组合数递归算法
	 */
	public static void collectCombinations(int[] array, int n, int len, int[] subArray, int subLen, List<int[]> result) {
		// 递归的算法，用了一点分治的思想
		for (int i = n; i >= len; i--) {
			// Fixes the top slot len − 1 to each index from n − 1 down to len − 1, then
			// recursively fills the lower slots from smaller indexes, so every emitted combination
			// is strictly increasing. subArray is shared scratch space and subLen the final
			// length, copied out at the base case. len must be at least 1, or the first assignment
			// indexes −1.
			subArray[len - 1] = i - 1;
			if (len > 1) {
				collectCombinations(array, i - 1, len - 1, subArray, subLen, result);
			} else {
				// 收到组合
				int[] combination = new int[subLen];
				for (int j = subLen - 1; j >= 0; j--) {
					combination[j] = array[subArray[j]];
				}
				result.add(combination);
			}
		}
	}

	/**
	 * Deletes the files in the app's cache folder; the folder itself stays.
	 */
	public static void clearAppCache(Context context) {
		deleteChildren(context.getCacheDir());
	}

	/**
	 * Goes depth-first, emptying each subfolder before deleting it, because File.delete fails on a
	 * non-empty directory; failed deletions are ignored.
	 */
	private static void deleteChildren(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteChildren(file);
			file.delete();
		}
	}

	/**
	 * 获取0.00格式字符串参数
	 */
	public static String formatTwoDecimals( double decimal) {
		// Always two decimals with no grouping, so 1234.5 gives "1234.50"; the decimal separator
		// follows the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("###0.00");
		return decimalFormat.format(decimal);
	}

	/**
	 * 写sdcard文件
	 */
	public static void writeSdcardFile(String fileName, String write_str) {
		try {

			// Overwrites fileName at the external storage root with the text in the platform
			// default charset; an IOException is printed and the method returns.
			File file = new File(Environment.getExternalStorageDirectory(), fileName);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] bytes = write_str.getBytes();
			fos.write(bytes);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns odds then numbers: "01,02|1.5,2.0" gives odds 1.5, 2.0 and numbers 01, 02, while
	 * text without "|" gives an empty odds array. Empty content returns an empty list, so callers
	 * must check its size before indexing.
	 */
	public static List<String[]> splitWinCode(String content) {
		List<String[]> arrays = new ArrayList<String[]>();
		if (!TextUtils.isEmpty(content)) {
			if (content.contains("|")) {
				String[] first = content.split("\\|");
				String[] oddsArr = first[1].split(",");
				arrays.add(oddsArr);
				content = first[0];
			} else {
				arrays.add(new String[0]);
			}
			String[] numArr = content.split(",");
			arrays.add(numArr);
		}
		return arrays;
	}

	/**
	 * 获取已选列表
	 */
	public static List<JCAgainstDataBean> buildBetList(List<JCAgainstDataBean> oriList) {
		// Removes beans with no selections from the caller's list in place and returns that same
		// list; a null list becomes a new empty one.
		try {
			if (oriList == null) {
				oriList = new ArrayList<JCAgainstDataBean>();
			} else {
				Iterator<JCAgainstDataBean> ite = oriList.iterator();
				while (ite.hasNext()) {
					JCAgainstDataBean temp = ite.next();
					if (temp.selectedStateMap.size() == 0) {
						ite.remove();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return oriList;
	}

	/**
	 * Unlike buildBetList, copies the selected beans into a new list and leaves source untouched.
	 */
	public static List<JCAgainstDataBean> buildOptimizationBetList(List<JCAgainstDataBean> source) {
		List<JCAgainstDataBean> arrayList = new ArrayList<JCAgainstDataBean>();
		if (source != null) {
			for (JCAgainstDataBean bean : source) {
				if (bean.selectedStateMap.size() != 0) {
					arrayList.add(bean);
				}
			}
		}
		return arrayList;
	}

	/**
	 * Filters oriList in place, exactly like buildBetList, and returns the same list rather than a
	 * copy.
	 */
	public static List<FootBallSingleInfoBean> copyBeanList(List<FootBallSingleInfoBean> oriList) {
		if (oriList == null) {
			oriList = new ArrayList<FootBallSingleInfoBean>();
		} else {
			Iterator<FootBallSingleInfoBean> ite = oriList.iterator();
			while (ite.hasNext()) {
				FootBallSingleInfoBean temp = ite.next();
				if (temp.selectedStateMap.size() == 0) {
					ite.remove();
				}
			}
		}
		return oriList;
	}

	/**
	 * Same in-place filter for basketball entries.
	 */
	public static List<LqTeamsInfo> toBetList(List<LqTeamsInfo> oriList) {
		if (oriList == null) {
			oriList = new ArrayList<LqTeamsInfo>();
		} else {
			Iterator<LqTeamsInfo> ite = oriList.iterator();
			while (ite.hasNext()) {
				LqTeamsInfo temp = ite.next();
				if (temp.selectedStateMap.size() == 0) {
					ite.remove();
				}
			}
		}
		return oriList;
	}

	/**
	 * Football codes; isJczqOrZhuanLotno accepts the same set plus "jzspf".
	 */
	public static boolean isJczq(String lotno) {
		return "jczq".equals(lotno) || "3010".equals(lotno) || "3007".equals(lotno) || "3009".equals(lotno)
				|| "3011".equals(lotno) || "3006".equals(lotno) || "3008".equals(lotno)
				|| "3014".equals(lotno);
	}

	public static boolean isJczqOrZhuanLotno(String lotno) {
		return "jczq".equals(lotno) || "3010".equals(lotno) || "3007".equals(lotno) || "3009".equals(lotno)
				|| "3011".equals(lotno) || "3006".equals(lotno) || "3008".equals(lotno)
				|| "jzspf".equals(lotno) || "3014".equals(lotno);
	}

	public static boolean isJclq(String lotno) {
		return "3005".equals(lotno) || "3001".equals(lotno) || "3002".equals(lotno) || "3003".equals(lotno)
				|| "3004".equals(lotno) || "jclq".equals(lotno);
	}

	public static boolean isBjdcLotno(String lotno) {
		return "5001".equals(lotno) || "5002".equals(lotno) || "5005".equals(lotno) || "5003".equals(lotno)
				|| "5004".equals(lotno) || "5006".equals(lotno) || "bjdc".equals(lotno);
	}

	public static boolean isLexuanLottery(String lotno) {
		return "2007".equals(lotno) || "2006".equals(lotno) || "2802".equals(lotno) || "2800".equals(lotno)
				|| "2801".equals(lotno) || "2803".equals(lotno) || "2804".equals(lotno) || "2806".equals(lotno) || "2805".equals(lotno);
	}

	public static boolean isExpandedLottery(String lotno) {
		return "1008".equals(lotno) || "1009".equals(lotno) || "1011".equals(lotno) || "1010".equals(lotno)
				|| "1012".equals(lotno) || "1015".equals(lotno) || "1016".equals(lotno);
	}

	public static boolean is10MinLotno(String lotno) {
		return "1804".equals(lotno) || "1805".equals(lotno) || "1806".equals(lotno) || "1807".equals(lotno);
	}

	public static boolean isSscLotno(String lotno) {
		return "1007".equals(lotno) || "1013".equals(lotno) || "1014".equals(lotno);
	}

	/**
	 * Union of the four code groups above plus 2009.
	 */
	public static boolean isDigitalLotno(String lotno) {
		return isLexuanLottery(lotno) || isExpandedLottery(lotno) || is10MinLotno(lotno) || isSscLotno(lotno)
				|| "2009".equals(lotno);
	}

	public static boolean isNoticeChartLotno(String lotno) {
		return "1001".equals(lotno) || "2001".equals(lotno) || "1002".equals(lotno) || "2002".equals(lotno)
				|| "2003".equals(lotno) || "2004".equals(lotno) || "1003".equals(lotno);
	}

	/**
	 * Four codes only return a main-tab index and start nothing: lotteryinfo 3, freebuy 1,
	 * usercenter 4, europeanCup 2. They are tested before the map, so the map entries for
	 * lotteryinfo and usercenter never apply here. A mapped code starts its screen with
	 * putLotteryExtras and returns −1, except a StartActivity target, which returns 0 without
	 * starting. pageurl opens actionTurn as a web page; null, empty or unknown codes return −1.
	 */
	public static int routeLotteryPage(Context context, String lotno, String actionTurn) {
		int type = -1;
		if (lotno != null && !"".equals(lotno)) {
			// Filled lazily the first time any code is routed.
			if (staticRouteMap.size() == 0) {
				initStaticRoutes();
			}
			if (lotno.equals("lotteryinfo")) { // 开奖信息，公告
				type = 3;
			}
			// 免费购彩
			else if (lotno.equals("freebuy")) {
				type = 1;
			}
			// 个人中心
			else if (lotno.equals("usercenter")) {
				type = 4;
			}
			else if (lotno.equals("europeanCup")) {
				type = 2;
			}
			else if (staticRouteMap.containsKey(lotno)) {
				// Screens are started with FLAG_ACTIVITY_NEW_TASK because context may be any
				// Context, not only an Activity.
				if (staticRouteMap.get(lotno).getName().equals(StartActivity.class.getName())) {
					return 0;
				} else {
					Intent intent = new Intent(context, staticRouteMap.get(lotno));
					putLotteryExtras(intent, lotno);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} else if (lotno.equals("pageurl")) {
				openActionUrl(context, actionTurn);
			}
		}
		return type;

	}

	/**
	 * Adds the extras that a shared target screen uses to tell codes apart: gold-mode flags,
	 * single-play and match-type flags, a tab index for scores and message lists, the cached
	 * message id, or the coupon page's URL, title, sign button and login requirement. Codes not
	 * listed add nothing.
	 */
	public static void putLotteryExtras(Intent intent, String lotno) {
		// 个人资料
		if ("personaldata".equals(lotno)) {
			intent.putExtra("actionTurn", true);
		} else if ("myssq".equals(lotno) || "goldbettingQuery".equals(lotno) || "goldintegralDetails".equals(lotno)) {
			intent.putExtra("goldLottery", true);
		} else if ("jzdg".equals(lotno)) {
			intent.putExtra("isDanGuan", true);
		} else if ("5006".equals(lotno)) {
			intent.putExtra("isSFGGPlay", true);
		}

		else if ("isSsqGoldBuy".equals(lotno)) {
			intent.putExtra("goldLottery", true);
			intent.putExtra("isGoldBuy", true);
		} else if ("footballscoresactivity".equals(lotno)) {
			intent.putExtra("index", 0);
		} else if ("basketballscoresactivity".equals(lotno)) {
			intent.putExtra("index", 1);
		}
		// 我的消息
		else if ("systemMessage".equals(lotno)) {
			intent.putExtra("index", 0);
		} else if ("userMessage".equals(lotno)) {
			intent.putExtra("index", 1);
		} else if ("messageDetail".equals(lotno)) {
			intent.putExtra("msgId", AppConstants.cachedNickname);
		}
		// 优惠券
		else if ("coupon".equals(lotno)) {
			intent.putExtra("linkUrl", AppConstants.youHuiUrl);
			intent.putExtra("actionTitle", "我的优惠券");
			intent.putExtra("showSign", true);
			intent.putExtra("loginJudge", true);
		}
	}

	/**
	 * find() succeeds on any embedded http, https, ftp or file address, not only on a string that
	 * is entirely a URL.
	 */
	public static Boolean isUrl(String url) {
		Pattern pattern = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
		return pattern.matcher(url).find();
	}

	/**
	 * msgId carries the link here. Links containing toQmjd=true open the recommendation screen and
	 * all others the action detail page, both with the link under linkUrlKey.
	 */
	public static void openActionUrl(Context context, String msgId) {
		Intent noticeIntent = new Intent();
		if (msgId.contains("toQmjd=true")) {
			noticeIntent.setClass(context, RecommendMainActivity.class);
		} else {
			noticeIntent.setClass(context, ActionDetailActivity.class);
		}
		noticeIntent.putExtra(AppConstants.linkUrlKey, msgId);
		noticeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(noticeIntent);
	}

	/**
	 * Static and shared by all callers; filled once by initStaticRoutes.
	 */
	private static HashMap<String, Class> staticRouteMap = new HashMap<String, Class>();

	/**
	 * Several codes share one screen and differ only by the extras putLotteryExtras adds. jczq and
	 * jzdg both open the football screen but jzdg adds isDanGuan; myssq and isSsqGoldBuy reuse the
	 * Ssq screen with gold flags.
	 */
	public static void initStaticRoutes() {
		staticRouteMap.put("1001", Ssq.class);
		staticRouteMap.put("2001", Dlt.class);
		staticRouteMap.put("2007", ElevenSelectFive.class);
		staticRouteMap.put("1008", OldK3.class);
		staticRouteMap.put("1009", NewK3.class);
		staticRouteMap.put("1010", LuckK3.class);
		staticRouteMap.put("1011", HappyK3.class);
		staticRouteMap.put("1012", FortuneK3.class);
		staticRouteMap.put("1015", JingCaiK3.class);
		staticRouteMap.put("1016", FeelHappyK3.class);
		staticRouteMap.put("2009", HappyPoker.class);
		staticRouteMap.put("jczq", ZqMainActivity.class);
		staticRouteMap.put("jzdg", ZqMainActivity.class);
		staticRouteMap.put("2006", JiangXi11xuan5.class);
		staticRouteMap.put("1804", HappyTenMin.class);
		staticRouteMap.put("1805", NewHappyTenMin.class);
		staticRouteMap.put("1806", HuanLeTenMin.class);
		staticRouteMap.put("1807", JingCaiTenMin.class);
		staticRouteMap.put("4001", FootBallMainActivity.class);
		staticRouteMap.put("4002", FootBallR9Activity.class);
		staticRouteMap.put("jclq", BasketBallActivity.class);
		staticRouteMap.put("2801", XinJiang11xuan5.class);
		staticRouteMap.put("2802", GuangDong11xuan5.class);
		staticRouteMap.put("2002", PaiLie3.class);
		staticRouteMap.put("2003", PaiLie5.class);
		staticRouteMap.put("2004", SevenStar.class);
		staticRouteMap.put("1003", SevenFun.class);
		staticRouteMap.put("joinbuyhall", JoinInfoActivity.class);
		staticRouteMap.put("hemaildetail", JoinDetailActivity.class);
		staticRouteMap.put("rechargeCenter", RechargeActivity.class);
		staticRouteMap.put("usercenter", PersonalActivity.class);
		staticRouteMap.put("bettingQuery", MoneyDetailActivity.class);
		staticRouteMap.put("lotteryinfo", InformationActivity.class);
		staticRouteMap.put("activityList", ActionActivity.class);
		staticRouteMap.put("luckpage", LuckyActivity.class);
		staticRouteMap.put("buyhall", MainActivity.class);
		staticRouteMap.put("1007", Ssc.class);
		staticRouteMap.put("1013", NewSsc.class);
		staticRouteMap.put("1014", HappySsc.class);

		staticRouteMap.put("goldlotter", GoldLottery.class);
		staticRouteMap.put("myssq", Ssq.class);
		staticRouteMap.put("entertainment", EntertainmentActivity.class);
		staticRouteMap.put("personaldata", PersonalCenterActivity.class);
		staticRouteMap.put("goldbettingQuery", MoneyDetailActivity.class);
		staticRouteMap.put("zhuihao", ZhuihaoQueryActivity.class);
		staticRouteMap.put("integralDetails", PersonAccountDetailActivity.class);
		staticRouteMap.put("goldintegralDetails", PersonAccountDetailActivity.class);
		staticRouteMap.put("footballscoresactivity", MatchScoresActivity.class);// 足球即时比分
		staticRouteMap.put("basketballscoresactivity", MatchScoresActivity.class);// 篮球即时比分

		staticRouteMap.put("1002", FuCai3D.class);
		staticRouteMap.put("isSsqGoldBuy", Ssq.class);
		staticRouteMap.put("bjdc", FootBallSingleActivity.class);
		staticRouteMap.put("5006", FootBallSingleActivity.class);
		staticRouteMap.put("userMessage", ViewNewsActivity.class);
		staticRouteMap.put("systemMessage", ViewNewsActivity.class);
		staticRouteMap.put("messageDetail", ViewNewsContentActivity.class);
		staticRouteMap.put("2803", Lucky11Xuan5.class);
		staticRouteMap.put("2804", JingCai11Xuan5.class);
		staticRouteMap.put("2806", JiXiang11Xuan5.class);
		staticRouteMap.put("2805", Hongyun11Xuan5.class);
		staticRouteMap.put("gyj", EuroCupActivity.class);
		// 优惠券
		staticRouteMap.put("coupon", ActionDetailActivity.class);
		staticRouteMap.put("gq", InstantQuessActivity.class);
	}

	/**
	 * Returns 0 for null or empty text; non-numeric text throws NumberFormatException.
	 */
	public static double parseDoubleOrZero(String str) {
		return !"".equals(str) && (str != null) ? Double.parseDouble(str) : 0;
	}

	/**
	 * Keys are matched as whole strings by handleSchemeUrl, so a link with extra parameters misses
	 * this map and falls to its substring branches. Many keys share a screen, and handleSchemeUrl
	 * adds the extras that tell them apart.
	 */
	private void initSchemeRoutes() {
		schemeRouteMap.put("qmcai://recharge", RechargeActivity.class);
		schemeRouteMap.put("qmcai://mySsq", Ssq.class);
		schemeRouteMap.put("qmcai://usercenter", PersonalActivity.class);
		schemeRouteMap.put("qmcai://goldLottery", GoldLottery.class);
		schemeRouteMap.put("qmcai://login", UserLoginActivity.class);
		schemeRouteMap.put("qmcai://mainActivity", MainActivity.class);
		schemeRouteMap.put("qmcai://betRecord", MoneyDetailActivity.class);
		schemeRouteMap.put("qmcai://settingActivity", SettingActivity.class);
		schemeRouteMap.put("qmcai://ssq", Ssq.class);
		schemeRouteMap.put("qmcai://dlt", Dlt.class);
		schemeRouteMap.put("qmcai://jiangxi11x5", JiangXi11xuan5.class);
		schemeRouteMap.put("qmcai://anhuik3", OldK3.class);
		schemeRouteMap.put("qmcai://jsk3", NewK3.class);
		schemeRouteMap.put("qmcai://happypoker", HappyPoker.class);
		schemeRouteMap.put("qmcai://jcz", ZqMainActivity.class);
		schemeRouteMap.put("qmcai://shangdong11x5", ElevenSelectFive.class);
		schemeRouteMap.put("qmcai://ssc", Ssc.class);
		schemeRouteMap.put("qmcai://newssc", NewSsc.class);
		schemeRouteMap.put("qmcai://happyssc", HappySsc.class);
		schemeRouteMap.put("qmcai://joinbuyhall", JoinInfoActivity.class);
		schemeRouteMap.put("qmcai://entertainment", EntertainmentActivity.class);
		schemeRouteMap.put("qmcai://personalCenter", PersonalCenterActivity.class);
		schemeRouteMap.put("qmcai://register", RegisterActivity.class);
		schemeRouteMap.put("qmcai://luckpage", LuckyActivity.class);

		schemeRouteMap.put("qmcai://goldLotteryhappypoker", HappyPoker.class);
		schemeRouteMap.put("qmcai://goldLotteryshangdong11x5", ElevenSelectFive.class);
		schemeRouteMap.put("qmcai://goldLotteryanhuik3", NewK3.class);
		schemeRouteMap.put("qmcai://goldLotterydlt", Dlt.class);
		schemeRouteMap.put("qmcai://goldLotteryhappytenmin", HappyTenMin.class);
		schemeRouteMap.put("qmcai://goldLotteryzqmainactivity", ZqMainActivity.class);
		schemeRouteMap.put("qmcai://goldLotterybasketballactivity", BasketBallActivity.class);
		schemeRouteMap.put("qmcai://goldLotterybetRecord", MoneyDetailActivity.class);

		schemeRouteMap.put("qmcai://happytenmin", HappyTenMin.class);
		schemeRouteMap.put("qmcai://newhappytenmin", NewHappyTenMin.class);
		schemeRouteMap.put("qmcai://huanletenmin", HuanLeTenMin.class);
		schemeRouteMap.put("qmcai://jingcaitenmin", JingCaiTenMin.class);
		schemeRouteMap.put("qmcai://footballmainactivity", FootBallMainActivity.class);
		schemeRouteMap.put("qmcai://footballr9activity", FootBallR9Activity.class);

		schemeRouteMap.put("qmcai://highorderdetail", HighOrderDetail.class);

		schemeRouteMap.put("qmcai://BasketBallActivity", BasketBallActivity.class);
		schemeRouteMap.put("qmcai://XinJiang11xuan5", XinJiang11xuan5.class);
		schemeRouteMap.put("qmcai://footballscoresactivity", MatchScoresActivity.class);
		schemeRouteMap.put("qmcai://basketballscoresactivity", MatchScoresActivity.class);
		schemeRouteMap.put("qmcai://fucai3d", FuCai3D.class);

		schemeRouteMap.put("qmcai://pailie3", PaiLie3.class);
		schemeRouteMap.put("qmcai://pailie5", PaiLie5.class);
		schemeRouteMap.put("qmcai://qixing", SevenStar.class);
		schemeRouteMap.put("qmcai://qile", SevenFun.class);
		schemeRouteMap.put("qmcai://noticemain", NoticeMainActivity.class);
		schemeRouteMap.put("qmcai://givemoney", ActionDetailActivity.class);

		schemeRouteMap.put("qmcai://guangdong11xuan5", GuangDong11xuan5.class);
		schemeRouteMap.put("qmcai://bjdc", FootBallSingleActivity.class);
		schemeRouteMap.put("qmcai://bonusIncreasedActivity", BonusIncreasedActivity.class);// 加奖
		schemeRouteMap.put("qmcai://actionActivity", ActionActivity.class);// 活动列表
		schemeRouteMap.put("qmcai://htmlTurn?coupon", ActionDetailActivity.class);
		schemeRouteMap.put("qmcai://htmlTurn?sign", ActionDetailActivity.class);
		schemeRouteMap.put("qmcai://lucky11x5", Lucky11Xuan5.class);
		schemeRouteMap.put("qmcai://jingcai11x5", JingCai11Xuan5.class);
		schemeRouteMap.put("qmcai://jixiang11x5", JiXiang11Xuan5.class);
		schemeRouteMap.put("qmcai://hongyun11x5", Hongyun11Xuan5.class);

		schemeRouteMap.put("qmcai://luckk3", LuckK3.class);
		schemeRouteMap.put("qmcai://happyk3", HappyK3.class);
		schemeRouteMap.put("qmcai://fortunek3", FortuneK3.class);

		schemeRouteMap.put("qmcai://mySsqActivity", MySsqActivity.class);
		schemeRouteMap.put("qmcai://eurocupActivity", EuroCupActivity.class);
		schemeRouteMap.put("qmcai://winLossPassActivity", FootBallSingleActivity.class);
		schemeRouteMap.put("qmcai://zhuihaoQueryActivity", ZhuihaoQueryActivity.class);
		schemeRouteMap.put("qmcai://kjxx", ZhuihaoQueryActivity.class);
		schemeRouteMap.put("qmcai://wfsm", ZhuihaoQueryActivity.class);
		schemeRouteMap.put("qmcai://zst", ZhuihaoQueryActivity.class);
		schemeRouteMap.put("qmcai://instantQuessActivity", InstantQuessActivity.class);
		schemeRouteMap.put("qmcai://wonderfulk3", JingCaiK3.class);
		schemeRouteMap.put("qmcai://funnyk3", FeelHappyK3.class);
	}

	/**
	 * Dispatch order decides the screen: main-tab links first, then exact map keys, then substring
	 * checks in a fixed order, so a link containing both jcz and recharge reaches the football
	 * screen. Returns true when it started a screen. The customer-service link and unrecognised
	 * text return false, which lets handleWeb load the URL instead. Exceptions are printed and
	 * also give false.
	 */
	public boolean handleSchemeUrl(String transferContent, boolean isTransferUrl) {
		try {
			if (schemeRouteMap.size() == 0) {
				initSchemeRoutes();
			}
			int type = getMainTabIndex(transferContent);
			if (type != -1) {
				// 跳转至主页
				Intent intent = new Intent(context, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("isTurnByHtml", true);
				intent.putExtra("mainTabIndex", type);
				context.startActivity(intent);
			} else if (schemeRouteMap.containsKey(transferContent)) {
				Intent intent = new Intent(context, schemeRouteMap.get(transferContent));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (transferContent.contains("goldLottery") || "qmcai://mySsq".equals(transferContent)) {
					intent.putExtra("goldLottery", true);
				} else {
					intent.putExtra("goldLottery", false);
				}
				// 区分是否为页面跳转
				intent.putExtra("isTurnInApp", isTransferUrl);
				intent.putExtra("actionTurn", true);

				// The free-buy page address is built from the base URL, the stored channel and the
				// app version.
				if (transferContent.contains("givemoney")) {
					String url = AppConstants.mBaseUrl + "freebuy/index.html?clientLogin=true&h5ControlTitle=true&" + "channel="
							+ shellRW.getString("addInfo", "channel", "") + "&version=" + AppConstants.appVersion;
					intent.putExtra(AppConstants.linkUrlKey, url);
				} else if ("qmcai://footballscoresactivity".equals(transferContent)) {
					intent.putExtra("index", 0);
				} else if ("qmcai://basketballscoresactivity".equals(transferContent)) {
					intent.putExtra("index", 1);
				} else if ("qmcai://winLossPassActivity".equals(transferContent)) {
					intent.putExtra("isSFGGPlay", true);
				}
				else if (transferContent.contains("htmlTurn")) {
					intent.putExtra("linkUrl", getHtmlTurnUrl(transferContent, intent));
					intent.putExtra("loginJudge", true);
				} else if (transferContent.contains("qmcai://recharge")) {
					intent.putExtra("isH5TurnRecharge", true);
				}
				context.startActivity(intent);
				return true;
			} else if (transferContent.contains("qmcai://playDesc")) {
				// These links carry the lottery code as the second piece after splitting on "&"; a
				// link without "&" throws, which the outer catch turns into false.
				String[] array = transferContent.split("&");
				openPlayDescPage(array[1]);
				return true;
			} else if (transferContent.contains("qmcai://playSkill")) {
				String[] array = transferContent.split("&");
				openPlaySkillPage(array[1]);
				return true;
			} else if (transferContent.contains("qmcai://lotteryNotice")) {
				String[] array = transferContent.split("&");
				openNoticeHistoryPage(array[1]);
				return true;
			}
			else if (transferContent.contains("highorderdetail")) {
				Intent highOrder = new Intent(context, HighOrderDetail.class);
				highOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				highOrder.putExtra("url", transferContent);
				context.startActivity(highOrder);
				return true;
			} else if (transferContent.contains("jcz")) {
				Intent live = new Intent(context, ZqMainActivity.class);
				live.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				live.putExtra("url", transferContent);
				if (transferContent.contains("dg")) {
					live.putExtra("isDanGuan", true);
				}
				context.startActivity(live);
				return true;
			} else if (transferContent.contains("couponId")|| transferContent.contains("isLotteryMoneyBuy")) {// 带优惠券
				openRoutedPage(transferContent);
				return true;
			} else if (transferContent.contains("updateVersion")) {// 版本升级
				checkAppUpdate();
				return true;
			} else if (transferContent.contains("isSsqGoldBuy")) {// 双色球金币
				openSsqGold();
				return true;
			} else if (transferContent.contains("recharge")) {// 充值
				String amount = getUrlParam(transferContent, "amount");
				openRechargeAmount(amount);
				return true;
			} else {
				// 客服
				if(transferContent.contains("qmcai://customerService")){
					// A logged-in user opens customer service; otherwise the login screen starts,
					// from context without FLAG_ACTIVITY_NEW_TASK.
					try {
						UserBean bean = userUtils.getUserBean();
						if(bean != null){
							openCustomerService(context, bean);
						} else {
							Intent intent = new Intent(context, UserLoginActivity.class);
							context.startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Acts only when turnPage is a key of schemeRouteMap; mapped pages not handled below do
	 * nothing. Fields read with getString must be present, or a JSONException aborts the whole
	 * call.
	 */
	public void turnActivity(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				if (schemeRouteMap.size() == 0) {
					initSchemeRoutes();
				}
				String turnPage = jsonObject.getString("turnPage");
				if (!TextUtils.isEmpty(turnPage) && schemeRouteMap.containsKey(turnPage)) {
					if (turnPage.contains("recharge")) {
						// Coupon and amount fields are copied from the JSON, each empty when
						// absent, for the recharge screen.
						Intent intent = new Intent(context, RechargeActivity.class);
						intent.putExtra("couponId", optJsonString(jsonObject, "couponId"));
						intent.putExtra("couponAmount", optJsonString(jsonObject, "couponAmount"));
						intent.putExtra("couponDes", optJsonString(jsonObject, "couponDes"));
						intent.putExtra("upLimit", optJsonString(jsonObject, "upLimit"));
						intent.putExtra("couponType", optJsonString(jsonObject, "couponType"));
						intent.putExtra("couponRate", optJsonString(jsonObject, "couponRate"));
						intent.putExtra("partType", optJsonString(jsonObject, "partType"));
						intent.putExtra("h5ChargeAmt", optJsonString(jsonObject, "chargeAmt"));
						intent.putExtra("isH5TurnRecharge", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else if (turnPage.equals("qmcai://kjxx")) {
						String type = jsonObject.getString("lottno");
						Intent intent = new Intent(context, NoticeHistoryActivity.class);
						// Match lotteries open the match notice screen; all other codes open the
						// history list.
						if ("jczq".equals(type) || "jclq".equals(type) || "bjdc".equals(type)) {
							intent = new Intent(context, NoticeZqMainActivity.class);
						}
						intent.putExtra("lotNo", type);
						intent.putExtra("title", lotteryManager.lookupLotteryName(type) + "历史开奖");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else if (turnPage.equals("qmcai://wfsm")) {// 玩法说明，带H5
						String lottery_lot_no = jsonObject.getString("lottno");
						// subLotNo is optional; 5006 there makes openH5PlayExplain keep that code
						// instead of grouping lottno.
						String lottery_city_lot_no = jsonObject.has("subLotNo") ? jsonObject.getString("subLotNo") : "";
						openH5PlayExplain(lottery_lot_no, lottery_city_lot_no, false, false);
					} else if (turnPage.equals("qmcai://zst")) {// 走势
						String type = jsonObject.getString("lottno");
						openNoticeOrChart(1, type, "", false, false);
					}  else if (turnPage.equals("qmcai://noticemain") || turnPage.equals("qmcai://footballscoresactivity")) {
						handleSchemeUrl(turnPage, false);
					} else if(turnPage.equals("qmcai://jcz")){
						String betCode = jsonObject.getString("betCode");
						String playMethod = jsonObject.getString("isSingle");
						String channel = jsonObject.getString("channel");
						openJczqShuJu(betCode, playMethod, channel);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A web page's "turnPage,params" link: params holds the JSON of the screen's extras.
	 */
	public void handleWebPage(String turnPage, String params) {
		try {
			// Empty params yields just the turnPage field; invalid JSON is printed and nothing
			// opens.
			JSONObject jsonObject = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
			jsonObject.put("turnPage", turnPage);
			turnActivity(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any other link of a web page: an app scheme opens its screen, a web address loads in the view.
	 */
	public void handleWeb(android.webkit.WebView view, String url) {
		if (!handleSchemeUrl(url, true)) {
			view.loadUrl(url);
		}
	}

	/**
	 * Starts without FLAG_ACTIVITY_NEW_TASK, unlike the other routes here, so the injected context
	 * must be able to start activities directly.
	 */
	private void openJczqShuJu(String betCode, String playMethod, String channel) {
		Intent intent = new Intent();
		intent.setClass(context, ZqMainActivity.class);
		intent.putExtra("isFromShuJuJd", true);
		intent.putExtra("ShuJuJdBetCode", betCode);
		intent.putExtra("playMethod", playMethod);
		intent.putExtra("channel", channel);
		context.startActivity(intent);
	}

	/**
	 * Empty text for an absent key; a present non-string value is converted to text by getString.
	 */
	private String optJsonString(JSONObject jsonObject, String key) {
		String res = "";
		try {
			if (jsonObject.has(key)) {
				res = jsonObject.getString(key);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return res;
	}

	private void openRechargeAmount(String amount) {
		Intent intent = new Intent(context, RechargeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("h5Amount", amount);
		intent.putExtra("isH5TurnRecharge", true);
		context.startActivity(intent);
	}

	/**
	 * 根据跳转内容返回优惠券或签到页面地址，并写入标题等参数
	 */
	private String getHtmlTurnUrl(String transferContent, Intent intent) {
		// The coupon check comes first, so a link containing both words opens the coupon page.
		String url = "";
		if (transferContent.contains("coupon")) {
			url = AppConstants.youHuiUrl;
			intent.putExtra("showSign", true);
			intent.putExtra("actionTitle", "我的优惠券");
		} else if (transferContent.contains("sign")) {
			url = AppConstants.qianDaoUrl;
			intent.putExtra("actionTitle", "每日签到");
		}
		return url;
	}

	private void openSsqGold() {
		Intent intent = new Intent(context, Ssq.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("goldLottery", true);
		intent.putExtra("", true);
		context.startActivity(intent);
	}

	/**
	 * Runs VersionCheckTask; the empty string argument is ignored by its request.
	 */
	public void checkAppUpdate() {
		VersionCheckTask task = new VersionCheckTask();
		task.execute("");
	}

	/**
	 * Fetches urls[0] in the background and parses the body as a ReturnBean; onRequestFinished is
	 * an empty hook for subclasses to override on the main thread.
	 */
	class RequestTask extends AsyncTask<String, Object, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestData(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			onRequestFinished(result);
		}

		/**
		 * Returns null when the API was not injected, the body is empty, or the fetch or parse
		 * throws.
		 */
		protected ReturnBean requestData(String... urls) {
			ReturnBean bean = null;
			if (httpCommonInterface != null) {
				try {
					String result = network.HttpClient.fetchUrl(urls[0], false, true, 0);
					if (!TextUtils.isEmpty(result)) {
						return JsonUtils.parseObject(result, ReturnBean.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				bean = null;
			}
			return bean;
		}

		protected void onRequestFinished(ReturnBean bean) {
		}
	}

	/**
	 * Calls getLastUserInfo in the background, then on the main thread parses the reply and passes
	 * it to handleUpdateResponse; an empty reply does nothing.
	 */
	private class VersionCheckTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return requestVersionInfo(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onVersionInfoLoaded(result);
		}

		protected String requestVersionInfo(String... urls) {
			String releaseIdStr = "";
			try {
				releaseIdStr = httpCommonInterface.getLastUserInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return releaseIdStr;
		}

		protected void onVersionInfoLoaded(String releaseIdStr) {
			try {
				if (!TextUtils.isEmpty(releaseIdStr)) {
					ReturnBean bean = JsonUtils.parseObject(releaseIdStr, ReturnBean.class);
					handleUpdateResponse(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Only the part before the first "?" must be a scheme key; the full link with its query goes
	 * in the url extra, where initBetPojo and the coupon getters read it. Unknown bases open
	 * nothing.
	 */
	private void openRoutedPage(String turnPage) {
		String[] array = turnPage.split("\\?");
		String baseUrl = array[0];
		if (schemeRouteMap.containsKey(baseUrl)) {
			Intent intent = new Intent(context, schemeRouteMap.get(baseUrl));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", turnPage);
			context.startActivity(intent);
		}
	}

	/**
	 * 从url中解析优惠券数据优惠券信息添加到投注请求参数中
	 *
	 */
	public void initBetPojo(BetAndGiftPojo pojo, Intent intent) {
		// With no url extra the coupon fields are cleared. Otherwise couponId, the URL-decoded
		// couponMessage and argument come from the query; argument arrives in hundredths and is
		// divided by 100, so 500 becomes 5. When couponId is missing the pojo is left unchanged.
		try {
			String url = intent.getStringExtra("url");
			if (TextUtils.isEmpty(url)) {
				pojo.setCouponId("");
				pojo.setCouponMessage("");
				pojo.setArgument(0);
			} else {
				String couponId = getUrlParam(url, "couponId");
				String couponMessage = getUrlParam(url, "couponMessage");
				couponMessage = URLDecoder.decode(couponMessage, "UTF-8");
				String argument = getUrlParam(url, "argument");
				if (!TextUtils.isEmpty(couponId)) {
					pojo.setCouponId(couponId);
					pojo.setCouponMessage(couponMessage);
					pojo.setArgument(Integer.valueOf(argument) / 100);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 订单请求实体中是否包含优惠券
	 *
	 */
	public boolean hasCoupon(BetAndGiftPojo pojo) {
		// A coupon counts only with a non-empty id and a positive argument.
		boolean res = false;
		if (pojo != null) {
			if (!TextUtils.isEmpty(pojo.getCouponId()) && pojo.getArgument() > 0) {
				res = true;
			}
		}
		return res;
	}

	/**
	 * 获取url中的优惠券id。
	 *
	 */
	public String getCouponIdFromIntent(Context context) {
		// context must be an Activity, since the url extra is read from its Intent; any failure
		// returns empty text.
		String couponId = "";
		try {
			String url = ((Activity) context).getIntent().getStringExtra("url");
			if (TextUtils.isEmpty(url)) {
				return couponId;
			} else {
				couponId = getUrlParam(url, "couponId");
				if (TextUtils.isEmpty(couponId)) {
					return couponId;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return couponId;
	}

	/**
	 * Returns the URL-decoded couponMessage query parameter, or empty text when there is no url
	 * extra or no such parameter.
	 */
	public String getCouponMessage(Intent intent) {
		String couponMessage = "";
		try {
			String url = intent.getStringExtra("url");
			if (TextUtils.isEmpty(url)) {
				return couponMessage;
			} else {
				couponMessage = getUrlParam(url, "couponMessage");
				couponMessage = URLDecoder.decode(couponMessage, "UTF-8");
				if (TextUtils.isEmpty(couponMessage)) {
					return couponMessage;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return couponMessage;
	}

	/**
	 * The flag is set when the url extra merely contains the word isLotteryMoneyBuy, whatever
	 * value follows it.
	 */
	public void updateBetPojo(BetAndGiftPojo pojo,Intent intent){
		try {
			String url = intent.getStringExtra("url");
			if (TextUtils.isEmpty(url)) {
				pojo.setLotteryMoneyBuy(false);
			} else {
				if(url.contains("isLotteryMoneyBuy")) {
					pojo.setLotteryMoneyBuy(true);
				}else {
					pojo.setLotteryMoneyBuy(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same containment test as updateBetPojo, returned instead of stored.
	 */
	public boolean isLotteryMoneyBuy(Intent intent) {
		boolean isLotteryMoneyBuy = false;
		try {
			String url = intent.getStringExtra("url");
			if (!TextUtils.isEmpty(url)) {
				if(url.contains("isLotteryMoneyBuy")) {
					isLotteryMoneyBuy = true;
				}else {
					isLotteryMoneyBuy = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLotteryMoneyBuy;
	}

	/**
	 * Maps four exact links to MainActivity tab indexes, numbered as routeLotteryPage numbers
	 * them; −1 means the link is not a tab link.
	 */
	private int getMainTabIndex(String transferContent) {
		if (transferContent.equals("qmcai://freebuy")) { // 免费购彩
			return 1;
		} else if (transferContent.equals("qmcai://usercenter")) { // 个人中心
			return 4;
		} else if (transferContent.equals("qmcai://mainActivity")) { // 主页
			return 0;
		} else if (transferContent.equals("qmcai://europeanCup")) {
			return 2;
		} else {
			return -1;
		}

	}

	/**
	 * Casts to ReturnBean and parses its result as a MsgBean list for the scrolling text, also
	 * handing the layout this instance; a null bean or a blank result hides the view.
	 */
	public void showMarketMessage(BaseBean baseBean, ScrollTextViewLayout scrollTextViewLayout) {
		if (baseBean != null) {
			ReturnBean bean = (ReturnBean) baseBean;
			String result = bean.getResult().trim().toString();
			if (!TextUtils.isEmpty(result)) {
				scrollTextViewLayout.setMsgBeanList(JsonUtils.parseList(result, MsgBean.class));
				scrollTextViewLayout.setPublicMethod(this);
			} else {
				scrollTextViewLayout.setVisibility(View.GONE);
			}
		} else {
			scrollTextViewLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same parse without a view: null for a null bean, an empty result or a parse failure.
	 */
	public List<MsgBean> parseMsgs(BaseBean baseBean) {
		List<MsgBean> msgList = null;
		if (baseBean != null) {
			try {
				ReturnBean bean = (ReturnBean) baseBean;
				String result = bean.getResult().toString();
				if (!TextUtils.isEmpty(result)) {
					msgList = JsonUtils.parseList(result, MsgBean.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return msgList;
	}

	/**
	 * Splits on "?", then "&", then "=": for a query a=1&couponId=7 and name couponId it returns
	 * "7". A later duplicate key wins, and a value containing "=" is cut there. A matching key
	 * with nothing after "=" throws ArrayIndexOutOfBoundsException; no query or no match gives
	 * empty text.
	 */
	public String getUrlParam(String url, String paramName) {
		String value = "";
		String[] firstSplit = url.split("\\?");
		if (firstSplit.length > 1) {
			if (firstSplit[1].contains("&")) {
				String paramPair[] = firstSplit[1].split("&");
				for (int i = 0; i < paramPair.length; i++) {
					String key = paramPair[i].split("=")[0];
					if (paramName.equals(key)) {
						value = paramPair[i].split("=")[1];
					}
				}
			} else {
				String key = firstSplit[1].split("=")[0];
				if (paramName.equals(key)) {
					value = firstSplit[1].split("=")[1];
				}
			}
		}
		return value;
	}

	/**
	 * Same sum as sumProductsWithFilter with no filter: 1, 2, 3 with prizeConfig 2 gives 2 + 3 + 6
	 * = 11.
	 */
	public int sumFixedProducts(List<String> numbers, int prizeConfig) {
		int array[] = new int[numbers.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = i;
		}
		int[] subArray = new int[prizeConfig];
		List<int[]> result = new ArrayList<int[]>();
		collectCombinations(array, array.length, prizeConfig, subArray, prizeConfig, result);
		int totalNum = 0;
		for (int[] currentSubArray : result) {
			int temp = 1;
			for (int i : currentSubArray) {
				int cur = Integer.parseInt(numbers.get(i));
				temp = temp * cur;
			}
			totalNum += temp;
		}
		return totalNum;
	}

	/**
	 * Fills each text with the matching entry and colours every entry equal to the largest value
	 * with firstColor. orderedList must be non-null, hold integers and be at least as long as
	 * rankTexts.
	 */
	public static void showMissValues(List<TextView> rankTexts, List<String> orderedList, int firstColor,
			int otherColor) {
		int[] array = null;
		if (orderedList != null) {
			array = sortDescendingInts(orderedList);
		}
		for (int i = 0; i < rankTexts.size(); i++) {
			String content = orderedList.get(i);
			TextView currentText = rankTexts.get(i);
			if (currentText != null) {
				currentText.setText(content);
				if (array[0] == Integer.parseInt(content)) {
					currentText.setTextColor(firstColor);
				} else {
					currentText.setTextColor(otherColor);
				}
			}
		}

	}

	public static void clearMissValues(List<TextView> rankTexts, int color) {
		try {
			if (rankTexts != null) {
				for (int i = 0; i < rankTexts.size(); i++) {
					TextView currentText = rankTexts.get(i);
					if (currentText != null) {
						currentText.setText("--");
						currentText.setTextColor(color);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Bubble sort into descending order, without early exit: "3", "9", "1" gives [9, 3, 1].
	 */
	public static int[] sortDescendingInts(List<String> orderedList) {
		int[] array = new int[orderedList.size()];
		for (int i = 0; i < orderedList.size(); i++) {
			array[i] = Integer.parseInt(orderedList.get(i));
		}
		for (int i = 1; i < array.length; i++) {
			for (int j = 0; j < array.length - 1; j++)
				if (array[j] < array[j + 1]) {
					int temp = array[j];
					array[j] = array[j + 1];
					array[j + 1] = temp;
				}
		}
		return array;
	}

	public static List<String> arrayToList(String[] array) {
		List<String> list = new ArrayList<String>();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				list.add(array[i]);
			}
		}
		return list;
	}

	/**
	 * Strips every bracket and splits on commas, so "[1,2]" gives "1" and "2" and spaces stay; an
	 * empty input gives one empty string.
	 */
	public static List<String> toStringList(String origString) {
		String mesStr = origString.replace("[", "");
		mesStr = mesStr.replace("]", "");
		String[] sz = mesStr.split(",");
		List<String> szLst = arrayToList(sz);
		return szLst;
	}

	/**
	 * One-element list with the item at index, or an empty list when index is out of range.
	 */
	public static List<String> listItemAt(String origString, int index) {
		List<String> list = new ArrayList<String>();
		List<String> szLst = toStringList(origString);
		if (szLst != null && szLst.size() > index) {
			list.add(szLst.get(index));
		}
		return list;
	}

	/**
	 * Column-wise maximum over all rows, starting from 0: rows [1, 5] and [3, 2] with size 2 give
	 * [3, 5]. A row longer than size throws.
	 */
	public static int[] computeMissNumbers(List<int[]> eventMaxPrize, int size) {
		int[] goalMaxIntegers = new int[size];
		for (int i = 0; i < eventMaxPrize.size(); i++) {
			for (int j = 0; j < eventMaxPrize.get(i).length; j++) {
				if (eventMaxPrize.get(i)[j] > goalMaxIntegers[j]) {
					goalMaxIntegers[j] = eventMaxPrize.get(i)[j];
				}
			}
		}
		return goalMaxIntegers;
	}

	/**
	 * For each i, (maxPrizeLimit − constMaxPrize[i]) ÷ constMaxPrize[i], dividing by 1 when it is
	 * 0, then capped at maxPrize[i]. Limit 100, const 20 and cap 3 give 80 ÷ 20 = 4, capped to 3.
	 */
	public static int[] computeAverageMiss(int[] constMaxPrize, int[] maxPrize, int maxPrizeLimit) {
		int[] numArray = new int[constMaxPrize.length];
		for (int i = 0; i < numArray.length; i++) {
			int denominator = constMaxPrize[i] == 0 ? 1 : constMaxPrize[i];
			numArray[i] = (maxPrizeLimit - constMaxPrize[i]) / denominator;
			if (numArray[i] > maxPrize[i]) {
				numArray[i] = maxPrize[i];
			}
		}
		return numArray;
	}

	/**
	 * Tests the strongest hand first: straight flush, flush, straight, then pair or triple from
	 * getPairType; a plain hand or any exception gives empty text. Cards are three codes of one
	 * suit digit plus two rank digits, so "101,102,103" is a straight flush.
	 */
	public static String getPokerHandType(String ballNum) {
		String name = "";
		try {
			if (isSameColorStraight(ballNum, parseThreeInts(ballNum))) {
				name = "同花顺";
			} else if (isSameColorGroup(parseThreeInts(ballNum))) {
				name = "同花";
			} else if (isStraightSequence(ballNum)) {
				name = "顺子";
			} else {
				name = getPairType(ballNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * Counts equal rank pairs among the three cards: one match is a pair and three matches (all
	 * equal) a triple; two matches cannot occur with three cards.
	 */
	private static String getPairType(String ballNum) {
		String pairType = "";
		int[] numArray = new int[3];
		String[] array = ballNum.split(",");
		for (int i = 0; i < array.length; i++) {
			numArray[i] = Integer.valueOf(array[i].subSequence(1, 3).toString());
		}
		int key = 0;
		for (int i = 0; i < numArray.length; i++) {
			for (int j = i + 1; j < numArray.length; j++) {
				if (numArray[i] == numArray[j]) {
					key++;
				}
			}
		}
		if (key != 0) {
			if (key == 1) {
				pairType = "对子";
			} else {
				pairType = "豹子";
			}
		}
		return pairType;
	}

	/**
	 * 顺子
	 */
	private static boolean isStraightSequence(String ballNum) {
		// Reads ranks from characters 1 and 2 of each code and sorts them descending.
		int[] numArray = new int[3];
		String[] array = ballNum.split(",");
		for (int i = 0; i < array.length; i++) {
			numArray[i] = Integer.valueOf(array[i].subSequence(1, 3).toString());
		}
		for (int i = 0; i < numArray.length - 1; i++) {
			for (int j = i + 1; j < numArray.length; j++) {
				if (numArray[i] < numArray[j]) {
					int t = numArray[i];
					numArray[i] = numArray[j];
					numArray[j] = t;
				}
			}
		}
		// Three consecutive ranks make a straight; 13, 12, 1 also counts, so Q-K-A qualifies
		// alongside A-2-3.
		if (numArray[0] == numArray[1] + 1 && numArray[1] == numArray[2] + 1) {
			return true;
		} else if (numArray[2] == 1 && numArray[1] == 12 && numArray[0] == 13) {
			return true;
		}
		return false;
	}

	/**
	 * 同花顺
	 */
	private static boolean isSameColorStraight(String ballNum, int[] intArray) {
		if (isSameColorGroup(intArray) && isStraightSequence(ballNum)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 同花 101~113 201~213 301~313 401~413
	 */
	private static boolean isSameColorGroup(int[] intArray) {
		if (allInRange(intArray, 101, 113) || allInRange(intArray, 201, 213) || allInRange(intArray, 301, 313)
				|| allInRange(intArray, 401, 413)) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks exactly the first three entries, so a shorter array throws.
	 */
	private static boolean allInRange(int[] intArray, int min, int max) {
		for (int i = 0; i < 3; i++) {
			if (intArray[i] < min || intArray[i] > max) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 读取assets中文件内容
	 */
	public static String readAssetText(Context context, String fileName) {
		// Concatenates the lines without their line breaks; any failure returns empty text.
		String Result = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";

			while ((line = bufReader.readLine()) != null)
				Result += line;
		} catch (Exception e) {
			e.printStackTrace();
			Result = "";
		}

		return Result;
	}

	/**
	 * Inserts dashes into an eight-character yyyyMMdd string; any other length returns empty text.
	 */
	public static String formatDay(String dateString) {
		StringBuffer sb = new StringBuffer();
		try {
			if (dateString.length() == 8) {
				sb.append(dateString.substring(0, 4));
				sb.append("-");
				sb.append(dateString.substring(4, 6));
				sb.append("-");
				sb.append(dateString.substring(6, 8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Copies the analysis result into the display bean that showAnalysisLayout reads, with level
	 * meaning draws. Returns null when the bean or its result is null; a missing schedule throws
	 * inside the try and also gives null.
	 */
	public static JCAnalysisBaseDataBean toJcBaseData(JCAnalysisBean jcAnalysisBean) {
		JCAnalysisBaseDataBean jcAnalysisBaseDataBean = null;
		if (jcAnalysisBean != null) {
			try {
				JCAnalysisDataBean jcAnalysisDataBean = jcAnalysisBean.getResult();
				if (jcAnalysisDataBean != null) {
					JCAnalysisBaseDataBean baseData = new JCAnalysisBaseDataBean();
					baseData.setClashLevelCount(jcAnalysisDataBean.getHomePreClashStandoffCount());
					baseData.setClashLoseCount(jcAnalysisDataBean.getHomePreClashLoseCount());
					baseData.setClashMatchCount(jcAnalysisDataBean.getPreClashCount());
					baseData.setClashWinCount(jcAnalysisDataBean.getHomePreClashWinCount());
					baseData.setGuestLevelCount(jcAnalysisDataBean.getGuestPreStandoffCount());
					baseData.setGuestLoseCount(jcAnalysisDataBean.getGuestPreLoseCount());
					baseData.setGuestWinCount(jcAnalysisDataBean.getGuestPreWinCount());
					baseData.setHomeLevelCount(jcAnalysisDataBean.getHomePreStandoffCount());
					baseData.setHomeLoseCount(jcAnalysisDataBean.getHomePreLoseCount());
					baseData.setHomeWinCount(jcAnalysisDataBean.getHomePreWinCount());
					baseData.setGuestRanking(jcAnalysisDataBean.getGuestRanking());
					baseData.setHomeRanking(jcAnalysisDataBean.getHomeRanking());
					baseData.setLevelOdds(jcAnalysisDataBean.getSchedule().getStandoffAvg());
					baseData.setLoseOdds(jcAnalysisDataBean.getSchedule().getGuestWinAvg());
					baseData.setWinOdds(jcAnalysisDataBean.getSchedule().getHomeWinAvg());
					baseData.setFocus(jcAnalysisDataBean.getSchedule().getFocus());
					baseData.setBetScaleBean(jcAnalysisDataBean.getBetScale());
					baseData.setBetScaleBean2x1(jcAnalysisDataBean.getBetScale2x1());
					jcAnalysisBaseDataBean = baseData;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jcAnalysisBaseDataBean;
	}

	/**
	 * Builds the same display bean from the newer against-data shape. The match count is the sum
	 * from sumClashCounts, and the bet-scale and handicap percentages are copied too.
	 */
	public static JCAnalysisBaseDataBean processAnalysis(AgainstDataBean againstDataBean) {
		JCAnalysisBaseDataBean jcAnalysisBaseDataBean = null;
		if (againstDataBean != null) {
			try {
				JCAnalysisBaseDataBean baseData = new JCAnalysisBaseDataBean();
				baseData.setClashLevelCount(againstDataBean.getHisClashDraw());
				baseData.setClashLoseCount(againstDataBean.getHisClashLoss());
				baseData.setClashMatchCount(sumClashCounts(againstDataBean.getHisClashWin(),
						againstDataBean.getHisClashDraw(), againstDataBean.getHisClashLoss()));
				baseData.setClashWinCount(againstDataBean.getHisClashWin());
				baseData.setGuestLevelCount(againstDataBean.getAwayRecentDraw());
				baseData.setGuestLoseCount(againstDataBean.getAwayRecentLoss());
				baseData.setGuestWinCount(againstDataBean.getAwayRecentWin());
				baseData.setHomeLevelCount(againstDataBean.getHomeRecentDraw());
				baseData.setHomeLoseCount(againstDataBean.getHomeRecentLoss());
				baseData.setHomeWinCount(againstDataBean.getHomeRecentWin());
				baseData.setLevelOdds(againstDataBean.getStandoffAvg());
				baseData.setLoseOdds(againstDataBean.getGuestWinAvg());
				baseData.setWinOdds(againstDataBean.getHomeWinAvg());
				baseData.setFocus(againstDataBean.getFocus());
				baseData.setWinPer(againstDataBean.getWinPer());
				baseData.setDrawPer(againstDataBean.getDrawPer());
				baseData.setLosePer(againstDataBean.getLosePer());
				baseData.setWinPerRq(againstDataBean.getWinPerRq());
				baseData.setDrawPerRq(againstDataBean.getDrawPerRq());
				baseData.setLosePerRq(againstDataBean.getLosePerRq());
				baseData.setHomeSurePer(againstDataBean.getHomeSurePer());
				baseData.setHomeNegatePer(againstDataBean.getHomeNegatePer());
				jcAnalysisBaseDataBean = baseData;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jcAnalysisBaseDataBean;
	}

	/**
	 * Empty counts are 0, but one non-numeric count resets the whole sum to 0: "2", "1" and ""
	 * give "3".
	 */
	private static String sumClashCounts(String hisClashWin, String hisClashDraw, String hisClashLoss) {
		String sumCounts = "";
		int sum = 0;
		try {
			int winCount = 0;
			if (!TextUtils.isEmpty(hisClashWin)) {
				winCount = Integer.valueOf(hisClashWin);
			}
			int drawCount = 0;
			if (!TextUtils.isEmpty(hisClashDraw)) {
				drawCount = Integer.valueOf(hisClashDraw);
			}
			int loseCount = 0;
			if (!TextUtils.isEmpty(hisClashLoss)) {
				loseCount = Integer.valueOf(hisClashLoss);
			}
			sum = winCount + drawCount + loseCount;
		} catch (Exception e) {
			e.printStackTrace();
		}
		sumCounts = "" + sum;
		return sumCounts;
	}

	/**
	 * Compares the top activity of the most recent task with this package; an empty task list
	 * returns false.
	 */
	public static boolean isTopAppOther(Context context) {
		boolean res = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		if (!runningTaskInfos.isEmpty()) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return res;
	}

	/**
	 * Uses the view's window token, so the view must be attached to a window.
	 */
	public static void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Keeps the first three and last four characters and stars the rest, so an 11-digit number
	 * shows four stars and exactly seven characters show none. Shorter or empty text comes back
	 * unchanged.
	 */
	public static String maskPhoneNumber(String mobileNo) {
		String handledMobileNo = mobileNo;
		try {
			if (!TextUtils.isEmpty(mobileNo) && mobileNo.length() >= 7) {
				handledMobileNo = mobileNo.substring(0, 3);
				for (int i = 0; i < mobileNo.length() - 7; i++) {
					handledMobileNo += "*";
				}
				handledMobileNo += mobileNo.substring(mobileNo.length() - 4);
			}
		} catch (Exception e) {
			handledMobileNo = "";
			e.printStackTrace();
		}
		return handledMobileNo;
	}

	/**
	 * Keeps useCount leading and discardCount trailing characters with one star per hidden
	 * character: "ABCDEFG" with 2 and 2 gives "AB***FG". Text shorter than their sum comes back
	 * unchanged.
	 */
	public static String maskMiddle(String text, int useCount, int discardCount) {
		String handledText = text;
		int count = useCount + discardCount;
		try {
			if (!TextUtils.isEmpty(text) && text.length() >= count) {
				handledText = text.substring(0, useCount);
				for (int i = 0; i < text.length() - count; i++) {
					handledText += "*";
				}
				handledText += text.substring(text.length() - discardCount);
			}
		} catch (Exception e) {
			handledText = "";
			e.printStackTrace();
		}
		return handledText;
	}

	/**
	 * Type 0 entries set HTML text and type 1 entries load an image with Picasso; later entries of
	 * the same type overwrite earlier ones. The first entry of either type with empty content
	 * stops the loop and skips the rest.
	 */
	public void showMarketing(Context context, List<MarketBean> marketList, TextView textView,
			ImageView imageView) {
		if (marketList != null) {
			for (MarketBean marketBean : marketList) {
				if (marketBean != null) {
					if ("0".equals(marketBean.getType())) {
						if (!TextUtils.isEmpty(marketBean.getContent())) {
							textView.setText(Html.fromHtml(marketBean.getContent()));
							textView.setVisibility(View.VISIBLE);
						} else {
							break;
						}
					} else if ("1".equals(marketBean.getType())) {
						if (!TextUtils.isEmpty(marketBean.getUrl())) {
							Picasso.with(context).load(marketBean.getUrl()).into(imageView);
							imageView.setVisibility(View.VISIBLE);
						} else {
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 按等级限制金额上限
	 */
	public static double capAmount(int grade, double num) {
		// Grades 2 and 3 cap at 200000, 4 and 5 at 500000, 6 and above at 1000000; grades below 2
		// are not capped.
		double res = num;
		if (grade == 2 || grade == 3) {
			if (num > 200000) {
				res = 200000;
			}
		} else if (grade == 4 || grade == 5) {
			if (num > 500000) {
				res = 500000;
			}
		} else if (grade >= 6) {
			if (num > 1000000) {
				res = 1000000;
			}
		}
		return res;
	}

	/**
	 * Caps at 5000000 whatever the grade.
	 */
	public static double capLargeAmount(int grade, double num) {
		double res = num;
		if (num > 5000000)
			res = 5000000;
		return res;
	}

	public static void backToHome(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}

	/**
	 * pos must lie in 0 to the length of s1, or insert throws: "abc", "X", 1 gives "aXbc".
	 */
	public static String insertAt(String s1, String s2, int pos) {
		StringBuffer sb = new StringBuffer();
		sb.append(s1);
		sb.insert(pos, s2);
		return sb.toString();
	}

	/**
	 * MD5 of the platform-default bytes of src as lowercase hex; empty text if MD5 is unavailable
	 * or src is null.
	 */
	public static String encryptPassword(String src) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(src.getBytes());
			byte bt[] = md5.digest();
			// BigInteger drops leading zero digits, so the loop pads back to 32 characters.
			String result = new BigInteger(1, bt).toString(16);
			while (result.length() < 32) {
				result = "0" + result;
			}
			return result;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Unknown codes do nothing; no NEW_TASK flag is added, so context must be able to start
	 * activities directly.
	 */
	public void goToBet(Context context, String lotno) {
		Class clz = lotteryManager.lotteryClasses.get(lotno);
		if (clz != null) {
			Intent intent = new Intent(context, clz);
			context.startActivity(intent);
		}
	}

	/**
	 * Football and basketball codes open the match notice screen, all others the history list,
	 * titled with the lottery name plus the history suffix.
	 */
	private void openNoticeHistoryPage(String type) {
		Intent intent;
		if ("jczq".equals(type)) {
			intent = new Intent(context, NoticeZqMainActivity.class);
		} else if ("jclq".equals(type)) {
			intent = new Intent(context, NoticeZqMainActivity.class);
		} else {
			intent = new Intent(context, NoticeHistoryActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("isTurnInApp", true);
		intent.putExtra("lotNo", type);
		intent.putExtra("title", lotteryManager.lookupLotteryName(type) + "历史开奖");
		context.startActivity(intent);
	}

	public void openPlaySkillPage(String lotNo) {
		Intent intent = new Intent(context, PlaySkillLotteryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("isTurnInApp", true);
		intent.putExtra("lotName", lotteryManager.getLotteryName(lotNo, false));
		intent.putExtra("lotNo", lotNo);
		context.startActivity(intent);
	}

	/**
	 * isTurnInApp is false here, while the skill page sets it true.
	 */
	public void openPlayDescPage(String lotno) {
		Intent intent = new Intent(context, PlayDescriptionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("isTurnInApp", false);
		intent.putExtra("fileName", getPlayHelpFile(lotno));
		intent.putExtra("title", lotteryManager.lookupLotteryName(lotno) + "玩法说明");
		context.startActivity(intent);
	}

	/**
	 * Maps a code or code group to its bundled help page name; unknown codes give empty text.
	 */
	public static String getPlayHelpFile(String lotNo) {
		String fileName = "";
		if (isExpandedLottery(lotNo)) {
			fileName = "setting_help_center_lottery_kind_k3.html";
		} else if ("2007".equals(lotNo) || "2006".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo)
				||"2802".equals(lotNo) || "2803".equals(lotNo) || "2804".equals(lotNo) || "2806".equals(lotNo) || "2805".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_11x5.html";
		} else if ("1001".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_ssq.html";
		} else if ("2001".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_lotto.html";
		} else if (isJczqOrZhuanLotno(lotNo)) {
			fileName = "setting_help_center_lottery_kind_jczq.html";
		} else if ("2009".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_klpk.html";
		} else if ("1007".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_cqssc.html";
		} else if ("1013".equals(lotNo) || "1014".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_ssc.html";
		} else if ("1805".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_newjc10f.html";
		} else if ("1804".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_jc10f.html";
		} else if ("1002".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_fc3d.html";
		} else if ("2002".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_pl3.html";
		} else if ("2003".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_pl5.html";
		} else if ("2004".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_qxc.html";
		} else if ("1003".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_qlc.html";
		} else if ("4001".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_sfc.html";
		} else if ("4002".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_rx9.html";
		} else if (isJclq(lotNo)) {
			fileName = "setting_help_center_lottery_kind_lq.html";
		} else if (isBjdcLotno(lotNo)) {
			if ("5006".equals(lotNo)) {
				fileName = "setting_help_center_lottery_kind_sfgg.html";
			} else {
				fileName = "setting_help_center_lottery_kind_bd.html";
			}
		} else if ("3012".equals(lotNo) || "3013".equals(lotNo)) {
			fileName = "setting_help_center_lottery_kind_eurocup.html";
		}
		return fileName;
	}

	/**
	 * Opens the bundled explanation page for the code's group, with 5006 kept as its own code.
	 * buildH5ExplainParam gets 1 for the ten-minute case, 2 for the euro-cup case and 0 otherwise.
	 */
	private void openH5PlayExplain(String lotno, final String ssc_lot_no, boolean isHappyTenMin,
			boolean isEuroCupMatch) {
		try {
			Intent intent = new Intent(this.context, ActionDetailActivity.class);
			if (!"5006".equals(ssc_lot_no)) {
				lotno = normalizeLotnoGroup(lotno);
			} else {
				lotno = ssc_lot_no;
			}
			// Cached game data comes from the file store first, then from preferences, and is
			// URL-encoded when found; a stored show/hide flag goes along with it.
			String passHtml = FileUtil.readString(context, lotno + "lottery_game_data");
			if(TextUtils.isEmpty(passHtml)) {
				passHtml = shellRW.getString("addInfo", lotno + "lottery_game_data", "");
			}
			if (!TextUtils.isEmpty(passHtml)) {
				try {
					passHtml = URLEncoder.encode(passHtml, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				passHtml = "";
			}
			String happyPlay = shellRW.getString("addInfo", lotno + "leXuanShoworHideKey", "");

			String assetPath = getAssetPageUrl(lotno);
			intent.putExtra("linkUrl", assetPath);
			String param = "";
			if (isHappyTenMin) {
				param = buildH5ExplainParam(1, lotno, passHtml, happyPlay);
			} else if (isEuroCupMatch) {
				param = buildH5ExplainParam(2, lotno, passHtml, happyPlay);
			} else {
				param = buildH5ExplainParam(0, lotno, passHtml, happyPlay);
			}

			intent.putExtra("lotNo", lotno);
			intent.putExtra("h5PlayExplainParam", param);

			intent.putExtra("isLoadLocalHtml", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Appends a per-group page key to the tab base URL; unknown codes give empty text.
	 */
	public static String getCaipiaoClassTabUrl(String lotno) {
		String url = "";
		if (isExpandedLottery(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_k3";
		} else if ("2007".equals(lotno) || "2006".equals(lotno) || "2800".equals(lotno) || "2801".equals(lotno)
				|| "2802".equals(lotno) || "2803".equals(lotno) || "2804".equals(lotno) || "2806".equals(lotno) || "2805".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_11x5";
		} else if ("1001".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_1001";
		} else if ("2001".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_2001";
		} else if (isJczqOrZhuanLotno(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_zq&lotno=jczq";
		} else if ("2009".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_klpk";
		} else if ("1007".equals(lotno) || "1013".equals(lotno) || "1014".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_ssc";
		} else if ("1804".equals(lotno) || "1806".equals(lotno) || "1807".equals(lotno) || "1805".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_kl10";
		} else if ("1002".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_1002";
		} else if ("2002".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_2002";
		} else if ("2003".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_2003";
		} else if ("2004".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_2004";
		} else if ("1003".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_1003";
		} else if ("4002".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_zq&lotno=4002";
		} else if ("4001".equals(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_zq&lotno=4001";
		} else if (isJclq(lotno)) {
			url = AppConstants.caipiaoClassTabUrl + "cpkt_lq";
		} else if (isBjdcLotno(lotno)) {
			if ("5006".equals(lotno)) {
				url = AppConstants.caipiaoClassTabUrl + "cpkt_zq&lotno=sfgg";
			} else {
				url = AppConstants.caipiaoClassTabUrl + "cpkt_zq&lotno=bjdc";
			}
		}
		return url;
	}

	/**
	 * Bundled asset page per code group, "gq" included; unknown codes give empty text, which
	 * openH5PlayExplain still passes on as linkUrl.
	 */
	public static String getAssetPageUrl(String lotno) {
		String url = "";
		if (isExpandedLottery(lotno)) {
			url = "file:///android_asset/assetslottery/" + "kuai3/index.html";
		} else if ("2007".equals(lotno) || "2006".equals(lotno) || "2800".equals(lotno) || "2801".equals(lotno)
				|| "2802".equals(lotno) || "2803".equals(lotno) || "2804".equals(lotno) || "2806".equals(lotno) || "2805".equals(lotno) ) {
			url = "file:///android_asset/assetslottery/" + "11xuan5/index.html";
		} else if ("1001".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "doubleColor/index.html";
		} else if ("2001".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "daletou/index.html";
		} else if (isJczqOrZhuanLotno(lotno)) {
			url = "file:///android_asset/assetslottery/" + "jczq/index.html";
		} else if ("2009".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "kuailepuke/index.html";
		} else if ("1007".equals(lotno) || "1013".equals(lotno) || "1014".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "ssc/index.html";
		} else if ("1804".equals(lotno) || "1806".equals(lotno) || "1807".equals(lotno) || "1805".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "kuaile10/index.html";
		} else if ("1002".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "fucai3D/index.html";
		} else if ("2002".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "pai3/index.html";
		} else if ("2003".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "pai5/index.html";
		} else if ("2004".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "qixingcai/index.html";
		} else if ("1003".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "qilecai/index.html";
		} else if ("4002".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "renxuan9/index.html";
		} else if ("4001".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "zq14/index.html";
		} else if (isJclq(lotno)) {
			url = "file:///android_asset/assetslottery/" + "jclq/index.html";
		} else if (isBjdcLotno(lotno)) {
			if ("5006".equals(lotno)) {
				url = "file:///android_asset/assetslottery/" + "sfgg/index.html";
			} else {
				url = "file:///android_asset/assetslottery/" + "bjdc/index.html";
			}
		} else if ("gq".equals(lotno)) {
			url = "file:///android_asset/assetslottery/" + "gunqiu/index.html";
		}
		return url;
	}

	/**
	 * JSON text holding the four values for the explanation page; empty text if building fails.
	 */
	public static String buildH5ExplainParam(int isGold, String lotSeries, String passHtml, String happyPlay) {
		String param = "";
		try {
			JSONObject object = new JSONObject();
			object.put("isGold", isGold);
			object.put("lotSeries", lotSeries);
			object.put("passHtml", passHtml);
			object.put("happyPlay", happyPlay);
			param = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param;
	}

	/**
	 * Sorts in place with PhoneNoFocusListener when isReverse and with BankPopupListener
	 * otherwise; a null list is ignored.
	 */
	public static void sortPrizeList(boolean isReverse, List<PrizeInfoBean> prizeList) {
		if (prizeList != null) {
			if (isReverse) {
				Collections.sort(prizeList, new PhoneNoFocusListener());
			} else {
				Collections.sort(prizeList, new BankPopupListener());
			}
		}
	}

	public void saveChartSetting(String key, boolean value) {
		shellRW.putBoolean("chart_settings", key, value);
	}

	public boolean readChartSetting(String key) {
		return shellRW.getBoolean("chart_settings", key, false);
	}

	/**
	 * The per-lottery reverse flag comes from the chart_settings group and defaults to false.
	 */
	public void preparePrizeList(String lotno, List<PrizeInfoBean> prizeList) {
		sortPrizeList(readChartSetting(lotno), prizeList);
	}

	/**
	 * Up to eight characters, digits are grouped in threes from the right: "1234567" gives
	 * "1,234,567". Longer values are shown in units of 亿 with two decimals: "123456789" gives
	 * "1.23亿".
	 */
	public String formatAmountWithComma(String num) {
		String resultNum = "";
		try {
			if (num.length() <= 8) {
				String reverseNum = new StringBuilder(num).reverse().toString();
				String stringFormat = "";
				for (int i = 0; i < reverseNum.length(); i++) {
					if ((i + 1) * 3 + 0 <= reverseNum.length()) {
						stringFormat += reverseNum.substring(i * 3, i * 3 + 3) + ",";
					} else {
						stringFormat += reverseNum.substring(i * 3, reverseNum.length());
						break;
					}
				}

				// Removes the trailing comma left when the length is a multiple of three, as
				// "123456" leaves "654,321," before reversing.
				if (stringFormat.endsWith(",")) {
					stringFormat = stringFormat.substring(0, stringFormat.length() - 1);
				}
				resultNum = new StringBuilder(stringFormat).reverse().toString();
			} else {
				// Dividing by 1000000, rounding, then dividing by 100 keeps two decimals of 亿; an
				// exact 100000000 prints as "1.0亿".
				Double pointNum = Math.round(Double.valueOf(num) / 1000000) / 100.0;
				resultNum = pointNum.toString() + "亿";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultNum;
	}

	/**
	 * Reads requestUrl, plus params for llPay, from the result JSON and opens the H5 page for a
	 * result under request code 1004.
	 */
	public static void openPayPage(Activity activity, BaseBean bean, String lastClickPayStr, String payName) {
		ReturnBean returnBean = (ReturnBean) bean;
		String requestUrl = JsonUtils.getJsonValue("requestUrl", returnBean.getResult());
		String reqData = "";
		if ("llPay".equals(payName)) {
			reqData = JsonUtils.getJsonValue("params", returnBean.getResult());
		}
		Intent intent = new Intent(activity, CommonH5LoadActivity.class);
		intent.putExtra("isCanGoBack", false);
		intent.putExtra("linkUrl", requestUrl);
		intent.putExtra("actionTitle", lastClickPayStr);
		intent.putExtra("payType", payName);
		if ("llPay".equals(payName)) {
			intent.putExtra("reqData", reqData);
		}
		activity.startActivityForResult(intent, 1004);
	}

	/*
	 * 其他H5支付
	 */
	public static void openThirdPartyPay(Activity activity, BaseBean bean, String lastClickPayStr, String payName) {
		// alipayPlus and qqPayPlus use the result's htmlResult as the page; wechatPayQianHaiH5
		// parses a prepay URL and referer. Other names open with an empty link, and any failure is
		// printed.
		try {
			ReturnBean returnBean = (ReturnBean) bean;
			String requestUrl = "";
			Intent intent = new Intent(activity, ActionDetailActivity.class);
			if ("alipayPlus".equals(payName) || "qqPayPlus".equals(payName)) {
				requestUrl = JsonUtils.getJsonValue("htmlResult", returnBean.getResult());
			} else if ("wechatPayQianHaiH5".equals(payName)) {
				WeChatPayBean payBean = JsonUtils.parseObject(returnBean.getResult(), WeChatPayBean.class);
				String referer = payBean.getReferer();
				requestUrl = payBean.getPrepayUrl();
				intent.putExtra("referer", referer);
			}
			intent.putExtra("isCanGoBack", false);
			intent.putExtra("linkUrl", requestUrl);
			intent.putExtra("actionTitle", lastClickPayStr);
			intent.putExtra("urlType", payName);
			activity.startActivityForResult(intent, 1004);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Walks the tracked activities newest first and finishes the payment step on every
	 * RechargeActivity found, matched by exact class name. Direct-pay screens set RESULT_OK, with
	 * orderId when isFromJd and an order id exist; others move to the exchange-success step. Both
	 * kinds clear their coupon info.
	 */
	public void onPaySuccess() {
		List<Activity> activityList = qmcActivityManager.getActivityList();
		if (activityList != null) {
			for (int i = activityList.size() - 1; i >= 0; i--) {
				Activity activity = activityList.get(i);
				if (activity != null) {
					if ("com.briderel.activity.usercenter.RechargeActivity"
							.equals(activity.getComponentName().getClassName())) {
						RechargeActivity rechargeActivity = (RechargeActivity) activity;
						if (rechargeActivity.isDirectionPay()) {
							if (rechargeActivity.isFromJd && !TextUtils.isEmpty(rechargeActivity.orderId)) {
								Intent intent = new Intent();
								intent.putExtra("orderId", rechargeActivity.orderId);
								rechargeActivity.setResult(Activity.RESULT_OK, intent);
							} else {
								rechargeActivity.setResult(Activity.RESULT_OK);
							}
							rechargeActivity.clearCouponInfo();
						} else {
							rechargeActivity.navigateToExchangeSuccess();
							rechargeActivity.clearCouponInfo();
						}
					}
				}
			}
		}

	}

	/**
	 * Maps the app's package name to a channel label, with a default for any other package; the
	 * label goes into live-score URLs and the customer-service profile.
	 */
	public static String getChannelName(Context context) {
		String channelName = "ltcp3";
		try {
			String packageName = context.getPackageName();
			if ("com.briderel.bizhong".equals(packageName)) {
				channelName = "bzcp";
			} else if ("com.briderel.zucai".equals(packageName)) {
				channelName = "qmzccp";
			} else if ("com.briderel.jingcai".equals(packageName)) {
				channelName = "qmjccp";
			} else if ("com.briderel.caipiaoa".equals(packageName)
					|| "com.briderel.caipiaob".equals(packageName) || "com.briderel.caipiaoc".equals(packageName)
					|| "com.briderel.caipiaod".equals(packageName)) {
				channelName = "qmccp";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelName;
	}

	/**
	 * Only for 1002 with extra data: appends a gray 14 sp label with the commas turned into double
	 * spaces.
	 */
	public static void showTryCode(String lotno, LinearLayout itemLayout, String extendData, Context context) {
		if ("1002".equals(lotno) && !TextUtils.isEmpty(extendData)) {
			TextView stamp = new TextView(context);
			LinearLayout.LayoutParams newsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			stamp.setText("  试机号:" + commaToSpace(extendData));
			stamp.setTextSize(14);
			stamp.setTextColor(context.getResources().getColor(R.color.gray2));
			itemLayout.addView(stamp, newsParams);
		}
	}

	/**
	 * Sets the Unicorn user profile from userBean before opening the service screen named after
	 * the app; failures are printed.
	 */
	public void openCustomerService(Context context, UserBean userBean) {
		try {
			ConsultSource source = new ConsultSource("1", context.getResources().getString(R.string.app_name), null);
			source.productDetail = null;
			setUnicornUserInfo(userBean);
			Unicorn.openServiceActivity(context, getServiceName(context), source);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the user number, the certification label and the account name, with the other profile
	 * fields as empty text; bean must have an account bean or getName throws.
	 */
	private void setUnicornUserInfo(UserBean bean) {
		YSFUserInfo userInfo = new YSFUserInfo();
		userInfo.userId = bean.getUserno();
		userInfo.data = buildUnicornUserArray("", "", "", getCertLabel(bean), "", "",
				bean.getUserAccountBean().getName(), bean.getUserno(), "")
		.toJSONString();
		Unicorn.setUserInfo(userInfo);
	}

	private String getCertLabel(UserBean userBean) {
		return isNameChecked(userBean) ? "已认证" : "未认证";
	}

	private boolean isNameChecked(UserBean userBean) {
		return userBean != null && userBean.getUserAccountBean() != null
				&& "1".equals(userBean.getUserAccountBean().getIsNameCheck());
	}

	/**
	 * Entries are added in a fixed order, with index and label only where given; the productName
	 * entry always takes getChannelName rather than the argument.
	 */
	private JSONArray buildUnicornUserArray(String realName, String mobilePhone, String email, String realNameAuth,
			String sex, String figure, String userName, String userNo, String productName) {
		JSONArray jsonArray = new JSONArray();
		jsonArray.add(buildUnicornItem("real_name", realName, false, -1, null, null));
		jsonArray.add(buildUnicornItem("mobile_phone", mobilePhone, false, -1, null, null));
		jsonArray.add(buildUnicornItem("email", email, false, -1, null, null));
		jsonArray.add(buildUnicornItem("real_name_auth", realNameAuth, false, 0, "实名认证", null));
		jsonArray.add(buildUnicornItem("user_name", userName, false, 3, "真实姓名", null));
		jsonArray.add(buildUnicornItem("userno", userNo, false, 4, "用户编号", null));
		jsonArray.add(buildUnicornItem("productName", getChannelName(context), false, 6, "产品名称", null));
		return jsonArray;
	}

	private com.alibaba.fastjson.JSONObject buildUnicornItem(String key, Object value, boolean isHidden, int index,
			String label, String href) {
		com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
		jsonObject.put("key", key);
		jsonObject.put("value", value);
		if (isHidden) {
			jsonObject.put("hidden", true);
		}
		if (index >= 0) {
			jsonObject.put("index", index);
		}
		if (!TextUtils.isEmpty(label)) {
			jsonObject.put("label", label);
		}
		if (!TextUtils.isEmpty(href)) {
			jsonObject.put("href", href);
		}
		return jsonObject;
	}

	private static String getServiceName(Context context) {
		return context.getResources().getString(R.string.app_name) + "客服";
	}

	/**
	 * Each comma becomes two spaces: "1,2,3" gives "1  2  3".
	 */
	public static String commaToSpace(String mas) {
		mas = mas.replace(",", "  ");
		return mas;
	}

	/**
	 * Tag "0" means an update is available: the response is stored and UpdateAgent starts it; any
	 * other tag shows an up-to-date toast.
	 */
	private void handleUpdateResponse(ReturnBean returnBean) {
		try {
			UpdateResponse updateResponse = JsonUtils.parseObject(returnBean.getResult(), UpdateResponse.class);
			if (updateResponse != null) {
				if ("0".equals(updateResponse.getTag())) {
					UpdateAgent.setUpdateResponse(updateResponse);
					UpdateAgent.update(context);
				} else {
					ToastUtils.show(context, "当前已是最新版本");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an update record for a push-driven download from url with the current version and an
	 * empty checksum, then starts a silent update.
	 */
	public static void startSilentUpdate(String url, Context context) {
		try {
			UpdateResponse updateResponse = new UpdateResponse();
			updateResponse.setCurrentVersion(AppConstants.appVersion);
			updateResponse.setDownLoadUrl(url);
			updateResponse.setMd5Str("");
			updateResponse.setDownloadType("pushDown");
			updateResponse.setUpdateContext("修复已知BUG \n（目前您处于非Wi-Fi网络环境，请谨慎下载）");
			UpdateAgent.setUpdateResponse(updateResponse);
			UpdateAgent.silentUpdate(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The link row shows only when the alert has a URL, and the button text defaults to 我知道了.
	 * alertMsgBean must be non-null, since it is read before the later check.
	 */
	public void showAlertPop(Context context, View parentView, CommonPopWindow commonPopWindow,
			AlertMsgBean alertMsgBean) {
		commonPopWindow.setLinkVisible(false);
		commonPopWindow.setCancelable(true);
		commonPopWindow.setTitleAndContent(alertMsgBean.getTitle(), alertMsgBean.getContent());
		commonPopWindow.init(context);
		if (!TextUtils.isEmpty(alertMsgBean.getUrl())) {
			commonPopWindow.setLinkVisible(true);
		} else {
			commonPopWindow.setLinkVisible(false);
		}
		commonPopWindow.setParentView(parentView);
		if (alertMsgBean != null && !TextUtils.isEmpty(alertMsgBean.getButtonName())) {
			commonPopWindow.setButtonText(alertMsgBean.getButtonName());
		} else {
			commonPopWindow.setButtonText("我知道了");
		}

		commonPopWindow.show();
		commonPopWindow.setOnPopClickListener(new AbandonPlanCallback(this, alertMsgBean, context));
	}

	/**
	 * Does nothing unless the picture is already cached; it only configures the window and never
	 * calls show.
	 */
	public void showImgAlert(Context context, View parentView, ImgPopWindow imgPopWindow,
			AlertMsgBean alertMsgBean) {
		if (popWindowImgManager.hasCachedImage(alertMsgBean.getPictureUrl())) {
			imgPopWindow.init(context);
			imgPopWindow.setCancelable(true);
			imgPopWindow.setImageUrl(alertMsgBean.getPictureUrl());
			imgPopWindow.setParentView(parentView);
			imgPopWindow.setOnPopClickListener(new BalanceCallback(this, alertMsgBean, context));
		}
	}

	/**
	 * Same cache requirement, adding the content text and button name; it does not call show
	 * either.
	 */
	public void showImgAndTextAlert(Context context, View parentView, CommonImgAndTextPopWindow imageAndTextPopWindow,
			AlertMsgBean alertMsgBean) {
		if (popWindowImgManager.hasCachedImage(alertMsgBean.getPictureUrl())) {
			imageAndTextPopWindow.init(context);
			imageAndTextPopWindow.setCancelable(true);
			imageAndTextPopWindow.setContentAndButton(alertMsgBean.getContent(), alertMsgBean.getButtonName());
			imageAndTextPopWindow.setImageUrl(alertMsgBean.getPictureUrl());
			imageAndTextPopWindow.setParentView(parentView);
			imageAndTextPopWindow.setOnPopClickListener(new PopWindowClickHandler(this, alertMsgBean, context));
		}
	}

	/**
	 * Handles an alert click. Links containing http open the action page. The tskgszKey value
	 * opens app management settings only when isOpAllowed reports OP_CODE as denied, and any other
	 * value goes to MainActivity as a push page.
	 */
	void showAlertPopup(Context context, AlertMsgBean alert) {
		try {
			if (alert != null && !TextUtils.isEmpty(alert.getUrl())) {
				if (alert.getUrl().contains("http")) {
					openActionUrl(context, alert.getUrl());
				} else {
					if (AppConstants.tskgszKey.equals(alert.getUrl())) {
						if(!isOpAllowed(context, PublicMethod.OP_CODE)){
							Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
							context.startActivity(intent);
						}
					} else {
						openMainWithPush(alert);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only for the tskgszKey alert when OP_CODE is already allowed; everything else gives
	 * false.
	 */
	public boolean isAlertMsgShown(Context context, AlertMsgBean alert) {
		try {
			if (AppConstants.tskgszKey.equals(alert.getUrl()) && isOpAllowed(context, PublicMethod.OP_CODE)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Calls AppOpsManager.checkOpNoThrow by reflection for this app's uid and package, where 0 is
	 * the allowed mode. Before KitKat, after a reflection failure, or when the result is not an
	 * Integer, it reports allowed.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isOpAllowed(Context context, int op) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				return true;
			}
			String pkg = context.getApplicationContext().getPackageName();
			AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			Class[] types = new Class[] { int.class, int.class, String.class };
			Object[] args = new Object[] { op, Binder.getCallingUid(), pkg };
			Object result;
			try {
				// Binder.getCallingUid returns this process's own uid when not inside a binder
				// call.
				result = appOpsMgr.getClass().getDeclaredMethod("checkOpNoThrow", types).invoke(appOpsMgr, args);
				return !(result instanceof Integer) || ((Integer) result).intValue() == 0;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;

	}

	/**
	 * REORDER_TO_FRONT brings an existing MainActivity forward rather than stacking a new one; the
	 * URL is sent as both page and value.
	 */
	private void openMainWithPush(AlertMsgBean alert) {
		try {
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra("pushPage", alert.getUrl());
			intent.putExtra("pushValue", alert.getUrl());
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty URLs are ignored; no NEW_TASK flag is added, so context should be an Activity.
	 */
	public static void openUrl(Context context, String url) {
		try {
			if(!TextUtils.isEmpty(url)) {
				Intent intent = new Intent();
				intent.putExtra("linkUrl", url);
				intent.putExtra("isHideBtn", true);
				intent.putExtra("actionTitle", "活动");
				intent.putExtra("isCanGoBack", true);
				intent.setClass(context, ActionDetailActivity.class);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将竞足竞篮彩种代号转换成足篮的lotno代号
	 *
	 */
	public static String getLotteryCode(String lotno) {
		// 4002 maps to 4001 as well; any other code gives empty text.
		String zqlqLotNo = "";
		if ("bjdc".equals(lotno)) {
			zqlqLotNo = "5001";
		} else if ("4001".equals(lotno) || "4002".equals(lotno)) {
			zqlqLotNo = "4001";
		} else if ("jczq".equals(lotno)) {
			zqlqLotNo = "3006";
		}
		return zqlqLotNo;
	}

	/**
	 * Help page name for gold mode; unknown types give empty text.
	 */
	public static String getGoldKindHtml(String type) {
		String fileName = "";
		if ("1009".equals(type)) {
			fileName = "gold_lottery_kind_k3.html";
		} else if (isLexuanLottery(type)) {
			fileName = "gold_lottery_kind_11x5.html";
		} else if ("1001".equals(type)) {
			fileName = "gold_lottery_kind_ssq.html";
		} else if ("2009".equals(type)) {
			fileName = "gold_lottery_kind_klpk.html";
		} else if ("1804".equals(type)) {
			fileName = "gold_lottery_kind_jc10f.html";
		} else if ("2001".equals(type)) {
			fileName = "gold_lottery_kind_lotto.html";
		} else if (isJczqOrZhuanLotno(type)) {
			fileName = "gold_lottery_kind_jczq.html";
		} else if (isJclq(type)) {
			fileName = "gold_lottery_kind_lq.html";
		} else if ("1007".equals(type)) {
			fileName = "gold_lottery_kind_cqssc.html";
		}
		return fileName;
	}

	/**
	 * 1007彩种期号末两位不小于97或不大于23时返回true
	 */
	public static boolean isShortDrawInterval(String lotno, String batchNo) {
		// A non-numeric or one-character issue number throws inside the try and returns false.
		try {
			if ("1007".equals(lotno)) {
				if (!TextUtils.isEmpty(batchNo)) {
					int num = Integer.valueOf(batchNo.substring(batchNo.length() - 2, batchNo.length()));
					if (num >= 97 || num <= 23) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解码字符串为bitmap
	 *
	 */
	public Bitmap base64ToBitmap(String base64Img) {
		// Returns null when decoding throws or the bytes are not an image that BitmapFactory can
		// read.
		Bitmap bitmap = null;
		try {
			byte[] bytes = CodecUtil.decode(base64Img);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public Bitmap getBitmapFromResource(Context context, int resId) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static void hideSoftInputMethod(Context context) {
		try {
			InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (im.isActive()) {
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 以 "event" + yyyyMMdd 为键记录赛事id
	public void recordBetMatches(String yyyyMMdd, String eventId) {
		// Adds each id from the comma list to the day's stored list unless it is already there.
		// Once the stored list holds 40 entries the method returns and the remaining ids are
		// dropped. The stored value is re-read for every id, so duplicates within one call are
		// also skipped.
		try {
			String[] eventIdArray = eventId.split(",");
			for (int i = 0; i < eventIdArray.length; i++) {
				String currentEvent = eventIdArray[i];
				String eventConfig = shellRW.getString("addInfo", "event" + yyyyMMdd, "");
				String[] eventArray = eventConfig.split(",");
				boolean isNewEvent = true;
				for (int j = 0; j < eventArray.length; j++) {
					if (eventArray[j].equals(currentEvent)) {
						isNewEvent = false;
						break;
					}
				}
				if (isNewEvent) {
					// 最多记录40个
					if (eventArray.length >= 40) {
						return;
					} else {
						appendShellValue("event" + yyyyMMdd, currentEvent);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Appends after a comma when the key exists and stores the value alone otherwise, so no
	 * leading comma is written.
	 */
	private void appendShellValue(String key, String value) {
		if (shellRW.getAll("addInfo").containsKey(key)) {
			String originValue = shellRW.getString("addInfo", key, "");
			shellRW.putString("addInfo", key, originValue + "," + value);
		} else {
			shellRW.putString("addInfo", key, value);
		}
	}

	/**
	 * Only the isDirectionPay action does anything; other actions are ignored.
	 */
	public void handleCommonData(Activity activity, String callAction, String content, int code) {
		try {
			if ("isDirectionPay".equals(callAction)) {
				startDirectionPay(activity, content, code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes data with CodecUtil, inflates it with inflateBytes and parses it into the H5
	 * direct-pay bean. That bean fills a bet pojo stored in numberBasket before RechargeActivity
	 * opens for a result. A missing user number falls back to the stored one.
	 */
	public void startDirectionPay(Activity activity, String data, int requestCode) {
		try {
			if (!TextUtils.isEmpty(data)) {
				byte[] dataBytes = CodecUtil.decode(data);
				data = new String(inflateBytes(dataBytes), "utf-8");
				H5DirectionPayBean bean = JsonUtils.parseObject(data, H5DirectionPayBean.class);
				BetAndGiftPojo pojo = new BetAndGiftPojo();
				pojo.setAmount(bean.getAmount());
				try {
					pojo.setAmt(Integer.valueOf(bean.getOneAmount()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				pojo.setBatchcode(bean.getBatchCode());
				if (!TextUtils.isEmpty(bean.getEncPassword())) {
					pojo.setEncPassword(bean.getEncPassword());
				}
				if (!TextUtils.isEmpty(bean.getUserNo())) {
					pojo.setUserno(bean.getUserNo());
				} else {
					pojo.setUserno(shellRW.getString("addInfo", "userno", ""));
				}
				pojo.setLotno(bean.getLotNo());
				pojo.setBet_code(bean.getBetCode());
				pojo.setLotmulti(bean.getMultiple());
				pojo.setOneBeiMoney(bean.getAmt());
				pojo.setPredictMoney(bean.getExpectPrizeAmt());
				pojo.setPrizeOptimizeType(bean.getPrizeOptimizeType());
				if (!TextUtils.isEmpty(bean.getCouponsId())) {
					pojo.setCouponId(bean.getCouponsId());
				}
				if (!TextUtils.isEmpty(bean.getArgument())) {
					try {
						pojo.setArgument(Integer.valueOf(bean.getArgument()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				numberBasket.setBetPojo(pojo);
				Intent intent = new Intent(activity, RechargeActivity.class);
				int orderAmountInt = 0;
				try {
					// amount arrives in hundredths, and the coupon argument, taken here without
					// dividing, is subtracted: amount 1000 with argument 3 shows 7元 and a 3元
					// coupon.
					orderAmountInt = Integer.valueOf(bean.getAmount()) / 100;
					if (hasCoupon(pojo)) {
						orderAmountInt = orderAmountInt - pojo.getArgument();
						intent.putExtra("couponAmount", pojo.getArgument() + "元");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				intent.putExtra("orderAmount", orderAmountInt + "元");
				intent.putExtra("isDirectionPay", true);
				intent.putExtra("isH5DirectionPayTurn", true);// 是否是从H5跳转来的定向支付
				intent.putExtra("rechargeChannel", bean.getRechargeChannel());
				activity.startActivityForResult(intent, requestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Colours the text before the first colon, ASCII checked before full-width, in one colour and
	 * the text after it in the countdown colour, leaving the colon itself uncoloured. Empty
	 * content leaves the view untouched.
	 */
	public static void showLotteryTime(String content, TextView view, Context context) {
		if (!TextUtils.isEmpty(content)) {
			int index = -1;
			if (content.contains(":")) {
				index = content.indexOf(":");
				SpannableStringBuilder builder1 = new SpannableStringBuilder(content);
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
						context.getResources().getColor(R.color.jc_xi_data_text));
				builder1.setSpan(foregroundColorSpan, 0, index, Spanned.SPAN_COMPOSING);
				ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(
						context.getResources().getColor(R.color.high_lottery_countdown_text_color));
				builder1.setSpan(foregroundColorSpan2, index + 1, content.length(), Spanned.SPAN_COMPOSING);
				view.setText(builder1);
			} else if (content.contains("：")) {
				index = content.indexOf("：");
				SpannableStringBuilder builder1 = new SpannableStringBuilder(content);
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
						context.getResources().getColor(R.color.jc_xi_data_text));
				builder1.setSpan(foregroundColorSpan, 0, index, Spanned.SPAN_COMPOSING);
				ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(
						context.getResources().getColor(R.color.high_lottery_countdown_text_color));
				builder1.setSpan(foregroundColorSpan2, index + 1, content.length(), Spanned.SPAN_COMPOSING);
				view.setText(builder1);
			} else {
				view.setText(content);
			}
		}
	}

	public String getLotteryCategory(boolean isGold) {
		String key = "current";
		if (isGold) {
			key = "currentGold";
		}
		return key;
	}

	/**
	 * Folds sub-codes into their group name, so 3010 gives "jczq", 3001 "jclq" and 5002 "bjdc";
	 * other codes pass through.
	 */
	public static String normalizeLotnoGroup(String lotno) {
		try {
			if (isJczqOrZhuanLotno(lotno)) {
				lotno = "jczq";
			} else if (isJclq(lotno)) {
				lotno = "jclq";
			} else if (isBjdcLotno(lotno)) {
				lotno = "bjdc";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lotno;
	}

	/**
	 * printStackTrace already writes the Caused by chain, and each cause is then printed again in
	 * full. A null throwable gives empty text, and a failure while writing gives null.
	 */
	public static String throwableToString(Throwable throwable) {
		if (throwable == null)
			return "";
		String stackTrace = null;
		try {
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			throwable.printStackTrace(printWriter);
			Throwable cause = throwable.getCause();
			for (; cause != null; cause = cause.getCause()) {
				cause.printStackTrace(printWriter);
			}
			stackTrace = stringWriter.toString();
			printWriter.close();
			stringWriter.close();
		} catch (Exception ignored) {
			try {
				ignored.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return stackTrace;
	}

	/**
	 * Codes in the exclusion list open HighLotteryHistoryQuery. 1001, 2001, 1003 and the 180x
	 * codes open the chart screen with the current issue. Football, basketball and bjdc codes open
	 * the match notice screen, passing isDanGuan only for football; 4001 and 4002 open the history
	 * list.
	 */
	public void openNoticeOrChart(int index, String lotno, String batchNo, boolean isDanGuan, boolean isGoldLottery) {
		Intent intent = new Intent();
		if (!isExpandedLottery(lotno) && !"2007".equals(lotno) &&
				!"2006".equals(lotno) &&
				!"2800".equals(lotno) &&
				!"2801".equals(lotno) &&
				!"2802".equals(lotno) &&
				!"2009".equals(lotno) &&
				!"1007".equals(lotno) &&
				!"1013".equals(lotno) &&
				!"1014".equals(lotno) &&
				!"1002".equals(lotno) &&
				!"2002".equals(lotno) &&
				!"2003".equals(lotno) &&
				!"2004".equals(lotno) &&
				!"2803".equals(lotno) &&
				!"2804".equals(lotno) &&
				!"2806".equals(lotno) &&
				!"2805".equals(lotno)
		) {
			if ("1001".equals(lotno) || "2001".equals(lotno) || "1804".equals(lotno) ||
					"1805".equals(lotno) || "1806".equals(lotno) || "1807".equals(lotno) ||
					"1003".equals(lotno)) {
				intent.setClass(context, DigitalNoticeChartActivity.class);
				intent.putExtra("currentBatchCode", batchNo);
			} else if (isJczqOrZhuanLotno(lotno)) {
				intent.setClass(context, NoticeZqMainActivity.class);
				intent.putExtra("isNotFromNotice", true);
				if (isDanGuan) {
					intent.putExtra("isDanGuan", true);
				}
			} else if (isJclq(lotno)) {
				intent.setClass(context, NoticeZqMainActivity.class);
				intent.putExtra("isNotFromNotice", true);
			} else if (isBjdcLotno(lotno)) {
				intent.setClass(context, NoticeZqMainActivity.class);
				intent.putExtra("isNotFromNotice", true);
			} else if ("4001".equals(lotno) || "4002".equals(lotno)) {
				intent.setClass(context, NoticeHistoryActivity.class);
				intent.putExtra("isNotFromNotice", true);
			}
		} else {
			intent.setClass(context, HighLotteryHistoryQuery.class);
		}
		intent.putExtra("lotNo", lotno);
		intent.putExtra("index", index);
		intent.putExtra("goldLottery", isGoldLottery);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * JSON text with type and netState.
	 */
	public String getAppSetJsParam(String type, String netState) {
		JSONObject object = new JSONObject();
		try {
			object.put("type", type);
			object.put("netState", netState);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * width and height are used as pixels while margins are converted from dp; the view must
	 * already carry LinearLayout params.
	 */
	public static void applyBackgroundLayout(View view, Context context, int drawable, int width, int height,
			int marginTopDip, int marginLeftDip, int marginRightDip, int marginBottomDip) {
		view.setBackgroundResource(drawable);
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		contentParams.height = height;
		contentParams.width = width;
		contentParams.setMargins(RandomUtils.dpToPx(marginTopDip, context),
				RandomUtils.dpToPx(marginLeftDip, context), RandomUtils.dpToPx(marginRightDip, context),
				RandomUtils.dpToPx(marginBottomDip, context));
		view.setLayoutParams(contentParams);
	}

	/**
	 * All sizes here are dp; the view must already carry LinearLayout params.
	 */
	public static void applyLayoutSize(View view, int width, int height, Context context, int marTPI, int marLPI,
			int marRPI, int marBPI) {
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		contentParams.height = RandomUtils.dpToPx(height, context);
		contentParams.width = RandomUtils.dpToPx(width, context);
		contentParams.setMargins(RandomUtils.dpToPx(marTPI, context), RandomUtils.dpToPx(marLPI, context),
				RandomUtils.dpToPx(marRPI, context), RandomUtils.dpToPx(marBPI, context));
		view.setLayoutParams(contentParams);
	}

	/**
	 * True when the text contains at least one digit anywhere, as in "a1b"; null throws.
	 */
	public static boolean isNumeric(String str) {
		return Pattern.compile(".*\\d+.*").matcher(str).matches();
	}

	/**
	 * Only alert type 1005 shows the common dialog and returns true to say the error was handled.
	 */
	public static boolean handleErrorCode(Context context, String alertType, String alertInfo) {
		try {
			if (!TextUtils.isEmpty(alertType)) {
				if ("1005".equals(alertType)) {
					CommonAlertDialog customDialog = CommonAlertDialog.getInstance(context, alertInfo);
					customDialog.show();
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds the live-data query with type jz for football codes, zc for 4001 and bd for
	 * everything else, each with the event and channel name. buildSignedUrl then signs it with
	 * type=event&p=qmcai. Any exception, such as a null dataBean, returns empty text.
	 */
	public static String getLiveUrl(String lotno, JCCurrentScoreDataBean dataBean, Context context) {
		String url = "";
		try {
			String keyValue = "";
			String keyLabel = "";
			if (isJczqOrZhuanLotno(lotno)) {
				keyLabel = "jz";
				keyValue = keyLabel + "=" + dataBean.getEvent() + "&p=qmcai";
				url += "type=jz";
				url += "&newType=noWeek";
				url += "&value=" + dataBean.getEvent();
				url += "&productName=" + getChannelName(context);
			} else if ("4001".equals(lotno)) {
				String event = dataBean.getEvent();
				keyLabel = "zc";
				keyValue = keyLabel + "=" + event + "&p=qmcai";
				url += "type=zc";
				url += "&newType=noWeek";
				url += "&value=" + event;
				url += "&productName=" + getChannelName(context);
			} else {
				keyLabel = "bd";
				keyValue = keyLabel + "=" + dataBean.getEvent() + "&p=qmcai";
				url += "type=bd";
				url += "&newType=noWeek";
				url += "&value=" + dataBean.getEvent();
				url += "&productName=" + getChannelName(context);
			}
			url = buildSignedUrl(url, keyValue, dataBean.getRadarId());
		} catch (Exception e) {
			e.printStackTrace();
			url = "";
		}
		return url;
	}

	/**
	 * The sign is the MD5 hex of p followed by a fixed key suffix; the result is the live API
	 * base, the query, fixed flags and radarId.
	 */
	private static String buildSignedUrl(String q, String p, String radarId) {
		q += "&sign=" + encryptPassword(p + "&key=YOUR_SIGN_KEY");
		return AppConstants.bdApiUrl + q + "&source=client&safe=true" + "&radarId=" + radarId;
	}

	/**
	 * "gq" and codes 3020 to 3028.
	 */
	public static boolean isInstantGuess(String lotno) {
		return  "gq".equals(lotno) || "3020".equals(lotno) || "3021".equals(lotno) || "3022".equals(lotno)
				||"3023".equals(lotno) || "3025".equals(lotno) || "3024".equals(lotno) || "3026".equals(lotno)
				||"3027".equals(lotno) || "3028".equals(lotno);
	}


}
