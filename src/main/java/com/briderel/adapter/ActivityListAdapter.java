/*
 * Backs a list of activity rows: addActivities appends beans, and getView binds each row's image,
 * title and time and tags the clickable container with its position. A click goes through
 * ActivityItemClickListener to openActivityDetail, which reads that tag back, starts one of two
 * detail screens and records a tracking event.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.model.ActivityQueryBean;
import com.briderel.util.StatisticsUtils;
import com.quanminjiandan.activity.RecommendMainActivity;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表界面适配器
 *
 */
public class ActivityListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<ActivityQueryBean> activities = new ArrayList<ActivityQueryBean>();

	public ActivityListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends each bean in order, keeping duplicates, and sends no change notification.
	 */
	public void addActivities(List<ActivityQueryBean> activities) {

		int i = 0;
		while (i < activities.size()) {
			this.activities.add(activities.get(i));
			i++;
		}

	}

	public List<ActivityQueryBean> getActivities() {
		return activities;
	}

	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder;
		if (convertView == null) {
			holder = new ActivityViewHolder();
			convertView = inflater.inflate(R.layout.information_activity_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imgActivityListContent);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.activityListLayout);
			holder.titleText = (TextView) convertView.findViewById(R.id.textActivityListTitle);
			holder.timeText = (TextView) convertView.findViewById(R.id.textActivityListTime);
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}

		// A new listener is set on every bind, tied to the holder now showing this row.
		holder.container.setOnClickListener(new ActivityItemClickListener(this, holder));

		// openActivityDetail parses this tag back into the row position.
		holder.container.setTag(position);
		holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
		String imageUrl = activities.get(position).getImageUrl();
		if (!TextUtils.isEmpty(imageUrl)) {
			Picasso.with(context).load(imageUrl).placeholder(R.drawable.qmclogo_default_bg)
					.error(R.drawable.qmclogo_default_bg).into(holder.image);
		} else {
			// With no URL, any pending Picasso load into this recycled ImageView is cancelled, so
			// an older request cannot finish later and cover the default image.
			Picasso.with(context).cancelRequest(holder.image);
			holder.image.setImageResource(R.drawable.qmclogo_default_bg);
		}
		holder.titleText.setText(activities.get(position).getTitle());
		if (!TextUtils.isEmpty(activities.get(position).getActivityTime())) {
			holder.timeText.setText(activities.get(position).getActivityTime());
		}
		return convertView;
	}

    void openActivityDetail(RelativeLayout view) {
        try {

            // The tag gives the row position, e.g. 3, and bean 3 supplies id and link; a missing
            // tag or a null link throws into the catch below and nothing opens.
            String id = getActivities().get(Integer.parseInt(view.getTag().toString())).getId();
            String linkUrl = getActivities().get(Integer.parseInt(view.getTag().toString())).getLinkUrl();
            Intent intent = new Intent();
            // Links containing toQmjd=true open RecommendMainActivity, others
            // ActionDetailActivity; both get the same id and linkUrl extras.
            if (linkUrl.contains("toQmjd=true")) {
                intent.setClass(context, RecommendMainActivity.class);
            } else {
                intent.setClass(context, ActionDetailActivity.class);
            }
            intent.putExtra("id", id);
            intent.putExtra("linkUrl", linkUrl);
            context.startActivity(intent);

            int position = Integer.parseInt(view.getTag().toString());
            // Payload is position, image URL, link and title joined by commas, like
            // 3,img,link,title, then URL-encoded as UTF-8; it is sent only if startActivity did
            // not throw.
            String google = position + "," +
                    getActivities().get(position).getImageUrl() + "," +
                    linkUrl + "," +
                    getActivities().get(position).getTitle();

            StatisticsUtils.trackPageStartWithFlag(context, "huodong_hd", URLEncoder.encode(google, "UTF-8"), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ActivityViewHolder {

		ImageView image;
		RelativeLayout container;
		TextView titleText;
		TextView timeText;
	}
}
