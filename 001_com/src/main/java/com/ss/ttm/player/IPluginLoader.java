package com.ss.ttm.player;

/** Loads a player plugin by its id and gives its class loader ({@link TTPlayerPluginLoader}); null when it has none. */
public interface IPluginLoader {
    ClassLoader loadPlugin(int kid);
}
