/*
 * Drives TTMRecorder with no native engine behind it. It first checks the failed-load state and
 * the -1 result of a call, then feeds engine notice codes straight into notify and payloadNotify.
 * What the listener records is compared, in order, with the expected list.
 */
package com.ss.ttm.mm.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.ttm.mm.recorderapi.TTRecorderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder with no engine loaded fails each call, and hands what the engine tells it to its
 * listener: a started recording, its progress, and a denied microphone (other errors are dropped).
 */
@RunWith(RobolectricTestRunner.class)
public class TTMRecorderTest {
    @Test
    public void withoutItsEngineCallsFailAndTheEnginesNoticesReachTheListener() {
        TTMRecorder recorder = new TTMRecorder();
        // No engine is loaded here, so isLoadFail is true and startRecord answers -1.
        assertTrue(recorder.isLoadFail());
        assertEquals(-1, recorder.startRecord());

        List<String> heard = new ArrayList<>();
        // Each callback records a tag, so any unexpected call makes the recorded list differ from
        // the expected one.
        recorder.setRecorderListener(new TTRecorderListener() {
            @Override public void onLogErrorInfo(int eventID, int statusCode, String info) { heard.add("log " + info); }
            @Override public void onOpenFinished(int result) { heard.add("open"); }
            @Override public void onRecorderStartFinish(int result) { heard.add("start " + result); }
            @Override public void onRecorderFinished(String targetFile, long result) { heard.add("finish"); }
            @Override public void onRecordProgressUpdate(int progress) { heard.add("progress " + progress); }
            @Override public void onRemoveAllSegFinish(long result) { heard.add("removed"); }
            @Override public void onVideoSegmentSaved(String fileName, long result) { heard.add("saved"); }
            @Override public void onAudioOpenFail() { heard.add("audio fail"); }
            @Override public void onAudioDenied() { heard.add("audio denied"); }
            @Override public void onError(int what, int msgType, String info) { heard.add("error"); }
            @Override public void onPCMData(short[] data) { heard.add("pcm " + data.length); }
        });
        // Per the expected list, code 13 reaches onRecorderStartFinish with its value (start 1)
        // and code 18 reaches onRecordProgressUpdate (progress 40). Code 0 carries an error value:
        // -1100 maps to onAudioDenied, while -5 produces no callback.
        recorder.notify(13, 1L);
        recorder.notify(18, 40L);
        recorder.notify(0, -1100L);
        recorder.notify(0, -5L);
        // The three-sample array reaches onPCMData with its length intact and is recorded as pcm
        // 3.
        recorder.payloadNotify(17, 0L, new short[3]);

        List<String> expected = new ArrayList<>();
        expected.add("start 1");
        expected.add("progress 40");
        expected.add("audio denied");
        expected.add("pcm 3");
        assertEquals(expected, heard);
    }
}
