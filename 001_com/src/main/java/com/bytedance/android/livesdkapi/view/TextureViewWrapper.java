package com.bytedance.android.livesdkapi.view;

import android.view.TextureView;

/** The texture view a room player renders into. */
public class TextureViewWrapper {
    private final TextureView textureView;

    public TextureViewWrapper(TextureView textureView) {
        this.textureView = textureView;
    }

    public TextureView getTextureView() {
        return textureView;
    }
}
