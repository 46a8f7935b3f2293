package com.prinevio.kjj.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone login through LoginPresenter, ApiRetrofit and the stand-in server: only the code it sent logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    final AppStart.LoginView view = new AppStart.LoginView();

    static Map<String, String> login(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", code);
        map.put("sourceType", "0");
        return map;
    }

    @Test
    public void theSentCodeLogsInAndAWrongCodeShowsTheServersMessage() throws Exception {
        AppStart.serve();
        LoginPresenter presenter = new LoginPresenter();
        presenter.init(view);
        Map<String, String> ask = new HashMap<>();
        ask.put("mobile", "13800000001");
        presenter.verificationCode(ask);
        AppStart.await(() -> view.codeSent);
        String code = AppStart.server.state.smsCodes.get("13800000001");
        assertNotNull(code);

        presenter.mobilelogin(login("13800000001", code.equals("000000") ? "111111" : "000000"));
        AppStart.await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("验证码发送"));
        assertFalse(view.loggedIn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        presenter.mobilelogin(login("13800000001", code));
        AppStart.await(() -> view.loggedIn);
        assertTrue(UserConstans.isLogin());
        assertTrue(AppStart.server.state.tokens.containsKey(UserConstans.token));
    }
}
