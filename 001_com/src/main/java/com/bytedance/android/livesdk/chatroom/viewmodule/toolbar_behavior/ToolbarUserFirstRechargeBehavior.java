/*
 * Drives the first-recharge toolbar button. On bind it finds the animated image view and the
 * static icon view. When the room context reports no commerce entrance, it reads first-charge info
 * from the DataCenter, or observes that key until the info arrives. Info that carries an icon
 * replaces any running animated-button controller with a new one, which is attached to this object
 * as its ImageHolder. setImage then plays the icon's animation once while the static icon is
 * hidden. A click logs an event and opens the wallet service's first-charge dialog, and unbind
 * removes the observer and disposes the controller.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarComponent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.view.ImageHolder;
import com.bytedance.live.datacontext.DataContexts;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.annotation.Nullable;

public class ToolbarUserFirstRechargeBehavior implements Observer<KVData>, ToolbarListener.ToolbarViewListener, ImageHolder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static icon: hidden while the animation plays and made visible again when it stops.
     */
    public View rechargeIconView;
    /**
     * Target for the animated icon; its controller is cleared after each playback ends.
     */
    public HSImageView imageView;
    private Context context;
    private DataCenter dataCenter;
    private RoomContext roomContext;
    /**
     * Null until first-charge info with an icon arrives. After that it is replaced on each such
     * update and disposed on unbind.
     */
    private ToolbarComponent animatedButtonController;
    /**
     * Icon from the latest first-charge info that had one; it is passed to the current controller.
     */
    private ImageModel iconModel;

    /**
     * bindView overwrites this DataCenter, so onClick and unbindView use whichever instance was
     * stored last.
     */
    public ToolbarUserFirstRechargeBehavior(Context context, DataCenter dataCenter) {
        this.context = context;
        this.dataCenter = dataCenter;
    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, patchRedirect, false, 26026).isSupported) {
            return;
        }
        this.dataCenter = dataCenter;
        // The room context is found using the DataCenter's hash code as the key, so it resolves
        // only for a context registered under this DataCenter.
        roomContext = DataContexts.findContextOf(Integer.valueOf(this.dataCenter.hashCode()), RoomContext.class);
        imageView = (HSImageView) view.findViewById(2131168266);
        rechargeIconView = view.findViewById(2131168267);
        // First-charge info is handled only when the room context and its commerce-entrance value
        // both exist and that value is false. Otherwise the button stays inactive for this bind.
        if (roomContext != null && roomContext.getHasCommerceEntrance() != null && !roomContext.getHasCommerceEntrance().getValue()) {
            FirstChargeInfo firstChargeInfo = (FirstChargeInfo) this.dataCenter.get("data_first_charge_in_room");
            // Info that is already present is handled at once. Otherwise onChanged handles it when
            // the key is set, so both paths end in handleFirstChargeInfo.
            if (firstChargeInfo == null) {
                this.dataCenter.observe("data_first_charge_in_room", this);
            } else {
                handleFirstChargeInfo(firstChargeInfo);
            }
        }
    }

    /**
     * Static images are ignored; only setImage changes the view.
     */
    @Override
    public void setStaticImage(Drawable drawable) {
    }

    @Override
    public final void setImage(ImageModel imageModel) {
        if (PatchProxy.proxy(new Object[]{imageModel}, this, patchRedirect, false, 26032).isSupported) {
            return;
        }
        // The Fresco controller tries the requests built by ImageLoader and shows the first
        // available one, then listens for the final image.
        AbstractDraweeController build = Fresco.newDraweeControllerBuilder().setFirstAvailableImageRequests(ImageLoader.buildImageRequests(imageModel)).setControllerListener(new BaseControllerListener<ImageInfo>() {
            private ChangeQuickRedirect patchRedirect;

            @Override
            public final void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable final Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, patchRedirect, false, 26025).isSupported) {
                    return;
                }
                // Only animated results get the listener and are started. A still image is just
                // displayed, and the static icon stays as it is.
                if (animatable instanceof AnimatedDrawable2) {
                    ((AnimatedDrawable2) animatable).setAnimationListener(new BaseAnimationListener() {
                        private ChangeQuickRedirect patchRedirect;
                        // Last frame index seen. It starts at -1, so the first frame, which is 0
                        // or higher, never counts as a wrap.
                        private int d = -1;

                        @Override
                        public final void onAnimationStart(AnimatedDrawable2 drawable2) {
                            if (PatchProxy.proxy(new Object[]{drawable2}, this, patchRedirect, false, 26024).isSupported) {
                                return;
                            }
                            // The static icon is hidden so that only the animation is visible
                            // while it plays.
                            ToolbarUserFirstRechargeBehavior.this.rechargeIconView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public final void onAnimationStop(AnimatedDrawable2 drawable2) {
                            if (PatchProxy.proxy(new Object[]{drawable2}, this, patchRedirect, false, 26022).isSupported) {
                                return;
                            }
                            ToolbarUserFirstRechargeBehavior.this.rechargeIconView.setVisibility(View.VISIBLE);
                            // Removing the controller clears the finished animation, so the static
                            // icon shown again on the line above is what remains visible.
                            ToolbarUserFirstRechargeBehavior.this.imageView.setController(null);
                        }

                        @Override
                        public final void onAnimationFrame(AnimatedDrawable2 drawable2, int frameNumber) {
                            if (PatchProxy.proxy(new Object[]{drawable2, frameNumber}, this, patchRedirect, false, 26023).isSupported) {
                                return;
                            }
                            // Play the animation only once: stop when the frame index wraps around
                            if (frameNumber < this.d) {
                                // Example: with 12 frames the indices run 0 to 11. When the next
                                // frame is 0, 0 < 11 calls stop, and onAnimationStop then brings
                                // back the static icon.
                                animatable.stop();
                            }
                            this.d = frameNumber;
                        }
                    });
                    animatable.start();
                }
            }
        }).build();
        // Setting the controller starts the load, and the listener above runs once the final image
        // is set.
        imageView.setController(build);
    }

    @Override
    public final void onToolbarEvent(ToolbarCommand toolbarCommand) {
        // After the patch check this method does nothing; toolbar commands have no effect on this
        // button.
        if (PatchProxy.proxy(new Object[]{toolbarCommand}, this, patchRedirect, false, 26031).isSupported) {
            return;
        }
    }

    @Override
    public final void unbindView(View contentView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{contentView, dataCenter}, this, patchRedirect, false, 26028).isSupported) {
            return;
        }
        // The observer is removed from the stored DataCenter rather than the parameter. The
        // controller is disposed only if handleFirstChargeInfo created one.
        this.dataCenter.removeObserver(this);
        if (animatedButtonController != null) {
            animatedButtonController.dispose();
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        KVData kvData2 = kvData;
        // Null events, null data and payloads that are not FirstChargeInfo are ignored, so only
        // real first-charge data restarts the button.
        if (PatchProxy.proxy(new Object[]{kvData2}, this, patchRedirect, false, 26030).isSupported || kvData2 == null || kvData2.getData() == null || !(kvData2.getData() instanceof FirstChargeInfo)) {
            return;
        }
        handleFirstChargeInfo((FirstChargeInfo) kvData2.getData());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 26029).isSupported) {
            return;
        }
        // Without a context the dialog cannot be shown, so the click is dropped before anything is
        // logged.
        if (context == null) {
            return;
        }
        EventTracker.getInstance().sendLog("livesdk_newbiepack_icon_click", new Object[0]);
        Bundle bundle = new Bundle();
        // If the keys are missing, orientation defaults to portrait (true) and the anchor flag
        // defaults to false.
        bundle.putBoolean("key_bundle_orientation", dataCenter.get("data_is_portrait", true).booleanValue());
        bundle.putString("KEY_CHARGE_REASON", "click");
        bundle.putString("KEY_REQUEST_PAGE", "live_detail");
        // The stored first-charge info is cast to Parcelable and passed on unchanged; if nothing
        // is stored, null is put in the bundle.
        bundle.putParcelable("key_bundle_first_charge_info", (Parcelable) dataCenter.get("data_first_charge_in_room"));
        bundle.putBoolean("key_bundle_is_anchor", dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue());
        Room room = (Room) dataCenter.get("data_room");
        // The room id key is added only when data_room is set; otherwise the bundle has no room
        // id.
        if (room != null) {
            bundle.putLong("key_bundle_room_id", room.getId());
        }


        DialogFragment firstChargeDealFragment = ServiceManager.getService(IWalletService.class).getFirstChargeDealFragment(context, bundle);
        // The dialog is shown only when the context is a FragmentActivity and the wallet service
        // returned a fragment; otherwise the click only logs the event.
        if (context instanceof FragmentActivity && firstChargeDealFragment != null) {
            firstChargeDealFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "FirstChargeDialogFragment");
        }
    }

    private void handleFirstChargeInfo(FirstChargeInfo firstChargeInfo) {
        if (PatchProxy.proxy(new Object[]{firstChargeInfo}, this, patchRedirect, false, 26027).isSupported) {
            return;
        }
        // Info with no extra or no icon leaves the current controller, if there is one, running
        // unchanged.
        if (firstChargeInfo == null || firstChargeInfo.extra == null || firstChargeInfo.extra.getIcon() == null) {
        } else {
            iconModel = firstChargeInfo.extra.getIcon();
            // Disposing the old controller before creating a new one keeps only one animated
            // button running when info arrives again.
            if (animatedButtonController != null) {
                animatedButtonController.dispose();
            }
            animatedButtonController = ServiceManager.getService(RoomService2.class).getAnimatedButtonController(30L, 60L);
            animatedButtonController.setButtonType("first_charge");
            animatedButtonController.setImageModel(iconModel);
            Room room = dataCenter.get("data_enter_room", null);
            ToolbarComponent toolbarComponent = animatedButtonController;
            // The room id comes from data_enter_room, unlike onClick which reads data_room, and
            // falls back to 0 when that key is missing.
            toolbarComponent.setRoomId(room != null ? room.getId() : 0L);
            // attach hands this object, which is an ImageHolder, to the controller, and only then
            // does start begin its cycle.
            animatedButtonController.attach(this);
            animatedButtonController.start();
        }
    }
}
