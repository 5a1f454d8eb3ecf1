/*
 * Checks the account rules by driving the app's own classes and screens against the test server
 * that Drive starts. Each test begins with Drive.newRun, which resets the server to its seed and
 * clears static state left by earlier tests. Each test ends with Drive.settle, so that late
 * network answers are not posted into the next test. Results are read from ShadowToast's latest
 * toast and from the intents Robolectric records. Drive.until waits for answers that arrive on
 * other threads.
 */
package com.zz.hrhs.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zz.hrhs.cabinet.Activity.LoginActivity.RequestBean.ReqSmsBean;
import com.zz.hrhs.cabinet.Activity.LoginActivity.controller.LoginActivity;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.controller.RegisterActivity;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.HttpRequest;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;
import com.zz.hrhs.cabinet.Utils.SwitchSp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.CabinetServer;


/** The rules the account jobs rest on: answer codes and failed requests, the request envelope, the register checks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Set fresh before every test; only the failure test uses it, to make a chosen path answer
     * with an error.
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

    /** 100000 hands on the body, or the head when there is none; 100003 and other codes toast and hand on nothing. */
    @Test
    public void parseJsonHandsOnBodyOrHeadAndToastsFailures() {
        Context app = RuntimeEnvironment.getApplication();
        // A 100000 answer with a body returns only the body, serialized back to a JSON string.
        assertEquals("{\"rows\":[1,2]}", ParseJson.parse(
                "{\"head\":{\"resCode\":\"100000\",\"resMessage\":\"成功\"},\"body\":{\"rows\":[1,2]}}", app));
        // With no body, the whole head is returned instead, resMessage included.
        assertEquals("{\"resCode\":\"100000\",\"resMessage\":\"已退出登录\"}", ParseJson.parse(
                "{\"head\":{\"resCode\":\"100000\",\"resMessage\":\"已退出登录\"}}", app));
        // For 100003 the toast is a fixed text and not the server's resMessage ("x" here).
        assertNull(ParseJson.parse("{\"head\":{\"resCode\":\"100003\",\"resMessage\":\"x\"}}", app));
        assertEquals("服务器错误！", ShadowToast.getTextOfLatestToast());
        // Any other code toasts its own resMessage and returns null, even when a body is present.
        assertNull(ParseJson.parse("{\"head\":{\"resCode\":\"1008\",\"resMessage\":\"验证码不正确\"},\"body\":{}}", app));
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
    }

    /** 100016: a session the server no longer knows is cleared and the login screen comes back. */
    @Test
    public void staleTokenClearsSessionAndReturnsToLogin() {
        // A saved session whose token the seeded server does not hold, as if a newer login had
        // replaced it.
        SwitchSp sp = SwitchSp.getInstance(RuntimeEnvironment.getApplication());
        sp.save("username", "13800000000");
        sp.save("Userid", "1");
        sp.save("token", "replaced-by-a-newer-login");
        // With a saved session, building the launcher is enough: it goes on to start MainActivity
        // without the form.
        Robolectric.buildActivity(LoginActivity.class).setup();
        MainActivity main = Drive.next(MainActivity.class);
        // Waits on the toast, because the 100016 answer comes back asynchronously after the main
        // screen's first request.
        Drive.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("你的设备在其他设备登录"));
        assertNull(sp.getString("token", null));
        assertNull(sp.getString("username", null));
        assertTrue(main.isFinishing());
        boolean login = false;
        // Scans every recorded start, since other activities may have been started before
        // LoginActivity; the loop stops at the first match.
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null && !login;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            login = i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(login);
    }

    /** HttpRequest hands a failed request (HTTP 500) to the callback's httpFail, in both of its posts. */
    @Test
    public void httpRequestReportsFailures() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> failed = new ArrayList<>();
        HttpRequest.HttpCallback callback = new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
            }

            @Override
            public void httpFail(String s) {
                failed.add(s);
            }
        };
        // Armed separately before each post, so each call gets its own HTTP 500.
        server.failNext("/api/login");
        HttpRequest.HttpPost(app, BaseURL.LoginUrl, "{}", callback);
        Drive.until(() -> failed.size() == 1);
        server.failNext("/api/login");
        // Same URL through the Map overload, so both posting paths are checked.
        HttpRequest.HttpPost(app, BaseURL.LoginUrl, new HashMap<String, String>(), callback);
        Drive.until(() -> failed.size() == 2);
    }

    /** Every request carries the head, the saved token and uid, and the body. */
    @Test
    public void requestEnvelopeCarriesTokenUidAndBody() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SwitchSp.getInstance(app).save("token", "t-42");
        SwitchSp.getInstance(app).save("Userid", "42");
        ReqSmsBean body = new ReqSmsBean();
        body.setTel("13800000000");
        body.setType(2);
        // Taken before the envelope is built, so callTime can be no earlier than this.
        long before = System.currentTimeMillis();
        JSONObject json = new JSONObject(RequestTools.getRes(body, app));
        JSONObject head = json.getJSONObject("head");
        // callCode and callSource are fixed values; only callTime varies.
        assertEquals(1, head.getInt("callCode"));
        assertEquals("android", head.getString("callSource"));
        assertTrue(Long.parseLong(head.getString("callTime")) >= before);
        // Token and uid come from SwitchSp and sit at the top level, beside head and body.
        assertEquals("t-42", json.getString("token"));
        assertEquals("42", json.getString("uid"));
        assertEquals("13800000000", json.getJSONObject("body").getString("tel"));
        assertEquals(2, json.getJSONObject("body").getInt("type"));
    }

    /** Each register check refuses its input before anything is sent. */
    @Test
    public void registerRefusesIncompleteForms() {
        // Reaches RegisterActivity the way a user does, through the login screen's register
        // button.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_register).performClick();
        RegisterActivity register = Drive.next(RegisterActivity.class);
        // The checks run in order, so each step fills in just enough to reach the next refusal.
        assertEquals("手机号不能为空", next(register));
        type(register, R.id.et_username, "13700000001");
        assertEquals("验证码不能为空", next(register));
        type(register, R.id.et_yanzheng, "123456");
        type(register, R.id.et_psd, "abc123");
        type(register, R.id.et_ensure_psd, "abc124");
        // The two passwords differ only in their last character.
        assertEquals("两次输入密码不一致", next(register));
        type(register, R.id.et_ensure_psd, "abc123");
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(false);
        assertEquals("请同意平台协议", next(register));
        // After all four refusals, the register screen has started nothing.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    private static void type(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /**
     * The latest toast stays until a new one is shown, so each expected message must differ from
     * the previous one to prove the click refused.
     */
    private static String next(RegisterActivity register) {
        register.findViewById(R.id.btn_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
