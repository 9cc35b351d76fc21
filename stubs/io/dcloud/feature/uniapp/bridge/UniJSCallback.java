package io.dcloud.feature.uniapp.bridge;

/** Stand-in for the uni-app runtime (the host that loads this module; not served here): only the members this plug-in uses. */
public interface UniJSCallback {
    /** Answers the JS callback once. */
    void invoke(Object data);
}
