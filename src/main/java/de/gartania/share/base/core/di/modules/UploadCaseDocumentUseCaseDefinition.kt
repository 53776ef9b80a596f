/*
 * Supplies a Koin definition lambda that builds UploadCaseDocumentUseCase without reading the
 * scope or parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.usecases.fileManagement.UploadCaseDocumentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun UploadCaseDocumentUseCaseDefinition() = { _: Scope, _: ParametersHolder -> UploadCaseDocumentUseCase() }
