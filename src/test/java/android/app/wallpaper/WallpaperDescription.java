package android.app.wallpaper;

/**
 * Placeholder for the Android 16 class that Robolectric 4.18.1's WallpaperManager shadow names in
 * a method signature: SDK 35 lacks it, and without it WallpaperManager can't load in the tests.
 */
public final class WallpaperDescription {
}
