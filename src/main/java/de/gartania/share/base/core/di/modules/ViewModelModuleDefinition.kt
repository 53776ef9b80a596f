package de.gartania.share.base.core.di.modules

import org.koin.core.module.Module

/**
 * The view models that screens resolve through Koin.
 */
val ViewModelModuleDefinition: Module.() -> Unit = {
}
