/*
 * Checks the order list screen against the order state of AppStart's server. Each test clears the
 * paid and cancelled sets, marking one order paid where needed, before building
 * MyOrderListActivity and waiting for its two rows. Helpers read a row's pay status, scroll the
 * list's own layout to a row, and compute the contrast ratio between a button's gradient fill and
 * its text. Cancelling is checked both in the server's set and on screen; paying and asking for an
 * invoice are checked through the started intents and the server's invoice record.
 */
package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.StartTest;
import com.prinevio.kjj.ui.usertwopage.MyOrderListActivity;
import com.prinevio.kjj.ui.usertwopage.OrderOpenBillActivity;
import com.prinevio.kjj.ui.webview.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The order list shows the stand-in's orders unpaid; cancelling one through its button on screen shows it cancelled;
 * an unpaid order's button opens its payment page, a paid one's the invoice screen, which asks for the invoice; the
 * buttons' words stand out from their fills.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {

    /** The row the list lays out for item i. */
    static View shown(RecyclerView list, int i) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind rows
        // without a real window; findViewHolderForAdapterPosition gives null for a position not
        // laid out, so that would throw here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The row the screen itself lays out for item i, scrolled to. */
    static View onScreenRow(RecyclerView list, int i) {
        // The idle lets the scroll's layout pass run; findViewByPosition still returns null if the
        // row was not laid out.
        list.scrollToPosition(i);
        AppStart.idle(100);
        return list.getLayoutManager().findViewByPosition(i);
    }

    static double luminance(int color) {
        // Channels are scaled to 0..1 and linearised with the sRGB curve, then weighted; white
        // gives 1.0 and black 0, so white on black has ratio (1.0 + 0.05) / (0 + 0.05) = 21.
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int k = 0; k < 3; k++) c[k] = c[k] <= 0.03928 ? c[k] / 12.92 : Math.pow((c[k] + 0.055) / 1.055, 2.4);
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** The button's words stand out from its fill (contrast ratio at least 3). */
    static boolean readable(TextView button) {
        // The fill must be a GradientDrawable with a colour state list; its default colour is
        // taken, and the 0.05 added to each luminance keeps a black colour from dividing by zero.
        int fill = ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
        double a = luminance(fill) + 0.05, b = luminance(button.getCurrentTextColor()) + 0.05;
        return Math.max(a, b) / Math.min(a, b) >= 3;
    }

    static String status(RecyclerView list, int i) {
        return ((TextView) AppStart.row(list, i).findViewById(R.id.tv_paystatus)).getText().toString();
    }

    @Test
    public void ordersShowUnpaidAndCancelMarksTheOrderCancelled() throws Exception {
        AppStart.serve();
        // Both sets are emptied so the two orders start unpaid whatever earlier tests left there.
        AppStart.server.state.paidOrders.clear();
        AppStart.server.state.cancelledOrders.clear();
        MyOrderListActivity screen = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("待支付", status(list, 0));
        assertEquals("待支付", status(list, 1));

        AppStart.idle(500);
        // the list takes the page below its title bar: both orders show at once
        assertTrue(OnScreen.whole(list.getLayoutManager().findViewByPosition(0)) && OnScreen.whole(list.getLayoutManager().findViewByPosition(1)));
        TextView cancel = onScreenRow(list, 0).findViewById(R.id.tv_cancel);
        assertTrue(OnScreen.whole(cancel));
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        // The cancel request goes to the server first; the row's status changes only after the
        // list reloads, hence the second wait.
        AppStart.await(() -> AppStart.server.state.cancelledOrders.contains("20261201001"));
        AppStart.idle(500);
        AppStart.await(() -> "订单已取消".equals(status(list, 0)));
        assertEquals("订单已取消", status(list, 0));
        TextView cancelled = onScreenRow(list, 0).findViewById(R.id.tv_buy);
        assertEquals("已取消", cancelled.getText().toString());
        // The cancelled row's button must be wholly on screen and reach contrast 3 against its
        // fill.
        assertTrue(OnScreen.whole(cancelled) && readable(cancelled));
        assertEquals("待支付", status(list, 1));
        // Cancelling must not have marked any order paid.
        assertTrue(AppStart.server.state.paidOrders.isEmpty());
    }

    @Test
    public void payButtonOpensThePaymentPageAndOnAPaidOrderAsksForTheInvoice() throws Exception {
        AppStart.serve();
        AppStart.server.state.cancelledOrders.clear();
        AppStart.server.state.paidOrders.clear();
        // This order is marked paid before the screen loads, so the second row shows paid and
        // offers an invoice.
        AppStart.server.state.paidOrders.add("20261128002");
        MyOrderListActivity screen = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_list);
        AppStart.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("已支付", status(list, 1));

        AppStart.idle(500);
        // The unpaid first row's button opens the web screen whose url ends with the order's data
        // detail page.
        onScreenRow(list, 0).findViewById(R.id.tv_buy).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").endsWith("Datadetails.html?dataRuleId=31"));

        TextView invoice = onScreenRow(list, 1).findViewById(R.id.tv_buy);
        assertEquals("申请发票", invoice.getText().toString());
        assertTrue(OnScreen.whole(invoice) && readable(invoice));
        invoice.performClick();
        Intent bill = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderOpenBillActivity.class.getName(), bill.getComponent().getClassName());
        OrderOpenBillActivity billScreen = Robolectric.buildActivity(OrderOpenBillActivity.class, bill).setup().get();
        ((EditText) billScreen.findViewById(R.id.et_billTitle)).setText("星河电子有限公司");
        ((EditText) billScreen.findViewById(R.id.et_email)).setText("bill@example.com");
        // Committing finishes the bill screen once the server has stored the invoice; its amount
        // is kept as the string "59900".
        billScreen.findViewById(R.id.tv_commit).performClick();
        AppStart.await(billScreen::isFinishing);
        assertEquals("59900", AppStart.server.state.invoices.get("20261128002").getString("amount"));
    }
}
