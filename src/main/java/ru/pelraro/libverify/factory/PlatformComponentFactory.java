/*
 * Dagger factory that produces PlatformComponent instances for injection: every get() call
 * constructs a new PlatformComponent, so this factory caches nothing between calls. The static
 * create method just wraps the constructor around the given context provider.
 */
package ru.pelraro.libverify.factory;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlatformComponentFactory implements Factory {
  private final Provider<Context> contextProvider;

  public PlatformComponentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    return new PlatformComponent();
  }

  public static PlatformComponentFactory create(Provider<Context> contextProvider) {
    return new PlatformComponentFactory(contextProvider);
  }
}
