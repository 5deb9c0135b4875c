/*
 * Binds current football match scores to ListView rows, one JCCurrentScoreDataBean per row, and
 * attaches the click listeners of this package. getView reuses rows through ItemHolder and picks
 * colours from the bean's progressed time and state. It shows the guess and animation buttons by
 * lotNo and row data, then lets toggleActionRow lay out the action bar. Favourites are a
 * comma-separated list of buildEventKey values, stored in preferences group "addInfo" under
 * "event" + lotNo. isFavorite reads that list on each bind; addFavorite and removeFavorite rewrite
 * it and notify the host activity. Listeners read lotNo and lottId when tapped, so the setters
 * also affect rows already bound.
 */
package app.football.score;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.live.FootBallLiveActivity;
import com.briderel.component.PushDialog;
import com.briderel.contansts.AppConstants;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;
import prefs.ShellRW;

import java.util.List;

public class CurrentScoreAdapter extends BaseAdapter {

    /**
     * Used for inflation, resources, Picasso and starting activities. addFavorite and
     * removeFavorite cast it to FootBallLiveActivity, so it must be that activity when they run.
     */
    Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    protected List<JCCurrentScoreDataBean> scores;
    /**
     * Compared against "4001", "zcls", "bjdc" and PublicMethod.isJczq. Those checks choose the
     * column texts, the event key format and which buttons appear.
     */
    String lotNo;
    private LayoutInflater inflater;
    protected ShellRW preferences;
    /**
     * Chooses how buildMfKey forms the analysis key: "5", "1", "6" or "8". Any other value,
     * including null, yields "".
     */
    String lottId;
    UserUtils scoreCallback;
    /**
     * At most one dialog is tracked; showLivePushDialog dismisses the previous one before creating
     * another.
     */
    PushDialog pushDialog;
    boolean pushPromptEnabled = true;

    public CurrentScoreAdapter(Context context, List<JCCurrentScoreDataBean> scores, String lotNo, ShellRW preferences, String lottId) {
        this.context = context;
        this.scores = scores;
        this.lotNo = lotNo;
        inflater = LayoutInflater.from(this.context);
        this.preferences = preferences;
        this.lottId = lottId;
    }

