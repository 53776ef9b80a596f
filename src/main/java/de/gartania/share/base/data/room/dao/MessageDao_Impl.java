/*
 * Keeps chat messages in one SQLite table through Room, mapping each MessageEntity to sixteen
 * columns and back. Writes go through one insert-or-replace adapter, one delete-by-id adapter and
 * four reusable delete statements, which remove rows by device key, by chat group, by id or all at
 * once. Every write runs inside its own transaction on the caller's thread, and every pooled
 * statement is released after the transaction ends. Reads either page through a group's messages
 * or the whole table, or fetch a single row. All of them rebuild entities in
 * __entityCursorConverter, using the same ShareDatabaseConverters instance that bind uses for the
 * sender, content type and sending state.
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
import de.gartania.share.base.data.room.entity.ContentType;
import de.gartania.share.base.data.room.entity.MessageEntity;
import de.gartania.share.base.data.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for MessageEntity rows in the MessageEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // Every statement and transaction here runs against this database.
  private final RoomDatabase __db;
  // Shared by the insert binding and the cursor converter to turn the sender, the content type and
  // the sending state into text and back.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();
  // INSERT OR REPLACE means a message whose id already exists overwrites the stored row.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;
  // Each SharedSQLiteStatement below is compiled once and then reused. Callers must pair acquire
  // with release, as each delete method does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByChatGroupId;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixteen column names set placeholder positions 1 to 16, which bind fills in the same
        // order.
        return "INSERT OR REPLACE INTO `MessageEntity` (`id`,`createdOn`,`chatGroupId`,`sender`,`content`,`createdOnDevice`,`fileName`,`contentType`,`file`,`thumbnail`,`state`,`fileSize`,`sendingState`,`isFileNotSupported`,`fileUri`,`isContentTranslated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Both id and chatGroupId are primitives and are always bound. Every nullable field
        // becomes SQL NULL when it is absent, so the later positions stay aligned.
        stmt.bindLong(1, value.getId());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedOn());
        }
        stmt.bindLong(3, value.getChatGroupId());
        // The sender user is serialized to text only when it is present. A null sender, or a null
        // result from the converter, is stored as NULL.
        final String _tmp_4 = value.getSender() == null ? null : __shareDatabaseConverters.userEntityToString(value.getSender());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_4);
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getCreatedOnDevice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedOnDevice());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        // The content type is stored as the text the converter produces, and it is parsed back
        // with stringToContentType when read.
        final String _tmp_8 = value.getContentType() == null ? null : __shareDatabaseConverters.contentTypeToString(value.getContentType());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
        if (value.getFile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFile());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        if (value.getState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getState());
        }
        // The file size is a boxed Long, so null is written as NULL. Any other value is unboxed
        // and bound as an integer.
        if (value.getFileSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFileSize());
        }
        // The sending state goes through the converter before binding, and the reader rebuilds it
        // with stringToSendingState.
        final String _tmp_13 = value.getSendingState() == null ? null : __shareDatabaseConverters.messageContentTypeToString(value.getSendingState());
        if (_tmp_13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_13);
        }
        // The Boolean is stored as 1, 0 or NULL, so the unknown state survives a round trip.
        if (value.isFileNotSupported() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.isFileNotSupported() ? 1 : 0);
        }
        if (value.getFileUri() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFileUri());
        }
        // This is a primitive boolean, so it is always written as 1 or 0 and never as NULL. The
        // reader relies on that and reads it without a null check.
        stmt.bindLong(16, value.isContentTranslated() ? 1 : 0);
      }
    };
    // Removes the row with the entity's id and ignores every other field.
    this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on createdOnDevice, so one call can remove several rows or none.
        return "DELETE FROM MESSAGEENTITY WHERE createdOnDevice = ?";
      }
    };
    this.__preparedStmtOfDeleteAllByChatGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message belonging to one chat group in a single statement.
        return "DELETE FROM MESSAGEENTITY WHERE chatGroupId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MESSAGEENTITY";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by id without needing a whole entity. The effect matches delete(entity) for the
        // same id.
        return "DELETE FROM MESSAGEENTITY WHERE id = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource<Integer, MessageEntity> getAll(final int chatGroupId) {
    // Limits results to one group, oldest first. createdOn is bound as text, so the sort compares
    // strings, and in ascending order SQLite puts rows with NULL createdOn first.
    final String _sql = "SELECT * FROM MESSAGEENTITY WHERE chatGroupId = ? ORDER BY createdOn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, chatGroupId);
    // The paging source watches the whole MessageEntity table, so a write to any group's messages
    // also invalidates this group's source and makes it reload.
    return new LimitOffsetPagingSource<MessageEntity>(_statement, __db, "MessageEntity") {
      @Override
      protected List<MessageEntity> convertRows(Cursor cursor) {
        final List<MessageEntity> _result = new ArrayList<MessageEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public MessageEntity getById(final int id, final int chatGroupId) {
    // Both the id and the group must match. For example, if message 5 is in group 2, then
    // getById(5, 3) returns null.
    final String _sql = "SELECT * FROM MESSAGEENTITY WHERE id = ? AND chatGroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, id);
    _statement.bindLong(2, chatGroupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // At most one row can match the key, and when none does the result is null.
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, MessageEntity> getAll() {
    // Same order as the per-group source, but across all groups, so messages from different chats
    // are mixed together by createdOn.
    final String _sql = "SELECT * FROM MESSAGEENTITY ORDER BY createdOn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<MessageEntity>(_statement, __db, "MessageEntity") {
      @Override
      protected List<MessageEntity> convertRows(Cursor cursor) {
        final List<MessageEntity> _result = new ArrayList<MessageEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public MessageEntity getById(final int id) {
    final String _sql = "SELECT * FROM MESSAGEENTITY WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Looks up by id alone, whatever group the message is in.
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
  public List<Long> insert(final List<MessageEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMessageEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MessageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMessageEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of affected rows is ignored, so deleting a message that is not stored does
      // nothing and reports nothing.
      __deletionAdapterOfMessageEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    // A null key binds NULL. In SQL, createdOnDevice = NULL is never true, so delete(null) removes
    // no rows, not even rows whose createdOnDevice is NULL.
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction, and the pooled statement is given back only after
      // endTransaction has run.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final int chatGroupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByChatGroupId.acquire();
    // The group id is bound before the transaction begins. Every message whose chatGroupId equals
    // it is removed, and an unused id removes nothing.
    _stmt.bindLong(1, chatGroupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByChatGroupId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the table in one statement inside a transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // If no row has this id, nothing is deleted and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Finds each column by name, so it works for any SELECT * row, and it throws if a column is
  // missing. Nullable columns become null, and enum and user columns are parsed through the shared
  // converters.
  private MessageEntity __entityCursorConverter(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
    final String _tmpCreatedOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
    final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "chatGroupId");
    // chatGroupId is read as an int without a null check, matching its primitive binding.
    final int _tmpChatGroupId = cursor.getInt(_cursorIndexOfChatGroupId);
    final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
    final UserEntity _tmpSender = cursor.isNull(_cursorIndexOfSender) ? null : __shareDatabaseConverters.stringToUserEntity(cursor.getString(_cursorIndexOfSender));
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final String _tmpContent = cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent);
    final int _cursorIndexOfCreatedOnDevice = CursorUtil.getColumnIndexOrThrow(cursor, "createdOnDevice");
    final String _tmpCreatedOnDevice = cursor.isNull(_cursorIndexOfCreatedOnDevice) ? null : cursor.getString(_cursorIndexOfCreatedOnDevice);
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
    final String _tmpFileName = cursor.isNull(_cursorIndexOfFileName) ? null : cursor.getString(_cursorIndexOfFileName);
    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
    final ContentType _tmpContentType = cursor.isNull(_cursorIndexOfContentType) ? null : __shareDatabaseConverters.stringToContentType(cursor.getString(_cursorIndexOfContentType));
    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(cursor, "file");
    final String _tmpFile = cursor.isNull(_cursorIndexOfFile) ? null : cursor.getString(_cursorIndexOfFile);
    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
    final String _tmpThumbnail = cursor.isNull(_cursorIndexOfThumbnail) ? null : cursor.getString(_cursorIndexOfThumbnail);
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    final String _tmpState = cursor.isNull(_cursorIndexOfState) ? null : cursor.getString(_cursorIndexOfState);
    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
    // The file size stays null when the column is NULL. Otherwise the long is boxed.
    final Long _tmpFileSize = cursor.isNull(_cursorIndexOfFileSize) ? null : cursor.getLong(_cursorIndexOfFileSize);
    final int _cursorIndexOfSendingState = CursorUtil.getColumnIndexOrThrow(cursor, "sendingState");
    final MessageEntity.SendingState _tmpSendingState = cursor.isNull(_cursorIndexOfSendingState) ? null : __shareDatabaseConverters.stringToSendingState(cursor.getString(_cursorIndexOfSendingState));
    final int _cursorIndexOfIsFileNotSupported = CursorUtil.getColumnIndexOrThrow(cursor, "isFileNotSupported");
    // Any nonzero value becomes true, zero becomes false and NULL stays null.
    final Boolean _tmpIsFileNotSupported = cursor.isNull(_cursorIndexOfIsFileNotSupported) ? null : cursor.getInt(_cursorIndexOfIsFileNotSupported) != 0;
    final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
    final String _tmpFileUri = cursor.isNull(_cursorIndexOfFileUri) ? null : cursor.getString(_cursorIndexOfFileUri);
    final int _cursorIndexOfIsContentTranslated = CursorUtil.getColumnIndexOrThrow(cursor, "isContentTranslated");
    // There is no null check here, so a NULL value would read as 0 and become false. Insert always
    // writes 1 or 0, though.
    final boolean _tmpIsContentTranslated = cursor.getInt(_cursorIndexOfIsContentTranslated) != 0;
    return new MessageEntity(_tmpId, _tmpCreatedOn, _tmpChatGroupId, _tmpSender, _tmpContent, _tmpCreatedOnDevice, _tmpFileName, _tmpContentType, _tmpFile, _tmpThumbnail, _tmpState, _tmpFileSize, _tmpSendingState, _tmpIsFileNotSupported, _tmpFileUri, _tmpIsContentTranslated);
  }
}
