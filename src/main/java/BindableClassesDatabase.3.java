import com.google.inject.AnnotationDatabase;
import java.util.HashSet;

import roboguice.fragment.FragmentUtil;

/**
 * Supplies a fixed list of class names through AnnotationDatabase. It keeps no state of its own,
 * so calling it again on the same set adds nothing new.
 */
public class BindableClassesDatabase extends AnnotationDatabase
{
  /**
   * The names are added into the set the caller passes in, and nothing is returned. Because the
   * target is a HashSet, adding a name that is already present has no effect, and the order of the
   * calls does not matter. The set must not be null, because every line calls add on it.
   */
  @Override
  public void fillBindableClasses(HashSet<String> classes)
  {


    // Every entry is a plain fully qualified class name in a string literal, so the compiler never
    // checks it. If a listed class is renamed or moved, this string must be changed by hand to
    // match, or the entry will no longer name that class.
    classes.add("com.briderel.controller.service.InfoNewsService");
    classes.add("com.briderel.component.GetHeadPicPopupWindow");
    classes.add("com.briderel.controller.service.LotteryZcService");
    classes.add("com.briderel.controller.service.MoneyTradeService");
    classes.add("com.briderel.controller.service.AdvertImageService");
    classes.add("com.briderel.component.PersonBindMessageWindow");
    classes.add("android.widget.ProgressBar");
    classes.add("com.briderel.adapter.PersonalCashZhuihaoListAdapter");
    classes.add("com.briderel.util.CheckUtil");
    classes.add("com.briderel.activity.lottery.eurocup.EuroCupService");
    classes.add("android.widget.ImageView");
    classes.add("android.widget.RadioButton");
    classes.add("android.widget.FrameLayout");
    classes.add("com.briderel.util.PublicMethod");
    classes.add("com.briderel.controller.service.MyCouponService");
    classes.add("com.briderel.activity.buy.zixuan.CurrentSameBuy");
    classes.add("com.briderel.controller.service.DirectionPayService");
    classes.add("com.briderel.component.YaoyiyaoSwitch");
    classes.add("com.briderel.component.gunqiu.InstantQuessBottomLayout");
    classes.add("com.briderel.controller.service.CommonService");
    classes.add("com.briderel.component.ScrollTextViewLayout");
    classes.add("com.briderel.contansts.FormatSettingManager");
    classes.add("com.briderel.component.PersonalBindBankPopWindow");
    classes.add("com.briderel.component.dialog.ChartSettingDialog");
    classes.add("com.briderel.data.net.interfaces.ConstantsInterface");
    classes.add("com.briderel.activity.buy.zixuan.RandomSelectBasket");
    classes.add("com.briderel.activity.buy.zixuan.BonusCalculation");
    classes.add("com.briderel.util.cache.RWSharedPreferences");
    classes.add("com.briderel.controller.service.GameReplayService");
    classes.add("com.briderel.controller.service.CurrenrScoreService");
    classes.add("com.briderel.activity.lottery.eurocup.EuroCupAddViewMiss");
    classes.add("com.briderel.controller.service.GoldRechargeService");
    classes.add("com.briderel.component.FancyCoverFlow");
    classes.add("android.widget.RadioGroup");
    classes.add("com.briderel.controller.service.InstantQuessService");
    classes.add("com.briderel.model.JCAddViewMiss");
    classes.add("com.briderel.controller.service.LotteryBdService");
    classes.add("com.briderel.controller.service.UserConfigInfoService");
    classes.add("com.briderel.component.RoundProgressBar");
    classes.add("com.briderel.controller.service.LotteryOrderService");
    classes.add("com.briderel.controller.service.JCService");
    // Platform types such as java.lang.String, android.content.Context and the android.widget
    // views are listed next to the application's own classes. Membership is decided only by the
    // exact string, not by where a class comes from.
    classes.add("java.lang.String");
    classes.add("com.briderel.controller.service.PrizeOptimizeDetailService");
    classes.add("com.briderel.controller.service.UserCenterService");
    classes.add("com.briderel.controller.service.MarketingService");
    classes.add("com.briderel.controller.service.UnionpayLargePayService");
    classes.add("com.briderel.adapter.LotterySettingAdapter");
    classes.add("com.briderel.data.net.interfaces.HttpCommonInterface");
    classes.add("android.widget.TabHost");
    classes.add("com.briderel.controller.service.AnimationService");
    classes.add("com.briderel.component.CommonPopWindow");
    classes.add("com.briderel.component.PinnedHeaderExpandableListView");
    classes.add("com.briderel.contansts.GoldLotteryManager");
    classes.add("android.widget.ScrollView");
    classes.add("com.briderel.controller.service.FreeLotteryGiftService");
    classes.add("com.briderel.contansts.RechargeTypeManger");
    classes.add("com.briderel.controller.service.InfoSkillService");
    classes.add("android.widget.EditText");
    classes.add("com.briderel.component.SelectorButton");
    classes.add("com.briderel.controller.service.GoldConfigService");
    classes.add("android.widget.LinearLayout");
    classes.add("android.widget.GridView");
    classes.add("com.briderel.activity.lottery.jc.replay.GameBetCopy");
    classes.add("com.briderel.controller.service.HighZhuMaCenterService");
    classes.add("com.briderel.controller.service.JCNoticeNewService");
    classes.add("com.briderel.controller.service.LqAlysisDataService");
    classes.add("com.briderel.component.QmcGridView");
    classes.add("com.briderel.contansts.LotteryManager");
    classes.add("com.briderel.controller.service.JoinService");
    classes.add("com.briderel.component.JcCustomAnalysisLayout");
    classes.add("com.briderel.controller.service.MsgServerReceiver");
    classes.add("com.briderel.controller.service.JCNoticeService");
    classes.add("android.widget.CheckBox");
    classes.add("com.briderel.controller.service.MySsqService");
    classes.add("com.briderel.controller.service.RechargeService");
    classes.add("android.widget.Button");
    classes.add("android.view.View");
    classes.add("com.briderel.controller.service.InfoActivityService");
    classes.add("com.briderel.util.UserUtils");
    classes.add("android.webkit.WebView");
    classes.add("com.briderel.controller.service.LotteryBetSitesService");
    classes.add("com.briderel.component.HvScrollView");
    classes.add("com.briderel.controller.service.JdAnalysisService");
    classes.add("com.briderel.component.QmcListView");
    classes.add("com.briderel.component.refeshlistview.PullToRefreshLayout");
    classes.add("com.briderel.controller.service.LotteryHallService");
    classes.add("com.briderel.controller.service.PoolAmountService");
    classes.add("com.briderel.adapter.LotteryNewAdapter");
    classes.add("com.briderel.component.SharePopupWindow");
    classes.add("com.briderel.model.BdAddViewMiss");
    classes.add("com.briderel.component.CommonLotteryTopLayout");
    classes.add("com.briderel.application.QMCActivityManager");
    classes.add("android.widget.TextView");
    classes.add("com.briderel.component.PersonalExpandListView");
    classes.add("com.briderel.application.NumberBasket");
    classes.add("android.widget.RelativeLayout");
    classes.add("android.widget.ListView");
    // This name shares its simple class name with com.briderel.component.SelectorButton. The two
    // entries stay distinct only because the full package path is written out, so shortening
    // either one to a simple name would merge them into a single set element.
    classes.add("com.briderel.component.live.SelectorButton");
    classes.add("com.briderel.activity.lottery.jc.replay.GameReplay");
    classes.add("com.briderel.controller.service.JcUserConfigureService");
    classes.add("android.content.Context");
    classes.add("com.briderel.adapter.PersonalMainAdapter");
    classes.add("com.briderel.controller.service.ZqAnalysisDataService");
    classes.add("com.briderel.controller.service.AnalysisDataService");
    classes.add("com.briderel.component.SelectCardDateWiindow");
    classes.add("com.briderel.component.refeshlistview.PullRefreshLoadListView");
    classes.add("com.briderel.controller.service.GoldService");
    classes.add("com.briderel.activity.handler.QMCErrorHandler");
    classes.add("com.briderel.model.JcLqAddView");
    classes.add("com.briderel.controller.service.LotteryMissService");
    classes.add("com.briderel.controller.service.EcoQuickPayService");
    classes.add("com.briderel.component.CommonImgAndTextPopWindow");
    classes.add("com.briderel.controller.service.LotteryService");
    classes.add("com.briderel.adapter.JoinInfoListAdapter");
    classes.add("com.briderel.controller.service.PersonalCenterConfigService");
    classes.add("com.briderel.component.LotterySelectorWindow");
    classes.add("com.briderel.model.ZcAddView");
    classes.add("com.briderel.component.LotteryTimeSelectorWindow");
    classes.add("com.briderel.component.ConfirmPayPwdWindow");
    classes.add("com.briderel.controller.service.BonusIncreasedService");
    classes.add("com.briderel.component.dialog.ExitDialogFactory");
    classes.add("com.briderel.util.image.PopWindowImgManager");
    classes.add("com.briderel.model.UserBean");
    classes.add("com.briderel.controller.service.TrackNumService");
    classes.add("com.briderel.controller.service.LotteryAssistantService");
    classes.add("com.briderel.component.refeshlistview.PullToRefreshView");
    classes.add("com.briderel.controller.service.PushMessageService");
    classes.add("com.briderel.contansts.PersonalCenterManger");
    classes.add("com.briderel.component.JoinPlayMethodWindow");
    classes.add("com.briderel.controller.service.VersionUpdateService");
    classes.add("com.briderel.controller.service.FormatSettingService");
    classes.add("com.briderel.controller.service.NoticeMainService");
    classes.add("com.briderel.data.db.DbHelper");
    classes.add("com.briderel.util.CutCircleImgUtils");
    classes.add("com.briderel.adapter.LotteryExtraAdapter");
    classes.add("com.briderel.controller.service.LotteryNewsCategoryService");
    classes.add("com.briderel.component.scrollview.StretchScollview");
    classes.add("android.widget.ExpandableListView");
    classes.add("com.briderel.component.CommonImgPopWindow");
    classes.add("com.briderel.component.viewpager.ZqLiveSelectWindow");
    classes.add("com.briderel.controller.service.QmcSystemService");


    // Each FragmentManager name is added only when its FragmentUtil flag is true. When both flags
    // are true, both names are added. When neither is, the set holds no FragmentManager name at
    // all. Keep these two entries conditional instead of moving them into the unconditional list
    // above.
    if (FragmentUtil.hasNative) classes.add("android.app.FragmentManager");
    // This is the support-library counterpart of the line above. It is checked independently, so
    // it does not depend on the native flag.
    if (FragmentUtil.hasSupport) classes.add("android.support.v4.app.FragmentManager");

  }
}
