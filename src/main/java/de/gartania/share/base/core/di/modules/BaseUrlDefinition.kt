/*
 * Koin definition for the base HttpUrl: it pulls Application and SharedPreferences from the scope
 * and hands both to KoinModule.provideBaseUrl, so resolution fails if either is unregistered.
 */
package de.gartania.share.base.core.di.modules

import android.app.Application
import android.content.SharedPreferences

import okhttp3.HttpUrl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BaseUrlDefinition : Function2<Scope, ParametersHolder, HttpUrl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HttpUrl =
        KoinModule.provideBaseUrl(p1.get<Application>(), p1.get<SharedPreferences>())
}
