package com.evreren.ba;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

/**
 * What every test of the app shares: the stand-in's seed data back before each test (tests then add
 * their own rows), and Koin stopped after it, since each test's new application starts Koin again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshStore() {
        TestSupport.resetStore();
    }

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }
}
