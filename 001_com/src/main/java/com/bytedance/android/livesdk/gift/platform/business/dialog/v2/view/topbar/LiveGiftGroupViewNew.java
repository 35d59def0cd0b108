/*
 * Shows a horizontal strip of gift group counts and lets the viewer pick one. The adapter reads
 * the public groupList each time it is called, and the outside code also sets room, selectedItem
 * and viewModelManager. A tap on a row's view goes to its holder. The holder either picks the
 * group at once or opens a dialog whose yes looks the group up again by row position. A pick logs,
 * sends event 10, rebinds all rows and starts a one-second timer that makes the picked holder's
 * frame pulse.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogLogHelper;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GradientStrokeView;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The gift groups (how many of the selected gift go at once) of the new gift group style: a strip
 * of counts with arrows at its ends. A picked count is selected in the panel (event 10) and pulses
 * for five seconds; a count of BIG_GROUP or more asks first.
 */
public class LiveGiftGroupViewNew extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    /** From this count on, a group is confirmed before it is picked. */
    static final int BIG_GROUP = 520;

    /**
     * Set by outside code. room and selectedItem are read only for the click log, and a null
     * viewModelManager means a pick is logged and pulses without sending its event.
     */
    public RecyclerView recyclerView;
    public View leftIndicator;
    public View rightIndicator;
    public GiftViewModelManager viewModelManager;
    public Room room;
    public GiftItemBase selectedItem;
    public Gift selectedGift;
    /** The state's own group list; the adapter reads it on every call. */
    public List<GiftGroupInfo> groupList;
    /**
     * Built at field initialisation so the constructor can attach it right after inflating the
     * layout.
     */
    final RecyclerView.Adapter<LiveGiftGroupViewHolder> adapter = new GroupAdapter();
    LiveGiftGroupViewHolder pulsingHolder;
    Disposable disposable;
    int tickCount;

    public LiveGiftGroupViewNew(Context context) {
        this(context, null);
    }

    public LiveGiftGroupViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftGroupViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ttlive_gift_group_view, this);
        recyclerView = findViewById(R.id.ttlive_gift_group_list);
        leftIndicator = findViewById(R.id.ttlive_gift_group_left);
        rightIndicator = findViewById(R.id.ttlive_gift_group_right);
        // A horizontal, non-reversed list, so the first group in groupList sits at the left end.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /** Five ticks of a second, each pulsing the picked group (LiveGiftGroupViewNew$2). */
    void startTimer(LiveGiftGroupViewHolder holder) {
        // Stopping first means only one holder pulses at a time. It also clears pulsingHolder,
        // which is then set to the new holder.
        stopTimer();
        pulsingHolder = holder;
        tickCount = 0;
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveGiftGroupViewNew$2(this));
    }

    void onTimerTick() {
        // Once stopTimer has cleared the holder, a late tick does nothing.
        if (pulsingHolder != null) {
            // The pulse is posted to this view's queue, not run inside the subscriber.
            post(new HolderRefreshRunnable(pulsingHolder));
        }
    }

    void stopTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Clearing the holder, not only the subscription, is what silences any tick still on its
        // way.
        pulsingHolder = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer stops before the view leaves the window, so no pulse is posted to a detached
        // view.
        stopTimer();
        super.onDetachedFromWindow();
    }

    public class LiveGiftGroupViewHolder extends RecyclerView.ViewHolder {
        final GradientStrokeView strokeView;
        final TextView countText;
        final TextView tagText;
        GiftGroupInfo group;

        LiveGiftGroupViewHolder(View view) {
            super(view);
            strokeView = view.findViewById(R.id.ttlive_gift_group_stroke);
            countText = view.findViewById(R.id.ttlive_gift_group_count);
            tagText = view.findViewById(R.id.ttlive_gift_group_tag);
        }

        void bind(GiftGroupInfo info) {
            group = info;
            // A flagged group gets the gradient frame.
            strokeView.setShowStroke(info.flagged);
            countText.setText(getContext().getString(R.string.ttlive_gift_group_count, info.groupCount));
            // A null or empty tag text hides the tag view.
            tagText.setVisibility(TextUtils.isEmpty(info.groupText) ? View.GONE : View.VISIBLE);
            tagText.setText(info.groupText);
            // The listener is made again on every bind because recycled holders show a different
            // group each time.
            itemView.setOnClickListener(new GiftGroupNewClickListener(this, info));
        }

        void onGroupClick(GiftGroupInfo info, View view) {
            if (info == null) {
                return;
            }
            // For example, a count of 520 opens the confirm dialog, while 519 is picked straight
            // away.
            if (info.groupCount >= BIG_GROUP) {
                new AlertDialog.Builder(getContext())
                        .setMessage(getContext().getString(R.string.ttlive_gift_group_confirm, info.groupCount))
                        .setPositiveButton(R.string.ttlive_gift_group_confirm_ok, new GiftGroupDialogClickListener(this, getAdapterPosition()))
                        .setNegativeButton(R.string.ttlive_gift_group_confirm_cancel, new LiveGiftGroupViewNew$LiveGiftGroupViewHolder$2(this))
                        .show();
                return;
            }
            pick(info);
        }

        /** The confirm dialog's yes: the group at the row's position is picked. */
        void onDialogClick(int position, DialogInterface dialog, int which) {
            dialog.dismiss();
            // The dialog is dismissed either way. A position outside the current list, such as -1
            // or one past a list that has shrunk, picks nothing.
            if (groupList != null && position >= 0 && position < groupList.size()) {
                pick(groupList.get(position));
            }
        }

        void pick(GiftGroupInfo info) {
            GiftDialogLogHelper.logGroupClick(room, selectedItem, info.groupCount);
            if (viewModelManager != null) {
                // Event 10 carries the picked group to the view models.
                viewModelManager.sendEvent(new ViewModelEvent(10, info));
            }
            // Every row is rebound, so each holder's frame and texts reflect the group data after
            // the pick.
            adapter.notifyDataSetChanged();
            // The holder that was tapped, or that confirmed the dialog, is the one that pulses.
            startTimer(this);
        }

        /** One pulse of the picked group's frame. */
        void refresh() {
            AnimatorSet pulse = new AnimatorSet();
            // Both axes scale 1 to 1.1 and back together, so the frame grows evenly for the 300 ms
            // below.
            pulse.playTogether(ObjectAnimator.ofFloat(strokeView, View.SCALE_X, 1f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(strokeView, View.SCALE_Y, 1f, 1.1f, 1f));
            pulse.addListener(new LiveGiftGroupViewNew$LiveGiftGroupViewHolder$1(this));
            pulse.setDuration(300).start();
        }
    }

    final class GroupAdapter extends RecyclerView.Adapter<LiveGiftGroupViewHolder> {
        @Override
        public LiveGiftGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LiveGiftGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttlive_gift_group_item, parent, false));
        }

        @Override
        public void onBindViewHolder(LiveGiftGroupViewHolder holder, int position) {
            // A null entry is not bound.
            if (groupList != null && groupList.get(position) != null) {
                holder.bind(groupList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // With no list set, the strip has no rows.
            return groupList != null ? groupList.size() : 0;
        }
    }
}
