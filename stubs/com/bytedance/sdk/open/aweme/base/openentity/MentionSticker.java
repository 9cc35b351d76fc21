package com.bytedance.sdk.open.aweme.base.openentity;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class MentionSticker extends Sticker {
    public String openId;
}
