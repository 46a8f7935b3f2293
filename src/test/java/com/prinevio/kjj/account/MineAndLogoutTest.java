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
import com.prinevio.kjj.httpserver.ApiRetrofit;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.ChangeUserNameActivity;
import com.prinevio.kjj.ui.usertwopage.SettingActivity;
import com.prinevio.kjj.ui.usertwopage.presenter.ChangeUserNamePresenter;
import com.base.commonlibrary.utils.MMKVUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J33 + J34: after a phone login the mine tab shows the member, whose new nickname is kept; settings' log out clears
 * the user and the server's token.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAndLogoutTest {

    @Test
    public void mineTabShowsTheMemberAndLogoutClearsIt() throws Exception {
        AppStart.serve();
        MMKVUtils.INSTANCE.clearAll();
        UserConstans.token = "";
        MainActivity main = AppStart.toMain();
        AppStart.logIn("13800000033");
        assertTrue(UserConstans.isLogin());
        String token = UserConstans.token;
        String name = AppStart.server.state.members.get("13800000033").getString("nickName");

        main.showPage(3);
        AppStart.idle(500);
        TextView userName = main.findViewById(R.id.txt_user_name);
        AppStart.await(() -> name.contentEquals(userName.getText()));
        assertEquals(name, userName.getText().toString());

        // a new nickname is kept on the member: the member info reads it back (the screen's layout has no 完成 button
        // to tap, so its presenter is given the name as the button's listener would)
        ChangeUserNameActivity rename = Robolectric.buildActivity(ChangeUserNameActivity.class).setup().get();
        ChangeUserNamePresenter presenter = new ChangeUserNamePresenter();
        presenter.init(rename);
        presenter.changeUserName(Collections.singletonMap("nickName", "改过的名字"));
        AppStart.await(() -> "改过的名字".equals(AppStart.server.state.members.get("13800000033").getString("nickName")));
        assertEquals("改过的名字", ApiRetrofit.getInstance().getApiService().getUserInfo().blockingFirst().getMember().getNickName());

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
