/*
 * Stand-in for the app's backend (not part of the app): an in-memory HTTP server on 127.0.0.1 that serves every
 * endpoint of WebService, WebService2 (get-token and the vaccination API) and ApiService, seeded from
 * stubs/backend/seed.json. OTPs are random, expire after 5 minutes, are used once and are written to stdout and to
 * `outbox` (the stand-in is also the SMS channel). Tokens are issued at sign-in and checked (401 when missing or
 * unknown). Start: BackendServer.start(0) in-process, or run main() (prints its URL; args: [port] [seed path]).
 * Point the app at it with WebService.baseUrl = url + "api/" and WebService2.setBaseUrl/setBaseUrl1(url).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendServer {
    static final long OTP_TTL_MS = 5 * 60 * 1000;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Every SMS the stand-in "sent", newest last. */
    public final List<String> outbox = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject db;
    private final JsonObject settings;
    private final Map<String, Object[]> otps = new HashMap<>();      // mobile or txnId -> {code, expiry}
    private final Map<String, Integer> tokens = new HashMap<>();     // app token -> user id
    private final Map<String, String> vaccinationTokens = new HashMap<>(); // CoWIN token -> mobile
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> stats = new HashMap<>();   // table:item:user -> current_user_stat
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private int nextId = 1000;

    interface Handler { Object handle(Req r) throws Exception; }

    static final class Route {
        final String method; final Pattern path; final boolean auth; final Handler h;
        Route(String method, String path, boolean auth, Handler h) {
            this.method = method; this.path = Pattern.compile(path); this.auth = auth; this.h = h;
        }
    }

    static final class Req {
        Matcher m; String url; Map<String, String> p = new HashMap<>(); JsonObject json; byte[] body; JsonObject user; String bearer, host, remote;
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int d) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return d; } }
        int id() { return Integer.parseInt(m.group(1)); }
    }

    /** An HTTP answer other than 200 + JSON. */
    static final class Res {
        final int code; final Object body; final String type;
        Res(int code, Object body, String type) { this.code = code; this.body = body; this.type = type; }
    }

    /** Ends a request with {"errors":{field:[message]}}. */
    static final class Fail extends RuntimeException {
        final int code; final String field;
        Fail(int code, String field, String message) { super(message); this.code = code; this.field = field; }
    }

    private BackendServer(int port, String seed) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The seed's pictures (https://img.example/<name>) are served by the stand-in itself, as plain squares.
        String text = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("https://img\\.example/([^\"]+)").matcher(text);
        while (m.find()) files.put(m.group(1), SQUARE_PNG);
        JsonObject all = JsonParser.parseString(text.replace("https://img.example/", url() + "upload/")).getAsJsonObject();
        settings = all.remove("settings").getAsJsonObject();
        db = all;
        routes();
        http.createContext("/", this::serve);   // default executor: one thread, so the store needs no locks
        http.start();
    }

    /** A 1x1 grey PNG. */
    static final byte[] SQUARE_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYMGECAANkAbHtuOatAAAAAElFTkSuQmCC");

    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port, System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        if (args.length > 1) System.setProperty("backend.seed", args[1]);
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + s.url() + "  (WebService.baseUrl = " + s.url() + "api/)");
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, Handler h) { routes.add(new Route(method, path, true, h)); }

    private void open(String method, String path, Handler h) { routes.add(new Route(method, path, false, h)); }

    private void routes() {
        // Sign-up and sign-in by OTP (WebService.create(): no token yet).
        open("POST", "v1/login-otp", r -> {
            userByMobile(r.s("mobile_no"), true);
            sendOtp(r.s("mobile_no"));
            return obj("success", "OTP sent", "auth", 1);
        });
        open("POST", "v1/register-otp", r -> {
            if (userByMobile(r.s("mobile_no"), false) != null) throw new Fail(422, "mobile_no", "The mobile no has already been taken.");
            sendOtp(mobile(r.s("mobile_no")));
            return obj("auth", 0, "token", null, "user", null);
        });
        open("POST", "v1/register", r -> {
            String mobile = mobile(r.s("mobile_no"));
            if (r.s("name").isEmpty()) throw new Fail(422, "name", "The name field is required.");
            if (userByMobile(mobile, false) != null) throw new Fail(422, "mobile_no", "The mobile no has already been taken.");
            checkOtp(mobile, r.s("otp"), "otp");
            JsonObject u = insert("users", null, obj("name", r.s("name"), "mobile_no", mobile, "user_type", "user",
                    "fcm_id", r.s("firebase_auth_token"), "app_installed_on", r.s("device_name"), "image_url", null));
            return session(u);
        });
        open("POST", "v1/login", r -> {
            JsonObject u = userByMobile(r.s("mobile_no"), true);
            checkOtp(str(u, "mobile_no"), r.s("otp"), "otp");
            u.addProperty("fcm_id", r.s("firebase_auth_token"));
            return session(u);
        });
        open("POST", "v1/login/verify-otp", r -> {
            String mobile = otps.entrySet().stream().filter(e -> e.getValue()[0].equals(r.s("otp"))).map(Map.Entry::getKey)
                    .findFirst().orElseThrow(() -> new Fail(422, "otp", "The OTP is invalid."));
            checkOtp(mobile, r.s("otp"), "otp");
            return session(userByMobile(mobile, true));
        });
        open("POST", "v1/login/social", r -> {
            if (r.s("provider_user_id").isEmpty()) throw new Fail(422, "provider_user_id", "The provider user id field is required.");
            JsonObject u = first("users", x -> r.s("provider_user_id").equals(str(x, "provider_user_id")));
            if (u == null) u = insert("users", null, obj("name", r.s("name"), "mobile_no", null, "user_type", "user",
                    "provider", r.s("provider"), "provider_user_id", r.s("provider_user_id"), "app_installed_on", r.s("device_name"), "image_url", null));
            return session(u);
        });

        // Signed-URL uploads (the PUT goes through WebService.create(), without a token).
        on("GET", "v1/signed-url", r -> obj("data", obj("url", "http://" + r.host + "/upload/" + r.s("key"))));
        open("PUT", "upload/(.+)", r -> { files.put(r.m.group(1), r.body); return new Res(200, null, null); });
        open("GET", "upload/(.+)", r -> {
            byte[] b = files.get(r.m.group(1));
            if (b == null) throw new Fail(404, "error", "No such file.");
            return new Res(200, b, "application/octet-stream");
        });

        // WebService2: telehealth token and the vaccination API.
        open("POST", ".*get-token", r -> {
            if (r.s("phno").isEmpty()) return obj("status", false, "token", null, "message", "The phno field is required.");
            return obj("status", true, "token", token(), "message", "Token issued to " + r.s("firstName"));
        });
        open("POST", "api/v2/auth/public/generateOTP", r -> {
            String mobile = mobile(str(r.json, "mobile"));
            String txnId = java.util.UUID.randomUUID().toString();
            // Unlike the public CoWIN API, which sends the OTP by SMS to the given mobile number,
            // this stub sends no SMS. otp() only adds the text to outbox and prints it, and the
            // txnId is mapped to the code, its expiry and the mobile, so confirmOTP can check the
            // code and tie the issued token to that mobile.
            otps.put(txnId, new Object[]{otp(mobile), System.currentTimeMillis() + OTP_TTL_MS, mobile});
            return obj("txnId", txnId);
        });
        open("POST", "api/v2/auth/public/confirmOTP", r -> {
            Object[] o = otps.get(str(r.json, "txnId"));
            if (o == null) throw new Fail(400, "otp", "Invalid transaction id.");
            checkOtp(str(r.json, "txnId"), null, "otp", sha256((String) o[0]).equals(str(r.json, "otp")));
            String t = token();
            vaccinationTokens.put(t, (String) o[2]);
            return obj("token", t);
        });
        open("GET", "api/v2/appointment/beneficiaries", r -> {
            String mobile = vaccinationTokens.get(r.bearer);
            if (mobile == null) return new Res(401, obj("message", "Unauthenticated access!"), null);
            return obj("beneficiaries", where("beneficiaries", x -> mobile.equals(str(x, "mobile"))));
        });

        // Profile and device data.
        on("GET", "v1/profile", r -> {
            JsonObject d = r.user.deepCopy();   // UserResponse reads these three in camelCase
            for (String[] k : new String[][]{{"userType", "user_type"}, {"fcmId", "fcm_id"}, {"appInstalledOn", "app_installed_on"}}) d.add(k[0], d.get(k[1]));
            return obj("data", d);
        });
        on("POST", "v1/profile", r -> {
            if (r.s("name").isEmpty()) throw new Fail(422, "name", "The name field is required.");
            for (String k : new String[]{"name", "dob", "gender", "email", "address"}) r.user.addProperty(k, r.s(k));
            JsonObject d = r.user.deepCopy();
            Matcher year = Pattern.compile("\\d{4}").matcher(r.s("dob"));
            d.addProperty("age", year.find() ? LocalDateTime.now().getYear() - Integer.parseInt(year.group()) : 0);
            return obj("data", d);
        });
        on("POST", "v1/profile/update-image", r -> {
            String served = "http://" + r.host + "/upload/" + r.s("image");
            r.user.addProperty("image_url", served);
            return obj("data", served);
        });
        on("POST", "v1/profile/fcm-token", r -> { r.user.addProperty("fcm_id", r.s("fcm_id")); return obj("success", true); });
        on("POST", "v1/profile/geolocation", r -> { r.user.addProperty("ip", r.s("ip")); return obj("success", true); });
        on("POST", "v1/profile/location", r -> {
            for (String k : new String[]{"latitude", "longitude", "address"}) r.user.addProperty(k, r.s(k));
            return obj("success", true, "message", "Location saved.");
        });
        open("GET", "v1/my-ip", r -> obj("ip", r.remote));
        open("GET", "v1/app-keys/(\\w+)", r -> {
            JsonObject k = first("app_keys", x -> r.m.group(1).equals(str(x, "type")));
            if (k == null) throw new Fail(404, "error", "No key of that type.");
            return k;
        });
        open("GET", "v1/support", r -> obj("data", settings.get("support")));
        on("GET", "v1/app-settings", r -> settings.get("app_settings"));
        on("GET", "v1/yoga-day-status", r -> obj("success", settings.get("yoga_day_active").getAsBoolean()));
        on("GET", "v1/yoga-day-rules", r -> obj("data", settings.get("rules")));
        on("GET", "v1/gender-max-value", r -> obj("max_value", settings.get("gender_max_value")));
        on("GET", "v1/arogya-setu", r -> obj("count", where("arogya_setu", x -> true).size()));
        on("POST", "v1/arogya-setu", r -> {
            if (first("arogya_setu", x -> x.get("user_id").getAsInt() == uid(r)) == null) insert("arogya_setu", r.user, new JsonObject());
            return new Res(204, null, null);
        });

        // Content lists, details and per-user reactions.
        for (String[] f : new String[][]{{"remedies", "remedies", "P"}, {"simple-procedures", "simple_procedures", "P"},
                {"good-lifestyle-measures", "good_lifestyle", "P"}, {"why-ayurveda", "why_ayurveda", "P"}, {"kavach-articles", "kavach_articles", "I"},
                {"covid-cares", "covid_cares", "P"}, {"socials", "socials", "P"}, {"ask-experts", "ask_experts", "N"}, {"yoga-gallery", "yoga_gallery", "N"}}) {
            String table = f[1], shape = f[2];
            if (!table.equals("kavach_articles")) on("GET", "v1/" + f[0], r -> list(table, r, 10));
            on("GET", "v1/" + f[0] + "/(\\d+)", r -> obj("data", show(table, find(table, r.id()), r)));
            Handler react = r -> {
                String action = r.m.group(2);
                JsonObject item = react(table, r.id(), action, r);
                if (action.equals("views-increment") || action.equals("share") && !shape.equals("N")) return obj("data", str(item, action.equals("share") ? "shares" : "views"));
                return shape.equals("N") ? new Res(204, null, null) : shape.equals("I") ? obj("data", item) : page(Collections.singletonList(item), r, 1);
            };
            on("POST", "v1/" + f[0] + "/(\\d+)/(like|dislike|reset|share|views-increment)", react);
            on("PATCH", "v1/" + f[0] + "/(\\d+)/(like|dislike|share)", react);
        }
        for (String[] f : new String[][]{{"announcements", "announcements"}, {"sliders", "sliders"}, {"flyers", "flyers"}, {"warriors", "warriors"},
                {"state-control-rooms", "control_rooms"}, {"ayush-lorrafen", "lorrafen"}, {"diseases", "diseases"}, {"natural-herbs", "natural_herbs"},
                {"live-yogas", "live_yogas"}, {"live-yogas-gallery", "yoga_gallery"}, {"yoga-day-sliders", "yoga_day_sliders"}, {"states", "states"}}) {
            on(f[0].endsWith("gallery") ? "POST" : "GET", "v1/" + f[0], r -> list(f[1], r, f[1].equals("control_rooms") ? 160 : 100));
        }
        on("GET", "v1/states/(\\d+)/districts", r -> obj("data", where("districts", x -> x.get("state_id").getAsInt() == r.id())));
        on("GET", "v1/kavach-articles-by-disease/(\\d+)", r -> articlesOf("disease_id", r));
        on("GET", "v1/kavach-articles-by-natural-herb/(\\d+)", r -> articlesOf("natural_herb_id", r));
        on("GET", "v1/kavach-articles/(\\d+)/videos", r -> {
            JsonArray v = new JsonArray();
            for (JsonElement m : find("kavach_articles", r.id()).getAsJsonArray("medias")) if ("video".equals(str(m.getAsJsonObject(), "media_type"))) v.add(m);
            return obj("data", v);
        });
        on("GET", "v1/live-yogas/(\\d+)/available", r -> {
            JsonObject s = find("live_yogas", r.id());
            String now = LocalDateTime.now().toLocalTime().toString();
            boolean live = "today".equals(str(s, "live_on")) && now.compareTo(str(s, "start_time")) >= 0 && now.compareTo(str(s, "end_time")) < 0;
            return live ? new Res(204, null, null) : new Res(422, errors("error", "This session is not live now."), null);
        });

        // Dispensaries.
        on("POST", "v1/dispensary", r -> obj("data", where("dispensaries", x -> {
            for (String k : new String[]{"stream", "pincode", "district", "block"}) if (!r.s(k).isEmpty() && !r.s(k).equalsIgnoreCase(str(x, k).trim())) return false;
            return true;
        })));
        on("POST", "v1/dispensary_count", r -> {
            JsonObject c = new JsonObject();
            for (String s : new String[]{"ayurved", "homoeopathy", "unani"}) c.addProperty(s, String.valueOf(where("dispensaries", x -> s.equals(str(x, "stream"))).size()));
            return obj("data", arr(c));
        });
        for (String k : new String[]{"district", "block"}) on("POST", "v1/find_" + k, r -> obj("data", where("dispensaries", x -> r.s("stream").equals(str(x, "stream")))
                .stream().map(x -> str(x, k).trim()).distinct().sorted().map(v -> obj(k, v)).collect(Collectors.toList())));

        // Users, doctors, tele-consultation.
        on("GET", "v1/users", r -> list("users", r, 10));
        on("GET", "v1/users/(\\d+)", r -> obj("data", find("users", r.id())));
        on("GET", "v1/doctors-ranking", r -> {
            List<JsonObject> docs = where("users", x -> "doctor".equals(str(x, "user_type")));
            docs.sort(Comparator.comparingInt((JsonObject d) -> -where("comments", c -> c.get("user_id").getAsInt() == d.get("id").getAsInt()).size()));
            return page(docs, r, 10);
        });
        on("GET", "v1/tele-kavach", r -> {
            r.p.put("filter[user_type]", "doctor");
            return obj("data", list("users", r, 100));
        });

        // Ask an expert: questions, comments (everyone but doctors) and discussion (the doctors' answers, as the thread screen reads them).
        on("GET", "v1/profile/ask-experts", r -> { r.p.put("user_id", "" + uid(r)); return list("ask_experts", r, 10); });
        on("POST", "v1/ask-experts", r -> {
            if (r.s("question").isEmpty()) throw new Fail(422, "question", "The question field is required.");
            JsonObject q = new JsonObject();
            for (String k : new String[]{"for_someone_else", "have_diagnosed_condition", "any_medication", "any_allergy"}) q.addProperty(k, r.i(k, 0));
            for (String k : new String[]{"name", "dob", "relation", "question", "description", "diagnosed_condition_desc", "medication_desc", "allergy_desc"}) q.addProperty(k, r.s(k));
            JsonObject doc = first("users", x -> "doctor".equals(str(x, "user_type")));
            q.add("assigned_doctor_id", doc == null ? JsonNull.INSTANCE : doc.get("id"));
            for (String k : new String[]{"likes_count", "dislikes_count"}) q.addProperty(k, 0);
            q.addProperty("views", "0");
            return new Res(201, show("ask_experts", insert("ask_experts", r.user, q), r), null);
        });
        on("GET", "v1/ask-experts/unresolved", r -> {
            List<JsonObject> open = where("ask_experts", q -> answers(q.get("id").getAsInt(), true).isEmpty());
            return obj("questions_count", open.size(), "questions", page(open.stream().map(q -> show("ask_experts", q, r)).collect(Collectors.toList()), r, 10));
        });
        on("GET", "v1/profile/assigned-ask-experts", r -> {
            List<JsonObject> mine = where("ask_experts", q -> q.get("assigned_doctor_id").getAsInt() == uid(r));
            return obj("new_replies_count", mine.stream().filter(q -> answers(q.get("id").getAsInt(), true).isEmpty()).count(), "questions", page(mine.stream().map(q -> show("ask_experts", q, r)).collect(Collectors.toList()), r, 10));
        });
        on("GET", "v1/ask-experts/(\\d+)/(comments|discussion)", r -> {
            find("ask_experts", r.id());
            boolean doctors = r.m.group(2).equals("discussion") || "doctor".equals(r.s("of"));
            return page(answers(r.id(), doctors).stream().map(this::withUser).collect(Collectors.toList()), r, 10);
        });
        on("POST", "v1/ask-experts/(\\d+)/comments", r -> comment("ask_expert_id", find("ask_experts", r.id()), r));
        on("GET", "v1/socials/(\\d+)/comments", r -> { find("socials", r.id()); return page(commentsOf("social_id", r.id()), r, 10); });
        on("POST", "v1/socials/(\\d+)/comments", r -> comment("social_id", find("socials", r.id()), r));

        // Registrations (yoga day / yoga month, HGAY, HDHG).
        for (String kind : new String[]{"yoga-group", "yoga-individual", "hgay-group", "hgay-individual", "hdhg-sc"}) {
            on("POST", "v1/" + kind + "-registration", r -> register(kind, r));
        }
        on("GET", "v1/yoga-month-registrations", r -> obj("data", where("registrations", x -> x.get("user_id").getAsInt() == uid(r) && str(x, "enter_from").startsWith("yoga"))));
        on("GET", "v1/hgay-registrations", r -> obj("data", where("registrations", x -> x.get("user_id").getAsInt() == uid(r) && str(x, "enter_from").startsWith("hgay"))));
        on("GET", "v1/check-volunteer-status", r -> obj("is_volunteer", first("registrations", x -> x.get("user_id").getAsInt() == uid(r)) != null));

        // Yoga-day video and art challenges.
        for (String[] c : new String[][]{{"yoga-day-challenges", "challenges", "title,name_of_participant,participant_image_url,district,category,age_group,video_url"},
                {"yoga-art-challenges", "art_challenges", "name_of_participant,participant_image_url,category,art_url"}}) {
            on("GET", "v1/" + c[0], r -> gallery(c[1], r, false));
            on("GET", "v1/profile/" + c[0], r -> gallery(c[1], r, true));
            on("POST", "v1/" + c[0] + "/(\\d+)/(like|share|view)", r -> {
                String action = r.m.group(2);
                if (action.equals("like") && stat(c[1], r.id(), r).get("like_dislike").getAsInt() == 1) throw new Fail(422, "error", "You have already liked this entry.");
                JsonObject item = react(c[1], r.id(), action.equals("view") ? "views-increment" : action, r);
                return obj("data", item.get(action.equals("like") ? "likes" : action + "s"), "message", "Done.");
            });
            on("POST", "v1/" + c[0], r -> {
                JsonObject e = new JsonObject();
                for (String k : c[2].split(",")) {
                    if (r.s(k).isEmpty()) throw new Fail(422, k, "The " + k.replace('_', ' ') + " field is required.");
                    e.addProperty(k, r.s(k));
                }
                if (e.has("district")) {   // the entry models read district as {"id","name"}
                    JsonObject d = r.s("district").matches("\\d+") ? find("districts", r.i("district", 0)) : obj("id", null, "name", r.s("district"));
                    e.add("district_id", d.get("id"));
                    e.add("district", obj("id", d.get("id"), "name", d.get("name")));
                }
                for (String k : new String[]{"likes", "views", "shares"}) e.addProperty(k, 0);
                e.addProperty("status", "pending");
                return obj("data", insert(c[1], r.user, e), "message", "Your entry has been submitted.");
            });
        }
        on("GET", "v1/yoga-day-result", r -> obj("status", true, "data", where("results", x -> r.s("year").equals(str(x, "year")))));
        on("GET", "v1/check-user-participation", r -> {
            List<JsonObject> mine = participations(r);
            return obj("status", !mine.isEmpty(), "message", mine.isEmpty() ? "No participation found for " + r.s("year") + "." : "Participation found.",
                    "data", mine.stream().map(x -> obj("id", x.get("id"), "category", x.get("category"),
                            "name_of_participant", x.has("name_of_participant") ? x.get("name_of_participant") : x.get("name"))).collect(Collectors.toList()));
        });
        on("GET", "v1/users-participation", r -> {
            JsonObject p = participations(r).stream().filter(x -> x.get("id").getAsInt() == r.i("record_id", -1)).findFirst()
                    .orElseThrow(() -> new Fail(404, "error", "No participation found."));
            return new Res(200, certificate(str(r.user, "name"), r.s("challenge_name"), r.s("year"), p.get("id").getAsInt()), "application/pdf");
        });

        // Yoga quiz.
        on("POST", "v1/yoga-quiz", r -> {
            if (first("quiz_participations", x -> x.get("user_id").getAsInt() == uid(r)) != null) throw new Fail(422, "category", "You have already registered for the quiz.");
            LocalDateTime start = LocalDateTime.now().plusMinutes(settings.get("quiz_starts_in_minutes").getAsInt());
            JsonObject p = insert("quiz_participations", r.user, obj("category", r.s("category"), "startTime", start.format(PLAIN),
                    "endTime", start.plusMinutes(settings.get("quiz_minutes").getAsInt()).format(PLAIN)));
            return obj("data", obj("user_id", uid(r), "category", r.s("category"), "id", p.get("id")), "message", "Registered for the quiz.");
        });
        on("GET", "v1/yoga-quiz-all", r -> {
            List<JsonObject> subs = where("quiz_submissions", x -> x.get("user_id").getAsInt() == uid(r));
            List<JsonObject> parts = where("quiz_participations", x -> true).stream().map(x -> {
                JsonObject p = withUser(x);
                p.addProperty("currentServerTime", LocalDateTime.now().format(PLAIN));
                p.addProperty("others", x.get("user_id").getAsInt() == uid(r) ? 0 : 1);
                p.addProperty("userAttempted", first("quiz_submissions", s -> s.get("user_id").getAsInt() == x.get("user_id").getAsInt()) != null);
                return p;
            }).collect(Collectors.toList());
            return obj("users_participation", parts.stream().filter(p -> p.get("others").getAsInt() == 0).findFirst().orElse(null),
                    "users_attempt", subs.size(), "user_obtained_marks", subs.isEmpty() ? 0 : subs.get(subs.size() - 1).get("marks").getAsInt(),
                    "registration_status", settings.get("quiz_registration_open").getAsBoolean(),
                    "others_participation", parts.stream().filter(p -> p.get("others").getAsInt() == 1).collect(Collectors.toList()));
        });
        on("GET", "v1/yoga-quiz-questions", r -> obj("data", db.get("quiz_questions")));
        on("POST", "v1/yoga-quiz-submission", r -> {
            if (first("quiz_participations", x -> x.get("user_id").getAsInt() == uid(r)) == null) throw new Fail(422, "error", "Register for the quiz first.");
            JsonArray ids = JsonParser.parseString(r.s("questions")).getAsJsonArray(), answers = JsonParser.parseString(r.s("result")).getAsJsonArray();
            int marks = 0;
            for (int i = 0; i < Math.min(ids.size(), answers.size()); i++) {
                JsonObject q = find("quiz_questions", ids.get(i).getAsInt());
                JsonElement ans = answers.get(i).isJsonObject() ? answers.get(i).getAsJsonObject().get("selected_answer") : answers.get(i);
                if (!ans.isJsonNull() && ans.getAsString().equalsIgnoreCase(str(q, "ans"))) marks++;
            }
            insert("quiz_submissions", r.user, obj("quiz_id", r.i("quiz_id", 0), "marks", marks));
            return obj("success", true, "message", "You scored " + marks + ".");
        });

        // Prakriti questionnaires: v1/{type}/{language}; last, since it matches any two-part path.
        on("GET", "v1/([\\w-]+)/(\\w+)", r -> {
            List<JsonObject> qs = where("prakriti", x -> r.m.group(1).equals(str(x, "type")) && r.m.group(2).equals(str(x, "lang")));
            if (qs.isEmpty()) throw new Fail(404, "error", "Not found.");
            return obj("status", "success", "msg", "ok", "data", qs);
        });
    }

    // ---------------------------------------------------------------- request handling

    private void serve(HttpExchange ex) {
        Res out;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            int v1 = path.indexOf("v1/");
            if (v1 > 0 && !path.startsWith("upload/")) path = path.substring(v1);
            Req r = new Req();
            r.url = "http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath();
            r.body = readAll(ex.getRequestBody());
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            parse(ex.getRequestURI().getRawQuery(), r.p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && r.body.length > 0) r.json = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
            else if (type.contains("form")) parse(new String(r.body, StandardCharsets.UTF_8), r.p);
            out = new Res(404, errors("error", "No route for " + ex.getRequestMethod() + " " + path), null);
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
                r.m = m;
                if (route.auth) {
                    Integer id = r.bearer == null ? null : tokens.get(r.bearer);
                    if (id == null) { out = new Res(401, obj("message", "Unauthenticated."), null); break; }
                    r.user = find("users", id);
                }
                Object o = route.h.handle(r);
                out = o instanceof Res ? (Res) o : new Res(200, o, null);
                break;
            }
        } catch (Fail f) {
            out = new Res(f.code, errors(f.field, f.getMessage()), null);
        } catch (Exception e) {
            out = new Res(422, errors("error", String.valueOf(e.getMessage())), null);
        }
        try {
            byte[] b = out.body == null ? null : out.body instanceof byte[] ? (byte[]) out.body : gson.toJson(out.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", out.type != null ? out.type : "application/json");
            ex.sendResponseHeaders(out.code, out.code == 204 || b == null ? -1 : b.length);
            if (b != null && out.code != 204) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    private static void parse(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---------------------------------------------------------------- OTP and sessions

    private String otp(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        String sms = "SMS to " + mobile + ": your OTP is " + code;
        outbox.add(sms);
        System.out.println("[backend] " + sms);
        return code;
    }

    private void sendOtp(String mobile) { otps.put(mobile, new Object[]{otp(mobile), System.currentTimeMillis() + OTP_TTL_MS}); }

    private void checkOtp(String key, String code, String field) { checkOtp(key, code, field, false); }

    /** Valid once, within OTP_TTL_MS; `matched` lets the caller compare another form of the code. */
    private void checkOtp(String key, String code, String field, boolean matched) {
        Object[] o = otps.get(key);
        if (o == null || !(matched || o[0].equals(code))) throw new Fail(422, field, "The OTP is invalid.");
        otps.remove(key);
        if ((long) o[1] < System.currentTimeMillis()) throw new Fail(422, field, "The OTP has expired.");
    }

    private static String mobile(String m) {
        if (!m.matches("\\d{10}")) throw new Fail(422, "mobile_no", "The mobile no must be 10 digits.");
        return m;
    }

    private JsonObject userByMobile(String m, boolean required) {
        JsonObject u = first("users", x -> mobile(m).equals(str(x, "mobile_no")));
        if (u == null && required) throw new Fail(422, "mobile_no", "This mobile number is not registered.");
        return u;
    }

    private String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private JsonObject session(JsonObject user) {
        String t = token();
        tokens.put(t, user.get("id").getAsInt());
        return obj("auth", 1, "token", t, "user", user);
    }

    private static String sha256(String s) throws Exception {
        StringBuilder h = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) h.append(String.format("%02x", b));
        return h.toString();
    }

    // ---------------------------------------------------------------- the store

    private JsonArray table(String t) {
        if (!db.has(t)) db.add(t, new JsonArray());
        return db.getAsJsonArray(t);
    }

    private List<JsonObject> where(String t, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(t)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject first(String t, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> l = where(t, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject find(String t, int id) {
        JsonObject o = first(t, x -> x.get("id").getAsInt() == id);
        if (o == null) throw new Fail(404, "error", "No such record.");
        return o;
    }

    private JsonObject insert(String t, JsonObject user, JsonObject row) {
        row.addProperty("id", ++nextId);
        if (user != null) row.add("user_id", user.get("id"));
        String now = LocalDateTime.now(ZoneOffset.UTC).format(STAMP);
        row.addProperty("created_at", t.equals("registrations") ? LocalDateTime.now(ZoneOffset.UTC).format(PLAIN) : now);
        row.addProperty("updated_at", now);
        table(t).add(row);
        return row;
    }

    private static int uid(Req r) { return r.user.get("id").getAsInt(); }

    /** The caller's like_dislike / views / shares on one item (created on first use). */
    private JsonObject stat(String table, int id, Req r) {
        return stats.computeIfAbsent(table + ":" + id + ":" + uid(r), k -> obj("id", stats.size() + 1, "user_id", uid(r),
                settings.getAsJsonObject("stat_keys").get(table).getAsString(), id, "like_dislike", 0, "views", 0, "shares", 0));
    }

    /** Applies like / dislike / reset / share / views-increment for the caller and returns the item as the caller now sees it. */
    private JsonObject react(String table, int id, String action, Req r) {
        JsonObject item = find(table, id), s = stat(table, id, r);
        int was = s.get("like_dislike").getAsInt();
        String likes = item.has("likes_count") ? "likes_count" : "likes";
        if (action.equals("share") || action.equals("views-increment")) {
            String k = action.equals("share") ? "shares" : "views";
            bump(item, k, 1);
            s.addProperty(k, s.get(k).getAsInt() + 1);
        } else if (action.equals("like") && table.endsWith("challenges")) {
            bump(item, likes, 1);
            s.addProperty("like_dislike", 1);
        } else {
            int now = action.equals("like") ? 1 : action.equals("dislike") ? 2 : 0;
            if (was == 1) bump(item, likes, -1);
            if (was == 2) bump(item, "dislikes_count", -1);
            if (now == 1) bump(item, likes, 1);
            if (now == 2) bump(item, "dislikes_count", 1);
            s.addProperty("like_dislike", now);
        }
        return show(table, item, r);
    }

    /** Adds delta to a counter, keeping it a string where the record holds it as one. */
    private static void bump(JsonObject o, String k, int delta) {
        if (!o.has(k) || o.get(k).isJsonNull()) return;
        int v = Math.max(0, o.get(k).getAsInt() + delta);
        if (o.getAsJsonPrimitive(k).isString()) o.addProperty(k, String.valueOf(v)); else o.addProperty(k, v);
    }

    /** An item as the caller sees it: with current_user_stat and the counts and top entries derived from the store. */
    private JsonObject show(String table, JsonObject item, Req r) {
        JsonObject o = item.deepCopy();
        int id = o.get("id").getAsInt();
        if (settings.getAsJsonObject("stat_keys").has(table)) o.add("current_user_stat", stat(table, id, r));
        if (table.equals("socials")) {
            List<JsonObject> c = commentsOf("social_id", id);
            o.addProperty("comments_count", c.size());
            o.addProperty("current_user_comments_count", c.stream().filter(x -> x.get("user_id").getAsInt() == uid(r)).count());
            o.add("socialTopCommentResponse", gson.toJsonTree(c.subList(0, Math.min(2, c.size()))));
            o.add("user", reply(o.get("user_id").getAsInt()));
        } else if (table.equals("ask_experts")) {
            List<JsonObject> c = answers(id, false), d = answers(id, true);
            o.addProperty("comments_count", c.size());
            o.addProperty("discussion_count", d.size());
            o.add("top_comments", gson.toJsonTree(c.stream().limit(3).map(this::withUser).collect(Collectors.toList())));
            o.add("top_discussion", gson.toJsonTree(d.stream().limit(3).map(this::withUser).collect(Collectors.toList())));
        }
        return o;
    }

    /** A paged, filtered and sorted list: search / filter[search], any filter[field] or field=value, sort, page, per_page. */
    private JsonObject list(String table, Req r, int perPage) {
        String search = (r.s("search") + r.s("filter[search]")).toLowerCase(Locale.ROOT);
        List<JsonObject> l = where(table, x -> {
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                String k = e.getKey().replaceAll("^filter\\[(.*)]$", "$1");
                if (!k.equals("search") && x.has(k) && !e.getValue().isEmpty() && x.get(k).isJsonPrimitive() && !x.get(k).getAsString().equalsIgnoreCase(e.getValue())) return false;
            }
            return search.isEmpty() || x.entrySet().stream().anyMatch(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().toLowerCase(Locale.ROOT).contains(search));
        });
        String sort = r.s("sort").isEmpty() ? "-latest" : r.s("sort");
        String key = sort.replaceFirst("^-", "").replace("latest", "created_at");
        Comparator<JsonObject> c = Comparator.comparing((JsonObject x) -> x.has(key) && x.get(key).isJsonPrimitive() ? x.get(key).getAsString() : "", (a, b) ->
                a.matches("-?\\d+") && b.matches("-?\\d+") ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b));
        l.sort(sort.startsWith("-") ? c.reversed() : c);
        return page(l.stream().map(x -> show(table, x, r)).collect(Collectors.toList()), r, perPage);
    }

    private JsonObject page(List<JsonObject> all, Req r, int defaultPerPage) {
        int per = Math.max(1, r.i("per_page", defaultPerPage)), page = Math.max(1, r.i("page", 1)), last = Math.max(1, (all.size() + per - 1) / per);
        int from = Math.min(all.size(), (page - 1) * per), to = Math.min(all.size(), from + per);
        String path = r.url;
        return obj("current_page", page, "data", all.subList(from, to), "first_page_url", path + "?page=1", "from", from + 1, "last_page", last,
                "last_page_url", path + "?page=" + last, "next_page_url", page < last ? path + "?page=" + (page + 1) : null, "path", path, "per_page", per,
                "prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null, "to", to, "total", all.size());
    }

    private JsonObject gallery(String table, Req r, boolean mine) {
        if (mine) r.p.put("user_id", "" + uid(r));
        r.p.put("sort", "-" + (r.s("trending").isEmpty() ? "latest" : r.s("trending").replace("votes", "views")));
        JsonObject p = list(table, r, 100);
        p.addProperty("registration_status", settings.get("challenge_registration_open").getAsBoolean());
        return p;
    }

    private JsonObject articlesOf(String key, Req r) {
        r.p.put(key, String.valueOf(r.id()));
        return list("kavach_articles", r, 100);
    }

    private JsonObject reply(int userId) {
        JsonObject u = find("users", userId);
        return obj("id", userId, "name", u.get("name"), "user_type", u.get("user_type"), "image_url", u.get("image_url"));
    }

    private JsonObject withUser(JsonObject row) {
        JsonObject o = row.deepCopy();
        if (o.has("user_id")) o.add("user", reply(o.get("user_id").getAsInt()));
        return o;
    }

    private List<JsonObject> commentsOf(String key, int id) {
        return where("comments", c -> c.has(key) && c.get(key).getAsInt() == id).stream().map(this::withUser).collect(Collectors.toList());
    }

    /** Comments on a question: by doctors (answers) or by everyone else (discussion). */
    private List<JsonObject> answers(int question, boolean doctors) {
        return where("comments", c -> c.has("ask_expert_id") && c.get("ask_expert_id").getAsInt() == question
                && doctors == "doctor".equals(str(find("users", c.get("user_id").getAsInt()), "user_type")));
    }

    private Object comment(String key, JsonObject on, Req r) {
        if (r.s("comment").isEmpty()) throw new Fail(422, "comment", "The comment field is required.");
        return obj("data", withUser(insert("comments", r.user, obj(key, on.get("id"), "comment", r.s("comment")))), "message", "Comment posted.");
    }

    private Object register(String kind, Req r) {
        int m = r.i("gender_m", 0), f = r.i("gender_f", 0), o = r.i("gender_o", 0), max = settings.get("gender_max_value").getAsInt();
        boolean school = kind.equals("hdhg-sc");
        for (String k : school ? new String[]{"doc_name", "sc_name", "visit_time"} : new String[]{"name"})
            if (r.s(k).isEmpty()) throw new Fail(422, k, "The " + k.replace('_', ' ') + " field is required.");
        if (r.i("district_id", 0) == 0) throw new Fail(422, "district_id", "Select a district.");
        mobile(r.s("mobile_no"));
        if (m > max || f > max || o > max) throw new Fail(422, "error", "At most " + max + " participants per gender.");
        JsonObject row = obj("date", LocalDateTime.now().toLocalDate().toString(), "name", school ? r.s("doc_name") : r.s("name"),
                "district_id", r.i("district_id", 0), "orgazination_name", school ? r.s("sc_name") : r.s("org_name"), "is_group", kind.endsWith("group") || school ? 1 : 0,
                "gender_m", m, "gender_f", f, "gender_o", o, "no_of_participants", kind.endsWith("individual") ? 1 : m + f + o,
                "mobile_no", r.s("mobile_no"), "image", r.s("image_url"), "enter_from", kind, "category", kind,
                "institute_type", r.s("institute_type"), "visit_time", r.s("visit_time"));
        insert("registrations", r.user, row);
        return obj("success", true, "message", "Registration saved.");
    }

    /** The caller's entries in the challenge named by challenge_name, made in the given year. */
    private List<JsonObject> participations(Req r) {
        JsonElement t = settings.getAsJsonObject("challenge_tables").get(r.s("challenge_name"));
        if (t == null) throw new Fail(422, "error", "Unknown challenge.");
        return where(t.getAsString(), x -> x.get("user_id").getAsInt() == uid(r) && str(x, "created_at").startsWith(r.s("year")));
    }

    /** A one-page PDF naming the participant. */
    private static byte[] certificate(String name, String challenge, String year, int id) {
        String text = ("Certificate of participation: " + name + ", " + challenge + " " + year + " (no. " + id + ")").replaceAll("[()\\\\]", "");
        String stream = "BT /F1 14 Tf 40 400 Td (" + text + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 842 595]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) { offsets.add(pdf.length()); pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- JSON helpers

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(JsonElement... e) {
        JsonArray a = new JsonArray();
        for (JsonElement x : e) a.add(x);
        return a;
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private JsonObject errors(String field, String message) {
        return obj("errors", obj(field, arr(new JsonPrimitive(message))));
    }
}
