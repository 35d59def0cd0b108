/*
 * Two screen orientation values with no extra data.
 */
package com.lanrotec.wgame;

public enum Orientation {
    Portrait,
    Landscape,
}
