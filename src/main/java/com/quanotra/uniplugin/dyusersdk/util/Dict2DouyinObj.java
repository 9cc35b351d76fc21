package com.quanotra.uniplugin.dyusersdk.util;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.StickersObject;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.openentity.CustomSticker;
import com.bytedance.sdk.open.aweme.base.openentity.HashtagSticker;
import com.bytedance.sdk.open.aweme.base.openentity.MentionSticker;
import com.bytedance.sdk.open.aweme.base.openentity.Sticker;

/**
 * Turns the JS share options into the new-share ShareParam.
 */
public class Dict2DouyinObj {

    /**
     * An item of "stickers": a custom sticker with path, startTime and endTime.
     */
    public static void addSticker(ShareParam param, JSONObject item) {
        CustomSticker sticker = new CustomSticker();
        sticker.path = item.getString("path");
        // A missing startTime or endTime becomes 0.
        sticker.startTime = item.getIntValue("startTime");
        sticker.endTime = item.getIntValue("endTime");
        add(param, sticker);
    }

    /**
     * The options' "title" as the share's title.
     */
    public static void addDouyinShareTitle(ShareParam param, JSONObject params) {
        TitleObject title = new TitleObject();
        title.title = params.getString("title");
        // This replaces any earlier title. Without a "title" key the TitleObject still goes in,
        // with a null title.
        param.titleObject = title;
    }

    /**
     * An item of "mentionStickers": the open id of the user to mention.
     */
    public static void addShareMentionSticker(ShareParam param, String openId) {
        MentionSticker sticker = new MentionSticker();
        sticker.openId = openId;
        add(param, sticker);
    }

    /**
     * An item of "hashtagStickers": the hashtag's name.
     */
    public static void addShareHashtagSticker(ShareParam param, JSONObject item) {
        HashtagSticker sticker = new HashtagSticker();
        sticker.name = item.getString("name");
        add(param, sticker);
    }

    private static void add(ShareParam param, Sticker sticker) {
        // The StickersObject is made lazily, so a share with no stickers keeps stickersObject
        // null. Stickers keep the order of the add calls.
        if (param.stickersObject == null) param.stickersObject = new StickersObject();
        param.stickersObject.addSticker(sticker);
    }
}
