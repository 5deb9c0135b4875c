/*
 * Shows the periods of one 追号 order in a ListView and lets the user cancel a period that is still
 * waiting. getView fills a recycled row from items and, for a waiting row, wires the cancel button
 * to confirmCancel. When the confirm dialog is accepted, it runs cancelPeriod, which calls
 * LotteryApi.cancelTrack with trackId, the row bean's id and goldLottery on a new thread and posts
 * the outcome back to the main looper. The setters must run before a cancel is tapped: trackId and
 * goldLottery go into the request, handler receives the success message and container supplies the
 * dialog's context.
 */
package com.briderel.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briderel.model.TrackListDetailBean;
import com.talnotec.information.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.http.LotteryApi;
import com.google.inject.Inject;
import roboguice.RoboGuice;

/**
 * 追号详情: one row per period with its batch, amount, prize and state. A period still waiting
 * (status "0") can be cancelled; on success the handler gets message 1 with the row position.
 */
public class ZhuihaoDetailAdapter extends BaseAdapter {

    /**
     * Only rows whose status equals this value show the cancel button.
     */
    private static final String STATUS_WAITING = "0";
    /**
     * The error_code value in the cancel reply that counts as success; any other value, or a
     * missing one, ends in a toast instead of a handler message.
     */
    private static final String SUCCESS = "0000";

    /**
     * Filled by the RoboGuice injector, so the adapter must be injected before getView or
     * cancelPeriod run; inflation, the API lookup, the main looper and the toast all use it.
     */
    @Inject
    private Context context;
    private List<TrackListDetailBean> items = new ArrayList<TrackListDetailBean>();
    /**
     * When set, its context hosts the confirm dialog instead of the injected one.
     */
    private LinearLayout container;
    /**
     * Receives message what 1 with the row position as obj after a successful cancel; while it is
     * null, a successful cancel shows the server message as a toast instead.
     */
    private Handler handler;
    private boolean goldLottery;
    private String trackId;

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public List<TrackListDetailBean> getItems() {
        return items;
    }

    public List<TrackListDetailBean> getList() {
        return items;
    }

    /**
     * Appends rather than replaces, so loading further pages keeps earlier rows; a null page is
     * ignored, and the caller still has to call notifyDataSetChanged to redraw.
     */
    public void addItems(List<TrackListDetailBean> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its cells cached in a ViewHolder tag only the
        // first time, and later calls reuse them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zhuihao_detail_list_item, null);
            holder = new ViewHolder();
            holder.batchCode = (TextView) convertView.findViewById(R.id.zhuihaoBatchCode);
            holder.amount = (TextView) convertView.findViewById(R.id.zhuihaoAmount);
            holder.prize = (TextView) convertView.findViewById(R.id.zhuihaoPrize);
            holder.state = (TextView) convertView.findViewById(R.id.zhuihaoState);
            holder.cancel = (Button) convertView.findViewById(R.id.zhuihaoCancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TrackListDetailBean bean = items.get(position);
        holder.batchCode.setText(bean.getBatchCode() + "期");
        holder.amount.setText(MoneyText.format(bean.getAmount(), goldLottery));
        holder.prize.setText(MoneyText.format(bean.getPrize(), goldLottery));
        holder.state.setText(bean.getStatusMemo());
        // Both branches set visibility and the listener, because a recycled row may still carry
        // the button state and click target of an earlier waiting row.
        if (STATUS_WAITING.equals(bean.getStatus())) {
            holder.cancel.setVisibility(View.VISIBLE);
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCancel(position, bean);
                }
            });
        } else {
            holder.cancel.setVisibility(View.GONE);
            holder.cancel.setOnClickListener(null);
        }
        return convertView;
    }

    private void confirmCancel(final int position, final TrackListDetailBean bean) {
        // An AlertDialog needs a context that can show a window, so the container's view context
        // is used when one is set.
        Context dialogContext = container != null ? container.getContext() : context;
        new AlertDialog.Builder(dialogContext)
                .setMessage("确定取消第" + bean.getBatchCode() + "期追号吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelPeriod(position, bean);
                    }
                }).show();
    }

    /**
     * Sends the cancel request off the main thread and reports the answer on it.
     */
    private void cancelPeriod(final int position, final TrackListDetailBean bean) {
        // The API is looked up from the injector on every cancel; the adapter keeps no reference
        // to it.
        final LotteryApi lotteryApi = RoboGuice.getInjector(context).getInstance(LotteryApi.class);
        // Bound to the main looper so the toast and the caller's handler run on the UI thread
        // rather than on the worker thread.
        final Handler mainHandler = new Handler(context.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // These defaults hold when the call or the JSON parsing throws: errorCode stays
                // empty, so success is false and the toast reads 取消失败.
                String errorCode = "";
                String message = "取消失败";
                try {
                    JSONObject reply = new JSONObject(lotteryApi.cancelTrack(trackId, bean.getId(), goldLottery));
                    errorCode = reply.optString("error_code");
                    // optString falls back to the default text when the reply has no message
                    // field.
                    message = reply.optString("message", message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: a reply of {"error_code":"0000"} makes success true and sends message 1
                // with the position; any other code shows the reply's message, or 取消失败 if there is
                // none.
                final boolean success = SUCCESS.equals(errorCode);
                final String shownMessage = message;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success && handler != null) {
                            // The position is boxed to an Integer as msg.obj; it is the position
                            // captured when the row was bound.
                            Message msg = handler.obtainMessage(1, position);
                            handler.sendMessage(msg);
                        } else {
                            Toast.makeText(context, shownMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    class ViewHolder {
        TextView batchCode;
        TextView amount;
        TextView prize;
        TextView state;
        Button cancel;
    }
}
