/*
 * Sorts files by last-modified time, oldest first, through one shared instance whose constructor
 * is private. Before comparing, it checks two patch proxies in turn: its own, then
 * MusicDownloader's as a static call. It returns the Integer from the first one that reports
 * support.
 */
package com.bytedance.android.live.broadcast.music;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {
   public static ChangeQuickRedirect changeQuickRedirect;
   static final Comparator INSTANCE = new FileModifiedComparator();

   private FileModifiedComparator() {
   }

   // Orders files by last modification time, oldest first.
   public int compare(Object first, Object second) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, redirect, false, 1772);
      Object value;
      if (result.isSupported) {
         value = result.result;
      } else {
         File firstFile = (File)first;
         File secondFile = (File)second;
         ChangeQuickRedirect downloaderRedirect = MusicDownloader.changeQuickRedirect;
         PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{firstFile, secondFile}, null, downloaderRedirect, true, 1780);
         if (!staticResult.isSupported) {
            long firstModified = firstFile.lastModified();
            long secondModified = secondFile.lastModified();
            // Compares explicitly instead of casting the long difference to int. For example,
            // modified times 1000 and 2000 give -1, so the first file sorts earlier.
            return firstModified < secondModified ? -1 : firstModified == secondModified ? 0 : 1;
         }
         value = staticResult.result;
      }
      return (Integer)value;
   }
}
