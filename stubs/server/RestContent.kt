// Stand-in of the app's backend (test scope): REST endpoints under /share/api/ for cases (with
// participants, teams, products, comments, history, documents, processes), products with their
// components, workflows with executions and reports, and notifications. Answers come from the Store.
package de.gartania.share.stub.server

import java.time.Duration
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.schedule

class RestContent(private val server: StubServer, private val api: RestApi) {
    private val s get() = server.store
    private val timer by lazy { Timer("stub-server-tasks", true) }
    private fun r(method: String, path: String, auth: Boolean = true, h: (Req) -> Any?) = api.r(method, path, auth, h)
    private fun bad(msg: String): Nothing = throw HttpError(400, msg)
    private fun forbidden(): Nothing = throw HttpError(403, "You do not have permission to perform this action.")
    private fun J.objs(key: String) = this[key].list().mapNotNull { it.map() }

    fun register() { cases(); caseDocuments(); products(); workflows(); notifications() }

    // ---------------- cases ----------------
    private fun case(q: Req, perm: String? = null) = s.needCase(s.get("cases", q.pi("id")), q.me(), perm)
    private fun members(c: J) = s.caseMembers(c)
    private fun setParticipants(c: J, list: List<Pair<Int, String>>, by: J) {
        val before = members(c)
        list.forEach { if (s.find("users", it.first) == null) bad("Unknown user ${it.first}.") }
        c["participants"] = list.distinctBy { it.first }.map { jo("userId" to it.first, "role" to it.second) }.toMutableList()
        (members(c) - before).forEach { uid -> s.push(setOf(uid), "caseAdded", "objectId" to c.id()); s.notify(uid, by, "caseAdded", "You were added to ${c["name"]}", c.id()) }
        (before - members(c)).forEach { uid -> s.push(setOf(uid), "caseRemoved", "objectId" to c.id()) }
        s.history(c, by, "participantsChanged", "Participants changed")
        s.push(members(c), "caseUpdated", "objectId" to c.id())
    }
    private fun pairs(list: List<J>) = list.mapNotNull { p -> (p["userId"].int() ?: p["user"].map()?.get("id").int())?.let { it to (p["role"].str() ?: p["groups"].list().firstOrNull().str() ?: "user") } }
    private fun process(p: J): J = jo("id" to p["id"], "caseId" to p["caseId"], "title" to p["title"], "status" to p["status"], "createdOn" to p["createdOn"],
        "assignee" to s.user(p["assigneeId"].int()), "assigneeId" to p["assigneeId"], "assigneeType" to "user", "order" to p["order"])
    private fun processes(c: J) = s.table("processes").filter { it["caseId"].int() == c.id() }.sortedBy { it["order"].int() ?: 0 }
    private fun updateCase(c: J, u: J, b: Map<String, Any?>) {
        b["status"]?.let { if (it !in listOf("open", "in progress", "closed")) bad("Invalid status $it.") }
        for (k in listOf("name", "status", "description", "caseTypeId", "assigneeId", "referenceNumber")) if (b.containsKey(k)) {
            if (c[k] != b[k]) s.history(c, u, "${k}Changed", "$k: ${b[k]}")
            c[k] = if (k.endsWith("Id")) b[k].int() else b[k]
        }
        if (b.containsKey("productsIds")) c["productsIds"] = b["productsIds"].list().mapNotNull { it.int() }.toMutableList()
        s.push(members(c), "caseUpdated", "objectId" to c.id())
    }

