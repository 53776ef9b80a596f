/*
 * Stores file records in one SQLite table through Room and reads them back as FileEntity objects.
 * Each write runs as its own transaction. The constructor prepares insert, update and delete
 * adapters plus shared single-purpose statements, and each write method binds its arguments,
 * executes inside beginTransaction and endTransaction, and then hands the statement back. Reads
 * come in three forms: blocking lookups that return the first matching row or null, LiveData
 * queries that re-run after any change to the table, and one Flow that probes a list of UUIDs
 * through the blocking UUID lookup. Status, id arrays, content type and exception are converted
 * through one ShareDatabaseConverters instance; ShowNotification goes through two private switch
 * helpers, and the boolean flag is stored as 1 or 0.
 */
package de.gartania.share.base.fileManagement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.gartania.share.base.data.room.ShareDatabaseConverters;
import de.gartania.share.base.data.room.entity.ContentType;
import de.gartania.share.base.data.room.entity.FileServiceException;
import de.gartania.share.base.fileManagement.FileEntity.ShowNotification;
import de.gartania.share.base.fileManagement.FileEntity.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements the FileDao interface against the RoomDatabase passed to the constructor. Every query
 * or statement it runs targets the same table, which the SQL names both as FileEntity and as
 * FILEENTITY; SQLite treats table names without regard to case, so both spellings refer to one
 * table.
 */
public final class FileDao_Impl implements FileDao {
  /**
   * The one converter object shared by every binder and every cursor reader in this class. It is
   * created here rather than supplied by the database, which is why getRequiredConverters lists no
   * converter classes.
   */
  private final ShareDatabaseConverters __shareDatabaseConverters = new ShareDatabaseConverters();

  /**
   * The database behind every transaction, query helper and invalidation tracker call below. All
   * adapters and shared statements are tied to it when the constructor runs.
   */
  private final RoomDatabase __db;

