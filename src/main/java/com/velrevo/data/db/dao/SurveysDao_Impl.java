/*
 * Maps survey, question, option and answer rows between SQLite tables and model objects for the
 * SurveysDao interface, all through one RoomDatabase. Writes go through insertion adapters or
 * shared delete statements, each wrapped in a transaction that commits only if the statement
 * finishes without throwing. Most writes are deferred RxJava Completables that run when
 * subscribed, while the two question-answer inserts run at once on the caller's thread. Reads come
 * back as LiveData, which reruns its query whenever a watched table changes, or as a Single that
 * fails when no row matches. Several reads take a position and match surveys whose type equals
 * that position plus three.
 */
package com.velrevo.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;

import com.velrevo.data.models.orderrate.CachedOption;
import com.velrevo.data.models.orderrate.CachedQuestion;
import com.velrevo.data.models.orderrate.CachedSurvey;
import com.velrevo.data.models.orderrate.QuestionAnswer;
import com.velrevo.data.models.orderrate.SurveyAnswer;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveysDao_Impl implements SurveysDao {
  // Shared by every adapter, statement and query below; it provides the transactions for writes
  // and the invalidation tracker that drives the LiveData reads.
  private final RoomDatabase __db;

  // Each insertion adapter keeps one compiled INSERT OR REPLACE statement and reuses it on every
  // call, binding one entity per execution.
  private final EntityInsertionAdapter<CachedOption> __insertionAdapterOfCachedOption;

  private final EntityInsertionAdapter<CachedQuestion> __insertionAdapterOfCachedQuestion;

  private final EntityInsertionAdapter<CachedSurvey> __insertionAdapterOfCachedSurvey;

  private final EntityInsertionAdapter<QuestionAnswer> __insertionAdapterOfQuestionAnswer;

  private final EntityInsertionAdapter<SurveyAnswer> __insertionAdapterOfSurveyAnswer;

  // Each shared statement holds one compiled parameterless DELETE; callers must acquire it before
  // use and release it afterwards so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOptionsFromDataBase;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQuestionsFromDataBase;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSurveysFromDataBase;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQuestionsAnswersFromDataBase;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSurveysAnswersFromDataBase;

  // Only builds the adapters and statements; no SQL touches the database until one of them is
  // first used.
  public SurveysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedOption = new EntityInsertionAdapter<CachedOption>(__db) {
      @Override
      public String createQuery() {
        // On a primary-key or unique conflict, SQLite deletes the existing row and writes this
        // one, so re-inserting an option with the same key overwrites it instead of failing. The
        // order of the placeholders must match the bind indices below.
        return "INSERT OR REPLACE INTO `option` (`optionId`,`text`,`questionId`,`checked`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedOption value) {
        stmt.bindLong(1, value.getOptionId());
        // A null text is bound as SQL NULL, because bindString does not take null.
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        stmt.bindLong(3, value.getQuestionId());
        // SQLite has no boolean type, so checked is stored as 1 or 0; the read paths turn any
        // non-zero value back into true.
        final int _tmp = value.getChecked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfCachedQuestion = new EntityInsertionAdapter<CachedQuestion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `question` (`questionId`,`segment`,`text`,`surveyId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedQuestion value) {
        // Indices are 1-based and follow the column list in createQuery: questionId, segment,
        // text, surveyId.
        stmt.bindLong(1, value.getQuestionId());
        stmt.bindLong(2, value.getSegment());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getSurveyId());
      }
    };
    this.__insertionAdapterOfCachedSurvey = new EntityInsertionAdapter<CachedSurvey>(__db) {
      @Override
      public String createQuery() {
        // Replaces any existing survey that has the same key, so reloading a survey list refreshes
        // its text and type in place.
        return "INSERT OR REPLACE INTO `survey` (`id`,`text`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedSurvey value) {
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        stmt.bindLong(3, value.getType());
      }
    };
    this.__insertionAdapterOfQuestionAnswer = new EntityInsertionAdapter<QuestionAnswer>(__db) {
      @Override
      public String createQuery() {
        // All three columns are numeric ids, so none needs a null check when bound.
        return "INSERT OR REPLACE INTO `question_answer` (`optionId`,`questionId`,`surveyId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionAnswer value) {
        stmt.bindLong(1, value.getOptionId());
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getSurveyId());
      }
    };
    this.__insertionAdapterOfSurveyAnswer = new EntityInsertionAdapter<SurveyAnswer>(__db) {
      @Override
      public String createQuery() {
        // The column list has no id column, so the conflict that triggers a replace depends on the
        // keys defined on the survey_answer table.
        return "INSERT OR REPLACE INTO `survey_answer` (`stars`,`type`,`text`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyAnswer value) {
        stmt.bindLong(1, value.getStars());
        stmt.bindLong(2, value.getType());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
      }
    };
    this.__preparedStmtOfDeleteOptionsFromDataBase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM option";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuestionsFromDataBase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM question";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSurveysFromDataBase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuestionsAnswersFromDataBase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM question_answer";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSurveysAnswersFromDataBase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey_answer";
        return _query;
      }
    };
  }

  // Returns an empty list because every column here binds as a long or a String, with the boolean
  // stored as an int, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertOptions(final List<CachedOption> options) {
    // Nothing runs until the Completable is subscribed, and each new subscription performs the
    // insert again; an exception from the insert reaches the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in under one transaction, so if one row fails,
          // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
          // written.
          __insertionAdapterOfCachedOption.insert(options);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertQuestions(final List<CachedQuestion> questions) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Same all-or-nothing rule as for options: one failing question rolls back the whole
          // list.
          __insertionAdapterOfCachedQuestion.insert(questions);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertSurveys(final List<CachedSurvey> surveys) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Writing all surveys in one transaction also means table observers are notified once,
          // after the commit, rather than once per row.
          __insertionAdapterOfCachedSurvey.insert(surveys);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertQuestionAnswer(final QuestionAnswer questionAnswer) {
    // Runs synchronously on the calling thread, unlike the Completable inserts. Room checks first
    // that the call is not made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionAnswer.insert(questionAnswer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same synchronous path as insertQuestionAnswer, but the whole list shares one transaction and
  // commits or rolls back as a unit.
  @Override
  public void insertQuestionAnswers(final List<QuestionAnswer> questionAnswer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionAnswer.insert(questionAnswer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertSurveyAnswer(final SurveyAnswer rate) {
    // Deferred like the other Completable inserts; the single answer is written only when
    // subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSurveyAnswer.insert(rate);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOptionsFromDataBase() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken from the shared slot before the transaction begins and is given
        // back in finally after endTransaction, so it returns for reuse even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOptionsFromDataBase.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is not used; an empty table simply deletes nothing and
          // completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOptionsFromDataBase.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteQuestionsFromDataBase() {
    // Same acquire, transaction and release order as deleteOptionsFromDataBase, but it empties the
    // question table; option rows are not touched by this statement.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestionsFromDataBase.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteQuestionsFromDataBase.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteSurveysFromDataBase() {
    // Empties the survey table alone, using the same acquire, transaction and release sequence.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurveysFromDataBase.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSurveysFromDataBase.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteQuestionsAnswersFromDataBase() {
    // Clears all stored question answers; it has no filter, so answers for every survey are
    // removed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestionsAnswersFromDataBase.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteQuestionsAnswersFromDataBase.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteSurveysAnswersFromDataBase() {
    // Clears every survey_answer row with the same shared-statement pattern as the other deletes.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurveysAnswersFromDataBase.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSurveysAnswersFromDataBase.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<Integer> getTotalSurveysCount() {
    // Counts survey rows whose type is above 1. For example, rows with types 1, 2 and 4 give 2.
    final String _sql = "SELECT COUNT(*) FROM survey WHERE type > 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each query runs without a transaction. Because only survey is
    // listed, the count is recomputed only when that table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey"}, false, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so the count is 0 for an empty table. The null
          // branches are reached only if the row is missing or holds NULL.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<CachedOption>> getOptionsBySurveyPosition(final int position) {
    // The bound position is shifted by three inside the SQL, so position 0 selects options of
    // surveys with type 3 and position 2 selects type 5. The joins keep only options whose
    // question belongs to such a survey.
    final String _sql = "\n"
            + "            SELECT o.optionId, o.text, o.questionId, o.checked FROM option AS o \n"
            + "            INNER JOIN question AS q ON (q.questionId = o.questionId) \n"
            + "            INNER JOIN survey AS s ON (q.surveyId = s.id) \n"
            + "            WHERE s.type = (? + 3)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, position);
    // All three joined tables are watched, so a change to options, questions or surveys reruns the
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"option","question","survey"}, false, new Callable<List<CachedOption>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CachedOption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // The list is sized from the row count, so a query that matches nothing returns an empty
          // list, never null.
          final List<CachedOption> _result = new ArrayList<CachedOption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedOption _item;
            final long _tmpOptionId;
            _tmpOptionId = _cursor.getLong(_cursorIndexOfOptionId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            // Any non-zero stored value reads as true, mirroring the 1 or 0 written by the option
            // adapter.
            _tmpChecked = _tmp != 0;
            _item = new CachedOption(_tmpOptionId,_tmpText,_tmpQuestionId,_tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<CachedQuestion>> getQuestionBySurveyPosition(final int position) {
    // Uses the same plus-three offset as getOptionsBySurveyPosition, so for the same position the
    // questions and options come from the same survey type.
    final String _sql = "\n"
            + "            SELECT q.questionId, q.segment, q.text, q.surveyId FROM question AS q \n"
            + "            INNER JOIN survey AS s ON (q.surveyId = s.id) \n"
            + "            WHERE s.type = (? + 3)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, position);
    // Watches question and survey only, because option is not part of this join.
    return __db.getInvalidationTracker().createLiveData(new String[]{"question","survey"}, false, new Callable<List<CachedQuestion>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CachedQuestion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "segment");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final List<CachedQuestion> _result = new ArrayList<CachedQuestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedQuestion _item;
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpSegment;
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpSurveyId;
            _tmpSurveyId = _cursor.getInt(_cursorIndexOfSurveyId);
            _item = new CachedQuestion(_tmpQuestionId,_tmpSegment,_tmpText,_tmpSurveyId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<CachedSurvey> getRateSurveyInfo(final int position) {
    // Even without parentheses, + binds tighter than =, so this matches type = (position + 3), the
    // same survey type as the two joins above; position 1 matches type 4.
    final String _sql = "SELECT * FROM survey WHERE type =? + 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, position);
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey"}, false, new Callable<CachedSurvey>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public CachedSurvey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final CachedSurvey _result;
          // Only the first matching row is read, so if several surveys share the type, the rest
          // are ignored. With no match, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new CachedSurvey(_tmpId,_tmpText,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<CachedSurvey> getGeneralSurvey() {
    // Fixed filter on type 1, with no parameter, so the statement is acquired with zero arguments.
    final String _sql = "SELECT * FROM survey WHERE type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs each time the Single is subscribed, and is not rerun on table changes. A
    // Single cannot emit null, so an empty result becomes an error, as handled below.
    return RxRoom.createSingle(new Callable<CachedSurvey>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public CachedSurvey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final CachedSurvey _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new CachedSurvey(_tmpId,_tmpText,_tmpType);
          } else {
            _result = null;
          }
          // With no type-1 row, subscribers get EmptyResultSetException through onError. The
          // message carries the SQL text so the failing query can be identified.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<CachedSurvey> getExpectationsSurvey() {
    // Same lookup as getGeneralSurvey but for type 2; again only the first matching row is used,
    // and an empty table leads to EmptyResultSetException.
    final String _sql = "SELECT * FROM survey WHERE type = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<CachedSurvey>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public CachedSurvey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final CachedSurvey _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new CachedSurvey(_tmpId,_tmpText,_tmpType);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<CachedOption>> getExpectationsOptions() {
    // Collects options whose question belongs to a type-2 survey, the same survey returned by
    // getExpectationsSurvey. The join conditions list their columns in the opposite order to the
    // positional queries, which does not change the result.
    final String _sql = "\n"
            + "            SELECT o.optionId, o.text, o.questionId, o.checked FROM option AS o \n"
            + "            INNER JOIN question AS q ON (o.questionId = q.questionId) \n"
            + "            INNER JOIN survey AS s ON (s.id = q.surveyId) \n"
            + "            WHERE s.type = 2\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches all three joined tables, as getOptionsBySurveyPosition does, so a change to any of
    // them refreshes this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"option","question","survey"}, false, new Callable<List<CachedOption>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CachedOption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final List<CachedOption> _result = new ArrayList<CachedOption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedOption _item;
            final long _tmpOptionId;
            _tmpOptionId = _cursor.getLong(_cursorIndexOfOptionId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            _item = new CachedOption(_tmpOptionId,_tmpText,_tmpQuestionId,_tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<QuestionAnswer>> getQuestionsAnswersInfo(final long surveyId) {
    // The survey id is bound as a long, and only answers stored for that id are returned; an
    // unknown id yields an empty list.
    final String _sql = "SELECT * FROM question_answer WHERE surveyId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surveyId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"question_answer"}, false, new Callable<List<QuestionAnswer>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<QuestionAnswer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The SELECT * columns are resolved by name, so their order in the table does not matter
          // to the mapping below.
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final List<QuestionAnswer> _result = new ArrayList<QuestionAnswer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionAnswer _item;
            final long _tmpOptionId;
            _tmpOptionId = _cursor.getLong(_cursorIndexOfOptionId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final long _tmpSurveyId;
            // surveyId is read as a long to match the long that was bound in the WHERE clause,
            // while questionId is read as an int.
            _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
            _item = new QuestionAnswer(_tmpOptionId,_tmpQuestionId,_tmpSurveyId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<SurveyAnswer>> getSurveysAnswersToRateInfo() {
    // No filter is applied: every stored survey answer is returned, and the list is refreshed on
    // any change to survey_answer.
    final String _sql = "SELECT * FROM survey_answer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey_answer"}, false, new Callable<List<SurveyAnswer>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SurveyAnswer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStars = CursorUtil.getColumnIndexOrThrow(_cursor, "stars");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final List<SurveyAnswer> _result = new ArrayList<SurveyAnswer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyAnswer _item;
            final int _tmpStars;
            _tmpStars = _cursor.getInt(_cursorIndexOfStars);
            final long _tmpType;
            // type is read as a long here; the adapter writes it with bindLong.
            _tmpType = _cursor.getLong(_cursorIndexOfType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item = new SurveyAnswer(_tmpStars,_tmpType,_tmpText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
