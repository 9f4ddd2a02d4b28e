package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment type. ARouter's annotation processor
 * (arouter-compiler 1.5.2) looks this type up by name while it sorts @Route targets and fails when
 * it is missing; nothing in the app uses it.
 */
public class Fragment {
}
