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
import de.gartania.share.base.data.room.entity.UnreadChatMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for UnreadChatMessageEntity rows in the UnreadChatMessageEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnreadChatMessageDao_Impl implements UnreadChatMessageDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<UnreadChatMessageEntity> __insertionAdapterOfUnreadChatMessageEntity;
  private final EntityDeletionOrUpdateAdapter<UnreadChatMessageEntity> __deletionAdapterOfUnreadChatMessageEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public UnreadChatMessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnreadChatMessageEntity = new EntityInsertionAdapter<UnreadChatMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UnreadChatMessageEntity` (`chatGroupId`,`chatMessageId`,`isDirectChat`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnreadChatMessageEntity value) {
        stmt.bindLong(1, value.getChatGroupId());
        stmt.bindLong(2, value.getChatMessageId());
        stmt.bindLong(3, value.isDirectChat() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfUnreadChatMessageEntity = new EntityDeletionOrUpdateAdapter<UnreadChatMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UnreadChatMessageEntity` WHERE `chatMessageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnreadChatMessageEntity value) {
        stmt.bindLong(1, value.getChatMessageId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM UNREADCHATMESSAGEENTITY";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM UNREADCHATMESSAGEENTITY WHERE chatMessageId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insert(final List<UnreadChatMessageEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfUnreadChatMessageEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final UnreadChatMessageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUnreadChatMessageEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UnreadChatMessageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUnreadChatMessageEntity.handle(entity);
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

  @Override
  public List<UnreadChatMessageEntity> getAll(final int chatGroupId) {
    final String _sql = "SELECT * FROM UNREADCHATMESSAGEENTITY WHERE chatGroupId = ? ORDER BY chatMessageId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, chatGroupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UnreadChatMessageEntity> _result = new ArrayList<UnreadChatMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UnreadChatMessageEntity>> getAllAsLivedata(final int chatGroupId) {
    final String _sql = "SELECT * FROM UNREADCHATMESSAGEENTITY WHERE chatGroupId = ? ORDER BY chatMessageId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, chatGroupId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"UnreadChatMessageEntity"}, false, new Callable<List<UnreadChatMessageEntity>>() {
      @Override
      public List<UnreadChatMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UnreadChatMessageEntity> _result = new ArrayList<UnreadChatMessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<UnreadChatMessageEntity> getAllChatType(final boolean isDirect) {
    final String _sql = "SELECT * FROM UNREADCHATMESSAGEENTITY WHERE isDirectChat = ? ORDER BY chatMessageId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, isDirect ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UnreadChatMessageEntity> _result = new ArrayList<UnreadChatMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UnreadChatMessageEntity getById(final int chatMessageId) {
    final String _sql = "SELECT * FROM UNREADCHATMESSAGEENTITY WHERE chatMessageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, chatMessageId);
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
  public void delete(final int chatMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, chatMessageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  private UnreadChatMessageEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "chatGroupId");
    final int _tmpChatGroupId = cursor.getInt(_cursorIndexOfChatGroupId);
    final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageId");
    final int _tmpChatMessageId = cursor.getInt(_cursorIndexOfChatMessageId);
    final int _cursorIndexOfIsDirectChat = CursorUtil.getColumnIndexOrThrow(cursor, "isDirectChat");
    final boolean _tmpIsDirectChat = cursor.getInt(_cursorIndexOfIsDirectChat) != 0;
    return new UnreadChatMessageEntity(_tmpChatGroupId, _tmpChatMessageId, _tmpIsDirectChat);
  }
}
