/*
 * Maps participant records to and from the ParticipantEntity table through Room. An insertion
 * adapter writes all eight columns and replaces on conflict, a deletion adapter removes rows by
 * id, a shared statement clears the table, and a paging source reads every row. The user, the two
 * role arrays and the role pass through the converter instance held here: they become strings on
 * the way in and are parsed back in __entityCursorConverter on the way out. Every write runs in
 * its own transaction on the RoomDatabase given to the constructor.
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
import de.gartania.share.base.data.room.entity.ParticipantEntity;
import de.gartania.share.base.data.room.entity.Role;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for ParticipantEntity rows in the ParticipantEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParticipantDao_Impl implements ParticipantDao {
  private final RoomDatabase __db;
  // One converter instance per DAO, used both for binding and for reading rows. Its methods only
  // ever see non-null values, because a null is turned into SQL NULL, or read back from it, before
  // any converter is called.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  private final EntityInsertionAdapter<ParticipantEntity> __insertionAdapterOfParticipantEntity;
  private final EntityDeletionOrUpdateAdapter<ParticipantEntity> __deletionAdapterOfParticipantEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ParticipantDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are numbered 1 to 8 in the order of the column list, so binding positions must
    // follow that list. For example, `expert` is the seventh column and is bound at index 7.
    this.__insertionAdapterOfParticipantEntity = new EntityInsertionAdapter<ParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`id`,`userId`,`user`,`productId`,`groups`,`groupsProduct`,`expert`,`role`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantEntity value) {
        // A null id binds SQL NULL instead of a number. The row id the insert ends up using is
        // returned by the insert methods below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        // The whole user object is stored in one text column. A null user, or a null result from
        // the converter, binds SQL NULL.
        final String _tmp_3 = value.getUser() == null ? null : __shareDatabaseConverters.userEntityToString(value.getUser());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_3);
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProductId());
        }
        final String _tmp_5 = value.getGroups() == null ? null : __shareDatabaseConverters.roleListToString(value.getGroups());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_5);
        }
        final String _tmp_6 = value.getGroupsProduct() == null ? null : __shareDatabaseConverters.roleListToString(value.getGroupsProduct());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_6);
        }
        if (value.getExpert() == null) {
          stmt.bindNull(7);
        } else {
          // True is stored as 1 and false as 0, while null stays SQL NULL, so the column holds
          // three states.
          stmt.bindLong(7, value.getExpert() ? 1 : 0);
        }
        final String _tmp_8 = value.getRole() == null ? null : __shareDatabaseConverters.RoleToString(value.getRole());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
      }
    };
    this.__deletionAdapterOfParticipantEntity = new EntityDeletionOrUpdateAdapter<ParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ParticipantEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantEntity value) {
        // With a null id the statement compares `id = NULL`, which is never true in SQL, so
        // nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // One compiled DELETE for the whole table. deleteAll borrows it through acquire and hands it
    // back through release so that later calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PARTICIPANTENTITY";
      }
    };
  }

  // Lists no converter classes to be supplied from outside, because this DAO creates its converter
  // in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource<Integer, ParticipantEntity> getAll() {
    final String _sql = "SELECT * FROM PARTICIPANTENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<ParticipantEntity>(_statement, __db, "ParticipantEntity") {
      @Override
      protected List<ParticipantEntity> convertRows(Cursor cursor) {
        final List<ParticipantEntity> _result = new ArrayList<ParticipantEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public List<Long> insert(final List<ParticipantEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfParticipantEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ParticipantEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfParticipantEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ParticipantEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfParticipantEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after it
    // ends, so it is handed back even if the delete throws.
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

  // Builds one entity from the cursor's current row, looking each column up by name.
  // getColumnIndexOrThrow throws if a column is missing, so the cursor must carry this table's
  // column names.
  private ParticipantEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    // Ids are written with bindLong but read with getInt, so stored ids are expected to fit in an
    // int. SQL NULL becomes a null Integer.
    final Integer _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final Integer _tmpUserId = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getInt(_cursorIndexOfUserId);
    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
    final UserEntity _tmpUser = cursor.isNull(_cursorIndexOfUser) ? null : __shareDatabaseConverters.stringToUserEntity(cursor.getString(_cursorIndexOfUser));
    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
    final Integer _tmpProductId = cursor.isNull(_cursorIndexOfProductId) ? null : cursor.getInt(_cursorIndexOfProductId);
    final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
    final Role[] _tmpGroups = cursor.isNull(_cursorIndexOfGroups) ? null : __shareDatabaseConverters.stringToRoleList(cursor.getString(_cursorIndexOfGroups));
    final int _cursorIndexOfGroupsProduct = CursorUtil.getColumnIndexOrThrow(cursor, "groupsProduct");
    final Role[] _tmpGroupsProduct = cursor.isNull(_cursorIndexOfGroupsProduct) ? null : __shareDatabaseConverters.stringToRoleList(cursor.getString(_cursorIndexOfGroupsProduct));
    final int _cursorIndexOfExpert = CursorUtil.getColumnIndexOrThrow(cursor, "expert");
    // Any non-zero integer reads as true: a stored 1 gives true, 0 gives false and NULL gives
    // null.
    final Boolean _tmpExpert = cursor.isNull(_cursorIndexOfExpert) ? null : cursor.getInt(_cursorIndexOfExpert) != 0;
    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
    final Role _tmpRole = cursor.isNull(_cursorIndexOfRole) ? null : __shareDatabaseConverters.stringToRole(cursor.getString(_cursorIndexOfRole));
    return new ParticipantEntity(_tmpId, _tmpUserId, _tmpUser, _tmpProductId, _tmpGroups, _tmpGroupsProduct, _tmpExpert, _tmpRole);
  }
}
