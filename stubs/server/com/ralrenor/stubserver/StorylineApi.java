/*
 * Stand-in for the storyline API (the social feed, `/v1/...` of StorylineService) and the report
 * host (`/request/post.report`, `/request/comment.report` of ReportService), not the real
 * services: articles, comments, likes, views, shares, pins, attachments, hashtags (a few from
 * catalogue.json to begin with) and their followers, profiles and abuse reports, all in memory,
 * for the user whose token (the backend provider's access token, as the app sends it) is in the
 * X-Auth-Token header.
 * Likes and comments on someone's article are handed to the notifications stand-in.
 */
package com.ralrenor.stubserver;

import static com.ralrenor.stubserver.Http.arr;
import static com.ralrenor.stubserver.Http.error;
import static com.ralrenor.stubserver.Http.iso;
import static com.ralrenor.stubserver.Http.notFound;
import static com.ralrenor.stubserver.Http.obj;
import static com.ralrenor.stubserver.Http.ok;
import static com.ralrenor.stubserver.Http.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

final class StorylineApi {
    private static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");
    /** A user named in a text, as the app writes it: "@<user id>". */
    private static final Pattern MENTION = Pattern.compile("@([A-Za-z0-9]+)");

    private final Store store;
    private final ProviderApi files;
    private final NotifyApi notify;
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Hashtag> hashtags = new LinkedHashMap<>();
    private final Map<String, Attachment> attachments = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    private static final class Post {
        String id, author, content, parentId, privacyType = "ALL";
        long createdAt, updatedAt;
        boolean pinned;
        List<String> visibleByRoles = new ArrayList<>(), commentableByRoles = new ArrayList<>(), targetSpaceIds = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>(), views = new LinkedHashSet<>(), unpinnedBy = new HashSet<>();
        final List<String> attachments = new ArrayList<>();
    }

    private static final class Comment {
        String id, articleId, parentId, author, content;
        long createdAt, updatedAt;
        final Set<String> likes = new LinkedHashSet<>();
    }

    private static final class Hashtag {
        String id, content;
        long createdAt, updatedAt;
        boolean catalogue;
        final Map<String, Long> followers = new LinkedHashMap<>();
    }

    private static final class Attachment {
        String id, articleId;
        int order;
        Store.Blob blob;
    }

    StorylineApi(Store store, ProviderApi files, NotifyApi notify) {
        this.store = store;
        this.files = files;
        this.notify = notify;
        // the hashtags a new stand-in offers before any post carries one
        for (JsonElement e : store.catalogueList("hashtags")) hashtag(e.getAsString(), store.now()).catalogue = true;
    }

    MockResponse handle(Http.Req q) {
        synchronized (store) {
            // an attachment's file is fetched by its URL alone (image loaders, players, downloads send no token)
            if (q.method.equals("GET") && q.seg(1).equals("attachments")) {
                Attachment a = attachments.get(q.seg(2));
                return a == null ? notFound() : Http.bytes(a.blob.type, a.blob.data);
            }
            Store.User me = store.byToken(q.header("X-Auth-Token"));
            if (me == null) return Http.unauthorized();
            if (q.seg(0).equals("request")) return report(me, q);
            String what = q.seg(1), id = q.seg(2), sub = q.seg(3);
            switch (q.method + " " + what) {
                case "GET articles":
                    if (id.equals("user")) return feed(me, q, q.query("email"));
                    if (id.isEmpty()) return feed(me, q, null);
                    if (sub.equals("comments")) return commentList(me, q, id);
                    if (sub.equals("actions")) return actions(me, q, id);
                    return article(me, id);
                case "POST articles":
                    if (id.isEmpty()) return create(me, q.json());
                    return articleAction(me, q, id, sub);
                case "PUT articles":
                    if (sub.equals("comments")) return saveComment(me, id, q.seg(4), q.json());
                    return edit(me, id, q.json());
                case "DELETE articles":
                    if (sub.equals("actions")) return like(me, id, false);
                    return deleteArticle(me, id);
                case "POST comments":
                case "DELETE comments": return commentAction(me, q.method, id, sub);
                case "DELETE attachments": return deleteAttachment(me, id);
                case "GET profile":
                    if (id.equals("invalidateCache")) return ok(obj("success", true));
                    return profile(me, store.users.get(q.query("userId")));
                case "POST profile": {
                    Integer specialty = Http.integer(q.json(), "specialty");
                    if (!id.equals("updateSpecialty") || store.catalogueItem("specialties", specialty) == null) {
                        return error(400, "invalid-specialty", "Unknown specialty");
                    }
                    me.specialty = specialty;
                    me.updatedAt = store.now();
                    return ok(obj("success", true));
                }
                case "GET hashtags": return hashtagList(q);
                case "GET subscriptions": return followed(store.byEmail(q.query("email")));
                case "POST subscriptions": return follow(me, sub, str(q.json(), "content"));
                default:
                    return notFound();
            }
        }
    }

