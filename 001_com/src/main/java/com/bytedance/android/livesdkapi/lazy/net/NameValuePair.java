package com.bytedance.android.livesdkapi.lazy.net;

import com.bytedance.android.live.base.model.NetworkParam;

/** One field of a form: its name and its value (a {@link NetworkParam} under the form's name). */
public class NameValuePair extends NetworkParam {
    public NameValuePair(String name, String value) {
        super(name, value);
    }
}
