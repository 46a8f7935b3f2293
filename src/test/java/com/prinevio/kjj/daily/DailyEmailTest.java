package com.prinevio.kjj.daily;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.persondaily.MyDailyEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J9: the daily goes by e-mail to a well-formed address only; an empty address is refused before sending. */
@RunWith(RobolectricTestRunner.class)
public class DailyEmailTest {

    static void send(MyDailyEmailActivity screen, String mail) {
        ((EditText) screen.findViewById(R.id.et_email)).setText(mail);
        AppStart.idle(1500);
        screen.findViewById(R.id.iv_send).performClick();
    }

    @Test
    public void dailyIsSentToAWellFormedAddressAndEmptyOrMalformedOnesAreRefused() throws Exception {
        AppStart.serve();
        AppStart.server.state.sentDailies.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDailyEmailActivity.class).putExtra("number", 3);
        MyDailyEmailActivity screen = Robolectric.buildActivity(MyDailyEmailActivity.class, intent).setup().get();

        send(screen, "  ");
        AppStart.idle(500);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());

        send(screen, "reader.example.com");
        AppStart.idle(2000);
        assertEquals(0, AppStart.server.state.sentDailies.size());

        send(screen, "reader@example.com");
        AppStart.await(() -> "邮件发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邮件发送成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppStart.server.state.sentDailies.size());
        assertEquals("reader@example.com", AppStart.server.state.sentDailies.get(0).getString("mail"));
    }
}
