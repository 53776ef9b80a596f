/*
 * Zero-argument factory that fetches a DownloadHDFreezePhotoUseCase from Koin and passes the given
 * qualifier and parameters through unchanged.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.usecases.call_stop.DownloadHDFreezePhotoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

class CallFragmentViewModelSpecialInjectDefault9(private val thisInject:KoinComponent, private val qualifier:Qualifier?, private val parameters:ParametersDefinition?):Lambda<Any?>(0), () -> Any? {
	/**
	 * The caller's own scope is used when it is a KoinScopeComponent; otherwise the lookup falls
	 * back to the Koin root scope.
	 */
	override operator fun invoke():Any? = (if(thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(DownloadHDFreezePhotoUseCase::class.java), this.qualifier, this.parameters)
}
