/*
 * Stores, pages through and removes case-document rows in a Room database through a hand-wired set
 * of prepared SQL statements. Writes run through insertion and deletion adapters whose bind
 * methods copy an entity's fields into statement slots in column order. Reads hand a parameterised
 * SELECT to a LimitOffsetPagingSource, whose convertRows rebuilds entities from each page's
 * cursor. One ShareDatabaseConverters instance turns the content and content-type objects into
 * strings on write and back on read, so both directions must keep agreeing on the column layout.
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
import de.gartania.share.base.data.room.entity.CaseDocumentEntity;
import de.gartania.share.base.data.room.entity.ContentType;
import de.gartania.share.base.data.room.entity.DocumentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every write method wraps its statement in a transaction on the shared RoomDatabase, committing
 * only when setTransactionSuccessful ran before endTransaction. A thrown exception therefore rolls
 * the change back.
 */
public final class CaseDocumentsDao_Impl implements CaseDocumentsDao {
  private final RoomDatabase __db;

  /**
   * Used by the list insert; it writes the six columns in the order id, content, contentType,
   * caseId, parent, isEditable.
   */
  private final EntityInsertionAdapter<CaseDocumentEntity> __insertionAdapterOfCaseDocumentEntity;

  /**
   * Used by the single-entity insert; its SQL and binding are identical to the list adapter's, so
   * any change to the column layout has to be made in both.
   */
  private final EntityInsertionAdapter<CaseDocumentEntity> __insertionAdapterOfCaseDocumentEntity_1;

  private final EntityDeletionOrUpdateAdapter<CaseDocumentEntity> __deletionAdapterOfCaseDocumentEntity;

