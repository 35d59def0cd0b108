/*
 * Gives the live SDK's effect panels the host-side pieces they ask for through EffectService: one
 * EffectManager and one Gson made per instance, alert dialogs, toasts, image loading from a
 * model's first URL, and event reporting passed on to whatever IHostLog is registered in
 * ServiceManager at call time. The only mutable state is the enabled flag, which setEnabled writes
 * and checkSupport reads back, so support can be switched off after construction. The other
 * getters hand back fixed values.
 */
package com.example.host;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;
import android.net.Uri;
import android.widget.ImageView;

import com.bef.effectsdk.ResourceFinder;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.effect.api.EffectConfig;
import com.bytedance.android.live.effect.api.EffectFeedback;
import com.bytedance.android.live.effect.api.EffectHelper;
import com.bytedance.android.live.effect.api.EffectListener;
import com.bytedance.android.live.effect.api.EffectMenu;
import com.bytedance.android.live.effect.api.EffectResolver;
import com.bytedance.android.live.effect.api.EffectService;
import com.bytedance.android.live.effect.api.ImageLoader;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.ss.android.ugc.effectmanager.EffectManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * The host's side of the live SDK's effect panels (EffectService): its effect manager (the
 * effect SDK, asking the effect server at the host it is given), its dialogs, its image loading and
 * its event log. The host hands it to LiveEffectManager before the anchor opens a panel.
 */
public class HostEffectService implements EffectService {
    private final Context context;
    private final EffectManager effectManager;
    private final Gson gson = new Gson();
    /**
     * Starts true, so checkSupport reports support until setEnabled(false) is called.
     */
    private boolean enabled = true;

    public HostEffectService(Context context, String effectServer) {
        // Keeps the application context rather than the one passed in, so this service holds no
        // activity; toasts and the effects directory use it.
        this.context = context.getApplicationContext();
        // Effects live in an "effects" folder under the app's private files directory; the server
        // string is passed on unchanged.
        this.effectManager = new EffectManager(effectServer, new File(this.context.getFilesDir(), "effects"));
    }

    @Override
    public Dialog createDialog(Context context, String title, DialogInterface.OnClickListener yes, String content,
                               DialogInterface.OnClickListener no, String yesText, String noText) {
        // Uses the caller's context, not the stored application context, because an AlertDialog
        // needs an activity window; the dialog is only created, and showing it is left to the
        // caller.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(yesText, yes).setNegativeButton(noText, no).create();
    }

    @Override
    public void reportEvent(String event, HashMap<String, String> params) {
        // Looked up on every call rather than cached, so a log registered after this service was
        // built still gets the event; with none registered the event is dropped.
        IHostLog log = ServiceManager.getService(IHostLog.class);
        if (log != null) {
            log.logEvent(event, params);
        }
    }

    @Override
    public void showMessage(String message) {
        // Uses the application context, so no activity is needed; Toast must still be called from
        // a thread with a Looper, such as the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    @Override
    public void setModelEnabled(boolean enabled, String unzip, boolean zip) {
    }

    @Override
    public boolean checkSupport(Context context) {
        // Ignores the given context and answers with the flag set by setEnabled.
        return enabled;
    }

    @Override
    public ResourceFinder getResourceFinder() {
        return null;
    }

    @Override
    public void setEffectDir(String path) {
    }

    @Override
    public EffectManager getEffectManager() {
        return effectManager;
    }

    @Override
    public void setLicensePath(String licensePath) {
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public ImageLoader getImageLoader() {
        // A new loader is built on each call; it keeps no state of its own.
        return new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, ImageModel imageModel) {
                // Only the model's first URL is used; a null model, null list or empty list leaves
                // the view as it was.
                if (imageModel != null && imageModel.urls != null && !imageModel.urls.isEmpty()) {
                    imageView.setImageURI(Uri.parse(imageModel.urls.get(0)));
                }
            }

            @Override
            public void loadImageWithUrls(ImageView imageView, String fallbackUrl, List<String> urls) {
                // Falls back to fallbackUrl when the list is empty or its first entry is null, so
                // urls = [null, "b"] loads fallbackUrl, not "b".
                imageView.setImageURI(Uri.parse(urls.isEmpty() || urls.get(0) == null ? fallbackUrl : urls.get(0)));
            }

            @Override
            public void loadDraweeImage(SimpleDraweeView draweeView, ImageModel imageModel) {
                if (imageModel != null && imageModel.urls != null && !imageModel.urls.isEmpty()) {
                    draweeView.setImageURI(imageModel.urls.get(0));
                }
            }

            @Override
            public void loadDraweeUrl(SimpleDraweeView draweeView, String url) {
                draweeView.setImageURI(url);
            }
        };
    }

    @Override
    public EffectConfig getEffectConfig() {
        return null;
    }

    @Override
    public EffectHelper getEffectHelper() {
        return null;
    }

    @Override
    public EffectListener getEffectListener() {
        return null;
    }

    @Override
    public EffectFeedback getEffectFeedback() {
        return null;
    }

    @Override
    public EffectResolver getLiveFilterStore() {
        return null;
    }

    @Override
    public EffectMenu getEffectMenu() {
        return null;
    }

    @Override
    public boolean isDownloadEnabled() {
        return true;
    }
}
