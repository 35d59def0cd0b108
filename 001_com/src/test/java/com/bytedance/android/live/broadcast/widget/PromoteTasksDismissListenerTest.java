/*
 * Checks that the shared dismiss listener, on onDismiss, lets the registered broadcast dialog
 * manager move to its queued entries, and does nothing when no manager is registered. A
 * BroadcastDialogController is registered as that service, and two entries are queued against a
 * resumed lifecycle owner. The show callback records each entry's value. tearDown unregisters the
 * service, because ServiceManager is reached statically and would carry it into other tests.
 */
package com.bytedance.android.live.broadcast.widget;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager;
import com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogController;
import com.bytedance.android.live.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Closing a broadcast dialog lets the next queued one show. */
@RunWith(RobolectricTestRunner.class)
public class PromoteTasksDismissListenerTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IBroadcastDialogManager.class, null);
    }

    @Test
    public void dismissingADialogShowsTheNextOneAndWithoutTheServiceDoesNothing() {
        // No service is registered yet, so this call passes only if it returns without throwing.
        PromoteTasksDismissListener.INSTANCE.onDismiss(null);

        BroadcastDialogController controller = new BroadcastDialogController();
        ServiceManager.registerService(IBroadcastDialogManager.class, controller);
        LifecycleOwner owner = new LifecycleOwner() {
            // createUnsafe skips the main-thread check. The initializer moves the owner straight
            // to RESUMED, so queued entries are allowed to show.
            private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        List<Integer> shown = new ArrayList<>();
        // After the single dismiss below, the list must hold 2 then 3, in the order they were
        // queued.
        controller.enqueue(2, owner, shown::add);
        controller.enqueue(3, owner, shown::add);

        PromoteTasksDismissListener.INSTANCE.onDismiss(null);
        assertEquals(List.of(2, 3), shown);
    }
}
