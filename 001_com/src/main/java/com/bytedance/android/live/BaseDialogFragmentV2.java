package com.bytedance.android.live;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * Shows the dialog through commitAllowingStateLoss. The superclass's private show-state fields are
 * set by reflection to match.
 */
public class BaseDialogFragmentV2 extends DialogFragment
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets the value of super field.
     *
     * @param fieldName should be a field declared in the superclass of {@link BaseDialogFragmentV2}
     */
    private void setSuperField(String fieldName, Object value) {
        ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.BaseDialogFragmentV2.changeQuickRedirect;
        // When the patch proxy reports the call as supported, the method body is skipped.
        if (PatchProxy.proxy(new Object[]{fieldName, value}, this, changeQuickRedirect, false, 2).isSupported) {
            return;
        }
        try {
            // Only fields declared directly on the immediate superclass are found. If the name is
            // absent or the set fails, the exception is swallowed and the field keeps its old
            // value.
            Field field = BaseDialogFragmentV2.class.getSuperclass().getDeclaredField(fieldName);//mDismissed,mShownByMe,mBackStackId
            field.setAccessible(true);
            field.set(this, value);
        } catch (Exception e) {
        }
    }

    /**
     * Adds the dialog to the given transaction with the supplied tag and commits it,
     * allowing state loss.
     *
     * @param transaction An existing transaction in which to add the dialog.
     * @param tag         The tag for this fragment.
     * @return Returns the identifier of the committed transaction.
     */
    public int show(FragmentTransaction transaction, String tag) {
        ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.BaseDialogFragmentV2.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{transaction, tag}, this, changeQuickRedirect, false, 1);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // These flags are set before adding, so the superclass state reads as shown by this
        // fragment.
        setSuperField("mDismissed", false);
        setSuperField("mShownByMe", true);
        transaction.add(this, tag);
        setSuperField("mViewDestroyed", false);
        // The commit id is stored in mBackStackId and also returned to the caller.
        int mBackStackId = transaction.commitAllowingStateLoss();
        setSuperField("mBackStackId", mBackStackId);
        return mBackStackId;
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager in a new
     * transaction with the given tag and committing it, allowing state loss.
     *
     * @param manager The FragmentManager this fragment will be added to.
     * @param tag     The tag for this fragment.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.BaseDialogFragmentV2.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 3).isSupported) {
            return;
        }
        setSuperField("mDismissed", false);
        setSuperField("mShownByMe", true);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager in a new
     * transaction with the given tag and committing it immediately, allowing state loss.
     * If the immediate commit fails, the transaction is committed asynchronously instead.
     *
     * @param manager The FragmentManager this fragment will be added to.
     * @param tag     The tag for this fragment.
     */
    @Override
    public void showNow(FragmentManager manager, String tag) {
        ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.BaseDialogFragmentV2.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 4).isSupported) {
            return;
        }
        setSuperField("mDismissed", false);
        setSuperField("mShownByMe", true);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        try {
            // The commit is synchronous. If it throws anything, the same transaction is committed
            // asynchronously, so the dialog is still added, only later.
            ft.commitNowAllowingStateLoss();
        } catch (Throwable e) {
            ft.commitAllowingStateLoss();
        }
    }
}
