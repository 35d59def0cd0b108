/*
 * Tests the dp and pixel conversions of UiUtilsKtKt, which read the host screen via the
 * IHostContext registered in ServiceManager, and runOnMainThread, which posts work to the main
 * looper with a delay. The xhdpi qualifier gives a density of 2, so 10 dp is 20 px. Posted work
 * runs only when the test idles the main looper, so the order of idle calls decides what has run
 * at each assertion.
 */
package com.bytedance.android.live.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Sizes in dp turned into pixels of the host's screen, and work handed to the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class UiUtilsKtTest {

    @Test
    public void dpBecomePixelsOfTheHostScreenAndWorkRunsOnTheMainThread() throws Exception {
        // The conversions read the screen through the host context, so it is registered first.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        assertEquals(20, UiUtilsKtKt.dpToPxInt(10));
        assertEquals(20, UiUtilsKtKt.dpToPxIntOf(10f));
        // 20 px at density 2 is 10 dp, and the result is 0.5 above that, 10.5.
        assertEquals(10.0f, UiUtilsKtKt.pxToDp(20f) - 0.5f, 0.001f);

        List<String> ran = new ArrayList<>();
        // Posted from another thread; the lambda records which thread it finally runs on.
        Thread worker = new Thread(() -> UiUtilsKtKt.runOnMainThread(0L, () -> {
            ran.add(Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "other");
            return kotlin.Unit.INSTANCE;
        }));
        worker.start();
        // After join the work is posted but has not run; it waits for the main looper.
        worker.join();
        UiUtilsKtKt.runOnMainThread(500L, () -> {
            ran.add("later");
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the work due now, from the worker, on the main thread; the 500 ms task is
        // not yet due.
        assertEquals(List.of("main"), ran);
        // Moving the clock 500 ms runs the delayed task after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("main", "later"), ran);
        // The first argument is found among the rest.
        assertTrue(UiUtilsKtKt.isAnyOf("b", "a", "b"));
    }

    @After
    public void tearDown() {
        // The host context is registered globally, so it is removed after the test.
        ServiceManager.registerService(IHostContext.class, null);
    }
}
