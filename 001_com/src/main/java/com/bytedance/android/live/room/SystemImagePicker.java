/*
 * Runs the system's content picker for one picture through a PickerFragment with no view of its
 * own. show adds the fragment, and the fragment's onCreate starts the GET_CONTENT activity.
 * onActivityResult copies the chosen content into the cache and reports through the owner's
 * onPicked or onCancel, which forward to the callback. The picker and its fragment are linked only
 * by the fragment's owner field and the picker's picker field. release also drops the callback, so
 * a result that comes later reaches no one.
 */
package com.bytedance.android.live.room;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a picture with the system's picker (no cropping here): the picked picture is
 * copied into the app's cache and its path and uri go to the callback; backing out cancels. The
 * picker runs from a fragment of its own, added to the given fragment or activity.
 */
public final class SystemImagePicker implements ImagePicker {
    /**
     * Prefix of the fragment tag: show appends "_" and enterFrom, so a null enterFrom gives
     * "live_image_picker_null".
     */
    static final String TAG = "live_image_picker";

    private final FragmentManager fragments;
    private final String enterFrom;
    /**
     * Not final because release clears it, which drops any result that arrives afterwards.
     */
    private ImagePickerCallback callback;
    /**
     * Set from show until dismiss; a second show while it is set does nothing.
     */
    private PickerFragment picker;

    SystemImagePicker(FragmentManager fragments, String enterFrom, ImagePickerCallback callback) {
        this.fragments = fragments;
        this.enterFrom = enterFrom;
        this.callback = callback;
    }

    /** The fragment manager that a picker started from the fragment, else the activity, runs in. */
    static FragmentManager managerOf(Activity activity, Fragment fragment) {
        // A fragment that is not added has no usable child manager, so the activity's manager is
        // used instead.
        if (fragment != null && fragment.isAdded()) {
            return fragment.getChildFragmentManager();
        }
        // A plain Activity has no support fragment manager; null here makes show a no-op.
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }

    @Override
    public void show() {
        if (fragments == null || picker != null) {
            return;
        }
        picker = new PickerFragment();
        // owner must be set before the add, because commitNow can run the fragment's onCreate
        // before this method returns, and onCreate does nothing without an owner.
        picker.owner = this;
        fragments.beginTransaction().add(picker, TAG + "_" + enterFrom).commitNowAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // The remove is skipped for a fragment that is not attached, but the field is cleared
        // either way so show can run again.
        if (picker != null && picker.isAdded()) {
            fragments.beginTransaction().remove(picker).commitAllowingStateLoss();
        }
        picker = null;
    }

    @Override
    public void release() {
        dismiss();
        callback = null;
    }

    void onPicked(File file, Uri uri) {
        if (callback != null) {
            callback.onImagePicked(file.getPath(), uri.toString());
        }
    }

    void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /** Starts the system's picker and takes its answer. */
    public static final class PickerFragment extends Fragment {
        static final int REQUEST_PICK = 1001;
        SystemImagePicker owner;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the system recreates has no owner and starts no picker.
            if (owner == null) {
                return;
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results for other request codes, or with no owner to report to, are ignored.
            if (requestCode != REQUEST_PICK || owner == null) {
                return;
            }
            Uri uri = data != null ? data.getData() : null;
            // A cancelled pick, a missing uri and a failed copy all end in onCancel, so each
            // handled result gives the callback exactly one outcome.
            File copy = resultCode == Activity.RESULT_OK && uri != null ? copy(uri) : null;
            if (copy != null) {
                owner.onPicked(copy, uri);
            } else {
                owner.onCancel();
            }
        }

        private File copy(Uri uri) {
            // The name carries the time in milliseconds so that later picks don't overwrite
            // earlier ones; the .jpg suffix is kept whatever type was picked.
            File file = new File(requireContext().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes both streams. The output file is created before the null
            // input is checked.
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, and the loop also stops on a 0 read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file;
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
    }
}
