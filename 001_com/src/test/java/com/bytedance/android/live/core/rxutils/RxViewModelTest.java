/*
 * Checks that RxViewModel$$Lambda$0 forwards each value it observes into the MutableLiveData it
 * was built with. The value is posted rather than set, so the main looper is idled before the
 * target is read.
 */
package com.bytedance.android.live.core.rxutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The view model's forwarding observer copies each value it hears into its target LiveData. */
@RunWith(RobolectricTestRunner.class)
public class RxViewModelTest {
    @Test
    public void theForwardingObserverPostsAValueToItsTarget() {
        MutableLiveData<Object> target = new MutableLiveData<>();
        new RxViewModel$$Lambda$0(target).onChanged("room");
        // Runs the posted update; without this, target would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("room", target.getValue());
    }
}
