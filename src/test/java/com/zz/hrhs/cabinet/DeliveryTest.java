/*
 * Robolectric tests that drive the app's delivery screens end to end from a logged-in session:
 * picking boxes and couriers, adding, searching, editing and deleting sender and receiver
 * addresses, creating orders and paying them through the Alipay and WeChat SDK entry points. Each
 * test starts screens with Robolectric, clicks their views and reads the outcome from toasts,
 * popups, started activities and the "LogUtils" log tag. Two static fields shared with the app,
 * OrderDetailsActivity.orderId and PayTask.testResultStatus, are reset in setUp and tearDown, so
 * one test's order id or pay answer cannot carry into the next. The helpers at the end wrap
 * fragment clicks, popup picking, handing activity results back, and a main-looper pump that marks
 * a new order paid as soon as it exists.
 */
package com.zz.hrhs.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.view.AgreementActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.Company_Activity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.InsertAddressActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.JiJianActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.JiJianInsertAddressActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.MyDeliveryActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.MyOrderActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.OrderDetailsActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.OrderInforActivtiy;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.OrderListActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.PaySuccessActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.ShouJianActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyDeliverBean;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.controller.RegisterActivity;
import com.zz.hrhs.cabinet.Fragment.PayFragment.PayMentFragment;
import com.zz.hrhs.cabinet.Fragment.myDeliveryFragment.DeliverFragment1;
import com.zz.hrhs.cabinet.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Delivery and payment, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    /** What the app logs after sendReq: a complete PayReq (checkArgs), not sent as there is no WeChat app. */
    private static final String WECHAT_SENT = "result=false true";

    @Before
    public void setUp() {
        Drive.newRun();
        // the user allowed what the home tab asks for, so no permission screen comes between
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // orderId is static, so a value written by an earlier test would otherwise survive;
        // several tests assert that it stays null, or wait for it to change from a remembered
        // value.
        OrderDetailsActivity.orderId = null;
    }

    /** Back to the unpaid answer, and waits for the answers on their way, so that nothing is posted into later tests. */
    @After
    public void tearDown() {
        // Only some tests set this static field, so without clearing it the first Alipay payment
        // of a later test would take the other branch.
        PayTask.testResultStatus = null;
        Drive.settle();
    }

    /**
     * Walks the delivery tab's checks in the order the next button applies them: agreement, then
     * box, then courier. The courier picker also refuses to open until a box is chosen, so the box
     * has to be picked first.
     */
    @Test
    public void deliveryTabCreatesAnOrderAndShowsItsCode() {
        MainActivity main = Drive.login();
        DeliverFragment1 tab = deliveryTab(main);
        // The tab starts filled from the logged-in user's defaults, which is why deliveryTab waits
        // for the sender name before it returns.
        assertEquals("张三", text(tab, R.id.tv_ji_name));
        assertEquals("上海市上海市黄浦区南京东路100号", text(tab, R.id.tv_shou_address));

        click(tab, R.id.tv_xieyi);
        WebView page = Drive.next(AgreementActivity.class).findViewById(R.id.wb);
        // The agreement page gets its HTML after the activity starts, so the content check is made
        // only once the WebView has had data loaded with a base URL.
        Drive.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("寄件协议"));

        click(tab, R.id.btn_next);
        // With the agreement unchecked, the next button stops at the agreement and checks nothing
        // else.
        assertEquals("请同意平台协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) tab.getView().findViewById(R.id.cb)).setChecked(true);
        click(tab, R.id.btn_next);
        assertEquals("请选择柜子", ShadowToast.getTextOfLatestToast());
        click(tab, R.id.ll_company);
        assertEquals("请先选中柜子", ShadowToast.getTextOfLatestToast());
        click(tab, R.id.ll_guzi);
        // The box popup is expected to hold three rows; pick(1) then selects the second row, whose
        // name is copied into the tab's box field.
        Drive.until(() -> popupList().getChildCount() == 3);
        assertTrue(Drive.texts(popupList()).contains("门口的箱子\n上海市上海市静安区静安新苑1号楼门口\n朋友的箱子"));
        pick(1);
        assertEquals("门口的箱子", text(tab, R.id.tv_guizi));
        click(tab, R.id.btn_next);
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        click(tab, R.id.ll_company);
        // The courier list comes in a new popup, so popupList() may be null or still refer to the
        // previous popup at first; the condition requires both a showing popup and the two-row
        // count.
        Drive.until(() -> popupList() != null && popupList().getChildCount() == 2);
        assertEquals("顺风快递\n圆通达\n", Drive.texts(popupList()));
        pick(1);
        assertEquals("圆通达", text(tab, R.id.tv_company));

        click(tab, R.id.btn_next);
        PaySuccessActivity done = Drive.next(PaySuccessActivity.class);
        // The pickup code is checked only for its shape, four digits;
        // orderCodeIsPaddedToFourDigits shows that shorter codes are zero-padded to reach that
        // length.
        assertTrue(((TextView) done.findViewById(R.id.tv_orderId)).getText().toString().matches("\\d{4}"));
        // Confirming finishes the success screen and opens the order list, where the new order
        // must be the only row.
        done.findViewById(R.id.btn_ensure).performClick();
        assertTrue(done.isFinishing());
        ListView orders = Drive.next(OrderListActivity.class).findViewById(R.id.lv_order);
        Drive.until(() -> orders.getChildCount() == 1);
    }

    /**
     * The sender list starts with one address. Adding one marked as default makes it the second
     * row and moves the default marker to it. A search, an edit and a delete are each checked
     * against the list before the remaining row is picked and sent back to the tab.
     */
    @Test
    public void senderAddressesAreAddedSearchedEditedDeletedAndReturned() {
        MainActivity main = Drive.login();
        DeliverFragment1 tab = deliveryTab(main);
        click(tab, R.id.rl_ji);
        JiJianActivity senders = Drive.next(JiJianActivity.class);
        ListView list = senders.findViewById(R.id.lv_ji_address);
        Drive.until(() -> list.getChildCount() == 1);
        senders.findViewById(R.id.btn_add_address).performClick();
        JiJianInsertAddressActivity add = Drive.next(JiJianInsertAddressActivity.class);
        assertEquals("添加新寄件人", title(add));
        type(add, R.id.et_usename, "王五");
        type(add, R.id.et_tel, "13600000000");
        type(add, R.id.et_card, "11010519491231002X");
        // Toggling the default flag is what the marker check below verifies.
        add.findViewById(R.id.iv_default).performClick();
        save(add, "添加成功");
        // Once the editor's result reaches the list screen, its rows are expected to grow from one
        // to two.
        giveBack(senders, JiJianInsertAddressActivity.class, add);
        Drive.until(() -> list.getChildCount() == 2);
        // the new sender is the default one now
        assertEquals(R.mipmap.dz_unselect, marker(list, 0));
        assertEquals(R.mipmap.dz_select, marker(list, 1));

        // Searching for the new sender's surname narrows the list to one row, so row 0 below is
        // the sender just added.
        type(senders, R.id.et_search, "王");
        senders.findViewById(R.id.btn_search).performClick();
        Drive.until(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.rl_bianji).performClick();
        JiJianInsertAddressActivity edit = Drive.next(JiJianInsertAddressActivity.class);
        assertEquals("编辑寄件人", title(edit));
        // The edit screen is prefilled from the chosen row, including the ID number entered when
        // adding.
        assertEquals("11010519491231002X", ((TextView) edit.findViewById(R.id.et_card)).getText().toString());
        type(edit, R.id.et_usename, "王小五");
        save(edit, "修改成功");
        giveBack(senders, JiJianInsertAddressActivity.class, edit);
        // Both conditions are needed: the list must be back to its full two rows after the search,
        // and the edited name must appear in it.
        Drive.until(() -> list.getChildCount() == 2 && Drive.texts(list).contains("王小五"));

        // Deleting row 0 leaves one row. Clicking that row picks it, and its result handed back to
        // the main screen puts the edited sender's name and ID number on the tab.
        list.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        Drive.until(() -> list.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(0);
        giveBack(main, JiJianActivity.class, senders);
        assertEquals("王小五", text(tab, R.id.tv_ji_name));
        assertEquals("11010519491231002X", text(tab, R.id.tv_ji_card));
    }

    /**
     * Same flow as the sender test, but for receivers: the area is chosen through three successive
     * alert dialogs, and there is no ID number or default toggle.
     */
    @Test
    public void receiverAddressesAreAddedThroughTheAreaPickerEditedDeletedAndReturned() {
        MainActivity main = Drive.login();
        DeliverFragment1 tab = deliveryTab(main);
        click(tab, R.id.rl_shou);
        ShouJianActivity receivers = Drive.next(ShouJianActivity.class);
        ListView list = receivers.findViewById(R.id.lv_ji_address);
        Drive.until(() -> list.getChildCount() == 1);
        receivers.findViewById(R.id.btn_add_address).performClick();
        InsertAddressActivity add = Drive.next(InsertAddressActivity.class);
        assertEquals("添加新地址", title(add));
        type(add, R.id.et_usename, "赵六");
        type(add, R.id.et_tel, "13500000000");
        add.findViewById(R.id.et_address).performClick();
        // Each choice opens the next dialog, so the latest dialog is fetched on every pass, and
        // the item is found by its label rather than by a fixed index.
        for (String place : new String[] {"广东省", "深圳市", "南山区"}) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(place));
        }
        // The three chosen levels are joined without separators into the area field.
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.et_address)).getText().toString());
        type(add, R.id.et_address_detail, "科技园1号");
        save(add, "添加成功");
        giveBack(receivers, InsertAddressActivity.class, add);
        Drive.until(() -> list.getChildCount() == 2);

        // Row 0 is the pre-existing receiver, as its prefilled detail shows; only its phone number
        // is changed.
        list.getChildAt(0).findViewById(R.id.rl_bianji).performClick();
        InsertAddressActivity edit = Drive.next(InsertAddressActivity.class);
        assertEquals("编辑地址", title(edit));
        assertEquals("南京东路100号", ((TextView) edit.findViewById(R.id.et_address_detail)).getText().toString());
        type(edit, R.id.et_tel, "13700000001");
        save(edit, "修改成功");
        giveBack(receivers, InsertAddressActivity.class, edit);
        // The reloaded list must have both rows again and show the new phone number.
        Drive.until(() -> list.getChildCount() == 2 && Drive.texts(list).contains("13700000001"));

        list.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        Drive.until(() -> list.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(0);
        // Picking the remaining row returns the new receiver; the tab joins area and detail into
        // one address line.
        giveBack(main, ShouJianActivity.class, receivers);
        assertEquals("赵六", text(tab, R.id.tv_shou_name));
        assertEquals("广东省深圳市南山区科技园1号", text(tab, R.id.tv_shou_address));
    }

    /**
     * An order placed with the first box and the first courier appears in the order list, and its
     * details screen repeats the same pickup code, courier, box and both names.
     */
    @Test
    public void orderListOpensTheOrderDetails() {
        DeliverFragment1 tab = deliveryTab(Drive.login());
        // The pickup code is read from the confirmation screen so that the list row and the
        // details can be compared against it.
        String code = ((TextView) placeOrder(tab).findViewById(R.id.tv_orderId)).getText().toString();
        click(tab, R.id.tv_you);
        ListView rows = Drive.next(OrderListActivity.class).findViewById(R.id.lv_order);
        Drive.until(() -> rows.getChildCount() == 1);
        assertTrue(Drive.texts(rows).startsWith("顺风快递\n"));
        // The row's text ends with the pickup label followed by the same code shown on the
        // confirmation screen.
        assertTrue(Drive.texts(rows).endsWith("取件码：\n" + code + "\n"));
        shadowOf(rows).performItemClick(0);
        OrderInforActivtiy order = Drive.next(OrderInforActivtiy.class);
        TextView cabinet = order.findViewById(R.id.tv_cabinet);
        // The details are filled after the screen starts; once the box name is set, the other
        // fields are read directly.
        Drive.until(() -> cabinet.getText().length() > 0);
        assertEquals("客厅的箱子", cabinet.getText().toString());
        assertEquals(code, ((TextView) order.findViewById(R.id.tv_orderId)).getText().toString());
        assertEquals("顺风快递", ((TextView) order.findViewById(R.id.tv_delivery)).getText().toString());
        assertEquals("张三", ((TextView) order.findViewById(R.id.tv_jijian_name)).getText().toString());
        assertEquals("李四", ((TextView) order.findViewById(R.id.tv_shoujian_name)).getText().toString());

        // MyOrderActivity is started directly and checked only for its title.
        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("我的订单", title(mine));
    }

    /**
     * Courier list, then delivery form, then order screen, then three payments from the same form:
     * WeChat paid, Alipay unpaid, Alipay paid. Only a paid answer that the server confirms leads
     * to PaySuccessActivity and finishes the order screen.
     */
    @Test
    public void paidOrderChainFromTheCourierList() throws InterruptedException {
        Drive.login();
        // Company_Activity is started directly; clicking its second courier opens
        // MyDeliveryActivity for that courier, which the order screen's courier field shows later.
        Company_Activity couriers = Robolectric.buildActivity(Company_Activity.class).setup().get();
        ListView list = couriers.findViewById(R.id.lv_company);
        Drive.until(() -> list.getChildCount() == 2);
        shadowOf(list).performItemClick(1);
        MyDeliveryActivity form = Drive.next(MyDeliveryActivity.class);
        TextView sender = form.findViewById(R.id.tv_ji_name);
        // The form loads the user's defaults after it starts; the test waits for the sender name
        // so the box list is there before the picker is opened.
        Drive.until(() -> sender.getText().length() > 0);
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择箱子", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_guizi).performClick();
        // pick(2) selects the third box in the popup.
        pick(2);
        assertEquals("朋友的箱子", ((TextView) form.findViewById(R.id.tv_guizi)).getText().toString());
        form.findViewById(R.id.btn_next).performClick();
        OrderDetailsActivity pay = Drive.next(OrderDetailsActivity.class);
        assertEquals("圆通达", ((TextView) pay.findViewById(R.id.tv_company)).getText().toString());
        // The amount has to be typed on every new OrderDetailsActivity, which is why it is typed
        // again after the screen is reopened.
        type(pay, R.id.et_yuan, "8");

        // WeChat: the order's pay request goes to the SDK (no WeChat here: not sent)
        pay.findViewById(R.id.rb_weixin).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // Both conditions must hold: the order has been created and the WeChat request has been
        // built. Only then can the order be marked paid.
        Drive.until(() -> OrderDetailsActivity.orderId != null && logged(WECHAT_SENT));
        // WeChat's success answer for the order, paid: the order screen checks it and shows its pickup code
        Drive.server().markPaid(OrderDetailsActivity.orderId);
        // onResp is called directly on a newly built entry activity with an ERR_OK response.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(payResp(BaseResp.ErrCode.ERR_OK));
        PaySuccessActivity wechat = Drive.next(PaySuccessActivity.class);
        assertTrue(((TextView) wechat.findViewById(R.id.tv_orderId)).getText().toString().matches("\\d{4}"));
        // The success screen is started and the order screen finished, so the next payment needs a
        // new order screen opened from the form.
        assertTrue(pay.isFinishing());
        form.findViewById(R.id.btn_next).performClick();
        pay = Drive.next(OrderDetailsActivity.class);
        type(pay, R.id.et_yuan, "8");
        // Alipay answers unpaid: nothing more, even for an order the server holds as paid
        pay.findViewById(R.id.rb_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // payWhenCreated marks the new order paid on the server, so only the unpaid Alipay answer
        // keeps the app from moving on.
        String unpaid = payWhenCreated(OrderDetailsActivity.orderId);
        // The condition holds at once; the call is made for the work Drive.until does before
        // returning, so the check below sees the app after the answer.
        Drive.until(() -> true);
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Alipay answers paid: the app checks the order and shows its pickup code
        PayTask.testResultStatus = "9000";
        // Paying again creates another order; passing the previous id makes payWhenCreated wait
        // for an id different from it.
        pay.findViewById(R.id.btn_pay).performClick();
        payWhenCreated(unpaid);
        PaySuccessActivity done = Drive.next(PaySuccessActivity.class);
        assertTrue(pay.isFinishing());
        assertTrue(((TextView) done.findViewById(R.id.tv_orderId)).getText().toString().matches("\\d{4}"));
        Drive.until(() -> true);
        // No second screen may follow the success screen, so the paid answer opens exactly one.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /**
     * The pay tab, opened from ll_aboutUs, first rejects an amount containing text. It then pays
     * by Alipay, unpaid and then paid, and, after the tab's view is rebuilt, by WeChat, where the
     * server's check decides the outcome.
     */
    @Test
    public void payTabPaysByAlipayAndWeChat() throws InterruptedException {
        MainActivity main = Drive.login();
        main.findViewById(R.id.ll_aboutUs).performClick();
        Drive.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof PayMentFragment);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fl).getView();
        assertEquals("付款", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        TextView amount = tab.findViewById(R.id.et_yuan);
        // An amount with non-numeric text is rejected before any request is made.
        amount.setText("12元");
        tab.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());

        // Alipay answers unpaid: nothing shown
        amount.setText("12.5");
        tab.findViewById(R.id.btn_pay).performClick();
        // Passing null makes payWhenCreated wait for any order id, since setUp left the field
        // null.
        String unpaid = payWhenCreated(null);
        Drive.until(() -> true);
        assertEquals("支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(paySuccessShown());
        // Alipay answers paid: checked, toast and popup
        PayTask.testResultStatus = "9000";
        tab.findViewById(R.id.btn_pay).performClick();
        payWhenCreated(unpaid);
        Drive.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(paySuccessShown());
        // A confirmed payment clears the amount field and shows the popup holding btn_ensure,
        // which paySuccessShown looks for.
        assertEquals("", amount.getText().toString());
        // Pressing the popup's confirm button dismisses it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_ensure).performClick();
        assertFalse(paySuccessShown());

        // the tab is left and opened again: its view is new
        main.findViewById(R.id.ll_my).performClick();
        // Switching to another tab and back makes the fragment build a new view; the wait below
        // detects this by comparing against the old view.
        Drive.until(() -> true);
        main.findViewById(R.id.ll_aboutUs).performClick();
        Drive.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl).getView() != tab);
        View again = main.getSupportFragmentManager().findFragmentById(R.id.fl).getView();
        amount = again.findViewById(R.id.et_yuan);
        // WeChat: the pay request goes to the SDK; WeChat's answer comes to WXPayEntryActivity
        again.findViewById(R.id.rb_weixin).performClick();
        amount.setText("3");
        // The last Alipay order id is kept so the wait can tell when the WeChat payment has
        // created a new order.
        String alipay = OrderDetailsActivity.orderId;
        again.findViewById(R.id.btn_pay).performClick();
        Drive.until(() -> !alipay.equals(OrderDetailsActivity.orderId) && logged(WECHAT_SENT));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(payResp(BaseResp.ErrCode.ERR_OK));
        // not paid yet on the server: the check answers unpaid and nothing happens
        Drive.until(() -> logged("\"rows\":\"0\""));
        assertFalse(entry.isFinishing());
        Drive.server().markPaid(OrderDetailsActivity.orderId);
        // The same entry activity gets OK again; this time the check finds the order paid, and the
        // entry finishes.
        entry.onResp(payResp(BaseResp.ErrCode.ERR_OK));
        Drive.until(entry::isFinishing);
        // The count that follows takes only the main screen's windows that hold btn_ensure, so a
        // second popup from the earlier, unpaid onResp would make it differ from one.
        assertTrue(paySuccessShown());
        // one popup for the one payment
        assertEquals(1L, paySuccessPopups(main));
    }

    /** An empty search keeps the rows the buttons act on; quick deletes each remove their own row. */
    @Test
    public void addressListsKeepTheRowsTheyShowThroughAnEmptySearchAndQuickDeletes() {
        Drive.login();
        // flag 1 opens the editor in add mode, which the save toast below confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsertAddressActivity.class);
        InsertAddressActivity add = Robolectric.buildActivity(InsertAddressActivity.class,
                intent.putExtra("flag", 1)).setup().get();
        type(add, R.id.et_usename, "赵六");
        type(add, R.id.et_tel, "13500000000");
        save(add, "添加成功");
        // a search without hits leaves the rows shown, and their edit buttons open those rows
        JiJianActivity senders = Robolectric.buildActivity(JiJianActivity.class).setup().get();
        ShouJianActivity receivers = Robolectric.buildActivity(ShouJianActivity.class).setup().get();
        ListView senderList = senders.findViewById(R.id.lv_ji_address);
        ListView list = receivers.findViewById(R.id.lv_ji_address);
        // Starting counts: one sender, and two receivers, the existing one plus the one just
        // added.
        Drive.until(() -> senderList.getChildCount() == 1 && list.getChildCount() == 2);
        for (Activity screen : new Activity[] {senders, receivers}) {
            type(screen, R.id.et_search, "无此人");
            screen.findViewById(R.id.btn_search).performClick();
        }
        // Both searches' answers are let in before the rows are used, so the buttons below act on
        // whatever the lists show after an empty result.
        Drive.settle();
        // The sender edit opens the existing sender, and receiver row 1 opens the receiver added
        // above: the buttons follow the rows shown.
        senderList.getChildAt(0).findViewById(R.id.rl_bianji).performClick();
        assertEquals("张三", ((TextView) Drive.next(JiJianInsertAddressActivity.class).findViewById(R.id.et_usename))
                .getText().toString());
        list.getChildAt(1).findViewById(R.id.rl_bianji).performClick();
        assertEquals("赵六", ((TextView) Drive.next(InsertAddressActivity.class).findViewById(R.id.et_usename))
                .getText().toString());
        // both rows deleted before the first answer comes: each answer removes its own row
        list.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        list.getChildAt(1).findViewById(R.id.rl_delete).performClick();
        Drive.until(() -> list.getChildCount() == 0);
    }

    /** An order or payment request the server fails is shown, on the order screen and the pay tab. */
    @Test
    public void failedOrderAndPayRequestsAreShown() {
        MainActivity main = Drive.login();
        // All four choices are set, so the order screen passes its checks and reaches its
        // requests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("bid", 1).putExtra("kuaidiId", 1).putExtra("experssId", 1).putExtra("receiveId", 1);
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        main.findViewById(R.id.ll_aboutUs).performClick();
        Drive.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof PayMentFragment);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fl).getView();
        ((TextView) tab.findViewById(R.id.et_yuan)).setText("5");
        // the order screen and the pay tab, by Alipay and by WeChat: a request the server fails is shown
        String[] paths = {"/api/createOrder", "/pay/orderPay", "/api/createOrderV1", "/pay/orderPayV1"};
        View[] screens = {order.getWindow().getDecorView(), order.getWindow().getDecorView(), tab, tab};
        for (int i = 0; i < paths.length; i++) {
            screens[i].findViewById(i % 2 == 0 ? R.id.rb_alipay : R.id.rb_weixin).performClick();
            // Clearing the toasts means the wait can only end on a toast from this pass, not from
            // the one before.
            ShadowToast.reset();
            // Only the request to paths[i] is set to fail in this pass.
            Drive.server().failNext(paths[i]);
            screens[i].findViewById(R.id.btn_pay).performClick();
            Drive.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the four failed flows leaves an order id behind.
        assertNull(OrderDetailsActivity.orderId);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void newUserHasNoBoxAndNoSenderToSendFrom() {
        // A new account registered with an SMS code has no boxes and no sender, so the tab's box
        // picker and its next button both refuse.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, "13611112222");
        register.findViewById(R.id.tv_yanzheng3).performClick();
        // The code is read from the server once it has been sent, then typed in as a user would.
        Drive.until(() -> Drive.server().smsCode("13611112222") != null);
        type(register, R.id.et_yanzheng, Drive.server().smsCode("13611112222"));
        type(register, R.id.et_psd, "654321");
        type(register, R.id.et_ensure_psd, "654321");
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        register.findViewById(R.id.btn_next).performClick();
        MainActivity main = Drive.next(MainActivity.class);
        main.findViewById(R.id.ll_delivery).performClick();
        Drive.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof DeliverFragment1);
        DeliverFragment1 tab = (DeliverFragment1) main.getSupportFragmentManager().findFragmentById(R.id.fl);
        // The box list arrives in the defaults reply; waiting for an empty box array in the log
        // makes sure the picker is tried after that reply.
        Drive.until(() -> logged("\"box\":[]"));
        click(tab, R.id.ll_guzi);
        assertEquals("暂无箱子信息", ShadowToast.getTextOfLatestToast());
        ((CheckBox) tab.getView().findViewById(R.id.cb)).setChecked(true);
        click(tab, R.id.btn_next);
        assertEquals("请选择寄件人信息", ShadowToast.getTextOfLatestToast());
    }

    /** Defaults without a box list make the box picker say there is no box. */
    @Test
    public void boxPickerSaysThereIsNoBoxWhenTheDefaultsHaveNoBoxList() {
        Drive.login();
        MyDeliveryActivity form = Robolectric.buildActivity(MyDeliveryActivity.class).setup().get();
        // An empty bean replaces whatever defaults were loaded, so the picker finds no box list.
        form.setData(new MyDeliverBean());
        form.findViewById(R.id.tv_guizi).performClick();
        assertEquals("暂无箱子信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void senderNeedsAValidIdCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiJianInsertAddressActivity.class);
        JiJianInsertAddressActivity add = Robolectric.buildActivity(JiJianInsertAddressActivity.class,
                intent.putExtra("flag", 1)).setup().get();
        type(add, R.id.et_usename, "王五");
        // This number differs from the valid one used in the other sender test only in its last
        // character, the check character.
        type(add, R.id.et_card, "110105194912310021");
        add.findViewById(R.id.btn_baocun).performClick();
        assertEquals("身份证号码错误", ShadowToast.getTextOfLatestToast());
        // A rejected ID number keeps the editor open.
        assertFalse(add.isFinishing());
    }

    /**
     * Each pass builds the screen from the same intent, which gains one more extra after the pass.
     * Pass i therefore has the first i choices and must show refusal i, which proves the checks
     * run in the order of the choices array.
     */
    @Test
    public void orderScreenRefusesToPayUntilAllFourChoicesAreMade() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        String[] choices = {"bid", "kuaidiId", "experssId", "receiveId"};
        String[] refusals = {"请选择箱子", "请重新选择快递公司", "请重新选择寄件地址", "请重新选择收件地址"};
        for (int i = 0; i < choices.length; i++) {
            OrderDetailsActivity pay = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
            pay.findViewById(R.id.btn_pay).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            intent.putExtra(choices[i], 3);
        }
        assertNull(OrderDetailsActivity.orderId);
    }

    @Test
    public void orderCodeIsPaddedToFourDigits() {
        // Shorter codes get leading zeros up to four digits, for example 42 becomes 0042, and a
        // four-digit code is shown unchanged.
        String[][] codes = {{"7", "0007"}, {"42", "0042"}, {"123", "0123"}, {"1234", "1234"}};
        for (String[] code : codes) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("orderId", code[0]);
            PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
            assertEquals(code[1], ((TextView) done.findViewById(R.id.tv_orderId)).getText().toString());
        }
    }

    // ---------------------------------------------------------------- helpers

    private static DeliverFragment1 deliveryTab(MainActivity main) {
        main.findViewById(R.id.ll_delivery).performClick();
        Drive.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof DeliverFragment1);
        DeliverFragment1 tab = (DeliverFragment1) main.getSupportFragmentManager().findFragmentById(R.id.fl);
        // Waiting for the sender name means the user's defaults are on the tab before any test
        // reads it or clicks it.
        Drive.until(() -> text(tab, R.id.tv_ji_name).length() > 0);
        return tab;
    }

    /** Picks the first box and courier, agrees and creates the order: the confirmation screen. */
    private static PaySuccessActivity placeOrder(DeliverFragment1 tab) {
        click(tab, R.id.ll_guzi);
        pick(0);
        click(tab, R.id.ll_company);
        // The courier count is read from the adapter rather than from the list's children, so the
        // wait does not depend on the rows having been laid out.
        Drive.until(() -> popupList() != null && popupList().getAdapter().getCount() == 2);
        pick(0);
        ((CheckBox) tab.getView().findViewById(R.id.cb)).setChecked(true);
        click(tab, R.id.btn_next);
        return Drive.next(PaySuccessActivity.class);
    }

    private static void click(DeliverFragment1 tab, int id) {
        tab.getView().findViewById(id).performClick();
    }

    private static String text(DeliverFragment1 tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void save(Activity editor, String toast) {
        // The editor is waited on until it finishes before the toast is read, so the toast checked
        // is the one shown on saving.
        editor.findViewById(R.id.btn_baocun).performClick();
        Drive.until(editor::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static int marker(ListView list, int row) {
        ImageView marker = list.getChildAt(row).findViewById(R.id.iv_address);
        // Returns the resource id the marker drawable was created from, so default and non-default
        // rows can be compared by mipmap id.
        return shadowOf(marker.getDrawable()).getCreatedFromResId();
    }

    /** The list of the popup the app showed last (box or courier picker). */
    private static ListView popupList() {
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A dismissed popup counts as none, so callers waiting for a new popup do not act on a
        // closed one.
        return pw == null || !pw.isShowing() ? null : (ListView) pw.getContentView();
    }

    private static void pick(int position) {
        // Callers pick only once a popup is showing; position is the row index, starting at 0.
        shadowOf(popupList()).performItemClick(position);
    }

    private static boolean paySuccessShown() {
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The success popup is told apart from the picker popups by containing btn_ensure.
        return pw != null && pw.isShowing() && pw.getContentView().findViewById(R.id.btn_ensure) != null;
    }

    /** The pay-success popups on the screen's windows. */
    private static long paySuccessPopups(Activity screen) {
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getWindowManager());
        // Counts every view attached to the screen's window manager that contains btn_ensure.
        return windows.getViews().stream().filter(view -> view.findViewById(R.id.btn_ensure) != null).count();
    }

    /** Plays the system's part: the result of a finished screen goes back to the screen that asked for it. */
    private static void giveBack(Activity caller, Class<?> picker, Activity finished) {
        // The editor must already be finishing so that its result code and result data are final;
        // a new Intent for the picker class is passed as the request being answered.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(new Intent(caller, picker), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    private static boolean logged(String part) {
        // Matches any message logged so far under the LogUtils tag that contains the given text.
        return ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(log -> log.msg.contains(part));
    }

    private static PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        // Only errCode is filled in; the response's other fields keep their defaults.
        resp.errCode = errCode;
        return resp;
    }

    /**
     * Runs the main thread task by task until the app holds a new order id, marks that order paid on
     * the server at once (whatever PayTask answers), lets the app's payment thread end and returns the id.
     */
    private static String payWhenCreated(String before) throws InterruptedException {
        // The threads alive now are recorded so that, after payment, only threads started during
        // the call are joined.
        Set<Thread> running = new HashSet<>(Thread.getAllStackTraces().keySet());
        // Ten-second limit for the order to appear; the assertion inside the loop fails the test
        // once it runs out.
        long end = System.currentTimeMillis() + 10000;
        // Loops until orderId is set and differs from before; with before null, any id ends the
        // loop.
        while (OrderDetailsActivity.orderId == null || OrderDetailsActivity.orderId.equals(before)) {
            assertTrue("no order created", System.currentTimeMillis() < end);
            // When the main looper has nothing queued, the loop sleeps briefly so background work
            // can post; otherwise it runs one task at a time, so it stops right after the id
            // appears and before the app handles the pay answer.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        Drive.server().markPaid(OrderDetailsActivity.orderId);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default "Thread-" name prefix are joined, each for up to
            // five seconds.
            if (!running.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        return OrderDetailsActivity.orderId;
    }
}
