/*
 * Stand-in servers (not the real services): the small HTTP and JSON helpers the stand-in
 * backends share. Req wraps mockwebserver's RecordedRequest; the static methods build JSON
 * bodies and responses.
 */
package com.ralrenor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Gives the request handlers one shape for reading requests and writing replies. A Req takes the
 * RecordedRequest's body out once as bytes, and its JSON and form-data views both read that copy:
 * the JSON is parsed on first use and kept, and the form-data parts are decoded again on each
 * call. The static builders turn plain values into Gson trees through el. The response helpers put
 * those trees into MockResponses, so every JSON reply has the same Content-Type and the chat
 * server's error shapes.
 */
final class Http {
    static final Gson GSON = new Gson();
    /**
     * The Z is a literal and the zone is fixed to UTC, so epoch millis 0 formats as
     * 1970-01-01T00:00:00.000Z whatever the machine's zone is.
     */
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private Http() {}

    /** One request: method, path segments (after any host segment), query, headers, body. */
    static final class Req {
        final String method;
        final List<String> path;
        final HttpUrl url;
        final RecordedRequest raw;
        final byte[] body;
        private JsonElement json;

        Req(RecordedRequest raw, List<String> path) {
            this.raw = raw;
            this.method = raw.getMethod();
            this.url = raw.getRequestUrl();
            this.path = path;
            // readByteArray drains the recorded Buffer, so the body is copied here once and json()
            // and parts() both work from this array rather than from the request.
            this.body = raw.getBody().readByteArray();
        }