    private fun cases() {
        r("GET", "cases/") { q -> val u = q.me(); s.need(u, "VIEW_CASE", "VIEW_SP_CASE")
            page(s.table("cases").filter { s.canSeeCase(it, u) }.search(q.q["search"], { it["name"] }, { it["description"] }, { it["referenceNumber"] })
                .map { s.case(it, u) }.ordered(q.q["ordering"]), q.q, q.url) }
        r("GET", "cases/{id}/") { q -> s.case(case(q), q.me()) }
        r("POST", "cases/") { q ->
            val u = q.me(); s.need(u, "ADD_CASE"); val b = q.json
            if (b["name"].str().isNullOrBlank()) bad("name is required.")
            val c = s.add("cases", jo("name" to b["name"], "status" to "open", "createdOn" to now(), "lastModified" to now(), "assigneeId" to (b["assigneeId"].int() ?: u.id()),
                "caseTypeId" to (b["caseTypeId"].int() ?: b["caseTypeId"]), "description" to b["description"], "participants" to mutableListOf<Any?>(), "teams" to mutableListOf<Any?>(),
                "productsIds" to b["productsIds"].list().mapNotNull { it.int() }.toMutableList()))
            updateCase(c, u, b.filterKeys { it == "status" })
            s.history(c, u, "created", "Case created")
            setParticipants(c, listOf(u.id() to "owner") + pairs(b.objs("participants")).filter { it.first != u.id() }, u)
            s.case(c, u)
        }
        r("PUT", "cases/{id}/") { q -> val c = case(q, "change_details"); updateCase(c, q.me(), q.json); s.case(c, q.me()) }
        r("GET", "cases/{id}/participants") { q -> page(s.case(case(q), q.me())["participants"].list(), q.q, q.url) }
        r("PUT", "cases/{id}/participants/") { q -> val c = case(q, "change_participants")
            setParticipants(c, pairs((q.jsonAny as? List<*>)?.mapNotNull { it.map() } ?: bad("A list is required.")), q.me()); s.case(c, q.me())["participants"] }
        r("POST", "cases/{id}/participants/") { q -> val c = case(q, "change_participants"); val add = pairs(listOf(q.json)).firstOrNull() ?: bad("userId is required.")
            setParticipants(c, pairs(c.objs("participants")) + add, q.me()); s.participant(add.first, add.second) }
        r("DELETE", "cases/{id}/participants/{uid}/") { q -> val c = case(q, "change_participants")
            if (pairs(c.objs("participants")).none { it.first == q.pi("uid") }) throw HttpError(404, "Not found.")
            setParticipants(c, pairs(c.objs("participants")).filter { it.first != q.pi("uid") }, q.me()) }
        r("GET", "cases/{id}/teams/") { q -> page(case(q).ints("teams").mapNotNull { s.find("teams", it) }.map(s::team), q.q, q.url) }
        fun setTeams(c: J, ids: List<Int>, u: J) {
            ids.forEach { s.get("teams", it) }
            val before = c.ints("teams"); c["teams"] = ids.distinct().toMutableList()
            (ids - before.toSet()).forEach { s.push(members(c), "caseTeamAdded", "objectId" to c.id(), "teamId" to it) }
            (before - ids.toSet()).forEach { s.push(members(c) + (s.find("teams", it)?.ints("members") ?: emptyList()), "caseTeamRemoved", "objectId" to c.id(), "teamId" to it) }
            s.history(c, u, "teamsChanged", "Teams changed")
        }
        r("PUT", "cases/{id}/teams/") { q -> val c = case(q, "change_participants")
            setTeams(c, (q.jsonAny as? List<*>)?.mapNotNull { it.map()?.get("id").int() } ?: bad("A list is required."), q.me()); c.ints("teams").map { s.team(s.get("teams", it)) } }
        r("POST", "cases/{id}/teams/") { q -> val c = case(q, "change_participants"); val t = s.get("teams", q.json["id"].int())
            setTeams(c, c.ints("teams") + t.id(), q.me()); s.team(t) }
        r("DELETE", "cases/{id}/teams/{tid}/") { q -> val c = case(q, "change_participants")
            if (q.pi("tid") !in c.ints("teams")) throw HttpError(404, "Not found."); setTeams(c, c.ints("teams") - q.pi("tid"), q.me()) }
        r("GET", "cases/{id}/products") { q -> val u = q.me()
            page(case(q).ints("productsIds").mapNotNull { s.find("products", it) }.search(q.q["search"], { it["serialNum"] }, { it["description"] }, { it["code"] })
                .map { s.product(it, u, false) }.ordered(q.q["ordering"]), q.q, q.url) }
        r("POST", "cases/{id}/products/") { q -> val c = case(q, "change_details"); val p = s.get("products", q.field("id").int())
            if (!s.canSeeProduct(p, q.me())) forbidden()
            c["productsIds"] = (c.ints("productsIds") + p.id()).distinct().toMutableList(); s.history(c, q.me(), "productAdded", "Product ${p["serialNum"]} added")
            s.push(members(c), "caseUpdated", "objectId" to c.id()); s.product(p, q.me()) }
        r("GET", "cases/{id}/history") { q -> val c = case(q, "view_history")
            page(s.table("history").filter { it["caseId"].int() == c.id() }.reversed().map { h -> jo("id" to h["id"], "type" to h["type"], "caseId" to c.id(),
                "createdByUser" to (s.user(h["createdByUserId"].int()) ?: jo("id" to 0, "username" to "system")), "content" to h["content"]) }, q.q, q.url) }
        r("GET", "cases/{id}/contacts") { q -> page(members(case(q)).mapNotNull(s::user).search(q.q["search"], { it["username"] }, { Store.name(it) }), q.q, q.url) }
        r("GET", "cases/{id}/comments/") { q -> val c = case(q, "view_comments")
            page(s.table("comments").filter { it["caseId"].int() == c.id() }.map(::comment).ordered(q.q["ordering"]), q.q, q.url) }
        r("POST", "cases/{id}/comments/") { q -> val c = case(q, "add_comments"); val text = q.json["comment"].str()?.takeIf { it.isNotBlank() } ?: bad("comment is required.")
            val m = s.add("comments", jo("caseId" to c.id(), "comment" to text, "userId" to q.me().id(), "submitDate" to now()))
            s.history(c, q.me(), "commentAdded", text); s.push(members(c), "caseCommentAdded", "objectId" to m.id(), "relatedObjectId" to c.id()); comment(m) }
        r("GET", "cases/casetypes/") { q -> s.need(q.me(), "VIEW_CASETYPE", "ADD_CASE"); page(s.table("caseTypes"), q.q, q.url) }
        r("GET", "cases/possibleproducts/") { q -> val u = q.me(); page(s.table("products").filter { s.canSeeProduct(it, u) }.map { s.product(it, u, false) }, q.q, q.url) }
        r("GET", "products/{id}/cases") { q -> val u = q.me(); val p = product(q)
            page(s.table("cases").filter { p.id() in it.ints("productsIds") && s.canSeeCase(it, u) }.map { s.case(it, u) }, q.q, q.url) }
        r("GET", "cases/{id}/processes/") { q -> page(processes(case(q)).map(::process), q.q, q.url) }
        r("POST", "cases/{id}/processes/") { q -> val c = case(q, "change_details"); val b = q.json
            val p = s.add("processes", jo("caseId" to c.id(), "title" to (b["title"].str()?.takeIf { it.isNotBlank() } ?: bad("title is required.")),
                "status" to (b["status"] ?: "open"), "createdOn" to now(), "assigneeId" to b["assigneeId"].int(), "order" to (b["order"].int() ?: processes(c).size)))
            s.push(members(c), "processAdded", "objectId" to p.id(), "relatedObjectId" to c.id()); process(p) }
        r("PATCH", "cases/{id}/processes/{pid}/") { q -> val c = case(q, "change_details")
            val p = processes(c).firstOrNull { it.id() == q.pi("pid") } ?: throw HttpError(404, "Not found.")
            for (k in listOf("title", "status", "assigneeId", "order")) if (q.json.containsKey(k)) p[k] = q.json[k]
            s.push(members(c), "processUpdated", "objectId" to p.id(), "relatedObjectId" to c.id()); process(p) }
        r("DELETE", "cases/{id}/processes/{pid}/") { q -> val c = case(q, "change_details")
            processes(c).firstOrNull { it.id() == q.pi("pid") } ?: throw HttpError(404, "Not found.")
            s.remove("processes", q.pi("pid")); s.push(members(c), "processDeleted", "objectId" to q.pi("pid"), "relatedObjectId" to c.id()) }
        r("POST", "cases/{id}/orderprocesses/") { q -> val c = case(q, "change_details")
            val p = processes(c).firstOrNull { it.id() == q.json["processId"].int() } ?: throw HttpError(404, "Not found.")
            val list = processes(c).filter { it !== p }.toMutableList(); list.add((q.json["order"].int() ?: 0).coerceIn(0, list.size), p)
            list.forEachIndexed { i, x -> x["order"] = i }
            s.push(members(c), "processOrderChanged", "objectId" to p.id(), "relatedObjectId" to c.id()); jo("processId" to p.id(), "order" to p["order"]) }
    }
    private fun comment(m: J): J = jo("id" to m["id"], "comment" to m["comment"], "user" to s.user(m["userId"].int()), "submitDate" to m["submitDate"])

