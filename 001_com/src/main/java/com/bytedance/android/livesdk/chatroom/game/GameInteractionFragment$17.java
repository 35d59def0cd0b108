/*
 * Lookup that creates link-interaction widgets on demand and loads each one into the fragment's
 * widgetManager. findWidget maps type 1 to an in-room video guest widget and type 2 to a
 * cross-room widget. Both of these are placed in a FrameLayout found in the captured view and
 * depend on a setting. Type 4 maps to an in-room widget with no setting check, and every other
 * type gives null. registerWidget removes the given widget from the widgetManager.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.liveinteract.api.BaseLinkControlWidget;
import com.bytedance.android.live.liveinteract.api.BaseLinkWidget;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GameInteractionFragment$17 implements BaseLinkControlWidget.WidgetLookup {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment fragment;
   final View view;

   GameInteractionFragment$17(GameInteractionFragment fragment, View view) {
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public final Widget findWidget(int type) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, patchRedirect, false, 18928);
      if (result.isSupported) {
         return (Widget)result.result;
      } else {
         // Stays null when the type-1 setting is off, so the caller then receives null.
         LiveWidget widget = null;
         // Types 1 and 2 are only created when the PC interaction setting allows it
         switch(type) {
         case 1:
            if (LiveSettingKeys.LIVE_PC_AUDIENCE_INTERACT_ADAPT_ENABLE.getValue().booleanValue()) {
               widget = ServiceManager.getService(IInteractService.class).createLinkInRoomVideoGuestWidget((FrameLayout)this.view.findViewById(2131169367));
               this.fragment.widgetManager.load(2131172005, widget, false);
            }
            break;
         case 2:
            if (LiveSettingKeys.LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE.getValue().booleanValue()) {
               BaseLinkWidget crossRoomWidget = ServiceManager.getService(IInteractService.class).createLinkCrossRoomWidget(this.fragment.crossRoomContext, (FrameLayout)this.view.findViewById(2131169367));
               this.fragment.widgetManager.load(2131172415, crossRoomWidget, false);
               // Returned at once; when the type-2 setting is off, control falls to the break and
               // the still-null widget is returned.
               return crossRoomWidget;
            }
            break;
         case 4:
            LiveWidget inRoomWidget = ServiceManager.getService(IInteractService.class).createLinkInRoomWidget();
            this.fragment.widgetManager.load(2131169353, inRoomWidget, false);
            // No setting is checked for type 4, so a new widget is created and loaded on every
            // call with this type.
            return inRoomWidget;
         default:
            // Any other type, such as 3, creates and loads nothing.
            return null;
         }

         // Reached only from cases 1 and 2: it holds the new type-1 widget, or null when the
         // setting for the requested type is off.
         return widget;
      }
   }

   @Override
   public final void registerWidget(Widget widget) {
      if (!PatchProxy.proxy(new Object[]{widget}, this, patchRedirect, false, 18929).isSupported) {
         this.fragment.widgetManager.unload(widget);
      }
   }
}
