// Stands in for the host app's ThirdLoginType (com.ss.android.ugc.aweme.login): the third-party accounts that
// the host's sign-in offers, named as the settings' login order names them. Sign-in is not rebuilt: a plain
// stand-in holding the platforms the tree's share and sign-in code names.
package com.ss.android.ugc.aweme.login;

public enum ThirdLoginType {
    WEIXIN, QQ, WEIBO, TOUTIAO
}
