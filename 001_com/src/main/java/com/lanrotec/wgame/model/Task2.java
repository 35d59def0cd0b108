/*
 * Produces a T through a separate prepare step and a fetch; either step may throw IOException.
 */
package com.lanrotec.wgame.model;

import java.io.IOException;

public interface Task2<T> {
    void prepare() throws IOException;
    T fetch() throws IOException;
}
