/*
 * A plain mutable holder for a loaded result: type, title, key-value items, raw bytes, MIME type
 * and size.
 */
package com.lanrotec.wgame.model;

import java.util.List;

public final class Envelope {
    public String type;
    public List<KeyValue> items;
    public String title;
    public byte[] data;
    public String mimeType;
    public int size;
}
