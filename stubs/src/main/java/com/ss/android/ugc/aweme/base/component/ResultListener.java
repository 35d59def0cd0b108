// Stands in for the host app's ResultListener (not in the tree): told how a page the host opened
// (its sign-in) ended.
package com.ss.android.ugc.aweme.base.component;

import android.os.Bundle;

public interface ResultListener {
    void onResultOK();

    void onResultCancelled(Bundle bundle);
}
