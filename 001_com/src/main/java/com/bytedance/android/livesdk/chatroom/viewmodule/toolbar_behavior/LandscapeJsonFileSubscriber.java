/*
 * Supplies one JSON object to an RxJava Single. It looks up a local resource by its key, resolves
 * the resource's file path with the host context, and parses the file's whole text as JSON. The
 * object holds only the key given at construction, so each subscription repeats the lookup and the
 * read.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.live.core.utils.FileUtils2;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.utils.LocalResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

import org.json.JSONObject;

public final class LandscapeJsonFileSubscriber implements SingleOnSubscribe<JSONObject> {
    public static ChangeQuickRedirect patchRedirect;
    private final String resourceKey;

    LandscapeJsonFileSubscriber(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public final void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
        // When PatchProxy reports this call as supported, subscribe returns at once and this code
        // emits nothing.
        if (PatchProxy.proxy(new Object[]{emitter}, this, patchRedirect, false, 25590).isSupported) {
            return;
        }
        String path = null;
        // This second PatchProxy check is keyed to LandscapeToolbarMoreBehavior$2. The file is
        // read here only when that check is not supported.
        if (!PatchProxy.proxy(new Object[]{this.resourceKey, emitter}, null, LandscapeToolbarMoreBehavior$2.patchRedirect, true, 25593).isSupported) {
            // Read the JSON file of the local resource for this key
            LocalResourceUtils.Resource resource = LocalResourceUtils.find(this.resourceKey);
            if (resource != null) {
                path = resource.getPath(HostServiceProvider.getContext());
            }
            // Parsing and reading happen on whatever thread the Single is subscribed on, and the
            // parsed object is passed straight to onSuccess.
            emitter.onSuccess(new JSONObject(FileUtils2.readText(new File(path))));
        }
    }
}