  /**
   * Writes every column of a FileEntity with INSERT OR REPLACE. Both insert overloads use it, and
   * it acquires and releases its own statement inside each insert call.
   */
  private final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  /**
   * Deletes one row by primary key. Only the entity's id is bound, so the other fields of the
   * passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter<FileEntity> __deletionAdapterOfFileEntity;

  /**
   * Rewrites all columns of the row whose id equals the entity's id. updateFileEntity uses it, and
   * the id is bound twice: once in the SET list and once in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<FileEntity> __updateAdapterOfFileEntity;

  /**
   * Each shared statement below holds one fixed SQL string. A method takes the statement with
   * acquire, binds and executes it, and then must pass it to release in a finally block so that
   * later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Changes only the progress column of one row. lastModified is left as it was, so progress
   * updates do not make a row younger for deleteByDate.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Sets filePath and extension together in one statement, so a reader never sees a new path
   * paired with the old extension.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFilePath;

  /**
   * Overwrites the stored exception text of one row. A null result from the converter is written
   * as SQL NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFileException;

  /**
   * Removes old rows that are linked to nothing. The exact filter is in its SQL in the
   * constructor, and the cutoff arithmetic is described at deleteByDate.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  /**
   * Deletes by exact text equality on `_chatMessageId`. The column holds the converter's text for
   * an id array, so the argument must be in that same text form to match.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChatMessageId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByWorkflowStepId;

  /**
   * Builds all adapters and shared statements once per DAO. Each one supplies its SQL only through
   * createQuery, which the Room base classes call when a statement is first needed, so this
   * constructor does not touch the database itself.
   */
  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. Parameters are positional, so the bind calls below must follow the 26
    // names in createQuery one for one; adding a column means adding it in both places at the same
    // position.
    this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that breaks a uniqueness rule replace the conflicting row
        // instead of failing, so inserting an entity with an id that already exists overwrites
        // that row. `_status` and `status`, `_chatMessageId` and `chatMessageId`, and
        // `_workflowStepId` and `workflowStepId` each appear here as two separate columns.
        return "INSERT OR REPLACE INTO `FileEntity` (`id`,`name`,`_status`,`lastModified`,`progress`,`_caseId`,`_productId`,`componentId`,`subcomponentId`,`documentId`,`_chatMessageId`,`_workflowStepId`,`_workflowReportId`,`caseFilePath`,`url`,`filePath`,`uri`,`extension`,`uuid`,`exception`,`contentType`,`showNotification`,`saveWithExtension`,`status`,`chatMessageId`,`workflowStepId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        // Boxed fields that can be null are bound as SQL NULL instead of being unboxed; calling
        // bindLong on a null Integer would throw a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The status is turned into text by the converter before binding. If the converter returns
        // null, the column gets NULL.
        final String _tmp = __shareDatabaseConverters.statusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // lastModified and progress are bound directly with no null branch. This matches the
        // readers, which read them back into a long and an int.
        stmt.bindLong(4, value.getLastModified());
        stmt.bindLong(5, value.getProgress());
        if (value.getCaseId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCaseId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProductId());
        }
        if (value.getComponentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getComponentId());
        }
        if (value.getSubcomponentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubcomponentId());
        }
        if (value.getDocumentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDocumentId());
        }
        // The chat-message id array is stored as one text value made by intArrayToString. The same
        // text is bound again as parameter 25 for the second column.
        final String _tmp_1 = __shareDatabaseConverters.intArrayToString(value.getChatMessageId());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The workflow-step id array is stored the same way. Its text is repeated as parameter 26.
        final String _tmp_2 = __shareDatabaseConverters.intArrayToString(value.getWorkflowStepId());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        if (value.getWorkflowReportId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getWorkflowReportId());
        }
        if (value.getCaseFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCaseFilePath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFilePath());
        }
        if (value.getUri() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUri());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtension());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUuid());
        }
        // Exception and content type are stored as converter text. The readers call the matching
        // stringTo methods, so the text format must stay the same in both directions.
        final String _tmp_3 = __shareDatabaseConverters.fileServiceExceptionToString(value.getException());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
        final String _tmp_4 = __shareDatabaseConverters.contentTypeToString(value.getContentType());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_4);
        }
        // ShowNotification uses the private switch helper rather than the shared converter.
        // Because of the null check here, that helper's own null branch is never reached on this
        // path.
        if (value.getShowNotification() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, __ShowNotification_enumToString(value.getShowNotification()));
        }
        // The boolean is stored as 1 or 0. The readers treat any non-zero value as true.
        final int _tmp_5 = value.getSaveWithExtension() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        // Parameter 24 fills the second status column with the same text as parameter 3, so the
        // two status columns agree right after an insert.
        final String _tmp_6 = __shareDatabaseConverters.statusToString(value.getStatus());
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        // Parameters 25 and 26 repeat the id-array text bound at 11 and 12. They fill the
        // plain-named columns, which the readers pass to the setters.
        final String _tmp_7 = __shareDatabaseConverters.intArrayToString(value.getChatMessageId());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        final String _tmp_8 = __shareDatabaseConverters.intArrayToString(value.getWorkflowStepId());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
      }
    };
    // Deletion adapter. Any FileEntity that carries the right id deletes that row, even if its
    // other fields are stale or empty.
    this.__deletionAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FileEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        // When the id is null, the WHERE clause compares against NULL, which is never true in SQL,
        // so no row is deleted and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter. It binds the same 26 values as the insert and then binds the id once more as
    // parameter 27 for the WHERE clause.
    this.__updateAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update go through even when the new values clash with a uniqueness
        // rule held by another row; that other row is removed. The id in the SET list comes from
        // the same getter as the id in the WHERE clause, so the key of the updated row never
        // changes.
        return "UPDATE OR REPLACE `FileEntity` SET `id` = ?,`name` = ?,`_status` = ?,`lastModified` = ?,`progress` = ?,`_caseId` = ?,`_productId` = ?,`componentId` = ?,`subcomponentId` = ?,`documentId` = ?,`_chatMessageId` = ?,`_workflowStepId` = ?,`_workflowReportId` = ?,`caseFilePath` = ?,`url` = ?,`filePath` = ?,`uri` = ?,`extension` = ?,`uuid` = ?,`exception` = ?,`contentType` = ?,`showNotification` = ?,`saveWithExtension` = ?,`status` = ?,`chatMessageId` = ?,`workflowStepId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        // Bindings 1 to 26 follow the SET list in order. Adding a column means shifting the WHERE
        // parameter, which is now 27.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp = __shareDatabaseConverters.statusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getLastModified());
        stmt.bindLong(5, value.getProgress());
        if (value.getCaseId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCaseId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProductId());
        }
        if (value.getComponentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getComponentId());
        }
        if (value.getSubcomponentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubcomponentId());
        }
        if (value.getDocumentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDocumentId());
        }
        final String _tmp_1 = __shareDatabaseConverters.intArrayToString(value.getChatMessageId());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = __shareDatabaseConverters.intArrayToString(value.getWorkflowStepId());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        if (value.getWorkflowReportId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getWorkflowReportId());
        }
        if (value.getCaseFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCaseFilePath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFilePath());
        }
        if (value.getUri() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUri());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtension());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUuid());
        }
        final String _tmp_3 = __shareDatabaseConverters.fileServiceExceptionToString(value.getException());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
        final String _tmp_4 = __shareDatabaseConverters.contentTypeToString(value.getContentType());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_4);
        }
        if (value.getShowNotification() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, __ShowNotification_enumToString(value.getShowNotification()));
        }
        final int _tmp_5 = value.getSaveWithExtension() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final String _tmp_6 = __shareDatabaseConverters.statusToString(value.getStatus());
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        final String _tmp_7 = __shareDatabaseConverters.intArrayToString(value.getChatMessageId());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        final String _tmp_8 = __shareDatabaseConverters.intArrayToString(value.getWorkflowStepId());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        // Parameter 27 selects the row. An entity with a null id matches no row, so the update
        // changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getId());
        }
      }
    };
    // Removes every row in one statement, with no WHERE clause.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FILEENTITY";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new progress and parameter 2 is the id; updateProgress binds them in
        // that order.
        final String _query = "UPDATE FILEENTITY SET progress = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE FILEENTITY SET _status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 2 are the new path and extension, and parameter 3 is the id.
        final String _query = "UPDATE FILEENTITY SET filePath = ?, extension =  ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileException = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the converted exception text and parameter 2 is the id.
        final String _query = "UPDATE FILEENTITY SET exception = ? WHERE id = ?";
        return _query;
      }
    };
    // Rows linked to a step, case, product, chat message or report are always kept. A row is
    // removed only when all five link columns are NULL, its `_status` text is one of the two
    // listed values, and its lastModified is at or before the first argument minus the second.
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // FileDao's SQL; its workflowId condition is left out, as the table has no such column (a
        // file belongs to a workflow through its step or report, both checked).
        final String _query = "DELETE FROM FileEntity WHERE lastModified <= ? - ? AND _workflowStepId IS NULL AND _caseId IS NULL AND _productId IS NULL AND _chatMessageId IS NULL AND _workflowReportId IS NULL AND _status IN ('WAITING_TO_UPDATE', 'NEW')";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChatMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value is compared with the stored converter text as a whole string, not as an
        // element of the array.
        final String _query = "DELETE FROM FILEENTITY WHERE _chatMessageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWorkflowStepId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parentheses around the placeholder change nothing; this is a plain equality test,
        // like the chat-message delete.
        final String _query = "DELETE FROM FILEENTITY WHERE _workflowStepId = (?)";
        return _query;
      }
    };
  }

  /**
   * Turns each ShowNotification constant into its name for storage, and null into null. The
   * default branch throws for a constant that has no case here, so each new constant added to the
   * enum needs a matching case.
   */
  private String __ShowNotification_enumToString(FileEntity.ShowNotification _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case NEVER:
      return "NEVER";
      case FILE_SIZE:
      return "FILE_SIZE";
      case ALWAYS:
      return "ALWAYS";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The reverse of the helper above, used by every reader. Matching is exact and case-sensitive:
   * "NEVER" gives NEVER, but "never" or any other unknown text throws IllegalArgumentException and
   * aborts the whole read, although the caller's finally block still closes the cursor.
   */
  private FileEntity.ShowNotification __ShowNotification_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "NEVER":
      return FileEntity.ShowNotification.NEVER;
      case "FILE_SIZE":
      return FileEntity.ShowNotification.FILE_SIZE;
      case "ALWAYS":
      return FileEntity.ShowNotification.ALWAYS;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Returns an empty list because the only converter used here is created directly in a field, not
   * provided by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Empties the table inside a transaction. The LiveData and Flow queries below watch this table,
   * so they re-run after the change and then emit null or an empty list.
   */
  @Override
  public void deleteAll() {
    // Fails fast when the caller is inside a coroutine-based Room transaction, where this blocking
    // path is not allowed. Every blocking method here makes this check before it touches the
    // database.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, in the
    // finally block, so it is handed back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows. The count is dropped, so a caller
      // cannot tell an already empty table from one that was just cleared.
      _stmt.executeUpdateDelete();
      // Reached only when the statement succeeded. If it throws, the transaction ends without this
      // mark and is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Sets progress for one id. An id with no row changes nothing and raises no error. For example,
   * updateProgress(7, 40) binds 40 as parameter 1 and 7 as parameter 2, which writes progress 40
   * into row 7.
   */
  @Override
  public void updateProgress(int id, int progress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  /**
   * Changes the stored status of one row and leaves lastModified as it was. This matters for
   * deleteByDate, whose filter reads both `_status` and lastModified.
   */
  @Override
  public void updateStatus(int id, FileEntity.Status status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // The status is stored through the same converter as the insert; only `_status` is updated,
    // and the read methods take the status from `_status`.
    final String _tmp = __shareDatabaseConverters.statusToString(status);
    // When the converter returns null, the column is set to NULL. Such a row then never matches
    // the status list in deleteByDate, because NULL IN (...) is not true in SQL.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Writes the path and the extension of one row as a pair. Either value may be null and is then
   * stored as NULL, which clears the old value instead of keeping it.
   */
  @Override
  public void updateFilePath(int id, String path, String extension) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilePath.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (extension == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, extension);
    }
    // The id is parameter 3 because the SET clause uses parameters 1 and 2.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFilePath.release(_stmt);
    }
  }

  /**
   * Replaces the stored exception of one row with the converter's text for the given value. If
   * that text is null, the column is cleared.
   */
  @Override
  public void updateFileException(int id, FileServiceException exception) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileException.acquire();
    int _argIndex = 1;
    final String _tmp = __shareDatabaseConverters.fileServiceExceptionToString(exception);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileException.release(_stmt);
    }
  }

  /**
   * Deletes old rows that are linked to nothing and carry one of the two listed statuses. SQL
   * computes the cutoff as date minus duration: with date 10000 and duration 3000, rows with
   * lastModified up to and including 7000 are removed and a row at 7001 stays. Both arguments are
   * plain longs, so they must use the same unit as lastModified.
   */
  @Override
  public void deleteByDate(long date, long duration) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    int _argIndex = 1;
    // The order matters: date is bound first and duration second because the SQL subtracts the
    // second value from the first; swapping them would change the cutoff.
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, duration);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  /**
   * Deletes every row whose `_chatMessageId` text equals the argument exactly. A null argument is
   * compared with NULL and deletes nothing, and a value in any other text form than the
   * converter's misses silently.
   */
  @Override
  public void deleteByChatMessageId(String chatMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatMessageId.acquire();
    int _argIndex = 1;
    if (chatMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChatMessageId.release(_stmt);
    }
  }

  /**
   * Uses the same matching rule as deleteByChatMessageId, applied to `_workflowStepId`. Rows whose
   * step column is NULL are never removed by this call.
   */
  @Override
  public void deleteByWorkflowStepId(String workflowStepId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWorkflowStepId.acquire();
    int _argIndex = 1;
    if (workflowStepId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workflowStepId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByWorkflowStepId.release(_stmt);
    }
  }

  /**
   * Inserts or replaces one entity and returns its row id. The adapter acquires and releases its
   * own statement inside insertAndReturnId, so this method has no release call.
   */
  @Override
  public long insert(FileEntity file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is the row id SQLite reports for the write. Room does not set the id on
      // the passed object, so the caller has to take it from this return value.
      long result = __insertionAdapterOfFileEntity.insertAndReturnId(file);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so if any row fails, none of them stay. The returned
   * ids follow the input order; for example, [a, b] gives [row id of a, row id of b], and an empty
   * list gives an empty result.
   */
  @Override
  public List<Long> insert(List<FileEntity> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> result = __insertionAdapterOfFileEntity.insertAndReturnIdsList(files);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every stored column of the row with the entity's id, including both status columns
   * and both copies of each id array, so after this call both status columns match again. handle
   * returns the number of changed rows, and that count is dropped here.
   */
  @Override
  public void updateFileEntity(FileEntity file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFileEntity.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id alone through the deletion adapter, in its own transaction like the other
   * writes.
   */
  @Override
  public void delete(FileEntity file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileEntity.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking lookup by primary key. It runs the query on the calling thread and returns the mapped
   * entity, or null when no row has that id.
   */
  @Override
  public FileEntity getFileById(int id) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE id = ?";
    // Takes a pooled query object sized for one argument. It must be released in the finally block
    // below so that the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Checked after binding and before the query runs, under the same rule as the writes.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly instead of being copied first; null means the query
    // has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws here instead of halfway through the mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
      final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
      final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
      final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
      final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
      final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
      // `_status` is looked up a second time for the setter call that follows the constructor;
      // both indexes point at the same column.
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      // The plain-named id-array columns feed the two setters after construction. The underscore
      // columns, read earlier, go to the constructor.
      final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
      final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
      // Stays null when the cursor has no row, which is how a missing id is reported to the
      // caller.
      final FileEntity _result;
      // Only the first row is read. For a primary-key lookup at most one row can match, so nothing
      // is lost here.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        // isNull is tested first so that a NULL becomes a Java null. Calling getInt alone would
        // give a number instead of null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Status _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The stored text is turned back into a Status by the reverse of the converter the binders
        // use.
        _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
        final long _tmpLastModified;
        // These two columns are read without a null test, straight into a long and an int.
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final Integer _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
        }
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final Integer _tmpComponentId;
        if (_cursor.isNull(_cursorIndexOfComponentId)) {
          _tmpComponentId = null;
        } else {
          _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
        }
        final Integer _tmpSubcomponentId;
        if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
          _tmpSubcomponentId = null;
        } else {
          _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
        }
        final Integer _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
        }
        // Id arrays are stored as text and rebuilt here in two steps: first the raw string, then
        // the parsed array.
        final Integer[] _tmpChatMessageId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
        }
        // stringToIntArray is the reverse of the intArrayToString call in the binders, so both
        // must keep the same text format.
        _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
        final Integer[] _tmpWorkflowStepId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
        }
        _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
        final Integer _tmpWorkflowReportId;
        if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
          _tmpWorkflowReportId = null;
        } else {
          _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
        }
        final String _tmpCaseFilePath;
        if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
          _tmpCaseFilePath = null;
        } else {
          _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final FileServiceException _tmpException;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfException)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfException);
        }
        // The stored text is rebuilt into a FileServiceException by the converter that matches
        // fileServiceExceptionToString.
        _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
        final ContentType _tmpContentType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
        }
        // The content type is rebuilt from its text in the same way.
        _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
        final ShowNotification _tmpShowNotification;
        // There is no isNull check here. The helper returns null itself when given null and throws
        // on any text it does not know.
        _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
        final boolean _tmpSaveWithExtension;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
        // Any non-zero value reads as true: 1 and 2 both give true, and only 0 gives false.
        _tmpSaveWithExtension = _tmp_5 != 0;
        // The constructor receives values from the underscore-prefixed columns. The setters below
        // then set both id arrays from the plain columns, and the status again from `_status`.
        _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
        final String _tmpStatus_1;
        if (_cursor.isNull(_cursorIndexOfStatus_1)) {
          _tmpStatus_1 = null;
        } else {
          _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
        }
        // `_status` is the column updateStatus changes, so the object shows the current status.
        _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
        final String _tmpChatMessageId_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
          _tmpChatMessageId_1 = null;
        } else {
          _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
        }
        // The chat-message id array passed to the constructor is replaced with the one parsed from
        // the plain `chatMessageId` column.
        _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
        final String _tmpWorkflowStepId_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
          _tmpWorkflowStepId_1 = null;
        } else {
          _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
        }
        // The workflow-step ids are replaced in the same way, from the plain `workflowStepId`
        // column.
        _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
      } else {
        // When no row matches, the method returns null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally, so an exception thrown by a converter or the enum helper
      // still frees the cursor and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same mapping as getFileById but matches on url. A null url is bound as NULL, and `url
   * = NULL` is never true in SQL, so a null argument always returns null.
   */
  @Override
  public FileEntity getFileByURL(String url) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE url = ?";
    // The pool is asked for room for one argument, which matches the single placeholder in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString does not accept null, so a null url takes the bindNull branch instead.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and blocks it until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
      final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
      final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
      final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
      final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
      final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
      final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
      final FileEntity _result;
      // If several rows share the url, only the first one read is returned. The SQL has no ORDER
      // BY, so which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Status _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final Integer _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
        }
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final Integer _tmpComponentId;
        if (_cursor.isNull(_cursorIndexOfComponentId)) {
          _tmpComponentId = null;
        } else {
          _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
        }
        final Integer _tmpSubcomponentId;
        if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
          _tmpSubcomponentId = null;
        } else {
          _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
        }
        final Integer _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
        }
        final Integer[] _tmpChatMessageId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
        }
        _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
        final Integer[] _tmpWorkflowStepId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
        }
        _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
        final Integer _tmpWorkflowReportId;
        if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
          _tmpWorkflowReportId = null;
        } else {
          _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
        }
        final String _tmpCaseFilePath;
        if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
          _tmpCaseFilePath = null;
        } else {
          _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final FileServiceException _tmpException;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfException)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfException);
        }
        // The exception text is rebuilt into an object here. The write side used
        // fileServiceExceptionToString, so both converter methods must agree on the format.
        _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
        final ContentType _tmpContentType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
        }
        _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
        final ShowNotification _tmpShowNotification;
        _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
        final boolean _tmpSaveWithExtension;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
        _tmpSaveWithExtension = _tmp_5 != 0;
        // The arguments must follow the FileEntity constructor's parameter order. Many adjacent
        // ones share the type Integer, so swapping two of them would still compile but put values
        // in the wrong fields.
        _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
        final String _tmpStatus_1;
        if (_cursor.isNull(_cursorIndexOfStatus_1)) {
          _tmpStatus_1 = null;
        } else {
          _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
        }
        // The status from `_status` is applied once more through the setter, as in getFileById.
        _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
        final String _tmpChatMessageId_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
          _tmpChatMessageId_1 = null;
        } else {
          _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
        }
        _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
        final String _tmpWorkflowStepId_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
          _tmpWorkflowStepId_1 = null;
        } else {
          _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
        }
        _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
      } else {
        // No row has this url, so null is returned.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether the mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup on `_workflowStepId`, compared as text with the argument in the same way
   * deleteByWorkflowStepId matches. The first matching row is returned; with no match, or with a
   * null argument, the result is null.
   */
  @Override
  public FileEntity getFileByWorkflowStepId(String workflowStepId) {
    // The SQL is a local string built on each call and handed to the query pool, unlike the shared
    // write statements kept in fields.
    final String _sql = "SELECT * FROM FILEENTITY WHERE _workflowStepId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null step id binds NULL, which matches no row.
    if (workflowStepId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workflowStepId);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData variant of this lookup, the query runs right away on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
      final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
      final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
      final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
      final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
      final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
      final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
      final FileEntity _result;
      // Only the first matching row is mapped. Other rows with the same step text are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Status _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The status read for the constructor comes from `_status`, the same column the setter
        // below uses.
        _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final Integer _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
        }
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final Integer _tmpComponentId;
        if (_cursor.isNull(_cursorIndexOfComponentId)) {
          _tmpComponentId = null;
        } else {
          _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
        }
        final Integer _tmpSubcomponentId;
        if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
          _tmpSubcomponentId = null;
        } else {
          _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
        }
        final Integer _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
        }
        final Integer[] _tmpChatMessageId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
        }
        _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
        final Integer[] _tmpWorkflowStepId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
        }
        // This array goes to the constructor, but the setter below then replaces it with the array
        // parsed from the plain `workflowStepId` column.
        _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
        final Integer _tmpWorkflowReportId;
        if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
          _tmpWorkflowReportId = null;
        } else {
          _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
        }
        final String _tmpCaseFilePath;
        if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
          _tmpCaseFilePath = null;
        } else {
          _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final FileServiceException _tmpException;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfException)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfException);
        }
        _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
        final ContentType _tmpContentType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
        }
        _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
        final ShowNotification _tmpShowNotification;
        _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
        final boolean _tmpSaveWithExtension;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
        _tmpSaveWithExtension = _tmp_5 != 0;
        // Same constructor call and argument order as in the other readers. A change to the
        // FileEntity constructor has to be made in every reader.
        _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
        final String _tmpStatus_1;
        if (_cursor.isNull(_cursorIndexOfStatus_1)) {
          _tmpStatus_1 = null;
        } else {
          _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
        }
        _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
        final String _tmpChatMessageId_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
          _tmpChatMessageId_1 = null;
        } else {
          _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
        }
        _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
        final String _tmpWorkflowStepId_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
          _tmpWorkflowStepId_1 = null;
        } else {
          _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
        }
        _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
      } else {
        // No row matched the step text, so the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      // Freed in finally so that a throwing converter cannot leave the cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup by uuid. getScannedFilesByUUIDFlow also calls it once for each UUID in its
   * list until one call returns a row.
   */
  @Override
  public FileEntity getFileByUUID(String uuid) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid is bound as NULL and can never match, so the result is null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The same check runs when getScannedFilesByUUIDFlow calls this method, because that Flow's
    // callable uses this blocking path.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
      final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
      final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
      final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
      final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
      final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
      final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
      final FileEntity _result;
      // Only the first matching row is read. If several rows share a uuid, the others are not
      // returned.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Status _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The `_status` text is converted for the constructor; the setter below applies the same
        // column again.
        _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final Integer _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
        }
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final Integer _tmpComponentId;
        if (_cursor.isNull(_cursorIndexOfComponentId)) {
          _tmpComponentId = null;
        } else {
          _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
        }
        final Integer _tmpSubcomponentId;
        if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
          _tmpSubcomponentId = null;
        } else {
          _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
        }
        final Integer _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
        }
        final Integer[] _tmpChatMessageId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
        }
        _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
        final Integer[] _tmpWorkflowStepId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
        }
        _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
        final Integer _tmpWorkflowReportId;
        if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
          _tmpWorkflowReportId = null;
        } else {
          _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
        }
        final String _tmpCaseFilePath;
        if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
          _tmpCaseFilePath = null;
        } else {
          _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final FileServiceException _tmpException;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfException)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfException);
        }
        _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
        final ContentType _tmpContentType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
        }
        _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
        final ShowNotification _tmpShowNotification;
        _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
        final boolean _tmpSaveWithExtension;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
        _tmpSaveWithExtension = _tmp_5 != 0;
        // The arguments follow the constructor's parameter order, the same as in the other
        // readers.
        _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
        final String _tmpStatus_1;
        if (_cursor.isNull(_cursorIndexOfStatus_1)) {
          _tmpStatus_1 = null;
        } else {
          _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
        }
        // After construction, the status and both id arrays are applied once more from their
        // columns, as in getFileById.
        _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
        final String _tmpChatMessageId_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
          _tmpChatMessageId_1 = null;
        } else {
          _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
        }
        _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
        final String _tmpWorkflowStepId_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
          _tmpWorkflowStepId_1 = null;
        } else {
          _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
        }
        _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
      } else {
        // No row has this uuid, so the method returns null; the Flow then moves on to the next
        // UUID.
        _result = null;
      }
      return _result;
    } finally {
      // Freed on every path, including while the Flow loop is still calling this method for later
      // UUIDs.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of getFileByUUID. It returns at once; the query runs off the caller's thread
   * while the LiveData is observed and runs again after every change to the table. While no row
   * has the uuid, it emits null.
   */
  @Override
  public LiveData<FileEntity> getFileLiveDataByUUID(String uuid) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE uuid = ?";
    // The statement is acquired and bound once, here, and reused on every re-run. The uuid
    // therefore stays fixed for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Watches the table by name. false means each re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FILEENTITY"}, false, new Callable<FileEntity>() {
      // The pooled statement is released only when the garbage collector finalizes this Callable,
      // because the LiveData may re-run the query any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs for the first active observer and after each invalidation of the table. Each run
      // builds a new entity.
      @Override
      public FileEntity call() throws Exception {
        // There is no assertNotSuspendingTransaction call here, because this runs on Room's query
        // executor rather than on the thread that built the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up again on every run, since each run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
          final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
          final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
          final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
          final FileEntity _result;
          // Only the first row of each run is mapped. A change to any row of the table triggers a
          // new run, even if that row does not have this uuid.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final Integer _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpComponentId;
            if (_cursor.isNull(_cursorIndexOfComponentId)) {
              _tmpComponentId = null;
            } else {
              _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
            }
            final Integer _tmpSubcomponentId;
            if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
              _tmpSubcomponentId = null;
            } else {
              _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
            }
            final Integer _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
            }
            final Integer[] _tmpChatMessageId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
            }
            _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
            final Integer[] _tmpWorkflowStepId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
            }
            _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
            final Integer _tmpWorkflowReportId;
            if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
              _tmpWorkflowReportId = null;
            } else {
              _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
            }
            final String _tmpCaseFilePath;
            if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
              _tmpCaseFilePath = null;
            } else {
              _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final FileServiceException _tmpException;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfException);
            }
            _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
            final ContentType _tmpContentType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
            final ShowNotification _tmpShowNotification;
            _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
            final boolean _tmpSaveWithExtension;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
            _tmpSaveWithExtension = _tmp_5 != 0;
            // The entity is built the same way as in the blocking readers, so observers get the
            // same field values a direct lookup would return.
            _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
            final String _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            // Because the status comes from `_status`, a call to updateStatus is visible to
            // observers after the next run.
            _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
            final String _tmpChatMessageId_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
              _tmpChatMessageId_1 = null;
            } else {
              _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
            }
            _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
            final String _tmpWorkflowStepId_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
              _tmpWorkflowStepId_1 = null;
            } else {
              _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
            }
            _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
          } else {
            // Emitted while no row has the uuid, for example after deleteAll.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays held for the next run and is freed
          // in finalize.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Live lookup of the first row that has both the given name and the given `_productId`. The SQL
   * names name first, so name binds as parameter 1 and productId as parameter 2, even though the
   * method takes productId first.
   */
  @Override
  public LiveData<FileEntity> getProductDocumentFileByName(Integer productId, String name) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE name = ? AND _productId = ?";
    // The pool is asked for room for two arguments, which matches the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name binds NULL, so no row can match and every emission is null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The second placeholder belongs to `_productId`.
    _argIndex = 2;
    // A null productId also binds NULL and can never match, so this LiveData would only emit null.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productId);
    }
    // Every write to the table triggers a re-run, not only writes that touch this name or product.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FILEENTITY"}, false, new Callable<FileEntity>() {
      // Releases the two-argument statement once the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public FileEntity call() throws Exception {
        // Runs on Room's query executor with the two values bound when the LiveData was created.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
          final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
          final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
          final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
          final FileEntity _result;
          // When several rows share the name and product id, only the first one read is emitted;
          // the SQL has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final Integer _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              // The product id read back here is the same value the WHERE clause matched, whenever
              // a row is found.
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpComponentId;
            if (_cursor.isNull(_cursorIndexOfComponentId)) {
              _tmpComponentId = null;
            } else {
              _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
            }
            final Integer _tmpSubcomponentId;
            if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
              _tmpSubcomponentId = null;
            } else {
              _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
            }
            final Integer _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
            }
            final Integer[] _tmpChatMessageId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
            }
            _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
            final Integer[] _tmpWorkflowStepId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
            }
            _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
            final Integer _tmpWorkflowReportId;
            if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
              _tmpWorkflowReportId = null;
            } else {
              _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
            }
            final String _tmpCaseFilePath;
            if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
              _tmpCaseFilePath = null;
            } else {
              _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final FileServiceException _tmpException;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfException);
            }
            _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
            final ContentType _tmpContentType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
            final ShowNotification _tmpShowNotification;
            _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
            final boolean _tmpSaveWithExtension;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
            _tmpSaveWithExtension = _tmp_5 != 0;
            // The arguments follow the constructor's parameter order, as in the other readers.
            _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
            final String _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
            final String _tmpChatMessageId_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
              _tmpChatMessageId_1 = null;
            } else {
              _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
            }
            _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
            final String _tmpWorkflowStepId_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
              _tmpWorkflowStepId_1 = null;
            } else {
              _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
            }
            _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
          } else {
            // Emitted when no row has this name under this product id.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, and the statement is kept for the next one.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same as getProductDocumentFileByName but filtered on `_caseId`. A row that holds both a case
   * id and a product id can be found by either method.
   */
  @Override
  public LiveData<FileEntity> getCaseDocumentFileByName(Integer caseId, String name) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE name = ? AND _caseId = ?";
    // Two arguments: name is bound first, then caseId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The second placeholder belongs to `_caseId`.
    _argIndex = 2;
    // A null caseId binds NULL, which never matches, so every emission would be null.
    if (caseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, caseId);
    }
    // Re-runs after every change to the table, and each run emits the current first match or null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FILEENTITY"}, false, new Callable<FileEntity>() {
      // The statement lives as long as this Callable and is freed only when the garbage collector
      // finalizes it.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public FileEntity call() throws Exception {
        // Each run opens a new cursor over the statement bound once at creation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
          final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
          final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
          final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
          final FileEntity _result;
          // Only the first matching row is read on each run.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final Integer _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              // The `_caseId` of a found row equals the argument, because the WHERE clause
              // required it.
              _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpComponentId;
            if (_cursor.isNull(_cursorIndexOfComponentId)) {
              _tmpComponentId = null;
            } else {
              _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
            }
            final Integer _tmpSubcomponentId;
            if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
              _tmpSubcomponentId = null;
            } else {
              _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
            }
            final Integer _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
            }
            final Integer[] _tmpChatMessageId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
            }
            _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
            final Integer[] _tmpWorkflowStepId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
            }
            _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
            final Integer _tmpWorkflowReportId;
            if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
              _tmpWorkflowReportId = null;
            } else {
              _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
            }
            final String _tmpCaseFilePath;
            if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
              _tmpCaseFilePath = null;
            } else {
              _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final FileServiceException _tmpException;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfException);
            }
            _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
            final ContentType _tmpContentType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
            final ShowNotification _tmpShowNotification;
            _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
            final boolean _tmpSaveWithExtension;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
            _tmpSaveWithExtension = _tmp_5 != 0;
            // Built with the same constructor argument order as the other readers.
            _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
            final String _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
            final String _tmpChatMessageId_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
              _tmpChatMessageId_1 = null;
            } else {
              _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
            }
            _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
            final String _tmpWorkflowStepId_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
              _tmpWorkflowStepId_1 = null;
            } else {
              _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
            }
            _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
          } else {
            // Emitted while no row matches both the name and the case id.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the statement stays for re-runs.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Live lookup of the first row whose `_chatMessageId` text equals the argument, under the same
   * text-match rule as deleteByChatMessageId. When that delete removes the row, this LiveData runs
   * again and emits null.
   */
  @Override
  public LiveData<FileEntity> getLiveFileByChatMessage(String chatMessageId) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE _chatMessageId = ?";
    // One argument, bound once for the life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which never matches the column, so only null is emitted.
    if (chatMessageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatMessageId);
    }
    // Watches the table by name, so inserts, updates and deletes through this class all trigger a
    // re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FILEENTITY"}, false, new Callable<FileEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public FileEntity call() throws Exception {
        // Runs off the main thread on Room's query executor; the result is handed to the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
          final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
          final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
          final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
          final FileEntity _result;
          // When more than one row carries the same chat-message text, only the first one read is
          // emitted.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final Integer _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpComponentId;
            if (_cursor.isNull(_cursorIndexOfComponentId)) {
              _tmpComponentId = null;
            } else {
              _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
            }
            final Integer _tmpSubcomponentId;
            if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
              _tmpSubcomponentId = null;
            } else {
              _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
            }
            final Integer _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
            }
            final Integer[] _tmpChatMessageId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
            }
            // The stored chat-message text is parsed into an array; the setter below replaces it
            // with the array from the plain column.
            _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
            final Integer[] _tmpWorkflowStepId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
            }
            _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
            final Integer _tmpWorkflowReportId;
            if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
              _tmpWorkflowReportId = null;
            } else {
              _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
            }
            final String _tmpCaseFilePath;
            if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
              _tmpCaseFilePath = null;
            } else {
              _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final FileServiceException _tmpException;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfException);
            }
            _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
            final ContentType _tmpContentType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
            final ShowNotification _tmpShowNotification;
            _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
            final boolean _tmpSaveWithExtension;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
            _tmpSaveWithExtension = _tmp_5 != 0;
            _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
            final String _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
            final String _tmpChatMessageId_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
              _tmpChatMessageId_1 = null;
            } else {
              _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
            }
            // The entity's chat-message ids come from the plain `chatMessageId` column, while the
            // row was matched on `_chatMessageId`.
            _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
            final String _tmpWorkflowStepId_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
              _tmpWorkflowStepId_1 = null;
            } else {
              _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
            }
            _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
          } else {
            // Emitted while no row carries this chat-message text.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, and the statement is kept until finalize.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Live form of getFileByWorkflowStepId, with the same text-match rule on `_workflowStepId`. It
   * emits null while no row matches.
   */
  @Override
  public LiveData<FileEntity> getLiveFileByWorkflowStep(String workflowStepId) {
    // Same SQL as the blocking step lookup; only how it is run differs.
    final String _sql = "SELECT * FROM FILEENTITY WHERE _workflowStepId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null step id binds NULL and never matches.
    if (workflowStepId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workflowStepId);
    }
    // Any change to the table triggers a re-run, which may emit an entity equal to the previous
    // one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FILEENTITY"}, false, new Callable<FileEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public FileEntity call() throws Exception {
        // The statement bound at creation is reused here on every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
          final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
          final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
          final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
          final FileEntity _result;
          // Only the first matching row is emitted on each run.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final Integer _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpComponentId;
            if (_cursor.isNull(_cursorIndexOfComponentId)) {
              _tmpComponentId = null;
            } else {
              _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
            }
            final Integer _tmpSubcomponentId;
            if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
              _tmpSubcomponentId = null;
            } else {
              _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
            }
            final Integer _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
            }
            final Integer[] _tmpChatMessageId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
            }
            _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
            final Integer[] _tmpWorkflowStepId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
            }
            // The step array parsed here is passed to the constructor and then replaced by the
            // setter below.
            _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
            final Integer _tmpWorkflowReportId;
            if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
              _tmpWorkflowReportId = null;
            } else {
              _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
            }
            final String _tmpCaseFilePath;
            if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
              _tmpCaseFilePath = null;
            } else {
              _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final FileServiceException _tmpException;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfException);
            }
            _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
            final ContentType _tmpContentType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
            final ShowNotification _tmpShowNotification;
            _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
            final boolean _tmpSaveWithExtension;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
            _tmpSaveWithExtension = _tmp_5 != 0;
            _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
            final String _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
            final String _tmpChatMessageId_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
              _tmpChatMessageId_1 = null;
            } else {
              _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
            }
            _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
            final String _tmpWorkflowStepId_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
              _tmpWorkflowStepId_1 = null;
            } else {
              _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
            }
            // The entity's workflow-step ids come from the plain `workflowStepId` column, even
            // though the row was matched on `_workflowStepId`.
            _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
          } else {
            // Emitted while no row has this step text.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run; finalize releases the statement.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Live lookup by primary key. The id is bound once, so a LiveData made for id 7 keeps following
   * row 7; because invalidation works per table, it also re-runs and emits again after writes to
   * other rows.
   */
  @Override
  public LiveData<FileEntity> getLiveFileById(int id) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for binding. Unlike the string-keyed lookups, there is no
    // null case here.
    _statement.bindLong(_argIndex, id);
    // Re-runs after every change to the table, for example after updateProgress on this row or on
    // any other.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FILEENTITY"}, false, new Callable<FileEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public FileEntity call() throws Exception {
        // Each run reads the row as it is at that moment, so progress and status changes appear in
        // the next emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
          final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
          final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
          final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
          final FileEntity _result;
          // A primary-key match gives at most one row, so the first row is the only one.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // The id read back equals the bound id whenever a row is found.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final Integer _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpComponentId;
            if (_cursor.isNull(_cursorIndexOfComponentId)) {
              _tmpComponentId = null;
            } else {
              _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
            }
            final Integer _tmpSubcomponentId;
            if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
              _tmpSubcomponentId = null;
            } else {
              _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
            }
            final Integer _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
            }
            final Integer[] _tmpChatMessageId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
            }
            _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
            final Integer[] _tmpWorkflowStepId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
            }
            _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
            final Integer _tmpWorkflowReportId;
            if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
              _tmpWorkflowReportId = null;
            } else {
              _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
            }
            final String _tmpCaseFilePath;
            if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
              _tmpCaseFilePath = null;
            } else {
              _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final FileServiceException _tmpException;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfException);
            }
            _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
            final ContentType _tmpContentType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
            final ShowNotification _tmpShowNotification;
            _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
            final boolean _tmpSaveWithExtension;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
            _tmpSaveWithExtension = _tmp_5 != 0;
            _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
            final String _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            // Status is taken from `_status`, so updateStatus on this id is reflected in the next
            // emission.
            _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
            final String _tmpChatMessageId_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
              _tmpChatMessageId_1 = null;
            } else {
              _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
            }
            _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
            final String _tmpWorkflowStepId_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
              _tmpWorkflowStepId_1 = null;
            } else {
              _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
            }
            _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
          } else {
            // Emitted when row 7, in the example above, does not exist or has been deleted.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, and the statement is kept until the Callable is
          // finalized.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Live lookup on `_workflowReportId` with an int argument. Rows whose report id is NULL never
   * match, and the first matching row is emitted.
   */
  @Override
  public LiveData<FileEntity> getLiveFileByWorkflowReportId(int workflowReportId) {
    final String _sql = "SELECT * FROM FILEENTITY WHERE _workflowReportId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The report id is bound as a long once, at creation.
    _statement.bindLong(_argIndex, workflowReportId);
    // Re-runs after every change to the table, whichever row changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FILEENTITY"}, false, new Callable<FileEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public FileEntity call() throws Exception {
        // Runs on Room's query executor using the statement bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
          final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
          final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
          final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
          final FileEntity _result;
          // When several rows share the report id, only the first one read is emitted.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final Integer _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpComponentId;
            if (_cursor.isNull(_cursorIndexOfComponentId)) {
              _tmpComponentId = null;
            } else {
              _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
            }
            final Integer _tmpSubcomponentId;
            if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
              _tmpSubcomponentId = null;
            } else {
              _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
            }
            final Integer _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
            }
            final Integer[] _tmpChatMessageId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
            }
            _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
            final Integer[] _tmpWorkflowStepId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
            }
            _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
            final Integer _tmpWorkflowReportId;
            if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
              _tmpWorkflowReportId = null;
            } else {
              // The report id read back equals the argument whenever a row is found.
              _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
            }
            final String _tmpCaseFilePath;
            if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
              _tmpCaseFilePath = null;
            } else {
              _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final FileServiceException _tmpException;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfException);
            }
            _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
            final ContentType _tmpContentType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
            final ShowNotification _tmpShowNotification;
            _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
            final boolean _tmpSaveWithExtension;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
            _tmpSaveWithExtension = _tmp_5 != 0;
            // Same constructor argument order as the other readers.
            _result = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
            final String _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            _result.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
            final String _tmpChatMessageId_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
              _tmpChatMessageId_1 = null;
            } else {
              _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
            }
            _result.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
            final String _tmpWorkflowStepId_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
              _tmpWorkflowStepId_1 = null;
            } else {
              _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
            }
            _result.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
          } else {
            // Emitted while no row has this report id.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the statement is kept for re-runs.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Blocking read of every row, with no filter and no ORDER BY. An empty table gives an empty
   * list, never null.
   */
  @Override
  public List<FileEntity> getFilesList() {
    final String _sql = "SELECT * FROM FILEENTITY";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same check as the other blocking methods, made before the query runs.
    __db.assertNotSuspendingTransaction();
    // The whole table is read on the calling thread, so the time taken grows with the row count.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
      final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
      final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
      final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
      final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
      final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
      final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
      final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
      // The list is sized to the row count up front so it does not need to grow while filling; an
      // empty cursor gives a list with no items.
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once. For an empty
      // cursor the loop body never runs.
      while(_cursor.moveToNext()) {
        // A new entity is built for each row; nothing is shared between rows.
        final FileEntity _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Status _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final Integer _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
        }
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final Integer _tmpComponentId;
        if (_cursor.isNull(_cursorIndexOfComponentId)) {
          _tmpComponentId = null;
        } else {
          _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
        }
        final Integer _tmpSubcomponentId;
        if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
          _tmpSubcomponentId = null;
        } else {
          _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
        }
        final Integer _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
        }
        final Integer[] _tmpChatMessageId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
        }
        _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
        final Integer[] _tmpWorkflowStepId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
        }
        _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
        final Integer _tmpWorkflowReportId;
        if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
          _tmpWorkflowReportId = null;
        } else {
          _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
        }
        final String _tmpCaseFilePath;
        if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
          _tmpCaseFilePath = null;
        } else {
          _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final FileServiceException _tmpException;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfException)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfException);
        }
        _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
        final ContentType _tmpContentType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
        }
        _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
        final ShowNotification _tmpShowNotification;
        _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
        final boolean _tmpSaveWithExtension;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
        _tmpSaveWithExtension = _tmp_5 != 0;
        // Built with the same constructor argument order as the single-row readers.
        _item = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
        final String _tmpStatus_1;
        if (_cursor.isNull(_cursorIndexOfStatus_1)) {
          _tmpStatus_1 = null;
        } else {
          _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
        }
        // As in the single-row readers, the status, and below it both id arrays, are applied again
        // from their columns after construction.
        _item.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
        final String _tmpChatMessageId_1;
        if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
          _tmpChatMessageId_1 = null;
        } else {
          _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
        }
        _item.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
        final String _tmpWorkflowStepId_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
          _tmpWorkflowStepId_1 = null;
        } else {
          _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
        }
        _item.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
        // Each entity is added only after its setters have run, so every list item carries the
        // values from the plain-named columns.
        _result.add(_item);
      }
      // Returned in cursor order, which is whatever order SQLite produced, since the SQL has no
      // ORDER BY.
      return _result;
    } finally {
      // Freed even when one row's conversion throws; the partly filled list is then discarded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of the whole table, read again in full after every change. Each emission is a new
   * list, and an empty table emits an empty list.
   */
  @Override
  public LiveData<List<FileEntity>> getFiles() {
    final String _sql = "SELECT * FROM FILEENTITY";
    // A zero-argument statement acquired once and reused on every run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the table by name, so any write through this class makes the whole list reload.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FILEENTITY"}, false, new Callable<List<FileEntity>>() {
      // Frees the pooled statement once the garbage collector finalizes this Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<FileEntity> call() throws Exception {
        // Runs on Room's query executor and reads every row on each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "_caseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "_productId");
          final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "componentId");
          final int _cursorIndexOfSubcomponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcomponentId");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_chatMessageId");
          final int _cursorIndexOfWorkflowStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowStepId");
          final int _cursorIndexOfWorkflowReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "_workflowReportId");
          final int _cursorIndexOfCaseFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "caseFilePath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfSaveWithExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "saveWithExtension");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
          final int _cursorIndexOfChatMessageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfWorkflowStepId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowStepId");
          // A new list sized to this run's row count, so earlier emissions are never changed.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          // Visits each row once; the list stays empty when the table is empty.
          while(_cursor.moveToNext()) {
            final FileEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Status _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shareDatabaseConverters.stringToStatus(_tmp);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final Integer _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              _tmpCaseId = _cursor.getInt(_cursorIndexOfCaseId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final Integer _tmpComponentId;
            if (_cursor.isNull(_cursorIndexOfComponentId)) {
              _tmpComponentId = null;
            } else {
              _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
            }
            final Integer _tmpSubcomponentId;
            if (_cursor.isNull(_cursorIndexOfSubcomponentId)) {
              _tmpSubcomponentId = null;
            } else {
              _tmpSubcomponentId = _cursor.getInt(_cursorIndexOfSubcomponentId);
            }
            final Integer _tmpDocumentId;
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
            }
            final Integer[] _tmpChatMessageId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChatMessageId);
            }
            _tmpChatMessageId = __shareDatabaseConverters.stringToIntArray(_tmp_1);
            final Integer[] _tmpWorkflowStepId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkflowStepId);
            }
            _tmpWorkflowStepId = __shareDatabaseConverters.stringToIntArray(_tmp_2);
            final Integer _tmpWorkflowReportId;
            if (_cursor.isNull(_cursorIndexOfWorkflowReportId)) {
              _tmpWorkflowReportId = null;
            } else {
              _tmpWorkflowReportId = _cursor.getInt(_cursorIndexOfWorkflowReportId);
            }
            final String _tmpCaseFilePath;
            if (_cursor.isNull(_cursorIndexOfCaseFilePath)) {
              _tmpCaseFilePath = null;
            } else {
              _tmpCaseFilePath = _cursor.getString(_cursorIndexOfCaseFilePath);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final FileServiceException _tmpException;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfException);
            }
            _tmpException = __shareDatabaseConverters.stringToFileServiceException(_tmp_3);
            final ContentType _tmpContentType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __shareDatabaseConverters.stringToContentType(_tmp_4);
            final ShowNotification _tmpShowNotification;
            _tmpShowNotification = __ShowNotification_stringToEnum(_cursor.getString(_cursorIndexOfShowNotification));
            final boolean _tmpSaveWithExtension;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSaveWithExtension);
            _tmpSaveWithExtension = _tmp_5 != 0;
            _item = new FileEntity(_tmpId,_tmpName,_tmpStatus,_tmpLastModified,_tmpProgress,_tmpCaseId,_tmpProductId,_tmpComponentId,_tmpSubcomponentId,_tmpDocumentId,_tmpChatMessageId,_tmpWorkflowStepId,_tmpWorkflowReportId,_tmpCaseFilePath,_tmpUrl,_tmpFilePath,_tmpUri,_tmpExtension,_tmpUuid,_tmpException,_tmpContentType,_tmpShowNotification,_tmpSaveWithExtension);
            final String _tmpStatus_1;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            }
            _item.setStatus(__shareDatabaseConverters.stringToStatus(_tmpStatus_1));
            final String _tmpChatMessageId_1;
            if (_cursor.isNull(_cursorIndexOfChatMessageId_1)) {
              _tmpChatMessageId_1 = null;
            } else {
              _tmpChatMessageId_1 = _cursor.getString(_cursorIndexOfChatMessageId_1);
            }
            _item.setChatMessageId(__shareDatabaseConverters.stringToIntArray(_tmpChatMessageId_1));
            final String _tmpWorkflowStepId_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowStepId_1)) {
              _tmpWorkflowStepId_1 = null;
            } else {
              _tmpWorkflowStepId_1 = _cursor.getString(_cursorIndexOfWorkflowStepId_1);
            }
            _item.setWorkflowStepId(__shareDatabaseConverters.stringToIntArray(_tmpWorkflowStepId_1));
            // Added after the setters have run, as in getFilesList.
            _result.add(_item);
          }
          // Handed to the LiveData as its new value after this run.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is released in finalize.
          _cursor.close();
        }
      }
    });
  }

  /**
   * The UUID list is kept by reference and read on every run, so changes the caller makes to it
   * later affect later emissions. List order decides priority: for [a, b, c] where only b and c
   * are stored, every run yields the file for b.
   */
  @Override
  public Flow<FileEntity> getScannedFilesByUUIDFlow(final List<String> uuids) {
    // Re-runs on every change of the table and yields the first stored file of the given UUIDs.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FileEntity"}, new Callable<FileEntity>() {
      // Each run of this callable is one pass over the whole UUID list, made afresh.
      @Override
      public FileEntity call() throws Exception {
        // Each UUID costs one blocking query through getFileByUUID. The loop stops at the first
        // hit, so a stored first UUID means a single query.
        for (String uuid : uuids) {
          // Reuses the blocking lookup, so the first row with that uuid is taken under the same
          // rules.
          final FileEntity _file = getFileByUUID(uuid);
          if (_file != null) {
            return _file;
          }
        }
        // Reached for an empty list or when no UUID has a stored row; the run then yields null.
        return null;
      }
    });
  }
}
