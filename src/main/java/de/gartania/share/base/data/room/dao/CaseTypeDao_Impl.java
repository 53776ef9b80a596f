/*
 * Stores and reads case type rows, each an id and a nullable name, in one SQLite table through a
 * Room database. An insertion adapter that replaces rows on an id clash, a deletion adapter keyed
 * on id and a shared delete-all statement are built once in the constructor and reused. Every
 * write wraps its statement in its own transaction, and getAll returns a paging source that maps
 * cursor rows back into entities.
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

import de.gartania.share.base.data.room.entity.CaseTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CaseTypeDao_Impl implements CaseTypeDao {
  private final RoomDatabase __db;

  // Shared by both insert methods. INSERT OR REPLACE overwrites an existing row with the same id
  // instead of failing.
  private final EntityInsertionAdapter<CaseTypeEntity> __insertionAdapterOfCaseTypeEntity;

  // Matches on id only, so the name of the passed entity plays no part in which row is deleted.
  private final EntityDeletionOrUpdateAdapter<CaseTypeEntity> __deletionAdapterOfCaseTypeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CaseTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaseTypeEntity = new EntityInsertionAdapter<CaseTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CaseTypeEntity` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseTypeEntity value) {
        // A null name is bound as SQL NULL; the id is always bound.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfCaseTypeEntity = new EntityDeletionOrUpdateAdapter<CaseTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CaseTypeEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseTypeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; the upper-case name reaches the same table because SQLite table names
        // are case-insensitive.
        final String _query = "DELETE FROM CASETYPEENTITY";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block after endTransaction, so it is returned for
    // reuse even when the delete throws.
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
  public PagingSource<Integer, CaseTypeEntity> getAll() {
    // No ORDER BY, so row order across pages is not fixed.
    final String _sql = "SELECT * FROM CASETYPEENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Pages load with LIMIT and OFFSET, and the source invalidates itself when this table changes.
    return new LimitOffsetPagingSource<CaseTypeEntity>(_statement, __db, "CASETYPEENTITY") {

      @Override
      protected List<CaseTypeEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final List<CaseTypeEntity> _result = new ArrayList<CaseTypeEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CaseTypeEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          // Keeps a NULL name as null rather than an empty string.
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          _item = new CaseTypeEntity(_tmpId,_tmpName);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public void delete(CaseTypeEntity caseType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id has no row deletes nothing and raises no error.
      __deletionAdapterOfCaseTypeEntity.handle(caseType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<CaseTypeEntity> caseTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure rolls back the whole list; the ids come back
      // in input order.
      List<Long> _result = __insertionAdapterOfCaseTypeEntity.insertAndReturnIdsList(caseTypes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(CaseTypeEntity caseType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfCaseTypeEntity.insertAndReturnId(caseType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
