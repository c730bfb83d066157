// Stand-in for the Google Play services Task completion listener, written from this app's calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