    // ---------------- case documents (folders are records with type "folder") ----------------
    private fun folderOf(path: String) = path.trim('/').split('/').filter { it.isNotEmpty() }.joinToString("/")
    private fun caseDocs(c: J) = s.table("caseDocuments").filter { it["caseId"].int() == c.id() }
    private fun caseDoc(d: J, c: J, u: J): J {
        val type = d["type"].str() ?: "document"
        val parent = caseDocs(c).firstOrNull { it["type"] == "folder" && folderOf("${it["folder"]}/${it["name"]}") == d["folder"] }?.id()
        return jo("id" to d["id"], "content" to s.document(d), "contentType" to type, "case" to c.id(), "parent" to parent,
            "isEditable" to (d["createdByUserId"].int() == u.id() || "change_mediafiles" in s.casePerms(c, u)))
    }
    private fun ensureFolder(c: J, path: String, u: J) {
        val parts = folderOf(path).split('/').filter { it.isNotEmpty() }
        for (i in parts.indices) {
            val parent = parts.take(i).joinToString("/")
            if (caseDocs(c).none { it["type"] == "folder" && it["folder"] == parent && it["name"] == parts[i] })
                s.add("caseDocuments", jo("caseId" to c.id(), "folder" to parent, "name" to parts[i], "type" to "folder", "createdOn" to now(), "createdByUserId" to u.id()))
        }
    }
    /** Stores an uploaded document from parts named attachment/type/contentType/name (optionally prefixed "document."). */
    fun upload(q: Req, table: String, owner: Pair<String, Int>): J {
        fun part(n: String) = q.parts[n] ?: q.parts["document.$n"]
        val file = part("attachment") ?: bad("attachment is required.")
        val name = part("name")?.text?.takeIf { it.isNotBlank() } ?: file.fileName ?: "document"
        val f = s.saveFile(name, file.contentType, file.bytes, q.me().id())
        val kind = part("type")?.text?.takeIf { it.isNotBlank() } ?: s.kind(q.parts["contentType"]?.text ?: file.contentType, name)
        return s.add(table, jo(owner, "fileId" to f.id(), "name" to name, "type" to kind, "createdOn" to now(), "createdByUserId" to q.me().id()))
    }

