/*
 * Declares a suspending handler that turns a finished n transaction into a payments.c result,
 * returned through the Kotlin continuation.
 */
package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.stripe3ds2.transaction.n;

import kotlin.coroutines.Continuation;

public abstract interface ChallengeResultHandler {
  /**
   * Called from Kotlin, this is a suspend function. Java callers must supply the Continuation
   * themselves.
   */
  public abstract Object handleResult(n transaction,
      Continuation<? super com.stripe.android.payments.c> continuation);
}
