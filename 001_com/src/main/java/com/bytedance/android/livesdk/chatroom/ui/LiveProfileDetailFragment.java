package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The profile card of a user of the room (the anchor or a viewer): avatar, name, ids (a long press
 * copies the id) and whether this is the room's anchor. Its content slides in when it opens.
 */
public class LiveProfileDetailFragment extends DialogFragment implements com.bytedance.android.livesdk.chatroom.presenter.GameInvitePresenter.InviteListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    public User user;
    public Room room;
    public long anchorId;
    public boolean isAnchor;
    public String source;
    public String enterFrom;
    public int position;
    public Context context;
    public Activity activity;
    /** The card's body, which slides in from the reference view's end, and the view it starts at. */
    public View slideInView;
    public View slideReferenceView;
    public boolean slideInStarted;
    /** A view that is animated out once (hidden at the end of its animation). */
    public View animatedView;
    /** The user's honour level bar: its track, the part filled up to the score reached, and its fill animation. */
    public View honorProgressTrack;
    public View honorProgressView;
    public Animator honorProgressAnimator;
    /** The anchor's level bar, the same way. */
    public View anchorLevelProgressTrack;
    public View anchorLevelProgressView;
    public Animator anchorLevelProgressAnimator;
    private io.reactivex.disposables.Disposable eventDisposable;
    /** The card's follow button (a user the viewer does not follow yet), and what the follow goes through. */
    public View followView;
    public com.bytedance.android.livesdk.chatroom.presenter.GameInvitePresenter gameInvitePresenter;
    public com.bytedance.android.livesdk.utils.ProfileTracker profileTracker = new com.bytedance.android.livesdk.utils.ProfileTracker();
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** The card of {@code user} in {@code room}, opened from {@code source}. */
    public static LiveProfileDetailFragment newInstance(User user, Room room, String source) {
        LiveProfileDetailFragment fragment = new LiveProfileDetailFragment();
        fragment.user = user;
        fragment.room = room;
        fragment.source = source;
        fragment.anchorId = room != null ? room.getOwnerUserId() : 0;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_profile_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (user == null) {
            dismissAllowingStateLoss();
            return;
        }
        isAnchor = user.getId() != 0 && user.getId() == anchorId;
        slideInView = view.findViewById(R.id.profile_card);
        slideReferenceView = view.findViewById(R.id.profile_anchor_label);
        ImageLoader.loadImage((ImageView) view.findViewById(R.id.profile_avatar), user.getAvatarThumb());
        ((TextView) view.findViewById(R.id.profile_name)).setText(user.getNickName());
        TextView idView = view.findViewById(R.id.profile_id);
        idView.setText(getString(R.string.ttlive_profile_id, TextUtils.isEmpty(user.displayId) ? String.valueOf(user.getId()) : user.displayId));
        idView.setOnLongClickListener(new ProfileHotsoonIdCopyListener(this));
        TextView specialIdView = view.findViewById(R.id.profile_special_id);
        if (!TextUtils.isEmpty(user.getSpecialId())) {
            specialIdView.setText(user.getSpecialId());
            specialIdView.setVisibility(View.VISIBLE);
        }
        specialIdView.setOnLongClickListener(new ProfileSpecialIdCopyListener(this));
        // a user not followed yet: the follow, once confirmed in a dialog (FollowConfirmListener), goes through the user module
        followView = view.findViewById(R.id.profile_follow);
        gameInvitePresenter = new com.bytedance.android.livesdk.chatroom.presenter.GameInvitePresenter();
        gameInvitePresenter.listener = this;
        if (user.getFollowInfo() != null && user.getFollowInfo().getFollowStatus() == 0 && room != null) {
            followView.setVisibility(View.VISIBLE);
            followView.setOnClickListener(v -> new android.app.AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.profile_follow_confirm, user.getNickName()))
                    .setPositiveButton(R.string.profile_follow, new FollowConfirmListener(this, user.getNickName()))
                    .setNegativeButton(R.string.profile_follow_cancel, null)
                    .show());
        }
        slideReferenceView.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        view.post(new ProfileSlideInAnimationRunnable(this));
        eventDisposable = com.bytedance.android.livesdk.bus.EventBus.getInstance()
                .register(com.bytedance.android.livesdkapi.depend.event.ProfileDetailEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProfileDetailEventConsumer(this));
        // the user's honour level (its badge opens its page) and, on the anchor's card, the anchor's level:
        // each bar fills up to the score reached within the level
        honorProgressTrack = view.findViewById(R.id.profile_honor_track);
        honorProgressView = view.findViewById(R.id.profile_honor_progress);
        anchorLevelProgressTrack = view.findViewById(R.id.profile_anchor_level_track);
        anchorLevelProgressView = view.findViewById(R.id.profile_anchor_level_progress);
        if (user.getUserHonor() != null) {
            ImageView badge = view.findViewById(R.id.profile_honor_icon);
            ImageLoader.loadImage(badge, user.getUserHonor().getIcon());
            badge.setTag(user.getUserHonor().getIcon());
            badge.setOnClickListener(new LiveProfileDetailFragment$1(this));
            view.findViewById(R.id.profile_honor_layout).setVisibility(View.VISIBLE);
            honorProgressView.post(new ProfileLeftWidthResetRunnable(this));
            honorProgressTrack.post(new ProfileHonorProgressRunnable(this));
        }
        if (isAnchor && user.getAnchorLevel() != null) {
            anchorLevelProgressTrack.setVisibility(View.VISIBLE);
            anchorLevelProgressView.post(new ProfileRightWidthResetRunnable(this));
            anchorLevelProgressTrack.post(new ProfileAnchorLevelProgressRunnable(this));
        }
    }

    @Override
    public void onInviteChanged(com.bytedance.android.livesdk.wgamex.gameinvite.ProfileInviteState state) {
    }

    /** The follow failed: the button stays for another try. */
    @Override
    public void onInviteError(Throwable error) {
        android.util.Log.w("LiveProfileDetailFragment", "the follow did not go through", error);
    }

    /** The follow went through: the user's follow status is kept and the button goes. */
    @Override
    public void onInviteResult(com.bytedance.android.livesdkapi.depend.model.follow.ActionResult result) {
        mainHandler.post(() -> {
            if (result.followStatus != 0 && user.getFollowInfo() != null) {
                user.getFollowInfo().setFollowStatus(result.followStatus);
                if (followView != null) {
                    followView.setVisibility(View.GONE);
                }
            }
        });
    }

    /** The card of this user (or any card) is asked to close. */
    public void onEvent(com.bytedance.android.livesdkapi.depend.event.ProfileDetailEvent event) {
        if (event.userId == 0 || (user != null && event.userId == user.getId())) {
            dismissAllowingStateLoss();
        }
    }

    /** Stops a level bar's fill animation if one runs. */
    public void cancelAnimator(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        cancelAnimator(honorProgressAnimator);
        cancelAnimator(anchorLevelProgressAnimator);
        super.onDestroyView();
    }

    /** The honour bar's fill ended: its animation is let go. */
    public static class HonorProgressAnimatorListener extends AnimatorListenerAdapter {
        private final LiveProfileDetailFragment fragment;

        public HonorProgressAnimatorListener(LiveProfileDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (fragment.honorProgressAnimator == animation) {
                fragment.honorProgressAnimator = null;
            }
        }
    }

    /** The anchor level bar's fill ended: its animation is let go. */
    public static class AnchorLevelProgressAnimatorListener extends AnimatorListenerAdapter {
        private final LiveProfileDetailFragment fragment;

        public AnchorLevelProgressAnimatorListener(LiveProfileDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (fragment.anchorLevelProgressAnimator == animation) {
                fragment.anchorLevelProgressAnimator = null;
            }
        }
    }

    public boolean isViewValid() {
        return isAdded() && getView() != null;
    }

    /** Ends the slide-in: the card sits where the reference view ends. */
    public static class SlideInAnimatorListener extends AnimatorListenerAdapter {
        private final LiveProfileDetailFragment fragment;

        public SlideInAnimatorListener(LiveProfileDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            fragment.slideInStarted = false;
        }
    }

    /** The system services the card uses (the clipboard). */
    public static final class SystemServiceProxy {
        private SystemServiceProxy() {
        }

        public static Object getSystemService(Context context, String name) {
            return context.getSystemService(name);
        }
    }
}
