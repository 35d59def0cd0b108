package com.bytedance.android.livehostapi.foundation.listener;

/** A listener that the host app registers with the live SDK ({@code ListenerRegistry}). */
public interface HostListener {
}
