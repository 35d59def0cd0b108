/*
 * Opening a URL with key-value parameters gives a Task2 that later yields an Envelope, not the
 * content itself.
 */
package com.lanrotec.wgame;

import com.lanrotec.wgame.model.Envelope;
import com.lanrotec.wgame.model.KeyValue;
import com.lanrotec.wgame.model.Task2;

import java.io.IOException;
import java.util.List;

public interface PageLoader {
    Task2<Envelope> open(String url, List<KeyValue> param) throws IOException;
}
