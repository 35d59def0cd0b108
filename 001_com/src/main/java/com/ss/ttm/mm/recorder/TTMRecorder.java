/*
 * Wraps a native audio/video recorder behind the ITTRecorder interface, keeping the native object
 * as a long handle in mNative. The static initializer loads three native libraries and records
 * success in IsErrored. create() obtains the handle, and each method that passes the handle checks
 * it first: with a zero handle it returns -1 (null for string or array results, nothing for void)
 * and otherwise forwards its arguments to the matching native call. notify, payloadNotify and
 * logInfo turn incoming message codes into TTRecorderListener callbacks. release() frees the
 * native object and zeroes the handle, so later calls fail with -1.
 */
package com.ss.ttm.mm.recorder;

import android.content.Context;
import android.graphics.Point;
import android.view.Surface;

import com.ss.ttm.mm.recorderapi.ITTRecorder;
import com.ss.ttm.mm.recorderapi.TTMMap;
import com.ss.ttm.mm.recorderapi.TTRecorderLibLoader;
import com.ss.ttm.mm.recorderapi.TTRecorderListener;

import java.util.ArrayList;

public class TTMRecorder implements ITTRecorder {

    /**
     * Reported by isLoadFail(). It starts true and is set false once the libraries are loaded,
     * by the library loader or by all three System.loadLibrary calls.
     */
    private static boolean IsErrored = true;
    /**
     * Kept only so getContext() can return it; release() clears it.
     */
    private Context mContext;
    /**
     * Receiver for every callback made from notify, payloadNotify and logInfo; while it is null
     * those events are dropped. release() clears it.
     */
    private TTRecorderListener mListener;
    /**
     * Unlike the other natives this is an instance method and takes no handle, because its result
     * is the handle that the static natives receive later.
     */
    private native long _create();
    private static native int _init(long handle);
    private static native int _open(long handle);
    private static native int _start(long handle);
    private static native void _stop(long handle);
    private static native void _close(long handle);
    private static native void _release(long handle);
    private static native String _getLogInfo(long handle);
    /**
     * Receives the flattened contents of a TTMMap, produced by toArray() in addFilter.
     */
    private static native int _addFilter(long handle, Object[] filterset);
    private static native int _removeFilter(long handle, int filter);
    private static native int _switchCamera(long handle);
    private static native int _focusAt(long handle, int x, int y);
    private static native int _setFlash(long handle, int flash);
    private static native int _switchFlash(long handle);
    private static native int _getFlashState(long handle);
    private static native int _getCameraFace(long handle);
    private static native int _setWindow(long handle, Surface surface);
    private static native int _setTargetFile(long handle, String targetFile);
    private static native String _getTargetFileName(long handle);
    private static native String _getExportingFileName(long handle);
    private static native int _startRecord(long handle);
    private static native int _stopRecord(long handle);
    private static native int _finishRecord(long handle);
    private static native int _addOperation(long handle, Object[] operation);
    private static native int _addFile(long handle, String file);
    private static native int _setExportingDir(long handle, String savedVideoPath);
    private static native int _setOutputSize(long handle, int width, int height);
    private static native int _getSegmentDuration(long handle, int index);
    private static native int _setOrientation(long handle, int orientation);
    private static native int _getOrientation(long handle);
    private static native int _setFPS(long handle, int fps);
    private static native int _getTotalDuration(long handle);
    private static native void _removeAllSegment(long handle);
    private static native int _removeLastSegment(long handle);
    private static native int _getCurrentRecordingTime(long handle);
    private static native int _getVideoCount(long handle);
    private static native int _setMicrophone(long handle, int isOpen);
    private static native int _loadAudioFile(long handle, String bgmPath);
    private static native int _writePCMBuffer(long handle, byte[] buffer);
    private static native int _removeAudioSource(long handle);
    private static native short[] _getAudioWaveFromFileShort(long handle, String path);

    /**
     * Generic key/value setter; setIntValue passes its arguments through unchanged.
     */
    private static native int _setIntValue(long handle, int key, int value);

