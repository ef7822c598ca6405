/*
 * Stand-in for the backend provider (profile data and catalogues), not the real service: the
 * endpoints of BackendProviderApiService under /api/v1 (users, countries, states, universities,
 * specialties, password change and recovery, identity document upload), authenticated by the
 * access_token query parameter. The catalogues come from catalogue.json beside this file. Stored
 * pictures are served from /files/<id>. Password recovery sends no mail: it only checks the
 * address.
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class ProviderApi {
    /** The /api/v1 paths that belong to the backend provider rather than to the chat server. */
    static final Set<String> PATHS = Set.of("users", "countries", "states", "universities", "specialties");
    private static final String[][] DETAILS = {
        {"gender", "gender"}, {"birthDate", "birth_date"}, {"height", "height"}, {"weight", "weight"},
        {"bloodType", "blood_type"}, {"additionalInformation", "additional_information"}, {"pathologies", "pathologies"},
        {"allergies", "allergies"}, {"drugs", "drugs"}, {"studentIdentity", "student_identity"},
        {"medicalIdentity", "medical_identity"}};

    private final Store store;

    ProviderApi(Store store) {
        this.store = store;
    }

    static boolean owns(Http.Req q) {
        return q.seg(0).equals("api") && q.seg(1).equals("v1") && PATHS.contains(q.seg(2));
    }

    MockResponse handle(Http.Req q) {
        synchronized (store) {
            String key = q.method + " " + q.seg(2) + (q.seg(3).isEmpty() ? "" : "/" + q.seg(3));
            switch (key) {
                case "GET countries": return page(q, store.list(store.catalogueList("countries")), e -> store.countryJson(id(e)));
                case "GET states": return page(q, ofCountry("states", q.query("country")), e -> obj("id", id(e), "name", str(e, "name")));
                case "GET universities": return page(q, ofCountry("universities", q.query("country")), e -> obj("id", id(e), "name", str(e, "name")));
                case "GET specialties": {
                    String platform = q.query("platformId");
                    boolean known = platform == null;
                    for (JsonElement p : store.catalogueList("platforms")) {
                        known |= String.valueOf(id(p)).equals(platform) || str(p.getAsJsonObject(), "short_code").equals(platform);
                    }
                    JsonArray out = new JsonArray();
                    if (known) for (JsonElement s : store.catalogueList("specialties")) out.add(store.specialtyJson(id(s)));
                    return ok(out);
                }
                case "GET users/password_recovery_request":
                    return store.byEmail(q.seg(4)) == null ? error(404, "user-not-found", "Email not registered")
                            : ok(obj("success", true));
                default:
            }
            Store.User me = store.byToken(q.query("access_token"));
            if (me == null || !q.query("access_token").equals(me.accessToken)) return Http.unauthorized();
            switch (key) {
                case "GET users": return ok(profile(me, false));
                case "PUT users": return ok(update(me, q.json()));
                case "POST users/password_change": {
                    JsonObject body = q.json();
                    String old = decode(str(body, "oldPassword"));
                    String fresh = decode(str(body, "newPassword"));
                    if (!Store.checkPassword(me, old)) return error(400, "invalid-password", "The current password is wrong");
                    if (fresh == null || fresh.isEmpty()) return error(400, "invalid-password", "The new password is empty");
                    store.setPassword(me, fresh);
                    return ok(profile(me, false));
                }
                case "POST users/upload_image_document": {
                    Http.Part file = Http.filePart(q.parts());
                    if (file == null) return error(400, "invalid-file", "No file");
                    me.document = keep(me, file).id;
                    return ok(obj("absolute_paths", paths(store.blobs.get(me.document))));
                }
                default:
                    return notFound();
            }
        }
    }

    /** GET /files/<id>: a stored picture or attachment (the ids are unguessable, like a CDN's). */
    MockResponse file(Http.Req q) {
        synchronized (store) {
            Store.Blob b = store.blobs.get(q.seg(1));
            return b == null ? notFound() : Http.bytes(b.type, b.data);
        }
    }

    Store.Blob keep(Store.User owner, Http.Part part) {
        Store.Blob b = new Store.Blob();
        b.id = store.newId();
        b.name = part.fileName == null || part.fileName.isEmpty() ? "file" : part.fileName;
        b.type = part.type;
        b.data = part.data;
        b.uid = owner.id;
        b.uploadedAt = store.now();
        store.blobs.put(b.id, b);
        return b;
    }

    private JsonObject paths(Store.Blob b) {
        String url = store.origin + "/files/" + b.id;
        return obj("original", url, "medium", url, "small", url, "mimeType", b.type);
    }

    /** The account as login, sign-up and GET /api/v1/users return it (with the tokens on login). */
    JsonObject profile(Store.User u, boolean withTokens) {
        JsonObject o = obj("userId", u.id, "id", u.id, "email", u.email, "nickname", u.username,
                "first_name", u.firstName, "last_name", u.lastName, "roles", Http.arrOf(u.role),
                "country", store.countryJson(u.country), "specialty", store.specialtyJson(u.specialty),
                "specialty_extra_serialized", arr(store.specialtiesJson(u.specialtyExtra)),
                "qualifications", store.qualificationsJson(u), "medical_centers", u.medicalCenters,
                "validated", false, "enabled", true, "confirmed", true, "hasFriends", !store.friends(u).isEmpty(),
                "needs_update_agreements", u.termsAcceptedAt == 0 || u.termsAcceptedAt < store.termsPublishedAt,
                "agreement_terms_accepted_at", u.termsAcceptedAt == 0 ? null : iso(u.termsAcceptedAt),
                "agreement_advertising_accepted_at", u.advertising ? iso(u.createdAt) : null,
                "currentPrivateSpace", store.spaceJson(u), "locale", "en",
                "created_at", iso(u.createdAt), "updated_at", iso(u.updatedAt));
        JsonObject country = store.countryJson(u.country);
        if (country != null) o.add("platform", country.get("platform"));
        if (u.avatar != null && store.blobs.containsKey(u.avatar)) {
            JsonObject p = paths(store.blobs.get(u.avatar));
            String url = store.avatarUrl(u);
            p.addProperty("original", url);
            p.addProperty("small", url);
            p.addProperty("medium", url);
            o.add("image_avatar", obj("absolute_paths", p));
        }
        if (u.document != null && store.blobs.containsKey(u.document)) {
            o.add("image_document", obj("absolute_paths", paths(store.blobs.get(u.document))));
        }
        for (String[] d : DETAILS) if (u.details.has(d[1])) o.add(d[1], u.details.get(d[1]));
        if (withTokens) {
            o.addProperty("authToken", u.authToken);
            o.addProperty("accessToken", u.accessToken);
            o.addProperty("token_type", "bearer");
            o.addProperty("expires_in", 3600 * 24 * 90);
        }
        return o;
    }

    /** PUT /api/v1/users: each field present in the request replaces the stored one. */
    private JsonObject update(Store.User u, JsonObject body) {
        if (str(body, "firstName") != null) u.firstName = str(body, "firstName").trim();
        if (str(body, "lastName") != null) u.lastName = str(body, "lastName").trim();
        if (body.has("specialty") && store.catalogueItem("specialties", Http.integer(body, "specialty")) != null) {
            u.specialty = Http.integer(body, "specialty");
        }
        if (body.has("specialtyExtra") && body.get("specialtyExtra").isJsonArray()) {
            List<Integer> extra = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("specialtyExtra")) {
                if (store.catalogueItem("specialties", e.getAsInt()) != null) extra.add(e.getAsInt());
            }
            u.specialtyExtra = extra;
        }
        if (body.has("medicalCenters") && body.get("medicalCenters").isJsonArray()) u.medicalCenters = body.getAsJsonArray("medicalCenters");
        if (body.has("qualifications") && body.get("qualifications").isJsonArray()) u.qualifications = body.getAsJsonArray("qualifications");
        for (String[] d : DETAILS) if (body.has(d[0]) && !body.get(d[0]).isJsonNull()) u.details.add(d[1], body.get(d[0]));
        u.updatedAt = store.now();
        return profile(u, false);
    }

    private List<JsonElement> ofCountry(String list, String country) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : store.catalogueList(list)) {
            if (String.valueOf(e.getAsJsonObject().get("country").getAsInt()).equals(country)) out.add(e);
        }
        return out;
    }

    /** {data, count, total, page, pages}; everything at once when pagination=false. */
    private MockResponse page(Http.Req q, List<JsonElement> items, java.util.function.Function<JsonObject, JsonObject> toJson) {
        boolean paged = !"false".equals(q.query("pagination"));
        int size = paged ? 20 : Math.max(1, items.size());
        int pages = Math.max(1, (items.size() + size - 1) / size);
        int page = paged ? Math.max(1, Http.parseInt(q.query("page"), 1)) : 1;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) data.add(toJson.apply(items.get(i).getAsJsonObject()));
        return ok(obj("data", data, "count", data.size(), "total", String.valueOf(items.size()), "page", page, "pages", pages));
    }

    private static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    private static String decode(String base64) {
        try {
            return base64 == null ? null : new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
