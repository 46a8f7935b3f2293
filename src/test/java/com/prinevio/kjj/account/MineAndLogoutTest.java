package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.login.contract.LoginContract;
import com.prinevio.kjj.ui.login.presenter.LoginPresenter;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.SettingActivity;
import com.base.commonlibrary.utils.MMKVUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J33 + J34: after a phone login the mine tab shows the member; settings' log out clears the user and the server's token. */
@RunWith(RobolectricTestRunner.class)
public class MineAndLogoutTest {

    boolean codeSent;
    boolean loggedIn;

    final LoginContract.View view = new LoginContract.View() {
        @Override public void successVerificationCode() { codeSent = true; }
        @Override public void loginSuccess() { loggedIn = true; }
        @Override public void needBandingPhone(String infoId) { }
        @Override public void outLoginAcountSuccess(com.prinevio.kjj.ui.main.bean.OutLoginAcountBean bean) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showError(String msg) { }
        @Override public void onErrorCode(com.prinevio.kjj.base.BaseModel model) { }
        @Override public void netWorkFinish() { }
    };

    void logIn(String mobile) throws Exception {
        LoginPresenter presenter = new LoginPresenter();
        presenter.init(view);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        presenter.verificationCode(map);
        AppStart.await(() -> codeSent);
        map.put("smsCode", AppStart.server.state.smsCodes.get(mobile));
        map.put("sourceType", "0");
        presenter.mobilelogin(map);
        AppStart.await(() -> loggedIn);
    }

    @Test
    public void mineTabShowsTheMemberAndLogoutClearsIt() throws Exception {
        AppStart.serve();
        java.lang.reflect.Field click = com.base.commonlibrary.utils.DeviceUtils.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, -100000L); // the double-click guard's time is static; this test's clock starts anew
        MMKVUtils.INSTANCE.clearAll();
        UserConstans.token = "";
        MainActivity main = AppStart.toMain();
        logIn("13800000033");
        assertTrue(UserConstans.isLogin());
        String token = UserConstans.token;
        String name = AppStart.server.state.members.get("13800000033").getString("nickName");

        main.showPage(3);
        AppStart.idle(500);
        TextView userName = main.findViewById(R.id.txt_user_name);
        AppStart.await(() -> name.contentEquals(userName.getText()));
        assertEquals(name, userName.getText().toString());

        AppStart.idle(1000);
        main.findViewById(R.id.iv_app_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        setting.findViewById(R.id.txt_out_login).performClick();
        AppStart.await(setting::isFinishing);
        assertFalse(UserConstans.isLogin());
        assertEquals("", UserConstans.nickName);
        assertFalse(AppStart.server.state.tokens.containsKey(token));
    }
}
