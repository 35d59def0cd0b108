// Stands in for the host app's FilterRepository (com.ss.android.ugc.aweme.filter.repository.internal): told
// when a filter's resource has downloaded or failed. The host's filter store is not rebuilt: a plain stand-in
// with the two calls its implementers in the tree answer.
package com.ss.android.ugc.aweme.filter.repository.internal;

import java.io.File;

public interface FilterRepository {
    void onFilterDownloaded(int id, File file);

    void onFilterDownloadFailed(int id, File file, Exception e);
}
