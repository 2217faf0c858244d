package co.cyrevik.tigersupply.core;

/**
 * A presenter holds its view between attachView and detachView. V is unbounded, since not every
 * view interface extends BaseMVPView.
 */
public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();
}
