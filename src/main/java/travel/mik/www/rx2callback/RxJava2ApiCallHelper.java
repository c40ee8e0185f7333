package travel.mik.www.rx2callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the request off the main thread and hands the result to the callback on the main thread.
 */
public class RxJava2ApiCallHelper {

    private RxJava2ApiCallHelper() {
    }

    public static <T> Disposable call(Observable<T> observable, final RxJava2ApiCallback<T> callback) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An exception thrown while handling the reply counts as a failed call.
                    try {
                        callback.onSuccess(result);
                    } catch (RuntimeException e) {
                        callback.onFailed(e);
                    }
                }, callback::onFailed);
    }
}
