/*
 * Lazily obtains the Moshi instance from Koin when invoked, looking in the component's scope if it
 * has one and in the root scope otherwise.
 */
package de.gartania.share.base.stop

import com.squareup.moshi.Moshi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectMoshi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Moshi {
    override fun invoke(): Moshi {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(Moshi::class, qualifier, parameters)
    }
}
