package com.bytedance.android.livesdk.event;

/**
 * Posted on the RxBus when a purchase or a reward has changed what the user holds; the gift panel
 * syncs the wallet on it. It carries no content.
 */
public class BusEvent {
}
