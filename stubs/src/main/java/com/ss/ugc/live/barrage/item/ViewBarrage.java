// Stands in for ViewBarrage of the danmaku library under the package name item
// (com.ss.ugc.live.barrage), which no registry serves: another name for model.ViewBarrage.
package com.ss.ugc.live.barrage.item;

import android.view.View;

public class ViewBarrage extends com.ss.ugc.live.barrage.model.ViewBarrage {
    public ViewBarrage(View view) {
        super(view);
    }
}
