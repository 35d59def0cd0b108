/*
 * Passes each chat room event from a stream to the presenter's onEvent. A Robust patch can replace
 * the call.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PresenterEventConsumer implements Consumer {
   /**
    * The presenter is fixed at construction, and every event this consumer accepts goes to that
    * one instance.
    */
   private final OfficialLuckyBoxPresenter presenter;
   public static ChangeQuickRedirect redirector;

   PresenterEventConsumer(OfficialLuckyBoxPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36017).isSupported) {
         // Every value must be a ChatroomEvent. Other types fail this cast before the presenter
         // sees them.
         this.presenter.onEvent((ChatroomEvent)value);
      }
   }
}
