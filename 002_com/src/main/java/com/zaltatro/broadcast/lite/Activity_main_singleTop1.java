/*
 * Proxy activity subclass that binds itself to the broadcast plugin package through
 * getPluginPkgName.
 */
package com.zaltatro.broadcast.lite;

import com.volcengine.zeus.activity.GenerateProxyActivity;

public class Activity_main_singleTop1 extends GenerateProxyActivity {
    @Override
    public String getPluginPkgName() {
        return "com.zaltatro.broadcast.lite";
    }
}
