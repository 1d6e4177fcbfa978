/*
 * Drives the launcher, gallery and photo screens under Robolectric with native graphics, so
 * decoded bitmaps hold real pixels. Every test loops over MainActivity.GALLERIES and opens each
 * screen through Galleries.open. That call clears the ImageCache singleton, so each screen starts
 * with nothing loaded. Images load on a worker thread, so checks on drawables first wait in
 * Galleries.settle, which idles the main looper.
 */
package buraco.klasik.motor.resimleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/** Jobs 1 to 4: start, browse a gallery, Up, open a photo; each over all five galleries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

    @Test
    public void launcherListsTheGalleriesAndOpensTheOneChosen() throws Exception {
        for (int i = 0; i < MainActivity.GALLERIES.length; i++) {
            Activity launcher = Galleries.open(MainActivity.class);
            ListView list = launcher.findViewById(android.R.id.list);
            // Rows are expected to read "Galeri 1" to "Galeri 5", in the same order as GALLERIES.
            assertEquals("Galeri " + (i + 1), list.getAdapter().getItem(i));

            // The click reaches onListItemClick with position i, which picks GALLERIES[i].
            shadowOf(list).performItemClick(i);

            assertEquals(MainActivity.GALLERIES[i].getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void galleryShowsItsTitleAndOneLoadedThumbnailPerIndexFile() throws Exception {
        for (int i = 0; i < MainActivity.GALLERIES.length; i++) {
            Activity gallery = Galleries.open(MainActivity.GALLERIES[i]);
            // The gallery's toolbar carries the same title as its row in the launcher.
            assertEquals("Galeri " + (i + 1), ((Toolbar) gallery.findViewById(R.id.toolbar)).getTitle());

            final RecyclerView grid = Galleries.grid(gallery);
            // Waits until every visible cell's thumbnail holds a drawable, since loads finish off
            // the main thread.
            Galleries.settle(() -> {
                for (int k = 0; k < grid.getChildCount(); k++) {
                    if (((ImageView) grid.getChildAt(k).findViewById(R.id.thumbnail)).getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            });
            assertEquals(4, grid.getAdapter().getItemCount());
            // Each gallery has four photos, and all four cells must be laid out at once.
            assertEquals(4, grid.getChildCount());
            assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.contentAdLayout)).getChildCount());
        }
    }

    @Test
    public void upLeadsFromAGalleryToTheLauncherAndFromAPhotoToItsGallery() throws Exception {
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            Activity gallery = Galleries.open(galleryClass);
            assertTrue((gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // The gallery's Up must lead to the launcher.
            shadowOf(gallery).clickMenuItem(android.R.id.home);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

            // Appending "_Content" to the gallery's name gives its photo screen, for example
            // Gallery75331_Content. With no intent extra, that screen shows photo 0.
            Activity photo = Galleries.open(Class.forName(galleryClass.getName() + "_Content"));
            // AndromoActivity handles home by starting the first loadable class from
            // getParentClassNamesArray, which here is the gallery.
            shadowOf(photo).clickMenuItem(android.R.id.home);
            assertEquals(galleryClass.getName(),
                    shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tapOnAThumbnailOpensThatPhoto() throws Exception {
        for (int i = 0; i < MainActivity.GALLERIES.length; i++) {
            Class<?> galleryClass = MainActivity.GALLERIES[i];
            Activity gallery = Galleries.open(galleryClass);
            // Tapping the third cell must start a screen with index_position 2.
            Galleries.grid(gallery).getChildAt(2).performClick();
            Intent started = shadowOf(gallery).getNextStartedActivity();
            assertEquals(2, started.getIntExtra("index_position", -1));

            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) Class.forName(started.getComponent().getClassName());
            // Builds the screen from the same intent the gallery sent, so the extra reaches
            // PhotoActivity.onCreate.
            Activity photoScreen = Robolectric.buildActivity(screen, started).setup().get();
            final ImageView photo = photoScreen.findViewById(R.id.photo);
            Galleries.settle(() -> photo.getDrawable() != null);

            // A single pixel at (5, 5) must equal photo 2's and differ from photo 0's, which
            // proves the index was applied rather than the default.
            int shown = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5);
            assertEquals(pixel(Galleries.photoPath(galleryClass, 2)), shown);
            assertNotEquals(pixel(Galleries.photoPath(galleryClass, 0)), shown);
            assertEquals("Galeri " + (i + 1), ((Toolbar) photoScreen.findViewById(R.id.toolbar)).getTitle());
        }
    }

    /**
     * Decodes the asset straight from its bytes, without ImageCache, to get the reference pixel; a
     * null bitmap means the file is not a decodable image.
     */
    private static int pixel(String path) throws IOException {
        byte[] bytes = Galleries.asset(path);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(bitmap);
        return bitmap.getPixel(5, 5);
    }
}
