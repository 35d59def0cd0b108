// Stands in for the host app's external service (not in the tree): its AV service is part of this
// app, so it loads at once.
package com.ss.android.ugc.aweme.services;

import android.os.SystemClock;

public final class ExternalService implements IExternalService {
    private static final ExternalService INSTANCE = new ExternalService();

    public static IExternalService get() {
        return INSTANCE;
    }

    @Override
    public void asyncService(AsyncServiceLoader loader) {
        long start = SystemClock.elapsedRealtime();
        AsyncAVService service = new AsyncAVService();
        loader.onLoad(service, SystemClock.elapsedRealtime() - start);
    }
}
