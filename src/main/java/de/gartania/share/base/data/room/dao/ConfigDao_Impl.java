/*
 * Stores ConfigEntity rows holding two nullable flags, translation and recording, saved as
 * integers 1 or 0, plus contact email, contact phone and company name as strings. Inserts replace
 * a row on key collision, delete matches on companyName, deleteAll clears the table, and each
 * write runs in its own transaction that rolls back if it throws. get reads the first row of an
 * unfiltered, unordered query and returns null when the table is empty. Flags are converted
 * inline, so no converter object is used.
 */
package de.gartania.share.base.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.entity.ConfigEntity;

import java.util.Collections;
import java.util.List;

/**
 * Each instance is bound to one RoomDatabase, and its three statements are created against it in
 * the constructor.
 */
public final class ConfigDao_Impl implements ConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  private final EntityDeletionOrUpdateAdapter<ConfigEntity> __deletionAdapterOfConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConfigDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders are filled by bind indexes 1 to 5 in this column order; OR REPLACE
        // overwrites a row that collides on a key instead of failing.
        return "INSERT OR REPLACE INTO `ConfigEntity` (`translation`,`recording`,`contactEmail`,`contactPhone`,`companyName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ConfigEntity entity) {
        // A Boolean flag becomes an Integer first: true binds 1, false binds 0, and null binds SQL
        // NULL, so three states are kept.
        final Integer _tmp;
        if (entity.getTranslation() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getTranslation() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getRecording() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getRecording() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        if (entity.getContactEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContactEmail());
        }
        if (entity.getContactPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContactPhone());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCompanyName());
        }
      }
    };
    this.__deletionAdapterOfConfigEntity = new EntityDeletionOrUpdateAdapter<ConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on companyName, not on any id.
        return "DELETE FROM `ConfigEntity` WHERE `companyName` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ConfigEntity entity) {
        // A null companyName binds NULL, and in SQL a comparison with NULL never matches, so
        // deleting an entity whose companyName is null removes no row.
        if (entity.getCompanyName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCompanyName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONFIGENTITY";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfConfigEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<ConfigEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfConfigEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConfigEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when the delete throws.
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
  public ConfigEntity get() {
    // No WHERE or ORDER BY clause, so if the table holds several rows, which one is first is not
    // fixed by this query.
    final String _sql = "SELECT * FROM CONFIGENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name before reading; a missing column throws at this point.
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
      final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final ConfigEntity _result;
      if(_cursor.moveToFirst()) {
        final Boolean _tmpTranslation;
        final Integer _tmp;
        // The flag is read through an isNull check so that NULL stays null, and any nonzero value
        // means true, e.g. 1 or 2 give true and 0 gives false.
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTranslation);
        }
        if (_tmp == null) {
          _tmpTranslation = null;
        } else {
          _tmpTranslation = _tmp != 0;
        }
        final Boolean _tmpRecording;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecording)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRecording);
        }
        if (_tmp_1 == null) {
          _tmpRecording = null;
        } else {
          _tmpRecording = _tmp_1 != 0;
        }
        final String _tmpContactEmail;
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _tmpContactEmail = null;
        } else {
          _tmpContactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        final String _tmpContactPhone;
        if (_cursor.isNull(_cursorIndexOfContactPhone)) {
          _tmpContactPhone = null;
        } else {
          _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        // Arguments follow the column order of the insert statement.
        _result = new ConfigEntity(_tmpTranslation,_tmpRecording,_tmpContactEmail,_tmpContactPhone,_tmpCompanyName);
      } else {
        // An empty table gives null instead of an entity with default values.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and query object are freed in finally even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, since every conversion in this class is written inline and no converter
   * class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
