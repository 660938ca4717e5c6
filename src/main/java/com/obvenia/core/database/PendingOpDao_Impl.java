/*
 * Keeps the offline queue of client operations in pending_op and tracks their status. insert adds
 * an operation and never overwrites an existing row that collides with it. updateStatus moves an
 * operation between status strings and sets or clears its reason. pending returns the PENDING
 * operations oldest first, for a sync pass to replay. Two Flows watch the table:
 * observeForShipment emits one shipment's operations, and observePendingCount emits how many are
 * PENDING, SYNCING or FAILED. Because both are built on the pending_op table, every insert or
 * status update makes them query again and emit fresh values.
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

/**
 * Room DAO for the pending_op table, the offline queue of client operations keyed by clientOpId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingOpDao_Impl implements PendingOpDao {
  private final RoomDatabase __db;

  // Its statement is INSERT OR IGNORE. An insert that collides on a unique constraint is dropped
  // without error, and the stored row keeps its status and reason. Enqueuing the same operation
  // again cannot reset its progress.
  private final EntityInsertionAdapter<PendingOpEntity> __insertionAdapterOfPendingOpEntity;

  // One compiled UPDATE is shared by all updateStatus calls. It is acquired and released around
  // each execution.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public PendingOpDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingOpEntity = new EntityInsertionAdapter<PendingOpEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes bind indexes 1 to 8. createdAt, at index 6, is the only numeric
        // column.
        return "INSERT OR IGNORE INTO `pending_op` (`clientOpId`,`type`,`shipmentId`,`payloadJson`,`ts`,`createdAt`,`status`,`reason`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PendingOpEntity entity) {
        statement.bindString(1, entity.getClientOpId());
        statement.bindString(2, entity.getType());
        statement.bindString(3, entity.getShipmentId());
        statement.bindString(4, entity.getPayloadJson());
        statement.bindString(5, entity.getTs());
        // createdAt is bound as a long and is the sort key for pending and observeForShipment. ts
        // is stored as text.
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindString(7, entity.getStatus());
        // reason is the only column bound as possibly null.
        if (entity.getReason() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getReason());
        }
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders are bound in query order: status first, then reason, then clientOpId in
        // the WHERE clause.
        final String _query = "UPDATE pending_op SET status = ?, reason = ? WHERE clientOpId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PendingOpEntity op, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPendingOpEntity.insert(op);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateStatus(final String clientOpId, final String status, final String reason,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        // A null reason writes SQL NULL. For example, updateStatus(id, "PENDING", null) clears any
        // reason left by an earlier failure.
        if (reason == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, reason);
        }
        _argIndex = 3;
        _stmt.bindString(_argIndex, clientOpId);
        try {
          __db.beginTransaction();
          try {
            // If no row matches clientOpId, zero rows change and the call still completes
            // normally.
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

  @Override
  public Object pending(final Continuation<? super List<PendingOpEntity>> $completion) {
    // The status is compared with the literal 'PENDING', so only rows whose stored string matches
    // exactly are returned. They come oldest first by createdAt.
    final String _sql = "SELECT * FROM pending_op WHERE status = 'PENDING' ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets a cancelled coroutine stop the query while it runs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PendingOpEntity>>() {
      @Override
      @NonNull
      public List<PendingOpEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientOpId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientOpId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // The list is sized from the row count. An empty queue gives an empty list, not null.
          final List<PendingOpEntity> _result = new ArrayList<PendingOpEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingOpEntity _item;
            final String _tmpClientOpId;
            _tmpClientOpId = _cursor.getString(_cursorIndexOfClientOpId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpShipmentId;
            _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final long _tmpCreatedAt;
            // createdAt is read back with getLong, matching the bindLong used when it was written.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item = new PendingOpEntity(_tmpClientOpId,_tmpType,_tmpShipmentId,_tmpPayloadJson,_tmpTs,_tmpCreatedAt,_tmpStatus,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PendingOpEntity>> observeForShipment(final String shipmentId) {
    final String _sql = "SELECT * FROM pending_op WHERE shipmentId = ? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shipmentId);
    // Room reruns this callable whenever the pending_op table changes and emits the new list. A
    // change to another shipment's rows also causes a re-query, even though the result may be the
    // same.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pending_op"}, new Callable<List<PendingOpEntity>>() {
      @Override
      @NonNull
      public List<PendingOpEntity> call() throws Exception {
        // The bound query is reused on every rerun of the Flow. Only the cursor is closed here;
        // the query is not released in this finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientOpId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientOpId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final List<PendingOpEntity> _result = new ArrayList<PendingOpEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingOpEntity _item;
            final String _tmpClientOpId;
            _tmpClientOpId = _cursor.getString(_cursorIndexOfClientOpId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpShipmentId;
            _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item = new PendingOpEntity(_tmpClientOpId,_tmpType,_tmpShipmentId,_tmpPayloadJson,_tmpTs,_tmpCreatedAt,_tmpStatus,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is garbage collected, because the Flow may
      // run it again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> observePendingCount() {
    // Three statuses count toward the total. A row going from PENDING to SYNCING keeps the count
    // unchanged, while a row moving to any other status lowers it by one.
    final String _sql = "SELECT COUNT(*) FROM pending_op WHERE status IN ('PENDING','SYNCING','FAILED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pending_op"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one row, so the branches that yield null only cover a cursor
          // with no row or a NULL value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
