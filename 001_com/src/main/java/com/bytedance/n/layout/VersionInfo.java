/*
 * Holds a parsed major.minor.patch version; each field stays 0 until a parser fills it.
 */
package com.bytedance.n.layout;

final class VersionInfo {
  int major;
  int minor;
  int patch;
}
