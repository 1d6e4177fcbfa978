package buraco.klasik.motor.resimleri;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: opening a screen and waiting for its loading. */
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
        return (RecyclerView) gallery.findViewById(R.id.recycler);
    }
}
