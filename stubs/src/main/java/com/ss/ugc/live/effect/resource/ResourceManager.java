// Stands in for ResourceManager of the resource loader (com.ss.ugc.live.effect.resource), which no
// registry serves: where each resource lives on the device, a folder named by its id under the
// application's files folder. Downloading resources is the loader's and is not rebuilt here.
package com.ss.ugc.live.effect.resource;

import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextHolder;

import java.io.File;

public final class ResourceManager {
    /** Tells where a resource is kept. */
    public interface PathProvider {
        String getPath(ResourceBundle bundle);
    }

    private static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public PathProvider getPathProvider() {
        return bundle -> {
            Context context = AppContextHolder.getContext();
            return new File(new File(context.getFilesDir(), "live_resources"), bundle.getId()).getPath();
        };
    }
}
