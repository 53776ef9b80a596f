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
import de.gartania.share.base.data.room.entity.TeamMemberEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for TeamMemberEntity rows in the TeamMemberEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamMemberDao_Impl implements TeamMemberDao {
  private final RoomDatabase __db;
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  private final EntityInsertionAdapter<TeamMemberEntity> __insertionAdapterOfTeamMemberEntity;
  private final EntityDeletionOrUpdateAdapter<TeamMemberEntity> __deletionAdapterOfTeamMemberEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeamMemberDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamMemberEntity = new EntityInsertionAdapter<TeamMemberEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TeamMemberEntity` (`id`,`userId`,`user`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamMemberEntity value) {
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
        final String _tmp_3 = value.getUser() == null ? null : __shareDatabaseConverters.userEntityToString(value.getUser());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfTeamMemberEntity = new EntityDeletionOrUpdateAdapter<TeamMemberEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TeamMemberEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamMemberEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TEAMMEMBERENTITY";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource<Integer, TeamMemberEntity> getAll() {
    final String _sql = "SELECT * FROM TEAMMEMBERENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<TeamMemberEntity>(_statement, __db, "TeamMemberEntity") {
      @Override
      protected List<TeamMemberEntity> convertRows(Cursor cursor) {
        final List<TeamMemberEntity> _result = new ArrayList<TeamMemberEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, TeamMemberEntity> getAllExceptMyself(final int myUserId) {
    final String _sql = "SELECT * FROM TEAMMEMBERENTITY WHERE userId != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, myUserId);
    return new LimitOffsetPagingSource<TeamMemberEntity>(_statement, __db, "TeamMemberEntity") {
      @Override
      protected List<TeamMemberEntity> convertRows(Cursor cursor) {
        final List<TeamMemberEntity> _result = new ArrayList<TeamMemberEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public List<Long> insert(final List<TeamMemberEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTeamMemberEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TeamMemberEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTeamMemberEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TeamMemberEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTeamMemberEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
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

  private TeamMemberEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final Integer _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final Integer _tmpUserId = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getInt(_cursorIndexOfUserId);
    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
    final UserEntity _tmpUser = cursor.isNull(_cursorIndexOfUser) ? null : __shareDatabaseConverters.stringToUserEntity(cursor.getString(_cursorIndexOfUser));
    return new TeamMemberEntity(_tmpId, _tmpUserId, _tmpUser);
  }
}
