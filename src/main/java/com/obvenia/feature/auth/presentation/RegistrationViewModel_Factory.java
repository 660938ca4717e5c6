/*
 * Builds RegistrationViewModel instances for Dagger from six use-case Providers: registering,
 * saving a vehicle, uploading a document, reading KYC status, reading legal docs and accepting a
 * legal doc. get resolves all six on every call and hands them to newInstance, which passes them
 * to the view model's constructor in the same order. create only wraps the providers in a new
 * factory.
 */
package com.obvenia.feature.auth.presentation;

import com.obvenia.feature.auth.domain.AcceptLegalDocUseCase;
import com.obvenia.feature.auth.domain.GetKycStatusUseCase;
import com.obvenia.feature.auth.domain.GetLegalDocsUseCase;
import com.obvenia.feature.auth.domain.RegisterUseCase;
import com.obvenia.feature.auth.domain.SaveVehicleUseCase;
import com.obvenia.feature.auth.domain.UploadDocumentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  /**
   * Each Provider field is kept as passed and read only in get, so building the factory resolves
   * no use case.
   */
  private final Provider<RegisterUseCase> registerProvider;

  private final Provider<SaveVehicleUseCase> saveVehicleProvider;

  private final Provider<UploadDocumentUseCase> uploadDocumentProvider;

  private final Provider<GetKycStatusUseCase> getKycStatusProvider;

  private final Provider<GetLegalDocsUseCase> getLegalDocsProvider;

  private final Provider<AcceptLegalDocUseCase> acceptLegalDocProvider;

  /**
   * The six parameter types all differ, so a wrong order here, in create or in newInstance fails
   * to compile instead of passing the wrong use case.
   */
  public RegistrationViewModel_Factory(Provider<RegisterUseCase> registerProvider,
      Provider<SaveVehicleUseCase> saveVehicleProvider,
      Provider<UploadDocumentUseCase> uploadDocumentProvider,
      Provider<GetKycStatusUseCase> getKycStatusProvider,
      Provider<GetLegalDocsUseCase> getLegalDocsProvider,
      Provider<AcceptLegalDocUseCase> acceptLegalDocProvider) {
    this.registerProvider = registerProvider;
    this.saveVehicleProvider = saveVehicleProvider;
    this.uploadDocumentProvider = uploadDocumentProvider;
    this.getKycStatusProvider = getKycStatusProvider;
    this.getLegalDocsProvider = getLegalDocsProvider;
    this.acceptLegalDocProvider = acceptLegalDocProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Providers are resolved left to right, starting with registration. If one throws, the later
    // ones are not resolved and no view model is built.
    return newInstance(registerProvider.get(), saveVehicleProvider.get(), uploadDocumentProvider.get(), getKycStatusProvider.get(), getLegalDocsProvider.get(), acceptLegalDocProvider.get());
  }

  public static RegistrationViewModel_Factory create(Provider<RegisterUseCase> registerProvider,
      Provider<SaveVehicleUseCase> saveVehicleProvider,
      Provider<UploadDocumentUseCase> uploadDocumentProvider,
      Provider<GetKycStatusUseCase> getKycStatusProvider,
      Provider<GetLegalDocsUseCase> getLegalDocsProvider,
      Provider<AcceptLegalDocUseCase> acceptLegalDocProvider) {
    return new RegistrationViewModel_Factory(registerProvider, saveVehicleProvider, uploadDocumentProvider, getKycStatusProvider, getLegalDocsProvider, acceptLegalDocProvider);
  }

  /**
   * Takes use cases that are already built, so a view model can be made without any Provider, with
   * the arguments in the constructor's order.
   */
  public static RegistrationViewModel newInstance(RegisterUseCase registerUseCase,
      SaveVehicleUseCase saveVehicleUseCase, UploadDocumentUseCase uploadDocumentUseCase,
      GetKycStatusUseCase getKycStatusUseCase, GetLegalDocsUseCase getLegalDocsUseCase,
      AcceptLegalDocUseCase acceptLegalDocUseCase) {
    return new RegistrationViewModel(registerUseCase, saveVehicleUseCase, uploadDocumentUseCase, getKycStatusUseCase, getLegalDocsUseCase, acceptLegalDocUseCase);
  }
}
