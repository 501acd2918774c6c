// Stand-in for AndroidX AppCompat's AppCompatActivity. The real library is served only as AARs
// whose resources Debian's aapt can't compile, and the activities use nothing of it beyond
// Activity itself.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * AndroidX's AppCompatActivity extends FragmentActivity and adds the support action bar; this
 * empty stub is a plain Activity.
 */
public class AppCompatActivity extends Activity {
}
