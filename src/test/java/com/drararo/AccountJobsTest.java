package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drararo.ui.fragments.MyProfileFragment;

import org.junit.Test;

public class AccountJobsTest extends ShopTestBase {

    @Test
    public void logIn() {
        startAtHome();
        signIn("demo", "Demo@1234");
        waitForScreen(MyProfileFragment.class);
        assertTrue(screen(), texts().contains("demo@example.com"));
    }
}
