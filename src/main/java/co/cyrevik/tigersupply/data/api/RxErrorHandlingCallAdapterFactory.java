/*
 * Plugs into Retrofit as a call-adapter factory that delegates to the stock RxJava factory and
 * then decorates what it produces. For each service method the stock factory accepts, get wraps
 * its adapter; at call time adapt lets the stock adapter build the Observable and attaches an
 * error handler that converts any throwable into a RetrofitError, carrying the request URL and
 * response for HTTP failures.
 */
package co.cyrevik.tigersupply.data.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retrofit's RxJava adapter, except that every failure of a returned Observable reaches the
 * subscriber as a RetrofitError: an HTTP error status as httpError, an IOException as
 * networkError, anything else as unexpectedError.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * The stock RxJava factory that does all the actual adapting; this class only reshapes errors
     * on top of it.
     */
    private final RxJavaCallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?> wrapped = original.get(returnType, annotations, retrofit);
        // Null means the stock factory does not handle this return type; Retrofit then asks the
        // next registered factory, so this one must not claim it either.
        if (wrapped == null) {
            return null;
        }
        // The Retrofit instance is kept so it can be handed to RetrofitError.httpError along with
        // the response.
        return new RxCallAdapterWrapper(retrofit, wrapped);
    }

    private static final class RxCallAdapterWrapper implements CallAdapter<Object> {
        private final Retrofit retrofit;
        private final CallAdapter<?> wrapped;

        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Reports the same body type as the stock adapter, so Retrofit's converters parse
            // responses exactly as before.
            return wrapped.responseType();
        }

        /**
         * Only Observables are wrapped; the other types the RxJava adapter can return are passed
         * through unchanged.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <R> Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            // Anything that is not an Observable is returned as is, so its subscribers see the
            // stock adapter's exceptions, not a RetrofitError.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            // onErrorResumeNext swaps a failed stream for one that fails again with the converted
            // error, so emitted values pass through untouched and only onError changes.
            return ((Observable<Object>) adapted).onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable throwable) {
                    return Observable.error(asRetrofitError(throwable));
                }
            });
        }

        private RetrofitError asRetrofitError(Throwable throwable) {
            // An error that is already a RetrofitError passes through, so it is never wrapped
            // twice.
            if (throwable instanceof RetrofitError) {
                return (RetrofitError) throwable;
            }
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                retrofit2.Response<?> response = httpException.response();
                // Takes the URL from the request recorded in the raw HTTP response and passes the
                // whole Response on, so its status and error body stay available to the
                // subscriber.
                return RetrofitError.httpError(response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) {
                // Connection failures, timeouts and other I/O problems become networkError.
                return RetrofitError.networkError((IOException) throwable);
            }
            // Any other throwable, for example a RuntimeException, becomes unexpectedError with
            // the original kept as its cause.
            return RetrofitError.unexpectedError(throwable);
        }
    }
}
