/*
 * Stores and reads case process rows in one SQLite table through a Room database, and each write
 * method runs its statement inside its own transaction. Insert, update and delete adapters and two
 * shared statements are built once in the constructor and reused on every call. Inserts replace a
 * row whose id clashes, while update and delete find the row by id alone. One converter instance
 * turns status, assignee and assignee type into text on the way in and back into objects on the
 * way out. The two read methods return paging sources that load the whole table, or one case's
 * rows ordered by processOrder, a page at a time and map each cursor row back into an entity.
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
import de.gartania.share.base.data.room.entity.CaseEntity;
import de.gartania.share.base.data.room.entity.CaseProcessEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CaseProcessesDao_Impl implements CaseProcessesDao {
  // Database whose transactions wrap every write below and whose table changes invalidate the
  // paging sources.
  private final RoomDatabase __db;

  // Single converter instance shared by all three binding adapters and both paging sources, so
  // values written and read go through the same object.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  // Used by the list insert. INSERT OR REPLACE deletes any row with the same id before inserting,
  // so re-sending an entity overwrites it instead of failing.
  private final EntityInsertionAdapter<CaseProcessEntity> __insertionAdapterOfCaseProcessEntity;

  // Used by the single insert; like the list insert, it replaces a row whose id already exists.
  private final EntityInsertionAdapter<CaseProcessEntity> __insertionAdapterOfCaseProcessEntity_1;

  // Matches rows on id only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<CaseProcessEntity> __deletionAdapterOfCaseProcessEntity;

  // Rewrites all nine columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<CaseProcessEntity> __updateAdapterOfCaseProcessEntity;

  // Reusable statement handed out by acquire and returned by release, so the SQL is not prepared
  // again on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

  public CaseProcessesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaseProcessEntity = new EntityInsertionAdapter<CaseProcessEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CaseProcessEntity` (`id`,`caseId`,`title`,`status`,`createdOn`,`assignee`,`assigneeId`,`assigneeType`,`processOrder`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseProcessEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCaseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCaseId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        // A null result from the converter is stored as NULL, so reading back passes null into the
        // matching string-to-object converter.
        _tmp = __shareDatabaseConverters.processStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedOn());
        }
        final String _tmp_1;
        _tmp_1 = __shareDatabaseConverters.userEntityToString(value.getAssignee());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAssigneeId());
        }
        final String _tmp_2;
        _tmp_2 = __shareDatabaseConverters.messageContentTypeToString(value.getAssigneeType());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // processOrder is a primitive and is always bound, so the column never receives NULL from
        // this path.
        stmt.bindLong(9, value.getProcessOrder());
      }
    };
    this.__insertionAdapterOfCaseProcessEntity_1 = new EntityInsertionAdapter<CaseProcessEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CaseProcessEntity` (`id`,`caseId`,`title`,`status`,`createdOn`,`assignee`,`assigneeId`,`assigneeType`,`processOrder`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseProcessEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCaseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCaseId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        _tmp = __shareDatabaseConverters.processStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedOn());
        }
        final String _tmp_1;
        _tmp_1 = __shareDatabaseConverters.userEntityToString(value.getAssignee());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAssigneeId());
        }
        final String _tmp_2;
        _tmp_2 = __shareDatabaseConverters.messageContentTypeToString(value.getAssigneeType());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        stmt.bindLong(9, value.getProcessOrder());
      }
    };
    this.__deletionAdapterOfCaseProcessEntity = new EntityDeletionOrUpdateAdapter<CaseProcessEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CaseProcessEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseProcessEntity value) {
        // Only the key is bound, matching the single placeholder in the DELETE.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCaseProcessEntity = new EntityDeletionOrUpdateAdapter<CaseProcessEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CaseProcessEntity` SET `id` = ?,`caseId` = ?,`title` = ?,`status` = ?,`createdOn` = ?,`assignee` = ?,`assigneeId` = ?,`assigneeType` = ?,`processOrder` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseProcessEntity value) {
        // Positions 1 to 9 supply the new column values; position 10 is the key in the WHERE
        // clause.
        stmt.bindLong(1, value.getId());
        if (value.getCaseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCaseId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        _tmp = __shareDatabaseConverters.processStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedOn());
        }
        final String _tmp_1;
        _tmp_1 = __shareDatabaseConverters.userEntityToString(value.getAssignee());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAssigneeId());
        }
        final String _tmp_2;
        _tmp_2 = __shareDatabaseConverters.messageContentTypeToString(value.getAssigneeType());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        stmt.bindLong(9, value.getProcessOrder());
        // The WHERE key is the same getId value as the SET id, so the row is found by its current
        // id and its id stays the same.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed. SQLite table names are
        // case-insensitive, so this names the same table as the adapters.
        final String _query = "DELETE FROM CASEPROCESSENTITY";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the processOrder column of one row; all other columns keep their values.
        final String _query = "UPDATE CASEPROCESSENTITY SET processOrder = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list, so no converter classes are listed for outside supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Fails fast if a suspending transaction is open, because the blocking transaction below would
    // otherwise conflict with it.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after
    // endTransaction, so the shared statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally { 
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, CaseProcessEntity> getAll() {
  // No ORDER BY, so row order across pages is whatever SQLite returns.
  final String _sql = "SELECT * FROM CASEPROCESSENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Loads pages with LIMIT and OFFSET and invalidates itself when the named table changes, so
    // callers need a fresh source from a new call after writes.
    return new LimitOffsetPagingSource<CaseProcessEntity>(_statement, __db, "CASEPROCESSENTITY") {

      @Override
      protected List<CaseProcessEntity> convertRows(Cursor cursor) {
        // Column indexes are looked up once per page, not per row; a missing column throws here
        // instead of returning wrong data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(cursor, "assignee");
        final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeId");
        final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeType");
        final int _cursorIndexOfProcessOrder = CursorUtil.getColumnIndexOrThrow(cursor, "processOrder");
        // Sized from the cursor's row count, which is the current page.
        final List<CaseProcessEntity> _result = new ArrayList<CaseProcessEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CaseProcessEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final Integer _tmpCaseId;
          // The isNull checks keep NULL columns as null in the nullable fields instead of turning
          // them into 0.
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final CaseProcessEntity.ProcessStatus _tmpStatus;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfStatus);
          }
          // A NULL status column passes null into the converter.
          _tmpStatus = __shareDatabaseConverters.stringToProcessStatus(_tmp);
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final UserEntity _tmpAssignee;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfAssignee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfAssignee);
          }
          _tmpAssignee = __shareDatabaseConverters.stringToUserEntity(_tmp_1);
          final Integer _tmpAssigneeId;
          if (cursor.isNull(_cursorIndexOfAssigneeId)) {
            _tmpAssigneeId = null;
          } else {
            _tmpAssigneeId = cursor.getInt(_cursorIndexOfAssigneeId);
          }
          final CaseEntity.AssigneeType _tmpAssigneeType;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAssigneeType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAssigneeType);
          }
          _tmpAssigneeType = __shareDatabaseConverters.stringToAssigneeType(_tmp_2);
          final int _tmpProcessOrder;
          _tmpProcessOrder = cursor.getInt(_cursorIndexOfProcessOrder);
          // Argument order must match the entity constructor's parameter order; swapping two
          // Integer or String arguments would compile but store values in the wrong fields.
          _item = new CaseProcessEntity(_tmpId,_tmpCaseId,_tmpTitle,_tmpStatus,_tmpCreatedOn,_tmpAssignee,_tmpAssigneeId,_tmpAssigneeType,_tmpProcessOrder);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, CaseProcessEntity> getCaseProcessesWithByCaseId(int caseId) {
    // IN with a single placeholder acts as an equality test, and rows with a NULL caseId never
    // match. Ascending processOrder lets page order follow the values set through updateOrder.
    final String _sql = "SELECT * FROM CASEPROCESSENTITY WHERE caseId IN (?) ORDER BY processOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The case id is bound once when the source is created and stays fixed for that source's
    // lifetime.
    _statement.bindLong(_argIndex, caseId);
    return new LimitOffsetPagingSource<CaseProcessEntity>(_statement, __db, "CASEPROCESSENTITY") {

      @Override
      protected List<CaseProcessEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(cursor, "assignee");
        final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeId");
        final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeType");
        final int _cursorIndexOfProcessOrder = CursorUtil.getColumnIndexOrThrow(cursor, "processOrder");
        final List<CaseProcessEntity> _result = new ArrayList<CaseProcessEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CaseProcessEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final Integer _tmpCaseId;
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final CaseProcessEntity.ProcessStatus _tmpStatus;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfStatus);
          }
          _tmpStatus = __shareDatabaseConverters.stringToProcessStatus(_tmp);
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final UserEntity _tmpAssignee;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfAssignee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfAssignee);
          }
          _tmpAssignee = __shareDatabaseConverters.stringToUserEntity(_tmp_1);
          final Integer _tmpAssigneeId;
          if (cursor.isNull(_cursorIndexOfAssigneeId)) {
            _tmpAssigneeId = null;
          } else {
            _tmpAssigneeId = cursor.getInt(_cursorIndexOfAssigneeId);
          }
          final CaseEntity.AssigneeType _tmpAssigneeType;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAssigneeType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAssigneeType);
          }
          _tmpAssigneeType = __shareDatabaseConverters.stringToAssigneeType(_tmp_2);
          final int _tmpProcessOrder;
          _tmpProcessOrder = cursor.getInt(_cursorIndexOfProcessOrder);
          _item = new CaseProcessEntity(_tmpId,_tmpCaseId,_tmpTitle,_tmpStatus,_tmpCreatedOn,_tmpAssignee,_tmpAssigneeId,_tmpAssigneeType,_tmpProcessOrder);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public void update(CaseProcessEntity caseProcess) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the entity's id, nothing changes and no error is raised. A constraint
      // violation aborts the statement, the exception leaves before setTransactionSuccessful, and
      // the transaction rolls back.
      __updateAdapterOfCaseProcessEntity.handle(caseProcess);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrder(int id, int order) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
    int _argIndex = 1;
    // Order goes to the first placeholder and id to the second, following the SQL. Example:
    // updateOrder(7, 3) sets processOrder to 3 on the row with id 7; an unknown id changes no
    // rows.
    _stmt.bindLong(_argIndex, order);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrder.release(_stmt);
    }
  }

  @Override
  public void delete(CaseProcessEntity caseProcess) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the entity's id; an id with no row is a no-op.
      __deletionAdapterOfCaseProcessEntity.handle(caseProcess);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<CaseProcessEntity> caseProcesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure part way leaves none of it stored.
      // The returned row ids follow the input order.
      List<Long> _result = __insertionAdapterOfCaseProcessEntity.insertAndReturnIdsList(caseProcesses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(CaseProcessEntity caseProcess) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the inserted row.
      long _result = __insertionAdapterOfCaseProcessEntity_1.insertAndReturnId(caseProcess);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
