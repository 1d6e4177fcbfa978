/*
 * Configures PhotoActivity for Gallery75334: Up returns to that screen, and photos come from its
 * asset folder.
 */
package buraco.klasik.motor.resimleri;

/** Gallery75334's photo screen. */
public class Gallery75334_Content extends PhotoActivity {
    public Gallery75334_Content() {
        super(Gallery75334.class, R.string.Gallery75334_activity_title, R.array.Gallery75334_photo_files,
                "Gallery75334/gallery_540969_182190_75334/");
    }
}
