package buraco.klasik.motor.resimleri;

import android.os.Environment;

/** What the device lets the app do. */
public final class DeviceFeatures {

    private DeviceFeatures() {
    }

    /**
     * A wallpaper is set from a copy of the photo in the shared Pictures folder: without mounted
     * external storage the device can't set one from here.
     */
    public static boolean isWallpaperDisabled() {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
