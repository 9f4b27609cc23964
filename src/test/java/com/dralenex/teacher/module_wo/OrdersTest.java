/*
 * Robolectric tests that drive the order screens against the BackendServer from AppHost.backend(),
 * which records each request and can be given canned replies. Each test goes through openOrders,
 * which signs in, opens the order list and waits until the first order is rendered. The test then
 * acts on the first row or the screen and checks what followed: the recorded request, the toast,
 * the started Intent or the ViewPager page. Replies set with backend.answer apply to the next
 * request for that path, so they must be set before the click that sends it.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_wo.activity.AllOrdersActivity;
import com.dralenex.teacher.module_wo.activity.ConfirmPayActivity;
import com.dralenex.teacher.module_wo.activity.MyOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order centre: the unpaid orders, cancelling one, paying one, and all orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The same path is used to read the last recorded list request and to script the next list
     * reply.
     */
    private static final String LIST = "ApiInterface/Version1_1/OrderMgmt/orderList";

    /**
     * Every test depends on this returning only after order 202612110001 is on screen, so the list
     * request has already been made and can be inspected.
     */
    private Activity openOrders(BackendServer backend) {
        Me.signIn(2);
        Activity orders = Me.open(Me.tab(), R.id.tv_wodedingdan);
        assertEquals(MyOrdersActivity.class, orders.getClass());
        // The list loads asynchronously, so asserting on the screen text without waiting would
        // race the load.
        AppHost.waitFor(() -> AppHost.shows(orders).contains("订单编号:202612110001"));
        // The list request carries only the RSA-encrypted token.
        assertFalse(backend.last(LIST).params.get("token").isEmpty());
        return orders;
    }

    /**
     * getChildAt(0) is the first laid-out row and would be null before rows exist, so it is only
     * called after openOrders has waited for the order text.
     */
    private static View firstRow(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_orders);
        return list.getChildAt(0);
    }

    @Test
    public void teacherCancelsAnUnpaidOrder() {
        BackendServer backend = AppHost.backend();
        Activity orders = openOrders(backend);
        assertTrue(AppHost.shows(orders), AppHost.shows(orders).contains("三年级数学同步课件包"));
        firstRow(orders).findViewById(R.id.btn_cancel).performClick();
        // The cancel button is expected to show a confirmation AlertDialog; the cast fails if the
        // latest dialog is another kind.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel request is only checked after the toast appears, because it is sent
        // asynchronously after the positive button is clicked.
        AppHost.waitFor(() -> "订单已取消".equals(AppHost.toast()));
        assertFalse(backend.last("ApiInterface/Version1_1/OrderMgmt/cancelOrder").params.get("token").isEmpty());
        // The order number disappearing shows that the cancelled row was removed from the list.
        assertFalse(AppHost.shows(orders).contains("订单编号:202612110001"));
    }

    @Test
    public void theOrderCentreCalledBackForCompletedOrdersShowsThatTab() {
        Activity orders = openOrders(AppHost.backend());
        // currentPage is passed as the string "2", and the assertion below expects it to select
        // ViewPager index 2.
        Intent completed = new Intent(orders, MyOrdersActivity.class).putExtra("currentPage", "2");
        // onNewIntent is protected on Activity, so the test calls it through reflection instead of
        // starting the activity again.
        ReflectionHelpers.callInstanceMethod(orders, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, completed));
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void payingAnOrderOpensThePaymentScreenForIt() {
        BackendServer backend = AppHost.backend();
        Activity orders = openOrders(backend);
        firstRow(orders).findViewById(R.id.btn_pay).performClick();
        // getNextStartedActivity takes the Intent that the pay click recorded.
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("202612110001", pay.getStringExtra("orderSn"));
        assertEquals("resourceBundle", pay.getStringExtra("orderType"));
    }

    @Test
    public void allOrdersListsEveryOrder() {
        BackendServer backend = AppHost.backend();
        Activity orders = openOrders(backend);
        // This single order with order_status "2" becomes the reply to the all-orders screen's
        // list request; the test expects it to be shown with the completed label.
        backend.answer(LIST, "{\"status\":200,\"message\":\"\",\"data\":[{\"order_sn\":\"202611280007\",\"order_status\":\"2\","
                + "\"name\":\"小学语文三年级上册电子课本\",\"validity_period\":\"有效期至2027-11-28\"}]}");
        Me.click(orders, R.id.rl_all_orders);
        Activity all = AppHost.next(orders);
        assertEquals(AllOrdersActivity.class, all.getClass());
        AppHost.waitFor(() -> AppHost.shows(all).contains("有效期至2027-11-28"));
        assertTrue(AppHost.shows(all), AppHost.shows(all).contains("已完成"));
    }
}
