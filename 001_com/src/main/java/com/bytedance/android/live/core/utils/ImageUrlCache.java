/*
 * Holds a process-wide list of image URLs in a singleton and answers whether any URL of an
 * ImageModel is in it. containsCachedUrl reads the list under lock, and RemoveUrlsTask removes
 * entries under the same lock, so the list is shared safely across threads only while every access
 * takes that monitor. The constructor builds a one-thread fixed executor, unless PatchProxy
 * supplies one through PatchHolder's redirect.
 */
package com.bytedance.android.live.core.utils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.threadpool.ExecutorWrapper;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolBuilder;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ImageUrlCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ImageUrlCache INSTANCE = new ImageUrlCache();
    /**
     * A LinkedList, so each contains call is a linear scan. Every access shown holds lock.
     */
    public List<String> cachedUrls;
    ExecutorService executor;
    /**
     * Public so that tasks in this package, such as RemoveUrlsTask, can synchronize on the same
     * monitor.
     */
    public final Object lock = new Object();

    private ImageUrlCache() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{1}, null, PatchHolder.changeQuickRedirect, true, 7939);
        ExecutorService executorService;
        if (proxy.isSupported) {
            executorService = (ExecutorService) proxy.result;
        } else {
            executorService = ExecutorWrapper.createExecutor(ThreadPoolBuilder.newBuilder(ThreadPoolType.FIXED).setThreadCount(1).build());
        }
        this.executor = executorService;
        this.cachedUrls = new LinkedList<>();
    }

    public static ImageUrlCache getInstance() {
        return INSTANCE;
    }

    public final boolean containsCachedUrl(ImageModel imageModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageModel}, this, changeQuickRedirect, false, 7940);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (imageModel == null || Lists.isEmpty(imageModel.getUrls())) {
            return false;
        } else {
            synchronized (this.lock) {
                // Returns on the first URL found. For a model with URLs "a" and "b" and a cache
                // holding "b", "a" misses, "b" hits, and the result is true.
                for (String str : imageModel.getUrls()) {
                    if (this.cachedUrls.contains(str)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
