// Stands in for the Robust hot-patch library's ChangeQuickRedirect (com.meituan.robust), which no
// registry serves: the hook a loaded patch puts into a class's static redirect field.
package com.meituan.robust;

/**
 * A patch for one class. Each patched method asks it first whether it takes the call with this
 * method number, and if so lets it run the call in the method's place.
 */
public interface ChangeQuickRedirect {
    boolean isSupport(Object[] args, Object target, boolean isStatic, int methodNumber);

    Object accessDispatch(Object[] args, Object target, boolean isStatic, int methodNumber);
}
