/*
 * Holds the default panel names, config path and file names, file count and beauty level for live
 * beauty. Each value is mutable and shared through one SingletonHolder instance.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.service

internal class BeautyConfig {
  companion object

  internal object SingletonHolder {

    @JvmField
    val instance = BeautyConfig()
  }

  /**
   * 默认开启的美颜面板名称
   */
  var livePanelName = "livebeauty"

  /**
   * 默认的美妆面板名称
   */
  var makeupName = "makeupforever"

  /**
   * 默认的滤镜面板名称
   */
  var filterName = "livefilter"

  var beautyConfigPath = "beautyConfig"

  var beautyConfigFile = "beautyConfig"

  /**
   * 默认的文件个数
   */
  var fileCount = 4

  /**
   * 默认的美颜等级
   */
  var defaultLevel = 1
}
