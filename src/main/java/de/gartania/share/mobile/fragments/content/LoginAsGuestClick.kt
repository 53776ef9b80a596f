/*
 * Click handler for guest login: it checks the cached name held in Compose state, then either
 * raises the error flag or starts the view model's guest login in the given coroutine scope.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import de.gartania.share.base.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoginAsGuestClick(
    private val cachedName: State<String>?,
    private val error: MutableState<Boolean>,
    private val remembered: State<Boolean>?,
    private val authViewModel: AuthViewModel?,
    private val cachedCompany: State<String>?,
    private val coroutineScope: CoroutineScope
    ): Function0<Unit>{
    override fun invoke() {
        // A null or empty name, including a null state holder, only sets the error flag and skips
        // login.
        if(cachedName?.value.isNullOrEmpty())error.value = true
        else {
            // The name and company are cached only when the remembered state is true.
            if(remembered?.value == true){
                authViewModel!!.cacheGuestNameAndCompany(cachedName?.value, cachedCompany?.value)
            }
            authViewModel?.loginAsGuest(coroutineScope)
        }
    }
}
