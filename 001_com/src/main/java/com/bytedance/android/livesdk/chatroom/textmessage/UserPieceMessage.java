/*
 * Wraps a CommonTextMessage whose text comes only from server display text: buildText returns
 * null, so any shown text is built by the base display-text route. showsUser is false, which hides
 * the honor icon and new-user badges. The author is taken from the first USER piece of the display
 * text and drives profile clicks, replies and the self label.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.textmessage.CommonTextMessage;
import com.bytedance.android.livesdkapi.message.PieceType;
import com.bytedance.android.livesdkapi.message.UserMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserPieceMessage extends BaseTextMessage2<CommonTextMessage> {
    /**
     * Used for this class's PatchProxy calls in place of the base patchRedirect.
     */
    public static ChangeQuickRedirect patchRedirect14;

    public UserPieceMessage(CommonTextMessage message) {
        super(message);
    }

    @Override
    public final User getUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect14, false, 20767);
        if (result.isSupported) {
            return (User) result.result;
        } else {
            // Returns null when the message, its baseMessage or display text is missing, or when
            // no piece is a USER piece with a userPiece; the first match wins. It also runs during
            // construction, through initBadgeType.
            if (this.message != null && this.message.baseMessage != null && this.message.baseMessage.displayText != null) {
                for (UserMessage piece : this.message.baseMessage.displayText.pieces) {
                    if (piece.pieceType == PieceType.USER.getPieceType() && piece.userPiece != null) {
                        return piece.userPiece.user;
                    }
                }
            }

            return null;
        }
    }

    @Override
    public final boolean showsUser() {
        return false;
    }

    @Override
    public final Spannable buildText() {
        return null;
    }
}
