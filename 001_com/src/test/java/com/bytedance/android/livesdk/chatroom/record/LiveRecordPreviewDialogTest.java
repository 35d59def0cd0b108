package com.bytedance.android.livesdk.chatroom.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.publish.ImportCallback;
import com.bytedance.android.live.base.model.publish.LivePublishModel;
import com.bytedance.android.live.base.model.publish.PublishCallback;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LiveRecordPreviewDialogTest {
    /** What the host was handed to publish. */
    private final List<LivePublishModel> published = new ArrayList<>();
    private boolean publishable = true;
    private File clip;

    @Before
    public void setUp() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        // the host app takes a clip it can import and publishes it
        ServiceManager.registerService(IHostBusiness.class, (IHostBusiness) java.lang.reflect.Proxy.newProxyInstance(
                IHostBusiness.class.getClassLoader(), new Class<?>[]{IHostBusiness.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "videoIsPublishable":
                            return publishable;
                        case "checkImportVideo":
                            ((ImportCallback) args[2]).onSuccess(true);
                            return null;
                        case "publishVideo":
                            published.add((LivePublishModel) args[1]);
                            ((PublishCallback) args[2]).onSuccess();
                            return null;
                        default:
                            return null;
                    }
                }));
        clip = File.createTempFile("record_", ".mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostBusiness.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    private LiveRecordPreviewDialog show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRecordPreviewDialog dialog = new LiveRecordPreviewDialog(clip.getPath(), true);
        dialog.show(activity.getSupportFragmentManager(), "record");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void playShowsTheTimePlayedAndATapOnTheClipPausesIt() {
        LiveRecordPreviewDialog dialog = show();
        View view = dialog.getView();
        view.findViewById(R.id.live_record_preview_play).performClick();

        assertTrue(dialog.mediaPlayer.isPlaying());
        assertEquals(View.GONE, view.findViewById(R.id.live_record_preview_cover).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.live_record_preview_play).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the time played (a second or two, as the player's clock goes) and the clip's length
        String time = ((TextView) view.findViewById(R.id.live_record_preview_time)).getText().toString();
        assertTrue(time, time.matches("00:0[12]/00:05"));

        view.findViewById(R.id.live_record_preview_surface).performClick();
        assertFalse(dialog.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, view.findViewById(R.id.live_record_preview_play).getVisibility());
    }

    @Test
    public void publishAndDraftHandTheClipToTheHostWhereItPublishes() {
        LiveRecordPreviewDialog dialog = show();
        dialog.getView().findViewById(R.id.live_record_preview_publish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, published.size());
        assertEquals(clip.getPath(), published.get(0).getVideoPath());
        assertEquals(1, published.get(0).getType());
        assertFalse(dialog.isShowing());

        show().getView().findViewById(R.id.live_record_preview_draft).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, published.get(1).getType());
        assertEquals("Saved to your drafts", ShadowToast.getTextOfLatestToast());

        // where the host can't publish, the clip stays
        publishable = false;
        LiveRecordPreviewDialog refused = show();
        refused.getView().findViewById(R.id.live_record_preview_publish).performClick();
        assertEquals(2, published.size());
        assertTrue(refused.isShowing());
        assertEquals("Publishing is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveCopiesTheClipToTheAlbumOnce() throws Exception {
        LiveRecordPreviewDialog dialog = show();
        View save = dialog.getView().findViewById(R.id.live_record_preview_save);
        save.performClick();
        assertTrue(dialog.isSaving);
        for (int i = 0; i < 100 && !dialog.isSaved; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "live_record"), clip.getName());
        assertTrue(dialog.isSaved);
        assertFalse(dialog.isSaving);
        assertEquals(4, saved.length());
        assertEquals("Saved to your album", ShadowToast.getTextOfLatestToast());
        save.performClick();
        assertEquals("The clip is already in your album", ShadowToast.getTextOfLatestToast());
    }
}
