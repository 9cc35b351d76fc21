package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

/**
 * Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. Douyin counts
 * as installed when the PackageManager knows its package. A request goes to Douyin's package as an
 * Intent with extras "type", "caller" (this app's package) and "request" (every field, as JSON); Douyin
 * answers by opening callerLocalEntry with extras "type" and "response" (the response's fields, as JSON).
 */
public class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    private static final SerializeConfig ALL_FIELDS = new SerializeConfig(true);

    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAppSupportShare() {
        return isAppInstalled();
    }

    public boolean isAppSupportShareToPublish() {
        return isAppInstalled();
    }

    public boolean authorize(Authorization.Request request) {
        return send(1, request);
    }

    public boolean share(Share.Request request) {
        return send(3, request);
    }

    public boolean shareToContacts(ShareToContact.Request request) {
        return send(5, request);
    }

    public boolean openRecordPage(OpenRecord.Request request) {
        return send(7, request);
    }

    private boolean send(int type, BaseReq request) {
        if (!isAppInstalled()) return false;
        activity.startActivity(new Intent().setPackage(DOUYIN_PACKAGE)
                .putExtra("type", type)
                .putExtra("caller", activity.getPackageName())
                .putExtra("request", JSON.toJSONString(request, ALL_FIELDS)));
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        String response = intent == null ? null : intent.getStringExtra("response");
        Class<? extends BaseResp> type = null;
        switch (response == null ? 0 : intent.getIntExtra("type", 0)) {
            case 2: type = Authorization.Response.class; break;
            case 4: type = Share.Response.class; break;
            case 6: type = ShareToContact.Response.class; break;
            case 8: type = OpenRecord.Response.class; break;
        }
        if (type == null) {
            handler.onErrorIntent(intent);
            return false;
        }
        handler.onResp(JSON.parseObject(response, type));
        return true;
    }
}
