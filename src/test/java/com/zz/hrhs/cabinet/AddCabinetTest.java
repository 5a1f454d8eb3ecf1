/*
 * Runs the add-a-cabinet flow under Robolectric: home's add button, the agreement popup, the
 * choice between the two address forms, the area picker and community list, and the four-step
 * wizard in addActivity, whose steps advance on websocket heads. Each test starts a new server run
 * in setUp and reaches the server later through Drive.server(). The helpers chain into one
 * another: home() logs in, tapAdd opens the popup, choose reaches a form and save reaches the
 * wizard. The wizard's state is read from its fragment that is not hidden and from its four
 * indicator images, while device() pushes heads once the websocket is shown to deliver. The static
 * lastAdd carries across tests so that successive taps on add keep the required gap.
 */
package com.zz.hrhs.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zz.hrhs.cabinet.Activity.addCabinetActivity.WuFuWuActivtiy;
import com.zz.hrhs.cabinet.Activity.addCabinetActivity.YouFuWuActivtiy;
import com.zz.hrhs.cabinet.Activity.addCabinetActivity.addActivity;
import com.zz.hrhs.cabinet.Activity.addCabinetActivity.addXuanZheActivity;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.Dialog.Wifi_Dialog;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddFiveFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddFourFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddOneFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.FaildFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.view.AddTwoFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.two.view.AddThreeFragment;
import com.zz.hrhs.cabinet.Utils.WifiAdmin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/** Adding a cabinet, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddCabinetTest {

    /** When home's add was last tapped: HomeFragment ignores a tap within 1500 ms of the one before. */
    private static long lastAdd;

    @Before
    public void setUp() {
        // The returned server is not kept; tests reach it through Drive.server().
        Drive.newRun();
    }

    /** Waits for the answers on their way, so that nothing is posted into later tests. */
    @After
    public void tearDown() {
        Drive.settle();
    }

    @Test
    public void homeAddShowsAgreementThenChoice() {
        MainActivity main = home();
        PopupWindow popup = tapAdd(main, 1);
        WebView web = popup.getContentView().findViewById(R.id.wb);
        // The notice HTML must already be in the popup's WebView when the popup shows, so it is
        // read without waiting.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("添加箱子须知"));
        popup.getContentView().findViewById(R.id.btn_agree).performClick();
        assertFalse(popup.isShowing());
        addXuanZheActivity choice = Drive.next(addXuanZheActivity.class);
        // btn_you leads to the form with a community, and the choice screen finishes behind it.
        choice.findViewById(R.id.btn_you).performClick();
        Drive.next(YouFuWuActivtiy.class);
        assertTrue(choice.isFinishing());
    }

    @Test
    public void withCommunitySavesAndOpensWizard() {
        YouFuWuActivtiy you = choose(R.id.btn_you, YouFuWuActivtiy.class);
        you.findViewById(R.id.tv_area).performClick();
        // Takes the picker's checked province and city, then this county; the area field shows the
        // three names joined without a separator.
        pickArea("静安区");
        assertEquals("上海市上海市静安区", text(you, R.id.tv_area));
        // Communities load for the picked county; the row is found by its text.
        pick(communities(you.findViewById(R.id.tv_xiaoqu)), "静安花园");
        assertEquals("静安花园", text(you, R.id.tv_xiaoqu));
        type(you, R.id.et_name, "新箱子");
        type(you, R.id.et_address_info, "2号楼");
        you.findViewById(R.id.btn_1).performClick();
        addActivity add = Drive.next(addActivity.class);
        // Saving opens the wizard with a numeric boxid in its intent.
        assertTrue(add.getIntent().getStringExtra("boxid").matches("\\d+"));
        assertTrue(you.isFinishing());
    }

    @Test
    public void withoutCommunitySavesAndOpensWizard() {
        WuFuWuActivtiy wu = choose(R.id.btn_wu, WuFuWuActivtiy.class);
        addActivity add = save(wu);
        assertTrue(add.getIntent().getStringExtra("boxid").matches("\\d+"));
        assertTrue(wu.isFinishing());
    }

    @Test
    public void wizardRunsToTheEndWhenTheDeviceJoins() {
        addActivity add = save(choose(R.id.btn_wu, WuFuWuActivtiy.class));
        assertEquals(AddOneFragment.class, step(add).getClass());
        click(add, R.id.btn_next);
        // The second step shows the boxid the save produced.
        assertEquals(add.getIntent().getStringExtra("boxid"), text(step(add).getView(), R.id.tv_boxid));
        click(add, R.id.btn_next);
        assertEquals(AddFourFragment.class, step(add).getClass());
        // The progress bar of step four must already be counting before the device reports; a
        // value above 2 shows the timer has started.
        ZzHorizontalProgressBar bar = step(add).getView().findViewById(R.id.zp);
        Drive.until(() -> bar.getProgress() > 2);
        // Head 4 takes the wizard to its last step; head 5 leads to the failure step instead.
        device(4);
        Drive.until(() -> step(add) instanceof AddFiveFragment);
        click(add, R.id.btn_over);
        assertTrue(add.isFinishing());
    }

    @Test
    public void wifiDialogJoinsWithTypedPassword() {
        MainActivity main = Drive.login();
        // nothing in the code opens Wifi_Dialog yet: created here as a caller with a network list would
        Wifi_Dialog dialog = new Wifi_Dialog(main, new WifiAdmin(main), "CabinetNet", new ArrayList<WifiConfiguration>(), 0);
        // The dialog is shown first, so its views exist for findViewById.
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret88");
        dialog.findViewById(R.id.btn_wifi_ok).performClick();
        assertFalse(dialog.isShowing());
        // Robolectric's WifiManager keeps the networks WifiAdmin added, so the new one can be
        // found by its quoted SSID.
        WifiManager wifi = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration joined = null;
        for (WifiConfiguration c : wifi.getConfiguredNetworks()) {
            // The last configuration whose SSID matches wins; the SSID is compared in quotes
            // because CreateWifiInfo stores it that way.
            joined = "\"CabinetNet\"".equals(c.SSID) ? c : joined;
        }
        assertEquals("\"secret88\"", joined.preSharedKey);
        // CreateWifiInfo sets WPA_PSK only for type 3, so the dialog asked for a WPA network.
        assertTrue(joined.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        // The network enabled last is the one addNetwork saved; the pair's first value is its id.
        assertEquals(joined.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void secondAddTapWithinIntervalIsIgnored() {
        MainActivity main = home();
        // Two taps back to back, so the second falls within 1500 ms of the first.
        PopupWindow first = tapAdd(main, 2);
        // a second request would replace the popup with a new one
        idle(500);
        // Half a second later the latest popup is still the same object.
        assertSame(first, popup());
        assertTrue(first.isShowing());
    }

    @Test
    public void formsRefuseMissingFieldsWithTheirToasts() {
        YouFuWuActivtiy you = Robolectric.buildActivity(YouFuWuActivtiy.class).setup().get();
        // With no area picked, tapping the community field gives the no-communities toast before
        // any save is tried.
        you.findViewById(R.id.tv_xiaoqu).performClick();
        assertEquals("暂无小区信息", ShadowToast.getTextOfLatestToast());
        // Save refuses three times, with an empty name, then an empty address, then no community
        // chosen.
        assertToasts(you.findViewById(android.R.id.content), "名字不能空", "地址不能空", "请选择小区");

        WuFuWuActivtiy wu = Robolectric.buildActivity(WuFuWuActivtiy.class).setup().get();
        // a typed address without a picked area is refused with the same toast
        assertToasts(wu.findViewById(android.R.id.content), "名字不能空", "地址不能空", "地址不能空");
    }

    @Test
    public void areaPickerGivesCountyIdForCommunities() {
        YouFuWuActivtiy you = Robolectric.buildActivity(YouFuWuActivtiy.class).setup().get();
        you.findViewById(R.id.tv_area).performClick();
        // pickArea returns the names checked before the county is changed, so the default county
        // comes back even though another one is picked.
        assertEquals("上海市上海市静安区", pickArea("黄浦区"));
        assertEquals("上海市上海市黄浦区", text(you, R.id.tv_area));
        ListView rows = communities(you.findViewById(R.id.tv_xiaoqu));
        // The two community rows of that county, trimmed and joined in list order.
        assertEquals("黄浦花园外滩小区", Drive.texts(rows.getAdapter().getView(0, null, rows)).trim()
                + Drive.texts(rows.getAdapter().getView(1, null, rows)).trim());
    }

    @Test
    public void wizardStepOrderAndIndicators() {
        addActivity add = save(choose(R.id.btn_wu, WuFuWuActivtiy.class));
        // One digit for each step image, 1 when it is in colour: step one lights only the first.
        assertEquals("1000", lit(add));
        click(add, R.id.btn_next);
        // The second step is AddThreeFragment; the class names do not follow the step order.
        assertEquals(AddThreeFragment.class, step(add).getClass());
        assertEquals("0100", lit(add));
        click(add, R.id.btn_next);
        assertEquals("0010", lit(add));
        // the back arrow of step four returns to step three
        click(add, R.id.iv);
        assertEquals(AddThreeFragment.class, step(add).getClass());
        // Forward to step four again, where head 5 brings the failure step with only the last
        // image lit.
        click(add, R.id.btn_next);
        device(5);
        Drive.until(() -> step(add) instanceof FaildFragment);
        assertEquals("0001", lit(add));
        // Retry goes back to step one and its indicator.
        click(add, R.id.btn_retry);
        assertEquals(AddOneFragment.class, step(add).getClass());
        assertEquals("1000", lit(add));
    }

    @Test
    public void addressStepOfWizardSavesAndLeadsToStepThree() {
        addActivity add = save(choose(R.id.btn_wu, WuFuWuActivtiy.class));
        String first = add.getIntent().getStringExtra("boxid");
        // The GOTOTWO broadcast shows the address step, AddTwoFragment, which the next buttons do
        // not reach.
        add.sendBroadcast(new Intent(Resource.GOTOTWO));
        Drive.until(() -> step(add) instanceof AddTwoFragment);
        assertEquals("0100", lit(add));
        // The step's own form refuses an incomplete save with the same three toasts as the
        // standalone form.
        View form = step(add).getView();
        form.findViewById(R.id.tv_xiaoqu).performClick();
        assertEquals("暂无小区信息", ShadowToast.getTextOfLatestToast());
        assertToasts(form, "名字不能空", "地址不能空", "请选择小区");
        form.findViewById(R.id.tv_area).performClick();
        pickArea("黄浦区");
        pick(communities(form.findViewById(R.id.tv_xiaoqu)), "外滩小区");
        // Saving from the wizard gets a new boxid, different from the one the first save gave, and
        // moves on to AddThreeFragment.
        form.findViewById(R.id.btn_1).performClick();
        Drive.until(() -> step(add) instanceof AddThreeFragment);
        String boxid = text(step(add).getView(), R.id.tv_boxid);
        assertTrue(boxid.matches("\\d+") && !boxid.equals(first));
    }

    @Test
    public void wizardWithoutBoxidShowsStepThreeOnceTheAddressStepGivesOne() {
        // Login comes first because the wizard is built directly, with no boxid in its intent.
        Drive.login();
        addActivity add = Robolectric.buildActivity(addActivity.class).setup().get();
        // without a boxid, step one's next stays on step one
        click(add, R.id.btn_next);
        assertEquals(AddOneFragment.class, step(add).getClass());
        add.sendBroadcast(new Intent(Resource.GOTOTWO));
        Drive.until(() -> step(add) instanceof AddTwoFragment);
        View form = step(add).getView();
        form.findViewById(R.id.tv_area).performClick();
        pickArea("黄浦区");
        pick(communities(form.findViewById(R.id.tv_xiaoqu)), "外滩小区");
        ((EditText) form.findViewById(R.id.et_name)).setText("新箱子");
        ((EditText) form.findViewById(R.id.et_address_info)).setText("2号楼");
        form.findViewById(R.id.btn_1).performClick();
        Drive.until(() -> step(add) instanceof AddThreeFragment);
        // The boxid on the step now comes from the address step's save.
        assertTrue(text(step(add).getView(), R.id.tv_boxid).matches("\\d+"));
    }

    @Test
    public void wizardMovesOnWhileInTheBackground() {
        Drive.login();
        // Built directly with boxid 1, which skips the forms.
        ActivityController<addActivity> wizard = Robolectric.buildActivity(addActivity.class,
                new Intent().putExtra("boxid", "1")).setup();
        addActivity add = wizard.get();
        click(add, R.id.btn_next);
        click(add, R.id.btn_next);
        assertEquals(AddFourFragment.class, step(add).getClass());
        // the user leaves for the system's Wi-Fi settings while the device joins
        wizard.pause().saveInstanceState(new Bundle()).stop();
        // The head arrives while the wizard is stopped; the step must change all the same.
        device(4);
        Drive.until(() -> step(add) instanceof AddFiveFragment);
        wizard.restart().resume();
        // After the wizard comes back, the indicator lights only the last step.
        assertEquals("0001", lit(add));
    }

    @Test
    public void addressFormsToastWhenTheServerFails() {
        Drive.login();
        YouFuWuActivtiy you = Robolectric.buildActivity(YouFuWuActivtiy.class).setup().get();
        // The next community lookup is to fail, so picking the area ends in the network-error
        // toast.
        Drive.server().failNext("/api/findcommunity");
        you.findViewById(R.id.tv_area).performClick();
        pickArea(null);
        Drive.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the later waits see only new toasts.
        ShadowToast.reset();
        // picking the area again loads its communities
        you.findViewById(R.id.tv_area).performClick();
        pickArea(null);
        pick(communities(you.findViewById(R.id.tv_xiaoqu)), "静安花园");
        type(you, R.id.et_name, "新箱子");
        type(you, R.id.et_address_info, "2号楼");
        Drive.server().failNext("/api/saveBoxAddress");
        you.findViewById(R.id.btn_1).performClick();
        Drive.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save leaves the form open.
        assertFalse(you.isFinishing());

        ShadowToast.reset();
        WuFuWuActivtiy wu = Robolectric.buildActivity(WuFuWuActivtiy.class).setup().get();
        wu.findViewById(R.id.tv_area).performClick();
        pickArea(null);
        type(wu, R.id.et_name, "新箱子");
        type(wu, R.id.et_address_info, "2号楼");
        Drive.server().failNext("/api/saveBoxAddressNoCommunity");
        wu.findViewById(R.id.btn_1).performClick();
        Drive.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wu.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and waits until home has shown the list and asked for the storage permission. */
    private static MainActivity home() {
        MainActivity main = Drive.login();
        RecyclerView list = main.findViewById(R.id.rl_cabinet);
        // Waits until at least one cabinet row is listed.
        Drive.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Robolectric records home's permission request as a started activity, which
        // getNextStartedActivity then takes off the queue so that Drive.next later finds the app's
        // own screens.
        Drive.until(() -> {
            Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction());
        });
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return main;
    }

    /** Taps home's add (first at least 1500 ms after the last tap) and waits for the agreement popup. */
    private static PopupWindow tapAdd(MainActivity main, int taps) {
        // Idles until 1600 ms after the last tap, 100 ms beyond the 1500 ms rule; when that time
        // has already passed, the wait ends at once.
        idle(lastAdd + 1600 - System.currentTimeMillis());
        for (int i = 0; i < taps; i++) {
            main.findViewById(R.id.ll_add).performClick();
        }
        // Stored after the taps so the next call keeps the gap.
        lastAdd = System.currentTimeMillis();
        // Waits for a showing popup that holds the agree button, since another popup may be the
        // latest.
        Drive.until(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.btn_agree) != null);
        return popup();
    }

    /** From the app's start through home's add and the agreement to one of the two service screens. */
    private static <T extends Activity> T choose(int button, Class<T> type) {
        // Each call logs in again through home() before tapping add.
        tapAdd(home(), 1).getContentView().findViewById(R.id.btn_agree).performClick();
        Drive.next(addXuanZheActivity.class).findViewById(button).performClick();
        return Drive.next(type);
    }

    /** Fills the no-community form with the default area and saves it; returns the wizard. */
    private static addActivity save(WuFuWuActivtiy wu) {
        wu.findViewById(R.id.tv_area).performClick();
        // null keeps the county the picker has checked.
        pickArea(null);
        type(wu, R.id.et_name, "新箱子");
        type(wu, R.id.et_address_info, "2号楼");
        wu.findViewById(R.id.btn_1).performClick();
        return Drive.next(addActivity.class);
    }

    /** Plays the cabinet device: once the app's websocket delivers, pushes the head to the demo user. */
    private static void device(int head) {
        // The uid the server gave the demo phone, which the pushes are addressed to.
        String uid = Drive.server().uidOf("13800000000");
        // A one-element array so the receiver can set the flag the lambda reads.
        boolean[] heard = {false};
        BroadcastReceiver probe = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = true;
            }
        };
        // Listens only for WEBSOCKET_3; hearing it proves the socket delivers, and the probe is
        // unregistered afterwards.
        RuntimeEnvironment.getApplication().registerReceiver(probe, new IntentFilter(Resource.WEBSOCKET_3));
        Drive.until(() -> {
            if (!heard[0]) {
                // Pushes head 3 on each check until it is heard, so several pushes may be sent.
                Drive.server().push(uid, 3, "");
            }
            return heard[0];
        });
        RuntimeEnvironment.getApplication().unregisterReceiver(probe);
        // Sent only after delivery is proven, so this head reaches the app.
        Drive.server().push(uid, head, "");
    }

    /** The wizard's step on show. */
    private static Fragment step(addActivity add) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            // The first fragment that is not hidden counts as the step on show; null when all are
            // hidden.
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Clicks the view of the step on show, then lets the broadcast it sends arrive. */
    private static void click(addActivity add, int id) {
        step(add).getView().findViewById(id).performClick();
        // A condition that is already true lets the queued broadcast and fragment change run once.
        Drive.until(() -> true);
    }

    /** The step indicator: 1 for each image in colour, 0 for each in grey. */
    private static String lit(addActivity add) {
        int[] views = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4};
        int[] colour = {R.mipmap.add_1, R.mipmap.add_2, R.mipmap.add_3, R.mipmap.add_4};
        String lit = "";
        for (int i = 0; i < 4; i++) {
            // getCreatedFromResId gives the resource the background came from; a match with the
            // coloured image means lit, so step one gives "1000".
            int res = shadowOf(add.findViewById(views[i]).getBackground()).getCreatedFromResId();
            lit += res == colour[i] ? "1" : "0";
        }
        return lit;
    }

    /** Taps save with nothing, with a name, then with a name and an address, expecting each toast in turn. */
    private static void assertToasts(View form, String... toasts) {
        View save = form.findViewById(R.id.btn_1);
        // Clicked first with both fields left as they are.
        save.performClick();
        assertEquals(toasts[0], ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("新箱子");
        save.performClick();
        assertEquals(toasts[1], ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_address_info)).setText("2号楼");
        save.performClick();
        assertEquals(toasts[2], ShadowToast.getTextOfLatestToast());
    }

    private static PopupWindow popup() {
        // The app's latest popup window; null before any popup has been created.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The community list of the showing drop-down popup, or null. */
    private static ListView popupList() {
        PopupWindow popup = popup();
        // Only a showing popup whose whole content is a ListView counts as the community
        // drop-down.
        return popup != null && popup.isShowing() && popup.getContentView() instanceof ListView
                ? (ListView) popup.getContentView() : null;
    }

    /** Taps the community field until the communities of the picked area have arrived and show. */
    private static ListView communities(View field) {
        Drive.until(() -> {
            if (popupList() == null) {
                // Taps again while no list shows, since the communities may not have arrived at
                // the first tap.
                field.performClick();
            }
            return popupList() != null;
        });
        return popupList();
    }

    /**
     * Accepts the checked province and city of the picker, then the given county (null: the checked
     * one); returns the names that were checked.
     */
    private static String pickArea(String county) {
        String checked = "";
        // Three dialogs in turn, province, city and county; each adds its checked name before
        // anything is clicked.
        for (int i = 0; i < 3; i++) {
            ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
            int at = list.getCheckedItemPosition();
            checked += list.getItemAtPosition(at);
            // For the county only, the row whose text equals the name replaces the checked
            // position; without a match the checked row stays.
            for (int j = 0; i == 2 && county != null && j < list.getCount(); j++) {
                at = county.equals(list.getItemAtPosition(j)) ? j : at;
            }
            // Clicking the row accepts it, and the next dialog is then read as the latest alert
            // dialog.
            list.performItemClick(null, at, at);
            Drive.until(() -> true);
        }
        return checked;
    }

    /** Clicks the row of the list whose text is name. */
    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through the adapter and matched by its trimmed text, then clicked
            // by its index.
            View row = list.getAdapter().getView(i, null, list);
            if (Drive.texts(row).trim().equals(name)) {
                list.performItemClick(row, i, i);
                Drive.until(() -> true);
                return;
            }
        }
        // Fails with the missing name when no row matches.
        throw new AssertionError("no " + name);
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Polls until the wall clock reaches the end; a zero or negative span ends at once.
        Drive.until(() -> System.currentTimeMillis() >= end);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // Looks the view up under the activity's content view.
        return text(screen.findViewById(android.R.id.content), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
