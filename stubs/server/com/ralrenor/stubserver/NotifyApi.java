/*
 * Stand-in for the notifications API (NotificationService: `/v1/notifications...` and
 * `/v1/transports/...`), not the real service: the notification history of each user (keyed by the
 * email the app sends as `username`), filled by the other stand-ins as things happen (likes and
 * comments on the user's articles), and the push transports (device tokens) users register.
 * Requests carry the backend provider's access token in X-Auth-Token. Delivering a push to a
 * device is the host's part, not this server's.
 */
package com.ralrenor.stubserver;

import static com.ralrenor.stubserver.Http.error;
import static com.ralrenor.stubserver.Http.iso;
import static com.ralrenor.stubserver.Http.notFound;
import static com.ralrenor.stubserver.Http.obj;
import static com.ralrenor.stubserver.Http.ok;
import static com.ralrenor.stubserver.Http.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class NotifyApi {
    private final Store store;
    private final List<Item> items = new ArrayList<>();
    /** transport name -> device token -> {username, locale, deviceId}. */
    private final Map<String, Map<String, JsonObject>> transports = new HashMap<>();

    private static final class Item {
        String id, username, title, message, itemId, eventType, avatar;
        long sentAt, viewedAt;
    }

    NotifyApi(Store store) {
        this.store = store;
    }

    /** A notification for `to` about an article (called with the store locked). */
    void add(Store.User to, String eventType, String message, String articleId, Store.User from) {
        if (to == null) return;
        Item i = new Item();
        i.id = store.newId();
        i.username = to.email;
        i.title = eventType.equals("like") ? "New like" : "New comment";
        i.message = message;
        i.itemId = articleId;
        i.eventType = eventType;
        i.avatar = from.avatar == null ? null : store.avatarUrl(from);
        i.sentAt = store.now();
        items.add(i);
    }

    MockResponse handle(Http.Req q) {
        synchronized (store) {
            Store.User me = store.byToken(q.header("X-Auth-Token"));
            if (me == null) return Http.unauthorized();
            String username = q.query("username") != null ? q.query("username") : str(q.json(), "username");
            if (username != null && !username.equalsIgnoreCase(me.email)) return error(403, "forbidden", "Not your notifications");
            String transport = q.query("transport") != null ? q.query("transport") : str(q.json(), "transport");
            if (q.seg(1).equals("transports")) return transport(me, q);
            String id = q.seg(2);
            switch (q.method + " " + (id.isEmpty() ? "" : id.equals("read") ? "read" : "one") + (q.seg(3).isEmpty() ? "" : "/" + q.seg(3))) {
                case "GET ": {
                    boolean onlyUnread = "true".equals(q.query("onlyUnread"));
                    List<Item> mine = new ArrayList<>();
                    for (int k = items.size() - 1; k >= 0; k--) {
                        Item i = items.get(k);
                        if (i.username.equalsIgnoreCase(me.email) && (!onlyUnread || i.viewedAt == 0)) mine.add(i);
                    }
                    return Http.paged(q, mine, i -> json(i, transport));
                }
                case "DELETE ": {
                    int before = items.size();
                    items.removeIf(i -> i.username.equalsIgnoreCase(me.email));
                    return ok(obj("notificationsDeleted", before - items.size()));
                }
                case "POST read": {
                    long now = store.now();
                    int n = 0;
                    for (Item i : items) {
                        if (i.username.equalsIgnoreCase(me.email) && i.viewedAt == 0) {
                            i.viewedAt = now;
                            n++;
                        }
                    }
                    return ok(obj("viewedAt", iso(now), "notificationsUpdated", n));
                }
                case "POST one/read": {
                    for (Item i : items) {
                        if (i.id.equals(id) && i.username.equalsIgnoreCase(me.email)) {
                            boolean fresh = i.viewedAt == 0;
                            if (fresh) i.viewedAt = store.now();
                            return ok(obj("viewedAt", iso(i.viewedAt), "notificationsUpdated", fresh ? 1 : 0));
                        }
                    }
                    return notFound();
                }
                default:
                    return notFound();
            }
        }
    }

    /** POST /v1/transports/{transport} {username, configuration} or DELETE ...?deviceToken=. */
    private MockResponse transport(Store.User me, Http.Req q) {
        String name = q.seg(2);
        if (name.isEmpty()) return notFound();
        Map<String, JsonObject> devices = transports.computeIfAbsent(name, k -> new LinkedHashMap<>());
        if (q.method.equals("DELETE")) {
            String token = q.query("deviceToken");
            JsonObject d = token == null ? null : devices.get(token);
            if (d == null || !me.email.equalsIgnoreCase(str(d, "username"))) return notFound();
            devices.remove(token);
            return ok(obj("transport", name, "username", me.email, "configuration", obj("deviceToken", token)));
        }
        if (!q.method.equals("POST")) return notFound();
        JsonObject configuration = Http.child(q.json(), "configuration");
        String token = str(configuration, "deviceToken");
        if (token == null || token.isEmpty()) return error(400, "invalid-configuration", "deviceToken is required");
        devices.put(token, obj("username", me.email, "locale", str(configuration, "locale"), "deviceId", str(configuration, "deviceId")));
        return ok(obj("transport", name, "username", me.email, "configuration", obj("deviceToken", token)));
    }

    private JsonObject json(Item i, String transport) {
        return obj("_id", i.id, "title", i.title, "message", i.message, "username", i.username,
                "transport", transport == null ? "android-push-ralrenor" : transport,
                "payload", obj("data", obj("eventType", i.eventType, "itemType", "article", "itemId", i.itemId,
                        "avatar", i.avatar)),
                "sendAt", iso(i.sentAt), "sentAt", iso(i.sentAt), "createdAt", iso(i.sentAt), "updatedAt", iso(Math.max(i.sentAt, i.viewedAt)),
                "viewedAt", i.viewedAt == 0 ? null : iso(i.viewedAt));
    }
}
