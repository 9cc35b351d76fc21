/*
 * Builds Douyin open-SDK requests from plugin arguments and passes them to a DouYinOpenApi. These
 * requests cover checking support, login, sharing to a contact, opening the camera and sharing to
 * publish. Each method creates its own API instance from the given Activity and fills one request
 * object. It sets callerLocalEntry to the response activity's class name and returns the SDK's
 * boolean. That boolean only says whether the request was sent: the real result arrives later in
 * that activity's onResp. The enums only choose request content, and no state is kept between
 * calls.
 */
package com.quanotra.uniplugin.dyusersdk;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.quanotra.uniplugin.dyusersdk.activity.AppHelper;
import com.quanotra.uniplugin.dyusersdk.util.Dict2DouyinObj;
import com.quanotra.uniplugin.dyusersdk.util.Files;

import java.util.ArrayList;
import java.util.List;

public class DyHelper {

    /**
     * Chooses between an image album and videos in share; a null value leaves the request with no
     * media content.
     */
    public static enum MediaType{
        DouyinOpenSDKShareMediaTypeImage, DouyinOpenSDKShareMediaTypeVideo
    }
    /**
     * Only publish changes share's behaviour: it trims photo-picked videos to one and asks for the
     * publish page, while clip and edit are treated alike.
     */
    public static enum LandPage{
        clip, edit, publish
    }

    /**
     * Used by share2user; link only takes effect when an item object is supplied.
     */
    public static enum ShareType{
        video, image, link
    }
    /**
     * 是否支持分享到抖音
     * @param activity
     */
    public static boolean hasShare(Activity activity) {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        return douYinOpenApi.isAppSupportShare();
    }

    /**
     * 是否安装抖音
     * @param activity
     */
    public static boolean hasInstall(Activity activity) {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        return douYinOpenApi.isAppInstalled();
    }

    /**
     * 登录
     * @param activity
     */
    public static boolean login(Activity activity, String scope, String state,List<String> optionalScope0, List<String> optionalScope1) {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        Authorization.Request request = new Authorization.Request();
        // The user_info scope is always requested. An empty or null scope becomes "user_info", and
        // a scope lacking it gets it prepended, e.g. "mobile" becomes "user_info,mobile". contains
        // is a substring test, so any scope already mentioning user_info is left as is.
        if(scope==null || scope.length()==0)scope="user_info";
        else if(scope.contains("user_info")==false){
            scope=String.format("user_info,%s",scope);
        }
        request.scope = scope; // 用户授权时必选权限
        if(state!=null && state.length()>0)request.state=state; // 用于保持请求和回调的状态(OAuth2.0的state), 授权请求后原样带回给第三方
        // The SDK delivers the response to this activity by class name, so renaming or moving
        // DouYinLoginRespActivity means changing this string too.
        request.callerLocalEntry = "com.quanotra.uniplugin.dyusersdk.activity.DouYinLoginRespActivity";
        request.optionalScope0 = AppHelper.join(optionalScope0);
        request.optionalScope1 = AppHelper.join(optionalScope1);
        // True only means the request was sent; the authorization outcome reaches the JS side
        // through DouYinLoginRespActivity.onResp.
        return douYinOpenApi.authorize(request);
    }

