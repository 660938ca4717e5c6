/*
 * Creates, validates, tracks and clears the app's Room database of five tables: session,
 * pending_op, pending_evidence, cached_assignment and shipment_shares. createOpenHelper wraps a
 * RoomOpenHelper delegate for schema version 6. Its hooks create or drop the tables, compare each
 * table column by column with its entity, and start invalidation tracking when the file opens. The
 * same five table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing each
 * of them. Each DAO getter builds its implementation lazily, once per database instance.
 */
package com.obvenia.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for ObveniaDatabase (schema version 6). The CREATE TABLE statements
 * and the TableInfo checks in onValidateSchema must both match the five entity classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ObveniaDatabase_Impl extends ObveniaDatabase {
  // Each DAO field is volatile and written at most once by its getter, so the getter's unlocked
  // read never sees a half-built DAO.
  private volatile SessionDao _sessionDao;

  private volatile PendingOpDao _pendingOpDao;

  private volatile PendingEvidenceDao _pendingEvidenceDao;

  private volatile CachedAssignmentDao _cachedAssignmentDao;

  private volatile ShipmentShareDao _shipmentShareDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 6 is the version RoomOpenHelper stores for a new file and compares with an existing
    // file's version; a file at 5 is upgraded through the builder's migrations, such as
    // MIGRATION_5_6, before validation. The two strings after the delegate are the identity hash
    // written to room_master_table and a legacy hash used for the same check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a new file. Each column's type and NOT NULL flag here must match the
        // TableInfo entries in onValidateSchema. Here mustChangePassword carries no DEFAULT, while
        // MIGRATION_5_6 adds it with DEFAULT 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `role` TEXT NOT NULL, `phone` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `mustChangePassword` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // reason is the only nullable column of pending_op; its key is the text clientOpId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_op` (`clientOpId` TEXT NOT NULL, `type` TEXT NOT NULL, `shipmentId` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `ts` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `reason` TEXT, PRIMARY KEY(`clientOpId`))");
        // In pending_evidence only uploadedKey may be null, and clientOpId is the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_evidence` (`clientOpId` TEXT NOT NULL, `deliverOpId` TEXT NOT NULL, `shipmentId` TEXT NOT NULL, `localPath` TEXT NOT NULL, `type` TEXT NOT NULL, `uploadedKey` TEXT, PRIMARY KEY(`clientOpId`))");
        // Nine of the seventeen cached_assignment columns are nullable: priceCents, bcvRate,
        // pinHash, pickedUpAt, originAddress, packagePhotoKey and commissionCents, plus none of
        // the rest; id is the text key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cached_assignment` (`id` TEXT NOT NULL, `trackingCode` TEXT NOT NULL, `originCity` TEXT NOT NULL, `destinationCity` TEXT NOT NULL, `declaredContent` TEXT NOT NULL, `receiverName` TEXT NOT NULL, `status` TEXT NOT NULL, `priceCents` INTEGER, `bcvRate` REAL, `pinHash` TEXT, `pickedUpAt` TEXT, `updatedAt` INTEGER NOT NULL, `weightDeclared` REAL NOT NULL, `sizeDeclared` TEXT NOT NULL, `originAddress` TEXT, `packagePhotoKey` TEXT, `commissionCents` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `shipment_shares` (`shipmentId` TEXT NOT NULL, `trackingCode` TEXT NOT NULL, `shareToken` TEXT NOT NULL, `pin` TEXT NOT NULL, PRIMARY KEY(`shipmentId`))");
        // room_master_table holds the identity hash, which RoomOpenHelper checks on later opens
        // against the hash it was given, so it can detect a schema change made without a version
        // change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1e7a93d2b84f06a1e9c3d7b2f48e61')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room falls back to a destructive migration: every row in all five tables is
        // lost, and createAllTables then rebuilds them.
        db.execSQL("DROP TABLE IF EXISTS `session`");
        db.execSQL("DROP TABLE IF EXISTS `pending_op`");
        db.execSQL("DROP TABLE IF EXISTS `pending_evidence`");
        db.execSQL("DROP TABLE IF EXISTS `cached_assignment`");
        db.execSQL("DROP TABLE IF EXISTS `shipment_shares`");
        // The callback list is read once into a local, so the null check and the loop use the same
        // list; it is null when no callback was added to the builder.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Callbacks see the new file only after createAllTables has built every table.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored before the invalidation tracker is initialised, because the
        // tracker works on this connection. Callbacks run last, so their queries already have
        // tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step, so that Room's FTS sync triggers are dropped before
        // tables change.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives the name, type affinity, not-null flag, primary-key position (1 for
        // the sole key column, 0 for none), default value and origin. The map's capacity of 7
        // equals session's column count.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(7);
        _columnsSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("mustChangePassword", new TableInfo.Column("mustChangePassword", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        // TableInfo.read reads the file's real columns, foreign keys and indices; equals compares
        // them with the expected ones. For example, a v5 file upgraded without mustChangePassword
        // reads six columns, so the check fails and the message names SessionEntity with both
        // listings.
        final TableInfo _existingSession = TableInfo.read(db, "session");
        // Validation returns at the first table that differs, so the tables after it are not
        // checked in that run.
        if (!_infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "session(com.obvenia.core.database.SessionEntity).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // Eight columns, with reason's not-null flag false to match its nullable SQL column.
        final HashMap<String, TableInfo.Column> _columnsPendingOp = new HashMap<String, TableInfo.Column>(8);
        _columnsPendingOp.put("clientOpId", new TableInfo.Column("clientOpId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOp.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOp.put("shipmentId", new TableInfo.Column("shipmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOp.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOp.put("ts", new TableInfo.Column("ts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOp.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOp.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOp.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingOp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingOp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingOp = new TableInfo("pending_op", _columnsPendingOp, _foreignKeysPendingOp, _indicesPendingOp);
        // An extra, missing or retyped column, or a changed nullability, on the file makes this
        // comparison fail.
        final TableInfo _existingPendingOp = TableInfo.read(db, "pending_op");
        if (!_infoPendingOp.equals(_existingPendingOp)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_op(com.obvenia.core.database.PendingOpEntity).\n"
                  + " Expected:\n" + _infoPendingOp + "\n"
                  + " Found:\n" + _existingPendingOp);
        }
        // Six columns; uploadedKey is the one declared with not-null false.
        final HashMap<String, TableInfo.Column> _columnsPendingEvidence = new HashMap<String, TableInfo.Column>(6);
        _columnsPendingEvidence.put("clientOpId", new TableInfo.Column("clientOpId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingEvidence.put("deliverOpId", new TableInfo.Column("deliverOpId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingEvidence.put("shipmentId", new TableInfo.Column("shipmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingEvidence.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingEvidence.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingEvidence.put("uploadedKey", new TableInfo.Column("uploadedKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingEvidence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingEvidence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingEvidence = new TableInfo("pending_evidence", _columnsPendingEvidence, _foreignKeysPendingEvidence, _indicesPendingEvidence);
        final TableInfo _existingPendingEvidence = TableInfo.read(db, "pending_evidence");
        if (!_infoPendingEvidence.equals(_existingPendingEvidence)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_evidence(com.obvenia.core.database.PendingEvidenceEntity).\n"
                  + " Expected:\n" + _infoPendingEvidence + "\n"
                  + " Found:\n" + _existingPendingEvidence);
        }
        // Seventeen columns, matching the CREATE statement; the not-null flags false mark the
        // nullable ones listed there.
        final HashMap<String, TableInfo.Column> _columnsCachedAssignment = new HashMap<String, TableInfo.Column>(17);
        _columnsCachedAssignment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("trackingCode", new TableInfo.Column("trackingCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("originCity", new TableInfo.Column("originCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("destinationCity", new TableInfo.Column("destinationCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("declaredContent", new TableInfo.Column("declaredContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("receiverName", new TableInfo.Column("receiverName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("priceCents", new TableInfo.Column("priceCents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("bcvRate", new TableInfo.Column("bcvRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("pinHash", new TableInfo.Column("pinHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("pickedUpAt", new TableInfo.Column("pickedUpAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("weightDeclared", new TableInfo.Column("weightDeclared", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("sizeDeclared", new TableInfo.Column("sizeDeclared", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("originAddress", new TableInfo.Column("originAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("packagePhotoKey", new TableInfo.Column("packagePhotoKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedAssignment.put("commissionCents", new TableInfo.Column("commissionCents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedAssignment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedAssignment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedAssignment = new TableInfo("cached_assignment", _columnsCachedAssignment, _foreignKeysCachedAssignment, _indicesCachedAssignment);
        final TableInfo _existingCachedAssignment = TableInfo.read(db, "cached_assignment");
        if (!_infoCachedAssignment.equals(_existingCachedAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "cached_assignment(com.obvenia.core.database.CachedAssignmentEntity).\n"
                  + " Expected:\n" + _infoCachedAssignment + "\n"
                  + " Found:\n" + _existingCachedAssignment);
        }
        // Four columns, all not-null, with shipmentId as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsShipmentShare = new HashMap<String, TableInfo.Column>(4);
        _columnsShipmentShare.put("shipmentId", new TableInfo.Column("shipmentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentShare.put("trackingCode", new TableInfo.Column("trackingCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentShare.put("shareToken", new TableInfo.Column("shareToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentShare.put("pin", new TableInfo.Column("pin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShipmentShare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShipmentShare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShipmentShare = new TableInfo("shipment_shares", _columnsShipmentShare, _foreignKeysShipmentShare, _indicesShipmentShare);
        final TableInfo _existingShipmentShare = TableInfo.read(db, "shipment_shares");
        if (!_infoShipmentShare.equals(_existingShipmentShare)) {
          return new RoomOpenHelper.ValidationResult(false, "shipment_shares(com.obvenia.core.database.ShipmentShareEntity).\n"
                  + " Expected:\n" + _infoShipmentShare + "\n"
                  + " Found:\n" + _existingShipmentShare);
        }
        // The schema is valid only when all five tables match; a false result stops RoomOpenHelper
        // from using the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1e7a93d2b84f06a1e9c3d7b2f48e61", "9b3f6d21e8c74a05b6d2e1f9a7c38b42");
    // The helper configuration takes the database name and context from the Room configuration,
    // with the RoomOpenHelper as its callback, so create, upgrade and open events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the helper; the file is only opened, and the
    // delegate's hooks only run, on the first request for a database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the five tables has FTS shadow tables and the schema has
    // no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of queries over any of these five tables are notified after writes to them; a
    // table left off this list would not trigger a refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session", "pending_op", "pending_evidence", "cached_assignment", "shipment_shares");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so they either all commit or all roll back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `session`");
      _db.execSQL("DELETE FROM `pending_op`");
      _db.execSQL("DELETE FROM `pending_evidence`");
      _db.execSQL("DELETE FROM `cached_assignment`");
      _db.execSQL("DELETE FROM `shipment_shares`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so a failing DELETE still rolls back and releases the
      // transaction.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs, so Room can check that the builder supplied
    // them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingOpDao.class, PendingOpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingEvidenceDao.class, PendingEvidenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedAssignmentDao.class, CachedAssignmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShipmentShareDao.class, ShipmentShareDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so the builder has no auto-migration specs to supply.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are listed, so version upgrades depend on the migrations handed to the
    // builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SessionDao sessionDao() {
    // Fast path: once the DAO exists, no lock is taken.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      // The lock is the database instance itself and is shared by all five getters, so they
      // contend only while a DAO is first being built.
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        // The return is inside the lock, so a caller that waited gets the DAO another thread just
        // created.
        return _sessionDao;
      }
    }
  }

  @Override
  public PendingOpDao pendingOpDao() {
    // pendingOpDao() follows the same lazy, once-only pattern as sessionDao().
    if (_pendingOpDao != null) {
      return _pendingOpDao;
    } else {
      synchronized(this) {
        if(_pendingOpDao == null) {
          _pendingOpDao = new PendingOpDao_Impl(this);
        }
        return _pendingOpDao;
      }
    }
  }

  @Override
  public PendingEvidenceDao pendingEvidenceDao() {
    // pendingEvidenceDao() uses the same unlocked read, then locked check and create.
    if (_pendingEvidenceDao != null) {
      return _pendingEvidenceDao;
    } else {
      synchronized(this) {
        if(_pendingEvidenceDao == null) {
          _pendingEvidenceDao = new PendingEvidenceDao_Impl(this);
        }
        return _pendingEvidenceDao;
      }
    }
  }

  @Override
  public CachedAssignmentDao cachedAssignmentDao() {
    // cachedAssignmentDao() uses the same pattern; the DAO is tied to this database instance.
    if (_cachedAssignmentDao != null) {
      return _cachedAssignmentDao;
    } else {
      synchronized(this) {
        if(_cachedAssignmentDao == null) {
          _cachedAssignmentDao = new CachedAssignmentDao_Impl(this);
        }
        return _cachedAssignmentDao;
      }
    }
  }

  @Override
  public ShipmentShareDao shipmentShareDao() {
    // shipmentShareDao() is the last lazy getter, built the same way.
    if (_shipmentShareDao != null) {
      return _shipmentShareDao;
    } else {
      synchronized(this) {
        if(_shipmentShareDao == null) {
          _shipmentShareDao = new ShipmentShareDao_Impl(this);
        }
        return _shipmentShareDao;
      }
    }
  }
}
