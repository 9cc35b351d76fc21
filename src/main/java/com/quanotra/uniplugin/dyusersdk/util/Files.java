package com.quanotra.uniplugin.dyusersdk.util;

import android.content.Intent;
import android.net.Uri;

import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;
import com.sollenor.comic.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/**
 * From Android 11 Douyin may read no file in this app's storage, so local files are handed over as
 * content:// URIs of the app's FileProvider (root-path "root" in res/xml/file_paths.xml).
 */
public class Files {
    /**
     * This gives "com.sollenor.comic.fileprovider", as the tests expect.
     */
    public static final String AUTHORITY = BuildConfig.APPLICATION_ID + ".fileprovider";
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    /**
     * Each plain or file:// path becomes the provider's URI, readable by Douyin; content:// URIs pass.
     */
    public static ArrayList<String> covertAsContent(ArrayList<String> paths) {
        ArrayList<String> uris = new ArrayList<>();
        for (String path : paths) {
            if (path.startsWith("content://")) {
                uris.add(path);
                continue;
            }
            Uri uri;
            try {
                uri = Uri.parse("content://" + AUTHORITY + "/root"
                        + Uri.encode(asFile(path).getCanonicalPath(), "/"));
            } catch (IOException e) {
                // One unreadable path aborts the whole list.
                throw new UncheckedIOException(e);
            }
            // Read access goes to Douyin's package for this URI only. It needs a context set by an
            // earlier JS call.
            VniDouyinModule.getContext().grantUriPermission(DOUYIN_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uris.add(uri.toString());
        }
        return uris;
    }

    /**
     * The file of a plain or file:// path.
     */
    public static File asFile(String path) {
        return new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
    }
}
