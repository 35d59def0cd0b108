/*
 * Computes the column grid that HuaweiIconLocator compares icon rectangles against: a first-cell
 * padding and a cell width for a given column count. computeLayout sets the shared DisplayScale
 * from an icon-size property and derives an icon size, then a padding and cell width.
 * computePadding then nudges the padding so the columns fill the screen width with no remainder.
 * Results go into a CellLayout that callers cache in the static phoneLayout and tabletLayout
 * fields, guarded by the matching ready flags. Display size and properties are read by reflection,
 * and failures fall back to defaults rather than throwing.
 */
package com.bytedance.n.layout;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Method;

class EmuiLayoutHelper {
  /**
   * Set to true only after the matching layout below is fully computed. HuaweiIconLocator tests it
   * before taking a lock on this class and again inside it.
   */
  static boolean phoneLayoutReady = false;
  static boolean tabletLayoutReady = false;
  static CellLayout phoneLayout;
  static CellLayout tabletLayout;

  //主要针对华为9.1以上的系统9.0不调用
  private static void computePadding(Context context, int cellHorizontalCount, int screenWidth, CellLayout layout) {
    // The gap is the width left over after n cells and two paddings. If it is not zero, paddings
    // up to offsetRange pixels either side are tried, the larger one first at each distance. The
    // padding giving the smallest remainder of (screenWidth - 2*padding) modulo 2n is kept, and a
    // zero remainder ends the search at once. Example: width 1080, 4 columns, cell 250, padding 38
    // gives gap 4. Padding 39 gives remainder 2, 37 gives 6 and 40 gives 0, so the layout becomes
    // padding 40, cell 250.
    int cellWidth = layout.cellWidth;
    int firstCell = layout.padding;
    int minGapInterCellPadding = screenWidth - (cellWidth * cellHorizontalCount + firstCell * 2);
    StringBuilder layoutString = new StringBuilder();
    layoutString.append("LayoutInfoEMUI_9_1")
        .append(" -> paddingWidth:").append(firstCell)
        .append(" cellWidth:").append(cellWidth)
        .append(" gap:").append(minGapInterCellPadding);
    Logger2.log(layoutString.toString());
    // Already an exact fit: the layout stays as computed.
    if (minGapInterCellPadding == 0) return;

    int offsetRange = DisplayUtils.dpToPx(context, 1.0f);

    int suitablePadding = firstCell;
    int suitableCellWidth = cellWidth;
    for (int offset = 1; offset <= offsetRange; ++offset) {
      for (int sign = 1; sign >= -1; sign -= 2) {
        int newFirstCell = firstCell + offset * sign;
        int newCellWidth = (screenWidth - newFirstCell * 2) / cellHorizontalCount;
        int newGap = (screenWidth - newFirstCell * 2) % (cellHorizontalCount * 2);
        if (newGap < minGapInterCellPadding) {
          suitablePadding = newFirstCell;
          suitableCellWidth = newCellWidth;
          minGapInterCellPadding = newGap;
          if (newGap == 0) {
            Logger2.log("LayoutInfoEMUI_9_1 -> LayoutInfoEMUI_9_1 find a suitable padding.");
            layout.cellWidth = newCellWidth;
            layout.padding = newFirstCell;
            return;
          }
        }
      }
    }

    // No zero remainder found: keep the best candidate seen, or the starting values if none beat
    // the initial gap.
    layout.cellWidth = suitableCellWidth;
    layout.padding = suitablePadding;
  }

  static void computeLayout(Context context, int cellHorizontalCount, CellLayout layout) {
    // setScale must run before getIconCellSize below, which reads the scale it stores; the value
    // is static and shared by both layouts.
    DisplayScale.setScale(DisplayHelper.getScaledSize(IconSizeConfig.appBigIconSize, context));
    int screenWidth = DisplayUtils.getScreenWidth(context);

    int iconWidth = (int) (DisplayScale.getIconCellSize() * 1.0f);

    int firstCell = DisplayUtils.dpToPx(context, 3.0f);

    // Splits the width left after n icons into 2n+2 equal parts and subtracts a 3 dp margin.
    // Example: width 1080, icon 180, 4 columns gives 360 / 10 = 36. If the 3 dp conversion returns
    // 9, the padding is 27 and the cell width is (1080 - 54) / 4 = 256.
    firstCell = (screenWidth - iconWidth * cellHorizontalCount) / (2 * cellHorizontalCount + 2) - firstCell;

    layout.padding = firstCell;
    layout.cellWidth = (screenWidth - firstCell * 2) / cellHorizontalCount;

    computePadding(context, cellHorizontalCount, screenWidth, layout);
  }

  //***************** 内部类 ********************************/

  final static class CellLayout {
    int cellWidth;   //emui一列的宽度
    int padding;     //emui的padding
  }