    /**
     * Handle of the native recorder; 0 when not created or already released.
     */
    private long mNative;

    @Override
    public void create(Context context) {
        this.mContext = context;

        // If native creation fails and returns 0, mNative keeps its previous value. On a fresh
        // object that is 0, so every later handle call returns -1.
        long nativeHandle = _create();
        if (nativeHandle == 0) {
            return;
        }
        System.out.println("nativeHandle is " +nativeHandle);
        mNative = nativeHandle;
    }

    /**
     * The shared loader is tried first with the three names in a list. If it returns false, the
     * same three libraries are loaded in the same order with System.loadLibrary. IsErrored is
     * cleared only when one of the two paths completes without throwing.
     */
    private static final void loadLibrary() {
        try {
            ArrayList<String> list = new ArrayList<>();
            list.add("ttboringssl");
            list.add("ttffmpeg");
            list.add("ttmeditor");
            boolean ret = TTRecorderLibLoader.loadLibrary(list);
            if (!ret) {
                System.loadLibrary("ttboringssl");
                System.loadLibrary("ttffmpeg");
                System.loadLibrary("ttmeditor");
            }
            IsErrored = false;
        } catch (Throwable t) {
        }
    }

    static {
        // Runs once when the class is initialized, before any instance exists. Callers can check
        // isLoadFail() before create(), because calling a native method whose library never loaded
        // throws UnsatisfiedLinkError.
        synchronized (TTMRecorder.class) {
            loadLibrary();
        }
    }

    /**
     * Points this wrapper at an existing native handle without releasing the one it held. Passing
     * 0 makes the guarded methods return -1.
     */
    public void setHandle(long handle) {
        mNative = handle;
    }

    @Override
    public int init() {
        System.out.println("start java_init TTMRecorder");
        System.out.println("java_nativeHandle: " + mNative);
        // A handle of 0 means create() failed or release() already ran.
        if (mNative == 0) {
            return -1;
        }
        return _init(mNative);
    }

    private int open() {
        System.out.println("start java_open TTMRecorder");
        System.out.println("java_nativeHandle: " + mNative);
        if (mNative == 0) {
            return -1;
        }
        return _open(mNative);
    }

    private int start() {
        System.out.println("TTMRecorder start");
        if (mNative == 0) {
            return -1;
        }
        return _start(mNative);
    }

    private void stop() {
        if (mNative == 0) {
            return;
        }
        _stop(mNative);
    }

    private void close() {
        if (mNative == 0) {
            return;
        }
        _close(mNative);
    }

    /**
     * The native object is freed first and the handle is zeroed after. A second release() is then
     * a no-op, and no later call passes a freed handle.
     */
    @Override
    public void release() {
        if (mNative == 0) {
            return;
        }
        _release(mNative);
        mNative = 0;
        mContext = null;
        // Dropping the listener means any notify that arrives after release reaches nobody.
        mListener = null;
    }

    private int addFilter(TTMMap filterset) {
        if (mNative == 0) {
            return -1;
        }
        // A null map is rejected with -1 before toArray() would be called on it.
        if (filterset == null)
            return -1;
        return _addFilter(mNative, filterset.toArray());
    }

    private int removeFilter(int filter) {
        if (mNative == 0) {
            return -1;
        }
        return _removeFilter(mNative, filter);
    }

    private int switchCamera() {
        if (mNative == 0) {
            return -1;
        }
        return _switchCamera(mNative);
    }

    /**
     * focusPoint is dereferenced without a null check, so a null point throws NullPointerException
     * when a handle is set.
     */
    private int focusAt(Point focusPoint) {
        if (mNative == 0) {
            return -1;
        }
        return _focusAt(mNative, focusPoint.x, focusPoint.y);
    }

    private int setFlash(int flash) {
        if (mNative == 0) {
            return -1;
        }
        return _setFlash(mNative, flash);
    }

    private int getFlash() {
        if (mNative == 0) {
            return -1;
        }
        return _getFlashState(mNative);
    }

