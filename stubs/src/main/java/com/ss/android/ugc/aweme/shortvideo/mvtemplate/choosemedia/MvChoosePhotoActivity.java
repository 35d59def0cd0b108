// Stands in for the host app's MvChoosePhotoActivity (com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia):
// the photo picker of the host's video templates, whose title MaxWidthRunnable fits. The host's video tools are
// not rebuilt: a plain stand-in with the title view the runnable reads.
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class MvChoosePhotoActivity extends FragmentActivity {
    public TextView titleTextView;
}
