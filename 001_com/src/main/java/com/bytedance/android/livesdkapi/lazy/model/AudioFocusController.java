package com.bytedance.android.livesdkapi.lazy.model;

/** Two strings that go together (the e-commerce's TextPair: a name and its value). */
public class AudioFocusController {
    public final String first;
    public final String second;

    public AudioFocusController(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
