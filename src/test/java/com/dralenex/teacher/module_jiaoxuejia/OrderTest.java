/*
 * Walks the purchase flow from the web page's JavaScript bridge to the payment screen and checks
 * each backend request along the way. confirmOrder() builds the shared start: a postMessage with
 * page ReminderVC and id 5 opens the fee statement, whose buy button opens the order confirmation.
 * Each test then confirms the order, checks the order number handed to the payment screen, and
 * taps pay. Because the payment app is absent, the app starts a store link instead and the prepay
 * endpoint is never called. A refused order must show the backend's message as a toast and start
 * no screen.
 */
package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.content.Intent;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.ChargeStatementActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.ConfirmOrderActivity;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.JsInterface;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.ConfirmPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying a paid resource bundle: the fee statement the web page opens, the order made against the backend, and the
 * payment, which goes through WeChat: WeChat isn't on this device, so the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * This endpoint creates the order; the refusal test overrides its answer with a status 400.
     */
    private static final String ORDER = "ApiInterface/Version1_1/OrderMgmt/addOrderGo";
    /**
     * This is the prepay endpoint; asserting that it has no recorded request proves no payment
     * request was sent.
     */
    private static final String PREPAY = "index.php/Home/OrderManage/payAppOrder";

    /**
     * Returns the order confirmation screen for bundle 5. Only the fee statement's class is
     * asserted here, so a wrong final screen shows up as a failed class check in the caller.
     */
    private static Activity confirmOrder() {
        ZXingActivity web = Jxj.web();
        new JsInterface(web).postMessage("{\"page\":\"ReminderVC\",\"id\":\"5\"}");
        Activity statement = AppHost.next(web);
        assertEquals(ChargeStatementActivity.class, statement.getClass());
        statement.findViewById(R.id.btn_buy).performClick();
        return AppHost.next(statement);
    }

    @Test
    public void bundleIsOrderedAndThePaymentStaysUnpaid() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8");
        Activity order = confirmOrder();
        assertEquals(ConfirmOrderActivity.class, order.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(order).contains("19.90")));
        // The confirmation screen loads the bundle's details with orderType resourceBundle, and
        // its id is the id field of the web message.
        BackendServer.Recorded details = backend.last("ApiInterface/Version1_1/KnowledgeResource/getresourceDetails");
        assertEquals("5", details.params.get("id"));
        assertEquals("resourceBundle", details.params.get("orderType"));
        assertEquals("初中数学名师微课", Jxj.text(order, R.id.tv_content1));

        order.findViewById(R.id.btn_confrim).performClick();
        Activity pay = AppHost.next(order);
        assertEquals(ConfirmPayActivity.class, pay.getClass());
        // Only that a token is sent is checked, not its value.
        assertFalse(backend.last(ORDER).params.get("token").isEmpty());
        assertEquals("JB202612130001", pay.getIntent().getStringExtra("orderSn"));
        assertTrue(AppHost.waitFor(() -> AppHost.shows(pay).contains("19.90元")));

        pay.findViewById(R.id.btn_confrim).performClick();
        AppHost.settle();
        // getNextStartedActivity returns the intent that the screen tried to start; a store link
        // in its place shows that the payment app wasn't found.
        Intent store = shadowOf(pay).getNextStartedActivity();
        assertEquals("market://details?id=com.tencent.mm", store.getDataString());
        assertNull(backend.last(PREPAY));
    }

    @Test
    public void columnQuestionIsOrderedFromTheWebPageAndStaysUnpaid() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8");
        ZXingActivity web = Jxj.web();
        // bugZhuanLan is the bridge call for a column question; id 21 becomes the id of the
        // questionDetails request.
        new JsInterface(web).bugZhuanLan("21");
        Activity order = AppHost.next(web);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(order).contains("初三物理电学压轴题精讲")));
        assertTrue(AppHost.shows(order), AppHost.shows(order).contains("价格： ￥9.90"));
        assertEquals("21", backend.last("ApiInterface/Version1_3/DirectCar/questionDetails").params.get("id"));

        // This flow uses btn_confrim2 on both the order and the payment screens, where the bundle
        // flow uses btn_confrim.
        order.findViewById(R.id.btn_confrim2).performClick();
        Activity pay = AppHost.next(order);
        assertEquals(ConfirmPayActivity.class, pay.getClass());
        assertEquals("ZL202612130002", pay.getIntent().getStringExtra("orderSn"));
        assertTrue(AppHost.waitFor(() -> AppHost.shows(pay).contains("讲授人：刘老师")));
        pay.findViewById(R.id.btn_confrim2).performClick();
        AppHost.settle();
        assertEquals("market://details?id=com.tencent.mm", shadowOf(pay).getNextStartedActivity().getDataString());
        assertNull(backend.last(PREPAY));
    }

    @Test
    public void refusedOrderShowsTheMessageAndOpensNoPayment() {
        BackendServer backend = AppHost.backend();
        // Status 400 makes the order request fail, and its message is the text that the toast must
        // show.
        backend.answer(ORDER, "{\"status\":400,\"message\":\"您已购买过该资源\"}");
        Jxj.teacher("8");
        Activity order = confirmOrder();
        assertTrue(AppHost.waitFor(() -> AppHost.shows(order).contains("19.90")));
        order.findViewById(R.id.btn_confrim).performClick();
        // The test waits for both the request and the toast, so the toast check below reads the
        // refusal and not an earlier message.
        assertTrue(AppHost.waitFor(() -> backend.last(ORDER) != null && AppHost.toast() != null));
        assertEquals("您已购买过该资源", AppHost.toast());
        // No started activity means that a refused order never opens the payment screen.
        assertTrue(shadowOf(order).getNextStartedActivity() == null);
    }
}
