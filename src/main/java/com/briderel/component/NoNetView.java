/*
 * Inflates a no-network layout whose whole surface, when tapped, calls the registered
 * OnRetryListener through a RetryClickListener.
 */
package com.briderel.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talnotec.information.R;

public class NoNetView {

    OnRetryListener retryListener;
    private Context context;

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public NoNetView(Context context) {
        this.context = context;
    }

    /**
     * Replaces the context kept by the constructor. setOnRetryListener must be called before the
     * view is tapped, because the click reads retryListener directly.
     */
    public View createView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.no_net_layout, null);
        view.setOnClickListener(new RetryClickListener(this));
        return view;
    }


    public interface OnRetryListener {
        void onRetry();
    }
}
