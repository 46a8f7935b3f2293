package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.httpserver.ApiRetrofit;
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity;
import com.prinevio.kjj.ui.usertwopage.MyProductTrackersMassageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J30: the message centre's first tab lists the stand-in's messages for a logged-in user, with or without a dynamic; reading one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void loggedInUserSeesTheMessagesAndReadingOneDropsTheUnreadCount() throws Exception {
        AppStart.logIn("13800000002");
        // The third message, a portfolio one, comes without a dynamic.
        AppStart.server.handle("kjj-api/api/push/message/center/V2.4.7", request -> {
            JSONArray all = request.list();
            all.getJSONObject(2).fluentRemove("dynamic").put("jumpPosition", 10);
            return all;
        });
        MyMassageActivity screen = Robolectric.buildActivity(MyMassageActivity.class).setup().get();
        Fragment first = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, unread());
        assertEquals("您关注的基金净值已更新", ((TextView) AppStart.row(list, 2).findViewById(R.id.tv_content)).getText().toString());

        AppStart.row(list, 0).findViewById(R.id.tv_more).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyProductTrackersMassageActivity.class.getName(), next.getComponent().getClassName());
        MyProductTrackersMassageActivity details = Robolectric.buildActivity(MyProductTrackersMassageActivity.class, next).setup().get();
        RecyclerView dynamics = details.findViewById(R.id.rv_list);
        AppStart.await(() -> dynamics.getAdapter().getItemCount() == 1);
        assertEquals(1, dynamics.getAdapter().getItemCount());
        assertEquals(2, unread());
    }

    /** The unread count as the app asks for it. */
    static int unread() {
        return ApiRetrofit.getInstance().getApiService().meUnreadMessageNum().blockingFirst();
    }
}
