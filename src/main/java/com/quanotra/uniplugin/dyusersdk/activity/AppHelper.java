package com.quanotra.uniplugin.dyusersdk.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanotra.uniplugin.dyusersdk.util.Files;

import java.util.List;

/**
 * Small helpers for the JS options and the SDK's comma-joined fields.
 */
public class AppHelper {

    /**
     * ["a","b"] becomes "a,b", the form of optionalScope0 and optionalScope1; null stays null.
     */
    public static String join(List<String> list) {
        return list == null ? null : TextUtils.join(",", list);
    }

    /**
     * The string under key, or def when params has no such key.
     */
    public static String getValue(JSONObject params, String key, String def) {
        // containsKey is true for a key mapped to null, so {key: null} gives null, not def.
        return params.containsKey(key) ? params.getString(key) : def;
    }

    /**
     * Deletes the shared files (paths) when the share's options ask for it with delfile: true.
     */
    public static void delFile(JSONObject source) {
        // getBooleanValue gives false when delfile is missing, so files are kept unless the
        // options ask otherwise.
        if (source == null || !source.getBooleanValue("delfile")) return;
        JSONArray paths = source.getJSONArray("paths");
        if (paths == null) return;
        for (int i = 0; i < paths.size(); i++) {
            // The result of delete is ignored, so a file that is already gone is passed over.
            Files.asFile(paths.getString(i)).delete();
        }
    }
}
