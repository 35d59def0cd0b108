// Stands in for the widget framework's NextLiveData (com.bytedance.ies.sdk.widgets), which no
// registry serves: a LiveData that its holder sets.
package com.bytedance.ies.sdk.widgets;

import androidx.lifecycle.MutableLiveData;

public class NextLiveData<T> extends MutableLiveData<T> {
}
