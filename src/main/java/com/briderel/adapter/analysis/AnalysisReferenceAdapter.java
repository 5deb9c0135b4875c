/*
 * Supplies the two texts of each reference article, its title and summary, to AnalysisRowsAdapter,
 * which shows them in the first two cells and hides the other three.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

import com.briderel.model.NewsQueryBean;

/**
 * 内参: the reference page itself is shown by the list's footer, so this content adapter only
 * holds the reference articles set on it, each with its title and summary.
 */
public class AnalysisReferenceAdapter extends AnalysisRowsAdapter {

    public AnalysisReferenceAdapter(Context context) {
        super(context);
    }

    @Override
    String[] getTexts(Object item) {
        // Every item must be a NewsQueryBean, or this cast throws.
        NewsQueryBean article = (NewsQueryBean) item;
        return new String[] {article.getTitle(), article.getContent()};
    }
}
