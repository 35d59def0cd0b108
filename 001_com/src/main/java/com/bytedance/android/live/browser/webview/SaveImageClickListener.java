/*
 * Handles the save-image dialog choice by downloading the long-pressed image URL into the app
 * cache. Once the download succeeds, it hands the file to CopyImageToGalleryTask on an IO thread.
 * SaveImageClickListener starts the download and ImageDownloadListener receives its outcome, both
 * carrying the same WebViewController, Context and URL. Each step first offers the call to patch
 * redirects on itself and on WebViewController, and stops if one takes over.
 */
package com.bytedance.android.live.browser.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.common.utility.DigestUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SaveImageClickListener implements OnClickListener {
  public static ChangeQuickRedirect redirect;
  private final Context context;
  private final WebViewController owner;
  private final String url;

  SaveImageClickListener(WebViewController webViewController, Context context, String url) {
    this.owner = webViewController;
    this.context = context;
    this.url = url;
  }

  /**
   * The chosen item index is not checked; the dialog that WebViewLongClickListener builds for this
   * listener has a single item.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, redirect, false, 6204).isSupported) {
      WebViewController webViewController = this.owner;
      Context context = this.context;
      String url = this.url;
      // Two controller-level redirects are checked in turn before the null-context and empty-URL
      // guards, and any of them ends the click with no download.
      if (!PatchProxy.proxy(new Object[]{context, url, dialogInterface, Integer.valueOf(i)}, webViewController, WebViewController.redirect, false, 6209).isSupported && !PatchProxy.proxy(new Object[]{context, url}, webViewController, WebViewController.redirect, false, 6213).isSupported && context != null && !TextUtils.isEmpty(url)) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getCacheDir().getAbsolutePath());
        sb.append("/webview/");
        // For example, a cache dir of /data/x/cache gives the savePath /data/x/cache/webview/. It
        // ends in a slash because the listener later appends the file name directly.
        String savePath = sb.toString();
        // Every download reuses the fixed name long_click_img.tmp in that folder.
        // mainThreadListener delivers the callbacks on the main thread, where the toasts are
        // shown.
        Downloader.with(context).url(url).name("long_click_img.tmp").savePath(savePath).mainThreadListener(new ImageDownloadListener(webViewController, context, url, savePath, "long_click_img.tmp")).download();
      }
    }
  }

  /** Copies the downloaded temporary image into the camera folder once the download finishes. */
  public static final class ImageDownloadListener extends AbsDownloadListener {
    public static ChangeQuickRedirect redirect;
    final Context context;
    final String url;
    /**
     * savePath and fileName are the same values given to the download, so joining them rebuilds
     * the temporary file's path.
     */
    final String savePath;
    final String fileName;
    final WebViewController owner;

    ImageDownloadListener(WebViewController webViewController, Context context, String url, String savePath, String fileName) {
      this.owner = webViewController;
      this.context = context;
      this.url = url;
      this.savePath = savePath;
      this.fileName = fileName;
    }

    /**
     * A download failure only shows the failure toast, with no retry.
     */
    @Override
    public final void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
      if (!PatchProxy.proxy(new Object[]{downloadInfo, baseException}, this, redirect, false, 6206).isSupported) {
        ToastUtils.showToast(2131572597);
      }
    }

    @Override
    public final void onSuccessed(DownloadInfo downloadInfo) {
      if (!PatchProxy.proxy(new Object[]{downloadInfo}, this, redirect, false, 6205).isSupported) {
        // A null DownloadInfo or target path ends the callback with no toast, while an empty path
        // shows the failure toast.
        if (downloadInfo != null && downloadInfo.getTargetFilePath() != null) {
          if (TextUtils.isEmpty(downloadInfo.getTargetFilePath())) {
            ToastUtils.showToast(2131572597);
            return;
          }
          WebViewController webViewController = this.owner;
          Context context = this.context;
          String url = this.url;
          StringBuilder sb = new StringBuilder();
          sb.append(savePath);
          sb.append(fileName);
          // The copy source is built from savePath plus fileName, e.g.
          // /data/x/cache/webview/long_click_img.tmp, rather than from the path reported by
          // DownloadInfo.
          String filePath = sb.toString();
          ChangeQuickRedirect changeQuickRedirect = WebViewController.redirect;
          if (!PatchProxy.proxy(new Object[]{context, url, filePath}, webViewController, changeQuickRedirect, false, 6214).isSupported) {
            if (context != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
              StringBuilder dirBuilder = new StringBuilder();
              dirBuilder.append(Environment.getExternalStorageDirectory());
              dirBuilder.append("/DCIM/Camera/");
              // Copies go to the DCIM/Camera folder under external storage.
              String targetDir = dirBuilder.toString();
              StringBuilder nameBuilder = new StringBuilder();
              nameBuilder.append(DigestUtils.md5Hex(url));
              // Naming by the MD5 hex of the URL gives the same URL the same file name each time,
              // as 32 hex characters followed by .png.
              nameBuilder.append(".png");
              // subscribeOn(Schedulers.io()) runs the copy and the file delete off the main
              // thread. The returned Disposable is not kept.
              Observable.create(new CopyImageToGalleryTask(filePath, targetDir, nameBuilder.toString(), context)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
              return;
            }
            // Reached when the context is null or the URL or file path is empty.
            ToastUtils.showToast(2131572597);
          }
        }
      }
    }
  }
}
