// Stands in for the host app's similar-music page (com.ss.android.ugc.aweme.music.ui), which is not
// rebuilt: a plain page whose wrapped step (invokeOriginal, what the project's SimilarMusicHelper hook
// runs first) does nothing.
package com.ss.android.ugc.aweme.music.ui;

import android.app.Activity;

public class SimilarMusicActivity extends Activity {
    /** The page's own step that the hook wraps. */
    public void invokeOriginal() {
    }
}
