/*
 * Persists ComponentEntity rows in nine columns: id, url, description, an optional type id and
 * name, and four nested values (component type, details, documents, subcomponents) that
 * ShareDatabaseConverters flattens to strings on write and parses back on read. Inserts replace a
 * row on key collision, deletes match on id or clear the table, and each write runs in its own
 * transaction that rolls back if it throws. The only read is a lookup by id that rebuilds the full
 * entity, nested parts included, or returns null when no row matches. The constructor builds the
 * statements once and every method reuses them.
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

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.ComponentEntity;
import de.gartania.share.base.data.room.entity.ComponentTypeEntity;
import de.gartania.share.base.data.room.entity.DetailEntity;
import de.gartania.share.base.data.room.entity.DocumentEntity;
import de.gartania.share.base.data.room.entity.SubcomponentEntity;

import java.util.Collections;
import java.util.List;

/**
 * Each instance is tied to one RoomDatabase, and its statements and converter are created together
 * in the constructor and field initializer.
 */
public final class ComponentDao_Impl implements ComponentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ComponentEntity> __insertionAdapterOfComponentEntity;

  /**
   * The same instance writes and parses all four nested columns, so each to-string method and its
   * matching from-string method must stay inverses for values to survive a round trip.
   */
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  private final EntityDeletionOrUpdateAdapter<ComponentEntity> __deletionAdapterOfComponentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ComponentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComponentEntity = new EntityInsertionAdapter<ComponentEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders are filled by bind indexes 1 to 9 in this column order, so adding
        // a column means changing this list, the placeholders and the binder together; OR REPLACE
        // turns a key collision into an overwrite instead of an error.
        return "INSERT OR REPLACE INTO `ComponentEntity` (`id`,`url`,`description`,`componentTypeId`,`componentTypeName`,`componentType`,`details`,`documents`,`subcomponents`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ComponentEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // componentTypeId is a nullable integer: null stores SQL NULL, and a value such as 7 is
        // bound as the integer 7.
        if (entity.getComponentTypeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getComponentTypeId());
        }
        if (entity.getComponentTypeName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getComponentTypeName());
        }
        // Indexes 6 to 9 hold the nested values as strings; a null returned by a converter stores
        // SQL NULL.
        final String _tmp = __shareDatabaseConverters.componentTypeEntityToString(entity.getComponentType());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = __shareDatabaseConverters.detailListToString(entity.getDetails());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // Documents are written with contentArrayToString and read back by stringToContentArray as
        // a DocumentEntity array, so the two must agree on format.
        final String _tmp_2 = __shareDatabaseConverters.contentArrayToString(entity.getDocuments());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __shareDatabaseConverters.subcomponentListToString(entity.getSubcomponents());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfComponentEntity = new EntityDeletionOrUpdateAdapter<ComponentEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed entity is matched; its other fields are not compared.
        return "DELETE FROM `ComponentEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ComponentEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no placeholders, so one compiled copy is shared through acquire and
        // release.
        final String _query = "DELETE FROM COMPONENTENTITY";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final List<ComponentEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfComponentEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ComponentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfComponentEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ComponentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComponentEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after the transaction ends, so it goes back for reuse
    // even when the delete throws.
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
  public ComponentEntity getComponentById(final int id) {
    final String _sql = "SELECT * FROM COMPONENTENTITY WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name before reading, so a missing column throws here,
      // before any value is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfComponentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentTypeId");
      final int _cursorIndexOfComponentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentTypeName");
      final int _cursorIndexOfComponentType = CursorUtil.getColumnIndexOrThrow(_cursor, "componentType");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
      final int _cursorIndexOfSubcomponents = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponents");
      final ComponentEntity _result;
      // Only the first matching row is turned into an entity.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // Read as an Integer through an isNull check, so a NULL column stays null instead of
        // becoming a number.
        final Integer _tmpComponentTypeId;
        if (_cursor.isNull(_cursorIndexOfComponentTypeId)) {
          _tmpComponentTypeId = null;
        } else {
          _tmpComponentTypeId = _cursor.getInt(_cursorIndexOfComponentTypeId);
        }
        final String _tmpComponentTypeName;
        if (_cursor.isNull(_cursorIndexOfComponentTypeName)) {
          _tmpComponentTypeName = null;
        } else {
          _tmpComponentTypeName = _cursor.getString(_cursorIndexOfComponentTypeName);
        }
        // Each nested column is read as a string, or null if the column is NULL, and that value is
        // handed to the matching converter, whose result for null becomes the field.
        final ComponentTypeEntity _tmpComponentType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfComponentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfComponentType);
        }
        _tmpComponentType = __shareDatabaseConverters.stringToComponentTypeEntity(_tmp);
        final DetailEntity[] _tmpDetails;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
        }
        _tmpDetails = __shareDatabaseConverters.stringToDetailList(_tmp_1);
        final DocumentEntity[] _tmpDocuments;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDocuments)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDocuments);
        }
        _tmpDocuments = __shareDatabaseConverters.stringToContentArray(_tmp_2);
        final SubcomponentEntity[] _tmpSubcomponents;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSubcomponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSubcomponents);
        }
        _tmpSubcomponents = __shareDatabaseConverters.stringToSubcomponentList(_tmp_3);
        // The constructor arguments follow the same column order as the insert statement.
        _result = new ComponentEntity(_tmpId,_tmpUrl,_tmpDescription,_tmpComponentTypeId,_tmpComponentTypeName,_tmpComponentType,_tmpDetails,_tmpDocuments,_tmpSubcomponents);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object in finally frees both even when a
      // converter throws while parsing.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no converter instances are expected from outside; this class creates
   * its own converter in the field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
