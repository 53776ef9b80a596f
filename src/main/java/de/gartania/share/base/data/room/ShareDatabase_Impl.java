/*
 * Sets up the SQLite side of ShareDatabase. It creates and drops the 27 tables, routes Room's
 * create, open and migrate events to registered callbacks, watches those tables for changes, and
 * hands out one lazily built DAO per data access interface. Room calls createOpenHelper when the
 * database is built. Its delegate runs createAllTables for a new file, dropAllTables on a
 * destructive migration and onOpen on every open. The table names appear four times (create, drop,
 * invalidation tracker, clear) and must stay in step. Every DAO is built on this instance, so all
 * of them share its transactions and its invalidation tracker.
 */
package de.gartania.share.base.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import de.gartania.share.base.data.room.dao.*;
import de.gartania.share.base.fileManagement.FileDao;
import de.gartania.share.base.fileManagement.FileDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of ShareDatabase: schema version 1, one table per entity, named after the
 * entity class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShareDatabase_Impl extends ShareDatabase {
  // Each DAO field starts null and is set at most once by its getter. It is volatile so that a
  // thread reading it without the lock sees a fully constructed instance that another thread
  // published.
  private volatile CaseDao _caseDao;

  private volatile StepDao _stepDao;

  private volatile CaseDocumentsDao _caseDocumentsDao;

  private volatile CaseHistoryDao _caseHistoryDao;

  private volatile MessageDao _messageDao;

  private volatile CommentDao _commentDao;

  private volatile CaseProcessesDao _caseProcessesDao;

  private volatile DocumentsDao _documentsDao;

  private volatile ProductDao _productDao;

  private volatile TeamMemberDao _teamMemberDao;

  private volatile CaseTypeDao _caseTypeDao;

  private volatile GuestDao _guestDao;

  private volatile UserDao _userDao;

  private volatile SelfDao _selfDao;

  private volatile LicenseDao _licenseDao;

  private volatile ConfigDao _configDao;

  private volatile ParticipantDao _participantDao;

  private volatile FileDao _fileDao;

  private volatile ComponentDao _componentDao;

  private volatile SubcomponentDao _subcomponentDao;

  private volatile ReportDao _reportDao;

  private volatile WorkflowDao _workflowDao;

  // Named _chatDao, but it holds the ChatGroupDao that chatDao() returns.
  private volatile ChatGroupDao _chatDao;

  private volatile UnreadChatMessageDao _unreadChatMessageDao;

  private volatile ShowCallSafetyWarningDao _showCallSafetyWarningDao;

  private volatile CallDao _callDao;

  private volatile CallParticipantDao _callParticipantDao;

  // Builds the connection helper Room opens the file through. The RoomOpenHelper callback decides
  // whether to create the tables, migrate or just open, and then calls the matching method of the
  // delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) states schema version 1. A file with another version goes through migration or,
    // if that is destructive, dropAllTables followed by createAllTables. The two identity strings
    // after the delegate are checked against the value kept in room_master_table when the file
    // opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Flags such as sendEmail, isImmediate and isActive are INTEGER columns holding 0 or 1.
        // Nested objects and lists such as participants and caseEntity are single TEXT columns, in
        // the way the user column of CallParticipantEntity is filled through
        // ShareDatabaseConverters.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CallEntity` (`id` INTEGER PRIMARY KEY, `name` TEXT, `participants` TEXT, `plannedStart` TEXT, `plannedEnd` TEXT, `earliestStart` TEXT, `latestEnd` TEXT, `invitationLink` TEXT, `guestInvitee` TEXT, `sendEmail` INTEGER, `caseId` INTEGER, `caseEntity` TEXT, `chatGroupId` INTEGER, `managedByOutlook` INTEGER, `status` TEXT, `isImmediate` INTEGER, `isActive` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CaseEntity` (`id` INTEGER PRIMARY KEY, `name` TEXT, `status` TEXT, `caseTypeId` INTEGER, `caseTypeName` TEXT, `assignee` TEXT, `assigneeId` INTEGER, `assigneeType` TEXT, `createdOn` TEXT, `lastModified` TEXT, `participants` TEXT, `documents` TEXT, `myPermissions` TEXT, `referenceNumber` TEXT, `products` TEXT, `productsIds` TEXT, `description` TEXT, `isAccessible` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CaseDocumentEntity` (`id` INTEGER PRIMARY KEY, `content` TEXT, `contentType` TEXT, `caseId` INTEGER, `parent` INTEGER, `isEditable` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CaseHistoryEntity` (`id` INTEGER PRIMARY KEY, `type` TEXT, `date` TEXT, `caseId` INTEGER, `createdByUser` TEXT, `content` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CaseProcessEntity` (`id` INTEGER PRIMARY KEY, `caseId` INTEGER, `title` TEXT, `status` TEXT, `createdOn` TEXT, `assignee` TEXT, `assigneeId` INTEGER, `assigneeType` TEXT, `processOrder` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CaseTypeEntity` (`id` INTEGER PRIMARY KEY, `name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CommentEntity` (`id` INTEGER PRIMARY KEY, `comment` TEXT, `user` TEXT, `submitDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ComponentEntity` (`id` INTEGER PRIMARY KEY, `url` TEXT, `description` TEXT, `componentTypeId` INTEGER, `componentTypeName` TEXT, `componentType` TEXT, `details` TEXT, `documents` TEXT, `subcomponents` TEXT)");
        // Keyed by the companyName text, not by a number, so two config rows with the same
        // companyName share one key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigEntity` (`translation` INTEGER, `recording` INTEGER, `contactEmail` TEXT, `contactPhone` TEXT, `companyName` TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentEntity` (`id` INTEGER PRIMARY KEY, `name` TEXT, `createdOn` TEXT, `attachment` TEXT, `type` TEXT, `lastModifiedOn` TEXT, `createdByUserId` INTEGER, `readOnly` INTEGER, `tagsIds` TEXT, `fileId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GuestEntity` (`id` INTEGER PRIMARY KEY, `username` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `company` TEXT)");
        // Keyed by belongsTo, so each belongsTo value holds at most one license row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LicenseEntity` (`belongsTo` TEXT PRIMARY KEY, `link` TEXT, `licenseName` TEXT, `licenseDetail` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductEntity` (`id` INTEGER PRIMARY KEY, `serialNum` TEXT, `description` TEXT, `code` TEXT, `productTypeName` TEXT, `casesIds` TEXT, `cases` TEXT, `details` TEXT, `components` TEXT, `associatedUsers` TEXT, `associatedTeams` TEXT, `documents` TEXT, `myPermissions` TEXT, `detailsIds` TEXT, `experts` TEXT, `isAccessible` INTEGER, `numberOfRelatedCases` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ShowCallSafetyWarningEntity` (`id` INTEGER PRIMARY KEY, `showWarning` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StepEntity` (`id` INTEGER PRIMARY KEY, `name` TEXT, `description` TEXT, `stepType` TEXT, `contentType` TEXT, `contentFile` TEXT, `contentText` TEXT, `widget` TEXT, `mandatory` INTEGER, `thumbnail` TEXT, `stepFinished` INTEGER, `stepNumber` INTEGER)");
        // AUTOINCREMENT stops SQLite from ever reusing the id of a deleted file row. In the other
        // tables, the id freed by deleting the largest row can be handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `_status` TEXT, `lastModified` INTEGER, `progress` INTEGER, `_caseId` INTEGER, `_productId` INTEGER, `componentId` INTEGER, `subcomponentId` INTEGER, `documentId` INTEGER, `_chatMessageId` TEXT, `_workflowStepId` TEXT, `_workflowReportId` INTEGER, `caseFilePath` TEXT, `url` TEXT, `filePath` TEXT, `uri` TEXT, `extension` TEXT, `uuid` TEXT, `exception` TEXT, `contentType` TEXT, `showNotification` TEXT, `saveWithExtension` INTEGER, `status` TEXT, `chatMessageId` TEXT, `workflowStepId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CallParticipantEntity` (`id` INTEGER PRIMARY KEY, `role` TEXT, `userId` INTEGER, `entered` INTEGER, `color` TEXT, `user` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatGroupEntity` (`id` INTEGER PRIMARY KEY NOT NULL, `name` TEXT, `createdOn` TEXT, `updatedOn` TEXT, `createdByUser` TEXT, `isDirect` INTEGER, `directChatName` TEXT, `isParticipant` INTEGER, `hasCall` INTEGER, `lastMessage` TEXT, `lastMessageSender` TEXT, `participants` TEXT)");
        // Besides the key, chatGroupId and isContentTranslated are NOT NULL, so every stored
        // message must carry a group id and a translation flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY NOT NULL, `createdOn` TEXT, `chatGroupId` INTEGER NOT NULL, `sender` TEXT, `content` TEXT, `createdOnDevice` TEXT, `fileName` TEXT, `contentType` TEXT, `file` TEXT, `thumbnail` TEXT, `state` TEXT, `fileSize` INTEGER, `sendingState` TEXT, `isFileNotSupported` INTEGER, `fileUri` TEXT, `isContentTranslated` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`id` INTEGER PRIMARY KEY, `userId` INTEGER, `user` TEXT, `productId` INTEGER, `groups` TEXT, `groupsProduct` TEXT, `expert` INTEGER, `role` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkflowReportEntity` (`id` INTEGER PRIMARY KEY NOT NULL, `user` TEXT, `lastModifiedOn` TEXT, `workflowRevision` INTEGER, `report` TEXT, `totalTime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SelfEntity` (`id` INTEGER PRIMARY KEY NOT NULL, `username` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `department` TEXT, `company` TEXT, `status` TEXT, `profileImgUrl` TEXT, `permissions` TEXT, `userType` TEXT, `authToken` TEXT, `platform` TEXT, `externalFunctionalities` TEXT, `workflowsEnabled` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubcomponentEntity` (`id` INTEGER PRIMARY KEY NOT NULL, `url` TEXT, `description` TEXT, `subcomponentTypeId` INTEGER, `subcomponentTypeName` TEXT, `subcomponentType` TEXT, `details` TEXT, `documents` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TeamMemberEntity` (`id` INTEGER PRIMARY KEY, `userId` INTEGER, `user` TEXT)");
        // The key is chatMessageId, so a message appears at most once in the unread list.
        // chatGroupId and isDirectChat are required for every row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UnreadChatMessageEntity` (`chatGroupId` INTEGER NOT NULL, `chatMessageId` INTEGER PRIMARY KEY NOT NULL, `isDirectChat` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER PRIMARY KEY NOT NULL, `username` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `department` TEXT, `company` TEXT, `status` TEXT, `profileImgUrl` TEXT, `userType` TEXT, `externalFunctionalities` TEXT)");
        // id and workflowId are separate columns, and both must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkflowEntity` (`id` INTEGER PRIMARY KEY NOT NULL, `workflowId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `createdOn` TEXT, `createdBy` TEXT, `lastModifiedOn` TEXT, `lastModifiedBy` TEXT, `orderedSteps` TEXT, `status` TEXT, `board` INTEGER, `image` TEXT, `versionId` TEXT, `ongoing` INTEGER, `numberOfSteps` INTEGER, `thumbnail` TEXT, `dueDate` TEXT)");
        // Room's own bookkeeping table. It holds the identity value that is compared on open and
        // is not part of the list the invalidation tracker watches.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this bookkeeping table at a single row even if createAllTables
        // runs on a file that already has it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd8bf1787ad1f72667d8244bc0042865')");
      }

      // Called for a destructive migration. It drops the same tables createAllTables makes, and
      // Room then recreates them, so a table left out here would keep its old layout and data.
      // Registered callbacks hear about it only after every drop is done.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CallEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CaseEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CaseDocumentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CaseHistoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CaseProcessEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CaseTypeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CommentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ComponentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ConfigEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DocumentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GuestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LicenseEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ProductEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ShowCallSafetyWarningEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StepEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CallParticipantEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChatGroupEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ParticipantEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WorkflowReportEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SelfEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SubcomponentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TeamMemberEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UnreadChatMessageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WorkflowEntity`");
        // mCallbacks is copied to a local and null-checked because no callback list may have been
        // given to the builder.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file. Nothing is inserted here; the call is only
      // forwarded to the builder's callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase has to be set before internalInitInvalidationTracker, which uses this connection
      // to set up change tracking. Callbacks run last, so they see a database whose tracking is
      // ready.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes full-text-search sync triggers before migrations run, so they cannot fire while
      // tables are rewritten.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Reports the schema as valid without querying it. The identity value checked at open is
      // what ties the file to this table layout.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bd8bf1787ad1f72667d8244bc0042865", "bd8bf1787ad1f72667d8244bc0042865");
    // The file name comes from config.name. In SupportSQLiteOpenHelper, a null name means an
    // in-memory database that is gone when it closes.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory picks the SQLite implementation. Only the callback built above
    // connects that helper to Room's create, migrate and open handling.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Both maps are empty because there are no full-text shadow tables and no views. The names
  // listed are the tables whose writes are recorded. A query such as CallParticipantDao.getAll
  // names its table, and it would never be told to reload if that table were left out of this
  // list.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CallEntity", "CaseEntity", "CaseDocumentEntity", "CaseHistoryEntity", "CaseProcessEntity", "CaseTypeEntity", "CommentEntity", "ComponentEntity", "ConfigEntity", "DocumentEntity", "GuestEntity", "LicenseEntity", "ProductEntity", "ShowCallSafetyWarningEntity", "StepEntity", "FileEntity", "CallParticipantEntity", "ChatGroupEntity", "MessageEntity", "ParticipantEntity", "WorkflowReportEntity", "SelfEntity", "SubcomponentEntity", "TeamMemberEntity", "UnreadChatMessageEntity", "UserEntity", "WorkflowEntity");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the tables. The false flag tells Room that no foreign keys are
    // involved. This list also has to cover all 27 tables, or rows of a table left out survive a
    // clear.
    super.performClear(false, "CallEntity", "CaseEntity", "CaseDocumentEntity", "CaseHistoryEntity", "CaseProcessEntity", "CaseTypeEntity", "CommentEntity", "ComponentEntity", "ConfigEntity", "DocumentEntity", "GuestEntity", "LicenseEntity", "ProductEntity", "ShowCallSafetyWarningEntity", "StepEntity", "FileEntity", "CallParticipantEntity", "ChatGroupEntity", "MessageEntity", "ParticipantEntity", "WorkflowReportEntity", "SelfEntity", "SubcomponentEntity", "TeamMemberEntity", "UnreadChatMessageEntity", "UserEntity", "WorkflowEntity");
  }

  // Double-checked locking. The unlocked read serves every call after the first. The second null
  // check inside synchronized(this) stops two threads that both saw null from building two
  // CaseDao_Impl objects. Every getter below follows this pattern with its own field, and all of
  // them lock on the database object itself.
  @Override
  public CaseDao caseDao() {
    if (_caseDao != null) {
      return _caseDao;
    } else {
      synchronized(this) {
        if (_caseDao == null) {
          // Passing this gives the DAO the database whose transactions and invalidation tracker it
          // uses.
          _caseDao = new CaseDao_Impl(this);
        }
        return _caseDao;
      }
    }
  }

  @Override
  public StepDao stepDao() {
    if (_stepDao != null) {
      return _stepDao;
    } else {
      synchronized(this) {
        if (_stepDao == null) {
          _stepDao = new StepDao_Impl(this);
        }
        return _stepDao;
      }
    }
  }

  @Override
  public CaseDocumentsDao caseDocumentsDao() {
    if (_caseDocumentsDao != null) {
      return _caseDocumentsDao;
    } else {
      synchronized(this) {
        if (_caseDocumentsDao == null) {
          _caseDocumentsDao = new CaseDocumentsDao_Impl(this);
        }
        return _caseDocumentsDao;
      }
    }
  }

  @Override
  public CaseHistoryDao caseHistoryDao() {
    if (_caseHistoryDao != null) {
      return _caseHistoryDao;
    } else {
      synchronized(this) {
        if (_caseHistoryDao == null) {
          _caseHistoryDao = new CaseHistoryDao_Impl(this);
        }
        return _caseHistoryDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if (_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if (_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  @Override
  public CaseProcessesDao caseProcessesDao() {
    if (_caseProcessesDao != null) {
      return _caseProcessesDao;
    } else {
      synchronized(this) {
        if (_caseProcessesDao == null) {
          _caseProcessesDao = new CaseProcessesDao_Impl(this);
        }
        return _caseProcessesDao;
      }
    }
  }

  @Override
  public DocumentsDao documentsDao() {
    if (_documentsDao != null) {
      return _documentsDao;
    } else {
      synchronized(this) {
        if (_documentsDao == null) {
          _documentsDao = new DocumentsDao_Impl(this);
        }
        return _documentsDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if (_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public TeamMemberDao teamMemberDao() {
    if (_teamMemberDao != null) {
      return _teamMemberDao;
    } else {
      synchronized(this) {
        if (_teamMemberDao == null) {
          _teamMemberDao = new TeamMemberDao_Impl(this);
        }
        return _teamMemberDao;
      }
    }
  }

  @Override
  public CaseTypeDao caseTypeDao() {
    if (_caseTypeDao != null) {
      return _caseTypeDao;
    } else {
      synchronized(this) {
        if (_caseTypeDao == null) {
          _caseTypeDao = new CaseTypeDao_Impl(this);
        }
        return _caseTypeDao;
      }
    }
  }

  @Override
  public GuestDao guestDao() {
    if (_guestDao != null) {
      return _guestDao;
    } else {
      synchronized(this) {
        if (_guestDao == null) {
          _guestDao = new GuestDao_Impl(this);
        }
        return _guestDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if (_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public SelfDao selfDao() {
    if (_selfDao != null) {
      return _selfDao;
    } else {
      synchronized(this) {
        if (_selfDao == null) {
          _selfDao = new SelfDao_Impl(this);
        }
        return _selfDao;
      }
    }
  }

  @Override
  public LicenseDao licenseDao() {
    if (_licenseDao != null) {
      return _licenseDao;
    } else {
      synchronized(this) {
        if (_licenseDao == null) {
          _licenseDao = new LicenseDao_Impl(this);
        }
        return _licenseDao;
      }
    }
  }

  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if (_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public ParticipantDao participantDao() {
    if (_participantDao != null) {
      return _participantDao;
    } else {
      synchronized(this) {
        if (_participantDao == null) {
          _participantDao = new ParticipantDao_Impl(this);
        }
        return _participantDao;
      }
    }
  }

  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if (_fileDao == null) {
          // FileDao and FileDao_Impl come from the fileManagement package, yet they are built on
          // this database like the others, so file rows take part in the same transactions and
          // change tracking.
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  @Override
  public ComponentDao componentDao() {
    if (_componentDao != null) {
      return _componentDao;
    } else {
      synchronized(this) {
        if (_componentDao == null) {
          _componentDao = new ComponentDao_Impl(this);
        }
        return _componentDao;
      }
    }
  }

  @Override
  public SubcomponentDao subcomponentDao() {
    if (_subcomponentDao != null) {
      return _subcomponentDao;
    } else {
      synchronized(this) {
        if (_subcomponentDao == null) {
          _subcomponentDao = new SubcomponentDao_Impl(this);
        }
        return _subcomponentDao;
      }
    }
  }

  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if (_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  @Override
  public WorkflowDao workflowDao() {
    if (_workflowDao != null) {
      return _workflowDao;
    } else {
      synchronized(this) {
        if (_workflowDao == null) {
          _workflowDao = new WorkflowDao_Impl(this);
        }
        return _workflowDao;
      }
    }
  }

  @Override
  public ChatGroupDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if (_chatDao == null) {
          // The implementation class is ChatGroupDao_Impl, although the getter and field are named
          // for chat.
          _chatDao = new ChatGroupDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public UnreadChatMessageDao unreadChatMessageDao() {
    if (_unreadChatMessageDao != null) {
      return _unreadChatMessageDao;
    } else {
      synchronized(this) {
        if (_unreadChatMessageDao == null) {
          _unreadChatMessageDao = new UnreadChatMessageDao_Impl(this);
        }
        return _unreadChatMessageDao;
      }
    }
  }

  @Override
  public ShowCallSafetyWarningDao showCallSafetyWarningDao() {
    if (_showCallSafetyWarningDao != null) {
      return _showCallSafetyWarningDao;
    } else {
      synchronized(this) {
        if (_showCallSafetyWarningDao == null) {
          _showCallSafetyWarningDao = new ShowCallSafetyWarningDao_Impl(this);
        }
        return _showCallSafetyWarningDao;
      }
    }
  }

  @Override
  public CallDao callDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        if (_callDao == null) {
          _callDao = new CallDao_Impl(this);
        }
        return _callDao;
      }
    }
  }

  @Override
  public CallParticipantDao callParticipantDao() {
    if (_callParticipantDao != null) {
      return _callParticipantDao;
    } else {
      synchronized(this) {
        if (_callParticipantDao == null) {
          // The first call runs the CallParticipantDao_Impl constructor, which prepares its
          // insert, delete and delete-all statements once. Later calls reuse them through the
          // cached instance.
          _callParticipantDao = new CallParticipantDao_Impl(this);
        }
        return _callParticipantDao;
      }
    }
  }
}
