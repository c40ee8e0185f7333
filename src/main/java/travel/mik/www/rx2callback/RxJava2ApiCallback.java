package travel.mik.www.rx2callback;

/**
 * Receives the result of one request, on the main thread.
 */
public interface RxJava2ApiCallback<T> {

    void onSuccess(T t);

    void onFailed(Throwable throwable);
}