    public void setLottId(String lottId) {
        this.lottId = lottId;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public List<JCCurrentScoreDataBean> getScores() {
        return scores;
    }

    public void setScores(List<JCCurrentScoreDataBean> scores) {
        this.scores = scores;
    }

    @Override
    public int getCount() {
        return scores == null ? 0 : scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        // A row is inflated only when no recycled view is offered. Its holder caches every child
        // lookup and is stored as the view tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.buy_jczq_current_score_listview_item, null);

            // The ItemHolder constructor also finds the favourite views and sets their click
            // listener, once per inflated row rather than on each bind.
            itemHolder = new ItemHolder(convertView);

            itemHolder.classNameText = (TextView) convertView.findViewById(R.id.sclassName);
            itemHolder.scoreText = (TextView) convertView.findViewById(R.id.teamScore);
            itemHolder.homeTeamText = (TextView) convertView.findViewById(R.id.homeTeam);
            itemHolder.guestTeamText = (TextView) convertView.findViewById(R.id.guestTeam);
            itemHolder.weekText = (TextView) convertView.findViewById(R.id.week);
            itemHolder.teamIdText = (TextView) convertView.findViewById(R.id.teamId);
            itemHolder.progressedText = (TextView) convertView.findViewById(R.id.progressedTime);
            itemHolder.actionLayout = (LinearLayout) convertView.findViewById(R.id.actionPlayLayout);
            itemHolder.jingCaiButton = (RelativeLayout) convertView.findViewById(R.id.jingCaiBtn);
            itemHolder.dongHuaButton = (RelativeLayout) convertView.findViewById(R.id.dongHuaBtn);
            itemHolder.homeIcon = (ImageView) convertView.findViewById(R.id.home_team_icon);
            itemHolder.guestIcon = (ImageView) convertView.findViewById(R.id.guest_team_icon);
            itemHolder.midLine = convertView.findViewById(R.id.midLineView);

            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        // Rewritten on every bind because a recycled holder is reused for other positions.
        itemHolder.position = position;

        if (scores != null && scores.size() > 0) {
            JCCurrentScoreDataBean bean = scores.get(position);

            if (!TextUtils.isEmpty(bean.getMatchTime())) {
                // For the yyyy-MM-dd HH:mm form noted in toMonthDay, the text after the first
                // space keeps just HH:mm.
                itemHolder.classNameText.setText(bean.getMatchTime().split(" ")[1]);
            }

            // A logo URL loads with the default icon as placeholder and error image. Without a URL
            // the default icon is loaded directly, so a recycled row never keeps the previous
            // team's logo.
            if (!TextUtils.isEmpty(bean.getHomeLogo())) {
                Picasso.with(context).load(bean.getHomeLogo()).placeholder(R.drawable.live_team_deafult_icon).error(R.drawable.live_team_deafult_icon).into(itemHolder.homeIcon);
            } else {
                Picasso.with(context).load(R.drawable.live_team_deafult_icon).into(itemHolder.homeIcon);
            }

            if (!TextUtils.isEmpty(bean.getGuestLogo())) {
                Picasso.with(context).load(bean.getGuestLogo()).placeholder(R.drawable.live_team_deafult_icon).error(R.drawable.live_team_deafult_icon).into(itemHolder.guestIcon);
            } else {
                Picasso.with(context).load(R.drawable.live_team_deafult_icon).into(itemHolder.guestIcon);
            }

            itemHolder.homeTeamText.setText(bean.getHomeTeam());
            itemHolder.guestTeamText.setText(bean.getGuestTeam());

            String homeScore;
            String steamScore;
            // A missing score on either side shows as "-", so a match with no scores reads "-:-".
            if (TextUtils.isEmpty(bean.getHomeScore())) {
                homeScore = "-";
            } else {
                homeScore = bean.getHomeScore();
            }
            if (TextUtils.isEmpty(bean.getGuestScore())) {
                steamScore = "-";
            } else {
                steamScore = bean.getGuestScore();
            }

            itemHolder.scoreText.setText(homeScore + ":" + steamScore);

            // An empty progressed time takes this branch. The progress text shows the state memo,
            // and the state code picks the colours and whether the animation button is bound.
            if (TextUtils.isEmpty(bean.getProgressedTime())) {
                itemHolder.progressedText.setText(bean.getStateMemo());
                // This branch also hides the action row and the animation button. toggleActionRow
                // below recomputes the action row from the button visibilities anyway, so the
                // guess button alone can still show it.
                if (AppConstants.codeType17.equals(bean.getState())) {
                    //没开赛
                    itemHolder.scoreText.setTextColor(context.getResources().getColor(R.color.jc_unstart_gray));
                    itemHolder.progressedText.setTextColor(context.getResources().getColor(R.color.jc_unstart_gray));

                    itemHolder.actionLayout.setVisibility(View.GONE);
                    itemHolder.dongHuaButton.setVisibility(View.GONE);
                } else if (AppConstants.codeType13.equals(bean.getState()) || AppConstants.codeType6.equals(bean.getState()) || AppConstants.codeType5.equals(bean.getState()) || AppConstants.codeType14.equals(bean.getState())) {
                    //推迟中断腰斩
                    itemHolder.scoreText.setTextColor(context.getResources().getColor(R.color.jc_unstart_gray));
                    itemHolder.progressedText.setTextColor(context.getResources().getColor(R.color.zc_live_delay_color));
                    bindDongHuaButton(itemHolder.dongHuaButton, bean);
                } else {
                    //已开赛
                    itemHolder.scoreText.setTextColor(context.getResources().getColor(R.color.red));
                    itemHolder.progressedText.setTextColor(context.getResources().getColor(R.color.jc_unstart_gray));
                    bindDongHuaButton(itemHolder.dongHuaButton, bean);
                }

            } else {
                //比赛进行中
                itemHolder.scoreText.setTextColor(context.getResources().getColor(R.color.ball_blue_color));
                itemHolder.progressedText.setTextColor(context.getResources().getColor(R.color.jc_against_selected_color));
                // State codeType2 replaces the minute with a fixed label. Any other running state
                // shows the minute with an apostrophe, e.g. "67" becomes "67'".
                if (AppConstants.codeType2.equals(bean.getState())) {
                    itemHolder.progressedText.setText("中场");
                } else {
                    itemHolder.progressedText.setText(bean.getProgressedTime() + "'");
                }
                bindDongHuaButton(itemHolder.dongHuaButton, bean);
            }

            // Guess-button visibility is set on every bind, even for lotNo values that never show
            // it, so recycled rows drop an old state.
            bindInstantQuessButton(itemHolder.jingCaiButton, bean);

            // Must run after both buttons are bound, because it reads their visibility.
            toggleActionRow(itemHolder.actionLayout, itemHolder.jingCaiButton, itemHolder.dongHuaButton, itemHolder.midLine);
            // For "4001" the week column shows month-day and the league column is prefixed with
            // the team id. Other lotNo values put week plus team id first and the league alone
            // second.
            if ("4001".equals(lotNo)) {
                itemHolder.weekText.setText(toMonthDay(bean.getMatchTime()));
                itemHolder.teamIdText.setText(bean.getTeamId() + " " + bean.getLeagueName());
            } else {
                itemHolder.weekText.setText(bean.getWeek() + bean.getTeamId());
                itemHolder.teamIdText.setText(bean.getLeagueName());
            }

            // The bean's guanZhu flag is rewritten from preferences on each bind, so the stored
            // list, not the bean, decides the star.
            if (isFavorite("event" + lotNo, buildEventKey(bean))) {
                bean.setGuanZhu(true);
                itemHolder.guanZhuIcon.setBackgroundResource(R.drawable.zq_star_click);
            } else {
                bean.setGuanZhu(false);
                itemHolder.guanZhuIcon.setBackgroundResource(R.drawable.zq_star_normal);
            }

            // A new listener per bind ties the row tap to the bean now shown; a recycled view
            // would otherwise open the previous match.
            convertView.setOnClickListener(new AnalysisClickListener(this, bean));
        }
        return convertView;
    }

    /**
     * The action row shows when either button is visible, and the divider only when both are. For
     * example, guess shown and animation gone gives the row without a divider.
     */
    private void toggleActionRow(LinearLayout actionLayout, RelativeLayout jingCaiButton, RelativeLayout dongHuaButton, View midLine) {
        if (jingCaiButton.getVisibility() == View.VISIBLE || dongHuaButton.getVisibility() == View.VISIBLE) {
            actionLayout.setVisibility(View.VISIBLE);
            if (jingCaiButton.getVisibility() == View.VISIBLE && dongHuaButton.getVisibility() == View.VISIBLE) {
                midLine.setVisibility(View.VISIBLE);
            } else {
                midLine.setVisibility(View.GONE);
            }
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }

    // 有滚球数据且 support 不为空时显示竞猜按钮，否则隐藏。
    private void bindInstantQuessButton(RelativeLayout jingCaiButton, JCCurrentScoreDataBean bean) {
        // Only lotNo values accepted by PublicMethod.isJczq can show the guess button.
        if (!PublicMethod.isJczq(lotNo)) {
            jingCaiButton.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(bean.getGqData())) {
            jingCaiButton.setVisibility(View.GONE);
            return;
        }
        // The JSON in gqData is parsed here, and the parsed bean, not the raw string, goes to the
        // click listener.
        InstantQuessBean quessBean = JsonUtils.fromJson(bean.getGqData(), InstantQuessBean.class);
        if (TextUtils.isEmpty(quessBean.getSupport())) {
            jingCaiButton.setVisibility(View.GONE);
            return;
        }
        jingCaiButton.setVisibility(View.VISIBLE);
        jingCaiButton.setOnClickListener(new InstantQuessClickListener(this, quessBean));
    }

    /**
     * Picks the key format by lottId. "5" gives expect without its first two characters, "_", and
     * teamId as an integer. "1" is the same but keeps teamId as text. "6" and "8" use the event.
     */
    String buildMfKey(JCCurrentScoreDataBean bean) {
        String mfKey = "";

        if ("5".equals(lottId)) {
            mfKey = buildTeamKey(bean);
        } else if ("1".equals(lottId)) {
            mfKey = buildExpectKey(bean);
        } else if ("6".equals(lottId)) {
            mfKey = bean.getEvent();
        } else if ("8".equals(lottId)) {
            mfKey = bean.getEvent();
        }
        return mfKey;
    }

    private String buildTeamKey(JCCurrentScoreDataBean bean) {
        String mfKey = "";
        try {
            // Example: expect "20123" with teamId " 007" gives "123_7", since trim and
            // Integer.valueOf drop the spaces and leading zeros. A non-numeric teamId or an expect
            // shorter than two characters is caught and leaves "".
            mfKey = bean.getExpect().substring(2, bean.getExpect().length()) + "_" + Integer.valueOf(bean.getTeamId().trim());  // 注意这里是 当前期号.substring(2,length)_场次
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mfKey;
    }

    private String buildExpectKey(JCCurrentScoreDataBean bean) {
        String mfKey = "";
        try {
            // Unlike buildTeamKey the team id is used verbatim, so the same input gives "123_
            // 007".
            mfKey = bean.getExpect().substring(2, bean.getExpect().length()) + "_" + bean.getTeamId();  // 注意这里是 当前期号.substring(2,length)_场次
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mfKey;
    }

    private void bindDongHuaButton(RelativeLayout dongHuaButton, JCCurrentScoreDataBean bean) {
        // Shown for isJczq lotNo values, "4001" and "bjdc". The listener is replaced on each bind
        // so it refers to the current bean.
        if (PublicMethod.isJczq(lotNo) || "4001".equals(lotNo) || "bjdc".equals(lotNo)) {
            dongHuaButton.setVisibility(View.VISIBLE);
            setDongHuaClick(dongHuaButton, bean);
        } else {
            dongHuaButton.setVisibility(View.GONE);
        }
    }

    private void setDongHuaClick(RelativeLayout dongHuaButton, JCCurrentScoreDataBean bean) {
        dongHuaButton.setOnClickListener(new AnimationLiveClickListener(this, bean));
    }

    private String toMonthDay(String matchTime) {
        String mouthDay = "";
        try {
            // matchTime: yyyy-MM-dd HH:mm
            String[] dateTimes = matchTime.split(" ")[0].split("-");
            // The date part split on "-" keeps MM-dd. A null or malformed time is caught and gives
            // "".
            mouthDay = dateTimes[1] + "-" + dateTimes[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mouthDay;
    }


    /**
     * 显示赛事直播推送弹出框
     */
    final void showLivePushDialog() {
        // The dialog appears only while the stored "liviingPushDialog" flag is false, that is,
        // until saveLivePushPref(true) has run.
        boolean isDisPlay = preferences.getBoolean("addInfo", "liviingPushDialog", false);
        if (!isDisPlay) {
            // The earlier dialog is dismissed first so two never stack.
            if (pushDialog != null) {
                pushDialog.dismiss();
            }
            pushDialog = new PushDialog(context);
            pushDialog.setCanceledOnTouchOutside(false);
            pushDialog.show();
            pushDialog.setListener(new PushDialogCallback(this));
        }
    }


    public void setScoreCallback(UserUtils scoreCallback) {
        this.scoreCallback = scoreCallback;
    }


    /**
     * 存储是否选中不在提示
     */
    void saveLivePushPref(boolean saveFlag) {
        // Both branches write the flag, so passing false turns the prompt back on after an earlier
        // true.
        if (saveFlag) {
            preferences.putBoolean("addInfo", "liviingPushDialog", true);
        } else {
            preferences.putBoolean("addInfo", "liviingPushDialog", false);
        }
    }

    /**
     * 获取event,zcls需要另外处理
     */
    String buildEventKey(JCCurrentScoreDataBean bean) {

        // The key defaults to the event. For "zcls" it is prefixed with the match date without
        // dashes, e.g. yyyy-MM-dd with event E gives yyyyMMdd-E.
        String key = bean.getEvent();

        try {
            if ("zcls".equals(lotNo)) {
                key = stripDashes(bean.getMatchTime()) + "-" + key;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    private String stripDashes(String matchTime) {
        String key = "";
        try {
            // A null time is caught and gives "", so the zcls key becomes "-" + event.
            key = matchTime.split(" ")[0].replaceAll("-", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Caches one row's views; it is created once per inflated row and kept as the view tag.
     */
    class ItemHolder {

        TextView classNameText;
        TextView scoreText;
        TextView homeTeamText;
        TextView guestTeamText;
        TextView progressedText;
        TextView weekText;
        TextView teamIdText;
        LinearLayout actionLayout;
        ImageView homeIcon;
        ImageView guestIcon;
        RelativeLayout guanZhuLayout;
        RelativeLayout jingCaiButton;
        RelativeLayout dongHuaButton;
        View midLine;
        ImageView guanZhuIcon;

        /**
         * Updated in getView on each bind.
         */
        int position;

        /**
         * Finds the favourite views itself and sets GuanZhuClickListener with this holder and the
         * enclosing adapter, so that listener is never re-set in getView.
         */
        public ItemHolder(View convertView) {

            guanZhuLayout = (RelativeLayout) convertView.findViewById(R.id.guanZhuLayout);
            guanZhuIcon = (ImageView) convertView.findViewById(R.id.zqGuanZhuBtn);
            guanZhuLayout.setOnClickListener(new GuanZhuClickListener(this, CurrentScoreAdapter.this));
        }


    }

    /**
     * Membership is an exact match on the comma-split stored string, and a missing key means no
     * favourites. With "a,b" stored, "b" is found but "ab" is not.
     */
    private boolean isFavorite(String type, String event) {
        if (preferences.getAll("addInfo").containsKey(type)) {
            String eventArr[] = preferences.getString("addInfo", type, "").split(",");
            for (int i = 0; i < eventArr.length; i++) {
                if (eventArr[i].equals(event)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Appends with a comma when the key exists, otherwise stores the event alone; "a" plus "b"
     * becomes "a,b". The activity then receives the full new string and the score list.
     */
    void addFavorite(String type, String event) {

        //加入自选
        if (preferences.getAll("addInfo").containsKey(type)) {
            String before = preferences.getString("addInfo", type, "");
            event = before + "," + event;
        }
        preferences.putString("addInfo", type, event);
        // Requires the context to be a FootBallLiveActivity; any other context throws
        // ClassCastException here.
        FootBallLiveActivity homeActivity = (FootBallLiveActivity) context;
        homeActivity.onScoresLoaded(event, scores);
    }

    /**
     * Nothing is written and the activity is not called when the key is absent.
     */
    void removeFavorite(String type, String event) {
        //事件已经被关注，需要取消自选
        if (preferences.getAll("addInfo").containsKey(type)) {
            String eventArr[] = preferences.getString("addInfo", type, "").split(",");

            String remaining = "";
            // Keeps every entry not equal to event, each followed by a comma. For example, "a,b,a"
            // minus "a" builds "b,", which is trimmed to "b" before saving.
            for (int i = 0; i < eventArr.length; i++) {
                if (!eventArr[i].equals(event)) {
                    remaining += eventArr[i] + ",";
                }
            }

            // When nothing remains the key is removed rather than stored empty.
            if (remaining.equals("")) {
                preferences.remove("addInfo", type);
            } else {
                //末端有个","要去掉
                remaining = remaining.substring(0, remaining.length() - 1);
                preferences.putString("addInfo", type, remaining);
            }
            FootBallLiveActivity bastketHomeActivity = (FootBallLiveActivity) context;
            // The activity gets the remaining string, which is "" after the last favourite is
            // removed.
            bastketHomeActivity.onScoresLoaded(remaining, scores);
        }
    }

    /**
     * Counts comma-separated entries, e.g. "a,b" gives 2. Null or empty text counts as zero.
     */
    private int countFavorites(String events) {
        if (TextUtils.isEmpty(events)) {
            return 0;
        } else {
            String eventArr[] = events.split(",");
            return eventArr.length;
        }
    }

    /**
     * Drops the last three characters; the input must hold at least three.
     */
    private String removeLastThree(String events) {
        return events.substring(0, events.length() - 3);
    }

}
