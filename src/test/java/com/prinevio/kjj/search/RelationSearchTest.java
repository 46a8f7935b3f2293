package com.prinevio.kjj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.stubserver.StubServer;
import com.prinevio.kjj.ui.search.SearchRelationshipActivity;
import com.prinevio.kjj.ui.search.fragment.SearchRelationPersonFragment;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking the second name of a relation search, opened as RelationFragment.tv_name1 does; the person relation list
 * (hosted directly, as nothing in the app hosts it) searches the text its search event carries and shows the people found.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationSearchTest {

    @Test
    public void searchingListsMatchingCompaniesAndAPickedOneGoesBackWithItsType() throws Exception {
        AppStart.serve();
        SearchRelationshipActivity pick = Robolectric.buildActivity(SearchRelationshipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchRelationshipActivity.class).putExtra("type", 2))
                .setup().get();
        AppStart.idle(500);
        EditText edit = pick.findViewById(R.id.edit_search_content);
        RecyclerView list = pick.findViewById(R.id.recyclerview);
        edit.setText("东岳");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pick.findViewById(R.id.ll_searchresult).getVisibility());

        OnScreen.firstRow(list).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("东岳能源股份有限公司", shadowOf(pick).getResultIntent().getStringExtra("name"));
        assertEquals(2, shadowOf(pick).getResultIntent().getIntExtra("type", 0));
    }

    /** The search event's text goes out as the name searched for, and the people found for it show as rows. */
    @Test
    public void theSearchEventsTextListsThePeopleFoundForIt() throws Exception {
        AppStart.serve();
        String path = "com-api/api/kjj/search/relation/persion/list";
        AtomicInteger asked = new AtomicInteger();
        StubServer.Handler[] had = {null};
        had[0] = AppStart.server.handle(path, r -> {
            asked.incrementAndGet();
            return had[0].handle(r);
        });
        try {
            SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
            SearchRelationPersonFragment people = SearchRelationPersonFragment.Companion.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, people).commitNow();
            RecyclerView list = people.getView().findViewById(R.id.recyclerview);
            // shown before any search (its view made, then shown: two loads): nothing is found for no text
            AppStart.await(() -> asked.get() == 2 && people.getView().findViewById(R.id.ll_nodate).getVisibility() == View.VISIBLE);
            Thread.sleep(300);
            AppStart.idle(300);

            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH, "李明远"));
            AppStart.await(() -> list.getAdapter().getItemCount() > 0 && list.getVisibility() == View.VISIBLE);
            // the stand-in's one person of that name, shown with the company they serve
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, list.getVisibility());
            assertTrue(AppStart.texts(OnScreen.firstRow(list)).contains("华景科技股份有限公司"));
        } finally {
            AppStart.server.handle(path, had[0]);
        }
    }
}
