// Stands in for ICustomToast of the common utility library (com.bytedance.common.utility), which no
// registry serves: a context that shows toasts its own way.
package com.bytedance.common.utility;

public interface ICustomToast {
    void showCustomToast(String text);
}
