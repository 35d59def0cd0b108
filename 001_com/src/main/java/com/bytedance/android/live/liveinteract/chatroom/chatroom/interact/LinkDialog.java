package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Stack;

/**
 * The anchor's link-mic dialog: a bottom sheet that shows a stack of pages (link types, audience
 * invites, PK settings, ...). The first page is contentFragment; a page pushes the next with
 * pushFragment and the back button pops it. The title and the side buttons follow the page on
 * top, and the content area animates to that page's height. The close button plays the close
 * animation, then dismisses, unless a page has made the dialog busy.
 */
public class LinkDialog extends DialogFragment implements InteractDialogCallbackContract.DialogView {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Builds a dialog for the room of a data center. */
    public static final class Builder {
        private final DataCenter dataCenter;
        private final LifecycleOwner lifecycleOwner;

        Builder(DataCenter dataCenter, LifecycleOwner lifecycleOwner) {
            this.dataCenter = dataCenter;
            this.lifecycleOwner = lifecycleOwner;
        }

        public LinkDialog build() {
            LinkDialog dialog = new LinkDialog();
            dialog.dataCenter = dataCenter;
            dialog.hostOwner = lifecycleOwner;
            return dialog;
        }
    }

    public static Builder newInstance(DataCenter dataCenter, LifecycleOwner lifecycleOwner) {
        return new Builder(dataCenter, lifecycleOwner);
    }

    public DataCenter dataCenter;
    LifecycleOwner hostOwner;
    /** The first page shown. */
    public InteractDialogFragmentBaseContract.View contentFragment;
    public final Stack<InteractDialogFragmentBaseContract.View> pageStack = new Stack<>();
    public View rootView;
    public TextView titleTextView;
    public FrameLayout leftContainer;
    public FrameLayout rightContainer;
    public View anchorLinkView;
    public View contentLayout;
    public View contentView;
    public Animation closeAnimation;
    public ValueAnimator heightAnimator;
    /** False while a page is busy with a request; the close button then does nothing. */
    public boolean canDismiss = true;
    /** The page last shown, or null after the last pop. */
    public Fragment currentPage;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ttlive_dialog_link, container, false);
        titleTextView = rootView.findViewById(R.id.link_dialog_title);
        leftContainer = rootView.findViewById(R.id.link_dialog_left);
        rightContainer = rootView.findViewById(R.id.link_dialog_right);
        anchorLinkView = rootView.findViewById(R.id.link_dialog_anchor_link);
        contentLayout = rootView.findViewById(R.id.link_dialog_content_layout);
        contentView = rootView.findViewById(R.id.link_dialog_pages);
        closeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ttlive_link_dialog_close);
        rootView.findViewById(R.id.link_dialog_close).setOnClickListener(new CloseClickListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().addOnBackStackChangedListener(this::syncPage);
        if (contentFragment != null && pageStack.isEmpty()) {
            pushFragment(contentFragment);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Shows the title and side buttons of the page now on top: the page's own title view (or its
     * container of tabs) in place
     * of the plain title when it has one; each side empty unless the page gives a button.
     */
    void syncPage() {
        if (rootView == null || pageStack.empty()) {
            return;
        }
        InteractDialogFragmentBaseContract.View top = pageStack.peek();
        if (!top.isViewValid()) {
            return;
        }
        FrameLayout titleArea = rootView.findViewById(R.id.link_dialog_title_area);
        titleArea.removeAllViews();
        // a page's own title bar: its title view, else its container (e.g. the audience tabs)
        ViewGroup pageTitle = top.getTitleView() != null ? top.getTitleView() : top.getContainer();
        if (pageTitle != null) {
            if (pageTitle.getParent() instanceof ViewGroup) {
                ((ViewGroup) pageTitle.getParent()).removeView(pageTitle);
            }
            titleArea.addView(pageTitle, new FrameLayout.LayoutParams(-1, -1));
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(top.getTitle());
        }
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();
        if (top.getLeftButtonView() != null) {
            leftContainer.addView(top.getLeftButtonView());
        }
        if (top.getRightButtonView() != null) {
            rightContainer.addView(top.getRightButtonView());
        }
    }

    /** Gets the dialog ready for another page: the busy state of the page leaving is dropped. */
    public void prepareForPageChange() {
        canDismiss = true;
    }

    public void onPageChanged(Fragment page) {
        currentPage = page;
    }

    @Override
    public void attachView(InteractDialogFragmentBaseContract.View view) {
        view.dialogView = this;
    }

    @Override
    public void pushFragment(InteractDialogFragmentBaseContract.View view) {
        attachView(view);
        handler.post(new LinkDialogFragmentUpdater(this, view));
    }

    /** Pops the page on top; the dialog closes once no page is left. */
    public void popFragment() {
        if (pageStack.size() <= 1) {
            dismiss();
            return;
        }
        handler.post(new LinkDialogFragmentUpdater(this, null));
    }

    @Override
    public void clearStack() {
        if (!isAdded()) {
            pageStack.clear();
            return;
        }
        getChildFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        pageStack.clear();
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public Room getRoom() {
        return dataCenter == null ? null : (Room) dataCenter.get("data_room");
    }

    @Override
    public void resetState() {
        canDismiss = true;
    }

    @Override
    public void setBusy(boolean busy) {
        canDismiss = !busy;
    }
}
