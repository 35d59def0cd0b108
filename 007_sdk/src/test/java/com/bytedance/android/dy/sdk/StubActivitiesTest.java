/*
 * Starts the video SDK and then checks four stub activities. For each one, the package manager
 * must find it declared, and it must still not be finishing after Robolectric has taken it through
 * create, start and resume.
 */
package com.bytedance.android.dy.sdk;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.bytedance.android.dy.sdk.stub.VideoStubActivity;
import com.bytedance.android.dy.sdk.stub.Video_Standard_Activity_DouyinWebAuthorizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 8: the activities in which the video plugin shows its pages are declared and start once the
 * plugin is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StubActivitiesTest {

    @Test
    public void theStubActivitiesAreDeclaredAndStart() throws PackageManager.NameNotFoundException {
        new VideoHost().start();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<? extends Activity> stub : List.of(VideoStubActivity.Activity_Portrait.class,
                VideoStubActivity.Activity_Portrait20.class, VideoStubActivity.Activity_Landscape5.class,
                Video_Standard_Activity_DouyinWebAuthorizeActivity.class)) {
            // getActivityInfo throws NameNotFoundException for an activity the manifest does not
            // declare, and the throws clause turns that into a test failure.
            pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), stub), 0);
            // setup runs create, start, post-create, resume and visible. isFinishing being false
            // means the stub did not finish itself during any of them.
            assertFalse(Robolectric.buildActivity(stub).setup().get().isFinishing());
        }
    }
}
