/*
 * Stand-in servers (not the real services): one okhttp MockWebServer on 127.0.0.1 that serves
 * every backend the app calls, from in-memory state only: the chat server (REST and DDP
 * websocket), the backend provider, the storyline API and report host, the notifications API,
 * the terms CDN, the tools pages, the translation API and the 3D SDK vendor's accounts server,
 * which always refuses (the SDK licence check stays in force).
 *
 * Routing: the app's Retrofit services use paths that start at the host root ("/api/v1/...",
 * "/v1/...", "/request/...", "/v2/..."), so a request is routed by its path; a leading segment
 * naming one of the original hosts ("/storyline.clinicapp.example/v1/...") is dropped first, and
 * any other host name is answered with 404. The backends' paths don't overlap: "/api/v1/users",
 * "/countries", "/states", "/universities", "/specialties" are the backend provider's, the rest
 * of "/api" is the chat server's; "/v1/notifications" and "/v1/transports" are the notifications
 * API's, the rest of "/v1" is the storyline API's.
 * "/business/spaces" is the business web's (not the app's): it makes private spaces and invites
 * users to them, as another person would there; "/business/terms" publishes new terms of use;
 * "/business/status" is the server operator's: it switches maintenance, forced update and update
 * available on and off, as the app's version check ("/api/ralrenor.info") then reads them.
 *
 * The translation API here is a stand-in that makes no translation: it answers with the text it
 * got, tagged with the target language ("[DE] text").
 */
package com.ralrenor.stubserver;

