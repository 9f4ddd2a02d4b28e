// Stand-in for com.google.android.gms.maps.model.Marker of Google Maps (play-services-maps), which
// the registry does not serve: a marker on the map.
package com.google.android.gms.maps.model;

/**
 * A marker added by GoogleMap.addMarker: its options, its tag, and the icon and alpha set later.
 */
public final class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;
    private float alpha;
    private Object tag;

    Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
        alpha = options.getAlpha();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /** Made by the map only; the factory is package-private in the real library too. */
    public static Marker create(MarkerOptions options) {
        return new Marker(options);
    }
}
