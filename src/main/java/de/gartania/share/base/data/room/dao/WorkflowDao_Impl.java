/*
 * Maps WorkflowEntity objects to and from the 17-column WorkflowEntity table through Room's
 * statement adapters and cursors. Each write runs in its own transaction, through one of three
 * helpers: an INSERT OR REPLACE adapter, a delete-by-id adapter, or one shared DELETE statement.
 * Each read binds its arguments to a pooled RoomSQLiteQuery and turns every row into an entity
 * with __entityCursorConverter. The creator, last modifier, ordered steps and status columns hold
 * strings made by the single ShareDatabaseConverters instance, and its reverse methods read them
 * back. The blocking methods all assert they are not inside a suspending transaction, while getAll
 * returns a paging source that queries only when it loads.
 */
package de.gartania.share.base.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.StepEntity;
import de.gartania.share.base.data.room.entity.UserEntity;
import de.gartania.share.base.data.room.entity.WorkflowEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for WorkflowEntity rows in the WorkflowEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkflowDao_Impl implements WorkflowDao {
  private final RoomDatabase __db;
  // One converter instance serves both bind and __entityCursorConverter, so every object column is
  // written and parsed by the same object.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  // Because the statement is INSERT OR REPLACE, inserting an entity whose id already exists
  // replaces the whole stored row instead of failing, so insert also serves as an update.
  private final EntityInsertionAdapter<WorkflowEntity> __insertionAdapterOfWorkflowEntity;
  // Matches on id alone; every other field of the entity passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<WorkflowEntity> __deletionAdapterOfWorkflowEntity;
  // The DELETE is compiled once and reused, so deleteAll must acquire it before use and release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkflowDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkflowEntity = new EntityInsertionAdapter<WorkflowEntity>(__db) {
      @Override
      public String createQuery() {
        // The 17 placeholders are bound by position, so the column order here must stay in step
        // with the indices in bind and with the constructor order in __entityCursorConverter.
        return "INSERT OR REPLACE INTO `WorkflowEntity` (`id`,`workflowId`,`name`,`description`,`createdOn`,`createdBy`,`lastModifiedOn`,`lastModifiedBy`,`orderedSteps`,`status`,`board`,`image`,`versionId`,`ongoing`,`numberOfSteps`,`thumbnail`,`dueDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkflowEntity value) {
        // id and workflowId are primitive ints and are always bound as values. Every later field
        // is bound as NULL when it is null, which lets the cursor converter's isNull checks give
        // null back.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWorkflowId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedOn());
        }
        // The converter runs only for a non-null user, and a null string from it is also stored as
        // NULL.
        final String _tmp_6 = value.getCreatedBy() == null ? null : __shareDatabaseConverters.userEntityToString(value.getCreatedBy());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_6);
        }
        if (value.getLastModifiedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastModifiedOn());
        }
        final String _tmp_8 = value.getLastModifiedBy() == null ? null : __shareDatabaseConverters.userEntityToString(value.getLastModifiedBy());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
        // The whole step array goes into one text column, so no per-step rows exist for queries to
        // match.
        final String _tmp_9 = value.getOrderedSteps() == null ? null : __shareDatabaseConverters.stepEntityArrayToString(value.getOrderedSteps());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_9);
        }
        final String _tmp_10 = value.getStatus() == null ? null : __shareDatabaseConverters.workflowStatusToString(value.getStatus());
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_10);
        }
        if (value.getBoard() == null) {
          stmt.bindNull(11);
        } else {
          // board, ongoing and numberOfSteps are boxed Integers stored as SQLite integers. For
          // example, ongoing = 1 is stored as 1, and null is stored as NULL rather than 0.
          stmt.bindLong(11, value.getBoard());
        }
        if (value.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage());
        }
        if (value.getVersionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersionId());
        }
        if (value.getOngoing() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOngoing());
        }
        if (value.getNumberOfSteps() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNumberOfSteps());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getThumbnail());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDueDate());
        }
      }
    };
    this.__deletionAdapterOfWorkflowEntity = new EntityDeletionOrUpdateAdapter<WorkflowEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WorkflowEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkflowEntity value) {
        // Binds only the primary key into the WHERE clause of the delete statement.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite identifiers ignore case, so WORKFLOWENTITY names the same table as
        // `WorkflowEntity`.
        return "DELETE FROM WORKFLOWENTITY";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so this DAO reports no converter classes as required.
    return Collections.emptyList();
  }

  // The whole list goes in within one transaction. If any row throws, endTransaction rolls all of
  // them back, and on success the row ids come back in input order.
  @Override
  public List<Long> insert(final List<WorkflowEntity> entities) {
    // Room throws here if the call happens on a thread that holds a suspending transaction, since
    // blocking work there could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfWorkflowEntity.insertAndReturnIdsList(entities);
      // This must come before endTransaction in the finally block. Without it, or when an
      // exception skips it, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final WorkflowEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfWorkflowEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WorkflowEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkflowEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, in
    // the finally block, so it returns to its holder even when the delete throws.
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
  public WorkflowEntity getWorkflowById(final int workflowId) {
    final String _sql = "SELECT * FROM WORKFLOWENTITY WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, workflowId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, WorkflowEntity> getAll() {
    // In SQLite ascending order, rows with a NULL name come first.
    final String _sql = "SELECT * FROM WORKFLOWENTITY ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LimitOffsetPagingSource adds LIMIT and OFFSET for each page and watches the named table, so
    // any write to WorkflowEntity invalidates the source and the pager must load it again.
    return new LimitOffsetPagingSource<WorkflowEntity>(_statement, __db, "WorkflowEntity") {
      @Override
      protected List<WorkflowEntity> convertRows(Cursor cursor) {
        // Called once per loaded page, with the cursor placed before that page's first row.
        final List<WorkflowEntity> _result = new ArrayList<WorkflowEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public List<WorkflowEntity> loadAllByIds(final int[] workflowIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM WORKFLOWENTITY WHERE id IN (");
    final int _inputSize = workflowIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // SQLite arguments are numbered from 1, so the index starts at 1 rather than 0.
    int _argIndex = 1;
    for (int _item : workflowIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WorkflowEntity> _result = new ArrayList<WorkflowEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds each column by name rather than by position, so SELECT * works whatever the table's
  // column order, and it throws if a column is missing. Nullable columns are checked with isNull
  // first, because getInt reads NULL as 0.
  private WorkflowEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    // id and workflowId are read without a null check, so a NULL in either would come back as 0.
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfWorkflowId = CursorUtil.getColumnIndexOrThrow(cursor, "workflowId");
    final int _tmpWorkflowId = cursor.getInt(_cursorIndexOfWorkflowId);
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final String _tmpDescription = cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription);
    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
    final String _tmpCreatedOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
    // Stored user, step and status strings are turned back into objects only when the column is
    // not NULL.
    final UserEntity _tmpCreatedBy = cursor.isNull(_cursorIndexOfCreatedBy) ? null : __shareDatabaseConverters.stringToUserEntity(cursor.getString(_cursorIndexOfCreatedBy));
    final int _cursorIndexOfLastModifiedOn = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedOn");
    final String _tmpLastModifiedOn = cursor.isNull(_cursorIndexOfLastModifiedOn) ? null : cursor.getString(_cursorIndexOfLastModifiedOn);
    final int _cursorIndexOfLastModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedBy");
    final UserEntity _tmpLastModifiedBy = cursor.isNull(_cursorIndexOfLastModifiedBy) ? null : __shareDatabaseConverters.stringToUserEntity(cursor.getString(_cursorIndexOfLastModifiedBy));
    final int _cursorIndexOfOrderedSteps = CursorUtil.getColumnIndexOrThrow(cursor, "orderedSteps");
    final StepEntity[] _tmpOrderedSteps = cursor.isNull(_cursorIndexOfOrderedSteps) ? null : __shareDatabaseConverters.stringToStepEntityArray(cursor.getString(_cursorIndexOfOrderedSteps));
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final WorkflowEntity.Status _tmpStatus = cursor.isNull(_cursorIndexOfStatus) ? null : __shareDatabaseConverters.stringToWorkflowStatus(cursor.getString(_cursorIndexOfStatus));
    final int _cursorIndexOfBoard = CursorUtil.getColumnIndexOrThrow(cursor, "board");
    // Keeping these values as Integer preserves the difference between NULL and 0.
    final Integer _tmpBoard = cursor.isNull(_cursorIndexOfBoard) ? null : cursor.getInt(_cursorIndexOfBoard);
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
    final String _tmpImage = cursor.isNull(_cursorIndexOfImage) ? null : cursor.getString(_cursorIndexOfImage);
    final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "versionId");
    final String _tmpVersionId = cursor.isNull(_cursorIndexOfVersionId) ? null : cursor.getString(_cursorIndexOfVersionId);
    final int _cursorIndexOfOngoing = CursorUtil.getColumnIndexOrThrow(cursor, "ongoing");
    final Integer _tmpOngoing = cursor.isNull(_cursorIndexOfOngoing) ? null : cursor.getInt(_cursorIndexOfOngoing);
    final int _cursorIndexOfNumberOfSteps = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfSteps");
    final Integer _tmpNumberOfSteps = cursor.isNull(_cursorIndexOfNumberOfSteps) ? null : cursor.getInt(_cursorIndexOfNumberOfSteps);
    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
    final String _tmpThumbnail = cursor.isNull(_cursorIndexOfThumbnail) ? null : cursor.getString(_cursorIndexOfThumbnail);
    final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
    final String _tmpDueDate = cursor.isNull(_cursorIndexOfDueDate) ? null : cursor.getString(_cursorIndexOfDueDate);
    // The arguments follow the entity constructor's order, which is the same order as the insert's
    // columns.
    return new WorkflowEntity(_tmpId, _tmpWorkflowId, _tmpName, _tmpDescription, _tmpCreatedOn, _tmpCreatedBy, _tmpLastModifiedOn, _tmpLastModifiedBy, _tmpOrderedSteps, _tmpStatus, _tmpBoard, _tmpImage, _tmpVersionId, _tmpOngoing, _tmpNumberOfSteps, _tmpThumbnail, _tmpDueDate);
  }
}
