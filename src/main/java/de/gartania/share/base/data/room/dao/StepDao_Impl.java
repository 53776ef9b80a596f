/*
 * Reads and writes StepEntity rows through Room: single and batch insert, delete and update of one
 * entity, delete of every row, lookup by id, and two paging sources. Every column is mapped by
 * hand in both directions. Step type, content type and widget go through one shared
 * ShareDatabaseConverters instance as strings, booleans are stored as 1 or 0, and a null mandatory
 * value stays SQL NULL. Each write asserts it is not in a suspending transaction, then runs inside
 * a transaction that endTransaction rolls back if setTransactionSuccessful was not reached. The
 * paging sources wrap a query over STEPENTITY and convert each page's cursor with the same
 * field-by-field mapping as getStepById.
 */
package de.gartania.share.base.data.room.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.StepEntity;
import de.gartania.share.base.data.room.entity.WidgetEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All statements and adapters are created in the constructor and reused by every call on this
 * instance.
 */
public final class StepDao_Impl implements StepDao {
  private final RoomDatabase __db;

  /**
   * One converter instance serves both binding (enum and widget to string) and reading (string
   * back to enum and widget), so both directions use the same text form.
   */
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  /**
   * Used by both insert overloads; it also returns the row id of each inserted row.
   */
  private final EntityInsertionAdapter<StepEntity> __insertionAdapterOfStepEntity;

