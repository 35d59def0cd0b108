package com.bytedance.android.livesdk.web;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The offline web resources that the resource updates put in the host's resource folder
 * (HostPlatformInfo.getResourceDir()): a page's file is found there under its host and path.
 */
public final class GeckoOfflineHandler implements OfflineHandler {
    @Override
    public WebResourceResponse intercept(String url) {
        HostPlatformInfo platform = ServiceManager.getService(HostPlatformInfo.class);
        Uri uri = Uri.parse(url);
        if (platform == null || uri.getHost() == null || uri.getPath() == null) {
            return null;
        }
        File hostDir = new File(platform.getResourceDir(), uri.getHost());
        File file = new File(hostDir, uri.getPath());
        try {
            // Canonical paths resolve any .. steps, so a path that climbs out of the resource
            // folder fails the prefix test, and the trailing separator keeps a sibling folder
            // whose name only begins alike from passing.
            String root = hostDir.getParentFile().getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(root)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        if (!file.isFile()) {
            return null;
        }
        // The MIME type is taken from the URL's extension, with text/plain when the extension is
        // unknown.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        try {
            return new WebResourceResponse(mimeType == null ? "text/plain" : mimeType, "UTF-8", new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
