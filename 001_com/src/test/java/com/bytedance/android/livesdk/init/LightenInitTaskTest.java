/*
 * Checks the launch task that sets up Fresco's image pipeline from the host's context. With
 * nothing set up, running the task must initialize Fresco. If the host already set it up, the task
 * must keep that pipeline. tearDown undoes both the service registration and Fresco's global
 * state.
 */
package com.bytedance.android.livesdk.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LightenInitTaskTest {
    @After
    public void tearDown() throws Exception {
        ServiceManager.registerService(IHostContext.class, null);
        // Fresco keeps its "set up" flag through shutDown; the other tests load images without it.
        Fresco.shutDown();
        // The flag is cleared by reflection on the private field, since Fresco itself offers no
        // way to do it.
        Field initialized = Fresco.class.getDeclaredField("sIsInitialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
    }

    @Test
    public void launchTaskSetsUpTheImagePipelineWithTheHostsContext() {
        // The task takes its context from this registered host service.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        // Confirms that no earlier test left Fresco marked as set up.
        assertFalse(Fresco.hasBeenInitialized());

        new LightenInitTask().run();

        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(Fresco.getImagePipeline());
    }

    @Test
    public void pipelineThatTheHostSetUpIsKept() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        // The host sets Fresco up first, before the task runs.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        ImagePipeline hosts = Fresco.getImagePipeline();

        new LightenInitTask().run();

        // The same instance shows the task did not set Fresco up a second time.
        assertSame(hosts, Fresco.getImagePipeline());
    }
}
