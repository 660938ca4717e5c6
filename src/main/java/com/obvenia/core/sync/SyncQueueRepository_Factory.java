/*
 * Supplies SyncQueueRepository objects through Dagger's Factory interface by pairing three DAO
 * providers with the repository constructor. The constructor and create only store the providers.
 * get resolves the pending-op, pending-evidence and cached-assignment DAOs in that order and
 * passes them to newInstance.
 */
package com.obvenia.core.sync;

import com.obvenia.core.database.CachedAssignmentDao;
import com.obvenia.core.database.PendingEvidenceDao;
import com.obvenia.core.database.PendingOpDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncQueueRepository_Factory implements Factory<SyncQueueRepository> {
  /**
   * Final and set once; these three providers are the factory's only state.
   */
  private final Provider<PendingOpDao> opsProvider;

  private final Provider<PendingEvidenceDao> evidenceProvider;

  private final Provider<CachedAssignmentDao> assignmentsProvider;

  public SyncQueueRepository_Factory(Provider<PendingOpDao> opsProvider,
      Provider<PendingEvidenceDao> evidenceProvider,
      Provider<CachedAssignmentDao> assignmentsProvider) {
    this.opsProvider = opsProvider;
    this.evidenceProvider = evidenceProvider;
    this.assignmentsProvider = assignmentsProvider;
  }

  @Override
  public SyncQueueRepository get() {
    // Each call resolves the providers again and builds a new repository. The DAOs inside it may
    // still be shared if the providers return the same objects.
    return newInstance(opsProvider.get(), evidenceProvider.get(), assignmentsProvider.get());
  }

  public static SyncQueueRepository_Factory create(Provider<PendingOpDao> opsProvider,
      Provider<PendingEvidenceDao> evidenceProvider,
      Provider<CachedAssignmentDao> assignmentsProvider) {
    return new SyncQueueRepository_Factory(opsProvider, evidenceProvider, assignmentsProvider);
  }

  public static SyncQueueRepository newInstance(PendingOpDao opsDao,
      PendingEvidenceDao evidenceDao, CachedAssignmentDao assignmentsDao) {
    return new SyncQueueRepository(opsDao, evidenceDao, assignmentsDao);
  }
}
