/*
 * Shows the photos bundled as assets in a grid of square thumbnails and lets the user open, share
 * or set one as wallpaper. onCreate sizes the thumbnails from the display, then builds the layout
 * manager and the PhotoAdapter, whose holders read the computed size when they are created.
 * Tapping a thumbnail opens a detail activity with its position, and long-pressing it builds a
 * context menu whose item id is that position and whose group id picks the action. Setting a
 * wallpaper may wait on the storage permission, so the photo index is kept in a field until
 * onRequestPermissionsResult calls setAsWallpaper. setAsWallpaper copies the asset to public
 * picture storage, registers it with MediaStore and offers a "set as" chooser, falling back to
 * WallpaperManager. A receiver registered in onCreate and unregistered in onDestroy shares the
 * wallpaperSetPending flag to report success.
 */
package buraco.klasik.motor.resimleri;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery75334 extends AndromoActivity {

    /**
     * One static checker shared by all instances; only isParentReachable uses it.
     */
    private static AndromoActivity.ParentAccessChecker parentHelper = new AndromoActivity.ParentAccessChecker();
    /**
     * -1 means no theme id has been read yet, so onCreate looks it up only while the field still
     * holds -1.
     */
    int themeId = -1;
    /**
     * Set to 2 before a storage permission request; the rationale dialog passes this value, so
     * that path and the direct request both reach case 2 of onRequestPermissionsResult.
     */
    int pendingRequestCode;
    /**
     * Photo index waiting for the storage permission; written before the request and read back in
     * onRequestPermissionsResult, because the permission result arrives asynchronously.
     */
    private int pendingItemId;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    PhotoAdapter adapter;
    private int lastIndex = -1;
    /**
     * Fixed when the activity is constructed; when false the wallpaper menu entry is never added
     * and setAsWallpaper returns at once.
     */
    private boolean canSetWallpaper = !DeviceFeatures.isWallpaperDisabled();
    private boolean canShare = true;
    /**
     * Set to true just before a stream is handed to WallpaperManager and cleared on failure or by
     * WallpaperReceiver. The success toast therefore appears only for a wallpaper change that
     * follows a set from this activity.
     */
    private boolean wallpaperSetPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Stays 0 until onCreate computes it. ThumbnailHolder reads it when a holder is created, so
     * the adapter must not be attached before the computation.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a GridLayoutManager plus spacing decoration in onCreate; any other value gives a
     * vertical list.
     */
    private int layoutMode = 1;

    /**
     * Adapter that supplies the photo thumbnails shown in the index. Each
     * entry's view contains an ImageView that is filled in at runtime from
     * the bundled photo assets.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * This array drives the thumbnails, while getPhotoAssetPath reads
         * R.array.Gallery75334_photo_files. The same adapter position indexes both arrays when
         * sharing or setting a wallpaper.
         */
        int fileArrayResId = R.array.Gallery75334_photo_index_files;
        /**
         * The context from which this adapter is used. Keeping a reference to
         * the context these views are inflated into is important.
         */
        private Context context;
        /**
         * Shared cache instance from ImageCache.getInstance, keyed by the asset path of each
         * photo.
         */
        private ImageCache imageCache = null;
        Resources resources = getResources();
        /**
         * Read once when the adapter is built, through the enclosing activity's resources. Its
         * length is the item count, and each entry is a file name under the gallery asset folder.
         */
        String[] photoFiles = resources.getStringArray(fileArrayResId);
        private final LayoutInflater inflater;

        public PhotoAdapter (Context c) {

            this.context = c;
            inflater = LayoutInflater.from(c);
            imageCache = ImageCache.getInstance(c);
        }


        @Override
        public final int getItemCount() {

            // One item per entry of the index array; an empty array gives an empty grid.
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {

            // Every holder comes from onCreateViewHolder, so the cast always finds a
            // ThumbnailHolder.
            ThumbnailHolder th = (ThumbnailHolder) holder;

            if (th == null) {

                return;
            }
            // A layout without a thumbnail view is left unbound rather than failing on a null
            // ImageView.
            if (th.thumbnail == null) {

                return;
            }

            // Uses the same asset folder prefix as getPhotoAssetPath; the full path is both the
            // cache key and the tag.
            String photoFileName = "Gallery75334/gallery_540969_182190_75334/" + photoFiles[position];
            // A new task is created on every bind and handed to the cache together with the key; a
            // non-null drawable is returned when the image is already cached.
            ImageLoadTask loadTask = new ImageLoadTask(th.thumbnail, photoFileName);

            // set the entry id as a tag on the ImageView, so it can be checked
            // in the load task after it's loaded. This prevents recycled
            // views from getting a badly loaded image.
            th.thumbnail.setTag(photoFileName);

            // load the image
            BitmapDrawable dr = imageCache.get(photoFileName, loadTask);

            // If the cache returned an image, set it on the ImageView and
            // clear its tag so that it doesn't get double-set by a later
            // async task.
            if (dr != null) {

                th.thumbnail.setImageDrawable(dr);
                th.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {


            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View view = LayoutInflater.from( parent.getContext()).inflate(R.layout.index_grid_entry,parent, false);
            return new ThumbnailHolder(view);
        }

        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public ThumbnailHolder (View itemView) {

                super(itemView);

                itemView.setOnClickListener(this);

                // The context menu listener is registered only when at least one entry (wallpaper
                // or share) would appear, so no menu with just a header is shown.
                if (canSetWallpaper || canShare) {

                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {

                    // Square thumbnail using the size computed in onCreate. For example, a
                    // 1080-pixel-wide portrait screen gives 360 by 360.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick (View v) {

                // May be RecyclerView.NO_POSITION if the holder is not bound at click time; the
                // value is passed on unchanged.
                int position = getAdapterPosition();
                Class activityClass = null;
                try {

                    // The detail activity class is loaded by name at runtime; if it cannot be
                    // found, the catch below leaves the click with no effect.
                    activityClass = Class.forName("buraco.klasik.motor.resimleri.Gallery75334_Content");
                    Intent photoViewIntent = new Intent(Gallery75334.this, activityClass);
                    // CLEAR_TOP reuses an existing detail activity in the task and removes any
                    // activities above it, instead of stacking another copy.
                    photoViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The detail activity receives the tapped position under the key
                    // "index_position".
                    photoViewIntent.putExtra("index_position", position);
                    ActivityLauncher.launch(Gallery75334.this, photoViewIntent);

                } catch (ClassNotFoundException e) {
                    // the detail activity is missing; ignore the click
                }
            }

            @Override
            public final void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                // The position becomes the item id of each entry so that onContextItemSelected
                // knows which photo was chosen; the group id carries the action.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (canSetWallpaper) {

                    // Group 1 means set as wallpaper and group 3 means share;
                    // onContextItemSelected dispatches on these numbers, so they must stay in
                    // step.
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }

                if (canShare) {

                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics () {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor () {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray () {

        // Parent activity class names come from a string array resource rather than being fixed in
        // code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Indicates whether this Activity is a detail view.
     *
     * @return false, since this Activity is the grid index view
     */
    @Override
    protected boolean isDetailActivity () {
        return false;
    }

    @Override
    protected boolean isParentReachable () {

        // Delegates to the shared static checker, passing this activity and the "material"
        // argument.
        return Gallery75334.parentHelper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled () {
        return true;
    }

    @Override
    public void onBackPressed () {

        super.onBackPressed();
    }

    /**
     * Handles the "set as wallpaper" (group 1) and "share" (group 3) context
     * menu entries; the item id is the index of the selected photo.
     *
     * @param item The context menu item that was selected.
     * @return boolean Return false to allow normal context menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onContextItemSelected (MenuItem item) {

        // Starts as true; only the default group and a NO_POSITION id fall through to the
        // superclass result.
        boolean handled = true;

        int itemID = item.getItemId();
        // An item id of RecyclerView.NO_POSITION is not treated as a photo index and is passed
        // to the superclass. getAdapterPosition returns it for an unbound holder.
        if (itemID != RecyclerView.NO_POSITION) {

            switch (item.getGroupId()) {

                case 1:

                    if (canSetWallpaper) {

                        // get the permission needed for saving the photo to storage

                        pendingRequestCode = 2;
                        // Stored before any permission request so the asynchronous result can
                        // still find the chosen photo.
                        this.pendingItemId = itemID;
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {


                            // True when the user has denied the permission before without choosing
                            // never ask again; in that case an explanation dialog comes first.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.

                                final String message = this.getString(R.string.file_save_permission_request);
                                final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick (DialogInterface on, int which) {

                                        switch (which) {

                                            case DialogInterface.BUTTON_POSITIVE:

                                                ActivityCompat.requestPermissions(Gallery75334.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        pendingRequestCode);
                                                break;

                                            case DialogInterface.BUTTON_NEGATIVE:
                                            default:

                                                break;
                                        }
                                    }
                                };

                                // The same listener serves both buttons; Cancel does nothing, so
                                // the wallpaper is simply not set.
                                new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, dialogClickListener)
                                        .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                        .create()
                                        .show();

                            } else {

                                // No explanation needed, we can request the permission.

                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {

                            // Permission already granted: the wallpaper is set straight away
                            // without a round trip through onRequestPermissionsResult.
                            setAsWallpaper(this.pendingItemId);
                        }
                    }

                    break;

                case 2:

                    // Group 2 is never added by onCreateContextMenu; it is consumed here with no
                    // action.
                    break;

                case 3:

                    if (canShare) {

                        Intent shareIntent = null;
                        if (canShare) {

                            shareIntent = new Intent(Intent.ACTION_SEND);
                            // The MIME type is always image/jpeg, whatever the asset's extension.
                            shareIntent.setType("image/jpeg");
                            String assetPath = getPhotoAssetPath(itemID);
                            if (assetPath != "") {

                                // The asset path is appended to a content URI of the app's own
                                // file provider, so the receiving app reads the photo through that
                                // provider instead of from a file.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://buraco.klasik.motor.resimleri.provider.FileAssetProvider/" + assetPath));
                                // Wraps the send intent in a chooser titled with the share_using
                                // string.
                                shareIntent = Intent.createChooser(shareIntent, Gallery75334.this.getString(R.string.share_using));
                            } else {

                                shareIntent = null;
                            }
                        }
                        if (shareIntent != null) {

                            startActivity(shareIntent);
                        }
                    }
                    break;

                default:

                    handled = super.onContextItemSelected(item);
                    break;
            }

        } else {

            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {

        // Runs the base class setup first; the views looked up below must exist by then.
        super.onCreate(savedInstanceState);

        // set a receiver so that we know when the wallpaper was set
        IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy; the receiver lives for the whole activity
        // lifetime.
        this.registerReceiver(wallpaperReceiver, wallpaperChangedFilter);

        if (themeId == -1) {

            themeId = ThemeUtils.getThemeId(Gallery75334.this);
        }

        setToolbarTitle(R.string.Gallery75334_activity_title);

        this.recyclerView = this.findViewById(R.id.recycler);

        if (recyclerView != null) {

            // size the thumbnails so that whole columns fill the screen width
            WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Worked example: 1080x1920 portrait gives min(360, 640) = 360, so 3 columns of 1080 /
            // 3 = 360 pixels. 1920x1080 landscape gives 360, 1920 / 360 = 5 with a remainder, and
            // that is rounded up to 6 columns of 320 pixels.
            int interimThumbnailSize = Math.min((display.getWidth() / 3), (display.getHeight() / 3));
            columnCount = display.getWidth() / interimThumbnailSize;
            // Rounds the column count up when the width is not an exact multiple, so the
            // recomputed thumbnail size never leaves a partial column.
            if (columnCount < ((double) display.getWidth()) / interimThumbnailSize) {
                columnCount++;
            }
            // Integer division can leave up to columnCount minus 1 pixels unused at the edge.
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            // layout mode 0 is a list, 1 is a grid
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;

                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;

                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            // Created only after thumbnailSize is known, because holders read it in their
            // constructor.
            adapter = new PhotoAdapter(this);
            if (layoutMode == 1) {
                // Spacing decoration is added only in grid mode, matching the GridLayoutManager
                // chosen above.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }

        // Ads are loaded into the contentAdLayout view whether or not the recycler view was found.
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy () {

        super.onDestroy();
        // Unregisters the receiver registered in onCreate; a receiver left registered would leak
        // the activity.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause () {

        super.onPause();
    }

    /**
     * Sets the pending wallpaper once the storage permission (request code 2)
     * has been granted.
     *
     * @param requestCode  The request code passed when requesting permissions.
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     */
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 2:

                // grantResults is empty when the request was cancelled, so nothing happens in that
                // case.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setAsWallpaper(this.pendingItemId);
                }

                break;

            default:

                // Request codes other than 2 are handed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume () {

        super.onResume();
    }

    @Override
    protected void onStart () {

        super.onStart();
    }

    @Override
    protected void onStop () {

        super.onStop();
    }

    /**
     * Sets the current Activity's content view.
     */
    @Override
    protected void setContentView () {

        // Inflates the index layout that contains the recycler and ad views looked up in onCreate.
        this.setContentView(R.layout.photo_index_main);
    }

    /**
     * Copies an asset into the user's default picture storage location.
     *
     * @param photoIndex {@code int} identifying the photo to copy and store
     * @param isWallpaper whether the copy is named as a wallpaper
     */
    private Uri copyPhotoToStorage (int photoIndex, boolean isWallpaper) {

        AssetFileDescriptor afd;
        Uri newUri = null;
        File newFile = null;
        // Returns an empty string when the photo has no file name, and no copy is made in that
        // case.
        String assetPath = this.getPhotoAssetPath(photoIndex);

        if (assetPath != "") {

            Uri assetUri = Uri.parse(assetPath);

            if (assetUri != null) {

                String fileNameWithExtension = assetUri.getLastPathSegment();
                String baseName = fileNameWithExtension;
                // The extension starts at the last dot, e.g. "pics/a.b.png" gives last segment
                // "a.b.png" and extension ".png".
                String fileExtensionWithDot = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf("."));

                if (isWallpaper) {

                    // Wallpaper copies are named "wallpaper" plus the original extension;
                    // uniqueFilePath then adds a number if that name already exists.
                    baseName = "wallpaper";

                    if (fileNameWithExtension != null && !"".equals(fileNameWithExtension)) {

                        fileExtensionWithDot = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf("."));
                    } else {

                        fileExtensionWithDot = ".jpg";
                    }

                } else if (fileNameWithExtension == null || "".equals(fileNameWithExtension)) {

                    baseName = "image";
                    fileExtensionWithDot = ".jpg";
                }

                String dirPath;
                // From Froyo on, the public Pictures directory comes from the platform API; older
                // versions build the same folder under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

                    File outDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Klasik Motor Resimleri");
                    if (!outDir.exists())
                        outDir.mkdirs();
                    dirPath = outDir.getAbsolutePath();

                } else {

                    File outDir = new File(Environment.getExternalStorageDirectory() + File.separator +
                            "Pictures" + File.separator + "Klasik Motor Resimleri");
                    if (!outDir.exists())
                        outDir.mkdirs();
                    dirPath = outDir.getAbsolutePath();
                }

                String newFilePath = null;

                if (dirPath != null) {

                    newFilePath = Gallery75334.uniqueFilePath(dirPath, baseName, fileExtensionWithDot);
                }

                if (newFilePath != null) {

                    newUri = Uri.parse(newFilePath);

                    if (newUri != null) {

                        newFile = new File(newUri.getPath());
                    }
                }

                if (newFile != null) {

                    try {

                        afd = this.getResources().getAssets().openFd(assetPath);
                        copyAsset(afd, newFile);

                        // Trigger a scan to make the file visible

                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
                        this.sendBroadcast(intent);

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so the caller finds no file to set.
                        newFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return newUri;
    }

    /**
     * Reads the photo file array on every call. An index outside the array throws, which is why
     * onContextItemSelected keeps NO_POSITION away from this method.
     */
    private String getPhotoAssetPath (int photoIndex) {

        String[] photoFiles = this.getResources().getStringArray(R.array.Gallery75334_photo_files);
        String photoFileName = photoFiles[photoIndex];
        String photoDirectoryPath = "Gallery75334/gallery_540969_182190_75334/";
        String photoAssetPath = "";

        if (!"".equals(photoFileName)) {

            // Empty entries in the array stay "", and callers test for that value before doing any
            // work.
            photoAssetPath = photoDirectoryPath + photoFileName;
        }

        return photoAssetPath;
    }

    /**
     * Probes names in order: for base "wallpaper" and ".jpg", it tries wallpaper.jpg, then
     * wallpaper1.jpg, wallpaper2.jpg and so on until one does not exist.
     */
    private static String uniqueFilePath (String dirPath, String fileNameWithoutExtension, String fileExtensionWithDot) {

        int fileNameIndex = 0;
        String fileNameWithExtension = fileNameWithoutExtension + fileExtensionWithDot;
        File newFile = new File(dirPath, fileNameWithExtension);

        while (newFile.exists()) {

            ++fileNameIndex;
            fileNameWithExtension = fileNameWithoutExtension + fileNameIndex + fileExtensionWithDot;
            newFile = new File(dirPath, fileNameWithExtension);
        }

        return "file://" + dirPath + File.separator + fileNameWithExtension;
    }

    private static void copyAsset (AssetFileDescriptor afd, File outFile) throws IOException {

        InputStream inStream = null;
        OutputStream outStream = null;

        try {

            // Copies in 8 KB chunks; read returns -1 at end of stream, and only the bytes actually
            // read are written.
            byte[] buff = new byte[8192];
            int length;
            inStream = new BufferedInputStream(afd.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(outFile));

            while ((length = inStream.read(buff)) != -1)
            {
                outStream.write(buff, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so copyPhotoToStorage can delete the partial file and warn the user.
            throw e;
        } finally {

            // Both streams are closed in finally so that file handles are released on success and
            // on failure.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private void setAsWallpaper (int photoIndex) {

        if (!canSetWallpaper) {

            return;
        }

        // Below Gingerbread, and when attach data is not supported, the asset stream goes straight
        // to WallpaperManager with no copy to storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.supportsAttachData()) {

            String assetPath = this.getPhotoAssetPath(photoIndex);

            if (assetPath != "") {

                try (InputStream inStream = this.getResources().getAssets().open(assetPath)) {

                    // Set before setStream so that the wallpaper changed broadcast that follows
                    // produces the success toast.
                    wallpaperSetPending = true;
                    WallpaperManager.getInstance(this).setStream(inStream);

                } catch (IOException e1) {

                    wallpaperSetPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }

        } else if (canSetWallpaper) {

            String assetPath = this.getPhotoAssetPath(photoIndex);

            if (assetPath != "") {

                // canSetWallpaper is true on this branch, so the copy is always named as a
                // wallpaper.
                Uri fileUri = copyPhotoToStorage(photoIndex, canSetWallpaper);
                File file = new File(fileUri.getPath());
                ContentResolver resolver = this.getContentResolver();
                String filePath = file.getAbsolutePath();
                Uri imageUri = null;

                // Looks up an existing MediaStore row by file path, so a copy the scanner has
                // already indexed is not inserted twice.
                Cursor cursor =
                        resolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{filePath},
                                null);

                if (cursor != null && cursor.moveToFirst()) {

                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    // Builds the row's content URI from its id, e.g. id 42 gives
                    // EXTERNAL_CONTENT_URI/42.
                    imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

                } else if (file.exists()) {

                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    // Inserts a row when the asynchronous scan has not indexed the new file yet
                    // but the file exists.
                    imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }

                if (cursor != null) {
                    cursor.close();
                }

                if (imageUri != null) {

                    // ATTACH_DATA offers the image to any app that can use it as wallpaper,
                    // contact photo and the like.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    Intent chooserIntent =
                            Intent.createChooser(
                                    intent,
                                    this.getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {

                        this.startActivity(chooserIntent);

                    } catch (ActivityNotFoundException e) {

                        // When no app handles ATTACH_DATA, the system wallpaper chooser is tried
                        // before setting the wallpaper directly.
                        if (WallpaperSupport.canOpenWallpaperChooser()) {

                            WallpaperSupport.openWallpaperChooser(this);

                        } else {
                            // no chooser available; try to set the wallpaper directly
                            try {

                                if (assetPath != "") {

                                    try (InputStream inStream = this.getResources().getAssets().open(assetPath)) {

                                        wallpaperSetPending = true;
                                        WallpaperManager.getInstance(this).setStream(inStream);

                                    } catch (IOException e1) {

                                        wallpaperSetPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (NullPointerException e1) {
                                ;
                            }
                        }
                    }
                }

            }
        }
    }

    // Private BroadcastReceiver that reports when a wallpaper set from this
    // Activity has been changed
    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive (Context context, Intent intent) {

            // Only a change that follows a set from this activity shows the toast; the flag is
            // then cleared so one change gives one toast.
            if (wallpaperSetPending) {

                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }
}
