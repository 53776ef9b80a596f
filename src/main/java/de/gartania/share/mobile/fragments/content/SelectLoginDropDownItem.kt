/*
 * Handles a click on one dropdown entry. It writes the entry's index into the view model's login
 * selection, skipping that write when there is no view model, and collapses the menu. It then
 * passes onChange the index read from the shared ref, or 0 when the ref is empty.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import de.gartania.share.base.viewmodel.AuthViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SelectLoginDropDownItem(
    private val authViewModel: AuthViewModel?,
    private val index: Int,
    private val onChange: Function1<Int, Unit>,
    private val selectedIndex: Ref.ObjectRef<State<Int>?>,
    private val expandedState: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.authViewModel?.loginDropdownSelectedIndex?.value = this.index
        expandedState.value = false
        this.onChange.invoke(this.selectedIndex.element?.value ?: 0)
    }
}
