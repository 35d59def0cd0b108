/*
 * RxJava Function that turns an IMContact into a live UserModel through one shared, stateless
 * instance. apply first defers to its own redirect, then to LiveModelConverter's static redirect,
 * and otherwise builds the model directly.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.base.model.user.UserModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.im.service.model.IMContact;

import io.reactivex.functions.Function;

public final class LiveContactToUserMapper implements Function {
  public static ChangeQuickRedirect redirect;

  /**
   * This is the only instance, since the constructor is private and apply reads no fields.
   */
  static final Function INSTANCE = new LiveContactToUserMapper();

  private LiveContactToUserMapper() {}

  public final Object apply(Object paramObject) {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {
        paramObject
      }, this, changeQuickRedirect, false, 131818);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result;
    // The cast throws ClassCastException if the stream emits anything other than an IMContact.
    IMContact iMContact = (IMContact)paramObject;
    ChangeQuickRedirect changeQuickRedirect1 = LiveModelConverter.redirect;
    PatchProxyResult patchProxyResult1 = PatchProxy.proxy(new Object[] {
        iMContact
      }, null, changeQuickRedirect1, true, 131728);
    if (patchProxyResult1.isSupported)
      return (UserModel)patchProxyResult1.result;
    // The UserModel is built from the contact itself plus its type, stick-top flag, display name,
    // avatar converted by LiveModelConverter, and uid string.
    UserModel userModel = new UserModel(iMContact, iMContact.getType(), iMContact.isStickTop(), iMContact
        .getDisplayName(), LiveModelConverter.convertAvatar(iMContact.getDisplayAvatar()), iMContact
        .toUidString());
    return userModel;
  }
}
