/*
 * Reaches FeedBackActivity by tapping the feedback entry in SettingActivity and building the
 * screen from the recorded intent. It then counts the entries in the served state's feedbacks list
 * around an empty submit and a filled one.
 */
package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.FeedBackActivity;
import com.prinevio.kjj.ui.usertwopage.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback opened from the settings is refused while empty, then kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyFeedbackIsRefusedAndTheTextIsKept() throws Exception {
        AppStart.serve();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.txt_feedback).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        // Taken before any submit, so the checks hold whatever feedback earlier tests left behind.
        int before = AppStart.server.state.feedbacks.size();

        AppStart.idle(1000);
        // An empty submit shows the toast, and after the idle gives any request time to run,
        // nothing has been stored.
        feedback.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        AppStart.idle(1000);
        assertEquals(before, AppStart.server.state.feedbacks.size());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("  图表加载慢  ");
        // The typed text has surrounding spaces, and the stored content must be trimmed.
        feedback.findViewById(R.id.tv_commit).performClick();
        // The screen finishes after the submit succeeds, so the wait ends once the answer has been
        // handled.
        AppStart.await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals(before + 1, AppStart.server.state.feedbacks.size());
        // The new entry lands at index before, right after the entries counted earlier.
        assertEquals("图表加载慢", AppStart.server.state.feedbacks.get(before).getString("content"));
    }
}
