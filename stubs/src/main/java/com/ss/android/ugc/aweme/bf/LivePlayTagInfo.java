// Stands in for the host app's record of what a viewer tapped on a live card of the discover feed
// (the host app is not rebuilt): the schemes recorded, in order, for the host's reports.
package com.ss.android.ugc.aweme.bf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LivePlayTagInfo {
    private static final LivePlayTagInfo INSTANCE = new LivePlayTagInfo();
    private final List<String> schemes = Collections.synchronizedList(new ArrayList<>());

    private LivePlayTagInfo() {
    }

    public static LivePlayTagInfo get() {
        return INSTANCE;
    }

    /** Records a tapped card's scheme (none is kept for a null one). */
    public void record(String scheme) {
        if (scheme != null) {
            schemes.add(scheme);
        }
    }

    /** The schemes recorded so far, oldest first. */
    public List<String> recorded() {
        return new ArrayList<>(schemes);
    }
}
