/*
 * Checks these rules with direct calls and the request Douyin receives, without waiting for an
 * answer. Each test starts with Douyin installed and a fresh module.
 */
package com.quanotra.uniplugin.dyusersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.quanotra.uniplugin.dyusersdk.activity.AppHelper;
import com.quanotra.uniplugin.dyusersdk.util.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The rules that the jobs rest on: DyHelper's requests, Files' URIs and AppHelper's file clean-up. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private VniDouyinModule module;

    @Before
    public void douyinIsInstalled() {
        // The install comes first because the send path checks the package on each call, and a
        // request sent while Douyin is missing starts no Activity to read back.
        DouyinApp.install();
        module = DouyinApp.module();
        module.hasInstall(); // the module that the page's JS called last lends util.Files its context
    }

    private static Photo photo(String path) {
        Photo photo = new Photo();
        photo.path = path;
        return photo;
    }

    @Test
    public void dyHelperRules() {
        // A scope that already holds user_info and mobile is sent unchanged, with no user_info
        // added in front.
        module.ssoLogin(JSON.parseObject("{scope:'mobile,user_info'}"), data -> { });
        assertEquals("mobile,user_info", DouyinApp.received(module).getString("scope"));

        // With an empty paths array and startpage home, share rejects the options with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> module.share(
                JSON.parseObject("{mediaType:'DouyinOpenSDKShareMediaTypeVideo',paths:[],startpage:'home'}"), data -> { }));

        // Called directly with two Photo objects and null paths; only the first photo's file
        // reaches mVideoPaths, as a provider URI.
        DyHelper.share((Activity) module.mUniSDKInstance.getContext(), DyHelper.MediaType.DouyinOpenSDKShareMediaTypeVideo,
                JSON.parseObject("{startpage:'publish'}"), null, null, null,
                new ArrayList<>(Arrays.asList(photo("/sdcard/1.mp4"), photo("/sdcard/2.mp4"))), null);
        assertEquals(Arrays.asList("content://com.sollenor.comic.fileprovider/root/sdcard/1.mp4"), DouyinApp.received(module)
                .getJSONObject("mMediaContent").getJSONObject("mMediaObject").get("mVideoPaths"));
    }

    @Test
    public void filesHandsDouyinTheProvidersUris() {
        assertEquals(Arrays.asList("content://com.sollenor.comic.fileprovider/root/sdcard/a%20b.mp4",
                        "content://com.sollenor.comic.fileprovider/root/sdcard/c.mp4", "content://media/external/7"),
                Files.covertAsContent(new ArrayList<>(Arrays.asList("/sdcard/x/../a b.mp4", "file:///sdcard/c.mp4",
                        "content://media/external/7"))));
    }

    @Test
    public void delFileDeletesTheSharedFilesOnlyWhenAsked() throws Exception {
        File kept = File.createTempFile("kept", ".mp4");
        File deleted = File.createTempFile("deleted", ".mp4");
        // null and options without delfile delete nothing; kept.delete() returning true below
        // proves the file was still there.
        AppHelper.delFile(null);
        AppHelper.delFile(JSON.parseObject("{paths:[" + JSON.toJSONString(kept.getPath()) + "]}"));
        JSONObject source = new JSONObject();
        source.put("delfile", true);
        source.put("paths", Arrays.asList("file://" + deleted.getPath()));
        AppHelper.delFile(source);
        assertTrue(kept.delete());
        assertFalse(deleted.exists());
    }
}
