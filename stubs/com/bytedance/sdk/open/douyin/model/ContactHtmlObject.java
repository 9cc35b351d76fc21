package com.bytedance.sdk.open.douyin.model;

/** Stand-in for the Douyin open SDK (not served here): only the members this plug-in uses. */
public class ContactHtmlObject {
    private String html, discription, title, thumbUrl;

    public void setHtml(String html) {
        this.html = html;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
