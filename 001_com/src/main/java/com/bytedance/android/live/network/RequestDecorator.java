package com.bytedance.android.live.network;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.NetworkParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public interface RequestDecorator {
    void addHeaders(Map<String, String> map);

    ParsedUrl wrapRequest(ParsedUrl parsedUrl);

    final class ParsedUrl {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<NetworkParam> params;
        public String url;

        public ParsedUrl(String str, List<NetworkParam> list) {
            this.url = str;
            this.params = list;
        }

        private static URI parseUri(String str) throws RuntimeException {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect2, true, 14636);
            if (proxyResult.isSupported) {
                return (URI) proxyResult.result;
            } else if (str == null || str.isEmpty()) {
                return null;
            } else {
                try {
                    return new URI(str);
                } catch (URISyntaxException e) {
                    // Retry without control and whitespace characters
                    try {
                        return URI.create(str.replaceAll("[\\u0000-\\u001F\\u007F-\\u009F\\p{javaWhitespace}]", ""));
                    } catch (Exception unused) {
                        return parseUriWithoutQuery(str);
                    }
                }
            }
        }

        private static URI parseUriWithoutQuery(String str) throws RuntimeException {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect2, true, 14637);
            if (proxyResult.isSupported) {
                return (URI) proxyResult.result;
            } else if (str == null || str.isEmpty()) {
                return null;
            } else {
                try {
                    int indexOf = str.indexOf("?");
                    return URI.create(indexOf > 0 ? str.substring(0, indexOf) : str);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        public final String getPath() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14635);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            if (TextUtils.isEmpty(this.url)) {
                return "";
            }
            try {
                URI parseUri = parseUri(this.url);
                return parseUri == null ? "" : parseUri.getPath();
            } catch (Exception unused) {
                return "";
            }
        }
    }
}
