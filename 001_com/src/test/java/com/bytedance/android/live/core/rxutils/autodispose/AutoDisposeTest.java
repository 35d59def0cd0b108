package com.bytedance.android.live.core.rxutils.autodispose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoDisposeTest {
    @Test
    public void aBoundSubscriptionEndsWhenItsActivityIsDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PublishSubject<Integer> subject = PublishSubject.create();
        List<Integer> seen = new ArrayList<>();

        Disposable subscription = subject.as(AutoDisposeConverters.<Integer>fromActivity(controller.get()))
                .subscribe(seen::add);
        subject.onNext(1);
        controller.pause().stop().destroy();
        subject.onNext(2);

        assertEquals(1, seen.size());
        assertTrue(subscription.isDisposed());
        assertFalse(subject.hasObservers());
    }
}
