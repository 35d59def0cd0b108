// Stands in for the widget framework's LiveWidget (com.bytedance.ies.sdk.widgets), which no registry
// serves: the Widget of the live room, whose streams end with it (autoDispose()).
package com.bytedance.ies.sdk.widgets;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeConverter;

public abstract class LiveWidget extends Widget {
    /** Binds a stream to this widget's lifecycle: it ends when the widget is destroyed. */
    public <T> AutoDisposeConverter<T> autoDispose() {
        return AutoDispose.bind(this);
    }
}
