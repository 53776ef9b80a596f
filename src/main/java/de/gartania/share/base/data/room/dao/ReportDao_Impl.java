/*
 * Stores workflow reports in the WorkflowReportEntity table and reads them back page by page,
 * filtered by revision. Every column is a plain string or number, so no converter is involved.
 * Inserts replace rows that conflict, deletes match on id, and deleteAll clears the table with one
 * reusable statement. Each write runs in its own transaction on the shared RoomDatabase. Rows are
 * rebuilt by __entityCursorConverter, which the paging source calls for every row of each page.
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
import de.gartania.share.base.data.room.entity.WorkflowReportEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for WorkflowReportEntity rows in the WorkflowReportEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportDao_Impl implements ReportDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<WorkflowReportEntity> __insertionAdapterOfWorkflowReportEntity;
  private final EntityDeletionOrUpdateAdapter<WorkflowReportEntity> __deletionAdapterOfWorkflowReportEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReportDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The six placeholders follow the column list. The id is a primitive and is always bound as a
    // number, while the other columns bind SQL NULL when their value is null.
    this.__insertionAdapterOfWorkflowReportEntity = new EntityInsertionAdapter<WorkflowReportEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `WorkflowReportEntity` (`id`,`user`,`lastModifiedOn`,`workflowRevision`,`report`,`totalTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkflowReportEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser());
        }
        if (value.getLastModifiedOn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastModifiedOn());
        }
        if (value.getWorkflowRevision() == null) {
          stmt.bindNull(4);
        } else {
          // A null revision is stored as NULL, which keeps the row out of every result of
          // getReportsByRevisionId.
          stmt.bindLong(4, value.getWorkflowRevision());
        }
        if (value.getReport() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReport());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalTime());
        }
      }
    };
    this.__deletionAdapterOfWorkflowReportEntity = new EntityDeletionOrUpdateAdapter<WorkflowReportEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WorkflowReportEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkflowReportEntity value) {
        // Because the id is a primitive it is always bound as a number, so the delete removes the
        // row with that id if one exists.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WORKFLOWREPORTENTITY";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource<Integer, WorkflowReportEntity> getReportsByRevisionId(final int revisionId) {
    final String _sql = "SELECT * FROM WORKFLOWREPORTENTITY WHERE workflowRevision = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, revisionId);
    return new LimitOffsetPagingSource<WorkflowReportEntity>(_statement, __db, "WorkflowReportEntity") {
      @Override
      protected List<WorkflowReportEntity> convertRows(Cursor cursor) {
        final List<WorkflowReportEntity> _result = new ArrayList<WorkflowReportEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public List<Long> insert(final List<WorkflowReportEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfWorkflowReportEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final WorkflowReportEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfWorkflowReportEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WorkflowReportEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkflowReportEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction in finally, so the
    // shared statement is returned even when the delete fails.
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

  // Rebuilds one report from the current row. getColumnIndexOrThrow throws if the result has no
  // column with a given name.
  private WorkflowReportEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    // The id is read with getInt and no null check, matching the primitive it was written from. A
    // stored NULL would read as 0.
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
    final String _tmpUser = cursor.isNull(_cursorIndexOfUser) ? null : cursor.getString(_cursorIndexOfUser);
    final int _cursorIndexOfLastModifiedOn = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedOn");
    final String _tmpLastModifiedOn = cursor.isNull(_cursorIndexOfLastModifiedOn) ? null : cursor.getString(_cursorIndexOfLastModifiedOn);
    final int _cursorIndexOfWorkflowRevision = CursorUtil.getColumnIndexOrThrow(cursor, "workflowRevision");
    // NULL in the revision column becomes a null Integer rather than 0, so no revision is kept
    // apart from revision 0.
    final Integer _tmpWorkflowRevision = cursor.isNull(_cursorIndexOfWorkflowRevision) ? null : cursor.getInt(_cursorIndexOfWorkflowRevision);
    final int _cursorIndexOfReport = CursorUtil.getColumnIndexOrThrow(cursor, "report");
    final String _tmpReport = cursor.isNull(_cursorIndexOfReport) ? null : cursor.getString(_cursorIndexOfReport);
    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "totalTime");
    final String _tmpTotalTime = cursor.isNull(_cursorIndexOfTotalTime) ? null : cursor.getString(_cursorIndexOfTotalTime);
    return new WorkflowReportEntity(_tmpId, _tmpUser, _tmpLastModifiedOn, _tmpWorkflowRevision, _tmpReport, _tmpTotalTime);
  }
}
