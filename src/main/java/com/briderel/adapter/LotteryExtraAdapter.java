/*
 * Feeds up to four header cells from iconList and picks each cell's picture from three sources in
 * order of precedence. Context and UserUtils come from injection, though setContext may replace
 * the context before views are made. The icon and picture setters hold arrays indexed like
 * iconList. None of them redraws, so the owner must call notifyDataSetChanged afterwards.
 */
package com.briderel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.format.FormatIconDataBean;
import com.briderel.util.UserUtils;
import com.google.inject.Inject;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The four top cells of the lottery hall header. Each shows its picture (a top image when a set
 * of four was loaded, else the format icon's bitmap, else its built-in drawable) and short name,
 * and opens the icon's link.
 */
public class LotteryExtraAdapter extends BaseAdapter {

    private static final int TOP_COUNT = 4;

    @Inject
    private Context context;
    @Inject
    private UserUtils userUtils;
    private List<FormatIconDataBean> iconList = new ArrayList<FormatIconDataBean>();
    /**
     * Bitmaps are matched to iconList by index. A shorter array or a null slot falls back to the
     * icon's drawable.
     */
    private Bitmap[] iconBitmaps;
    /**
     * Null whenever the built-in pictures are wanted; otherwise matched to cells by index.
     */
    private Bitmap[] topImages;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setIconList(List<FormatIconDataBean> iconList) {
        this.iconList = iconList == null ? new ArrayList<FormatIconDataBean>() : iconList;
    }

    public void setIconBitmaps(Bitmap[] iconBitmaps) {
        this.iconBitmaps = iconBitmaps;
    }

    /**
     * A set of four pictures for the top cells; useDefault drops them for the built-in ones.
     */
    public void setTopImages(Bitmap[] topImages, boolean useDefault) {
        this.topImages = useDefault ? null : topImages;
    }

    /**
     * Only a true flag clears the top images. False leaves whatever setTopImages last stored.
     */
    public void setDefaultTopImages(boolean useDefault) {
        if (useDefault) {
            topImages = null;
        }
    }

    @Override
    public int getCount() {
        // Caps the cells at four: six icons give four cells, and two icons give two.
        return Math.min(TOP_COUNT, iconList.size());
    }

    @Override
    public Object getItem(int position) {
        return iconList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lottery_extra_grid_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.extraIcon);
            holder.name = (TextView) convertView.findViewById(R.id.extraName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FormatIconDataBean bean = iconList.get(position);
        // With a top image array of length 2, cells 0 and 1 use it. Cells 2 and 3 drop to the icon
        // bitmaps, then to the drawable resource.
        if (topImages != null && position < topImages.length && topImages[position] != null) {
            holder.icon.setImageBitmap(topImages[position]);
        } else if (iconBitmaps != null && position < iconBitmaps.length && iconBitmaps[position] != null) {
            holder.icon.setImageBitmap(iconBitmaps[position]);
        } else if (bean.getIconAddress() != null) {
            holder.icon.setImageResource(bean.getIconAddress());
        }
        holder.name.setText(bean.getIcon_short_name());
        // A new listener is set on each bind, replacing the one a recycled view carried from
        // another icon.
        convertView.setOnClickListener(new FormatIconClickListener(context, bean, userUtils));
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
