/*
 * Network diagnosis screen. It fills in the network type, phone model and OS version, then starts
 * a trace-route thread and, unless a stored setting turns it off, an IP thread. Trace output
 * arrives in onTraceResult and collects in a shared builder that traceRoute returns. getTitle
 * reduces an HTTP response to its page title, or returns the whole response when it holds certain
 * marker texts. Confirm and back both close the screen.
 */
package com.briderel.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.util.LDNetTraceRoute_New;
import com.briderel.util.NetworkUtils;
import app.http.LotteryApi;
import prefs.ShellRW;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class CheckNetWorkActivity extends QmcBaseActivity implements
        View.OnClickListener ,LDNetTraceRoute_New.OnTraceRouteListener {

    // topbar
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout container_all_kind;
    @Inject
    LotteryApi httpCommonInterfance;

    // center
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    private @InjectView(R.id.confirm)
    TextView confirm;
    @InjectView(R.id.text_ip)
    TextView text_ip;
    private @InjectView(R.id.text_network_type)
    TextView text_network_type;
    private @InjectView(R.id.text_phone_type)
    TextView text_phone_type;
    private @InjectView(R.id.text_system_version)
    TextView text_system_version;
    @InjectView(R.id.text_dns_result_s)
    TextView text_dns_result_s;
    @InjectView(R.id.text_dns_result_m)
    TextView text_dns_result_m;
    @InjectView(R.id.text_http_result_s)
    TextView text_http_result_s;
    @InjectView(R.id.text_http_result_m)
    TextView text_http_result_m;

    @Inject
    private ShellRW mShellRW;
    private LDNetTraceRoute_New traceRoute;
    Context context = this;
    /**
     * Starts as true, but initViews overwrites it from ShellRW before onCreate reads it.
     */
    private boolean isOpenTask = true;
    /**
     * Two targets, each kept both as a full https URL and as a bare host name.
     */
    String https_s = "https://s.service-api.example";
    String https_m = "https://m.service-portal.example";
    String host_s = "s.service-api.example";
    String host_m = "m.service-portal.example";

    /**
     * Collects every non-null trace line across calls, and nothing here clears it.
     */
    private final StringBuilder ROUTEINFO = new StringBuilder(256);

    Handler handler = new CheckNetWorkHandler(this);

    /**
     * Both runnables hold this activity and are started on new threads in onCreate.
     */
    Runnable trach_s = new TraceRouteRunnable( this );


    Runnable http_ip = new IpRunnable( this );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checknetwork);

        initViews();
        bindListeners();
        // The trace thread always starts, while the IP thread depends on the isOpenTask value that
        // initViews just loaded.
        new Thread(trach_s).start();
        if (isOpenTask)
            new Thread(http_ip).start();
    }

    private void initViews() {
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        container_all_kind.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("网络诊断");
        showDeviceInfo();
        // Reads the isOpenTask key in the addInfo group, falling back to true.
        isOpenTask = mShellRW.getBoolean("addInfo", "isOpenTask", true);
    }

    private void showDeviceInfo() {
        // Exceptions are printed and swallowed so onCreate continues, though any view after the
        // failing line stays unset.
        try {
            text_network_type.setText(NetworkUtils.getNetworkType(context));
            text_phone_type.setText(android.os.Build.MODEL);
            text_system_version.setText(android.os.Build.VERSION.RELEASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        backFinishBtn.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
            case R.id.backFinishBtn:
                finish();
                break;
        }
    }

    /**
     * 诊断指定host
     * @param host
     * @return
     */
    final String traceRoute(String host) {
        // Fetches the shared instance and sets this activity's ShellRW and listener on it before
        // every start.
        traceRoute = LDNetTraceRoute_New.getInstance();
        traceRoute.setShellRW(mShellRW);
        traceRoute.setTraceRouteListener(CheckNetWorkActivity.this);
        traceRoute.startTraceRoute(host);
        // Returns whatever the builder holds when startTraceRoute returns, including text left
        // from earlier traces.
        return ROUTEINFO.toString();
    }

    /**
     * 提取 title
     * @param resp
     * @return
     */
    final String getTitle(String resp) {
        try {
            // Example: for "<html><title>Home</title></html>", start is the index just after
            // "<title>" and end is the index of "</title>", which gives Home. If the word appears
            // with no closing tag, end is -1 and substring throws, so the catch yields an empty
            // string.
            if (resp.contains("title")){
                int start = resp.indexOf("<title>") + "<title>".length();
                int end = resp.indexOf("</title>");
                String title = resp.substring(start ,end);
                return title;
            }
            // A response with no title that contains ip1, ip2 or the invalid-certificate text is
            // returned whole. Any other text gives an empty string.
            if (resp.contains("ip1") || resp.contains("ip2") || resp.contains("证书无效")){
                return resp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onTraceResult(String result) {
        // Null results are skipped so that the builder never gets the literal text null.
        if (result != null)
            ROUTEINFO.append(result);
    }

    @Override
    public void onTraceFinished() {

    }

}
