/*
 * Exercises the set-as-wallpaper item, which is context menu group 1. Before each test, external
 * storage is mounted and LegacyMediaStore is registered under MediaStore's authority. The tests
 * cover the permission request with code 2, the rationale dialog, the copy into Pictures, the
 * numbered name for a second copy, the item's absence without storage, the success toast and empty
 * photo entries. Each test loops over all galleries. The assertTrue(delete()) calls both prove a
 * file was written and empty the folder for the next gallery.
 */
package buraco.klasik.motor.resimleri;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/** Job 6: Set as wallpaper, and the branches it rests on; each over all five galleries. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The one permission whose result the tests report through onRequestPermissionsResult.
     */
    private static final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE};

    @Before
    public void deviceWithStorage() {
        // Mounted storage keeps DeviceFeatures.isWallpaperDisabled false, so the wallpaper item
        // appears in the menu.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered before each test so the app's MediaStore insert and its "_data=?" query reach
        // LegacyMediaStore.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * The place where a copy is expected: a "Klasik Motor Resimleri" folder inside the shared
     * Pictures directory.
     */
    private static File copy(String name) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Klasik Motor Resimleri"), name);
    }

    @Test
    public void grantedPermissionCopiesThePhotoAndStartsTheSetAsChooser() throws Exception {
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            Activity gallery = Galleries.open(galleryClass);
            gallery.onContextItemSelected(Galleries.contextItem(gallery, 1, 1));
            // Without a grant, selecting the item only requests the permission, with request code
            // 2, and copies nothing yet.
            assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

            // Reporting the grant resumes the pending set: the copy must equal the second photo's
            // asset, and a chooser wrapping ACTION_ATTACH_DATA must start.
            gallery.onRequestPermissionsResult(2, PERMISSIONS, new int[]{PERMISSION_GRANTED});

            assertArrayEquals(Galleries.asset(Galleries.photoPath(galleryClass, 1)),
                    Galleries.read(new FileInputStream(copy("wallpaper.jpg"))));
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
            // The data URI is a MediaStore URI, which LegacyMediaStore answers with the row it
            // inserted for the copy.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(), setAs.getData().getAuthority());
            assertTrue(copy("wallpaper.jpg").delete());
        }
    }

    @Test
    public void aSecondSetInARowWritesWallpaper1() throws Exception {
        // The permission is granted up front, so each selection copies at once with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            Activity gallery = Galleries.open(galleryClass);
            // Two selections without a delete in between: the first writes wallpaper.jpg, and the
            // second finds that name taken and writes wallpaper1.jpg.
            gallery.onContextItemSelected(Galleries.contextItem(gallery, 0, 1));
            gallery.onContextItemSelected(Galleries.contextItem(gallery, 0, 1));

            assertTrue(copy("wallpaper.jpg").delete());
            assertTrue(copy("wallpaper1.jpg").delete());
        }
    }

    @Test
    public void onlyTheRationalesPositiveButtonRequestsThePermissionAndADenialCopiesNothing() throws Exception {
        // With a rationale due, selecting the item first shows a dialog instead of requesting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            Activity gallery = Galleries.open(galleryClass);

            gallery.onContextItemSelected(Galleries.contextItem(gallery, 0, 1));
            AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage());
            rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the looper lets the button's click work run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // The negative button must leave the permission unrequested.
            assertNull(shadowOf(gallery).getLastRequestedPermission());

            gallery.onContextItemSelected(Galleries.contextItem(gallery, 0, 1));
            // The second selection shows the dialog again, and its positive button requests with
            // code 2.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
            // Consumes the permission prompt, so the later null check sees only what the denial
            // itself starts.
            shadowOf(gallery).getNextStartedActivity(); // the system's permission prompt

            // A denial must neither copy the photo nor start any screen.
            gallery.onRequestPermissionsResult(2, PERMISSIONS, new int[]{PERMISSION_DENIED});
            assertFalse(copy("wallpaper.jpg").exists());
            assertNull(shadowOf(gallery).getNextStartedActivity());
        }
    }

    @Test
    public void noWallpaperItemWhereTheDeviceCannotSetOne() throws Exception {
        // Removed storage makes isWallpaperDisabled true, so the wallpaper item (group 1) is left
        // out while share (group 3) stays.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            Activity gallery = Galleries.open(galleryClass);
            assertNull(Galleries.contextItem(gallery, 0, 1));
            assertNotNull(Galleries.contextItem(gallery, 0, 3));
        }
    }

    @Test
    public void successToastFollowsOnlyAChangeStartedHere() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            ShadowToast.reset();
            Activity gallery = Galleries.open(galleryClass);
            // A wallpaper change this app did not start must not produce a toast.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ShadowToast.shownToastCount());

            // no app takes the "Set as" chooser, nor ACTION_SET_WALLPAPER: WallpaperManager sets it
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // With activity checks on, starting an intent that no app resolves fails as it would
            // on such a device.
            gallery.onContextItemSelected(Galleries.contextItem(gallery, 0, 1));
            // Checks are switched off again before the broadcasts, so nothing later depends on
            // them.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            // Two changes follow a single set, yet only one toast may show, so only one change
            // counts as started here.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
            // The copy is removed without an assert, so the next gallery starts again from
            // wallpaper.jpg.
            copy("wallpaper.jpg").delete();
        }
    }

    @Test
    public void anEmptyPhotoEntryIsNeitherCopiedNorShared() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            Activity gallery = Galleries.open(galleryClass);
            Resources resources = gallery.getResources();
            // Replaces the activity's Resources through ContextThemeWrapper's private mResources
            // field, so the activity's own getStringArray calls return the altered entries.
            Field field = ContextThemeWrapper.class.getDeclaredField("mResources");
            field.setAccessible(true);
            field.set(gallery, new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                    resources.getConfiguration()) {
                @Override
                public String[] getStringArray(int id) {
                    // an empty entry, read as resources hand it: a string object of its own
                    String[] entries = resources.getStringArray(id);
                    Arrays.fill(entries, new String(""));
                    return entries;
                }
            });

            // Both the wallpaper item and the share item are tried, and neither may write a copy
            // or start an activity.
            gallery.onContextItemSelected(Galleries.contextItem(gallery, 0, 1));
            gallery.onContextItemSelected(Galleries.contextItem(gallery, 0, 3));

            assertFalse(copy("wallpaper.jpg").exists());
            assertNull(shadowOf(gallery).getNextStartedActivity());
        }
    }
}
