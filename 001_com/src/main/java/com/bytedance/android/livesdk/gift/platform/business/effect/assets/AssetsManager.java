/*
 * Maps each effect asset id to a local folder, and fills that folder from the model's URLs when it
 * is empty. download looks up the model and asks AssetsResourceConverter and the ResourceManager's
 * path provider for the folder. It then either reports the folder at once or queues fetch on a
 * single background thread, which tries the URLs in turn and unpacks zip bodies with unzip. Every
 * success or failure reaches the listener through a post to the main looper, never inline on the
 * caller's thread.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.assets;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.livesdk.gift.platform.business.effect.resource.AssetsResourceConverter;
import com.bytedance.android.livesdk.utils.FileDeleteUtils;
import com.ss.ugc.live.effect.resource.ResourceBundle;
import com.ss.ugc.live.effect.resource.ResourceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The effect assets of one kind ("effects"): the known asset models by id (the request that lists
 * them is not in the tree, so none is known yet), and their files,
 * downloaded once from the model's URLs into the folder the resource loader names for them
 * (zip archives are unpacked there). Listeners are told on the main thread.
 */
public class AssetsManager {
    private final String name;
    private final Map<Long, AssetsModel> models = new ConcurrentHashMap<>();
    /**
     * One thread, so fetches run one at a time in the order download queued them.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public AssetsManager(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public AssetsModel getAssetsModel(long id) {
        return models.get(id);
    }

    public AssetsModel getAssets(long id) {
        return getAssetsModel(id);
    }

    /** The local folder of a downloaded asset, or null while it is not downloaded. */
    public String getEffectPath(long id) {
        // Uses type 0 for the folder. The result is null when the converter gives no bundle, or
        // when the folder is missing or empty.
        File folder = folderOf(getAssetsModel(id), 0);
        return folder != null && isDownloaded(folder) ? folder.getPath() : null;
    }

    /** Downloads the asset's files unless they are here, then tells the listener their folder. */
    public void download(long id, AssetsDownloadListener listener, int type) {
        AssetsModel model = getAssetsModel(id);
        File folder = folderOf(model, type);
        // A null folder means the converter gave no bundle; this is reported through the listener
        // rather than thrown.
        if (folder == null) {
            fail(listener, new IllegalArgumentException("no asset " + id + " in the " + name + " list"));
            return;
        }
        // Checked when download is called, not when the task runs, so two calls for the same id
        // made before the first fetch ends both fetch.
        if (isDownloaded(folder)) {
            mainHandler.post(() -> listener.onSuccess(id, folder.getPath()));
            return;
        }
        executor.execute(() -> {
            try {
                fetch(model, folder);
                mainHandler.post(() -> listener.onSuccess(id, folder.getPath()));
            } catch (IOException e) {
                // Only IOException is caught; fetch reports a bad HTTP response and an empty URL
                // list as IOException too.
                fail(listener, e);
            }
        });
    }

    public void downloadAssets(long id, AssetsDownloadListener listener, int type) {
        download(id, listener, type);
    }

    public void loadAssets(long id, AssetsDownloadListener listener, int type) {
        download(id, listener, type);
    }

    private void fail(AssetsDownloadListener listener, Throwable error) {
        mainHandler.post(() -> listener.onFailure(error));
    }

    private static File folderOf(AssetsModel model, int type) {
        ResourceBundle bundle = AssetsResourceConverter.createResource(model, type);
        return bundle == null ? null : new File(ResourceManager.getInstance().getPathProvider().getPath(bundle));
    }

    private static boolean isDownloaded(File folder) {
        // list() is null when the path is missing or is not a directory, so those count as not
        // downloaded, as does an empty folder.
        String[] files = folder.list();
        return files != null && files.length > 0;
    }

    private void fetch(AssetsModel model, File folder) throws IOException {
        IOException last = null;
        for (String url : model.getResourceModel().urlList) {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A response outside 2xx, or one with no body, moves on to the next URL without
                // touching the folder.
                if (!response.isSuccessful() || response.body() == null) {
                    last = new IOException("asset " + model.getId() + ": HTTP " + response.code());
                    continue;
                }
                // The folder is made only after a URL has answered with a usable response.
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("cannot make " + folder);
                }
                byte[] bytes = response.body().bytes();
                // Zip archives begin with the bytes 'P' 'K', so such a body is unpacked; any other
                // body is written whole to a file named asset.
                if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K') {
                    unzip(new ZipInputStream(new java.io.ByteArrayInputStream(bytes)), folder);
                } else {
                    try (OutputStream out = new FileOutputStream(new File(folder, "asset"))) {
                        out.write(bytes);
                    }
                }
                // The first URL that succeeds ends the loop.
                return;
            } catch (IOException e) {
                last = e;
                // The folder goes to FileDeleteUtils.deleteFile before the next URL is tried,
                // since any file left in it would make isDownloaded take it as downloaded.
                FileDeleteUtils.deleteFile(folder);
            }
        }
        // An empty URL list leaves last null and ends here.
        throw last != null ? last : new IOException("asset " + model.getId() + " has no URL");
    }

    private static void unzip(ZipInputStream zip, File folder) throws IOException {
        // The trailing separator stops a sibling such as .../effect2 from matching as inside
        // .../effect.
        String root = folder.getCanonicalPath() + File.separator;
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File file = new File(folder, entry.getName());
            // An entry whose canonical path falls outside the folder, such as ../x, stops the
            // unpacking with an IOException, and fetch then clears the folder.
            if (!file.getCanonicalPath().startsWith(root)) {
                throw new IOException("entry outside the asset folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // Parents are made first because an archive may list a file without an entry for its
            // directory.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                copy(zip, out);
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // ZipInputStream.read returns -1 at the end of the current entry, which ends the copy for
        // that file.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
