/*
 * Receives named events from the broadcast component through handle and turns each one into a call
 * on an overridable hook. Hosts subclass it and override only the hooks they need, because every
 * hook defaults to doing nothing. Result events turn their param into a typed model with
 * BroadcastJsonUtil before dispatch, and their hook is skipped when that conversion yields null.
 * Click events carry no data, and unknown event names are ignored.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.DSTools;
import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.openlive.broadcast.api.model.BaseResponse;
import com.bytedance.android.openlive.broadcast.api.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.api.model.StartLiveResp;

@SuppressWarnings("unused")
public abstract class DouyinBroadcastBridge {
   /**
    * 直播组件事件名称定义
    */
   interface CLICK {
      /** 点击「更多」按钮 */
      String ON_MORE_CLICK = "on_more_click";
      /** 点击「关闭」按钮 */
      String ON_CLOSE_CLICK = "on_close_click";
      /** 点击「取消」按钮 */
      String ON_CANCEL_CLICK = "on_cancel_click";
   }

   interface EVENT {
      /** 直播间已创建成功，返回直播间基本信息 */
      String ON_CREATE_RESULT = "on_create_result";
      /** 直播间重连，返回重连后直播间基本信息 */
      String ON_CONTINUE_RESULT = "on_continue_result";
      /** 直播间结束，返回状态码 */
      String ON_CLOSED = "on_closed";
      /** 组件内部错误 */
      String ON_ERROR = "on_error";
   }

   /**
    * type must not be null, since a switch on a null String throws NullPointerException. handle
    * does not use callback.
    */
   public void handle(@NonNull String type, @Nullable Object param, @Nullable Callback callback) {
      switch (type) {
         /* ===== 直播组件事件名称定义 ===== */
         case CLICK.ON_MORE_CLICK:
            onMoreClick();
            break;

         case CLICK.ON_CLOSE_CLICK:
            onCloseClick();
            break;

         case CLICK.ON_CANCEL_CLICK:
            onCancelClick();
            break;

         case EVENT.ON_CREATE_RESULT:
         {
            // param is turned into a StartLiveResp, and onCreateResult is skipped when that yields
            // null.
            StartLiveResp startLiveResp = BroadcastJsonUtil.fromJson(param, StartLiveResp.class);
            if (startLiveResp != null) {
               onCreateResult(startLiveResp);
            }
         }
            break;

         case EVENT.ON_CONTINUE_RESULT:
         {
            ResumeLiveResp resumeLiveResp = BroadcastJsonUtil.fromJson(param, ResumeLiveResp.class);
            if (resumeLiveResp != null) {
               onContinueResult(resumeLiveResp);
            }
         }
            break;

         case EVENT.ON_CLOSED:
         {
            // A null param becomes the text "null" before parsing. Unlike the other result events,
            // onClosed is always called.
            int code = DSTools.parseInt(String.valueOf(param));
            onClosed(code);
         }
            break;

         case EVENT.ON_ERROR:
         {
            BaseResponse errorResponse = BroadcastJsonUtil.fromJson(param, BaseResponse.class);
            if (errorResponse != null) {
               // The response's statusCode and prompts become onError's code and msg.
               onError(errorResponse.statusCode, errorResponse.prompts);
            }
         }
            break;

         default:
            break;
      }
   }

   public void onMoreClick() { }

   public void onCloseClick() { }

   public void onCancelClick() { }

   public void onCreateResult(@NonNull StartLiveResp resp) { }

   public void onContinueResult(@NonNull ResumeLiveResp resp) { }

   public void onClosed(int code) { }

   public void onError(int code, @Nullable String msg) { }

   /**
    * Kept only for compatibility, and it always returns false unless a subclass overrides it.
    */
   @Deprecated
   public boolean canAttach(@NonNull Activity activity) { return false; }

   public interface Callback {
      void onResult(@Nullable Object param);
   }
}
