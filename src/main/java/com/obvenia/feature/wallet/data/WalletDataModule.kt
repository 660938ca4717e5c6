/*
 * Tells Hilt that each request for WalletRepository in the singleton component is served by the
 * injected WalletRepositoryImpl.
 */
package com.obvenia.feature.wallet.data

import com.obvenia.feature.wallet.domain.WalletRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module @InstallIn(SingletonComponent::class)
abstract class WalletDataModule {
    @Binds abstract fun bindWalletRepository(impl: WalletRepositoryImpl): WalletRepository
}
