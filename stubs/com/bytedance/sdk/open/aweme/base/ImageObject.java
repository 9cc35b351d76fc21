package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class ImageObject {
    public ArrayList<String> mImagePaths;
}
