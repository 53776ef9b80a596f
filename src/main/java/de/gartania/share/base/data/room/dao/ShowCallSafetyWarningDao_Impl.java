/*
 * Stores and reads one on/off flag in the ShowCallSafetyWarningEntity table through Room. insert
 * writes an id and the flag (as 1 or 0) with INSERT OR REPLACE, so writing an existing id
 * overwrites that row rather than failing. get reads only the row whose id is 1, so the flag is
 * only found if callers insert it with id 1. When no such row exists, get returns null.
 */
package de.gartania.share.base.data.room.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.entity.ShowCallSafetyWarningEntity;

import java.util.Collections;
import java.util.List;

public final class ShowCallSafetyWarningDao_Impl implements ShowCallSafetyWarningDao {
  /**
   * Database used for the transaction in insert and the cursor query in get; every call first
   * asserts it is not inside a suspending transaction.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every insert call.
   */
  private final EntityInsertionAdapter<ShowCallSafetyWarningEntity> __insertionAdapterOfShowCallSafetyWarningEntity;

  public ShowCallSafetyWarningDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShowCallSafetyWarningEntity = new EntityInsertionAdapter<ShowCallSafetyWarningEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an id conflict into an overwrite, so repeated inserts with id 1 leave a
        // single row.
        return "INSERT OR REPLACE INTO `ShowCallSafetyWarningEntity` (`id`,`showWarning`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ShowCallSafetyWarningEntity entity) {
        statement.bindLong(1, entity.getId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; get reverses this
        // with a != 0 test.
        final int _tmp = entity.getShowWarning() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
  }

  /**
   * No type converters are needed because both columns are plain integers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ShowCallSafetyWarningEntity showCallSafetyWarningEntity) {
    // The write runs in an explicit transaction; if the adapter throws, setTransactionSuccessful
    // is skipped and endTransaction in finally rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShowCallSafetyWarningEntity.insert(showCallSafetyWarningEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ShowCallSafetyWarningEntity get() {
    // The id is fixed at 1 in the SQL, so the query takes no bound arguments (count 0 below).
    final String _sql = "SELECT * FROM SHOWCALLSAFETYWARNINGENTITY WHERE id = (1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Column indexes are looked up by name, so a schema missing either column throws here instead
    // of reading the wrong value.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "showWarning");
      final ShowCallSafetyWarningEntity _result;
      // Only the first row is mapped; an empty result leaves _result null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpShowWarning;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowWarning);
        // Any nonzero stored value reads as true, for example 1 or 2; only 0 reads as false.
        _tmpShowWarning = _tmp != 0;
        _result = new ShowCallSafetyWarningEntity(_tmpId,_tmpShowWarning);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned in finally, so both happen even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
