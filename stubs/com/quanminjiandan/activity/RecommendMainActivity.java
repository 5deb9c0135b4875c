// Stand-in for the 全民荐单 module's main screen (com.quanminjiandan.activity.RecommendMainActivity),
// another app's module that this app opens with a link. It is a plain screen showing the link it
// was opened with; the host app hands it its handler for messages back.
package com.quanminjiandan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class RecommendMainActivity extends Activity {
    private static Handler hostHandler;

    /** The host app's handler, for messages from the module back to it. */
    public static void setHandler(Handler handler) {
        hostHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        String linkUrl = getIntent().getStringExtra("linkUrl");
        view.setText(linkUrl != null ? "全民荐单\n" + linkUrl : "全民荐单");
        setContentView(view);
    }
}
