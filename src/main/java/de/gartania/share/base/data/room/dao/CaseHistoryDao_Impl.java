/*
 * Persists and pages through case-history rows in a Room database by pairing prepared SQL with
 * adapters that bind entity fields to statement slots. Inserts and deletes run inside transactions
 * on the shared RoomDatabase. The two queries return LimitOffsetPagingSource objects that rebuild
 * entities from a cursor page by page. A ShareDatabaseConverters instance turns the creating user
 * into a string column on write and back into a user object on read.
 */
package de.gartania.share.base.data.room.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.CaseHistoryEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each write follows the same pattern: assert no coroutine transaction is active, begin, run, mark
 * successful, then end in finally so a thrown exception rolls back.
 */
public final class CaseHistoryDao_Impl implements CaseHistoryDao {
  private final RoomDatabase __db;

  /**
   * Used by the list insert; it binds id, type, date, caseId, createdByUser and content in that
   * column order.
   */
  private final EntityInsertionAdapter<CaseHistoryEntity> __insertionAdapterOfCaseHistoryEntity;

  /**
   * Both the list insert and the single insert replace rows on id clashes.
   */
  private final EntityInsertionAdapter<CaseHistoryEntity> __insertionAdapterOfCaseHistoryEntity_1;

  private final EntityDeletionOrUpdateAdapter<CaseHistoryEntity> __deletionAdapterOfCaseHistoryEntity;

  /**
   * A single parameterless DELETE statement reused across deleteAll calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance serves both the write adapters and the page readers, keeping the user
   * column encoding symmetric.
   */
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  public CaseHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaseHistoryEntity = new EntityInsertionAdapter<CaseHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CaseHistoryEntity` (`id`,`type`,`date`,`caseId`,`createdByUser`,`content`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseHistoryEntity value) {
        stmt.bindLong(1, value.getId());
        // type, date and content are plain nullable strings; a null field is stored as NULL and
        // read back as null.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        // caseId is a primitive int here, so it is always bound as a number and the readers take
        // it with getInt without a NULL check.
        stmt.bindLong(4, value.getCaseId());
        final String _tmp;
        // The user object is flattened to a string by the converter; a null result is stored as
        // NULL.
        _tmp = __shareDatabaseConverters.userEntityToString(value.getCreatedByUser());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
      }
    };
    this.__insertionAdapterOfCaseHistoryEntity_1 = new EntityInsertionAdapter<CaseHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // An existing row with the same id is replaced by the new entity.
        return "INSERT OR REPLACE INTO `CaseHistoryEntity` (`id`,`type`,`date`,`caseId`,`createdByUser`,`content`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseHistoryEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        stmt.bindLong(4, value.getCaseId());
        final String _tmp;
        _tmp = __shareDatabaseConverters.userEntityToString(value.getCreatedByUser());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
      }
    };
    // Deletes by id only, ignoring all other field values of the passed entity.
    this.__deletionAdapterOfCaseHistoryEntity = new EntityDeletionOrUpdateAdapter<CaseHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CaseHistoryEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseHistoryEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Clears every row of the history table in one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CaseHistoryEntity";
        return _query;
      }
    };
  }

  /**
   * The converter class is created in a field of this DAO, so the database builder is asked for no
   * converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in the finally block, so the
    // shared slot is freed even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, CaseHistoryEntity> getAll() {
    // Sorts by the date column ascending. Dates bound as strings compare as text, and SQLite
    // places NULL dates before all others in ascending order.
    final String _sql = "SELECT * FROM CaseHistoryEntity ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The source pages the query with LIMIT and OFFSET and is invalidated when this table changes,
    // which makes the pager request a fresh source.
    return new LimitOffsetPagingSource<CaseHistoryEntity>(_statement, __db, "CaseHistoryEntity") {
      @Override
      protected List<CaseHistoryEntity> convertRows(Cursor cursor) {
        // Column positions are looked up once per page; a column missing from the result throws
        // rather than reading the wrong field.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfCreatedByUser = CursorUtil.getColumnIndexOrThrow(cursor, "createdByUser");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final List<CaseHistoryEntity> _result = new ArrayList<CaseHistoryEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CaseHistoryEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpType;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = cursor.getString(_cursorIndexOfType);
          }
          final String _tmpDate;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = cursor.getString(_cursorIndexOfDate);
          }
          final int _tmpCaseId;
          // Read without a NULL check, matching the non-nullable int caseId that the adapters
          // bind.
          _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          final UserEntity _tmpCreatedByUser;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfCreatedByUser)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfCreatedByUser);
          }
          // The stored string, or null for a NULL column, is turned back into the creating user by
          // the converter.
          _tmpCreatedByUser = __shareDatabaseConverters.stringToUserEntity(_tmp);
          final String _tmpContent;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = cursor.getString(_cursorIndexOfContent);
          }
          _item = new CaseHistoryEntity(_tmpId,_tmpType,_tmpDate,_tmpCaseId,_tmpCreatedByUser,_tmpContent);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, CaseHistoryEntity> getCaseHistoryWithByCaseId(final int id) {
    // IN with one value acts as equality, so id 5 selects rows with caseId 5. There is no ORDER
    // BY, so unlike getAll the rows are not sorted by date.
    final String _sql = "SELECT * FROM CaseHistoryEntity WHERE caseId IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new LimitOffsetPagingSource<CaseHistoryEntity>(_statement, __db, "CaseHistoryEntity") {
      @Override
      protected List<CaseHistoryEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfCreatedByUser = CursorUtil.getColumnIndexOrThrow(cursor, "createdByUser");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final List<CaseHistoryEntity> _result = new ArrayList<CaseHistoryEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CaseHistoryEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpType;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = cursor.getString(_cursorIndexOfType);
          }
          final String _tmpDate;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = cursor.getString(_cursorIndexOfDate);
          }
          final int _tmpCaseId;
          _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          final UserEntity _tmpCreatedByUser;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfCreatedByUser)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfCreatedByUser);
          }
          _tmpCreatedByUser = __shareDatabaseConverters.stringToUserEntity(_tmp);
          final String _tmpContent;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = cursor.getString(_cursorIndexOfContent);
          }
          _item = new CaseHistoryEntity(_tmpId,_tmpType,_tmpDate,_tmpCaseId,_tmpCreatedByUser,_tmpContent);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * If no row carries the entity's id, the delete affects nothing and raises no error.
   */
  @Override
  public void delete(final CaseHistoryEntity caseHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCaseHistoryEntity.handle(caseHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities are written in one transaction, so a failure partway rolls back the whole batch.
   * The returned ids line up with the input order.
   */
  @Override
  public List<Long> insert(final List<CaseHistoryEntity> caseHistoryEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCaseHistoryEntity.insertAndReturnIdsList(caseHistoryEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id SQLite reports for the written row.
   */
  @Override
  public long insert(final CaseHistoryEntity caseHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row with this id that already existed is replaced.
      long _result = __insertionAdapterOfCaseHistoryEntity_1.insertAndReturnId(caseHistoryEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
