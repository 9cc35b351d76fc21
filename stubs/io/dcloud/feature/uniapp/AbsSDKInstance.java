package io.dcloud.feature.uniapp;

import android.content.Context;

/** Stand-in for the uni-app runtime (the host that loads this module; not served here): only the members this plug-in uses. */
public class AbsSDKInstance {
    private final Context context;

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    /** The page's Activity. */
    public Context getContext() {
        return context;
    }
}