    /**
     * Shares one file or a web link to a Douyin contact, with the result delivered to
     * DouYinShareUserRespActivity. For video or image, path becomes a one-element list converted
     * by Files.covertAsContent. For link, the item's url, desc, title and cover keys fill a
     * ContactHtmlObject and path is ignored. A link share with a null item goes out with neither
     * media nor html.
     */
    public static boolean share2user(Activity activity, ShareType shareType,String mState ,String path, JSONObject item){
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        ShareToContact.Request request = new ShareToContact.Request();
        ArrayList<String> list = new ArrayList<String>();
        list.add(path);
        if(mState!=null && mState.length()>0)request.mState = mState;
        if(shareType==ShareType.video) {
            // 构造分享视频内容
            VideoObject videoObject = new VideoObject();
            videoObject.mVideoPaths = Files.covertAsContent(list);
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;
            request.mMediaContent = mediaContent;
        }
        if(shareType==ShareType.image){
            // 构造分享图片内容
            ImageObject imageObject = new ImageObject();
            imageObject.mImagePaths = Files.covertAsContent(list);
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = imageObject;
            request.mMediaContent = mediaContent;
        }
        if(shareType==ShareType.link && item!=null){
            ContactHtmlObject linkMediaObj = new ContactHtmlObject();
            linkMediaObj.setHtml(item.getString("url"));
            linkMediaObj.setDiscription(item.getString("desc"));
            linkMediaObj.setTitle(item.getString("title"));
            linkMediaObj.setThumbUrl(item.getString("cover"));
            request.htmlObject = linkMediaObj;
        }
        request.callerLocalEntry = "com.quanotra.uniplugin.dyusersdk.activity.DouYinShareUserRespActivity";
        return douYinOpenApi.shareToContacts(request);
    }
    /**
     * Opens Douyin's camera. The result arrives in DouYinOpenCaptureRespActivity under the
     * "keystartcreate" key.
     */
    public static boolean openRecord(Activity activity, String mState){
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        OpenRecord.Request request = new OpenRecord.Request();
        if(mState!=null && mState.length()>0)request.mState = mState;
        request.callerLocalEntry = "com.quanotra.uniplugin.dyusersdk.activity.DouYinOpenCaptureRespActivity";
        return douYinOpenApi.openRecordPage(request);
    }
    /**
     *  分享内容
     * @param activity
     * @param mediaType
     * @param params
     * @param mHashTagList
     * @param mState
     * @param mMicroAppInfo
     * @param photos
     * @param paths
     */
    public static boolean share(Activity activity, MediaType mediaType, JSONObject params, ArrayList<String> mHashTagList, String mState, MicroAppInfo mMicroAppInfo, ArrayList<Photo> photos, List<String> paths){
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        // startpage defaults to "clip". valueOf throws IllegalArgumentException for any string
        // that is not exactly clip, edit or publish, so the value is case-sensitive.
        LandPage landpage = LandPage.valueOf(AppHelper.getValue(params,"startpage", "clip")) ;

        Share.Request request = new Share.Request();
        // 添加话题
        if(mHashTagList!=null && mHashTagList.isEmpty()==false){
            request.mHashTagList = mHashTagList;
        }

        if(mState!=null && mState.length()>0){
            request.mState = mState;
        }
        // 添加小程序信息
        if(mMicroAppInfo!=null){
            request.mMicroAppInfo = mMicroAppInfo;
        }

        // Stays null unless a sticker, title, mention or hashtag entry is added; only a non-null
        // value switches the request to newShare below.
        ShareParam douyinIntentMsg = null;
        String key = "enable_sticker";
        // The four extra keys are read only when params contains enable_sticker, whatever its
        // value; without that key they are all ignored. key is just reused for each lookup.
        if(params.containsKey(key)) {
            key = "stickers";
            if(params.containsKey(key)) {
                JSONArray arr = params.getJSONArray(key);
                // A null or empty stickers array creates no ShareParam, so it alone never turns on
                // newShare.
                if(arr!=null && arr.size()>0){
                    douyinIntentMsg = new ShareParam();
                    for(int i = 0; i < arr.size(); i++) {
                        Dict2DouyinObj.addSticker(douyinIntentMsg, arr.getJSONObject(i));
                    }
                }
            }
            key = "title";
            if(params.containsKey(key)) {
                if(douyinIntentMsg==null)douyinIntentMsg = new ShareParam();
                // Unlike the array helpers, the title helper is given the whole params object
                // rather than one value.
                Dict2DouyinObj.addDouyinShareTitle(douyinIntentMsg, params);
            }
            key = "mentionStickers";
            if(params.containsKey(key)) {
                JSONArray arr = params.getJSONArray(key);
                if(arr!=null && arr.size()>0){
                    if(douyinIntentMsg==null) douyinIntentMsg=new ShareParam();
                    for(int i = 0; i < arr.size(); i++) {
                        // Mention entries are read as strings, while sticker and hashtag entries
                        // are read as JSON objects.
                        Dict2DouyinObj.addShareMentionSticker(douyinIntentMsg, arr.getString(i));
                    }
                }
            }
            key = "hashtagStickers";
            if(params.containsKey(key)) {
                JSONArray arr = params.getJSONArray(key);
                if(arr!=null && arr.size()>0){
                    if(douyinIntentMsg==null) douyinIntentMsg=new ShareParam();
                    for(int i = 0; i < arr.size(); i++) {
                        Dict2DouyinObj.addShareHashtagSticker(douyinIntentMsg, arr.getJSONObject(i));
                    }
                }
            }
        }
        if(douyinIntentMsg!=null){
            request.newShare = true;
            request.shareParam = douyinIntentMsg;
        }

        // The share result is routed to DouYinShareRespActivity, which reports it under
        // "keyshare".
        request.callerLocalEntry = "com.quanotra.uniplugin.dyusersdk.activity.DouYinShareRespActivity";
        if(mediaType==MediaType.DouyinOpenSDKShareMediaTypeImage) {
            // 构造分享照片内容
            ArrayList<String> images = new ArrayList<>();
            // Explicit paths win over photos; when paths is null every photo path is used. Image
            // paths go in as given, whereas video paths below pass through Files.covertAsContent.
            if(paths!=null){
                images.addAll(paths);
            }else {
                for (Photo photo : photos) {
                    images.add(photo.path);
                }
            }
            ImageAlbumObject imgObject = new ImageAlbumObject(images, true);
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = imgObject;
            request.mMediaContent = mediaContent;
        }else// 构造分享视频内容
        if(mediaType==MediaType.DouyinOpenSDKShareMediaTypeVideo){
            VideoObject videoObject = new VideoObject();
            ArrayList<String> list = new ArrayList<>();
            // With photos and a publish start page only the first video is kept, e.g. three picked
            // videos give one path; explicit paths are never trimmed.
            if(paths==null) {
                // 直达发布页时只取第一个视频
                for (Photo photo : photos) {
                    list.add(photo.path);
                    if(landpage==LandPage.publish)break;
                }
            }else{
                list.addAll(paths);
            }
            videoObject.mVideoPaths = Files.covertAsContent(list);
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;
            request.mMediaContent = mediaContent;
        }
        // shareToPublish becomes true only when publish was asked for and the installed app
        // reports support; otherwise publish requests go out with it false.
        request.shareToPublish = false;
        if(landpage==LandPage.publish)
            if(douYinOpenApi.isAppSupportShareToPublish()) {
                request.shareToPublish = true;
            }
        return douYinOpenApi.share(request);

    }
}
