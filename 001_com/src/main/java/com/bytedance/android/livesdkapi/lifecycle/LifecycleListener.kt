/*
 * Empty marker interface that declares no lifecycle methods to implement.
 */
package com.bytedance.android.livesdkapi.lifecycle

interface LifecycleListener {
}
