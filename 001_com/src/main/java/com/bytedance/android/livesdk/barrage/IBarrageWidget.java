/*
 * Abstract subtype of LiveRecyclableWidget that declares no members of its own.
 */
package com.bytedance.android.livesdk.barrage;

import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

public abstract class IBarrageWidget extends LiveRecyclableWidget {
}
