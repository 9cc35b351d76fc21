package com.bytedance.sdk.open.aweme.common.model;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
