package com.bytedance.android.live.core.state;

/** An error that carries a text for the user (the server's prompt), which callers may toast. */
public interface PromptException {
    String getPrompt();
}
