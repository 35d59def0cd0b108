// Stands in for the widget framework's IWidgetProvider (com.bytedance.ies.sdk.widgets), which no
// registry serves: hands out a recyclable widget of a class.
package com.bytedance.ies.sdk.widgets;

public interface IWidgetProvider {
    <T extends IRecyclableWidget> T provide(Class<T> cls);
}
