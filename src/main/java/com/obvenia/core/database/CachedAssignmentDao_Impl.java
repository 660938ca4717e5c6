/*
 * Stores and reads rows of the cached_assignment table through a RoomDatabase, as the
 * implementation of CachedAssignmentDao. Batch writes go through an insert-or-replace adapter, and
 * status changes go through one shared UPDATE statement. Both kinds of write run inside a
 * transaction on Room's coroutine executor and resume the caller's Continuation with Unit. The
 * reads map each cursor row, column by column, into a CachedAssignmentEntity and turn SQL NULL
 * into null for the optional fields. observeAll returns a Flow that runs its query again whenever
 * the table changes, while find runs once and gives null when no row matches.
 */
package com.obvenia.core.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedAssignmentDao_Impl implements CachedAssignmentDao {
  // The database that every statement and transaction in this class runs against; the insertion
  // adapter and the shared UPDATE statement are both bound to it in the constructor.
  private final RoomDatabase __db;

  // Batch insert helper; because its SQL is INSERT OR REPLACE, a row that clashes with an existing
  // one on a primary or unique key replaces that row instead of failing.
  private final EntityInsertionAdapter<CachedAssignmentEntity> __insertionAdapterOfCachedAssignmentEntity;

  // Reusable compiled UPDATE; every acquire must be paired with a release, as updateStatus does in
  // a finally block, so later calls can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public CachedAssignmentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind method fills the 17 placeholders in exactly the column order listed in createQuery;
    // changing the column list or the bind order without changing the other would write values
    // into the wrong columns.
    this.__insertionAdapterOfCachedAssignmentEntity = new EntityInsertionAdapter<CachedAssignmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cached_assignment` (`id`,`trackingCode`,`originCity`,`destinationCity`,`declaredContent`,`receiverName`,`status`,`priceCents`,`bcvRate`,`pinHash`,`pickedUpAt`,`updatedAt`,`weightDeclared`,`sizeDeclared`,`originAddress`,`packagePhotoKey`,`commissionCents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedAssignmentEntity entity) {
        // Columns 1 to 7 are bound with bindString and no null check, so these getters must return
        // non-null strings.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTrackingCode());
        statement.bindString(3, entity.getOriginCity());
        statement.bindString(4, entity.getDestinationCity());
        statement.bindString(5, entity.getDeclaredContent());
        statement.bindString(6, entity.getReceiverName());
        statement.bindString(7, entity.getStatus());
        // Nullable boxed fields are checked first and bound as SQL NULL when absent; otherwise
        // priceCents is bound as a long, so a price of 1250 stores 1250.
        if (entity.getPriceCents() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPriceCents());
        }
        if (entity.getBcvRate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getBcvRate());
        }
        if (entity.getPinHash() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPinHash());
        }
        if (entity.getPickedUpAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPickedUpAt());
        }
        // updatedAt, weightDeclared and sizeDeclared are bound with no null check, so they are
        // treated as required columns.
        statement.bindLong(12, entity.getUpdatedAt());
        statement.bindDouble(13, entity.getWeightDeclared());
        statement.bindString(14, entity.getSizeDeclared());
        // originAddress, packagePhotoKey and commissionCents follow the same pattern: NULL when
        // absent, otherwise a string or a long.
        if (entity.getOriginAddress() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOriginAddress());
        }
        if (entity.getPackagePhotoKey() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPackagePhotoKey());
        }
        if (entity.getCommissionCents() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCommissionCents());
        }
      }
    };
    // The status update writes only the status column of the row with the given id; updatedAt is
    // left as it was, so the row keeps its place in the observeAll ordering.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new status and placeholder 2 is the id; updateStatus binds them in
        // that order.
        final String _query = "UPDATE cached_assignment SET status = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // All entities in items are inserted or replaced within one transaction, so either every row is
  // written or, if any insert throws, none are; an empty list commits an empty transaction.
  @Override
  public Object upsertAll(final List<CachedAssignmentEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after insert returns, so if an exception skips
        // it, endTransaction in the finally block rolls the whole batch back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedAssignmentEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets the status of the row whose id matches; an id with no row changes nothing and raises no
  // error, because the count returned by executeUpdateDelete is ignored.
  @Override
  public Object updateStatus(final String id, final String status,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts, and the outer finally
        // releases it even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the whole table, newest updatedAt first; the Flow runs the query again each time Room
  // reports that cached_assignment has changed, for example after upsertAll or updateStatus.
  @Override
  public Flow<List<CachedAssignmentEntity>> observeAll() {
    final String _sql = "SELECT * FROM cached_assignment ORDER BY updatedAt DESC";
    // The SQL has no placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cached_assignment"}, new Callable<List<CachedAssignmentEntity>>() {
      @Override
      @NonNull
      public List<CachedAssignmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name per run, and the lookup throws if a column
          // is missing, so the row loop can read by index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingCode");
          final int _cursorIndexOfOriginCity = CursorUtil.getColumnIndexOrThrow(_cursor, "originCity");
          final int _cursorIndexOfDestinationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationCity");
          final int _cursorIndexOfDeclaredContent = CursorUtil.getColumnIndexOrThrow(_cursor, "declaredContent");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPriceCents = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCents");
          final int _cursorIndexOfBcvRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bcvRate");
          final int _cursorIndexOfPinHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pinHash");
          final int _cursorIndexOfPickedUpAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedUpAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfWeightDeclared = CursorUtil.getColumnIndexOrThrow(_cursor, "weightDeclared");
          final int _cursorIndexOfSizeDeclared = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeDeclared");
          final int _cursorIndexOfOriginAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "originAddress");
          final int _cursorIndexOfPackagePhotoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "packagePhotoKey");
          final int _cursorIndexOfCommissionCents = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionCents");
          // The list is presized to the row count; an empty table gives an empty list, not null.
          final List<CachedAssignmentEntity> _result = new ArrayList<CachedAssignmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTrackingCode;
            _tmpTrackingCode = _cursor.getString(_cursorIndexOfTrackingCode);
            final String _tmpOriginCity;
            _tmpOriginCity = _cursor.getString(_cursorIndexOfOriginCity);
            final String _tmpDestinationCity;
            _tmpDestinationCity = _cursor.getString(_cursorIndexOfDestinationCity);
            final String _tmpDeclaredContent;
            _tmpDeclaredContent = _cursor.getString(_cursorIndexOfDeclaredContent);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Integer _tmpPriceCents;
            // priceCents is written with bindLong but read back with getInt into an Integer; SQL
            // NULL becomes null instead of 0.
            if (_cursor.isNull(_cursorIndexOfPriceCents)) {
              _tmpPriceCents = null;
            } else {
              _tmpPriceCents = _cursor.getInt(_cursorIndexOfPriceCents);
            }
            final Double _tmpBcvRate;
            if (_cursor.isNull(_cursorIndexOfBcvRate)) {
              _tmpBcvRate = null;
            } else {
              _tmpBcvRate = _cursor.getDouble(_cursorIndexOfBcvRate);
            }
            final String _tmpPinHash;
            if (_cursor.isNull(_cursorIndexOfPinHash)) {
              _tmpPinHash = null;
            } else {
              _tmpPinHash = _cursor.getString(_cursorIndexOfPinHash);
            }
            final String _tmpPickedUpAt;
            if (_cursor.isNull(_cursorIndexOfPickedUpAt)) {
              _tmpPickedUpAt = null;
            } else {
              _tmpPickedUpAt = _cursor.getString(_cursorIndexOfPickedUpAt);
            }
            // updatedAt and weightDeclared are read as primitives with no null check, matching the
            // way they are bound.
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final double _tmpWeightDeclared;
            _tmpWeightDeclared = _cursor.getDouble(_cursorIndexOfWeightDeclared);
            final String _tmpSizeDeclared;
            _tmpSizeDeclared = _cursor.getString(_cursorIndexOfSizeDeclared);
            final String _tmpOriginAddress;
            if (_cursor.isNull(_cursorIndexOfOriginAddress)) {
              _tmpOriginAddress = null;
            } else {
              _tmpOriginAddress = _cursor.getString(_cursorIndexOfOriginAddress);
            }
            final String _tmpPackagePhotoKey;
            if (_cursor.isNull(_cursorIndexOfPackagePhotoKey)) {
              _tmpPackagePhotoKey = null;
            } else {
              _tmpPackagePhotoKey = _cursor.getString(_cursorIndexOfPackagePhotoKey);
            }
            final Integer _tmpCommissionCents;
            if (_cursor.isNull(_cursorIndexOfCommissionCents)) {
              _tmpCommissionCents = null;
            } else {
              _tmpCommissionCents = _cursor.getInt(_cursorIndexOfCommissionCents);
            }
            // The constructor arguments follow the same 17-column order used by the insert
            // adapter.
            _result.add(new CachedAssignmentEntity(_tmpId,_tmpTrackingCode,_tmpOriginCity,_tmpDestinationCity,_tmpDeclaredContent,_tmpReceiverName,_tmpStatus,_tmpPriceCents,_tmpBcvRate,_tmpPinHash,_tmpPickedUpAt,_tmpUpdatedAt,_tmpWeightDeclared,_tmpSizeDeclared,_tmpOriginAddress,_tmpPackagePhotoKey,_tmpCommissionCents));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object serves every re-run of this Flow, so it cannot be released after one run
      // as find does; instead it is released when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one row by id in a single run, with a cancellation signal so that cancelling the
  // coroutine can abort the query; the result is null when no row matches.
  @Override
  public Object find(final String id,
      final Continuation<? super CachedAssignmentEntity> $completion) {
    final String _sql = "SELECT * FROM cached_assignment WHERE id = ?";
    // One placeholder, filled with id at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Cancelling the calling coroutine triggers this signal, which aborts the SQLite query while
    // it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedAssignmentEntity>() {
      @Override
      @Nullable
      public CachedAssignmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingCode");
          final int _cursorIndexOfOriginCity = CursorUtil.getColumnIndexOrThrow(_cursor, "originCity");
          final int _cursorIndexOfDestinationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationCity");
          final int _cursorIndexOfDeclaredContent = CursorUtil.getColumnIndexOrThrow(_cursor, "declaredContent");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPriceCents = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCents");
          final int _cursorIndexOfBcvRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bcvRate");
          final int _cursorIndexOfPinHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pinHash");
          final int _cursorIndexOfPickedUpAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedUpAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfWeightDeclared = CursorUtil.getColumnIndexOrThrow(_cursor, "weightDeclared");
          final int _cursorIndexOfSizeDeclared = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeDeclared");
          final int _cursorIndexOfOriginAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "originAddress");
          final int _cursorIndexOfPackagePhotoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "packagePhotoKey");
          final int _cursorIndexOfCommissionCents = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionCents");
          final CachedAssignmentEntity _result;
          // Only the first row is mapped; further rows are ignored, and an empty cursor gives
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTrackingCode;
            _tmpTrackingCode = _cursor.getString(_cursorIndexOfTrackingCode);
            final String _tmpOriginCity;
            _tmpOriginCity = _cursor.getString(_cursorIndexOfOriginCity);
            final String _tmpDestinationCity;
            _tmpDestinationCity = _cursor.getString(_cursorIndexOfDestinationCity);
            final String _tmpDeclaredContent;
            _tmpDeclaredContent = _cursor.getString(_cursorIndexOfDeclaredContent);
            final String _tmpReceiverName;
            _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Integer _tmpPriceCents;
            if (_cursor.isNull(_cursorIndexOfPriceCents)) {
              _tmpPriceCents = null;
            } else {
              _tmpPriceCents = _cursor.getInt(_cursorIndexOfPriceCents);
            }
            final Double _tmpBcvRate;
            if (_cursor.isNull(_cursorIndexOfBcvRate)) {
              _tmpBcvRate = null;
            } else {
              _tmpBcvRate = _cursor.getDouble(_cursorIndexOfBcvRate);
            }
            final String _tmpPinHash;
            if (_cursor.isNull(_cursorIndexOfPinHash)) {
              _tmpPinHash = null;
            } else {
              _tmpPinHash = _cursor.getString(_cursorIndexOfPinHash);
            }
            final String _tmpPickedUpAt;
            if (_cursor.isNull(_cursorIndexOfPickedUpAt)) {
              _tmpPickedUpAt = null;
            } else {
              _tmpPickedUpAt = _cursor.getString(_cursorIndexOfPickedUpAt);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final double _tmpWeightDeclared;
            _tmpWeightDeclared = _cursor.getDouble(_cursorIndexOfWeightDeclared);
            final String _tmpSizeDeclared;
            _tmpSizeDeclared = _cursor.getString(_cursorIndexOfSizeDeclared);
            final String _tmpOriginAddress;
            if (_cursor.isNull(_cursorIndexOfOriginAddress)) {
              _tmpOriginAddress = null;
            } else {
              _tmpOriginAddress = _cursor.getString(_cursorIndexOfOriginAddress);
            }
            final String _tmpPackagePhotoKey;
            if (_cursor.isNull(_cursorIndexOfPackagePhotoKey)) {
              _tmpPackagePhotoKey = null;
            } else {
              _tmpPackagePhotoKey = _cursor.getString(_cursorIndexOfPackagePhotoKey);
            }
            final Integer _tmpCommissionCents;
            if (_cursor.isNull(_cursorIndexOfCommissionCents)) {
              _tmpCommissionCents = null;
            } else {
              _tmpCommissionCents = _cursor.getInt(_cursorIndexOfCommissionCents);
            }
            _result = new CachedAssignmentEntity(_tmpId,_tmpTrackingCode,_tmpOriginCity,_tmpDestinationCity,_tmpDeclaredContent,_tmpReceiverName,_tmpStatus,_tmpPriceCents,_tmpBcvRate,_tmpPinHash,_tmpPickedUpAt,_tmpUpdatedAt,_tmpWeightDeclared,_tmpSizeDeclared,_tmpOriginAddress,_tmpPackagePhotoKey,_tmpCommissionCents);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This query is used only once, so it is released together with the cursor as soon as
          // the read ends.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, because every column maps directly to a string, a long, a
  // double or a boxed form of these.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
