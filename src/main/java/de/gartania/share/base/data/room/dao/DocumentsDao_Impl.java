/*
 * Maps DocumentEntity objects to rows of the DocumentEntity table and back, using Room's statement
 * adapters and a paging source. The constructor builds four reusable statement holders around the
 * one RoomDatabase: an insert that replaces on conflict, an insert that ignores conflicts, a
 * delete by id and a delete of every row. Each write method wraps its statement in its own
 * transaction. Reads go only through getAll, whose paging source turns cursor rows back into
 * entities. The shared ShareDatabaseConverters field translates the type and tagsIds values in
 * both directions, so writes and reads must agree on its string forms.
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
import de.gartania.share.base.data.room.entity.ContentType;
import de.gartania.share.base.data.room.entity.DocumentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentsDao_Impl implements DocumentsDao {
  // The database that every statement and transaction of this object runs on; all adapters are
  // built against it in the constructor.
  private final RoomDatabase __db;

  // Used by the list insert: a row whose key clashes is replaced by the new values.
  private final EntityInsertionAdapter<DocumentEntity> __insertionAdapterOfDocumentEntity;

  // Used by the single insert: a row whose key clashes is kept as it is, and the new entity is
  // dropped.
  private final EntityInsertionAdapter<DocumentEntity> __insertionAdapterOfDocumentEntity_1;

  // Deletes by the id column only; the other fields of the passed entity are not read.
  private final EntityDeletionOrUpdateAdapter<DocumentEntity> __deletionAdapterOfDocumentEntity;

  // One reusable statement that empties the table; deleteAll acquires and releases it around each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Created directly here, and getRequiredConverters asks the database for no converter instances.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  public DocumentsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentEntity = new EntityInsertionAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 follow this column order, and bind below must fill exactly these
        // positions. With REPLACE, SQLite removes the conflicting row and then inserts the new
        // one.
        return "INSERT OR REPLACE INTO `DocumentEntity` (`id`,`name`,`createdOn`,`attachment`,`type`,`lastModifiedOn`,`createdByUserId`,`readOnly`,`tagsIds`,`fileId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DocumentEntity entity) {
        // Each nullable field binds SQL NULL when absent, because bindLong takes a primitive long
        // and unboxing a null Integer would throw.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCreatedOn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedOn());
        }
        if (entity.getAttachment() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAttachment());
        }
        // The converter decides the stored text for the type; if it yields null, the column gets
        // NULL.
        final String _tmp = __shareDatabaseConverters.contentTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getLastModifiedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLastModifiedOn());
        }
        if (entity.getCreatedByUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedByUserId());
        }
        // readOnly is stored as an integer: true becomes 1, false becomes 0 and null stays NULL.
        final Integer _tmp_1;
        if (entity.getReadOnly() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getReadOnly() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        // tagsIds is stored as one string made by the converter; getAll turns it back with
        // stringToIntArray.
        final String _tmp_2 = __shareDatabaseConverters.intArrayToString(entity.getTagsIds());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        if (entity.getFileId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getFileId());
        }
      }
    };
    this.__insertionAdapterOfDocumentEntity_1 = new EntityInsertionAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // Same ten columns and binding as the replacing adapter; only the conflict clause differs,
        // so on a clash executeInsert reports -1 instead of a new row id.
        return "INSERT OR IGNORE INTO `DocumentEntity` (`id`,`name`,`createdOn`,`attachment`,`type`,`lastModifiedOn`,`createdByUserId`,`readOnly`,`tagsIds`,`fileId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DocumentEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCreatedOn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedOn());
        }
        if (entity.getAttachment() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAttachment());
        }
        final String _tmp = __shareDatabaseConverters.contentTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getLastModifiedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLastModifiedOn());
        }
        if (entity.getCreatedByUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedByUserId());
        }
        final Integer _tmp_1;
        if (entity.getReadOnly() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getReadOnly() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final String _tmp_2 = __shareDatabaseConverters.intArrayToString(entity.getTagsIds());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        if (entity.getFileId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getFileId());
        }
      }
    };
    this.__deletionAdapterOfDocumentEntity = new EntityDeletionOrUpdateAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DocumentEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DocumentEntity entity) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so this matches the DocumentEntity table; with no WHERE
        // clause every row goes.
        return "DELETE FROM DOCUMENTENTITY";
      }
    };
  }

  // Empty: no converter instances have to be supplied to the database for this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room throws here when the call comes from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction makes it commit; if executeUpdateDelete throws,
      // endTransaction runs without this mark and rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, DocumentEntity> getAll() {
    // There is no ORDER BY, so rows come in whatever order SQLite scans the table.
    final String _sql = "SELECT * FROM DOCUMENTENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing the table name lets the paging source watch DOCUMENTENTITY and invalidate itself
    // after writes to it; each page runs this query with a LIMIT and OFFSET added.
    return new LimitOffsetPagingSource<DocumentEntity>(_statement, __db, "DOCUMENTENTITY") {
      @Override
      protected List<DocumentEntity> convertRows(final Cursor cursor) {
        // Column positions are looked up by name once per page, so a missing column throws
        // IllegalArgumentException before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(cursor, "attachment");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfLastModifiedOn = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedOn");
        final int _cursorIndexOfCreatedByUserId = CursorUtil.getColumnIndexOrThrow(cursor, "createdByUserId");
        final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "readOnly");
        final int _cursorIndexOfTagsIds = CursorUtil.getColumnIndexOrThrow(cursor, "tagsIds");
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
        // Sized to the cursor's row count so the list does not grow while the rows are added.
        final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final DocumentEntity _item;
          final Integer _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final String _tmpAttachment;
          if (cursor.isNull(_cursorIndexOfAttachment)) {
            _tmpAttachment = null;
          } else {
            _tmpAttachment = cursor.getString(_cursorIndexOfAttachment);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfType);
          }
          // A NULL column passes null to the converter, which decides what type that becomes.
          final ContentType _tmpType = __shareDatabaseConverters.stringToContentType(_tmp);
          final String _tmpLastModifiedOn;
          if (cursor.isNull(_cursorIndexOfLastModifiedOn)) {
            _tmpLastModifiedOn = null;
          } else {
            _tmpLastModifiedOn = cursor.getString(_cursorIndexOfLastModifiedOn);
          }
          final Integer _tmpCreatedByUserId;
          if (cursor.isNull(_cursorIndexOfCreatedByUserId)) {
            _tmpCreatedByUserId = null;
          } else {
            _tmpCreatedByUserId = cursor.getInt(_cursorIndexOfCreatedByUserId);
          }
          final Boolean _tmpReadOnly;
          final Integer _tmp_1;
          if (cursor.isNull(_cursorIndexOfReadOnly)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfReadOnly);
          }
          // Any nonzero stored value reads back as true, so 1 or 5 both give true; only 0 gives
          // false, and NULL stays null.
          if (_tmp_1 == null) {
            _tmpReadOnly = null;
          } else {
            _tmpReadOnly = _tmp_1 != 0;
          }
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfTagsIds)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfTagsIds);
          }
          // Inverse of the intArrayToString call in bind; a NULL column hands the converter null.
          final Integer[] _tmpTagsIds = __shareDatabaseConverters.stringToIntArray(_tmp_2);
          final Integer _tmpFileId;
          if (cursor.isNull(_cursorIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = cursor.getInt(_cursorIndexOfFileId);
          }
          // Arguments follow the same order as the columns in both insert statements, from id
          // through fileId.
          _item = new DocumentEntity(_tmpId,_tmpName,_tmpCreatedOn,_tmpAttachment,_tmpType,_tmpLastModifiedOn,_tmpCreatedByUserId,_tmpReadOnly,_tmpTagsIds,_tmpFileId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public void delete(final DocumentEntity content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the delete; the number of removed rows is not
      // returned.
      __deletionAdapterOfDocumentEntity.handle(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<DocumentEntity> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is inserted within this one transaction, so a failure part way rolls back the
      // earlier rows; the result holds one row id per input, in input order.
      final List<Long> _result = __insertionAdapterOfDocumentEntity.insertAndReturnIdsList(documents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DocumentEntity document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the list insert, this uses the ignoring statement, so an existing row with the same
      // key is kept and -1 comes back.
      final long _result = __insertionAdapterOfDocumentEntity_1.insertAndReturnId(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
