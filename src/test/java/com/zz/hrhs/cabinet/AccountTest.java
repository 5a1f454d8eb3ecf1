/*
 * Drives login, registration, password reset, session restore, the main screen's tabs, websocket
 * broadcasts and the picture screen under Robolectric, against the CabinetServer that Drive.newRun
 * returns before each test. A test builds screens with Robolectric, types into fields and clicks.
 * It then uses Drive.next to take the activity the app started, and Drive.until to wait until an
 * asynchronous answer shows as a toast, a started screen, a saved preference or a received
 * broadcast. Screens that asked for an SMS code are kept in countdowns so tearDown can stop their
 * timers. The SwitchSp preferences reached through session() hold the username, password, Userid
 * and token the assertions read.
 */
package com.zz.hrhs.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhangke.websocket.WebSocketService;
import com.zhangke.websocket.WebSocketSetting;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.view.AgreementActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.OrderListActivity;
import com.zz.hrhs.cabinet.Activity.ForgetActivity.contoller.ForgetActivity;
import com.zz.hrhs.cabinet.Activity.LoginActivity.controller.LoginActivity;
import com.zz.hrhs.cabinet.Activity.NotifyActivity.notifyActivity;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.controller.RegisterActivity;
import com.zz.hrhs.cabinet.Activity.RemindActivity.RolloverActivity;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.aboutUsActivity;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.suggestionsActivity.view.SuggestionsActivity;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.Fragment.PayFragment.PayMentFragment;
import com.zz.hrhs.cabinet.Fragment.homeFragment.controller.HomeFragment;
import com.zz.hrhs.cabinet.Fragment.mineFragment.contoller.MineFragment;
import com.zz.hrhs.cabinet.Fragment.myDeliveryFragment.DeliverFragment1;
import com.zz.hrhs.cabinet.Utils.SwitchSp;
import com.zz.hrhs.cabinet.WebSocket.AppResponseDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.CabinetServer;

