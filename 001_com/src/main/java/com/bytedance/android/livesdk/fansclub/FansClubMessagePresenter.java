/*
 * Routes live room messages about fans clubs and daily rank awards to an attached view. attachView
 * subscribes this presenter to five message types on the message manager. onMessage casts each
 * arriving message to the model class for its type and calls the matching view method. Messages
 * are dropped when no view is attached, and two types are filtered further by action type or rank
 * type.
 */
package com.bytedance.android.livesdk.fansclub;

import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.message.model.FansclubStatisticMessage;
import com.bytedance.android.livesdk.message.model.MessageWithCount;
import com.bytedance.android.livesdk.message.model.RankListAwardMessage;
import com.bytedance.android.livesdk.message.model.TextPairMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

public final class FansClubMessagePresenter extends BasePresenter<FansClubMessagePresenter.IView> implements OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void attachView(IView iView) {
        if (PatchProxy.proxy(new Object[]{iView}, this, patchRedirect, false, 27401).isSupported) {
            return;
        }
        super.attachView(iView);
        // With no message manager the view is still attached, but no listeners are registered, so
        // onMessage never fires.
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.FANS_CLUB_STATISTICS.getIntType(), this);
            messageManager.addMessageListener(MessageType.FANS_CLUB.getIntType(), this);
            messageManager.addMessageListener(MessageType.FANS_CLUB_REVIEW.getIntType(), this);
            messageManager.addMessageListener(MessageType.FANS_CLUB_GUIDE.getIntType(), this);
            messageManager.addMessageListener(MessageType.DAILY_RANK_AWARD.getIntType(), this);
        }
    }

    @Override
    public final void onMessage(IMessage iMessage) {
        // Returning when getView() is null avoids calling into a detached view; a supported patch
        // redirect also ends the call.
        if (PatchProxy.proxy(new Object[]{iMessage}, this, patchRedirect, false, 27402).isSupported || getView() == null) {
            return;
        }
        // The cast assumes every message on these listeners is a BaseMessage, and each case below
        // assumes its type arrives as its own model class; a mismatch throws ClassCastException.
        BaseMessage baseMessage = (BaseMessage) iMessage;
        // Message types without a case fall out of the switch and do nothing.
        switch (baseMessage.getMessageType()) {
            case FANS_CLUB:
                // Fans club messages are dispatched by their action type
                ComplexMessage complexMessage = (ComplexMessage) iMessage;
                // Action type 2 shows the club, 1 an alert and 4 a guide tip; any other action
                // type is ignored.
                if (complexMessage.actionType == 2) {
                    getView().showFansClub(complexMessage);
                    return;
                }
                if (complexMessage.actionType == 1) {
                    getView().showFansClubAlert(complexMessage);
                    return;
                } else if (complexMessage.actionType == 4) {
                    getView().showFansClubGuideTip(complexMessage);
                    return;
                } else {
                    return;
                }
            case FANS_CLUB_STATISTICS:
                FansclubStatisticMessage fansclubStatisticMessage = (FansclubStatisticMessage) iMessage;
                getView().showFansClubStatistic(fansclubStatisticMessage);
                return;
            case FANS_CLUB_REVIEW:
                MessageWithCount messageWithCount = (MessageWithCount) iMessage;
                getView().showFansClubReview(messageWithCount);
                return;
            case FANS_CLUB_GUIDE:
                TextPairMessage textPairMessage = (TextPairMessage) iMessage;
                getView().showFansClubGuideMessage(textPairMessage);
                return;
            case DAILY_RANK_AWARD:
                RankListAwardMessage rankListAwardMessage = (RankListAwardMessage) iMessage;
                // Only rank type 100 is shown; award messages of every other rank type are
                // discarded.
                if (rankListAwardMessage.getRankType() == 100) {
                    getView().showRankListAward(rankListAwardMessage);
                    return;
                }
                return;
        }

    }

    /**
     * Implemented by the widget that displays the results; each method receives the already cast
     * message from one case of onMessage.
     */
    public interface IView extends IWidget {
        void showFansClubStatistic(FansclubStatisticMessage fansclubStatisticMessage);

        void showRankListAward(RankListAwardMessage rankListAwardMessage);

        void showFansClub(ComplexMessage complexMessage);

        void showFansClubAlert(ComplexMessage complexMessage);

        void showFansClubGuideTip(ComplexMessage complexMessage);

        void showFansClubGuideMessage(TextPairMessage textPairMessage);

        void showFansClubReview(MessageWithCount messageWithCount);
    }
}
