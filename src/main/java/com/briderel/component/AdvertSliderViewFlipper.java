/*
 * Shows a banner carousel of advert images with a row of position dots. initViewFlipper builds one
 * ImageView per non-empty image URL. Each picture comes from the on-disk cache folder when a file
 * of the same name is there, otherwise it is downloaded, and cached files that are no longer
 * listed are deleted. The inner flipper takes every touch itself and acts when the finger lifts. A
 * mostly horizontal move over the threshold flips to the previous or next picture, a shorter one
 * opens the current picture's target, and with no pictures loaded it opens a default page. Links
 * add a channel value read from shellRW, which must be set before a tap.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cache.BitmapCache;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.contansts.AppConstants;
import com.briderel.model.ImageUrl;
import com.briderel.util.FileUtil;
import com.briderel.util.ImageLoader;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AdvertSliderViewFlipper extends BaseSliderViewFlipper{
	
	/**
	 * Decides swipe versus tap when a gesture ends, using the down position it records in the
	 * outer class's marketingLastX/Y and scaling by the outer density.
	 */
	class SwipeTouchFlipper extends ViewFlipper{

		public SwipeTouchFlipper(Context context) {
			super(context);
		}
		

		
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			
			try{
				// Passing false leaves parents free to intercept, so an enclosing scroller can
				// still take the gesture.
				this.getParent().requestDisallowInterceptTouchEvent(false);

				switch (ev.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						marketingLastX = ev.getX();
						marketingLastY = ev.getY();
						break;
	
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						float currentX = ev.getX();
						float currentY = ev.getY();
						currentX = currentX - marketingLastX;
						currentY = currentY - marketingLastY;
						
						// Scaled by density; e.g. a 40 px drag at density 2 counts as 80, past the
						// 60 threshold used in slide.
						currentX = currentX*density;
						currentY = currentY*density;
						// ignore gestures that are mainly vertical
						if (Math.abs(currentY) < 30*density || Math.abs(currentY) < Math.abs(currentX)*3){
							// With no adverts loaded, any accepted release, whether tap or swipe,
							// opens the default page.
							if(advertImageUrl == null || advertImageUrl.size() == 0){
								toDefaultAction();
							}else{
								slide(currentX,advertImageUrl);
							}
						}
						break;
					case MotionEvent.ACTION_MOVE:
						break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			// super is never called, so the flipper's children and onTouchEvent receive no events;
			// returning true keeps the rest of the gesture coming here.
			return true;
		}
	}

	public AdvertSliderViewFlipper(Context mContext) {
		super(mContext);
		initInfo();
	}

	public AdvertSliderViewFlipper(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
		initInfo();
	}

	/**
	 * Order matters: init in the base class adds viewFlipper to this frame, so the flipper must
	 * exist first, and the placeholder goes in after. imagePath is the cache folder that
	 * initViewFlipper reads and cleans.
	 */
	private void initInfo() {
		viewFlipper = new SwipeTouchFlipper(mContext);
		imagePath = FileUtil.getDirPath(mContext,"/advert/");
		init();
		setDefaultShow();
	}

	/**
	 * Untagged 135 dp placeholder; initViewFlipper removes it once it gets a non-empty list, and
	 * until then taps go to toDefaultAction instead of slide.
	 */
	private void setDefaultShow() {
		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RandomUtils.dpToPx(135, mContext)));
		imageView.setBackgroundResource(R.drawable.home_page_default_no_net_top);
		viewFlipper.addView(imageView);
	}

	@Override
	public void setShellRW(prefs.ShellRW shellRW) {
		super.setShellRW(shellRW);
	}

	// swipes change the picture, a tap opens the picture's target
	private void slide(float currentX, List<ImageUrl> imageUrls){
		try{
			// Thresholds are in density-scaled units, so at density 2 a 31 px drag to the right
			// shows the previous picture. With a single picture, every move is treated as a tap.
			if (currentX > 60 && imageUrls.size() > 1){
				viewFlipper.setInAnimation(mContext, R.anim.right_in);
				viewFlipper.setOutAnimation(mContext, R.anim.right_out);
				viewFlipper.showPrevious();
				setLightsShow();
			}else if (currentX < -60 && imageUrls.size() > 1){
				viewFlipper.setInAnimation(mContext, R.anim.left_in);
				viewFlipper.setOutAnimation(mContext, R.anim.left_out);
				viewFlipper.showNext();
				setLightsShow();
			}else{
				// The tag set in initViewFlipper is the list index. Entries with an empty URL add
				// no view, but the other views keep their own list indexes, so get still finds the
				// right entry.
				int postion = Integer.parseInt(viewFlipper.getCurrentView().getTag().toString());
				ImageUrl currentImage = imageUrls.get(postion);
				String statisticsValue ="";
				String linkUrl = currentImage.getGotoValue();
				if(!TextUtils.isEmpty(linkUrl)){
					// Appends the channel from the addInfo section to the stored link with '&'. A
					// null shellRW throws here, and the tap then only prints a stack trace.
					linkUrl = linkUrl+"&channel="+shellRW.read("addInfo", "channel", "");
					PublicMethod.routeLotteryPage(mContext, "pageurl", linkUrl);
					// Statistics value has the form position,image URL,link; the link is
					// URL-encoded, so its own commas and ampersands become escapes.
					statisticsValue = postion+","+currentImage.getUrl() +","+URLEncoder.encode(linkUrl, "UTF-8");
				}else{
					// Without a link, routing uses the page and value fields, and the statistics
					// value ends with the page name instead.
					PublicMethod.routeLotteryPage(mContext, currentImage.getGotoPage(), currentImage.getGotoValue());
					statisticsValue = postion+","+currentImage.getUrl() +","+currentImage.getGotoPage();
				}

				StatisticsUtils.trackPageStartWithFlag(mContext, "sygc_lbt", statisticsValue,true);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	};

	/**
	 * Opens the default page in ActionDetailActivity, passing the channel and app version as query
	 * parameters.
	 */
	private void toDefaultAction() {
		try{
			String linkUrl = AppConstants.mBaseUrl + "freebuy/index.html?clientLogin=true&channel="+shellRW.read("addInfo", "channel", "")+"&version="+AppConstants.appVersion;
			if (!TextUtils.isEmpty(linkUrl)){
				Intent intent = new Intent(mContext, ActionDetailActivity.class);
				intent.putExtra("linkUrl", linkUrl);
				intent.putExtra("actionTitle", "天天送8元");
				mContext.startActivity(intent);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void initLights(List<ImageUrl> imageUrls) {
		super.initLights(imageUrls);
		// A single picture gets no dots, which matches slide never flipping when there is only one
		// picture.
		if (imageUrls.size() == 1){
			lightsLayout.removeAllViews();
		}
	}
	
	public void initViewFlipper(List<ImageUrl> advertImageUrl){
		try {
			// Stored before the empty check, so a null or empty list still sends later taps to the
			// default page, while the existing views stay in place.
			this.advertImageUrl = advertImageUrl;
			
			if(advertImageUrl == null || advertImageUrl.size() == 0){
				return;
			}
			viewFlipper.removeAllViews();
			String[] fileList = FileUtil.listFileNames(imagePath);
			String imageName ;
			boolean isDownFromInternet ;
			List<String> usedImageName = new ArrayList<String>();
			for (int i = 0; i < advertImageUrl.size(); i++) {
				isDownFromInternet = true;
				ImageView imageView = new ImageView(mContext);
				imageView.setTag(i);
				imageView.setLayoutParams(new android.widget.ViewFlipper.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				String url = advertImageUrl.get(i).getUrl();
				if(!TextUtils.isEmpty(url)){
					// The cache file name is the text after the last '/', e.g. "img/b.png" gives
					// "b.png", so two URLs ending in the same name share one file.
					imageName = url.substring(url.lastIndexOf("/")+1,url.length());
					// Recorded before the cache check so the cleanup at the end keeps this file.
					usedImageName.add(imageName);
					
					// use the cached file when it is already on disk
					if(fileList != null && fileList.length>0){
						for(int j=0;j<fileList.length;j++){
							if(TextUtils.isEmpty(fileList[j])){
								continue;
							}
							if(fileList[j].equals(imageName)){
								isDownFromInternet = false;
								break;
							}
						}
					}
					
					if(isDownFromInternet){
						// The default picture is set first, so something shows while ImageLoader
						// works on the URL.
						imageView.setImageResource(R.drawable.qmclogo_default_bg);
						ImageLoader imageLoader = new ImageLoader(imagePath);
						imageLoader.loadImage(imageView, url);
					}else{
						// Cached files are looked up by full path in the shared BitmapCache; a
						// null bitmap falls back to the default picture.
						Bitmap bitmap = BitmapCache.getInstance().getBitmap(imagePath+imageName);
						if(bitmap != null){
							imageView.setImageBitmap(bitmap);
						}else{
							imageView.setImageResource(R.drawable.qmclogo_default_bg);
						}
					}
					viewFlipper.addView(imageView);
				}
			}
			
			// Auto-scroll runs only with two or more pictures; startScrollTask does nothing while
			// its executor is still live, so repeated loads add no extra timers.
			if(advertImageUrl.size()>1){
				startScrollTask();
			}

			initLights(advertImageUrl);
			
			// delete cached pictures that are no longer used
			for(int i=0;i<fileList.length;i++){
				// Exact name match only: any file in the folder whose name matches no current URL
				// is deleted.
				if(!usedImageName.contains(fileList[i])){
					FileUtil.deleteFile(imagePath+fileList[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
