package com.bytedance.android.live.base.model;

import java.util.List;

/** An ad's data: its image (uri and the urls it can be fetched from) and the items it shows. */
public class AdDataBundle {
    public String uri;
    public List<String> urls;
    public List<Object> items;
}
