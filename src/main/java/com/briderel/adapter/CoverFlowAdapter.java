/*
 * Supplies fixed-size image cells to a FancyCoverFlow. The constructor takes half the usable
 * screen height, derives an offset from it and picks base sizes by screen-width bracket; bindView
 * applies the resulting width and height to each newly inflated cell. Each cell shows either its
 * bean's icon resource or a bitmap from a parallel array, chosen by useIcons, and setItems must
 * run before the count or views are requested.
 */
package com.briderel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.component.FancyCoverFlow;
import com.briderel.model.FancyCoverFlowBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.StatusBarUtils;
import com.talnotec.information.R;

import java.util.List;

/**
 * 
 * CoverFlow图片展示，适配器设置
 *
 */
public class CoverFlowAdapter extends CoverFlowBaseAdapter {
	@Override
	public Object getItem(int arg0) {
		return this.getBean(arg0);
	}

	private Context context;
	private List<FancyCoverFlowBean> items;
	private LayoutInflater inflater;
	/**
	 * Cell size, assigned only by computeItemSize during construction.
	 */
	private int itemWidth = 0;
	private int itemHeight = 0;
	private boolean useIcons = true;
	/**
	 * Read only when useIcons is false, by item position, so it needs an entry for every item.
	 */
	private Bitmap[] bitmaps;
	// 限制coverflow高度
	private int halfScreenHeight = 0;

	public CoverFlowAdapter(Context context) {
		super();

		this.context = context;
		inflater = LayoutInflater.from(context);

		// This must be set before computeItemSize(), because the offset, and through it the item
		// width and height, are derived from halfScreenHeight.
		halfScreenHeight = getUsableHeight(context) / 2;
		computeItemSize();
	}

	private void computeItemSize() {
		int offSet = 0;
		// Brackets are widths above 720, above 480, and the rest; each subtracts the same offset
		// from its own base dp size before RandomUtils.dpToPx.
		if (PublicMethod.getScreenWidthCached(context) > 720) {
			offSet = computeOffset();
			itemWidth = RandomUtils.dpToPx(270 - offSet, context);
			itemHeight = RandomUtils.dpToPx(428 - offSet, context);
		} else if (PublicMethod.getScreenWidthCached(context) > 480) {
			offSet = computeOffset();
			itemWidth = RandomUtils.dpToPx(267 - offSet, context);
			itemHeight = RandomUtils.dpToPx(425- offSet, context);
		} else {
			offSet = computeOffset();
			itemWidth = RandomUtils.dpToPx(200 - offSet, context);
			itemHeight = RandomUtils.dpToPx(317- offSet, context);
		}
	}

	private int computeOffset() {
		int offSet = 0;
		try {
			// Integer division floors the ratio: a half height of 459 gives 0, 460 to 919 give
			// 290, 920 gives 580.
			offSet = (halfScreenHeight / 460) * 290;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return offSet;
	}

	public void setUseIcons(boolean useIcons) {
		this.useIcons = useIcons;
	}

	public boolean getUseIcons() {
		return useIcons;
	}

	public Bitmap[] getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(Bitmap[] bitmaps) {
		this.bitmaps = bitmaps;
	}

	public void setItems(List<FancyCoverFlowBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public FancyCoverFlowBean getBean(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {

		CoverViewHolder holder;

		if (convertView == null) {
			holder = new CoverViewHolder();
			convertView = inflater.inflate(R.layout.format_setting_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.formatSettingImage);
			LinearLayout.LayoutParams tempLayoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
			// Size is applied only when a cell is inflated; recycled cells keep it, which holds
			// because the item size never changes after construction.
			tempLayoutParams.width = itemWidth;
			tempLayoutParams.height = itemHeight;
			holder.image.setLayoutParams(tempLayoutParams);
			FancyCoverFlow.LayoutParams params = new FancyCoverFlow.LayoutParams(itemWidth, itemHeight);
			convertView.setLayoutParams(params);
			if (convertView != null) {
				convertView.setTag(holder);
			}
		} else {
			holder = (CoverViewHolder) convertView.getTag();
		}

		FancyCoverFlowBean coverFlowBean = items.get(position);

		if (useIcons) {
			// The bitmap is cleared before the icon goes into the background, so a recycled cell's
			// old bitmap is not drawn over it.
			holder.image.setImageBitmap(null);
			holder.image.setBackgroundResource(coverFlowBean.getIconId());
		}else{
			holder.image.setImageBitmap(bitmaps[position]);
		}

		return convertView;
	}

	class CoverViewHolder {
		ImageView image;
	}

    /**
     * 获取屏幕长度
     */
    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int screenHeight = 0;
        try {
                // Display.getRealMetrics is invoked by reflection to get the full display height
                // without subtracting window decorations; if the call fails the height stays 0.
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, dm);
                screenHeight = dm.heightPixels;
        } catch (Exception e) {
                e.printStackTrace();
        }
        return screenHeight;
}
    /**
     * 获取屏幕有效高度
     */
    public  int getUsableHeight(Context context){
        int usableHeight = 0;
        try {
            // If the status bar lookup throws the result is 0, and halfScreenHeight and the offset
            // become 0 too.
            usableHeight = getScreenHeight(context)-StatusBarUtils.getStatusBarHeight(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usableHeight;
    }
}
