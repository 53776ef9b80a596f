/*
 * No-argument callback that, when invoked, has the view model navigate to the media screen for the
 * captured document, using the captured scope.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import kotlinx.coroutines.CoroutineScope

private class MediaNavigation(
    private val viewModel: CasesViewModel,
    private val scope: CoroutineScope,
    private val caseDocumentEntity: CaseDocumentEntity
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToMediaFragment(scope, caseDocumentEntity)
    }
}
