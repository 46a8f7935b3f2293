// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib, not served here): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

/** What the version dialog shows. */
public class UIData {
    private String title;
    private String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    /** Nothing is downloaded here, so the address is not kept. */
    public UIData setDownloadUrl(String downloadUrl) {
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
