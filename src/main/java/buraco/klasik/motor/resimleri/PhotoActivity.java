/*
 * Each concrete photo screen passes its gallery class, title, file list and asset folder to the
 * constructor. onCreate builds the asset path from the intent's index and tags the ImageView with
 * that path. It then asks ImageCache for the drawable. A cache hit is shown at once. On a miss,
 * ImageLoadTask decodes the file on the cache's worker thread and sets the image only if the tag
 * still matches. Up leads back to the gallery class named in getParentClassNamesArray.
 */
package buraco.klasik.motor.resimleri;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * A gallery's photo screen: the full photo that the extra "index_position" picks from the
 * gallery's photo_files, out of the gallery's asset folder, under the gallery's title.
 */
public abstract class PhotoActivity extends AndromoActivity {
    /**
     * One checker serves every photo screen, since it keeps no state of its own.
     */
    private static AndromoActivity.ParentAccessChecker parentChecker = new AndromoActivity.ParentAccessChecker();

    private final Class<?> gallery;
    private final int titleId;
    private final int photoFilesId;
    private final String assetFolder;

    /**
     * @param assetFolder the folder as the gallery's getAssetPath builds it, with a closing "/"
     */
    protected PhotoActivity(Class<?> gallery, int titleId, int photoFilesId, String assetFolder) {
        this.gallery = gallery;
        this.titleId = titleId;
        this.photoFilesId = photoFilesId;
        this.assetFolder = assetFolder;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_content);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean isParentReachable() {
        // This is true whenever the gallery class can be loaded, so the toolbar shows Up and the
        // home item is handled.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return new String[]{gallery.getName()};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(titleId);

        // A missing extra selects the first photo. For example, index 2 in Gallery75331 gives
        // "Gallery75331/gallery_540969_182190_75331/" followed by the third name in
        // Gallery75331_photo_files.
        String path = assetFolder + getResources().getStringArray(photoFilesId)[getIntent().getIntExtra("index_position", 0)];
        ImageView photo = findViewById(R.id.photo);
        // The tag must be set before the load is queued, because ImageLoadTask compares it with
        // the path before setting the drawable.
        photo.setTag(path);
        BitmapDrawable drawable = ImageCache.getInstance(this).get(path, new ImageLoadTask(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
        }
    }
}
