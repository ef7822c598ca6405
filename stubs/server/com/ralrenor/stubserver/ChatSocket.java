/*
 * Stand-in for the chat server's DDP websocket (`/websocket`), not the real service: connect,
 * ping/pong, `method` calls answered by `result` with the same id, `sub`/`unsub` answered by
 * `ready`/`nosub`, and the streams the app subscribes to (stream-room-messages,
 * stream-notify-user <uid>/notifications|rooms-changed|subscriptions-changed,
 * stream-notify-logged user-status, activeUsers, userData) pushed as `changed`/`added`/`removed`
 * messages when things happen. Only the methods the app's *SocketCall classes call are served.
 */
package com.ralrenor.stubserver;

import static com.ralrenor.stubserver.Http.arrOf;
import static com.ralrenor.stubserver.Http.bool;
import static com.ralrenor.stubserver.Http.date;
import static com.ralrenor.stubserver.Http.obj;
import static com.ralrenor.stubserver.Http.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Serves the app's chat websocket inside a MockWebServer. Each upgrade creates a Conn, which
 * parses JSON frames and answers connect, ping, method, sub and unsub. A connection is tied to a
 * user only after the resume-token login method sets its uid. Each subscription is recorded in the
 * connection's subs map under a stream key. The push methods (roomMessage, userStream,
 * statusChanged) walk all open connections and send only to those logged in as the right user and
 * subscribed to the matching key. Method calls and subscriptions run while holding the store's
 * lock, and the pushes expect their caller to hold it.
 */
