// Stands in for SsHttpCall of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no registry
// serves: the call class whose execute the app's hook MainThreadGuard wraps. The call's own sending is
// its twin method; execute goes through the hook, which refuses it on the main thread.
package com.bytedance.retrofit2;

public abstract class SsHttpCall<T> implements Call<T> {
    /** Sends the call: what execute did before the hook wrapped it. */
    public abstract SsResponse<T> SsHttpCall__execute$___twin___() throws Exception;

    @SuppressWarnings("unchecked")
    @Override
    public SsResponse<T> execute() throws Exception {
        return MainThreadGuard.execute(this);
    }
}
