package com.bytedance.sdk.open.aweme.base;

import com.bytedance.sdk.open.aweme.base.openentity.Sticker;

import java.util.ArrayList;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class StickersObject {
    private final ArrayList<Sticker> stickers = new ArrayList<>();

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
    }
}
