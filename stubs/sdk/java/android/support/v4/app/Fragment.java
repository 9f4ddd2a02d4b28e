package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the old support library's Fragment type. ARouter's annotation processor
 * (arouter-compiler 1.5.2) looks this type up by name while it sorts @Route targets and fails when
 * it is missing, and arouter-api refers to it; the app's fragments are AndroidX ones.
 */
public class Fragment {

    public void setArguments(Bundle args) {
    }
}