    private fun caseDocuments() {
        r("GET", "cases/{id}/documents/{*path}") { q -> val c = case(q, "view_mediafiles"); val folder = folderOf(q.p("path"))
            page(caseDocs(c).filter { it["folder"] == folder }.sortedWith(compareBy({ it["type"] != "folder" }, { it["name"].str()?.lowercase() })).map { caseDoc(it, c, q.me()) }, q.q, q.url) }
        r("POST", "cases/{id}/documents/{*path}") { q -> val c = case(q, "add_mediafiles"); val folder = folderOf(q.p("path"))
            ensureFolder(c, folder, q.me())
            val d = upload(q, "caseDocuments", "caseId" to c.id()).apply { put("folder", folder) }
            s.history(c, q.me(), "documentAdded", "${d["name"]}"); s.push(members(c), "documentAdded", "objectId" to d.id(), "relatedObjectId" to c.id())
            s.document(d) }
        r("PATCH", "cases/{id}/documents/{*path}") { q -> val c = case(q, "view_mediafiles")
            val d = caseDocs(c).firstOrNull { it.id() == q.q["documentId"].int() } ?: throw HttpError(404, "Not found.")
            if (!(caseDoc(d, c, q.me())["isEditable"] as Boolean)) forbidden()
            val newName = q.field("newName")?.takeIf { it.isNotBlank() } ?: bad("newName is required.")
            if (d["type"] == "folder") { val old = folderOf("${d["folder"]}/${d["name"]}"); val new = folderOf("${d["folder"]}/$newName")
                caseDocs(c).forEach { x -> val f = x["folder"].str() ?: ""; if (f == old || f.startsWith("$old/")) x["folder"] = new + f.removePrefix(old) } }
            d["name"] = newName; d["lastModifiedOn"] = now()
            s.push(members(c), "documentUpdated", "objectId" to d.id(), "relatedObjectId" to c.id()); s.case(c, q.me()) }
        r("DELETE", "cases/{id}/documents/{*path}") { q -> val c = case(q, "view_mediafiles")
            val d = caseDocs(c).firstOrNull { it.id() == q.q["documentId"].int() } ?: throw HttpError(404, "Not found.")
            val perms = s.casePerms(c, q.me())
            if ("delete_mediafiles" !in perms && !("delete_own_mediafiles" in perms && d["createdByUserId"].int() == q.me().id())) forbidden()
            val inside = folderOf("${d["folder"]}/${d["name"]}")
            s.table("caseDocuments").removeAll { it === d || (d["type"] == "folder" && it["caseId"].int() == c.id() && (it["folder"] == inside || it["folder"].str()!!.startsWith("$inside/"))) }
            s.history(c, q.me(), "documentDeleted", "${d["name"]}"); s.push(members(c), "documentDeleted", "objectId" to d.id(), "relatedObjectId" to c.id()) }
    }

