package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.MyOrderListActivity;
import com.prinevio.kjj.ui.usertwopage.OrderOpenBillActivity;
import com.prinevio.kjj.ui.webview.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J31: the order list shows the stand-in's orders unpaid; cancelling one through its button shows it cancelled;
 * an unpaid order's button opens its payment page, a paid one's the invoice screen, which asks for the invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** The row the list lays out for item i. */
    static View shown(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String status(RecyclerView list, int i) {
        return ((TextView) AppStart.row(list, i).findViewById(R.id.tv_paystatus)).getText().toString();
    }

    @Test
    public void ordersShowUnpaidAndCancelMarksTheOrderCancelled() throws Exception {
        AppStart.serve();
        AppStart.server.state.paidOrders.clear();
        AppStart.server.state.cancelledOrders.clear();
        MyOrderListActivity screen = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("待支付", status(list, 0));
        assertEquals("待支付", status(list, 1));

        shown(list, 0).findViewById(R.id.tv_cancel).performClick();
        AppStart.await(() -> AppStart.server.state.cancelledOrders.contains("20261201001"));
        AppStart.idle(500);
        AppStart.await(() -> "订单已取消".equals(status(list, 0)));
        assertEquals("订单已取消", status(list, 0));
        assertEquals("待支付", status(list, 1));
        assertTrue(AppStart.server.state.paidOrders.isEmpty());
    }

    @Test
    public void payButtonOpensThePaymentPageAndOnAPaidOrderAsksForTheInvoice() throws Exception {
        AppStart.serve();
        AppStart.server.state.cancelledOrders.clear();
        AppStart.server.state.paidOrders.clear();
        AppStart.server.state.paidOrders.add("20261128002");
        MyOrderListActivity screen = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("已支付", status(list, 1));

        shown(list, 0).findViewById(R.id.tv_buy).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").endsWith("Datadetails.html?dataRuleId=31"));

        shown(list, 1).findViewById(R.id.tv_buy).performClick();
        Intent bill = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderOpenBillActivity.class.getName(), bill.getComponent().getClassName());
        OrderOpenBillActivity billScreen = Robolectric.buildActivity(OrderOpenBillActivity.class, bill).setup().get();
        ((EditText) billScreen.findViewById(R.id.et_billTitle)).setText("星河电子有限公司");
        ((EditText) billScreen.findViewById(R.id.et_email)).setText("bill@example.com");
        billScreen.findViewById(R.id.tv_commit).performClick();
        AppStart.await(billScreen::isFinishing);
        assertEquals("59900", AppStart.server.state.invoices.get("20261128002").getString("amount"));
    }
}
