package com.quanotra.uniplugin.dyusersdk;

import com.alibaba.fastjson.JSON;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part, as the uni-app runtime would do it: a page calls the module's JS methods with JSON
 * options, and the Douyin app (DouyinApp) answers. Prints each return value and each callback's JSON.
 * Not part of the plain test run; start it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final VniDouyinModule module = DouyinApp.module();
    /**
     * Every callback is printed as JSON, in the order the answers arrive.
     */
    private final UniJSCallback callback = data -> System.out.println("  callback: " + JSON.toJSONString(data));

    private void answered(String call, boolean sent, int errorCode) throws Exception {
        System.out.println(call + " -> " + sent);
        // Only a request that reached Douyin is answered, because received would otherwise find no
        // started intent.
        if (sent) DouyinApp.answer(DouyinApp.received(module), errorCode);
    }

    @Test
    public void page() throws Exception {
        // Douyin is installed first, since without it every call returns false and nothing gets
        // answered.
        DouyinApp.install();
        System.out.println("hasInstall() -> " + module.hasInstall());
        System.out.println("hasShare() -> " + module.hasShare());
        answered("ssoLogin", module.ssoLogin(JSON.parseObject("{scope:'mobile',state:'login-1'}"), callback), 0);
        answered("share", module.share(JSON.parseObject("{mediaType:'DouyinOpenSDKShareMediaTypeVideo',"
                + "paths:['/sdcard/DCIM/clip.mp4'],hashtags:['travel'],state:'share-1',startpage:'publish',"
                + "enable_sticker:true,title:'My trip'}"), callback), 0);
        answered("shareUser", module.shareUser(JSON.parseObject("{shareType:'link',state:'user-1',fileids:['f1'],"
                + "item:{url:'https://example.com/p/1',desc:'A page',title:'Look',cover:'https://example.com/c.png'}}"),
                callback), 20000);
        answered("startCreate", module.startCreate(JSON.parseObject("{state:'camera-1'}"), callback), 20000);
    }
}
