/*
 * A ViewModel that owns short-term indicator controllers keyed by a unique id and keeps at most
 * one per key. Binding stores the controller, subscribes to its completable so that completion
 * removes the entry, and then calls init with the context and RoomContext. Registering by class
 * uses the class itself as the key. onCleared marks the framework closed, so later binds are
 * ignored, and disposes every controller still held.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import android.content.Context
import androidx.lifecycle.ViewModel
import com.bytedance.android.livesdk.chatroom.RoomContext
import io.reactivex.functions.Action

class ShortTermIconFramework constructor(
    private val context: Context,
    private val dataContext: RoomContext
) : ViewModel(), WidgetRegistry {

    private val models = mutableMapOf<Any, ShortTermIndicatorController<*>>()
    private var cleared = false

    private fun isAvailable(
        value: Any
    ): Boolean {
        // False after onCleared or when the key is already bound, so duplicate binds are silently
        // dropped.
        return !cleared && !models.containsKey(value)
    }

    override fun <M : ShortTermIndicatorController<*>> bindWidget(
        model: M,
        uniqueId: Any
    )  {
        if (isAvailable(uniqueId)) {
            models[uniqueId] = model
            // Subscribed before init, so a controller that completes during init is still removed
            // from the map.
            model.completable.subscribe(RemoveModelAction(this, uniqueId))
            model.init(context, dataContext)
        }
    }

    override fun <M : ShortTermIndicatorController<*>> registerWidget(
        modelClass: Class<M>
    ) {
        // newInstance needs a public no-argument constructor on modelClass.
        registerWidgetFactory(modelClass) { modelClass.newInstance() }
    }

    override fun <M : ShortTermIndicatorController<*>> registerWidgetFactory(
        modelClass: Class<M>,
        factory: () -> M
    ) {
        // The check runs before the factory is called, so no instance is created for a class that
        // is already bound.
        if (isAvailable(modelClass)) {
            bindWidget(factory(), modelClass)
        }
    }

    override fun onCleared() {
        cleared = true
        // Disposes a copied list, so removals made by RemoveModelAction during disposal don't
        // alter the list being walked.
        models.values.toMutableList().forEach { it.dispose() }
    }

    private class RemoveModelAction(
        private val framework: ShortTermIconFramework,
        private val uniqueId: Any
    ) : Action {
        override fun run() {
            framework.models.remove(uniqueId)
        }
    }
}
