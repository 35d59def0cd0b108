/*
 * Contract for building a View from a tag name and its XML attributes.
 */
package com.bytedance.android.live.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewCreator {
    View createView(String name, Context context, AttributeSet attributeSet);
}
