/*
 * Stand-in servers (not the real services): the in-memory state every stand-in backend shares,
 * and the chat server's rules that both its REST API and its DDP websocket use. Accounts, rooms,
 * messages, files and friendships exist only as a run creates them through the API. Passwords
 * are kept as salted PBKDF2 hashes. Nothing is written to disk.
 */
package com.ralrenor.stubserver;

import static com.ralrenor.stubserver.Http.date;
import static com.ralrenor.stubserver.Http.iso;
import static com.ralrenor.stubserver.Http.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class Store {
    static final String GLOBAL_SPACE = "global";
    private static final String ID_CHARS = "23456789ABCDEFGHJKLMNPQRSTWXYZabcdefghijkmnopqrstuvwxyz";
    private static final Pattern MENTION = Pattern.compile("@([A-Za-z0-9._-]+)");
    /** A link to a message: "[ ](<address>?msg=<id>)". */
    private static final Pattern QUOTE = Pattern.compile("\\[ \\]\\(([^()\\s]*[?&]msg=([A-Za-z0-9_-]+))\\)");

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final List<FriendRequest> friendRequests = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** The e-mails inviting an address without an account to the app (the stand-in sends no mail). */
    final List<JsonObject> invitationMails = new ArrayList<>();
    /** When the terms now in force were published (0: those every account accepted at sign-up). */
    long termsPublishedAt;
    final Map<String, Space> spaces = new LinkedHashMap<>();
    /** The chat server's public settings (settings.public). */
    final Map<String, Object> settings = new HashMap<>(Map.of("Ralrenor_Calls", true));
    /**
     * What the app's version check (GET /api/ralrenor.info) is told: the versions the server
     * publishes and its switches, which its operator turns on and off (POST /business/status).
     */
    final JsonObject appInfo = obj("ralrenor_version", "1.0.0", "min_version", 1, "recommended_version", 1,
            "store_version", 1, "stop_app", false, "force_update", false, "update_available", false,
            "update_recommened", false);
    final JsonObject catalogue;
    final String origin;
    ChatSocket socket;
    private long lastTime;

    Store(String origin, JsonObject catalogue) {
        this.origin = origin;
        this.catalogue = catalogue;
    }

    // ---- model ----

    static final class User {
        String id, username, email, salt, passwordHash, authToken, accessToken;
        String firstName = "", lastName = "", role = "ROLE_USER";
        Integer country, state, specialty;
        List<Integer> specialtyExtra = new ArrayList<>();
        JsonArray medicalCenters = new JsonArray(), qualifications = new JsonArray();
        JsonObject details = new JsonObject();
        String avatar, document;
        String statusDefault = "online";
        long createdAt, updatedAt, termsAcceptedAt;
        boolean advertising;
        String currentSpace = GLOBAL_SPACE;
        final Set<String> blocked = new LinkedHashSet<>();
        final List<String> quickAnswers = new ArrayList<>();
        final Set<String> pushTokens = new LinkedHashSet<>();
        final List<Note> notes = new ArrayList<>();

        String name() {
            String n = (firstName + " " + lastName).trim();
            return n.isEmpty() ? username : n;
        }
    }

    static final class Room {
        String id, type, name, fname, creatorId, spaceId = GLOBAL_SPACE, avatar;
        long createdAt, updatedAt;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> owners = new HashSet<>();
        final Map<String, Sub> subs = new LinkedHashMap<>();
        final List<Msg> messages = new ArrayList<>();
        Msg last;
    }

    static final class Sub {
        String id;
        boolean open = true, alert, favorite;
        int unread, userMentions;
        long ts, ls, updatedAt;
    }

    static final class Msg {
        String id, rid, uid, text;
        long ts, updatedAt;
        Long editedAt;
        JsonObject sticker, location, sharedContact;
        boolean forwarded, readByOthers, deletedForAll;
        Blob file;
        final Set<String> deletedFor = new HashSet<>();
        final List<String> mentions = new ArrayList<>();
    }

    static final class Blob {
        String id, name, type, uid, rid;
        byte[] data;
        long uploadedAt;
    }

    /** A private space, made on the business web: its admins, members and invitations (user -> inviter). */
    static final class Space {
        String id, name;
        final List<String> admins = new ArrayList<>();
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> invited = new LinkedHashMap<>();
    }

    static final class FriendRequest {
        String from, to, status = "pending";
        long ts;
    }

    /** A chat-server notification (friend requests and their answers). */
    static final class Note {
        String id, type, fromId;
        long ts;
        boolean unread = true, watched;
    }

    // ---- ids, time, passwords ----

    String newId() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 17; i++) b.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return b.toString();
    }

    String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Wall-clock millis, strictly increasing so that events keep their order. */
    synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    static String hash(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(key);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.passwordHash = hash(password, u.salt);
    }

    static boolean checkPassword(User u, String password) {
        return password != null && MessageDigest.isEqual(
                hash(password, u.salt).getBytes(StandardCharsets.UTF_8), u.passwordHash.getBytes(StandardCharsets.UTF_8));
    }

    // ---- accounts ----

    User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User byUsername(String username) {
        if (username == null) return null;
        for (User u : users.values()) if (u.username.equals(username)) return u;
        return null;
    }

    /** The user an auth token (chat) or access token (backend provider) belongs to. */
    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.authToken) || token.equals(u.accessToken)) return u;
        return null;
    }

    User register(String email, String password, String role, Integer country) {
        User u = new User();
        u.id = newId();
        u.email = email.trim();
        String base = u.email.substring(0, u.email.indexOf('@')).replaceAll("[^A-Za-z0-9._-]", "").toLowerCase(Locale.ROOT);
        if (base.isEmpty()) base = "user";
        String username = base;
        for (int i = 2; byUsername(username) != null; i++) username = base + i;
        u.username = username;
        setPassword(u, password);
        u.authToken = newToken();
        u.accessToken = newToken();
        u.role = role;
        u.country = country;
        u.createdAt = u.updatedAt = now();
        users.put(u.id, u);
        return u;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        friendRequests.removeIf(r -> r.from.equals(u.id) || r.to.equals(u.id));
        for (Room r : new ArrayList<>(rooms.values())) {
            if (r.members.remove(u.id)) {
                r.subs.remove(u.id);
                if (r.type.equals("d") || r.members.isEmpty()) rooms.remove(r.id);
            }
        }
    }

    /** The presence others see: the chosen status while a socket of the user is logged in. */
    String presence(User u) {
        return socket != null && socket.isOnline(u.id) ? u.statusDefault : "offline";
    }

    static int statusCode(String presence) {
        switch (presence) {
            case "online": return 1;
            case "away": return 2;
            case "busy": return 3;
            default: return 0;
        }
    }

    String avatarUrl(User u) {
        return origin + "/avatar/" + u.username;
    }

    // ---- friends ----

    FriendRequest friendship(String a, String b) {
        for (FriendRequest r : friendRequests) {
            if ((r.from.equals(a) && r.to.equals(b)) || (r.from.equals(b) && r.to.equals(a))) return r;
        }
        return null;
    }

    boolean areFriends(String a, String b) {
        FriendRequest r = friendship(a, b);
        return r != null && r.status.equals("accepted");
    }

    List<User> friends(User u) {
        List<User> out = new ArrayList<>();
        for (FriendRequest r : friendRequests) {
            if (!r.status.equals("accepted")) continue;
            String other = r.from.equals(u.id) ? r.to : r.to.equals(u.id) ? r.from : null;
            if (other != null && users.containsKey(other)) out.add(users.get(other));
        }
        return out;
    }

    /** {friends, sentFrom, status} as the contact and search answers carry it. */
    JsonObject friendStatus(User viewer, User other) {
        FriendRequest r = friendship(viewer.id, other.id);
        if (r == null) return obj("friends", false);
        return obj("friends", r.status.equals("accepted"), "sentFrom", r.from, "status", r.status);
    }

    /** Records a chat notification for `to` and pushes it on its notifications stream. */
    void notifyUser(User to, String type, User from) {
        Note n = new Note();
        n.id = newId();
        n.type = type;
        n.fromId = from.id;
        n.ts = now();
        to.notes.add(n);
        if (socket != null) {
            socket.userStream(to.id, "notifications", Http.arrOf(obj("notifications", Http.arrOf(noteJson(n)), "count", 1)));
        }
    }

    JsonObject noteJson(Note n) {
        User from = users.get(n.fromId);
        String text = n.type.equals("newFriendRequest") ? " wants to connect with you"
                : n.type.equals("friendRequestAccepted") ? " accepted your invitation" : " declined your invitation";
        String name = from == null ? "Someone" : from.name();
        return obj("_id", n.id, "type", n.type, "msg", name + text, "ts", date(n.ts), "_updatedAt", date(n.ts),
                "unread", n.unread, "watched", n.watched,
                "u", from == null ? null : obj("_id", from.id, "username", from.username, "name", from.name()));
    }

    // ---- rooms ----

    boolean blockedBetween(String a, String b) {
        User ua = users.get(a), ub = users.get(b);
        return (ua != null && ua.blocked.contains(b)) || (ub != null && ub.blocked.contains(a));
    }

    /** The direct room of two users, made (with both subscriptions) when it doesn't exist yet. */
    Room direct(User me, User other, String spaceId) {
        String id = me.id.compareTo(other.id) < 0 ? me.id + other.id : other.id + me.id;
        Room r = rooms.get(id);
        if (r == null) {
            r = new Room();
            r.id = id;
            r.type = "d";
            r.creatorId = me.id;
            r.spaceId = spaceId == null || spaceId.isEmpty() ? GLOBAL_SPACE : spaceId;
            r.createdAt = r.updatedAt = now();
            rooms.put(id, r);
            join(r, me);
            join(r, other);
            roomChanged(r, "inserted");
        } else if (!r.subs.get(me.id).open) {
            r.subs.get(me.id).open = true;
            subscriptionChanged(r, me.id, "updated");
        }
        return r;
    }

    Room group(User creator, String name, List<User> members) {
        Room r = new Room();
        r.id = newId();
        r.type = "p";
        r.name = name;
        r.fname = name;
        r.creatorId = creator.id;
        r.spaceId = creator.currentSpace;
        r.createdAt = r.updatedAt = now();
        r.owners.add(creator.id);
        rooms.put(r.id, r);
        join(r, creator);
        for (User m : members) join(r, m);
        roomChanged(r, "inserted");
        return r;
    }

    void join(Room r, User u) {
        if (!r.members.add(u.id)) return;
        Sub s = new Sub();
        s.id = newId();
        s.ts = s.ls = s.updatedAt = now();
        r.subs.put(u.id, s);
    }

    void leave(Room r, String uid) {
        if (r.subs.containsKey(uid)) roomChangedFor(r, uid, "removed");
        r.members.remove(uid);
        r.owners.remove(uid);
        r.subs.remove(uid);
        r.updatedAt = now();
        roomChanged(r, "updated");
    }

    /** The room name a member sees: a direct room is named after the other user. */
    String nameFor(Room r, String viewer, boolean full) {
        if (!r.type.equals("d")) return full ? r.fname : r.name;
        for (String m : r.members) {
            if (!m.equals(viewer) && users.containsKey(m)) return full ? users.get(m).name() : users.get(m).username;
        }
        return "";
    }

    Room roomFor(User u, String rid) {
        Room r = rid == null ? null : rooms.get(rid);
        return r != null && r.members.contains(u.id) ? r : null;
    }

    // ---- messages ----

    Msg addMessage(User u, Room r, String id, String text) {
        Msg m = new Msg();
        m.id = id == null || id.isEmpty() || findMessage(id) != null ? newId() : id;
        m.rid = r.id;
        m.uid = u.id;
        m.text = text == null ? "" : text;
        m.ts = m.updatedAt = now();
        Matcher mt = MENTION.matcher(m.text);
        while (mt.find()) {
            User who = byUsername(mt.group(1));
            if (who != null && r.members.contains(who.id) && !m.mentions.contains(who.id)) m.mentions.add(who.id);
        }
        return m;
    }

    /** Stores a message built by addMessage and tells every member: the message, the room, their subscription. */
    void post(Room r, Msg m) {
        r.messages.add(m);
        r.last = m;
        r.updatedAt = m.ts;
        for (Map.Entry<String, Sub> e : r.subs.entrySet()) {
            Sub s = e.getValue();
            s.open = true;
            s.updatedAt = m.ts;
            if (e.getKey().equals(m.uid)) {
                s.ls = m.ts;
            } else {
                s.unread++;
                s.alert = true;
                if (m.mentions.contains(e.getKey())) s.userMentions++;
            }
        }
        if (socket != null) socket.roomMessage(r, m);
        roomChanged(r, "updated");
    }

    /** A changed message (edit, deletion, read mark) goes out again on its room stream. */
    void messageChanged(Room r, Msg m) {
        m.updatedAt = now();
        if (socket != null) socket.roomMessage(r, m);
    }

    Msg findMessage(String id) {
        for (Room r : rooms.values()) for (Msg m : r.messages) if (m.id.equals(id)) return m;
        return null;
    }

    /** Marks the room read for u: its subscription, and the others' messages as read. */
    void markRead(Room r, User u) {
        Sub s = r.subs.get(u.id);
        s.unread = 0;
        s.userMentions = 0;
        s.alert = false;
        s.ls = s.updatedAt = now();
        for (Msg m : r.messages) {
            if (!m.uid.equals(u.id) && !m.readByOthers) {
                m.readByOthers = true;
                messageChanged(r, m);
            }
        }
        subscriptionChanged(r, u.id, "updated");
    }

    void roomChanged(Room r, String event) {
        for (String uid : r.members) roomChangedFor(r, uid, event);
    }

    /** "inserted", "updated" or "removed" on the member's rooms-changed and subscriptions-changed streams. */
    void roomChangedFor(Room r, String uid, String event) {
        if (socket == null) return;
        subscriptionChanged(r, uid, event);
        socket.userStream(uid, "rooms-changed", Http.arrOf(event, roomJson(r, uid, true)));
    }

    void subscriptionChanged(Room r, String uid, String event) {
        if (socket != null && r.subs.containsKey(uid)) {
            socket.userStream(uid, "subscriptions-changed", Http.arrOf(event, subJson(r, uid, true)));
        }
    }

    // ---- JSON forms of the chat model (ddp: dates as {"$date": n}, else ISO strings) ----

    JsonObject userRef(String uid) {
        User u = users.get(uid);
        return u == null ? obj("_id", uid) : obj("_id", u.id, "username", u.username, "name", u.name());
    }

    JsonObject fileRef(Blob b) {
        return obj("_id", b.id, "name", b.name, "type", b.type);
    }

    String fileLink(Blob b) {
        return "/file-upload/" + b.id + "/" + java.net.URLEncoder.encode(b.name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    JsonObject messageJson(Msg m, String viewer) {
        JsonObject o = obj("_id", m.id, "rid", m.rid, "u", userRef(m.uid), "ts", date(m.ts), "_updatedAt", date(m.updatedAt),
                "unread", !m.readByOthers, "forwarded", m.forwarded);
        if (m.deletedForAll || m.deletedFor.contains(viewer)) {
            o.addProperty("msg", "");
            o.addProperty("deletedFor", m.deletedForAll ? "everybody" : "me");
            return o;
        }
        o.addProperty("msg", m.text);
        quote(o, m, viewer);
        if (m.editedAt != null) o.add("editedAt", date(m.editedAt));
        JsonArray mentions = new JsonArray();
        for (String id : m.mentions) mentions.add(userRef(id));
        o.add("mentions", mentions);
        if (m.sticker != null) o.add("sticker", m.sticker);
        if (m.location != null) o.add("location", m.location);
        if (m.sharedContact != null) o.add("shared_contact", m.sharedContact);
        if (m.file != null) {
            o.add("file", fileRef(m.file));
            o.add("attachments", Http.arrOf(fileAttachment(m.file)));
        }
        return o;
    }

    JsonObject fileAttachment(Blob b) {
        String link = fileLink(b);
        JsonObject att = obj("title", b.name, "type", b.type, "title_link", link, "title_link_download", true);
        if (b.type.startsWith("image/")) att.addProperty("image_url", link);
        if (b.type.startsWith("video/")) att.addProperty("video_url", link);
        return att;
    }

    /**
     * A text that links to another message the viewer can read ("[ ](<site>/<room>?msg=<id>) ...")
     * quotes it, as the chat server does: the link is kept out of link previews (urls, ignoreParse)
     * and the quoted message comes as an attachment (its text, author, time and files).
     */
    private void quote(JsonObject o, Msg m, String viewer) {
        Matcher link = QUOTE.matcher(m.text);
        Msg quoted = link.find() ? findMessage(link.group(2)) : null;
        if (quoted == null || !rooms.get(quoted.rid).members.contains(viewer)) return;
        boolean gone = quoted.deletedForAll || quoted.deletedFor.contains(viewer);
        User author = users.get(quoted.uid);
        JsonObject att = obj("text", gone ? "" : quoted.text, "author_name", author == null ? "" : author.name(),
                "message_link", link.group(1), "ts", date(quoted.ts));
        if (quoted.file != null && !gone) att.add("attachments", Http.arrOf(fileAttachment(quoted.file)));
        o.add("urls", Http.arrOf(obj("url", link.group(1), "ignoreParse", true)));
        o.add("attachments", Http.arrOf(att));
    }

    JsonObject lastMessageJson(Msg m, String viewer, boolean ddp) {
        JsonObject o = messageJson(m, viewer);
        o.remove("attachments");
        o.remove("_updatedAt");
        o.add("ts", ddp ? date(m.ts) : new com.google.gson.JsonPrimitive(iso(m.ts)));
        return o;
    }

    JsonObject roomJson(Room r, String viewer, boolean ddp) {
        User creator = users.get(r.creatorId);
        JsonObject o = obj("_id", r.id, "t", r.type, "name", nameFor(r, viewer, false), "fname", nameFor(r, viewer, true),
                "u", creator == null ? null : obj("_id", creator.id, "username", creator.username, "name", creator.name()),
                "topic", "", "mutedUsers", new JsonArray(), "ro", false, "usersCount", r.members.size(),
                "msgs", r.messages.size(), "spaceId", r.spaceId,
                "customFields", obj("avatarUrl", r.avatar == null ? "" : origin + "/avatar/room/" + r.id, "announcementRoom", false),
                "ts", date(r.createdAt),
                "_updatedAt", ddp ? date(r.updatedAt) : iso(r.updatedAt));
        Sub s = r.subs.get(viewer);
        if (s != null) o.addProperty("f", s.favorite);
        if (r.last != null) o.add("lastMessage", lastMessageJson(r.last, viewer, ddp));
        return o;
    }

    JsonObject subJson(Room r, String viewer, boolean ddp) {
        Sub s = r.subs.get(viewer);
        User u = users.get(viewer);
        return obj("_id", s.id, "rid", r.id, "t", r.type, "name", nameFor(r, viewer, false), "fname", nameFor(r, viewer, true),
                "u", obj("_id", u.id, "username", u.username, "name", u.name()),
                "open", s.open, "alert", s.alert, "unread", s.unread, "userMentions", s.userMentions, "groupMentions", 0,
                "f", s.favorite,
                "ts", ddp ? date(s.ts) : iso(s.ts), "ls", ddp ? date(s.ls) : iso(s.ls),
                "_updatedAt", ddp ? date(s.updatedAt) : iso(s.updatedAt));
    }

    // ---- catalogue (countries, states, universities, specialties: read-only data) ----

    /** catalogue.json from the class path, else from stubs/server in the working directory. */
    static JsonObject loadCatalogue() {
        try (InputStream in = Store.class.getResourceAsStream("catalogue.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Path file = Paths.get(System.getProperty("user.dir"), "stubs/server/com/ralrenor/stubserver/catalogue.json");
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("catalogue.json not found beside the stand-in server: " + file, e);
        }
    }

    JsonArray catalogueList(String name) {
        return catalogue.getAsJsonArray(name);
    }

    /** The catalogue entry of the list with this id, or null. */
    JsonObject catalogueItem(String list, Integer id) {
        if (id == null) return null;
        for (JsonElement e : catalogueList(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id) return o;
        }
        return null;
    }

    /** A country with its platform object in place of the platform id. */
    JsonObject countryJson(Integer id) {
        JsonObject c = catalogueItem("countries", id);
        if (c == null) return null;
        JsonObject out = c.deepCopy();
        out.add("platform", catalogueItem("platforms", c.get("platform").getAsInt()));
        return out;
    }

    JsonObject specialtyJson(Integer id) {
        JsonObject s = catalogueItem("specialties", id);
        return s == null ? null : obj("id", s.get("id"), "name", s.get("name"), "slug", s.get("slug"));
    }

    List<JsonObject> specialtiesJson(List<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (Integer id : ids) if (specialtyJson(id) != null) out.add(specialtyJson(id));
        return out;
    }

    /** Qualifications with the university object in place of its id. */
    JsonArray qualificationsJson(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : u.qualifications) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            Integer uni = Http.integer(q, "university");
            q.add("university", catalogueItem("universities", uni));
            out.add(q);
        }
        return out;
    }

    /** The user's current space: the global one, or a private space it is in. */
    JsonObject spaceJson(User u) {
        return spaceJson(u, spaces.get(u.currentSpace));
    }

    /** A space as the spaces API shows it to this user (null: the global space). */
    JsonObject spaceJson(User u, Space s) {
        String id = s == null ? GLOBAL_SPACE : s.id;
        return obj("_id", id, "name", s == null ? "Global" : s.name, "isGlobal", s == null, "isCurrent", id.equals(u.currentSpace),
                "userAdmins", s == null ? new JsonArray() : Http.arr(s.admins), "options", new JsonArray(), "active", true,
                "image", obj("logo", "", "announcementRoomLogo", ""),
                "customFields", obj("termsAndConditionsUrl", "", "isEnabledValidation", false));
    }

    List<JsonElement> list(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }
}
