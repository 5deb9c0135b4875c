/*
 * Fills the bottom grid of the lottery hall with the format icons that come after the first four
 * in a shared icon list. Positions are offset by FIRST_BOTTOM into both the icon list and the
 * bitmap array, and a loaded bitmap is preferred over the bundled resource. Each cell gets a
 * FormatIconClickListener with the context, the icon bean and UserUtils.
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

import com.briderel.contansts.FormatSettingManager;
import com.briderel.model.format.FormatIconDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The three bottom cells of the lottery hall footer: the format icons after the four top ones,
 * each with its picture, description and short name, opening the icon's link.
 */
public class BottomAdapter extends BaseAdapter {

    /** The bottom icons follow the four top icons in the icon list and the bitmap array. */
    private static final int FIRST_BOTTOM = 4;

    private Context context;
    private LayoutInflater inflater;
    private List<FormatIconDataBean> iconList = new ArrayList<FormatIconDataBean>();
    private Bitmap[] iconBitmaps;
    private UserUtils userUtils;
    private FormatSettingManager formatSettingManager;
    private PublicMethod publicMethod;

    public BottomAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Call before the grid draws, because each cell's click listener is handed the UserUtils held
     * at bind time.
     */
    public void setDependencies(UserUtils userUtils, FormatSettingManager formatSettingManager, PublicMethod publicMethod) {
        this.userUtils = userUtils;
        this.formatSettingManager = formatSettingManager;
        this.publicMethod = publicMethod;
    }

    public void setIconList(List<FormatIconDataBean> iconList) {
        // Keeps the caller's list without copying, and null becomes an empty list so getCount
        // still works; neither this nor setIconBitmaps redraws.
        this.iconList = iconList == null ? new ArrayList<FormatIconDataBean>() : iconList;
    }

    public void setIconBitmaps(Bitmap[] iconBitmaps) {
        // Indexed like the full icon list, so entry 4 belongs to the first bottom cell.
        this.iconBitmaps = iconBitmaps;
    }

    @Override
    public int getCount() {
        // For example, seven icons give three cells, and four or fewer give none rather than a
        // negative count.
        return Math.max(0, iconList.size() - FIRST_BOTTOM);
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is icon 4 of the full list.
        return iconList.get(FIRST_BOTTOM + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lottery_bottom_grid_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.bottomIcon);
            holder.description = (TextView) convertView.findViewById(R.id.bottomDescription);
            holder.shortName = (TextView) convertView.findViewById(R.id.bottomShortName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int index = FIRST_BOTTOM + position;
        FormatIconDataBean bean = iconList.get(index);
        // The bitmap is used only when the array reaches this index and that entry is loaded;
        // otherwise the bean's resource id is used when it has one.
        if (iconBitmaps != null && index < iconBitmaps.length && iconBitmaps[index] != null) {
            holder.icon.setImageBitmap(iconBitmaps[index]);
        } else if (bean.getIconAddress() != null) {
            holder.icon.setImageResource(bean.getIconAddress());
        }
        holder.description.setText(bean.getDescription());
        holder.shortName.setText(bean.getIcon_short_name());
        // A new listener is attached on every bind, so a recycled cell opens the icon it now
        // shows.
        convertView.setOnClickListener(new FormatIconClickListener(context, bean, userUtils));
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView description;
        TextView shortName;
    }
}