/** The account and main-screen jobs, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The account these tests log in with: this number with password 123456 is expected to give
     * Userid "1", and the websocket URL ending in 1a follows from that id.
     */
    private static final String PHONE = "13800000000";
    /**
     * A fresh value for each test from setUp; tests read the SMS codes it issued and push
     * websocket heads through it.
     */
    private CabinetServer server;
    /**
     * Screens whose code button requestCode tapped; tearDown zeroes their timeNum field.
     */
    private final List<Activity> countdowns = new ArrayList<>();

    @Before
    public void setUp() {
        // Kept so the tests can read issued codes and push messages; each test gets its own run.
        server = Drive.newRun();
    }

    /** Ends the 60 s countdowns of the code buttons and waits for the answers on their way, so that nothing is posted into later tests. */
    @After
    public void tearDown() throws Exception {
        // Setting timeNum to 0 by reflection ends each countdown early; a screen class without
        // that field makes getDeclaredField throw, and the teardown fails.
        for (Activity screen : countdowns) {
            Field timeNum = screen.getClass().getDeclaredField("timeNum");
            timeNum.setAccessible(true);
            timeNum.setInt(screen, 0);
        }
        // Scans the stack of every live thread for a frame of an inner class named smsTimeThread;
        // break stops at the first match, so each such thread is joined once, for at most 3000 ms.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().endsWith("$smsTimeThread")) {
                    thread.join(3000);
                    break;
                }
            }
        }
        Drive.settle();
    }

    @Test
    public void launcherShowsLoginFormAndRefusesEmptyFields() {
        // setup() takes the launcher through create, start and resume, so its form is on screen
        // before the empty login is clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.et_psd_username);
        assertTrue(user.isShown());
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名和密码均不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** A session a previous run saved logs in again; with only Userid and token the main screen opens at once. */
    @Test
    public void savedSessionLogsInAgainOrOpensMain() {
        // Seeds the preferences as a previous run would have left them, before the launcher is
        // built.
        SwitchSp sp = session();
        sp.save("username", PHONE);
        sp.save("password", "123456");
        sp.save("Userid", "1");
        sp.save("token", "from-last-run");
        // With a username and password saved, the launcher logs in again by itself and the server
        // issues a new token, so the saved one must differ afterwards.
        launcher();
        Drive.next(MainActivity.class);
        Drive.service(WebSocketService.class);
        String token = sp.getString("token", null);
        assertNotNull(token);
        assertNotEquals("from-last-run", token);

        // Removing only the credentials leaves Userid and token; the launcher then finishes at
        // once and opens main, and the token stays the one just issued.
        sp.clearOne("username");
        sp.clearOne("password");
        LoginActivity login = launcher();
        assertTrue(login.isFinishing());
        Drive.next(MainActivity.class);
        Drive.service(WebSocketService.class);
        // The websocket URL is the base URL followed by the Userid and the letter a: Userid 1
        // gives base + "1a".
        assertEquals(BaseURL.WebSocketUrl + "1a", WebSocketSetting.getConnectUrl());
        assertEquals(token, sp.getString("token", null));
    }

    /** A remembered password login saves the session, starts the websocket and opens the main screen. */
    @Test
    public void passwordLoginSavesSessionAndStartsWebsocket() {
        LoginActivity login = launcher();
        type(login, R.id.et_psd_username, PHONE);
        type(login, R.id.et_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_password)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Drive.next(MainActivity.class);
        Drive.service(WebSocketService.class);
        SwitchSp sp = session();
        assertEquals(PHONE, sp.getString("username", null));
        assertEquals("123456", sp.getString("password", null));
        assertEquals("1", sp.getString("Userid", null));
        assertNotNull(sp.getString("token", null));
        assertEquals(BaseURL.WebSocketUrl + "1a", WebSocketSetting.getConnectUrl());
        assertTrue(WebSocketSetting.getResponseProcessDelivery() instanceof AppResponseDispatcher);
        // The receiver is registered before connect pushes head 1, so the WEBSOCKET_1 broadcast
        // that follows is caught.
        List<String> got = listen();
        connect(got);
        assertTrue(got.contains(Resource.WEBSOCKET_1));
    }

    /** The login, register and forget screens each get a code issued for the phone typed. */
    @Test
    public void smsCodeRequestedFromLoginRegisterAndForgetScreens() {
        LoginActivity login = launcher();
        // Switches the login screen to its SMS form, whose code button is tv_yanzheng1.
        login.findViewById(R.id.tv_goto_smslogin).performClick();
        // requestCode returns only once the server holds a code for the typed phone and a new
        // toast appeared.
        requestCode(login, R.id.et_username, PHONE, R.id.tv_yanzheng1);

        // Register keeps the screen open after its code request and starts nothing; requestCode
        // idles afterwards, so a stray request would already have been answered.
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = Drive.next(RegisterActivity.class);
        requestCode(register, R.id.et_username, "13700000001", R.id.tv_yanzheng3);
        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());

        // The forget screen uses the same phone field id as the login screen but its own code
        // button.
        login.findViewById(R.id.tv_psd_forget).performClick();
        ForgetActivity forget = Drive.next(ForgetActivity.class);
        requestCode(forget, R.id.et_username, "13900000000", R.id.tv_yanzheng1);
        assertFalse(forget.isFinishing());
    }

    /** The SMS login with the code the server issued opens the main screen. */
    @Test
    public void smsLoginOpensMain() {
        LoginActivity login = launcher();
        login.findViewById(R.id.tv_goto_smslogin).performClick();
        requestCode(login, R.id.et_username, PHONE, R.id.tv_yanzheng1);
        // server.smsCode returns the code the server issued for PHONE, the one an SMS would carry.
        type(login, R.id.et_yanzheng, server.smsCode(PHONE));
        login.findViewById(R.id.btn_login).performClick();
        Drive.next(MainActivity.class);
        // The SMS login saves the same Userid as the password login for this phone.
        assertEquals("1", session().getString("Userid", null));
        assertTrue(login.isFinishing());
    }

    /** A new user registers with the code and is logged in at once. */
    @Test
    public void registerLogsTheNewUserIn() {
        LoginActivity login = launcher();
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = Drive.next(RegisterActivity.class);
        // A number other than PHONE, so the server registers a new user; its uid is read back from
        // the server below instead of being assumed.
        String phone = "13700000001";
        requestCode(register, R.id.et_username, phone, R.id.tv_yanzheng3);
        type(register, R.id.et_yanzheng, server.smsCode(phone));
        type(register, R.id.et_psd, "abc123");
        type(register, R.id.et_ensure_psd, "abc123");
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        register.findViewById(R.id.btn_next).performClick();
        Drive.next(MainActivity.class);
        assertEquals(server.uidOf(phone), session().getString("Userid", null));
        assertEquals(phone, session().getString("username", null));
        assertTrue(register.isFinishing());
        // Both the register screen and the login screen below it finish once main opens.
        assertTrue(login.isFinishing());
    }

    /** A register answer with a body (ParseJson then hands on the body, not the head) logs the user in too. */
    @Test
    public void registerAnswerWithBodyLogsIn() {
        // The screen is built alone and its onSuccess is fed a parsed answer directly; the phone
        // and password are typed first, and the screen then logs in with them.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, PHONE);
        type(register, R.id.et_psd, "123456");
        register.onSuccess(ParseJson.parse("{\"head\":{\"resCode\":\"100000\",\"resMessage\":\"注册成功\"},"
                + "\"body\":{\"id\":1}}", register));
        Drive.next(MainActivity.class);
        assertEquals("1", session().getString("Userid", null));
    }

    /** After the forget screen set a new password, it logs in and the old one is refused. */
    @Test
    public void forgetPasswordSetsTheNewOne() {
        LoginActivity login = launcher();
        login.findViewById(R.id.tv_psd_forget).performClick();
        ForgetActivity forget = Drive.next(ForgetActivity.class);
        requestCode(forget, R.id.et_username, PHONE, R.id.tv_yanzheng1);
        type(forget, R.id.et_yanzheng, server.smsCode(PHONE));
        type(forget, R.id.et_psd, "654321");
        type(forget, R.id.et_ensure_psd, "654321");
        forget.findViewById(R.id.btn_next).performClick();
        // Waits for the screen to finish after the reset answer, and only then reads the toast.
        Drive.until(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // A fresh launcher: the old password must bring the error toast and leave the screen open,
        // then the new one must open main.
        LoginActivity again = launcher();
        passwordLogin(again, "123456");
        Drive.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        passwordLogin(again, "654321");
        Drive.next(MainActivity.class);
    }

    /** The agreement screen shows the server's HTML of types 1 and 2 (register) and 4 (delivery tab). */
    @Test
    public void agreementScreenShowsServerHtml() {
        // Each agreement link starts an AgreementActivity; agreement() takes that screen and waits
        // for the HTML the server sent.
        launcher().findViewById(R.id.btn_register).performClick();
        RegisterActivity register = Drive.next(RegisterActivity.class);
        register.findViewById(R.id.tv_xieyi).performClick();
        assertTrue(agreement().contains("用户协议"));
        register.findViewById(R.id.tv_baohu).performClick();
        assertTrue(agreement().contains("隐私声明"));

        // Drive.login opens main, whose delivery tab carries its own agreement link.
        MainActivity main = Drive.login();
        tab(main, R.id.ll_delivery);
        main.findViewById(R.id.tv_xieyi).performClick();
        assertTrue(agreement().contains("寄件协议"));
    }

    /** The mine tab shows the user and version, opens orders and notices, and logs out. */
    @Test
    public void mineTabShowsUserOpensLinksAndLogsOut() {
        MainActivity main = Drive.login();
        // tab returns the class of the visible fragment, so this also checks that the my tab shows
        // MineFragment.
        assertEquals(MineFragment.class, tab(main, R.id.ll_my));
        assertEquals(PHONE, text(main, R.id.tv_username));
        assertEquals("v1.0", text(main, R.id.tv_version));
        main.findViewById(R.id.tv_goto_myOrder).performClick();
        Drive.next(OrderListActivity.class);
        main.findViewById(R.id.tv_notify).performClick();
        assertEquals("平台通知", text(Drive.next(notifyActivity.class), R.id.tv_title));

        // Logging out finishes main and clears token, username and Userid, each read back as null.
        main.findViewById(R.id.btn_loginout).performClick();
        Drive.until(main::isFinishing);
        assertNull(session().getString("token", null));
        assertNull(session().getString("username", null));
        assertNull(session().getString("Userid", null));
    }

    /** The tabs switch fragments; pushed heads become the broadcasts; head 14 shows the owner popup. */
    @Test
    public void mainTabsAndWebsocketMessages() {
        MainActivity main = Drive.login();
        assertEquals(DeliverFragment1.class, tab(main, R.id.ll_delivery));
        assertEquals(PayMentFragment.class, tab(main, R.id.ll_aboutUs));
        assertEquals(MineFragment.class, tab(main, R.id.ll_my));
        assertEquals(HomeFragment.class, tab(main, R.id.ll_home));
        // After going back to home only its label is selected; the my label from the earlier click
        // is cleared.
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        assertFalse(main.findViewById(R.id.tv_my).isSelected());

        // The receiver goes in before connect so head 1 is caught; got is then emptied so only the
        // later broadcasts count.
        List<String> got = listen();
        connect(got);
        got.clear();
        // Head 14 is not among the listened actions; it is checked through the popup it opens,
        // whose name field shows the pushed phone followed by a fixed suffix.
        server.push("1", 14, "13900000000");
        Drive.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("13900000000箱主：", ((TextView) popup.getContentView().findViewById(R.id.tv_name)).getText().toString());
        // Closing through ll_cha must send a WEBSOCKET_2 broadcast and dismiss the popup.
        popup.getContentView().findViewById(R.id.ll_cha).performClick();
        Drive.until(() -> got.contains(Resource.WEBSOCKET_2));
        assertFalse(popup.isShowing());

        got.clear();
        // Pushes heads 2 to 13, except 11, in one go; containsAll ignores order, so the broadcasts
        // may arrive in any order.
        for (int head : new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13}) {
            server.push("1", head, "");
        }
        List<String> all = Arrays.asList(Resource.WEBSOCKET_2, Resource.WEBSOCKET_3, Resource.WEBSOCKET_4,
                Resource.WEBSOCKET_5, Resource.WEBSOCKET_6, Resource.WEBSOCKET_7, Resource.WEBSOCKET_8,
                Resource.WEBSOCKET_9, Resource.WEBSOCKET_10, Resource.WEBSOCKET_12, Resource.WEBSOCKET_13);
        Drive.until(() -> got.containsAll(all));
    }

    /** The screens that only open, and the camera -> crop -> picture chain of CompressActivity. */
    @Test
    public void screensThatOnlyOpenAndCompressPicture() throws Exception {
        aboutUsActivity about = Robolectric.buildActivity(aboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_title));
        WebView wb = about.findViewById(R.id.wb);
        // The WebView loads asynchronously, so the test waits for a URL before comparing it with
        // the server's host and port.
        Drive.until(() -> shadowOf(wb).getLastLoadedUrl() != null);
        assertEquals("http://" + server.hostPort() + "/static/aboutus.html", shadowOf(wb).getLastLoadedUrl());
        assertEquals("投诉与建议", text(Robolectric.buildActivity(SuggestionsActivity.class).setup().get(), R.id.tv_title));
        assertEquals("平台通知", text(Robolectric.buildActivity(notifyActivity.class).setup().get(), R.id.tv_title));
        assertEquals("续租", text(Robolectric.buildActivity(RolloverActivity.class).setup().get(), R.id.tv_title));

        // Marked mounted before the screen is built; the picture file and the app's folder are on
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CompressActivity compress = Robolectric.buildActivity(CompressActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(compress);
        // First click with nothing granted: CAMERA must be the first permission requested.
        compress.findViewById(R.id.btn).performClick();
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // With all three granted, the same button starts the camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        compress.findViewById(R.id.btn).performClick();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An OK result from the camera makes the screen start the crop, whose EXTRA_OUTPUT names
        // the file it then reads.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File picture = new File(((android.net.Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a 480x480 JPEG where the cropper would have written, so the OK result has a
        // picture to decode and show.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        ImageView iv = compress.findViewById(R.id.iv);
        assertTrue(iv.getDrawable() instanceof BitmapDrawable);
    }

    /** The camera waits for the right to write the picture; a cancelled crop saves and shows nothing. */
    @Test
    public void compressAsksToWriteAndDropsACancelledCrop() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CompressActivity compress = Robolectric.buildActivity(CompressActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(compress);
        // WRITE_EXTERNAL_STORAGE is held back, so the click must request it instead of starting
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        compress.findViewById(R.id.btn).performClick();
        // Robolectric records a permission request as an activity started for result, so the
        // action is compared instead of the intent being checked for null.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().intent.getAction());
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        compress.findViewById(R.id.btn).performClick();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // the crop's output file still holds the camera's uncropped photo
        File picture = new File(((android.net.Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Non-square, unlike the 480x480 picture the accepted crop leaves.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A cancelled crop: the file exists, yet nothing may be shown and the app's folder on
        // external storage must be missing or empty.
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, new Intent());
        assertNull(((ImageView) compress.findViewById(R.id.iv)).getDrawable());
        String[] saved = new File(Environment.getExternalStorageDirectory(), "快递柜1").list();
        assertTrue(saved == null || saved.length == 0);
    }

    private static SwitchSp session() {
        // The app's preference singleton for the Robolectric application; tests seed it and read
        // it through here.
        return SwitchSp.getInstance(RuntimeEnvironment.getApplication());
    }

    private static LoginActivity launcher() {
        // A new LoginActivity on each call, run to resumed, as the app's launch.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void passwordLogin(LoginActivity login, String password) {
        // Leaves the remember box as it is, unlike the full password-login test.
        type(login, R.id.et_psd_username, PHONE);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Types the phone, taps the code button and waits until the server issued the code and the screen told so. */
    private void requestCode(Activity screen, int phoneField, String phone, int button) {
        // Recorded before anything can fail, so tearDown still stops this screen's countdown.
        countdowns.add(screen);
        type(screen, phoneField, phone);
        // The toast count before the click, so an earlier toast cannot satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(button).performClick();
        Drive.until(() -> ShadowToast.shownToastCount() > toasts && server.smsCode(phone) != null);
        // Idles a little more so that a second, unwanted request would arrive before the latest
        // toast is read.
        settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    /** Idles a little longer, so that a request the screen should not send would have been answered. */
    private static void settle() {
        // 300 ms of wall-clock time; until polls until it has passed.
        long end = System.currentTimeMillis() + 300;
        Drive.until(() -> System.currentTimeMillis() > end);
    }

    /** Clicks a tab of the main screen and returns the class of the fragment shown. */
    private static Class<?> tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // A condition that is already true lets queued work run once, so the fragment change the
        // click queued is done.
        Drive.until(() -> true);
        // The first visible fragment is taken; null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    /** The HTML the agreement screen the app just started shows, once the server answered. */
    private static String agreement() {
        // Drive.next takes the AgreementActivity just started; its WebView receives the HTML
        // through loadDataWithBaseURL once the answer is in.
        WebView wb = Drive.next(AgreementActivity.class).findViewById(R.id.wb);
        Drive.until(() -> shadowOf(wb).getLastLoadDataWithBaseURL() != null);
        return shadowOf(wb).getLastLoadDataWithBaseURL().data;
    }

    /** Collects the actions of the Contract/Resource websocket broadcasts the app sends. */
    private static List<String> listen() {
        // Registered on the application, so it hears these broadcasts whichever screen sends them.
        List<String> got = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        // Every listened action except WEBSOCKET_11 and WEBSOCKET_14, which are left out.
        for (String action : Arrays.asList(Resource.WEBSOCKET_1, Resource.WEBSOCKET_2, Resource.WEBSOCKET_3,
                Resource.WEBSOCKET_4, Resource.WEBSOCKET_5, Resource.WEBSOCKET_6, Resource.WEBSOCKET_7,
                Resource.WEBSOCKET_8, Resource.WEBSOCKET_9, Resource.WEBSOCKET_10, Resource.WEBSOCKET_12,
                Resource.WEBSOCKET_13)) {
            filter.addAction(action);
        }
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, filter);
        return got;
    }

    /** Pushes head 1 to the demo user until it came back as WEBSOCKET_1 (the websocket connects asynchronously). */
    private void connect(List<String> got) {
        // A one-element array so the lambda can change the time of the last push.
        long[] last = {0};
        Drive.until(() -> {
            // Pushes head 1 at most once every 200 ms until the broadcast arrives, repeating
            // because the socket may not be up yet.
            if (!got.contains(Resource.WEBSOCKET_1) && System.currentTimeMillis() - last[0] > 200) {
                last[0] = System.currentTimeMillis();
                server.push("1", 1, "");
            }
            return got.contains(Resource.WEBSOCKET_1);
        });
    }
}
