/*
 * Drives the account screens under Robolectric against the server held by AppStart, whose state
 * (members, tokens, SMS codes) the tests read to see what the app sent. Each test logs a member in
 * through AppStart and builds each next screen from the intent Robolectric captured when the
 * previous screen started it. Taps go to views that OnScreen has first scrolled into view, after
 * idling past the app's double-tap guard. The helper open reduces each captured start to the web
 * URL it carries or to the started screen's simple class name, so a whole menu's targets compare
 * as one list.
 */
package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.StartTest;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.LogOutActivity;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.AboutMeActivity;
import com.prinevio.kjj.ui.usertwopage.ChangeUserNameActivity;
import com.prinevio.kjj.ui.usertwopage.PersonalInformationActivity;
import com.prinevio.kjj.ui.usertwopage.SettingActivity;
import com.prinevio.kjj.ui.usertwopage.WriteOffActivity;
import com.prinevio.kjj.views.dialog.ShareBottomDialog;
import com.base.commonlibrary.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * After a phone login the mine tab shows the member, its profile row opens the nickname change, and a changed
 * nickname is stored and shown; settings' log out clears the user and the server's token; the about page shows the
 * server's contacts, and write-off asks in words and sends its code. The mine tab's rows (我的客服
 * opens the customer service the main shell asked for at start), VIP and points boxes and "recommend friends", each tapped
 * where it shows on the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineAndLogoutTest {
    @Test
    public void mineTabShowsTheMemberAndLogoutClearsIt() throws Exception {
        // Serving, wiping MMKV storage and emptying the token come before login, so the token read
        // after login belongs to this login alone.
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        UserConstans.token = "";
        MainActivity main = AppStart.toMain();
        AppStart.logIn("13800000033");
        assertTrue(UserConstans.isLogin());
        // Token and nickname are taken before logout: the token to check later that the server
        // dropped exactly it, the nickname from the server's member record to compare with what
        // the tab shows.
        String token = UserConstans.token;
        String name = AppStart.server.state.members.get("13800000033").getString("nickName");

        // Page 3 is the mine tab; its fragment is found further down under the tag "main_page_3".
        main.showPage(3);
        AppStart.idle(500);
        TextView userName = main.findViewById(R.id.txt_user_name);
        // The nickname arrives asynchronously, so the test waits for it; contentEquals compares
        // the CharSequence without converting it first.
        AppStart.await(() -> name.contentEquals(userName.getText()));
        assertEquals(name, userName.getText().toString());
        OnScreen.scrolledTo(userName);
        // Window positions of the header and the menu list are compared by their y values: the
        // header's top must lie above the menu's top.
        int[] head = new int[2];
        main.findViewById(R.id.lin_user_info).getLocationInWindow(head);
        int[] menu = new int[2];
        main.findViewById(R.id.rv_quanyilist).getLocationInWindow(menu);
        assertTrue("the header sits above the menu", head[1] < menu[1]);

        // A full second passes so the head-image tap is not swallowed by the double-tap guard left
        // from earlier taps.
        AppStart.idle(1000);
        OnScreen.scrolledTo(main.findViewById(R.id.image_headImg)).performClick();
        // The profile screen is built from the intent the head-image tap started, so it gets the
        // same extras the app passed.
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.rel_change_username).performClick();
        assertEquals(ChangeUserNameActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        AppStart.idle(1000);
        OnScreen.scrolledTo(main.findViewById(R.id.iv_app_setting)).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // Logging out finishes the settings screen; once it is finishing, the local login flag,
        // the emptied nickname and the server's token map are checked.
        setting.findViewById(R.id.txt_out_login).performClick();
        AppStart.await(setting::isFinishing);
        assertFalse(UserConstans.isLogin());
        assertEquals("", UserConstans.nickName);
        assertFalse(AppStart.server.state.tokens.containsKey(token));
        // logged out, the mine tab shows no "Out login" of its own
        AppStart.idle(500);
        // The mine fragment is looked up by tag rather than through a view id so its own views are
        // checked, not others in the shell.
        View mine = main.getSupportFragmentManager().findFragmentByTag("main_page_3").getView();
        assertTrue(mine.findViewById(R.id.txt_user_name).isShown());
        assertFalse(mine.findViewById(R.id.tv_out_login).isShown());
    }

    /** Taps the view where it shows after the double-tap interval: the screen (or web page) it opens. */
    static String open(MainActivity main, View view) {
        // 600 ms passes the double-tap guard. getNextStartedActivity consumes the intent, so each
        // call sees only the start its own tap caused, and null when nothing started.
        AppStart.idle(600);
        OnScreen.scrolledTo(view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The "url" extra wins over the component; otherwise the regex drops everything up to the
        // last dot, e.g. "com.prinevio.kjj.ui.usertwopage.MyMassageActivity" becomes
        // "MyMassageActivity".
        return next == null ? null : next.hasExtra("url") ? next.getStringExtra("url") : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void mineRowsOpenTheirScreensOnceAndRecommendFriendsOpensTheShareSheet() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        AppStart.logIn("13800000030");
        main.showPage(3);
        AppStart.idle(2000);
        RecyclerView used = main.findViewById(R.id.rv_quanyilist);
        RecyclerView menu = main.findViewById(R.id.rv_frequentusedlist);
        AppStart.await(() -> !MainActivity.serviceInfo.isEmpty()); // the customer service the main shell asked for at start
        List<String> opened = new ArrayList<>();
        // Order of taps: three rows of the rights list, the VIP box, the points box, then menu
        // positions 0, 1, 3 and 4 (2 is skipped); the expected list below follows this order, nine
        // entries.
        for (int i = 0; i < 3; i++) opened.add(open(main, used.findViewHolderForAdapterPosition(i).itemView));
        opened.add(open(main, main.findViewById(R.id.rl_mine_vipbuy_enter)));
        opened.add(open(main, main.findViewById(R.id.ll_user_pointcenter)));
        for (int i : new int[] {0, 1, 3, 4}) opened.add(open(main, menu.findViewHolderForAdapterPosition(i).itemView));
        assertEquals(Arrays.asList("MyMassageActivity", "https://www.app-site.example/h5/003/monitor.html",
                "https://www.app-site.example/h5/003/myCollection.html", "https://www.app-site.example/h5/003/memberCenter.html",
                "https://www.finance-app.example/app/003/pointsCenter.html", "MyOrderListActivity",
                "https://www.app-site.example/h5/003/Myrights.html",
                "https://www.app-site.example/h5/003/customerService.html", "FeedBackActivity"), opened);

        // a second tap at once is a double tap: nothing more opens
        AppStart.idle(100);
        // Only 100 ms after the previous tap on this same row, so the guard drops it and no
        // activity start is recorded.
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        AppStart.idle(600);
        OnScreen.scrolledTo(main.findViewById(R.id.tv_recommend_friends)).performClick();
        // Recommend friends shows a ShareBottomDialog rather than starting a screen, so the latest
        // dialog is checked instead of an intent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the sheet shows its four targets, each with its word, within the screen
        AppStart.idle(500);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppStart.texts(sheet).containsAll(Arrays.asList("微信", "朋友圈", "QQ", "微博")));
        // Each target's visible rectangle must be as tall as the view itself, so none of the four
        // is cut off by the screen edge.
        for (int id : new int[] {R.id.lin_share_wx, R.id.lin_share_wxpyq, R.id.lin_share_qq, R.id.lin_share_wb}) {
            Rect target = new Rect();
            assertTrue(sheet.findViewById(id).getGlobalVisibleRect(target));
            assertEquals(sheet.findViewById(id).getHeight(), target.height());
        }
    }

    @Test
    public void aChangedNicknameIsStoredAndShownOnTheMineTabAndProfile() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        AppStart.logIn("13800000133");
        ChangeUserNameActivity screen = Robolectric.buildActivity(ChangeUserNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_username)).setText("看客小林");
        // The right title acts as save; the screen finishes after the update, and then both the
        // local nickname and the server's member record must hold the new name.
        screen.findViewById(R.id.tv_righttitle).performClick();
        AppStart.await(screen::isFinishing);
        assertEquals("看客小林", UserConstans.nickName);
        assertEquals("看客小林", AppStart.server.state.members.get("13800000133").getString("nickName"));

        main.showPage(3);
        AppStart.idle(500);
        TextView userName = main.findViewById(R.id.txt_user_name);
        AppStart.await(() -> "看客小林".contentEquals(userName.getText()));
        assertEquals("看客小林", userName.getText().toString());
        // A fresh profile screen must pick up the new name; it is searched among all texts in its
        // window rather than by id.
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertTrue(AppStart.texts(profile.getWindow().getDecorView()).contains("看客小林"));
    }

    @Test
    public void aboutPageShowsAndDialsTheServersContactsAndWriteOffAsksInWordsAndSendsItsCode() throws Exception {
        AppStart.logIn("13800000134");
        // The settings version row must be wholly on screen and its first text starts with "V".
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppStart.idle(100);
        View version = setting.findViewById(R.id.lin_version_upgrade);
        assertTrue(OnScreen.whole(version));
        assertTrue(AppStart.texts(version).get(0).startsWith("V"));
        setting.findViewById(R.id.txt_about_us).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class, next).setup().get();
        TextView phone = about.findViewById(R.id.tv_phone_number);
        // The phone number comes from the server after the about page opens, so the test waits
        // until it is shown.
        AppStart.await(() -> "400-000-0000".contentEquals(phone.getText()));
        assertEquals("400-000-0000", phone.getText().toString());
        assertEquals("kanjiujing", ((TextView) about.findViewById(R.id.tv_wx_account)).getText().toString());
        AppStart.idle(100);
        View call = about.findViewById(R.id.lin_call_phone);
        assertTrue(OnScreen.whole(call));
        assertTrue(AppStart.texts(call).contains("400-000-0000"));
        // Tapping the call row starts ACTION_DIAL with a tel: URI, which opens the dialer with the
        // number filled in rather than placing the call.
        call.performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());

        // the user agreement's row shows its word and opens the agreement
        AppStart.idle(1000);
        View agreement = OnScreen.scrolledTo(about.findViewById(R.id.rel_user_agreement));
        // The agreement row must carry exactly one text, its label.
        assertEquals(java.util.Arrays.asList("用户协议"), AppStart.texts(agreement));
        agreement.performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getStringExtra("url").endsWith("/protocol.html"));

        AppStart.idle(1000);
        View writeOffRow = about.findViewById(R.id.rel_write_off);
        assertTrue(OnScreen.whole(writeOffRow));
        writeOffRow.performClick();
        // Write-off is built from the intent the row's tap started.
        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        writeOff.findViewById(R.id.tv_logout).performClick();
        AppStart.idle(500);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog must show exactly the two button labels, cancel first.
        assertEquals(java.util.Arrays.asList("取消", "确认注销"), AppStart.texts(ask.getWindow().getDecorView()));

        // confirming opens the code screen, whose button asks the code for the member's mobile
        AppStart.idle(1000);
        // Confirming starts the code screen, built below from that captured intent.
        ask.findViewById(R.id.tv_sure).performClick();
        LogOutActivity code = Robolectric.buildActivity(LogOutActivity.class, shadowOf(writeOff).getNextStartedActivity()).setup().get();
        AppStart.idle(1000);
        View getCode = code.findViewById(R.id.txt_get_verificationcode);
        assertTrue(OnScreen.whole(getCode));
        // The member's code is removed first, so finding it again afterwards proves this tap sent
        // a new one.
        AppStart.server.state.smsCodes.remove("13800000134");
        getCode.performClick();
        // The code request is asynchronous; the test waits until the server records a code for the
        // mobile.
        AppStart.await(() -> AppStart.server.state.smsCodes.containsKey("13800000134"));
        assertTrue(AppStart.server.state.smsCodes.containsKey("13800000134"));
    }
}
