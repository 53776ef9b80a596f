package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel
import kotlin.jvm.internal.Ref

/**
 * Handles the selection of a workspace from the items in the dropdown menu. The selected workspace is written to the platform of the authViewModel.
 */
fun WorkspaceSelectionHandler(
    model: AuthViewModel?,
    urls: Ref.ObjectRef<List<String>>) = fun(it: Int) {

    // The index must be valid for the current urls list, or the lookup throws; a null model or
    // platform skips the write.
    model?.platform?.value = urls.element[it]

}
