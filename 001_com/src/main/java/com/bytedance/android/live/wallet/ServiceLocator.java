/*
 * Static registry that maps an interface class to a factory, filled once by WalletModule when the
 * class is first loaded. get calls the registered factory on every lookup and returns null for a
 * class with no entry.
 */
package com.bytedance.android.live.wallet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceLocator {

  public interface Factory<T> {

    T create();
  }

  private static final ConcurrentHashMap<Class, Factory> services = new ConcurrentHashMap();

  static {
    (new WalletModule()).initLocalServices(services);
  }

  public static <T> T get(Class<T> interfaceClass) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{interfaceClass}, null, changeQuickRedirect, true, 15866);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    // Keys are matched by exact Class. A null interfaceClass makes ConcurrentHashMap.get throw
    // NullPointerException.
    Factory factory = services.get(interfaceClass);
    Object result;
    if (factory != null) {
      result = factory.create();
    } else {
      result = null;
    }
    return (T) result;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
