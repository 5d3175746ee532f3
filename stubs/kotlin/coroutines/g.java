package kotlin.coroutines;

import kotlin.jvm.functions.Function2;

/** Stands in for kotlin.coroutines.CoroutineContext under the obfuscated name the payment graphs use. */
public interface g extends CoroutineContext {
  /** The given context under this name. */
  static g of(CoroutineContext context) {
    return new g() {
      @Override
      public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return context.fold(initial, operation);
      }

      @Override
      public <E extends Element> E get(Key<E> key) {
        return context.get(key);
      }

      @Override
      public CoroutineContext minusKey(Key<?> key) {
        return context.minusKey(key);
      }

      @Override
      public CoroutineContext plus(CoroutineContext other) {
        return context.plus(other);
      }
    };
  }
}
