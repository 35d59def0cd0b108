/*
 * Lays out the row of widgets at the top of a live room. addSubWidget builds an ordered list of
 * WidgetSpec entries from the room and config switches, and binds some features as icons on the
 * room's short-term bar instead. onLoad adds a leading spacer or padding, wraps each spec in its
 * own ContainerFrameLayout and loads the widget through the sub-widget manager, giving red packet
 * widgets their animation offset and parent. onUnload clears the specs and views and disposes the
 * icons, so the next onLoad starts from an empty list.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.live.redpacket.api.IRedpacketService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.activityk.ActivityKTaskWidget;
import com.bytedance.android.livesdk.chatroom.helper.DecorationImageRepository;
import com.bytedance.android.livesdk.chatroom.view.ContainerFrameLayout;
import com.bytedance.android.livesdk.chatroom.viewmodule.LotteryBannerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.PortalFullWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.PortalOpenOnlyWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.VoteWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.welfare.WelfareLuckyBoxWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.bytedance.ies.sdk.widgets.RecyclableWidgetManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomTopContainerWidget extends LiveRecyclableWidget {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = LiveRoomTopContainerWidget.class.getName();

    private LinearLayout container;
    /**
     * Filled by addSubWidget during onLoad and emptied in onUnload; its order is the order in
     * which widgets are added to the container.
     */
    private List<WidgetSpec> widgetSpecs = new ArrayList<>();
    /**
     * Pixel sizes for 24, 30 and 44 dp, computed once in onInit from the display density.
     */
    private int spacingSmall;
    private int spacingMedium;
    private int spacingLarge;
    /**
     * True when the room has a decoration image. Set in onInit, it chooses padding or a spacer in
     * onLoad and the red packet widget's left margin.
     */
    private boolean useNewLayout = false;
    /**
     * The last loaded widget that the red packet service reports as its top-left lucky box.
     */
    private LiveRecyclableWidget luckyBoxWidget;
    /** The vote's icon in the short-term bar (setting sti_framework_vote). */
    private com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.VoteIconModel.ViewImpl voteIcon;
    /**
     * This and the next two fields, like voteIcon, are short-term bar icons created in
     * addSubWidget and disposed and nulled in onUnload.
     */
    private com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.PopularCardViewModule popularCard;
    private com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.LotteryShortTermIndicator lotteryIcon;
    private com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.ShortTermPortalModule portalIcon;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_room_top_container_layout;
    }

    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 26273).isSupported) {
            return;
        }
        container = contentView.findViewById(R.id.live_aweme_layout);
        useNewLayout = DecorationImageRepository.hasDecoration(dataCenter);
        spacingSmall = (int) UIUtils.dip2Px(getContext(), 24.0f);
        spacingMedium = (int) UIUtils.dip2Px(getContext(), 30.0f);
        spacingLarge = (int) UIUtils.dip2Px(getContext(), 44.0f);
    }

    @Override
    public void onLoad(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 26274).isSupported) {
            return;
        }
        // Specs are built before the loop below reads them, and views from an earlier load are
        // removed before new ones are added.
        addSubWidget();
        container.removeAllViews();
        enableSubWidgetManager();

        // With a decoration the row gets 3 dp of left padding; otherwise a leading spacer is
        // inserted.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26277).isSupported) {
            if (useNewLayout) {
                if (container != null) {
                    container.setPadding((int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 3.0f), 0, 0, 0);
                }
            } else {
                // Spacer: a frame 24 dp wide and 1 px high holding a child view 30 dp wide.
                ContainerFrameLayout emptyOne = new ContainerFrameLayout(getContext());
                FrameLayout.LayoutParams emptyOneParams = new FrameLayout.LayoutParams(spacingSmall, 1);
                emptyOne.addView(new View(getContext()), new FrameLayout.LayoutParams(spacingMedium, 1));
                container.addView(emptyOne, emptyOneParams);

            }
        }
        for (WidgetSpec spec : widgetSpecs) {
            ContainerFrameLayout widgetContainer = new ContainerFrameLayout(getContext());
            // Each widget gets its own wrap-content frame carrying the spec's margins, centred
            // horizontally.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = spec.marginRight;
            lp.leftMargin = spec.marginLeft;
            lp.topMargin = spec.marginTop;
            lp.bottomMargin = spec.marginBottom;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            container.addView(widgetContainer, lp);
            // The returned widget instance is what the red packet service checks in the next
            // steps.
            LiveRecyclableWidget widget = ((RecyclableWidgetManager) subWidgetManager).load(widgetContainer, spec.widgetClass, false, null);
            // The offset is set only when contentView has a parent, because the parent's y
            // position is the offset passed.
            if (DecorationImageRepository.hasDecoration(dataCenter)&& contentView.getParent() != null) {
                Object redPacketService = ServiceManager.getService(IRedpacketService.class);
                    ((IRedpacketService)redPacketService).setAnimOffset(widget, (int)((View) contentView.getParent()).getY());
            }

            // Runs for every loaded widget; each one the service recognises replaces
            // luckyBoxWidget, so the last such widget is kept.
            addLuckyBoxWidgetSubWidget(widget);
        }

        // Runs after layout, when containerView's y is known, and removes itself after one
        // publish. If dataCenter is null it returns without removing itself and runs again on the
        // next layout.
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26270).isSupported) {
                    return;
                }
                if (containerView != null) {
                    if (dataCenter == null) {
                        return;
                    }
                    // Example: a container at y 300 px on a density-2 screen gives 300 + 40 = 340.
                    int offUseY = (int) (containerView.getY() + UIUtils.dip2Px(getContext(), 20.0f));
                    dataCenter.put("cmd_vote_start_animation", Integer.valueOf(offUseY));
                    containerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private void addLuckyBoxWidgetSubWidget(LiveRecyclableWidget widget) {
        if (PatchProxy.proxy(new Object[] {widget}, this, changeQuickRedirect, false, 26275).isSupported) {
            return;
        }

        // A recognised lucky box has its animations parented to the view that holds this
        // container; without containerView it is not recorded.
        if ((ServiceManager.getService(IRedpacketService.class)).isTopLeftLuckyBoxWidget(widget)) {
            if (containerView != null) {
                luckyBoxWidget = widget;
                ViewGroup newLuckyBoxAnimParent = (ViewGroup)containerView.getParent();
                setLuckyBoxAnimParent(newLuckyBoxAnimParent);
            }
        }
    }

    private void addSubWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26272).isSupported) {
            return;
        }

        // Existing entries are kept, so onUnload must clear the list before the next load or every
        // spec is appended again.
        if (widgetSpecs == null) {
            widgetSpecs = new ArrayList<>();
        }
        // With no data center or room, or for star and koi rooms, no specs are added and no icons
        // are bound, so onLoad adds only the spacer or padding.
        if (dataCenter == null) {
            return;
        }

        Room room = dataCenter.get("data_room", null);

        if (room==null||room.isStar()) {
            return;
        }

        // judge koi type
        if (isKoiMode()) {
            return;
        }

        // With STI_FRAMEWORK_LUCKY_BOX on, the red packet widget is not added here. Otherwise its
        // left margin is -14 px in the old layout and 0 with a decoration.
        if(!LiveConfigSettingKeys.STI_FRAMEWORK_LUCKY_BOX.getValue().booleanValue())
        {
            widgetSpecs.add(new WidgetSpec(ServiceManager.getService(IRedpacketService.class).getRedpacketWidgetClass(), useNewLayout ? 0: -14, 0, 0, 0));
        }

        if(LiveConfigSettingKeys.ACTIVITYK_DURATION_ENVELOPE_ENABLE.getValue().booleanValue())
        {
            widgetSpecs.add(new WidgetSpec(ActivityKTaskWidget.class, 0, 0, 0, 0));
        }
        if(!LiveConfigSettingKeys.WELFARE_DURATION_ENVELOPE_DISABLE.getValue().booleanValue())
        {
            widgetSpecs.add(new WidgetSpec(WelfareLuckyBoxWidget.class, 0, 0, 0, 0));
        }
        // portal module
        if(LiveConfigSettingKeys.STI_FRAMEWORK_PORTAL.getValue().booleanValue()) {
            widgetSpecs.add(new WidgetSpec(PortalOpenOnlyWidget.class, 0, 0, 0, 0));
        } else {
            widgetSpecs.add(new WidgetSpec(PortalFullWidget.class, 0, 0, 0, 0));
        }
        // The banner needs the short-term lottery switch off and lotteryEnable equal to 1. With
        // the switch on, the same condition binds lotteryIcon instead.
        if (!LiveConfigSettingKeys.STI_FRAMEWORK_LOTTERY.getValue().booleanValue() && LiveConfigSettingKeys.LOTTERY_CONFIG.getValue().lotteryEnable == 1) {
            widgetSpecs.add(new WidgetSpec(LotteryBannerWidget.class, 0, 0, 0, 0));
        }

        if (!LiveConfigSettingKeys.STI_FRAMEWORK_VOTE.getValue().booleanValue()&& LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue().enable > 0 && room != null && !room.isThirdParty) {
            // WidgetSpec takes left, right, top, bottom: here 4 dp left, 2 dp right and 2 raw px
            // top.
            widgetSpecs.add(new WidgetSpec(VoteWidget.class, (int) UIUtils.dip2Px(getContext(), 4), (int) UIUtils.dip2Px(getContext(), 2), 2, 0));
        } else if (LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue().enable > 0 && room != null && !room.isThirdParty) {
            // The vote as an icon of the room's short-term bar
            com.bytedance.android.livesdk.chatroom.RoomContext roomContext = com.bytedance.android.livesdk.chatroom.RoomContext.Companion.getOrCreate(dataCenter, room.getId());
            // This branch runs when the short-term vote switch is on, vote enable is above zero
            // and the room is not third-party. The icon is bound only if the room context exposes
            // a short-term icon registry.
            com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.WidgetRegistry icons = roomContext != null ? roomContext.getShortTermIconFramework().getValue() : null;
            if (icons != null) {
                voteIcon = new com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.VoteIconModel.ViewImpl(new com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.VoteIconModel(dataCenter));
                icons.bindWidget(voteIcon, com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.VoteIconModel.class);
            }
        }
        // The room is never null here, so the popularity card icon is bound whatever the switches,
        // provided a registry exists.
        if (room != null) {
            // The popularity card's countdown as an icon of the room's short-term bar (a tap opens its page)
            com.bytedance.android.livesdk.chatroom.RoomContext roomContext = com.bytedance.android.livesdk.chatroom.RoomContext.Companion.getOrCreate(dataCenter, room.getId());
            com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.WidgetRegistry icons = roomContext != null ? roomContext.getShortTermIconFramework().getValue() : null;
            if (icons != null) {
                popularCard = new com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.PopularCardViewModule();
                icons.bindWidget(popularCard, com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.PopularCardViewModule.class);
                // The lottery in the short-term bar, where the banner above is not loaded
                if (LiveConfigSettingKeys.STI_FRAMEWORK_LOTTERY.getValue().booleanValue() && LiveConfigSettingKeys.LOTTERY_CONFIG.getValue().lotteryEnable == 1) {
                    lotteryIcon = new com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.LotteryShortTermIndicator();
                    icons.bindWidget(lotteryIcon, com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.LotteryShortTermIndicator.class);
                }
                // The portal's lucky money in the short-term bar, where PortalOpenOnlyWidget above holds its state
                if (LiveConfigSettingKeys.STI_FRAMEWORK_PORTAL.getValue().booleanValue()) {
                    // The room context's portal view model is initialised before the portal icon
                    // is created and bound.
                    roomContext.getPortalViewModel().tryInitialize(new com.bytedance.android.livesdk.viewmodel.PortalViewModel());
                    portalIcon = new com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.ShortTermPortalModule(dataCenter);
                    icons.bindWidget(portalIcon, com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.ShortTermPortalModule.class);
                }
            }
        }
    }

    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26276).isSupported) {
            return;
        }
        // Clearing the specs lets the next onLoad rebuild the list from scratch. Each icon is
        // disposed and nulled, so a second unload leaves it alone.
        if (widgetSpecs != null) {
            widgetSpecs.clear();
        }
        if (container != null) {
            container.removeAllViews();
        }
        luckyBoxWidget = null;
        if (popularCard != null) {
            popularCard.dispose();
            popularCard = null;
        }
        if (lotteryIcon != null) {
            lotteryIcon.dispose();
            lotteryIcon = null;
        }
        if (portalIcon != null) {
            portalIcon.dispose();
            portalIcon = null;
        }
        if (voteIcon != null) {
            voteIcon.dispose();
            voteIcon = null;
        }
    }

    /**
     * Margins are in pixels and are copied onto the widget's frame layout params in onLoad.
     */
    final class WidgetSpec {
        Class widgetClass;
        int marginLeft;
        int marginRight;
        int marginTop;
        int marginBottom;

        WidgetSpec(Class widgetClass, int left, int right, int top, int bottom) {
            this.widgetClass = widgetClass;
            this.marginLeft = left;
            this.marginRight = right;
            this.marginTop = top;
            this.marginBottom = 0;
        }
    }

    private void setLuckyBoxAnimParent(final ViewGroup parentViewGroup) {
        if (PatchProxy.proxy(new Object[]{parentViewGroup}, this, changeQuickRedirect, false, 26271).isSupported) {
            return;
        }

        ServiceManager.getService(IRedpacketService.class).setAnimParent(luckyBoxWidget, parentViewGroup);
    }

    /**
     * Returns false when the data center or room is missing; otherwise it returns the room's koi
     * flag, which makes addSubWidget add nothing.
     */
    private boolean isKoiMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26278);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return (dataCenter != null && dataCenter.get("data_room") != null)
                ? ((Room) dataCenter.get("data_room")).isKoiRoom()
                : false;
    }
}
