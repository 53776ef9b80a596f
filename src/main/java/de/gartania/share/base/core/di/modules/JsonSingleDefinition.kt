/*
 * Builds the Moshi instance used for JSON conversion, registering custom adapters ahead of the
 * reflective Kotlin fallback. Moshi consults adapters in the order they were added, and entries
 * added with addLast come after all add entries. The enum, ZonedDateTime, PointF and SerializeNull
 * adapters are therefore tried before KotlinJsonAdapterFactory for the types they handle.
 */
package de.gartania.share.base.core.di.modules

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.SelfEntity
import com.squareup.moshi.adapters.EnumJsonAdapter
import de.gartania.share.base.utility.PointFJsonAdapter
import de.gartania.share.base.utility.SerializeNull
import de.gartania.share.base.utility.ZonedDateTimeAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object JsonSingleDefinition : Function2<Scope, ParametersHolder, Moshi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Moshi =
        Moshi
            .Builder()
            .add(SelfEntity.PermissionType::class.java, EnumJsonAdapter.create(SelfEntity.PermissionType::class.java).withUnknownFallback(
                SelfEntity.PermissionType.UNKNOWN))
            .add(InvitationCallStatusResponse.GuestCallStatus::class.java, EnumJsonAdapter.create(InvitationCallStatusResponse.GuestCallStatus::class.java).withUnknownFallback(
                InvitationCallStatusResponse.GuestCallStatus.UNKNOWN))
            .add(ZonedDateTimeAdapter())
            // adds an adapter to handle PointF
            .add(PointFJsonAdapter())
            .add(SerializeNull.Companion.Factory)
            .addLast(KotlinJsonAdapterFactory())
            .build()
}
