/*
 * Receives the Douyin open-camera response and passes it to the JavaScript callback
 * VniDouyinModule holds under "keystartcreate". The intent goes through
 * DouYinOpenApi.handleIntent, which calls onResp or onErrorIntent. Success is judged by comparing
 * errorCode with 20000 rather than by an isSuccess flag. Either path finishes the activity after
 * invoking any registered callback.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class DouYinOpenCaptureRespActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi douYinOpenApi;

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // Drives onResp or onErrorIntent below; no content view is set.
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Open record result callback.
     * The result status and data are passed on to the JS callback.
     *
     * @param baseResp baseresp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // 8: open record response
        if (baseResp.getType() == 8) {
            // Only type 8 reaches the cast; other response types finish without notifying JS.
            OpenRecord.Response response = (OpenRecord.Response) baseResp;
            UniJSCallback call = VniDouyinModule.getCall("keystartcreate");
            if (call != null) {
                JSONObject json = new JSONObject();
                // 20000: no error
                boolean isSuccess = (response.errorCode == 20000);
                json.put("finished", isSuccess);
                json.put("source", VniDouyinModule.getSource("keystartcreate"));
                if(isSuccess) {
                    // On success this is always 20000, since it is the same errorCode that passed
                    // the check.
                    json.put("code", response.errorCode);
                    json.put("state", response.state);

                }else{
                    json.put("errCode", response.errorCode);
                    json.put("errString", response.errorMsg);
                }
                call.invoke(json);
            }
        }
        finish();
    }

    /**
     * Reports a failed intent with the plugin's fixed errCode 100 instead of an SDK code.
     */
    @Override
    public void onErrorIntent(Intent intent) {
        UniJSCallback call = VniDouyinModule.getCall("keystartcreate");
        if(call!=null){
            JSONObject json = new JSONObject();
            json.put("finished", false);
            json.put("source", VniDouyinModule.getSource("keystartcreate"));
            json.put("errCode", 100);
            json.put("errString", "onErrorIntent");
            call.invoke(json);
        }
        finish();
    }
}
