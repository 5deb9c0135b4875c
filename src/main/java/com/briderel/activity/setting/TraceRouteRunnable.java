/*
 * Runs two route traces one after the other on a worker thread and posts each result to the
 * activity's handler, TRACE_S first and then TRACE_M, so the handler gets them in that order.
 */
package com.briderel.activity.setting;

/**
 * Traces the route to the s host and then to the m host on a background thread. traceRoute
 * returns everything collected so far, so the m result also holds the s lines before it.
 */
class TraceRouteRunnable implements Runnable {

    final CheckNetWorkActivity activity;

    TraceRouteRunnable(CheckNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // If this first trace throws, the catch skips the second trace, and no message is
            // posted.
            String routeS = activity.traceRoute(activity.host_s);
            activity.handler.obtainMessage(CheckNetWorkHandler.TRACE_S, routeS).sendToTarget();
            String routeM = activity.traceRoute(activity.host_m);
            activity.handler.obtainMessage(CheckNetWorkHandler.TRACE_M, routeM).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
