// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent): it keeps the settings the app
// gives it and connects to no push service, so no message ever arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private Class<?> pushIntentServiceClass;
    private boolean started;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** The class that would receive the pushed messages. */
    public void setPushIntentServiceClass(Class<?> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }

    /** Marks the app as started for push statistics. */
    public void onAppStart() {
        started = true;
    }
}
