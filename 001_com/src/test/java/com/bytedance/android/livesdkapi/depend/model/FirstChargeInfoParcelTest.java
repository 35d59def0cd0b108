/*
 * Sends a FirstChargeInfo through an Android Parcel and back: it writes the info, rewinds the
 * parcel and reads it with CREATOR. It then checks that the nested ChargePanelInfo and its
 * ImageModel keep their urls, width and content text. A null image and the field written after it
 * are checked as well.
 */
package com.bytedance.android.livesdkapi.depend.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.bytedance.android.live.base.model.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FirstChargeInfoParcelTest {
    @Test
    public void theFirstChargePanelKeepsItsImagesThroughAParcel() {
        // Two urls, so the list has to come back whole and in order.
        ImageModel gift = new ImageModel("gift", Arrays.asList("https://a/gift.png", "https://b/gift.png"));
        gift.width = 48;
        gift.imageContent = new ImageModel.Content();
        gift.imageContent.text = "x2";
        gift.imageContent.fontColor = "#ffffff";
        FirstChargeInfo info = new FirstChargeInfo();
        info.firstCharge = true;
        // Only the gift image is set; panelTopImg stays null, so reading it back tests how a null
        // image is written and skipped.
        info.extra = new FirstChargeInfo.ChargePanelInfo();
        info.extra.giftImg = gift;
        info.extra.introChargeBtnText = "charge";

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Reading starts at the current data position, which is at the end after writing, so it
        // must go back to 0.
        parcel.setDataPosition(0);
        FirstChargeInfo read = FirstChargeInfo.CREATOR.createFromParcel(parcel);
        // Recycled only after createFromParcel has read everything it needs.
        parcel.recycle();

        assertTrue(read.firstCharge);
        assertEquals(Arrays.asList("https://a/gift.png", "https://b/gift.png"), read.extra.giftImg.urls);
        assertEquals(48, read.extra.giftImg.width);
        assertEquals("x2", read.extra.giftImg.imageContent.text);
        // a missing image stays missing, and what follows the images still reads back in place
        assertNull(read.extra.panelTopImg);
        assertEquals("charge", read.extra.introChargeBtnText);
    }
}
