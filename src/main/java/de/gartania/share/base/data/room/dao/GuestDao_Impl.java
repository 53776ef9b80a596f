/*
 * Stores GuestEntity records in the GuestEntity table and reads them back as pages ordered by
 * first name, using Room's adapters and paging source. The constructor prepares three reusable
 * statements against the one RoomDatabase: an insert that replaces on conflict, a delete by id and
 * a delete of every row. Each write method opens its own transaction, runs one adapter or
 * statement, and commits only if nothing threw. Both insert methods share the same replacing
 * statement.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.entity.GuestEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GuestDao_Impl implements GuestDao {
  private final RoomDatabase __db;

  // Serves both insert methods, so inserting a guest whose key already exists overwrites that row.
  private final EntityInsertionAdapter<GuestEntity> __insertionAdapterOfGuestEntity;

  // Matches rows by id alone; the other guest fields are ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<GuestEntity> __deletionAdapterOfGuestEntity;

  // Reusable statement for deleteAll, acquired and released around each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GuestDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuestEntity = new EntityInsertionAdapter<GuestEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders in this column order; bind fills positions 1 to 6 in the same order,
        // and the GuestEntity constructor in getAll takes the fields in that order too.
        return "INSERT OR REPLACE INTO `GuestEntity` (`id`,`username`,`firstName`,`lastName`,`email`,`company`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final GuestEntity entity) {
        // bindLong takes a primitive long, so a null id is bound as NULL instead of being unboxed.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUsername());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCompany());
        }
      }
    };
    this.__deletionAdapterOfGuestEntity = new EntityDeletionOrUpdateAdapter<GuestEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GuestEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final GuestEntity entity) {
        // With a null id the clause becomes `id = NULL`, which SQL never treats as true, so
        // nothing is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Table names are case-insensitive in SQLite, so this clears the GuestEntity table.
        return "DELETE FROM GUESTENTITY";
      }
    };
  }

  // Returns no classes: this class uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try and released in finally after endTransaction, so the shared
    // statement is returned on failure too.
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
  public PagingSource<Integer, GuestEntity> getAll() {
    // Ascending order on firstName puts guests with a NULL first name before all others, because
    // SQLite sorts NULL lowest.
    final String _sql = "SELECT * FROM GUESTENTITY ORDER BY firstName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches GUESTENTITY so any insert or delete below invalidates the paging source; pages are
    // cut from this ordered query with LIMIT and OFFSET.
    return new LimitOffsetPagingSource<GuestEntity>(_statement, __db, "GUESTENTITY") {
      @Override
      protected List<GuestEntity> convertRows(final Cursor cursor) {
        // Looked up by name once per page; a missing column throws before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final List<GuestEntity> _result = new ArrayList<GuestEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final GuestEntity _item;
          final Integer _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpUsername;
          if (cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = cursor.getString(_cursorIndexOfUsername);
          }
          final String _tmpFirstName;
          if (cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpEmail;
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpCompany;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmpCompany = null;
          } else {
            _tmpCompany = cursor.getString(_cursorIndexOfCompany);
          }
          // Every field may be null: each NULL column reaches the constructor as null.
          _item = new GuestEntity(_tmpId,_tmpUsername,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpCompany);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public void delete(final GuestEntity content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete for this guest's id inside the transaction; how many rows were removed is
      // not reported.
      __deletionAdapterOfGuestEntity.handle(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<GuestEntity> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All guests go in under one transaction, so an exception rolls them all back; otherwise one
      // row id per guest comes back, in list order.
      final List<Long> _result = __insertionAdapterOfGuestEntity.insertAndReturnIdsList(documents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final GuestEntity avatar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same replacing statement as the list insert, so an existing guest with this key is
      // overwritten and the new row id is returned.
      final long _result = __insertionAdapterOfGuestEntity.insertAndReturnId(avatar);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
