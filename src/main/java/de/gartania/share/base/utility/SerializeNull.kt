/*
 * Qualifier annotation whose factory gives fields marked with it a NullIfNullJsonAdapter, so their
 * null values are written out.
 */
package de.gartania.share.base.utility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SerializeNull {

    companion object {
        object Factory : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Returns null when SerializeNull is absent, letting Moshi try other factories;
                // the remaining annotations find the underlying adapter.
                val delegateAnnotations =
                    Types.nextAnnotations(annotations, SerializeNull::class.java) ?: return null

                val delegate = moshi.nextAdapter<Any>(this, type, delegateAnnotations)
                return NullIfNullJsonAdapter(delegate)
            }
        }
    }
}
