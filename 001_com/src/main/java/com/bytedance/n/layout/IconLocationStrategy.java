package com.bytedance.n.layout;

import android.content.Context;
import android.graphics.Rect;

/** Where a launcher of one maker puts the app's icon: fills the icon's bounds, answers its column. */
interface IconLocationStrategy {
    int computeIconPosition(Context context, Rect iconRect);
}
