/*
 * Configures PhotoActivity for Gallery75333: Up returns to that screen, and photos come from its
 * asset folder.
 */
package buraco.klasik.motor.resimleri;

/** Gallery75333's photo screen. */
public class Gallery75333_Content extends PhotoActivity {
    public Gallery75333_Content() {
        super(Gallery75333.class, R.string.Gallery75333_activity_title, R.array.Gallery75333_photo_files,
                "Gallery75333/gallery_540969_182190_75333/");
    }
}
