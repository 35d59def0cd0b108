/*
 * Contract for a source that supplies a list of strings on request.
 */
package com.bytedance.android.live.network.provider;

import java.util.List;

public interface StringListProvider {
    List<String> getStrings();
}
