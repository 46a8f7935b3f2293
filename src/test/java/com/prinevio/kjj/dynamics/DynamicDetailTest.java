package com.prinevio.kjj.dynamics;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: a dynamic's detail opens with its id, as the tracker adapters open it, and shows the server's record. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    @Test
    public void dynamicDetailShowsTheRecordOfTheGivenId() throws Exception {
        AppStart.serve();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSentenceIncreaseDetailActivity.class);
        intent.putExtra("dynamicId", "881003");
        NewSentenceIncreaseDetailActivity act = Robolectric.buildActivity(NewSentenceIncreaseDetailActivity.class, intent).setup().get();
        AppStart.await(() -> AppStart.texts(act.getWindow().getDecorView()).toString().contains("北辰新材"));
        assertTrue(AppStart.texts(act.getWindow().getDecorView()).toString().contains("北辰新材"));
    }
}
