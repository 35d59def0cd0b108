package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.FeedbackIssues
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable

/**
 * The PK feedback sheet: the anchor reports what went wrong with a PK. It loads the server's kinds
 * of problem (a failure says so, NetErrorConsumer); the expand row or the header opens them
 * (ExpandToggleClickListener, HideExpandIconClickListener); submit sends the report; after a PK
 * the sheet may offer a reinvite (ReinviteClickListener). Close is DismissClickListener, held while
 * a report is being sent.
 */
class PkFeedbackDialog : LiveDialogFragment() {
    companion object {
        @JvmField
        val TAG: String = "PkFeedbackDialog"

        /**
         * The sheet for the anchor ([inviter]: this anchor sent the PK's invite) of [room], opened
         * from [source] ("pk": the PK page).
         */
        @JvmStatic
        fun newInstance(inviter: Boolean, room: Room?, source: String?, dataCenter: DataCenter?): PkFeedbackDialog =
            PkFeedbackDialog().apply {
                reportSource = inviter
                reportContext = room
                this.source = source
                this.dataCenter = dataCenter
            }
    }

    /** What the PK's event reports name: whether this anchor invited, and the room. */
    @JvmField
    var reportSource = false
    @JvmField
    var reportContext: Room? = null
    @JvmField
    var source: String? = null
    /** Whether the sheet offers a reinvite of the rival (after a PK), and what the host does then. */
    @JvmField
    var showReinvite = false
    @JvmField
    var onReinviteClickListener: View.OnClickListener? = null
    private var sending = false
    private val disposables = CompositeDisposable()

    fun canDismiss(): Boolean = !sending

    fun closeDialog() {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ttlive_dialog_pk_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feedbackView = view.requireViewById<PkFeedbackView>(R.id.pk_feedback_view)
        val submit = view.requireViewById<View>(R.id.pk_feedback_submit)
        submit.isEnabled = false
        feedbackView.onTagSelected = { submit.isEnabled = it }
        view.requireViewById<View>(R.id.pk_feedback_close).setOnClickListener(DismissClickListener(dataCenter, this, view))
        view.requireViewById<View>(R.id.pk_feedback_expand).setOnClickListener(ExpandToggleClickListener(dataCenter, this, view))
        view.requireViewById<View>(R.id.pk_feedback_header).setOnClickListener(HideExpandIconClickListener(dataCenter, this, view))
        val reinvite = view.requireViewById<View>(R.id.pk_feedback_reinvite)
        reinvite.visibility = if (showReinvite) View.VISIBLE else View.GONE
        reinvite.setOnClickListener(ReinviteClickListener(dataCenter, this, view))
        submit.setOnClickListener { send(feedbackView) }
        disposables.add(ApiServiceProvider.getInstance().getService(LinkPKApi::class.java).feedbackIssues()
            .compose(RxUtils.createSubject<ApiResponse2<FeedbackIssues>>())
            .subscribe({ feedbackView.setIssues(it.data) }, NetErrorConsumer(view)))
    }

    private fun send(feedbackView: PkFeedbackView) {
        if (sending) {
            return
        }
        sending = true
        disposables.add(ApiServiceProvider.getInstance().getService(LinkPKApi::class.java).feedback(reportContext?.id ?: 0,
            feedbackView.selectedTag, feedbackView.selectedTags.joinToString(","), feedbackView.getFeedbackText(),
            feedbackView.selectRandomTags.joinToString(","))
            .compose(RxUtils.createSubject<ApiResponse2<Void>>())
            .subscribe({
                sending = false
                ToastUtils.showToast(R.string.ttlive_pk_feedback_sent)
                closeDialog()
            }, {
                sending = false
                ToastUtils.showToast(R.string.ttlive_interact_pk_network_error)
            }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
