package com.bytedance.android.livesdk.bus;

import static org.junit.Assert.assertEquals;

import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class EventBusTest {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @After
    public void tearDown() {
        disposables.dispose();
    }

    @Test
    public void postReachesSubscribersOfItsClassUnderEveryName() {
        List<Object> seen = new ArrayList<>();
        disposables.add(com.bytedance.android.livesdk.eventbus.EventBus.getInstance()
                .register(CharSequence.class).subscribe(seen::add));
        disposables.add(EventBus.getInstance().toObservable(Integer.class).subscribe(seen::add));

        LiveBus.getInstance().post("key");
        EventHub.getInstance().post(7);
        com.bytedance.android.livesdk.rxbus.EventBus.getInstance().post(new StringBuilder("sb"));
        EventBus.getDefault().post(2.5);

        assertEquals(3, seen.size());
        assertEquals("key", seen.get(0));
        assertEquals(7, seen.get(1));
        assertEquals("sb", seen.get(2).toString());
    }
}
