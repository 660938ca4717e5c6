/*
 * Stores one share record per shipment in shipment_shares: a tracking code, a share token and a
 * PIN. upsert writes a record inside a transaction, replacing any stored row that collides with it
 * on a unique constraint. findById reads the record for a shipment id and returns null when none
 * is stored. Both calls suspend through CoroutinesRoom.execute. The read carries a cancellation
 * signal so a cancelled coroutine can stop it.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the shipment_shares table, one share credential per shipmentId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShipmentShareDao_Impl implements ShipmentShareDao {
  private final RoomDatabase __db;

  // Its statement uses INSERT OR REPLACE, so writing a share for a shipment that already has one
  // overwrites all four columns.
  private final EntityInsertionAdapter<ShipmentShareEntity> __insertionAdapterOfShipmentShareEntity;

  public ShipmentShareDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShipmentShareEntity = new EntityInsertionAdapter<ShipmentShareEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `shipment_shares` (`shipmentId`,`trackingCode`,`shareToken`,`pin`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShipmentShareEntity entity) {
        // All four columns are bound with bindString and none is checked for null, so every field
        // of the entity must be set before upsert.
        statement.bindString(1, entity.getShipmentId());
        statement.bindString(2, entity.getTrackingCode());
        statement.bindString(3, entity.getShareToken());
        statement.bindString(4, entity.getPin());
      }
    };
  }

  @Override
  public Object upsert(final ShipmentShareEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShipmentShareEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findById(final String shipmentId,
      final Continuation<? super ShipmentShareEntity> $completion) {
    final String _sql = "SELECT * FROM shipment_shares WHERE shipmentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The shipment id fills the only placeholder. An id with no stored share yields null rather
    // than an exception.
    _statement.bindString(_argIndex, shipmentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShipmentShareEntity>() {
      @Override
      @Nullable
      public ShipmentShareEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
          final int _cursorIndexOfTrackingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingCode");
          final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "shareToken");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final ShipmentShareEntity _result;
          // Only the first row is read. If several rows matched, the rest would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpShipmentId;
            _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
            final String _tmpTrackingCode;
            _tmpTrackingCode = _cursor.getString(_cursorIndexOfTrackingCode);
            final String _tmpShareToken;
            _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
            final String _tmpPin;
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
            _result = new ShipmentShareEntity(_tmpShipmentId,_tmpTrackingCode,_tmpShareToken,_tmpPin);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and returning the query to Room's pool happen in the finally, so
          // both run even if mapping the row fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column here is read and written as a plain string, with
    // no type converter.
    return Collections.emptyList();
  }
}
