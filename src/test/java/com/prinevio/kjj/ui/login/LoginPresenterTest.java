/*
 * Drives LoginPresenter through init, verificationCode and mobilelogin against the server that
 * AppStart.serve sets up, while AppStart.LoginView records what the presenter reports. The test
 * asks for a code, reads the code the server kept for that number, then submits a different one
 * and expects the server's error toast and no login.
 */
package com.prinevio.kjj.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.ui.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone login through LoginPresenter, ApiRetrofit and the stand-in server: a code other than the one sent does not log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    final AppStart.LoginView view = new AppStart.LoginView();

    @Test
    public void aWrongCodeShowsTheServersMessageAndDoesNotLogIn() throws Exception {
        AppStart.serve();
        LoginPresenter presenter = new LoginPresenter();
        presenter.init(view);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000001");
        presenter.verificationCode(map);
        AppStart.await(() -> view.codeSent);
        String code = AppStart.server.state.smsCodes.get("13800000001");
        assertNotNull(code);

        // Whichever of the two codes differs from the one sent is submitted, so the code is always
        // wrong.
        map.put("smsCode", code.equals("000000") ? "111111" : "000000");
        map.put("sourceType", "0");
        presenter.mobilelogin(map);
        // The code-sent toast stays the latest until another appears, so the wait skips any toast
        // with that prefix.
        AppStart.await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("验证码发送"));
        assertFalse(view.loggedIn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