  final static class HuaweiProperties {
    /**
     * The reflected getInt is called with -1 as its default, and -1 is also returned, after
     * logging, when the class or method cannot be found or invoked.
     */
    static int getIntProperty(String key, int def) {
      int value = -1;
      try {
        Class<?> clazz = Class.forName("com.huawei.android.os.SystemPropertiesEx");
        Method method = clazz.getMethod("getInt", String.class, int.class);
        value = (int) method.invoke(null, key, -1);
      } catch (Exception e) {
        StringBuilder layoutString = new StringBuilder();
        layoutString.append("LayoutInfoEMUI_9_1")
            .append(" -> getInt() of com.huawei.android.os.SystemPropertiesEx")
            .append(" failed: ").append(e.toString());
        Logger2.log(layoutString.toString());
      }
      return value;
    }
  }

  final static class DisplayHelper {
    static float getScaledSize(float baseSize, Context context) {
      // -1 is what IconSizeConfig holds when the property lookup yields nothing; a fixed 60 dp
      // size is used then.
      if (baseSize == -1) {
        return DisplayUtils.dpToPx(context, 60.0f);
      } else {
        return scaleToScreen(context, baseSize);
      }
    }

    /**
     * Scales iconSize by the ratio of the metrics display's shorter side to the shorter side from
     * the reflected display size, truncated to whole pixels. Example: reflected short side 1080,
     * metrics short side 540, icon 192 gives 0.5 * 192 = 96. With no usable reflected size, or if
     * the metrics lookup throws, iconSize comes back unchanged.
     */
    private static float scaleToScreen(Context context, float iconSize) {
      Point realSize = getRealDisplaySize(context);
      int appSize = -1;
      if (realSize == null) {
        appSize = -1;
      } else if (realSize.x < realSize.y) {
        appSize = realSize.x;
      } else {
        appSize = realSize.y;
      }

      // A failed reflective call leaves the Point at (0, 0), which arrives here as appSize 0, so
      // the division below never uses zero.
      if (appSize == -1 || appSize == 0) {
        return iconSize;
      }

      DisplayMetrics dm = new DisplayMetrics();
      try {
        // getRealMetrics exists from API 17; older levels fall back to getMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          ((WindowManager) DisplayServiceHelper.getSystemService(context, Context.WINDOW_SERVICE)).getDefaultDisplay()
              .getRealMetrics(dm);
        } else {
          ((WindowManager) (DisplayServiceHelper.getSystemService(context, Context.WINDOW_SERVICE)))
              .getDefaultDisplay().getMetrics(dm);
        }
      } catch (Exception e) {
        return iconSize;
      }
      double factor;
      if (dm.widthPixels < dm.heightPixels) {
        factor = (double) dm.widthPixels / appSize;
        return (int) (factor * iconSize);
      } else {
        factor = (double) dm.heightPixels / appSize;
        return (int) (factor * iconSize);
      }
    }

    /**
     * Returns null only when the WindowManager lookup throws; if the reflective getDisplaySize
     * call fails, the still-empty Point is returned after logging.
     */
    private static Point getRealDisplaySize(final Context ctx) {
      Point point;
      int displayId = 0;
      try {
        point = new Point();
        WindowManager windowManager = (WindowManager) DisplayServiceHelper.getSystemService(ctx, Context.WINDOW_SERVICE);
        // The display id stays 0 when there is no default display.
        if (windowManager.getDefaultDisplay() != null) {
          displayId = windowManager.getDefaultDisplay().getDisplayId();
        }
      } catch (Exception e) {
        return null;
      }
      try {
        Class<?> windowManagerExClass = Class.forName("com.huawei.android.app.WindowManagerEx");
        Method getDisplaySizeMethod =
            windowManagerExClass.getDeclaredMethod("getDisplaySize", int.class, int.class, Point.class);
        getDisplaySizeMethod.invoke(null, 0, displayId, point);
      } catch (Exception e) {
        try {
          StringBuilder layoutString = new StringBuilder();
          layoutString.append("LayoutInfoEMUI_9_1")
              .append(" -> getDisplaySize() of com.huawei.android.app.WindowManagerEx")
              .append(" failed: ").append(e.toString());
          Logger2.log(layoutString.toString());
          return point;
        } catch (Exception e2) {
          return null;
        }
      }

      return point;
    }
  }

  final static class DisplayScale {
    private static float scale;

    /**
     * Trims a margin of 0.052083 times the scale, truncated to whole pixels, from each side.
     * Example: scale 192 gives pad (int) 9.99 = 9 and a cell size of 174.
     */
    static float getIconCellSize() {
      int pad = (int) (getScale() * 0.052083f);
      return getScale() - pad * 2;
    }

    private static float getScale() {
      return scale;
    }

    static void setScale(float baseSize) {
      scale = baseSize;
    }
  }

  final static class IconSizeConfig {
    /**
     * Read once, when IconSizeConfig is first used; -1 when the property lookup yields nothing or
     * fails.
     */
    static final int appBigIconSize = HuaweiProperties.getIntProperty("ro.config.app_big_icon_size", -1);
  }
}
