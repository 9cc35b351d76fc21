package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class ShareToContact {
    public static class Request extends BaseReq {
        public String mState;
        public MediaContent mMediaContent;
        public ContactHtmlObject htmlObject;
    }

    public static class Response extends BaseResp {
        public String mState;

        @Override
        public int getType() {
            return 6;
        }
    }
}
