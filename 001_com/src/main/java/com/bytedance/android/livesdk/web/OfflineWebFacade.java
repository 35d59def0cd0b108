package com.bytedance.android.livesdk.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import kotlin.jvm.functions.Function1;

/**
 * Where the SDK's web views look for an offline answer to a request: the offline handler that the
 * launch sets (GeckoInitTask), then the host's own offline files.
 */
public final class OfflineWebFacade {
    public static final OfflineWebFacade INSTANCE = new OfflineWebFacade();

    private volatile OfflineHandler handler = OfflineHandler.EmptyOfflineHandler.INSTANCE;
    private volatile Function1<String, WebResourceResponse> fallback;
    private final OfflineEventRecorder recorder = new OfflineEventRecorder();

    private OfflineWebFacade() {
    }

    public void init(OfflineHandler handler, Function1<String, WebResourceResponse> fallback) {
        this.handler = handler;
        this.fallback = fallback;
    }

    /** The offline answer to a page's request, null to load it from the network. */
    public static WebResourceResponse shouldIntercept(WebResourceRequest request, String refer) {
        return INSTANCE.intercept(request.getUrl().toString());
    }

    WebResourceResponse intercept(String url) {
        WebResourceResponse response = handler.intercept(url);
        Function1<String, WebResourceResponse> hostFiles = fallback;
        if (response == null && hostFiles != null) {
            response = hostFiles.invoke(url);
        }
        recorder.record(url, response != null, response != null ? "offline" : "network");
        return response;
    }

    /**
     * A file of an offline channel (its folder in the host's resource folder), such as the channel's
     * prefetch configuration; null when the channel has no such file.
     */
    public static InputStream openPrefetchInputStream(String fileName, String channel) {
        HostPlatformInfo platform = ServiceManager.getService(HostPlatformInfo.class);
        File file = platform == null ? null : new File(new File(platform.getResourceDir(), channel), fileName);
        try {
            return file != null && file.isFile() ? new FileInputStream(file) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** What the pages' requests were answered from, for the debug screen. */
    public static OfflineEventRecorder getEventRecorder() {
        return INSTANCE.recorder;
    }

    /** Starts the record of the pages' requests anew. */
    public static void refresh() {
        INSTANCE.recorder.clear();
    }
}