    // ---------------- products, components ----------------
    private fun product(q: Req, key: String = "id"): J {
        val x = q.p(key); val u = q.me()
        val p = x.toIntOrNull()?.let { s.get("products", it) } ?: s.table("products").firstOrNull { it["code"] == x || it["serialNum"] == x } ?: throw HttpError(404, "Not found.")
        if (!s.canSeeProduct(p, u)) forbidden()
        return p
    }
    private fun canChange(p: J, u: J, perm: String) { if (perm !in s.product(p, u, false)["myPermissions"].list()) forbidden() }
    private fun products() {
        r("GET", "products/") { q -> val u = q.me(); s.need(u, "VIEW_PRODUCT", "VIEW_SP_PRODUCT")
            page(s.table("products").filter { s.canSeeProduct(it, u) }.search(q.q["search"], { it["serialNum"] }, { it["description"] }, { it["code"] }, { it["productTypeName"] })
                .map { s.product(it, u) }.ordered(q.q["ordering"]), q.q, q.url) }
        r("GET", "products/{id}") { q -> s.product(product(q), q.me()) }
        r("PATCH", "products/{id}") { q -> val p = product(q); canChange(p, q.me(), "change_details")
            for (k in listOf("serialNum", "description", "code")) if (q.json.containsKey(k)) p[k] = q.json[k]
            q.json["details"].list().mapNotNull { it.map() }.forEach { d -> p.objs("details").firstOrNull { it["id"].int() == d["id"].int() }?.set("value", d["value"]) }
            s.push(s.productAudience(p), "productUpdated", "objectId" to p.id()); s.product(p, q.me()) }
        r("GET", "products/{id}/workflows/") { q -> val u = q.me(); val p = product(q)
            page(s.table("workflows").filter { p.id() in it.ints("products") && seesWorkflow(it, u) }.search(q.q["search"], { it["name"] }).map { revisions(it, u) }, q.q, q.url) }
        r("GET", "products/{id}/teams") { q -> page(product(q).ints("teams").mapNotNull { s.find("teams", it) }.search(q.q["search"], { it["name"] }).map(s::team), q.q, q.url) }
        r("GET", "products/{id}/teams/{tid}/members") { q -> val p = product(q)
            if (q.pi("tid") !in p.ints("teams")) throw HttpError(404, "Not found."); page(api.teamMembers(s.get("teams", q.pi("tid")), q.q["search"]), q.q, q.url) }
        r("GET", "products/{id}/experts") { q -> page(product(q).ints("experts").mapNotNull(s::user), q.q, q.url) }
        r("GET", "products/{id}/participants") { q -> page(s.product(product(q), q.me())["associatedUsers"].list().mapNotNull { it.map() }
            .search(q.q["search"], { it["user"].map()?.get("username") }, { Store.name(it["user"].map()) }), q.q, q.url) }
        r("GET", "products/{id}/documents/") { q -> page(s.product(product(q), q.me())["documents"].list().mapNotNull { it.map() }.ordered(q.q["ordering"]), q.q, q.url) }
        r("POST", "products/{id}/documents/") { q -> val p = product(q); canChange(p, q.me(), "add_mediafiles")
            val d = upload(q, "productDocuments", "productId" to p.id())
            s.push(s.productAudience(p), "productDocumentAdded", "objectId" to d.id(), "relatedObjectId" to p.id()); s.document(d) }
        r("DELETE", "products/{id}/documents/{doc}/") { q -> val p = product(q); canChange(p, q.me(), "delete_mediafiles")
            s.table("productDocuments").firstOrNull { it.id() == q.pi("doc") && it["productId"].int() == p.id() } ?: throw HttpError(404, "Not found.")
            s.remove("productDocuments", q.pi("doc"))
            s.push(s.productAudience(p), "productDocumentDeleted", "objectId" to q.pi("doc"), "relatedObjectId" to p.id()) }
        for ((kind, render) in listOf("components" to s::component, "subcomponents" to s::subcomponent)) {
            val owner = kind.dropLast(1) + "Id"; val docs = kind.dropLast(1) + "Documents"
            r("GET", "$kind/{id}/") { q -> render(s.get(kind, q.pi("id"))) }
            r("DELETE", "$kind/{id}/documents/{doc}/") { q -> s.need(q.me(), "ADMINISTRATE"); s.get(kind, q.pi("id"))
                s.table(docs).firstOrNull { it.id() == q.pi("doc") && it[owner].int() == q.pi("id") } ?: throw HttpError(404, "Not found."); s.remove(docs, q.pi("doc")) }
        }
    }

