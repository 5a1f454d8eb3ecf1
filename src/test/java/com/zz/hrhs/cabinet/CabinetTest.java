/*
 * Drives the cabinet app end to end under Robolectric on a tall 360 by 1400 dp screen, with a
 * CabinetServer for each test that answers the app's HTTP requests and pushes notices to it. Most
 * tests log in through start() or Drive.login(), wait for the home RecyclerView with homeList(),
 * then click through rows, popups and started activities. They wait with Drive.until for each
 * asynchronous answer before asserting. The helpers send() and cabinets() call the app's own model
 * classes directly, either to set up server state or to read it back, and describe() turns a home
 * row into a short string of its name, icons and colours. CabinetServer's failNext, markOffline
 * and push change what the next request or notice brings.
 */
package com.zz.hrhs.cabinet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zz.hrhs.cabinet.Activity.LoginActivity.controller.LoginActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.ManageActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.MyCabinetActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model.MyShareCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.MineCabinetDetailActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.PhotoActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.MineCabinetDetailBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.controller.MineCabinetActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetListener;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model.ShareCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model.shareCabinetListner;
import com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.controller.OpenCloseCabinetActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.SharedBox.SharedBoxActivity;
import com.zz.hrhs.cabinet.Fragment.homeFragment.controller.HomeFragment;
import com.zz.hrhs.cabinet.Fragment.homeFragment.controller.LunBoActivity;
import com.zz.hrhs.cabinet.LunBo.CycleViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import server.CabinetServer;

