// Stands in for the host app's ILiveOuterService (not in the tree): the host's live module as its
// other modules see it; here, whether the live SDK has been started.
package com.ss.android.ugc.aweme.live;

public interface ILiveOuterService {
    LiveInitService getLiveInitService();

    interface LiveInitService {
        boolean isInitialized();
    }
}
