/*
 * Exercises the data layer under Robolectric. It checks that the application hands out one
 * DataManager, that the cart keeps packs per product and deletes them, and how the stored user
 * drives the login state. It also checks that RxErrorHandlingCallAdapterFactory turns an HTTP
 * failure and a refused connection into RetrofitError. The cart test seeds a product and two packs
 * through the DAOs before any cart call. The error test builds its own Retrofit client against a
 * local server, so it needs no backend.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import co.cyrevik.tigersupply.data.DataManager;
import co.cyrevik.tigersupply.data.TigerSupplyAPI;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.api.RxErrorHandlingCallAdapterFactory;
import co.cyrevik.tigersupply.data.model.CartPack;
import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.User;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductDao;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void appStartsAndHandsOutItsDataManager() {
        // Two calls returning the same object show the manager is created once and shared, not
        // built per call.
        assertSame(App.get().getDataManager(), App.get().getDataManager());
        assertTrue(App.get().getDataManager() != null);
    }

    @Test
    public void cartKeepsPacksPerProductAndDeletesWhatItNames() throws Exception {
        // Only the fields the assertions read are given; Gson leaves every other field at its Java
        // default.
        Product product = new Gson().fromJson("{\"id\":5,\"name\":\"Pump\"}", Product.class);
        Pack small = new Gson().fromJson("{\"id\":2,\"price\":\"100\"}", Pack.class);
        Pack large = new Gson().fromJson("{\"id\":4,\"price\":\"300\"}", Pack.class);
        // Seeded before any cart call; the assertions below read the product name and the pack ids
        // back through the cart.
        new ProductDao(App.get()).createOrUpdate(product);
        new PackDao(App.get()).createOrUpdate(small);
        new PackDao(App.get()).createOrUpdate(large);
        DataManager dataManager = App.get().getDataManager();

        // Two adds for the same product with different packs must give one cart product (id 5)
        // with two cart packs in the order added: pack 2 with quantity 3 first.
        dataManager.addToCart(product, small, 3);
        dataManager.addToCart(product, large, 1);

        assertEquals(1, dataManager.getCartProduct().size());
        assertEquals("Pump", dataManager.getCartProduct().get(0).getProduct().getName());
        List<CartPack> packs = dataManager.getCartPack(5);
        assertEquals(2, packs.size());
        assertEquals(Integer.valueOf(2), packs.get(0).getPack().getId());
        assertEquals(Integer.valueOf(3), packs.get(0).getQty());

        // Deletion goes by the cart pack's own id, not the pack id 2; only that row goes, pack 4
        // remains and the product stays in the cart.
        dataManager.deleteCartPack(packs.get(0).getId());
        assertEquals(1, dataManager.getCartPack(5).size());
        assertEquals(Integer.valueOf(4), dataManager.getCartPack(5).get(0).getPack_id());
        assertEquals(1, dataManager.getCartProduct().size());

        // Deleting the product by id 5 also empties its packs, as the last check shows.
        dataManager.deleteCartProduct(5);
        assertTrue(dataManager.getCartProduct().isEmpty());
        assertTrue(dataManager.getCartPack(5).isEmpty());
    }

    @Test
    public void savedUserIsLoggedInUntilLogout() {
        DataManager dataManager = App.get().getDataManager();
        // Starts signed out because Robolectric gives each test a fresh application and stored
        // state.
        assertFalse(dataManager.userLoggedIn());
        dataManager.saveUser(new Gson().fromJson("{\"id\":7,\"auth_token\":\"t7\",\"name\":\"Ann\"}", User.class));

        assertTrue(dataManager.userLoggedIn());
        assertEquals("t7", dataManager.getUser().getAuthToken());
        // userLogout reports success with true, after which userLoggedIn is false again.
        assertTrue(dataManager.userLogout());
        assertFalse(dataManager.userLoggedIn());
    }

    @Test
    public void errorsReachSubscribersAsRetrofitErrors() throws Exception {
        // Port 0 lets the system choose a free port. The handler answers every path with status
        // 400 and a JSON body carrying a "message" field.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"message\":\"Invalid email or password.\"}".getBytes("UTF-8");
            // The exact body length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RetrofitError error = signInError(server.getAddress().getPort());
            assertEquals(RetrofitError.Kind.HTTP, error.getKind());
            assertEquals(400, error.getResponse().code());
            // The error's message is the "message" field of the JSON body, not the HTTP reason
            // phrase.
            assertEquals("Invalid email or password.", error.getMessage());
        } finally {
            server.stop(0);
        }

        // Binding port 0 and closing the socket again yields a port that nothing listens on, so
        // connecting fails and must surface as a NETWORK error.
        ServerSocket closed = new ServerSocket(0);
        int closedPort = closed.getLocalPort();
        closed.close();
        assertEquals(RetrofitError.Kind.NETWORK, signInError(closedPort).getKind());
    }

    /**
     * Builds a client whose base URL ends in "/api/", since Retrofit needs the trailing slash,
     * with the error-handling adapter wrapping the Rx calls. It then subscribes synchronously and
     * returns the RetrofitError that is thrown.
     */
    private static RetrofitError signInError(int port) {
        TigerSupplyAPI api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + port + "/api/")
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(TigerSupplyAPI.class);
        try {
            // toBlocking().first() rethrows the stream's error on this thread; RetrofitError is
            // caught without a throws clause, so it must be unchecked.
            api.SignIn("a@b.co", "wrong").toBlocking().first();
        } catch (RetrofitError e) {
            return e;
        }
        // Reached only when sign-in succeeded, which fails the test.
        throw new AssertionError("no error");
    }
}