    private int getCameraFace() {
        if (mNative == 0) {
            return -1;
        }
        return _getCameraFace(mNative);
    }

    @Override
    public int setDisplay(Surface surface) {
        if (mNative == 0) {
            return -1;
        }
        System.out.println("java set display view");
        return _setWindow(mNative, surface);
    }

    private int loadAudioFile(String audioPath) {
        if (mNative == 0) {
            return -1;
        }
        return _loadAudioFile(mNative, audioPath);
    }

    /**
     * Returns null rather than -1 when there is no handle. notify passes this result straight to
     * onRecorderFinished.
     */
    private String getTargetFileName() {
        if (mNative == 0) {
            return null;
        }
        return _getTargetFileName(mNative);
    }

    private int setMicrophone(int isOpen) {
        if (mNative == 0) {
            return -1;
        }
        return _setMicrophone(mNative, isOpen);
    }

    /**
     * Dispatches on the map's operation type. Type 1 clears all segments and returns that call's
     * result. Type 2 writes the native log string back into the same map under key 5 and returns
     * 0, so the caller reads the result from its own map afterwards. Any other type returns -1.
     */
    private int addOperation(TTMMap operation) {
        if (mNative == 0) {
            return -1;
        }
        if (operation == null)
            return -1;
        int method = operation.getOperationType();
        switch (method) {
            // remove all recorded segments
            case 1:
                return removeAllSegment();
            // store the native log info under key 5
            case 2:
                // The outer check already ensures the handle is set here; if it were 0, this
                // branch would return 0 without writing key 5.
                if (mNative == 0) {
                    return 0;
                }
                operation.put(5, _getLogInfo(mNative));
                return 0;
            default:
                break;
        }
        return -1;
    }

    @Override
    public int stopRecord() {
        if (mNative == 0) {
            return -1;
        }
        return _stopRecord(mNative);
    }

    @Override
    public int getCurrentRecordingTime() {
        if (mNative == 0) {
            return -1;
        }
        return _getCurrentRecordingTime(mNative);
    }

    @Override
    public int startRecord() {
        if (mNative == 0) {
            return -1;
        }
        return _startRecord(mNative);
    }

    @Override
    public int setTargetFile(String targetFile) {
        if (mNative == 0) {
            return -1;
        }
        return _setTargetFile(mNative, targetFile);
    }

    @Override
    public int finishRecord() {
        if (mNative == 0) {
            return -1;
        }
        return _finishRecord(mNative);
    }

    @Override
    public int getVideoCount() {
        if (mNative == 0) {
            return -1;
        }
        return _getVideoCount(mNative);
    }

    @Override
    public int getTotalDuration() {
        if (mNative == 0) {
            return -1;
        }
        return _getTotalDuration(mNative);
    }

    /**
     * The native call returns nothing, so with a valid handle this always reports 0.
     */
    @Override
    public int removeAllSegment() {
        if (mNative == 0) {
            return -1;
        }
        _removeAllSegment(mNative);
        return 0;
    }

    @Override
    public int getSegmentDuration(int index) {
        if (mNative == 0) {
            return -1;
        }
        return _getSegmentDuration(mNative, index);
    }

    private int removeAudioSource() {
        if (mNative == 0) {
            return -1;
        }
        return _removeAudioSource(mNative);
    }

    @Override
    public int setExportingDir(String savedVideoPath) {
        if (mNative == 0) {
            return -1;
        }
        return _setExportingDir(mNative, savedVideoPath);
    }

    /**
     * Like getTargetFileName, this gives null without a handle. Message codes 1 and 19 in notify
     * forward that null as the file name.
     */
    private String getExportingFileName() {
        if (mNative == 0) {
            return null;
        }
        return _getExportingFileName(mNative);
    }

    @Override
    public short[] getAudioWaveFromFileShort(String audioPath) {
        if (mNative == 0) {
            return null;
        }
        return _getAudioWaveFromFileShort(mNative, audioPath);
    }

