/*
 * Stands in for the app's REST backend, which can't be had: a small working server on the JDK's
 * HttpServer that answers every call the app makes (BASE_URL http://127.0.0.1:18089/api/ plus the
 * *_url strings) from what it holds in memory, with the keys of the app's own model classes.
 * Every answer is {Flag, StatusCode, Message, Data}; a refusal is HTTP 200 with Flag false and a
 * message; a call that needs a user and comes without a known AccessToken header gets HTTP 401.
 */
package mlab.backend;

import com.app.mlab.model.AllRatingDataModel;
import com.app.mlab.model.ForgotPasswordModel;
import com.app.mlab.model.UserModel;
import com.app.mlab.model.SubscriptionResponseModel.SubscriptionModel;
import com.app.mlab.model.studio_details.StudioDataModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendServer {
    public static final int PORT = 18089;

    /** A feedback as the app sent it. */
    public record Feedback(String userId, String firstName, String lastName, String email, String comment) {
    }

    /** A subscription as the app recorded it. */
    public record Subscription(String userId, String planId, String productionId, String price,
                               String paymentReceipt, String transactionId, int deviceType) {
    }

    private static final Set<String> OPEN_CALLS = Set.of("SignUp", "Login", "ForgotPassword", "ResetPassword");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Store store = new Store();
    /** The last mail sent to each address; the stand-in sends no real mail. */
    private final Map<String, String> mail = new HashMap<>();
    private final HttpServer server;
    private final String baseUrl;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + port;
        server.createContext("/api/", this::api);
        server.createContext("/uploads/", this::upload);
        server.createContext("/privacy-policy", ex -> page(ex, "Privacy Policy",
                "We keep the name, email, phone number and picture you give us, your studios and your ratings, "
                        + "only to run this service. We do not sell them or pass them on."));
        server.createContext("/terms-condition", ex -> page(ex, "Terms and Conditions",
                "Studio owners answer for what they list. Customers rate and review studios fairly and politely. "
                        + "Subscriptions renew until cancelled in the store."));
    }

    /** Starts a server on 127.0.0.1 at the given port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("mlab backend stand-in listening on http://127.0.0.1:" + PORT + "/api/");
    }

    // ---- what the tests may read ----

    /** The user with that email as the app would get it (access token and subscription included), or null. */
    public synchronized UserModel findUserByEmail(String email) {
        Store.User u = store.userByEmail(email);
        return u == null ? null : store.userModel(u);
    }

    /** Every studio, as its details screen shows it to someone who has not rated it. */
    public synchronized List<StudioDataModel> studios() {
        List<StudioDataModel> list = new ArrayList<>();
        for (Store.Studio st : store.studios.values()) {
            list.add(store.studioModel(st, null));
        }
        return list;
    }

    /** The last mail the stand-in sent to that address, or null. */
    public synchronized String mailTo(String email) {
        return mail.get(email);
    }

    public synchronized List<Feedback> feedback() {
        return List.copyOf(store.feedback);
    }

    public synchronized List<Subscription> subscriptions() {
        return List.copyOf(store.subscriptions);
    }

    // ---- HTTP ----

    private record Answer(int http, boolean flag, int statusCode, String message, Object data) {
    }

    private static Answer ok(String message, Object data) {
        return new Answer(200, true, 200, message, data);
    }

    private static Answer refuse(String message) {
        return new Answer(200, false, 400, message, null);
    }

    private synchronized void api(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            String call = ex.getRequestURI().getPath().substring("/api/".length());
            Store.User user = store.userByToken(ex.getRequestHeaders().getFirst("AccessToken"));
            if (!OPEN_CALLS.contains(call) && user == null) {
                answer = new Answer(401, false, 401, "Your session has expired. Please sign in again.", null);
            } else {
                answer = switch (call) {
                    case "SignUp" -> signUp(json(ex));
                    case "Login" -> login(json(ex));
                    case "ForgotPassword" -> forgotPassword(json(ex));
                    case "ResetPassword" -> resetPassword(json(ex));
                    case "ChangePassword" -> changePassword(user, json(ex));
                    case "EditProfile" -> editProfile(user, new Multipart(ex));
                    case "Feedback" -> feedback(user, json(ex));
                    case "GetSubscriptionPlanList" -> ok("Subscription plans", store.plans);
                    case "UserSubscription" -> subscribe(user, json(ex));
                    case "CreateBusiness" -> createBusiness(user, new Multipart(ex));
                    case "UpdateBusiness" -> updateBusiness(user, new Multipart(ex));
                    case "BusinessDashboard" -> businessDashboard(user);
                    case "CustomerDashboard" -> customerDashboard(json(ex));
                    case "GetStudioDetails" -> studioDetails(user, json(ex));
                    case "AllRating" -> allRating(json(ex));
                    case "AddRating" -> addRating(user, json(ex));
                    case "ReplyRatingComments" -> reply(user, json(ex));
                    case "DeleteCommentReply" -> delete(user, json(ex));
                    default -> new Answer(404, false, 404, "Unknown call " + call, null);
                };
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            answer = new Answer(500, false, 500, "Server error: " + e, null);
        }
        JsonObject body = new JsonObject();
        body.addProperty("Flag", answer.flag());
        body.addProperty("StatusCode", answer.statusCode());
        body.addProperty("Message", answer.message());
        if (answer.data() != null) {
            body.add("Data", answer.data() instanceof JsonElement e ? e : gson.toJsonTree(answer.data()));
        }
        send(ex, answer.http(), "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void upload(HttpExchange ex) throws IOException {
        Store.Upload up = store.uploads.get(ex.getRequestURI().getPath().substring("/uploads/".length()));
        if (up == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, up.contentType(), up.bytes());
        }
    }

    private static void page(HttpExchange ex, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** A value of a JSON body or a multipart text part, "" when absent. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** A JSON array sent as text in a multipart part, empty when blank. */
    private static JsonArray array(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? new JsonArray() : JsonParser.parseString(v).getAsJsonArray();
    }

    private String keepUpload(String prefix, Multipart.FilePart part) {
        String fileName = part.fileName() == null ? "" : part.fileName();
        int dot = fileName.lastIndexOf('.');
        String name = prefix + "-" + store.newId() + (dot >= 0 ? fileName.substring(dot) : ".jpg");
        String type = URLConnection.guessContentTypeFromName(name);
        store.uploads.put(name, new Store.Upload(part.bytes(), type == null ? "application/octet-stream" : type));
        return name;
    }

    private String uploadUrl(String name) {
        return baseUrl + "/uploads/" + name;
    }

    // ---- account ----

    private Answer signUp(JsonObject b) {
        if (store.userByEmail(s(b, "Email")) != null) {
            return refuse("This email is already registered.");
        }
        Store.User u = new Store.User();
        u.id = store.newId();
        u.firstName = s(b, "FirstName");
        u.lastName = s(b, "LastName");
        u.email = s(b, "Email");
        u.password = s(b, "Password");
        u.mobile = s(b, "Mobile");
        u.userType = (int) d(b, "UserType");
        u.deviceType = (int) d(b, "DeviceType");
        u.deviceToken = s(b, "DeviceToken");
        u.accessToken = UUID.randomUUID().toString();
        store.users.put(u.id, u);
        return ok("You have signed up successfully.", store.userModel(u));
    }

    private Answer login(JsonObject b) {
        Store.User u = store.userByEmail(s(b, "Email"));
        if (u == null || !u.password.equals(s(b, "Password"))) {
            return refuse("Invalid email or password.");
        }
        u.deviceToken = s(b, "DeviceToken");
        u.deviceType = (int) d(b, "DeviceType");
        u.accessToken = UUID.randomUUID().toString();
        return ok("You have signed in successfully.", store.userModel(u));
    }

    private Answer forgotPassword(JsonObject b) {
        Store.User u = store.userByEmail(s(b, "Email"));
        if (u == null) {
            return refuse("No account is registered with this email.");
        }
        u.forgotCode = 100000 + random.nextInt(900000);
        String text = "Your password reset code is " + u.forgotCode;
        mail.put(u.email, text);
        System.out.println("Mail to " + u.email + ": " + text);
        ForgotPasswordModel data = new ForgotPasswordModel();
        data.setUserId(u.id);
        return ok("A verification code has been sent to your email.", data);
    }

    private Answer resetPassword(JsonObject b) {
        Store.User u = store.users.get(s(b, "UserId"));
        if (u == null) {
            return refuse("Unknown user.");
        }
        if (!String.valueOf(u.forgotCode).equals(s(b, "ForgotToken"))) {
            return refuse("The verification code is not correct.");
        }
        u.password = s(b, "Password");
        u.forgotCode = null;
        return ok("Your password has been reset. Please sign in with your new password.", null);
    }

    private Answer changePassword(Store.User u, JsonObject b) {
        if (!u.password.equals(s(b, "OldPassword"))) {
            return refuse("Your old password is not correct.");
        }
        u.password = s(b, "NewPassword");
        return ok("Your password has been changed. Please sign in again.", null);
    }

    private Answer editProfile(Store.User u, Multipart m) {
        Store.User other = store.userByEmail(s(m.fields, "Email"));
        if (other != null && other != u) {
            return refuse("This email is already registered.");
        }
        u.firstName = s(m.fields, "FirstName");
        u.lastName = s(m.fields, "LastName");
        u.mobile = s(m.fields, "Mobile");
        u.email = s(m.fields, "Email");
        u.deviceType = (int) d(m.fields, "DeviceType");
        u.deviceToken = s(m.fields, "DeviceToken");
        List<Multipart.FilePart> image = m.files("DisplayImage");
        if (!image.isEmpty()) {
            u.displayImageUrl = uploadUrl(keepUpload("user" + u.id, image.get(0)));
        }
        return ok("Your profile has been updated.", store.userModel(u));
    }

    private Answer feedback(Store.User u, JsonObject b) {
        store.feedback.add(new Feedback(u.id, s(b, "FirstName"), s(b, "LastName"), s(b, "Email"), s(b, "Comment")));
        return ok("Thank you for your feedback.", null);
    }

    private Answer subscribe(Store.User u, JsonObject b) {
        SubscriptionModel plan = null;
        for (SubscriptionModel p : store.plans) {
            if (p.getPlanId().equals(s(b, "PlanId")) && p.getProductionId().equals(s(b, "ProductionId"))) {
                plan = p;
            }
        }
        if (plan == null) {
            return refuse("Unknown subscription plan.");
        }
        store.subscriptions.add(new Subscription(u.id, plan.getPlanId(), plan.getProductionId(), s(b, "Price"),
                s(b, "PaymentReceipt"), s(b, "TransactionId"), (int) d(b, "DeviceType")));
        u.subscribed = true;
        return ok("You have subscribed successfully.", null);
    }

    // ---- studios ----

    private Answer createBusiness(Store.User u, Multipart m) {
        Store.Studio st = new Store.Studio();
        st.id = store.newId();
        st.ownerId = u.id;
        takeStudio(st, m);
        store.studios.put(st.id, st);
        return ok("Your studio has been added.", null);
    }

    private Answer updateBusiness(Store.User u, Multipart m) {
        Store.Studio st = store.studios.get(s(m.fields, "BusinessId"));
        if (st == null || !st.ownerId.equals(u.id)) {
            return refuse("No such studio of yours.");
        }
        for (JsonElement e : array(m.fields, "BusinessImageDelete")) {
            String id = s(e.getAsJsonObject(), "BusinessImageId");
            st.images.removeIf(i -> {
                boolean drop = i.id().equals(id);
                if (drop) {
                    store.uploads.remove(i.name());
                }
                return drop;
            });
        }
        takeStudio(st, m);
        return ok("Your studio has been updated.", null);
    }

    /** The fields, rules and links of a create or update call, and its new pictures. */
    private void takeStudio(Store.Studio st, Multipart m) {
        JsonObject f = m.fields;
        st.name = s(f, "BusinessName");
        st.address = s(f, "BusinessAddress");
        st.latitude = d(f, "Latitude");
        st.longitude = d(f, "Longitude");
        st.contactNo = s(f, "BusinessContactNo");
        st.description = s(f, "BusinessDescription");
        st.rentAmount = d(f, "BusinessRentAmount");
        st.startTime = s(f, "StartTime");
        st.endTime = s(f, "EndTime");
        st.comment = s(f, "BusinessComment");
        replaceItems(st.rules, array(f, "BusinessRule"), "BusinessRuleId", "BusinessRule");
        replaceItems(st.links, array(f, "BusinessLink"), "BusinessLinkId", "BusinessLink");
        for (Multipart.FilePart p : m.files("BusinessImage")) {
            String name = keepUpload("studio" + st.id, p);
            st.images.add(new Store.Image(store.newId(), name, uploadUrl(name)));
        }
    }

    /** The sent rules or links replace the held ones; a sent id of a held one keeps it, others get new ids. */
    private void replaceItems(List<Store.Item> items, JsonArray sent, String idKey, String textKey) {
        List<Store.Item> next = new ArrayList<>();
        for (JsonElement e : sent) {
            String id = s(e.getAsJsonObject(), idKey);
            boolean held = !id.isEmpty() && items.stream().anyMatch(i -> i.id().equals(id));
            next.add(new Store.Item(held ? id : store.newId(), s(e.getAsJsonObject(), textKey)));
        }
        items.clear();
        items.addAll(next);
    }

    private Answer businessDashboard(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Studio st : store.studios.values()) {
            if (st.ownerId.equals(u.id)) {
                list.add(store.dashboardModel(st));
            }
        }
        return ok("Your studios", list);
    }

    private Answer customerDashboard(JsonObject b) {
        String keyword = s(b, "SearchKeyword").toLowerCase();
        double lat = d(b, "Latitude"), lng = d(b, "Longitude");
        List<Store.Studio> found = new ArrayList<>();
        for (Store.Studio st : store.studios.values()) {
            if (st.name.toLowerCase().contains(keyword) || st.address.toLowerCase().contains(keyword)) {
                found.add(st);
            }
        }
        if (lat != 0 || lng != 0) {
            found.sort(Comparator.comparingDouble(st -> distanceKm(lat, lng, st.latitude, st.longitude)));
        }
        List<Object> list = new ArrayList<>();
        for (Store.Studio st : found) {
            list.add(store.dashboardModel(st));
        }
        return ok("Studios", list);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Answer studioDetails(Store.User u, JsonObject b) {
        Store.Studio st = store.studios.get(s(b, "BusinessId"));
        if (st == null) {
            return refuse("No such studio.");
        }
        JsonObject data = gson.toJsonTree(store.studioModel(st, u)).getAsJsonObject();
        Store.Rating own = store.ratingOf(st, u);
        // StudioDataModel.setOwnRating takes an Integer, so the caller's rating (e.g. 3.5) is put here
        data.addProperty("OwnRating", own == null ? 0f : own.rating);
        return ok("Studio details", data);
    }

    // ---- ratings ----

    private Answer allRating(JsonObject b) {
        Store.Studio st = store.studios.get(s(b, "BusinessId"));
        if (st == null) {
            return refuse("No such studio.");
        }
        List<Store.Rating> list = store.ratingsOf(st);
        AllRatingDataModel data = new AllRatingDataModel();
        data.setNoOfRating(list.size());
        data.setBusinessRating(Store.average(list));
        data.setAllRating(store.reviewModels(list));
        return ok("Ratings", data);
    }

    private Answer addRating(Store.User u, JsonObject b) {
        Store.Studio st = store.studios.get(s(b, "BusinessId"));
        if (st == null) {
            return refuse("No such studio.");
        }
        // An empty "RatingId" names the caller's one rating of the studio; another id is refused.
        Store.Rating r = store.ratingOf(st, u);
        String ratingId = s(b, "RatingId");
        if (r != null && !ratingId.isEmpty() && !ratingId.equals(r.id)) {
            return refuse("No such rating of yours.");
        }
        if (r == null) {
            r = new Store.Rating();
            r.id = store.newId();
            r.studioId = st.id;
            r.userId = u.id;
            store.ratings.put(r.id, r);
        }
        r.rating = (float) d(b, "Rating");
        r.comment = s(b, "Comment");
        r.date = LocalDateTime.now();
        return ok("Thank you for your rating.", null);
    }

    private Answer reply(Store.User u, JsonObject b) {
        Store.Rating r = store.ratings.get(s(b, "RatingId"));
        if (r == null) {
            return refuse("No such rating.");
        }
        String replyId = s(b, "RatingReplyId");
        Store.Reply p;
        if (replyId.isEmpty()) {
            p = new Store.Reply();
            p.id = store.newId();
            p.ratingId = r.id;
            p.userId = u.id;
            r.replies.add(p);
        } else {
            p = r.replies.stream().filter(x -> x.id.equals(replyId)).findFirst().orElse(null);
            if (p == null || !p.userId.equals(u.id)) {
                return refuse("No such reply of yours.");
            }
        }
        p.text = s(b, "Reply");
        p.date = LocalDateTime.now();
        return ok("Your reply has been saved.", null);
    }

    private Answer delete(Store.User u, JsonObject b) {
        String replyId = s(b, "RatingReplyId");
        if (!replyId.isEmpty()) {
            for (Store.Rating r : store.ratings.values()) {
                if (r.replies.removeIf(p -> p.id.equals(replyId) && p.userId.equals(u.id))) {
                    return ok("Your reply has been deleted.", null);
                }
            }
            return refuse("No such reply of yours.");
        }
        Store.Rating r = store.ratings.get(s(b, "RatingId"));
        if (r == null || !r.userId.equals(u.id)) {
            return refuse("No such rating of yours.");
        }
        store.ratings.remove(r.id);
        return ok("Your rating has been deleted.", null);
    }
}
