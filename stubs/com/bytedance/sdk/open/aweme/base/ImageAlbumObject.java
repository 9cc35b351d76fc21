package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class ImageAlbumObject extends ImageObject {
    public boolean isImageAlbum;

    public ImageAlbumObject(ArrayList<String> paths, boolean isImageAlbum) {
        mImagePaths = paths;
        this.isImageAlbum = isImageAlbum;
    }
}
