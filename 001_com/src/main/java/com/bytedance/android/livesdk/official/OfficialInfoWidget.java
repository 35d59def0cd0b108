/*
 * Shows the room owner's avatar and nickname, plus a second line that holds either a formatted
 * member count or an official info text, switching between them as data arrives. onLoad reads the
 * room, message manager and stored official info from dataCenter. It registers for official-room
 * messages and keyboard-status changes, and attaches a presenter to this widget as its
 * IWatchUserListView, whose onUserCountChanged callback updates the count. onUnload detaches the
 * presenter and the message listener. The flag hasOfficialRoomInfo is shared by onLoad, onMessage
 * and onUserCountChanged: while it is true, count updates are dropped so the info text is not
 * overwritten. Most overrides first ask PatchProxy whether patchRedirect sends the call to
 * accessDispatch instead.
 */
package com.bytedance.android.livesdk.official;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.helper.PresenterFactory;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.message.model.OfficialRoomMessage;
import com.bytedance.android.livesdk.rank.IWatchUserListView;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialRoomInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.List;

public class OfficialInfoWidget extends LiveRecyclableWidget implements Observer<KVData>, IWatchUserListView, OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    private HSImageView avatarView;
    /**
     * True while the latest official info has showInfo set; it stops onUserCountChanged from
     * replacing the info text with a count.
     */
    private boolean hasOfficialRoomInfo;
    private IMessageManager messageManager;
    private TextView nicknameView;
    private TextView memberCountView;
    private BasePresenter<IWatchUserListView> presenter;
    /**
     * Package-visible so OwnerProfileClickListener can read the owner at click time; set in onLoad
     * and stays null if dataCenter holds no room.
     */
    Room room;
    /**
     * Last known member count, kept so onMessage can fall back to the count text when official
     * info is switched off.
     */
    private long memberCount;

    @Override
    public final void onLoadFailed(Exception exc) {
    }

    @Override
    public final void onUserListLoaded(List<? extends DailyRankItem> seats, List<? extends DailyRankItem> ranks) {
    }

    @Override
    public int getLayoutId() {
        return 2131693082;
    }

    @Override
    public void onInit(Object[] objArr) {
        // Only looks up views and creates the presenter; nothing is attached or registered until
        // onLoad, which relies on these fields being set first.
        if (!PatchProxy.isSupport(new Object[]{objArr}, this, patchRedirect, false, 35921)) {
            this.avatarView = (HSImageView) findViewById(2131167560);
            this.nicknameView = (TextView) findViewById(2131167563);
            this.memberCountView = (TextView) findViewById(2131167566);
            this.presenter = PresenterFactory.createWatchUserPresenter();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{objArr}, this, patchRedirect, false, 35921);
    }

    @Override
    public void onLoad(Object[] objArr) {
        if (!PatchProxy.isSupport(new Object[]{objArr}, this, patchRedirect, false, 35922)) {
            this.room = (Room) this.dataCenter.get("data_room", null);
            this.messageManager = (IMessageManager) this.dataCenter.get("data_message_manager", null);
            // Without a room or an owner the widget binds nothing: no message listener, no
            // keyboard observer and no presenter attach, so it keeps its laid-out state.
            if (this.room != null && this.room.getOwner() != null) {
                if (this.messageManager != null) {
                    this.messageManager.addMessageListener(MessageType.OFFICIAL_ROOM_MESSAGE.getIntType(), this);
                }
                ImageLoader.loadImage(this.avatarView, this.room.getOwner().getAvatarThumb(), 2130844728);
                UIUtils.setText(this.nicknameView, this.room.getOwner().getNickName());
                OfficialRoomInfo officialRoomInfo;
                if (this.dataCenter != null) {
                    // Info stored in dataCenter by an earlier onMessage wins over the room's own
                    // officialRoomInfo, which is only the fallback default.
                    officialRoomInfo = this.dataCenter.get("data_official_room_info", this.room.officialRoomInfo);
                    // onChanged reacts to this key by hiding or showing the container as the
                    // keyboard opens and closes.
                    this.dataCenter.observeForever("data_keyboard_status_douyin", this);
                } else {
                    officialRoomInfo = this.room.officialRoomInfo;
                }
                if (officialRoomInfo != null) {
                    this.hasOfficialRoomInfo = officialRoomInfo.showInfo;
                }
                // A stored count of -1 (the default when the key is absent) or 0 falls back to the
                // room's user count; for example, a stored 250 is kept, while a missing entry
                // yields room.getUserCount().
                this.memberCount = (long) this.dataCenter.get("data_member_count", Integer.valueOf(-1)).intValue();
                if (this.memberCount <= 0) {
                    this.memberCount = this.room.getUserCount();
                }
                // Official info replaces the count only when it exists and showInfo is true;
                // otherwise the count is formatted into the string resource.
                if (officialRoomInfo == null || !this.hasOfficialRoomInfo) {
                    UIUtils.setText(this.memberCountView, ResourceUtils.getAppStringWithArgs(2131570406, CountFormatter.formatCount(this.memberCount)));
                } else {
                    UIUtils.setText(this.memberCountView, officialRoomInfo.infoText);
                }
                // Only in portrait, which is assumed when the key is absent, does a tap open the
                // owner profile; otherwise the content view is made unclickable.
                if (this.dataCenter.get("data_is_portrait", Boolean.valueOf(true)).booleanValue()) {
                    this.contentView.setOnClickListener(new OwnerProfileClickListener(this));
                } else {
                    this.contentView.setClickable(false);
                }
                if (this.presenter != null) {
                    this.presenter.attachView(this);
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{objArr}, this, patchRedirect, false, 35922);
    }

    @Override
    public void onUnload() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 35923)) {
            // Undoes the presenter attach and the message listener registration made in onLoad;
            // each is null-checked before use.
            if (this.presenter != null) {
                this.presenter.detachView();
            }
            if (this.messageManager != null) {
                this.messageManager.removeMessageListener(this);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 35923);
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (!PatchProxy.isSupport(new Object[]{iMessage}, this, patchRedirect, false, 35925)) {
            // Acts only on official-room messages whose object really is an OfficialRoomMessage; a
            // message carrying null info is ignored, leaving both the text and the flag unchanged.
            if (iMessage.getIntType() == MessageType.OFFICIAL_ROOM_MESSAGE.getIntType() && (iMessage instanceof OfficialRoomMessage)) {
                OfficialRoomInfo officialRoomInfo = ((OfficialRoomMessage) iMessage).officialRoomInfo;
                if (officialRoomInfo != null) {
                    if (this.dataCenter != null) {
                        // Storing the info lets a later onLoad read this newest state instead of
                        // the room's own copy.
                        this.dataCenter.put("data_official_room_info", officialRoomInfo);
                    }
                    // showInfo true shows infoText and blocks count updates; false restores the
                    // count text from the last memberCount.
                    if (officialRoomInfo.showInfo) {
                        this.hasOfficialRoomInfo = true;
                        UIUtils.setText(this.memberCountView, officialRoomInfo.infoText);
                    } else {
                        this.hasOfficialRoomInfo = false;
                        UIUtils.setText(this.memberCountView, ResourceUtils.getAppStringWithArgs(2131570406, CountFormatter.formatCount(this.memberCount)));
                    }
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{iMessage}, this, patchRedirect, false, 35925);
    }

    @Override
    public final void onUserCountChanged(int i) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 35928)) {
            // A negative count, an invalid view, a missing count view or visible official info all
            // drop the update; for example, 1234 arriving while hasOfficialRoomInfo is true
            // changes nothing, not even the stored count.
            if (isViewValid() && !this.hasOfficialRoomInfo && this.memberCountView != null && i >= 0) {
                if (this.dataCenter != null) {
                    // This is the value onLoad reads back under data_member_count.
                    this.dataCenter.put("data_member_count", Integer.valueOf(i));
                }
                this.memberCount = (long) i;
                UIUtils.setText(this.memberCountView, ResourceUtils.getAppStringWithArgs(2131570406, CountFormatter.formatCount(this.memberCount)));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 35928);
    }

    @Override
    public final void logThrowable(Throwable th) {
        if (!PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, 35927)) {
            ViewModule.logThrowable(this, th);
        } else {
            PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, 35927);
        }
    }

    @Override
    public final String getLogTag() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 35930) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 35930) : ViewModule.getLogTag(this);
    }

    @Override
    public void onChanged(KVData kVData) {
        if (!PatchProxy.isSupport(new Object[]{kVData}, this, patchRedirect, false, 35926)) {
            if (isViewValid() && kVData != null && kVData.getKey() != null) {
                if (kVData.getData() != null) {
                    String key = kVData.getKey();
                    int i = -1;
                    // Comparing the hash first and then equals selects the keyboard-status key;
                    // any other key leaves i at -1 and is ignored.
                    if (key.hashCode() == 294674590 && key.equals("data_keyboard_status_douyin")) {
                        i = 0;
                    }
                    if (i == 0) {
                        // Hide the widget while the keyboard is shown
                        boolean booleanValue = ((Boolean) kVData.getData()).booleanValue();
                        ViewGroup viewGroup = this.containerView;
                        // View.VISIBLE is 0 and View.GONE is 8, so while the keyboard is up the
                        // container takes no layout space.
                        int visibility = 0;
                        if (booleanValue) {
                            visibility = 8;
                        }
                        UIUtils.setViewVisibility(viewGroup, visibility);
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{kVData}, this, patchRedirect, false, 35926);
        }
    }
}
