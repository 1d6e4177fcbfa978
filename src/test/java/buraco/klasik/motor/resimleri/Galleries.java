package buraco.klasik.motor.resimleri;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: opening a screen, waiting for its loading, its context menu and the photos' assets. */
final class Galleries {

    private Galleries() {
    }

    /** Starts screen as in a new process of the app: with no image cached yet. */
    @SuppressWarnings("unchecked")
    static Activity open(Class<?> screen) throws ReflectiveOperationException {
        Field cache = ImageCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        return Robolectric.buildActivity((Class<Activity>) screen).setup().get();
    }

    /** Runs the main looper until done holds, as images load off the main thread. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("loading did not settle", done.getAsBoolean());
    }

    static RecyclerView grid(Activity gallery) {
        return gallery.findViewById(R.id.recycler);
    }

    /** The long-press menu's item of the given group for the thumbnail at position, or null. */
    static MenuItem contextItem(Activity gallery, int position, int group) {
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        grid(gallery).getChildAt(position).createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    static String photoPath(Class<?> gallery, int position) {
        String name = gallery.getSimpleName();
        int filesId = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name + "_photo_files", "array", RuntimeEnvironment.getApplication().getPackageName());
        return name + "/gallery_540969_182190_" + name.substring("Gallery".length()) + "/"
                + RuntimeEnvironment.getApplication().getResources().getStringArray(filesId)[position];
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static byte[] asset(String path) throws IOException {
        return read(RuntimeEnvironment.getApplication().getAssets().open(path));
    }
}
