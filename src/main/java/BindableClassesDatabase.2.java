import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers the AnnotationDatabase hooks from fixed string lists. Nothing here inspects classes at
 * run time, so the lists stay correct only if they are edited whenever the classes they name
 * change.
 */
public class BindableClassesDatabase extends AnnotationDatabase {

    /**
     * Contributes no entries and leaves the map exactly as passed in. Because addTo is never
     * dereferenced, even a null argument passes through without error. If entries are ever added
     * here, merge them into any inner map or set already stored under a key. A plain put over an
     * existing key would drop what was there.
     */
    @Override
    public void fillAnnotationClassesAndMethods(HashMap<String,Map<String,Set<String>>> addTo){
    }

    /**
     * Also a no-op, with the same nested Map<String,Set<String>> shape as the methods hook. The
     * same merge rule applies: extend existing inner collections instead of overwriting their
     * keys.
     */
    @Override
    public void fillAnnotationClassesAndConstructors(HashMap<String,Map<String,Set<String>>> addTo){
    }

    /**
     * Adds one fully qualified class name per call, 246 calls in all. On an empty set the result
     * therefore holds at most 246 names. addTo must be non-null, or the first add throws
     * NullPointerException before anything is stored. Since the target is a HashSet, the order of
     * these lines means nothing. A repeated name is stored once, so running this hook twice on the
     * same set leaves it the same size as running it once. The entries are plain strings the
     * compiler never checks against real classes. Renaming or moving a listed class without
     * editing its line leaves the old name here and omits the new one, and nothing fails at build
     * time. Only existing entries are added to; nothing already in the set is removed, so names
     * put there by other sources are kept.
     */
    @Override
    public void fillClassesContainingInjectionPointSet(HashSet<String> addTo){
        // New entries can go anywhere in this list, since position has no effect on the set. Keep
        // each one as the complete package-qualified name, because a simple name will not equal
        // the qualified string.
        addTo.add("com.briderel.controller.service.InfoNewsService");
        addTo.add("com.briderel.controller.service.MoneyTradeService");
        addTo.add("com.briderel.controller.service.AdvertImageService");
        addTo.add("com.briderel.activity.setting.WeiChatSecondActivity");
        addTo.add("com.briderel.activity.lottery.eurocup.EuroCupService");
        addTo.add("com.briderel.activity.lottery.ssq.Ssq");
        addTo.add("com.briderel.activity.usercenter.MoneyDetailActivity");
        addTo.add("com.briderel.controller.service.MyCouponService");
        addTo.add("com.briderel.activity.buy.zixuan.CurrentSameBuy");
        addTo.add("com.briderel.activity.lottery.jc.zq.ZqOddsDetailActivity");
        addTo.add("com.briderel.activity.common.login.FindBackPasswordActivity");
        // This class shares its simple name with the WXPayEntryActivity entry under the other
        // package further down. The set compares whole strings, so both names are kept and neither
        // replaces the other. Cutting either one down to its simple name would merge the two into
        // a single entry.
        addTo.add("com.talnotec.information.wxapi.WXPayEntryActivity");
        addTo.add("com.briderel.activity.buy.high.BetSuccessActivity");
        addTo.add("com.briderel.component.dialog.ChartSettingDialog");
        addTo.add("com.briderel.activity.gold.GoldLottery");
        addTo.add("com.briderel.activity.buy.high.HighOrderDetail");
        addTo.add("com.briderel.data.net.interfaces.ConstantsInterface");
        addTo.add("com.briderel.activity.home.GuideActivity");
        addTo.add("com.briderel.activity.usercenter.account.BankCardListActivity");
        addTo.add("com.briderel.activity.information.PlaySkillActivity");
        addTo.add("com.briderel.activity.lottery.lq.LqExplainActivity");
        addTo.add("com.briderel.activity.usercenter.account.EcoQuickPayResultActivity");
        addTo.add("com.briderel.activity.buy.BaseActivity");
        addTo.add("com.briderel.activity.usercenter.MySsqActivity");
        addTo.add("com.briderel.activity.buy.zixuan.BonusCalculation");
        addTo.add("com.briderel.activity.usercenter.account.PersonAccountDetailInfoActivity");
        addTo.add("com.briderel.activity.lottery.jc.zq.PrizeOptimizationActivity");
        addTo.add("com.briderel.util.cache.RWSharedPreferences");
        // Counterpart of the earlier WXPayEntryActivity entry in a different package. Both must
        // stay fully qualified to remain separate entries in the set.
        addTo.add("com.briderel.caipiao.wxapi.WXPayEntryActivity");
        addTo.add("com.briderel.controller.service.GoldRechargeService");
        addTo.add("com.briderel.activity.usercenter.ScannerCodePayActivity");
        addTo.add("com.briderel.activity.setting.AboutQMCActivity");
        addTo.add("com.briderel.activity.usercenter.account.BindNickNameActivity");
        addTo.add("com.briderel.controller.service.LotteryBdService");
        addTo.add("com.briderel.activity.home.ShenHeActionDetailActivity");
        addTo.add("com.briderel.activity.common.login.RegisterActivity");
        addTo.add("com.briderel.activity.information.CommonH5LoadActivity");
        addTo.add("com.briderel.controller.service.JCService");
        addTo.add("com.briderel.activity.InformationActivity");
        addTo.add("com.briderel.activity.setting.CheckNetWorkActivity");
        addTo.add("com.briderel.controller.service.UserCenterService");
        addTo.add("com.briderel.activity.information.LotteryNewsActivity");
        addTo.add("com.briderel.activity.gold.gunqiu.InstantQuessActivity");
        addTo.add("com.briderel.activity.common.login.SetPasswordActivity");
        addTo.add("com.briderel.activity.usercenter.account.TransformDetailActivity");
        addTo.add("com.briderel.controller.service.UnionpayLargePayService");
        addTo.add("com.briderel.activity.lottery.qlc.SevenFun");
        addTo.add("com.briderel.activity.lottery.live.FootBallDirectBroadCast");
        addTo.add("com.briderel.activity.home.StartActivity");
        addTo.add("com.briderel.activity.lottery.jc.JCOrdersActivity");
        addTo.add("com.briderel.activity.JoinInfoActivity");
        addTo.add("com.briderel.activity.lottery.Pl3.PaiLie3");
        addTo.add("com.briderel.activity.lottery.live.MatchScoresActivity");
        addTo.add("com.briderel.activity.usercenter.MoneyDetailCommonActivity");
        addTo.add("com.briderel.activity.usercenter.BonusIncreasedActivity");
        addTo.add("com.briderel.activity.usercenter.account.PaymentSettingsActivity");
        addTo.add("com.briderel.activity.setting.FreeSecretSettingActivity");
        addTo.add("com.briderel.controller.service.FreeLotteryGiftService");
        addTo.add("com.briderel.activity.home.MainActivity");
        addTo.add("com.briderel.activity.lottery.jc.JCBaseActivity");
        addTo.add("com.briderel.activity.lottery.join.JoinActivity");
        addTo.add("com.briderel.activity.usercenter.account.CommonBankCardListActivity");
        addTo.add("com.briderel.activity.usercenter.ExchangeActivity");
        addTo.add("com.briderel.activity.lottery.jc.replay.GameBetCopy");
        addTo.add("com.briderel.activity.common.TransParentActivity");
        addTo.add("com.briderel.activity.usercenter.account.BindingPhoneActivity");
        addTo.add("com.briderel.activity.lottery.k3.OldK3");
        addTo.add("com.briderel.contansts.LotteryManager");
        addTo.add("com.briderel.controller.service.JoinService");
        addTo.add("com.briderel.controller.service.MsgServerReceiver");
        addTo.add("com.briderel.activity.lottery.live.BasketBallDirectBroadCast");
        addTo.add("com.briderel.activity.usercenter.account.RealNameInfoActivity");
        addTo.add("com.briderel.util.UserUtils");
        addTo.add("com.briderel.activity.luckytest.LuckyActivity");
        addTo.add("com.briderel.controller.service.JdAnalysisService");
        addTo.add("com.briderel.activity.setting.PlayDescriptionActivity");
        addTo.add("com.briderel.activity.setting.PushSettingActivity");
        addTo.add("com.briderel.activity.usercenter.WithdrawMoneySuccessActivity");
        addTo.add("com.briderel.activity.usercenter.diy.IndividualizationSettingActivity");
        addTo.add("com.briderel.controller.service.PoolAmountService");
        addTo.add("com.briderel.activity.setting.ShareActivity");
        addTo.add("com.briderel.activity.usercenter.ExchangeSuccessActivity");
        addTo.add("com.briderel.activity.information.ActionActivity");
        addTo.add("com.briderel.activity.setting.ViewNewsActivity");
        addTo.add("com.briderel.activity.lottery.zc.FootBallMainActivity");
        addTo.add("com.briderel.activity.usercenter.account.TransformSuccessActivity");
        addTo.add("com.briderel.controller.service.JcUserConfigureService");
        addTo.add("com.briderel.activity.lottery.live.FootBallScoresActivity");
        addTo.add("com.briderel.controller.service.InitService");
        addTo.add("com.briderel.activity.usercenter.account.CommonBindBankCardAndPayActivity");
        addTo.add("com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive");
        addTo.add("com.briderel.controller.service.AnalysisDataService");
        addTo.add("com.briderel.controller.service.GoldService");
        addTo.add("com.briderel.activity.setting.SettingActivity");
        addTo.add("com.briderel.activity.handler.QMCErrorHandler");
        addTo.add("com.briderel.controller.service.EcoQuickPayService");
        addTo.add("com.briderel.component.LotterySelectorWindow");
        addTo.add("com.briderel.component.LotteryTimeSelectorWindow");
        addTo.add("com.briderel.activity.lottery.jc.JcBaseOrderActivity");
        addTo.add("com.briderel.controller.service.BonusIncreasedService");
        addTo.add("com.briderel.activity.common.login.RegisterSuccessActivity");
        addTo.add("com.briderel.component.dialog.ExitDialogFactory");
        addTo.add("com.briderel.activity.luckytest.RecommendActivity");
        addTo.add("com.briderel.activity.usercenter.MoneyDetailZhuihaoActivity");
        addTo.add("com.briderel.activity.usercenter.account.PersonAccountDetailActivity");
        addTo.add("com.briderel.activity.setting.YaoyiyaoSettingActivity");
        addTo.add("com.briderel.activity.usercenter.account.UpdatePwdActivity");
        addTo.add("com.briderel.component.JoinPlayMethodWindow");
        addTo.add("com.briderel.controller.service.NoticeMainService");
        addTo.add("com.briderel.controller.service.FormatSettingService");
        addTo.add("com.briderel.data.db.DbHelper");
        addTo.add("com.briderel.activity.lottery.kl10f.HappyTenMin");
        addTo.add("com.briderel.adapter.LotteryExtraAdapter");
        addTo.add("com.briderel.controller.service.QmcSystemService");
        addTo.add("com.briderel.activity.information.PlaySkillLotteryContentActivity");
        addTo.add("com.briderel.activity.notice.DigitalNoticeChartActivity");
        addTo.add("com.briderel.controller.service.LotteryZcService");
        addTo.add("com.briderel.component.notice.NoticeBallFragment");
        addTo.add("com.briderel.activity.usercenter.account.UcfQuickPayConfirmActivity");
        addTo.add("com.briderel.component.PersonBindMessageWindow");
        addTo.add("com.briderel.adapter.PersonalCashZhuihaoListAdapter");
        addTo.add("com.briderel.activity.usercenter.account.PersonalCenterActivity");
        addTo.add("com.briderel.util.CheckUtil");
        addTo.add("com.briderel.activity.lottery.single.SingleOrderActivity");
        addTo.add("com.briderel.util.PublicMethod");
        addTo.add("com.briderel.activity.information.ActionDetailActivity");
        addTo.add("com.briderel.activity.lottery.join.JoinWinExplainActivity");
        addTo.add("com.briderel.controller.service.DirectionPayService");
        addTo.add("com.briderel.activity.lottery.eurocup.EuroCupActivity");
        addTo.add("com.briderel.activity.notice.NoticeZqMainActivity");
        addTo.add("com.briderel.activity.lottery.live.BasketBallScoresActivity");
        addTo.add("com.briderel.activity.gold.gunqiu.InstantQuessAllPlayActivity");
        addTo.add("com.briderel.activity.lottery.qxc.SevenStar");
        addTo.add("com.briderel.activity.gold.GoldOrderForCashActivity");
        addTo.add("com.briderel.activity.setting.ViewNewsContentActivity");
        addTo.add("com.briderel.activity.lottery.jc.replay.GameReplayActivity");
        addTo.add("com.briderel.activity.lottery.lq.JcLqOrderActivity");
        addTo.add("com.briderel.component.PersonalBindBankPopWindow");
        addTo.add("com.briderel.contansts.FormatSettingManager");
        addTo.add("com.briderel.activity.common.login.UserLoginActivity");
        addTo.add("com.briderel.activity.lottery.jc.analysis.ZqAnalysisBaseActivity");
        addTo.add("com.briderel.activity.information.PlaySkillLotteryActivity");
        addTo.add("com.briderel.activity.buy.zixuan.RandomSelectBasket");
        addTo.add("com.briderel.activity.GiveMoneyActivity");
        addTo.add("com.briderel.activity.notice.NoticeJcActivity");
        addTo.add("com.briderel.activity.notice.NoticeHistoryActivity");
        addTo.add("com.briderel.activity.notice.NoticeLqActivity");
        addTo.add("com.briderel.activity.setting.PlayQMCActivity");
        addTo.add("com.briderel.activity.lottery.jc.analysis.BiFaBusinessRankingActivity");
        addTo.add("com.briderel.activity.usercenter.JCPrizeOptDetailActivity");
        addTo.add("com.briderel.activity.setting.PushActivity");
        addTo.add("com.briderel.activity.lottery.single.FootBallSingleActivity");
        addTo.add("com.briderel.activity.lottery.fc3d.FuCai3D");
        addTo.add("com.briderel.activity.buy.high.DirectionPaySuccessActivity");
        addTo.add("com.briderel.activity.information.JcProspectActivity");
        addTo.add("com.briderel.activity.usercenter.ChangeBankCardActivity");
        addTo.add("com.briderel.controller.service.GameReplayService");
        addTo.add("com.briderel.controller.service.CurrenrScoreService");
        addTo.add("com.briderel.activity.lottery.live.NBABasketBallDirectBroadCast");
        addTo.add("com.briderel.controller.service.InstantQuessService");
        addTo.add("com.briderel.activity.lottery.klpk.HappyPoker");
        addTo.add("com.briderel.controller.service.UserConfigInfoService");
        addTo.add("com.briderel.controller.service.PrizeOptimizeDetailService");
        addTo.add("com.briderel.controller.service.MarketingService");
        addTo.add("com.briderel.adapter.LotterySettingAdapter");
        addTo.add("com.briderel.data.net.interfaces.HttpCommonInterface");
        addTo.add("com.briderel.activity.usercenter.BindUserInfoActivity");
        addTo.add("com.briderel.activity.setting.HelpCenterActivity");
        addTo.add("com.briderel.component.CommonPopWindow");
        addTo.add("com.briderel.activity.usercenter.diy.FormatSettingActivity");
        addTo.add("com.briderel.contansts.GoldLotteryManager");
        addTo.add("com.briderel.activity.lottery.dlt.Dlt");
        addTo.add("com.briderel.contansts.RechargeTypeManger");
        addTo.add("com.briderel.activity.usercenter.SpecialistBetRecordActivity");
        addTo.add("com.briderel.component.PersonBindBankWindow");
        addTo.add("com.briderel.controller.service.InfoSkillService");
        addTo.add("com.briderel.controller.service.GoldConfigService");
        addTo.add("com.briderel.activity.lottery.join.JoinDetailActivity");
        addTo.add("com.briderel.controller.service.JCNoticeNewService");
        addTo.add("com.briderel.activity.lottery.eurocup.GuanJunAdapter");
        addTo.add("com.briderel.component.live.BdPassSelectorButton");
        addTo.add("com.briderel.controller.service.LqAlysisDataService");
        addTo.add("com.briderel.activity.usercenter.ZhuihaoQueryActivity");
        addTo.add("com.briderel.controller.service.JCNoticeService");
        addTo.add("com.briderel.controller.service.MySsqService");
        addTo.add("com.briderel.controller.service.RechargeService");
        addTo.add("com.briderel.controller.service.InfoActivityService");
        addTo.add("com.briderel.activity.notice.NoticeMainActivity");
        addTo.add("com.briderel.controller.service.LotteryBetSitesService");
        addTo.add("com.briderel.activity.usercenter.account.BindBankCardAndPayActivity");
        addTo.add("com.briderel.activity.lottery.ssc.Ssc");
        addTo.add("com.briderel.activity.usercenter.account.BindPayPwdActivity");
        addTo.add("com.briderel.activity.buy.high.IntelligentTrackingNumber");
        addTo.add("com.briderel.controller.service.LotteryHallService");
        addTo.add("com.briderel.adapter.LotteryNewAdapter");
        addTo.add("com.briderel.controller.service.SpecialistBetService");
        addTo.add("com.briderel.application.QMCActivityManager");
        addTo.add("com.briderel.activity.common.CommonHelpActivity");
        addTo.add("com.briderel.activity.EntertainmentActivity");
        addTo.add("com.briderel.component.CommonShowWindow");
        addTo.add("com.briderel.controller.service.LotteryJoinHallService");
        addTo.add("com.briderel.activity.ArenaActivity");
        addTo.add("com.briderel.activity.usercenter.account.BindPayInfoActivity");
        addTo.add("com.briderel.adapter.PersonalMainAdapter");
        addTo.add("com.briderel.component.ConfirmPayPwdLayout");
        addTo.add("com.briderel.controller.service.ZqAnalysisDataService");
        addTo.add("com.briderel.activity.lottery.eurocup.GuanYaJunAdapter");
        addTo.add("com.briderel.activity.information.LotteryNewsContentActivity");
        addTo.add("com.briderel.activity.setting.WeiChatFirstActivity");
        addTo.add("com.briderel.activity.buy.high.ZixuanAndJiXuan");
        addTo.add("com.briderel.activity.notice.NoticeBdActivity");
        addTo.add("com.briderel.controller.service.LotteryMissService");
        addTo.add("com.briderel.activity.setting.LotterySettingActivity");
        addTo.add("com.briderel.controller.service.LotteryService");
        addTo.add("com.briderel.adapter.JoinInfoListAdapter");
        addTo.add("com.briderel.activity.common.login.RegisterActivityPhoneNumber");
        addTo.add("com.briderel.activity.notice.NoticeInfoActivity");
        addTo.add("com.briderel.activity.usercenter.account.VerifiedRealNameActivity");
        addTo.add("com.briderel.controller.service.PersonalCenterConfigService");
        addTo.add("com.briderel.activity.lottery.eurocup.EuroCupOrdersActivity");
        addTo.add("com.briderel.activity.luckytest.AnalysisActivity");
        addTo.add("com.briderel.activity.usercenter.RechargeActivity");
        addTo.add("com.briderel.component.ConfirmPayPwdWindow");
        addTo.add("com.briderel.activity.lottery.Pl5.PaiLie5");
        addTo.add("com.briderel.activity.usercenter.JCPrizeOptTicketDetailActivity");
        addTo.add("com.briderel.util.image.PopWindowImgManager");
        addTo.add("com.briderel.activity.lottery.jc.analysis.AnalysisZqOddsDetailActivity");
        addTo.add("com.briderel.activity.lottery.lq.LqOddsDetailActivity");
        addTo.add("com.briderel.activity.lottery.lq.BasketBallActivity");
        addTo.add("com.briderel.activity.lottery.jc.JcExplainBaseActivity");
        addTo.add("com.briderel.controller.service.TrackNumService");
        addTo.add("com.briderel.activity.lottery.jc.JCEventFilterActivity");
        addTo.add("com.briderel.activity.lottery.jc.BdGGEventFilterActivity");
        addTo.add("com.briderel.controller.service.LotteryAssistantService");
        addTo.add("com.briderel.contansts.PersonalCenterManger");
        addTo.add("com.briderel.component.notice.DigitalLotteryNoticeBallFragment");
        addTo.add("com.briderel.activity.lottery.zc.ZcOrderActivity");
        addTo.add("com.briderel.activity.PersonalActivity");
        addTo.add("com.briderel.controller.service.VersionUpdateService");
        addTo.add("com.briderel.activity.notice.HighLotteryHistoryQuery");
        addTo.add("com.briderel.activity.lottery.live.FootBallLiveActivity");
        addTo.add("com.briderel.activity.BuyActivity");
        addTo.add("com.briderel.controller.service.LotteryNewsCategoryService");
        addTo.add("com.briderel.activity.common.login.BindPhoneVerifyCodeActivity");
        addTo.add("com.briderel.activity.usercenter.account.BindQuestionActivity");
        addTo.add("com.briderel.activity.usercenter.WithdrawMoneyActivity");
    }

}
