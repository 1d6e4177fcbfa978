/*
 * Configures PhotoActivity for Gallery75331: Up returns to that screen, and photos come from its
 * asset folder.
 */
package buraco.klasik.motor.resimleri;

/** Gallery75331's photo screen. */
public class Gallery75331_Content extends PhotoActivity {
    public Gallery75331_Content() {
        super(Gallery75331.class, R.string.Gallery75331_activity_title, R.array.Gallery75331_photo_files,
                "Gallery75331/gallery_540969_182190_75331/");
    }
}
