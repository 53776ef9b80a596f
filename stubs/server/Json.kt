// Stand-in of the app's backend (test scope): small JSON helpers shared by the REST API, the app
// websocket and the call service. JSON values are plain Maps/Lists (Moshi's untyped form).
package de.gartania.share.stub.server

import com.squareup.moshi.Moshi
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

typealias J = MutableMap<String, Any?>

object Json {
    private val any = Moshi.Builder().build().adapter(Any::class.java)
    fun parse(text: String): Any? = if (text.isBlank()) null else norm(any.fromJson(text))
    fun obj(text: String): J = (parse(text) as? Map<*, *>)?.let { norm(it) as J } ?: mutableMapOf()
    fun write(value: Any?): String = any.toJson(value)

    /** Integral numbers come back from Moshi as Double; make them Long so they print as 1, not 1.0. */
    fun norm(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong() else v
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to norm(it.value) }
        is List<*> -> v.mapTo(ArrayList()) { norm(it) }
        else -> v
    }
}

fun jo(vararg pairs: Pair<String, Any?>): J = linkedMapOf(*pairs)
fun Any?.int(): Int? = when (this) { is Number -> toInt(); is String -> trim().toIntOrNull(); else -> null }
fun Any?.str(): String? = this?.toString()
@Suppress("UNCHECKED_CAST") fun Any?.list(): MutableList<Any?> = (this as? MutableList<Any?>) ?: mutableListOf()
@Suppress("UNCHECKED_CAST") fun Any?.map(): J? = this as? J
fun J.id(): Int = this["id"].int()!!
fun J.ints(key: String): MutableList<Int> = this[key].list().mapNotNull { it.int() }.toMutableList()

/** The server's form of a time, six-digit fraction always written (the app's entities parse `ss.SSSSSS'Z'`). */
fun now(): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").format(ZonedDateTime.now(ZoneOffset.UTC))
fun time(s: Any?): ZonedDateTime? = s?.toString()?.let { runCatching { ZonedDateTime.parse(it) }.getOrNull() }

/** The paging shape `{results, count, next}`; `page` starts at 1, `pagesize` (or pageSize) defaults to 30. */
fun page(items: List<Any?>, q: Map<String, String>, url: String): J {
    val size = (q["pagesize"] ?: q["pageSize"]).int()?.takeIf { it > 0 } ?: 30
    val page = q["page"].int()?.coerceAtLeast(1) ?: 1
    val from = ((page - 1) * size).coerceAtMost(items.size)
    val to = (from + size).coerceAtMost(items.size)
    val next = if (to < items.size) url.replace(Regex("([?&])page=\\d+"), "$1page=${page + 1}")
        .let { if (it.contains("page=")) it else it + (if ('?' in it) "&" else "?") + "page=${page + 1}" } else null
    return jo("results" to items.subList(from, to).toMutableList(), "count" to items.size, "next" to next)
}

/** Case-insensitive search over the given fields of each item (no search term: all items). */
fun <T> List<T>.search(term: String?, vararg text: (T) -> Any?): List<T> =
    if (term.isNullOrBlank()) this else filter { item -> text.any { it(item)?.toString()?.contains(term.trim(), true) == true } }

/** Applies a `?ordering=field` / `-field` query to rendered objects (numbers by value, else text). */
fun List<J>.ordered(ordering: String?): List<J> {
    val key = ordering?.split(',')?.first()?.trim()?.takeIf { it.isNotEmpty() } ?: return this
    val field = key.removePrefix("-").let { if (it == "last_modified") "lastModified" else it }
    val cmp = Comparator<J> { a, b ->
        val x = a[field]; val y = b[field]
        if (x is Number && y is Number) x.toDouble().compareTo(y.toDouble()) else (x?.toString() ?: "").compareTo(y?.toString() ?: "", true)
    }
    return sortedWith(if (key.startsWith("-")) cmp.reversed() else cmp)
}
