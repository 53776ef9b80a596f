/*
 * Inflates the header layout without attaching it to the NavigationView, so the caller decides
 * where it goes, binds the view model and lifecycle owner to it, and rewrites the name and
 * username text on each user session update.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.navigation.NavigationView
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.mobile.databinding.NavigationDrawerHeaderBinding

/**
 * The drawer's header: the logged-in user's name and username, kept up to date from the
 * AuthViewModel's user session.
 */
class ShareNavigationDrawerHeader(
    context: Context,
    navigationView: NavigationView,
    lifecycleOwner: LifecycleOwner,
    authViewModel: AuthViewModel
) {
    val viewDataBinding: NavigationDrawerHeaderBinding =
        NavigationDrawerHeaderBinding.inflate(LayoutInflater.from(context), navigationView, false)

    init {
        viewDataBinding.lifecycleOwner = lifecycleOwner
        viewDataBinding.authViewModel = authViewModel
        authViewModel.userSession.observe(lifecycleOwner) { self ->
            viewDataBinding.tvDrawerHeaderName.text =
                listOfNotNull(self?.firstName, self?.lastName).joinToString(" ")
            viewDataBinding.tvDrawerHeaderUsername.text = self?.username ?: ""
        }
    }
}
