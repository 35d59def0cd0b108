package com.bytedance.android.livesdkapi.commerce.model;

/**
 * Told by the room's commerce helper about the room's goods; the helper keeps an empty one of its
 * own, and a layer may hand it another.
 */
public interface CommerceCallback {
}