    @Override
    public int removeLastSegment() {
        if (mNative == 0) {
            return -1;
        }
        return _removeLastSegment(mNative);
    }

    private int setOutputSize(int width, int height) {
        if (mNative == 0) {
            return -1;
        }
        return _setOutputSize(mNative, width, height);
    }

    private int setFPS(int fps) {
        if (mNative == 0) {
            return -1;
        }
        return _setFPS(mNative, fps);
    }

    private int setOrientation(int orientation) {
        if (mNative == 0) {
            return -1;
        }
        return _setOrientation(mNative, orientation);
    }

    private int getOrientation() {
        if (mNative == 0) {
            return -1;
        }
        return _getOrientation(mNative);
    }

    @Override
    public void logInfo(int eventID, int statusCode, String info) {
        if (null != mListener) {
            mListener.onLogErrorInfo(eventID, statusCode, info);
        }
    }

    /**
     * Message codes map to callbacks. 6 opens with result 0, 13 and 18 pass the value cast to int,
     * 9 and 1 attach the target or exporting file name, and 15 passes the raw long. Codes 10 to 12
     * and unknown codes are ignored. For example, msg_type 18 with type 2500 calls
     * onRecordProgressUpdate(2500).
     */
    @Override
    public void notify(int msg_type, long type) {
        switch (msg_type) {
            case 6:
                if (null != mListener) {
                    mListener.onOpenFinished(0);
                }
                break;
            case 13:
                if (null != mListener) {
                    mListener.onRecorderStartFinish((int) type);
                }
                break;
            case 9:
                if (null != mListener) {
                    String targetFile = getTargetFileName();
                    mListener.onRecorderFinished(targetFile, type);
                }
                break;
            case 18:
                if (null != mListener) {
                    mListener.onRecordProgressUpdate((int) type);
                }
                break;
            case 10:
            case 11:
            case 12:
                break;
            case 15:
                if (null != mListener) {
                    mListener.onRemoveAllSegFinish(type);
                }
                break;
            case 1:
                if (null != mListener) {
                    String fileName = getExportingFileName();
                    mListener.onVideoSegmentSaved(fileName, type);
                }
                break;
            // error message, the value carries the error code
            case 0:
                // For code 0 the value is an error code narrowed to int. -1101 maps to
                // onAudioOpenFail and -1100 to onAudioDenied; other codes produce no callback.
                switch ((int) type) {
                    case -1101:
                        if (null != mListener) {
                            mListener.onAudioOpenFail();
                        }
                        break;
                    case -1100:
                        if (null != mListener) {
                            mListener.onAudioDenied();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 19:
                // The file name is fetched before the listener check, unlike the other cases. It
                // is reported through onError with 19 as the second argument.
                String fileName = getExportingFileName();
                if (null != mListener) {
                    mListener.onError(0, 19, fileName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only code 17 is forwarded, and the PCM samples go to onPCMData. The id argument is not used.
     */
    @Override
    public void payloadNotify(int msg_type, long id, short[] data) {
        switch (msg_type) {
            // PCM audio data
            case 17:
                if (null != mListener) {
                    mListener.onPCMData(data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setRecorderListener(TTRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public int writePCMBuffer(byte[] buffer) {
        if (mNative == 0) {
            return -1;
        }
        return _writePCMBuffer(mNative, buffer);
    }

    /**
     * True when the native libraries failed to load in the static initializer.
     */
    @Override
    public boolean isLoadFail() {
        return IsErrored;
    }

    /**
     * Calls the same native as loadAudioFile, but with a null path instead of a file.
     */
    @Override
    public int addRawAudio() {
        if (mNative == 0) {
            return -1;
        }
        return _loadAudioFile(mNative, null);
    }
    public Context getContext() {
        return mContext;
    }

    /**
     * Forwards the pair unchanged; what each key means is decided in native code.
     */
    @Override
    public int setIntValue(int key, int value) {
        if (mNative == 0) {
            return -1;
        }
        return _setIntValue(mNative, key, value);
    }
}
