/*
 * Lists past draws of the lottery given at construction, appended page by page through addList.
 * Each bean's win code is split once when added. getView then only reads the stored groups and
 * hands them to NoticeBalls for the two ball views. A row click opens NoticeInfoActivity with the
 * lottery, the batch and the notFromNotice flag. When the context is an Activity, it starts the
 * screen for a result so the history screen can react to it.
 */
package com.briderel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.activity.notice.NoticeInfoActivity;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史开奖: one row per past draw of a lottery (batch, time, numbers). A row opens that draw's
 * details.
 */
public class NoticeHistoryAdapter extends BaseAdapter {

    /** Request code of the detail screen; the history screen closes on its OK result. */
    private static final int DETAIL_REQUEST = 1;

    private Context context;
    private LayoutInflater inflater;
    private PublicMethod publicMethod;
    private String lotNo;
    /**
     * False until setNotFromNotice is called. It only travels to the detail screen as the
     * "isNotFromNotice" extra.
     */
    private boolean notFromNotice;
    /**
     * addList appends to this list and getList returns it live. Neither redraws, so the owner
     * calls notifyDataSetChanged.
     */
    private List<NoticeLotteryBean> list = new ArrayList<NoticeLotteryBean>();

    public NoticeHistoryAdapter(Context context, PublicMethod publicMethod, String lotNo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.publicMethod = publicMethod;
        this.lotNo = lotNo;
    }

    public void setNotFromNotice(boolean notFromNotice) {
        this.notFromNotice = notFromNotice;
    }

    public List<NoticeLotteryBean> getList() {
        return list;
    }

    public void addList(List<NoticeLotteryBean> beans) {
        if (beans != null) {
            for (NoticeLotteryBean bean : beans) {
                // Splitting here, once per add, keeps getView from parsing the win code on every
                // scroll. The result is stored on the bean itself.
                bean.setOpenNumList(PublicMethod.splitWinCode(bean.getWinCode()));
                list.add(bean);
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_history_list_item, null);
            holder = new ViewHolder();
            holder.batch = (TextView) convertView.findViewById(R.id.historyBatchCode);
            holder.time = (TextView) convertView.findViewById(R.id.historyOpenTime);
            holder.redBalls = (TextView) convertView.findViewById(R.id.historyRedBalls);
            holder.blueBalls = (TextView) convertView.findViewById(R.id.historyBlueBalls);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NoticeLotteryBean bean = list.get(position);
        // Batch "123" reads "第123期".
        holder.batch.setText("第" + bean.getBatchCode() + "期");
        holder.time.setText(bean.getOpenTime());
        NoticeBalls.show(bean.getOpenNumList(), holder.redBalls, holder.blueBalls);
        // The listener is replaced on each bind and holds this row's bean, so a recycled row opens
        // the draw it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoticeInfoActivity.class);
                intent.putExtra("lotNo", lotNo);
                intent.putExtra("batchCode", bean.getBatchCode());
                intent.putExtra("isNotFromNotice", notFromNotice);
                // Only an Activity can start for a result. Any other context starts the screen
                // plainly, and no result comes back.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, DETAIL_REQUEST);
                } else {
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView batch;
        TextView time;
        TextView redBalls;
        TextView blueBalls;
    }
}
