// Stand-in of the app's backend (test scope): the in-memory state (tables of JSON objects read from
// seed.json and changed by the requests), tokens, stored files, permission rules and the renderings
// of the state into the JSON shapes the app's entities read.
package de.gartania.share.stub.server

import java.io.File
import java.util.UUID

class Store(private val server: StubServer, seedFile: File?) {
    private val tables = mutableMapOf<String, MutableList<J>>()
    private val tokens = mutableMapOf<String, Int>()
    private val blobs = mutableMapOf<Int, ByteArray>()
    val seed: J

    init {
        val file = seedFile ?: System.getProperty("share.stub.seed")?.let(::File) ?: findSeed()
        seed = Json.obj(file.readText())
        for ((name, value) in seed) if (value is List<*> && name != "mimeWhitelist" && name != "versions")
            tables[name] = value.mapNotNull { it.map() }.toMutableList()
        table("files").forEach { f -> blobs[f.id()] = f.remove("path")?.let { File(file.parentFile, it.toString()).readBytes() } ?: (f.remove("text") ?: "").toString().toByteArray() }
    }

    private fun findSeed(): File {
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            File(dir, "stubs/server/seed.json").takeIf { it.isFile }?.let { return it }
            dir = dir.parentFile
        }
        error("stubs/server/seed.json not found; set -Dshare.stub.seed")
    }

    // ---- tables ----
    fun table(name: String): MutableList<J> = tables.getOrPut(name) { mutableListOf() }
    fun find(name: String, id: Int?): J? = table(name).firstOrNull { it["id"].int() == id }
    fun get(name: String, id: Int?): J = find(name, id) ?: throw HttpError(404, "Not found.")
    fun add(name: String, obj: J): J {
        obj["id"] = (table(name).maxOfOrNull { it.id() } ?: 0) + 1
        table(name) += obj
        return obj
    }
    fun remove(name: String, id: Int) { table(name).removeAll { it.id() == id } }

    // ---- users and tokens ----
    fun userByName(name: String): J? = table("users").firstOrNull { it["username"].str().equals(name, true) }
    fun userByToken(token: String): J? = tokens[token]?.let { find("users", it) }
    fun login(u: J): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = u.id() }
    fun logout(token: String?) { tokens.remove(token) }
    fun tokenOf(u: J): String = tokens.entries.firstOrNull { it.value == u.id() }?.key ?: login(u)

    fun perms(u: J): List<String> = u["permissions"].list().map { it.toString() }
    fun can(u: J, vararg p: String): Boolean = p.any { it in perms(u) }
    fun need(u: J, vararg p: String) { if (!can(u, *p)) throw HttpError(403, "You do not have permission to perform this action.") }
    fun internal(u: J) = u["userType"] == "internal"

    fun user(u: J?): J? = u?.let {
        val out = jo(); for (k in USER_FIELDS) it[k]?.let { v -> out[k] = v }
        out["status"] = if (server.sockets.online(it.id())) "online" else "offline"
        out["externalFunctionalities"] = it["externalFunctionalities"] ?: mutableListOf<Any>()
        out
    }
    fun user(id: Int?): J? = user(find("users", id))
    fun self(u: J, token: String?): J = user(u)!!.apply {
        put("permissions", perms(u)); put("authToken", token); put("platform", server.platform)
        put("workflowsEnabled", server.store.seed["settings"].map()?.get("workflowsEnabled") ?: true)
    }
    fun participant(userId: Int, role: String?): J = jo("id" to userId, "userId" to userId, "user" to user(userId),
        "role" to (role ?: "user"), "groups" to listOf(role ?: "user"), "groupsProduct" to listOf(role ?: "user"), "expert" to (role == "expert"))

    // ---- files ----
    fun saveFile(name: String, type: String?, bytes: ByteArray, owner: Int?): J {
        val f = add("files", jo("name" to name, "contentType" to (type ?: guessType(name)), "size" to bytes.size, "createdOn" to now(), "ownerId" to owner))
        blobs[f.id()] = bytes
        return f
    }
    fun fileUrl(f: J): String = server.base + "share/media/${f.id()}/" + java.net.URLEncoder.encode(f["name"].str(), "UTF-8").replace("+", "%20")
    fun fileBytes(id: Int): ByteArray = blobs[id] ?: throw HttpError(404, "Not found.")
    /** The app's ContentType for a mime type / file name: image, video, pdf, audio, text or document. */
    fun kind(type: String?, name: String?): String {
        val t = type ?: guessType(name ?: "")
        return when {
            t.startsWith("image/") -> "image"; t.startsWith("video/") -> "video"; t.startsWith("audio/") -> "audio"
            t == "application/pdf" -> "pdf"; t.startsWith("text/") -> "text"; else -> "document"
        }
    }
    fun guessType(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "mp4" -> "video/mp4"; "pdf" -> "application/pdf"
        "mp3" -> "audio/mpeg"; "txt", "log" -> "text/plain"; "json" -> "application/json"; else -> "application/octet-stream"
    }
    /** A DocumentEntity for a stored document record {fileId, name, type, createdOn, createdByUserId}. */
    fun document(d: J): J {
        val f = find("files", d["fileId"].int())
        return jo("id" to d["id"], "name" to (d["name"] ?: f?.get("name")), "createdOn" to d["createdOn"],
            "attachment" to f?.let(::fileUrl), "type" to (d["type"] ?: kind(f?.get("contentType").str(), f?.get("name").str())),
            "createdByUserId" to d["createdByUserId"], "readOnly" to false, "tagsIds" to listOf<Int>(), "fileId" to d["fileId"])
    }

    // ---- cases ----
    fun caseMembers(c: J): Set<Int> = (c["participants"].list().mapNotNull { it.map()?.get("userId").int() } +
        c.ints("teams").flatMap { find("teams", it)?.ints("members") ?: emptyList() }).toSet()
    fun canSeeCase(c: J, u: J) = (internal(u) && can(u, "VIEW_CASE")) || u.id() in caseMembers(c)
    fun caseRole(c: J, u: J): String = c["participants"].list().mapNotNull { it.map() }.firstOrNull { it["userId"].int() == u.id() }?.get("role").str()
        ?: if (internal(u) && can(u, "ADMINISTRATE")) "owner" else "user"
    fun casePerms(c: J, u: J): List<String> = when (caseRole(c, u)) {
        "owner", "manager" -> CASE_PERMS
        "viewer" -> CASE_PERMS.filter { it.startsWith("view") }
        else -> CASE_PERMS.filter { it.startsWith("view") || it.startsWith("add") || it.contains("own") }
    }
    fun needCase(c: J, u: J, perm: String? = null): J {
        if (!canSeeCase(c, u) || (perm != null && perm !in casePerms(c, u))) throw HttpError(403, "You do not have permission to perform this action.")
        return c
    }
    fun case(c: J, u: J): J = jo("id" to c["id"], "name" to c["name"], "status" to (c["status"] ?: "open"),
        "caseTypeId" to c["caseTypeId"], "caseTypeName" to find("caseTypes", c["caseTypeId"].int())?.get("name"),
        "assignee" to user(c["assigneeId"].int()), "assigneeId" to c["assigneeId"], "assigneeType" to "user",
        "createdOn" to c["createdOn"], "lastModified" to c["lastModified"], "referenceNumber" to (c["referenceNumber"] ?: "C-%05d".format(c.id())),
        "description" to c["description"], "participants" to c["participants"].list().mapNotNull { it.map() }.map { participant(it["userId"].int()!!, it["role"].str()) },
        "productsIds" to c.ints("productsIds"), "products" to c.ints("productsIds").mapNotNull { find("products", it) }.map { product(it, u, false) },
        "myPermissions" to casePerms(c, u), "isAccessible" to true)
    fun history(c: J, u: J?, type: String, content: String) {
        c["lastModified"] = now()
        add("history", jo("caseId" to c.id(), "type" to type, "date" to now(), "createdByUserId" to u?.id(), "content" to content))
    }

    // ---- products ----
    fun productMembers(p: J): Set<Int> = (p["participants"].list().mapNotNull { it.map()?.get("userId").int() } + p.ints("experts") +
        p.ints("teams").flatMap { find("teams", it)?.ints("members") ?: emptyList() }).toSet()
    /** Who hears of a product's changes: its members and the internal users. */
    fun productAudience(p: J): Set<Int> = productMembers(p) + table("users").filter { internal(it) }.map { it.id() }
    fun canSeeProduct(p: J, u: J) = (internal(u) && can(u, "VIEW_PRODUCT")) || u.id() in productMembers(p)
    fun product(p: J, u: J, full: Boolean = true): J {
        val mine = if (internal(u) && can(u, "ADMINISTRATE")) PRODUCT_PERMS else PRODUCT_PERMS.filter { it.startsWith("view") || it == "add_mediafiles" }
        val cases = table("cases").filter { p.id() in it.ints("productsIds") && canSeeCase(it, u) }
        val out = jo("id" to p["id"], "serialNum" to p["serialNum"], "description" to p["description"], "code" to p["code"],
            "productTypeName" to p["productTypeName"], "casesIds" to cases.map { it.id() }, "numberOfRelatedCases" to cases.size,
            "details" to p["details"], "detailsIds" to p["details"].list().mapNotNull { it.map()?.get("id") }, "myPermissions" to mine, "isAccessible" to true)
        if (full) {
            out["components"] = p.ints("components").mapNotNull { find("components", it) }.map(::component)
            out["associatedUsers"] = p["participants"].list().mapNotNull { it.map() }.map { participant(it["userId"].int()!!, it["role"].str()) }
            out["associatedTeams"] = p.ints("teams").mapNotNull { find("teams", it) }.map { t ->
                jo("id" to t.id(), "teamId" to t.id(), "teamName" to t["name"], "groupsProduct" to listOf("user"), "expert" to false) }
            out["experts"] = p.ints("experts").mapNotNull(::user)
            out["documents"] = table("productDocuments").filter { it["productId"].int() == p.id() }.map(::document)
            out["cases"] = cases.map { case(it, u) }
        }
        return out
    }
    fun component(c: J): J = jo("id" to c["id"], "url" to server.url("components/${c.id()}/"), "description" to c["description"],
        "componentTypeId" to c["componentTypeId"], "componentTypeName" to c["componentTypeName"], "details" to c["details"],
        "documents" to table("componentDocuments").filter { it["componentId"].int() == c.id() }.map(::document),
        "subcomponents" to c.ints("subcomponents").mapNotNull { find("subcomponents", it) }.map(::subcomponent))
    fun subcomponent(s: J): J = jo("id" to s["id"], "url" to server.url("subcomponents/${s.id()}/"), "description" to s["description"],
        "subcomponentTypeId" to s["subcomponentTypeId"], "subcomponentTypeName" to s["subcomponentTypeName"], "details" to s["details"],
        "documents" to table("subcomponentDocuments").filter { it["subcomponentId"].int() == s.id() }.map(::document))

    fun team(t: J): J = jo("id" to t["id"], "url" to server.url("teams/${t.id()}/"), "name" to t["name"],
        "members" to t.ints("members").map { participant(it, "user") }, "groups" to listOf("user"), "permissions" to CASE_PERMS.filter { it.startsWith("view") }, "expert" to (t["expert"] ?: false))

    // ---- events: app websocket push and stored notifications ----
    fun push(userIds: Collection<Int>, type: String, vararg fields: Pair<String, Any?>) = server.sockets.push(userIds.toSet(), type, jo(*fields))
    fun notify(userId: Int, by: J?, type: String, message: String, objectId: Int?, related: Int? = null) {
        add("notifications", jo("userId" to userId, "isViewed" to false, "createdOn" to now(), "createdByUserId" to by?.id()?.toString(),
            "type" to type, "message" to message, "objectId" to objectId?.toString(), "relatedObjectId" to related?.toString()))
    }

    companion object {
        val USER_FIELDS = listOf("id", "username", "firstName", "lastName", "email", "phone", "department", "company", "profileImgUrl", "userType")
        val CASE_PERMS = listOf("view_permission", "change_permission", "view_details", "change_details", "view_history", "change_participants",
            "view_comments", "add_comments", "change_comments", "view_mediafiles", "add_mediafiles", "change_mediafiles", "change_own_mediafiles",
            "delete_mediafiles", "delete_own_mediafiles", "view_calls", "view_sp_calls", "add_calls", "delete_calls", "delete_sp_calls", "delete_case", "view_participants")
        val PRODUCT_PERMS = listOf("delete_product", "view_permission", "change_permission", "view_details", "change_details", "view_tree", "change_tree",
            "view_expert", "change_expert", "view_cases", "view_sp_cases", "add_case", "delete_case", "delete_sp_case", "view_participants",
            "change_participants", "view_mediafiles", "add_mediafiles", "change_mediafiles", "change_own_mediafiles", "delete_mediafiles", "delete_own_mediafiles")
        fun name(u: J?): String = listOfNotNull(u?.get("firstName"), u?.get("lastName")).joinToString(" ").ifBlank { u?.get("username").str() ?: "" }
    }
}
