package com.bytedance.android.dy.sdk.api.card;

import android.view.View;

/**
 * A video card made by the plugin; the host puts its view in its own layout.
 */
public interface ICardView {
    View getView();
}
