/*
 * Handles objects from an Rx stream for an OfficialActivityDialog, turning card taps into room
 * entry or opening a profile. A RoomHolder from a live room card is checked for a valid pull URL
 * and for network; then the dialog is dismissed and a BundleParams with the room's entry bundle is
 * posted on the EventBus. A FeedHolder from a talent card either launches the recommended live
 * room through GameRoomLauncher, posts BundleParams and dismisses the dialog, or opens the
 * recommended user's profile in half mode. Other object types are ignored, and so is any event
 * that arrives when the dialog's view is no longer valid or it has no context.
 */
package com.bytedance.android.livesdk.official.feed;

import android.os.Bundle;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livesdk.chatroom.game2.GameRoomLauncher;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.official.feed.a.FeedHolder;
import com.bytedance.android.livesdk.official.feed.a.RoomHolder;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.helper.RoomBundleHelper;
import com.bytedance.android.livesdkapi.request.BundleParams;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class OfficialFeedEventConsumer implements Consumer<Object> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dialog whose state (isViewValid, context, dataCenter) gates and feeds both handlers.
     */
    private final OfficialActivityDialog dialog;

    OfficialFeedEventConsumer(OfficialActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 35966).isSupported) {
            return;
        }
        OfficialActivityDialog dialog = this.dialog;
        // The dialog's own patch hooks are checked here and in each branch, so a patch can take
        // over the whole dispatch or only the room or talent handling.
        if (!PatchProxy.proxy(new Object[]{o}, dialog, OfficialActivityDialog.patchRedirect, false, 35967).isSupported) {
            if (o instanceof RoomHolder) {
                RoomHolder roomHolder = (RoomHolder) o;
                if (!PatchProxy.proxy(new Object[]{roomHolder}, dialog, OfficialActivityDialog.patchRedirect, false, 35975).isSupported) {
                    // Events can arrive after the dialog's view is gone; isViewValid and a
                    // non-null context keep the handler from touching a dead dialog.
                    if (dialog.isViewValid && dialog.getContext() != null) {
                        Room room = roomHolder.room;
                        // Rooms without a valid pull URL are ignored with no feedback.
                        if (room != null && room.isPullUrlValid()) {
                            if (!NetworkUtils.isNetworkAvailable(dialog.getContext())) {
                                // When offline, a toast is shown and the dialog stays open.
                                UiUtils.showToast(dialog.getContext(), 2131571507);
                            } else {
                                // The dialog is dismissed before the entry bundle is built and
                                // posted.
                                dialog.dismiss();

                                Bundle bundle = RoomBundleHelper.buildBundle(room);
                                String enterMethod;
                                // Type 1 is what LiveRoomItemViewBinder posts; any other type is
                                // reported as video_cell.
                                if (roomHolder.type == 1) {
                                    enterMethod = "live_cell";
                                } else {
                                    enterMethod = "video_cell";
                                }

                                bundle.putString("enter_method", enterMethod);
                                // The id list is optional; getRoomIds returns null when the
                                // adapter holds no rooms.
                                if (roomHolder.ids != null) {
                                    bundle.putLongArray("live.intent.extra.ENTER_ROOM_IDS", roomHolder.ids);
                                }
                                if (room.getOwner() != null) {
                                    bundle.putLong("anchor_id", room.getOwnerUserId());
                                }
                                // Here from_room_id is the tapped room's own id, unlike the talent
                                // branch, which takes it from the data center's current room.
                                bundle.putLong("from_room_id", room.getId());
                                bundle.putString("enter_from_merge", "official_room");
                                bundle.putInt("orientation", room.getOrientation());

                                EventBus.getInstance().post(new BundleParams(room.getId(), "official_room", bundle));
                            }
                        }
                    }
                }
            } else if (o instanceof FeedHolder) {
                FeedHolder feedHolder = (FeedHolder) o;
                if (!PatchProxy.proxy(new Object[]{feedHolder}, dialog, OfficialActivityDialog.patchRedirect, false, 35976).isSupported) {
                    if (dialog.isViewValid && dialog.getContext() != null) {
                        // Only item type 1 (room) and type 2 (user) do anything; a type 1 item
                        // with a null room falls through to the type 2 check and ends there.
                        TalentRecommendItem item = feedHolder.item;
                        if (item != null) {
                            if (item.type == 1) {
                                Room room = item.room;
                                if (room != null) {
                                    Bundle bundle = RoomBundleHelper.buildBundle(room);
                                    // FeedHolder type 1 maps to live_cell; TalentRecommendBinder
                                    // posts type 2, which maps to talent_recommend.
                                    bundle.putString("enter_method", feedHolder.type == 1 ? "live_cell" : "talent_recommend");
                                    if (feedHolder.ids != null) {
                                        bundle.putLongArray("live.intent.extra.ENTER_ROOM_IDS", feedHolder.ids);
                                    }
                                    if (room.getOwner() != null) {
                                        bundle.putLong("anchor_id", room.getOwnerUserId());
                                    }

                                    // from_room_id is set only when a data center exists and holds
                                    // a data_room entry.
                                    if (dialog.dataCenter != null) {
                                        Room dataRoom = dialog.dataCenter.get("data_room", null);
                                        if (dataRoom != null) {
                                            bundle.putLong("from_room_id", dataRoom.getId());
                                        }
                                    }
                                    bundle.putString("enter_from_merge", "live_detail");
                                    bundle.putInt("orientation", room.getOrientation());
                                    bundle.putInt("back_source", 5);

                                    // The room is launched directly with the dialog's activity and
                                    // data center, and the same bundle is also posted as
                                    // BundleParams with the live_detail source.
                                    GameRoomLauncher.launch(dialog.getActivity(), dialog.dataCenter, bundle);

                                    BundleParams params = new BundleParams(room.getId(), "live_detail", bundle);
                                    EventBus.getInstance().post(params);

                                    // dismissAllowingStateLoss allows dismissal after state has
                                    // been saved; any Throwable from it is swallowed, and both
                                    // paths return so the type 2 check is skipped.
                                    try {
                                        dialog.dismissAllowingStateLoss();
                                        return;
                                    } catch (Throwable t) {
                                        return;
                                    }
                                }
                            }
                            if (item.type == 2) {
                                User user = item.user;
                                if (user != null) {
                                    // Extras identify the user by sec_user_id and mark the click
                                    // as coming from the talent recommendation dialog.
                                    Map<String, String> extra = new HashMap<>(1);
                                    extra.put("sec_user_id", user.getSecUid());
                                    extra.put("click_user_position", "talent_recommend");
                                    extra.put("is_from_recommend_dialog", "1");
                                    // The profile opens in half mode and the dialog is not
                                    // dismissed in this branch.
                                    AppDependenciesImpl.getInstance().getSchemaHandler().showUserProfile(user.getId(), "half", extra);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
