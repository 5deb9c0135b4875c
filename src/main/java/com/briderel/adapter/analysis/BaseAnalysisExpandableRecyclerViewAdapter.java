/*
 * Base for the sectioned match analysis lists, built on SectionAdapter's header and child rows.
 * Callers fill sections by index with setGroup and then call refresh. onBindHeader draws the
 * title, the expand arrow and the optional filter button from the SectionState. onBindChild clears
 * the child's container and lets the subclass's bindSection add rows through addRow. mSections,
 * mInflater and mOnSectionFilterListener are shared with SectionAdapter, which decides which
 * headers and children are shown.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.adapter.SectionAdapter;
import com.talnotec.information.R;

import java.util.List;

/**
 * The sectioned lists of the match analysis (战绩, 阵容, 直播). Sections are set by place with
 * setGroup; an empty title keeps the title the section had. A filterable section shows a filter
 * button on its header, which reports to the section filter listener. A section's single child is
 * drawn by the subclass; a null child shows 暂无数据.
 */
public abstract class BaseAnalysisExpandableRecyclerViewAdapter extends SectionAdapter {

    public BaseAnalysisExpandableRecyclerViewAdapter(Context context) {
        super(context);
    }

    /**
     * Sections can be filled in any order; the children list is stored by reference and replaces
     * the previous one, even when it is null.
     */
    public void setGroup(int index, String title, List<Object> children) {
        SectionState section = getSection(index);
        if (!TextUtils.isEmpty(title)) {
            section.title = title;
        }
        section.children = children;
    }

    public void setGroup(int index, String title, List<Object> children, boolean filterable) {
        // filterable is set after the three-argument call, which never touches it, so the
        // three-argument form alone keeps whatever filter state the section already had.
        setGroup(index, title, children);
        getSection(index).filterable = filterable;
    }

    /**
     * Redraws every row after the data of a section changed.
     */
    public void refresh() {
        // Rebinds every header and child, which also clears and rebuilds the rows of each child.
        notifyDataSetChanged();
    }

    private SectionState getSection(int index) {
        // Grows the list with placeholder sections so the index always exists and each
        // SectionState gets its own position as its index. Example: with two sections,
        // getSection(4) adds sections 2, 3 and 4 and returns the last one.
        while (mSections.size() <= index) {
            mSections.add(new SectionState(mSections.size()));
        }
        return mSections.get(index);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderHolder(mInflater.inflate(R.layout.analysis_expand_view_group_title_item, parent, false));
    }

    @Override
    protected void onBindHeader(RecyclerView.ViewHolder holder, final SectionState section) {
        HeaderHolder header = (HeaderHolder) holder;
        header.title.setText(section.title);
        // The arrow direction follows section.expanded.
        header.arrow.setImageResource(section.expanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        header.filter.setVisibility(section.filterable ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so a recycled header reports the section it now
        // shows; mOnSectionFilterListener is read at click time, so it may be set after binding.
        header.filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSectionFilterListener != null) {
                    // Sends the fixed action name, the section's index and 0 as the last argument.
                    mOnSectionFilterListener.onSectionFilter("action_section_filter", section.getIndex(), 0);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildHolder(ViewGroup parent) {
        return new ChildHolder(mInflater.inflate(R.layout.analysis_section_child_item, parent, false));
    }

    @Override
    protected void onBindChild(RecyclerView.ViewHolder holder, SectionState section, Object child) {
        ChildHolder childHolder = (ChildHolder) holder;
        // bindSection only appends rows, so without this a recycled child view would keep the
        // previous section's rows.
        childHolder.container.removeAllViews();
        // A null child shows only the empty view, so subclasses never receive null.
        childHolder.empty.setVisibility(child == null ? View.VISIBLE : View.GONE);
        if (child != null) {
            bindSection(childHolder.container, section.getIndex(), child);
        }
    }

    /**
     * Adds the views that show child, the content of section index, to container.
     */
    protected abstract void bindSection(ViewGroup container, int index, Object child);

    /**
     * Adds a row of texts (a row item with up to five cells) to container.
     */
    protected void addRow(ViewGroup container, String... texts) {
        // Inflated with the container as parent for its layout params but not attached; addView at
        // the end attaches it.
        View row = mInflater.inflate(R.layout.analysis_row_item, container, false);
        int[] ids = {R.id.rowFirst, R.id.rowSecond, R.id.rowThird, R.id.rowFourth, R.id.rowFifth};
        // Same rule as the list rows: up to five texts, extra texts ignored, unused cells hidden
        // and empty texts shown as --. Example: addRow(c, "A", "", "B") shows A, -- and B and
        // hides the last two cells.
        for (int i = 0; i < ids.length; i++) {
            TextView cell = (TextView) row.findViewById(ids[i]);
            if (i < texts.length) {
                cell.setVisibility(View.VISIBLE);
                cell.setText(TextUtils.isEmpty(texts[i]) ? "--" : texts[i]);
            } else {
                cell.setVisibility(View.GONE);
            }
        }
        container.addView(row);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView arrow;
        TextView filter;

        HeaderHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.sectionTitle);
            arrow = (ImageView) itemView.findViewById(R.id.sectionArrow);
            filter = (TextView) itemView.findViewById(R.id.sectionFilter);
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        View empty;

        ChildHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.sectionContent);
            empty = itemView.findViewById(R.id.sectionEmpty);
        }
    }
}
