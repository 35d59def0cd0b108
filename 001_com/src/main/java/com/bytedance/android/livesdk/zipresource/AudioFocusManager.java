package com.bytedance.android.livesdk.zipresource;

import android.content.Context;

import java.io.File;

import io.reactivex.Observable;

/**
 * Where the zipped resources of each kind lie: one folder under the app's files, in which a kind's
 * zip ({@code <kind>.zip}) unpacks into a folder of the kind's number.
 */
final class AudioFocusManager {
    static final String FOLDER = "live_zip_resource";

    private AudioFocusManager() {
    }

    /** The folder of the resources, created when missing; "" when there is none. */
    static Observable<String> load(Context context, int type) {
        String path = context == null ? "" : new File(context.getFilesDir(), FOLDER).getPath();
        return Observable.fromCallable(new AudioFocusManager$2(path, type));
    }

    static String createResource(String path, int type) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs() ? folder.getPath() + File.separator : "";
    }
}
