/*
 * Stores evidence records that belong to a delivery operation and tracks which of them have been
 * uploaded. A row is written with insert, and its uploadedKey stays null until markUploaded stores
 * a key for that clientOpId. notUploaded returns the rows that still have no key, for an upload
 * pass to work through. uploadedKeysFor gathers the stored keys for one deliverOpId. So a row
 * moves out of the first query and into the second once it is marked. Writes run inside a Room
 * transaction through CoroutinesRoom.execute. Reads pass a cancellation signal so that coroutine
 * cancellation can stop them.
 */
package com.obvenia.core.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

/**
 * Room DAO for the pending_evidence table. A row counts as uploaded once uploadedKey is set.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingEvidenceDao_Impl implements PendingEvidenceDao {
  // The one database that the insertion adapter, the shared UPDATE statement and every query are
  // bound to.
  private final RoomDatabase __db;

  // Its statement uses INSERT OR REPLACE, so inserting an entity that collides on a unique
  // constraint replaces the whole stored row. That includes uploadedKey: reinserting an entity
  // whose key is null puts a row that was already marked back into notUploaded.
  private final EntityInsertionAdapter<PendingEvidenceEntity> __insertionAdapterOfPendingEvidenceEntity;

  // One compiled UPDATE is reused across calls. Each acquire must be paired with a release, as
  // markUploaded does in its outer finally.
  private final SharedSQLiteStatement __preparedStmtOfMarkUploaded;

  public PendingEvidenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingEvidenceEntity = new EntityInsertionAdapter<PendingEvidenceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 used in bind below. The two must
        // change together.
        return "INSERT OR REPLACE INTO `pending_evidence` (`clientOpId`,`deliverOpId`,`shipmentId`,`localPath`,`type`,`uploadedKey`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PendingEvidenceEntity entity) {
        statement.bindString(1, entity.getClientOpId());
        statement.bindString(2, entity.getDeliverOpId());
        statement.bindString(3, entity.getShipmentId());
        statement.bindString(4, entity.getLocalPath());
        statement.bindString(5, entity.getType());
        // uploadedKey is the only column bound as possibly null. Writing SQL NULL here is what the
        // IS NULL and IS NOT NULL filters in the queries below test for.
        if (entity.getUploadedKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUploadedKey());
        }
      }
    };
    this.__preparedStmtOfMarkUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE pending_evidence SET uploadedKey = ? WHERE clientOpId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PendingEvidenceEntity evidence,
      final Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable in its transaction context. The suspend call
    // resumes with Unit once the row is written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPendingEvidenceEntity.insert(evidence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markUploaded(final String clientOpId, final String key,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploaded.acquire();
        int _argIndex = 1;
        // The key goes to the first placeholder (SET) and clientOpId to the second (WHERE), in the
        // order they appear in the query.
        _stmt.bindString(_argIndex, key);
        _argIndex = 2;
        _stmt.bindString(_argIndex, clientOpId);
        try {
          __db.beginTransaction();
          try {
            // If no row has this clientOpId, zero rows change and no error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkUploaded.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object notUploaded(final Continuation<? super List<PendingEvidenceEntity>> $completion) {
    // The query has no ORDER BY, so SQLite decides the order of the returned rows.
    final String _sql = "SELECT * FROM pending_evidence WHERE uploadedKey IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PendingEvidenceEntity>>() {
      @Override
      @NonNull
      public List<PendingEvidenceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. A missing column throws
          // here rather than returning partly filled entities.
          final int _cursorIndexOfClientOpId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientOpId");
          final int _cursorIndexOfDeliverOpId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverOpId");
          final int _cursorIndexOfShipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipmentId");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUploadedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedKey");
          // The list is sized from the row count. An empty result gives an empty list, never null.
          final List<PendingEvidenceEntity> _result = new ArrayList<PendingEvidenceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingEvidenceEntity _item;
            final String _tmpClientOpId;
            _tmpClientOpId = _cursor.getString(_cursorIndexOfClientOpId);
            final String _tmpDeliverOpId;
            _tmpDeliverOpId = _cursor.getString(_cursorIndexOfDeliverOpId);
            final String _tmpShipmentId;
            _tmpShipmentId = _cursor.getString(_cursorIndexOfShipmentId);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpUploadedKey;
            // The isNull check keeps a SQL NULL as a Java null instead of reading it with
            // getString.
            if (_cursor.isNull(_cursorIndexOfUploadedKey)) {
              _tmpUploadedKey = null;
            } else {
              _tmpUploadedKey = _cursor.getString(_cursorIndexOfUploadedKey);
            }
            _item = new PendingEvidenceEntity(_tmpClientOpId,_tmpDeliverOpId,_tmpShipmentId,_tmpLocalPath,_tmpType,_tmpUploadedKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and returning the query to Room's pool both happen in the finally,
          // so they run even when mapping a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object uploadedKeysFor(final String deliverOpId,
      final Continuation<? super List<String>> $completion) {
    // The IS NOT NULL condition keeps rows that have not been uploaded out of the result, so every
    // returned string is a stored key.
    final String _sql = "SELECT uploadedKey FROM pending_evidence WHERE deliverOpId = ? AND uploadedKey IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deliverOpId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Index 0 is used because the SELECT names only one column.
            _item = _cursor.getString(0);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
