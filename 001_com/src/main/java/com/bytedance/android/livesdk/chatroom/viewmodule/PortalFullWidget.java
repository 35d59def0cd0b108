/*
 * Extends PortalOpenOnlyWidget with a visible top-row entry that listens for portal messages and
 * renders the view model's state and countdown. An invitation message becomes an InvitationState
 * posted to the inherited viewModel. The view model's state stream calls show, which picks the
 * title by state type, and its countdown stream updates the timer text. A tap reads the view
 * model's current state and opens the page set for that state. Subscriptions and the listener
 * start only after super.onLoad has run.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.PortalState;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.PortalMessage;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdk.viewmodel.PortalViewModel;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The room's portal in the top row, where no short-term icon bar shows it: besides opening the
 * portal's state (see {@link PortalOpenOnlyWidget}) it takes the room's portal messages (an
 * invitation to lucky money sent through a portal) and shows the state with its seconds left;
 * a tap opens the invitation's page (setting portal_invitation_uri) or, once rewarded, the reward
 * page (portal_reward_uri) in the SDK's web dialog.
 */
public class PortalFullWidget extends PortalOpenOnlyWidget implements OnMessageListener {
    /**
     * Holds both view-model subscriptions so that onUnload can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView titleView;
    private TextView countdownView;
    private IMessageManager messageManager;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_portal_widget;
    }

    @Override
    public void onInit(Object... args) {
        titleView = contentView.findViewById(R.id.portal_title);
        countdownView = contentView.findViewById(R.id.portal_countdown);
        // The page is chosen from the view model's state at tap time, not from the last rendered
        // state.
        contentView.setOnClickListener(v -> openPage());
    }

    @Override
    public void onLoad(Object... args) {
        // The parent loads first; viewModel is used only after this call.
        super.onLoad(args);
        // Each change carries the new state as its second value; the first value is ignored.
        disposables.add(viewModel.getStateChanged().subscribe(change -> show(change.getSecond())));
        // Countdown values also arrive as pairs, and their first value is the number of seconds
        // shown.
        disposables.add(viewModel.getCountDownChanges().subscribe(left -> countdownView.setText(TimeUtils.formatClock(left.getFirst()))));
        messageManager = dataCenter.get("data_message_manager", null);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.PORTAL_MESSAGE.getIntType(), this);
        }
    }

    @Override
    public void onMessage(IMessage message) {
        // Only portal messages carrying an invitation are handled; this widget ignores every other
        // payload.
        if (!(message instanceof PortalMessage) || !(((PortalMessage) message).payload instanceof PortalMessage.InvitationPayload)) {
            return;
        }
        PortalMessage portal = (PortalMessage) message;
        PortalMessage.InvitationPayload invitation = (PortalMessage.InvitationPayload) portal.payload;
        Room room = dataCenter.get("data_room", null);
        // Each invitation gets a fresh id from PortalViewModel.nextId, and the room id falls back
        // to 0 when there is no room.
        viewModel.postState(new PortalState.InvitationState(PortalViewModel.nextId(), invitation.countDown, invitation.luckyMoneyId,
                invitation.sender, invitation.anchor, room != null ? room.getId() : 0L, portal.portalId, portal.getMessageId()));
    }

    private void show(PortalState state) {
        if (!isViewValid()) {
            return;
        }
        // An invitation shows its sender's nickname, or empty text when there is no sender; reward
        // and open-packet states have fixed titles.
        if (state instanceof PortalState.InvitationState) {
            com.bytedance.android.live.base.model.user.User user = ((PortalState.InvitationState) state).getUser();
            String sender = user != null ? user.getNickName() : null;
            titleView.setText(context.getString(R.string.ttlive_portal_invitation, sender != null ? sender : ""));
        } else if (state instanceof PortalState.RewardState) {
            titleView.setText(R.string.ttlive_portal_reward);
        } else if (state instanceof PortalState.OpenPacketState) {
            titleView.setText(R.string.ttlive_portal_open_packet);
        } else {
            // Any other state, null included, hides the entry and leaves the countdown text as it
            // was.
            contentView.setVisibility(View.GONE);
            return;
        }
        // The countdown is also set from the state, so the entry shows the right seconds before
        // the next countdown value arrives.
        countdownView.setText(TimeUtils.formatClock(state.getCountDown()));
        contentView.setVisibility(View.VISIBLE);
    }

    void openPage() {
        PortalState state = viewModel.getCurrentState();
        String url;
        if (state instanceof PortalState.InvitationState) {
            url = LiveConfigSettingKeys.PORTAL_INVITATION_URI.getValue();
        } else if (state instanceof PortalState.RewardState || state instanceof PortalState.OpenPacketState) {
            url = LiveConfigSettingKeys.PORTAL_REWARD_URI.getValue();
        } else {
            return;
        }
        android.app.Activity activity = ActivityUtils.getActivity(context);
        // An empty or unset URL, or a context without a FragmentActivity, leaves the tap without
        // effect.
        if (url != null && !url.isEmpty() && activity instanceof FragmentActivity) {
            LiveDialogFragment.show((FragmentActivity) activity, ServiceManager.getService(BrowserService.class).buildWebDialog(url).build());
        }
    }

    @Override
    public void onUnload() {
        // Cancels both subscriptions so that no state or countdown update reaches the view after
        // unload.
        disposables.clear();
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
            messageManager = null;
        }
        contentView.setVisibility(View.GONE);
    }
}
