/*
 * Shows a small loading dialog while the broadcast plugin initializes, then dismisses it when
 * initialization reports success or failure. One dialog at a time is tracked through a static weak
 * reference. show reuses that dialog for the same activity, or otherwise builds a new one, which
 * create() also shows. onInitializeSuccess and onInitializeFail dismiss the dialog only if it is
 * still showing, and onInitializeFail also shows a failure toast.
 */
package com.bytedance.android.openlive.broadcast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.bytedance.android.dy.sdk.api.DSToast;

import java.lang.ref.WeakReference;

public class BroadcastLoadingDialog {
   /**
    * Weak, so the tracked dialog, which holds its owner activity, does not keep that activity
    * alive. It stays null until the first dialog is created.
    */
   private static WeakReference<AlertDialog> loadingDialogRef = null;

   @SuppressLint("InflateParams")
   private static AlertDialog create(final Activity activity) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // Back press can close the dialog as well as the cancel button. Either way the dialog is
      // dismissed without initialization being reported.
      builder.setCancelable(true);

      final View loadingDialogView = activity.getLayoutInflater().inflate(R.layout.broadcast_init_progress_dialog, null);
      builder.setView(loadingDialogView);

      final AlertDialog loadingDialog = builder.create();
      loadingDialog.setOwnerActivity(activity);

      loadingDialogView.findViewById(R.id.live_progress_cancel).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            loadingDialog.dismiss();
         }
      });

      // Styling, showing and sizing all happen only when the dialog has a window. The dialog is
      // still returned and tracked either way.
      if (loadingDialog.getWindow() != null) {
         loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         loadingDialog.getWindow().setDimAmount(0.f);
         loadingDialog.show();
         float density = activity.getResources().getDisplayMetrics().density;
         // The size is set after show() so it applies to the window that is shown. For example,
         // 92x80 dp becomes 184x160 px at density 2.0.
         loadingDialog.getWindow().setLayout(Math.round(92 * density), Math.round(80 * density));
      }

      return loadingDialog;
   }

   public static void show(Activity activity) {
      // Showing nothing for a null or dying activity avoids attaching a dialog to a window that is
      // going away. Nothing is shown when initialization has already finished.
      if (activity == null || DouyinBroadcastApi.isBroadcastReady()) {
         return;
      } else if (activity.isFinishing() || activity.isDestroyed()) {
         return;
      }

      AlertDialog lastLoadingDialog = loadingDialogRef != null ? loadingDialogRef.get() : null;
      // For the same activity the existing dialog is reused, and shown again if it was dismissed
      // or cancelled. Any other activity, or a collected reference, gets a new dialog.
      if (lastLoadingDialog != null && lastLoadingDialog.getOwnerActivity() == activity) {
         if (!lastLoadingDialog.isShowing()) {
            lastLoadingDialog.show();
         }
         return;
      }

      loadingDialogRef = new WeakReference<>(create(activity));
   }

   public static void onInitializeSuccess() {
      if (loadingDialogRef == null) {
         return;
      }
      AlertDialog loadingDialog = loadingDialogRef.get();
      if (loadingDialog != null && loadingDialog.isShowing()) {
         loadingDialog.dismiss();
      }
   }

   public static void onInitializeFail() {
      if (loadingDialogRef == null) {
         return;
      }
      AlertDialog loadingDialog = loadingDialogRef.get();
      // The toast appears only if the dialog was still showing. A dialog the user already
      // cancelled gets no failure message.
      if (loadingDialog != null && loadingDialog.isShowing()) {
         loadingDialog.dismiss();
         DSToast.show("加载失败，请稍后重试~", Toast.LENGTH_LONG);
      }
   }
}
