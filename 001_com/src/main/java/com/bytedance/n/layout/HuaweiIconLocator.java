/*
 * Decides whether an icon rectangle lines up with the launcher grid. It returns 1 when (left -
 * first-cell padding) is an exact multiple of the rectangle's width, 2 when it is not, and 0 when
 * the ROM version property lacks the expected prefix. Below API 28 a fixed 4 dp padding is used.
 * From API 28 the version string is parsed, and for version 9.1 and up the padding comes from
 * EmuiLayoutHelper's cached 4-column layout. If the cell width does not match that, the 5-column
 * layout is tried. A width matching neither returns 2 at once.
 */
package com.bytedance.n.layout;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

final class HuaweiIconLocator implements IconLocationStrategy {
  @Override
  public final int computeIconPosition(Context context, Rect iconRect) {
    int firstCell;
    int emuiCellWidth = iconRect.width();
    int emuiSurplusSpace = iconRect.left;
    // Default padding, kept below API 28 and for versions below 9.1.
    firstCell = DisplayUtils.dpToPx(context, 4.0f);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
    } else {
      Logger2.log("HuaweiIconLocation -> emui os version >= 28");
      String emuiVersionInfo = SystemProperties.getProperty("ro.build.version.emui");
      boolean isEMUI = true;
      if (TextUtils.isEmpty(emuiVersionInfo) || !emuiVersionInfo.startsWith("EmotionUI_")) {
        isEMUI = false;
      }
      if (!isEMUI) {
        return 0;
      }
      VersionInfo emuiVer = new VersionInfo();

      if (!TextUtils.isEmpty(emuiVersionInfo)) {
        int index = emuiVersionInfo.indexOf("EmotionUI_");
        if (index >= 0) {
          index += "EmotionUI_".length();
          String verSubInfo = emuiVersionInfo.substring(index);
          if (verSubInfo != null) {
            // Example: 9.1.0 after the prefix splits into 9, 1 and 0. Parts beyond the third are
            // ignored, and a non-numeric part makes Integer.valueOf throw NumberFormatException
            // out of this method.
            String[] verNums = verSubInfo.split("\\.");
            int length = verNums.length;
            if (length != 0) {
              for (int i = 0; i < length; ++i) {
                if (i == 0) {
                  emuiVer.major = Integer.valueOf(verNums[0]);
                } else if (i == 1) {
                  emuiVer.minor = Integer.valueOf(verNums[1]);
                } else if (i == 2) {
                  emuiVer.patch = Integer.valueOf(verNums[2]);
                } else {
                  break;
                }
              }
            }
          }
        }
      }
      Logger2.log("HuaweiIconLocation -> EMUI Version: " + emuiVersionInfo + ", ROM Version: " + emuiVer.major +
          "." + emuiVer.minor);
      if ((emuiVer.major == 9 && emuiVer.minor > 0) || emuiVer.major > 9) {
        if (!EmuiLayoutHelper.phoneLayoutReady) {
          // The flag is tested again under the class lock so that concurrent callers do not each
          // build the layout.
          synchronized (EmuiLayoutHelper.class) {
            if (!EmuiLayoutHelper.phoneLayoutReady) {
              EmuiLayoutHelper.phoneLayout = new EmuiLayoutHelper.CellLayout();
              EmuiLayoutHelper.computeLayout(context, 4, EmuiLayoutHelper.phoneLayout);
              EmuiLayoutHelper.phoneLayoutReady = true;
            }
          }
        }
        // A rect width equal to the computed 4-column cell width means the phone layout applies.
        if (emuiCellWidth == EmuiLayoutHelper.phoneLayout.cellWidth) {
          firstCell = EmuiLayoutHelper.phoneLayout.padding;
        } else {
          Logger2.log("HuaweiIconLocation ->  5 column");

          if (!EmuiLayoutHelper.tabletLayoutReady) {
            synchronized (EmuiLayoutHelper.class) {
              if (!EmuiLayoutHelper.tabletLayoutReady) {
                EmuiLayoutHelper.tabletLayout = new EmuiLayoutHelper.CellLayout();
                EmuiLayoutHelper.computeLayout(context, 5, EmuiLayoutHelper.tabletLayout);
                EmuiLayoutHelper.tabletLayoutReady = true;
              }
            }
          }

          if (emuiCellWidth == EmuiLayoutHelper.tabletLayout.cellWidth) {
            firstCell = EmuiLayoutHelper.tabletLayout.padding;
          } else {
            return 2;
          }
        }
      }
    }

    Logger2.log("HuaweiIconLocation -> emui: cellWidth= " + emuiCellWidth + " ,firstCell= " + firstCell);
    // Example: left 290, padding 34, width 256 gives 256 % 256 = 0, so 1. A rect of zero width
    // throws ArithmeticException here.
    return (emuiSurplusSpace - firstCell) % emuiCellWidth == 0 ? 1 : 2;
  }
}
