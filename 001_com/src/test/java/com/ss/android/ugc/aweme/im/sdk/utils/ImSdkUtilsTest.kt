/*
 * Checks two helpers. The first test covers IMSendMsgErrorFeedback's JSON keys and how GsonUtils
 * reads JSON nulls into nullable fields with defaults. The second covers
 * ImageSizeUtils.calculateImageSize, whose returned width and height are compared with pixel sizes
 * read from resources and held as min, mid and max.
 */
package com.ss.android.ugc.aweme.im.sdk.utils

import com.ss.android.ugc.aweme.im.sdk.chat.model.IMSendMsgErrorFeedback
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImSdkUtilsTest {

    /**
     * Nullable fields with non-null defaults, so the test can tell a JSON null read as false or 0
     * from a field left at its default.
     */
    class Flags {
        var on: Boolean? = true
        var count: Int? = 5
    }

    @Test
    fun sendErrorFeedbackIsWrittenUnderItsServerKeysAndNullsReadAsDefaults() {
        val feedback = IMSendMsgErrorFeedback()
        feedback.errorCode = 7
        feedback.msgType = 2
        feedback.logId = "L1"
        // Parsed back so the keys can be checked by name: errorCode is written as err_code,
        // msgType as msg_type and logId as log_id.
        val json = JSONObject(feedback.toJsonString())
        assertEquals(7, json.getInt("err_code"))
        assertEquals(2, json.getInt("msg_type"))
        assertEquals("L1", json.getString("log_id"))

        val flags = GsonUtils.fromJson("{\"on\":null,\"count\":null}", Flags::class.java)
        // The null was read as false, not as null and not as the default true.
        assertFalse(flags.on!!)
        // Likewise, count became 0 rather than null or the default 5.
        assertEquals(0, flags.count)
    }

    @Test
    fun chatImageBoxFollowsTheImageRatio() {
        val res = RuntimeEnvironment.getApplication().resources
        // Resource ids read as pixel sizes; the assertions below use them as the smallest and
        // middle box sides.
        val min = res.getDimensionPixelSize(2131427814)
        val mid = res.getDimensionPixelSize(2131427815)
        // A tall image (9:16 or narrower) takes the short side wide and the long side high; a wide one the reverse.
        assertArrayEquals(arrayOf(min, mid), ImageSizeUtils.calculateImageSize(null, 90f, 320f))
        // The same sides swapped, 320 by 90, give the box swapped too.
        assertArrayEquals(arrayOf(mid, min), ImageSizeUtils.calculateImageSize(null, 320f, 90f))
        // Between those, a wide image keeps a box wider than high, in its own ratio.
        val max = res.getDimensionPixelSize(2131427816)
        // 120 by 100 is a ratio of 1.2, so the height is max and the width is max times 1.2, cut
        // to an int.
        assertArrayEquals(arrayOf((max * 1.2f).toInt(), max), ImageSizeUtils.calculateImageSize(null, 120f, 100f))
        // 160 by 100 is a ratio of 1.6, so the width is mid and the height is mid divided by 1.6,
        // cut to an int.
        assertArrayEquals(arrayOf(mid, (mid / 1.6f).toInt()), ImageSizeUtils.calculateImageSize(null, 160f, 100f))
    }
}
