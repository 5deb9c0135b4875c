/*
 * Holds one shared, publicly writable lookup table that maps screen key strings to Chinese display
 * titles. Callers read it with get by exact key, and a key missing from the table yields null. The
 * table is built once, when the class is first initialized, and it is the class's only state.
 */
package com.briderel.contansts;

import java.util.HashMap;

/**
 * QMC进行统计的常量定义
 */
public class AnalyseConstants {

    /**
     * 页面名称
     */
    public static HashMap<String, String> analyseTitles = new HashMap<String, String>() {
        {
            // Entries are added in an instance initializer of an anonymous HashMap subclass, which
            // runs once when the static field is assigned. The field is public, static and not
            // final, so any code can add, replace or swap out entries later, and every reader sees
            // the change.
            put("CalendarActivity", "长乐号");
            put("CenterRuleTextActivity", "中奖规则");
            put("CenterVersionActivity", "版本升级");
            put("CenterCalendarActivity", "服务协议");
            put("FeedBackActivity", "反馈");
            // Several keys share one title: RechargeTypeActivity here and RechargeActivity below
            // both map to 充值. So a title cannot be mapped back to a single key.
            put("RechargeTypeActivity", "充值");
            put("RechargeResultActivity", "充值结果");
            put("RechargeLLYHWebActivity", "连连快捷");
            put("WithdrawPwdChangeActivity", "支付密码重置");
            put("RechargeActivity", "充值");
            put("WithdrawFirstActivity", "提现");
            put("FreeUploadActivity", "免费分享");
            put("FreeChaseNumberActivity", "免费追号");
            put("ChaseNumberRecordActivity", "追号记录");
            put("ChaseNumberRecordDetailsActivity", "追号详单");
            put("SingleQueryActivity", "找回撤销");
            put("CashNewSingleQueryActivity", "交易详情");
            put("PersonalBuyRecordActivity", "现金记录");
            put("UserLoginActivity", "用户登录");
            put("UserRegisterActivity", "用户注册");
            put("RegisterBindBankCardActivity", "绑定银行卡");
            put("ForgetPwdActivity","忘记登录密码");
            put("RealPayKeyActivity", "设置支付密码");
            put("PhoneSetPayPwdCodeActivity", "设置支付密码");
            put("SafeCenterEmailBindActivity", "安全中心");
            put("SafeCenterChangeEmailActivity", "修改绑定邮箱");
            put("PayByOtherActivity", "找回支付密码");
            put("AboutUsActivity", "关于我们");
            put("MemberActivity", "我的彩票");
            put("MyBetActivity", "投注");
            put("RedEnvelopeDetailsActivity", "领取红包");
            put("CashNewPersonalBuyRecordActivity", "购彩记录");
            put("CashNewPersonalHandleActivity", "赠送记录");
            put("HappycoinWinnersActivity", "中奖播报");
            put("MyNewSaleRecordActivity", "我的发起");
            put("RedEnvelopeActivity", "大家晒");
            put("PaySuccessActivity", "购彩结果");
            put("ActivitysIntroduceActivity", "投注结果");
            put("SendHappyTreasureActivity", "赠送记录");
            put("CashWithdrawFinishActivity", "提现结果");
            put("PhonePayFirstActivity", "手机绑定");
            put("RedEnvelopeLDSActivity", "大家晒");
            put("ShareBetDetailActivity", "分享详情");
            put("PersonalNoticeActivity", "中奖通知");
            put("PersonalSureNoticeActivity", "中奖通知");
            put("LivingRoomCodeActivity", "立即购彩");
            put("RechargeUWKWebActivity", "优惠翼付");
            put("RechargeUWKActivity", "优惠翼付按钮");
            put("WithdrawOtherActivity", "提现结果");
            // Lookups match the whole string exactly and are case-sensitive. This key, and
            // ShareHallDetails and ShareHallReward further down, lack the Activity ending the
            // others share, so they are found only when the caller passes them in this exact form.
            put("WithdrawSetReal", "提现设置");
            put("OpenLeXuanRedPacketActivity", "乐选红包");
            put("GiftActivity", "大礼");
            put("ActivitysIntroduceDetailActivity", "支付方式");
            put("BuyFromFreeSharingActivity", "购彩记录");
            put("PersonalSendRecordActivity", "赠送记录");
            put("PersonalChasePrizeActivity", "中奖通知");
            put("RedEnvelopeLDSActivityNew", "发红包");
            put("LivingDomainHomeActivity", "直播间");
            put("PandaListActivity", "粉丝列表");
            put("PandaDescribeActivity", "大师简介");
            put("MyPandaConcernsActivity", "我的关注");
            put("LoginRuleActivity", "免密规则");
            put("LoginServiceActivity", "会员服务");
            put("LoginPwdChangeActivity", "登录密码重置");
            put("InviteOpenClickActivity", "邀请好友");
            put("InvitePersonalRecordActivity", "好友分享");
            put("RechargeNewKJWebActivity", "北京银行");
            put("RechargeNewKJActivity", "北京银行卡充值");
            put("ZhanghaoguanliUniteActivity", "账户管理");
            put("ProfileSettingActivity", "用户设置");
            put("LotteryGiveRecordActivity", "赠送记录");
            put("LotterySendRecordActivity", "赠送彩票");
            put("LotterySendActivity", "赠送彩票");
            put("LotteryHallActivity", "长乐号");
			 put("RechargeNewLDJActivity", "连连充值");
            put("ShareHallActivity", "晒单");
            put("ShareHallDetails", "晒单详情");
            put("ShareHallReward", "打赏页面");
            // This key is put again on the next line, and HashMap.put replaces the earlier value.
            // After initialization, get("LotteryChatRoomActivity") returns 热聊室-聊天室, and the title
            // on this line is not kept.
            put("LotteryChatRoomActivity", "晒单-大厅");
            put("LotteryChatRoomActivity", "热聊室-聊天室");
            put("WithdrawChenLiFormActivity", "提现结果");
            put("WithdrawChenNewUserLoginActivity", "提现");
            // Entries live in a HashMap, so iterating over the table does not follow the order of
            // these put calls.
            put("RechargeChenLiActivity", "辰砾账号充值");
        }
    };
}
