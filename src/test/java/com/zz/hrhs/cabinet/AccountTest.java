package com.zz.hrhs.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zz.hrhs.cabinet.Activity.LoginActivity.controller.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J1-J10: the account and main-screen jobs, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        Drive.server().reset();
    }

    @Test
    public void launcherShowsLoginFormAndRefusesEmptyFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.et_psd_username);
        assertTrue(user.isShown());
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名和密码均不能为空", ShadowToast.getTextOfLatestToast());
    }
}