    // ---------------- workflows ----------------
    private fun seesWorkflow(w: J, u: J) = s.internal(u) || u.id() in w.ints("assignees")
    private fun workflow(q: Req): J = s.get("workflows", q.pi("w")).also { if (!seesWorkflow(it, q.me())) forbidden() }
    private fun rev(w: J, q: Req): J = w["revision"].map()!!.also { if (q.params["r"] != null && it.id() != q.pi("r")) throw HttpError(404, "Not found.") }
    private fun execution(w: J, u: J) = s.table("executions").lastOrNull { it["workflowId"].int() == w.id() && it["userId"].int() == u.id() && it["status"] == "started" }
    private fun steps(w: J) = w["revision"].map()!!.objs("steps")
    private fun revision(w: J, u: J): J { val r = w["revision"].map()!!
        return jo("id" to r["id"], "workflowId" to w.id(), "name" to w["name"], "description" to w["description"], "createdOn" to w["createdOn"], "createdBy" to s.user(w["createdById"].int()),
            "lastModifiedOn" to w["lastModifiedOn"], "lastModifiedBy" to s.user(w["createdById"].int()), "orderedSteps" to steps(w).mapIndexed { i, st -> step(w, st, i, u) },
            "status" to (r["status"] ?: "released"), "versionId" to r["versionId"], "ongoing" to (if (execution(w, u) != null) 1 else 0),
            "numberOfSteps" to steps(w).size, "thumbnail" to (w["thumbnail"] ?: ""), "dueDate" to w["dueDate"]) }
    private fun revisions(w: J, u: J) = jo("id" to w.id(), "workflowRevisions" to listOf(revision(w, u)), "dueDate" to w["dueDate"])
    private fun step(w: J, st: J, i: Int, u: J): J = LinkedHashMap(st).apply {
        remove("fileId"); put("stepNumber", i + 1)
        st["fileId"].int()?.let { put("contentFile", server.url("workflows/${w.id()}/revisions/${w["revision"].map()!!.id()}/steps/${st.id()}/media")) }
        put("stepFinished", execution(w, u)?.objs("executedSteps")?.any { it["stepId"].int() == st.id() } == true)
    }
    private fun status(e: J) = jo("id" to e["id"], "workflowId" to e["workflowId"], "status" to e["status"], "clientStartedOn" to e["clientStartedOn"], "executedSteps" to e["executedSteps"])
    private fun running(q: Req): Pair<J, J> { val w = workflow(q); rev(w, q); return w to (execution(w, q.me()) ?: bad("No running execution; start it first.")) }
    private fun finishStep(q: Req, stepId: Int?, finished: String?, status: String, file: Part?, text: String?, widget: Any?): J {
        val (w, e) = running(q)
        val st = steps(w).firstOrNull { it.id() == stepId } ?: bad("Unknown step $stepId.")
        if (status == "finished" && st["stepType"] == "feedback") when (st["contentType"]) {
            "text", "qr_code" -> if (text.isNullOrBlank()) bad("content_text is required.")
            "widget" -> if (widget.list().isEmpty()) bad("widget_data is required.")
            else -> if (file == null || file.bytes.isEmpty()) bad("content_file is required.")
        }
        if (status == "skipped" && st["mandatory"] == true) bad("A mandatory step can't be skipped.")
        val url = file?.takeIf { it.bytes.isNotEmpty() }?.let { s.fileUrl(s.saveFile(it.fileName ?: "step-${st.id()}", it.contentType, it.bytes, q.me().id())) }
        val done = jo("id" to UUID.randomUUID().toString(), "stepId" to st.id(), "clientFinishedOn" to (finished ?: now()), "status" to status,
            "contentFile" to url, "contentText" to text, "widgetData" to widget)
        e["executedSteps"] = (e.objs("executedSteps").filter { it["stepId"].int() != st.id() } + done).toMutableList()
        return done
    }
    private fun report(w: J, e: J, u: J): J {
        val lines = listOf("Workflow report: ${w["name"]}", "User: ${Store.name(u)}", "Started: ${e["clientStartedOn"]}") + steps(w).map { st ->
            val d = e.objs("executedSteps").firstOrNull { it["stepId"].int() == st.id() }
            "${st["name"]}: ${d?.get("status") ?: "open"} ${d?.get("contentText") ?: ""} ${d?.get("widgetData")?.let(Json::write) ?: ""}".trim() }
        return s.saveFile("report-${w.id()}-${e.id()}.pdf", "application/pdf", pdf(lines), u.id())
    }
    private fun workflows() {
        r("GET", "workflows/") { q -> val u = q.me()
            page(s.table("workflows").filter { seesWorkflow(it, u) }.search(q.q["search"], { it["name"] }, { it["description"] }).map { revisions(it, u) }
                .sortedByDescending { it["workflowRevisions"].list().firstOrNull().map()?.get("lastModifiedOn").str() }, q.q, q.url) }
        r("GET", "workflows/{w}/") { q -> revisions(workflow(q), q.me()) }
        r("GET", "workflows/{w}/revisions/{r}/") { q -> val w = workflow(q); rev(w, q); revision(w, q.me()) }
        r("GET", "workflows/{w}/products/") { q -> val u = q.me(); page(workflow(q).ints("products").mapNotNull { s.find("products", it) }.filter { s.canSeeProduct(it, u) }.map { s.product(it, u, false) }, q.q, q.url) }
        r("GET", "workflows/{w}/revisions/{r}/steps/") { q -> val w = workflow(q); rev(w, q); page(steps(w).mapIndexed { i, st -> step(w, st, i, q.me()) }, q.q, q.url) }
        r("GET", "workflows/{w}/revisions/{r}/steps/{sid}/media") { q -> val w = workflow(q); rev(w, q)
            val f = s.get("files", steps(w).firstOrNull { it.id() == q.pi("sid") }?.get("fileId").int()); Raw(s.fileBytes(f.id()), f["contentType"].str()!!) }
        r("POST", "workflows/{w}/revisions/{r}/execution/start/") { q -> val w = workflow(q); rev(w, q)
            status(execution(w, q.me()) ?: s.add("executions", jo("workflowId" to w.id(), "revisionId" to q.pi("r"), "userId" to q.me().id(), "status" to "started",
                "clientStartedOn" to (q.field("client_started_on") ?: now()), "executedSteps" to mutableListOf<Any?>(), "timetracking" to mutableListOf<Any?>()))) }
        r("GET", "workflows/{w}/revisions/{r}/execution/") { q -> val w = workflow(q); rev(w, q); execution(w, q.me())?.let(::status) }
        r("DELETE", "workflows/{w}/revisions/{r}/execution/discard/") { q -> val (_, e) = running(q); s.remove("executions", e.id()) }
        r("POST", "workflows/{w}/revisions/{r}/execution/step/skip/") { q -> finishStep(q, q.field("step_id").int(), q.field("client_finished_on"), "skipped", null, null, null) }
        r("POST", "workflows/{w}/revisions/{r}/execution/step/finish/") { q ->
            if (q.parts.isNotEmpty()) finishStep(q, q.parts["step_id"]?.text.int(), q.parts["client_finished_on"]?.text, "finished", q.parts["content_file"],
                q.parts["content_text"]?.text?.takeIf { it.isNotEmpty() }, q.parts["widget_data"]?.text?.takeIf { it.isNotBlank() }?.let(Json::parse))
            else finishStep(q, q.json["step_id"].int(), q.json["client_finished_on"].str(), "finished", null, q.json["content_text"].str(), q.json["widget_data"]) }
        r("POST", "workflows/{w}/revisions/{r}/execution/step/timetracking/") { q -> val (w, e) = running(q)
            val stepId = q.field("stepId").int(); if (steps(w).none { it.id() == stepId }) bad("Unknown step $stepId.")
            jo("timeTrackingId" to e.objs("timetracking").size + 1, "stepId" to stepId, "startedAt" to q.field("startedAt"), "stoppedAt" to q.field("stoppedAt"))
                .also { e["timetracking"] = (e.objs("timetracking") + it).toMutableList() } }
        r("POST", "workflows/{w}/revisions/{r}/execution/finish/") { q -> val (w, e) = running(q)
            steps(w).filter { it["mandatory"] == true }.firstOrNull { st -> e.objs("executedSteps").none { it["stepId"].int() == st.id() } }
                ?.let { bad("Mandatory step ${it["name"]} is not finished.") }
            e["status"] = "finished"; e["clientFinishedOn"] = q.field("client_finished_on") ?: now()
            val total = runCatching { Duration.between(time(e["clientStartedOn"]), time(e["clientFinishedOn"])) }.getOrNull() ?: Duration.ZERO
            s.add("reports", jo("workflowId" to w.id(), "revisionId" to q.pi("r"), "userId" to q.me().id(), "lastModifiedOn" to now(), "fileId" to report(w, e, q.me()).id(),
                "totalTime" to "%02d:%02d:%02d".format(total.toHours(), total.toMinutesPart(), total.toSecondsPart())))
            status(e) }
        r("POST", "workflows/{w}/revisions/{r}/execution/previewreport/") { q -> val (w, e) = running(q); val u = q.me()
            val taskId = UUID.randomUUID().toString(); val url = s.fileUrl(report(w, e, u))
            timer.schedule(300) { synchronized(s) { s.push(setOf(u.id()), "pdfReportSuccess", "taskId" to taskId, "fileUrl" to url) } }
            jo("taskId" to taskId, "status" to "PENDING", "fileUrl" to null) }
        fun report(x: J) = jo("id" to x["id"], "user" to Store.name(s.find("users", x["userId"].int())), "lastModifiedOn" to x["lastModifiedOn"],
            "workflowRevision" to x["revisionId"], "report" to s.find("files", x["fileId"].int())?.let(s::fileUrl), "totalTime" to x["totalTime"])
        r("GET", "workflows/{w}/reports/") { q -> val w = workflow(q)
            page(s.table("reports").filter { it["workflowId"].int() == w.id() && (it["userId"].int() == q.me().id() || s.can(q.me(), "ADMINISTRATE")) }.map(::report).ordered(q.q["ordering"]), q.q, q.url) }
        r("GET", "workflows/{w}/reports/{id}") { q -> val w = workflow(q)
            report(s.table("reports").firstOrNull { it.id() == q.pi("id") && it["workflowId"].int() == w.id() } ?: throw HttpError(404, "Not found.")) }
    }

