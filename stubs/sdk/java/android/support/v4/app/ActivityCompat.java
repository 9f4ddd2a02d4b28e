// Stand-in for android.support.v4.app.ActivityCompat of the old support library, which arouter-api
// 1.5.2 was compiled against (an Android build rewrites such references to AndroidX with Jetifier).
package android.support.v4.app;

/**
 * Its static startActivity and startActivityForResult resolve to AndroidX's through inheritance.
 */
public class ActivityCompat extends androidx.core.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
