// Stands in for ILiveSettingBundle of the live video player engine (com.ss.videoarch.liveplayer): the
// settings the host hands the player, read by key with a default. A plain stand-in, as ILiveListener.
package com.ss.videoarch.liveplayer;

public interface ILiveSettingBundle {
    <T> T getSettingsValueForKey(String key, T defaultValue);
}
