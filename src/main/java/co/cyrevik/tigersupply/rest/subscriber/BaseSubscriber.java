/*
 * Base RxJava subscriber that turns a request's lifecycle into events on the app bus. onStart
 * posts LOADING, onCompleted posts SUCCESS, and onError posts ERROR and then hands the throwable
 * to handleError. handleError turns RetrofitError failures into EventError messages, chosen by
 * kind and HTTP status; any other throwable is only printed. Subclasses must supply onNext and may
 * override getResponseType.
 */
package co.cyrevik.tigersupply.rest.subscriber;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Message;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.rest.event.EventStatus;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public abstract class BaseSubscriber<S> extends Subscriber<S> {

    @Override
    public void onCompleted() {
        App.getAppBus().post(new EventStatus(EventStatus.State.SUCCESS));
    }

    @Override
    public void onError(Throwable e) {
        // The ERROR status is posted before handleError posts any detail message.
        App.getAppBus().post(new EventStatus(EventStatus.State.ERROR));
        handleError(e);
    }

    @Override
    public void onStart() {
        App.getAppBus().post(new EventStatus(EventStatus.State.LOADING));
    }

    /**
     * Only the HTTP and NETWORK kinds produce a message. Other RetrofitError kinds post nothing
     * beyond the ERROR status, and non-Retrofit throwables post nothing more.
     */
    void handleError(Throwable e) {
        e.printStackTrace();
        if (e instanceof RetrofitError) {
            RetrofitError re = (RetrofitError) e;
            if (re.getKind() == RetrofitError.Kind.HTTP) {
                // Any 5xx status, for example 503, yields a generic INFO event; the response body
                // is not read on this path.
                if (re.getResponse().code() >= 500) {
                    App.getAppBus().post(new EventError("Server Error", EventError.Type.INFO));
                }
                // A 404 gets fixed text. Other 4xx codes use the body's "message" field, or an
                // unchanged new Message when that key is absent. RetrofitError.httpError has read
                // the error body already: its message is that field, else the body itself.
                if (re.getResponse().code() >= 400 && re.getResponse().code() < 500) {
                    if (re.getResponse().code() == 404) {
                        App.getAppBus().post(new EventError("API Not Ready.", EventError.Type.INFO));
                    } else {
                        // Example: a 422 whose text is {"message":"Email taken"} has the key, so
                        // Gson fills a Message and "Email taken" is posted as a WARNING.
                        String serverError = re.getMessage();
                        Message message = new Message();
                        try {
                            // JSONObject is used only to confirm the text is an object and to test
                            // for the key before Gson parses it.
                            JSONObject obj = new JSONObject(serverError);
                            if (obj.has("message")) {
                                message = new Gson().fromJson(serverError, Message.class);
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                            // Not JSON: the message field itself, or the status line.
                            message.message = serverError;
                        }
                        App.getAppBus().post(new EventError(message.message, EventError.Type.WARNING));
                    }
                }
            }
            if (re.getKind() == RetrofitError.Kind.NETWORK) {
                // NETWORK failures post the exception's own message unchanged as a WARNING.
                App.getAppBus().post(new EventError(re.getMessage(), EventError.Type.WARNING));
            }
        }
    }

    /**
     * The default returns null; subclasses can override it.
     */
    protected Object getResponseType() {
        return null;
    }
}
