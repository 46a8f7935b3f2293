package com.prinevio.kjj.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.FeedBackActivity;
import com.prinevio.kjj.ui.webview.CommonWebActivity;
import com.prinevio.kjj.utils.ExtKt;
import com.prinevio.kjj.views.dialog.ShareBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J37 web page, J38 share, J39 kanjiujing: links. */
@RunWith(RobolectricTestRunner.class)
public class WebShareLinkTest {

    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static CommonWebActivity follow(MainActivity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommonWebActivity.class, next).setup().get();
    }

    @Test
    public void aWebLinkOpensInCommonWebActivityAndShareReportsNotDone() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        ExtKt.jumpUrl(main, "https://h5.example.com/page?id=7");
        CommonWebActivity web = follow(main);
        assertEquals("https://h5.example.com/page?id=7",
                shadowOf(webView(web.findViewById(R.id.lin_web))).getLastLoadedUrl());

        boolean[] completed = {false};
        ShareBottomDialog dialog = new ShareBottomDialog.Builder(web).setTitle("页").setUrl("https://h5.example.com/page")
                .setContent("c").setShareListener(() -> completed[0] = true).show();
        dialog.findViewById(R.id.lin_share_wx).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(web.getPackageManager()).installPackage(wechat);
        ShadowToast.reset();
        dialog.findViewById(R.id.lin_share_wx).performClick();
        AppStart.idle(500);
        assertFalse(completed[0]);
        org.junit.Assert.assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kanjiujingLinksOpenTheirPages() throws Exception {
        AppStart.serve();
        AppStart.toMain();
        MainActivity linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kanjiujing://app/feedback"))).setup().get();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());

        MainActivity web = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kanjiujing://app/webDetail?isHiddenNavbar=1&url=https%3A%2F%2Fh5.example.com%2Fa"))).setup().get();
        CommonWebActivity page = follow(web);
        assertEquals("https://h5.example.com/a", shadowOf(webView(page.findViewById(R.id.lin_web))).getLastLoadedUrl());
        assertTrue(page.findViewById(R.id.web_title_bar_layout).getVisibility() == View.VISIBLE);
    }
}
