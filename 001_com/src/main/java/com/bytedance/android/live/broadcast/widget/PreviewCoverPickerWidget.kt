package com.bytedance.android.live.broadcast.widget

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.cover.AutoCoverChooserFragment
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import java.io.File

/**
 * The start-live screen's cover: a tap opens the cover chooser (AutoCoverChooserFragment), where the
 * anchor takes the automatic cover or changes it to a picture of their own, which is uploaded and
 * then shown here.
 */
class PreviewCoverPickerWidget : CoverUploadHost() {
    @JvmField var chooser: AutoCoverChooserFragment? = null

    override fun getLayoutId(): Int = R.layout.ttlive_preview_cover_picker_widget

    override fun onCreate() {
        super.onCreate()
        uploadProgress.view = contentView.findViewById(R.id.cover_picker_progress)
        contentView.setOnClickListener { showChooser() }
    }

    /** The cover chooser over the screen, showing the cover so far (the anchor's avatar before one is picked). */
    fun showChooser() {
        chooser = AutoCoverChooserFragment(context).also {
            it.viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
            it.coverCallback = this
            it.coverUrl = cover
            it.showGuide = true
            it.defaultCover = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUser?.avatarThumb
            it.show()
        }
    }

    override fun onCoverModeChanged(mode: Long) {
        super.onCoverModeChanged(mode)
        contentView.findViewById<TextView>(R.id.cover_picker_label)
                .setText(if (mode == 1L) R.string.ttlive_cover_picker_auto else R.string.ttlive_cover_picker_own)
    }

    override fun onUploadSucceeded(uri: String, path: String) {
        super.onUploadSucceeded(uri, path)
        ImageBinder.bindImage(contentView.findViewById<ImageView>(R.id.cover_picker_image), Uri.fromFile(File(path)).toString())
        onCoverModeChanged(2L)
    }
}
