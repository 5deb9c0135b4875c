/*
 * Runs random quick picks on the ball selection screens and builds grids of numbered ball buttons.
 * The constructor measures ball sizes, sets the two button labels and binds their listeners.
 * onBallPicked routes by activity type: a dice animation for OldK3, a poker animation for
 * HappyPoker, an SSC-specific pick for Ssc, and otherwise a plain random pick that toggles the
 * picked balls and refreshes the activity. The K3 and SSC paths cast the activity to
 * ZixuanAndJiXuan. clearSelection reads pickedIndexes, which only the animation paths set.
 */
package lottery.bet.select;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Singleton;
import com.briderel.activity.buy.BaseActivity;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.activity.lottery.klpk.HappyPoker;
import com.briderel.activity.lottery.ssc.Ssc;
import com.briderel.component.animation.DiceAnimation;
import com.briderel.component.animation.PokerAnimation;
import com.briderel.component.pojo.OneBallView;
import com.briderel.component.pojo.PlayConfig;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

import java.util.Vector;

/**
 * Quick pick (random selection) handling for the ball selection screens
 *
 */
@Singleton
public class QuickPickController {
	private View rootView;
	private boolean quickPickEnabled = true;
	private int ballSize;
	private int ballMargin;
	/**
	 * Balls per full row, used both for the layout width and for splitting balls into rows.
	 */
	private final int columnCount = 8;
	private Vector<OneBallView> selectedBalls= new Vector<OneBallView>();
	/**
	 * Left margin for a trailing partial row, so that it lines up with the centred full rows
	 * above.
	 */
	private int rowIndent;
	PopupWindow popup;
	public DiceAnimation diceAnimation;//色子
	private Animation animation;
	private PokerAnimation pokerAnimation;
	private Vector<RelativeLayout> pokerLayouts=new Vector<RelativeLayout>();
	private Vector<ImageView> pokerImages=new Vector<ImageView>();
	/**
	 * Null until playK3Animation or playPokerAnimation sets it, and clearSelection needs it set.
	 */
	int[] pickedIndexes;
	OneBallView lastBall;
	BaseActivity activity;
	public PlayConfig playConfig;
	private int startIndex;
	private Button quickPickButton;
	private Button countButton;
	private int tabIndex;
	private int initialCount;
	/**
	 * Number of balls per random pick; countByPlayType overwrites it, and onBallSelected resets it
	 * to initialCount.
	 */
	int currentCount;
	 
	 /**
	  * Static, so it is shared by every instance; it gathers ball views across the two steps of
	  * onBallSelected.
	  */
	 private static Vector<OneBallView> cachedBalls = new Vector<OneBallView>();
	 
	public QuickPickController(boolean quickPickEnabled,
							   Button quickPickButton,
							   Button countButton, int startIndex,
							   BaseActivity activity,
							   PlayConfig playConfig,
							   int count, int tabIndex) {
		this.quickPickEnabled = quickPickEnabled;
		this.quickPickButton = quickPickButton;
		this.countButton = countButton;
		this.startIndex = startIndex;
		this.activity = activity;
		this.playConfig = playConfig;
		this.initialCount = count;
		this.currentCount = count;
		this.tabIndex = tabIndex;
		computeLayoutSizes();
		refreshLabels();
		bindListeners() ;

	}


	/**
	 * Each column takes a 30dp ball plus 4dp on each side. If those are 60px and 8px, eight
	 * columns take 608px, and a 720px screen gives rowIndent (720-608)/2 = 56. A narrower screen
	 * gives a negative value.
	 */
	public void computeLayoutSizes() {
		ballSize = RandomUtils.dpToPx(30, activity);
		ballMargin = RandomUtils.dpToPx(4, activity);
		int realWith = (ballSize + ballMargin * 2)	* columnCount;
		int width = RandomUtils.getScreenWidth(activity);
		rowIndent = (width - realWith) / 2;
	}

	public void refreshLabels() {
		quickPickButton.setText("机选号码");
		countButton.setText( currentCount + "个");
	}

	private void bindListeners() {
		quickPickButton.setOnClickListener(new EmptyClickListener(this) );
		countButton.setOnClickListener(new CountClickListener(this));
	}

	/**
	 * Create multiple rows / columns of balls
	 *
	 */
	void buildBallRows(LinearLayout layout, int selected,
			int unselected) {
		// Covers labels selected..unselected inclusive; e.g. 1..20 gives 20 balls, two full rows
		// and a row of 4. index starts one below the first label because buildBallRow increments
		// before labelling.
		int totolCount = unselected - selected + 1;
		int rows2_8 = totolCount / columnCount;
		int rows0_1 = totolCount % columnCount;

		int index = selected - 1;
		// rows
		for (int i = 0; i < rows2_8; i++) {
			index = buildBallRow(layout, index, columnCount, true);
		}

		// A short row alone is centred; after full rows it is left-indented by rowIndent instead.
		if (rows0_1 > 0 && rows2_8 == 0) {
			buildBallRow(layout, index, rows0_1, true);
		} else if (rows0_1 > 0) {
			buildBallRow(layout, index, rows0_1, false);
		}
	}

