/*
 * Backs the draw-notice list with one row for each lottery's latest draw. A screen hands in the
 * beans with setNoticeList. getView then inflates or recycles a row and fills it from the bean,
 * taking the display name from the shared LotteryRegistry and passing the draw numbers to
 * NoticeBalls to split over the two ball fields. Each row gets a fresh click listener that opens
 * either the day-by-day match notice screen or the draw history, passing the lottery code as the
 * "lotNo" extra.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.notice.NoticeHistoryActivity;
import com.briderel.activity.notice.NoticeZqMainActivity;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖公告首页: the latest draw of every lottery, with its icon, name, batch, time and numbers.
 * A row opens the lottery's draw history, a sports lottery's row its match results.
 */
public class NoticeLotteryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private PublicMethod publicMethod;
    private LotteryRegistry lotteryManager;
    /**
     * Starts empty so getCount works before any data arrives, and setNoticeList never leaves it
     * null.
     */
    private List<NoticeLotteryBean> noticeList = new ArrayList<NoticeLotteryBean>();

    public NoticeLotteryAdapter(Context context, PublicMethod publicMethod, LotteryRegistry lotteryManager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.publicMethod = publicMethod;
        this.lotteryManager = lotteryManager;
    }

    /**
     * Keeps the given list by reference and does not refresh the view, so callers call
     * notifyDataSetChanged afterwards; null becomes an empty list.
     */
    public void setNoticeList(List<NoticeLotteryBean> noticeList) {
        this.noticeList = noticeList == null ? new ArrayList<NoticeLotteryBean>() : noticeList;
    }

    @Override
    public int getCount() {
        return noticeList.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        // A null convertView means there is no row to recycle: inflate one and cache its child
        // views in a holder on the tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_lottery_list_item, null);
            holder = new NoticeViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.noticeLotteryIcon);
            holder.name = (TextView) convertView.findViewById(R.id.noticeLotteryName);
            holder.batch = (TextView) convertView.findViewById(R.id.noticeBatchCode);
            holder.time = (TextView) convertView.findViewById(R.id.noticeOpenTime);
            holder.redBalls = (TextView) convertView.findViewById(R.id.noticeRedBalls);
            holder.blueBalls = (TextView) convertView.findViewById(R.id.noticeBlueBalls);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        final NoticeLotteryBean bean = noticeList.get(position);
        // The icon is set only when the bean carries one.
        if (bean.getLotteryIcon() != null) {
            holder.icon.setImageResource(bean.getLotteryIcon());
        }
        // The name comes from the registry by lottery code, not from the bean.
        holder.name.setText(lotteryManager.lookupLotteryName(bean.getLotNo()));
        // Batch 105 reads 第105期.
        holder.batch.setText("第" + bean.getBatchCode() + "期");
        holder.time.setText(bean.getOpenTime());
        NoticeBalls.show(bean.getOpenNumList(), holder.redBalls, holder.blueBalls);
        // A listener is set on every bind, not once at inflation, so a recycled row opens the
        // lottery it now shows rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lotNo = bean.getLotNo();
                // the sports lotteries' results are listed by day on their own notice screen
                boolean sports = PublicMethod.isJczq(lotNo) || PublicMethod.isJclq(lotNo) || PublicMethod.isBjdcLotno(lotNo);
                Intent intent = new Intent(context, sports ? NoticeZqMainActivity.class : NoticeHistoryActivity.class);
                intent.putExtra("lotNo", lotNo);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class NoticeViewHolder {
        ImageView icon;
        TextView name;
        TextView batch;
        TextView time;
        TextView redBalls;
        TextView blueBalls;
    }
}
