/*
 * Declares an empty class that adds no members or behavior.
 */
package com.bytedance.android.livesdk.chatroom.ui.holder

class Holder