import static com.ralrenor.stubserver.Http.obj;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLongArray;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServer {
    /** The system property the app reads its servers' origin from. */
    public static final String SETTING = "ralrenor.server";
    /** The 3D SDK vendor's accounts host (HumanSdkUtils). */
    static final String VENDOR_HOST = "accounts.examplevendor.example";
    /** The original hosts (BuildConfig and the callers' own) a path may start with. */
    static final Set<String> HOSTS = Set.of("chat.clinicapp.example", "backpro.clinicapp.example",
            "storyline.clinicapp.example", "backend-business.clinicapp.example", "notify.clinicapp.example",
            "cdn.clinicapp.example", "clinicapp.example", "www.clinicapp.example", "api.deepl.com",
            "business.clinicapp-labs.example", VENDOR_HOST);
    private static final Set<String> TOOLS = Set.of("search", "news", "vademecum");

    /**
     * Requests in progress [0] and the time of the last request or socket message [1], kept in the
     * system properties so that the host (Phone) sees the same object from any class loader: it waits
     * for the network to be quiet, as a phone's test tools wait for their idling resources.
     */
    public static final String ACTIVITY = "ralrenor.server.activity";
    static final AtomicLongArray activity = (AtomicLongArray) System.getProperties().computeIfAbsent(ACTIVITY, key -> new AtomicLongArray(2));

    private static StubServer shared;

    private final MockWebServer web = new MockWebServer();
    private final String origin;
    private final Store store;
    private final ChatSocket socket;
    private final ChatApi chat;
    private final ProviderApi provider;
    private final StorylineApi storyline;
    private final NotifyApi notify;
    /** What the server saw: each request as "METHOD /path", in order of arrival. */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port) {
        JsonObject catalogue = Store.loadCatalogue();
        try {
            web.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        origin = "http://127.0.0.1:" + web.getPort();
        store = new Store(origin, catalogue);
        socket = new ChatSocket(store);
        provider = new ProviderApi(store);
        chat = new ChatApi(store, provider);
        notify = new NotifyApi(store);
        storyline = new StorylineApi(store, provider, notify);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                activity.incrementAndGet(0);
                seen.add(request.getMethod() + " " + request.getRequestUrl().encodedPath());
                try {
                    return route(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return Http.error(500, "internal-server-error", String.valueOf(e));
                } finally {
                    activity.decrementAndGet(0);
                    activity.set(1, System.currentTimeMillis());
                }
            }
        });
    }

    /** The server of this JVM, started on first use on a free port; sets ralrenor.server to its origin. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = new StubServer(0);
            System.setProperty(SETTING, shared.origin);
        }
        return shared;
    }

    /** How many requests the server has seen for this method and path ("POST /api/v1/users.ralrenorLogin"). */
    public int seen(String methodAndPath) {
        synchronized (seen) {
            return (int) seen.stream().filter(methodAndPath::equals).count();
        }
    }

    /** "http://127.0.0.1:<port>". */
    public String origin() {
        return origin;
    }

    public void close() {
        socket.closeAll();
        try {
            web.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        synchronized (StubServer.class) {
            if (shared == this) {
                shared = null;
                System.clearProperty(SETTING);
            }
        }
    }

    /** Starts the servers on the port given (or a free one), prints the origin and serves until stopped. */
    public static void main(String[] args) {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.origin());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.close();
        }
    }

    private MockResponse route(RecordedRequest request) {
        List<String> path = new ArrayList<>(request.getRequestUrl().pathSegments());
        path.removeIf(String::isEmpty);
        if (!path.isEmpty() && path.get(0).contains(".")) {
            String host = path.remove(0).toLowerCase(Locale.ROOT);
            if (host.equals(VENDOR_HOST)) return vendor();
            if (!HOSTS.contains(host)) return Http.notFound();
        }
        Http.Req q = new Http.Req(request, path);
        switch (q.seg(0)) {
            case "websocket": return socket.upgrade();
            case "api": return ProviderApi.owns(q) ? provider.handle(q) : chat.handle(q);
            case "avatar":
            case "file-upload": return chat.handle(q);
            case "files": return provider.file(q);
            case "v1": return q.seg(1).equals("notifications") || q.seg(1).equals("transports") ? notify.handle(q) : storyline.handle(q);
            case "request": return storyline.handle(q);
            case "v2": return q.seg(1).equals("translate") && q.method.equals("POST") ? translate(q) : Http.notFound();
            case "hub": return terms(q);
            case "business": return chat.business(q);
            case "ws": return vendor();
            default: return TOOLS.contains(q.seg(0)) ? tool(q) : Http.notFound();
        }
    }

    /** The 3D SDK vendor's accounts server: every key check and analytics post is refused. */
    private static MockResponse vendor() {
        return Http.json(403, obj("status", 403, "message", "Invalid application key"));
    }

    /** GET /hub/<platform>/terms-and-conditions.json: the terms document of that platform. */
    private MockResponse terms(Http.Req q) {
        String platform = q.seg(1);
        if (!q.method.equals("GET") || platform.isEmpty() || !q.seg(2).equals("terms-and-conditions.json")) return Http.notFound();
        return Http.ok(obj("title", "Terms and conditions (" + platform.toUpperCase(Locale.ROOT) + ")",
                "tos", "<p>These are the terms of use of the clinicians' app for the " + platform
                        + " platform. By creating an account you accept them.</p>",
                "platform", platform, "version", 1));
    }

    /** A tool page the tools web view loads (toolsUrl() + path + "?access_token=...&embedded"). */
    private MockResponse tool(Http.Req q) {
        Store.User u;
        synchronized (store) {
            u = store.byToken(q.query("access_token"));
        }
        if (u == null) return Http.html(401, "<html><body><h1>Sign in required</h1></body></html>");
        String title = q.seg(0).substring(0, 1).toUpperCase(Locale.ROOT) + q.seg(0).substring(1);
        return Http.html(200, "<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>Signed in as " + u.name().replace("<", "&lt;") + "</p></body></html>");
    }

    /** POST /v2/translate {text, target_lang, source_lang}: the text tagged with the target (no translation). */
    private MockResponse translate(Http.Req q) {
        String text = Http.str(q.json(), "text");
        String target = Http.str(q.json(), "target_lang");
        if (text == null || target == null) return Http.json(400, obj("message", "Parameter 'text' or 'target_lang' missing"));
        String source = Http.str(q.json(), "source_lang");
        return Http.ok(obj("detected_source_language", source == null ? "EN" : source, "text", "[" + target + "] " + text));
    }
}
