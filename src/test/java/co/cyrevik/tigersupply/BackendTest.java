/*
 * Checks the app's DataManager end to end against the in-process BackendServer, turning each Rx
 * call into one blocking result. Helpers sign up a fresh user and capture the RetrofitError a
 * failing call emits. Tests can then assert on the error kind, the HTTP status code and the
 * message the server sent. Covered are sign-up then sign-in, the category list against the seed
 * resource, a wrong password and a corrupted stored token.
 */
package co.cyrevik.tigersupply;

import backend.BackendServer;

import co.cyrevik.tigersupply.data.DataManager;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.User;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * The app's own DataManager against the backend stand-in, started in-process on a free port.
 */
public class BackendTest extends ScreenTest {

    private static DataManager dataManager() {
        return App.get().getDataManager();
    }

    private static String signUp(String password) {
        // A random address keeps each sign-up unique, so tests sharing one server never hit an
        // already registered email.
        String email = UUID.randomUUID() + "@example.com";
        User user = dataManager().SignUp(email, password, password, "Aung Aung", "09123456789", "android", "device").toBlocking().single();
        assertNotNull(user.getId());
        return email;
    }

    /**
     * single() rethrows the observable's error, which is caught here; a call that succeeds falls
     * through to fail, so the trailing return null is never reached.
     */
    private static RetrofitError failure(rx.Observable<?> call) {
        try {
            call.toBlocking().single();
        } catch (RetrofitError e) {
            return e;
        }
        fail("expected a RetrofitError");
        return null;
    }

    @Test
    public void signUpThenSignInReturnsThatUserWithAToken() {
        String email = UUID.randomUUID() + "@example.com";
        User signedUp = dataManager().SignUp(email, "password1", "password1", "Aung Aung", "09123456789", "android", "device").toBlocking().single();
        User signedIn = dataManager().SignIn(email, "password1").toBlocking().single();

        assertNotNull(signedUp.getId());
        assertEquals(signedUp.getId(), signedIn.getId());
        assertEquals(email, signedIn.getEmail());
        assertEquals("Aung Aung", signedIn.getName());
        assertNotNull(signedIn.getAuthToken());
        // The same token from both calls shows that signing in again reuses the user's token
        // instead of issuing a new one.
        assertEquals(signedUp.getAuthToken(), signedIn.getAuthToken());
    }

    @Test
    public void categoryListIsTheSeedCategories() {
        // The seed resource sits next to BackendServer on the classpath; its categories array is
        // the expected list, compared in order by id, name and sub-category count.
        JsonArray seed = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("categories");

        ArrayList<Category> categories = dataManager().GetCategoryList().toBlocking().single();

        assertEquals(seed.size(), categories.size());
        for (int i = 0; i < seed.size(); i++) {
            JsonObject expected = seed.get(i).getAsJsonObject();
            assertEquals(expected.get("id").getAsInt(), (int) categories.get(i).getId());
            assertEquals(expected.get("name").getAsString(), categories.get(i).getName());
            assertEquals(expected.getAsJsonArray("sub_categories").size(), categories.get(i).getSubCategories().size());
        }
    }

    @Test
    public void wrongPasswordIsHttp400WithTheServersMessage() {
        String email = signUp("password1");

        RetrofitError error = failure(dataManager().SignIn(email, "password2"));

        assertEquals(RetrofitError.Kind.HTTP, error.getKind());
        assertEquals(400, error.getResponse().code());
        // The message must be the text the server sent, not a generic HTTP description.
        assertEquals("Invalid email or password.", error.getMessage());
    }

    @Test
    public void badTokenIsHttp401() {
        User user = dataManager().SignIn(signUp("password1"), "password1").toBlocking().single();
        // The saved user is built from JSON with only an id and a bad auth_token, so the next
        // authenticated request carries a token the server rejects.
        dataManager().saveUser(new Gson().fromJson("{\"id\": " + user.getId() + ", \"auth_token\": \"not-a-token\"}", User.class));

        RetrofitError error = failure(dataManager().GetFavouriteProductList());

        assertEquals(RetrofitError.Kind.HTTP, error.getKind());
        assertEquals(401, error.getResponse().code());
    }
}
