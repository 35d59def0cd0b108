/*
 * Shows the seats of an in-room audio link session in a RecyclerView, one cell per LinkMicUser in
 * the guests list. Each entry's link id picks its cell: an empty or "0" id gives an open-seat
 * stub, and any other id gives an occupied-seat cell with avatar, name, mute mask and gift button.
 * Taps and emoji animations all go to the GuestActionListener given at construction. The
 * isAudience flag changes how stub cells look and whether an open-seat tap is passed on.
 * updateFanTicket and updateVideoEnabled change list items in place, and payload binds refresh
 * only a guest cell's fan ticket or mute mask.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.DynamicEmojiView;
import com.bytedance.android.live.liveinteract.widget.DynamicEmojiView2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.ui.LinkGuestSendGiftView;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.message.model.EmojiMessage;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LinkInRoomAudioGuestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Keeps the caller's list itself, replacing the empty list the field starts with, so edits the
	 * caller makes to it show once a notify method runs.
	 */
	public LinkInRoomAudioGuestAdapter(List<LinkMicUser> guests, GuestActionListener listener ,boolean isAudience){
		this.guests = guests;
		this.listener = listener;
		this.isAudience = isAudience;
	}
	/**
	 * Cell for a seat with a linked guest; its click handlers are set once here and read the guest
	 * field when fired, so they report whichever guest bind last stored.
	 */
	public class BaseAudioGuestViewHolder extends RecyclerView.ViewHolder {

		public static ChangeQuickRedirect changeQuickRedirect;

		ImageView avatar;
		TextView nickname;

		public LinkMicUser guest;

		LinkGuestSendGiftView sendGiftView;

		public DynamicEmojiView emojiView;

		BaseAudioGuestViewHolder(View view) {
			super(view);
			avatar = view.findViewById(R.id.avatar);
			nickname = view.findViewById(R.id.name);
			silenceView = view.findViewById(R.id.mask);
			badge = view.findViewById(R.id.badge);
			sendGiftView = view.findViewById(R.id.send_gift);
			emojiView = view.findViewById(R.id.emoji_view);
			// The badge is made visible once per holder, and bind never changes it.
			UIUtils.setViewVisibility(badge, View.VISIBLE);
			sendGiftView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onGiftClick(guest);
				}
			});

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onGuestClick(guest);
				}
			});

			emojiView.setOnEmojiAnimationListener(new DynamicEmojiView2.EmojiAnimationListener() {
				@Override
				public void onEmojiAnimation(EmojiMessage emojiMsg) {
					listener.onEmojiMessage(emojiMsg);
				}
			});
		}

		private View silenceView;
		public HSImageView badge;

		/**
		 * Full rebind; guest.getUser() must be non-null, since avatar and nickname are read from
		 * it without a check.
		 */
		public void bind(LinkMicUser guest, int position) {
			// When a loaded patch handles this call, PatchProxy reports it as supported and the
			// body below is skipped; most methods here open with the same guard.
			if (PatchProxy.proxy(new Object[] { guest, position }, this, changeQuickRedirect, false, 11499).isSupported) {
				return;
			}
			this.guest = guest;
			ImageLoader.loadImage(avatar, guest.getUser().getAvatarMedium());
			nickname.setText(LinkMicUser.abbreviateName(guest.getUser().getRealNickName()));
			setSilenceStatus(guest.silenceStatus);
			sendGiftView.setAllowSendGift(guest.allowSendGift);
			sendGiftView.setFanTicket(guest.fanTicket);
		}

		/**
		 * Used by payload binds to change only the gift view's ticket count without reloading the
		 * avatar or name.
		 */
		public void updateFanTicket(long fanTicket) {
			if (PatchProxy.proxy(new Object[] { fanTicket }, this, changeQuickRedirect, false, 11497).isSupported) {
				return;
			}
			sendGiftView.setFanTicket(fanTicket);
		}

		public final void setSilenceStatus(int silenceStatus) {
			if (PatchProxy.proxy(new Object[] { silenceStatus }, this, changeQuickRedirect, false, 11496).isSupported) {
				return;
			}
			// Any nonzero status counts as muted, so 1 and 2 both show the mask; 0 hides it with
			// GONE.
			boolean isMute = silenceStatus != 0;
			if (isMute) {
				silenceView.setVisibility(View.VISIBLE);
			} else {
				silenceView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Cell for an open seat; bind stores position so the click handler can report which seat was
	 * tapped.
	 */
	public class EmptyStubViewHolder extends RecyclerView.ViewHolder {

		public static ChangeQuickRedirect changeQuickRedirect;

		TextView indexText;
		ImageView icon;
		public TextView hintText;
		int position;

		LottieAnimationView rippleAnimation;
		EmptyStubViewHolder(View view) {
			super(view);
			indexText = view.findViewById(R.id.index_text);
			icon = view.findViewById(R.id.ic_open);
			hintText = view.findViewById(R.id.hint);
			rippleAnimation = view.findViewById(R.id.ripple_empty_guest_seat);
			view.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 11506).isSupported) {
						return;
					}
					// Read before stopAnimation hides the ripple, so the second callback argument
					// is true only when the seat was tapped while its ripple was playing and
					// visible.
					boolean isRippleEnable = rippleAnimation.isAnimating() && UIUtils.isViewVisible(rippleAnimation);
					stopAnimation();

					// With no guests there is nothing to check, so the tap is always forwarded.
					if (guests == null || guests.size() == 0) {
						listener.onEmptySlotClick(position, isRippleEnable);
						return;
					}
					// Audience taps are forwarded without a check; for others the seat list is
					// scanned for the current user first.
					if (!isAudience) {
						long userId = ServiceManager.getService(UserHostService.class).user().getCurrentUserId();
						// The current user already holds a seat: the click is ignored
						for (LinkMicUser guest : guests) {
							if (guest.getUser() != null) {
								// Guests without a user are skipped; a match blocks the tap only
								// while the user service says seats cannot be switched.
								if (userId == guest.getUser().getId() && !ServiceManager.getService(UserHostService.class).user().isSeatSwitchable()) {
									return;
								}
							}
						}
						listener.onEmptySlotClick(position, isRippleEnable);
					} else {
						listener.onEmptySlotClick(position, isRippleEnable);
					}
				}
			});
		}

		public void bind(int position) {
			if (PatchProxy.proxy(new Object[] { position }, this, changeQuickRedirect, false, 11508).isSupported) {
				return;
			}
			this.position = position;
			// The hint text is set here only for the audience; for other viewers startAnimation
			// and stopAnimation set it.
			if (isAudience) {
				hintText.setText(2131571631);
			}
			// Audience cells show a one-based seat number, e.g. position 0 formats the string with
			// 1; other viewers see the icon and an empty index text.
			if (isAudience) {
				indexText.setText(ResourceUtils.getString(2131571334, new Object[] { Integer.valueOf(this.position + 1) }));
				UIUtils.setViewVisibility(indexText, View.VISIBLE);
				UIUtils.setViewVisibility(icon, View.GONE);
			} else {
				UIUtils.setViewVisibility(icon, View.VISIBLE);
				UIUtils.setViewVisibility(indexText, View.VISIBLE);
				UIUtils.setText(indexText, "");
			}
			// Every bind hides the ripple, so a recycled holder does not keep a ripple started for
			// another seat; startAnimation must run after bind to show it.
			UIUtils.setViewVisibility(rippleAnimation, View.INVISIBLE);
		}

		public final void startAnimation() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11510).isSupported) {
				return;
			}
			// Plays the ripple in a loop and shows it until stopAnimation runs, for example from a
			// click.
			rippleAnimation.setAnimation("radio_guide_ripple.json");
			rippleAnimation.loop(true);
			rippleAnimation.playAnimation();
			UIUtils.setViewVisibility(rippleAnimation, View.VISIBLE);
			if (!isAudience) {
				hintText.setText(2131571630);
				// Old listeners are removed first, so repeated calls leave a single end listener
				// that resets the hint.
				rippleAnimation.removeAllAnimatorListeners();
				rippleAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onAnimationEnd(Animator animation) {
						if (PatchProxy.proxy(new Object[] { animation }, this, changeQuickRedirect, false, 11507).isSupported) {
							return;
						}
						hintText.setText(2131571640);
					}
				});
			}
		}

		public final void stopAnimation() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11511).isSupported) {
				return;
			}
			// Cancels only a running animation, but hides the ripple and, for non-audience cells,
			// resets the hint on every call.
			if (rippleAnimation.isAnimating()) {
				rippleAnimation.cancelAnimation();
			}
			UIUtils.setViewVisibility(rippleAnimation, View.INVISIBLE);
			if (!isAudience) {
				hintText.setText(2131571640);
			}
		}
	}

	/**
	 * Positions in this list are the seat indexes passed to onEmptySlotClick.
	 */
	public List<LinkMicUser> guests = new ArrayList<>();

	public GuestActionListener listener;

	public boolean isAudience;
	/**
	 * onVideoChanged receives the list index of the guest whose video flag changed.
	 */
	public interface GuestActionListener {

		void onGiftClick(LinkMicUser guest);

		void onEmojiMessage(EmojiMessage emojiMessage);

		void onEmptySlotClick(int seatIndex, boolean isButtonClick);

		void onGuestClick(LinkMicUser guest);

		void onVideoChanged(int guestIndex, boolean on, User user);
	}

	public final void updateFanTicket(long userId, long fanTicket) {
		if (PatchProxy.proxy(new Object[] { userId, fanTicket }, this, changeQuickRedirect, false, 11519).isSupported) {
			return;
		}
		// Sets fanTicket on every linked guest (link id non-empty and not "0") whose user id
		// matches, without stopping at the first match. It then rebinds all cells with
		// notifyDataSetChanged rather than a payload.
		for (int index = 0; index < guests.size(); index++) {
			LinkMicUser guest = guests.get(index);
			if (!TextUtils.isEmpty(guest.getLinkId()) && !TextUtils.equals(guest.getLinkId(), "0")) {
				if (guest.getUser() == null) {
					continue;
				}
				if (guest.getUser().getId() == userId) {
					guests.get(index).fanTicket = fanTicket;
					continue;
				}
			}
		}
		LinkInRoomAudioGuestAdapter.this.notifyDataSetChanged();
	}

	public final void updateVideoEnabled(Map<String, Boolean> videoEnabled) {
		if (PatchProxy.proxy(new Object[] { videoEnabled }, this, changeQuickRedirect, false, 11520).isSupported) {
			return;
		}
		for (int i = 0; i < guests.size(); i++) {
			LinkMicUser item = guests.get(i);
			// The map is keyed by link id as a string; guests with no entry keep their flag.
			Boolean enable = videoEnabled.get(String.valueOf(item.getLinkId()));
			// A false entry always updates the item and fires onVideoChanged, even when it was
			// already false; a true entry fires only when the stored flag was false.
			if (!TextUtils.isEmpty(item.getLinkId())
					&& !TextUtils.equals(item.getLinkId(), "0")
					&& enable != null
					&& (!enable || enable != item.videoEnabled)) {
				item.videoEnabled = enable.booleanValue();
				listener.onVideoChanged(i, item.videoEnabled, item.getUser());
			}
		}
	}

	@Override
	public int getItemCount() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11517);
		if (proxy.isSupported) {
			return ((Integer) proxy.result).intValue();
		}
		return guests.size();
	}

	@Override
	public int getItemViewType(int position) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 11514);
		if (proxy.isSupported) {
			return ((Integer) proxy.result).intValue();
		}
		// An empty or "0" link id means an open seat (type 0); any other id is a linked guest
		// (type 1).
		String linkId = guests.get(position).getLinkId();
		if (!TextUtils.isEmpty(linkId)) {
			if (TextUtils.equals(linkId, "0")) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (PatchProxy.proxy(new Object[] { holder, position }, this, changeQuickRedirect, false, 11512).isSupported) {
			return;
		}
		// Holders are matched by class, not by view type.
		if (holder instanceof EmptyStubViewHolder) {
			((EmptyStubViewHolder)holder).bind(position);
		} else if (holder instanceof BaseAudioGuestViewHolder) {
			((BaseAudioGuestViewHolder)holder).bind(guests.get(position), position);
		}
	}
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		if (PatchProxy.proxy(new Object[] { holder, position, payloads }, this, changeQuickRedirect, false, 11516).isSupported) {
			return;
		}
		// Open-seat cells always get a full bind, as do calls with no payloads.
		if (Lists.isEmpty(payloads) || holder instanceof EmptyStubViewHolder) {
			onBindViewHolder(holder, position);
		} else if (holder instanceof BaseAudioGuestViewHolder) {
			BaseAudioGuestViewHolder guestHolder = (BaseAudioGuestViewHolder) holder;
			// Partial update: only the keys present in the payload bundle are refreshed
			Bundle bundle = (Bundle) payloads.get(0);
			// Only the first payload is read and it must be a Bundle; keys other than these two
			// are ignored, and a bundle holding both refreshes both.
			for (String key : bundle.keySet()) {
				switch (key) {
					case "fan_ticket":
						guestHolder.updateFanTicket(bundle.getLong("fan_ticket"));
						break;
					case "silence_status":
						guestHolder.setSilenceStatus(bundle.getInt("silence_status"));
						break;
				}
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 11515);
		if (proxy.isSupported) {
			return (RecyclerView.ViewHolder) proxy.result;
		}
		// Type 0 inflates the open-seat layout; any other type, including 1, gets the guest cell.
		if (viewType == 0) {
			return new EmptyStubViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttlive_item_in_room_guest_audio, parent, false));
		}
		return new BaseAudioGuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttlive_item_guest_audio, parent, false));
	}
}
