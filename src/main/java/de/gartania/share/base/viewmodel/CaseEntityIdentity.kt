/*
 * Suspending function that returns the given case entity unchanged.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.CaseEntity

private suspend fun caseEntityIdentity(entity: CaseEntity) = entity
