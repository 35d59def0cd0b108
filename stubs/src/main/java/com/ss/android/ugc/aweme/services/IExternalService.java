// Stands in for the host app's external service API (not in the tree): its AV service, loaded when
// it is first asked for.
package com.ss.android.ugc.aweme.services;

public interface IExternalService {
    void asyncService(AsyncServiceLoader loader);

    interface AsyncServiceLoader {
        void onLoad(AsyncAVService service, long loadDuration);
    }
}
