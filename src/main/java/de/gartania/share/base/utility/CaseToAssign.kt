/*
 * Mutable data holder for the id of one case.
 */
package de.gartania.share.base.utility

data class CaseToAssign(var caseId: Int)
