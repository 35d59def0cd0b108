/*
 * Shows a tip text in the widget's content view, then hides it after a delay. Tips reach showTip
 * through the data center key "cmd_sticker_tip", which is observed from onLoad until onUnload
 * removes the observer. onLoad also subscribes to StickerMessage events on the event bus.
 * tipDisposable holds the one pending hide timer and is shared by showTip and onUnload.
 */
package com.bytedance.android.live.broadcast.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.broadcast.sticker.StickerMessage;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class StickerTipWidget extends LiveRecyclableWidget implements Observer<KVData> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the hide timer from the latest non-empty tip; it stays null until the first such tip.
     */
    private Disposable tipDisposable;

    void showTip(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 5278).isSupported) {
            Disposable disposable = this.tipDisposable;
            // Disposing the earlier timer first stops an older tip's timer from hiding a newer tip
            // too early.
            if (disposable != null && !disposable.isDisposed()) {
                this.tipDisposable.dispose();
            }
            if (StringUtils.isEmpty(str)) {
                // Null or empty text hides the view. INVISIBLE, unlike GONE, keeps the view's
                // space in the layout.
                this.contentView.setVisibility(View.INVISIBLE);
                return;
            }
            this.contentView.setVisibility(View.VISIBLE);
            ((TextView) this.contentView).setText(str);
            // Hide the tip again after three seconds
            this.tipDisposable = Observable.timer(3, TimeUnit.SECONDS).compose(getAutoUnbindTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StickerTipHider(this), DiscardConsumer.instance);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131693430;
    }

    @Override
    public void onInit(Object... objArr) {
    }

    @Override
    public void onLoad(Object... objArr) {
        if (!PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 5274).isSupported) {
            this.dataCenter.observe("cmd_sticker_tip", this);
            // This subscription is not stored in a field, so onUnload disposes only the tip timer.
            EventBus.getInstance().observe(StickerMessage.class).compose(getAutoUnbindTransformer()).subscribe(new StickerTipUpdater(this));
        }
    }

    @Override
    public void onUnload() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5275).isSupported) {
            // The observer is removed before the timer is disposed, so no later key change can
            // start a new timer.
            this.dataCenter.removeObserver(this);
            Disposable disposable = this.tipDisposable;
            if (disposable != null && !disposable.isDisposed()) {
                this.tipDisposable.dispose();
            }
        }
    }

    @Override
    public void onChanged(KVData kVData) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{kVData}, this, changeQuickRedirect, false, 5276).isSupported && kVData != null) {
            if (TextUtils.isEmpty(kVData.getKey())) {
                return;
            }
            // The hash check is only a quick filter; equals still confirms the exact key. The data
            // for this key must be a String, or the cast throws.
            if (kVData.getKey().hashCode() == 1351936788 && kVData.getKey().equals("cmd_sticker_tip")) {
                showTip((String) kVData.getData());
            }
        }
    }
}
