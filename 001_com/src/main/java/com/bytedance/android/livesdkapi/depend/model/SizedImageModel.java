/*
 * ImageModel with extra index, sizeLevel, tag and variant fields. One constructor starts empty at
 * sizeLevel 2 with a given index; the other copies an image's average colour, uri, urls, width and
 * height under a chosen sizeLevel.
 */
package com.bytedance.android.livesdkapi.depend.model;

import com.bytedance.android.live.base.model.ImageModel;

public final class SizedImageModel extends ImageModel {
    public int index;
    public int sizeLevel;
    public String tag;
    public int variant;

    public SizedImageModel(int i) {
        this.sizeLevel = 2;
        this.index = i;
    }

    /**
     * A null imageModel throws NullPointerException at the first getter; index stays 0 and tag
     * stays null here.
     */
    public SizedImageModel(ImageModel imageModel, int i) {
        setAvgColor(imageModel.getAvgColor());
        setUri(imageModel.getUri());
        setUrls(imageModel.getUrls());
        setWidth(imageModel.getWidth());
        setHeight(imageModel.getHeight());
        this.variant = 0;
        this.sizeLevel = i;
    }
}
