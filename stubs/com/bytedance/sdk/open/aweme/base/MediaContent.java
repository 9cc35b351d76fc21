package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class MediaContent {
    public Object mMediaObject;
}
