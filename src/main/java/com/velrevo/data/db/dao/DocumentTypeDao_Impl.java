/*
 * Runs the document_type queries for DocumentTypeDao against the database it is given. Writes are
 * wrapped in RxJava Completables that do nothing until subscribed and then run inside a
 * transaction, while reads run at once on the calling thread. getDocumentTypeForType and
 * getAllDocumentType share __readList to turn rows into entities. The two single-value lookups
 * read the first row's only column, or return null when no row matches.
 */
package com.velrevo.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrevo.data.db.entities.DocumentTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;

/**
 * Room access for the document_type table (columns id, code, document, type, regex, as the
 * migration to version 5 creates them): the category is the type column, the short name the
 * document column and the country code the code column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentTypeDao_Impl implements DocumentTypeDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row whose id already exists is removed and the new one written.
  // For example, inserting id 3 again overwrites all four other columns of row 3.
  private final EntityInsertionAdapter<DocumentTypeEntity> __insertionAdapterOfDocumentTypeEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public DocumentTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentTypeEntity = new EntityInsertionAdapter<DocumentTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `document_type` (`id`,`code`,`document`,`type`,`regex`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentTypeEntity value) {
        // Binding positions follow the column list of the query above. A null field is bound as
        // NULL, but every column of document_type is NOT NULL with no default, so such a row makes
        // the insert fail with a constraint error.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDocument() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocument());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getRegex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRegex());
        }
      }
    };
    // This statement is compiled once and handed out by acquire, so every use must release it, as
    // clearTable does in finally.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM document_type";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final List<? extends DocumentTypeEntity> list) {
    // The whole list goes in one transaction. If any row fails, endTransaction runs without
    // success having been set and none of the rows are kept; an empty list commits without writing
    // anything.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDocumentTypeEntity.insert(list);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable clearTable() {
    // Deferred like insert. The delete runs in its own transaction, and the statement is released
    // even when the delete throws.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    });
  }

  @Override
  public List<DocumentTypeEntity> getDocumentTypeForType(final String type) {
    final String _sql = "SELECT * FROM document_type WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and because type = NULL is never true in SQL, the result is then an
    // empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __readList(_statement);
  }

  @Override
  public List<DocumentTypeEntity> getAllDocumentType() {
    final String _sql = "SELECT * FROM document_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __readList(_statement);
  }

  private List<DocumentTypeEntity> __readList(final RoomSQLiteQuery _statement) {
    // Throws if called while a suspending transaction holds the database. Column indexes are
    // looked up once by name, so a missing column throws before any row is read, and the cursor
    // and statement are released even on failure.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "document");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "regex");
      final List<DocumentTypeEntity> _result = new ArrayList<DocumentTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        final String _tmpDocument = _cursor.isNull(_cursorIndexOfDocument) ? null : _cursor.getString(_cursorIndexOfDocument);
        final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        final String _tmpRegex = _cursor.isNull(_cursorIndexOfRegex) ? null : _cursor.getString(_cursorIndexOfRegex);
        _result.add(new DocumentTypeEntity(_tmpId, _tmpCode, _tmpDocument, _tmpType, _tmpRegex));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // id is bound as text against the INTEGER id column. SQLite converts numeric text before
  // comparing, so "5" matches row 5, while text that is not a number matches no row and the method
  // returns null.
  @Override
  public String getDocumentById(final String id) {
    final String _sql = "SELECT document FROM document_type WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // code is not a key, so when several rows share a code, the id comes from whichever row SQLite
  // returns first. No match gives null.
  @Override
  public Long getDocumentIdByCode(final String code) {
    final String _sql = "SELECT id FROM document_type WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
