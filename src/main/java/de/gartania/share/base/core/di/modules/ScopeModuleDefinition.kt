/*
 * Binds DialogViewModel inside the Koin scope named "dialog", so each open scope keeps one
 * instance until that scope closes.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.viewmodel.DialogViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val ScopeModuleDefinition: Module.() -> Unit = {
    scope(named("dialog")) {
        scoped {
            DialogViewModel()
        }
    }
}