/** The cabinet jobs, from the app's start (login, then the home tab) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CabinetTest {
    /**
     * Assigned from Drive.newRun() before every test; hostPort() builds the expected URLs, and
     * failNext, markOffline and push steer what the app receives next.
     */
    private CabinetServer server;

    @Before
    public void setUp() {
        server = Drive.newRun();
    }

    /** Waits for the answers on their way, so that nothing is posted into later tests. */
    @After
    public void tearDown() {
        Drive.settle();
    }

    /** The banner rows from the stand-in, cycling with their indicators; a click opens the banner's page. */
    @Test
    public void bannerCyclesAndOpensItsPage() {
        // The banner view holds the ViewPager as child 0 and the indicator dots as child 1, and
        // both casts rely on that order.
        CycleViewPager banner = Drive.login().findViewById(R.id.cycle_view);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        // The adapter and the page picture are filled asynchronously, so the wait needs a laid-out
        // page in view with its image loaded before anything is counted.
        Drive.until(() -> pager.getAdapter() != null && current(pager) != null && current(pager).getDrawable() != null);
        // The adapter reports four pages while only two dots show, so a pager position and a dot
        // index are not the same number.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertEquals(R.mipmap.ad_select, icon(dots.getChildAt(0)));
        assertEquals(R.mipmap.ad_unselect, icon(dots.getChildAt(1)));

        // After 1900 ms of idling the pager is on item 1, and 100 ms more moves it to item 2,
        // which pins the automatic page change to a window between 1900 and 2000 ms; at item 2 the
        // selected dot has moved from index 0 to index 1.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.ad_unselect, icon(dots.getChildAt(0)));
        assertEquals(R.mipmap.ad_select, icon(dots.getChildAt(1)));

        // Jumping back to item 1 without animation lets current() find a settled page to click,
        // and the click must open LunBoActivity, whose WebView loads the banner page from the test
        // server's host and port.
        pager.setCurrentItem(1, false);
        current(pager).performClick();
        WebView wb = Drive.next(LunBoActivity.class).findViewById(R.id.wb);
        assertEquals("http://" + server.hostPort() + "/static/banner.html", shadowOf(wb).getLastLoadedUrl());
    }

    /** My and shared cabinets merged and sorted; removing a received share (head 8) and a push (head 2) refresh. */
    @Test
    public void homeListShowsMineAndSharedAndRefreshes() {
        RecyclerView list = homeList(start());
        // Drive.texts flattens the rows' texts into one string ending in a newline: two own
        // cabinets with their share and manage buttons, then the received one with only its delete
        // button.
        assertEquals("门口的箱子\n15%\n分享\n管理\n客厅的箱子\n80%\n分享\n管理\n朋友的箱子\n60%\n删除\n", Drive.texts(list));
        // Row 0 is the open cabinet at 15 percent battery, so it shows the battery_20 icon and a
        // red percent, in line with the bands checked in homeListSortAndBands, where 20 and below
        // is red.
        assertEquals("门口的箱子 kai green battery_20 red", describe(list.getChildAt(0)));
        assertEquals("朋友的箱子 guan grey battery_50 green 删除", describe(list.getChildAt(2)));
        // Removing the received share drops the list to two rows, and the wait also requires the
        // confirming toast.
        row(list, "朋友的箱子").findViewById(R.id.rl_delete).performClick();
        Drive.until(() -> list.getChildCount() == 2 && "已删除分享".equals(ShadowToast.getTextOfLatestToast()));

        // a cabinet goes offline and the stand-in tells the app
        server.markOffline("门口的箱子");
        server.push("1", 2, "");
        // After the push, the offline cabinet sorts after the closed 客厅的箱子, so it moves from index
        // 0 to index 1 and its name turns grey while its battery icon stays battery_20.
        Drive.until(() -> describe(list.getChildAt(1)).equals("门口的箱子 offline grey battery_20 red"));
    }

    /** After a failed banner request a push still refreshes the list; a resume keeps one divider. */
    @Test
    public void homeListRefreshesAfterAFailedBannerAndOnResume() {
        server.failNext("/api/banner");
        MainActivity main = start();
        // Settling lets every pending answer arrive, so the empty list checked below is the
        // settled state after the failed banner request, not a race.
        Drive.settle();
        RecyclerView list = main.findViewById(R.id.rl_cabinet);
        assertEquals(0, list.getChildCount());
        // The push alone brings the three rows, and homeList waits for them.
        server.push("1", 2, "");
        homeList(main);

        // Keeping the old adapter lets the wait tell a reload after the resume apart from the rows
        // already shown.
        RecyclerView.Adapter<?> before = list.getAdapter();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Drive.until(() -> list.getAdapter() != before && list.getChildCount() == 3);
        // A resume that added another divider each time would make this count 2.
        assertEquals(1, list.getItemDecorationCount());
    }

    /** The version check asks the permissions through the fragment; the new version is downloaded and installed. */
    @Test
    public void newVersionIsDownloadedAndInstalled() {
        // as on a phone, the app's external files lie inside the external storage
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Example: a files dir of /root/Android/data/pkg/files gives /root as the external
        // storage, so the app's files lie inside it as they do on a phone.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(files.getPath().replaceAll("/Android/data/.*", "")));
        MainActivity main = Drive.login();
        // The version check requests its permissions asynchronously after login, so the request is
        // awaited before it is read.
        Drive.until(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION},
                request.requestedPermissions);
        // Granting through the application shadow only changes what permission checks report, so
        // the result callback is called directly with both grants, in the requested order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The new-version dialog appears only after the permission result, so it is awaited.
        Drive.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The texts are read from the root view of the description, so the version, the note and
        // both buttons are checked together.
        assertEquals("发现新版本：\n1.1\n新版本：修复了一些问题\n取消\n立即更新\n", Drive.texts(dialog.findViewById(R.id.tv_description).getRootView()));
        dialog.findViewById(R.id.tv_updata).performClick();
        // Clicking update dismisses the version dialog at once and shows a progress dialog, which
        // then is the latest AlertDialog because ProgressDialog extends AlertDialog.
        assertFalse(dialog.isShowing());
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());

        // the permission requests (one per list load before the grant) are started activities too
        Intent[] started = new Intent[1];
        // A one-slot array holds the found intent because the lambda can only capture effectively
        // final locals.
        Drive.until(() -> {
            // Every poll drains all started activities and keeps the last ACTION_VIEW intent while
            // skipping the others, so the wait ends only once the install intent has been started.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started[0] = Intent.ACTION_VIEW.equals(intent.getAction()) ? intent : started[0];
            }
            return started[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // Once installing starts, the progress dialog is closed, but its last text still reads
        // 100%.
        assertFalse(progress.isShowing());
        assertTrue(Drive.texts(progress.getWindow().getDecorView()).contains("100%"));
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The download lands as update.apk in the app's Downloads files dir, and its whole length
        // is compared, so a short write fails here.
        assertEquals(22, apk.length());
    }

    /** Status from the stand-in; opening a closed cabinet shows the progress until head 2; an open one only toasts. */
    @Test
    public void openCabinetShowsProgressUntilThePush() {
        RecyclerView list = homeList(start());
        // Clicking the row body (rl) opens OpenCloseCabinetActivity for that cabinet.
        row(list, "客厅的箱子").findViewById(R.id.rl).performClick();
        OpenCloseCabinetActivity screen = Drive.next(OpenCloseCabinetActivity.class);
        assertEquals("客厅的箱子", text(screen.findViewById(R.id.tv_title)));
        ImageView toggle = screen.findViewById(R.id.iv_kaiguan);
        View ll = screen.findViewById(R.id.ll);
        // The status area's background becomes a ColorDrawable only once the status is shown, so
        // it serves as the sign that loading finished.
        Drive.until(() -> ll.getBackground() instanceof ColorDrawable);
        // 客厅的箱子 starts closed, with the guan icon and the bg_guan colour.
        assertEquals(R.mipmap.guan, icon(toggle));
        assertEquals(color(R.color.bg_guan), ((ColorDrawable) ll.getBackground()).getColor());

        // The progress dialog shows synchronously on the click, before any answer comes back.
        toggle.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The wait is for the kai icon, and by then the progress must already be closed and the
        // background must be bg_kai.
        Drive.until(() -> icon(toggle) == R.mipmap.kai);
        assertFalse(progress.isShowing());
        assertEquals(color(R.color.bg_kai), ((ColorDrawable) ll.getBackground()).getColor());
        // the home list under it refreshed on the same push
        Drive.until(() -> describe(row(list, "客厅的箱子")).startsWith("客厅的箱子 kai"));

        // A second click on the now open cabinet only toasts, and no ProgressDialog may be
        // showing.
        toggle.performClick();
        assertEquals("请先关闭箱子", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** An open that fails (HTTP 500, or refused as the cabinet went offline) ends the progress. */
    @Test
    public void openCabinetFailureEndsTheProgress() {
        RecyclerView list = homeList(start());
        row(list, "客厅的箱子").findViewById(R.id.rl).performClick();
        OpenCloseCabinetActivity screen = Drive.next(OpenCloseCabinetActivity.class);
        ImageView toggle = screen.findViewById(R.id.iv_kaiguan);
        // Waits for the status background so that the clicks below act on a loaded screen.
        Drive.until(() -> screen.findViewById(R.id.ll).getBackground() instanceof ColorDrawable);

        // failNext makes the next /api/openbox request fail, which must close the progress and
        // show the network toast.
        server.failNext("/api/openbox");
        toggle.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Drive.until(() -> !progress.isShowing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());

        // Once the cabinet is offline, the next open is refused: a new dialog shows, then closes
        // with the offline toast, and the toggle stays on guan.
        server.markOffline("客厅的箱子");
        toggle.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != progress && again.isShowing());
        Drive.until(() -> !again.isShowing());
        assertEquals("箱子不在线", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.guan, icon(toggle));
    }

    /** Sharing a cabinet with a user name (an empty name is ignored); the named user then sees it as shared. */
    @Test
    public void shareCabinetWithAUserName() {
        RecyclerView list = homeList(start());
        // rl_share on the row opens the share popup, which is then taken as the latest popup
        // window.
        row(list, "客厅的箱子").findViewById(R.id.rl_share).performClick();
        PopupWindow popup = popup();
        EditText name = popup.getContentView().findViewById(R.id.et_share_username);
        // With a blank name, clicking OK leaves the popup showing.
        name.setText("  ");
        click(R.id.btn_Ok);
        assertTrue(popup.isShowing());
        // An unknown number comes back as the user-not-found toast.
        name.setText("13700000000");
        click(R.id.btn_Ok);
        Drive.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The share popup is opened again for the valid number, and it closes synchronously on OK,
        // before the success toast arrives.
        row(list, "客厅的箱子").findViewById(R.id.rl_share).performClick();
        ((EditText) popup().getContentView().findViewById(R.id.et_share_username)).setText("13900000000");
        click(R.id.btn_Ok);
        assertFalse(popup().isShowing());
        Drive.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Logged in, 13900000000 sees 客厅的箱子 as received, with delete only, and its own 朋友的箱子 with
        // share and manage.
        RecyclerView friends = login("13900000000").findViewById(R.id.rl_cabinet);
        Drive.until(() -> friends.getChildCount() == 2);
        assertEquals("客厅的箱子\n80%\n删除\n朋友的箱子\n60%\n分享\n管理\n", Drive.texts(friends));
    }

    /** A share I received is removed from SharedBoxActivity (the home row and ManageActivity are in the home-list and MineCabinetActivity tests). */
    @Test
    public void removeAShareIReceivedFromSharedBox() {
        MainActivity main = start();
        RecyclerView list = homeList(main);
        // The intent carries the first received share as freshly read through the model, under the
        // "RowsBean" extra key.
        Intent intent = new Intent(main, SharedBoxActivity.class).putExtra("RowsBean", cabinets().sharebox.get(0));
        // The activity is built directly with setup() rather than through a click, so it runs the
        // create, start and resume steps.
        SharedBoxActivity shared = Robolectric.buildActivity(SharedBoxActivity.class, intent).setup().get();
        assertEquals("收到分享的柜子", text(shared.findViewById(R.id.tv_title)));
        assertEquals("朋友的箱子", text(shared.findViewById(R.id.tv_name)));
        shared.findViewById(R.id.rl_delete).performClick();
        // Deleting finishes the screen, and the home list underneath must then drop the row
        // without any direct call from the test.
        Drive.until(shared::isFinishing);
        assertEquals("已删除分享", ShadowToast.getTextOfLatestToast());
        Drive.until(() -> list.getChildCount() == 2 && row(list, "朋友的箱子") == null);
    }

    /** My cabinet's share users, revoking one (head 8 confirms), then deleting the cabinet (the home list reloads). */
    @Test
    public void manageMyCabinetRevokeShareAndDelete() {
        MainActivity main = start();
        RecyclerView list = homeList(main);
        // Shares 客厅的箱子 with 13900000000 through the app's model before the screen opens, so its
        // share list starts with one user.
        send(a -> new ShareCabinetImpl().getMyShare(RuntimeEnvironment.getApplication(), mine("客厅的箱子").id, "13900000000", a));
        MyCabinetActivity screen = manage(list, "客厅的箱子");
        assertEquals("我的：客厅的箱子", text(screen.findViewById(R.id.tv_cabinet_name)));
        ListView users = screen.findViewById(R.id.lv_cabinet);
        Drive.until(() -> users.getChildCount() == 1);
        assertEquals("13900000000\n收回\n", Drive.texts(users));

        // ll_delete opens the revoke popup filled with the user's number, and btn_deleteShare
        // confirms it.
        users.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        assertEquals("13900000000", popupText(R.id.et_name));
        click(R.id.btn_deleteShare);
        Drive.until(() -> users.getChildCount() == 0);
        // The popup is still showing after the list empties, now naming the revoked user;
        // popupText would be null otherwise.
        assertEquals("“13900000000”用户的使用权限收回", popupText(R.id.tv_ensureDeleteShare_name));

        // ll_mydelete asks to delete the whole cabinet, and btn_ensure confirms it.
        screen.findViewById(R.id.ll_mydelete).performClick();
        assertEquals("确定要删除箱子：客厅的箱子吗？", popupText(R.id.tv_name));
        click(R.id.btn_ensure);
        Drive.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // The screen finishes with RESGOTONEXT, and its result is handed to MainActivity by hand
        // through the shadow; the reload that follows must drop 客厅的箱子.
        assertEquals(HomeFragment.RESGOTONEXT, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Drive.until(() -> list.getChildCount() == 2 && row(list, "客厅的箱子") == null);
    }

    /** Fingerprints of the owner and of a share user: three readings (heads 12, 13, 3), a restart (10), delete (7). */
    @Test
    public void enrolAndDeleteFingerprints() {
        // sharedLivingRoom leaves one share user and an own fingerprint not yet enrolled
        // (finger_hui).
        MyCabinetActivity screen = sharedLivingRoom();
        View mine = screen.findViewById(R.id.iv_my_finger);
        ListView users = screen.findViewById(R.id.lv_cabinet);

        // Enrolling takes three readings: the popup text steps through the second and third
        // prompts, then the title names the cabinet, and the icon background turns to finger.
        mine.performClick();
        assertEquals("请为其录入指纹", popupText(R.id.tv_title_finger));
        click(R.id.btn_my_ok);
        Drive.until(() -> "请第二次为其录入指纹".equals(popupText(R.id.tv_finger)));
        Drive.until(() -> "请第三次为其录入指纹".equals(popupText(R.id.tv_finger)));
        Drive.until(() -> "客厅的箱子用户录入指纹".equals(popupText(R.id.tv_title_finger)));
        Drive.until(() -> background(mine) == R.mipmap.finger);

        // The share user's enrolment is confirmed with btn_ok and ends with a title naming the
        // user's number.
        users.getChildAt(0).findViewById(R.id.iv_finger).performClick();
        assertEquals("请为其录入指纹", popupText(R.id.tv_title_finger));
        click(R.id.btn_ok);
        Drive.until(() -> "13900000000用户录入指纹".equals(popupText(R.id.tv_title_finger)));
        Drive.until(() -> background(users.getChildAt(0).findViewById(R.id.iv_finger)) == R.mipmap.finger);

        // A push with head 10 makes the open popup show the re-enrol failure text, and btn_ensure
        // closes it.
        server.push("1", 10, "");
        Drive.until(() -> "录入失败，请重新录入".equals(popupText(R.id.tv_finger)));
        click(R.id.btn_ensure);

        // With a fingerprint enrolled, the same icon opens a delete confirmation instead, and
        // confirming returns the background to finger_hui.
        mine.performClick();
        assertEquals("确定删除指纹？", popupText(R.id.tv_title_finger));
        click(R.id.btn_my_ok);
        Drive.until(() -> background(mine) == R.mipmap.finger_hui);
    }

    /** My cabinet's popups undim the screen when the back key closes them. */
    @Test
    public void myCabinetPopupsUndimOnBack() {
        MyCabinetActivity screen = sharedLivingRoom();
        ListView users = screen.findViewById(R.id.lv_cabinet);
        // The four openers are revoke and fingerprint for the share user, then the own fingerprint
        // and the cabinet delete; each popup dims the window to alpha 0.7.
        for (View opener : new View[]{users.getChildAt(0).findViewById(R.id.ll_delete), users.getChildAt(0).findViewById(R.id.iv_finger),
                screen.findViewById(R.id.iv_my_finger), screen.findViewById(R.id.ll_mydelete)}) {
            opener.performClick();
            assertEquals(0.7f, screen.getWindow().getAttributes().alpha, 0f);
            // the back key closes a focusable popup through dismiss() (no window is attached here to take the key)
            popup().dismiss();
            // The alpha must be back to 1 after every dismiss, not only after the last one.
            assertEquals(1f, screen.getWindow().getAttributes().alpha, 0f);
        }
    }

    /** A failed revoke, enrol or fingerprint delete says so and changes nothing; a refresh with no share users empties the list. */
    @Test
    public void myCabinetFailuresAreShown() {
        MyCabinetActivity screen = sharedLivingRoom();
        View mine = screen.findViewById(R.id.iv_my_finger);
        ListView users = screen.findViewById(R.id.lv_cabinet);

        // failNext makes the revoke request fail: the error toast shows and the share user stays
        // in the list.
        server.failNext("/api/retrieveBox");
        users.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        click(R.id.btn_deleteShare);
        Drive.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, users.getChildCount());

        // Clearing the toasts keeps the earlier, identical network toast from meeting the next
        // wait at once.
        ShadowToast.reset();
        server.failNext("/api/addfingerprint");
        mine.performClick();
        click(R.id.btn_my_ok);
        Drive.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The enrol popup stays open after the failure, so clicking OK again retries, and this
        // time enrolment completes.
        click(R.id.btn_my_ok);
        Drive.until(() -> background(mine) == R.mipmap.finger);

        ShadowToast.reset();
        server.failNext("/api/deletefingerprint");
        mine.performClick();
        click(R.id.btn_my_ok);
        Drive.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.finger, background(mine));

        // An answer with an empty row list and fingerprint 1, fed to setData, must clear the user
        // list rather than keep the old rows.
        MyShareCabinetBean none = new MyShareCabinetBean();
        none.rows = new ArrayList<>();
        none.fingerprint = 1;
        screen.setData(none);
        Drive.until(() -> users.getChildCount() == 0);
    }

    /** The operation records with time and first photo (reloaded on head 9); a record's photos; the full-screen photo. */
    @Test
    public void operationRecordsAndPhotos() {
        RecyclerView list = homeList(start());
        // OpenCabinet through the model, with 1 as its last argument, makes one operation record
        // before the records screen opens.
        send(a -> new mineCabinetImpl().OpenCabinet(RuntimeEnvironment.getApplication(), mine("客厅的箱子").dev, 1, a));
        // tv_you on the manage screen opens MineCabinetDetailActivity.
        manage(list, "客厅的箱子").findViewById(R.id.tv_you).performClick();
        ListView rows = Drive.next(MineCabinetDetailActivity.class).findViewById(R.id.lv_myCabinet_detail);
        // The wait also requires the row's first photo to have loaded.
        Drive.until(() -> rows.getChildCount() == 1 && ((ImageView) rows.getChildAt(0).findViewById(R.id.iv)).getDrawable() != null);
        // The regex checks the operator number and a yyyy-MM-dd HH:mm:ss time, because the exact
        // time comes from the server.
        assertTrue(Drive.texts(rows).matches("触发对象：13800000000\n开启时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n"));

        // A close record added the same way reloads the open screen's list to two rows without
        // reopening it, and row 0 then holds the close record, as the photo screen's text shows.
        send(a -> new mineCabinetImpl().CloseCabinet(RuntimeEnvironment.getApplication(), mine("客厅的箱子").dev, 2, a));
        Drive.until(() -> rows.getChildCount() == 2);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        PhotoActivity photos = Drive.next(PhotoActivity.class);
        assertTrue(Drive.texts(photos.findViewById(android.R.id.content)).startsWith("返回\n开关详情\n触发对象：13800000000\n关闭时间："));
        RecyclerView grid = photos.findViewById(R.id.recyclerView);
        Drive.until(() -> grid.getChildCount() == 1);
        // The grid holds one picture; clicking it shows it full screen in a popup, and clicking
        // the full picture closes that popup.
        grid.getChildAt(0).performClick();
        ImageView full = popup().getContentView().findViewById(R.id.iv);
        Drive.until(() -> full.getDrawable() != null);
        full.performClick();
        assertFalse(popup().isShowing());
    }

    /** A record without photos shows none, also in a row that showed another record's photo before scrolling. */
    @Test
    public void recordWithoutPhotoShowsNone() {
        // Logs in first, then builds the screen directly and feeds it records through setData.
        start();
        MineCabinetDetailActivity screen = Robolectric.buildActivity(MineCabinetDetailActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.lv_myCabinet_detail);
        ArrayList<MineCabinetDetailBean.RowsBean> records = new ArrayList<>();
        // Forty records, of which only indices 0 to 2 carry a photo, so that after scrolling, rows
        // reuse views that showed a photo.
        for (int i = 0; i < 40; i++) {
            MineCabinetDetailBean.RowsBean record = new MineCabinetDetailBean.RowsBean();
            record.operateName = "13800000000";
            record.operateTime = System.currentTimeMillis();
            record.imgList = new ArrayList<>();
            if (i < 3) {
                MineCabinetDetailBean.RowsBean.ImgListBean photo = new MineCabinetDetailBean.RowsBean.ImgListBean();
                photo.imgsrc = "http://" + server.hostPort() + "/static/image.png";
                record.imgList.add(photo);
            }
            records.add(record);
        }
        screen.setData(records);
        // Waits for row 0's photo so that a view really held a picture before the scroll.
        Drive.until(() -> rows.getChildCount() > 3 && ((ImageView) rows.getChildAt(0).findViewById(R.id.iv)).getDrawable() != null);
        // Scrolling five row heights puts the first visible position at 3 or more, where no record
        // has a photo, so every visible image view must be empty.
        rows.scrollListBy(rows.getChildAt(0).getHeight() * 5);
        Drive.until(() -> rows.getFirstVisiblePosition() >= 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertNull(((ImageView) rows.getChildAt(i).findViewById(R.id.iv)).getDrawable());
        }
    }

    /** MineCabinetActivity and ManageActivity (started by their intent): both lists, open/close toggles, delete shared. */
    @Test
    public void cabinetListsToggleAndDeleteShared() {
        start();
        MineCabinetActivity mine = Robolectric.buildActivity(MineCabinetActivity.class).setup().get();
        ListView own = mine.findViewById(R.id.lv_mine_cabinet);
        ListView shared = mine.findViewById(R.id.lv_share_cabinet);
        // Waits for both lists: two own cabinets and one received one.
        Drive.until(() -> own.getChildCount() == 2 && shared.getChildCount() == 1);
        assertEquals("我的：客厅的箱子\n分享\n我的：门口的箱子\n分享\n", Drive.texts(own));
        assertEquals("分享：朋友的箱子\n", Drive.texts(shared));
        // Row 0 of the own list (客厅的箱子, closed) opens on its toggle, while row 1 (门口的箱子, already
        // open) toasts, and its icon is then awaited as guan.
        own.getChildAt(0).findViewById(R.id.iv_info).performClick();
        Drive.until(() -> icon(own.getChildAt(0).findViewById(R.id.iv_info)) == R.mipmap.kai);
        own.getChildAt(1).findViewById(R.id.iv_info).performClick();
        assertEquals("请先关闭箱子", ShadowToast.getTextOfLatestToast());
        Drive.until(() -> icon(own.getChildAt(1).findViewById(R.id.iv_info)) == R.mipmap.guan);
        // The received cabinet's toggle is iv_info1, and it opens that cabinet as well.
        shared.getChildAt(0).findViewById(R.id.iv_info1).performClick();
        Drive.until(() -> icon(shared.getChildAt(0).findViewById(R.id.iv_info1)) == R.mipmap.kai);
        // a shared row opens the records of that cabinet
        shared.performItemClick(shared.getChildAt(0), 0, 0);
        ListView records = Drive.next(MineCabinetDetailActivity.class).findViewById(R.id.lv_myCabinet_detail);
        Drive.until(() -> records.getChildCount() == 1);
        assertTrue(Drive.texts(records).startsWith("触发对象：13800000000\n开启时间："));

        // ManageActivity is built the same way and shows the battery percent under each name.
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        ListView myList = manage.findViewById(R.id.lv_mine_cabinet);
        ListView received = manage.findViewById(R.id.lv_share_cabinet);
        Drive.until(() -> myList.getChildCount() == 2 && received.getChildCount() == 1);
        assertEquals("我的：客厅的箱子\n80%\n我的：门口的箱子\n15%\n", Drive.texts(myList));
        assertEquals("收到分享：朋友的箱子\n60%\n删除\n", Drive.texts(received));
        // Deleting the received share hides the received list rather than leaving it shown and
        // empty.
        received.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertEquals("确定要删除箱子：朋友的箱子吗？", popupText(R.id.tv_name));
        click(R.id.btn_ensure);
        Drive.until(() -> !received.isShown() && "已删除分享".equals(ShadowToast.getTextOfLatestToast()));

        // a cabinet deleted elsewhere (head 6) reloads the lists
        send(a -> new mineCabinetImpl().deleteMyCabinet(RuntimeEnvironment.getApplication(), mine("门口的箱子").id, a));
        Drive.until(() -> myList.getChildCount() == 1);
        assertEquals("我的：客厅的箱子\n80%\n", Drive.texts(myList));
        // a reload with a shared cabinet again shows the hidden list
        mineCabinetBean bean = cabinets();
        bean.sharebox = new ArrayList<>(Arrays.asList(cabinet("朋友的箱子", 2, 9, 60, 2)));
        manage.onSuccess(bean);
        Drive.until(() -> received.isShown() && received.getChildCount() == 1);
    }

    /** MineCabinetActivity's rows scrolled from an offline cabinet to online ones show their toggles; an empty reload empties both lists. */
    @Test
    public void cabinetListRowsRecycleAndEmpty() {
        start();
        MineCabinetActivity screen = Robolectric.buildActivity(MineCabinetActivity.class).setup().get();
        ListView own = screen.findViewById(R.id.lv_mine_cabinet);
        ListView shared = screen.findViewById(R.id.lv_share_cabinet);
        Drive.until(() -> own.getChildCount() == 2 && shared.getChildCount() == 1);
        // Thirty own rows and thirty received rows; row 0 of each is offline (type 3), and the
        // rest are type 2 own rows or type 1 received rows.
        mineCabinetBean bean = new mineCabinetBean();
        bean.mybox = new ArrayList<>();
        bean.sharebox = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            bean.mybox.add(cabinet("m" + i, i == 0 ? 3 : 2, i, 50, 1));
            bean.sharebox.add(cabinet("s" + i, i == 0 ? 3 : 1, i, 50, 2));
        }
        screen.onSuccess(bean);
        Drive.until(() -> own.getChildCount() > 3 && shared.getChildCount() > 3);
        // Offline row 0 shows the offline marker, tv_Offline in the own list and iv_Offline in the
        // received list.
        assertTrue(own.getChildAt(0).findViewById(R.id.tv_Offline).isShown());
        assertTrue(shared.getChildAt(0).findViewById(R.id.iv_Offline).isShown());
        // Scrolling three row heights moves the offline rows out, and the reused views must show
        // the toggle and hide the offline marker again.
        own.scrollListBy(own.getChildAt(0).getHeight() * 3);
        shared.scrollListBy(shared.getChildAt(0).getHeight() * 3);
        Drive.until(() -> own.getFirstVisiblePosition() > 0 && shared.getFirstVisiblePosition() > 0);
        for (int i = 0; i < own.getChildCount(); i++) {
            assertTrue(own.getChildAt(i).findViewById(R.id.iv_info).isShown());
            assertFalse(own.getChildAt(i).findViewById(R.id.tv_Offline).isShown());
        }
        for (int i = 0; i < shared.getChildCount(); i++) {
            assertTrue(shared.getChildAt(i).findViewById(R.id.iv_info1).isShown());
            assertFalse(shared.getChildAt(i).findViewById(R.id.iv_Offline).isShown());
        }

        bean.mybox = new ArrayList<>();
        bean.sharebox = new ArrayList<>();
        // Empty own and received lists must reload both views to zero rows.
        screen.onSuccess(bean);
        Drive.until(() -> own.getChildCount() == 0 && shared.getChildCount() == 0);
    }

    /** The home list rules: rows sorted by state then box id; state icons, name colours, the adapter's battery bands; none. */
    @Test
    public void homeListSortAndBands() {
        MainActivity main = start();
        RecyclerView list = homeList(main);
        // The fragment is taken from the fl container so that its onSuccess can be fed a crafted
        // answer.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl);
        mineCabinetBean bean = new mineCabinetBean();
        // Types 1, 2 and 3 show as kai, guan and offline, and the expected order sorts by type,
        // then by ascending bid within a type; for type 1 that is e100 (bid 1), e40 (bid 4), e20
        // (bid 6).
        bean.sharebox = Arrays.asList(cabinet("e0", 3, 8, 0, 2), cabinet("e21", 2, 5, 21, 2), cabinet("e100", 1, 1, 100, 2));
        bean.mybox = Arrays.asList(cabinet("e10", 2, 7, 10, 1), cabinet("e20", 1, 6, 20, 1), cabinet("e40", 1, 4, 40, 1),
                cabinet("e41", 3, 3, 41, 1), cabinet("e99", 2, 2, 99, 1));
        home.onSuccess(bean);
        Drive.until(() -> list.getChildCount() == 8);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(describe(list.getChildAt(i)));
        }
        // Bands traced from these rows: energy 100 gives battery_100, 99 gives battery_90, 41
        // gives battery_40, 40 and 21 give battery_30, 20 gives battery_20, 10 gives battery_10
        // and 0 gives battery_0; the percent is red at 20 and below and green from 21 up. Names
        // are green only on kai rows, and only flag 2 rows show delete.
        assertEquals(Arrays.asList("e100 kai green battery_100 green 删除", "e40 kai green battery_30 green",
                "e20 kai green battery_20 red", "e99 guan grey battery_90 green", "e21 guan grey battery_30 green 删除",
                "e10 guan grey battery_10 red", "e41 offline grey battery_40 green", "e0 offline grey battery_0 red 删除"), rows);

        bean.sharebox = new ArrayList<>();
        bean.mybox = new ArrayList<>();
        // An empty answer clears the list and shows the no-cabinets toast.
        home.onSuccess(bean);
        Drive.until(() -> list.getChildCount() == 0);
        assertEquals("暂无箱子信息", ShadowToast.getTextOfLatestToast());
    }

    /** An offline cabinet (type 3) is refused: home row, SharedBoxActivity, ManageActivity; the open screen shows it offline. */
    @Test
    public void offlineCabinetIsRefused() {
        // Marked offline before login, so the home list already shows 朋友的箱子 as offline.
        server.markOffline("朋友的箱子");
        MainActivity main = start();
        RecyclerView list = homeList(main);
        // Every delete path must refuse with the offline toast: the home row, SharedBoxActivity
        // (which also stays open) and ManageActivity's confirm.
        row(list, "朋友的箱子").findViewById(R.id.rl_delete).performClick();
        assertEquals("箱子不在线", ShadowToast.getTextOfLatestToast());

        // The toasts are reset between paths, so each assert sees that path's own toast.
        ShadowToast.reset();
        Intent intent = new Intent(main, SharedBoxActivity.class).putExtra("RowsBean", cabinets().sharebox.get(0));
        SharedBoxActivity shared = Robolectric.buildActivity(SharedBoxActivity.class, intent).setup().get();
        shared.findViewById(R.id.rl_delete).performClick();
        assertEquals("箱子不在线", ShadowToast.getTextOfLatestToast());
        assertFalse(shared.isFinishing());

        ShadowToast.reset();
        ListView received = Robolectric.buildActivity(ManageActivity.class).setup().get().findViewById(R.id.lv_share_cabinet);
        Drive.until(() -> received.getChildCount() == 1);
        received.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        click(R.id.btn_ensure);
        assertEquals("箱子不在线", ShadowToast.getTextOfLatestToast());

        row(list, "朋友的箱子").findViewById(R.id.rl).performClick();
        ImageView toggle = Drive.next(OpenCloseCabinetActivity.class).findViewById(R.id.iv_kaiguan);
        // The open screen shows the offline icon, and its toggle starts no ProgressDialog.
        Drive.until(() -> icon(toggle) == R.mipmap.offline);
        toggle.performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog));
        // A fresh read still lists one received cabinet, so none of the refusals removed it on the
        // server.
        assertEquals(1, cabinets().sharebox.size());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs the demo user in and waits until the app's websocket is connected. */
    private MainActivity start() {
        MainActivity main = Drive.login();
        // A finished login does not show that the connection is up, so this waits until the server
        // counts one connection under the same "1" the pushes use; a push sent right after start()
        // then has a connection to reach.
        Drive.until(() -> server.connected("1") == 1);
        return main;
    }

    /** Logs a seed user in through the login form, as Drive.login does for the demo user. */
    private static MainActivity login(String phone) {
        // Fills the login form with the given number and the password 123456, clicks login and
        // follows the started activity to MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_psd_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        return Drive.next(MainActivity.class);
    }

    /** The home tab's cabinet list once it shows the seed's three cabinets. */
    private static RecyclerView homeList(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rl_cabinet);
        // Three rows is the seed's count, so a test that changed the cabinets before calling this
        // would keep the wait from being met.
        Drive.until(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return list;
    }

    /** The list row showing this cabinet name, or null. */
    private static View row(ViewGroup list, String name) {
        // Only rows laid out as children are searched, so a removed or off-screen row gives null,
        // and the removal waits rely on that.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i).findViewById(R.id.tv_myCabinet)))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens MyCabinetActivity from the home row's manage button. */
    /** Shares 客厅的箱子 with 13900000000 and opens its screen once the share user and my fingerprint icon show. */
    private MyCabinetActivity sharedLivingRoom() {
        RecyclerView list = homeList(start());
        send(a -> new ShareCabinetImpl().getMyShare(RuntimeEnvironment.getApplication(), mine("客厅的箱子").id, "13900000000", a));
        MyCabinetActivity screen = manage(list, "客厅的箱子");
        ListView users = screen.findViewById(R.id.lv_cabinet);
        // Waits for both the share user's row and the finger_hui background, so the fingerprint
        // tests start from a known state.
        Drive.until(() -> users.getChildCount() == 1 && background(screen.findViewById(R.id.iv_my_finger)) == R.mipmap.finger_hui);
        return screen;
    }

    /**
     * Clicks the named row's rl_mange and follows the started activity; a name with no row throws
     * NullPointerException.
     */
    private static MyCabinetActivity manage(RecyclerView list, String name) {
        row(list, name).findViewById(R.id.rl_mange).performClick();
        return Drive.next(MyCabinetActivity.class);
    }

    /** Collects the answers of the app's cabinet models. */
    private static class Answers implements mineCabinetListener, shareCabinetListner {
        /**
         * The last cabinet list answered, null until getMyCabinet answers.
         */
        mineCabinetBean cabinets;
        /**
         * Counts the success answers from either listener; onError counts nothing, so a failed
         * request leaves this at 0 and send keeps waiting.
         */
        int answers;

        @Override
        public void onSuccess(mineCabinetBean bean) {
            cabinets = bean;
        }

        @Override
        public void onSuccess(String head) {
            answers++;
        }

        @Override
        public void onSuccessShare(String head) {
            answers++;
        }

        @Override
        public void onError(String error) {
        }
    }

    /** Sends one request through the app's cabinet models (a test's set-up step) and waits for its answer. */
    private static void send(Consumer<Answers> request) {
        Answers answers = new Answers();
        request.accept(answers);
        // Waits for exactly one counted answer.
        Drive.until(() -> answers.answers == 1);
    }

    /** My cabinets and the shared ones, as the app's model reads them. */
    private static mineCabinetBean cabinets() {
        // Each call makes a new request, so it reads the server's current state.
        Answers answers = new Answers();
        new mineCabinetImpl().getMyCabinet(RuntimeEnvironment.getApplication(), answers);
        Drive.until(() -> answers.cabinets != null);
        return answers.cabinets;
    }

    private static mineCabinetBean.RowsBean mine(String name) {
        // get() throws NoSuchElementException when no own cabinet has this name.
        return cabinets().mybox.stream().filter(b -> b.name.equals(name)).findFirst().get();
    }

    private static mineCabinetBean.RowsBean cabinet(String name, int type, int bid, int energy, int flag) {
        // Sets only the five fields these tests feed to the lists: type 1, 2 and 3 show as kai,
        // guan and offline, and flag 2 rows show the delete button of a received share.
        mineCabinetBean.RowsBean row = new mineCabinetBean.RowsBean();
        row.name = name;
        row.type = type;
        row.bid = bid;
        row.energy = energy;
        row.flag = flag;
        return row;
    }

    private static PopupWindow popup() {
        // The latest popup may already be dismissed, so callers check isShowing where that
        // matters.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(int id) {
        // Acts on the latest popup, so the popup must have been opened by an earlier click.
        popup().getContentView().findViewById(id).performClick();
    }

    /** The text of a view in the latest popup while it shows, or null. */
    private static String popupText(int id) {
        // Returning null while no popup shows lets waits on popup text hold until the popup with
        // that text is up.
        return popup() == null || !popup().isShowing() ? null : text(popup().getContentView().findViewById(id));
    }

    private static String text(View view) {
        // Null for a missing or non-text view, which is why comparisons are written as
        // "literal".equals(...).
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** The banner page now in view. */
    private static ImageView current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Before layout the width is 0 and every child's left equals the zero scroll, so the
            // width check keeps child 0 from being taken as the current page too early.
            if (pager.getWidth() > 0 && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        return null;
    }

    /** A home row as a person sees it: name, state icon, name colour, battery icon, percent colour, delete button. */
    private static String describe(View row) {
        // An empty string for a missing row lets waits call equals and startsWith without a null
        // check.
        if (row == null) {
            return "";
        }
        TextView name = row.findViewById(R.id.tv_myCabinet);
        TextView percent = row.findViewById(R.id.tv_electic);
        // Example result: "门口的箱子 kai green battery_20 red"; the state part is "offline" while the
        // offline marker shows, and otherwise it is the switch icon's entry name.
        return text(name) + " " + (row.findViewById(R.id.iv_Offline).isShown() ? "offline" : entry(icon(row.findViewById(R.id.iv_switch))))
                + (name.getCurrentTextColor() == color(R.color.green_energy) ? " green " : " grey ") + entry(icon(row.findViewById(R.id.iv_electic)))
                + (percent.getCurrentTextColor() == color(R.color.red) ? " red" : " green") + (row.findViewById(R.id.rl_delete).isShown() ? " 删除" : "");
    }

    private static String entry(int res) {
        // Turns a resource id into its entry name, such as battery_20 or kai; the 0 that icon()
        // gives for no picture has no entry and makes the lookup throw.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res);
    }

    /** The resource id of an image view's picture. */
    private static int icon(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // The shadow remembers which resource built the drawable, so icons compare by resource id,
        // and 0 means no picture.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static int background(View view) {
        // The same lookup for a view's background, used for the fingerprint icons.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int color(int res) {
        // Resolves a colour resource to the ARGB int that views report, so text and background
        // colours can be compared.
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }
}
