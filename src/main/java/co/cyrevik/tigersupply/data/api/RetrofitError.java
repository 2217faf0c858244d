/*
 * Wraps a failed Retrofit call in one unchecked exception tagged with a Kind. Callers build it
 * through the three static factories. httpError covers a response that came back and keeps the
 * URL, response and Retrofit instance. networkError and unexpectedError take a thrown exception as
 * the cause and leave those three fields null. getErrorBodyAs later turns the kept error body into
 * a typed object with the Retrofit converter for that type.
 */
package co.cyrevik.tigersupply.data.api;

import java.io.IOException;
import java.lang.annotation.Annotation;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitError extends RuntimeException {

    public static RetrofitError httpError(String url, Response response, Retrofit retrofit) {
        // The status line is the fallback, e.g. "404 Not Found". If the body reads but is not JSON
        // with a string "message", reason ends as the raw body text instead.
        String reason = response.code() + " " + response.message();
        // Prefer the server's "message" field over the status line when it can be read
        try {
            reason = response.errorBody().string();
            JSONObject obj = new JSONObject(reason);
            reason = obj.getString("message");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RetrofitError(reason, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitError networkError(IOException exception) {

        return new RetrofitError(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitError unexpectedError(Throwable exception) {
        return new RetrofitError(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    RetrofitError(String message, String url, Response response, Kind kind, Throwable exception,
                  Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public String getUrl() {
        return url;
    }

    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns null when there is no response, as for NETWORK and UNEXPECTED errors, or no error
     * body. The null check comes first, so the null retrofit of those kinds is never used.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }

        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(response.errorBody());
    }

    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED,
    }
}
