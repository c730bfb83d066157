// Stand-in for the Google Play services Task completion listener (obfuscated here as c.b.a.a.f.c_2), written from this
// app's calls: `a(task)` is onComplete.
package c.b.a.a.f;

public interface c_2<T> {
    void a(h<T> task);
}
