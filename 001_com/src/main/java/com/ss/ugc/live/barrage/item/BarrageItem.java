// BarrageItem of the danmaku library (com.ss.ugc.live.barrage), whose layouts, BarrageList and
// BarrageLayout are in this tree while the class itself is not: one layer of a BarrageLayout. It
// keeps the barrages waiting to run and those running, and while any are there it runs a frame on
// the layout's animation clock: the layer's layout places and moves the running barrages for the
// time since the last frame and takes in waiting ones, then the layout redraws. The layers name
// their frame step layout, update or onFrame, the count getBarrageCount or getCount, the next
// waiting barrage obtainBarrage or pollBarrage, and the listener BarrageListener or Listener.
package com.ss.ugc.live.barrage.item;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ss.ugc.live.barrage.BarrageList;
import com.ss.ugc.live.barrage.model.Barrage;
import com.ss.ugc.live.barrage.view.BarrageLayout;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class BarrageItem {
    /** Told of the barrages that start and stop running, and of the layer's log lines. */
    public interface BarrageListener {
        void onPrintInfo(String tag, String message);

        void onBarrageAdded(com.ss.ugc.live.barrage.core.Barrage barrage);

        void onBarrageRemoved(com.ss.ugc.live.barrage.core.Barrage barrage);
    }

    /** The listener under the name the landscape danmaku uses (its log lines come as onBarrageInfo). */
    public interface Listener extends BarrageListener {
        void onBarrageInfo(String tag, String message);

        @Override
        default void onPrintInfo(String tag, String message) {
            onBarrageInfo(tag, message);
        }
    }

    private final BarrageLayout layoutView;
    private final BarrageList runningBarrages = new BarrageList();
    private final Deque<Barrage> waitingBarrages = new ArrayDeque<>();
    private BarrageListener listener;
    private long lastFrameTime;
    private boolean framePosted;
    private final Runnable frame = () -> {
        framePosted = false;
        update();
        getLayoutView().invalidate();
    };

    public BarrageItem(BarrageLayout layout) {
        this.layoutView = layout;
        runningBarrages.setOnChangeListener((added, barrage) -> {
            if (listener == null) {
                return;
            }
            if (added) {
                listener.onBarrageAdded(barrage);
            } else {
                listener.onBarrageRemoved(barrage);
            }
        });
    }

    public BarrageLayout getLayoutView() {
        return layoutView;
    }

    /** The running barrages, which the layout draws. */
    public BarrageList getBarrages() {
        return runningBarrages;
    }

    public void setBarrageListener(BarrageListener listener) {
        this.listener = listener;
    }

    public void setListener(BarrageListener listener) {
        setBarrageListener(listener);
    }

    /** Queues a barrage to run (first in the queue when {@code immediately}). */
    public void addBarrage(Barrage barrage, boolean immediately) {
        if (barrage == null) {
            return;
        }
        if (immediately) {
            waitingBarrages.addFirst(barrage);
        } else {
            waitingBarrages.addLast(barrage);
        }
        onBarrageAdded(barrage);
        scheduleFrame();
    }

    /** A barrage was queued; a layer usually lays out at once (refreshLayout). */
    public void onBarrageAdded(Barrage barrage) {
    }

    /** The next waiting barrage, taken off the queue, or null. */
    public Barrage obtainBarrage() {
        return waitingBarrages.pollFirst();
    }

    public Barrage pollBarrage() {
        return obtainBarrage();
    }

    /** The barrages waiting and running. */
    public int getBarrageCount() {
        return waitingBarrages.size() + runningBarrages.size();
    }

    public int getCount() {
        return getBarrageCount();
    }

    /** Lays the barrages out now, without moving them. */
    public void refreshLayout() {
        layout(runningBarrages, 0f);
        getLayoutView().postInvalidate();
        scheduleFrame();
    }

    /** One frame: the barrages move for the time since the last frame. */
    public void update() {
        long now = SystemClock.uptimeMillis();
        float elapsed = lastFrameTime == 0 ? 0f : now - lastFrameTime;
        lastFrameTime = now;
        layout(runningBarrages, elapsed);
        if (runningBarrages.isEmpty() && waitingBarrages.isEmpty()) {
            lastFrameTime = 0;
        } else {
            scheduleFrame();
        }
    }

    /** Places and moves the running barrages for {@code elapsedTime} ms, taking in waiting ones. */
    public void layout(BarrageList runningBarrageList, float elapsedTime) {
        update(runningBarrageList, elapsedTime);
    }

    public void update(BarrageList runningBarrageList, float elapsedTime) {
        onFrame(runningBarrageList, elapsedTime);
    }

    public void onFrame(BarrageList runningBarrageList, float elapsedTime) {
    }

    /** A touch on the layer; no barrage takes touches here. */
    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    /** Lets the running barrages go. */
    public void recycleBarrages() {
        for (Barrage barrage : runningBarrages) {
            barrage.release();
        }
        runningBarrages.clear();
    }

    /** Lets the running barrages go, under the name the path layers use. */
    public void clearBarrages() {
        recycleBarrages();
    }

    /** Runs frames while barrages are there (a layer starts as a barrage comes). */
    public void start() {
        scheduleFrame();
    }

    /** Runs frames while barrages are there, under the name the path layers use. */
    public void startRunning() {
        start();
    }

    /** Stops the frames until a barrage comes or the layer is started again. */
    public void stopRunning() {
        getLayoutView().removeCallbacks(frame);
        framePosted = false;
        lastFrameTime = 0;
    }

    /** Drops the running and waiting barrages. */
    public void reset() {
        runningBarrages.clear();
        waitingBarrages.clear();
        lastFrameTime = 0;
    }

    public void release() {
        reset();
    }

    private void scheduleFrame() {
        if (!framePosted) {
            framePosted = true;
            getLayoutView().postOnAnimation(frame);
        }
    }
}
