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
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for UserEntity rows in the UserEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserEntity` (`id`,`username`,`firstName`,`lastName`,`email`,`phone`,`department`,`company`,`status`,`profileImgUrl`,`userType`,`externalFunctionalities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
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
        final String _tmp_11 = value.getUserType() == null ? null : __shareDatabaseConverters.userTypeToString(value.getUserType());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_11);
        }
        final String _tmp_12 = value.getExternalFunctionalities() == null ? null : __shareDatabaseConverters.convertListIntToString(value.getExternalFunctionalities());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_12);
        }
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `UserEntity` SET `id` = ?,`username` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`phone` = ?,`department` = ?,`company` = ?,`status` = ?,`profileImgUrl` = ?,`userType` = ?,`externalFunctionalities` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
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
        final String _tmp_11 = value.getUserType() == null ? null : __shareDatabaseConverters.userTypeToString(value.getUserType());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_11);
        }
        final String _tmp_12 = value.getExternalFunctionalities() == null ? null : __shareDatabaseConverters.convertListIntToString(value.getExternalFunctionalities());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_12);
        }
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM USERENTITY";
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE USERENTITY SET status = ? WHERE id = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insert(final List<UserEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfUserEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource<Integer, UserEntity> getAll() {
    final String _sql = "SELECT * FROM USERENTITY ORDER BY firstName ASC, lastName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<UserEntity>(_statement, __db, "UserEntity") {
      @Override
      protected List<UserEntity> convertRows(Cursor cursor) {
        final List<UserEntity> _result = new ArrayList<UserEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, UserEntity> getAllInternal(final int myUserId) {
    final String _sql = "SELECT * FROM USERENTITY WHERE userType = ? AND id != ? ORDER BY firstName COLLATE NOCASE ASC, lastName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, __shareDatabaseConverters.userTypeToString(UserEntity.UserType.INTERNAL));
    _statement.bindLong(2, myUserId);
    return new LimitOffsetPagingSource<UserEntity>(_statement, __db, "UserEntity") {
      @Override
      protected List<UserEntity> convertRows(Cursor cursor) {
        final List<UserEntity> _result = new ArrayList<UserEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, UserEntity> getAllExternal(final int myUserId) {
    final String _sql = "SELECT * FROM USERENTITY WHERE userType = ? AND id != ? ORDER BY firstName COLLATE NOCASE ASC, lastName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, __shareDatabaseConverters.userTypeToString(UserEntity.UserType.EXTERNAL));
    _statement.bindLong(2, myUserId);
    return new LimitOffsetPagingSource<UserEntity>(_statement, __db, "UserEntity") {
      @Override
      protected List<UserEntity> convertRows(Cursor cursor) {
        final List<UserEntity> _result = new ArrayList<UserEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public UserEntity getById(final int id) {
    final String _sql = "SELECT * FROM USERENTITY WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, UserEntity> getByIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM USERENTITY WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Integer _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return new LimitOffsetPagingSource<UserEntity>(_statement, __db, "UserEntity") {
      @Override
      protected List<UserEntity> convertRows(Cursor cursor) {
        final List<UserEntity> _result = new ArrayList<UserEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, UserEntity> getAllExceptMyself(final int myUserId) {
    final String _sql = "SELECT * FROM USERENTITY WHERE userType = ? AND id != ? ORDER BY firstName COLLATE NOCASE ASC, lastName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, __shareDatabaseConverters.userTypeToString(UserEntity.UserType.INTERNAL));
    _statement.bindLong(2, myUserId);
    return new LimitOffsetPagingSource<UserEntity>(_statement, __db, "UserEntity") {
      @Override
      protected List<UserEntity> convertRows(Cursor cursor) {
        final List<UserEntity> _result = new ArrayList<UserEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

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

  @Override
  public void updateStatus(final int userId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    if (status == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, status);
    }
    _stmt.bindLong(2, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  private UserEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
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
    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
    final UserEntity.UserType _tmpUserType = cursor.isNull(_cursorIndexOfUserType) ? null : __shareDatabaseConverters.stringToUserType(cursor.getString(_cursorIndexOfUserType));
    final int _cursorIndexOfExternalFunctionalities = CursorUtil.getColumnIndexOrThrow(cursor, "externalFunctionalities");
    final List<Integer> _tmpExternalFunctionalities = cursor.isNull(_cursorIndexOfExternalFunctionalities) ? null : __shareDatabaseConverters.convertStringToListInt(cursor.getString(_cursorIndexOfExternalFunctionalities));
    return new UserEntity(_tmpId, _tmpUsername, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpPhone, _tmpDepartment, _tmpCompany, _tmpStatus, _tmpProfileImgUrl, _tmpUserType, _tmpExternalFunctionalities);
  }
}
