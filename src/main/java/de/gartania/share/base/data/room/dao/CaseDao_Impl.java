/*
 * Keeps case records in one SQLite table through Room and reads them back as CaseEntity objects.
 * Writes pass each entity through an insertion adapter that binds 18 columns, so richer fields
 * (status, assignee, participants, documents, permissions, products) turn into strings via the
 * shared ShareDatabaseConverters instance. Reads run a query, find each column by name, and
 * rebuild entities with the reverse converter calls. The three read methods (paged list, single
 * lookup, paged lookup by ids) repeat the same row mapping, so a column change must be applied to
 * all three and to the insert binding. Every blocking method first checks that it is not inside a
 * suspending transaction, then brackets its write or read with the database so a failure leaves no
 * partial change.
 */
package de.gartania.share.base.data.room.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.CaseDocumentEntity;
import de.gartania.share.base.data.room.entity.CaseEntity;
import de.gartania.share.base.data.room.entity.ParticipantEntity;
import de.gartania.share.base.data.room.entity.ProductEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of CaseDao; it holds no per-call state of its own beyond the reusable
 * statements and adapters built once in the constructor and shared by all calls on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CaseDao_Impl implements CaseDao {
  // Database every statement, adapter and query here runs against; it also supplies the
  // transaction calls that wrap each write.
  private final RoomDatabase __db;

  // Binds a whole CaseEntity into an INSERT OR REPLACE, so inserting an entity whose id already
  // exists overwrites the stored row instead of failing.
  private final EntityInsertionAdapter<CaseEntity> __insertionAdapterOfCaseEntity;

  // Single converter instance used in both directions: the insert binding turns objects into
  // strings and the cursor mapping turns those strings back, so each to-string method and its
  // from-string partner must agree on format for a row to round-trip.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  // Deletes one row by its id; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<CaseEntity> __deletionAdapterOfCaseEntity;

  // Statement reused across calls: acquire hands out a compiled statement and release gives it
  // back for the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same reuse scheme as the delete-all statement, but with one id placeholder that must be bound
  // before each execution.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds the adapters and shared statements once; none of them compiles SQL until first use, so
  // construction does not touch the database.
  public CaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaseEntity = new EntityInsertionAdapter<CaseEntity>(__db) {
      public String createQuery() {
        // The column list and the 18 placeholders are positional: placeholder n receives whatever
        // bind puts at index n, so adding or reordering a column means changing both this list and
        // every bind index below.
        return "INSERT OR REPLACE INTO `CaseEntity` (`id`,`name`,`status`,`caseTypeId`,`caseTypeName`,`assignee`,`assigneeId`,`assigneeType`,`createdOn`,`lastModified`,`participants`,`documents`,`myPermissions`,`referenceNumber`,`products`,`productsIds`,`description`,`isAccessible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 18 in column order; nullable values become SQL NULL rather than an
      // empty string, and object-valued fields pass through the converters first, with a null
      // converter result also stored as NULL.
      public void bind(SupportSQLiteStatement stmt, CaseEntity value) {
        // The id comes from a getter whose value is bound without a null check, so it is always
        // written; because of INSERT OR REPLACE, two entities with the same id leave only the
        // later one.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        // Status is stored as text from the converter; reading uses stringToCaseStatus on the same
        // column, so the two must use the same spelling.
        _tmp = CaseDao_Impl.this.__shareDatabaseConverters.caseStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The case type id is a nullable Integer; a missing id is stored as NULL, and reads give
        // back null for it rather than zero.
        if (value.getCaseTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCaseTypeId());
        }
        if (value.getCaseTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCaseTypeName());
        }
        final String _tmp_1;
        // The assignee object is flattened into one text column, so querying on assignee fields in
        // SQL would need the converter's string layout; assigneeId is kept as a separate integer
        // column.
        _tmp_1 = CaseDao_Impl.this.__shareDatabaseConverters.userEntityToString(value.getAssignee());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAssigneeId());
        }
        final String _tmp_2;
        _tmp_2 = CaseDao_Impl.this.__shareDatabaseConverters.messageContentTypeToString(value.getAssigneeType());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedOn());
        }
        if (value.getLastModified() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastModified());
        }
        final String _tmp_3;
        // Participants, documents, permissions, products and product ids (this and the next four
        // conversions) each collapse a whole collection into one text column; an empty or null
        // collection is stored however the converter renders it.
        _tmp_3 = CaseDao_Impl.this.__shareDatabaseConverters.participantListToString(value.getParticipants());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = CaseDao_Impl.this.__shareDatabaseConverters.caseDocumentsArrayToString(value.getDocuments());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = CaseDao_Impl.this.__shareDatabaseConverters.convertCasePermissionListToString(value.getMyPermissions());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReferenceNumber());
        }
        final String _tmp_6;
        _tmp_6 = CaseDao_Impl.this.__shareDatabaseConverters.productListToString(value.getProducts());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = CaseDao_Impl.this.__shareDatabaseConverters.intArrayToString(value.getProductsIds());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        // SQLite has no boolean type, so the nullable Boolean becomes an integer: true gives 1,
        // false gives 0, and null stays NULL, keeping three distinct states in the column.
        final Integer _tmp_8;
        if (value.isAccessible() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isAccessible() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_8);
        }
      }
    };
    // The entity's id is the only thing bound, so deleting an entity object whose other fields are
    // out of date still removes the right row.
    this.__deletionAdapterOfCaseEntity = new EntityDeletionOrUpdateAdapter<CaseEntity>(__db) {
      public String createQuery() {
        return "DELETE FROM `CaseEntity` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, CaseEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // SQLite matches table names without regard to case, so CASEENTITY names the same table as
        // `CaseEntity` in the insert.
        final String _query = "DELETE FROM CASEENTITY";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // The parentheses around the placeholder only group a single value; the statement removes
        // every row whose id equals the bound value, and nothing if none does.
        final String _query = "DELETE FROM CASEENTITY WHERE id = (?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if called from within a suspending Room transaction, where this blocking call would
    // run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    // Acquire and release are paired in the finally block, so the shared statement is returned
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // setTransactionSuccessful is only reached when the delete completes; if it throws,
    // endTransaction rolls the change back.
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
  public void deleteById(int caseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // The caseId goes into the single placeholder after acquire and before executing; a value left
    // over from an earlier call is overwritten here.
    _stmt.bindLong(1, caseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, CaseEntity> getAll() {
    // lastModified is a text column, so the newest-first order is by string comparison, not by
    // time; it only matches time order if every stored value uses the same sortable format. In
    // SQLite, NULLs count as smallest, so under DESC rows without lastModified come last.
    final String _sql = "SELECT * FROM CASEENTITY  ORDER BY lastModified DESC";
    // No arguments are bound; the same acquired query is reused by the paging source for every
    // page it loads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging source adds LIMIT and OFFSET to this query for each page and watches the
    // CASEENTITY table, invalidating itself when that table changes so a fresh source must be
    // obtained.
    return new androidx.room.paging.LimitOffsetPagingSource<CaseEntity>(_statement, __db, new String[]{"CASEENTITY"}) {
      @Override
      protected List<CaseEntity> convertRows(Cursor cursor) {
        // Columns are found by name instead of position, so SELECT * still maps correctly if the
        // table's column order differs; a column missing from the table makes this throw rather
        // than read the wrong data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCaseTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "caseTypeId");
        final int _cursorIndexOfCaseTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "caseTypeName");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(cursor, "assignee");
        final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeId");
        final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeType");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
        final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "participants");
        final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(cursor, "documents");
        final int _cursorIndexOfMyPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "myPermissions");
        final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "referenceNumber");
        final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(cursor, "products");
        final int _cursorIndexOfProductsIds = CursorUtil.getColumnIndexOrThrow(cursor, "productsIds");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfIsAccessible = CursorUtil.getColumnIndexOrThrow(cursor, "isAccessible");
        // Sized from the row count so the list does not have to grow while rows are added.
        final List<CaseEntity> _result = new ArrayList<CaseEntity>(cursor.getCount());
        // The cursor starts before its first row, so moveToNext both advances and stops the loop
        // once the rows run out; an empty page gives an empty list.
        while(cursor.moveToNext()) {
          final CaseEntity _item;
          final int _tmpId;
          // Read without a null check because the entity's id is a plain int; a NULL id in the
          // table would come back as 0.
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final CaseEntity.CaseStatus _tmpStatus;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfStatus);
          }
          // The converter also receives null when the column is NULL, so it decides what a missing
          // status becomes.
          _tmpStatus = __shareDatabaseConverters.stringToCaseStatus(_tmp);
          final Integer _tmpCaseTypeId;
          if (cursor.isNull(_cursorIndexOfCaseTypeId)) {
            _tmpCaseTypeId = null;
          } else {
            // isNull is checked first because getInt returns 0 for NULL, which would make a
            // missing type id look like 0.
            _tmpCaseTypeId = cursor.getInt(_cursorIndexOfCaseTypeId);
          }
          final String _tmpCaseTypeName;
          if (cursor.isNull(_cursorIndexOfCaseTypeName)) {
            _tmpCaseTypeName = null;
          } else {
            _tmpCaseTypeName = cursor.getString(_cursorIndexOfCaseTypeName);
          }
          final UserEntity _tmpAssignee;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfAssignee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfAssignee);
          }
          _tmpAssignee = __shareDatabaseConverters.stringToUserEntity(_tmp_1);
          final Integer _tmpAssigneeId;
          if (cursor.isNull(_cursorIndexOfAssigneeId)) {
            _tmpAssigneeId = null;
          } else {
            _tmpAssigneeId = cursor.getInt(_cursorIndexOfAssigneeId);
          }
          final CaseEntity.AssigneeType _tmpAssigneeType;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAssigneeType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAssigneeType);
          }
          // Assignee type is read back through stringToAssigneeType, so its stored text has to be
          // in a form that method accepts.
          _tmpAssigneeType = __shareDatabaseConverters.stringToAssigneeType(_tmp_2);
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final String _tmpLastModified;
          if (cursor.isNull(_cursorIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = cursor.getString(_cursorIndexOfLastModified);
          }
          final ParticipantEntity[] _tmpParticipants;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfParticipants)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfParticipants);
          }
          _tmpParticipants = __shareDatabaseConverters.stringToParticipantList(_tmp_3);
          final CaseDocumentEntity[] _tmpDocuments;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfDocuments)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfDocuments);
          }
          _tmpDocuments = __shareDatabaseConverters.stringToCaseDocumentsArray(_tmp_4);
          final List<CaseEntity.CasePermission> _tmpMyPermissions;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfMyPermissions)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfMyPermissions);
          }
          _tmpMyPermissions = __shareDatabaseConverters.convertStringToCasePermissions(_tmp_5);
          final String _tmpReferenceNumber;
          if (cursor.isNull(_cursorIndexOfReferenceNumber)) {
            _tmpReferenceNumber = null;
          } else {
            _tmpReferenceNumber = cursor.getString(_cursorIndexOfReferenceNumber);
          }
          final ProductEntity[] _tmpProducts;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfProducts)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfProducts);
          }
          _tmpProducts = __shareDatabaseConverters.stringToProductList(_tmp_6);
          final Integer[] _tmpProductsIds;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfProductsIds)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfProductsIds);
          }
          // Product ids come back as a boxed Integer array, so individual elements may be null
          // depending on the converter.
          _tmpProductsIds = __shareDatabaseConverters.stringToIntArray(_tmp_7);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final Boolean _tmpIsAccessible;
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfIsAccessible)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfIsAccessible);
          }
          // Reverses the write side: NULL gives null, 0 gives false and any other integer gives
          // true, so a stored 2 reads as true.
          _tmpIsAccessible = _tmp_8 == null ? null : _tmp_8 != 0;
          // The arguments are positional and must follow the CaseEntity constructor's parameter
          // order; two fields of the same type swapped here would compile but read back wrong.
          _item = new CaseEntity(_tmpId,_tmpName,_tmpStatus,_tmpCaseTypeId,_tmpCaseTypeName,_tmpAssignee,_tmpAssigneeId,_tmpAssigneeType,_tmpCreatedOn,_tmpLastModified,_tmpParticipants,_tmpDocuments,_tmpMyPermissions,_tmpReferenceNumber,_tmpProducts,_tmpProductsIds,_tmpDescription,_tmpIsAccessible);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public CaseEntity getCaseById(int caseId) {
    final String _sql = "SELECT * FROM CASEENTITY WHERE id = (?)";
    // The 1 is the number of bind arguments the query reserves; it must match the count of
    // placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the case id fills the only one.
    _statement.bindLong(_argIndex, caseId);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal, so the whole read blocks
    // until the cursor is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCaseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "caseTypeId");
      final int _cursorIndexOfCaseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "caseTypeName");
      final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
      final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
      final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeType");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
      final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
      final int _cursorIndexOfMyPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "myPermissions");
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
      final int _cursorIndexOfProductsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "productsIds");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsAccessible = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccessible");
      final CaseEntity _result;
      // Only the first row is mapped; since an insert with an existing id replaces the row, a
      // lookup by id finds at most one.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final CaseEntity.CaseStatus _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = __shareDatabaseConverters.stringToCaseStatus(_tmp);
        final Integer _tmpCaseTypeId;
        if (_cursor.isNull(_cursorIndexOfCaseTypeId)) {
          _tmpCaseTypeId = null;
        } else {
          _tmpCaseTypeId = _cursor.getInt(_cursorIndexOfCaseTypeId);
        }
        final String _tmpCaseTypeName;
        if (_cursor.isNull(_cursorIndexOfCaseTypeName)) {
          _tmpCaseTypeName = null;
        } else {
          _tmpCaseTypeName = _cursor.getString(_cursorIndexOfCaseTypeName);
        }
        final UserEntity _tmpAssignee;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAssignee)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAssignee);
        }
        _tmpAssignee = __shareDatabaseConverters.stringToUserEntity(_tmp_1);
        final Integer _tmpAssigneeId;
        if (_cursor.isNull(_cursorIndexOfAssigneeId)) {
          _tmpAssigneeId = null;
        } else {
          _tmpAssigneeId = _cursor.getInt(_cursorIndexOfAssigneeId);
        }
        final CaseEntity.AssigneeType _tmpAssigneeType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAssigneeType);
        }
        _tmpAssigneeType = __shareDatabaseConverters.stringToAssigneeType(_tmp_2);
        final String _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        final String _tmpLastModified;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpLastModified = null;
        } else {
          _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
        }
        final ParticipantEntity[] _tmpParticipants;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfParticipants)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfParticipants);
        }
        _tmpParticipants = __shareDatabaseConverters.stringToParticipantList(_tmp_3);
        final CaseDocumentEntity[] _tmpDocuments;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDocuments)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDocuments);
        }
        _tmpDocuments = __shareDatabaseConverters.stringToCaseDocumentsArray(_tmp_4);
        final List<CaseEntity.CasePermission> _tmpMyPermissions;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfMyPermissions)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfMyPermissions);
        }
        _tmpMyPermissions = __shareDatabaseConverters.convertStringToCasePermissions(_tmp_5);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        final ProductEntity[] _tmpProducts;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfProducts)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfProducts);
        }
        _tmpProducts = __shareDatabaseConverters.stringToProductList(_tmp_6);
        final Integer[] _tmpProductsIds;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfProductsIds)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfProductsIds);
        }
        _tmpProductsIds = __shareDatabaseConverters.stringToIntArray(_tmp_7);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIsAccessible;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsAccessible)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsAccessible);
        }
        _tmpIsAccessible = _tmp_8 == null ? null : _tmp_8 != 0;
        _result = new CaseEntity(_tmpId,_tmpName,_tmpStatus,_tmpCaseTypeId,_tmpCaseTypeName,_tmpAssignee,_tmpAssigneeId,_tmpAssigneeType,_tmpCreatedOn,_tmpLastModified,_tmpParticipants,_tmpDocuments,_tmpMyPermissions,_tmpReferenceNumber,_tmpProducts,_tmpProductsIds,_tmpDescription,_tmpIsAccessible);
      } else {
        // No matching row is not an error; callers get null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in the finally block happens even when the
      // mapping throws, such as on a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, CaseEntity> getCasesByIds(List<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds the IN list to match the input size. For ids 3, 7 and 9 this gives IN (?,?,?), with
    // 3, 7 and 9 bound to places 1, 2 and 3. An empty list gives IN (), which SQLite accepts and
    // which matches no row; a null list fails at ids.size().
    _stringBuilder.append("SELECT * FROM CASEENTITY WHERE id IN (");
    final int _inputSize = ids.size();
    // one placeholder per requested id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since the IN list holds the only placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id is bound as NULL, and NULL compares equal to no id, so that entry matches
      // nothing while the others still do.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // The index moves forward for null entries too, so each id stays lined up with its own
      // placeholder.
      _argIndex++;
    }
    // Unlike getAll, this query has its arguments bound up front; the paging source reuses them
    // for every page and, as with getAll, invalidates on changes to CASEENTITY.
    return new androidx.room.paging.LimitOffsetPagingSource<CaseEntity>(_statement, __db, new String[]{"CASEENTITY"}) {
      @Override
      protected List<CaseEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCaseTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "caseTypeId");
        final int _cursorIndexOfCaseTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "caseTypeName");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(cursor, "assignee");
        final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeId");
        final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeType");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
        final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "participants");
        final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(cursor, "documents");
        final int _cursorIndexOfMyPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "myPermissions");
        final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "referenceNumber");
        final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(cursor, "products");
        final int _cursorIndexOfProductsIds = CursorUtil.getColumnIndexOrThrow(cursor, "productsIds");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfIsAccessible = CursorUtil.getColumnIndexOrThrow(cursor, "isAccessible");
        final List<CaseEntity> _result = new ArrayList<CaseEntity>(cursor.getCount());
        // Same loop as in getAll; the row variable is named differently only because the id loop
        // above already uses the name _item.
        while(cursor.moveToNext()) {
          final CaseEntity _item_1;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final CaseEntity.CaseStatus _tmpStatus;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfStatus);
          }
          _tmpStatus = __shareDatabaseConverters.stringToCaseStatus(_tmp);
          final Integer _tmpCaseTypeId;
          if (cursor.isNull(_cursorIndexOfCaseTypeId)) {
            _tmpCaseTypeId = null;
          } else {
            _tmpCaseTypeId = cursor.getInt(_cursorIndexOfCaseTypeId);
          }
          final String _tmpCaseTypeName;
          if (cursor.isNull(_cursorIndexOfCaseTypeName)) {
            _tmpCaseTypeName = null;
          } else {
            _tmpCaseTypeName = cursor.getString(_cursorIndexOfCaseTypeName);
          }
          final UserEntity _tmpAssignee;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfAssignee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfAssignee);
          }
          _tmpAssignee = __shareDatabaseConverters.stringToUserEntity(_tmp_1);
          final Integer _tmpAssigneeId;
          if (cursor.isNull(_cursorIndexOfAssigneeId)) {
            _tmpAssigneeId = null;
          } else {
            _tmpAssigneeId = cursor.getInt(_cursorIndexOfAssigneeId);
          }
          final CaseEntity.AssigneeType _tmpAssigneeType;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAssigneeType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAssigneeType);
          }
          _tmpAssigneeType = __shareDatabaseConverters.stringToAssigneeType(_tmp_2);
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final String _tmpLastModified;
          if (cursor.isNull(_cursorIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = cursor.getString(_cursorIndexOfLastModified);
          }
          final ParticipantEntity[] _tmpParticipants;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfParticipants)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfParticipants);
          }
          _tmpParticipants = __shareDatabaseConverters.stringToParticipantList(_tmp_3);
          final CaseDocumentEntity[] _tmpDocuments;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfDocuments)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfDocuments);
          }
          _tmpDocuments = __shareDatabaseConverters.stringToCaseDocumentsArray(_tmp_4);
          final List<CaseEntity.CasePermission> _tmpMyPermissions;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfMyPermissions)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfMyPermissions);
          }
          _tmpMyPermissions = __shareDatabaseConverters.convertStringToCasePermissions(_tmp_5);
          final String _tmpReferenceNumber;
          if (cursor.isNull(_cursorIndexOfReferenceNumber)) {
            _tmpReferenceNumber = null;
          } else {
            _tmpReferenceNumber = cursor.getString(_cursorIndexOfReferenceNumber);
          }
          final ProductEntity[] _tmpProducts;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfProducts)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfProducts);
          }
          _tmpProducts = __shareDatabaseConverters.stringToProductList(_tmp_6);
          final Integer[] _tmpProductsIds;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfProductsIds)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfProductsIds);
          }
          _tmpProductsIds = __shareDatabaseConverters.stringToIntArray(_tmp_7);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final Boolean _tmpIsAccessible;
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfIsAccessible)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfIsAccessible);
          }
          _tmpIsAccessible = _tmp_8 == null ? null : _tmp_8 != 0;
          // Keep this argument order in step with the other two mapping blocks and the CaseEntity
          // constructor.
          _item_1 = new CaseEntity(_tmpId,_tmpName,_tmpStatus,_tmpCaseTypeId,_tmpCaseTypeName,_tmpAssignee,_tmpAssigneeId,_tmpAssigneeType,_tmpCreatedOn,_tmpLastModified,_tmpParticipants,_tmpDocuments,_tmpMyPermissions,_tmpReferenceNumber,_tmpProducts,_tmpProductsIds,_tmpDescription,_tmpIsAccessible);
          _result.add(_item_1);
        }
        return _result;
      }
    };
  }

  @Override
  public void delete(CaseEntity caseEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCaseEntity.handle(caseEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<CaseEntity> cases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is taken inside the try but only returned after the transaction is marked
      // successful, so a failure never hands back ids for rows that were rolled back.
      List<Long> _result = __insertionAdapterOfCaseEntity.insertAndReturnIdsList(cases);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(CaseEntity newCase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCaseEntity.insertAndReturnId(newCase);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list, as this class creates its ShareDatabaseConverters itself in the field
  // above instead of having one supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
