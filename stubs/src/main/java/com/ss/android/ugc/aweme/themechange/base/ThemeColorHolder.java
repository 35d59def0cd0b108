// Stands in for the host app's theme colours (the host app is not rebuilt): the colour of a UI
// element in the current theme. The host's light theme is the only one here, so every element is the
// theme's text colour.
package com.ss.android.ugc.aweme.themechange.base;

public final class ThemeColorHolder {
    public static final Depth uiElementsDepth = new Depth();

    private ThemeColorHolder() {
    }

    /** The colours of the theme's UI elements. */
    public static final class Depth {
        /** The colour an element takes, by the theme flags its view's attributes set. */
        public int resolveColor(boolean primary, boolean secondary, boolean tertiary, boolean inverse) {
            return inverse ? 0xFFFFFFFF : 0xFF161823;
        }
    }
}
