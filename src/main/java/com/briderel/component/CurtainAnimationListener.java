/*
 * Listens to an animation and acts only when it ends. A GONE visibility hides the curtain's
 * advertLayout. A negative startY makes the target be re-laid out at bounds shifted by the
 * start-minus-end offsets.
 */
package com.briderel.component;

import android.view.View;
import android.view.animation.Animation;

class CurtainAnimationListener implements Animation.AnimationListener {
	
	final CurtainView curtain;
	final int visibility;
	final float startY;
	final View target;
	final float startX;
	final float endX;
	final float endY;
	
	CurtainAnimationListener(final CurtainView curtain,
			final int visibility,
			final float startY,
			final View target,
			final float startX,
			final float endX,
			final float endY) {
		this.curtain = curtain;
		this.visibility = visibility;
		this.startY = startY;
		this.target = target;
		this.startX = startX;
		this.endX = endX;
		this.endY = endY;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// VISIBLE or INVISIBLE leave advertLayout as it is.
		if(visibility == View.GONE ){
			curtain.advertLayout.setVisibility(visibility);
		}
		if (startY < 0.0f) {
			// Example: startX 0, endX 0, startY -300, endY 0 moves the target 300 px up from its
			// current bounds, and its width and height stay the same.
			int left = this.target.getLeft()+ (int)(startX-endX);
            int top= this.target.getTop() + (int)(startY-endY);
            int width = this.target.getWidth();
            int height = this.target.getHeight();
            this.target.clearAnimation();
            this.target.layout(left, top, left + width, top + height);
		}
	}

}
