package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class Authorization {
    public static class Request extends BaseReq {
        public String scope, state, optionalScope0, optionalScope1;
    }

    public static class Response extends BaseResp {
        public String authCode, state, grantedPermissions;

        @Override
        public int getType() {
            return 2;
        }
    }
}
