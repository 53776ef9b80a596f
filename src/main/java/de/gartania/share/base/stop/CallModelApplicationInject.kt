/*
 * Zero-argument factory that fetches the Android Application from Koin. It searches the caller's
 * own scope when the caller is a KoinScopeComponent and the root scope otherwise, passing the
 * qualifier and parameters through unchanged.
 */
package de.gartania.share.base.stop

import android.app.Application
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

class CallModelApplicationInject(private val thisInject:KoinComponent, private val qualifier:Qualifier?, private val parameters:ParametersDefinition?):Lambda<Any?>(0), () -> Any? {
	override operator fun invoke():Any? = (if(thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(Application::class.java), this.qualifier, this.parameters)
}
