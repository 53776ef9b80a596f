/*
 * Koin definition for the OkHttpClient: it resolves the Application, the HostSelectionInterceptor
 * and the AuthInterceptor from the scope and passes them to KoinModule.provideOkHttpClient,
 * ignoring any parameters.
 */
package de.gartania.share.base.core.di.modules

import android.app.Application

import de.gartania.share.base.core.AuthInterceptor
import de.gartania.share.base.core.HostSelectionInterceptor

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient =
        KoinModule.provideOkHttpClient(p1.get<Application>(), p1.get<HostSelectionInterceptor>(), p1.get<AuthInterceptor>())
}
