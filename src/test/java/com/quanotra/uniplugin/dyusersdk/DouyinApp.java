package com.quanotra.uniplugin.dyusersdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.AbsSDKInstance;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * The Douyin app's part, for the tests and the host example: installed or not, it reads the request
 * that reached it and answers callerLocalEntry with a response of the matching type.
 */
public class DouyinApp {
    /**
     * This is the same package the API sends its requests to.
     */
    static final String PACKAGE = "com.ss.android.ugc.aweme";

    /** A page's Activity and the module around it, as the uni-app runtime makes them. */
    static VniDouyinModule module() {
        VniDouyinModule module = new VniDouyinModule();
        // setup() takes the Activity through create, start and resume, and the module reads this
        // Activity as its page.
        module.mUniSDKInstance = new AbsSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        return module;
    }

    static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        // Only after this does isAppInstalled find the package and requests get sent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The request that the module's page sent to Douyin, with its "type" and "caller" beside its fields. */
    static JSONObject received(VniDouyinModule module) {
        // getNextStartedActivity removes the intent from the queue, so each request can be
        // received only once.
        Intent intent = shadowOf((Activity) module.mUniSDKInstance.getContext()).getNextStartedActivity();
        JSONObject request = JSON.parseObject(intent.getStringExtra("request"));
        // type and caller are added after parsing, so a request field with either name is
        // overwritten.
        request.put("type", intent.getIntExtra("type", 0));
        request.put("caller", intent.getStringExtra("caller"));
        return request;
    }

    /** Opens the request's callerLocalEntry with the answer; its state echoes the request's. */
    static void answer(JSONObject request, int errorCode) throws ClassNotFoundException {
        // Requests with no state field carry mState instead.
        String state = request.containsKey("state") ? request.getString("state") : request.getString("mState");
        JSONObject response = new JSONObject();
        response.put("errorCode", errorCode);
        response.put("errorMsg", "Douyin answered " + errorCode);
        response.put("state", state);
        // Both names are set so that every response type finds its state field. fastjson passes
        // over the one the type lacks.
        response.put("mState", state);
        response.put("authCode", UUID.randomUUID().toString());
        // The requested scope comes back as the granted permissions.
        response.put("grantedPermissions", request.getString("scope"));
        String entry = request.getString("callerLocalEntry");
        open(entry, new Intent().setClassName(request.getString("caller"), entry)
                .putExtra("type", request.getIntValue("type") + 1)
                .putExtra("response", response.toJSONString()));
    }

    /** Opens a responder Activity with the intent, as Android does when Douyin starts it. */
    static void open(String entry, Intent intent) throws ClassNotFoundException {
        // Class.forName throws ClassNotFoundException when callerLocalEntry names no class.
        Robolectric.buildActivity(Class.forName(entry).asSubclass(Activity.class), intent).setup();
    }
}
