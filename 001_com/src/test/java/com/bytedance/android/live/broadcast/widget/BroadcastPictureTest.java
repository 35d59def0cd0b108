package com.bytedance.android.live.broadcast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.channel.AudioEffectDrawThread;
import com.bytedance.android.live.broadcast.stream.DefaultStreamer;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The broadcast screen's picture of the anchor: a video room's camera frames on its stream, an audio room's avatar. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastPictureTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    private LiveBroadcastFragment open(LiveMode mode) {
        FragmentActivity activity = local.activity();
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Morning talk", 3, 0).blockingFirst().data;
        room.setStreamType(mode);
        LiveService.getInstance().init();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aVideoRoomShowsTheFramesOfItsStreamUntilTheScreenGoes() {
        LiveBroadcastFragment fragment = open(LiveMode.VIDEO);
        LiveView picture = (LiveView) fragment.previewContainer.getChildAt(0);
        DefaultStreamer stream = (DefaultStreamer) fragment.stream;
        // the camera starts once the screen is up: its frame reaches the stream through the picture
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stream.getFrameCount());

        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        picture.updateFrame(null, 720, 1280, 1, 0, 0L);
        assertEquals(1, stream.getFrameCount());
    }

    @Test
    public void anAudioRoomDrawsTheAnchorsAvatarOnTheSurfaceOfItsStream() {
        CurrentUser me = new CurrentUser();
        me.setId(7);
        me.avatarThumb = new ImageModel("avatar", Collections.singletonList("file:///no/avatar.png"));
        ServiceManager.registerService(UserHostService.class, (UserHostService) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{UserHostService.class},
                (proxy, method, args) -> method.getName().equals("user") ? LiveRoomFragmentTest.user(me) : null));
        try {
            LiveBroadcastFragment fragment = open(LiveMode.AUDIO);
            LiveGLSurfaceView picture = (LiveGLSurfaceView) fragment.previewContainer.getChildAt(0);
            // the capture hands the view its surface on the main thread, and a draw thread starts on it
            // (its blur is Fresco's native filter, which a JVM lacks, so what it draws is not checked here)
            assertNull(picture.renderThread);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, picture.captureController.getStatus());
            assertNotNull(picture.renderThread);
            picture.stopRender();
        } finally {
            ServiceManager.registerService(UserHostService.class, null);
        }
    }

    @Test
    public void anAudioRoomsDrawThatFailsLeavesItsSurfaceFreeForTheNextDraw() {
        local.activity();
        Surface surface = new Surface(new SurfaceTexture(0));
        AudioEffectDrawThread.ImageParams params = new AudioEffectDrawThread.ImageParams();
        params.width = 720;
        params.height = 1280;
        // a thread not yet started has made no bitmaps, so its draw throws once the surface is locked
        new AudioEffectDrawThread(surface, params).handleMessage(Message.obtain(null, 233));

        assertNotNull(surface.lockCanvas(null));
    }
}
