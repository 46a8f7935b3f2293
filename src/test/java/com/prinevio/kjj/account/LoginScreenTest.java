/*
 * Drives LoginActivity, VeriCodeActivity and BindingPhoneNumActivity with Robolectric against the
 * served backend. Sent SMS codes, issued tokens and members are read from AppStart.server.state.
 * Each next screen is built by hand from the intent the previous one recorded. The login tests
 * clear MMKV and blank UserConstans.token before building the login screen, and check login state
 * through UserConstans.isLogin.
 */
package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.commonlibrary.utils.MMKVUtils;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.StartTest;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.BindingPhoneNumActivity;
import com.prinevio.kjj.ui.login.LoginActivity;
import com.prinevio.kjj.ui.login.VeriCodeActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Login through the screens: the agreement box must be ticked, the code screen gets the phone, the sent code logs in;
 * binding a mobile takes the code sent to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreenTest {

    @Test
    public void theWechatAndQqButtonsAreOnScreenAndAWechatMemberWithoutAMobileIsSentToBinding() throws Exception {
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        // The static token is blanked as well as MMKV, so the login screen starts logged out.
        UserConstans.token = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppStart.idle(500);
        // All three controls must be wholly within the window, not merely present.
        for (int id : new int[] {R.id.login_wx, R.id.login_qq, R.id.txt_get_verificationcode}) {
            assertTrue(OnScreen.whole(login.findViewById(id)));
        }
        View wx = login.findViewById(R.id.login_wx);
        wx.performClick();
        // With the agreement box unticked, the tap stops at the toast.
        assertEquals("请确认勾选项", ShadowToast.getTextOfLatestToast());

        // with the box ticked the tap asks WeChat's sign-in, whose stand-in here signs nobody in
        ((CheckBox) login.findViewById(R.id.checkbox_agreement)).setChecked(true);
        AppStart.idle(600);
        wx.performClick();
        assertEquals("错误第三方登录不可用", ShadowToast.getTextOfLatestToast());

        // a WeChat member the server knows without a mobile goes on to binding one (what the screen's sign-in
        // callback sends once WeChat answers)
        try {
            // The handler answers only loginType 2, with a member that has an id and no mobile;
            // any other request gets null from it.
            AppStart.server.handle("kjj-api/api/member/kjjapi/login", r -> "2".equals(r.param("loginType"))
                    ? JSON.parse("{status: 0, member: {id: 'wx-member-1'}}") : null);
            Map<String, String> params = new HashMap<>();
            params.put("loginType", "2");
            params.put("sourceType", "0");
            params.put("openId", "o-1");
            // Calls the presenter directly with the parameters a sign-in callback would send,
            // since the sign-in tap above ends in an error toast.
            login.mPresenter.weixinQQLogin(params);
            Intent[] next = {null};
            AppStart.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
            assertEquals(BindingPhoneNumActivity.class.getName(), next[0].getComponent().getClassName());
            // The member's id travels as the infoId extra, and the user stays logged out until a
            // mobile is bound.
            assertEquals("wx-member-1", next[0].getStringExtra("infoId"));
            assertFalse(UserConstans.isLogin());
        } finally {
            AppStart.server.stop(); // a fresh server brings back the paths' own answers
            AppStart.server = null;
        }
    }

    @Test
    public void phoneAndSentCodeLogInThroughTheScreens() throws Exception {
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        UserConstans.token = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_user_phonenum)).setText("13800000003");
        // With the box unticked, next shows the toast, and after the idle still no screen has been
        // started.
        login.findViewById(R.id.tv_next).performClick();
        assertEquals("请确认勾选项", ShadowToast.getTextOfLatestToast());
        AppStart.idle(500);
        assertNull(shadowOf(login).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.checkbox_agreement)).setChecked(true);
        // Once ticked, the tap leads to VeriCodeActivity; await polls until the intent is
        // recorded.
        login.findViewById(R.id.tv_next).performClick();
        Intent[] next = {null};
        AppStart.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(VeriCodeActivity.class.getName(), next[0].getComponent().getClassName());
        VeriCodeActivity code = Robolectric.buildActivity(VeriCodeActivity.class, next[0]).setup().get();
        // The status line masks the middle four digits: 13800000003 shows as 138****0003.
        assertEquals("验证码已发送到138****0003", ((TextView) code.findViewById(R.id.tv_status)).getText().toString());

        assertFalse(UserConstans.isLogin());
        AppStart.idle(1000);
        ((EditText) code.findViewById(R.id.verification1)).setText(AppStart.server.state.smsCodes.get("13800000003"));
        // The code the server stored for this phone is typed into the first box, and the screen
        // finishes once login succeeds.
        AppStart.await(code::isFinishing);
        assertTrue(UserConstans.isLogin());
        // The token UserConstans now holds must be one the server issued.
        assertTrue(AppStart.server.state.tokens.containsKey(UserConstans.token));
    }

    @Test
    public void bindingAMobileTakesOnlyTheCodeSentToItAndKeepsTheMobileOnTheMember() throws Exception {
        AppStart.logIn("13800000004");
        // logIn signs in 13800000004 first, and its user id is the member to bind.
        String id = UserConstans.userId;
        BindingPhoneNumActivity bind = Robolectric.buildActivity(BindingPhoneNumActivity.class,
                new Intent().putExtra("infoId", id)).setup().get();
        ((EditText) bind.findViewById(R.id.tv_user_phonenum)).setText("13800000005");
        bind.findViewById(R.id.tv_binding).performClick();
        // The intent is read right after the tap without waiting, while the sent code is awaited
        // in smsCodes.
        Intent next = shadowOf(bind).getNextStartedActivity();
        VeriCodeActivity code = Robolectric.buildActivity(VeriCodeActivity.class, next).setup().get();
        AppStart.await(() -> AppStart.server.state.smsCodes.containsKey("13800000005"));
        String sent = AppStart.server.state.smsCodes.get("13800000005");

        AppStart.idle(1000);
        ((EditText) code.findViewById(R.id.verification1)).setText(sent.equals("000000") ? "111111" : "000000");
        // A code different from the one sent is typed: 111111 if the sent code is 000000,
        // otherwise 000000. The screen must show the error toast and stay open.
        AppStart.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());

        AppStart.idle(1000);
        ((EditText) code.findViewById(R.id.verification1)).setText(sent);
        AppStart.await(code::isFinishing);
        // After the right code, UserConstans holds the new mobile. The server's member under that
        // mobile keeps the same id, and no member remains under the old mobile.
        assertEquals("13800000005", UserConstans.mobile);
        assertEquals(id, AppStart.server.state.members.get("13800000005").getString("id"));
        assertFalse(AppStart.server.state.members.containsKey("13800000004"));
    }
}
