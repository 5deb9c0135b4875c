/*
 * Builds the bottom bar of the in-play quiz screens: a gold-balance entry, a history entry and a
 * message strip that starts hidden. The host calls updateBottomValue to cache the login flag and
 * refresh the balance text. onClick reads only that cached flag, so it must be refreshed before
 * taps are treated as logged in. Logged-in taps open the exchange or money-detail screen and log a
 * statistics event. Other taps open the login screen, for a result when the host is one of the two
 * quiz activities.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.gunqiu.InstantQuessActivity;
import com.briderel.activity.gold.gunqiu.InstantQuessAllPlayActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.model.UserBean;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

public class InstantQuessBottomLayout extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout bottomTiShiLayout;
    private ScrollTextViewLayout marketMessageText;
    private LinearLayout myGoldAmountLayout;
    private TextView jingCaiHistory;
    private TextView myGoldAmount;
    private ImageView myGoldImage;
    /**
     * Stays false until updateBottomValue runs, so every tap before that goes to the login screen.
     */
    private boolean isLogin = false;

    public InstantQuessBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the findViewById calls below search those children.
        View instantQuessBottomView = ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.instant_quess_bet_bottom_layout, this);
        myGoldAmountLayout = (LinearLayout) instantQuessBottomView.findViewById(R.id.myGoldAmountLayout);
        myGoldAmount = (TextView) instantQuessBottomView.findViewById(R.id.myGoldAmount);
        jingCaiHistory = (TextView) instantQuessBottomView.findViewById(R.id.jingCaiHistory);
        myGoldImage = (ImageView) instantQuessBottomView.findViewById(R.id.myGoldImage);
        bottomTiShiLayout = (RelativeLayout) instantQuessBottomView.findViewById(R.id.bottomTiShiLayout);
        marketMessageText = (ScrollTextViewLayout) instantQuessBottomView.findViewById(R.id.marketMessageText);
        myGoldAmountLayout.setOnClickListener(this);
        jingCaiHistory.setOnClickListener(this);
        mContext = context;
    }

    /**
     * Only shows the message strip; nothing in this class hides it again.
     */
    public void setMarketLayoutShow() {
        bottomTiShiLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the scrolling text view to the host, which fills it with messages.
     */
    public ScrollTextViewLayout getMarketMessageText() {
        return marketMessageText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myGoldAmountLayout:
                if (isLogin) {
                    Intent intent = new Intent(mContext, ExchangeActivity.class);
                    intent.putExtra("goldLottery", true);
                    mContext.startActivity(intent);
                    // The statistics event is logged after the launch call, and only on the
                    // logged-in path.
                    StatisticsUtils.trackPageStart(mContext, "Gq_zjmjbdh");
                } else {
                    // Request code 102 marks the balance entry and 103 marks the history entry, so
                    // the host activity's result callback can tell which one asked for login.
                    startActivity(102);
                }
                break;
            case R.id.jingCaiHistory:
                if (isLogin) {
                    Intent intent = new Intent(mContext, MoneyDetailActivity.class);
                    intent.putExtra("goldLottery", true);
                    intent.putExtra("lotNo", "gq");
                    mContext.startActivity(intent);
                    StatisticsUtils.trackPageStart(mContext, "Gq_zjmjcjl");
                } else {
                    startActivity(103);
                }
                break;
        }
    }

    private void startActivity(int requestCode) {
        Intent intent = new Intent(mContext, UserLoginActivity.class);
        // Only these two host types use startActivityForResult, so only they get the request code
        // back in their result callback.
        if (mContext instanceof InstantQuessActivity) {
            ((InstantQuessActivity) mContext).startActivityForResult(intent, requestCode);
        } else if (mContext instanceof InstantQuessAllPlayActivity) {
            ((InstantQuessAllPlayActivity) mContext).startActivityForResult(intent, requestCode);
        } else {
            // Any other context gets a plain launch, so the request code is dropped and no result
            // comes back.
            mContext.startActivity(intent);
        }
    }

    /**
     * 更新底部金币和登录状态的值
     */
    public void updateBottomValue(UserUtils userUtils) {
        try {
            // The flag is stored first, so later taps follow the new login state even if reading
            // the account below throws.
            isLogin = userUtils.isLogin();
            if (!isLogin) {
                myGoldAmount.setText("登录");
                myGoldImage.setVisibility(View.GONE);
            } else {
                myGoldImage.setVisibility(View.VISIBLE);
                UserBean userBean = userUtils.getUserBean();
                // A logged-in user with a null bean keeps the previous text, which may still be
                // the login prompt.
                if (userBean != null) {
                    // Example: a balance of "120" shows as 金币120, and a null or empty balance
                    // shows "--". A null account bean throws here and lands in the catch.
                    myGoldAmount.setText(TextUtils.isEmpty(userBean.getUserAccountBean().getGoldBalance()) ? "--" : "金币" + userBean.getUserAccountBean().getGoldBalance());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
