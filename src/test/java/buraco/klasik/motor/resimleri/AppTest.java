package buraco.klasik.motor.resimleri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 3: start, browse a gallery, Up; each over all five galleries. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherListsTheGalleriesAndOpensTheOneChosen() throws Exception {
        for (int i = 0; i < MainActivity.GALLERIES.length; i++) {
            Activity launcher = Galleries.open(MainActivity.class);
            ListView list = (ListView) launcher.findViewById(android.R.id.list);
            assertEquals("Galeri " + (i + 1), list.getAdapter().getItem(i));

            shadowOf(list).performItemClick(i);

            assertEquals(MainActivity.GALLERIES[i].getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void galleryShowsItsTitleAndOneLoadedThumbnailPerIndexFile() throws Exception {
        for (int i = 0; i < MainActivity.GALLERIES.length; i++) {
            Activity gallery = Galleries.open(MainActivity.GALLERIES[i]);
            assertEquals("Galeri " + (i + 1), ((Toolbar) gallery.findViewById(R.id.toolbar)).getTitle());

            final RecyclerView grid = Galleries.grid(gallery);
            Galleries.settle(() -> {
                for (int k = 0; k < grid.getChildCount(); k++) {
                    if (((ImageView) grid.getChildAt(k).findViewById(R.id.thumbnail)).getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            });
            assertEquals(4, grid.getAdapter().getItemCount());
            assertEquals(4, grid.getChildCount());
        }
    }

    @Test
    public void upLeadsFromAGalleryToTheLauncher() throws Exception {
        for (Class<?> galleryClass : MainActivity.GALLERIES) {
            Activity gallery = Galleries.open(galleryClass);
            shadowOf(gallery).clickMenuItem(android.R.id.home);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
