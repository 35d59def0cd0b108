// Stands in for the effect SDK's manager (com.ss.android.ugc.effectmanager), which no registry
// serves. It asks the effect server at the host it is given (the local server stand-in in runs and
// tests) for a panel's effects and downloads an effect's package into its folder; the engine that
// renders effects is not rebuilt. Requests run on a thread of their own and answer on the main thread.
package com.ss.android.ugc.effectmanager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.DiskCache;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.common.task.d_2;
import com.ss.android.ugc.effectmanager.effect.listener.EffectApplyListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectPrepareListener;
import com.ss.android.ugc.effectmanager.effect.listener.g;
import com.ss.android.ugc.effectmanager.effect.listener.p;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EffectManager implements j {
    public static ChangeQuickRedirect redirect;
    /** The downloaded packages, by effect id ("id.zip"). */
    public final DiskCache diskCache;
    private final String host;
    private final File effectDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();
    private final Map<String, String> seenUpdates = new ConcurrentHashMap<>();
    private final Map<String, Effect> listed = new ConcurrentHashMap<>();

    /** @param host the effect server, e.g. http://127.0.0.1:port */
    public EffectManager(String host, File effectDir) {
        this.host = host;
        this.effectDir = effectDir;
        this.diskCache = new DiskCache(effectDir);
    }

    public boolean isEffectDownloaded(Effect effect) {
        return a(effect);
    }

    /** Downloads the effect's package, telling the listener of its start, its end and its error. */
    public void fetchEffect(Effect effect, EffectFetchListener listener) {
        listener.onStart(effect);
        fetchEffect(effect, new g() {
            @Override
            public void onSuccess(Object response) {
                listener.onSuccess(response);
            }

            @Override
            public void a(d_2 error) {
                listener.onFail(effect, ExceptionResult.of(error));
            }
        });
    }

    /** The path of the resource {@code name} in the downloaded package of the effect, if it is there. */
    private String resourceOf(String effectId, String name) {
        Effect effect = listed.get(effectId);
        if (effect == null || !a(effect)) {
            return null;
        }
        return new File(effectDir, effectId + File.separator + name).getAbsolutePath();
    }

    public void prepareEffect(String effectId, String name, EffectPrepareListener listener) {
        String path = resourceOf(effectId, name);
        if (path == null) {
            listener.onFailed();
        } else {
            listener.onPrepared(path);
        }
    }

    public void applyEffect(String effectId, String name, EffectApplyListener listener) {
        String path = resourceOf(effectId, name);
        if (path == null) {
            listener.onFailed();
        } else {
            listener.onApplied(path);
        }
    }

    private File packageOf(Effect effect) {
        return new File(effectDir, effect.getId() + ".zip");
    }

    @Override
    public boolean a(Effect effect) {
        return effect != null && effect.getId() != null && packageOf(effect).exists();
    }

    @Override
    public boolean b(Effect effect) {
        return effect != null && downloading.contains(effect.getId());
    }

    @Override
    public void a(String effectId, String updatedAt, p listener) {
        String seen = seenUpdates.put(effectId, updatedAt);
        if (updatedAt.equals(seen)) {
            listener.a();
        } else {
            listener.b();
        }
    }

    @Override
    public void fetchList(String panel, g listener) {
        worker.execute(() -> {
            String url = host + "/effect/api/v3/effect/list/?panel=" + URLEncoder.encode(panel, StandardCharsets.UTF_8);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("effect list of " + panel + ": HTTP " + response.code());
                }
                EffectChannelResponse list = new Gson().fromJson(body.string(), EffectChannelResponse.class);
                for (Effect effect : list.getAllCategoryEffects()) {
                    listed.put(effect.getId(), effect);
                }
                main.post(() -> listener.onSuccess(list));
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.a(new ExceptionResult(-1, String.valueOf(e.getMessage()), e)));
            }
        });
    }

    @Override
    public void fetchEffect(String effectId, g listener) {
        Effect effect = listed.get(effectId);
        if (effect == null) {
            main.post(() -> listener.a(new ExceptionResult(-1, "effect " + effectId + " was not listed", null)));
            return;
        }
        fetchEffect(effect, listener);
    }

    @Override
    public void fetchEffect(Effect effect, g listener) {
        downloading.add(effect.getId());
        worker.execute(() -> {
            File target = packageOf(effect);
            try {
                // an effect with no package (a beauty item of the engine's own) is there at once
                if (!effect.getFileUrl().getUrlList().isEmpty()) {
                    try (Response response = client.newCall(new Request.Builder().url(effect.getFileUrl().getUrlList().get(0)).build()).execute()) {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("effect " + effect.getId() + ": HTTP " + response.code());
                        }
                        effectDir.mkdirs();
                        try (FileOutputStream out = new FileOutputStream(target)) {
                            out.write(body.bytes());
                        }
                    }
                } else {
                    effectDir.mkdirs();
                    target.createNewFile();
                }
                effect.setUnzipPath(target.getAbsolutePath());
                downloading.remove(effect.getId());
                main.post(() -> listener.onSuccess(effect));
            } catch (IOException | RuntimeException e) {
                downloading.remove(effect.getId());
                main.post(() -> listener.a(new ExceptionResult(-1, String.valueOf(e.getMessage()), e)));
            }
        });
    }
}
