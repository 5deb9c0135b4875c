/*
 * Holds one shared, publicly writable table mapping screen key strings to labels, most written as
 * a prefix and a name joined by a colon, such as 充值:结果. It is separate from
 * AnalyseConstants.analyseTitles. The same key often has a different label in each table, and some
 * keys appear in only one, so a new key has to be added to every table that should know it.
 */
package com.briderel.contansts;

import java.util.HashMap;

/**
 * 友盟统计的常量定义
 */
public class UMengConstants {
    /**
     * 页面名称
     */
    public static HashMap<String, String> umengTitles = new HashMap<String, String>() {
        {
            // Built by an instance initializer of an anonymous HashMap subclass when the class is
            // first initialized. The field is public, static and not final, so any code can change
            // or replace the table at run time.
            put("CalendarActivity", "彩票:长乐号");
            put("HuiKuanActivity", "彩票:右下角会员");
            put("MemberActivity", "充值:彩票");
            put("CenterRuleTextActivity", "功能:中奖规则");
            put("FeedBackActivity", "功能:意见反馈");
            put("RechargeTypeActivity", "充值:列表");
            put("RechargeDetailActivity", "充值:详单");
            put("WithdrawPwdResetActivity", "充值:支付密码重置");
            put("RechargeResultActivity", "充值:结果");
            put("RechargeLLYHWebActivity", "充值:连连快捷");
            put("WithdrawPwdChangeActivity", "充值:支付密码修改");
            put("RechargeActivity", "充值:现金");
            put("WithdrawFirstActivity", "充值:提现");
            put("FreeUploadActivity", "彩票:免费分享");
            put("FreeChaseNumberActivity", "彩票:免费追号");
            put("ChaseNumberRecordActivity", "彩票:追号记录");
            put("ChaseNumberRecordDetailsActivity", "彩票:追号详单");
            put("SingleQueryActivity", "彩票:找回撤销");
            put("CashNewSingleQueryActivity", "彩票:方案详情");
            put("PersonalBuyRecordActivity", "彩票:个人中心");
            put("UserLoginActivity", "彩票:个人中心登入");
            // Different keys can share a label, for example UserLoginedActivity and
            // UserRegisterActivity on the next line, so a label cannot be mapped back to one key.
            put("UserLoginedActivity", "功能:个人中心已登入");
            put("UserRegisterActivity", "功能:个人中心已登入");
            put("RegisterBindBankCardActivity", "功能:个人中心绑定");
            put("ForgetPwdActivity","功能:个人中心登录密码重置");
            put("RealPayKeyActivity", "功能:个人中心密码设置首页");
            put("PhoneSetPayPwdCodeActivity", "功能:个人中心密码设置第二页");
            put("PayEasyActivity", "功能:个人中心密码设置第三页");
            put("SafeCenterEmailBindActivity", "功能:安全中心");
            put("SafeCenterChangeEmailActivity", "功能:邮箱绑定页");
            put("PayByOtherActivity", "功能:支付密码找回");
            put("AboutUsActivity", "功能:关于我们");
            put("CenterVersionActivity", "功能:版本升级");
            put("CenterCalendarActivity", "功能:服务协议");
            put("MyBetActivity", "彩票:我的投注");
            put("RedEnvelopeDetailsActivity", "彩票:中奖详情");
            put("CashNewPersonalBuyRecordActivity", "彩票:购彩记录");
            put("CashNewPersonalHandleActivity", "彩票:赠送记录");
            put("HappycoinWinnersActivity", "彩票:晒单大厅");
            put("MyNewSaleRecordActivity", "彩票:我的发起");
            put("RedEnvelopeActivity", "彩票:分享详情");
            put("PaySuccessActivity", "彩票:投注结果");
            put("ActivitysIntroduceActivity", "彩票:支付列表");
            put("SendHappyTreasureActivity", "彩票:赠送");
            put("CashWithdrawFinishActivity", "充值:提现结果");
            put("PhonePayFirstActivity", "统计:追号时");
            put("RedEnvelopeLDSActivity", "彩票:晒单详情");
            put("ShareBetDetailActivity", "彩票:合买debug");
            put("PersonalNoticeActivity", "彩票:中奖通知-中奖");
            put("PersonalSureNoticeActivity", "彩票:中奖通知-未中奖");
            put("LivingRoomCodeActivity", "彩票:直播间聊天");
            put("GiftActivity", "彩票:大礼包");
            put("InviteOpenClickActivity", "功能:点击邀请");
            put("ActivitysIntroduceDetailActivity", "彩票:支付方式");
            put("BuyFromFreeSharingActivity", "彩票:购彩记录");
            put("PersonalSendRecordActivity", "彩票:赠送记录");
            put("PersonalChasePrizeActivity", "彩票:中奖记录");
            put("BigPrizeSetActivity", "彩票:是否开彩通知-页面");
            put("IsOpenBigPrizeActivity", "彩票:是否开彩通知-开启");
            put("RedEnvelopeLDSActivityNew", "彩票:发红包");
            put("LivingDomainHomeActivity", "彩票:直播间");
            put("PandaListActivity", "彩票:粉丝列表");
            put("PandaDescribeActivity", "彩票:大师简介");
            put("MyPandaConcernsActivity", "彩票:我的关注");
            put("RechargeKJTypeActivity", "充值:快捷");
            put("LoginLoginAccountActivity", "功能:个人中心登录");
            put("PhonePayLoginActivity", "统计:追号时登录");
            put("LoginRuleActivity", "功能:免密规则");
            put("LoginServiceActivity", "功能:会员服务");
            put("LoginPwdChangeActivity", "功能:登录密码修改");
            put("InvitePersonalRecordActivity", "功能:好友分享");
            put("RechargeNewKJWebActivity", "充值:北京充值");
            put("RechargeNewKJActivity", "充值:北京中间页");
            // Not every label follows the prefix:name pattern. This one and the WithdrawActivity
            // label further down have no colon, so code that splits on the colon must handle a
            // single part.
            put("RechargeChenLiActivity", "辰砾充值中间页");
            put("ZhanghaoguanliUniteActivity", "功能:银行卡编辑");
            put("ProfileSettingActivity", "功能:用户设置");
            put("ProfileSettingNewActivity", "功能:用户设置2.0");
            put("LotteryGiveRecordActivity", "彩票:赠送记录");
            put("LotterySendRecordActivity", "彩票:赠送彩票登记");
            put("LotterySendActivity", "彩票:赠送彩票");
            put("HowBuyLotteryActivity", "彩票:购彩规则");
            // Keys need not end in Activity. FNJumpAccountInfo and the two lines after it are
            // matched by their exact text, like any other key.
            put("FNJumpAccountInfo", "功能:账号信息");
            put("FNJumpPhoneBind", "功能:手机绑定");
            put("FNJumpLoginPwdChange", "功能:登录密码修改");
            put("RechargeKJTypeNewActivity", "充值:快捷列表");
            put("PayEasyNewActivity", "充值:支付密码找回");
            // CenterVersionActivity above and this key share the label 功能:版本升级, so the label alone
            // does not tell the two apart.
            put("CenterVersionNewActivity", "功能:版本升级");
            put("LotteryHallActivity", "彩票:长乐号");
            put("LotteryGroupActivity", "彩票:一群");
            put("LotterySecondActivity", "彩票:二群");
            put("LotteryHardActivity", "彩票:三群");
            put("LotteryTencentActivity", "彩票:四群");
            put("AlertOneIntroduceActivity", "彩票:活动弹窗");
			put("RechargeNewLDJActivity", "充值:连连");
            put("ShareHallActivity", "彩票:晒单大厅");
            put("ShareHallDetails", "彩票:晒单详情");
            put("LotteryChatRoomActivity", "彩票:热聊室");
            put("RechargeUWKWebActivity", "充值:优惠翼付");
            put("WithdrawActivity", "提现");
            put("WithdrawOtherActivity", "提现:建行跳转");
            put("HuiKuanRewardTurntableActivity", "提现:会员");
            put("InvitePersonalRecordNewActivity", "功能:好友分享");
            // This key and the next one map to the same label, 提现:辰砾. AnalyseConstants gives them
            // different titles (提现 and 提现结果), but this table does not separate them.
            put("WithdrawChenNewUserLoginActivity", "提现:辰砾");
            // Iterating over the table follows HashMap order, not the order of these put calls.
            put("WithdrawChenLiFormActivity", "提现:辰砾");
        }
    };
}
