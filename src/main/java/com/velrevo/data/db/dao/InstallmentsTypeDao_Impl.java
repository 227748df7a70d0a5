/*
 * Saves, clears and looks up the installment values for each card type through Room, each as an
 * RxJava source that does nothing until it is subscribed. The insertion adapter and the shared
 * delete statement are built once in the constructor and reused by every call. The lookup builds a
 * fresh bound query on each call. Writes run inside a transaction, so a list insert lands whole or
 * not at all.
 */
package com.velrevo.data.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrevo.data.db.entities.InstallmentsTypeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Room access for the installments_type table (id, type, `values`, as the migration to version 11
 * creates it): the category is the type column and the value the quoted values column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InstallmentsTypeDao_Impl implements InstallmentsTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InstallmentsTypeEntity> __insertionAdapterOfInstallmentsTypeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InstallmentsTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiled once per DAO and reused for every entity of a list; bind fills the three
    // placeholders in the column order id, type, values.
    this.__insertionAdapterOfInstallmentsTypeEntity = new EntityInsertionAdapter<InstallmentsTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // The entities carry id 0 (InstallmentsTypeEntity's default): nullif(?, 0) lets SQLite give each
        // card type's row its own id, so saving the types one after another keeps them all.
        return "INSERT OR REPLACE INTO `installments_type` (`id`,`type`,`values`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstallmentsTypeEntity value) {
        // The raw id is bound here and nullif in the query turns 0 into NULL; a non-zero id that
        // already exists makes INSERT OR REPLACE overwrite that row.
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    // DELETE without WHERE empties the whole table; the statement object is shared and handed out
    // through acquire.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM installments_type";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final List<? extends InstallmentsTypeEntity> list) {
    // fromCallable defers the work: nothing is written until subscription, and each new
    // subscription inserts the list again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls
        // back every row of the list and the Completable errors; an empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInstallmentsTypeEntity.insert(list);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released after it ends, on failure too, so the
        // compiled statement can be handed out again by the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<InstallmentsTypeEntity> getInstallmentsType(final String type) {
    // The query is acquired and bound when this method is called, not at subscription; every
    // subscription reruns it with the same argument, and finalize releases it once the callable is
    // collected.
    final String _sql = "SELECT * FROM installments_type WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL matches no row in SQL, so that Single always fails
    // with EmptyResultSetException.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return RxRoom.createSingle(new Callable<InstallmentsTypeEntity>() {
      @Override
      public InstallmentsTypeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The entity's value is read from the values column.
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          final InstallmentsTypeEntity _result;
          // Only the first row is read; if two rows share a type, whichever SQLite returns first
          // wins, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpValue = _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue);
            _result = new InstallmentsTypeEntity(_tmpId, _tmpType, _tmpValue);
          } else {
            _result = null;
          }
          // A missing row becomes an error rather than an emission, because a Single cannot emit
          // null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
}
