/*
 * Defines ExecMode, an enum whose two values, QUEUE and CONCURRENCE, name execution modes for
 * callers to choose between.
 */
package com.bytedance.morpheus.config;

public final class MorpheusConstants {

  public enum ExecMode {
    QUEUE,

    CONCURRENCE,
  }
}
