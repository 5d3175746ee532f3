package com.stripe.android;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Base of the stand-ins in this folder tree for the payment SDK's internal classes: a stand-in
 * keeps the arguments it was built with, in order, so what a graph hands it can be read back.
 */
public class StandIn {
  private final Object[] args;

  public StandIn(Object... args) {
    this.args = args;
  }

  /** The argument at this position. */
  public Object arg(int index) {
    return args[index];
  }

  /**
   * A factory whose every get() builds a new object from the dependencies: each Provider among
   * them is asked for its current value, the rest are passed as they are.
   */
  public static <T> Factory<T> factory(java.util.function.Function<Object[], T> make,
      Object... dependencies) {
    return () -> {
      Object[] values = dependencies.clone();
      for (int i = 0; i < values.length; i++) {
        if (values[i] instanceof Provider) {
          values[i] = ((Provider<?>) values[i]).get();
        }
      }
      return make.apply(values);
    };
  }
}
