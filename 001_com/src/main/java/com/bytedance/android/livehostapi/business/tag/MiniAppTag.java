package com.bytedance.android.livehostapi.business.tag;

/**
 * 标记接口
 */
public interface MiniAppTag {
}
