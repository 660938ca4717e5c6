/*
 * Tells Hilt which concrete class to supply for each of the four auth domain repository
 * interfaces, in the app-wide singleton component, so every injection of one interface shares one
 * instance.
 */
package com.obvenia.feature.auth.data

import com.obvenia.feature.auth.domain.AuthRepository
import com.obvenia.feature.auth.domain.KycRepository
import com.obvenia.feature.auth.domain.LegalRepository
import com.obvenia.feature.auth.domain.VehicleRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Cablea las implementaciones de los contratos de dominio del módulo auth. */
@Module
@InstallIn(SingletonComponent::class)
abstract class AuthDataModule {

    /**
     * Binds adds no code; Hilt builds each implementation through its injected constructor.
     */
    @Binds
    @Singleton
    abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    @Singleton
    abstract fun bindKycRepository(impl: KycRepositoryImpl): KycRepository

    @Binds
    @Singleton
    abstract fun bindLegalRepository(impl: LegalRepositoryImpl): LegalRepository

    @Binds
    @Singleton
    abstract fun bindVehicleRepository(impl: VehicleRepositoryImpl): VehicleRepository
}
