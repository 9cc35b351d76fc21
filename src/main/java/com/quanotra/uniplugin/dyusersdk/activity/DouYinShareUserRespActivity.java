/*
 * Receives the Douyin share-to-contact response and passes it to the JavaScript callback
 * VniDouyinModule holds under "keyshareuser". DouYinOpenApi.handleIntent in onCreate calls onResp
 * or onErrorIntent. In onResp, success means errorCode 20000, and fileids is moved out of the
 * stored source to the top level of the result. Both paths invoke any registered callback and then
 * finish.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class DouYinShareUserRespActivity extends Activity implements IApiEventHandler {

  DouYinOpenApi douYinOpenApi;

  /**
   * @param savedInstanceState savedInstanceState
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    douYinOpenApi = DouYinOpenApiFactory.create(this);
    // Drives the callbacks below; no content view is set.
    douYinOpenApi.handleIntent(getIntent(), this);
  }

  /**
   * Share-to-contacts result callback.
   * The result status and data are passed on to the JS callback.
   *
   * @param baseResp baseresp
   */
  @Override
  public void onResp(BaseResp baseResp) {
    // 6: share to contacts response
    if (baseResp.getType() == 6) {
      // Only type 6 responses reach this cast; others finish without a callback.
      ShareToContact.Response response = (ShareToContact.Response) baseResp;
      UniJSCallback call = VniDouyinModule.getCall("keyshareuser");
      if (call != null) {
        JSONObject json = new JSONObject();
        boolean isSuccess = (20000 == response.errorCode);
        json.put("finished", isSuccess);
        JSONObject source = VniDouyinModule.getSource("keyshareuser");
        json.put("source", source);
        // json already holds this same source object, so removing fileids here also removes it
        // from json.source. The JS side then sees fileids only once, as json.fileids.
        JSONArray fileids = source.getJSONArray("fileids");
        source.remove("fileids");
        json.put("fileids",fileids);
        if (isSuccess) {
          json.put("code", response.errorCode);
          // This response exposes its state as mState, unlike the other responses' state field.
          json.put("state", response.mState);

        } else {
          json.put("errCode", response.errorCode);
          json.put("errString", response.errorMsg);
        }
        call.invoke(json);
      }
    }
    finish();
  }

  /**
   * Requests from Douyin are ignored; this activity only relays responses.
   */
  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onErrorIntent(Intent intent) {
    // Failure reports here carry no fileids, unlike onResp, and use the fixed errCode 100.
    UniJSCallback call = VniDouyinModule.getCall("keyshareuser");
    if (call != null) {
      JSONObject json = new JSONObject();
      json.put("finished", false);
      json.put("source", VniDouyinModule.getSource("keyshareuser"));
      json.put("errCode", 100);
      json.put("errString", "onErrorIntent");
      call.invoke(json);
    }
    finish();
  }
}
