/*
 * Hilt singleton bindings for the Room database, its five DAOs and the session store. Every DAO
 * comes from the one database instance, and the same SessionStore is also exposed as
 * SessionTokenManager.
 */
package com.obvenia.core.database

import android.content.Context
import androidx.room.Room
import com.obvenia.core.common.SessionTokenManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Only the v5 to v6 step is migrated in place, which keeps the session row. Any other version
     * jump drops and rebuilds every table, so cached and pending rows are lost.
     */
    @Provides
    @Singleton
    fun database(@ApplicationContext ctx: Context): ObveniaDatabase =
        Room.databaseBuilder(ctx, ObveniaDatabase::class.java, "ppf.db")
            // Migración ADITIVA antes del destructivo: conserva la sesión al pasar de v5 a v6.
            .addMigrations(MIGRATION_5_6)
            // Para el resto de versiones la base se recrea desde cero.
            .fallbackToDestructiveMigration()
            .build()

    @Provides @Singleton fun sessionDao(db: ObveniaDatabase) = db.sessionDao()
    @Provides @Singleton fun pendingOpDao(db: ObveniaDatabase) = db.pendingOpDao()
    @Provides @Singleton fun pendingEvidenceDao(db: ObveniaDatabase) = db.pendingEvidenceDao()
    @Provides @Singleton fun cachedAssignmentDao(db: ObveniaDatabase) = db.cachedAssignmentDao()
    @Provides @Singleton fun shipmentShareDao(db: ObveniaDatabase) = db.shipmentShareDao()

    @Provides
    @Singleton
    fun sessionStore(dao: SessionDao): SessionStore = SessionStore(dao)

    /**
     * Returns the same SessionStore singleton, so both injected types share one state.
     */
    @Provides
    @Singleton
    fun sessionTokenManager(store: SessionStore): SessionTokenManager = store
}
