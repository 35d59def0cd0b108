/*
 * Checks NameCharValidator.containsInvalidChar on sample names; true means the name is rejected.
 */
package com.android.ttcjpaysdk.paymanager.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A card holder's name takes letters, spaces, CJK ideographs and inner name dots only. */
public class NameCharValidatorTest {
    @Test
    public void aNameTakesLettersSpacesIdeographsAndInnerDots() {
        NameCharValidator validator = new NameCharValidator();
        // An empty name has nothing in it to reject.
        assertFalse(validator.containsInvalidChar(""));
        assertFalse(validator.containsInvalidChar("Ann Lee"));
        assertFalse(validator.containsInvalidChar("\u963f\u4e3d\u00b7\u6728\u62c9\u63d0"));
        // The dot that passes between ideographs fails at the start, as a space does below; a
        // trailing digit fails too.
        assertTrue(validator.containsInvalidChar("\u00b7Ann"));
        assertTrue(validator.containsInvalidChar(" Ann"));
        assertTrue(validator.containsInvalidChar("Ann1"));
    }
}
