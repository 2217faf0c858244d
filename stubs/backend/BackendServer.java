// Stand-in for the app's REST backend (data/TigerSupplyAPI.java), which cannot be had: an HTTP server
// that does the work of every endpoint under /api/ on data it keeps in memory. The catalogue comes
// from seed.json; users, addresses, favourites, orders and contact messages are made by requests.
// Every URL under /images/ answers with placeholder.png.
// Start: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args=8080
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** Products per page of the v2 category, v2 sub-category and sub-sub-category pages. */
    public static final int PAGE_SIZE = 10;
    private static final int MIN_PASSWORD = 8;
    private static final String API = "/api/";
    private static final String[] ATTRIBUTES = {"color", "size_weight", "country_of_origin", "engine_model", "alternator_model", "capacity"};
    private static final String[] COUNT_KEYS = {"package_color_count", "package_sw_count", "package_co_count", "package_em_count", "package_am_count", "package_capacity_count"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final byte[] placeholder;

    // Catalogue, from seed.json. Category, sub-category and sub-sub-category objects keep their seed
    // shape plus the ids of their parents.
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subCategories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subSubCategories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, Integer> stock = new HashMap<>();
    private final JsonArray banners;

    // Made by requests.
    private final Map<Integer, Account> users = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byFacebookToken = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, String>> contactMessages = new ArrayList<>();
    private int nextUserId = 1, nextAddressId = 1, nextOrderId = 1;

    static final class Account {
        int id;
        String email, password, name, phone, gender, dob, token, deviceType, deviceToken;
        final Address[] slots = new Address[2];
        final Set<Integer> favourites = new LinkedHashSet<>();
    }

    static final class Address {
        int id, type;
        String address, region, city;
    }

    static final class Order {
        int id, userId;
        String createdAt;
        final List<int[]> items = new ArrayList<>(); // {product_id, pack_id, qty}
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Req {
        String method, path, images;
        final Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        int id; // the numeric path segment, if any

        String param(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Tiger Supply backend stand-in: http://localhost:" + s.port() + API);
    }

    /** Starts a server on the port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The contact-us messages stored so far, each as its fields by name. */
    public synchronized List<Map<String, String>> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private BackendServer(int port) throws IOException {
        placeholder = readAll(BackendServer.class.getResourceAsStream("placeholder.png"));
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            categories.put(category.get("id").getAsInt(), category);
            for (JsonElement s : category.getAsJsonArray("sub_categories")) {
                JsonObject sub = s.getAsJsonObject();
                sub.addProperty("category_id", category.get("id").getAsInt());
                subCategories.put(sub.get("id").getAsInt(), sub);
                for (JsonElement ss : sub.getAsJsonArray("sub_sub_categories")) {
                    JsonObject subSub = ss.getAsJsonObject();
                    subSub.addProperty("category_id", category.get("id").getAsInt());
                    subSub.addProperty("sub_category_id", sub.get("id").getAsInt());
                    subSubCategories.put(subSub.get("id").getAsInt(), subSub);
                }
            }
        }
        for (JsonElement p : seed.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            products.put(product.get("id").getAsInt(), product);
            stock.put(product.get("id").getAsInt(), product.get("stock").getAsInt());
        }
        banners = seed.getAsJsonArray("banners");

        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Req r = request(ex);
            if (r.method.equals("GET") && r.path.startsWith("/images/")) {
                type = "image/png";
                body = placeholder;
            } else if (r.path.startsWith(API)) {
                JsonElement result;
                synchronized (this) {
                    result = route(r);
                }
                body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            } else {
                throw new ApiError(404, "Not found: " + r.path);
            }
        } catch (ApiError e) {
            code = e.code;
            body = message(e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            body = message("Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.images = "http://" + (host != null ? host : "localhost:" + port()) + "/images/";
        decodeForm(ex.getRequestURI().getRawQuery(), r.query);
        if (r.method.equals("POST") || r.method.equals("PUT")) {
            decodeForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.form);
        }
        return r;
    }

    private JsonElement route(Req r) {
        // Numeric segments become {id}, so "v2/product_categories/7" matches "v2/product_categories/{id}".
        StringBuilder pattern = new StringBuilder();
        for (String segment : r.path.substring(API.length()).split("/")) {
            if (segment.isEmpty()) continue;
            if (pattern.length() > 0) pattern.append('/');
            if (segment.matches("\\d{1,9}")) {
                r.id = Integer.parseInt(segment);
                pattern.append("{id}");
            } else {
                pattern.append(segment);
            }
        }
        switch (r.method + " " + pattern) {
            case "POST users": return signUp(r);
            case "POST users/sign_in": return signIn(r);
            case "POST users/fb_login": return facebookLogin(r);
            case "POST users/forget_password": return forgetPassword(r);
            case "PUT users/{id}": return updateUser(r);
            case "POST user/{id}/change_password": return changePassword(r);
            case "GET product_categories": return categoryList();
            case "GET product_sub_categories": return subCategoryList();
            case "GET v2/product_categories/{id}": return categoryPage(r);
            case "GET v2/product_sub_categories/{id}": return subCategoryPage(r);
            case "GET product_sub_sub_categories/{id}": return subSubCategoryPage(r);
            case "GET products": return productList(r, false);
            case "GET products/featured_products": return productList(r, true);
            case "GET products/{id}": return productJson(product(r.id, 404), user(r, false), r.images, null);
            case "GET banner_sliders": return bannerList(r);
            case "GET search": return search(r);
            case "POST favourites": return addFavourite(r);
            case "POST favourites/destroy_favourite": return removeFavourites(r);
            case "GET user/{id}/favourites": return favouriteList(r);
            case "POST user/{id}/order_checkout": return checkout(r);
            case "GET user/{id}/order_history": return orderHistory(r);
            case "GET orders/{id}": return orderDetail(r);
            case "POST addresses": return addAddress(r);
            case "PUT addresses/{id}": return updateAddress(r);
            case "DELETE addresses/{id}": return removeAddress(r);
            case "POST contact_us_forms": return contactUs(r);
            default: throw new ApiError(404, "No such endpoint: " + r.method + " " + r.path);
        }
    }

    // ---- users

    private JsonElement signUp(Req r) {
        String email = email(r);
        for (Account a : users.values()) {
            if (email.equalsIgnoreCase(a.email)) throw bad("Email has already been taken.");
        }
        String password = r.param("password");
        checkNewPassword(password, r.param("confirmpassword"));
        Account a = newAccount(required(r, "name", "Name"));
        a.email = email;
        a.password = password;
        a.phone = required(r, "phone", "Phone");
        a.deviceType = r.param("device_type");
        a.deviceToken = r.param("device_token");
        return userJson(a);
    }

    private JsonElement signIn(Req r) {
        String email = r.param("email"), password = r.param("password");
        for (Account a : users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(a.email) && a.password != null && a.password.equals(password)) {
                return userJson(a);
            }
        }
        throw bad("Invalid email or password.");
    }

    private JsonElement facebookLogin(Req r) {
        String fbToken = required(r, "fb_access_token", "Facebook access token");
        Account a = byFacebookToken.get(fbToken);
        if (a == null) {
            a = newAccount("Facebook user");
            byFacebookToken.put(fbToken, a);
        }
        return userJson(a);
    }

    private JsonElement forgetPassword(Req r) {
        String email = required(r, "email", "Email");
        for (Account a : users.values()) {
            if (email.equalsIgnoreCase(a.email)) return messageJson("Password reset instructions have been sent to " + a.email + ".");
        }
        throw bad("No account uses the email " + email + ".");
    }

    private JsonElement updateUser(Req r) {
        Account a = owner(r, String.valueOf(r.id));
        String name = r.param("name"), gender = r.param("gender"), dob = r.param("dob"), phone = r.param("phone");
        if (name != null && name.trim().isEmpty()) throw bad("Name can't be blank.");
        if (gender != null && !gender.isEmpty() && !gender.equals("1") && !gender.equals("2")) throw bad("Gender must be 1 (male) or 2 (female).");
        if (dob != null && !dob.isEmpty()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            try {
                if (!dob.matches("\\d{4}-\\d{2}-\\d{2}") || format.parse(dob).after(new Date())) throw new ParseException(dob, 0);
            } catch (ParseException e) {
                throw bad("Date of birth must be a past date written yyyy-MM-dd.");
            }
        }
        if (name != null) a.name = name.trim();
        if (gender != null && !gender.isEmpty()) a.gender = gender;
        if (dob != null && !dob.isEmpty()) a.dob = dob;
        if (phone != null) a.phone = phone.trim();
        return userJson(a);
    }

    private JsonElement changePassword(Req r) {
        Account a = owner(r, String.valueOf(r.id));
        if (a.password == null || !a.password.equals(r.param("old_password"))) throw bad("Current password is incorrect.");
        checkNewPassword(r.param("password"), r.param("password_confirmation"));
        a.password = r.param("password");
        return messageJson("Password changed.");
    }

    private Account newAccount(String name) {
        Account a = new Account();
        a.id = nextUserId++;
        a.name = name;
        a.token = UUID.randomUUID().toString().replace("-", "");
        users.put(a.id, a);
        byToken.put(a.token, a);
        return a;
    }

    private static void checkNewPassword(String password, String confirmation) {
        if (password == null || password.length() < MIN_PASSWORD) throw bad("Password must be at least " + MIN_PASSWORD + " characters.");
        if (!password.equals(confirmation)) throw bad("Password confirmation doesn't match.");
    }

    /** The user of the request's auth_token; 401 when it is wrong, or missing and required. */
    private Account user(Req r, boolean required) {
        String token = r.query.get("auth_token");
        if (token == null || token.isEmpty()) {
            if (required) throw new ApiError(401, "Please sign in (auth_token is missing).");
            return null;
        }
        Account a = byToken.get(token);
        if (a == null) throw new ApiError(401, "Your session has expired. Please sign in again.");
        return a;
    }

    /** The token's user, who must be the user the request names (path id or user_id), if it names one. */
    private Account owner(Req r, String userId) {
        Account a = user(r, true);
        if (userId != null && !userId.equals(String.valueOf(a.id))) throw new ApiError(401, "This auth_token does not belong to user " + userId + ".");
        return a;
    }

    private JsonObject userJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("auth_token", a.token);
        o.addProperty("name", a.name);
        o.addProperty("email", a.email);
        o.addProperty("phone", a.phone);
        o.addProperty("gender", a.gender);
        o.addProperty("dob", a.dob);
        JsonArray addresses = new JsonArray();
        for (Address s : a.slots) {
            if (s == null) continue;
            JsonObject address = new JsonObject();
            address.addProperty("id", s.id);
            address.addProperty("type", s.type);
            address.addProperty("address", s.address);
            address.addProperty("region", s.region);
            address.addProperty("city", s.city);
            addresses.add(address);
        }
        o.add("addresses", addresses);
        return o;
    }

    // ---- addresses

    private JsonElement addAddress(Req r) {
        Account a = owner(r, r.param("user_id"));
        String type = r.param("type");
        if (!"1".equals(type) && !"2".equals(type)) throw bad("Address type must be 1 or 2.");
        Address s = new Address();
        s.id = nextAddressId++;
        s.type = Integer.parseInt(type);
        fillAddress(s, r);
        a.slots[s.type - 1] = s;
        return userJson(a);
    }

    private JsonElement updateAddress(Req r) {
        Account a = owner(r, r.param("user_id"));
        fillAddress(a.slots[slotOf(a, r.id)], r);
        return userJson(a);
    }

    private JsonElement removeAddress(Req r) {
        Account a = owner(r, r.param("user_id"));
        a.slots[slotOf(a, r.id)] = null;
        return userJson(a);
    }

    private static int slotOf(Account a, int addressId) {
        for (int i = 0; i < a.slots.length; i++) {
            if (a.slots[i] != null && a.slots[i].id == addressId) return i;
        }
        throw new ApiError(404, "Address " + addressId + " not found.");
    }

    private static void fillAddress(Address s, Req r) {
        String address = required(r, "address", "Address"), region = required(r, "region", "Region"), city = required(r, "city", "City");
        s.address = address;
        s.region = region;
        s.city = city;
    }

    // ---- catalogue

    private JsonElement categoryList() {
        JsonArray list = new JsonArray();
        for (int id : categories.keySet()) list.add(categoryJson(id, true));
        return list;
    }

    private JsonElement subCategoryList() {
        JsonArray list = new JsonArray();
        for (int id : subCategories.keySet()) list.add(subCategoryJson(id));
        return list;
    }

    /** ResponseCategory: the category, its sub-categories, the newest product of each, and a page of all its products. */
    private JsonElement categoryPage(Req r) {
        JsonObject category = found(categories, r.id, "Category");
        Account viewer = user(r, false);
        JsonObject o = categoryJson(r.id, true);
        JsonArray newest = new JsonArray();
        for (JsonElement sub : category.getAsJsonArray("sub_categories")) {
            Integer last = lastProduct("sub_category_id", sub.getAsJsonObject().get("id").getAsInt());
            if (last != null) newest.add(productJson(products.get(last), viewer, r.images, null));
        }
        o.add("sub_category_products", newest);
        o.add("category_products", page(productIds("category_id", r.id), r, viewer));
        return o;
    }

    /** ResponseSubCategory: the sub-category, its sub-sub-categories, the newest product of each, and a page of all its products. */
    private JsonElement subCategoryPage(Req r) {
        JsonObject sub = found(subCategories, r.id, "Sub-category");
        Account viewer = user(r, false);
        JsonObject o = subCategoryJson(r.id);
        JsonArray subSubs = new JsonArray(), newest = new JsonArray();
        for (JsonElement ss : sub.getAsJsonArray("sub_sub_categories")) {
            int subSubId = ss.getAsJsonObject().get("id").getAsInt();
            subSubs.add(subSubCategoryJson(subSubId, r.images));
            Integer last = lastProduct("sub_sub_category_id", subSubId);
            if (last != null) newest.add(productJson(products.get(last), viewer, r.images, null));
        }
        o.add("product_sub_sub_categories", subSubs);
        o.add("sub_sub_category_products", newest);
        o.add("sub_category_products", page(productIds("sub_category_id", r.id), r, viewer));
        return o;
    }

    /** SubSubCategory with a page of its products. */
    private JsonElement subSubCategoryPage(Req r) {
        found(subSubCategories, r.id, "Sub-sub-category");
        JsonObject o = subSubCategoryJson(r.id, r.images);
        o.add("products", page(productIds("sub_sub_category_id", r.id), r, user(r, false)));
        return o;
    }

    private JsonElement productList(Req r, boolean featuredOnly) {
        Account viewer = user(r, false);
        JsonArray list = new JsonArray();
        for (JsonObject p : products.values()) {
            if (!featuredOnly || p.get("featured").getAsBoolean()) list.add(productJson(p, viewer, r.images, null));
        }
        return list;
    }

    private JsonElement search(Req r) {
        String query = required(r, "query", "Search text").toLowerCase();
        Account viewer = user(r, false);
        JsonArray list = new JsonArray();
        for (JsonObject p : products.values()) {
            if (p.get("name").getAsString().toLowerCase().contains(query)) list.add(productJson(p, viewer, r.images, null));
        }
        return list;
    }

    private JsonElement bannerList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement b : banners) {
            JsonObject banner = new JsonObject();
            banner.addProperty("original_image", r.images + "banners/" + b.getAsJsonObject().get("image").getAsString());
            list.add(banner);
        }
        return list;
    }

    private List<Integer> productIds(String key, int id) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (p.has(key) && p.get(key).getAsInt() == id) ids.add(p.get("id").getAsInt());
        }
        return ids;
    }

    private Integer lastProduct(String key, int id) {
        List<Integer> ids = productIds(key, id);
        return ids.isEmpty() ? null : ids.get(ids.size() - 1);
    }

    /** Page `page` (from 1) of the products; a page past the end is empty, which ends the app's paging. */
    private JsonArray page(List<Integer> ids, Req r, Account viewer) {
        String p = r.query.get("page");
        if (p != null && !p.isEmpty() && !p.matches("0*[1-9]\\d{0,5}")) throw bad("page must be a whole number from 1.");
        int page = p == null || p.isEmpty() ? 1 : Integer.parseInt(p);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
            list.add(productJson(products.get(ids.get(i)), viewer, r.images, null));
        }
        return list;
    }

    private JsonObject categoryJson(int id, boolean withSubCategories) {
        JsonObject c = categories.get(id), o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", c.get("name").getAsString());
        if (withSubCategories) {
            JsonArray subs = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("sub_categories")) subs.add(subCategoryJson(s.getAsJsonObject().get("id").getAsInt()));
            o.add("product_sub_categories", subs);
        }
        return o;
    }

    private JsonObject subCategoryJson(int id) {
        JsonObject s = subCategories.get(id), o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("product_category_id", s.get("category_id").getAsInt());
        return o;
    }

    private JsonObject subSubCategoryJson(int id, String images) {
        JsonObject s = subSubCategories.get(id), o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", s.get("name").getAsString());
        String picture = images + "sub_sub_categories/" + id;
        o.addProperty("original_picture", picture + ".png");
        o.addProperty("thumbsmall_picture", picture + "_thumbsmall.png");
        o.addProperty("thumb_picture", picture + "_thumb.png");
        o.addProperty("product_category_id", s.get("category_id").getAsInt());
        o.addProperty("product_sub_category_id", s.get("sub_category_id").getAsInt());
        return o;
    }

    /**
     * A product as the app's Product model reads it. onlyPacks, when given, keeps just those
     * packages (an order's); stock shows as status 1 (in stock) or 0, min_price is the lowest
     * package price and package_*_count the number of distinct values of each package attribute.
     */
    private JsonObject productJson(JsonObject p, Account viewer, String images, Set<Integer> onlyPacks) {
        int id = p.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("status", stock.get(id) > 0 ? 1 : 0);
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("summary", p.get("summary").getAsString());
        o.addProperty("description", p.get("description").getAsString());

        JsonArray packs = new JsonArray();
        List<Set<String>> values = new ArrayList<>();
        for (int i = 0; i <= ATTRIBUTES.length; i++) values.add(new TreeSet<String>());
        long minPrice = Long.MAX_VALUE;
        String colour = "";
        for (JsonElement e : p.getAsJsonArray("packages")) {
            JsonObject pack = e.getAsJsonObject();
            if (onlyPacks != null && !onlyPacks.contains(pack.get("id").getAsInt())) continue;
            JsonObject out = new JsonObject();
            out.addProperty("id", pack.get("id").getAsInt());
            out.addProperty("price", pack.get("price").getAsString());
            for (int i = 0; i < ATTRIBUTES.length; i++) {
                String value = pack.get(ATTRIBUTES[i]).getAsString();
                out.addProperty(ATTRIBUTES[i], value);
                if (!value.trim().isEmpty()) values.get(i).add(value.trim().toLowerCase());
            }
            out.addProperty("pdf", "");
            packs.add(out);
            values.get(ATTRIBUTES.length).add(pack.get("price").getAsString());
            minPrice = Math.min(minPrice, Long.parseLong(pack.get("price").getAsString()));
            if (colour.isEmpty()) colour = pack.get("color").getAsString();
        }
        o.addProperty("color", colour);
        o.addProperty("show_price", true);

        String base = images + "products/" + id;
        o.addProperty("original_image", base + ".png");
        o.addProperty("thumbsmall_image", base + "_thumbsmall.png");
        o.addProperty("thumb_image", base + "_thumb.png");
        int imageCount = p.get("images").getAsInt();
        String[] colourKeys = {"color", "second_color", "third_color"};
        for (int i = 0; i < colourKeys.length; i++) {
            String image = i < imageCount ? base + "_" + (i + 1) : null;
            o.addProperty("original_" + colourKeys[i] + "_image", image == null ? "" : image + ".png");
            o.addProperty("thumbsmall_" + colourKeys[i] + "_image", image == null ? "" : image + "_thumbsmall.png");
            o.addProperty("thumb_" + colourKeys[i] + "_image", image == null ? "" : image + "_thumb.png");
        }
        o.addProperty("pdf", "");
        o.addProperty("is_featured", p.get("featured").getAsBoolean());
        o.addProperty("is_active", true);
        o.addProperty("min_price", minPrice == Long.MAX_VALUE ? "" : String.valueOf(minPrice));
        o.addProperty("currency_unit", p.get("currency_unit").getAsString());
        o.addProperty("gallery_count", imageCount);
        o.addProperty("is_favourite", viewer != null && viewer.favourites.contains(id) ? 1 : 0);
        for (int i = 0; i < COUNT_KEYS.length; i++) o.addProperty(COUNT_KEYS[i], values.get(i).size());
        o.addProperty("package_price_count", values.get(ATTRIBUTES.length).size());

        o.add("product_category", categoryJson(p.get("category_id").getAsInt(), false));
        o.add("product_sub_category", subCategoryJson(p.get("sub_category_id").getAsInt()));
        if (p.has("sub_sub_category_id")) o.add("product_sub_sub_category", subSubCategoryJson(p.get("sub_sub_category_id").getAsInt(), images));
        o.add("product_packages", packs);
        JsonArray gallery = new JsonArray(), galleryList = new JsonArray();
        for (int i = 1; i <= imageCount; i++) {
            String url = base + "_" + i + ".png";
            gallery.add(url);
            JsonObject g = new JsonObject();
            g.addProperty("product_id", id);
            g.addProperty("url", url);
            galleryList.add(g);
        }
        o.add("gallery", gallery);
        o.add("galleryList", galleryList);
        return o;
    }

    private JsonObject product(int id, int missingCode) {
        JsonObject p = products.get(id);
        if (p == null) throw new ApiError(missingCode, "Product " + id + " not found.");
        return p;
    }

    // ---- favourites

    private JsonElement addFavourite(Req r) {
        Account a = owner(r, r.param("user_id"));
        a.favourites.add(product(number(r, "product_id"), 400).get("id").getAsInt());
        return messageJson("Added to favourites.");
    }

    private JsonElement removeFavourites(Req r) {
        Account a = owner(r, r.param("user_id"));
        String ids = required(r, "product_ids", "product_ids");
        List<Integer> remove = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().matches("\\d{1,9}")) throw bad("product_ids must be product ids joined with commas.");
            remove.add(Integer.parseInt(id.trim()));
        }
        a.favourites.removeAll(remove);
        return messageJson("Removed from favourites.");
    }

    private JsonElement favouriteList(Req r) {
        Account a = owner(r, String.valueOf(r.id));
        JsonArray list = new JsonArray();
        for (int id : a.favourites) list.add(productJson(products.get(id), a, r.images, null));
        return list;
    }

    // ---- orders

    private JsonElement checkout(Req r) {
        Account a = owner(r, String.valueOf(r.id));
        String field = required(r, "orders", "orders");
        List<int[]> items = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(field).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                items.add(new int[]{item.get("product_id").getAsInt(), item.get("pack_id").getAsInt(), item.get("qty").getAsInt()});
            }
        } catch (RuntimeException e) {
            throw bad("orders must be a JSON array of {product_id, pack_id, qty}.");
        }
        if (items.isEmpty()) throw bad("The cart is empty.");
        Map<Integer, Integer> wanted = new LinkedHashMap<>();
        for (int[] item : items) {
            JsonObject p = product(item[0], 400);
            boolean packOfProduct = false;
            for (JsonElement pack : p.getAsJsonArray("packages")) packOfProduct |= pack.getAsJsonObject().get("id").getAsInt() == item[1];
            if (!packOfProduct) throw bad("Pack " + item[1] + " is not a package of " + p.get("name").getAsString() + ".");
            if (item[2] < 1) throw bad("Quantity must be at least 1.");
            wanted.put(item[0], (wanted.containsKey(item[0]) ? wanted.get(item[0]) : 0) + item[2]);
        }
        for (Map.Entry<Integer, Integer> w : wanted.entrySet()) {
            int left = stock.get(w.getKey());
            String name = products.get(w.getKey()).get("name").getAsString();
            if (left == 0) throw bad(name + " is out of stock.");
            if (w.getValue() > left) throw bad("Only " + left + " of " + name + " left in stock.");
        }
        for (Map.Entry<Integer, Integer> w : wanted.entrySet()) stock.put(w.getKey(), stock.get(w.getKey()) - w.getValue());
        Order order = new Order();
        order.id = nextOrderId++;
        order.userId = a.id;
        order.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        order.items.addAll(items);
        orders.put(order.id, order);
        return messageJson("Order " + order.id + " has been placed.");
    }

    private JsonElement orderHistory(Req r) {
        Account a = owner(r, String.valueOf(r.id));
        JsonArray list = new JsonArray();
        for (Order order : orders.values()) {
            if (order.userId == a.id) list.add(orderJson(order, a, r.images));
        }
        return list;
    }

    private JsonElement orderDetail(Req r) {
        Account a = user(r, true);
        Order order = orders.get(r.id);
        if (order == null || order.userId != a.id) throw new ApiError(404, "Order " + r.id + " not found.");
        return orderJson(order, a, r.images);
    }

    /** An order's products, each carrying only the packages ordered. */
    private JsonObject orderJson(Order order, Account a, String images) {
        Map<Integer, Set<Integer>> packs = new LinkedHashMap<>();
        for (int[] item : order.items) {
            if (!packs.containsKey(item[0])) packs.put(item[0], new LinkedHashSet<Integer>());
            packs.get(item[0]).add(item[1]);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Set<Integer>> e : packs.entrySet()) list.add(productJson(products.get(e.getKey()), a, images, e.getValue()));
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        o.addProperty("created_at", order.createdAt);
        o.add("products", list);
        return o;
    }

    // ---- contact

    private JsonElement contactUs(Req r) {
        Account a = user(r, false);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_id", a == null ? null : String.valueOf(a.id));
        m.put("name", required(r, "name", "Name"));
        m.put("phone", required(r, "phone", "Phone"));
        m.put("email", email(r));
        m.put("message", required(r, "message", "Message"));
        contactMessages.add(m);
        return messageJson("Thank you, your message has been received.");
    }

    // ---- helpers

    private static String required(Req r, String name, String label) {
        String value = r.param(name);
        if (value == null || value.trim().isEmpty()) throw bad(label + " can't be blank.");
        return value.trim();
    }

    private static String email(Req r) {
        String email = required(r, "email", "Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("Email is invalid.");
        return email;
    }

    private static int number(Req r, String name) {
        String value = required(r, name, name);
        if (!value.matches("\\d{1,9}")) throw bad(name + " must be a whole number.");
        return Integer.parseInt(value);
    }

    private static JsonObject found(Map<Integer, JsonObject> map, int id, String what) {
        JsonObject o = map.get(id);
        if (o == null) throw new ApiError(404, what + " " + id + " not found.");
        return o;
    }

    private static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    private static JsonObject messageJson(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static byte[] message(String message) {
        return GSON.toJson(messageJson(message)).getBytes(StandardCharsets.UTF_8);
    }

    private static void decodeForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException e) {
                throw bad("Malformed form or query encoding.");
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
