/*
 * Lists TrackNumberBean plan rows and lets the user change a row's multiple. getView binds each
 * bean to a recycled row and attaches editor and focus listeners that both call applyMultiple with
 * the EditText's text. applyMultiple checks the value, writes it into the bean, moves focus to the
 * parent view and reports to the IntelligentTrackingNumber screen so it can recompute; invalid or
 * unchanged input only redraws. The money columns are HTML markup, rendered by markup and read
 * back as whole numbers by amount. setData only swaps the list, so a redraw must follow it.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.buy.high.IntelligentTrackingNumber;
import com.briderel.model.TrackNumberBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能追号 plan rows: number, batch, multiple (editable), this period's input, the accumulated
 * input, this period's yield and the yield rate. The money columns come as coloured markup.
 * A changed multiple is written to the row and the screen recomputes the plan.
 */
public class TrackNumberAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String lotno;
    /**
     * Optional; when null, an applied multiple leaves focus where it is.
     */
    private RelativeLayout parentView;
    private boolean goldLottery;
    /**
     * Never null, because setData turns null into an empty list.
     */
    private List<TrackNumberBean> data = new ArrayList<TrackNumberBean>();

    public TrackNumberAdapter(Context context, String lotno) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lotno = lotno;
    }

    /**
     * The screen's root; it takes the focus back once a multiple is entered.
     */
    public void setParentView(RelativeLayout parentView) {
        this.parentView = parentView;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setData(List<TrackNumberBean> data) {
        this.data = data == null ? new ArrayList<TrackNumberBean>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.track_number_list_item, null);
            holder = new ViewHolder();
            holder.index = (TextView) convertView.findViewById(R.id.trackIndex);
            holder.batchCode = (TextView) convertView.findViewById(R.id.trackBatchCode);
            holder.multiple = (EditText) convertView.findViewById(R.id.trackMultiple);
            holder.currentInput = (TextView) convertView.findViewById(R.id.trackCurrentInput);
            holder.accumulatedInput = (TextView) convertView.findViewById(R.id.trackAccumulatedInput);
            holder.accumulatedYield = (TextView) convertView.findViewById(R.id.trackAccumulatedYield);
            holder.yieldRate = (TextView) convertView.findViewById(R.id.trackYieldRate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TrackNumberBean bean = data.get(position);
        holder.index.setText(String.valueOf(position + 1));
        holder.batchCode.setText(bean.getBatchCode());
        // Shows the bean's stored multiple, so an entry that was not applied is overwritten on the
        // next redraw.
        holder.multiple.setText(bean.getLotMulti());
        holder.currentInput.setText(markup(bean.getCurrentIssueInput()));
        holder.accumulatedInput.setText(markup(bean.getAccumulatedInput()));
        holder.accumulatedYield.setText(markup(bean.getAccumulatedYield()));
        holder.yieldRate.setText(markup(bean.getYieldRate()));
        // Both listeners are replaced on every draw, so a recycled row always edits the bean it
        // now shows, captured in bean.
        holder.multiple.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action applies the value; returning false leaves other editor
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    applyMultiple(bean, holder.multiple.getText().toString());
                    return true;
                }
                return false;
            }
        });
        holder.multiple.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus applies the value as well, so an entry is kept even without
                // pressing done.
                if (!hasFocus) {
                    applyMultiple(bean, holder.multiple.getText().toString());
                }
            }
        });
        return convertView;
    }

    /**
     * A positive whole multiple replaces the row's; anything else is ignored and the row shows
     * its old multiple again on the next redraw.
     */
    private void applyMultiple(TrackNumberBean bean, String text) {
        int multiple;
        try {
            // Surrounding spaces are allowed. Letters, an empty field or a number past int range
            // throw and land in the catch, which only redraws.
            multiple = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            notifyDataSetChanged();
            return;
        }
        // Zero, negatives and the multiple already stored only redraw; e.g. stored "2" and entered
        // "02" parse to 2 and count as unchanged.
        if (multiple <= 0 || String.valueOf(multiple).equals(bean.getLotMulti())) {
            notifyDataSetChanged();
            return;
        }
        bean.setLotMulti(String.valueOf(multiple));
        // If this moves focus off the field, its focus listener runs again, finds the multiple
        // unchanged and only redraws.
        if (parentView != null) {
            parentView.requestFocus();
        }
        // Only a context that is an IntelligentTrackingNumber is told. It gets the row's
        // accumulated and current input as they are shown now, before any recomputation.
        if (context instanceof IntelligentTrackingNumber) {
            ((IntelligentTrackingNumber) context).onDataChanged(amount(bean.getAccumulatedInput()), amount(bean.getCurrentIssueInput()));
        }
    }

    private CharSequence markup(String text) {
        // Empty or null text gives an empty string instead of being parsed as markup.
        return TextUtils.isEmpty(text) ? "" : Html.fromHtml(text);
    }

    /**
     * The whole number shown by a markup amount, 0 when there is none.
     */
    private int amount(String text) {
        // Keeps only the digits of the rendered text, e.g. markup showing "120元" gives 120.
        String digits = markup(text).toString().replaceAll("[^0-9]", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    class ViewHolder {
        TextView index;
        TextView batchCode;
        EditText multiple;
        TextView currentInput;
        TextView accumulatedInput;
        TextView accumulatedYield;
        TextView yieldRate;
    }
}
