/*
 * Maps CallEntity objects to and from rows of the CALLENTITY table through Room. For writes, one
 * insertion adapter and one deletion adapter copy entity fields into bound statement parameters.
 * For reads, four paging queries turn cursor rows back into CallEntity objects. Participant lists,
 * guest lists, date-times, the case and the status are stored as strings through one
 * ShareDatabaseConverters instance, and nullable Booleans are stored as 1, 0 or NULL. Each write
 * method checks that it is not called from outside an open suspending transaction, then runs in
 * its own transaction, while each read method returns a LimitOffsetPagingSource that runs its
 * query page by page and reloads when CALLENTITY changes.
 */
package de.gartania.share.base.data.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.CallEntity;
import de.gartania.share.base.data.room.entity.CallPlannedState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * Implements CallDao with fixed SQL. Writes happen when a method is called, but reads happen
 * later, when the returned paging source loads a page. The same field-to-column mapping is written
 * out once for insertion and once in each of the four convertRows methods, so a change to
 * CallEntity's columns must be made in all five places.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallDao_Impl implements CallDao {
  // Database that every adapter, the shared delete statement and every paging source is bound to;
  // its beginTransaction and endTransaction calls frame each write method.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call; it supplies the INSERT OR
  // REPLACE text and fills the 17 parameters from one CallEntity per row.
  private final EntityInsertionAdapter<CallEntity> __insertionAdapterOfCallEntity;

  // Used only by delete. It binds just the id, so no other field of the entity passed in affects
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<CallEntity> __deletionAdapterOfCallEntity;

  // Statement for deleteAll. It is acquired and released around each call so the compiled
  // statement can be handed out again instead of being rebuilt every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance shared by the insert binding and by every row conversion. The string
  // form it writes is the form the paging queries parse back, and the form the status filters
  // compare against, so both directions of each converter pair must stay matched.
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  // Only wires the adapters and the shared statement to the database; no SQL runs here, and each
  // statement's text is taken from its createQuery.
  public CallDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallEntity = new EntityInsertionAdapter<CallEntity>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key or unique value replace
        // the stored row instead of raising a constraint error. The column order here fixes the
        // parameter indices 1 to 17 used in bind, so adding, removing or reordering a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `CallEntity` (`id`,`name`,`participants`,`plannedStart`,`plannedEnd`,`earliestStart`,`latestEnd`,`invitationLink`,`guestInvitee`,`sendEmail`,`caseId`,`caseEntity`,`chatGroupId`,`managedByOutlook`,`status`,`isImmediate`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final CallEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // Participants are stored as a single string. If the converter returns null for the
        // entity's participants, the column is written as NULL.
        final String _tmp = __shareDatabaseConverters.callParticipantListToString(entity.getParticipants());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The four date-time columns each go through zonedDateTimeToString and are stored as that
        // text. getPastCalls later compares two of them, plannedEnd and latestEnd, in SQL using
        // these stored values.
        final String _tmp_1 = __shareDatabaseConverters.zonedDateTimeToString(entity.getPlannedStart());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __shareDatabaseConverters.zonedDateTimeToString(entity.getPlannedEnd());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __shareDatabaseConverters.zonedDateTimeToString(entity.getEarliestStart());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __shareDatabaseConverters.zonedDateTimeToString(entity.getLatestEnd());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        if (entity.getInvitationLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getInvitationLink());
        }
        // The guest list takes the same route as participants: one converter string, or NULL when
        // the converter returns null.
        final String _tmp_5 = __shareDatabaseConverters.guestinviteeListToString(entity.getGuestInvitee());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        // A null Boolean stays NULL in the column instead of becoming false; true is written as 1
        // and false as 0. For example, sendEmail of Boolean.FALSE binds 0, and a null sendEmail
        // binds NULL.
        final Integer _tmp_6;
        if (entity.getSendEmail() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getSendEmail() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_6);
        }
        if (entity.getCaseId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCaseId());
        }
        // The case object is stored as one converter string. caseId in parameter 11 is bound on
        // its own, and nothing here checks that the two agree.
        final String _tmp_7 = __shareDatabaseConverters.caseToString(entity.getCaseEntity());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        if (entity.getChatGroupId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getChatGroupId());
        }
        // Same three-way mapping as sendEmail: null binds NULL, true binds 1, false binds 0.
        final Integer _tmp_8;
        if (entity.getManagedByOutlook() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getManagedByOutlook() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_8);
        }
        // Status is stored as the converter's string. The 'PAST' literal in getPastCalls and the
        // values bound in getState and getStates are matched against exactly this text.
        final String _tmp_9 = __shareDatabaseConverters.convertCallStateToString(entity.getStatus());
        if (_tmp_9 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_9);
        }
        // isImmediate and isActive are primitive booleans, so they are always written as 0 or 1
        // and never as NULL.
        final int _tmp_10 = entity.isImmediate() ? 1 : 0;
        statement.bindLong(16, _tmp_10);
        final int _tmp_11 = entity.isActive() ? 1 : 0;
        statement.bindLong(17, _tmp_11);
      }
    };
    // Delete adapter whose statement takes a single parameter. delete hands the entity to it
    // inside a transaction.
    this.__deletionAdapterOfCallEntity = new EntityDeletionOrUpdateAdapter<CallEntity>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Only the id decides which row is removed. An entity whose other fields differ from the
        // stored row still deletes that row.
        return "DELETE FROM `CallEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final CallEntity entity) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Takes no parameters, so one compiled instance can serve every deleteAll call without
    // rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // SQLite matches table names regardless of case, so CALLENTITY here names the same table
        // as `CallEntity` in the insert and delete statements.
        final String _query = "DELETE FROM CALLENTITY";
        return _query;
      }
    };
  }

  // Removes every row of the table in one transaction. The paging sources watching CALLENTITY then
  // reload and come back empty.
  @Override
  public void deleteAll() {
    // Throws when a suspending transaction is open and this thread is not inside it, instead of
    // running the delete outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block,
    // so it is returned for reuse whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is discarded.
      _stmt.executeUpdateDelete();
      // Reached only when the delete did not throw. endTransaction then commits, and without this
      // call endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Pages through every call. There is no ORDER BY, so row order is whatever SQLite returns, and a
  // page boundary depends on that order.
  @Override
  public PagingSource<Integer, CallEntity> getAll() {
    final String _sql = "SELECT * FROM CALLENTITY";
    // Acquires the query with zero arguments because the SQL has no placeholders; the paging
    // source adds its own limit and offset for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name given here is what the paging source watches. Any write to CALLENTITY,
    // including the inserts and deletes in this class, invalidates it so the pager loads again.
    return new LimitOffsetPagingSource<CallEntity>(_statement, __db, "CALLENTITY") {
      @Override
      @NonNull
      protected List<CallEntity> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "participants");
        final int _cursorIndexOfPlannedStart = CursorUtil.getColumnIndexOrThrow(cursor, "plannedStart");
        final int _cursorIndexOfPlannedEnd = CursorUtil.getColumnIndexOrThrow(cursor, "plannedEnd");
        final int _cursorIndexOfEarliestStart = CursorUtil.getColumnIndexOrThrow(cursor, "earliestStart");
        final int _cursorIndexOfLatestEnd = CursorUtil.getColumnIndexOrThrow(cursor, "latestEnd");
        final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(cursor, "invitationLink");
        final int _cursorIndexOfGuestInvitee = CursorUtil.getColumnIndexOrThrow(cursor, "guestInvitee");
        final int _cursorIndexOfSendEmail = CursorUtil.getColumnIndexOrThrow(cursor, "sendEmail");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfCaseEntity = CursorUtil.getColumnIndexOrThrow(cursor, "caseEntity");
        final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "chatGroupId");
        final int _cursorIndexOfManagedByOutlook = CursorUtil.getColumnIndexOrThrow(cursor, "managedByOutlook");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfIsImmediate = CursorUtil.getColumnIndexOrThrow(cursor, "isImmediate");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
        // Sized to the page's row count, so the list does not need to grow while it is filled.
        final List<CallEntity> _result = new ArrayList<CallEntity>(cursor.getCount());
        // moveToNext moves forward one row per pass and returns false after the last row, so an
        // empty page returns an empty list.
        while (cursor.moveToNext()) {
          final CallEntity _item;
          final Integer _tmpId;
          // A NULL id gives a null Integer, not 0. Other ids are read with getInt, the same way
          // caseId and chatGroupId are read below.
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfParticipants)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfParticipants);
          }
          // The raw string, or null for a NULL column, goes straight to the converter, and the
          // converter's result is stored in the entity as is.
          final de.gartania.share.base.data.room.entity.CallParticipantEntity[] _tmpParticipants = __shareDatabaseConverters.stringToCallParticipantList(_tmp);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfPlannedStart)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfPlannedStart);
          }
          final ZonedDateTime _tmpPlannedStart = __shareDatabaseConverters.stringToZonedDateTime(_tmp_1);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfPlannedEnd)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfPlannedEnd);
          }
          final ZonedDateTime _tmpPlannedEnd = __shareDatabaseConverters.stringToZonedDateTime(_tmp_2);
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfEarliestStart)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfEarliestStart);
          }
          final ZonedDateTime _tmpEarliestStart = __shareDatabaseConverters.stringToZonedDateTime(_tmp_3);
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfLatestEnd)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfLatestEnd);
          }
          final ZonedDateTime _tmpLatestEnd = __shareDatabaseConverters.stringToZonedDateTime(_tmp_4);
          final String _tmpInvitationLink;
          if (cursor.isNull(_cursorIndexOfInvitationLink)) {
            _tmpInvitationLink = null;
          } else {
            _tmpInvitationLink = cursor.getString(_cursorIndexOfInvitationLink);
          }
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfGuestInvitee)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfGuestInvitee);
          }
          final de.gartania.share.base.data.room.entity.GuestEntity[] _tmpGuestInvitee = __shareDatabaseConverters.stringToGuestInviteeList(_tmp_5);
          // Reverses the write-side mapping: NULL gives null, 0 gives false, and any other integer
          // gives true. For example, a stored 2 reads back as true.
          final Boolean _tmpSendEmail;
          final Integer _tmp_6;
          if (cursor.isNull(_cursorIndexOfSendEmail)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getInt(_cursorIndexOfSendEmail);
          }
          if (_tmp_6 == null) {
            _tmpSendEmail = null;
          } else {
            _tmpSendEmail = _tmp_6 != 0;
          }
          final Integer _tmpCaseId;
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfCaseEntity)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfCaseEntity);
          }
          // The case is rebuilt from its stored string, with no reference to the separately read
          // caseId.
          final de.gartania.share.base.data.room.entity.CaseEntity _tmpCaseEntity = __shareDatabaseConverters.stringToCase(_tmp_7);
          final Integer _tmpChatGroupId;
          if (cursor.isNull(_cursorIndexOfChatGroupId)) {
            _tmpChatGroupId = null;
          } else {
            _tmpChatGroupId = cursor.getInt(_cursorIndexOfChatGroupId);
          }
          final Boolean _tmpManagedByOutlook;
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfManagedByOutlook)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfManagedByOutlook);
          }
          if (_tmp_8 == null) {
            _tmpManagedByOutlook = null;
          } else {
            _tmpManagedByOutlook = _tmp_8 != 0;
          }
          final CallPlannedState _tmpStatus;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfStatus);
          }
          // Status text goes back through the converter. The text a status is stored as determines
          // which of the status filters in this class select its row.
          _tmpStatus = __shareDatabaseConverters.convertStringToCallState(_tmp_9);
          final boolean _tmpIsImmediate;
          final int _tmp_10;
          // Read without a NULL check, because the write side always stores 0 or 1 for this
          // column.
          _tmp_10 = cursor.getInt(_cursorIndexOfIsImmediate);
          _tmpIsImmediate = _tmp_10 != 0;
          // The constructor takes sixteen values in column order; isActive is not among them and
          // is set separately below.
          _item = new CallEntity(_tmpId,_tmpName,_tmpParticipants,_tmpPlannedStart,_tmpPlannedEnd,_tmpEarliestStart,_tmpLatestEnd,_tmpInvitationLink,_tmpGuestInvitee,_tmpSendEmail,_tmpCaseId,_tmpCaseEntity,_tmpChatGroupId,_tmpManagedByOutlook,_tmpStatus,_tmpIsImmediate);
          final boolean _tmpIsActive;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp_11 != 0;
          // Applies the seventeenth column after construction. Without this call the entity keeps
          // whatever isActive value its constructor gives it.
          _item.setActive(_tmpIsActive);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Lists calls whose stored status is exactly 'PAST', ordered by comparableTime with the highest
  // first. comparableTime is latestEnd when latestEnd is greater than plannedEnd, and plannedEnd
  // otherwise. For example, with plannedEnd A and a latestEnd B that compares above A, the row
  // sorts by B. With latestEnd NULL, the comparison is NULL, so the ELSE branch picks plannedEnd.
  @Override
  public PagingSource<Integer, CallEntity> getPastCalls() {
    // The CASE and the ORDER BY compare the stored converter strings, so the order follows
    // SQLite's comparison of those values. It matches time order only as far as the strings sort
    // that way. When plannedEnd is NULL, comparableTime is NULL as well and the row sorts after
    // all others under DESC, since SQLite orders NULL lowest.
    final String _sql = "SELECT *, CASE WHEN latestEnd > plannedEnd  THEN latestEnd ELSE plannedEnd END comparableTime FROM CALLENTITY WHERE status == 'PAST' ORDER BY comparableTime DESC";
    // Zero arguments: 'PAST' is written into the SQL text itself, not bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching CALLENTITY means that a status change moving a call into or out of 'PAST' refreshes
    // this list.
    return new LimitOffsetPagingSource<CallEntity>(_statement, __db, "CALLENTITY") {
      @Override
      @NonNull
      protected List<CallEntity> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "participants");
        final int _cursorIndexOfPlannedStart = CursorUtil.getColumnIndexOrThrow(cursor, "plannedStart");
        final int _cursorIndexOfPlannedEnd = CursorUtil.getColumnIndexOrThrow(cursor, "plannedEnd");
        final int _cursorIndexOfEarliestStart = CursorUtil.getColumnIndexOrThrow(cursor, "earliestStart");
        final int _cursorIndexOfLatestEnd = CursorUtil.getColumnIndexOrThrow(cursor, "latestEnd");
        final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(cursor, "invitationLink");
        final int _cursorIndexOfGuestInvitee = CursorUtil.getColumnIndexOrThrow(cursor, "guestInvitee");
        final int _cursorIndexOfSendEmail = CursorUtil.getColumnIndexOrThrow(cursor, "sendEmail");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfCaseEntity = CursorUtil.getColumnIndexOrThrow(cursor, "caseEntity");
        final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "chatGroupId");
        final int _cursorIndexOfManagedByOutlook = CursorUtil.getColumnIndexOrThrow(cursor, "managedByOutlook");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfIsImmediate = CursorUtil.getColumnIndexOrThrow(cursor, "isImmediate");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
        // Capacity comes from the page's row count, as in getAll.
        final List<CallEntity> _result = new ArrayList<CallEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final CallEntity _item;
          final Integer _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfParticipants)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfParticipants);
          }
          // The stored participant string is parsed back by the converter that is paired with the
          // writer used in bind.
          final de.gartania.share.base.data.room.entity.CallParticipantEntity[] _tmpParticipants = __shareDatabaseConverters.stringToCallParticipantList(_tmp);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfPlannedStart)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfPlannedStart);
          }
          final ZonedDateTime _tmpPlannedStart = __shareDatabaseConverters.stringToZonedDateTime(_tmp_1);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfPlannedEnd)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfPlannedEnd);
          }
          final ZonedDateTime _tmpPlannedEnd = __shareDatabaseConverters.stringToZonedDateTime(_tmp_2);
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfEarliestStart)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfEarliestStart);
          }
          final ZonedDateTime _tmpEarliestStart = __shareDatabaseConverters.stringToZonedDateTime(_tmp_3);
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfLatestEnd)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfLatestEnd);
          }
          final ZonedDateTime _tmpLatestEnd = __shareDatabaseConverters.stringToZonedDateTime(_tmp_4);
          final String _tmpInvitationLink;
          if (cursor.isNull(_cursorIndexOfInvitationLink)) {
            _tmpInvitationLink = null;
          } else {
            _tmpInvitationLink = cursor.getString(_cursorIndexOfInvitationLink);
          }
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfGuestInvitee)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfGuestInvitee);
          }
          final de.gartania.share.base.data.room.entity.GuestEntity[] _tmpGuestInvitee = __shareDatabaseConverters.stringToGuestInviteeList(_tmp_5);
          final Boolean _tmpSendEmail;
          final Integer _tmp_6;
          if (cursor.isNull(_cursorIndexOfSendEmail)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getInt(_cursorIndexOfSendEmail);
          }
          if (_tmp_6 == null) {
            _tmpSendEmail = null;
          } else {
            // Any non-zero integer reads as true, and NULL keeps sendEmail null.
            _tmpSendEmail = _tmp_6 != 0;
          }
          final Integer _tmpCaseId;
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfCaseEntity)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfCaseEntity);
          }
          final de.gartania.share.base.data.room.entity.CaseEntity _tmpCaseEntity = __shareDatabaseConverters.stringToCase(_tmp_7);
          final Integer _tmpChatGroupId;
          if (cursor.isNull(_cursorIndexOfChatGroupId)) {
            _tmpChatGroupId = null;
          } else {
            _tmpChatGroupId = cursor.getInt(_cursorIndexOfChatGroupId);
          }
          final Boolean _tmpManagedByOutlook;
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfManagedByOutlook)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfManagedByOutlook);
          }
          if (_tmp_8 == null) {
            _tmpManagedByOutlook = null;
          } else {
            _tmpManagedByOutlook = _tmp_8 != 0;
          }
          final CallPlannedState _tmpStatus;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfStatus);
          }
          // Status is rebuilt from its text; for rows that pass the filter it is whatever the
          // converter makes of 'PAST'.
          _tmpStatus = __shareDatabaseConverters.convertStringToCallState(_tmp_9);
          final boolean _tmpIsImmediate;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsImmediate);
          _tmpIsImmediate = _tmp_10 != 0;
          // Sixteen constructor values in column order; isActive follows separately.
          _item = new CallEntity(_tmpId,_tmpName,_tmpParticipants,_tmpPlannedStart,_tmpPlannedEnd,_tmpEarliestStart,_tmpLatestEnd,_tmpInvitationLink,_tmpGuestInvitee,_tmpSendEmail,_tmpCaseId,_tmpCaseEntity,_tmpChatGroupId,_tmpManagedByOutlook,_tmpStatus,_tmpIsImmediate);
          final boolean _tmpIsActive;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp_11 != 0;
          // isActive is set after construction, as in getAll.
          _item.setActive(_tmpIsActive);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Pages through the calls whose stored status equals the converter string for state. The single
  // placeholder is bound here, before the paging source is built, so every page query reuses that
  // bound value.
  @Override
  public PagingSource<Integer, CallEntity> getState(final CallPlannedState state) {
    final String _sql = "SELECT * FROM CALLENTITY WHERE status == ?";
    // One argument slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __shareDatabaseConverters.convertCallStateToString(state);
    // If the converter yields null, the bound NULL makes `status == ?` unknown for every row, so
    // each page is empty; even rows whose status is NULL are not matched.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Takes ownership of the bound statement and watches CALLENTITY for changes.
    return new LimitOffsetPagingSource<CallEntity>(_statement, __db, "CALLENTITY") {
      @Override
      @NonNull
      protected List<CallEntity> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "participants");
        final int _cursorIndexOfPlannedStart = CursorUtil.getColumnIndexOrThrow(cursor, "plannedStart");
        final int _cursorIndexOfPlannedEnd = CursorUtil.getColumnIndexOrThrow(cursor, "plannedEnd");
        final int _cursorIndexOfEarliestStart = CursorUtil.getColumnIndexOrThrow(cursor, "earliestStart");
        final int _cursorIndexOfLatestEnd = CursorUtil.getColumnIndexOrThrow(cursor, "latestEnd");
        final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(cursor, "invitationLink");
        final int _cursorIndexOfGuestInvitee = CursorUtil.getColumnIndexOrThrow(cursor, "guestInvitee");
        final int _cursorIndexOfSendEmail = CursorUtil.getColumnIndexOrThrow(cursor, "sendEmail");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfCaseEntity = CursorUtil.getColumnIndexOrThrow(cursor, "caseEntity");
        final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "chatGroupId");
        final int _cursorIndexOfManagedByOutlook = CursorUtil.getColumnIndexOrThrow(cursor, "managedByOutlook");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfIsImmediate = CursorUtil.getColumnIndexOrThrow(cursor, "isImmediate");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
        final List<CallEntity> _result = new ArrayList<CallEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final CallEntity _item;
          final Integer _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfParticipants)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfParticipants);
          }
          // Participants come back from their stored string through the converter, and a NULL
          // column is passed on as null.
          final de.gartania.share.base.data.room.entity.CallParticipantEntity[] _tmpParticipants = __shareDatabaseConverters.stringToCallParticipantList(_tmp_1);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfPlannedStart)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfPlannedStart);
          }
          final ZonedDateTime _tmpPlannedStart = __shareDatabaseConverters.stringToZonedDateTime(_tmp_2);
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfPlannedEnd)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfPlannedEnd);
          }
          final ZonedDateTime _tmpPlannedEnd = __shareDatabaseConverters.stringToZonedDateTime(_tmp_3);
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfEarliestStart)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfEarliestStart);
          }
          final ZonedDateTime _tmpEarliestStart = __shareDatabaseConverters.stringToZonedDateTime(_tmp_4);
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfLatestEnd)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfLatestEnd);
          }
          final ZonedDateTime _tmpLatestEnd = __shareDatabaseConverters.stringToZonedDateTime(_tmp_5);
          final String _tmpInvitationLink;
          if (cursor.isNull(_cursorIndexOfInvitationLink)) {
            _tmpInvitationLink = null;
          } else {
            _tmpInvitationLink = cursor.getString(_cursorIndexOfInvitationLink);
          }
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfGuestInvitee)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfGuestInvitee);
          }
          final de.gartania.share.base.data.room.entity.GuestEntity[] _tmpGuestInvitee = __shareDatabaseConverters.stringToGuestInviteeList(_tmp_6);
          final Boolean _tmpSendEmail;
          final Integer _tmp_7;
          if (cursor.isNull(_cursorIndexOfSendEmail)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getInt(_cursorIndexOfSendEmail);
          }
          // A NULL sendEmail column gives null, otherwise the value is compared with zero.
          if (_tmp_7 == null) {
            _tmpSendEmail = null;
          } else {
            _tmpSendEmail = _tmp_7 != 0;
          }
          final Integer _tmpCaseId;
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfCaseEntity)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfCaseEntity);
          }
          final de.gartania.share.base.data.room.entity.CaseEntity _tmpCaseEntity = __shareDatabaseConverters.stringToCase(_tmp_8);
          final Integer _tmpChatGroupId;
          if (cursor.isNull(_cursorIndexOfChatGroupId)) {
            _tmpChatGroupId = null;
          } else {
            _tmpChatGroupId = cursor.getInt(_cursorIndexOfChatGroupId);
          }
          final Boolean _tmpManagedByOutlook;
          final Integer _tmp_9;
          if (cursor.isNull(_cursorIndexOfManagedByOutlook)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getInt(_cursorIndexOfManagedByOutlook);
          }
          if (_tmp_9 == null) {
            _tmpManagedByOutlook = null;
          } else {
            _tmpManagedByOutlook = _tmp_9 != 0;
          }
          final CallPlannedState _tmpStatus;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfStatus);
          }
          // Every returned row should give back the requested state, as long as the converter maps
          // the text both ways consistently.
          _tmpStatus = __shareDatabaseConverters.convertStringToCallState(_tmp_10);
          final boolean _tmpIsImmediate;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfIsImmediate);
          _tmpIsImmediate = _tmp_11 != 0;
          // The row's sixteen constructor values; isActive is applied next.
          _item = new CallEntity(_tmpId,_tmpName,_tmpParticipants,_tmpPlannedStart,_tmpPlannedEnd,_tmpEarliestStart,_tmpLatestEnd,_tmpInvitationLink,_tmpGuestInvitee,_tmpSendEmail,_tmpCaseId,_tmpCaseEntity,_tmpChatGroupId,_tmpManagedByOutlook,_tmpStatus,_tmpIsImmediate);
          final boolean _tmpIsActive;
          final int _tmp_12;
          _tmp_12 = cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp_12 != 0;
          // isActive is set after construction, as in the other queries.
          _item.setActive(_tmpIsActive);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Builds `status IN (?,?,…)` with one placeholder per list element, so the SQL text depends on
  // the list size. For example, two states give `IN (?,?)`, an argument count of 2, and bindings
  // at indices 1 and 2. A null list throws NullPointerException at size().
  @Override
  public PagingSource<Integer, CallEntity> getStates(final List<? extends CallPlannedState> state) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CALLENTITY WHERE status IN (");
    final int _inputSize = state.size();
    // An empty list yields `IN ()`, which SQLite accepts and which matches no row, so the pager
    // shows nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorts by the stored status text, not by any order defined on CallPlannedState. Rows with the
    // same status have no further ordering.
    _stringBuilder.append(") ORDER BY status ASC");
    final String _sql = _stringBuilder.toString();
    // The 0 is the number of fixed placeholders before the list, of which there are none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order. A duplicate state binds the same text twice and still matches each row
    // only once.
    for (CallPlannedState _item : state) {
      final String _tmp = __shareDatabaseConverters.convertCallStateToString(_item);
      // A state that the converter maps to null binds NULL, which matches no row within IN.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      // Advancing after each element keeps the argument index equal to the placeholder's position.
      _argIndex++;
    }
    // Watches CALLENTITY, as the other paging queries do.
    return new LimitOffsetPagingSource<CallEntity>(_statement, __db, "CALLENTITY") {
      @Override
      @NonNull
      protected List<CallEntity> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "participants");
        final int _cursorIndexOfPlannedStart = CursorUtil.getColumnIndexOrThrow(cursor, "plannedStart");
        final int _cursorIndexOfPlannedEnd = CursorUtil.getColumnIndexOrThrow(cursor, "plannedEnd");
        final int _cursorIndexOfEarliestStart = CursorUtil.getColumnIndexOrThrow(cursor, "earliestStart");
        final int _cursorIndexOfLatestEnd = CursorUtil.getColumnIndexOrThrow(cursor, "latestEnd");
        final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(cursor, "invitationLink");
        final int _cursorIndexOfGuestInvitee = CursorUtil.getColumnIndexOrThrow(cursor, "guestInvitee");
        final int _cursorIndexOfSendEmail = CursorUtil.getColumnIndexOrThrow(cursor, "sendEmail");
        final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(cursor, "caseId");
        final int _cursorIndexOfCaseEntity = CursorUtil.getColumnIndexOrThrow(cursor, "caseEntity");
        final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "chatGroupId");
        final int _cursorIndexOfManagedByOutlook = CursorUtil.getColumnIndexOrThrow(cursor, "managedByOutlook");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfIsImmediate = CursorUtil.getColumnIndexOrThrow(cursor, "isImmediate");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
        // Capacity is the page's row count.
        final List<CallEntity> _result = new ArrayList<CallEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final CallEntity _item_1;
          final Integer _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfParticipants)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfParticipants);
          }
          // Participants are parsed from the stored string through the converter.
          final de.gartania.share.base.data.room.entity.CallParticipantEntity[] _tmpParticipants = __shareDatabaseConverters.stringToCallParticipantList(_tmp_1);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfPlannedStart)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfPlannedStart);
          }
          final ZonedDateTime _tmpPlannedStart = __shareDatabaseConverters.stringToZonedDateTime(_tmp_2);
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfPlannedEnd)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfPlannedEnd);
          }
          final ZonedDateTime _tmpPlannedEnd = __shareDatabaseConverters.stringToZonedDateTime(_tmp_3);
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfEarliestStart)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfEarliestStart);
          }
          final ZonedDateTime _tmpEarliestStart = __shareDatabaseConverters.stringToZonedDateTime(_tmp_4);
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfLatestEnd)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfLatestEnd);
          }
          final ZonedDateTime _tmpLatestEnd = __shareDatabaseConverters.stringToZonedDateTime(_tmp_5);
          final String _tmpInvitationLink;
          if (cursor.isNull(_cursorIndexOfInvitationLink)) {
            _tmpInvitationLink = null;
          } else {
            _tmpInvitationLink = cursor.getString(_cursorIndexOfInvitationLink);
          }
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfGuestInvitee)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfGuestInvitee);
          }
          final de.gartania.share.base.data.room.entity.GuestEntity[] _tmpGuestInvitee = __shareDatabaseConverters.stringToGuestInviteeList(_tmp_6);
          final Boolean _tmpSendEmail;
          final Integer _tmp_7;
          if (cursor.isNull(_cursorIndexOfSendEmail)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getInt(_cursorIndexOfSendEmail);
          }
          // A null integer, from a NULL column, keeps sendEmail null; otherwise the value is
          // compared with zero.
          if (_tmp_7 == null) {
            _tmpSendEmail = null;
          } else {
            _tmpSendEmail = _tmp_7 != 0;
          }
          final Integer _tmpCaseId;
          if (cursor.isNull(_cursorIndexOfCaseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = cursor.getInt(_cursorIndexOfCaseId);
          }
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfCaseEntity)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfCaseEntity);
          }
          final de.gartania.share.base.data.room.entity.CaseEntity _tmpCaseEntity = __shareDatabaseConverters.stringToCase(_tmp_8);
          final Integer _tmpChatGroupId;
          if (cursor.isNull(_cursorIndexOfChatGroupId)) {
            _tmpChatGroupId = null;
          } else {
            _tmpChatGroupId = cursor.getInt(_cursorIndexOfChatGroupId);
          }
          final Boolean _tmpManagedByOutlook;
          final Integer _tmp_9;
          if (cursor.isNull(_cursorIndexOfManagedByOutlook)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getInt(_cursorIndexOfManagedByOutlook);
          }
          if (_tmp_9 == null) {
            _tmpManagedByOutlook = null;
          } else {
            _tmpManagedByOutlook = _tmp_9 != 0;
          }
          final CallPlannedState _tmpStatus;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfStatus);
          }
          // Status is rebuilt from its text, so it is one of the requested states only as far as
          // the converter maps text back consistently.
          _tmpStatus = __shareDatabaseConverters.convertStringToCallState(_tmp_10);
          final boolean _tmpIsImmediate;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfIsImmediate);
          _tmpIsImmediate = _tmp_11 != 0;
          // The row's sixteen constructor values in column order.
          _item_1 = new CallEntity(_tmpId,_tmpName,_tmpParticipants,_tmpPlannedStart,_tmpPlannedEnd,_tmpEarliestStart,_tmpLatestEnd,_tmpInvitationLink,_tmpGuestInvitee,_tmpSendEmail,_tmpCaseId,_tmpCaseEntity,_tmpChatGroupId,_tmpManagedByOutlook,_tmpStatus,_tmpIsImmediate);
          final boolean _tmpIsActive;
          final int _tmp_12;
          _tmp_12 = cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp_12 != 0;
          // isActive is applied after construction, as in the other queries.
          _item_1.setActive(_tmpIsActive);
          _result.add(_item_1);
        }
        return _result;
      }
    };
  }

  // Removes the row whose id equals callEntity's id, inside its own transaction. An absent row or
  // a null id removes nothing and raises no error.
  @Override
  public void delete(final CallEntity callEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is not passed on to the caller.
      __deletionAdapterOfCallEntity.handle(callEntity);
      __db.setTransactionSuccessful();
    } finally {
      // Commits when setTransactionSuccessful was reached and rolls back otherwise, for example
      // when handle throws.
      __db.endTransaction();
    }
  }

  // Inserts or replaces all entities in one transaction. If any row throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. The
  // returned list holds one row id per entity, in input order.
  @Override
  public List<Long> insert(final List<CallEntity> recentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound through the insertion adapter's bind and run with INSERT OR REPLACE,
      // and the row id of each write is collected.
      final List<Long> _result = __insertionAdapterOfCallEntity.insertAndReturnIdsList(recentEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one entity in its own transaction and returns the row id of the written
  // row.
  @Override
  public long insert(final CallEntity recentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under INSERT OR REPLACE, a clash with an existing row replaces that row, and the id
      // returned is the one of the newly written row.
      final long _result = __insertionAdapterOfCallEntity.insertAndReturnId(recentEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only when setTransactionSuccessful was reached before this point; if the insert
      // threw, the write is rolled back.
      __db.endTransaction();
    }
  }

  // Returns an empty list because nothing has to be supplied from outside; this class creates its
  // own ShareDatabaseConverters instance in its field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