        String seg(int i) {
            // An index past the end gives an empty string instead of throwing, so a handler can
            // test seg(3) on the two-segment path [api, info] without checking the size first.
            return i < path.size() ? path.get(i) : "";
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        List<String> queries(String name) {
            return url.queryParameterValues(name);
        }

        String header(String name) {
            return raw.getHeader(name);
        }

        JsonObject json() {
            if (json == null) {
                try {
                    // The parse runs only on the first call; an unparsable body is stored as
                    // JsonNull so it is not parsed again.
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    json = JsonNull.INSTANCE;
                }
            }
            // A body that is a JSON array, null or unparsable gives a new empty object each time,
            // so readers such as str return null rather than failing.
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** The parts of a multipart/form-data body, in order. */
        List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            // With no Content-Type header, String.valueOf yields the text null, which
            // MediaType.parse rejects; the boundary is then null and the list stays empty.
            MediaType type = MediaType.parse(String.valueOf(header("Content-Type")));
            String boundary = type == null ? null : type.parameter("boundary");
            if (boundary == null) return parts;
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    parts.add(new Part(part.headers(), part.body().readByteArray()));
                }
            } catch (IOException e) {
                // A malformed body gives no parts at all, not the parts read before the error.
                parts.clear();
            }
            return parts;
        }
    }

    /** One form-data part: its field name, file name (null for a text field), type and bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final String type;
        final byte[] data;

        Part(Headers headers, byte[] data) {
            String disposition = String.valueOf(headers.get("Content-Disposition"));
            // Content-Disposition form-data; name="file"; filename="note.txt" gives name file and
            // fileName note.txt.
            this.name = param(disposition, "name");
            this.fileName = param(disposition, "filename");
            String type = headers.get("Content-Type");
            // A part without its own Content-Type is typed application/octet-stream.
            this.type = type == null ? "application/octet-stream" : type;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        private static String param(String disposition, String key) {
            for (String piece : disposition.split(";")) {
                String p = piece.trim();
                // The test matches key followed by =, so looking up name does not match the
                // filename= piece.
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    // Surrounding double quotes are removed only when there are both; a lone quote
                    // character is returned as it is.
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
                }
            }
            return null;
        }
    }

    /** The first part that carries a file, or null. */
    static Part filePart(List<Part> parts) {
        // Returns the first part, in body order, whose Content-Disposition has a filename.
        for (Part p : parts) if (p.fileName != null) return p;
        return null;
    }

    static String textPart(List<Part> parts, String name) {
        // Parts that carry a file are skipped even when their field name matches, so only text
        // fields are returned.
        for (Part p : parts) if (p.fileName == null && name.equals(p.name)) return p.text();
        return null;
    }

    // ---- JSON building ----

    /** {k1: v1, k2: v2, ...}; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Keys must be Strings; an odd trailing key has no value and is dropped, so obj("a", 1,
        // "b") gives {"a":1}.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    static JsonArray arrOf(Object... items) {
        return arr(java.util.Arrays.asList(items));
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        // Gson trees pass through unchanged, so prebuilt objects can be nested; other values are
        // serialized by Gson, so a Long 5 becomes the number 5.
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // Objects and arrays give null; a number comes back as its text, so {"n": 3} gives "3".
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A missing or non-primitive value is false; a string is parsed, so "true" counts as true
        // and any number as false.
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static Integer integer(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            // getAsInt throws on text that is not a number, such as "abc"; that is caught and
            // turned into null, so a bad value reads as absent.
            return e == null || e.isJsonNull() ? null : e.getAsInt();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** The object at key, or null. */
    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            // Items that are objects or arrays are skipped, so ["a", {}, 2] gives [a, 2].
            for (JsonElement item : e.getAsJsonArray()) if (item.isJsonPrimitive()) out.add(item.getAsString());
        }
        return out;
    }

    /** "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC, the REST APIs' date form. */
    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    /** null, or the epoch millis of an ISO date string. */
    static Long parseIso(String text) {
        try {
            // Instant.parse accepts the form iso writes, so the two round-trip; any text it
            // rejects gives null, as a missing value does.
            return text == null ? null : Instant.parse(text).toEpochMilli();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** {"$date": millis}, the DDP (EJSON) date form. */
    static JsonObject date(long millis) {
        return obj("$date", millis);
    }

    // ---- responses ----

    static MockResponse json(int code, Object body) {
        // The body goes through el, so a null body is sent as the JSON text null.
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(el(body).toString());
    }

    static MockResponse ok(Object body) {
        return json(200, body);
    }

    static MockResponse success(Object... kv) {
        JsonObject o = obj(kv);
        // success is added after the pairs, so it overrides any success key in kv.
        o.addProperty("success", true);
        return ok(o);
    }

    /** An error in the chat server's form: {success: false, error, errorType}. */
    static MockResponse error(int code, String errorType, String message) {
        return json(code, obj("success", false, "error", message, "errorType", errorType));
    }

    static MockResponse notFound() {
        return error(404, "not-found", "Not found");
    }

    static MockResponse unauthorized() {
        // This reply has status and message fields and no success or errorType, unlike error.
        return json(401, obj("status", "error", "message", "You must be logged in to do this."));
    }

    static MockResponse bytes(String type, byte[] data) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type)
                .setBody(new Buffer().write(data));
    }

    static MockResponse html(int code, String page) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(page);
    }

    /** Paging by page (from 1) and pageSize, with the X-Pagination-* headers the clients read. */
    static <T> MockResponse paged(Req q, List<T> items, java.util.function.Function<T, JsonElement> toJson) {
        // pageSize defaults to 20 and is raised to at least 1. With 45 items and pageSize 20 there
        // are 3 pages, and page 3 holds items 40 to 44.
        int size = Math.max(1, parseInt(q.query("pageSize"), 20));
        int pages = Math.max(1, (items.size() + size - 1) / size);
        // The page is not capped at the page count: page 5 of 3 gives an empty array with
        // X-Pagination-Current-Page 5. Page 0 or below becomes 1.
        int page = Math.max(1, parseInt(q.query("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) out.add(toJson.apply(items.get(i)));
        return ok(out).setHeader("X-Pagination-Pages", pages).setHeader("X-Pagination-Current-Page", page)
                .setHeader("X-Pagination-Total-Count", items.size());
    }

    static int parseInt(String text, int otherwise) {
        try {
            // Surrounding spaces are trimmed first, so " 7 " reads as 7; missing or non-numeric
            // text gives otherwise.
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
