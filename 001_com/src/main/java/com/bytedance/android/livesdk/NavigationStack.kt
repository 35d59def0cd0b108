package com.bytedance.android.livesdk

import java.util.Stack

class NavigationStack private constructor() {
    @JvmField
    val pageStack: Stack<String> = Stack()
    @JvmField
    val visitedKeys: HashSet<String> = hashSetOf()

    /** Whether the page of this URL is the one on top. */
    fun isTopOf(url: String): Boolean = !pageStack.isEmpty() && pageStack.peek() == url

    companion object {
        // Created once, under a lock, on first access; all callers share these collections.
        val instance: NavigationStack by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NavigationStack()
        }
    }

}
