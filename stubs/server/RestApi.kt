// Stand-in of the app's backend (test scope): REST endpoints under /share/api/ for sign-in, users,
// teams, settings, calls and chats. Every answer is computed from the Store; errors are
// ["..."] with 400 (bad input), {"detail": ...} with 401 (no/unknown token), 403 (no permission), 404 (unknown id).
package de.gartania.share.stub.server

import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest
import java.time.ZonedDateTime
import java.util.Base64
import java.util.UUID

class RestApi(private val server: StubServer) {
    private val s get() = server.store
    private val qrTokens = mutableMapOf<String, Pair<Int, ZonedDateTime>>()
    private val authCodes = mutableMapOf<String, J>()
    private fun idp() = server.base + "idp/"

    fun r(method: String, path: String, auth: Boolean = true, h: (Req) -> Any?) = server.route(method, "share/api/$path", auth, h)
    private fun bad(msg: String): Nothing = throw HttpError(400, msg)
    private fun forbidden(): Nothing = throw HttpError(403, "You do not have permission to perform this action.")
    private fun J.users(key: String = "participants") = this[key].list().mapNotNull { it.map() }

    fun register() {
        registerAuth(); registerUsers(); registerCalls(); registerChats(); RestContent(server, this).register()
        server.route("GET", "share/media/{id}/{name}", auth = false) { q ->
            val f = s.get("files", q.pi("id")); Raw(s.fileBytes(f.id()), f["contentType"].str() ?: "application/octet-stream") }
    }

