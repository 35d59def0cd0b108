/*
 * Mapping step that refreshItems applies to the remote API response. It stores any metadata
 * carried in the response's extra field and passes on the response's data list. Its body matches
 * RemoteResponseMapper, which serves observeItems.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.feed.model.FeedMeta;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

import java.util.List;

public final class LocalResponseMapper implements Function {
    public static ChangeQuickRedirect changeRedirect;
    private final FeedRepository repository;

    @Override
    public final Object apply(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28340);
        if (result.isSupported) {
            return result.result;
        }
        FeedRepository feedRepository = this.repository;
        ApiResponse apiResponse = (ApiResponse) obj;
        ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
        // The repository's own hook is checked second and can supply the list outright, which
        // skips the metadata save.
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{apiResponse}, feedRepository, changeQuickRedirect2, false, 28363);
        if (result2.isSupported) {
            return (List) result2.result;
        }
        // Metadata is saved only when extra is non-null, so a response without it leaves whatever
        // FeedMeta getMeta last read untouched. extra must be a FeedMeta, or the cast throws
        // ClassCastException.
        if (apiResponse.extra != null) {
            feedRepository.localStore.saveTabInfo((FeedMeta) apiResponse.extra);
        }
        // A null data list would make RxJava's map fail with a NullPointerException, and
        // refreshItems passes that to its subscriber.
        return apiResponse.data;
    }

    LocalResponseMapper(FeedRepository feedRepository) {
        this.repository = feedRepository;
    }
}
