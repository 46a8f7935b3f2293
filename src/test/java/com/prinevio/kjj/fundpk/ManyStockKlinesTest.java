package com.prinevio.kjj.fundpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.fundpk.ManyStockKlinesActivity;
import com.prinevio.kjj.ui.fundpk.fragment.ManyStockKlinesHistoryActivity;
import com.prinevio.kjj.ui.home.bean.CompanyInfoListBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: the multi-stock K-line screen lists the server's picks, each with the index cut to its own dates, and opens its history. */
@RunWith(RobolectricTestRunner.class)
public class ManyStockKlinesTest {

    @Test
    public void thePicksShowWithTheIndexInTheirDatesAndTheHistoryOpens() throws Exception {
        AppStart.serve();
        // The second pick's window starts two days later, so it holds one index day of the three.
        AppStart.server.handle("com-api/api/many/combination/five/day/select", request -> {
            JSONObject answer = (JSONObject) request.data();
            answer.getJSONArray("stockKlineList").getJSONObject(1).put("startDate", "2026-12-11");
            return answer;
        });
        ManyStockKlinesActivity many = Robolectric.buildActivity(ManyStockKlinesActivity.class, new Intent()).setup().get();
        RecyclerView list = many.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        List<CompanyInfoListBean> picks = ((BaseQuickAdapter<CompanyInfoListBean, ?>) list.getAdapter()).getData();
        assertEquals("华景科技", picks.get(0).getStockName());
        assertEquals("宏远汽车", picks.get(1).getStockName());
        System.out.println("[J19] " + picks.size() + " picks, index points " + picks.get(0).getExponentKlineBeans().getKlines().size());
        assertEquals(3, picks.get(0).getExponentKlineBeans().getKlines().size());
        assertEquals(1, picks.get(1).getExponentKlineBeans().getKlines().size());

        many.findViewById(R.id.tv_rightTitle).performClick();
        Intent next = shadowOf(many).getNextStartedActivity();
        assertEquals(ManyStockKlinesHistoryActivity.class.getName(), next.getComponent().getClassName());
        ManyStockKlinesHistoryActivity history = Robolectric.buildActivity(ManyStockKlinesHistoryActivity.class, next).setup().get();
        RecyclerView past = history.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> past.getAdapter().getItemCount() > 0);
        assertTrue(past.getAdapter().getItemCount() > 0);
    }
}
