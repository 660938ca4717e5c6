package com.obvenia.core.database;

import android.database.Cursor;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the session table. The *Sync methods run on the calling thread; the others go
 * through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
  // The one database that the insertion adapter, the three shared statements and the queries are
  // bound to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  // This DELETE has the same text as the statement for clearSync, but clear and clearSync each
  // acquire and release their own instance.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTokensSync;

  private final SharedSQLiteStatement __preparedStmtOfClearSync;

  public SessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means an upsert that collides on a unique constraint, such as the same
        // id, replaces the whole session row.
        return "INSERT OR REPLACE INTO `session` (`id`,`userId`,`role`,`phone`,`accessToken`,`refreshToken`,`mustChangePassword`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SessionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUserId());
        statement.bindString(3, entity.getRole());
        statement.bindString(4, entity.getPhone());
        statement.bindString(5, entity.getAccessToken());
        statement.bindString(6, entity.getRefreshToken());
        // The boolean is stored as 1 or 0. The read side treats any non-zero value as true.
        final int _tmp = entity.getMustChangePassword() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM session";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTokensSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statement only updates the row with id 0. If upsert stored the session under another
        // id, or no session exists, the update changes zero rows and reports nothing.
        final String _query = "UPDATE session SET accessToken = ?, refreshToken = ?, mustChangePassword = ? WHERE id = 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM session";
        return _query;
      }
    };
  }

  // The stored session is replaced through the insertion adapter inside a transaction. observe
  // then emits the new row.
  @Override
  public Object upsert(final SessionEntity session, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSessionEntity.insert(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every row in session, not just id 0. After this, observe emits null and getSync
  // returns null.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void updateTokensSync(final String access, final String refresh,
      final boolean mustChange) {
    // The call fails fast if made from a context that inherited a suspending Room transaction. In
    // that case the blocking write would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTokensSync.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, access);
    _argIndex = 2;
    _stmt.bindString(_argIndex, refresh);
    _argIndex = 3;
    // mustChange is written as 1 or 0, the same encoding upsert uses.
    final int _tmp = mustChange ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTokensSync.release(_stmt);
    }
  }

  @Override
  public void clearSync() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSync.acquire();
    try {
      __db.beginTransaction();
      try {
        // All session rows are removed, matching clear, but the delete runs on the caller's thread
        // inside its own transaction.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearSync.release(_stmt);
    }
  }

  @Override
  public Flow<SessionEntity> observe() {
    // Each emission is either the row with id 0 or null when that row is absent, for example right
    // after clear.
    final String _sql = "SELECT * FROM session WHERE id=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"session"}, new Callable<SessionEntity>() {
      @Override
      @Nullable
      public SessionEntity call() throws Exception {
        // This query is rerun each time the session table changes, so updateTokensSync and clear
        // reach observers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfMustChangePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "mustChangePassword");
          final SessionEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            final boolean _tmpMustChangePassword;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMustChangePassword);
            // Any non-zero stored value becomes true. For example, 1 gives true and 0 gives false.
            _tmpMustChangePassword = _tmp != 0;
            _result = new SessionEntity(_tmpId,_tmpUserId,_tmpRole,_tmpPhone,_tmpAccessToken,_tmpRefreshToken,_tmpMustChangePassword);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is garbage collected, because the Flow keeps
      // rerunning it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the row with id 0 on the calling thread and returns null if it is missing. The cursor is
  // closed and the query is returned in the finally.
  @Override
  public SessionEntity getSync() {
    final String _sql = "SELECT * FROM session WHERE id=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfMustChangePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "mustChangePassword");
      final SessionEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final boolean _tmpMustChangePassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMustChangePassword);
        _tmpMustChangePassword = _tmp != 0;
        _result = new SessionEntity(_tmpId,_tmpUserId,_tmpRole,_tmpPhone,_tmpAccessToken,_tmpRefreshToken,_tmpMustChangePassword);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
