/*
 * Reads a whole file as UTF-8 text, returning null when the path does not exist or the streams
 * cannot be opened, and swallowing read errors instead of throwing them.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.resource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public final class FileUtils2 {
    public static ChangeQuickRedirect patchRedirect;

    public static String readFile(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 30843);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        File file = new File(str);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        char[] cArr = null;
        try {
            fileInputStream = new FileInputStream(str);
            inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            // UTF-8 never decodes to more chars than bytes, so a buffer of available() bytes holds
            // the whole text when available() reports the full file.
            cArr = new char[fileInputStream.available()];
            int total = 0;
            int n;
            // One read may return fewer chars than asked, so the loop continues until the buffer
            // is full or the stream ends.
            while (total < cArr.length && (n = inputStreamReader.read(cArr, total, cArr.length - total)) != -1) {
                total += n;
            }
            // This keeps only the chars read: a 6-byte file holding "héllo" decodes to 5 chars, so
            // the array shrinks from 6 to 5.
            cArr = Arrays.copyOf(cArr, total);
            inputStreamReader.close();
            fileInputStream.close();
        } catch (IOException unused) {
        } finally {
            // This closes any stream left open when an exception cut the try block short, and
            // close errors are ignored.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException unused2) {
            }
        }
        if (cArr != null) {
            return new String(cArr);
        }
        return null;
    }
}
