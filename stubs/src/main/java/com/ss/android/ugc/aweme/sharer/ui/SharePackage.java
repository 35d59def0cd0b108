// Stands in for the host's sharer library (not in the tree): what a share panel shares.
package com.ss.android.ugc.aweme.sharer.ui;

import android.os.Bundle;

public class SharePackage {
    public final Bundle extras = new Bundle();
}
