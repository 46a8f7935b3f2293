/*
 * Opens MyEquityActivity against the served backend and counts the rows in its rv_ordinarylist
 * adapter. The count is taken once with the default answer, and once with a handler that marks the
 * first right in rightList as bought.
 */
package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.MyEquityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My rights list shows only rights bought (or expired); the stand-in answers none bought until a test buys one. */
@RunWith(RobolectricTestRunner.class)
public class EquityTest {

    /**
     * Builds a fresh screen on each call, idles for its request, and returns the list adapter's
     * item count.
     */
    static int shown() throws Exception {
        MyEquityActivity screen = Robolectric.buildActivity(MyEquityActivity.class).setup().get();
        AppStart.idle(3000);
        AppStart.await(() -> false);
        RecyclerView list = screen.findViewById(R.id.rv_ordinarylist);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void rightsNotBoughtStayOffTheListAndABoughtOneShows() throws Exception {
        AppStart.serve();
        String path = "kjj-api/api/rights/mylist/V2.3.9";
        assertEquals(0, shown());

        // The handler edits the default response data in place, setting buy on the first rightList
        // entry, so one row is expected.
        AppStart.server.handle(path, request -> {
            JSONObject data = (JSONObject) request.data();
            ((JSONArray) data.get("rightList")).getJSONObject(0).put("buy", true);
            return data;
        });
        try {
            assertEquals(1, shown());
        } finally {
            // Restored in finally, so later calls get the plain data back even if the assertion
            // fails.
            AppStart.server.handle(path, request -> request.data());
        }
    }
}