  /**
   * One DELETE statement without parameters, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared by every adapter and every page conversion in this DAO, so strings written by bind are
   * read back by the same converter methods.
   */
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  public CaseDocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaseDocumentEntity = new EntityInsertionAdapter<CaseDocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is replaced by the new entity rather than
        // failing the insert.
        return "INSERT OR REPLACE INTO `CaseDocumentEntity` (`id`,`content`,`contentType`,`caseId`,`parent`,`isEditable`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseDocumentEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // A converter result of null is bound as SQL NULL, and on read a NULL column is passed
        // back to stringToDocumentEntity as null.
        _tmp = __shareDatabaseConverters.documentEntityToString(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __shareDatabaseConverters.contentTypeToString(value.getContentType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // caseId and parent are nullable boxed integers: a null becomes NULL, and any other value
        // is widened to a long for binding.
        if (value.getCaseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCaseId());
        }
        if (value.getParent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getParent());
        }
        final int _tmp_2;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The reader treats any
        // non-zero value as true.
        _tmp_2 = value.isEditable() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__insertionAdapterOfCaseDocumentEntity_1 = new EntityInsertionAdapter<CaseDocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CaseDocumentEntity` (`id`,`content`,`contentType`,`caseId`,`parent`,`isEditable`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseDocumentEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __shareDatabaseConverters.documentEntityToString(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __shareDatabaseConverters.contentTypeToString(value.getContentType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getCaseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCaseId());
        }
        if (value.getParent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getParent());
        }
        final int _tmp_2;
        _tmp_2 = value.isEditable() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__deletionAdapterOfCaseDocumentEntity = new EntityDeletionOrUpdateAdapter<CaseDocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so the other fields of the entity passed to delete do not
        // affect which row goes.
        return "DELETE FROM `CaseDocumentEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseDocumentEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The table name in uppercase still addresses the same table as the insert SQL, because SQLite
    // table names are case-insensitive.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CASEDOCUMENTENTITY";
        return _query;
      }
    };
  }

  /**
   * The converter class is instantiated directly in a field, so the database builder does not need
   * to supply any converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Rejects a blocking call made while a coroutine-based Room transaction is active, before any
    // statement is taken.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the finally block, so
    // it goes back to the shared slot even when the delete throws.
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
  public PagingSource<Integer, CaseDocumentEntity> getAll() {
    // The query has no ORDER BY, so rows within and across pages come in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM CASEDOCUMENTENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging source adds LIMIT and OFFSET to this query for each page and watches the named
    // table, so writes through this DAO invalidate the source and make the pager reload.
    return new LimitOffsetPagingSource<CaseDocumentEntity>(_statement, __db, "CASEDOCUMENTENTITY") {
      @Override
      protected List<CaseDocumentEntity> convertRows(Cursor cursor) {
        // Column positions are looked up once per page rather than per row; a missing column
        // throws here instead of yielding wrong data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(cursor, "parent");
        final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEditable");
        // The list is presized from the cursor's row count for the current page, so a typical page
        // needs no regrowth while rows are appended.
        final List<CaseDocumentEntity> _result = new ArrayList<CaseDocumentEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CaseDocumentEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final DocumentEntity _tmpContent;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfContent);
          }
          // The raw string, or null for a NULL column, goes through the converter; whatever it
          // returns for null becomes the entity's content.
          _tmpContent = __shareDatabaseConverters.stringToDocumentEntity(_tmp);
          final ContentType _tmpContentType;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfContentType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfContentType);
          }
          _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_1);
          final Integer _tmpCaseId;
          // The NULL check keeps an absent caseId as null; without it getInt would yield a number
          // in place of the missing value.
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final Integer _tmpParent;
          if (cursor.isNull(_cursorIndexOfParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = cursor.getInt(_cursorIndexOfParent);
          }
          final boolean _tmpIsEditable;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsEditable);
          // The reverse of the 1 or 0 encoding in bind: for example a stored 1 gives true and 0
          // gives false.
          _tmpIsEditable = _tmp_2 != 0;
          _item = new CaseDocumentEntity(_tmpId,_tmpContent,_tmpContentType,_tmpCaseId,_tmpParent,_tmpIsEditable);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, CaseDocumentEntity> getCaseDocumentByParentId(final int id) {
    // IN with one bound value acts as equality. For id 7 only rows with parent 7 match, and rows
    // whose parent is NULL never match.
    final String _sql = "SELECT * FROM CASEDOCUMENTENTITY WHERE parent IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1; the int id is bound as a long.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new LimitOffsetPagingSource<CaseDocumentEntity>(_statement, __db, "CASEDOCUMENTENTITY") {
      @Override
      protected List<CaseDocumentEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(cursor, "parent");
        final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEditable");
        final List<CaseDocumentEntity> _result = new ArrayList<CaseDocumentEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CaseDocumentEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final DocumentEntity _tmpContent;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfContent);
          }
          _tmpContent = __shareDatabaseConverters.stringToDocumentEntity(_tmp);
          final ContentType _tmpContentType;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfContentType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfContentType);
          }
          _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_1);
          final Integer _tmpCaseId;
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final Integer _tmpParent;
          if (cursor.isNull(_cursorIndexOfParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = cursor.getInt(_cursorIndexOfParent);
          }
          final boolean _tmpIsEditable;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsEditable);
          _tmpIsEditable = _tmp_2 != 0;
          _item = new CaseDocumentEntity(_tmpId,_tmpContent,_tmpContentType,_tmpCaseId,_tmpParent,_tmpIsEditable);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, CaseDocumentEntity> getCaseDocumentWithByCaseId(final int id) {
    // Filters on caseId in the same way: for id 3 only rows with caseId 3 are paged, and rows with
    // a NULL caseId are excluded.
    final String _sql = "SELECT * FROM CASEDOCUMENTENTITY WHERE caseId IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new LimitOffsetPagingSource<CaseDocumentEntity>(_statement, __db, "CASEDOCUMENTENTITY") {
      @Override
      protected List<CaseDocumentEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(cursor, "parent");
        final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(cursor, "isEditable");
        final List<CaseDocumentEntity> _result = new ArrayList<CaseDocumentEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final CaseDocumentEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final DocumentEntity _tmpContent;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfContent);
          }
          _tmpContent = __shareDatabaseConverters.stringToDocumentEntity(_tmp);
          final ContentType _tmpContentType;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfContentType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfContentType);
          }
          _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_1);
          final Integer _tmpCaseId;
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final Integer _tmpParent;
          if (cursor.isNull(_cursorIndexOfParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = cursor.getInt(_cursorIndexOfParent);
          }
          final boolean _tmpIsEditable;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsEditable);
          _tmpIsEditable = _tmp_2 != 0;
          _item = new CaseDocumentEntity(_tmpId,_tmpContent,_tmpContentType,_tmpCaseId,_tmpParent,_tmpIsEditable);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * The handle call runs the id-based DELETE; if no row has that id, nothing changes and no error
   * is raised.
   */
  @Override
  public void delete(final CaseDocumentEntity caseDocumentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCaseDocumentEntity.handle(caseDocumentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so a failure on any entity rolls back the
   * earlier ones in the batch. The returned row ids follow the order of the input list.
   */
  @Override
  public List<Long> insert(final List<CaseDocumentEntity> caseDocumentEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCaseDocumentEntity.insertAndReturnIdsList(caseDocumentEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id SQLite reports for the written row.
   */
  @Override
  public long insert(final CaseDocumentEntity caseDocumentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCaseDocumentEntity_1.insertAndReturnId(caseDocumentEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
