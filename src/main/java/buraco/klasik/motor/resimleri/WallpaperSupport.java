package buraco.klasik.motor.resimleri;

import android.content.Context;
import android.content.Intent;

/** The platform's ways to set a wallpaper besides WallpaperManager.setStream. */
public final class WallpaperSupport {

    /** The app, set as a screen is created: its package manager tells which apps the device has. */
    static Context appContext;

    private WallpaperSupport() {
    }

    /** The "Set as" chooser (ACTION_ATTACH_DATA) is on every Android version that the app runs on. */
    public static boolean supportsAttachData() {
        return true;
    }

    /** Whether an app on the device, its wallpaper picker, takes ACTION_SET_WALLPAPER. */
    public static boolean canOpenWallpaperChooser() {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(appContext.getPackageManager()) != null;
    }

    public static void openWallpaperChooser(Context context) {
        context.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
