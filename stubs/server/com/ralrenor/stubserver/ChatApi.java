/*
 * Stand-in for the chat server's REST API (`/api/...`, `/file-upload/...`, `/avatar/...`), not the
 * real service: only the endpoints the app's Retrofit services call (RocketChatApiService,
 * PrivateSpacesService, and the chat-server calls of StorylineService), each working on the
 * shared in-memory Store. Requests are authenticated by the X-Auth-Token header (or rc_token on
 * file downloads). The stand-in sends no mail, so a new account is confirmed at sign-up.
 */
package com.ralrenor.stubserver;

import static com.ralrenor.stubserver.Http.arr;
import static com.ralrenor.stubserver.Http.bool;
import static com.ralrenor.stubserver.Http.error;
import static com.ralrenor.stubserver.Http.iso;
import static com.ralrenor.stubserver.Http.notFound;
import static com.ralrenor.stubserver.Http.obj;
import static com.ralrenor.stubserver.Http.ok;
import static com.ralrenor.stubserver.Http.str;
import static com.ralrenor.stubserver.Http.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class ChatApi {
    private static final java.util.Set<String> GROUP_CALLS = java.util.Set.of("GET groups.list", "POST groups.create",
            "GET getGroupDetails", "GET groups.files", "GET im.files", "POST groups.leave", "POST groups.invite",
            "POST groups.kick", "POST groups.rename", "POST groups.setAvatar", "POST groups.delete");
    private final Store store;
    private final ProviderApi provider;

    ChatApi(Store store, ProviderApi provider) {
        this.store = store;
        this.provider = provider;
    }

    MockResponse handle(Http.Req q) {
        synchronized (store) {
            switch (q.seg(0)) {
                case "avatar": return avatar(q);
                case "file-upload": return download(q);
                default:
            }
            String call = q.seg(1).equals("v1") ? q.seg(2) : q.seg(1);
            String key = q.method + " " + call;
            switch (key) {
                case "POST users.ralrenorLogin": return login(q.json());
                case "POST medsblaRegister": return register(q.json());
                // asked for by someone who can't log in yet (the account is not confirmed)
                case "POST users.resendConfirmation":
                    return store.byEmail(str(q.json(), "email")) == null ? error(400, "error-invalid-email", "Unknown email") : success();
                case "GET settings.public": {
                    // the server's public settings: Ralrenor_Calls switches the app's calls on
                    Object value = store.settings.get(q.seg(3));
                    if (value == null) return error(400, "error-setting-not-found", "Setting not found");
                    return ok(obj("_id", q.seg(3), "value", value, "success", true));
                }
                case "GET ralrenor.info": {
                    // the app's version check, asked at its start, signed in or not
                    JsonObject info = store.appInfo.deepCopy();
                    info.addProperty("device_type", q.header("x-device-type"));
                    return success("response", info);
                }
                default:
            }
            // The caller is found by the X-Auth-Token header alone, and X-User-Id is never read
            // here; a Rocket.Chat server also requires an X-User-Id header that matches the
            // token's user.
            Store.User me = store.byToken(q.header("X-Auth-Token"));
            if (me == null || !q.header("X-Auth-Token").equals(me.authToken)) return Http.unauthorized();
            switch (key) {
                case "POST users.setAgreeTerms":
                    me.termsAcceptedAt = store.now();
                    return success();
                case "GET friends.getFriendsList": return friendList(me);
                case "GET friends.getPendingList": return pendingList(me);
                case "POST friends.acceptRequest": return answerRequest(me, q.json());
                case "POST friends.addFriends": return addFriends(me, q.json());
                case "GET friends.getFriendSuggestions": return suggestions(me, q);
                case "GET notifications.getNotifications": return notifications(me);
                case "POST notifications.readNotifications": {
                    JsonObject body = q.json();
                    List<String> ids = Http.strings(body, "ids");
                    for (Store.Note n : me.notes) if (bool(body, "all") || ids.contains(n.id)) n.unread = false;
                    return success();
                }
                case "POST notifications.setNotificationsWatched":
                    for (Store.Note n : me.notes) n.watched = true;
                    return success();
                case "GET users.getStatus": {
                    Store.User u = store.users.get(q.query("userId"));
                    if (u == null) return error(400, "error-invalid-user", "Invalid user");
                    String presence = store.presence(u);
                    return success("_id", u.id, "username", u.username, "status", presence, "connectionStatus", presence);
                }
                case "GET users.presence": {
                    JsonArray out = new JsonArray();
                    for (String id : q.queries("ids")) {
                        Store.User u = store.users.get(id);
                        if (u != null) out.add(obj("_id", u.id, "username", u.username, "name", u.name(), "status", store.presence(u)));
                    }
                    return success("users", out, "full", true);
                }
                case "GET users.getContactProfile": return contactProfile(me, q);
                case "POST users.setName": {
                    JsonObject body = q.json();
                    if (str(body, "firstname") == null || str(body, "lastname") == null) {
                        return error(400, "error-invalid-name", "First and last name are required");
                    }
                    me.firstName = str(body, "firstname").trim();
                    me.lastName = str(body, "lastname").trim();
                    me.updatedAt = store.now();
                    return success();
                }
                case "POST users.setAvatar": {
                    Http.Part file = Http.filePart(q.parts());
                    if (file == null) return error(400, "error-invalid-image", "No image");
                    me.avatar = provider.keep(me, file).id;
                    return success();
                }
                case "POST users.delete": {
                    if (!me.id.equals(str(q.json(), "userId"))) return error(403, "error-not-allowed", "Not allowed");
                    store.deleteUser(me);
                    return success();
                }
                case "POST sendFeedback": {
                    JsonObject body = q.json();
                    if (str(body, "message") == null) return error(400, "error-invalid-message", "Message is required");
                    store.feedback.add(obj("userId", me.id, "subject", str(body, "subject"), "message", str(body, "message"),
                            "ts", iso(store.now())));
                    return success();
                }
                case "DELETE push.token": {
                    String token = str(q.json(), "token");
                    return token != null && me.pushTokens.remove(token) ? success() : error(404, "error-token-not-found", "Token not found");
                }
                case "GET calls.history": return callHistory(me, q);
                case "PUT requests":
                    // Consultation requests come from the business backend, which has no stand-in:
                    // none exist, so none can be accepted or rejected.
                    return error(404, "error-request-not-found", "Request not found");
                case "GET rooms.get.ralrenor":
                case "GET subscriptions.get.ralrenor": return roomsOrSubscriptions(me, call.startsWith("rooms"), q.query("spaceid"));
                case "POST rooms.favorite": {
                    Store.Room r = store.roomFor(me, str(q.json(), "roomId"));
                    if (r == null) return error(400, "error-invalid-room", "Invalid room");
                    r.subs.get(me.id).favorite = bool(q.json(), "favorite");
                    store.subscriptionChanged(r, me.id, "updated");
                    return success();
                }
                case "POST rooms.upload": return upload(me, q);
                case "POST chat.update": return editMessage(me, q.json());
                case "POST chat.deleteMessageRalrenor": return deleteMessage(me, q.json());
                case "POST quickAnswers.deleteQuickAnswer": {
                    Integer index = Http.integer(q.json(), "index");
                    if (index == null || index < 0 || index >= me.quickAnswers.size()) {
                        return error(400, "error-invalid-index", "Invalid quick answer");
                    }
                    String removed = me.quickAnswers.remove((int) index);
                    return ok(obj("index", String.valueOf(index), "quickAnswer", removed));
                }
                case "GET spaces": return spaces(me, q.query("type"));
                case "POST spaces": {
                    // POST spaces/{id}/accept: the user takes up an invitation (made on the business web)
                    int at = q.seg(1).equals("v1") ? 3 : 2;
                    Store.Space s = store.spaces.get(q.seg(at));
                    if (!q.seg(at + 1).equals("accept") || s == null || s.invited.remove(me.id) == null) {
                        return error(404, "error-space-not-found", "Space invitation not found");
                    }
                    s.members.add(me.id);
                    return success("joined", true);
                }
                case "GET user": {
                    if (!q.seg(q.seg(1).equals("v1") ? 3 : 2).equals("space.switch")) return notFound();
                    Store.Space s = store.spaces.get(q.query("spaceid"));
                    if (!Store.GLOBAL_SPACE.equals(q.query("spaceid")) && (s == null || !s.members.contains(me.id))) {
                        return error(404, "error-space-not-found", "Space not found");
                    }
                    me.currentSpace = s == null ? Store.GLOBAL_SPACE : s.id;
                    return ok(obj("res", store.spaceJson(me)));
                }
                default:
                    return groups(me, key, q);
            }
        }
    }

    // ---- sign-up and login ----

    private MockResponse login(JsonObject body) {
        String resume = str(body, "resume");
        Store.User u;
        if (resume != null) {
            u = store.byToken(resume);
            if (u == null || !resume.equals(u.authToken)) return error(401, "error-invalid-token", "Invalid or expired token");
        } else {
            u = store.byEmail(str(body, "email"));
            if (u == null) return error(401, "error-user-not-found", "Email not registered");
            if (!Store.checkPassword(u, str(body, "password"))) return error(401, "error-wrong-password", "Unauthorized");
        }
        return success("user", provider.profile(u, true));
    }

    private MockResponse register(JsonObject body) {
        String email = str(body, "email");
        String password = str(body, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password == null || password.isEmpty()) {
            return error(400, "error-invalid-field", "Email and password are required");
        }
        if (store.byEmail(email) != null) return error(400, "error-field-unavailable", email + " is already in use");
        if (!bool(body, "agreementTerms")) return error(400, "error-terms-not-accepted", "The terms must be accepted");
        String profile = str(body, "profile");
        String role = profile == null || profile.equals("ALL") ? "ROLE_USER" : "ROLE_" + profile;
        Store.User u = store.register(email, password, role, Http.integer(body, "country"));
        u.termsAcceptedAt = u.createdAt;
        u.advertising = bool(body, "agreementAdvertising");
        return success("user", obj("_id", u.id, "services", obj("user", provider.profile(u, true))));
    }

    // ---- friends ----

    private MockResponse friendList(Store.User me) {
        JsonArray out = new JsonArray();
        for (Store.User f : store.friends(me)) {
            Store.FriendRequest r = store.friendship(me.id, f.id);
            out.add(obj("userId", f.id, "username", f.username, "email", f.email, "name", f.name(),
                    "firstname", f.firstName, "lastname", f.lastName, "role", f.role, "verified", false,
                    "status", store.presence(f), "sentFrom", r.from));
        }
        return success("friends", out);
    }

    private MockResponse pendingList(Store.User me) {
        JsonArray out = new JsonArray();
        for (Store.FriendRequest r : store.friendRequests) {
            if (!r.status.equals("pending") || !(r.from.equals(me.id) || r.to.equals(me.id))) continue;
            Store.User other = store.users.get(r.from.equals(me.id) ? r.to : r.from);
            out.add(obj("userId", other.id, "name", other.name(), "username", other.username, "email", other.email,
                    "status", r.status, "sentFrom", r.from));
        }
        return success("pendingList", out);
    }

    /** Answers a received invitation from the user with this email. */
    private MockResponse answerRequest(Store.User me, JsonObject body) {
        Store.User from = store.byEmail(str(body, "email"));
        Store.FriendRequest r = from == null ? null : store.friendship(me.id, from.id);
        if (r == null || !r.status.equals("pending") || !r.to.equals(me.id)) {
            return error(400, "error-request-not-found", "No pending invitation from this user");
        }
        if (bool(body, "accepted")) {
            r.status = "accepted";
            store.notifyUser(from, "friendRequestAccepted", me);
        } else {
            store.friendRequests.remove(r);
            store.notifyUser(from, "friendRequestRejected", me);
        }
        return success();
    }

    /**
     * Invites each email: a pending request to a known user, accepting theirs if they asked first; an
     * address without an account gets an invitation to the app by e-mail (kept, not sent).
     */
    private MockResponse addFriends(Store.User me, JsonObject body) {
        JsonArray result = new JsonArray();
        for (String email : Http.strings(body, "emails")) {
            Store.User other = store.byEmail(email);
            String resType;
            boolean ok = false;
            if (other == null) {
                store.invitationMails.add(obj("from", me.id, "to", email.trim(), "ts", iso(store.now())));
                resType = "invitationSent";
                ok = true;
            } else if (other == me) {
                resType = "same - user - error";
            } else {
                Store.FriendRequest r = store.friendship(me.id, other.id);
                if (r == null) {
                    r = new Store.FriendRequest();
                    r.from = me.id;
                    r.to = other.id;
                    r.ts = store.now();
                    store.friendRequests.add(r);
                    store.notifyUser(other, "newFriendRequest", me);
                    resType = "requestSent";
                    ok = true;
                } else if (r.status.equals("pending") && r.to.equals(me.id)) {
                    r.status = "accepted";
                    store.notifyUser(other, "friendRequestAccepted", me);
                    resType = "accepted";
                    ok = true;
                } else {
                    resType = r.status.equals("accepted") ? "you - are - already -friends" : "friend - request - already - sent";
                }
            }
            result.add(obj("email", email, "success", ok, "resType", resType));
        }
        return success("result", result);
    }

    /** Users who are neither friends nor invited, matching the given country, role and specialty. */
    private MockResponse suggestions(Store.User me, Http.Req q) {
        int count = Http.parseInt(q.query("count"), 20);
        Integer country = q.query("country") == null ? null : Http.parseInt(q.query("country"), -1);
        Integer specialty = q.query("specialty") == null ? null : Http.parseInt(q.query("specialty"), -1);
        String role = q.query("role");
        JsonArray out = new JsonArray();
        for (Store.User u : store.users.values()) {
            if (out.size() >= count) break;
            if (u == me || store.friendship(me.id, u.id) != null || store.blockedBetween(me.id, u.id)) continue;
            if (country != null && country > 0 && !country.equals(u.country)) continue;
            if (specialty != null && specialty > 0 && !specialty.equals(u.specialty)) continue;
            if (role != null && !role.isEmpty() && !role.equals(u.role)) continue;
            out.add(obj("_id", u.id, "username", u.username, "name", u.name(), "email", u.email,
                    "role", u.role, "specialty", store.specialtyJson(u.specialty), "verified", false));
        }
        return ok(out);
    }

    private MockResponse notifications(Store.User me) {
        JsonArray out = new JsonArray();
        boolean watched = true;
        for (int i = me.notes.size() - 1; i >= 0; i--) {
            out.add(store.noteJson(me.notes.get(i)));
            watched &= me.notes.get(i).watched;
        }
        return success("notifications", out, "count", out.size(), "watched", watched);
    }

    private MockResponse contactProfile(Store.User me, Http.Req q) {
        Store.User u = store.users.get(q.query("id"));
        if (u == null) u = store.byUsername(q.query("username"));
        if (u == null) return error(404, "error-invalid-user", "Invalid user");
        JsonObject country = store.countryJson(u.country);
        String by = me.blocked.contains(u.id) ? me.id : u.blocked.contains(me.id) ? u.id : null;
        JsonObject profile = obj("_id", u.id, "email", u.email, "username", u.username, "first_name", u.firstName,
                "last_name", u.lastName, "name", u.name(), "country", country == null ? null : str(country, "name"),
                "reduced", false, "image_avatar", u.avatar == null ? null : store.avatarUrl(u), "role", u.role,
                "medical_centers", u.medicalCenters, "speciality_extra", arr(store.specialtiesJson(u.specialtyExtra)),
                "specialty", store.specialtyJson(u.specialty), "verified", false,
                "isFriend", store.friendStatus(me, u), "blocked", obj("blocked", by != null, "blockedBy", by),
                "status", store.presence(u));
        return success("profile", profile);
    }

    /**
     * The calls a user took part in, read from the call messages the app sends to a room
     * ({"call": {uuid, message: new|answer|reject|end, has_video}}), newest first, 20 a page.
     */
    private MockResponse callHistory(Store.User me, Http.Req q) {
        Map<String, JsonObject> calls = new HashMap<>();
        List<JsonObject> order = new ArrayList<>();
        for (Store.Room r : store.rooms.values()) {
            if (!r.members.contains(me.id)) continue;
            for (Store.Msg m : r.messages) {
                JsonObject call;
                try {
                    call = Http.child(com.google.gson.JsonParser.parseString(m.text).getAsJsonObject(), "call");
                } catch (RuntimeException e) {
                    continue;
                }
                String uuid = str(call, "uuid");
                if (uuid == null) continue;
                String step = String.valueOf(str(call, "message"));
                JsonObject c = calls.get(uuid);
                if (c == null) {
                    if (!step.equals("new")) continue;
                    c = obj("caller", m.uid, "rid", r.id, "start", m.ts, "video", bool(call, "has_video"), "action", "missed");
                    calls.put(uuid, c);
                    order.add(c);
                } else if (step.equals("answer")) {
                    c.addProperty("action", "accepted");
                    c.addProperty("answered", m.ts);
                } else if (step.equals("reject")) {
                    c.addProperty("action", "rejected");
                } else if (step.equals("end") && c.has("answered") && !c.has("ended")) {
                    c.addProperty("ended", m.ts);
                }
            }
        }
        order.sort(Comparator.comparingLong((JsonObject c) -> c.get("start").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        int page = Math.max(1, Http.parseInt(q.query("page"), 1));
        for (int i = (page - 1) * 20; i < Math.min(order.size(), page * 20); i++) {
            JsonObject c = order.get(i);
            boolean outgoing = str(c, "caller").equals(me.id);
            Store.Room r = store.rooms.get(str(c, "rid"));
            String otherId = outgoing ? null : str(c, "caller");
            if (otherId == null) for (String m : r.members) if (!m.equals(me.id)) otherId = m;
            Store.User other = otherId == null ? null : store.users.get(otherId);
            long duration = c.has("ended") ? (c.get("ended").getAsLong() - c.get("answered").getAsLong()) / 1000 : 0;
            out.add(obj("userId", otherId, "direction", outgoing ? "outgoing" : "incoming", "action", str(c, "action"),
                    "date", iso(c.get("start").getAsLong()), "duration", duration, "hasVideo", bool(c, "video"),
                    "name", other == null ? store.nameFor(r, me.id, true) : other.name(),
                    "email", other == null ? "" : other.email, "userAvatar", other == null ? "" : store.avatarUrl(other)));
        }
        return ok(obj("calls", out, "total", order.size(), "page", page));
    }

    // ---- rooms, messages, files ----

    private MockResponse roomsOrSubscriptions(Store.User me, boolean roomsWanted, String spaceId) {
        String space = spaceId == null || spaceId.isEmpty() ? Store.GLOBAL_SPACE : spaceId;
        JsonArray update = new JsonArray();
        for (Store.Room r : store.rooms.values()) {
            Store.Sub s = r.subs.get(me.id);
            if (s == null || !s.open || !space.equals(r.spaceId)) continue;
            update.add(roomsWanted ? store.roomJson(r, me.id, false) : store.subJson(r, me.id, false));
        }
        return success("update", update, "remove", new JsonArray());
    }

    private MockResponse upload(Store.User me, Http.Req q) {
        Store.Room r = store.roomFor(me, q.seg(q.seg(1).equals("v1") ? 3 : 2));
        if (r == null) return error(403, "error-not-allowed", "Not allowed");
        List<Http.Part> parts = q.parts();
        Http.Part file = Http.filePart(parts);
        if (file == null) return error(400, "error-invalid-file", "No file");
        Store.Blob b = provider.keep(me, file);
        b.rid = r.id;
        Store.Msg m = store.addMessage(me, r, null, Http.textPart(parts, "msg"));
        m.file = b;
        store.post(r, m);
        return success("message", store.messageJson(m, me.id));
    }

    private MockResponse editMessage(Store.User me, JsonObject body) {
        Store.Room r = store.roomFor(me, str(body, "roomId"));
        Store.Msg m = r == null ? null : store.findMessage(str(body, "msgId"));
        if (m == null || !m.rid.equals(r.id)) return error(400, "error-invalid-message", "Invalid message");
        // Only the sender may edit here, and there is no time limit. Rocket.Chat also lets holders
        // of the edit-message permission edit other users' messages, and it can block edits after
        // a configured number of minutes.
        if (!m.uid.equals(me.id) || m.deletedForAll) return error(403, "error-action-not-allowed", "Not allowed");
        m.text = String.valueOf(str(body, "text"));
        m.editedAt = store.now();
        store.messageChanged(r, m);
        if (r.last == m) store.roomChanged(r, "updated");
        return success("message", store.messageJson(m, me.id));
    }

    private MockResponse deleteMessage(Store.User me, JsonObject body) {
        Store.Room r = store.roomFor(me, str(body, "roomId"));
        Store.Msg m = r == null ? null : store.findMessage(str(body, "msgId"));
        if (m == null || !m.rid.equals(r.id)) return error(400, "error-invalid-message", "Invalid message");
        if ("everybody".equals(str(body, "deleteFor"))) {
            if (!m.uid.equals(me.id)) return error(403, "error-action-not-allowed", "Not allowed");
            m.deletedForAll = true;
            m.text = "";
            m.file = null;
        } else {
            m.deletedFor.add(me.id);
        }
        store.messageChanged(r, m);
        if (r.last == m) store.roomChanged(r, "updated");
        return success();
    }

    /** GET /file-upload/<id>/<name>, for a member of the file's room (rc_uid/rc_token or headers). */
    private MockResponse download(Http.Req q) {
        // Only rc_token is checked here, and rc_uid is never read, while Rocket.Chat requires
        // rc_uid and rc_token to belong to the same user before it serves a file.
        String token = q.query("rc_token") != null ? q.query("rc_token") : q.header("X-Auth-Token");
        Store.User me = store.byToken(token);
        Store.Blob b = store.blobs.get(q.seg(1));
        if (me == null) return Http.unauthorized();
        if (b == null || b.rid == null || store.roomFor(me, b.rid) == null) return notFound();
        for (Store.Msg m : store.rooms.get(b.rid).messages) {
            if (m.file == b) return Http.bytes(b.type, b.data).setHeader("Content-Disposition", "attachment; filename=\"" + b.name + "\"");
        }
        return notFound();
    }

    /** GET /avatar/<username> or /avatar/room/<rid>: the uploaded picture, or 404 when there is none. */
    private MockResponse avatar(Http.Req q) {
        String blob;
        if (q.seg(1).equals("room")) {
            Store.Room r = store.rooms.get(q.seg(2));
            blob = r == null ? null : r.avatar;
        } else {
            Store.User u = store.byUsername(q.seg(1));
            blob = u == null ? null : u.avatar;
        }
        Store.Blob b = blob == null ? null : store.blobs.get(blob);
        return b == null ? notFound() : Http.bytes(b.type, b.data);
    }

    // ---- spaces ----

    private MockResponse spaces(Store.User me, String type) {
        JsonArray out = new JsonArray();
        if ("pending".equals(type)) {
            for (Store.Space s : store.spaces.values()) {
                Store.User from = store.users.get(s.invited.get(me.id));
                if (from == null) continue;
                out.add(obj("_id", s.id, "name", s.name, "image", obj("logo", "", "announcementRoomLogo", ""),
                        "inviting_user", obj("name", from.name(), "email", from.email)));
            }
            return success("spaces", out);
        }
        out.add(store.spaceJson(me, null));
        for (Store.Space s : store.spaces.values()) if (s.members.contains(me.id)) out.add(store.spaceJson(me, s));
        return success("spaces", out);
    }

    /**
     * The business web's part (a web app of its own, not the app's): POST /business/spaces {name,
     * invite: [emails]} makes a private space with its maker as admin and invites those users.
     * POST /business/terms publishes new terms: every account must accept them at its next login.
     * POST /business/status {stop_app, force_update, update_available, update_recommened} is the
     * server operator's (no account): it turns the switches the app's version check reads on and off.
     */
    MockResponse business(Http.Req q) {
        synchronized (store) {
            if (q.method.equals("POST") && q.seg(1).equals("status")) {
                for (String flag : List.of("stop_app", "force_update", "update_available", "update_recommened")) {
                    if (q.json().has(flag)) store.appInfo.addProperty(flag, bool(q.json(), flag));
                }
                return success("response", store.appInfo);
            }
            Store.User me = store.byToken(q.header("X-Auth-Token"));
            if (me == null) return Http.unauthorized();
            if (q.method.equals("POST") && q.seg(1).equals("terms")) {
                store.termsPublishedAt = store.now();
                return success();
            }
            if (!q.method.equals("POST") || !q.seg(1).equals("spaces")) return notFound();
            String name = str(q.json(), "name");
            if (name == null || name.isEmpty()) return error(400, "error-invalid-name", "A space needs a name");
            Store.Space s = new Store.Space();
            s.id = store.newId();
            s.name = name;
            s.admins.add(me.id);
            s.members.add(me.id);
            for (String email : Http.strings(q.json(), "invite")) {
                Store.User u = store.byEmail(email);
                if (u != null && u != me) s.invited.put(u.id, me.id);
            }
            store.spaces.put(s.id, s);
            return ok(store.spaceJson(me, s));
        }
    }

    // ---- groups ----

    private MockResponse groups(Store.User me, String key, Http.Req q) {
        if (!GROUP_CALLS.contains(key)) return notFound();
        JsonObject body = q.json();
        if (key.equals("GET groups.list")) {
            JsonArray out = new JsonArray();
            for (Store.Room r : store.rooms.values()) {
                if (r.type.equals("p") && r.members.contains(me.id)) out.add(groupJson(r));
            }
            return success("groups", out, "count", out.size(), "total", out.size());
        }
        if (key.equals("POST groups.create")) {
            String name = str(body, "name");
            if (name == null || name.isBlank()) return error(400, "error-invalid-name", "Invalid name");
            List<Store.User> members = new ArrayList<>();
            for (String username : Http.strings(body, "members")) {
                Store.User u = store.byUsername(username);
                if (u != null && u != me) members.add(u);
            }
            return success("group", groupJson(store.group(me, name.trim(), members)));
        }
        String rid = key.equals("GET getGroupDetails") ? q.query("rid")
                : key.equals("POST groups.setAvatar") ? q.seg(q.seg(1).equals("v1") ? 3 : 2)
                : key.endsWith(".files") ? q.query("roomId")
                : str(body, "roomId");
        Store.Room r = store.roomFor(me, rid);
        if (r == null) return error(400, "error-room-not-found", "The required room was not found");
        boolean owner = r.owners.contains(me.id);
        switch (key) {
            case "GET getGroupDetails": return success("result", groupDetails(me, r));
            case "GET groups.files":
            case "GET im.files": return files(r);
            case "POST groups.leave":
                if (owner && r.owners.size() == 1 && r.members.size() > 1) {
                    return error(400, "error-you-are-last-owner", "You are the last owner. Please set new owner before leaving the room.");
                }
                store.leave(r, me.id);
                if (r.members.isEmpty()) store.rooms.remove(r.id);
                return success();
            default:
        }
        if (!r.type.equals("p") || !owner) return error(403, "error-not-allowed", "Not allowed");
        switch (key) {
            case "POST groups.invite": {
                Store.User u = store.users.get(str(body, "userId"));
                if (u == null) return error(400, "error-invalid-user", "Invalid user");
                if (r.members.contains(u.id)) return error(400, "error-user-already-in-room", "User is already in this room");
                store.join(r, u);
                for (String uid : r.members) store.roomChangedFor(r, uid, uid.equals(u.id) ? "inserted" : "updated");
                return success("group", groupJson(r));
            }
            case "POST groups.kick": {
                String uid = str(body, "userId");
                if (!r.members.contains(uid) || uid.equals(me.id)) return error(400, "error-user-not-in-room", "User is not in this room");
                store.leave(r, uid);
                return success("group", groupJson(r));
            }
            case "POST groups.rename": {
                String name = str(body, "name");
                if (name == null || name.isBlank()) return error(400, "error-invalid-name", "Invalid name");
                r.name = r.fname = name.trim();
                r.updatedAt = store.now();
                store.roomChanged(r, "updated");
                return success("group", groupJson(r));
            }
            case "POST groups.setAvatar": {
                Http.Part file = Http.filePart(q.parts());
                if (file == null) return error(400, "error-invalid-image", "No image");
                r.avatar = provider.keep(me, file).id;
                r.updatedAt = store.now();
                store.roomChanged(r, "updated");
                return success();
            }
            case "POST groups.delete": {
                for (String uid : new ArrayList<>(r.members)) store.leave(r, uid);
                store.rooms.remove(r.id);
                return success();
            }
            default:
                return notFound();
        }
    }

    private JsonObject groupJson(Store.Room r) {
        Store.User creator = store.users.get(r.creatorId);
        return obj("_id", r.id, "name", r.name, "fname", r.fname, "t", r.type, "msgs", r.messages.size(),
                "usersCount", r.members.size(), "spaceId", r.spaceId, "ro", false, "sysMes", true,
                "u", creator == null ? null : obj("_id", creator.id, "username", creator.username, "name", creator.name()),
                "customFields", obj("avatarUrl", r.avatar == null ? "" : store.origin + "/avatar/room/" + r.id),
                "ts", iso(r.createdAt), "_updatedAt", iso(r.updatedAt));
    }

    private JsonObject groupDetails(Store.User me, Store.Room r) {
        Store.User creator = store.users.get(r.creatorId);
        JsonArray members = new JsonArray();
        for (String id : r.members) {
            Store.User u = store.users.get(id);
            if (u == null) continue;
            members.add(obj("_id", u.id, "username", u.username, "name", u.name(), "status", store.presence(u), "role", u.role,
                    "isVerified", false, "isFriend", store.areFriends(me.id, u.id), "email", u.email,
                    "friendStatus", store.friendStatus(me, u), "avatarUrl", store.avatarUrl(u), "owner", r.owners.contains(u.id)));
        }
        JsonObject room = obj("_id", r.id, "name", r.name, "fname", r.fname, "t", r.type, "msgs", r.messages.size(),
                "usersCount", r.members.size(), "ts", iso(r.createdAt), "owner", r.owners.contains(me.id),
                "u", creator == null ? null : obj("_id", creator.id, "username", creator.username, "name", creator.name()),
                "customFields", obj("name", r.fname, "avatarUrl", r.avatar == null ? "" : store.origin + "/avatar/room/" + r.id));
        return obj("room", room, "members", members);
    }

    /** The files sent to a room, newest first. */
    private MockResponse files(Store.Room r) {
        List<Store.Msg> withFiles = new ArrayList<>();
        for (Store.Msg m : r.messages) if (m.file != null) withFiles.add(m);
        withFiles.sort(Comparator.comparingLong((Store.Msg m) -> m.file.uploadedAt).reversed());
        JsonArray out = new JsonArray();
        for (Store.Msg m : withFiles) {
            Store.Blob b = m.file;
            out.add(obj("_id", b.id, "name", b.name, "type", b.type, "size", b.data.length, "rid", r.id, "userId", b.uid,
                    "path", store.fileLink(b), "url", store.fileLink(b), "uploadedAt", iso(b.uploadedAt),
                    "user", store.userRef(b.uid)));
        }
        // Every file comes back in one page with offset 0. Rocket.Chat's groups.files and im.files
        // honour the count and offset query parameters.
        return success("files", out, "count", out.size(), "offset", 0, "total", out.size());
    }
}
