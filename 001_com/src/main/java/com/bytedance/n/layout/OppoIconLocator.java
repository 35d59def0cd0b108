/*
 * Checks whether an icon rectangle's left edge falls on a column boundary. The rectangle's width
 * serves as the cell width, and the first-cell padding is chosen from the ROM version property and
 * a launcher feature flag. It returns 1 when (left - padding) divides evenly by the width and 2
 * otherwise. Versions below v3 and devices with the 5x4 layout feature each use one fixed padding;
 * other devices try four paddings in turn.
 */
package com.bytedance.n.layout;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;

final class OppoIconLocator implements IconLocationStrategy {
  /**
   * False for a null context, or if the package manager throws.
   */
  private static boolean hasLauncherLayout5x4(Context ctx) {
    if (ctx == null) {
      return false;
    }
    PackageManager pm = ctx.getPackageManager();
    try {
      return pm.hasSystemFeature("oppo.launcher.layout5x4");
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * Compares the major number after the "v" prefix numerically; other strings compare as text.
   */
  private static boolean isBelowV3(String version) {
    // Examples: V2.1 lowers to v2.1 and parses 2, so true. v12 parses 12, so false, although text
    // order alone would put it below v3. 5.0 has no v prefix and compares as text, giving true
    // since 5 sorts before v. version must not be null.
    String v = version.toLowerCase();
    int end = 1;
    while (end < v.length() && Character.isDigit(v.charAt(end))) {
      end++;
    }
    // end == 1 means no digit follows the first character.
    if (!v.startsWith("v") || end == 1) {
      return v.compareTo("v3") < 0;
    }
    try {
      return Integer.parseInt(v.substring(1, end)) < 3;
    } catch (NumberFormatException e) {
      return v.compareTo("v3") < 0;
    }
  }

  @Override
  public final int computeIconPosition(Context context, Rect iconRect) {
    int cellWidth = iconRect.width();
    int surplusSpace = iconRect.left;
    String version = SystemProperties.getProperty("ro.build.version.opporom");
    // ROM versions below v3
    if (isBelowV3(version)) {
      int firstCell = DisplayUtils.dpToPx(context, 11.0f);
      Logger2.log("OppoIconLocation -> coloros: cellWidth= " + cellWidth + " ,firstCell= " + firstCell);
      return (surplusSpace - firstCell) % cellWidth == 0 ? 1 : 2;
    } else {
      // try to check layout5x4 feature
      if (hasLauncherLayout5x4(context)) {
        int firstCell = DisplayUtils.dpToPx(context, 12.0f);
        Logger2.log("OppoIconLocation -> coloros: cellWidth= " + cellWidth + " ,firstCell= " + firstCell);
        return (surplusSpace - firstCell) % cellWidth == 0 ? 1 : 2;
      }

      // try the known first-cell offsets in turn
      int firstCell = DisplayUtils.dpToPx(context, 11.329987f);
      // Candidates are tried in this order and the first one that aligns is logged. Any match
      // returns 1, so the order only changes which padding appears in the log.
      if ((surplusSpace - firstCell) % cellWidth == 0) {
        Logger2.log("OppoIconLocation -> coloros: cellWidth= " + cellWidth + " ,firstCell= " + firstCell);
        return 1;
      }

      firstCell = DisplayUtils.dpToPx(context, 8.0f);
      if ((surplusSpace - firstCell) % cellWidth == 0) {
        Logger2.log("OppoIconLocation -> coloros: cellWidth= " + cellWidth + " ,firstCell= " + firstCell);
        return 1;
      }

      firstCell = DisplayUtils.dpToPx(context, 12.329987f);
      if ((surplusSpace - firstCell) % cellWidth == 0) {
        Logger2.log("OppoIconLocation -> coloros: cellWidth= " + cellWidth + " ,firstCell= " + firstCell);
        return 1;
      }

      firstCell = DisplayUtils.dpToPx(context, 12f);
      if ((surplusSpace - firstCell) % cellWidth == 0) {
        Logger2.log("OppoIconLocation -> coloros: cellWidth= " + cellWidth + " ,firstCell= " + firstCell);
        return 1;
      }
      // None of the four paddings aligns.
      return 2;
    }
  }

}
