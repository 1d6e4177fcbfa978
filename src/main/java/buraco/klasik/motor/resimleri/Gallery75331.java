/*
 * Shows a grid of photo thumbnails loaded from the app's assets and gives each photo a long-press
 * menu to set it as wallpaper or to share it. onCreate sizes square thumbnails from the display,
 * builds the grid and PhotoAdapter, and registers a receiver for wallpaper changes that onDestroy
 * unregisters. A tap opens Gallery75331_Content at the tapped position. A wallpaper request
 * records pendingItemId and checks the storage-write permission, then runs setWallpaper either at
 * once or from onRequestPermissionsResult. setWallpaper either streams the asset straight to
 * WallpaperManager or copies it through saveImageToGallery and hands a MediaStore Uri to a "set
 * as" chooser. wallpaperPending is shared with WallpaperReceiver so that only wallpapers set here
 * produce the success toast.
 */
package buraco.klasik.motor.resimleri;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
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

public class Gallery75331 extends AndromoActivity {
    /**
     * -1 means no theme chosen yet; onCreate then fills it from ThemeUtils.getThemeId.
     */
    int themeId = -1;
    private int selectedPosition = -1;

    /**
     * Wallpaper actions are disabled, and their menu entry hidden, when DeviceFeatures.isWallpaperDisabled()
     * returns true.
     */
    private boolean wallpaperEnabled = ! DeviceFeatures.isWallpaperDisabled();
    /**
     * Together with wallpaperEnabled, this decides whether rows get a context menu and which
     * entries it shows.
     */
    private boolean shareEnabled = true;
    /**
     * True only between handing a stream to WallpaperManager and the next wallpaper-changed
     * broadcast. It is cleared on a stream failure, so a later change made elsewhere shows no
     * toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Side length in pixels of each square thumbnail. It stays 0 until onCreate computes it, and
     * PhotoViewHolder reads it for its layout params, so the adapter must be built after the
     * computation.
     */
    private int thumbnailSize = 0;

    /**
     * Grid span count, derived in onCreate from the display width.
     */
    private int columnCount = 0;
    /**
     * 1 selects a GridLayoutManager with GridSpacingDecoration. 0 or any other value selects a
     * plain vertical LinearLayoutManager.
     */
    private int layoutType = 1;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;

    /**
     * Request code used by the rationale dialog's permission request. It is set to 2 so that
     * onRequestPermissionsResult's case 2 handles the answer.
     */
    int permissionRequestCode;
    /**
     * Adapter position of the photo chosen for wallpaper. It is kept across the asynchronous
     * permission request so the result callback can finish the job for the same photo.
     */
    private int pendingItemId;

    /**
     * One checker is shared by every instance of this activity; the key "material" is what it is
     * asked about.
     */
    private static AndromoActivity.ParentAccessChecker parentAccessChecker = new AndromoActivity.ParentAccessChecker();

