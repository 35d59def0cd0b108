/*
 * Declares a host service call that returns a value of the requested class for a string key, given
 * a default value.
 */
package com.bytedance.bdp.serviceapi.hostimpl.setting;

import com.bytedance.bdp.bdpbase.service.IBdpService;

public interface BdpHostSettingService extends IBdpService {
    <T> T getProxyValue(String key, Class<T> clazz, T defaultValue);
}
