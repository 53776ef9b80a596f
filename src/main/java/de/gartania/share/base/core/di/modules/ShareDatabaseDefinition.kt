/*
 * Koin definition for ShareDatabase that resolves a Context from the scope and leaves construction
 * to KoinModule.provideRoomDatabase; the parameters are ignored.
 */
package de.gartania.share.base.core.di.modules

import android.content.Context

import de.gartania.share.base.data.room.ShareDatabase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareDatabaseDefinition : Function2<Scope, ParametersHolder, ShareDatabase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ShareDatabase = KoinModule.provideRoomDatabase(p1.get<Context>())
}
