/*
 * Handles ticks from the rush countdown of one RedEnvelopeState. When the seconds reach zero or
 * below, it clears rushCountdown and redraws the view. If an open countdown is still pending, it
 * subscribes to it with BoxCountdownEndConsumer for ticks and PresenterErrorConsumer for errors.
 * The open countdown therefore only starts being observed after the rush countdown ends.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CountdownCompleteConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   private final OfficialLuckyBoxPresenter.RedEnvelopeState state;
   private final FollowMessage message;
   public static ChangeQuickRedirect redirector;

   CountdownCompleteConsumer(OfficialLuckyBoxPresenter presenter, OfficialLuckyBoxPresenter.RedEnvelopeState state, FollowMessage message) {
      this.presenter = presenter;
      this.state = state;
      this.message = message;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36025).isSupported) {
         OfficialLuckyBoxPresenter presenter = this.presenter;
         OfficialLuckyBoxPresenter.RedEnvelopeState state = this.state;
         FollowMessage message = this.message;
         // The tick must be an Integer. A null value throws on unboxing in the check below.
         Integer seconds = (Integer)value;
         ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
         // Positive ticks change nothing. 0 or any negative value runs the block, once per such
         // tick.
         if (!PatchProxy.proxy(new Object[]{state, message, seconds}, presenter, presenterRedirect, false, 36037).isSupported && seconds.intValue() <= 0) {
            // rushCountdown is cleared before the refresh, so the redraw no longer sees it.
            state.rushCountdown = null;
            // After the redraw, the pending open countdown is subscribed through the presenter's
            // autoDispose converter, so its lifetime follows whatever scope that converter binds.
            // The same state and message are handed on to the next consumer.
            presenter.getView().refresh();
            // the first countdown is over, start the second one if there is any
            if (state.openCountdown != null) {
               ((AutoDisposeObservable)state.openCountdown.as(presenter.autoDispose())).subscribe(new BoxCountdownEndConsumer(presenter, state, message), new PresenterErrorConsumer(presenter));
            }
         }
      }
   }
}