    // ---------------- sign-in, devices, settings ----------------
    private fun registerAuth() {
        r("POST", "authtoken/", auth = false) { q ->
            val name = q.field("username") ?: ""
            val u = s.userByName(name) ?: s.table("users").firstOrNull { it["email"].str().equals(name, true) }
            val qr = qrTokens[q.field("password")]?.takeIf { u != null && it.first == u.id() && it.second.isAfter(ZonedDateTime.now()) }
            if (u == null || qr == null && (u["password"] == null || u["password"] != q.field("password"))) bad("Unable to log in with provided credentials.")
            jo("token" to s.login(u), "userId" to u.id())
        }
        r("GET", "users/self/") { q -> s.self(q.me(), q.token) }
        r("PUT", "users/self/") { q ->
            val u = q.me(); listOf("company", "lastName", "firstName", "phone", "department").forEach { k -> q.field(k)?.let { u[k] = it } }
            s.self(u, q.token)
        }
        r("GET", "logout/") { q -> s.logout(q.token); true }
        r("POST", "devices/") { q -> s.add("devices", q.json.apply { put("userId", q.me().id()) }) }
        r("DELETE", "devices/{id}") { q -> s.get("devices", q.pi("id")); s.remove("devices", q.pi("id")); true }
        r("POST", "push-notifications/") { q -> s.add("pushRegistrations", q.json.apply { put("userId", q.me().id()) }) }
        r("DELETE", "push-notifications/{id}") { q -> s.get("pushRegistrations", q.pi("id")); s.remove("pushRegistrations", q.pi("id")) }
        r("POST", "lostpassword/", auth = false) { q ->
            if (s.table("users").none { it["email"].str().equals(q.field("email"), true) }) bad("No user with this email address.")
            jo("status" to "ok")
        }
        r("GET", "staticsettings/", auth = false) { s.seed["settings"] }
        r("GET", "config") { s.seed["config"] }
        r("GET", "safetywarning/") { q ->
            val texts = s.seed["safetyWarning"].map() ?: jo()
            texts[q.rec.getHeader("Accept-Language")?.take(2)] ?: texts["en"] ?: ""
        }
        for (name in listOf("termsofuse", "dataprotection", "legalnotice")) r("GET", "$name/", auth = false) { s.seed["texts"].map()?.get(name) ?: throw HttpError(404, "Not found.") }
        r("GET", "versioncheck/", auth = false) { s.seed["versions"] ?: listOf<Any>() }
        r("GET", "mimewhitelist/") { s.seed["mimeWhitelist"] ?: listOf<Any>() }
        r("GET", "openid/providers/", auth = false) { s.seed["ssoProviders"] ?: listOf<Any>() }
        // a QR login code's token: a password of this user at authtoken/ until it expires
        r("GET", "qrtoken") { q ->
            val tok = UUID.randomUUID().toString(); val exp = ZonedDateTime.now(java.time.ZoneOffset.UTC).plusMinutes(5)
            qrTokens[tok] = q.me().id() to exp
            jo("userId" to q.me().id(), "token" to tok, "expireTime" to exp.toString())
        }
        // IdP discovery for the e-mail step: the SSO providers whose domain is the user's e-mail domain
        server.route("GET", ".well-known/webfinger", auth = false) { q ->
            val who = q.q["resource"].orEmpty().substringAfter("share:idps:android:")
            val u = s.table("users").firstOrNull { it["email"].str().equals(who, true) } ?: s.userByName(who) ?: throw HttpError(404, "Not found.")
            val idps = s.table("ssoProviders").filter { it["domain"] == u["email"].str()?.substringAfter('@') }
            if (idps.isEmpty()) bad("No identity provider for this user.")
            jo("subject" to who, "links" to idps.map { p -> jo("rel" to "http://openid.net/specs/connect/1.0/issuer", "href" to (p["discoveryUrl"] ?: idp()),
                "titles" to jo("en-US" to p["name"]), "properties" to jo("share:idps:android:client_id" to p["client_id"], "share:idps:android:scopes" to p["scopes"])) })
        }
        // the stand-in's own OpenID provider (issuer <base>/idp/), for SSO providers without a discovery URL of their own: its sign-in
        // page sends the user's name and password along with the authorization request; the code handed back in the redirect is
        // exchanged once (PKCE S256) for an API token of that user
        server.route("GET", "idp/.well-known/openid-configuration", auth = false) { jo("issuer" to idp(), "authorization_endpoint" to idp() + "authorize",
            "token_endpoint" to idp() + "token", "jwks_uri" to idp() + "jwks", "response_types_supported" to listOf("code"),
            "subject_types_supported" to listOf("public"), "id_token_signing_alg_values_supported" to listOf("RS256")) }
        server.route("GET", "idp/authorize", auth = false) { q ->
            val u = s.userByName(q.q["username"] ?: "")?.takeIf { it["password"] != null && it["password"] == q.q["password"] } ?: bad("Unable to log in with provided credentials.")
            if (s.table("ssoProviders").none { it["client_id"] == q.q["client_id"] && it["domain"] == u["email"].str()?.substringAfter('@') }) forbidden()
            val code = UUID.randomUUID().toString()
            authCodes[code] = jo("userId" to u.id(), "redirect" to q.q["redirect_uri"], "challenge" to q.q["code_challenge"])
            // The state parameter is always written into the redirect, so a request without one
            // comes back with state=null, whereas RFC 6749 adds state only when the request
            // carried it.
            MockResponse().setResponseCode(302).setHeader("Location", "${q.q["redirect_uri"]}?code=$code&state=${q.q["state"]}&session_state=${UUID.randomUUID()}")
        }
        // Unlike an OpenID Connect token endpoint, this one never checks grant_type or client_id
        // and answers with only access_token and token_type: no id_token and no expires_in.
        server.route("POST", "idp/token", auth = false) { q ->
            val c = authCodes.remove(q.field("code")) ?: bad("invalid_grant")
            // The challenge is always computed as S256 and code_challenge_method is ignored, so a
            // "plain" challenge, which RFC 7636 allows, never matches here.
            val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest((q.field("code_verifier") ?: "").toByteArray()))
            if (c["redirect"] != q.field("redirect_uri") || c["challenge"] != challenge) bad("invalid_grant")
            jo("access_token" to s.login(s.get("users", c["userId"].int())), "token_type" to "Bearer")
        }
    }

    // ---------------- users and teams ----------------
    /** Users [u] may see: everyone for VIEW_USER, else those sharing a team, case or chat with [u]. */
    fun visibleUsers(u: J, type: String? = null): List<J> {
        val all = s.table("users").filter { it["userType"] != "guest" && (type == null || it["userType"] == type) }
        if (s.can(u, "VIEW_USER") || (type == "internal" && s.can(u, "VIEW_INTERNAL_USER")) || (type == "external" && s.can(u, "VIEW_EXTERNAL_USER"))) return all
        if (!s.can(u, "VIEW_SP_INTERNAL_USER", "VIEW_SP_EXTERNAL_USER", "VIEW_INTERNAL_USER", "VIEW_EXTERNAL_USER")) forbidden()
        val near = (s.table("teams").filter { u.id() in it.ints("members") }.flatMap { it.ints("members") } +
            s.table("cases").filter { u.id() in s.caseMembers(it) }.flatMap { s.caseMembers(it) }).toSet()
        return all.filter { it.id() in near && it.id() != u.id() }
    }
    private fun userList(q: Req, type: String?): J {
        var users = visibleUsers(q.me(), type)
        if (q.q["teamsOnly"] == "true") users = users.filter { x -> s.table("teams").any { x.id() in it.ints("members") } || x.id() == q.me().id() }
        q.q["excludeContentTypeObjectId"].int()?.let { oid ->
            val taken = if (q.q["contentType"] == "calls") s.find("calls", oid)?.let { callMembers(it) } else s.find("cases", oid)?.let { s.caseMembers(it) }
            users = users.filter { it.id() !in (taken ?: emptySet()) }
        }
        return page(users.search(q.q["search"], { it["username"] }, { Store.name(it) }, { it["company"] }).mapNotNull(s::user).ordered(q.q["ordering"]), q.q, q.url)
    }

    private fun registerUsers() {
        r("GET", "users/") { q -> userList(q, null) }
        r("GET", "users/internals/") { q -> userList(q, "internal") }
        r("GET", "users/externals/") { q -> userList(q, "external") }
        r("GET", "users/{id}") { q -> s.user(s.get("users", q.pi("id"))) }
        r("GET", "teams/") { q -> s.need(q.me(), "VIEW_TEAM", "VIEW_SP_TEAM")
            val teams = s.table("teams").filter { s.can(q.me(), "VIEW_TEAM") || q.me().id() in it.ints("members") }
            page(teams.search(q.q["search"], { it["name"] }).map(s::team), q.q, q.url) }
        r("GET", "teams/{id}/members") { q -> page(teamMembers(s.get("teams", q.pi("id")), q.q["search"]), q.q, q.url) }
    }
    fun teamMembers(t: J, search: String?): List<J> = t.ints("members").mapNotNull { s.find("users", it) }
        .search(search, { it["username"] }, { Store.name(it) }).map { jo("id" to it.id(), "userId" to it.id(), "user" to s.user(it)) }

    // ---------------- calls ----------------
    fun callMembers(c: J): Set<Int> = (c.users().mapNotNull { it["userId"].int() } + c.users("guests").filter { it["state"] == "admitted" }.mapNotNull { it["userId"].int() }).toSet()
    fun callState(c: J): String {
        val nowT = ZonedDateTime.now()
        return when {
            c["latestEnd"] != null -> "past"
            c["earliestStart"] != null -> "active"
            time(c["scheduledEnd"])?.isBefore(nowT) == true -> "past"
            (time(c["scheduledStart"]) ?: nowT).isBefore(nowT.plusHours(24)) -> "upcoming"
            else -> "future"
        }
    }
    fun call(c: J, u: J): J = jo("id" to c["id"], "name" to c["name"],
        "participants" to c.users().map { p -> val uid = p["userId"].int()!!
            jo("id" to uid, "role" to (p["role"] ?: "user"), "userId" to uid, "entered" to (p["entered"] ?: false), "color" to COLORS[uid % COLORS.size], "user" to s.user(uid)) },
        "scheduledStart" to c["scheduledStart"], "scheduledEnd" to c["scheduledEnd"], "earliestStart" to c["earliestStart"], "latestEnd" to c["latestEnd"],
        "invitationLink" to server.base + "share/call/invitation/${c["invitationToken"]}/", "guestInvitee" to c["guestInvitee"], "sendEmail" to c["sendEmail"],
        "caseId" to c["caseId"], "case" to s.find("cases", c["caseId"].int())?.let { s.case(it, u) }, "chatGroupId" to c["chatGroupId"],
        "managedByOutlook" to false, "isImmediate" to (c["isImmediate"] ?: false), "isActive" to (callState(c) == "active"))
    fun needCall(id: Int, u: J): J = s.get("calls", id).also { if (u.id() !in callMembers(it) && !s.can(u, "ADMINISTRATE")) forbidden() }
    private fun callList(q: Req, state: String, caseId: Int? = null): J {
        val u = q.me(); s.need(u, "VIEW_CALL", "VIEW_SP_CALL")
        val calls = s.table("calls").filter { (if (caseId != null) it["caseId"].int() == caseId else u.id() in callMembers(it)) && callState(it) == state }
            .sortedBy { it["scheduledStart"].str() ?: it["earliestStart"].str() ?: "" }.let { if (state == "past") it.reversed() else it }
        return page(calls.map { call(it, u) }, q.q, q.url)
    }
    private fun participantIds(body: J): List<Pair<Int, String>> = body.users().mapNotNull { p ->
        (p["userId"].int() ?: p["user"].map()?.get("id").int())?.let { it to (p["role"].str() ?: "user") } }
    fun addCallParticipant(c: J, uid: Int, role: String, by: J) {
        if (s.find("users", uid) == null) throw HttpError(400, "Unknown user $uid.")
        if (c.users().any { it["userId"].int() == uid }) return
        c["participants"] = c.users().toMutableList<Any?>().apply { add(jo("userId" to uid, "role" to role, "entered" to false)) }
        s.push(callMembers(c), "userAddedToCall", "callId" to c.id(), "objectId" to c.id(), "userId" to uid, "addedUser" to s.user(uid), "username" to by["username"])
        s.notify(uid, by, "callAdded", "${Store.name(by)} invited you to ${c["name"]}", c.id())
    }
    /** The chat group of a call, created with the call's members when first asked for. */
    fun callChat(c: J, by: J): J = s.find("chatgroups", c["chatGroupId"].int()) ?: s.add("chatgroups", jo("name" to c["name"], "createdOn" to now(),
        "updatedOn" to now(), "createdByUserId" to by.id(), "isDirect" to false, "callId" to c.id(), "participants" to callMembers(c).toMutableList())).also { c["chatGroupId"] = it.id() }
    fun startCall(c: J, u: J) {
        if (c["earliestStart"] == null) {
            c["earliestStart"] = now()
            s.push(callMembers(c), "activeCallAdded", "callId" to c.id(), "objectId" to c.id(), "caller" to u.id(), "callerName" to Store.name(u), "username" to u["username"], "startedByUser" to s.user(u))
            s.push(callMembers(c), "callStarted", "callId" to c.id(), "objectId" to c.id(), "username" to u["username"])
        }
        c.users().firstOrNull { it["userId"].int() == u.id() }?.set("entered", true)
        c["historic"] = (c.ints("historic") + u.id()).distinct().toMutableList()
    }
    fun closeCall(c: J) {
        if (c["latestEnd"] != null) return
        c["latestEnd"] = now(); if (c["earliestStart"] == null) c["earliestStart"] = c["latestEnd"]
        server.calls.closeRoom(c.id())
        s.push(callMembers(c), "callEnded", "callId" to c.id(), "objectId" to c.id())
    }

    private fun registerCalls() {
        r("POST", "calls/") { q ->
            val u = q.me(); s.need(u, "ADD_CALL"); val b = q.json
            if (b["name"].str().isNullOrBlank()) bad("name: This field may not be blank.")
            val c = s.add("calls", jo("name" to b["name"], "participants" to mutableListOf<Any?>(jo("userId" to u.id(), "role" to "owner", "entered" to false)),
                "scheduledStart" to (b["scheduledStart"] ?: now()), "scheduledEnd" to (b["scheduledEnd"] ?: time(b["scheduledStart"] ?: now())!!.plusHours(1).toString()),
                "invitationToken" to UUID.randomUUID().toString(), "guestInvitee" to (b["guestInvitee"] ?: mutableListOf<Any>()), "sendEmail" to b["sendEmail"],
                "caseId" to b["caseId"], "isImmediate" to (b["isImmediate"] ?: false), "guests" to mutableListOf<Any>(), "createdByUserId" to u.id()))
            participantIds(b).forEach { (uid, role) -> addCallParticipant(c, uid, if (uid == u.id()) "owner" else role, u) }
            s.push(callMembers(c), "callAdded", "callId" to c.id(), "objectId" to c.id())
            call(c, u)
        }
        for (state in listOf("future", "upcoming", "active", "past")) {
            r("GET", "calls/$state/") { q -> callList(q, state) }
            r("GET", "cases/{caseId}/calls/$state/") { q -> s.needCase(s.get("cases", q.pi("caseId")), q.me()); callList(q, state, q.pi("caseId")) }
        }
        r("GET", "calls/{id}") { q -> call(needCall(q.pi("id"), q.me()), q.me()) }
        r("PUT", "calls/{id}") { q ->
            val u = q.me(); val c = needCall(q.pi("id"), u); val b = q.json
            listOf("name", "scheduledStart", "scheduledEnd", "caseId", "sendEmail", "guestInvitee").forEach { k -> if (b.containsKey(k)) c[k] = b[k] }
            if (b.containsKey("participants")) {
                val keep = participantIds(b).map { it.first }.toSet() + (c["createdByUserId"].int() ?: -1)
                c.users().filter { it["userId"].int() !in keep }.forEach { p ->
                    s.push(callMembers(c), "userRemovedFromCall", "callId" to c.id(), "objectId" to c.id(), "userId" to p["userId"]) }
                c["participants"] = c.users().filter { it["userId"].int() in keep }.toMutableList()
                participantIds(b).forEach { (uid, role) -> addCallParticipant(c, uid, role, u) }
            }
            s.push(callMembers(c), "callUpdated", "callId" to c.id(), "objectId" to c.id())
            call(c, u)
        }
        r("GET", "calls/{id}/historicparticipants/") { q -> page(needCall(q.pi("id"), q.me()).ints("historic").mapNotNull(s::user), q.q, q.url) }
        r("GET", "cases/{caseId}/calls/{id}/historicparticipants/") { q -> page(needCall(q.pi("id"), q.me()).ints("historic").mapNotNull(s::user), q.q, q.url) }
        r("GET", "calls/{id}/participants/{pid}") { q -> val c = needCall(q.pi("id"), q.me())
            if (q.pi("pid") !in callMembers(c) + c.users("guests").mapNotNull { it["userId"].int() }) throw HttpError(404, "Not found."); s.user(q.pi("pid")) }
        r("GET", "cases/{caseId}/calls/{id}/participants/") { q -> page((call(needCall(q.pi("id"), q.me()), q.me())["participants"]).list(), q.q, q.url) }
        r("POST", "calls/{id}/participants/") { q -> val u = q.me(); val c = needCall(q.pi("id"), u)
            val uid = q.json["userId"].int() ?: q.json["user"].map()?.get("id").int() ?: bad("userId is required.")
            addCallParticipant(c, uid, q.json["role"].str() ?: "user", u); call(c, u) }
        r("PATCH", "calls/{id}/assigncase/") { q -> val u = q.me(); val c = needCall(q.pi("id"), u)
            val case = s.needCase(s.get("cases", q.json["caseId"].int()), u); c["caseId"] = case.id()
            s.history(case, u, "callAssigned", "Call ${c["name"]} assigned")
            s.push(callMembers(c), "callAssigned", "callId" to c.id(), "objectId" to c.id(), "caseId" to case.id()); call(c, u) }
        r("GET", "calls/{id}/assigncase/") { q -> val u = q.me(); val c = needCall(q.pi("id"), u)
            val cases = s.table("cases").filter { s.canSeeCase(it, u) && it.id() != (c["caseId"].int() ?: q.q["excludeContentTypeObjectId"].int()) }
            page(cases.search(q.q["searchByName"], { it["name"] }).map { s.case(it, u) }.ordered(q.q["ordering"]), q.q, q.url) }
        r("POST", "calls/{id}/close/") { q -> closeCall(needCall(q.pi("id"), q.me())) }
        r("POST", "calls/kickmyuser/") { q -> server.calls.kickUser(q.me().id()) }
        r("GET", "calls/{id}/token/") { q -> val c = needCall(q.pi("id"), q.me()); if (c["latestEnd"] != null) bad("The call has ended."); server.calls.token(c, q.me()) }
        // guests and invitation links
        r("GET", "calls/{id}/guests") { q -> page(needCall(q.pi("id"), q.me()).users("guests").filter { it["state"] != "denied" }
            .mapNotNull { s.find("users", it["userId"].int()) }.map { g -> jo("id" to g.id(), "username" to g["username"], "firstName" to g["firstName"],
                "lastName" to g["lastName"], "email" to g["email"], "company" to g["company"]) }, q.q, q.url) }
        r("GET", "calls/{id}/guests/{uid}/") { q -> needCall(q.pi("id"), q.me()).users("guests").firstOrNull { it["userId"].int() == q.pi("uid") }
            ?: throw HttpError(404, "Not found."); s.user(q.pi("uid")) }
        for ((verb, state) in listOf("admit" to "admitted", "deny" to "denied")) r("POST", "calls/{id}/guests/{uid}/$verb/") { q ->
            val c = needCall(q.pi("id"), q.me()); val g = c.users("guests").firstOrNull { it["userId"].int() == q.pi("uid") } ?: throw HttpError(404, "Not found.")
            g["state"] = state
            s.push(setOf(q.pi("uid")), if (verb == "admit") "guestWaitingRoomCallAdmitted" else "guestWaitingRoomCallDenied", "callId" to c.id())
            s.push(callMembers(c), if (verb == "admit") "guestAdmittedToCall" else "guestDeniedToCall", "callId" to c.id(), "userId" to q.pi("uid"))
        }
        r("GET", "calls/invitation/{tok}/", auth = false) { q -> call(byInvitation(q.p("tok")), q.user ?: jo("id" to -1)) }
        r("GET", "calls/invitation/{tok}/status/", auth = false) { q ->
            val c = byInvitation(q.p("tok")); val status = invitationStatus(c)
            jo("name" to c["name"], "scheduledStart" to c["scheduledStart"], "scheduledEnd" to c["scheduledEnd"], "status" to status,
                "isUserAlreadyLoggedIn" to (q.user != null), "callInvitationLink" to call(c, jo("id" to -1))["invitationLink"])
        }
        r("POST", "calls/invitation/{tok}/guest/authtoken/", auth = false) { q ->
            val c = byInvitation(q.p("tok")); val st = s.seed["settings"].map() ?: jo()
            if (st["guestEnabled"] == false) forbidden()
            val name = q.json["name"].str()?.takeIf { it.isNotBlank() } ?: bad("name is required.")
            if (st["guestIsCompanyMandatory"] == true && q.json["company"].str().isNullOrBlank()) bad("company is required.")
            // the app tells these refusals apart by the status name in the error text
            invitationStatus(c).takeIf { it == "callFinished" || it == "waitingRoomNotOpen" }?.let { bad("$it: the call can't be joined now.") }
            val g = s.add("users", jo("firstName" to name, "company" to q.json["company"], "userType" to "guest", "permissions" to mutableListOf("VIEW_SP_CALL")))
            g["username"] = "guest${g.id()}"
            c["guests"] = c.users("guests").toMutableList<Any?>().apply { add(jo("userId" to g.id(), "state" to "waiting")) }
            s.push(callMembers(c), "guestWaitingRoomGuestJoined", "callId" to c.id(), "userId" to g.id(), "name" to name, "company" to (q.json["company"] ?: ""))
            val token = s.login(g)
            jo("token" to jo("token" to token, "userId" to g.id()), "user" to s.self(g, token))
        }
        r("POST", "calls/invitation/{tok}/users/join/") { q -> val c = byInvitation(q.p("tok")); addCallParticipant(c, q.me().id(), "user", q.me()) }
    }
    private fun invitationStatus(c: J): String {
        val st = s.seed["settings"].map() ?: jo()
        val opens = time(c["scheduledStart"])?.minusMinutes((st["minutesBeforeWaitingRoomOpens"].int() ?: 15).toLong())
        return when {
            callState(c) == "past" -> "callFinished"
            callMembers(c).size >= (st["maximumNoOfCallParticipants"].int() ?: 10) -> "callFull"
            c["earliestStart"] == null && opens?.isAfter(ZonedDateTime.now()) == true -> "waitingRoomNotOpen"
            else -> "ok"
        }
    }
    private fun byInvitation(tok: String) = s.table("calls").firstOrNull { it["invitationToken"] == tok } ?: throw HttpError(404, "Not found.")

    // ---------------- chats ----------------
    fun chatMembers(g: J): List<Int> = g.ints("participants")
    private fun needChat(id: Int, u: J): J = s.get("chatgroups", id).also { if (u.id() !in chatMembers(it)) forbidden() }
    private fun message(m: J): J = jo("id" to m["id"], "createdOn" to m["createdOn"], "chatGroupId" to m["chatGroupId"], "sender" to s.user(m["senderId"].int()),
        "content" to m["content"], "createdOnDevice" to m["createdOnDevice"], "fileName" to m["fileName"], "contentType" to (m["contentType"] ?: "text"),
        "file" to m["file"], "thumbnail" to m["thumbnail"], "state" to m["state"], "fileSize" to m["fileSize"], "isContentTranslated" to false)
    private fun messages(g: J) = s.table("messages").filter { it["chatGroupId"].int() == g.id() }
    fun chat(g: J, u: J): J {
        val last = messages(g).lastOrNull { it["state"] != "deleted" }
        val other = chatMembers(g).firstOrNull { it != u.id() }?.let { s.find("users", it) }
        return jo("id" to g["id"], "name" to g["name"], "createdOn" to g["createdOn"], "updatedOn" to g["updatedOn"], "createdByUser" to s.user(g["createdByUserId"].int()),
            "isDirect" to (g["isDirect"] ?: false), "directChatName" to (if (g["isDirect"] == true) Store.name(other) else null), "isParticipant" to (u.id() in chatMembers(g)),
            "hasCall" to (g["callId"] != null), "lastMessage" to (last?.get("content") ?: last?.get("fileName")), "lastMessageSender" to last?.let { Store.name(s.find("users", it["senderId"].int())) },
            "participants" to chatMembers(g).map { s.participant(it, if (it == g["createdByUserId"].int()) "owner" else "user") })
    }
    /** Stores a chat message sent over the app websocket and delivers it to the group's members. */
    fun postMessage(u: J, groupId: Int?, msg: J): J {
        val g = needChat(groupId ?: bad("chatGroupId is required."), u)
        val m = s.add("messages", jo("chatGroupId" to g.id(), "senderId" to u.id(), "content" to msg["content"], "contentType" to (msg["contentType"] ?: "text"),
            "createdOn" to now(), "createdOnDevice" to (msg["createdOnDevice"] ?: now()), "fileName" to msg["fileName"], "state" to "sent", "readBy" to mutableListOf(u.id())))
        g["updatedOn"] = m["createdOn"]
        deliver(g, m); return m
    }
    private fun deliver(g: J, m: J) {
        val sender = s.user(m["senderId"].int())!!.apply { remove("status") }   // the app reads a status here with valueOf()
        val body = message(m).apply { put("sender", sender); put("receiver", g.id()) }
        server.sockets.push(chatMembers(g).toSet(), "chatMessage", body)
    }

    private fun registerChats() {
        r("GET", "chatgroups/") { q -> val u = q.me(); s.need(u, "VIEW_CHATGROUP", "VIEW_SP_CHATGROUP")
            val groups = s.table("chatgroups").filter { u.id() in chatMembers(it) && (q.q["is_direct"] == null || (it["isDirect"] == true) == (q.q["is_direct"] == "True")) }
            page(groups.search(q.q["search"], { it["name"] }).map { chat(it, u) }.ordered(q.q["ordering"]), q.q, q.url) }
        r("GET", "chatgroups/{id}/") { q -> chat(needChat(q.pi("id"), q.me()), q.me()) }
        r("GET", "chatgroups/{id}/participants") { q -> page(chat(needChat(q.pi("id"), q.me()), q.me())["participants"].list(), q.q, q.url) }
        r("GET", "chatgroups/{id}/messages") { q -> page(messages(needChat(q.pi("id"), q.me())).reversed().map(::message), q.q, q.url) }
        r("GET", "chatgroups/possiblecontacts/") { q -> val u = q.me()
            page(s.table("users").filter { it["userType"] != "guest" && it.id() != u.id() }.search(q.q["search"], { it["username"] }, { Store.name(it) })
                .mapNotNull(s::user).ordered(q.q["ordering"]), q.q, q.url) }
        r("GET", "commonchatgroups/") { q -> val u = q.me(); val other = q.q["contactId"].int()
            page(s.table("chatgroups").filter { u.id() in chatMembers(it) && other in chatMembers(it) }.map { chat(it, u) }, q.q, q.url) }
        r("POST", "chatgroups/") { q ->
            val u = q.me(); s.need(u, "ADD_CHATGROUP"); val b = q.json
            val members = (participantIds(b).map { it.first } + u.id()).distinct()
            members.forEach { if (s.find("users", it) == null) bad("Unknown user $it.") }
            val direct = b["isDirect"] == true
            if (direct && members.size != 2) bad("A direct chat has exactly two participants.")
            val existing = if (direct) s.table("chatgroups").firstOrNull { it["isDirect"] == true && chatMembers(it).toSet() == members.toSet() } else null
            val g = existing ?: s.add("chatgroups", jo("name" to b["name"], "createdOn" to now(), "updatedOn" to now(), "createdByUserId" to u.id(),
                "isDirect" to direct, "participants" to members.toMutableList())).also { s.push(members, "chatGroupAdded", "objectId" to it.id(), "chatGroupId" to it.id()) }
            chat(g, u)
        }
        r("DELETE", "chatgroups/{id}/") { q -> val u = q.me(); val g = needChat(q.pi("id"), u)
            if (g["createdByUserId"].int() != u.id() && !s.can(u, "DELETE_CHATGROUP", "DELETE_SP_CHATGROUP")) forbidden()
            s.remove("chatgroups", g.id()); s.push(chatMembers(g), "chatGroupDeleted", "objectId" to g.id(), "chatGroupId" to g.id()) }
        r("DELETE", "chatgroups/{id}/messages/{mid}/") { q -> val u = q.me(); val g = needChat(q.pi("id"), u)
            val m = messages(g).firstOrNull { it.id() == q.pi("mid") } ?: throw HttpError(404, "Not found.")
            if (m["senderId"].int() != u.id() && !s.can(u, "ADMINISTRATE")) forbidden()
            m["state"] = "deleted"; m["content"] = null; m["file"] = null
            s.push(chatMembers(g), "chatMessageDeleted", "objectId" to m.id(), "relatedObjectId" to g.id(), "chatGroupId" to g.id()) }
        r("DELETE", "chatgroups/{id}/participants/{pid}/") { q -> val u = q.me(); val g = needChat(q.pi("id"), u); val pid = q.pi("pid")
            if (pid != u.id() && g["createdByUserId"].int() != u.id()) forbidden()
            if (pid !in chatMembers(g)) throw HttpError(404, "Not found.")
            g["participants"] = chatMembers(g).filter { it != pid }.toMutableList()
            s.push(setOf(pid), "chatGroupRemoved", "objectId" to g.id(), "chatGroupId" to g.id())
            s.push(chatMembers(g), "chatGroupUpdated", "objectId" to g.id(), "chatGroupId" to g.id()) }
        r("POST", "translate/") { q -> val b = q.json; val code = b["languageCode"].str() ?: bad("languageCode is required.")
            jo("message" to "[$code] ${b["message"] ?: ""}", "languageCode" to code) }
        r("PATCH", "chatgroups/{id}/markall/") { q -> val u = q.me(); val g = needChat(q.pi("id"), u)
            messages(g).forEach { m -> if (u.id() !in m.ints("readBy")) m["readBy"] = (m.ints("readBy") + u.id()).toMutableList() }; chat(g, u) }
        r("GET", "messagenotifications/") { q -> val u = q.me()
            s.table("chatgroups").filter { u.id() in chatMembers(it) }.associate { g -> g.id().toString() to messages(g).count { u.id() !in it.ints("readBy") && it["state"] != "deleted" }.toString() }
                .filterValues { it != "0" } }
        r("PUT", "chatgroups/{id}/messages/{mid}/upload_file/") { q -> val u = q.me(); val g = needChat(q.pi("id"), u)
            val m = messages(g).firstOrNull { it.id() == q.pi("mid") } ?: throw HttpError(404, "Not found.")
            if (m["senderId"].int() != u.id()) forbidden()
            val part = q.parts["file"] ?: bad("file is required.")
            val name = q.parts["fileName"]?.text ?: part.fileName ?: "file"
            val f = s.saveFile(name, part.contentType, part.bytes, u.id())
            m["file"] = s.fileUrl(f); m["fileName"] = name; m["fileSize"] = part.bytes.size; m["contentType"] = s.kind(part.contentType, name)
            if (m["contentType"] == "image") m["thumbnail"] = m["file"]
            deliver(g, m)
            s.document(jo("id" to f.id(), "fileId" to f.id(), "name" to name, "createdOn" to f["createdOn"], "createdByUserId" to u.id()))
        }
    }

    companion object { val COLORS = listOf("#E53935", "#1E88E5", "#43A047", "#FB8C00", "#8E24AA", "#00ACC1") }
}
