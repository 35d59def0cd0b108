/*
 * Exercises the record manager that AppDependenciesImpl returns as its live URL service. It covers
 * player states and their listeners, the filtering of publish statuses, and the pending recorded
 * files. The IO scheduler is swapped for trampoline so file work runs on the calling thread before
 * each assert. The same instance comes back on every call, so tearDown calls flushAndReset and
 * resets RxJava to leave no state for the next test.
 */
package com.bytedance.android.livesdk.chatroom.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer.PlayerState;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer.PublishStatus;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The SDK's one record manager: the record mode, the publish progress and the recorded files. */
public class LiveRecordManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LiveRoomPlayer manager;

    @Before
    public void setUp() {
        // Trampoline runs scheduled IO work at once on the test thread, so a deleted file is
        // already gone when checked.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        manager = AppDependenciesImpl.getInstance().getLiveUrlService();
    }

    @After
    public void tearDown() {
        manager.flushAndReset();
        RxJavaPlugins.reset();
    }

    @Test
    public void theSdkHandsOutOneManagerThatKeepsTheRecordMode() {
        assertSame(manager, AppDependenciesImpl.getInstance().getLiveUrlService());
        List<PlayerState> told = new ArrayList<>();
        // Collects each state the listener is told about, in order.
        manager.addPlayerStateListener(told::add);

        manager.setState(PlayerState.RECORDING);
        assertTrue(manager.isBusy());
        // Recording makes the manager busy and turns paging off, and preview makes it active and
        // turns paging back on.
        assertFalse(manager.isPagingEnabled());
        manager.setState(PlayerState.PREVIEW);
        assertTrue(manager.isActive());
        assertTrue(manager.isPagingEnabled());
        assertEquals(List.of(PlayerState.RECORDING, PlayerState.PREVIEW), told);
    }

    @Test
    public void onlyTheStatusesOfAStartedPublishReachTheListeners() {
        List<String> told = new ArrayList<>();
        manager.addStatusListener((status, code) -> told.add(status + ":" + code));

        // A FINISH with no START before it is dropped. After the START, the first FAILED is passed
        // on and the second is dropped, so only "START:0" and "FAILED:7" arrive.
        manager.dispatchStatus(PublishStatus.PUBLISH_FINISH, 0);
        manager.dispatchStatus(PublishStatus.PUBLISH_START, 0);
        manager.dispatchStatus(PublishStatus.PUBLISH_FAILED, 7);
        manager.dispatchStatus(PublishStatus.PUBLISH_FAILED, 8);
        assertEquals(List.of("START:0", "FAILED:7"), told);
    }

    @Test
    public void aResetDropsTheRecordedFilesAndFailsAPublishUnderWay() throws Exception {
        File first = folder.newFile("first.mp4");
        File last = folder.newFile("last.mp4");
        manager.addPendingPath(first.getPath());
        manager.addPendingPath(last.getPath());
        // The last path added, last.mp4, is deleted by the upload, while first.mp4 stays pending
        // on disk.
        manager.uploadLastPath();
        assertFalse(last.exists());
        assertTrue(first.exists());

        List<String> told = new ArrayList<>();
        manager.addStatusListener((status, code) -> told.add(status + ":" + code));
        manager.dispatchStatus(PublishStatus.PUBLISH_START, 0);
        manager.setState(PlayerState.RECORDING);
        // With a publish started and recording on, the reset deletes the remaining pending file,
        // reports FAILED with code 0 and leaves the recording state.
        manager.flushAndReset();
        assertFalse(first.exists());
        assertEquals(List.of("START:0", "FAILED:0"), told);
        assertFalse(manager.isRecording());
        // After the reset this START is not passed on, so told still has 2 entries.
        manager.dispatchStatus(PublishStatus.PUBLISH_START, 0);
        assertEquals(2, told.size());
    }
}
