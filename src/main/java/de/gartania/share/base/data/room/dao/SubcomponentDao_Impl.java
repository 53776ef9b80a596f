/*
 * Stores subcomponents in the SubcomponentEntity table and loads a single one by id. The type
 * object, the detail array and the document array are each serialized to a string through the
 * converter field and parsed back in __entityCursorConverter. Inserts replace conflicting rows,
 * deletes match on id, and deleteAll clears the table with one reusable statement. Each write runs
 * in its own transaction on the shared RoomDatabase. The blocking read closes its cursor and
 * releases its pooled query even when conversion fails.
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
import de.gartania.share.base.data.room.entity.DetailEntity;
import de.gartania.share.base.data.room.entity.DocumentEntity;
import de.gartania.share.base.data.room.entity.SubcomponentEntity;
import de.gartania.share.base.data.room.entity.SubcomponentTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for SubcomponentEntity rows in the SubcomponentEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubcomponentDao_Impl implements SubcomponentDao {
  private final RoomDatabase __db;
  // Shared by the insertion adapter and the cursor converter, and only called on non-null values.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  private final EntityInsertionAdapter<SubcomponentEntity> __insertionAdapterOfSubcomponentEntity;
  private final EntityDeletionOrUpdateAdapter<SubcomponentEntity> __deletionAdapterOfSubcomponentEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubcomponentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Eight placeholders in column order. For example, details is the seventh column and is bound
    // at index 7, and documents is the eighth and is bound at index 8.
    this.__insertionAdapterOfSubcomponentEntity = new EntityInsertionAdapter<SubcomponentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SubcomponentEntity` (`id`,`url`,`description`,`subcomponentTypeId`,`subcomponentTypeName`,`subcomponentType`,`details`,`documents`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubcomponentEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // A null type id binds SQL NULL and reads back as a null Integer.
        if (value.getSubcomponentTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSubcomponentTypeId());
        }
        if (value.getSubcomponentTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubcomponentTypeName());
        }
        // The whole type object is stored as text next to the separate subcomponentTypeId and
        // subcomponentTypeName columns. The insert writes each one exactly as the entity holds it,
        // and nothing here keeps the three consistent.
        final String _tmp_6 = value.getSubcomponentType() == null ? null : __shareDatabaseConverters.subcomponentTypeEntityToString(value.getSubcomponentType());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_6);
        }
        // The detail array becomes one string through detailListToString and is rebuilt by
        // stringToDetailList.
        final String _tmp_7 = value.getDetails() == null ? null : __shareDatabaseConverters.detailListToString(value.getDetails());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_7);
        }
        // The document array is written with contentArrayToString and read back with
        // stringToContentArray, so these two methods must share a format.
        final String _tmp_8 = value.getDocuments() == null ? null : __shareDatabaseConverters.contentArrayToString(value.getDocuments());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
      }
    };
    this.__deletionAdapterOfSubcomponentEntity = new EntityDeletionOrUpdateAdapter<SubcomponentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SubcomponentEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubcomponentEntity value) {
        // The id is a primitive, so it is always bound as a number, and the other fields of the
        // entity are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SUBCOMPONENTENTITY";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public SubcomponentEntity getSubcomponentById(final int subcomponentId) {
    final String _sql = "SELECT * FROM SUBCOMPONENTENTITY WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, subcomponentId);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      // The cursor is closed and then the pooled query object is released, even if conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(final List<SubcomponentEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSubcomponentEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final SubcomponentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSubcomponentEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SubcomponentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubcomponentEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction, so it is
    // returned even on failure.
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

  // Rebuilds one entity from the current row, looking columns up by name. getColumnIndexOrThrow
  // throws if the result lacks one of them.
  private SubcomponentEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    // The id is read without a null check, matching the primitive it was bound from.
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final String _tmpUrl = cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl);
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final String _tmpDescription = cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription);
    final int _cursorIndexOfSubcomponentTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "subcomponentTypeId");
    final Integer _tmpSubcomponentTypeId = cursor.isNull(_cursorIndexOfSubcomponentTypeId) ? null : cursor.getInt(_cursorIndexOfSubcomponentTypeId);
    final int _cursorIndexOfSubcomponentTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "subcomponentTypeName");
    final String _tmpSubcomponentTypeName = cursor.isNull(_cursorIndexOfSubcomponentTypeName) ? null : cursor.getString(_cursorIndexOfSubcomponentTypeName);
    final int _cursorIndexOfSubcomponentType = CursorUtil.getColumnIndexOrThrow(cursor, "subcomponentType");
    final SubcomponentTypeEntity _tmpSubcomponentType = cursor.isNull(_cursorIndexOfSubcomponentType) ? null : __shareDatabaseConverters.stringToSubcomponentTypeEntity(cursor.getString(_cursorIndexOfSubcomponentType));
    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(cursor, "details");
    // Details come back as an array. A NULL column gives a null array rather than an empty one.
    final DetailEntity[] _tmpDetails = cursor.isNull(_cursorIndexOfDetails) ? null : __shareDatabaseConverters.stringToDetailList(cursor.getString(_cursorIndexOfDetails));
    final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(cursor, "documents");
    // Documents are parsed into an array of DocumentEntity. A NULL column stays null.
    final DocumentEntity[] _tmpDocuments = cursor.isNull(_cursorIndexOfDocuments) ? null : __shareDatabaseConverters.stringToContentArray(cursor.getString(_cursorIndexOfDocuments));
    return new SubcomponentEntity(_tmpId, _tmpUrl, _tmpDescription, _tmpSubcomponentTypeId, _tmpSubcomponentTypeName, _tmpSubcomponentType, _tmpDetails, _tmpDocuments);
  }
}
