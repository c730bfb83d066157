// Stand-in for the Google Play services Task (obfuscated here as c.b.a.a.f.h), written from this app's calls:
// `a(Activity, listener)` is addOnCompleteListener, `e()` isSuccessful, `b()` getResult. Listeners run on the main looper.
package c.b.a.a.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class h<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<c_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    /** Completes the task successfully with the given result; waiting listeners are told on the main looper. */
    public void setResult(T value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        result = value;
        complete = true;
        for (c_2<T> listener : listeners) {
            mainHandler.post(() -> listener.a(this));
        }
        listeners.clear();
    }

    /** addOnCompleteListener */
    public h<T> a(Activity activity, c_2<T> listener) {
        if (complete) {
            mainHandler.post(() -> listener.a(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** isSuccessful */
    public boolean e() {
        return complete;
    }

    /** getResult */
    public T b() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }
}
