/*
 * Moves, fades and recolors a header's team icons, team names, VS label and game time as content
 * scrolls. create() binds the views. init() reads the name widths, adapts the name end positions
 * on narrow screens and registers layout-change listeners. Each updateForScroll call records start
 * and end coordinates if they are still missing, then places every view between them using
 * progress = |scrollY| / maxScroll. Positions are cached in fields and count as unset while zero,
 * so values that cannot be read before layout are retried on later scrolls.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

public class AnalysisTeamHeaderHelper {

    private Context context;
    // 队徽始末移动横纵向的位置
    private FrameLayout homeIcon;
    /**
     * Pixel coordinates; zero means not yet recorded.
     */
    private int homeIconStartX, homeIconEndX, homeIconStartY, homeIconEndY;
    private FrameLayout guestIcon;
    private int guestIconStartX, guestIconEndX, guestIconStartY, guestIconEndY;
    // 队名始末的位置
    TextView homeName;
    int homeNameStartX, homeNameEndX;
    private int homeNameStartY, homeNameEndY;
    // 队名测量宽度
    int homeNameWidth;
    TextView guestName;
    int guestNameStartX;
    private int guestNameEndX;
    int guestNameWidth;
    private int guestNameStartY, guestNameEndY;
    // 比赛时间始末的位置
    private TextView gameTime;
    private int gameTimeStartY, gameTimeEndY;
    // VS始末的位置
    private TextView vs;
    private int vsStartY, vsEndY;
    // 滚动相关位置变量
    float progress;
    private int screenWidth, maxScroll;
    /**
     * Names start centered within the leftmost 40% of the screen width.
     */
    private static final float EDGE_RATIO = 0.4f;

    // 队名字距离屏幕两端的距离
    private int offset = 40;

    /**
     * A zero maxScroll makes the float division in updateForScroll give Infinity or NaN rather
     * than throw.
     */
    private AnalysisTeamHeaderHelper(Context context, View parentView, int maxScroll) {
        this.context = context;
        screenWidth = PublicMethod.getScreenWidthCached(this.context);
        this.maxScroll = maxScroll;
        bindViews(parentView);
    }

    public static AnalysisTeamHeaderHelper create(Context context, View parentView, int maxScroll) {
        return new AnalysisTeamHeaderHelper(context, parentView, maxScroll);
    }

    private void bindViews(View parentView) {
        homeIcon = (FrameLayout) parentView.findViewById(R.id.fl_home_team_icon);
        guestIcon = (FrameLayout) parentView.findViewById(R.id.fl_guest_team_icon);
        homeName = (TextView) parentView.findViewById(R.id.home_team_name);
        guestName = (TextView) parentView.findViewById(R.id.guest_team_name);
        vs = (TextView) parentView.findViewById(R.id.tv_vs);
        gameTime = (TextView) parentView.findViewById(R.id.game_time);
    }

    // 记录起始位置
    private void recordStartPositions() {
        if (homeIconStartY == 0) {
            homeIconStartY = (int) homeIcon.getY();
        }
        if (homeIconStartX == 0) {
            homeIconStartX = (int) homeIcon.getX();
        }
        if (guestIconStartY == 0) {
            guestIconStartY = (int) guestIcon.getY();
        }
        if (guestIconStartX == 0) {
            guestIconStartX = (int) guestIcon.getX();
        }
        if (homeNameStartY == 0) {
            homeNameStartY = (int) homeName.getY();
        }
        if (homeNameStartX == 0) {
            // Example: screenWidth 1080 gives 432 px; with a measured width of 200 this yields
            // (432 - 200) / 2 = 116, and setX applies it at once.
            homeNameStartX = (int) (screenWidth * EDGE_RATIO - homeName.getMeasuredWidth()) / 2;

            homeName.setX(homeNameStartX);
        }
        if (guestNameStartY == 0) {
            guestNameStartY = (int) guestName.getY();
        }
        if (guestNameStartX == 0) {
            guestNameStartX = (int) (screenWidth * EDGE_RATIO - guestName.getMeasuredWidth()) / 2;

            guestName.setX(guestNameStartX);
        }
        if (vsStartY == 0) {
            vsStartY = (int) vs.getY();
        }
        if (gameTimeStartY == 0) {
            gameTimeStartY = (int) gameTime.getY();
        }
    }

    // 记录终点位置
    private void recordEndPositions() {
        // End values wait until the view has a nonzero size, so calls made before layout leave
        // them at zero and retry on the next scroll.
        if (homeIconEndY == 0 && homeIcon.getHeight() != 0) {
            homeIconEndY = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_height) - 5;
        }
        if (homeIconEndX == 0 && homeIcon.getWidth() != 0) {
            // Puts the icon's right edge at 40% of the width: 1080 px and a 100 px icon give 332.
            homeIconEndX = (int) ((screenWidth * 0.4f) - homeIcon.getWidth());
        }

        if (guestIconEndY == 0 && guestIcon.getHeight() != 0) {
            guestIconEndY = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_height) - 5;
        }
        if (homeNameEndY == 0 && homeName.getMeasuredHeight() != 0) {
            // Centers the name vertically in the header: a 150 px header and a 40 px name give 75
            // - 20 = 55.
            homeNameEndY = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_height) / 2
                    - homeName.getMeasuredHeight() / 2;
        }
        if (homeNameEndX == 0 && homeName.getMeasuredWidth() != 0) {
            homeNameEndX = (int) ((screenWidth * 0.4f) - homeName.getMeasuredWidth()) - offset;
        }

        if (guestNameEndY == 0 && guestName.getMeasuredHeight() != 0) {
            guestNameEndY = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_height) / 2
                    - guestName.getMeasuredHeight() / 2;
        }
        if (vsEndY == 0 && vs.getMeasuredHeight() != 0) {
            // Centers VS on a quarter of the header height: a 150 px header and a 30 px label give
            // 37 - 15 = 22.
            vsEndY = (context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_height) / 4
                    - vs.getMeasuredHeight() / 2);
        }

        if (gameTimeEndY == 0 && gameTime.getMeasuredHeight() != 0) {
            // Example: a 150 px header and a 30 px label give 90 - 15 + 10 = 85.
            gameTimeEndY = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_height) * 3 / 5
                    - gameTime.getMeasuredHeight() / 2 + 10;
        }

        // Reassigned on every call, so guestNameEndX always follows the current offset.
        guestIconEndX = 0;
        guestNameEndX = offset;
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name and returns 0 when it is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 屏幕宽度小于720时，根据主队名字数调整队名到屏幕两端的距离
    private void adjustNameLayout() {
        // The value read is the cached screen width in pixels, despite the variable name.
        Float density = Float.valueOf(PublicMethod.getScreenWidthCached(context));
        if (density < 720) {
            PublicMethod.logKeyValue("length = ", "" + homeName.getText().length());
            // Fewer than 7 characters keeps a 25 px margin; longer names get 8 px so they fit.
            if (homeName.getText().length() < 7) {
                offset = 25;
            } else {
                offset = 8;
            }

            // Example: width 600 and a 150 px name give 240 - 150 - 25 = 65.
            homeNameEndX = (int) ((screenWidth * EDGE_RATIO - homeName.getMeasuredWidth())) - offset;
            guestNameEndX = offset;

        }
    }

    public void init() {

        homeNameWidth = homeName.getMeasuredWidth();
        guestNameWidth = guestName.getMeasuredWidth();

        // 调整队名位置，并对队名添加布局变化监听
        adjustNameLayout();
        homeName.addOnLayoutChangeListener(new PopupDismissListener(this));
        guestName.addOnLayoutChangeListener(new OutsideClickListener(this));

    }

    /**
     * 根据滚动的距离调整布局
     *
     * @return 始终为true
     */
    public boolean updateForScroll(int scrollY) {
        // 记录始末位置
        recordStartPositions();
        // Start positions are recorded before end positions; start X also moves the names to their
        // centered spot.
        recordEndPositions();

        // 1.根据scrollY计算process
        progress = (Math.abs(scrollY) * 1.0f / maxScroll);

        updateHomeIcon();
        updateGuestIcon();
        updateHomeName();
        updateGuestName();
        updateVsView();
        updateGameTime();

        return true;
    }

    /**
     * 比赛日期 & 开球时间
     */
    private void updateGameTime() {
        // Example: start 200, end 85 and progress 0.5 give an offset of 57.5, so Y becomes 142.5.
        float currentOffset = (gameTimeStartY - gameTimeEndY) * progress;
        gameTime.setY(gameTimeStartY - currentOffset);
        // 204~255
        int gradient = (int) (0xCC + 0x33 * progress);
        gameTime.setTextColor(toColor(gradient, gradient, gradient));
    }

    /**
     * 中间"VS"字样的渐变色
     */
    private void updateVsView() {
        float currentOffset = (vsStartY - vsEndY) * progress;
        vs.setY(vsStartY - currentOffset);
        // 51~255
        int gradient = (int) (0x33 + 0xCC * progress);
        vs.setTextColor(toColor(gradient, gradient, gradient));

    }

    /**
     * 队徽渐变平滑移动
     */
    private void updateHomeIcon() {
        float currentOffset = (homeIconStartY - homeIconEndY) * progress;
        homeIcon.setY(homeIconStartY - currentOffset);
        // Alpha equals 1 - progress; if the start and end Y are equal, the float division is 0/0
        // and yields NaN.
        homeIcon.setAlpha(1 - currentOffset / (homeIconStartY - homeIconEndY));
    }

    // guest icon
    private void updateGuestIcon() {
        float currentGuestOffset = (guestIconStartY - guestIconEndY) * progress;
        guestIcon.setY(guestIconStartY - currentGuestOffset);
        guestIcon.setAlpha(1 - currentGuestOffset / (guestIconStartY - guestIconEndY));
    }

    // 修改队名
    final void updateHomeName() {
        // 防止重复计算
        if (homeNameStartY == 0) {
            homeNameStartY = (int) homeName.getY();
        }
        // The centering formula gives exactly -width/2 only when the width term is zero; in that
        // case the start is computed again.
        if (homeNameStartX == -homeName.getMeasuredWidth() / 2) {
            homeNameStartX = (int) (screenWidth * EDGE_RATIO - homeName.getMeasuredWidth()) / 2;
        }
        float currentOffsetY = (homeNameStartY - homeNameEndY) * progress;
        // Example: start 116 and end 432 - 200 - 40 = 192; at progress 1 the offset is -76, so X
        // lands on 192.
        float currentOffsetX = (homeNameStartX - homeNameEndX) * progress;
        homeName.setY(homeNameStartY - currentOffsetY);
        homeName.setX(homeNameStartX - currentOffsetX);
        int gradient = (int) (0x33 + 0xCC * progress);
        homeName.setTextColor(toColor(gradient, gradient, gradient));
        // The guest name's color is set here rather than in updateGuestName, so both names always
        // share one gradient.
        guestName.setTextColor(toColor(gradient, gradient, gradient));

    }

    // guest Name
    final void updateGuestName() {
        // 防止重复计算
        if (guestNameStartY == 0) {
            guestNameStartY = (int) guestName.getY();
        }
        if (guestNameStartX == -guestName.getMeasuredWidth() / 2) {
            guestNameStartX = (int) (screenWidth * EDGE_RATIO - guestName.getMeasuredWidth()) / 2;
        }

        float currentOffsetY = (guestNameStartY - guestNameEndY) * progress;
        // guestNameEndX equals offset, so at full progress the guest name sits offset pixels from
        // its parent's left edge.
        float currentOffsetX = (guestNameStartX - guestNameEndX) * progress;
        guestName.setY(guestNameStartY - currentOffsetY);
        guestName.setX(guestNameStartX - currentOffsetX);

    }

    public int toColor(int r, int g, int b) {
        // Caps each channel at 255, which matters once progress exceeds 1; negative values are not
        // raised.
        return Color.rgb(Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }
}
