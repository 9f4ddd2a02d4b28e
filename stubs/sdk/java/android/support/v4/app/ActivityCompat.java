package android.support.v4.app;

/**
 * Stand-in for the old support library's ActivityCompat, which arouter-api 1.5.2 was compiled
 * against (an Android build rewrites such references to AndroidX with Jetifier). Its static
 * startActivity and startActivityForResult resolve to AndroidX's through inheritance.
 */
public class ActivityCompat extends androidx.core.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
