/*
 * Reads and writes call participant rows. Each entity is bound column by column into prepared
 * statements: role and user are turned into text through ShareDatabaseConverters, and the entered
 * flag into 0 or 1. __entityCursorConverter reverses this mapping when rows are read back. Inserts
 * replace any row with the same id, deletes go by id or clear the whole table, and getAll pages
 * through the rows in id order. Every write runs in its own transaction on the shared database, so
 * the paging source is told to reload.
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
import de.gartania.share.base.data.room.entity.CallParticipantEntity;
import de.gartania.share.base.data.room.entity.Role;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for CallParticipantEntity rows in the CallParticipantEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallParticipantDao_Impl implements CallParticipantDao {
  private final RoomDatabase __db;
  // A converter instance this class creates for itself, used for both writing and reading role and
  // user values.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  private final EntityInsertionAdapter<CallParticipantEntity> __insertionAdapterOfCallParticipantEntity;
  private final EntityDeletionOrUpdateAdapter<CallParticipantEntity> __deletionAdapterOfCallParticipantEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CallParticipantDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallParticipantEntity = new EntityInsertionAdapter<CallParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose id already exists is removed and the new one is written, so
        // insert also serves as update. With a null id, SQLite picks a new rowid.
        return "INSERT OR REPLACE INTO `CallParticipantEntity` (`id`,`role`,`userId`,`entered`,`color`,`user`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallParticipantEntity value) {
        // Parameter indexes start at 1 and follow the column order in the query above. Reordering
        // those columns means renumbering every bind here.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // RoleToString is called only when a role is present. A null role is stored as NULL and
        // never reaches the converter.
        final String _tmp_2 = value.getRole() == null ? null : __shareDatabaseConverters.RoleToString(value.getRole());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        if (value.getEntered() == null) {
          stmt.bindNull(4);
        } else {
          // For example, entered true binds 1, false binds 0 and null binds NULL.
          // __entityCursorConverter maps these back to true, false and null.
          stmt.bindLong(4, value.getEntered() ? 1 : 0);
        }
        if (value.getColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColor());
        }
        final String _tmp_6 = value.getUser() == null ? null : __shareDatabaseConverters.userEntityToString(value.getUser());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_6);
        }
      }
    };
    // Only the id is bound, so the other fields of the passed entity don't affect which row goes.
    // If the id is null, NULL is bound and id = NULL matches no row, so nothing is deleted.
    this.__deletionAdapterOfCallParticipantEntity = new EntityDeletionOrUpdateAdapter<CallParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CallParticipantEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallParticipantEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Used by deleteAll. The compiled statement is reused when it is free; while another thread
    // holds it, acquire returns a fresh one.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CALLPARTICIPANTENTITY";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource<Integer, CallParticipantEntity> getAll() {
    // ORDER BY id keeps rows in a fixed order between the LIMIT/OFFSET page loads. The uppercase
    // table name still matches because SQLite table names ignore case.
    final String _sql = "SELECT * FROM CALLPARTICIPANTENTITY ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name given here is what the source watches. Any committed write to
    // CallParticipantEntity invalidates it, and the pager loads again.
    return new LimitOffsetPagingSource<CallParticipantEntity>(_statement, __db, "CallParticipantEntity") {
      @Override
      protected List<CallParticipantEntity> convertRows(Cursor cursor) {
        // Sized to the rows the cursor holds for this page, then filled one entity per row.
        final List<CallParticipantEntity> _result = new ArrayList<CallParticipantEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  // The whole list goes in one transaction. If any row fails, endTransaction runs without
  // setTransactionSuccessful and every row is rolled back. The returned ids follow list order:
  // entities with ids 3 and null give 3 and the rowid SQLite chose for the second.
  @Override
  public List<Long> insert(final List<CallParticipantEntity> entities) {
    // Throws when called from inside a suspending transaction on this database, before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCallParticipantEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CallParticipantEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid written. For an entity whose id 7 already exists, the row is replaced
      // and 7 comes back.
      final long _result = __insertionAdapterOfCallParticipantEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CallParticipantEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCallParticipantEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // endTransaction runs before release, and both run in finally, so the shared statement is handed
  // back only after the transaction closes, whether the delete succeeded or threw.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Column indexes are looked up by name, so the mapping does not depend on the column order the
  // query returns; getColumnIndexOrThrow throws if a column is absent. Every column is
  // null-checked first, so NULL becomes null rather than 0 or false.
  private CallParticipantEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final Integer _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
    final Role _tmpRole = cursor.isNull(_cursorIndexOfRole) ? null : __shareDatabaseConverters.stringToRole(cursor.getString(_cursorIndexOfRole));
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final Integer _tmpUserId = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getInt(_cursorIndexOfUserId);
    final int _cursorIndexOfEntered = CursorUtil.getColumnIndexOrThrow(cursor, "entered");
    final Boolean _tmpEntered = cursor.isNull(_cursorIndexOfEntered) ? null : cursor.getInt(_cursorIndexOfEntered) != 0;
    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
    final String _tmpColor = cursor.isNull(_cursorIndexOfColor) ? null : cursor.getString(_cursorIndexOfColor);
    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
    final UserEntity _tmpUser = cursor.isNull(_cursorIndexOfUser) ? null : __shareDatabaseConverters.stringToUserEntity(cursor.getString(_cursorIndexOfUser));
    // Arguments must follow the CallParticipantEntity constructor order: id, role, userId,
    // entered, color, user.
    return new CallParticipantEntity(_tmpId, _tmpRole, _tmpUserId, _tmpEntered, _tmpColor, _tmpUser);
  }
}