    // ---- articles ----

    private boolean visible(Store.User me, Post p, String spaceId) {
        if (p.author.equals(me.id)) return true;
        switch (p.privacyType) {
            case "CONTACTS": return store.areFriends(me.id, p.author);
            case "SPACE": return spaceId != null && p.targetSpaceIds.contains(spaceId);
            default: return p.visibleByRoles.isEmpty() || p.visibleByRoles.contains(me.role);
        }
    }

    /** GET /v1/articles (the feed) or /v1/articles/user?email=: newest first, pinned ones on top. */
    private MockResponse feed(Store.User me, Http.Req q, String authorEmail) {
        Store.User author = authorEmail == null ? null : store.byEmail(authorEmail);
        if (authorEmail != null && author == null) return notFound();
        Long from = Http.parseIso(q.query("fromDate")), to = Http.parseIso(q.query("toDate"));
        String tag = q.query("hashtag");
        String spaceId = q.query("spaceId");
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) {
            if (author != null && !p.author.equals(author.id)) continue;
            if (!visible(me, p, spaceId)) continue;
            if (from != null && p.createdAt < from || to != null && p.createdAt > to) continue;
            if (tag != null && !tags(p.content).contains(tag.toLowerCase(Locale.ROOT))) continue;
            out.add(p);
        }
        out.sort(Comparator.comparing((Post p) -> !(p.pinned && !p.unpinnedBy.contains(me.id)))
                .thenComparing(Comparator.comparingLong((Post p) -> p.createdAt).reversed()));
        return Http.paged(q, out, p -> postJson(me, p, true));
    }

    private MockResponse article(Store.User me, String id) {
        Post p = posts.get(id);
        return p == null || !visible(me, p, me.currentSpace) ? notFound() : ok(postJson(me, p, true));
    }

    private MockResponse create(Store.User me, JsonObject body) {
        String parentId = str(body, "parentId");
        String content = str(body, "content");
        if ((content == null || content.isBlank()) && parentId == null) return error(400, "empty-article", "The article has no content");
        if (parentId != null && !posts.containsKey(parentId)) return error(400, "invalid-parent", "Unknown shared article");
        Post p = new Post();
        p.id = store.newId();
        p.author = me.id;
        p.parentId = parentId;
        p.createdAt = p.updatedAt = store.now();
        apply(p, body);
        posts.put(p.id, p);
        return ok(Http.arrOf(postJson(me, p, true)));
    }

    private MockResponse edit(Store.User me, String id, JsonObject body) {
        Post p = posts.get(id);
        if (p == null) return notFound();
        if (!p.author.equals(me.id)) return error(403, "forbidden", "Only the author can edit an article");
        apply(p, body);
        p.updatedAt = store.now();
        return ok(postJson(me, p, true));
    }

    private void apply(Post p, JsonObject body) {
        String content = str(body, "content");
        p.content = content == null || content.isEmpty() ? "[NOCONTENT]" : content;
        if (str(body, "privacyType") != null) p.privacyType = str(body, "privacyType");
        p.visibleByRoles = Http.strings(body, "visibleByRole");
        p.commentableByRoles = Http.strings(body, "commentableByRoles");
        p.targetSpaceIds = Http.strings(body, "targetSpaceIds");
        long now = store.now();
        for (String tag : tags(p.content)) hashtag(tag, now).updatedAt = now;
    }

    private MockResponse deleteArticle(Store.User me, String id) {
        Post p = posts.get(id);
        if (p == null) return notFound();
        if (!p.author.equals(me.id)) return error(403, "forbidden", "Only the author can delete an article");
        JsonObject json = postJson(me, p, false);
        posts.remove(id);
        comments.values().removeIf(c -> c.articleId.equals(id));
        attachments.values().removeIf(a -> a.articleId.equals(id));
        return ok(json);
    }

    /** POST /v1/articles/{id}/pin|unpin|userunpin|attachments|comments|actions/like|actions/view. */
    private MockResponse articleAction(Store.User me, Http.Req q, String id, String action) {
        Post p = posts.get(id);
        if (p == null) return notFound();
        switch (action.equals("actions") ? "actions/" + q.seg(4) : action) {
            case "pin":
            case "unpin":
                if (!p.author.equals(me.id)) return error(403, "forbidden", "Only the author can pin an article");
                p.pinned = action.equals("pin");
                p.unpinnedBy.clear();
                return ok(postJson(me, p, true));
            case "userunpin":
                p.unpinnedBy.add(me.id);
                return ok(postJson(me, p, true));
            case "attachments": {
                if (!p.author.equals(me.id)) return error(403, "forbidden", "Only the author can add attachments");
                List<Http.Part> parts = q.parts();
                Http.Part file = Http.filePart(parts);
                if (file == null) return error(400, "invalid-file", "No file");
                int order = Http.parseInt(Http.textPart(parts, "order"), p.attachments.size());
                // An upload at an order the article has replaces that attachment. An edit sends the
                // pictures it keeps again, without their bytes: their file stays.
                Attachment a = null;
                for (String taken : p.attachments) if (attachments.get(taken).order == order) a = attachments.get(taken);
                if (a == null) {
                    a = new Attachment();
                    a.id = store.newId();
                    a.articleId = p.id;
                    a.order = order;
                    attachments.put(a.id, a);
                    p.attachments.add(a.id);
                }
                if (a.blob == null || file.data.length > 0) a.blob = files.keep(me, file);
                return ok(attachmentJson(a));
            }
            case "comments": return saveComment(me, id, null, q.json());
            case "actions/like": return like(me, id, true);
            case "actions/view":
                p.views.add(me.id);
                return ok(actionJson("userAction.view", me));
            default:
                return notFound();
        }
    }

    private MockResponse like(Store.User me, String id, boolean on) {
        Post p = posts.get(id);
        if (p == null) return notFound();
        if (on && p.likes.add(me.id) && !p.author.equals(me.id)) {
            notify.add(store.users.get(p.author), "like", me.name() + " liked your post", p.id, me);
        } else if (!on) {
            p.likes.remove(me.id);
        }
        return ok(actionJson("userAction.like", me));
    }

    /** GET /v1/articles/{id}/actions?action=userAction.like|view|share: who did it. */
    private MockResponse actions(Store.User me, Http.Req q, String id) {
        Post p = posts.get(id);
        if (p == null) return notFound();
        String action = String.valueOf(q.query("action"));
        List<String> who = new ArrayList<>();
        if (action.equals("userAction.like")) who.addAll(p.likes);
        else if (action.equals("userAction.view")) who.addAll(p.views);
        else if (action.equals("userAction.share")) for (Post s : posts.values()) if (id.equals(s.parentId)) who.add(s.author);
        List<JsonObject> out = new ArrayList<>();
        for (String uid : who) if (store.users.containsKey(uid)) out.add(actionJson(action, store.users.get(uid)));
        return Http.paged(q, out, o -> o);
    }

    private MockResponse deleteAttachment(Store.User me, String id) {
        Attachment a = attachments.get(id);
        if (a == null) return notFound();
        Post p = posts.get(a.articleId);
        if (p != null && !p.author.equals(me.id)) return error(403, "forbidden", "Only the author can remove attachments");
        attachments.remove(id);
        if (p != null) p.attachments.remove(id);
        // the ones after it move up: orders stay 0..n-1, as the app's edit addresses them
        if (p != null) for (String rest : p.attachments) if (attachments.get(rest).order > a.order) attachments.get(rest).order--;
        return ok(attachmentJson(a));
    }

    // ---- comments ----

    private MockResponse commentList(Store.User me, Http.Req q, String articleId) {
        if (!posts.containsKey(articleId)) return notFound();
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.articleId.equals(articleId) && c.parentId == null) out.add(c);
        Comparator<Comment> byDate = Comparator.comparingLong(c -> c.createdAt);
        out.sort("asc".equals(q.query("order")) ? byDate : byDate.reversed());
        return Http.paged(q, out, c -> commentJson(me, c));
    }

    private MockResponse saveComment(Store.User me, String articleId, String commentId, JsonObject body) {
        Post p = posts.get(articleId);
        if (p == null) return notFound();
        String content = str(body, "content");
        if (content == null || content.isBlank()) return error(400, "empty-comment", "The comment has no content");
        Comment c;
        if (commentId == null) {
            c = new Comment();
            c.id = store.newId();
            c.articleId = articleId;
            c.author = me.id;
            c.parentId = str(body, "parentId");
            c.createdAt = store.now();
            comments.put(c.id, c);
            if (!p.author.equals(me.id)) notify.add(store.users.get(p.author), "comment", me.name() + " commented on your post", p.id, me);
        } else {
            c = comments.get(commentId);
            if (c == null || !c.articleId.equals(articleId)) return notFound();
            if (!c.author.equals(me.id)) return error(403, "forbidden", "Only the author can edit a comment");
        }
        c.content = content;
        c.updatedAt = commentId == null ? c.createdAt : store.now();
        return ok(commentJson(me, c));
    }

    private MockResponse commentAction(Store.User me, String method, String id, String sub) {
        Comment c = comments.get(id);
        if (c == null) return notFound();
        if (sub.equals("actions")) {
            if (method.equals("POST")) c.likes.add(me.id);
            else c.likes.remove(me.id);
            return ok(actionJson("userAction.like", me));
        }
        if (!method.equals("DELETE") || !sub.isEmpty()) return notFound();
        Post p = posts.get(c.articleId);
        if (!c.author.equals(me.id) && (p == null || !p.author.equals(me.id))) return error(403, "forbidden", "Not allowed");
        JsonObject json = commentJson(me, c);
        comments.remove(id);
        comments.values().removeIf(child -> id.equals(child.parentId));
        return ok(json);
    }

    // ---- hashtags ----

    private static Set<String> tags(String text) {
        Set<String> out = new LinkedHashSet<>();
        Matcher m = HASHTAG.matcher(text == null ? "" : text);
        while (m.find()) out.add(m.group(1).toLowerCase(Locale.ROOT));
        return out;
    }

    /** The hashtag with this content, made at that time if there is none yet. */
    private Hashtag hashtag(String tag, long now) {
        return hashtags.computeIfAbsent(tag, t -> {
            Hashtag n = new Hashtag();
            n.id = store.newId();
            n.content = t;
            n.createdAt = n.updatedAt = now;
            return n;
        });
    }

    /** The number of articles that carry a hashtag. */
    private int weight(Hashtag h) {
        int n = 0;
        for (Post p : posts.values()) if (tags(p.content).contains(h.content)) n++;
        return n;
    }

    private JsonObject hashtagJson(Hashtag h) {
        return obj("_id", h.id, "content", h.content, "weight", weight(h), "__v", 0,
                "createdAt", iso(h.createdAt), "updatedAt", iso(h.updatedAt));
    }

    private MockResponse hashtagList(Http.Req q) {
        String search = q.query("content");
        List<Hashtag> out = new ArrayList<>();
        for (Hashtag h : hashtags.values()) {
            if ((weight(h) > 0 || h.catalogue) && (search == null || h.content.contains(search.replace("#", "").toLowerCase(Locale.ROOT)))) out.add(h);
        }
        out.sort(Comparator.comparingInt(this::weight).reversed());
        return Http.paged(q, out, this::hashtagJson);
    }

    private MockResponse followed(Store.User u) {
        if (u == null) return notFound();
        JsonArray out = new JsonArray();
        for (Hashtag h : hashtags.values()) {
            Long since = h.followers.get(u.id);
            if (since != null) {
                out.add(obj("_id", h.id + u.id, "authorEmail", u.email, "hashtag", hashtagJson(h), "__v", 0,
                        "createdAt", iso(since), "updatedAt", iso(since)));
            }
        }
        return ok(out);
    }

    /** POST /v1/subscriptions/hashtags/follow|unfollow {content}. */
    private MockResponse follow(Store.User me, String action, String content) {
        if (content == null || content.replace("#", "").isBlank()) return error(400, "invalid-hashtag", "No hashtag");
        String tag = content.replace("#", "").toLowerCase(Locale.ROOT);
        Hashtag h = hashtags.get(tag);
        if (action.equals("follow")) {
            if (h == null) h = hashtag(tag, store.now());
            h.followers.putIfAbsent(me.id, store.now());
        } else if (action.equals("unfollow")) {
            if (h == null || h.followers.remove(me.id) == null) return notFound();
        } else {
            return notFound();
        }
        return ok(hashtagJson(h));
    }

    /** The known users a text names, as the app's Mention reads them. */
    private JsonArray mentions(String text) {
        JsonArray out = new JsonArray();
        Set<String> named = new HashSet<>();
        Matcher m = MENTION.matcher(text == null ? "" : text);
        while (m.find()) {
            Store.User u = store.users.get(m.group(1));
            if (u != null && named.add(u.id)) out.add(obj("id", u.id, "name", u.name(), "avatar", store.avatarUrl(u), "roles", Http.arrOf(u.role)));
        }
        return out;
    }

    // ---- profile and reports ----

    private MockResponse profile(Store.User me, Store.User u) {
        if (u == null) return notFound();
        int count = 0, followedTags = 0;
        for (Post p : posts.values()) if (p.author.equals(u.id) && visible(me, p, me.currentSpace)) count++;
        for (Hashtag h : hashtags.values()) if (h.followers.containsKey(u.id)) followedTags++;
        int friends = store.friends(u).size();
        JsonObject spaces = store.spaceJson(u);
        return ok(obj("id", u.id, "name", u.name(), "username", u.username, "email", u.email,
                "avatar", store.avatarUrl(u),
                "spaces", Http.arrOf(obj("_id", str(spaces, "_id"), "isGlobal", true, "isAdmin", false, "active", true,
                        "options", new JsonArray(), "joined_on", iso(u.createdAt))),
                "country", store.countryJson(u.country), "medicalCenters", u.medicalCenters,
                "qualifications", store.qualificationsJson(u), "roles", Http.arrOf(u.role),
                "specialty", store.specialtyJson(u.specialty), "specialtyExtra", arr(store.specialtiesJson(u.specialtyExtra)),
                "friends", friends, "followers", friends, "followed", friends, "followedHashtagsCount", followedTags,
                "posts", count, "isFriend", store.areFriends(me.id, u.id), "isFollowed", store.areFriends(me.id, u.id),
                "isFollower", store.areFriends(me.id, u.id), "defaultHashtags", new JsonArray()));
    }

    /** POST /request/post.report or /request/comment.report: kept for the moderators. */
    private MockResponse report(Store.User me, Http.Req q) {
        JsonObject body = q.json();
        boolean comment = q.seg(1).equals("comment.report");
        if (!comment && !q.seg(1).equals("post.report") || !q.method.equals("POST")) return notFound();
        if (!posts.containsKey(str(body, "postId"))) return error(400, "invalid-post", "Unknown post");
        if (comment && !comments.containsKey(str(body, "commentId"))) return error(400, "invalid-comment", "Unknown comment");
        body.addProperty("receivedAt", iso(store.now()));
        body.addProperty("reporterId", me.id);
        reports.add(body);
        return ok(obj("success", true, "id", store.newId()));
    }

    // ---- JSON forms ----

    private JsonObject author(String uid) {
        Store.User u = store.users.get(uid);
        if (u == null) return obj("id", uid, "name", "");
        return obj("id", u.id, "name", u.name(), "email", u.email, "avatar", store.avatarUrl(u),
                "roles", Http.arrOf(u.role), "specialty", store.specialtyJson(u.specialty), "isFollowed", false);
    }

    private JsonObject actionJson(String action, Store.User u) {
        return obj("_id", store.newId(), "action", action, "author", author(u.id), "authorEmail", u.email);
    }

    private JsonObject attachmentJson(Attachment a) {
        String url = store.origin + "/v1/attachments/" + a.id;
        return obj("_id", a.id, "name", a.blob.name, "originalName", a.blob.name, "contentType", a.blob.type,
                "size", a.blob.data.length, "order", a.order, "url", url, "previewUrl", url, "relationId", a.articleId,
                "authorId", a.blob.uid, "createdAt", iso(a.blob.uploadedAt), "updatedAt", iso(a.blob.uploadedAt),
                "meta", obj("originalMimeType", a.blob.type, "pagesCount", 0, "previewsCount", 0));
    }

    private JsonObject postJson(Store.User me, Post p, boolean withParent) {
        int commentCount = 0, shares = 0;
        for (Comment c : comments.values()) if (c.articleId.equals(p.id)) commentCount++;
        for (Post s : posts.values()) if (p.id.equals(s.parentId)) shares++;
        JsonArray tagList = new JsonArray();
        for (String t : tags(p.content)) if (hashtags.containsKey(t)) tagList.add(hashtagJson(hashtags.get(t)));
        List<Attachment> atts = new ArrayList<>();
        for (String id : p.attachments) if (attachments.containsKey(id)) atts.add(attachments.get(id));
        atts.sort(Comparator.comparingInt(a -> a.order));
        JsonArray attJson = new JsonArray();
        for (Attachment a : atts) attJson.add(attachmentJson(a));
        boolean mine = p.author.equals(me.id);
        boolean canComment = p.commentableByRoles.isEmpty() || p.commentableByRoles.contains(me.role) || mine;
        Store.User author = store.users.get(p.author);
        JsonObject o = obj("_id", p.id, "author", author(p.author), "authorEmail", author == null ? null : author.email,
                "authors", Http.arrOf(p.author), "content", p.content, "createdAt", iso(p.createdAt), "updatedAt", iso(p.updatedAt),
                "hashtags", tagList, "attachments", attJson, "isLiked", p.likes.contains(me.id), "isViewed", p.views.contains(me.id),
                "isShared", false, "pinned", p.pinned && !p.unpinnedBy.contains(me.id), "privacyType", p.privacyType,
                "visibleByRoles", arr(p.visibleByRoles), "commentableByRoles", arr(p.commentableByRoles),
                "targetSpaceIds", arr(p.targetSpaceIds), "notificationsEnabled", true, "validation", obj("pending", false),
                "metaData", obj("commentsCount", commentCount, "likesCount", p.likes.size(), "dislikesCount", 0,
                        "sharesCount", shares, "viewsCount", p.views.size()),
                "permissions", obj("allowLike", true, "allowShare", true, "canComment", canComment, "canDelete", mine, "canEdit", mine));
        o.add("mentions", mentions(p.content));
        Post parent = p.parentId == null ? null : posts.get(p.parentId);
        if (withParent && parent != null) o.add("parent", postJson(me, parent, false));
        return o;
    }

    private JsonObject commentJson(Store.User me, Comment c) {
        Store.User author = store.users.get(c.author);
        Post p = posts.get(c.articleId);
        boolean mine = c.author.equals(me.id);
        // a comment's replies come inside it, oldest first
        JsonArray children = new JsonArray();
        comments.values().stream().filter(r -> c.id.equals(r.parentId)).sorted(Comparator.comparingLong(r -> r.createdAt))
                .forEach(r -> children.add(commentJson(me, r)));
        return obj("_id", c.id, "articleId", c.articleId, "parentId", c.parentId, "author", author(c.author),
                "authorEmail", author == null ? null : author.email, "content", c.content, "mentions", mentions(c.content),
                "createdAt", iso(c.createdAt), "updatedAt", iso(c.updatedAt), "children", children,
                "actions", new JsonArray(), "metaData", obj("likesCount", c.likes.size(), "commentsCount", children.size()),
                "permissions", obj("canEdit", mine, "canDelete", mine || p != null && p.author.equals(me.id), "allowLike", true));
    }
}