    @Override
    protected boolean isParentReachable() {
        return parentAccessChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    /**
     * A single final instance, so the object unregistered in onDestroy is the one registered in
     * onCreate.
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperReceiver();

    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // ACTION_WALLPAPER_CHANGED fires for any wallpaper change, so the toast is limited to
            // changes this activity started.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();

                wallpaperPending = false;
            }
        }
    }

    private Uri saveImageToGallery(int id, boolean setAsWallpaper) {
        // Retrieve filename for photo
        String filename = null;
        String resourceName = getAssetPath(id);
        Uri uri = null;
        File image = null;

        if (resourceName != "") {
            // The asset path is parsed as a relative Uri only so that getLastPathSegment yields
            // the bare file name, for example "a.jpg" from
            // "Gallery75331/gallery_540969_182190_75331/a.jpg".
            uri = Uri.parse(resourceName);
        } else {
            return null;
        }

        // Build file name and file extension
        if (uri != null) {
            filename = uri.getLastPathSegment();
            // The extension keeps its dot, so "a.jpg" gives ".jpg".
            String extension = filename.substring(filename.lastIndexOf("."));

            // Wallpaper copies always take the base name "wallpaper" with the photo's own
            // extension. For example, "a.png" is saved as wallpaper.png, or wallpaper1.png if that
            // name is taken.
            if (setAsWallpaper) {
                if (filename != null && !"".equals(filename)) {
                    extension = filename.substring(filename.lastIndexOf("."));
                    filename = "wallpaper";
                } else {
                    filename = "wallpaper";
                    extension = ".jpg";
                }
            } else {
                if (filename == null || "".equals(filename)) {
                    filename = "image";
                    extension = ".jpg";
                }
            }

            // Get directory for resource images
            File folder;
            // API 8 and later ask Environment for the public Pictures directory. Older builds put
            // the same path together from the storage root, so both branches end in the same
            // subfolder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                folder = new File(
                        Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        File.separator + "Klasik Motor Resimleri");
            } else {
                folder = new File(
                        Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                                + File.separator + "Klasik Motor Resimleri");
            }

            if (! folder.exists()) {
                // The folder and any missing parents are created before uniqueFileUri probes it
                // for existing names.
                folder.mkdirs();
            }

            String dir = folder.getAbsolutePath();
            String imagePath = dir;

            if (dir != null) {
                imagePath = uniqueFileUri(dir, filename, extension);
            }

            // Target file for the copied image
            if (imagePath != null) {
                uri = Uri.parse(imagePath);

                if (uri != null) {
                    image = new File(uri.getPath());
                }
            } else {
                uri = null;
            }

            // Write image file to the disk
            if (image != null) {
                try {
                    copyAsset(getResources().getAssets().openFd(resourceName), image);

                    // Scanning the new file gets it into MediaStore, where setWallpaper later
                    // looks it up by its DATA path.
                    sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partial copy is removed, so the caller finds no file to set.
                    image.delete();
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }

        return uri;
    }

    /**
     * Maps a position in the photo_files array to an asset path, or to "" when that entry is
     * empty, which callers check before doing anything. An id outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int id) {
        // retrieve list of file names
        String[] resourceFiles = getResources().getStringArray(R.array.Gallery75331_photo_files
        );

        // For the entry "a.jpg" this gives "Gallery75331/gallery_540969_182190_75331/a.jpg". The
        // adapter builds thumbnail paths with the same prefix from photo_index_files, so a row's
        // position selects its thumbnail there and its full image here.
        return (!"".equals(resourceFiles[id])) ? "Gallery75331" + "/"
                + "gallery_540969_182190_75331" + "/"
                + resourceFiles[id] : "";
    }


    // Returns a file URI in dir for filename + ext, appending a number while the name is taken
    private static String uniqueFileUri(String dir, String filename, String ext) {
        // The first candidate is the plain name; the loop below then tries filename1, filename2
        // and so on until no file of that name exists in dir.
        String name = filename + ext;
        File file = new File(dir, name);
        int i = 0;

        for (; file.exists(); file = new File(dir, name)) {
            i++;
            name = filename + i + ext;
        }

        return "file://" + dir + File.separator + name;
    }

    /**
     * Streams the asset into outFile through an 8 KB buffer, overwriting any existing file. Read
     * or write errors are printed and rethrown so the caller can remove the partial file, and both
     * streams are closed in the finally block.
     */
    private static void copyAsset(AssetFileDescriptor asset, File outFile) throws IOException {
        InputStream is = null;
        OutputStream outStream = null;

        try {
            byte[] buffer = new byte[8192];

            is = new BufferedInputStream(asset.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(outFile));

            int length;
            // read returns -1 only at end of stream; writing just length bytes matters because the
            // last read usually fills only part of the buffer.
            while ((length = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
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


    /**
     * Sets the photo at position id as wallpaper. Below API 9, when WallpaperSupport reports no
     * attach-data support, the asset goes straight to WallpaperManager. Otherwise a copy is saved,
     * given a MediaStore content Uri and offered to a "set as" chooser.
     */
    private void setWallpaper (int id)  {
        Uri uri = null;

        // init Wallpaper if wallpaper is enabled, but only set wallpaper, if one is available
        if (wallpaperEnabled) {
            // below API level 9 without wallpaper support the wallpaper is set directly
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                    ! WallpaperSupport.supportsAttachData()) {
                // check if resource to set as wallpaper exists
                String resourceName = getAssetPath(id);
                if (resourceName != "") {
                    // open input stream for image file
                    try (InputStream inputStream = getResources()
                            .getAssets().open(resourceName)) {
                        // The flag is raised before setStream so that the change broadcast this
                        // triggers finds it set.
                        wallpaperPending = true;

                        WallpaperManager.getInstance(this)
                                .setStream(inputStream);

                    } catch (IOException e) {
                        wallpaperPending = false;

                        Toast.makeText(this,
                                R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {

                // init Wallpaper if wallpaper is enabled, but only set wallpaper, if one is available
                if (wallpaperEnabled) {
                    // check if resource to set as wallpaper exists
                    String resourceName = getAssetPath(id);
                    if (resourceName != "") {
                        // wallpaperEnabled is true on this path, so the copy is saved under the
                        // "wallpaper" base name.
                        Uri wallpaperUri = saveImageToGallery(id, wallpaperEnabled);

                        File imageFile = new File(wallpaperUri.getPath());
                        String imageFileAbsolutePath = imageFile.getAbsolutePath();

                        // Looks up the MediaStore row whose DATA column equals the copy's absolute
                        // path. If the scanner has already indexed it, its _id gives a content
                        // Uri.
                        Cursor c = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{imageFileAbsolutePath}, null);

                        if (c != null && c.moveToFirst()) {
                            int _id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));

                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    String.valueOf(_id));
                        } else {
                            // When the scanner has not indexed the copy yet, a row holding only
                            // the DATA path is inserted so there is still a content Uri to hand
                            // on.
                            if (imageFile.exists()) {
                                ContentValues values = new ContentValues();

                                values.put(MediaStore.Images.Media.DATA, imageFileAbsolutePath);

                                uri = getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values);
                            }
                        }

                        if (c != null) {
                            c.close();
                        }

                        if (uri != null) {
                            // ACTION_ATTACH_DATA with an image type lets the user pick an app that
                            // sets the image as wallpaper or contact photo; the explicit mimeType
                            // extra carries the same type.
                            final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");

                            final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));

                            // NEW_TASK lets the chosen app start in its own task.
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                // With no app to receive the chooser, the system wallpaper chooser
                                // is opened if WallpaperSupport allows it; otherwise the asset is
                                // streamed to WallpaperManager as on old devices.
                                if (WallpaperSupport.canOpenWallpaperChooser()) {
                                    WallpaperSupport.openWallpaperChooser(this);
                                } else {
                                    try {
                                        // check if resource to set as wallpaper exists
                                        if (resourceName != "") {
                                            // open input stream for image file
                                            try (InputStream inputStream = getResources()
                                                    .getAssets().open(resourceName)) {
                                                wallpaperPending = true;

                                                WallpaperManager.getInstance(this)
                                                        .setStream(inputStream);

                                            } catch (IOException ioException) {
                                                wallpaperPending = false;

                                                Toast.makeText(this,
                                                        R.string.failed_to_set_wallpaper,
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException ignored) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles the per-photo menu built in onCreateContextMenu. The group id picks the action (1
     * wallpaper, 3 share) and the item id carries the row's adapter position.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;

        int id = item.getItemId();

        // RecyclerView.NO_POSITION is what getAdapterPosition returns while the row is detached
        // or being laid out. Such items go to the superclass.
        if (id != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1: {
                    if (wallpaperEnabled) {
                        // Code 2 here and the literal 2 in the direct request below both route the
                        // answer to case 2 of onRequestPermissionsResult.
                        permissionRequestCode = 2;
                        // Stored before any permission request, because the grant arrives later in
                        // a separate callback.
                        pendingItemId = id;

                        // check if read write permission for memory card is available
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


                            // Check if the user declined the permission. In that case we show the permission request
                            // from below with an explanation dialog on request
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // The explanation dialog requests the permission only on OK;
                                    // Cancel closes it and no wallpaper is set.
                                    final String message = getString(R.string.file_save_permission_request);

                                    final DialogInterface.OnClickListener listener =
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public final void onClick(DialogInterface dialog, int which) {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE: {
                                                            ActivityCompat.requestPermissions (Gallery75331.this,
                                                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                                                            break;
                                                        }
                                                        default: {
                                                            break;
                                                        }
                                                    }
                                                }
                                            };
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Gallery75331.this);
                                    builder.setMessage(message)
                                            .setPositiveButton(android.R.string.ok, listener)
                                            .setNegativeButton(android.R.string.cancel, listener)
                                            .create().show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            // Permission is already held, so the wallpaper is set without waiting
                            // for a callback.
                            setWallpaper(pendingItemId);
                        }
                    }
                    break;
                }
                // onCreateContextMenu adds no items in group 2, and selecting one does nothing.
                case 2: {
                    break;
                }
                case 3: {
                    // init sharing
                    Intent shareIntent = null;

                    if (shareEnabled) {
                        // Sharing writes no file here: the stream extra is a content Uri under the
                        // FileAssetProvider authority whose path is the asset path. The type is
                        // always image/jpeg.
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");

                            String resourceName = getAssetPath(id);

                            if (resourceName != "") {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://buraco.klasik.motor.resimleri.provider.FileAssetProvider/" +
                                        resourceName));

                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                // An empty array entry leaves nothing to share, so no activity is
                                // started.
                                shareIntent = null;
                            }

                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }

                    break;
                }
                default: {
                    // Groups other than 1, 2 and 3, for example from menus the superclass adds,
                    // are passed to the superclass.
                    result = super.onContextItemSelected(item);

                    break;
                }
            }
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;
    }

    /**
     * Supplies one grid cell per entry in photo_index_files. Each cell's thumbnail comes from
     * ImageCache, which is given an ImageLoadTask for the cell.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        private Context context;

        private final LayoutInflater inflater;

        private ImageCache imageCache = null;

        int photoIndexArrayId = R.array.Gallery75331_photo_index_files;

        Resources resources = getResources();

        /**
         * The file list is read once, when the adapter is built, through the enclosing activity's
         * resources, so getItemCount stays fixed for the adapter's lifetime.
         */
        String[] photoFiles = resources.getStringArray(photoIndexArrayId);

        public PhotoAdapter(Context context) {
            this.context = context;

            inflater = LayoutInflater.from(context);

            imageCache = ImageCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

            if (photoHolder != null && photoHolder.thumbnail != null) {
                final String imageFile = "Gallery75331" + "/"
                        + "gallery_540969_182190_75331" + "/" +
                        photoFiles[position];

                ImageLoadTask loadTask = new ImageLoadTask(photoHolder.thumbnail, imageFile);

                // The tag records which asset this recycled view expects while a load may still be
                // running.
                photoHolder.thumbnail.setTag(imageFile);

                // A cached drawable is shown at once and the tag is cleared. On a miss the view
                // keeps its tag and its current image.
                BitmapDrawable drawable = imageCache.get(imageFile, loadTask);

                if (drawable != null) {
                    photoHolder.thumbnail.setImageDrawable(drawable);

                    photoHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View grid = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

            return new PhotoViewHolder(grid);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View v) {
                super(v);
                v.setOnClickListener(this);

                // The long-press menu is registered only when at least one of its actions is
                // enabled, so an empty menu is never offered.
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }

                thumbnail = v.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Every thumbnail gets the same square size computed in onCreate.
                    thumbnail.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each menu item's id. During layout or detachment it can be
                // RecyclerView.NO_POSITION, and onContextItemSelected passes that on to the
                // superclass.
                final int position = this.getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }

            @Override
            public final void onClick(View view) {
                int position = this.getAdapterPosition();

                try {
                    // The detail activity is looked up by name. If the class cannot be found, the
                    // tap does nothing.
                    Class<?> cl = Class.forName("buraco.klasik.motor.resimleri.Gallery75331_Content");
                    Intent intent = new Intent(Gallery75331.this, cl);

                    // CLEAR_TOP removes activities above an existing instance of the detail
                    // activity instead of stacking a new one on them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // The detail activity reads the starting photo from the "index_position"
                    // extra.
                    intent.putExtra("index_position", position);

                    // launch image gallery
                    ActivityLauncher.launch(Gallery75331.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * init activity after it has been created
     */
        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with unregisterReceiver in onDestroy, so the receiver lives
        // exactly as long as the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

        registerReceiver(wallpaperChangedReceiver, filter);

        if (themeId == -1) {
            themeId = ThemeUtils.getThemeId(this);
        }

        setToolbarTitle(R.string.Gallery75331_activity_title);

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {
            // get the display width to determine the correct number of columns and column size
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // initially compute the thumbnail with 3 columns depending of the display width
            thumbnailSize = Math.min(display.getWidth() / 3,
                    display.getHeight() / 3);

            // compute the number of columns
            columnCount = display.getWidth() / thumbnailSize;

            // if the calculated number of columns is smaller than the actual screen width
            // divided by the thumb size, a column has to be added, because the screen
            // size cannot be used completely
            if (columnCount < ((double) display.getWidth() / thumbnailSize)) {
                // In that landscape case 5 < 5.33, so a sixth column is added.
                ++columnCount;
            }

            // The size is then stretched to fill the width exactly: 1920 / 6 = 320 pixels per
            // thumbnail, or 1080 / 3 = 360 in portrait.
            thumbnailSize = display.getWidth() / columnCount;

            // Tells RecyclerView that adapter changes never change its own size, so it can skip
            // relayout of itself.
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }
                default: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this);

            if (layoutType == 1) {
                // Spacing is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            recyclerView.setAdapter(adapter);
            }

        // The ad loads into contentAdLayout even when no recycler view was found.
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
        }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                                 String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the position stored before the request; a denial leaves the wallpaper
                    // untouched.
                    setWallpaper(pendingItemId);
                }
                // Returning here keeps the superclass from handling code 2 as well.
                return;
            }
        }
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }

    /**
     * execute after activity has been created
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate; leaving it registered would leak the receiver and
        // this activity with it.
        unregisterReceiver(wallpaperChangedReceiver);
    }
}
