/*
 * Picks the picture for the start screen's secondary image view and fades it in with the alpha_in
 * animation. It uses the bundled marketing drawable unless the stored imageTypethird1 value equals
 * "7" and the birthImage directory lists at least one file. Past those checks, an empty
 * pendingDeviceName hands the choice to the activity's showStartImage; otherwise a bitmap is taken
 * from BitmapCache under the key directory plus pendingDeviceName.
 */
package com.briderel.activity.home;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.briderel.contansts.AppConstants;
import com.briderel.util.FileUtil;
import com.talnotec.information.R;

import cache.BitmapCache;

class StartImageTask implements Runnable {

    final StartActivity activity;

    StartImageTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation alphaAnimation = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
        activity.secondOpenImage.setAnimation(alphaAnimation);

        // The empty default means a missing key takes the marketing fallback below.
        String thirdfg = activity.shellRW.getString("addInfo", "imageTypethird1", "");
        String imageDir = FileUtil.getDirectory(activity, "/birthImage/");
        String[] imageFiles = FileUtil.listFiles(imageDir);

        if (!"7".equals(thirdfg)) {
            activity.secondOpenImage.setImageResource(R.drawable.marketing);
            return;
        }

        if (imageFiles == null || imageFiles.length <= 0) {
            activity.secondOpenImage.setImageResource(R.drawable.marketing);
            return;
        }

        // The lock is the current pendingDeviceName object; the emptiness check and the cache key
        // both read it while holding that lock.
        synchronized (AppConstants.pendingDeviceName) {
            if (TextUtils.isEmpty(AppConstants.pendingDeviceName)) {
                activity.showStartImage("third", imageDir,
                        activity.secondOpenImage, R.drawable.marketing, true);
            } else {
                Bitmap bitmap = BitmapCache.getInstance().get(
                        imageDir + AppConstants.pendingDeviceName);
                // A cache miss falls back to the marketing drawable.
                if (bitmap == null) {
                    activity.secondOpenImage.setImageResource(R.drawable.marketing);
                } else {
                    activity.secondOpenImage.setImageBitmap(bitmap);
                }
            }
        }
    }
}
