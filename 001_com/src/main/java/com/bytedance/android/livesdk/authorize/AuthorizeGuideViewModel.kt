package com.bytedance.android.livesdk.authorize

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.live.user.authorize.AuthorizeGuide
import com.bytedance.android.live.user.authorize.UserCertificationAuthorization
import com.bytedance.android.live.user.authorize.UserContentAuthorization
import com.bytedance.android.live.user.authorize.UserRelationAuthorization
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The authorize guide's state for a [source]: the server's guide (its title and text, and the
 * real-name, content and relation authorizations it shows with the user's state of each), whether
 * it is loading (1), failed (2) or shown (3), and the user's answers, each told to the server.
 * The requests end with [lifecycleOwner].
 */
class AuthorizeGuideViewModel(
    private val enterFrom: String,
    private val source: String,
    lifecycleOwner: LifecycleOwner,
    private val activity: FragmentActivity
) {
    val titleContent: BehaviorSubject<AuthorizeGuide> = BehaviorSubject.create()
    val viewState: BehaviorSubject<Int> = BehaviorSubject.create()
    val verifiedAuth: BehaviorSubject<UserCertificationAuthorization> = BehaviorSubject.create()
    val contentAuth: BehaviorSubject<UserContentAuthorization> = BehaviorSubject.create()
    val relationAuth: BehaviorSubject<UserRelationAuthorization> = BehaviorSubject.create()
    /** The server refused an answer of the user's: the guide closes, telling why (its toast). */
    val dismissEvent: PublishSubject<AuthorizeGuide> = PublishSubject.create()

    private val guide = BehaviorSubject.create<AuthorizeGuide>()
    private val disposables = CompositeDisposable()
    private val api = ApiServiceProvider.getInstance().getService(AuthorizeApi::class.java)

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposables.clear()
            }
        })
        load(api.getAuthorizeGuide(source))
    }

    private fun load(request: Observable<ApiResponse2<AuthorizeGuide>>, answer: Boolean = false) {
        viewState.onNext(1)
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it.data) }, { error ->
                if (answer) {
                    dismissEvent.onNext(AuthorizeGuide().apply { toast = error.message })
                } else {
                    viewState.onNext(2)
                }
            }))
    }

    private fun show(data: AuthorizeGuide?) {
        if (data == null) {
            viewState.onNext(2)
            return
        }
        titleContent.onNext(data)
        data.userCertification?.let { verifiedAuth.onNext(it) }
        data.userContent?.let { contentAuth.onNext(it) }
        data.userRelation?.let { relationAuth.onNext(it) }
        guide.onNext(data)
        viewState.onNext(3)
    }

    /** Loads the guide again unless it is loading (the retry, the refresh link). */
    fun refreshStateIfNeeded() {
        if (viewState.value != 1) {
            load(api.getAuthorizeGuide(source))
        }
    }

    /** Whether every authorization that the guide shows is given. */
    fun buttonEnabled(): Observable<Boolean> = guide.map { done(it) }

    private fun done(guide: AuthorizeGuide): Boolean {
        val certification = guide.userCertification
        val content = guide.userContent
        val relation = guide.userRelation
        return (certification == null || !certification.show || certification.verified)
                && (content == null || !content.show || content.authorized)
                && (relation == null || !relation.show || relation.authorized)
    }

    /** Whether the content authorization is given (the relation's grant asks for it first). */
    fun authorizeInfo(): Observable<Boolean> = contentAuth.map { it.authorized }

    fun realNameConflictInfo(): Observable<Boolean> = verifiedAuth.map { it.verified }

    fun relationshipGrantInfo(): Observable<Boolean> = relationAuth.map { it.authorized }

    fun showContentGrant() {
        val content = contentAuth.value
        ServiceManager.getService(UserHostService::class.java)
            .showVcdContentGrant(activity, content?.detail, source, GrantAnswer("content"))
    }

    fun showRelationshipGrant() {
        val relation = relationAuth.value
        ServiceManager.getService(UserHostService::class.java)
            .showVcdRelationshipGrant(activity, relation?.detail, source, GrantAnswer("relation"))
    }

    fun requestRealNameAuth() {
        load(api.applyRealName(source), true)
    }

    fun onConfirmSuccess() {
        EventTracker.getInstance().track("livesdk_authorize_guide_confirm",
            mapOf("source" to source, "enter_from" to enterFrom))
    }

    fun getSuccessTips(): String? = guide.value?.toast

    fun getButtonErrorTips(): String = activity.getString(R.string.ttlive_authorize_guide_unfinished)

    /** A grant that the user gave in the host's page is told to the server; the guide shows its answer. */
    private inner class GrantAnswer(private val type: String) : IHostBusiness.GrantListener {
        override fun onGranted() = load(api.grant(source, type), true)

        override fun onRejected() {
        }

        override fun onCancelled() {
        }
    }
}
