/*
 * Configures PhotoActivity for Gallery75332: Up returns to that screen, and photos come from its
 * asset folder.
 */
package buraco.klasik.motor.resimleri;

/** Gallery75332's photo screen. */
public class Gallery75332_Content extends PhotoActivity {
    public Gallery75332_Content() {
        super(Gallery75332.class, R.string.Gallery75332_activity_title, R.array.Gallery75332_photo_files,
                "Gallery75332/gallery_540969_182190_75332/");
    }
}
