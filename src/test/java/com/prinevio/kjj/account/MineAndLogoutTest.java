package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.usertwopage.AboutMeActivity;
import com.prinevio.kjj.ui.usertwopage.ChangeUserNameActivity;
import com.prinevio.kjj.ui.usertwopage.PersonalInformationActivity;
import com.prinevio.kjj.ui.usertwopage.SettingActivity;
import com.prinevio.kjj.ui.usertwopage.WriteOffActivity;
import com.base.commonlibrary.utils.MMKVUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J33 + J34: after a phone login the mine tab shows the member, and a changed nickname is stored and shown; settings'
 * log out clears the user and the server's token; the about page shows the server's contacts, and write-off asks in words.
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

    @Test
    public void aChangedNicknameIsStoredAndShownOnTheMineTabAndProfile() throws Exception {
        AppStart.serve();
        MainActivity main = AppStart.toMain();
        AppStart.logIn("13800000133");
        AppStart.server.handle("kjj-api/api/member/updateMemberInfo/issue", r -> {
            JSONObject member = r.member();
            member.put("nickName", r.param("nickName"));
            JSONObject answer = new JSONObject();
            answer.put("member", member);
            answer.put("status", 1);
            return answer;
        });
        ChangeUserNameActivity screen = Robolectric.buildActivity(ChangeUserNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_username)).setText("看客小林");
        screen.findViewById(R.id.tv_righttitle).performClick();
        AppStart.await(screen::isFinishing);
        assertEquals("看客小林", UserConstans.nickName);

        main.showPage(3);
        AppStart.idle(500);
        TextView userName = main.findViewById(R.id.txt_user_name);
        AppStart.await(() -> "看客小林".contentEquals(userName.getText()));
        assertEquals("看客小林", userName.getText().toString());
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertTrue(AppStart.texts(profile.getWindow().getDecorView()).contains("看客小林"));
    }

    @Test
    public void aboutPageShowsAndDialsTheServersContactsAndWriteOffAsksInWords() throws Exception {
        AppStart.serve();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.txt_about_us).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class, next).setup().get();
        TextView phone = about.findViewById(R.id.tv_phone_number);
        AppStart.await(() -> "400-000-0000".contentEquals(phone.getText()));
        assertEquals("400-000-0000", phone.getText().toString());
        assertEquals("kanjiujing", ((TextView) about.findViewById(R.id.tv_wx_account)).getText().toString());
        about.findViewById(R.id.lin_call_phone).performClick();
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getData().toString());

        AppStart.idle(1000);
        about.findViewById(R.id.rel_write_off).performClick();
        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        writeOff.findViewById(R.id.tv_logout).performClick();
        AppStart.idle(500);
        assertEquals(java.util.Arrays.asList("取消", "确认注销"),
                AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
}
