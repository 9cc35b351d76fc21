/*
 * Here Request holds bare fields with no argument check, unlike the SDK's Request.
 */
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class Share {
    public static class Request extends BaseReq {
        public ArrayList<String> mHashTagList;
        public String mState;
        public MicroAppInfo mMicroAppInfo;
        public boolean newShare, shareToPublish;
        public ShareParam shareParam;
        public MediaContent mMediaContent;
    }

    public static class Response extends BaseResp {
        public String state;
        public String subErrorCode;

        @Override
        public int getType() {
            return 4;
        }
    }
}
