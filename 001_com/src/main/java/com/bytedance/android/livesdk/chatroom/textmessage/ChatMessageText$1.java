/*
 * Turns a loaded seat icon bitmap into a one-image tappable span and hands it to the callback
 * passed to ChatMessageText.loadIcon. The image loader calls onBitmapLoaded with the bitmap, and
 * the text view is reached only through a weak reference, so the span is built only while that
 * view still exists. Tapping the span asks a logged-out user to log in. For a logged-in user, seat
 * type 1 with a schema URL posts a forced web dialog event built from that URL plus anchor, room
 * and user ids. A failed load does nothing, so the callback is then never called.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.events.EventBus;
import com.bytedance.android.livesdk.chatroom.event.WebDialogEvent;
import com.bytedance.android.livesdk.message.model.SeatMessage;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdk.widget.DrawableImageSpan;
import com.bytedance.android.livehostapi.foundation.ImageLoader;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.UrlBuilder;

import java.lang.ref.WeakReference;

public final class ChatMessageText$1 implements ImageLoader.ImageLoadListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Weak, so a pending load does not keep the text view alive. It is read again at click time to
     * get the login dialog's context.
     */
    final WeakReference textViewRef;

    /**
     * Multiplies the bitmap's pixel width and height to give the drawable's bounds.
     */
    final float scale;

    /**
     * May be null. Then the tap URL gets no anchor_id or room_id.
     */
    final Room room;

    /**
     * May be null. Then the built span is simply dropped.
     */
    final BaseTextMessage2.SpannableCallback callback;

    /**
     * Supplies the SeatMessage whose seatType and schemaUrl decide what a tap does.
     */
    final ChatMessageText outer;

    public ChatMessageText$1(ChatMessageText chatMsgText, WeakReference textView, float scale, Room room, BaseTextMessage2.SpannableCallback spannableCallback) {
        this.outer = chatMsgText;
        this.textViewRef = textView;
        this.scale = scale;
        this.room = room;
        this.callback = spannableCallback;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        Object[] objArr = new Object[1];
        objArr[0] = bitmap;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch hook reports that it handled the call, no span is built and the callback
        // is not called.
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20789).isSupported) {
            // If the view has been collected or the bitmap is null, nothing is built.
            if (((TextView) this.textViewRef.get() != null ? 1 : 0) != 0 && bitmap != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The drawable wraps a mutable ARGB_8888 copy rather than the loader's own bitmap.
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                float width = (float) bitmap.getWidth();
                float widthScale = this.scale;
                float height = (float) bitmap.getHeight();
                float heightScale = this.scale;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(((TextView) this.textViewRef.get()).getResources(), copy);
                // The scaled size is truncated to int. A 40x20 bitmap at scale 1.5 gets bounds
                // 0,0,60,30.
                bitmapDrawable.setBounds(0, 0, (int) (width * widthScale), (int) (height * heightScale));
                DrawableImageSpan drawableSpan = new DrawableImageSpan(bitmapDrawable);
                // A one-character placeholder that the image span draws over.
                spannableStringBuilder.append((CharSequence) "0");
                // After the append the length is 1, so start is 0 and the image covers [0,1).
                int length = spannableStringBuilder.length() > 0 ? spannableStringBuilder.length() - 1 : spannableStringBuilder.length();
                spannableStringBuilder.setSpan(drawableSpan, length, spannableStringBuilder.length(), 33);
                // The space is appended before the click span is set. That way the click span
                // covers [0,2), the image plus the space.
                spannableStringBuilder.append((CharSequence) " ");
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    public static ChangeQuickRedirect patchRedirect;

                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20788).isSupported) {
                            // A logged-out user gets the login dialog, with its message taken from
                            // an app string, and the click goes no further.
                            if (!TTLiveSDKContext.getHostService().getAccountService().isLogin()) {
                                TTLiveSDKContext.getHostService().getAccountService().showLoginDialog(((TextView) ChatMessageText$1.this.textViewRef.get()).getContext(), LoginDialogBuilder.newBuilder().setMessage(ResourceUtils.getAppString(2131570235)).setType(0).build()).subscribe(new BaseObserver());
                            } else if (outer.message.seatType == 1 && !TextUtils.isEmpty(outer.message.schemaUrl)) {
                                UrlBuilder urlBuilder = new UrlBuilder(outer.message.schemaUrl);
                                // anchor_id and room_id are added only when both the room and its
                                // owner are known. user_id is added in every case.
                                if (!(room == null || room.getOwner() == null)) {
                                    urlBuilder.addParam("anchor_id", room.getOwner().getId());
                                    urlBuilder.addParam("room_id", room.getId());
                                }
                                urlBuilder.addParam("user_id", TTLiveSDKContext.getHostService().getAccountService().getCurrentUserId());
                                WebDialogEvent shortTermIndicatorConfig = new WebDialogEvent(Uri.parse(urlBuilder.build()), "", 17, 0, 0, 8);
                                // forceOpen is set on the event before it is posted to the shared
                                // EventBus.
                                shortTermIndicatorConfig.forceOpen = true;
                                EventBus.getInstance().post(shortTermIndicatorConfig);
                            }
                        }
                    }
                }, length, spannableStringBuilder.length(), 33);
                if (this.callback != null) {
                    this.callback.onSpannableReady(spannableStringBuilder);
                }
            }
        }
    }

    @Override
    public final void onLoadFailed(ImageLoader.LoadError loadError) {
    }
}
