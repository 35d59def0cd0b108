/*
 * containsInvalidChar returns true when the text starts with a middle dot, bullet or space, or
 * holds any character that is not a letter, space character, CJK ideograph, middle dot or bullet.
 */
package com.android.ttcjpaysdk.paymanager.validator;

import com.android.ttcjpaysdk.paymanager.bindcard.input.InputFilterHelper;

final class NameCharValidator implements InputFilterHelper.InvalidCharChecker {
    NameCharValidator() {
    }

    public final boolean containsInvalidChar(String src) {
        // An empty string skips both checks and is accepted.
        if (src.length() > 0) {
            char c = src.charAt(0);
            if (c == '\u00b7' || c == '\u2022' || c == ' ') {
                return true;
            }
        }
        for (char c : src.toCharArray()) {
            Character c2 = Character.valueOf(c);
            boolean isMiddleDotOrBullet;
            if (c2.charValue() == '\u00b7' || c2.charValue() == '\u2022') {
                isMiddleDotOrBullet = true;
            } else {
                Character.UnicodeBlock of = Character.UnicodeBlock.of(c2.charValue());
                // The flag is also set for the three CJK ideograph blocks. Example: "Li3" passes
                // 'L' and 'i' as letters but returns true at '3'.
                isMiddleDotOrBullet = (of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || (of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || (of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A);
            }
            if (!(isMiddleDotOrBullet || Character.isSpaceChar(c2.charValue()) || Character.isLetter(c2.charValue()))) {
                return true;
            }
        }
        return false;
    }
}
