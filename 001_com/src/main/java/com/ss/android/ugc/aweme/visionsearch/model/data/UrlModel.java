/*
 * A serializable model for a media resource address, whose fields map to JSON names through Gson
 * annotations. Equality compares only uri, urlKey and urlList and ignores size, dimensions and
 * file hash. hashCode is built from urlKey, or from uri when urlKey is empty, plus the list's
 * hash.
 */
package com.ss.android.ugc.aweme.visionsearch.model.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class UrlModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("file_hash")
    private String fileHash;
    @SerializedName("height")
    private int height;
    @SerializedName("data_size")
    private long size;
    @SerializedName("uri")
    protected String uri;
    @SerializedName("url_key")
    private String urlKey;
    @SerializedName("url_list")
    protected List<String> urlList;
    @SerializedName("width")
    private int width;

    /**
     * Two null fields count as equal, while a null on one side only makes the models unequal. The
     * list comparison uses List.equals, so both order and elements must match.
     */
    @Override
    public boolean equals(Object obj) {
        boolean bool = true;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 201730);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof UrlModel)) {
                return false;
            }
            UrlModel other = (UrlModel) obj;
            if (this.uri != null) {
                if (!this.uri.equals(other.uri)) {
                    return false;
                }
            } else if (other.uri != null) {
                return false;
            }
            if (this.urlKey != null) {
                if (!this.urlKey.equals(other.urlKey)) {
                    return false;
                }
            } else if (other.urlKey != null) {
                return false;
            }
            if (this.urlList != null) {
                bool = this.urlList.equals(other.urlList);
            } else if (other.urlList != null) {
                bool = false;
            }
            return bool;
        }
    }

    public String getFileHash() {
        return this.fileHash;
    }

    public int getHeight() {
        return this.height;
    }

    public long getSize() {
        return this.size;
    }

    public String getUri() {
        return this.uri;
    }

    public String getUrlKey() {
        return this.urlKey;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this model's
     * equality and hash.
     */
    public List<String> getUrlList() {
        return this.urlList;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        int listHash = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201729);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        String key;
        // A null or empty urlKey falls back to uri.
        if (TextUtils.isEmpty(this.urlKey)) {
            key = this.uri;
        } else {
            key = this.urlKey;
        }
        int result;
        if (key != null) {
            result = key.hashCode();
        } else {
            result = 0;
        }
        // The result is 31 times the key's hash plus the list's hash, with 0 used for any null
        // part. For example, a null key and a null list give 0.
        int hash = result * 31;
        if (this.urlList != null) {
            listHash = this.urlList.hashCode();
        }
        return hash + listHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * The setters change fields used by equals and hashCode, so a model changed after it is placed
     * in a hash set or used as a map key is no longer found there.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
