/*
 * Persists ProductEntity rows in a SQLite table through the Room runtime and reads them back,
 * either as plain lists and single objects or as paged streams. Writes go through an
 * insert-or-replace adapter that spreads each entity's 17 fields over 17 columns. Nested arrays
 * and lists are turned into text by the one shared ShareDatabaseConverters instance, and every
 * reader runs the matching converter in reverse before calling the ProductEntity constructor in
 * the same field order. Each write runs in its own transaction, and the single and list lookups
 * run a blocking query that closes its cursor and releases its statement in a finally block. The
 * paged readers hand a bound query to a LimitOffsetPagingSource, which loads windows of rows on
 * demand.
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
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.CaseEntity;
import de.gartania.share.base.data.room.entity.ComponentEntity;
import de.gartania.share.base.data.room.entity.DetailEntity;
import de.gartania.share.base.data.room.entity.DocumentEntity;
import de.gartania.share.base.data.room.entity.ParticipantEntity;
import de.gartania.share.base.data.room.entity.ProductEntity;
import de.gartania.share.base.data.room.entity.TeamParticipantEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ProductDao for the RoomDatabase given to the constructor. The adapters and shared
 * statements are built once there, tied to that database, and reused by every call.
 */
@SuppressWarnings("unchecked")
public final class ProductDao_Impl implements ProductDao {
  /**
   * Every transaction, blocking query and paging source in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE for one entity, reused for single and batch inserts.
   */
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  /**
   * The only converter instance. It is used both when binding entity fields to columns and when
   * rebuilding entities from cursors, so the text written by one method is read back by its
   * counterpart on this same object.
   */
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  /**
   * Deletes by id only. Every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ProductEntity> __deletionAdapterOfProductEntity;

  /**
   * Shared statements hand out one compiled statement per acquire call. Each acquire must be
   * paired with a release, or the cached statement is not returned for later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Parameterised delete, rebound with a new id on every deleteById call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On a conflict with a uniqueness constraint, such as an existing row with the same key, OR
    // REPLACE makes SQLite delete the old row and insert the new one. Old and new values are never
    // merged: a field that is null on the entity becomes NULL in the table.
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n is filled by bind below at index n. Adding, removing or reordering a
        // column means changing this list, bind, and the column lookups and constructor call in
        // every reader.
        return "INSERT OR REPLACE INTO `ProductEntity` (`id`,`serialNum`,`description`,`code`,`productTypeName`,`casesIds`,`cases`,`details`,`components`,`associatedUsers`,`associatedTeams`,`documents`,`myPermissions`,`detailsIds`,`experts`,`isAccessible`,`numberOfRelatedCases`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds fields in the order of the INSERT column list. Every nullable value maps null to SQL
      // NULL, so a missing field is stored as NULL rather than as an empty string or zero.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        // The id is bound with no null branch, unlike every other column.
        stmt.bindLong(1, value.getId());
        // Plain string columns: null becomes NULL, anything else, including an empty string, is
        // stored as text unchanged.
        if (value.getSerialNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNum());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getProductTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductTypeName());
        }
        final String _tmp;
        // Collection fields are turned into text first. Whatever the converter returns for an
        // empty or null list decides whether the column holds text or NULL.
        _tmp = __shareDatabaseConverters.convertListIntToString(value.getCasesIds());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        // Nested entity arrays such as cases, details and components are each stored as a single
        // text column, so they can only be read back whole through the paired stringTo...
        // converter.
        _tmp_1 = __shareDatabaseConverters.caseListToString(value.getCases());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __shareDatabaseConverters.detailListToString(value.getDetails());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __shareDatabaseConverters.componentListToString(value.getComponents());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __shareDatabaseConverters.participantListToString(value.getAssociatedUsers());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __shareDatabaseConverters.teamParticipantListToString(value.getAssociatedTeams());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __shareDatabaseConverters.contentArrayToString(value.getDocuments());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __shareDatabaseConverters.convertProductPermissionListToString(value.getMyPermissions());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_7);
        }
        final String _tmp_8;
        // detailsIds uses the same int-list converter as casesIds, so both columns share one text
        // format.
        _tmp_8 = __shareDatabaseConverters.convertListIntToString(value.getDetailsIds());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __shareDatabaseConverters.userArrayToString(value.getExperts());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_9);
        }
        final Integer _tmp_10;
        // A nullable Boolean becomes a tri-state column: true gives 1, false gives 0, and null
        // gives NULL. This keeps "unknown" apart from false when the row is read back.
        if (value.isAccessible() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isAccessible() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_10);
        }
        // The Integer count is widened to long for binding. A count of 0 stays 0 and only a null
        // count becomes NULL.
        if (value.getNumberOfRelatedCases() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNumberOfRelatedCases());
        }
      }
    };
    // Binds only the id, so deleting a stale copy of an entity still removes the row with that id.
    // An id with no row deletes nothing and raises no error.
    this.__deletionAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so PRODUCTENTITY here names the same table as
        // `ProductEntity` in the INSERT. This statement has no WHERE clause, so it removes every
        // row.
        final String _query = "DELETE FROM PRODUCTENTITY";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parentheses around the placeholder do not change the meaning: this matches exactly
        // one id value.
        final String _query = "DELETE FROM PRODUCTENTITY WHERE id = (?)";
        return _query;
      }
    };
  }

  /**
   * Empty because ShareDatabaseConverters is created directly in this class's field, not supplied
   * by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the row id that SQLite reports for the insert. After a replace, that is the id of the
   * newly written row.
   */
  @Override
  public long insert(final ProductEntity product) {
    // Fails fast when the call is made from inside a suspending transaction, where this blocking
    // path must not touch the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProductEntity.insertAndReturnId(product);
      // Reached only if the insert did not throw. Without it, endTransaction in the finally block
      // rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one row id per input entity, in the input order; an empty list yields an empty result.
   * All rows are written in one transaction, so an exception on any entity rolls back the whole
   * batch.
   */
  @Override
  public List<Long> insert(final List<ProductEntity> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfProductEntity.insertAndReturnIdsList(products);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity, inside a transaction committed only if the delete
   * completes.
   */
  @Override
  public void delete(final ProductEntity product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductEntity.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, in the finally block, so it is returned even when the delete throws.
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
  public void deleteById(final int productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Binding happens on the acquired statement before the transaction starts. The next acquire
    // rebinds index 1, so no old id leaks into a later call.
    _stmt.bindLong(_argIndex, productId);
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
  public PagingSource<Integer, ProductEntity> getAll() {
    // LOWER makes the sort ignore case. For example, "b2", "A1" and "a3" sort as "A1", "a3", "b2".
    // SQLite puts NULL serial numbers first in ascending order.
    final String _sql = "SELECT * FROM PRODUCTENTITY ORDER BY LOWER(serialNum) ASC";
    // Takes a pooled query object sized for zero bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging source runs this query in LIMIT/OFFSET windows and watches the named table. After
    // a write to it, the source is invalidated and the pager reloads.
    return new LimitOffsetPagingSource<ProductEntity>(_statement, __db, "PRODUCTENTITY") {
      @Override
      protected List<ProductEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(cursor, "serialNum");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
        final int _cursorIndexOfProductTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "productTypeName");
        final int _cursorIndexOfCasesIds = CursorUtil.getColumnIndexOrThrow(cursor, "casesIds");
        final int _cursorIndexOfCases = CursorUtil.getColumnIndexOrThrow(cursor, "cases");
        final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(cursor, "details");
        final int _cursorIndexOfComponents = CursorUtil.getColumnIndexOrThrow(cursor, "components");
        final int _cursorIndexOfAssociatedUsers = CursorUtil.getColumnIndexOrThrow(cursor, "associatedUsers");
        final int _cursorIndexOfAssociatedTeams = CursorUtil.getColumnIndexOrThrow(cursor, "associatedTeams");
        final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(cursor, "documents");
        final int _cursorIndexOfMyPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "myPermissions");
        final int _cursorIndexOfDetailsIds = CursorUtil.getColumnIndexOrThrow(cursor, "detailsIds");
        final int _cursorIndexOfExperts = CursorUtil.getColumnIndexOrThrow(cursor, "experts");
        final int _cursorIndexOfIsAccessible = CursorUtil.getColumnIndexOrThrow(cursor, "isAccessible");
        final int _cursorIndexOfNumberOfRelatedCases = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfRelatedCases");
        // The list is presized to the page's row count.
        final List<ProductEntity> _result = new ArrayList<ProductEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final ProductEntity _item;
          final int _tmpId;
          // The id is read directly, with no NULL check, matching how bind writes it.
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpSerialNum;
          // Each nullable column is checked with isNull before getString, so a NULL column becomes
          // a null field instead of a string.
          if (cursor.isNull(_cursorIndexOfSerialNum)) {
            _tmpSerialNum = null;
          } else {
            _tmpSerialNum = cursor.getString(_cursorIndexOfSerialNum);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCode;
          if (cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpProductTypeName;
          if (cursor.isNull(_cursorIndexOfProductTypeName)) {
            _tmpProductTypeName = null;
          } else {
            _tmpProductTypeName = cursor.getString(_cursorIndexOfProductTypeName);
          }
          final List<Integer> _tmpCasesIds;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfCasesIds)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfCasesIds);
          }
          // A NULL column reaches the converter as null, and the converter decides whether that
          // becomes null or an empty list.
          _tmpCasesIds = __shareDatabaseConverters.convertStringToListInt(_tmp);
          final CaseEntity[] _tmpCases;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfCases)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfCases);
          }
          // Each nested array is rebuilt from its single text column by the converter paired with
          // the one used in bind.
          _tmpCases = __shareDatabaseConverters.stringToCaseList(_tmp_1);
          final DetailEntity[] _tmpDetails;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfDetails)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfDetails);
          }
          _tmpDetails = __shareDatabaseConverters.stringToDetailList(_tmp_2);
          final ComponentEntity[] _tmpComponents;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfComponents)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfComponents);
          }
          _tmpComponents = __shareDatabaseConverters.stringToComponentList(_tmp_3);
          final ParticipantEntity[] _tmpAssociatedUsers;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfAssociatedUsers)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfAssociatedUsers);
          }
          _tmpAssociatedUsers = __shareDatabaseConverters.stringToParticipantList(_tmp_4);
          final TeamParticipantEntity[] _tmpAssociatedTeams;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfAssociatedTeams)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfAssociatedTeams);
          }
          _tmpAssociatedTeams = __shareDatabaseConverters.stringToTeamParticipantList(_tmp_5);
          final DocumentEntity[] _tmpDocuments;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfDocuments)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfDocuments);
          }
          _tmpDocuments = __shareDatabaseConverters.stringToContentArray(_tmp_6);
          final List<ProductEntity.ProductPermission> _tmpMyPermissions;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfMyPermissions)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfMyPermissions);
          }
          // Permissions are read back into a list of ProductEntity.ProductPermission through the
          // converter paired with convertProductPermissionListToString.
          _tmpMyPermissions = __shareDatabaseConverters.convertStringToProductPermissions(_tmp_7);
          final List<Integer> _tmpDetailsIds;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfDetailsIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfDetailsIds);
          }
          _tmpDetailsIds = __shareDatabaseConverters.convertStringToListInt(_tmp_8);
          final UserEntity[] _tmpExperts;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfExperts)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfExperts);
          }
          _tmpExperts = __shareDatabaseConverters.stringToUserArray(_tmp_9);
          final Boolean _tmpIsAccessible;
          final Integer _tmp_10;
          // Reverses the tri-state Boolean: NULL gives null, 0 gives false, and any other number
          // gives true, so 1 and 5 both read as true.
          if (cursor.isNull(_cursorIndexOfIsAccessible)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getInt(_cursorIndexOfIsAccessible);
          }
          if (_tmp_10 == null) {
            _tmpIsAccessible = null;
          } else {
            _tmpIsAccessible = _tmp_10 != 0;
          }
          final Integer _tmpNumberOfRelatedCases;
          // NULL stays null, so a count that was never set is not confused with 0.
          if (cursor.isNull(_cursorIndexOfNumberOfRelatedCases)) {
            _tmpNumberOfRelatedCases = null;
          } else {
            _tmpNumberOfRelatedCases = cursor.getInt(_cursorIndexOfNumberOfRelatedCases);
          }
          // Arguments follow the INSERT column order exactly. A mismatch here would put values
          // into the wrong fields without any error.
          _item = new ProductEntity(_tmpId,_tmpSerialNum,_tmpDescription,_tmpCode,_tmpProductTypeName,_tmpCasesIds,_tmpCases,_tmpDetails,_tmpComponents,_tmpAssociatedUsers,_tmpAssociatedTeams,_tmpDocuments,_tmpMyPermissions,_tmpDetailsIds,_tmpExperts,_tmpIsAccessible,_tmpNumberOfRelatedCases);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, ProductEntity> getCaseProducts(final int caseid) {
    // casesIds is stored as "1,20," (convertListIntToString), so with a leading comma every id
    // sits between two commas and the bound case id matches whole ids only.
    final String _sql = "SELECT * FROM PRODUCTENTITY WHERE ',' || casesIds LIKE '%,' || ? || ',%'";
    // The case id is bound as an integer, and SQLite turns it into text inside the concatenation.
    // For caseid 7 the pattern is '%,7,%'. There is no ORDER BY, so rows come in whatever order
    // SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, caseid);
    // Invalidated by writes to the table, like getAll, so the list follows inserts and deletes of
    // any product.
    return new LimitOffsetPagingSource<ProductEntity>(_statement, __db, "PRODUCTENTITY") {
      @Override
      protected List<ProductEntity> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(cursor, "serialNum");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
        final int _cursorIndexOfProductTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "productTypeName");
        final int _cursorIndexOfCasesIds = CursorUtil.getColumnIndexOrThrow(cursor, "casesIds");
        final int _cursorIndexOfCases = CursorUtil.getColumnIndexOrThrow(cursor, "cases");
        final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(cursor, "details");
        final int _cursorIndexOfComponents = CursorUtil.getColumnIndexOrThrow(cursor, "components");
        final int _cursorIndexOfAssociatedUsers = CursorUtil.getColumnIndexOrThrow(cursor, "associatedUsers");
        final int _cursorIndexOfAssociatedTeams = CursorUtil.getColumnIndexOrThrow(cursor, "associatedTeams");
        final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(cursor, "documents");
        final int _cursorIndexOfMyPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "myPermissions");
        final int _cursorIndexOfDetailsIds = CursorUtil.getColumnIndexOrThrow(cursor, "detailsIds");
        final int _cursorIndexOfExperts = CursorUtil.getColumnIndexOrThrow(cursor, "experts");
        final int _cursorIndexOfIsAccessible = CursorUtil.getColumnIndexOrThrow(cursor, "isAccessible");
        final int _cursorIndexOfNumberOfRelatedCases = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfRelatedCases");
        final List<ProductEntity> _result = new ArrayList<ProductEntity>(cursor.getCount());
        // One entity per matching row, built field by field with the same NULL handling as getAll.
        while(cursor.moveToNext()) {
          final ProductEntity _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpSerialNum;
          if (cursor.isNull(_cursorIndexOfSerialNum)) {
            _tmpSerialNum = null;
          } else {
            _tmpSerialNum = cursor.getString(_cursorIndexOfSerialNum);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCode;
          if (cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpProductTypeName;
          if (cursor.isNull(_cursorIndexOfProductTypeName)) {
            _tmpProductTypeName = null;
          } else {
            _tmpProductTypeName = cursor.getString(_cursorIndexOfProductTypeName);
          }
          final List<Integer> _tmpCasesIds;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfCasesIds)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfCasesIds);
          }
          _tmpCasesIds = __shareDatabaseConverters.convertStringToListInt(_tmp);
          final CaseEntity[] _tmpCases;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfCases)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfCases);
          }
          _tmpCases = __shareDatabaseConverters.stringToCaseList(_tmp_1);
          final DetailEntity[] _tmpDetails;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfDetails)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfDetails);
          }
          _tmpDetails = __shareDatabaseConverters.stringToDetailList(_tmp_2);
          final ComponentEntity[] _tmpComponents;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfComponents)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfComponents);
          }
          _tmpComponents = __shareDatabaseConverters.stringToComponentList(_tmp_3);
          final ParticipantEntity[] _tmpAssociatedUsers;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfAssociatedUsers)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfAssociatedUsers);
          }
          _tmpAssociatedUsers = __shareDatabaseConverters.stringToParticipantList(_tmp_4);
          final TeamParticipantEntity[] _tmpAssociatedTeams;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfAssociatedTeams)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfAssociatedTeams);
          }
          _tmpAssociatedTeams = __shareDatabaseConverters.stringToTeamParticipantList(_tmp_5);
          final DocumentEntity[] _tmpDocuments;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfDocuments)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfDocuments);
          }
          _tmpDocuments = __shareDatabaseConverters.stringToContentArray(_tmp_6);
          final List<ProductEntity.ProductPermission> _tmpMyPermissions;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfMyPermissions)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfMyPermissions);
          }
          _tmpMyPermissions = __shareDatabaseConverters.convertStringToProductPermissions(_tmp_7);
          final List<Integer> _tmpDetailsIds;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfDetailsIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfDetailsIds);
          }
          _tmpDetailsIds = __shareDatabaseConverters.convertStringToListInt(_tmp_8);
          final UserEntity[] _tmpExperts;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfExperts)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfExperts);
          }
          _tmpExperts = __shareDatabaseConverters.stringToUserArray(_tmp_9);
          final Boolean _tmpIsAccessible;
          final Integer _tmp_10;
          if (cursor.isNull(_cursorIndexOfIsAccessible)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getInt(_cursorIndexOfIsAccessible);
          }
          // Same tri-state decoding: NULL gives null, nonzero gives true.
          if (_tmp_10 == null) {
            _tmpIsAccessible = null;
          } else {
            _tmpIsAccessible = _tmp_10 != 0;
          }
          final Integer _tmpNumberOfRelatedCases;
          if (cursor.isNull(_cursorIndexOfNumberOfRelatedCases)) {
            _tmpNumberOfRelatedCases = null;
          } else {
            _tmpNumberOfRelatedCases = cursor.getInt(_cursorIndexOfNumberOfRelatedCases);
          }
          // Same constructor order as the INSERT column list.
          _item = new ProductEntity(_tmpId,_tmpSerialNum,_tmpDescription,_tmpCode,_tmpProductTypeName,_tmpCasesIds,_tmpCases,_tmpDetails,_tmpComponents,_tmpAssociatedUsers,_tmpAssociatedTeams,_tmpDocuments,_tmpMyPermissions,_tmpDetailsIds,_tmpExperts,_tmpIsAccessible,_tmpNumberOfRelatedCases);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, DocumentEntity> getProductDocuments(final int productId) {
    // With a single placeholder, IN (?) behaves like id = ?.
    final String _sql = "SELECT documents FROM PRODUCTENTITY WHERE id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    return new LimitOffsetPagingSource<DocumentEntity>(_statement, __db, "PRODUCTENTITY") {
      @Override
      protected List<DocumentEntity> convertRows(Cursor cursor) {
        // The column position is fixed at 0 because only documents is selected, so no lookup by
        // name is needed.
        final int _cursorIndexOfDocuments = 0;
        final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final DocumentEntity _item;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfDocuments)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfDocuments);
          }
          // The whole column text goes through stringToDocumentEntity. A NULL column reaches the
          // converter as null.
          _item = __shareDatabaseConverters.stringToDocumentEntity(_tmp);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, UserEntity> getProductExperts(final int productId) {
    final String _sql = "SELECT experts FROM PRODUCTENTITY WHERE id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The product id is bound once here and reused for every page load.
    _statement.bindLong(_argIndex, productId);
    return new LimitOffsetPagingSource<UserEntity>(_statement, __db, "PRODUCTENTITY") {
      @Override
      protected List<UserEntity> convertRows(Cursor cursor) {
        // Index 0 is fixed because only the experts column is selected. Each matching row holds
        // the product's experts as the array stringToUserArray reads; its users are the items.
        final int _cursorIndexOfExperts = 0;
        final List<UserEntity> _result = new ArrayList<UserEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfExperts)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfExperts);
          }
          // Users are appended in the order the converter returns them, after those of earlier
          // rows.
          _result.addAll(java.util.Arrays.asList(__shareDatabaseConverters.stringToUserArray(_tmp)));
        }
        return _result;
      }
    };
  }

  @Override
  public ProductEntity getProductById(final int productId) {
    final String _sql = "SELECT * FROM PRODUCTENTITY WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    // Checked after the query is prepared but before it runs.
    __db.assertNotSuspendingTransaction();
    // Runs with maySort false and no cancellation signal, so the query cannot be cancelled from
    // outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNum");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProductTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeName");
      final int _cursorIndexOfCasesIds = CursorUtil.getColumnIndexOrThrow(_cursor, "casesIds");
      final int _cursorIndexOfCases = CursorUtil.getColumnIndexOrThrow(_cursor, "cases");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "components");
      final int _cursorIndexOfAssociatedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedUsers");
      final int _cursorIndexOfAssociatedTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedTeams");
      final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
      final int _cursorIndexOfMyPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "myPermissions");
      final int _cursorIndexOfDetailsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsIds");
      final int _cursorIndexOfExperts = CursorUtil.getColumnIndexOrThrow(_cursor, "experts");
      final int _cursorIndexOfIsAccessible = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccessible");
      final int _cursorIndexOfNumberOfRelatedCases = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRelatedCases");
      final ProductEntity _result;
      // Only the first row is read. With no match the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSerialNum;
        if (_cursor.isNull(_cursorIndexOfSerialNum)) {
          _tmpSerialNum = null;
        } else {
          _tmpSerialNum = _cursor.getString(_cursorIndexOfSerialNum);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpProductTypeName;
        if (_cursor.isNull(_cursorIndexOfProductTypeName)) {
          _tmpProductTypeName = null;
        } else {
          _tmpProductTypeName = _cursor.getString(_cursorIndexOfProductTypeName);
        }
        final List<Integer> _tmpCasesIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCasesIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCasesIds);
        }
        _tmpCasesIds = __shareDatabaseConverters.convertStringToListInt(_tmp);
        final CaseEntity[] _tmpCases;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCases)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCases);
        }
        _tmpCases = __shareDatabaseConverters.stringToCaseList(_tmp_1);
        final DetailEntity[] _tmpDetails;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDetails);
        }
        _tmpDetails = __shareDatabaseConverters.stringToDetailList(_tmp_2);
        final ComponentEntity[] _tmpComponents;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfComponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfComponents);
        }
        _tmpComponents = __shareDatabaseConverters.stringToComponentList(_tmp_3);
        final ParticipantEntity[] _tmpAssociatedUsers;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAssociatedUsers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAssociatedUsers);
        }
        _tmpAssociatedUsers = __shareDatabaseConverters.stringToParticipantList(_tmp_4);
        final TeamParticipantEntity[] _tmpAssociatedTeams;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAssociatedTeams)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAssociatedTeams);
        }
        _tmpAssociatedTeams = __shareDatabaseConverters.stringToTeamParticipantList(_tmp_5);
        final DocumentEntity[] _tmpDocuments;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDocuments)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDocuments);
        }
        _tmpDocuments = __shareDatabaseConverters.stringToContentArray(_tmp_6);
        final List<ProductEntity.ProductPermission> _tmpMyPermissions;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMyPermissions)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMyPermissions);
        }
        _tmpMyPermissions = __shareDatabaseConverters.convertStringToProductPermissions(_tmp_7);
        final List<Integer> _tmpDetailsIds;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDetailsIds)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDetailsIds);
        }
        _tmpDetailsIds = __shareDatabaseConverters.convertStringToListInt(_tmp_8);
        final UserEntity[] _tmpExperts;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfExperts)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfExperts);
        }
        _tmpExperts = __shareDatabaseConverters.stringToUserArray(_tmp_9);
        final Boolean _tmpIsAccessible;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsAccessible)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsAccessible);
        }
        if (_tmp_10 == null) {
          _tmpIsAccessible = null;
        } else {
          _tmpIsAccessible = _tmp_10 != 0;
        }
        final Integer _tmpNumberOfRelatedCases;
        if (_cursor.isNull(_cursorIndexOfNumberOfRelatedCases)) {
          _tmpNumberOfRelatedCases = null;
        } else {
          _tmpNumberOfRelatedCases = _cursor.getInt(_cursorIndexOfNumberOfRelatedCases);
        }
        // Same field order as the INSERT column list and every other reader.
        _result = new ProductEntity(_tmpId,_tmpSerialNum,_tmpDescription,_tmpCode,_tmpProductTypeName,_tmpCasesIds,_tmpCases,_tmpDetails,_tmpComponents,_tmpAssociatedUsers,_tmpAssociatedTeams,_tmpDocuments,_tmpMyPermissions,_tmpDetailsIds,_tmpExperts,_tmpIsAccessible,_tmpNumberOfRelatedCases);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even when
      // reading throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductEntity> loadAllByIds(final int[] productIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one placeholder per id. For {4, 9, 4}, the SQL ends with "IN (?,?,?)". An empty array
    // gives "IN ()", which SQLite accepts as matching nothing, so the result is empty.
    _stringBuilder.append("SELECT * FROM PRODUCTENTITY WHERE id IN (");
    final int _inputSize = productIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments precede the id list, so the count is just the array length. SQLite caps
    // the number of bound parameters per statement, so a very large array can make the query fail.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1. For {4, 9, 4}, index 1 gets 4, 2 gets 9 and 3 gets 4.
    // Duplicate ids still match each row only once.
    for (int _item : productIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Same blocking query path as getProductById, but every row is read instead of only the first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNum");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProductTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeName");
      final int _cursorIndexOfCasesIds = CursorUtil.getColumnIndexOrThrow(_cursor, "casesIds");
      final int _cursorIndexOfCases = CursorUtil.getColumnIndexOrThrow(_cursor, "cases");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "components");
      final int _cursorIndexOfAssociatedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedUsers");
      final int _cursorIndexOfAssociatedTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedTeams");
      final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
      final int _cursorIndexOfMyPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "myPermissions");
      final int _cursorIndexOfDetailsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsIds");
      final int _cursorIndexOfExperts = CursorUtil.getColumnIndexOrThrow(_cursor, "experts");
      final int _cursorIndexOfIsAccessible = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccessible");
      final int _cursorIndexOfNumberOfRelatedCases = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRelatedCases");
      // Presized to the number of matching rows.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      // There is no ORDER BY, so the result order follows SQLite, not the order of productIds.
      while(_cursor.moveToNext()) {
        final ProductEntity _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSerialNum;
        if (_cursor.isNull(_cursorIndexOfSerialNum)) {
          _tmpSerialNum = null;
        } else {
          _tmpSerialNum = _cursor.getString(_cursorIndexOfSerialNum);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpProductTypeName;
        if (_cursor.isNull(_cursorIndexOfProductTypeName)) {
          _tmpProductTypeName = null;
        } else {
          _tmpProductTypeName = _cursor.getString(_cursorIndexOfProductTypeName);
        }
        final List<Integer> _tmpCasesIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCasesIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCasesIds);
        }
        _tmpCasesIds = __shareDatabaseConverters.convertStringToListInt(_tmp);
        final CaseEntity[] _tmpCases;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCases)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCases);
        }
        _tmpCases = __shareDatabaseConverters.stringToCaseList(_tmp_1);
        final DetailEntity[] _tmpDetails;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDetails);
        }
        _tmpDetails = __shareDatabaseConverters.stringToDetailList(_tmp_2);
        final ComponentEntity[] _tmpComponents;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfComponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfComponents);
        }
        _tmpComponents = __shareDatabaseConverters.stringToComponentList(_tmp_3);
        final ParticipantEntity[] _tmpAssociatedUsers;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAssociatedUsers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAssociatedUsers);
        }
        _tmpAssociatedUsers = __shareDatabaseConverters.stringToParticipantList(_tmp_4);
        final TeamParticipantEntity[] _tmpAssociatedTeams;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAssociatedTeams)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAssociatedTeams);
        }
        _tmpAssociatedTeams = __shareDatabaseConverters.stringToTeamParticipantList(_tmp_5);
        final DocumentEntity[] _tmpDocuments;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDocuments)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDocuments);
        }
        _tmpDocuments = __shareDatabaseConverters.stringToContentArray(_tmp_6);
        final List<ProductEntity.ProductPermission> _tmpMyPermissions;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMyPermissions)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMyPermissions);
        }
        _tmpMyPermissions = __shareDatabaseConverters.convertStringToProductPermissions(_tmp_7);
        final List<Integer> _tmpDetailsIds;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDetailsIds)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDetailsIds);
        }
        _tmpDetailsIds = __shareDatabaseConverters.convertStringToListInt(_tmp_8);
        final UserEntity[] _tmpExperts;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfExperts)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfExperts);
        }
        _tmpExperts = __shareDatabaseConverters.stringToUserArray(_tmp_9);
        final Boolean _tmpIsAccessible;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsAccessible)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsAccessible);
        }
        if (_tmp_10 == null) {
          _tmpIsAccessible = null;
        } else {
          _tmpIsAccessible = _tmp_10 != 0;
        }
        final Integer _tmpNumberOfRelatedCases;
        if (_cursor.isNull(_cursorIndexOfNumberOfRelatedCases)) {
          _tmpNumberOfRelatedCases = null;
        } else {
          _tmpNumberOfRelatedCases = _cursor.getInt(_cursorIndexOfNumberOfRelatedCases);
        }
        // Same field order as the INSERT column list.
        _item_1 = new ProductEntity(_tmpId,_tmpSerialNum,_tmpDescription,_tmpCode,_tmpProductTypeName,_tmpCasesIds,_tmpCases,_tmpDetails,_tmpComponents,_tmpAssociatedUsers,_tmpAssociatedTeams,_tmpDocuments,_tmpMyPermissions,_tmpDetailsIds,_tmpExperts,_tmpIsAccessible,_tmpNumberOfRelatedCases);
        _result.add(_item_1);
      }
      // Contains at most one entity per distinct existing id, and ids without a row are simply
      // absent.
      return _result;
    } finally {
      // Cleanup order matches getProductById: close the cursor first, then return the statement to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
