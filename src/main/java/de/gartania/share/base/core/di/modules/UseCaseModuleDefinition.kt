package de.gartania.share.base.core.di.modules

import org.koin.core.module.Module

/**
 * The use cases, each a factory: callers get them with by inject().
 */
val UseCaseModuleDefinition: Module.() -> Unit = {
}
