/*
 * Runs as the body of an Observable, copying a downloaded image from a temporary path into a
 * gallery folder. On success it broadcasts a media scan for the new file and shows one toast; on
 * failure it shows another. In both cases it removes the temporary source file.
 */
package com.bytedance.android.live.browser.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class CopyImageToGalleryTask implements ObservableOnSubscribe {
  public static ChangeQuickRedirect redirect;
  private final Context context;
  private final String sourcePath;
  private final String targetDir;
  private final String targetName;

  CopyImageToGalleryTask(String sourcePath, String targetDir, String targetName, Context context) {
    this.sourcePath = sourcePath;
    this.targetDir = targetDir;
    this.targetName = targetName;
    this.context = context;
  }

  public final void subscribe(ObservableEmitter observableEmitter) {
    if (!PatchProxy.proxy(new Object[]{observableEmitter}, this, redirect, false, 6203).isSupported) {
      String sourcePath = this.sourcePath;
      String targetDir = this.targetDir;
      String targetName = this.targetName;
      Context context = this.context;
      // The static proxy on WebViewController's redirect passes null as its target, letting a
      // patch replace the whole copy step.
      if (!PatchProxy.proxy(new Object[]{sourcePath, targetDir, targetName, context, observableEmitter}, null, WebViewController.redirect, true, 6215).isSupported) {
        if (FileUtils.copyFile(sourcePath, targetDir, targetName)) {
          Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
          // The scanner broadcast points at targetDir/targetName, so the gallery indexes the copy
          // rather than the temporary file.
          intent.setData(Uri.fromFile(new File(targetDir, targetName)));
          context.sendBroadcast(intent);
          ToastUtils.showToast(2131572598);
        } else {
          ToastUtils.showToast(2131572597);
        }
        // Runs whether or not the copy succeeded, so the temporary download does not stay in the
        // cache. The isFile check keeps a directory at that path from being deleted.
        File file = new File(sourcePath);
        if (file.exists() && file.isFile()) {
          file.delete();
        }
      }
    }
  }
}
