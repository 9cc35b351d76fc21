package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

/** Stand-in for the uni-app runtime (the host that loads this module; not served here): only the members this plug-in uses. */
public abstract class UniModule {
    public AbsSDKInstance mUniSDKInstance;
}