final class ChatSocket {
    private final Store store;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    ChatSocket(Store store) {
        this.store = store;
        store.socket = this;
    }

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new Conn());
    }

    boolean isOnline(String uid) {
        for (Conn c : conns) if (uid.equals(c.uid)) return true;
        return false;
    }

    /** A DDP error answer: {error, reason, message, errorType}. */
    private static JsonObject failure(Object error, String reason) {
        return obj("error", error, "reason", reason, "message", reason + " [" + error + "]", "errorType", "Meteor.Error");
    }

    /** One client connection; subs maps the stream key the client listens on to its DDP sub id. */
    final class Conn extends WebSocketListener {
        WebSocket ws;
        volatile String uid;
        final Map<String, String> subs = new ConcurrentHashMap<>();

        void send(JsonObject message) {
            StubServer.activity.set(1, System.currentTimeMillis());
            if (ws != null) ws.send(message.toString());
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            conns.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            StubServer.activity.set(1, System.currentTimeMillis());
            JsonObject m;
            try {
                m = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                send(obj("msg", "error", "reason", "Bad request"));
                return;
            }
            String id = str(m, "id");
            switch (String.valueOf(str(m, "msg"))) {
                case "connect":
                    // Meteor's server checks the DDP version the client asks for and answers
                    // failed when it cannot speak it. This stub ignores the version and support
                    // fields and always answers connected with a fresh session id.
                    send(obj("msg", "connected", "session", store.newId()));
                    break;
                case "ping":
                    send(obj("msg", "pong", "id", id));
                    break;
                case "pong":
                    break;
                case "method":
                    JsonArray params = m.has("params") && m.get("params").isJsonArray() ? m.getAsJsonArray("params") : new JsonArray();
                    JsonObject answer;
                    synchronized (store) {
                        answer = call(str(m, "method"), params);
                    }
                    answer.addProperty("msg", "result");
                    answer.addProperty("id", id);
                    // After sending a method's writes, Meteor's server follows the result with an
                    // updated message naming the method id. This stub sends only the result, so a
                    // client that waits for updated never gets one.
                    send(answer);
                    break;
                case "sub":
                    synchronized (store) {
                        subscribe(id, str(m, "name"), m.has("params") ? m.getAsJsonArray("params") : new JsonArray());
                    }
                    break;
                case "unsub":
                    subs.entrySet().removeIf(e -> e.getKey().equals(id) || e.getValue().equals(id));
                    send(obj("msg", "nosub", "id", id));
                    break;
                default:
                    send(obj("msg", "error", "reason", "Unknown message", "offendingMessage", text));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            gone();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone();
        }

        private void gone() {
            if (conns.remove(this) && uid != null) {
                synchronized (store) {
                    Store.User u = store.users.get(uid);
                    if (u != null && !isOnline(uid)) statusChanged(u, false);
                }
            }
        }

        // ---- methods ----

        private JsonObject call(String method, JsonArray params) {
            JsonElement first = params.size() > 0 ? params.get(0) : null;
            if ("login".equals(method)) {
                String token = first != null && first.isJsonObject() ? str(first.getAsJsonObject(), "resume") : null;
                Store.User u = store.byToken(token);
                if (u == null || !token.equals(u.authToken)) {
                    return obj("error", failure(403, "You've been logged out by the server. Please log in again."));
                }
                boolean wasOnline = isOnline(u.id);
                uid = u.id;
                if (!wasOnline) statusChanged(u, true);
                return obj("result", obj("id", u.id, "token", u.authToken, "type", "resume",
                        "tokenExpires", date(System.currentTimeMillis() + 90L * 24 * 3600 * 1000)));
            }
            Store.User me = uid == null ? null : store.users.get(uid);
            if (me == null) return obj("error", failure(401, "You must be logged in to do this."));
            JsonObject arg = first != null && first.isJsonObject() ? first.getAsJsonObject() : new JsonObject();
            String text = first != null && first.isJsonPrimitive() ? first.getAsString() : null;
            switch (String.valueOf(method)) {
                case "sendMessage": return sendMessage(me, arg);
                case "createDirectMessage": {
                    String username = text != null ? text : str(arg, "username");
                    Store.User other = store.byUsername(username);
                    if (other == null || other == me) return obj("error", failure("error-invalid-user", "Invalid user"));
                    Store.Room r = store.direct(me, other, str(arg, "spaceid"));
                    return obj("result", obj("rid", r.id, "_id", r.id, "t", "d", "usernames", arrOf(me.username, other.username)));
                }
                case "loadHistory": return loadHistory(me, params);
                case "readMessages": {
                    Store.Room r = store.roomFor(me, text);
                    if (r == null) return obj("error", failure("error-invalid-room", "Invalid room"));
                    store.markRead(r, me);
                    return new JsonObject();
                }
                case "hideRoom": {
                    Store.Room r = store.roomFor(me, text);
                    if (r == null) return obj("result", 0);
                    r.subs.get(me.id).open = false;
                    store.subscriptionChanged(r, me.id, "updated");
                    return obj("result", 1);
                }
                case "raix:push-update": {
                    JsonObject token = Http.child(arg, "token");
                    String gcm = str(token, "gcm");
                    if (gcm == null) return obj("error", failure(400, "No token"));
                    me.pushTokens.add(gcm);
                    return obj("result", obj("_id", str(arg, "id"), "token", token, "appName", str(arg, "appName"), "userId", me.id));
                }
                case "getQuickAnswers": {
                    JsonArray list = new JsonArray();
                    for (int i = 0; i < me.quickAnswers.size(); i++) {
                        list.add(obj("index", String.valueOf(i), "quickAnswer", me.quickAnswers.get(i)));
                    }
                    return obj("result", obj("status_code", 1, "data", obj("quickAnswers", list)));
                }
                case "createQuickAnswer": {
                    String answer = str(arg, "quickAnswer");
                    if (answer == null || answer.isBlank()) return obj("result", obj("status_code", 0));
                    me.quickAnswers.add(answer);
                    return obj("result", obj("status_code", 1, "data", obj("index", me.quickAnswers.size() - 1)));
                }
                case "editQuickAnswer": {
                    Integer index = Http.integer(arg, "index");
                    String answer = str(arg, "quickAnswer");
                    if (index == null || index < 0 || index >= me.quickAnswers.size() || answer == null) {
                        return obj("result", obj("status_code", 0));
                    }
                    me.quickAnswers.set(index, answer);
                    return obj("result", obj("status_code", 1));
                }
                case "multiSearch": return obj("result", multiSearch(me, String.valueOf(str(arg, "searchText"))));
                case "searchRalrenorUser": return obj("result", searchUsers(me, arg));
                case "checkEmailExists": {
                    JsonArray out = new JsonArray();
                    JsonArray contacts = first != null && first.isJsonArray() ? first.getAsJsonArray() : new JsonArray();
                    for (JsonElement e : contacts) {
                        JsonObject c = e.getAsJsonObject();
                        Store.User u = store.byEmail(str(c, "email"));
                        out.add(u == null ? obj("exists", false, "name", str(c, "name"), "email", str(c, "email"))
                                : obj("exists", true, "userId", u.id, "name", u.name(), "username", u.username,
                                        "email", u.email, "role", u.role, "roleVerified", false));
                    }
                    return obj("result", obj("data", out));
                }
                case "ralrenorBlockContacts":
                case "ralrenorUnblockContacts": {
                    Store.User other = store.byUsername(text);
                    if (other == null) return obj("result", obj("status_code", 0, "data", false));
                    boolean changed = method.equals("ralrenorBlockContacts") ? me.blocked.add(other.id) : me.blocked.remove(other.id);
                    return obj("result", obj("status_code", 1, "data", changed));
                }
                case "checkBlockedUser": {
                    Store.User other = store.byUsername(text);
                    if (other == null) return obj("error", failure("error-invalid-user", "Invalid user"));
                    String by = me.blocked.contains(other.id) ? me.id : other.blocked.contains(me.id) ? other.id : null;
                    return obj("result", obj("blocked", by != null, "blockedBy", by));
                }
                case "blockedUsersList": {
                    JsonArray out = new JsonArray();
                    for (String id : me.blocked) {
                        Store.User u = store.users.get(id);
                        if (u != null) {
                            out.add(obj("userId", u.id, "name", u.name(), "username", u.username, "blocked", true,
                                    "role", u.role, "avatarUrl", store.avatarUrl(u), "isVerified", false, "email", u.email));
                        }
                    }
                    return obj("result", out);
                }
                case "addOwner": {
                    Store.Room r = store.roomFor(me, text);
                    String userId = params.size() > 1 ? params.get(1).getAsString() : null;
                    if (r == null || !r.owners.contains(me.id) || !r.members.contains(userId)) return obj("result", false);
                    r.owners.add(userId);
                    return obj("result", true);
                }
                case "setUserStatus":
                case "UserPresence:setDefaultStatus": {
                    if (text == null || Store.statusCode(text) == 0 && !text.equals("offline")) {
                        return obj("error", failure("error-invalid-status", "Invalid status"));
                    }
                    boolean wasOffline = "offline".equals(store.presence(me));
                    me.statusDefault = text;
                    statusChanged(me, wasOffline);
                    return obj("result", true);
                }
                default:
                    return obj("error", failure(404, "Method '" + method + "' not found"));
            }
        }

        private JsonObject sendMessage(Store.User me, JsonObject arg) {
            Store.Room r = store.roomFor(me, str(arg, "rid"));
            if (r == null) return obj("error", failure("error-not-allowed", "Not allowed"));
            if (r.type.equals("d")) {
                for (String m : r.members) {
                    if (!m.equals(me.id) && store.blockedBetween(me.id, m)) {
                        return obj("error", failure("error-blocked", "This user is blocked"));
                    }
                }
            }
            Store.Msg known = str(arg, "_id") == null ? null : store.findMessage(str(arg, "_id"));
            if (known != null && known.rid.equals(r.id) && known.uid.equals(me.id)) {
                // the same message sent again (a client's retry) is stored once: the stored one answers
                return obj("result", store.messageJson(known, me.id));
            }
            Store.Msg m = store.addMessage(me, r, str(arg, "_id"), str(arg, "msg"));
            m.forwarded = bool(arg, "forwarded");
            m.sticker = Http.child(arg, "sticker");
            m.location = Http.child(arg, "location");
            m.sharedContact = Http.child(arg, "shared_contact");
            store.post(r, m);
            return obj("result", store.messageJson(m, me.id));
        }

        /** loadHistory(rid, oldest {$date}|null, count, lastSeen {$date}|null): newest first, older than oldest. */
        private JsonObject loadHistory(Store.User me, JsonArray params) {
            Store.Room r = store.roomFor(me, params.size() > 0 && !params.get(0).isJsonNull() ? params.get(0).getAsString() : null);
            if (r == null) return obj("error", failure("error-invalid-room", "Invalid room"));
            long before = Long.MAX_VALUE;
            if (params.size() > 1 && params.get(1).isJsonObject()) before = params.get(1).getAsJsonObject().get("$date").getAsLong();
            int count = params.size() > 2 && params.get(2).isJsonPrimitive() ? params.get(2).getAsInt() : 50;
            JsonArray out = new JsonArray();
            for (int i = r.messages.size() - 1; i >= 0 && out.size() < count; i--) {
                Store.Msg m = r.messages.get(i);
                if (m.ts < before) out.add(store.messageJson(m, me.id));
            }
            return obj("result", obj("messages", out, "unreadNotLoaded", 0));
        }

        private JsonObject multiSearch(Store.User me, String text) {
            String q = text.toLowerCase(Locale.ROOT);
            JsonArray users = new JsonArray(), rooms = new JsonArray(), messages = new JsonArray();
            for (Store.User u : store.users.values()) {
                if (u != me && (u.name().toLowerCase(Locale.ROOT).contains(q) || u.username.toLowerCase(Locale.ROOT).contains(q))) {
                    users.add(obj("_id", u.id, "username", u.username, "name", u.name()));
                }
            }
            for (Store.Room r : store.rooms.values()) {
                if (!r.members.contains(me.id)) continue;
                if (store.nameFor(r, me.id, true).toLowerCase(Locale.ROOT).contains(q)) rooms.add(store.roomJson(r, me.id, true));
                for (Store.Msg m : r.messages) {
                    if (!m.deletedForAll && m.text.toLowerCase(Locale.ROOT).contains(q)) messages.add(store.messageJson(m, me.id));
                }
            }
            return obj("users", users, "rooms", rooms, "messages", messages);
        }

        /** Users matching every given field (substring, any case), paged by offset and count. */
        private JsonArray searchUsers(Store.User me, JsonObject arg) {
            JsonObject want = Http.child(arg, "user");
            int offset = Math.max(0, Http.parseInt(str(arg, "offset"), 0));
            int count = Http.parseInt(str(arg, "count"), 0);
            List<JsonObject> found = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (u == me || !matches(want, "username", u.username) || !matches(want, "name", u.name())
                        || !matches(want, "email", u.email)) continue;
                found.add(obj("_id", u.id, "name", u.name(), "email", u.email, "username", u.username,
                        "isFriend", store.areFriends(me.id, u.id), "friendStatus", store.friendStatus(me, u),
                        "avatarUrl", store.avatarUrl(u), "role", u.role, "isVerified", false));
            }
            JsonArray out = new JsonArray();
            for (int i = offset; i < found.size() && (count <= 0 || out.size() < count); i++) out.add(found.get(i));
            return out;
        }

        private boolean matches(JsonObject want, String key, String value) {
            String w = str(want, key);
            return w == null || value.toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT));
        }

        // ---- subscriptions ----

        private void subscribe(String id, String name, JsonArray params) {
            String first = params.size() > 0 && params.get(0).isJsonPrimitive() ? params.get(0).getAsString() : null;
            Store.User me = uid == null ? null : store.users.get(uid);
            String key = null;
            if (me != null) {
                switch (String.valueOf(name)) {
                    case "stream-room-messages":
                        if (store.roomFor(me, first) != null) key = first;
                        break;
                    case "stream-notify-user":
                        if (first != null && first.startsWith(me.id + "/")) key = first;
                        break;
                    case "stream-notify-logged":
                        if ("user-status".equals(first)) key = first;
                        break;
                    case "activeUsers":
                        key = name;
                        for (Store.User u : store.users.values()) {
                            if (u != me && isOnline(u.id)) send(userAdded(u));
                        }
                        break;
                    case "userData":
                        key = name;
                        send(userAdded(me));
                        break;
                    default:
                }
            }
            if (key == null) {
                // Meteor answers a subscription name it does not publish with a nosub carrying a
                // 404 error. Here an unknown name, a stream the user may not join and any sub sent
                // before login all get the same error-not-allowed nosub.
                send(obj("msg", "nosub", "id", id, "error", failure("error-not-allowed", "Not allowed")));
                return;
            }
            subs.put(key, id);
            send(obj("msg", "ready", "subs", arrOf(id)));
        }

        private JsonObject userAdded(Store.User u) {
            return obj("msg", "added", "collection", "users", "id", u.id,
                    "fields", obj("username", u.username, "name", u.name(), "status", store.presence(u),
                            "customFields", obj("status", u.statusDefault)));
        }
    }

    // ---- pushes (called with the store locked) ----

    /** A message on its room stream, in the form each listening member sees it. */
    void roomMessage(Store.Room r, Store.Msg m) {
        for (Conn c : conns) {
            if (c.uid != null && r.members.contains(c.uid) && c.subs.containsKey(r.id)) {
                c.send(obj("msg", "changed", "collection", "stream-room-messages", "id", "id",
                        "fields", obj("eventName", r.id, "args", arrOf(store.messageJson(m, c.uid)))));
            }
        }
    }

    /** An event on stream-notify-user "<uid>/<event>". */
    void userStream(String uid, String event, JsonArray args) {
        String key = uid + "/" + event;
        for (Conn c : conns) {
            if (uid.equals(c.uid) && c.subs.containsKey(key)) {
                c.send(obj("msg", "changed", "collection", "stream-notify-user", "id", "id",
                        "fields", obj("eventName", key, "args", args)));
            }
        }
    }

    /**
     * A presence change: on user-status ([id, username, code, text]) and on the users collection,
     * where a user who was offline and now is not is added for the others, as a publication adds a
     * document.
     */
    void statusChanged(Store.User u, boolean wasOffline) {
        String presence = store.presence(u);
        boolean added = wasOffline && !"offline".equals(presence);
        JsonObject status = obj("msg", "changed", "collection", "stream-notify-logged", "id", "id",
                "fields", obj("eventName", "user-status", "args", arrOf(arrOf(u.id, u.username, Store.statusCode(presence), ""))));
        JsonObject users = "offline".equals(presence) ? obj("msg", "removed", "collection", "users", "id", u.id)
                : obj("msg", "changed", "collection", "users", "id", u.id,
                        "fields", obj("status", presence, "customFields", obj("status", u.statusDefault)));
        for (Conn c : conns) {
            if (c.uid == null) continue;
            if (c.subs.containsKey("user-status")) c.send(status);
            if (u.id.equals(c.uid)) {
                if (c.subs.containsKey("userData")) c.send(users);
            } else if (c.subs.containsKey("activeUsers")) {
                c.send(added ? c.userAdded(u) : users);
            }
        }
    }

    void closeAll() {
        for (Conn c : conns) if (c.ws != null) c.ws.close(1001, "Server shutting down");
        conns.clear();
    }
}
