// Stand-in for com.google.android.gms.maps.CameraUpdate of Google Maps (play-services-maps), which
// the registry does not serve: a camera move, which the stand-in map does not make.
package com.google.android.gms.maps;

/**
 * A camera move.
 */
public final class CameraUpdate {
}
