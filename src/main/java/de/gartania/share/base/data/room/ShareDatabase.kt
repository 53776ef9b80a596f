/*
 * Central Room database type that exposes one abstract accessor per DAO. Room generates the
 * concrete subclass and supplies the DAO implementations behind these methods. Every table is
 * reached only through these accessors, so a new entity needs both its DAO interface and an
 * abstract method here. Several DAOs read the same table, so a write through one of them also
 * changes what the others return.
 */
package de.gartania.share.base.data.room

import androidx.room.RoomDatabase

import de.gartania.share.base.data.room.dao.CallDao
import de.gartania.share.base.data.room.dao.CallParticipantDao
import de.gartania.share.base.data.room.dao.CaseDao
import de.gartania.share.base.data.room.dao.CaseDocumentsDao
import de.gartania.share.base.data.room.dao.CaseHistoryDao
import de.gartania.share.base.data.room.dao.CaseProcessesDao
import de.gartania.share.base.data.room.dao.CaseTypeDao
import de.gartania.share.base.data.room.dao.ChatGroupDao
import de.gartania.share.base.data.room.dao.CommentDao
import de.gartania.share.base.data.room.dao.ComponentDao
import de.gartania.share.base.data.room.dao.ConfigDao
import de.gartania.share.base.data.room.dao.DocumentsDao
import de.gartania.share.base.data.room.dao.GuestDao
import de.gartania.share.base.data.room.dao.LicenseDao
import de.gartania.share.base.data.room.dao.MessageDao
import de.gartania.share.base.data.room.dao.ParticipantDao
import de.gartania.share.base.data.room.dao.ProductDao
import de.gartania.share.base.data.room.dao.ReportDao
import de.gartania.share.base.data.room.dao.SelfDao
import de.gartania.share.base.data.room.dao.ShowCallSafetyWarningDao
import de.gartania.share.base.data.room.dao.StepDao
import de.gartania.share.base.data.room.dao.SubcomponentDao
import de.gartania.share.base.data.room.dao.TeamMemberDao
import de.gartania.share.base.data.room.dao.UnreadChatMessageDao
import de.gartania.share.base.data.room.dao.UserDao
import de.gartania.share.base.data.room.dao.WorkflowDao
import de.gartania.share.base.fileManagement.FileDao

/**
 * Kept abstract because Room implements every accessor, and none of them takes arguments. The
 * returned DAOs share this database's tables, so a write through one DAO invalidates the
 * PagingSources of another DAO that reads the same table.
 */
abstract class ShareDatabase : RoomDatabase() {

    abstract fun caseDao(): CaseDao
    abstract fun stepDao(): StepDao
    /**
     * CaseDocumentsDao and the DocumentsDao returned by documentsDao() both run their SQL against
     * the documents table, so deleteAll on either one empties the rows the other reads.
     */
    abstract fun caseDocumentsDao(): CaseDocumentsDao
    abstract fun caseHistoryDao(): CaseHistoryDao
    abstract fun messageDao(): MessageDao
    abstract fun commentDao(): CommentDao
    abstract fun caseProcessesDao(): CaseProcessesDao
    abstract fun documentsDao(): DocumentsDao
    abstract fun productDao(): ProductDao
    abstract fun teamMemberDao(): TeamMemberDao
    abstract fun caseTypeDao(): CaseTypeDao
    abstract fun guestDao(): GuestDao
    abstract fun userDao(): UserDao
    abstract fun selfDao(): SelfDao
    abstract fun licenseDao(): LicenseDao
    abstract fun configDao(): ConfigDao
    abstract fun participantDao(): ParticipantDao
    /**
     * FileDao comes from the fileManagement package rather than the dao package, but this same
     * database serves it.
     */
    abstract fun fileDao(): FileDao
    abstract fun componentDao(): ComponentDao
    abstract fun subcomponentDao(): SubcomponentDao
    abstract fun reportDao(): ReportDao
    abstract fun workflowDao(): WorkflowDao
    /**
     * The accessor named chatDao returns the ChatGroupDao, which reads and writes the chat_groups
     * table.
     */
    abstract fun chatDao(): ChatGroupDao
    abstract fun unreadChatMessageDao(): UnreadChatMessageDao
    abstract fun showCallSafetyWarningDao(): ShowCallSafetyWarningDao
    abstract fun callDao(): CallDao
    abstract fun callParticipantDao(): CallParticipantDao
}
