/*
 * Receives the Douyin share response and passes it to the JavaScript callback VniDouyinModule
 * holds under "keyshare". onCreate feeds the intent to DouYinOpenApi.handleIntent, which calls
 * onResp or onErrorIntent. For a type 4 response the stored source is given to AppHelper.delFile
 * before the callback is looked at. A failure result additionally carries subErrorCode.
 * onErrorIntent reports with errCode 100 and does not call delFile.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class DouYinShareRespActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi douYinOpenApi;

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Share result callback.
     * The result status and data are passed on to the JS callback.
     *
     * @param resp baseresp
     */
    @Override
    public void onResp(BaseResp resp) {
        System.out.println("Debug" +resp);
        // 4: share response
        if (resp.getType() == 4) {
            // Only type 4 responses are cast here; anything else goes straight to finish.
            Share.Response response = (Share.Response) resp;
            UniJSCallback call = VniDouyinModule.getCall("keyshare");
            JSONObject source = VniDouyinModule.getSource("keyshare");
            // Called before the null-callback check, so it runs even when no JS callback is
            // registered.
            AppHelper.delFile(source);
            if (call != null) {
                JSONObject json = new JSONObject();
                json.put("finished", response.isSuccess());
                json.put("source", source);
                // Success comes from the response's isSuccess, and code then carries the SDK
                // errorCode unchanged.
                if(response.isSuccess()) {
                    json.put("code", response.errorCode);
                    json.put("state", response.state);

                }else{
                    json.put("errCode", response.errorCode);
                    // subErrorCode is sent only on failure and only from this activity; the other
                    // response activities report no sub code.
                    json.put("subErrorCode", response.subErrorCode);
                    json.put("errString", response.errorMsg);
                }
                call.invoke(json);
            }
        }
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        UniJSCallback call = VniDouyinModule.getCall("keyshare");
        if(call!=null){
            JSONObject json = new JSONObject();
            json.put("finished", false);
            json.put("source", VniDouyinModule.getSource("keyshare"));
            json.put("errCode", 100);
            json.put("errString", "onErrorIntent");
            call.invoke(json);
        }
        finish();
    }
}