	/**
	 * Create a single row
	 *
	 *
	 */
	private int buildBallRow(LinearLayout layout, int index, int rowCount,
			boolean reset) {
		// Returns the last label used, so the next row continues the numbering.
		LinearLayout rowLayout = new LinearLayout(activity);
		for (int j = 0; j < rowCount; j++) {
			Button ball = new Button(activity);
			index++;
			ball.setText("" + index);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(ballMargin, ballMargin, ballMargin,
					ballMargin);
			ball.setWidth(ballSize);
			ball.setHeight(ballSize);
			// The text size argument scales inversely with screen width in pixels: 11 at 480px and
			// 5.5 at 960px.
			ball.setTextSize(RandomUtils.dpToPx(480f/RandomUtils.getScreenWidth(activity)*11f, activity));

			ball.setOnClickListener(new BallClickListener(this, ball));

			rowLayout.addView(ball, layoutParams);
		}

		if (reset) {
			rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.addView(rowLayout);
		} else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(rowIndent, 0, 0, 0);
			layout.addView(rowLayout, layoutParams);
		}
		layout.setGravity(Gravity.CENTER_VERTICAL);
		return index;

	}

	public void clearSelection() {
		// Toggles each stored index again, which reverses the toggle made when it was picked.
		for (int i = 0; i < pickedIndexes.length; i++) {
			activity.toggleBall(pickedIndexes[i]);
		}
		selectedBalls.removeAllElements();
		activity.refreshBallState()	;
	}




	private int countByPlayType() {
		// THREE_DIFF picks 3 and TWO_DIFF or TWO_SAME pick 2, else 1; the result is also stored in
		// currentCount.
		if (((ZixuanAndJiXuan) activity).playCode.equals("THREE_DIFF")) {		//三不同号
			currentCount = 3;
		} else if (((ZixuanAndJiXuan) activity).playCode.equals("TWO_DIFF") || ((ZixuanAndJiXuan) activity).playCode.equals("TWO_SAME")) {			//二同号 二不同号
			currentCount = 2;
		} else {
			currentCount = 1;
		}
		return currentCount;
	}

	public void onBallPicked(int index) {
		if(activity instanceof OldK3)
		{
			playK3Animation();
		}else if(activity instanceof HappyPoker)
		{
			playPokerAnimation();
		}else if(activity instanceof Ssc)
		{
			onSscBallPicked(index);
		}else {
			pickRandomBalls();
		}
	}

	private void onSscBallPicked(int index) {
		// For ssc_r1 and ssc_r2, a nonzero flag at index toggles one random ball and a zero flag
		// clears the config's picks. Other SSC plays use the plain pick.
		if ("ssc_r1".equals(((ZixuanAndJiXuan) activity).playCode) || "ssc_r2".equals(((ZixuanAndJiXuan) activity).playCode)) {
			activity.showTab(tabIndex);
			if (((Ssc) activity).ballFlags[index] != 0) {
				int i[] = playConfig.pickBalls(1);
				activity.toggleBall(i[0]);
				activity.refreshBallState();
			} else {
				playConfig.clearPicks();
			}
		} else {
			pickRandomBalls();
		}
	}

	private void playK3Animation() {
		// Does nothing unless DiceAnimation.running is true; while BaseActivity.animating is set
		// it falls back to a plain pick.
		if (DiceAnimation.running) {
			if(!BaseActivity.animating)
			{
				activity.showTab(tabIndex);
				pickedIndexes = playConfig.pickBalls(countByPlayType());
				for (int i = 0; i < pickedIndexes.length; i++) {
					// With 12 ball views a picked index is doubled, e.g. 3 maps to view 6.
					if(playConfig.getBallViews().size() == 12)
					{
						selectedBalls.add(playConfig.getBallViews().get(pickedIndexes[i]*2));
					}else{
						selectedBalls.add(playConfig.getBallViews().get(pickedIndexes[i]));
					}
				}
				createDiceAnimation(selectedBalls, this);
			}else {
				pickRandomBalls();
			}
		}
	}

 	private void playPokerAnimation() {
		// A new PokerAnimation and an emptied image list are prepared only while no poker
		// animation is running.
		if(!PokerAnimation.running) {
			pokerAnimation = new PokerAnimation(activity);
			pokerImages.removeAllElements();
			if(!BaseActivity.animating) {
				activity.showTab(tabIndex);
				pickedIndexes = playConfig.pickBalls(currentCount);
				for (int i = 0; i < pickedIndexes.length; i++) {
					pokerImages.add(playConfig.getBallViews().get(pickedIndexes[i]));
				}
				showPokerLayouts(pickedIndexes);
			}else {
				pickRandomBalls();
			}
		}
	}

	private void pickRandomBalls() {
		activity.showTab(tabIndex);
		// This local array shadows the field, so clearSelection does not see these picks.
		int [] pickedIndexes = playConfig.pickBalls(currentCount);
		for (int i = 0; i < pickedIndexes.length; i++) {
			activity.toggleBall(pickedIndexes[i]);
		}
		activity.refreshBallState()	;
		activity.refreshSubmitState();
	}

	/**
	 * Two-step path: index 0 clears the shared cache, each call adds the view at
	 * pickedIndexes[index], and index 1 starts the dice animation. Without a running dice flag, or
	 * while animating, it does a plain pick.
	 */
	public void onBallSelected(int index, int[] pickedIndexes) {
		currentCount = initialCount;
		if (DiceAnimation.running) {
			if(!BaseActivity.animating)
			{
				activity.showTab(tabIndex);
				if(index == 0)
				{
					cachedBalls.clear();
				}
				cachedBalls.add(playConfig.getBallViews().get(pickedIndexes[index]));

				if(index == 1) {
					createDiceAnimationAt(cachedBalls, this, index, pickedIndexes, activity);			//播放色子动画
				}
				((ZixuanAndJiXuan) activity).onTextChanged("");
				activity.refreshBallState()	;
				return;
			}
		}
		pickRandomBalls();
	}

	/**
	 * 显示选中的扑克牌位置
	 * @param pickedIndexes
	 */
	private void showPokerLayouts(int[] pickedIndexes) {
		// Finds the poker container and its six slots; the animation starts only if none is
		// running.
		RelativeLayout pkLayout=(RelativeLayout)activity.findViewById(R.id.pkLayout);
		RelativeLayout pokerView1=(RelativeLayout)activity.findViewById(R.id.pokerView1);
		RelativeLayout pokerView2=(RelativeLayout)activity.findViewById(R.id.pokerView2);
		RelativeLayout pokerView3=(RelativeLayout)activity.findViewById(R.id.pokerView3);
		RelativeLayout pokerView4=(RelativeLayout)activity.findViewById(R.id.pokerView4);
		RelativeLayout pokerView5=(RelativeLayout)activity.findViewById(R.id.pokerView5);
		RelativeLayout pokerView6=(RelativeLayout)activity.findViewById(R.id.pokerView6);

		pokerLayouts.add(pokerView1);
		pokerLayouts.add(pokerView2);
		pokerLayouts.add(pokerView3);
		pokerLayouts.add(pokerView4);
		pokerLayouts.add(pokerView5);
		pokerLayouts.add(pokerView6);

		if(!PokerAnimation.running) {
			pokerAnimation.start(this,pkLayout,pokerLayouts, pokerImages,pickedIndexes);
		}
	}
	/**
	 * 摇色子动画
	 */
	private void createDiceAnimation(Vector<OneBallView> selectedBalls, QuickPickController quickPickController) {
		ImageView shaiziBg = (ImageView)activity.findViewById(R.id.nmk_shaizihualan);
		TextView shaizi1 = (TextView)activity.findViewById(R.id.nmk_shaizi1);
		TextView shaizi2 = (TextView)activity.findViewById(R.id.nmk_shaizi2);
		TextView shaizi3 = (TextView)activity.findViewById(R.id.nmk_shaizi3);

		// With two dice the third die view is hidden.
		if(countByPlayType() == 2)
		{
			shaizi3.setVisibility(View.INVISIBLE);
		}
		diceAnimation = new DiceAnimation(activity,quickPickController,shaizi1,shaizi2,shaizi3, selectedBalls,shaiziBg);
	}

	/**
	 * Same setup as createDiceAnimation, but it also passes the step index and picked indexes, and
	 * looks views up through the activity parameter.
	 */
	private void createDiceAnimationAt(Vector<OneBallView> selectedBalls, QuickPickController controller, int index, int[] pickedIndexes, BaseActivity activity) {
		ImageView shaiziBg = (ImageView)activity.findViewById(R.id.nmk_shaizihualan);
		TextView shaizi1 = (TextView)activity.findViewById(R.id.nmk_shaizi1);
		TextView shaizi2 = (TextView)activity.findViewById(R.id.nmk_shaizi2);
		TextView shaizi3 = (TextView)activity.findViewById(R.id.nmk_shaizi3);

		if(countByPlayType() == 2)
		{
			shaizi3.setVisibility(View.INVISIBLE);
		}
		diceAnimation = new DiceAnimation(activity, controller,shaizi1,shaizi2,shaizi3, selectedBalls, shaiziBg, index,pickedIndexes);

	}
	
}
