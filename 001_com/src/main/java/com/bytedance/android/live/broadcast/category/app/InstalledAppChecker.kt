/*
 * Moves categories whose Android app is installed on the device to the front of a list.
 * moveInstalledToFront asks hasInstalledPackage about each category. That check relies on
 * findInstalledPackage, which returns the first name in categoryAppAndroid that isPackageInstalled
 * confirms through the PackageManager. Every method first offers its call to PatchProxy and
 * returns the patched result when isSupported is true.
 */
package com.bytedance.android.live.broadcast.category.app

import android.content.Context
import android.content.pm.PackageManager
import com.bytedance.android.live.broadcast.model.Category
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InstalledAppChecker(private val context: Context) {

  // Moves categories whose app is installed to the front, keeping their relative order
  fun moveInstalledToFront(categories: MutableList<Category>) {
    if (PatchProxy.proxy(arrayOf(categories), this, changeQuickRedirect, false, 1197).isSupported) {
      return
    }
    if (categories.isEmpty()) return
    val installedList = mutableListOf<Category>()
    // The list iterator lets items be removed during the scan without a
    // ConcurrentModificationException. For example, [A, B, C, D] with B and D installed ends as
    // [B, D, A, C].
    val iterator = categories.listIterator()
    while (iterator.hasNext()) {
      val item = iterator.next()
      if (hasInstalledPackage(item)) {
        iterator.remove()
        installedList.add(item)
      }
    }
    if (!installedList.isEmpty()) {
      categories.addAll(0, installedList)
    }
  }

  private fun hasInstalledPackage(category: Category): Boolean {
    val result = PatchProxy.proxy(arrayOf(category), this, changeQuickRedirect, false, 1196)
    if (result.isSupported) {
      return (result.result as Boolean)
    }
    return findInstalledPackage(category) != null
  }

  /**
   * Returns the first installed package name, or null when categoryAppAndroid is null, empty or
   * holds no installed package.
   */
  fun findInstalledPackage(category: Category) : String? {
    val result = PatchProxy.proxy(arrayOf(category), this, changeQuickRedirect, false, 1195)
    if (result.isSupported) {
      return (result.result as String?)
    }
    category.categoryAppAndroid?.forEach {
      if (isPackageInstalled(it)) return it
    }
    return null
  }

  private fun isPackageInstalled(packageName: String): Boolean {
    val result = PatchProxy.proxy(arrayOf(packageName), this, changeQuickRedirect, false, 1194)
    if (result.isSupported) {
      return (result.result as Boolean)
    }
    // Blank names count as not installed without querying the PackageManager.
    if (packageName.trim().isEmpty()) return false
    return try {
      // getPackageInfo throws NameNotFoundException for an absent package, so reaching the next
      // line means it is installed.
      context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
      true
    } catch (e: PackageManager.NameNotFoundException) {
      false
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
