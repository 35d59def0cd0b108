/*
 * Publishes the signed-in user to the page. Reads return the user service's current user, and a
 * subscription opened at construction pushes each user update to setState on the main thread.
 * clearState disposes that subscription, which stays open until then.
 */
package com.bytedance.android.live.browser.jsbridge.state.observable

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.PublishedStateMethod
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.google.gson.JsonElement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CurrentUserState : PublishedStateMethod() {
    private val subscription: Disposable

    init {
        val userService = ServiceManager.getService(UserHostService::class.java)
        subscription = userService.user()
            .observeUpdate()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setState(it as? User) }
    }

    override fun currentValue(data: JsonElement?): Any? {
        val currentUser = ServiceManager.getService(UserHostService::class.java)
            .user()
            .currentUser
        // An object that is not a User comes back as null rather than throwing.
        return currentUser as? User
    }

    override fun clearState() {
        subscription.dispose()
    }

    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.ObservableStateKey.CURRENT_USER
}