    // ---------------- notifications ----------------
    private fun notifications() {
        fun mine(q: Req, wf: Boolean) = s.table("notifications").filter { it["userId"].int() == q.me().id() && it["type"].str().orEmpty().let { t -> t.contains("orkflow") || t.contains("Execution") } == wf }
        fun render(n: J) = LinkedHashMap(n).apply { remove("userId") }
        r("GET", "notifications/") { q -> page(mine(q, false).reversed().map(::render), q.q, q.url) }
        r("GET", "workflows/notifications/") { q -> page(mine(q, true).reversed().map(::render), q.q, q.url) }
        r("DELETE", "workflows/notifications/{id}/") { q -> (mine(q, true) + mine(q, false)).firstOrNull { it.id() == q.pi("id") }?.set("isViewed", true) ?: throw HttpError(404, "Not found.") }
    }

    /** A one-page PDF with the given lines of text (Helvetica), enough for a viewer to open. */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, l -> "BT /F1 11 Tf 50 ${790 - 16 * i} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").filter { it.code in 32..126 }}) Tj ET" }.joinToString("\n")
        val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n"); val offsets = mutableListOf<Int>()
        objs.forEachIndexed { i, o -> offsets += out.length; out.append("${i + 1} 0 obj\n$o\nendobj\n") }
        val xref = out.length
        out.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n"); offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
