/*
 * Plain holder for a fetched resource: name, type, url and network params, with its content as
 * bytes, text or a stream.
 */
package com.bytedance.android.livesdkapi.model;

import com.bytedance.android.live.base.model.NetworkParam;

import java.io.InputStream;
import java.util.List;

public final class ResourceData {
    public List<NetworkParam> items;
    public String name;
    public int type;
    public String url;
    public byte[] data;
    public String text;
    public InputStream stream;

    /** The response's body: {@link #data}. */
    public byte[] getBody() {
        return data;
    }
}
