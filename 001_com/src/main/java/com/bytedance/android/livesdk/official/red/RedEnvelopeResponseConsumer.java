/*
 * Applies the answer to a grab request. The returned MessageInfo becomes the result of the state's
 * message, the view redraws, and on success a get_red_envelope log is sent. The log always carries
 * the current user's id and the box id. The diamond count and money are added only when they are
 * above zero. The presenter's enterSource is used as the event source.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.EventPageInfo;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class RedEnvelopeResponseConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   private final OfficialLuckyBoxPresenter.RedEnvelopeState state;
   public static ChangeQuickRedirect redirector;

   RedEnvelopeResponseConsumer(OfficialLuckyBoxPresenter presenter, OfficialLuckyBoxPresenter.RedEnvelopeState state) {
      this.presenter = presenter;
      this.state = state;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36029).isSupported) {
         OfficialLuckyBoxPresenter presenter = this.presenter;
         OfficialLuckyBoxPresenter.RedEnvelopeState state = this.state;
         ApiResponse2 response = (ApiResponse2)value;
         ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
         if (!PatchProxy.proxy(new Object[]{state, response}, presenter, presenterRedirect, false, 36045).isSupported) {
            // The result is stored and shown before the success check, so a failed grab still
            // updates the view.
            state.message.result = (MessageInfo)response.data;
            presenter.getView().refresh();
            // report a successful grab
            if (((MessageInfo)response.data).success) {
               // The message is read back from the state after the assignment above, so
               // message.result below is the MessageInfo just received.
               FollowMessage message = state.message;
               ChangeQuickRedirect reportRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
               // This is a second Robust check, on the presenter's reporting step. If a patch
               // claims it, no log is sent, but the result and refresh above still stand.
               if (!PatchProxy.proxy(new Object[]{message}, presenter, reportRedirect, false, 36033).isSupported && message != null) {
                  Map map = new HashMap<>();
                  // The user id is turned into a string, like every other value in the map.
                  map.put("user_id", String.valueOf(ServiceManager.getService(IUserService.class).user().getCurrentUserId()));
                  // Amounts of zero or less are left out. For example, diamondCount 0 with money 5
                  // yields the keys user_id, money and box_id only.
                  if (message.result != null) {
                     if (message.result.diamondCount > 0) {
                        map.put("diamond", String.valueOf(message.result.diamondCount));
                     }
                     if (message.result.money > 0) {
                        map.put("money", String.valueOf(message.result.money));
                     }
                  }
                  // box_id is always present, whatever the result holds.
                  map.put("box_id", String.valueOf(message.boxId));
                  // Along with the map, the tracker receives page info carrying the entry source,
                  // a new ReportBuilder and the Room class.
                  EventTracker.getInstance().sendLog("get_red_envelope", map, new Object[]{new EventPageInfo().setEventSource(presenter.enterSource), new ReportBuilder(), Room.class});
               }
            }
         }
      }
   }
}