  /**
   * Deletes by id only; no other field of the passed entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<StepEntity> __deletionAdapterOfStepEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<StepEntity> __updateAdapterOfStepEntity;

  /**
   * Pooled statement for deleteAll; acquire and release must be paired around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StepDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepEntity = new EntityInsertionAdapter<StepEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders, bound in this column order by bind below; on an id conflict the
        // existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `StepEntity` (`id`,`name`,`description`,`stepType`,`contentType`,`contentFile`,`contentText`,`widget`,`mandatory`,`thumbnail`,`stepFinished`,`stepNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StepEntity entity) {
        // The id is always bound, so the row keeps the entity's id rather than getting one chosen
        // by SQLite.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // The converter result, not the enum, is checked for null, so a converter that maps a
        // value to null stores SQL NULL.
        final String _tmp = __shareDatabaseConverters.stepTypeToString(entity.getStepType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __shareDatabaseConverters.contentTypeToString(entity.getContentType());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getContentFile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContentFile());
        }
        if (entity.getContentText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getContentText());
        }
        // The widget is stored as one string column; reads turn it back with stringToWidgetEntity.
        final String _tmp_2 = __shareDatabaseConverters.widgetEntitytoString(entity.getWidget());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // mandatory is three-state: null stays NULL, true becomes 1, false becomes 0, so reading
        // it back can tell unknown from false.
        final Integer _tmp_3;
        if (entity.getMandatory() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getMandatory() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getThumbnail());
        }
        // stepFinished is a primitive boolean, so it is always stored as 1 or 0 and never NULL.
        final int _tmp_4 = entity.getStepFinished() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        // Last of the twelve placeholders, matching stepNumber in the column list.
        statement.bindLong(12, entity.getStepNumber());
      }
    };
    this.__deletionAdapterOfStepEntity = new EntityDeletionOrUpdateAdapter<StepEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so an entity with changed fields still deletes the stored row with
        // the same id.
        return "DELETE FROM `StepEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StepEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfStepEntity = new EntityDeletionOrUpdateAdapter<StepEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement; since id is set and also used
        // in WHERE, the row keeps its key.
        return "UPDATE OR ABORT `StepEntity` SET `id` = ?,`name` = ?,`description` = ?,`stepType` = ?,`contentType` = ?,`contentFile` = ?,`contentText` = ?,`widget` = ?,`mandatory` = ?,`thumbnail` = ?,`stepFinished` = ?,`stepNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StepEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        final String _tmp = __shareDatabaseConverters.stepTypeToString(entity.getStepType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __shareDatabaseConverters.contentTypeToString(entity.getContentType());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getContentFile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContentFile());
        }
        if (entity.getContentText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getContentText());
        }
        final String _tmp_2 = __shareDatabaseConverters.widgetEntitytoString(entity.getWidget());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getMandatory() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getMandatory() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getThumbnail());
        }
        final int _tmp_4 = entity.getStepFinished() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        statement.bindLong(12, entity.getStepNumber());
        // The thirteenth placeholder is the WHERE id; it gets the same value as placeholder 1, so
        // the update targets and keeps the entity's current id.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every step row is removed in one statement.
        final String _query = "DELETE FROM STEPENTITY";
        return _query;
      }
    };
  }

  /**
   * The converters are held as a field rather than supplied from outside, so none are listed as
   * required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final StepEntity step) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfStepEntity.insertAndReturnId(step);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<StepEntity> steps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfStepEntity.insertAndReturnIdsList(steps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no row has the entity's id, nothing is removed and no error is raised.
   */
  @Override
  public void delete(final StepEntity step) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were affected, but this method discards the count.
      __deletionAdapterOfStepEntity.handle(step);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StepEntity step) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStepEntity.handle(step);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and given back only after
    // endTransaction, so it is never reused mid-transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is not passed on to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally keeps the pooled statement usable even if the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, StepEntity> getAll() {
    // Ordering by id keeps page boundaries stable between loads, which limit/offset paging depends
    // on.
    final String _sql = "SELECT * FROM STEPENTITY ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the paging source which table changes must invalidate it, so a new
    // source is needed after any write to STEPENTITY.
    return new LimitOffsetPagingSource<StepEntity>(_statement,__db,"STEPENTITY") {
      @Override
      protected List<StepEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfStepType = CursorUtil.getColumnIndexOrThrow(cursor, "stepType");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        final int _cursorIndexOfContentFile = CursorUtil.getColumnIndexOrThrow(cursor, "contentFile");
        final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(cursor, "contentText");
        final int _cursorIndexOfWidget = CursorUtil.getColumnIndexOrThrow(cursor, "widget");
        final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(cursor, "mandatory");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
        final int _cursorIndexOfStepFinished = CursorUtil.getColumnIndexOrThrow(cursor, "stepFinished");
        final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(cursor, "stepNumber");
        // The list is sized to the page's row count up front, so it does not need to grow while
        // filling.
        final List<StepEntity> _result = new ArrayList<StepEntity>(cursor.getCount());
        // moveToNext starts before the first row, so every row of the page is visited, including
        // the first.
        while (cursor.moveToNext()) {
          final StepEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final StepEntity.StepType _tmpStepType;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfStepType)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfStepType);
          }
          // A NULL column is passed to the converter as null rather than skipped, so the converter
          // decides the enum value for a missing type.
          _tmpStepType = __shareDatabaseConverters.stringToStepType(_tmp);
          final StepEntity.ContentType _tmpContentType;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfContentType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfContentType);
          }
          _tmpContentType = __shareDatabaseConverters.stringToStepContentType(_tmp_1);
          final String _tmpContentFile;
          if (cursor.isNull(_cursorIndexOfContentFile)) {
            _tmpContentFile = null;
          } else {
            _tmpContentFile = cursor.getString(_cursorIndexOfContentFile);
          }
          final String _tmpContentText;
          if (cursor.isNull(_cursorIndexOfContentText)) {
            _tmpContentText = null;
          } else {
            _tmpContentText = cursor.getString(_cursorIndexOfContentText);
          }
          final WidgetEntity _tmpWidget;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfWidget)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfWidget);
          }
          // The stored string is parsed back into a WidgetEntity, the reverse of
          // widgetEntitytoString in bind.
          _tmpWidget = __shareDatabaseConverters.stringToWidgetEntity(_tmp_2);
          final Boolean _tmpMandatory;
          final Integer _tmp_3;
          if (cursor.isNull(_cursorIndexOfMandatory)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getInt(_cursorIndexOfMandatory);
          }
          // NULL stays null, 0 gives false and any other number gives true, for example 1 or 5.
          _tmpMandatory = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpThumbnail;
          if (cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
          }
          final boolean _tmpStepFinished;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfStepFinished);
          // No null check here, matching bind, which never writes NULL for this column.
          _tmpStepFinished = _tmp_4 != 0;
          final int _tmpStepNumber;
          _tmpStepNumber = cursor.getInt(_cursorIndexOfStepNumber);
          // Constructor arguments follow the same twelve-column order as the INSERT statement.
          _item = new StepEntity(_tmpId,_tmpName,_tmpDescription,_tmpStepType,_tmpContentType,_tmpContentFile,_tmpContentText,_tmpWidget,_tmpMandatory,_tmpThumbnail,_tmpStepFinished,_tmpStepNumber);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public StepEntity getStepById(final int id) {
    // Only the first row is mapped below; if several rows shared one id, the lowest stepNumber
    // would be returned.
    final String _sql = "SELECT * FROM STEPENTITY WHERE id = (?) ORDER BY stepNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStepType = CursorUtil.getColumnIndexOrThrow(_cursor, "stepType");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentFile = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFile");
      final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
      final int _cursorIndexOfWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "widget");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfStepFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFinished");
      final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumber");
      final StepEntity _result;
      // No match returns null rather than throwing, so callers must handle a missing step.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final StepEntity.StepType _tmpStepType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStepType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStepType);
        }
        // Uses the same converter as the paging sources, so a step reads the same way by id or
        // through paging.
        _tmpStepType = __shareDatabaseConverters.stringToStepType(_tmp);
        final StepEntity.ContentType _tmpContentType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfContentType);
        }
        _tmpContentType = __shareDatabaseConverters.stringToStepContentType(_tmp_1);
        final String _tmpContentFile;
        if (_cursor.isNull(_cursorIndexOfContentFile)) {
          _tmpContentFile = null;
        } else {
          _tmpContentFile = _cursor.getString(_cursorIndexOfContentFile);
        }
        final String _tmpContentText;
        if (_cursor.isNull(_cursorIndexOfContentText)) {
          _tmpContentText = null;
        } else {
          _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
        }
        final WidgetEntity _tmpWidget;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWidget)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWidget);
        }
        _tmpWidget = __shareDatabaseConverters.stringToWidgetEntity(_tmp_2);
        final Boolean _tmpMandatory;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMandatory)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfMandatory);
        }
        // Same three-state rule as the write path: NULL gives null, 0 false, anything else true.
        _tmpMandatory = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        final boolean _tmpStepFinished;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfStepFinished);
        _tmpStepFinished = _tmp_4 != 0;
        final int _tmpStepNumber;
        _tmpStepNumber = _cursor.getInt(_cursorIndexOfStepNumber);
        // Builds the step with the same argument order as the other readers, so the readers and
        // bind stay column-aligned.
        _result = new StepEntity(_tmpId,_tmpName,_tmpDescription,_tmpStepType,_tmpContentType,_tmpContentFile,_tmpContentText,_tmpWidget,_tmpMandatory,_tmpThumbnail,_tmpStepFinished,_tmpStepNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released in finally even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an IN list with one placeholder per requested id; for {3, 7} the SQL ends in "IN (?,?)"
   * and the values 3 and 7 are bound to arguments 1 and 2.
   */
  @Override
  public PagingSource<Integer, StepEntity> loadAllByIds(final int[] stepIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // There is no ORDER BY, so the query fixes no order for the rows.
    _stringBuilder.append("SELECT * FROM STEPENTITY WHERE id IN (");
    final int _inputSize = stepIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, so each id gets exactly one slot.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in array order starting at index 1, as SQLite placeholders are 1-based.
    for (int _item : stepIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The bound statement is handed to the paging source, which runs it for each page; like
    // getAll, it is invalidated by writes to STEPENTITY.
    return new LimitOffsetPagingSource<StepEntity>(_statement,__db,"STEPENTITY") {
      @Override
      protected List<StepEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfStepType = CursorUtil.getColumnIndexOrThrow(cursor, "stepType");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        final int _cursorIndexOfContentFile = CursorUtil.getColumnIndexOrThrow(cursor, "contentFile");
        final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(cursor, "contentText");
        final int _cursorIndexOfWidget = CursorUtil.getColumnIndexOrThrow(cursor, "widget");
        final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(cursor, "mandatory");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
        final int _cursorIndexOfStepFinished = CursorUtil.getColumnIndexOrThrow(cursor, "stepFinished");
        final int _cursorIndexOfStepNumber = CursorUtil.getColumnIndexOrThrow(cursor, "stepNumber");
        final List<StepEntity> _result = new ArrayList<StepEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          // Named _item_1 because _item is already the loop variable of the binding loop in the
          // enclosing method.
          final StepEntity _item_1;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final StepEntity.StepType _tmpStepType;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfStepType)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfStepType);
          }
          _tmpStepType = __shareDatabaseConverters.stringToStepType(_tmp);
          final StepEntity.ContentType _tmpContentType;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfContentType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfContentType);
          }
          _tmpContentType = __shareDatabaseConverters.stringToStepContentType(_tmp_1);
          final String _tmpContentFile;
          if (cursor.isNull(_cursorIndexOfContentFile)) {
            _tmpContentFile = null;
          } else {
            _tmpContentFile = cursor.getString(_cursorIndexOfContentFile);
          }
          final String _tmpContentText;
          if (cursor.isNull(_cursorIndexOfContentText)) {
            _tmpContentText = null;
          } else {
            _tmpContentText = cursor.getString(_cursorIndexOfContentText);
          }
          final WidgetEntity _tmpWidget;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfWidget)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfWidget);
          }
          _tmpWidget = __shareDatabaseConverters.stringToWidgetEntity(_tmp_2);
          final Boolean _tmpMandatory;
          final Integer _tmp_3;
          if (cursor.isNull(_cursorIndexOfMandatory)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getInt(_cursorIndexOfMandatory);
          }
          // The nullable mandatory column keeps the same three-state mapping as in the other two
          // readers.
          _tmpMandatory = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpThumbnail;
          if (cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
          }
          final boolean _tmpStepFinished;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfStepFinished);
          _tmpStepFinished = _tmp_4 != 0;
          final int _tmpStepNumber;
          _tmpStepNumber = cursor.getInt(_cursorIndexOfStepNumber);
          // Each requested id appears at most once per stored row; ids with no row simply produce
          // no item.
          _item_1 = new StepEntity(_tmpId,_tmpName,_tmpDescription,_tmpStepType,_tmpContentType,_tmpContentFile,_tmpContentText,_tmpWidget,_tmpMandatory,_tmpThumbnail,_tmpStepFinished,_tmpStepNumber);
          _result.add(_item_1);
        }
        // A page with no matching rows returns an empty list, not null.
        return _result;
      }
    };
  }
}
