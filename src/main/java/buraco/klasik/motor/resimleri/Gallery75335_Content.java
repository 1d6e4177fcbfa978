/*
 * Configures PhotoActivity for Gallery75335: Up returns to that screen, and photos come from its
 * asset folder.
 */
package buraco.klasik.motor.resimleri;

/** Gallery75335's photo screen. */
public class Gallery75335_Content extends PhotoActivity {
    public Gallery75335_Content() {
        super(Gallery75335.class, R.string.Gallery75335_activity_title, R.array.Gallery75335_photo_files,
                "Gallery75335/gallery_540969_182190_75335/");
    }
}
