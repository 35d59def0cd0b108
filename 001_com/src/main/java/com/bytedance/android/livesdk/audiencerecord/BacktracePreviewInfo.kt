package com.bytedance.android.livesdk.audiencerecord

import android.graphics.Bitmap

/**
 * The room's picture when its backtrack was asked for ("data_save_back_record_preview_info"): the
 * record's preview cover, with the video's size.
 */
class BacktracePreviewInfo(val bitmap: Bitmap?, val width: Int, val height: Int)
