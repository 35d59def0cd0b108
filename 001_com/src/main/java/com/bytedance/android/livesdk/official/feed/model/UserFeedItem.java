/*
 * Wraps a TalentRecommendItem for one feed entry. type starts at 2, and the constructor stores
 * only the item, so ids stays null.
 */
package com.bytedance.android.livesdk.official.feed.model;

import com.bytedance.android.livesdk.official.feed.TalentRecommendItem;

public class UserFeedItem {

  /**
   * 对应 user 类型，如果是 room 类型 为 1
   */
  public int type = 2;

  /**
   * 数据
   */
  public TalentRecommendItem item;

  public long[] ids;

  public UserFeedItem(TalentRecommendItem item, int type) {
    this.item = item;
  }
}
