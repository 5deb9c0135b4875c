/*
 * Holds the shared state and timing of a picture carousel: a ViewFlipper, a row of position dots
 * over its bottom edge, and a timer that advances it. Subclasses must create viewFlipper before
 * calling init. init adds the flipper and the dot row to this frame, and reads the screen density
 * when the context is an Activity. startScrollTask runs ScrollTask on one background thread, and
 * each run posts a ScrollStepRunnable to the UI thread. shutdown stops the timer, and a later
 * startScrollTask builds a new executor.
 */
package com.briderel.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.briderel.model.ImageUrl;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BaseSliderViewFlipper extends FrameLayout{
	
	protected ViewFlipper viewFlipper;

	protected prefs.ShellRW shellRW;

	protected LinearLayout lightsLayout;
	
	protected ScheduledExecutorService executorService = null;

	protected Activity activity;

	/**
	 * Down position of the current gesture, written and read by subclass touch handling; -1 before
	 * any touch.
	 */
	protected float marketingLastX = -1;
	protected float marketingLastY = -1;
	/**
	 * Stays 1 unless init finds an Activity context.
	 */
	protected float density = 1;

	protected String imagePath;
	
	protected PageIndicator lights;

	protected List<ImageUrl> advertImageUrl;

	protected Context mContext;

	public BaseSliderViewFlipper(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	public BaseSliderViewFlipper(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
		this.mContext = mContext;
	}

	protected void init() {
		try{
			// Without an Activity context, activity stays null, so ScrollTask never posts a step
			// and auto-scroll does nothing.
			if(mContext instanceof Activity){
				activity = (Activity) mContext;
				density = RandomUtils.getDensity(activity);
			}

			addView(viewFlipper);
			
			lightsLayout = new LinearLayout(mContext);
			final FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM;
			lightsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			params.bottomMargin = RandomUtils.dpToPx(5, mContext);
			lightsLayout.setLayoutParams(params);
			
			this.addView(lightsLayout);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setShellRW(prefs.ShellRW shellRW) {
		this.shellRW = shellRW;
	}
	public void startScrollTask() {
		if (executorService == null) {
			executorService = Executors.newSingleThreadScheduledExecutor();
			executorService
					.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
		} else if (executorService.isShutdown()) {
			// a shut down executor accepts no new tasks
			executorService = Executors.newSingleThreadScheduledExecutor();
			executorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
		}

	}
	public class ScrollTask implements Runnable {

		@Override
		public void run() {
			try {
				// With the 1 s initial delay and this 5 s sleep, the first step is posted about 6
				// s after start and later ones about every 5 s, since fixed-rate runs never
				// overlap.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (activity != null) {
				synchronized (viewFlipper) {
					activity.runOnUiThread(new ScrollStepRunnable(BaseSliderViewFlipper.this));
				}
			}
		}
	}

	public void initLights(List<ImageUrl> imageUrls) {
		try{
			lights = new PageIndicator(mContext);
			lights.setTouchEnabled(false);
			lightsLayout.removeAllViews();
			int resIds[] = new int[]{R.drawable.buy_radio_normal,R.drawable.buy_radio_light};
			// A null or empty list still gets one dot.
			if(imageUrls==null || imageUrls.size() == 0){
				lights.addIndicators(1, resIds, lightsLayout);
			}else{
				lights.addIndicators(imageUrls.size(), resIds, lightsLayout);
			}
			lights.setInitialPosition(0);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setLightsShow(){
		try{
			// The current view's tag is its list index; an untagged view gives "null", parseInt
			// throws, and the dots stay unchanged.
			int postion = Integer.parseInt(viewFlipper.getCurrentView().getTag()+"");
			lights.setCurrentPosition(postion);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void shutdown() {
		// shutdown lets a run already in progress finish, so one more step may still be posted.
		if (executorService != null && !executorService.isShutdown()) {
			executorService.shutdown();
		}
	}

}
