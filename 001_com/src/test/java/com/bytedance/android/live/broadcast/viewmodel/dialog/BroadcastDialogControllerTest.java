/*
 * Exercises BroadcastDialogController's queue: a task enqueued while nothing is showing is shown
 * at once, later ones wait, and each promoteTasks call moves on to the lowest waiting id whose
 * lifecycle owner is not destroyed. Each task's show callback appends its id to shown, so the list
 * records the order of display.
 */
package com.bytedance.android.live.broadcast.viewmodel.dialog;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager;
import com.bytedance.android.live.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One broadcast dialog shows at a time; closing it lets the next one through, lowest id first. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastDialogControllerTest {
    private final List<Integer> shown = new ArrayList<>();

    /**
     * createUnsafe builds a registry without the main-thread check, and the instance initializer
     * sets the state the owner starts in.
     */
    private static LifecycleOwner owner(Lifecycle.State state) {
        return new LifecycleOwner() {
            private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

            {
                registry.setCurrentState(state);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }

    @Test
    public void closingADialogShowsTheNextQueuedOne() {
        BroadcastDialogController controller = new BroadcastDialogController();
        ServiceManager.registerService(IBroadcastDialogManager.class, controller);
        LifecycleOwner owner = owner(Lifecycle.State.RESUMED);
        // 5 shows immediately since nothing is showing; 9 and 4 wait.
        controller.enqueue(5, owner, shown::add);
        controller.enqueue(9, owner, shown::add);
        controller.enqueue(4, owner, shown::add);
        assertEquals(List.of(5), shown);

        // The lookup returns the controller registered above, so the call reaches the same queue.
        ServiceManager.getService(IBroadcastDialogManager.class).promoteTasks();
        // 4 comes before 9 although it was enqueued later, since the lowest id goes first.
        assertEquals(List.of(5, 4), shown);
        ServiceManager.getService(IBroadcastDialogManager.class).promoteTasks();
        assertEquals(List.of(5, 4, 9), shown);
        ServiceManager.getService(IBroadcastDialogManager.class).promoteTasks();
        // With nothing left to show, the current id resets to -1.
        assertEquals(-1, controller.currentTaskId);
    }

    @Test
    public void aDialogWhoseScreenIsGoneIsSkipped() {
        BroadcastDialogController controller = new BroadcastDialogController();
        LifecycleOwner live = owner(Lifecycle.State.RESUMED);
        LifecycleOwner gone = owner(Lifecycle.State.RESUMED);
        controller.enqueue(1, live, shown::add);
        controller.enqueue(2, gone, shown::add);
        controller.enqueue(3, live, shown::add);
        ((LifecycleRegistry) gone.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);

        // Closes 1, skips 2 because its owner is now destroyed, and shows 3.
        controller.promoteTasks();
        assertEquals(List.of(1, 3), shown);
        assertEquals(3, controller.currentTaskId);
    }
}
