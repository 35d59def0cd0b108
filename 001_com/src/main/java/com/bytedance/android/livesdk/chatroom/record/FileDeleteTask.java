package com.bytedance.android.livesdk.chatroom.record;

import android.os.AsyncTask;

import java.io.File;

/** Deletes the files at the paths it is handed (a clip's leftovers), off the main thread. */
public class FileDeleteTask extends AsyncTask<String[], Void, Void> {
    @Override
    protected Void doInBackground(String[]... pathLists) {
        for (String[] paths : pathLists) {
            if (paths == null) {
                continue;
            }
            for (String path : paths) {
                if (path != null) {
                    new File(path).delete();
                }
            }
        }
        return null;
    }
}
