// Stand-in for the support library's android.support.v4.app.Fragment (not served by Maven): empty,
// it exists only because glide 3.7.0's Glide.with(...) overloads name it.
package android.support.v4.app;

public class Fragment {
}
