/*
 * Checks an icon rectangle's left edge against fixed tables of (first cell, cell width) pairs
 * keyed by exact screen width in pixels. The constructor fills the table once, choosing the set by
 * whether the ROM name contains miui. computeIconPosition looks up the current screen width and
 * tries the pairs in order. It returns 1 when some pair puts the edge exactly on a column, 2 when
 * none does, and 0 when the width has no table.
 */
package com.bytedance.n.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import java.util.LinkedList;
import java.util.List;

final class VivoXiaomiIconLocator implements IconLocationStrategy {
  /**
   * Used only in the log line.
   */
  private final String romName;
  // screen width -> known (first cell, cell width) layouts
  private final SparseArray<List<LayoutConfig>> screenSizeToConfig;

  VivoXiaomiIconLocator(String romName) {
    this.screenSizeToConfig = new SparseArray<List<LayoutConfig>>();
    this.romName = romName;

    // The match is case-sensitive, so a name with MIUI in capitals takes the other branch.
    if (romName.contains("miui")) {
      List<LayoutConfig> list = new LinkedList<LayoutConfig>();
      list.add(new LayoutConfig(50, 203));
      list.add(new LayoutConfig(76, 254));
      screenSizeToConfig.put(1080, list);

    } else {
      List<LayoutConfig> list1080 = new LinkedList<LayoutConfig>();
      list1080.add(new LayoutConfig(33, 256));
      list1080.add(new LayoutConfig(36, 254));
      screenSizeToConfig.put(1080, list1080);

      List<LayoutConfig> list720 = new LinkedList<LayoutConfig>();
      list720.add(new LayoutConfig(23, 170));
      list720.add(new LayoutConfig(15, 174));
      screenSizeToConfig.put(720, list720);

      List<LayoutConfig> list540 = new LinkedList<LayoutConfig>();
      list540.add(new LayoutConfig(6, 133));
      screenSizeToConfig.put(540, list540);
    }
  }

  @Override
  public final int computeIconPosition(Context context, Rect iconRect) {
    int surplusSpace = iconRect.left;
    int screenWith = DisplayUtils.getScreenWidth(context);

    // The lookup needs an exact match; a width of 1079 pixels returns 0 below.
    int configIdx = screenSizeToConfig.indexOfKey(screenWith);
    if (configIdx >= 0) {
      List<LayoutConfig> configs = screenSizeToConfig.get(screenWith);
      for (LayoutConfig config : configs) {
        int firstCell = config.firstCell;
        int cellWidth = config.cellWidth;
        // Cell width comes from the table, not from the rect. Example for the 1080 table without
        // miui: left 289 gives (289 - 33) % 256 = 0, so 1. A left edge before firstCell gives a
        // negative remainder, and only zero counts.
        if ((surplusSpace - firstCell) % cellWidth == 0) {
          Logger2.log("VivoXiaomiIconLocation -> " + romName + ": cellWidth= " + cellWidth + " ,firstCell= " + firstCell);
          return 1;
        }
      }

      return 2;
    }

    return 0;
  }

  final static class LayoutConfig {
    final int firstCell;
    final int cellWidth;

    LayoutConfig(int firstCell, int cellWidth) {
      this.firstCell = firstCell;
      this.cellWidth = cellWidth;
    }
  }
}
