/*
 * Each test drives one JS method end to end. The module sends a request, DouyinApp reads it back
 * from the started Intent and answers with an error code, and the responder Activity calls the
 * stored callback, whose JSON lands in results. The assertions pin both the request fields Douyin
 * gets and the keys of the JSON the page receives. answer sends the request's type plus one, so
 * each request gets its matching response class.
 */
package com.quanotra.uniplugin.dyusersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quanotra.uniplugin.dyusersdk.activity.DouYinLoginRespActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test a job, through the module as the uni-app runtime calls it and Douyin answers it. */
@RunWith(RobolectricTestRunner.class)
public class VniDouyinModuleTest {
    /**
     * Filled by the callbacks in the order the answers arrive, so result(0) is the first answer in
     * a test.
     */
    private final List<JSONObject> results = new ArrayList<>();

    private JSONObject result(int index) {
        return results.get(index);
    }

    @Test
    public void hasInstallAndHasShareFollowTheDouyinPackage() {
        // The module is made before the install, so the later true results show that both checks
        // look at the package on each call.
        VniDouyinModule module = DouyinApp.module();
        assertFalse(module.hasInstall());
        assertFalse(module.hasShare());
        DouyinApp.install();
        assertTrue(module.hasInstall());
        assertTrue(module.hasShare());
    }

    @Test
    public void ssoLoginReportsApprovalRefusalAndAnEmptyIntent() throws Exception {
        DouyinApp.install();
        VniDouyinModule module = DouyinApp.module();
        JSONObject options = JSON.parseObject("{scope:'mobile',state:'s1',optionalScope0:['a','b']}");
        assertTrue(module.ssoLogin(options, data -> results.add((JSONObject) data)));
        JSONObject request = DouyinApp.received(module);
        // user_info is added in front of the sent scope: mobile becomes user_info,mobile.
        assertEquals("user_info,mobile", request.getString("scope"));
        // The optionalScope0 array is sent comma-joined.
        assertEquals("a,b", request.getString("optionalScope0"));
        assertEquals("com.sollenor.comic", request.getString("caller"));

        // DouyinApp echoes the request's scope as grantedPermissions, so the result lists it split
        // at the commas, and its random authCode becomes code.
        DouyinApp.answer(request, 0);
        assertEquals(true, result(0).get("finished"));
        assertEquals("s1", result(0).getString("state"));
        assertEquals(Arrays.asList("user_info", "mobile"), result(0).get("permissions"));
        assertTrue(result(0).getString("code").length() > 0);
        // The options object itself, not a copy, comes back as source.
        assertSame(options, result(0).get("source"));

        // Answering the same request again still reaches the stored callback. A non-zero code
        // gives finished false, with errCode and with errString taken from the response's
        // errorMsg.
        DouyinApp.answer(request, -2);
        assertEquals(false, result(1).get("finished"));
        assertEquals(-2, result(1).get("errCode"));
        assertEquals("Douyin answered -2", result(1).get("errString"));

        // An Intent with no response extra makes handleIntent call onErrorIntent, and the login
        // responder reports that as errCode 100.
        DouyinApp.open(DouYinLoginRespActivity.class.getName(), new Intent());
        assertEquals(100, result(2).get("errCode"));
    }

    @Test
    public void shareSendsAVideoToThePublishPageAndReportsTheAnswer() throws Exception {
        DouyinApp.install();
        VniDouyinModule module = DouyinApp.module();
        // Stickers of all three kinds, plus a microApp that has only an appId.
        JSONObject options = JSON.parseObject("{mediaType:'DouyinOpenSDKShareMediaTypeVideo',"
                + "paths:['/sdcard/a.mp4'],hashtags:['cat'],state:'s2',startpage:'publish',enable_sticker:true,"
                + "title:'Hello',stickers:[{path:'/sdcard/s.png',startTime:1,endTime:3}],"
                + "mentionStickers:['open-1'],hashtagStickers:[{name:'cats'}],microApp:{appId:'tt1'}}");
        assertTrue(module.share(options, data -> results.add((JSONObject) data)));
        JSONObject request = DouyinApp.received(module);
        // startpage publish sets shareToPublish.
        assertTrue(request.getBooleanValue("shareToPublish"));
        assertTrue(request.getBooleanValue("newShare"));
        assertEquals(Arrays.asList("cat"), request.get("mHashTagList"));
        assertEquals("tt1", request.getJSONObject("mMicroAppInfo").getString("appId"));
        assertEquals(Arrays.asList("content://com.sollenor.comic.fileprovider/root/sdcard/a.mp4"),
                request.getJSONObject("mMediaContent").getJSONObject("mMediaObject").get("mVideoPaths"));
        JSONObject param = request.getJSONObject("shareParam");
        assertEquals("Hello", param.getJSONObject("titleObject").getString("title"));
        // The stickers arrive in the order custom, mention, hashtag, each carrying only its own
        // fields.
        assertEquals(JSON.parseArray("[{path:'/sdcard/s.png',startTime:1,endTime:3},{openId:'open-1'},{name:'cats'}]"),
                param.getJSONObject("stickersObject").getJSONArray("stickers"));

        DouyinApp.answer(request, 0);
        assertEquals(true, result(0).get("finished"));
        assertEquals("s2", result(0).getString("state"));
        assertSame(options, result(0).get("source"));
    }

    @Test
    public void shareUserSendsALinkAndMovesTheFileIdsToTheTop() throws Exception {
        DouyinApp.install();
        VniDouyinModule module = DouyinApp.module();
        JSONObject options = JSON.parseObject("{shareType:'link',state:'s3',fileids:['f1'],"
                + "item:{url:'https://example.com/p',desc:'D',title:'T',cover:'https://example.com/c.png'}}");
        assertTrue(module.shareUser(options, data -> results.add((JSONObject) data)));
        JSONObject request = DouyinApp.received(module);
        // Link items are renamed: url becomes html, desc becomes discription and cover becomes
        // thumbUrl, while title is kept.
        assertEquals(JSON.parseObject("{html:'https://example.com/p',discription:'D',title:'T',"
                + "thumbUrl:'https://example.com/c.png'}"), request.getJSONObject("htmlObject"));

        // For this answer 20000 counts as finished, as it does below for the camera page.
        DouyinApp.answer(request, 20000);
        assertEquals(true, result(0).get("finished"));
        assertEquals("s3", result(0).getString("state"));
        // fileids is lifted out of the options into the result, and the returned source no longer
        // holds it.
        assertEquals(Arrays.asList("f1"), result(0).get("fileids"));
        assertFalse(result(0).getJSONObject("source").containsKey("fileids"));
    }

    @Test
    public void startCreateOpensTheCameraAndReportsSuccess() throws Exception {
        DouyinApp.install();
        VniDouyinModule module = DouyinApp.module();
        assertTrue(module.startCreate(JSON.parseObject("{state:'s4'}"), data -> results.add((JSONObject) data)));
        JSONObject request = DouyinApp.received(module);
        // For this request the state is sent as mState.
        assertEquals("s4", request.getString("mState"));

        DouyinApp.answer(request, 20000);
        assertEquals(true, result(0).get("finished"));
        // The raw error code is reported as code.
        assertEquals(20000, result(0).get("code"));
        assertEquals("s4", result(0).getString("state"));
    }
}
