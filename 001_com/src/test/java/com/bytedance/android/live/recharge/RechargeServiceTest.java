/*
 * Checks that constructing RechargeService registers it under IRechargeService in ServiceManager.
 * The period package page it returns must show in a set-up activity, and
 * getFirstChargeDealFragment must return null. tearDown clears the registration.
 */
package com.bytedance.android.live.recharge;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.recharge.fragment.PeriodPackageFragment;
import com.bytedance.android.live.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RechargeServiceTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IRechargeService.class, null);
    }

    @Test
    // The recharge service registers itself when made and opens the period package page; the first charge deal is
    // the wallet's (no recharge factory gives it).
    public void theRegisteredServiceOpensThePeriodPackagePage() {
        RechargeService service = new RechargeService();
        // The registered service is the very object just built.
        assertSame(service, ServiceManager.getService(IRechargeService.class));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DialogFragment page = ServiceManager.getService(IRechargeService.class).getPeriodPackageFragment(activity, new Bundle());
        page.show(activity.getSupportFragmentManager(), "period_package");
        // show commits the fragment transaction later; idling the main looper runs it, so isAdded
        // is true.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page instanceof PeriodPackageFragment);
        assertTrue(page.isAdded());
        assertNull(service.getFirstChargeDealFragment(activity, new Bundle()));
    }
}
