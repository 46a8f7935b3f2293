/*
 * Drives the app's launch with Robolectric against the backend that AppStart.serve() starts, and
 * every test here calls that first. A cleared MMKV store makes the launch land on GuideActivity
 * with its consent dialog. Passing the guide, or any later start, lands on MainActivity. The shown
 * helper reads which main tab is visible, and the first and last tests judge the tab switch with
 * it. The privacy reset test also steps through settings and holds back the process exit the reset
 * asks for, so that the following launch can be checked.
 */
package com.prinevio.kjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.commonlibrary.utils.MMKVUtils;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.main.fragment.MainHomePageFragment;
import com.prinevio.kjj.ui.main.fragment.MainMineFragment;
import com.prinevio.kjj.ui.startup.GuideActivity;
import com.prinevio.kjj.ui.usertwopage.SettingActivity;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start path: splash, guide and consent on the first start, straight to the main screen later, the consent again
 * after settings' privacy reset; tab switching by event.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Scans the support fragment manager's fragments in order and returns the first one whose tag
     * has the main_page_ prefix and is not hidden, or null when none matches. A fragment without a
     * tag is skipped rather than dereferenced.
     */
    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("main_page_") && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void firstStartGoesThroughTheGuideToTheHomeTabAndALaterStartSkipsIt() throws Exception {
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        // Clearing MMKV above wipes stored values such as the PrivacyAgreement flag, so this
        // launch counts as a first start and ends on the guide rather than the main screen.
        Activity first = AppStart.launch();
        assertTrue(first instanceof GuideActivity);
        AppStart.idle(100);
        // The skip control must be fully inside the window, not merely present; OnScreen.whole
        // compares its visible rect with its own width and height.
        View skip = first.findViewById(R.id.tv_jump);
        assertTrue(OnScreen.whole(skip));
        assertEquals("跳过", ((TextView) skip).getText().toString());
        // passGuide leaves the guide and returns the main screen, whose visible tab must be the
        // home page.
        MainActivity main = AppStart.passGuide(first);
        assertTrue(shown(main) instanceof MainHomePageFragment);

        // The store is not cleared again, so a second launch skips the guide and opens the main
        // screen directly.
        assertTrue(AppStart.launch() instanceof MainActivity);
    }

    @Test
    public void agreeingWithTheBoxUntickedAndRefusingStoreNoConsentAndOpenNothing() throws Exception {
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        Activity guide = AppStart.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Tapping agree while the agreement box is unticked must leave the dialog showing rather
        // than accept.
        consent.findViewById(R.id.text_Agreement).performClick();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.text_disAgreement).performClick();
        // the second ask stays open: its agree and refuse cases did not run on from the first refusal
        Dialog second = ShadowDialog.getLatestDialog();
        // Refusing opens a new dialog instance; it must differ from the first and still be
        // showing.
        assertTrue(second != consent && second.isShowing());
        assertNull(shadowOf(guide).getNextStartedActivity());
        // The flag is read with false as its default, so the assertion fails only if a true value
        // was written.
        assertFalse(MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false));
    }

    @Test
    public void aPrivacyResetInSettingsBringsTheConsentBackOnTheNextStart() throws Exception {
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        MainActivity main = AppStart.toMain();
        // Index 3 is the mine tab, as the last test shows, and that tab holds the settings icon
        // tapped next; the idle lets the page switch finish first.
        main.showPage(3);
        AppStart.idle(1000);
        main.findViewById(R.id.iv_app_setting).performClick();
        // The tap only records an intent, so SettingActivity is built from that intent by hand.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.txt_reset_privacypolicy).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // the reset ends the process (System.exit) once the restart is set: here that exit is refused
        SecurityManager before = System.getSecurityManager();
        // The replacement manager grants every permission so the test keeps running, and turns
        // only an exit request into a SecurityException that the catch records.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        boolean exited = false;
        try {
            // The exit may come during the click itself or in the queued work the idle runs, so
            // both calls sit inside the try.
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppStart.idle(100);
        } catch (SecurityException e) {
            exited = true;
        } finally {
            // The previous manager is restored in finally, so later tests are not left with exits
            // refused.
            System.setSecurityManager(before);
        }
        assertTrue(exited);

        // After the reset the next launch is a first start again: the guide with a consent dialog
        // that carries the agreement box.
        Activity next = AppStart.launch();
        assertTrue(next instanceof GuideActivity);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(consent.findViewById(R.id.checkbox_agreement) != null);
    }

    @Test
    public void event72WithIndex3ShowsTheMineTab() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        // Event code 72 with argument 3 switches the main screen's tab. The half-second idle lets
        // the bus deliver the event and the fragment change run before shown reads the visible
        // tab.
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(72, 3));
        AppStart.idle(500);
        assertTrue(shown(main) instanceof MainMineFragment);
    }
}
