/*
 * A read-only string key and value, implemented by StringPair and used as loader parameters.
 */
package com.lanrotec.wgame.model;

public interface KeyValue {

    String getKey();

    String getValue();
}
