package com.obvenia.core.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ObveniaDatabase. Each get resolves the Context and calls
 * DatabaseModule.database again, so sharing depends on the scope around this factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_DatabaseFactory implements Factory<ObveniaDatabase> {
  private final Provider<Context> ctxProvider;

  public DatabaseModule_DatabaseFactory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ObveniaDatabase get() {
    return database(ctxProvider.get());
  }

  public static DatabaseModule_DatabaseFactory create(Provider<Context> ctxProvider) {
    return new DatabaseModule_DatabaseFactory(ctxProvider);
  }

  public static ObveniaDatabase database(Context ctx) {
    // Fails fast with an exception if DatabaseModule returns a null database.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.database(ctx));
  }
}
