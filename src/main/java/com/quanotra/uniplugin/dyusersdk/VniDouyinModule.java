/*
 * Bridges the page's JS calls to DyHelper. Each call that expects an answer first records its
 * callback and options under a fixed key (ssoLogin, keyshare, keyshareuser or keystartcreate),
 * then sends the request. The returned boolean only says whether the request went out. The maps
 * and the context are static, so they outlive the module instance and every page shares them; a
 * second call under the same key replaces the first one's callback and options. Every JS method
 * also refreshes the application context that util.Files reads, so one of them must run before any
 * path is converted.
 */
package com.quanotra.uniplugin.dyusersdk;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The module that the uni-app runtime loads and the page's JS calls. Each method returns at once
 * whether the request reached Douyin; Douyin's answer comes later through the callback stored under
 * the method's key, which the *RespActivity classes read.
 */
public class VniDouyinModule extends UniModule {
    /**
     * One entry per key, overwritten by each new call under that key; nothing here ever removes an
     * entry.
     */
    private static final Map<String, UniJSCallback> calls = new HashMap<>();
    private static final Map<String, JSONObject> sources = new HashMap<>();
    private static Context context;

    /** The callback of the latest JS call under key. */
    public static UniJSCallback getCall(String key) {
        return calls.get(key);
    }

    /** The options of the latest JS call under key. */
    public static JSONObject getSource(String key) {
        return sources.get(key);
    }

    /** The application context of the latest JS call, for the file grants of util.Files. */
    public static Context getContext() {
        return context;
    }

    /**
     * The page's context is cast to Activity, so a context of another kind throws
     * ClassCastException. Storing the application context as a side effect is why even hasInstall
     * and hasShare go through here.
     */
    private Activity activity() {
        Activity activity = (Activity) mUniSDKInstance.getContext();
        context = activity.getApplicationContext();
        return activity;
    }

    /**
     * The entries are stored before the Activity is returned, so the callback is in place before
     * DyHelper sends the request and Douyin can answer.
     */
    private Activity store(String key, JSONObject options, UniJSCallback callback) {
        calls.put(key, callback);
        sources.put(key, options);
        return activity();
    }

    /**
     * An absent key gives null, not an empty list; for example, ['a','b'] gives a new ArrayList
     * holding a and b.
     */
    private static ArrayList<String> strings(JSONObject options, String key) {
        JSONArray array = options.getJSONArray(key);
        return array == null ? null : new ArrayList<>(array.toJavaList(String.class));
    }

    @UniJSMethod(uiThread = false)
    public boolean hasInstall() {
        return DyHelper.hasInstall(activity());
    }

    @UniJSMethod(uiThread = false)
    public boolean hasShare() {
        return DyHelper.hasShare(activity());
    }

    @UniJSMethod(uiThread = false)
    public boolean ssoLogin(JSONObject options, UniJSCallback callback) {
        Activity activity = store("ssoLogin", options, callback);
        return DyHelper.login(activity, options.getString("scope"), options.getString("state"),
                strings(options, "optionalScope0"), strings(options, "optionalScope1"));
    }

    @UniJSMethod(uiThread = false)
    public boolean share(JSONObject options, UniJSCallback callback) {
        Activity activity = store("keyshare", options, callback);
        MicroAppInfo microAppInfo = null;
        // microApp is optional: without it microAppInfo stays null, and with it only its four
        // string fields are copied.
        JSONObject microApp = options.getJSONObject("microApp");
        if (microApp != null) {
            microAppInfo = new MicroAppInfo();
            microAppInfo.setAppId(microApp.getString("appId"));
            microAppInfo.setAppTitle(microApp.getString("appTitle"));
            microAppInfo.setDescription(microApp.getString("description"));
            microAppInfo.setAppUrl(microApp.getString("appUrl"));
        }
        // valueOf needs an exact constant name such as DouyinOpenSDKShareMediaTypeVideo. An
        // unknown name throws IllegalArgumentException, and a missing mediaType throws
        // NullPointerException. The whole options object goes along for fields such as startpage
        // and title that DyHelper reads itself, and the photo list is null, so the files come from
        // paths.
        return DyHelper.share(activity, DyHelper.MediaType.valueOf(options.getString("mediaType")), options,
                strings(options, "hashtags"), options.getString("state"), microAppInfo, null, strings(options, "paths"));
    }

    @UniJSMethod(uiThread = false)
    public boolean shareUser(JSONObject options, UniJSCallback callback) {
        Activity activity = store("keyshareuser", options, callback);
        // shareType must likewise name a ShareType constant exactly, such as link.
        return DyHelper.share2user(activity, DyHelper.ShareType.valueOf(options.getString("shareType")),
                options.getString("state"), options.getString("path"), options.getJSONObject("item"));
    }

    @UniJSMethod(uiThread = false)
    public boolean startCreate(JSONObject options, UniJSCallback callback) {
        Activity activity = store("keystartcreate", options, callback);
        return DyHelper.openRecord(activity, options.getString("state"));
    }
}
