/*
 * Receives the Douyin authorization response and hands it to the JavaScript callback that
 * VniDouyinModule holds under "ssoLogin". onCreate passes the launching intent to a new
 * DouYinOpenApi. That API then calls onResp for a response or onErrorIntent for an intent it
 * cannot handle. Both build a JSON object with finished and the stored source, invoke the callback
 * if one exists, and finish the activity.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.Arrays;

public class DouYinLoginRespActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi douYinOpenApi;

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // No content view is set; this call drives the callbacks below, and each of them ends with
        // finish.
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    /**
     * Incoming requests are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Authorization result callback.
     * The result status and data are passed on to the JS callback.
     *
     * @param baseResp baseresp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // 2: authorization response
        if (baseResp.getType() == 2) {
            // The cast relies on type 2 marking an authorization response. Any other type skips
            // the callback and just finishes.
            Authorization.Response authResponse = (Authorization.Response) baseResp;
            UniJSCallback call = VniDouyinModule.getCall("ssoLogin");
            if (call != null) {
                JSONObject json = new JSONObject();
                json.put("finished", authResponse.isSuccess());
                json.put("source", VniDouyinModule.getSource("ssoLogin"));
                if(authResponse.isSuccess()) {
                    json.put("code", authResponse.authCode);
                    json.put("state", authResponse.state);
                    // grantedPermissions is a comma-separated string split into a list, e.g.
                    // "user_info,mobile" becomes ["user_info","mobile"].
                    json.put("permissions", Arrays.asList(authResponse.grantedPermissions.split(",")));
                }else{
                    json.put("errCode", authResponse.errorCode);
                    json.put("errString", authResponse.errorMsg);
                }
                call.invoke(json);
            }

        }
        // Runs for every response type and even when no callback is registered, so the activity
        // never lingers.
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        UniJSCallback call = VniDouyinModule.getCall("ssoLogin");
        if(call!=null){
            JSONObject json = new JSONObject();
            json.put("finished", false);
            json.put("source", VniDouyinModule.getSource("ssoLogin"));
            // The fixed errCode 100 and errString "onErrorIntent" let the JS side tell this path
            // apart from SDK error codes.
            json.put("errCode", 100);
            json.put("errString", "onErrorIntent");
            call.invoke(json);
        }
        finish();
    }
}
