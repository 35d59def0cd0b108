package com.bytedance.android.livesdk.chatroom.record;

import android.os.Environment;
import android.os.Handler;

import com.bytedance.android.live.core.log.LiveLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.schedulers.Schedulers;

/**
 * Saves a recorded clip to the album (the device's Movies folder, under {@code live_record}) off
 * the main thread, then tells the handler: a message of the given {@code what} whose object is the
 * saved file, or null when the copy failed.
 */
public class AlbumSaveTask {
    private final Handler handler;
    private final int what;

    public AlbumSaveTask(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void execute(String path) {
        Schedulers.io().scheduleDirect(() -> handler.obtainMessage(what, save(path)).sendToTarget());
    }

    static File save(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "live_record");
        File saved = new File(album, new File(path).getName());
        album.mkdirs();
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(saved)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return saved;
        } catch (IOException e) {
            LiveLogger.error("AlbumSaveTask", "can't save " + path, e);
            return null;
        }
    }
}
