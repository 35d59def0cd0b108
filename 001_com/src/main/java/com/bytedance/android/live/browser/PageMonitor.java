package com.bytedance.android.live.browser;

/**
 * The page monitor that a web dialog's bridge is bound to (WebDialogFragmentBuilder.setMonitor,
 * BaseWebDialogFragment.bindBridge); the dialog keeps it for the page it shows.
 */
public class PageMonitor {
}
