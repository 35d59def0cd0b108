/*
 * Bridges the image picker to the cover upload: given a picked file path, it checks that the file
 * exists, starts the host's progress indicator, posts the file as a multipart form to the
 * broadcast API and hands the response to CoverUploadHost$1 with the start time and path. The
 * host's cover field and the performance monitor are updated as soon as the request is sent, not
 * when it completes.
 */
package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.room.callback.ImagePickerCallback;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedFile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class CoverUploader implements ImagePickerCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final CoverUploadHost host;

  CoverUploader(CoverUploadHost host) {
    this.host = host;
  }

  @Override
  public final void uploadCover(String path, String cover) {
    if (PatchProxy.proxy(new Object[]{path, cover}, this, changeQuickRedirect, false, 4721).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{path, cover}, host, CoverUploadHost.changeQuickRedirect, false, 4736).isSupported) {
      // Progress starts before the existence check, so onUploadFailed is reached with the
      // indicator already running.
      host.uploadProgress.start();
      File file = new File(path);
      if (!file.exists()) {
        StringBuilder builder = new StringBuilder("avatar file don't exists in path ");
        builder.append(path);
        host.onUploadFailed(new Exception(builder.toString()));
        return;
      }
      // Taken before the request is built and passed on to the subscriber together with the path.
      long currentTimeMillis = System.currentTimeMillis();
      MultipartTypedOutput multipart = new MultipartTypedOutput();
      multipart.addPart("file", new TypedFile("multipart/form-data", file));
      DefaultServiceProvider.getInstance().getApi().getBroadcastApi().uploadAvatar(multipart)
          .compose(RxUtils.createSubject()).subscribe(new CoverUploadHost$1(host, currentTimeMillis, path));
      host.cover = cover;
      ServiceManager.getService(PerformanceManagerKey.class).monitorPerformance("upload_cover");
    }
  }

  @Override
  public final void onUploadDone() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4720).isSupported) {
    }
  }
}
