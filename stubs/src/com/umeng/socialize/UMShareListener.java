// Stand-in for UMeng U-Share (com.umeng.socialize, not served here): only the members this app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** onStart and onError have empty bodies: some of the app's listeners (NewsDetailsActivity) override only the other two. */
public interface UMShareListener {
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    default void onError(SHARE_MEDIA platform, Throwable t) {
    }

    void onCancel(SHARE_MEDIA platform);
}
