/*
 * Stores and reads CommentEntity rows in a Room-managed SQLite table through the CommentDao
 * contract. Writes use statements built once in the constructor: an insert that binds id, comment
 * text, the user flattened to a string and submitDate, a delete matched on id, and a whole-table
 * delete. Each write runs in its own transaction, which commits only once setTransactionSuccessful
 * is reached, so a throwing write leaves the table as it was. Reads rebuild CommentEntity from a
 * cursor and parse the stored user string back into a UserEntity with the same converter instance,
 * either as one row by id or as pages ordered by submitDate descending.
 */
package de.gartania.share.base.data.room.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.paging.LimitOffsetPagingSource;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.CommentEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance is bound to the one RoomDatabase passed to its constructor, and every statement
 * wrapper below is created against that database.
 */
public final class CommentDao_Impl implements CommentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommentEntity> __insertionAdapterOfCommentEntity;

  /**
   * One converter instance serves the insert binder and both readers, so the user column is
   * written and parsed by the same object.
   */
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  private final EntityDeletionOrUpdateAdapter<CommentEntity> __deletionAdapterOfCommentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentEntity = new EntityInsertionAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing key replaces it instead of
        // failing, so insert also updates existing comments; the four placeholders are filled by
        // bind indexes 1 to 4 in this column order.
        return "INSERT OR REPLACE INTO `CommentEntity` (`id`,`comment`,`user`,`submitDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CommentEntity entity) {
        // The id has no null branch, so it is bound directly as a long, while each nullable field
        // below maps Java null to SQL NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getComment() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getComment());
        }
        // The user object is stored as a string; if the converter returns null, the column gets
        // SQL NULL.
        final String _tmp = __shareDatabaseConverters.userEntityToString(entity.getUser());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getSubmitDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubmitDate());
        }
      }
    };
    this.__deletionAdapterOfCommentEntity = new EntityDeletionOrUpdateAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed entity is used, so its other fields may differ from the stored
        // row and the row is still removed.
        return "DELETE FROM `CommentEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CommentEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no placeholders, so one compiled copy can be reused through acquire
        // and release.
        final String _query = "DELETE FROM COMMENTENTITY";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final List<CommentEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCommentEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CommentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCommentEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CommentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommentEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so the shared statement goes back for reuse even when the delete throws.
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
  public CommentEntity getCommentById(final int commentId) {
    // Returns null when no row has this id; the int argument is bound as a long to the single
    // placeholder.
    final String _sql = "SELECT * FROM COMMENTENTITY WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, commentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading, so the column order of SELECT *
      // does not matter, and a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "submitDate");
      final CommentEntity _result;
      // Only the first row is read; an empty cursor gives a null result.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final UserEntity _tmpUser;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUser);
        }
        // A NULL user column reaches the converter as null, and whatever it returns for null
        // becomes the entity's user.
        _tmpUser = __shareDatabaseConverters.stringToUserEntity(_tmp);
        final String _tmpSubmitDate;
        if (_cursor.isNull(_cursorIndexOfSubmitDate)) {
          _tmpSubmitDate = null;
        } else {
          _tmpSubmitDate = _cursor.getString(_cursorIndexOfSubmitDate);
        }
        _result = new CommentEntity(_tmpId,_tmpComment,_tmpUser,_tmpSubmitDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both are freed even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, CommentEntity> getAll() {
    // submitDate is a string column, so DESC sorts by text; the result is newest first only if the
    // stored date strings sort lexically in time order, e.g. a year-month-day format.
    final String _sql = "SELECT * FROM COMMENTENTITY ORDER BY submitDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging source runs this query page by page with a limit and offset, and it watches the
    // COMMENTENTITY table so that a write to it invalidates the source and the pages reload.
    return new LimitOffsetPagingSource<CommentEntity>(_statement, __db, "COMMENTENTITY") {
      @Override
      protected List<CommentEntity> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
        final int _cursorIndexOfSubmitDate = CursorUtil.getColumnIndexOrThrow(cursor, "submitDate");
        // Called once per loaded page with a cursor over just that page's rows, so the list is
        // sized to the page.
        final List<CommentEntity> _result = new ArrayList<CommentEntity>(cursor.getCount());
        // moveToNext starts before the first row, so every row of the page is visited once, in
        // query order.
        while (cursor.moveToNext()) {
          final CommentEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpComment;
          if (cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = cursor.getString(_cursorIndexOfComment);
          }
          final UserEntity _tmpUser;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfUser)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfUser);
          }
          _tmpUser = __shareDatabaseConverters.stringToUserEntity(_tmp);
          final String _tmpSubmitDate;
          if (cursor.isNull(_cursorIndexOfSubmitDate)) {
            _tmpSubmitDate = null;
          } else {
            _tmpSubmitDate = cursor.getString(_cursorIndexOfSubmitDate);
          }
          _item = new CommentEntity(_tmpId,_tmpComment,_tmpUser,_tmpSubmitDate);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances are expected from outside; the converter used
   * here is created in the field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
