/*
 * Keeps LicenseEntity records in the LicenseEntity table, deletes them by their belongsTo text,
 * and pages them back through Room. The constructor builds a replacing insert, a delete matched on
 * belongsTo and a delete of every row, all tied to the one RoomDatabase. Each write method wraps
 * its single statement in a transaction and commits only when it did not throw. getAll turns each
 * page's cursor rows back into entities with all four text fields.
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

import de.gartania.share.base.data.room.entity.LicenseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LicenseDao_Impl implements LicenseDao {
  private final RoomDatabase __db;

  // Shared by both insert methods; a row whose key clashes is replaced by the new values.
  private final EntityInsertionAdapter<LicenseEntity> __insertionAdapterOfLicenseEntity;

  // Deletes by belongsTo, so every row holding that exact text is removed, not only the passed
  // object.
  private final EntityDeletionOrUpdateAdapter<LicenseEntity> __deletionAdapterOfLicenseEntity;

  // Reusable statement that deleteAll acquires and releases around each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LicenseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLicenseEntity = new EntityInsertionAdapter<LicenseEntity>(__db) {
      @Override
      public String createQuery() {
        // All four columns are text; bind fills placeholders 1 to 4 in this order.
        return "INSERT OR REPLACE INTO `LicenseEntity` (`belongsTo`,`link`,`licenseName`,`licenseDetail`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LicenseEntity entity) {
        // Absent fields are bound as NULL rather than being passed to bindString.
        if (entity.getBelongsTo() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBelongsTo());
        }
        if (entity.getLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLink());
        }
        if (entity.getLicenseName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLicenseName());
        }
        if (entity.getLicenseDetail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLicenseDetail());
        }
      }
    };
    this.__deletionAdapterOfLicenseEntity = new EntityDeletionOrUpdateAdapter<LicenseEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LicenseEntity` WHERE `belongsTo` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LicenseEntity entity) {
        // A null belongsTo binds NULL, and `belongsTo = NULL` matches no row, so nothing is
        // removed.
        if (entity.getBelongsTo() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBelongsTo());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite ignores case in table names, so this empties the LicenseEntity table completely.
        return "DELETE FROM LICENSEENTITY";
      }
    };
  }

  // Empty: the license fields are plain strings and need no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after the transaction ends, so the shared statement returns to reuse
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
  public PagingSource<Integer, LicenseEntity> getAll() {
    // There is no ORDER BY, so entries come in the table's scan order.
    final String _sql = "SELECT * FROM LICENSEENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing LICENSEENTITY lets inserts and deletes here invalidate the source; each page is
    // fetched with LIMIT and OFFSET added to this query.
    return new LimitOffsetPagingSource<LicenseEntity>(_statement, __db, "LICENSEENTITY") {
      @Override
      protected List<LicenseEntity> convertRows(final Cursor cursor) {
        // Column indexes are resolved by name once per page; a missing column throws
        // IllegalArgumentException.
        final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(cursor, "belongsTo");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
        final int _cursorIndexOfLicenseName = CursorUtil.getColumnIndexOrThrow(cursor, "licenseName");
        final int _cursorIndexOfLicenseDetail = CursorUtil.getColumnIndexOrThrow(cursor, "licenseDetail");
        final List<LicenseEntity> _result = new ArrayList<LicenseEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LicenseEntity _item;
          final String _tmpBelongsTo;
          if (cursor.isNull(_cursorIndexOfBelongsTo)) {
            _tmpBelongsTo = null;
          } else {
            _tmpBelongsTo = cursor.getString(_cursorIndexOfBelongsTo);
          }
          final String _tmpLink;
          if (cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = cursor.getString(_cursorIndexOfLink);
          }
          final String _tmpLicenseName;
          if (cursor.isNull(_cursorIndexOfLicenseName)) {
            _tmpLicenseName = null;
          } else {
            _tmpLicenseName = cursor.getString(_cursorIndexOfLicenseName);
          }
          final String _tmpLicenseDetail;
          if (cursor.isNull(_cursorIndexOfLicenseDetail)) {
            _tmpLicenseDetail = null;
          } else {
            _tmpLicenseDetail = cursor.getString(_cursorIndexOfLicenseDetail);
          }
          // Argument order follows the insert's column order: belongsTo, link, licenseName,
          // licenseDetail.
          _item = new LicenseEntity(_tmpBelongsTo,_tmpLink,_tmpLicenseName,_tmpLicenseDetail);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public void delete(final LicenseEntity content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds only belongsTo and runs the delete; the count of deleted rows is discarded.
      __deletionAdapterOfLicenseEntity.handle(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<LicenseEntity> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: a failure rolls every row back, and success returns
      // one row id per entity in list order.
      final List<Long> _result = __insertionAdapterOfLicenseEntity.insertAndReturnIdsList(documents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final LicenseEntity document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same replacing insert as the list form, so a clash overwrites the stored license and its
      // new row id comes back.
      final long _result = __insertionAdapterOfLicenseEntity.insertAndReturnId(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
