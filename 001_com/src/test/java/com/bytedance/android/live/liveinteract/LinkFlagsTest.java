/*
 * Checks the bit helpers on int flag words. A mask matches only when every one of its bits is set,
 * a zero mask matches, and clearing removes a mask only when all of its bits are present.
 */
package com.bytedance.android.live.liveinteract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.liveinteract.api.BitFlags;

import org.junit.Test;

/** The link state flags ("data_link_state") that the link-mic screens test and clear. */
public class LinkFlagsTest {
    @Test
    public void aMaskMatchesOnlyWhenAllItsBitsAreSet() {
        int linked = BitFlags.bitOr(0, 2);
        assertTrue(BitFlags.hasAllFlags(linked, 2));
        assertTrue(BitFlags.hasAllFlags(linked, 0));
        assertFalse(BitFlags.hasAllFlags(linked, 2 | 32));
        assertTrue(BitFlags.hasAllFlags(BitFlags.bitOr(linked, 32), 2 | 32));
    }

    @Test
    public void clearingRemovesTheMaskOnlyWhenAllOfItIsSet() {
        // 0b1011 holds both bits of 0b0011, so they are cleared, leaving 0b1000. 0b1001 holds only
        // bit 0 of the mask, so it comes back unchanged.
        assertEquals(0b1000, BitFlags.clearFlagBits(0b1011, 0b0011));
        assertEquals(0b1001, BitFlags.clearFlagBits(0b1001, 0b0011));
    }
}
