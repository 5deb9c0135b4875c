/*
 * Resolves the host once, then runs the system ping one packet at a time with TTL 1, 2, and so on
 * up to MAX_HOPS, turning each answer into one hop line. Every line goes through report, which
 * appends it to the full text and hands it to the listener at once, so the page can show hops as
 * they arrive. The instance is a shared singleton, so setShellRW and setTraceRouteListener must be
 * called before startTraceRoute, and the last listener set receives every later trace. After the
 * loop, or after a failure, the full text is stored first and onTraceFinished comes last.
 */
package com.briderel.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prefs.ShellRW;

/**
 * 网络诊断里的路由跟踪：用系统的 ping 逐跳加大 TTL，把每一跳的地址和耗时交给监听器。
 * startTraceRoute 在调用它的线程里同步执行（诊断页在后台线程里调用），结束时 onTraceFinished。
 * 跟踪完的全文存在 "addInfo" 分组的 "traceRoute" 键下，供反馈时带上。
 */
public class LDNetTraceRoute_New {

    /** 接收跟踪结果。 */
    public interface OnTraceRouteListener {
        void onTraceResult(String result);

        void onTraceFinished();
    }

    private static final int MAX_HOPS = 30;
    private static final Pattern FROM_IP = Pattern.compile("(?i)from\\s+([^\\s:]+)");
    /**
     * Takes the number after "time=" or "time<", e.g. "time=12.3 ms" gives "12.3".
     */
    private static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+)\\s*ms");

    private static LDNetTraceRoute_New instance;

    private OnTraceRouteListener listener;
    private ShellRW shellRW;

    private LDNetTraceRoute_New() {
    }

    /**
     * Synchronized so two threads asking at once still share one instance.
     */
    public static synchronized LDNetTraceRoute_New getInstance() {
        if (instance == null) {
            instance = new LDNetTraceRoute_New();
        }
        return instance;
    }

    public void setShellRW(ShellRW shellRW) {
        this.shellRW = shellRW;
    }

    public void setTraceRouteListener(OnTraceRouteListener listener) {
        this.listener = listener;
    }

    public void startTraceRoute(String host) {
        StringBuilder all = new StringBuilder();
        try {
            // An unknown host throws here, so the full text becomes only the failure line from the
            // catch below, which is still stored and finished.
            String address = InetAddress.getByName(host).getHostAddress();
            report(all, "traceroute to " + host + " (" + address + ")\n");
            for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
                String[] hop = pingWithTtl(address, ttl);
                if (hop == null) {
                    // No reply within the one-second wait shows as "*" and the next TTL is tried.
                    report(all, ttl + "\t*\n");
                    continue;
                }
                report(all, ttl + "\t" + hop[0] + (hop[1] == null ? "" : "\t" + hop[1] + "ms") + "\n");
                // pingWithTtl returns the target address for an echo reply, so the first reply
                // from the destination ends the trace; otherwise it stops after 30 hops.
                if (address.equals(hop[0])) {
                    break;
                }
            }
        } catch (Exception e) {
            report(all, "trace " + host + " failed: " + e.getMessage() + "\n");
        }
        // Stored even after a failure, replacing the previous trace text.
        if (shellRW != null) {
            shellRW.putString("addInfo", "traceRoute", all.toString());
        }
        if (listener != null) {
            listener.onTraceFinished();
        }
    }

    private void report(StringBuilder all, String line) {
        // Appended before notifying, so the stored text holds exactly the lines the listener was
        // given.
        all.append(line);
        if (listener != null) {
            listener.onTraceResult(line);
        }
    }

    /** 以给定 TTL ping 一次：返回 {回应的地址, 耗时毫秒或 null}；没有回应时返回 null。 */
    private String[] pingWithTtl(String address, int ttl) throws Exception {
        // "-c 1" sends one packet, "-W 1" waits at most one second for it, and "-t" sets its TTL;
        // each hop is a separate process.
        Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), address});
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // An echo reply means the packet reached the target itself; its address is
                // returned as given rather than parsed, with the time if the line has one.
                if (line.contains("bytes from")) {
                    Matcher time = TIME.matcher(line);
                    return new String[]{address, time.find() ? time.group(1) : null};
                }
                // A router that dropped the packet reports with a line starting "From"; such a hop
                // has no time.
                if (line.startsWith("From") || line.startsWith("from")) {
                    Matcher from = FROM_IP.matcher(line);
                    if (from.find()) {
                        return new String[]{from.group(1), null};
                    }
                }
            }
            return null;
        } finally {
            // Runs on every return path, so each hop's process and its output stream are released
            // before the next TTL.
            reader.close();
            process.destroy();
        }
    }
}
