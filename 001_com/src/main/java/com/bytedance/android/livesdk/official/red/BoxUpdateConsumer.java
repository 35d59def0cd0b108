/*
 * Stores a response's data as the result of the message held in a RedEnvelopeState, then redraws
 * the presenter's view. Unlike RedEnvelopeResponseConsumer it sends no tracking log, whatever the
 * result contains.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BoxUpdateConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   private final OfficialLuckyBoxPresenter.RedEnvelopeState state;
   public static ChangeQuickRedirect redirector;

   BoxUpdateConsumer(OfficialLuckyBoxPresenter presenter, OfficialLuckyBoxPresenter.RedEnvelopeState state) {
      this.presenter = presenter;
      this.state = state;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36031).isSupported) {
         OfficialLuckyBoxPresenter presenter = this.presenter;
         OfficialLuckyBoxPresenter.RedEnvelopeState state = this.state;
         ApiResponse2 response = (ApiResponse2)value;
         ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
         if (!PatchProxy.proxy(new Object[]{state, response}, presenter, presenterRedirect, false, 36048).isSupported) {
            // response.data must be a MessageInfo or the cast throws. Null data clears the
            // previous result, and a null state.message throws before any refresh.
            state.message.result = (MessageInfo)response.data;
            // The refresh comes after the assignment, so the view reads the new result.
            presenter.getView().refresh();
         }
      }
   }
}
