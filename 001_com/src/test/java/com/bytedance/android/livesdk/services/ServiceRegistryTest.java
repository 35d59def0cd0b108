/*
 * Checks three things ServiceRegistry.getService provides. The ResultHolder is one shared instance
 * whose value take(false) leaves in place and take(true) removes. The Gson reads an ApiResponse2's
 * data into error when status_code is non-zero, and reads booleans only from JSON booleans or
 * numbers. The ServiceLookup is also a ServiceLocator, and new bindings can be registered through
 * it. It is plain JUnit with no Android runtime.
 */
package com.bytedance.android.livesdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.live.provider.ResultHolder;
import com.bytedance.android.livesdk.live.room.LiveRoomHandle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

public class ServiceRegistryTest {
    /**
     * The target type for Gson's boolean reading; on starts false.
     */
    static class Flag {
        boolean on;
    }

    /**
     * The test's provider gives each instance the id of the provide call that made it.
     */
    interface Counter {
        int next();
    }

    @Test
    public void theHeldRoomStaysUntilItIsTakenWithForce() {
        // The holder is fetched again below, and the value set here is visible there, so every
        // lookup returns the same holder.
        ResultHolder holder = ServiceRegistry.getService(ResultHolder.class);
        LiveRoomHandle room = new LiveRoomHandle() { };
        holder.value = room;

        // take(false) returns the value and keeps it, take(true) returns it and clears it, and the
        // next take(false) finds null.
        assertSame(room, ServiceRegistry.getService(ResultHolder.class).take(false));
        assertSame(room, holder.take(true));
        assertNull(ServiceRegistry.getService(ResultHolder.class).take(false));
    }

    @Test
    public void theProvidedGsonReadsAFailedAnswersError() {
        Gson gson = ServiceRegistry.getService(Gson.class);
        // A status_code of 4001 sends the data object into error, so prompts is read from there.
        ApiResponse2<Flag> failed = gson.fromJson("{\"status_code\": 4001, \"data\": {\"prompts\": \"too many\"}}",
                new TypeToken<ApiResponse2<Flag>>() { }.getType());
        assertEquals(4001, failed.statusCode);
        assertEquals("too many", failed.error.prompts);

        // With status_code 0 the same data object goes into data, and error stays null.
        ApiResponse2<Flag> ok = gson.fromJson("{\"status_code\": 0, \"data\": {\"on\": \"true\"}}",
                new TypeToken<ApiResponse2<Flag>>() { }.getType());
        assertNull(ok.error);
        // only a JSON boolean or number counts: the string "true" reads as false
        assertFalse(ok.data.on);
    }

    @Test
    public void theProvidedGsonReadsTheNumberOneAsTrue() {
        // A JSON number 1 reads as true, unlike the string "true" in the test above.
        assertTrue(ServiceRegistry.getService(Gson.class).fromJson("{\"on\": 1}", Flag.class).on);
    }

    @Test
    public void theLocatorAnswersWhatIsRegisteredThroughIt() {
        ServiceLookup lookup = ServiceRegistry.getService(ServiceLookup.class);
        assertSame(ServiceRegistry.getService(Gson.class), lookup.getService(Gson.class));

        // Counts provide calls; an array is used so the anonymous provider can change it.
        int[] made = {0};
        ((ServiceLocator) lookup).register(Counter.class, new ServiceRegistry.ServiceProvider<Counter>() {
            @Override
            public ServiceProviderConfig<Counter> provide(ServiceProviderConfig<Counter> config) {
                // Each provide call takes the next id, and the lambda keeps that id as its own.
                int id = ++made[0];
                return config.provideWith(() -> id);
            }
        });
        // a binding that is not a singleton is made anew on each lookup
        Counter first = lookup.getService(Counter.class);
        Counter second = lookup.getService(Counter.class);
        assertNotSame(first, second);
        // The second lookup ran provide a second time, so its counter reports 2.
        assertEquals(2, second.next());
    }
}
