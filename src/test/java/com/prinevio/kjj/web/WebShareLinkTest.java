/*
 * Robolectric tests that open the app's web screens and follow its links, checking which screen
 * starts, which url its WebView loads, what toasts appear and how the page is laid out. Each test
 * first calls AppStart.serve, and most then reach MainActivity with AppStart.toMain before opening
 * pages from it or from a link intent. The helpers chain together: follow takes the intent
 * MainActivity started and builds that screen, webView digs its WebView out of the view tree, and
 * fillsThePage checks the layout. Page events are played by calling the WebView's client, chrome
 * client or script bridge directly, as the WebView itself would.
 */
package com.prinevio.kjj.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.FeedBackActivity;
import com.prinevio.kjj.ui.usertwopage.UserSignActivity;
import com.prinevio.kjj.ui.webview.CommonWebActivity;
import com.prinevio.kjj.ui.webview.CommonWebFragment;
import com.prinevio.kjj.ui.webview.WebActivity;
import com.prinevio.kjj.ui.webview.interfac.MemberBannerWebInterface;
import com.prinevio.kjj.utils.ExtKt;
import com.prinevio.kjj.views.dialog.ShareBottomDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Web pages (a plain page's title bar shows its title), share, and in-app links. */
@RunWith(RobolectricTestRunner.class)
public class WebShareLinkTest {

    /**
     * Depth-first, in child order: returns the view itself if it is a WebView, else the first
     * WebView found among its descendants, and null when there is none (a null view also gives
     * null, since instanceof fails).
     */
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
        // Takes the next started intent off Robolectric's queue, so a second call sees the one
        // started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from that same intent hands it the url and other extras the caller
        // put in; setup runs it through create, start and resume until it is visible.
        return Robolectric.buildActivity(CommonWebActivity.class, next).setup().get();
    }

    /**
     * The page's WebView takes the window below its title bar (or all of it when the bar is hidden): the frame it fills
     * does (Robolectric's WebView itself measures to nothing, so the frame's bounds are the ones to check).
     */
    public static void fillsThePage(android.app.Activity page) {
        // Expected bounds start as the whole content area; a visible title bar then cuts off its
        // top.
        Rect window = new Rect();
        page.findViewById(android.R.id.content).getGlobalVisibleRect(window);
        View bar = page.findViewById(R.id.web_title_bar_layout);
        if (bar != null && bar.getVisibility() == View.VISIBLE) {
            Rect title = new Rect();
            assertTrue(bar.getGlobalVisibleRect(title) && title.height() > 0);
            // For example, content from y 63 to 1920 and a bar ending at y 210 expect the frame to
            // span 210 to 1920.
            window.top = title.bottom;
        }
        Rect frame = new Rect();
        // getGlobalVisibleRect gives false when nothing of the frame shows, so an empty frame
        // fails here, before its bounds are compared.
        assertTrue(((View) webView(page.getWindow().getDecorView()).getParent()).getGlobalVisibleRect(frame));
        // Rect equality compares all four edges, so a frame that is shorter, narrower or shifted
        // fails.
        assertEquals(window, frame);
    }

    @Test
    public void aWebPageOpenedFromTheMineTabFillsItsPage() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        AppStart.logIn("13800000037");
        main.showPage(3);
        // Waits for the tab's list to fill before its item is looked up; without the wait the view
        // holder at position 1 can be missing.
        AppStart.idle(1100);
        RecyclerView menu = main.findViewById(R.id.rv_frequentusedlist);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // 我的权益
        CommonWebActivity page = follow(main);
        assertEquals("https://www.app-site.example/h5/003/Myrights.html",
                shadowOf(webView(page.findViewById(R.id.lin_web))).getLastLoadedUrl());
        fillsThePage(page);
    }

    @Test
    public void aWebLinkOpensInCommonWebActivityAndShareReportsNotDone() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        ExtKt.jumpUrl(main, "https://h5.example.com/page?id=7");
        CommonWebActivity web = follow(main);
        assertEquals("https://h5.example.com/page?id=7",
                shadowOf(webView(web.findViewById(R.id.lin_web))).getLastLoadedUrl());

        // A one-element array lets the lambda set the flag, since a lambda can capture only
        // effectively final locals.
        boolean[] completed = {false};
        ShareBottomDialog dialog = new ShareBottomDialog.Builder(web).setTitle("页").setUrl("https://h5.example.com/page")
                .setContent("c").setShareListener(() -> completed[0] = true).show();
        AppStart.idle(500);
        // Checks that the WeChat button is actually on screen before it is clicked.
        assertTrue(dialog.findViewById(R.id.lin_share_wx).getGlobalVisibleRect(new Rect()));
        dialog.findViewById(R.id.lin_share_wx).performClick();
        // With no package named com.tencent.mm installed, the click only shows this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(web.getPackageManager()).installPackage(wechat);
        // Clearing the toasts lets the null check below prove the second click showed none.
        ShadowToast.reset();
        dialog.findViewById(R.id.lin_share_wx).performClick();
        AppStart.idle(500);
        // The share listener must not fire just because the share was started.
        assertFalse(completed[0]);
        org.junit.Assert.assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Back, on a page whose links were followed twice, goes back one page. */
    @Test
    public void backAfterTwoFollowedLinksGoesBackOnePage() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        ExtKt.jumpUrl(main, "https://h5.example.com/page?id=7");
        CommonWebActivity web = follow(main);
        WebView view = webView(web.findViewById(R.id.lin_web));
        // The last pushed entry (id=9) becomes the current one, so one back step should land on
        // id=8.
        for (String id : new String[] {"7", "8", "9"}) shadowOf(view).pushEntryToHistory("https://h5.example.com/page?id=" + id);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppStart.idle(100);
        assertEquals("https://h5.example.com/page?id=8", view.getUrl());
        // Back is spent on the WebView's history, so the screen stays open.
        assertFalse(web.isFinishing());
    }

    /** A pay link a web page follows opens the app that takes it; with no such app, the page and the mall's page say so. */
    @Test
    public void aPayLinkOpensItsAppOrSaysNoneIsThere() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        ExtKt.jumpUrl(main, "https://h5.example.com/page?id=7");
        CommonWebActivity web = follow(main);
        WebView view = webView(web.findViewById(R.id.lin_web));
        String pay = "weixin://wap/pay?prepayid=7";
        // A proxy is enough to stand in for a request: getUrl gives the pay Uri and every other
        // method gives null, which throws for a method with a primitive return such as
        // isForMainFrame.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> "getUrl".equals(m.getName()) ? Uri.parse(pay) : null);
        // True means the WebView does not load the link itself; the page starts an activity
        // carrying the link as its data.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request));
        assertEquals(pay, shadowOf(web).getNextStartedActivity().getDataString());

        // From here on, Robolectric's startActivity throws ActivityNotFoundException when no
        // activity resolves the intent, so the page has to catch the failure and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // now no app takes the link
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        CommonWebFragment mall = new CommonWebFragment();
        // commitNow attaches the fragment synchronously, so its view and WebView exist on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        WebView inMall = webView(mall.getView());
        ShadowToast.reset();
        // The fragment's client is driven through the String overload of shouldOverrideUrlLoading.
        assertTrue(shadowOf(inMall).getWebViewClient().shouldOverrideUrlLoading(inMall, pay));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A page opened without share extras shares its own url when its script asks to share. */
    @Test
    public void aPageWithoutShareExtrasSharesItsOwnUrlToWeChat() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        ExtKt.jumpUrl(main, "https://h5.example.com/page?id=8");
        CommonWebActivity web = follow(main);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(web.getPackageManager()).installPackage(wechat);
        ((MemberBannerWebInterface) shadowOf(webView(web.findViewById(R.id.lin_web))).getJavascriptInterface("App"))
                .shareThemeToThirdPart();
        AppStart.idle(500);
        ShareBottomDialog dialog = (ShareBottomDialog) ShadowDialog.getLatestDialog();
        // The dialog keeps its builder in the private field mBuilder, so reflection is the way to
        // read the url the page gave it.
        Field builder = ShareBottomDialog.class.getDeclaredField("mBuilder");
        builder.setAccessible(true);
        assertEquals("https://h5.example.com/page?id=8", ((ShareBottomDialog.Builder) builder.get(dialog)).getUrl());
        View toWeChat = dialog.findViewById(R.id.lin_share_wx);
        assertTrue(toWeChat.getGlobalVisibleRect(new Rect()));
        toWeChat.performClick();
        // With WeChat installed, the click closes the dialog.
        assertFalse(dialog.isShowing()); // the share started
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
        fillsThePage(page);
    }

    /** The screen the system opens for a link, as the manifest's filters resolve it; null when none takes it. */
    static Activity linked(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolution runs against the intent filters the manifest declares, as Robolectric's
        // package manager has registered them.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        if (to == null) return null;
        // Naming the resolved class makes the intent explicit, so the built screen receives the
        // same intent the system would deliver.
        view.setClassName(to.activityInfo.packageName, to.activityInfo.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        return Robolectric.buildActivity(Class.forName(to.activityInfo.name).asSubclass(Activity.class), view).setup().get();
    }

    /** An article link opens that article, a page link its page (the app's script bridge only on the app's own pages); a page
     * link without url closes, and a raltaren link to no screen reaches no page that needs one. */
    @Test
    public void raltarenLinksOpenTheArticleOrThePageTheyName() throws Exception {
        AppStart.serve();
        AppStart.toMain();
        Activity article = linked("raltaren://news?newsId=730100&type=1");
        TextView title = article.findViewById(R.id.txt_title_content);
        // The article's title arrives asynchronously, so the test waits until the TextView holds
        // text.
        AppStart.await(() -> title.length() > 0);
        assertEquals("五粮液发布2026年第三季度经营简报", title.getText().toString());
        assertFalse(article.isFinishing());

        Activity page = linked("raltaren://web?url=https%3A%2F%2Fh5.example.com%2Fsign");
        assertEquals(UserSignActivity.class, page.getClass());
        assertEquals("https://h5.example.com/sign", shadowOf(webView(page.findViewById(R.id.lin_web))).getLastLoadedUrl());
        assertNull(shadowOf(webView(page.findViewById(R.id.lin_web))).getJavascriptInterface("App")); // the app's bridge is for its own pages
        Activity own = linked("raltaren://web?url=https%3A%2F%2Fwww.app-host.example%2Fapp%2F003%2Fsign.html");
        assertNotNull(shadowOf(webView(own.findViewById(R.id.lin_web))).getJavascriptInterface("App"));
        // With no url parameter the screen finishes itself.
        assertTrue(linked("raltaren://web").isFinishing()); // a page link without url closes, it does not crash
        // The single slash gives a Uri with no authority, which none of the manifest's filters
        // match, so linked returns null.
        assertNull(linked("raltaren:/mainpage")); // no screen takes it: nothing opens, nothing crashes
    }

    /** A plain web page, opened with its url and title, shows the given title in its title bar once the page's title comes. */
    @Test
    public void aPlainWebPageShowsItsTitleInItsTitleBar() throws Exception {
        AppStart.serve();
        // The screen is opened directly with its url and title extras, without going through
        // MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://h5.example.com/notice").putExtra("title", "平台公告");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = webView(page.getWindow().getDecorView());
        assertEquals("https://h5.example.com/notice", shadowOf(web).getLastLoadedUrl());
        // Fires the page-title callback as the WebView would once the loaded page reports its own
        // title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "公告详情"); // the loaded page's own title
        AppStart.idle(100);
        TextView title = page.findViewById(R.id.tv_center);
        assertTrue(OnScreen.whole(title));
        // The title passed in the extras stays shown; the page's own title does not replace it.
        assertEquals("平台公告", title.getText().toString());
    }
}
