// Stands in for BaseView of the MVP library (com.bytedance.ies.mvp), which no registry serves: the
// view side that a BasePresenter talks to.
package com.bytedance.ies.mvp;

public interface BaseView {
}
