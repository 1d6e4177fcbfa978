/*
 * For each gallery, long-pressing the second thumbnail and choosing share must start a chooser
 * that wraps ACTION_SEND. Its stream URI must read back the asset byte for byte and report
 * image/jpeg. A URI that names no asset must fail to open.
 */
package buraco.klasik.motor.resimleri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

/** Job 5: Share hands a FileAssetProvider URI that reads back the photo. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharedStreamReadsThePhotoBytes() throws Exception {
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            Activity gallery = Galleries.open(galleryClass);
            // Group 3 is the share item of the thumbnail's context menu, and position 1 is the
            // second photo.
            gallery.onContextItemSelected(Galleries.contextItem(gallery, 1, 3));

            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);

            // The stream is read through the app's FileAssetProvider and compared with the asset
            // read directly.
            assertArrayEquals(Galleries.asset(Galleries.photoPath(galleryClass, 1)),
                    Galleries.read(gallery.getContentResolver().openInputStream(stream)));
            assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void uriNamingNoAssetFailsToOpen() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri none = Uri.parse("content://buraco.klasik.motor.resimleri.provider.FileAssetProvider/Gallery75331/none.jpg");
        // getType needs only the extension, so it answers before any file is opened.
        assertEquals("image/jpeg", resolver.getType(none)); // the provider answers for it
        // Throws because openFd finds no asset at that path.
        resolver.openInputStream(none);
    }
}
