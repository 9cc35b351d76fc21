package com.bytedance.sdk.open.douyin.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class OpenRecord {
    public static class Request extends BaseReq {
        public String mState;
    }

    public static class Response extends BaseResp {
        public String state;

        @Override
        public int getType() {
            return 8;
        }
    }
}
