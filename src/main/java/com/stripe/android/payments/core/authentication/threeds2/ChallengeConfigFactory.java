/*
 * Builds d objects for Dagger from five providers: an r, a live-mode flag, a publishable key
 * string, a string supplier and a string set. Each get() call reads every provider once and passes
 * the values to newInstance, which calls d's constructor. The factory keeps no state beyond the
 * providers.
 */
package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.r;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengeConfigFactory implements Factory<d> {
  private final Provider<r> sdkProvider;

  /**
   * The flag is boxed here but unboxed when passed to newInstance. A provider that returns null
   * therefore throws a NullPointerException inside get before any d is built.
   */
  private final Provider<Boolean> isLiveModeProvider;

  private final Provider<String> publishableKeyProvider;

  private final Provider<kotlin.jvm.functions.Function0<String>> stringSupplierProvider;

  private final Provider<Set<String>> supportedBrandsProvider;

  public ChallengeConfigFactory(Provider<r> sdkProvider,
      Provider<Boolean> isLiveModeProvider, Provider<String> publishableKeyProvider,
      Provider<kotlin.jvm.functions.Function0<String>> stringSupplierProvider,
      Provider<Set<String>> supportedBrandsProvider) {
    this.sdkProvider = sdkProvider;
    this.isLiveModeProvider = isLiveModeProvider;
    this.publishableKeyProvider = publishableKeyProvider;
    this.stringSupplierProvider = stringSupplierProvider;
    this.supportedBrandsProvider = supportedBrandsProvider;
  }

  @Override
  public d get() {
    // The providers are read in field order, and a new d is created on every call.
    return newInstance(sdkProvider.get(), isLiveModeProvider.get(), publishableKeyProvider.get(), stringSupplierProvider.get(), supportedBrandsProvider.get());
  }

  public static ChallengeConfigFactory create(Provider<r> sdkProvider,
      Provider<Boolean> isLiveModeProvider, Provider<String> publishableKeyProvider,
      Provider<kotlin.jvm.functions.Function0<String>> stringSupplierProvider,
      Provider<Set<String>> supportedBrandsProvider) {
    return new ChallengeConfigFactory(sdkProvider, isLiveModeProvider, publishableKeyProvider, stringSupplierProvider, supportedBrandsProvider);
  }

  /**
   * The primitive boolean parameter means this static path can never receive a null flag, unlike
   * get, which unboxes a provider value.
   */
  public static d newInstance(r sdk,
      boolean isLiveMode, String publishableKey,
      kotlin.jvm.functions.Function0<String> stringSupplier, Set<String> supportedBrands) {
    return new d(sdk, isLiveMode, publishableKey, stringSupplier, supportedBrands);
  }
}
