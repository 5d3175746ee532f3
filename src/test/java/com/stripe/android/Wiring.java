package com.stripe.android;

import java.lang.reflect.Proxy;

/** Test helper: reads back what the graphs handed their stand-ins. */
public final class Wiring {
  private Wiring() {
  }

  /** Follows argument positions from a stand-in: at(vm, 2, 0) is the first argument of vm's third. */
  public static Object at(Object object, int... path) {
    for (int index : path) {
      object = ((StandIn) object).arg(index);
    }
    return object;
  }

  /** An instance of a library interface the caller hands in; the graphs only pass it on. */
  public static <T> T given(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> switch (method.getName()) {
          case "hashCode" -> System.identityHashCode(proxy);
          case "equals" -> proxy == args[0];
          case "toString" -> type.getSimpleName();
          default -> null;
        }));
  }
}
