/*
 * Persists SelfEntity rows with sixteen columns and reads them back through get, which returns the
 * first row or null. Status, permissions, user type and external functionalities are turned into
 * strings by the converter field on insert and parsed back by the matching converter methods in
 * __entityCursorConverter. Each converter pair has to agree on the string format, or values
 * written here will not read back. Writes replace rows that conflict and run in their own
 * transactions, and deleteAll clears the table with one reusable statement.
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
import de.gartania.share.base.data.room.entity.SelfEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for SelfEntity rows in the SelfEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SelfDao_Impl implements SelfDao {
  private final RoomDatabase __db;
  // Created with the DAO and shared by the insertion adapter and the cursor converter. Its methods
  // are only called on non-null values.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  private final EntityInsertionAdapter<SelfEntity> __insertionAdapterOfSelfEntity;
  private final EntityDeletionOrUpdateAdapter<SelfEntity> __deletionAdapterOfSelfEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SelfDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Sixteen placeholders in column order. For example, status is the ninth column and is bound
    // at index 9, and workflowsEnabled is the sixteenth and is bound at index 16. A new column
    // must be added to the query and to the bindings at the same position.
    this.__insertionAdapterOfSelfEntity = new EntityInsertionAdapter<SelfEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SelfEntity` (`id`,`username`,`firstName`,`lastName`,`email`,`phone`,`department`,`company`,`status`,`profileImgUrl`,`permissions`,`userType`,`authToken`,`platform`,`externalFunctionalities`,`workflowsEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfEntity value) {
        // The id is a primitive, so it is always bound as a number and never as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartment());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompany());
        }
        // The online state is stored as the string produced by onlineStateToString. It is read
        // back with stringToOnlineStatus, so both methods must use the same format.
        final String _tmp_9 = value.getStatus() == null ? null : __shareDatabaseConverters.onlineStateToString(value.getStatus());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_9);
        }
        if (value.getProfileImgUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProfileImgUrl());
        }
        // The permission list becomes one text column. It is rebuilt into a list by
        // convertStringToPermissionType when the row is read.
        final String _tmp_11 = value.getPermissions() == null ? null : __shareDatabaseConverters.convertPermissionTypeListToString(value.getPermissions());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_11);
        }
        // The user type is stored as text. A null type, or a null converter result, binds SQL
        // NULL.
        final String _tmp_12 = value.getUserType() == null ? null : __shareDatabaseConverters.userTypeToString(value.getUserType());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_12);
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuthToken());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlatform());
        }
        // The list of integers is packed into one string by convertListIntToString and unpacked by
        // convertStringToListInt when read.
        final String _tmp_15 = value.getExternalFunctionalities() == null ? null : __shareDatabaseConverters.convertListIntToString(value.getExternalFunctionalities());
        if (_tmp_15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_15);
        }
        if (value.getWorkflowsEnabled() == null) {
          stmt.bindNull(16);
        } else {
          // True is stored as 1 and false as 0, while null stays SQL NULL.
          stmt.bindLong(16, value.getWorkflowsEnabled() ? 1 : 0);
        }
      }
    };
    this.__deletionAdapterOfSelfEntity = new EntityDeletionOrUpdateAdapter<SelfEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SelfEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfEntity value) {
        // Deletes by id alone, and the other fields of the entity play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SELFENTITY";
      }
    };
  }

  // Lists no converter classes to be supplied from outside, because this DAO builds its converter
  // itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public SelfEntity get() {
    final String _sql = "SELECT * FROM SELFENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      // The cursor is closed before the pooled query object is released, and both happen even if
      // converting the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(final List<SelfEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSelfEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final SelfEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSelfEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SelfEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSelfEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and released in finally after it ends.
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

  // Rebuilds one entity from the current row, looking every column up by name. A missing column
  // makes getColumnIndexOrThrow throw.
  private SelfEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    // The id is read without a null check, matching the primitive it was bound from.
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
    final String _tmpUsername = cursor.isNull(_cursorIndexOfUsername) ? null : cursor.getString(_cursorIndexOfUsername);
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
    final String _tmpFirstName = cursor.isNull(_cursorIndexOfFirstName) ? null : cursor.getString(_cursorIndexOfFirstName);
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
    final String _tmpLastName = cursor.isNull(_cursorIndexOfLastName) ? null : cursor.getString(_cursorIndexOfLastName);
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
    final String _tmpEmail = cursor.isNull(_cursorIndexOfEmail) ? null : cursor.getString(_cursorIndexOfEmail);
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
    final String _tmpPhone = cursor.isNull(_cursorIndexOfPhone) ? null : cursor.getString(_cursorIndexOfPhone);
    final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(cursor, "department");
    final String _tmpDepartment = cursor.isNull(_cursorIndexOfDepartment) ? null : cursor.getString(_cursorIndexOfDepartment);
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
    final String _tmpCompany = cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany);
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final UserEntity.OnlineState _tmpStatus = cursor.isNull(_cursorIndexOfStatus) ? null : __shareDatabaseConverters.stringToOnlineStatus(cursor.getString(_cursorIndexOfStatus));
    final int _cursorIndexOfProfileImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "profileImgUrl");
    final String _tmpProfileImgUrl = cursor.isNull(_cursorIndexOfProfileImgUrl) ? null : cursor.getString(_cursorIndexOfProfileImgUrl);
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
    // Permissions come back as a List rather than an array. A NULL column gives a null list, not
    // an empty one.
    final List<SelfEntity.PermissionType> _tmpPermissions = cursor.isNull(_cursorIndexOfPermissions) ? null : __shareDatabaseConverters.convertStringToPermissionType(cursor.getString(_cursorIndexOfPermissions));
    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
    final UserEntity.UserType _tmpUserType = cursor.isNull(_cursorIndexOfUserType) ? null : __shareDatabaseConverters.stringToUserType(cursor.getString(_cursorIndexOfUserType));
    final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(cursor, "authToken");
    final String _tmpAuthToken = cursor.isNull(_cursorIndexOfAuthToken) ? null : cursor.getString(_cursorIndexOfAuthToken);
    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
    final String _tmpPlatform = cursor.isNull(_cursorIndexOfPlatform) ? null : cursor.getString(_cursorIndexOfPlatform);
    final int _cursorIndexOfExternalFunctionalities = CursorUtil.getColumnIndexOrThrow(cursor, "externalFunctionalities");
    final List<Integer> _tmpExternalFunctionalities = cursor.isNull(_cursorIndexOfExternalFunctionalities) ? null : __shareDatabaseConverters.convertStringToListInt(cursor.getString(_cursorIndexOfExternalFunctionalities));
    final int _cursorIndexOfWorkflowsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "workflowsEnabled");
    // Any non-zero integer reads as true, 0 as false and NULL as null.
    final Boolean _tmpWorkflowsEnabled = cursor.isNull(_cursorIndexOfWorkflowsEnabled) ? null : cursor.getInt(_cursorIndexOfWorkflowsEnabled) != 0;
    return new SelfEntity(_tmpId, _tmpUsername, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpPhone, _tmpDepartment, _tmpCompany, _tmpStatus, _tmpProfileImgUrl, _tmpPermissions, _tmpUserType, _tmpAuthToken, _tmpPlatform, _tmpExternalFunctionalities, _tmpWorkflowsEnabled);
  }
}
