package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class MicroAppInfo {
    private String appId, appTitle, description, appUrl;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
