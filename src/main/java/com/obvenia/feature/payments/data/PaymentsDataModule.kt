/*
 * Makes Hilt supply PaymentsRepositoryImpl wherever PaymentsRepository is requested, with the
 * binding available app-wide through SingletonComponent.
 */
package com.obvenia.feature.payments.data

import com.obvenia.feature.payments.domain.PaymentsRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class PaymentsDataModule {
    @Binds
    abstract fun bindPaymentsRepository(impl: PaymentsRepositoryImpl): PaymentsRepository
}
