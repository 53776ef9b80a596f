/*
 * Keeps chat groups in one SQLite table through Room, turning each ChatGroupEntity into twelve
 * bound columns and back again. The constructor builds reusable statements for insert-or-replace,
 * delete by id, update by id and delete-all, and all of them share one ShareDatabaseConverters
 * instance for the nested user and participant values. Each write runs in its own transaction on
 * the caller's thread. Reads either run a cursor straight away or give the query to a paging
 * source. Every read path passes rows through __entityCursorConverter, so the column-to-field
 * mapping lives in one place and must stay in step with the bind positions used by the adapters.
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
import de.gartania.share.base.data.room.entity.ChatGroupEntity;
import de.gartania.share.base.data.room.entity.ParticipantEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for ChatGroupEntity rows in the ChatGroupEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatGroupDao_Impl implements ChatGroupDao {
  // Every statement, query and transaction in this class goes through this database, and each
  // adapter built in the constructor is tied to it.
  private final RoomDatabase __db;
  // Turns the nested creator user and the participants array into single text columns and back.
  // Both bind methods use this same instance for writing, and the cursor converter uses it for
  // reading.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  // The statement uses INSERT OR REPLACE, so inserting an entity whose id already exists replaces
  // that row instead of failing. Insert therefore also works as an upsert.
  private final EntityInsertionAdapter<ChatGroupEntity> __insertionAdapterOfChatGroupEntity;
  private final EntityDeletionOrUpdateAdapter<ChatGroupEntity> __deletionAdapterOfChatGroupEntity;
  private final EntityDeletionOrUpdateAdapter<ChatGroupEntity> __updateAdapterOfChatGroupEntity;
  // A single delete-all statement that is reused across calls. It must be obtained with acquire
  // and returned with release around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatGroupDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatGroupEntity = new EntityInsertionAdapter<ChatGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes placeholder positions 1 to 12, and bind below fills
        // them in that same order.
        return "INSERT OR REPLACE INTO `ChatGroupEntity` (`id`,`name`,`createdOn`,`updatedOn`,`createdByUser`,`isDirect`,`directChatName`,`isParticipant`,`hasCall`,`lastMessage`,`lastMessageSender`,`participants`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatGroupEntity value) {
        // The id is a primitive and is always bound. For each nullable field after it, a null
        // getter result is written as SQL NULL rather than skipped, so the positions never shift.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedOn());
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedOn());
        }
        // The user object is serialized only when it is present. If the converter itself returns
        // null, that is also stored as NULL.
        final String _tmp_5 = value.getCreatedByUser() == null ? null : __shareDatabaseConverters.userEntityToString(value.getCreatedByUser());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_5);
        }
        // Boolean fields are stored as integers with three states: true becomes 1, false becomes 0
        // and null becomes NULL. The reader turns any nonzero value back into true.
        if (value.isDirect() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.isDirect() ? 1 : 0);
        }
        if (value.getDirectChatName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDirectChatName());
        }
        if (value.isParticipant() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.isParticipant() ? 1 : 0);
        }
        if (value.getHasCall() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getHasCall() ? 1 : 0);
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastMessage());
        }
        if (value.getLastMessageSender() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastMessageSender());
        }
        // The participants array is collapsed into one text value by the converter. A null array
        // stays NULL and is read back as null.
        final String _tmp_12 = value.getParticipants() == null ? null : __shareDatabaseConverters.participantListToString(value.getParticipants());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_12);
        }
      }
    };
    // Deletes by primary key only, so every field of the passed entity except its id is ignored.
    this.__deletionAdapterOfChatGroupEntity = new EntityDeletionOrUpdateAdapter<ChatGroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ChatGroupEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatGroupEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR REPLACE matches on the id bound at position 13. Position 1 writes that same id
    // back, so the row keeps its key, and any other field that breaks a uniqueness constraint
    // replaces the row it conflicts with.
    this.__updateAdapterOfChatGroupEntity = new EntityDeletionOrUpdateAdapter<ChatGroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `ChatGroupEntity` SET `id` = ?,`name` = ?,`createdOn` = ?,`updatedOn` = ?,`createdByUser` = ?,`isDirect` = ?,`directChatName` = ?,`isParticipant` = ?,`hasCall` = ?,`lastMessage` = ?,`lastMessageSender` = ?,`participants` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatGroupEntity value) {
        // Positions 1 to 12 are bound exactly as in the insertion adapter. Only the trailing WHERE
        // placeholder is different.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedOn());
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedOn());
        }
        final String _tmp_5 = value.getCreatedByUser() == null ? null : __shareDatabaseConverters.userEntityToString(value.getCreatedByUser());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_5);
        }
        if (value.isDirect() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.isDirect() ? 1 : 0);
        }
        if (value.getDirectChatName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDirectChatName());
        }
        if (value.isParticipant() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.isParticipant() ? 1 : 0);
        }
        if (value.getHasCall() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getHasCall() ? 1 : 0);
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastMessage());
        }
        if (value.getLastMessageSender() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastMessageSender());
        }
        final String _tmp_12 = value.getParticipants() == null ? null : __shareDatabaseConverters.participantListToString(value.getParticipants());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_12);
        }
        // This binds the WHERE id. For example, an entity with id 7 binds 7 at position 1 and
        // again here, and only row 7 is rewritten.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is unquoted and in upper case, but SQLite compares identifiers without
        // regard to case, so this still targets the ChatGroupEntity table.
        return "DELETE FROM CHATGROUPENTITY";
      }
    };
  }

  // Returns an empty list, so this DAO reports no converter classes it needs from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource<Integer, ChatGroupEntity> getAll() {
    // Newest updatedOn comes first. The values are bound as text, so sorting compares strings, and
    // in descending order SQLite puts rows with NULL updatedOn last.
    final String _sql = "SELECT * FROM CHATGROUPENTITY ORDER BY updatedOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging source adds LIMIT and OFFSET for each page. It watches the ChatGroupEntity table
    // named here and invalidates itself when that table changes, so the pager reloads.
    return new LimitOffsetPagingSource<ChatGroupEntity>(_statement, __db, "ChatGroupEntity") {
      @Override
      protected List<ChatGroupEntity> convertRows(Cursor cursor) {
        // Gets the cursor for one page only, and sizes the list to that page's row count before
        // converting each row.
        final List<ChatGroupEntity> _result = new ArrayList<ChatGroupEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public ChatGroupEntity getChatGroupById(final int chatGroupId) {
    final String _sql = "SELECT * FROM CHATGROUPENTITY WHERE id = ?";
    // Takes a query object from Room's pool with one argument slot. It must be released in the
    // finally block below so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, chatGroupId);
    // Throws if a blocking query is attempted inside a coroutine-based transaction, which could
    // otherwise deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is used, and id is the key, so there is at most one match. When nothing
      // matches, the result is null rather than an exception.
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      // The cursor is closed and the pooled query released even when row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatGroupEntity> getAllAsList() {
    // Same query and order as the paged version, but every row is loaded into memory in a single
    // call.
    final String _sql = "SELECT * FROM CHATGROUPENTITY ORDER BY updatedOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatGroupEntity> _result = new ArrayList<ChatGroupEntity>(_cursor.getCount());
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
  public List<Long> insert(final List<ChatGroupEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfChatGroupEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ChatGroupEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChatGroupEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatGroupEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting an entity that is not stored does
      // nothing and reports nothing.
      __deletionAdapterOfChatGroupEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChatGroupEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an entity whose id is not in the table changes nothing and raises no
      // error.
      __updateAdapterOfChatGroupEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, so another caller cannot reuse it mid-execution.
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

  // Finds each column by name on every call, so it works for any SELECT * row whatever the column
  // order, and it throws if a column is missing. SQL NULL becomes null for the boxed and object
  // fields. For example, a hasCall value of 1 becomes true, 0 becomes false and NULL becomes null.
  private ChatGroupEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    // The id is read as an int without a null check, because it is always bound as a primitive.
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
    final String _tmpCreatedOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");
    final String _tmpUpdatedOn = cursor.isNull(_cursorIndexOfUpdatedOn) ? null : cursor.getString(_cursorIndexOfUpdatedOn);
    final int _cursorIndexOfCreatedByUser = CursorUtil.getColumnIndexOrThrow(cursor, "createdByUser");
    // The creator user is rebuilt from its text form only when the column is not NULL.
    final UserEntity _tmpCreatedByUser = cursor.isNull(_cursorIndexOfCreatedByUser) ? null : __shareDatabaseConverters.stringToUserEntity(cursor.getString(_cursorIndexOfCreatedByUser));
    final int _cursorIndexOfIsDirect = CursorUtil.getColumnIndexOrThrow(cursor, "isDirect");
    final Boolean _tmpIsDirect = cursor.isNull(_cursorIndexOfIsDirect) ? null : cursor.getInt(_cursorIndexOfIsDirect) != 0;
    final int _cursorIndexOfDirectChatName = CursorUtil.getColumnIndexOrThrow(cursor, "directChatName");
    final String _tmpDirectChatName = cursor.isNull(_cursorIndexOfDirectChatName) ? null : cursor.getString(_cursorIndexOfDirectChatName);
    final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndexOrThrow(cursor, "isParticipant");
    final Boolean _tmpIsParticipant = cursor.isNull(_cursorIndexOfIsParticipant) ? null : cursor.getInt(_cursorIndexOfIsParticipant) != 0;
    final int _cursorIndexOfHasCall = CursorUtil.getColumnIndexOrThrow(cursor, "hasCall");
    final Boolean _tmpHasCall = cursor.isNull(_cursorIndexOfHasCall) ? null : cursor.getInt(_cursorIndexOfHasCall) != 0;
    final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
    final String _tmpLastMessage = cursor.isNull(_cursorIndexOfLastMessage) ? null : cursor.getString(_cursorIndexOfLastMessage);
    final int _cursorIndexOfLastMessageSender = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageSender");
    final String _tmpLastMessageSender = cursor.isNull(_cursorIndexOfLastMessageSender) ? null : cursor.getString(_cursorIndexOfLastMessageSender);
    final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "participants");
    // The participants text is turned back into an array by the shared converter, the reverse of
    // what bind position 12 does.
    final ParticipantEntity[] _tmpParticipants = cursor.isNull(_cursorIndexOfParticipants) ? null : __shareDatabaseConverters.stringToParticipantList(cursor.getString(_cursorIndexOfParticipants));
    return new ChatGroupEntity(_tmpId, _tmpName, _tmpCreatedOn, _tmpUpdatedOn, _tmpCreatedByUser, _tmpIsDirect, _tmpDirectChatName, _tmpIsParticipant, _tmpHasCall, _tmpLastMessage, _tmpLastMessageSender, _tmpParticipants);
  }
}
