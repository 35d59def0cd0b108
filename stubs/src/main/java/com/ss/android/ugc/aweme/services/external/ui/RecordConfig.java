// Stands in for the host app's RecordConfig (not in the tree): how the host's recording page opens.
package com.ss.android.ugc.aweme.services.external.ui;

import java.io.Serializable;

public class RecordConfig implements Serializable {
    public String shootWay;
}
