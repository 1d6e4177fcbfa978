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

/**
 * Photo index activity showing the gallery thumbnails.
 */
public class Gallery75332 extends AndromoActivity {
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    int permissionRequestCode;
    private int pendingItemId; // for delayed operation after required permission granted

    /**
     * checks whether the parent activity is reachable
     */
    private static AndromoActivity.ParentAccessChecker parentChecker = new AndromoActivity.ParentAccessChecker();
    int themeId = -1;
    private int spareIndex = -1;
    /**
     * if disabled, the context menu will not contain "set as wallpaper"
     */
    private boolean wallpaperEnabled = true;
    /**
     * if disabled, the context menu will not contain "share"
     */
    private boolean shareEnabled = true;

    /**
     * it will be set true if has been requested to set current wallpaper
     */
    private boolean wallpaperPending = false;

    /**
     * receiver for wallpaper change broadcasts
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();

    /**
     * Size of thumbnails in pixels
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    private int layoutType = 1;

    PhotoAdapter adapter;

    /**
     * Set "wallpaperEnabled" to false for restricted devices
     */
    {
        // Instance initializers run before onCreate. On restricted devices the wallpaper menu item
        // is therefore never added, and setAsWallpaper does nothing.
        wallpaperEnabled = !DeviceFeatures.isWallpaperDisabled();
    }

    /**
     * Save new photo to the external directory and return its accessible URI.
     * @param index - Index of resource photo
     * @return URI of saved image
     */
    private Uri saveAssetToPictures(int index, boolean wallpaper) {
        final String assetPath = getAssetPath(index);
        File fileToWrite = null;

        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));

                // A wallpaper copy is always named "wallpaper" and keeps the asset's extension.
                // Repeated saves become wallpaper1, wallpaper2 and so on through uniqueFilePath.
                if (wallpaper) {
                    if ((fileName != null) && !fileName.equals("")) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }

                } else {
                    if ((fileName == null) || fileName.equals("")) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    }
                }

                File directory;

                // Both branches resolve to the same Pictures/Klasik Motor Resimleri folder.
                // getExternalStoragePublicDirectory is only available from API 8.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Klasik Motor Resimleri");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
                            File.separator + "Klasik Motor Resimleri");
                }

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                String finalPath = directory.getAbsolutePath();
                if (finalPath != null) {
                    // Make unique file name
                    finalPath = uniqueFilePath(finalPath, fileName, fileExtension);
                }

                Uri savedUri = null;
                if (finalPath != null) {
                    savedUri = Uri.parse(finalPath);
                }

                if ((savedUri != null)) {
                    fileToWrite = new File(savedUri.getPath());
                }

                // On an IOException the partial file is removed and the failure shown. The URI below
                // is still returned, so a caller cannot assume the file was written.
                if (fileToWrite != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), fileToWrite);
                        // The scan broadcast makes the new file visible to the gallery and to the
                        // MediaStore query in setAsWallpaper.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        fileToWrite.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                return savedUri;
            }
        }

        return null;
    }

    /**
     * Generate path for specified resource Photo index
     * @param index - Index of resource Photo index
     * @return Asset relative path
     */
    private String getAssetPath(int index) {
        String assetPath = "";

        // The index must lie within the photo file array, or the lookup throws. An empty entry
        // yields "", which every caller treats as "no photo".
        String fileNames[] = getResources().getStringArray(R.array.Gallery75332_photo_files);

        if (!fileNames[index].equals("")) {
            assetPath ="Gallery75332/gallery_540969_182190_75332/" + fileNames[index];
        }

        return assetPath;
    }

    /**
     * Generate unique file path in the external folder. If the path is taken, a number is appended
     * to the file name.
     * @param parentPath - Parent path for new file
     * @param fileName   - the name of file
     * @param fileExt    - extension of file (.extension)
     * @return Unique path to write a file
     */
    private static String uniqueFilePath(String parentPath, String fileName, String fileExt) {
        String newFileName = fileName + fileExt;

        File outFile = new File(parentPath, newFileName);

        int copyNo = 0;
        // The suffix counts up from 1 until a free name is found. For example, if "image.jpg" and
        // "image1.jpg" exist, the result is "image2.jpg". The existence check and the later write
        // are separate steps.
        while (outFile.exists()) {
            copyNo++;
            newFileName = fileName + copyNo + fileExt;
            outFile = new File(parentPath, newFileName);
        }

        return "file://" + parentPath + File.separator + newFileName;
    }

    /**
     * Copy file from assets to specified path
     * @param inputDescriptor - AssetFileDescriptor obtained from AssetManager
     * @param outputFile      - File to write content
     * @throws IOException
     */
    private static void copyAssetToFile(AssetFileDescriptor inputDescriptor, File outputFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = new BufferedInputStream(inputDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the asset. The buffered
            // output only reaches the file completely once it is closed in the finally block.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown after logging so the caller skips the media scan for a
            // failed copy.
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Override this method from AndromoActivity to provide analytic activity type
     * @return Activity type name.
     */
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    /**
     * Override this method if the derived class shall not apply background color to whole activity
     * @return True if handling custom window's color is required, false otherwise.
     */
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Provides list of parent class names for current activity.
     *
     * @return List of parent class names.
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }


    /**
     * This is not a detail activity.
     *
     * @return Whether current activity is "Detail activity"
     */
    @Override
    protected boolean isDetailActivity() {
        return false;
    }


    /**
     * @return Whether the parent activity can be reached.
     */
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }


    /**
     * This activity provides a toolbar.
     *
     * @return True.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Context menu for photo item in the Grid View.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;    // assume event will be handled
        // The item id carries the adapter position set in onCreateContextMenu, and the group id
        // picks the action (1 wallpaper, 3 share). -1 is RecyclerView.NO_POSITION, for a holder
        // that is not bound.
        int position = item.getItemId();
        String assetPath = "";

        if (position != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1: // wallpaper
                    if (wallpaperEnabled) {
                        // This code must match case 2 in onRequestPermissionsResult. The direct
                        // request below passes the literal 2 for the same reason.
                        permissionRequestCode = 2;
                        // The position is stored before asking for permission because the grant
                        // arrives later in onRequestPermissionsResult, which reads it from here.
                        pendingItemId = position;

                        // Check if storage access permission is granted. If not, request it before saving.
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Explain to the user why we need to write to storage

                                final String msg = getString(R.string.file_save_permission_request);
                                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // Ask for the permission and wait for the callback
                                                ActivityCompat.requestPermissions(Gallery75332.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                        }
                                    }
                                };
                                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage(msg)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create().show();

                            } else {
                                // Permission has not been granted yet. Request it directly.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // Permission already granted
                            setAsWallpaper(pendingItemId);
                        }
                    }
                    break;

                // Group 2 is consumed without any action.
                case 2:
                    break;

                case 3: // share
                    Intent shareIntent = null;

                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                    } else {
                        break;
                    }

                    if (shareEnabled) {
                        assetPath = getAssetPath(position);

                        if (assetPath != "") {
                            // The share URI points at the app's FileAssetProvider authority with
                            // the asset path appended, so receivers read the photo straight from
                            // assets. The type is declared as image/jpeg whatever the file's
                            // extension.
                            Uri shareUri = Uri.parse("content://" + "buraco.klasik.motor.resimleri" + ".provider.FileAssetProvider/" + assetPath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    } else {
                        break;
                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }

                    break;

                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;
    }

    /**
     * Registers the wallpaper receiver and sets up the thumbnail grid and the ad banner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent for wallpaper update
        IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered once per instance and paired with unregisterReceiver in onDestroy. Both calls
        // must stay in these two callbacks or the receiver leaks or is unregistered twice.
        registerReceiver(wallpaperChangedReceiver, wallpaperIntentFilter);

        // -1 marks the theme id as not yet resolved.
        if (themeId == -1) {
            themeId = ThemeUtils.getThemeId(this);
        }

        setToolbarTitle(R.string.Gallery75332_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Thumbnails start at a third of the shorter screen side. Columns are then rounded up
            // and the size is recomputed, so the tiles fill the width. For 1000x1920: min(333,
            // 640) = 333, 1000 / 333 = 3, 3 < 3.003 so 4 columns, size 1000 / 4 = 250. For
            // 1080x1920 it stays at 3 columns of 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < ((double)display.getWidth() / thumbnailSize)) {
                columnCount++;
            }
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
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
            adapter = new PhotoAdapter(this);
            // Spacing is only added for the grid layout, and only once, because every added
            // decoration applies its spacing again.
            if(layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }

        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Permission request callback for wallpaper setting
     * @param requestCode  - Request code as 2
     * @param permissions  - String array of permissions ( here, Manifest.permission.WRITE_EXTERNAL_STORAGE )
     * @param grantResults - Int array of grant results for each permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    // permission was granted
                    setAsWallpaper(pendingItemId);
                }

                return;
            }
            default: {
                // Other request codes belong to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Set a photo as wallpaper, through the system chooser or directly through WallpaperManager
     *
     * @param position Index of photo gallery
     */
    private void setAsWallpaper(int position) {
        Uri savedUri = null;

        if (wallpaperEnabled) {
            // From API 9, or where wallpaper support is reported, the photo goes through the
            // system chooser. Otherwise it is set directly from the asset stream.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperSupport.supportsAttachData()) {
                if (wallpaperEnabled) {

                    String assetPath = getAssetPath(position);

                    if (assetPath != "") {
                        // The wallpaper flag is passed on, so the saved copy gets the "wallpaper"
                        // base name.
                        savedUri = saveAssetToPictures(position, wallpaperEnabled);
                        File fileToSetWallpaper = new File(savedUri.getPath());
                        String filePath = fileToSetWallpaper.getAbsolutePath();

                        // Set wallpaper through system chooser intent with image saved on the external directory.
                        Uri targetUri = null;
                        // The copy is looked up in MediaStore by its file path. The scan broadcast
                        // sent after saving is asynchronous, so the row may not exist yet. In that
                        // case a row is inserted by hand, as long as the file was written.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
                                new String[]{filePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            targetUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (fileToSetWallpaper.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            targetUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (targetUri != null) {
                            // ACTION_ATTACH_DATA with a MediaStore content URI lets the user
                            // choose which app sets the wallpaper. If no app can handle it, the
                            // code falls back to the wallpaper chooser or to WallpaperManager.
                            Intent previewIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            previewIntent.setDataAndType(targetUri, "image/*");
                            previewIntent.putExtra("mimeType", "image/*");
                            String title = getString( R.string.set_as_chooser_title );

                            Intent chooserIntent = Intent.createChooser(previewIntent, title);
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException anfe) {
                                if (WallpaperSupport.canOpenWallpaperChooser()) {
                                    WallpaperSupport.openWallpaperChooser(this);
                                } else {
                                    // Fall back to setting the wallpaper directly through WallpaperManager.
                                    try {
                                        if (assetPath != "") {
                                            try (InputStream assetInputStream = getResources().getAssets().open(assetPath)) {
                                                // The flag is raised before setStream so the
                                                // ACTION_WALLPAPER_CHANGED broadcast that follows
                                                // shows the success toast. It is lowered again when
                                                // the stream cannot be opened or set.
                                                wallpaperPending = true;
                                                WallpaperManager.getInstance(this).setStream(assetInputStream);
                                            } catch (IOException ioe) {
                                                // Failed to set wallpaper
                                                wallpaperPending = false;
                                                Toast.makeText(Gallery75332.this,
                                                        R.string.failed_to_set_wallpaper,
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Set wallpaper directly
                if (wallpaperEnabled) {
                    String assetPath = getAssetPath(position);

                    if (assetPath != "") {
                        try (InputStream assetInputStream = getResources().getAssets().open(assetPath)) {
                            // The flag is raised before setStream so the wallpaper-changed
                            // receiver reports success. It is lowered again on IOException so a
                            // later unrelated change shows no toast.
                            wallpaperPending = true;
                            WallpaperManager.getInstance(this).setStream(assetInputStream);
                        } catch (IOException e) {
                            // Failed to set wallpaper
                            wallpaperPending = false;
                            Toast.makeText(Gallery75332.this,
                                    R.string.failed_to_set_wallpaper,
                                    Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Adapter class to initialize Gallery
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        private Context context;
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;

        /**
         * The grid is built from the thumbnail file array, while getAssetPath reads the full photo
         * array. The context menu hands the adapter position to getAssetPath, so both arrays must
         * list the same photos in the same order.
         */
        int filesArrayResId = R.array.Gallery75332_photo_index_files;
        Resources resources = getResources();
        String fileNames[] = resources.getStringArray(filesArrayResId);

        /**
         * ViewHolder class to keep thumbnail image and configure context menu.
         */
        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public ThumbnailHolder(View photoView) {
                super(photoView);

                photoView.setOnClickListener(this);
                // The long-press menu is only wired up when at least one of its two items would be
                // shown.
                if (wallpaperEnabled || shareEnabled) {
                    photoView.setOnCreateContextMenuListener(this);
                }

                // Photo thumbnail view
                thumbnail = photoView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Each thumbnail is a square of the size computed in onCreate, so a row of
                    // columnCount tiles spans the screen width.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onClick(View v) {
                int position = this.getAdapterPosition();

                // load Photo content activity
                try {
                    // The content activity is looked up by name. If it is missing, the tap does
                    // nothing.
                    Class<?> photoClass = Class.forName(
                            "buraco.klasik.motor.resimleri.Gallery75332_Content");

                    Intent photoIntent = new Intent(Gallery75332.this, photoClass);
                    // CLEAR_TOP reuses a content activity already in the back stack instead of
                    // stacking another one. The tapped position is passed on as "index_position".
                    photoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    photoIntent.putExtra("index_position", position);

                    ActivityLauncher.launch(Gallery75332.this, photoIntent);
                } catch (ClassNotFoundException ex) {
                }
            }

            /**
             * Adds the wallpaper and share items to the context menu of a thumbnail.
             */
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                int position = this.getAdapterPosition();

                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // The adapter position is stored as the item id, so onContextItemSelected
                    // knows which photo was pressed.
                    contextMenu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    contextMenu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);

            imageCache = ImageCache.getInstance(context);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder holderItem = (ThumbnailHolder)holder;

            // Bind thumbnail image to ViewHolder
            if((holderItem != null) && (holderItem.thumbnail != null)) {
                String filePath = "Gallery75332/gallery_540969_182190_75332/" + fileNames[position];

                ImageLoadTask task = new ImageLoadTask(holderItem.thumbnail, filePath);
                // The tag records which path this recycled view is waiting for. It is cleared when
                // the cache returns the drawable at once.
                holderItem.thumbnail.setTag(filePath);

                BitmapDrawable image = imageCache.get(filePath, task);
                if (image != null) {
                    holderItem.thumbnail.setImageDrawable(image);
                    holderItem.thumbnail.setTag(null);
                }
            }
        }

        /**
         * @return The total number of records so we know how many tiles to display.
         */
        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.index_grid_entry, parent, false);

            // Return a new holder instance
            return new ThumbnailHolder(view);
        }
    }

    /**
     * Broadcast receiver to observe wall paper change.
     * Receive intent and display toast message if wall paper has been changed expected way.
     *
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // The toast only appears for a change this activity started. Clearing the flag keeps
            // later wallpaper changes made elsewhere silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

                // Need not monitor wallpaper change if wallpaper has been set from this application.
                wallpaperPending = false;
            }
        }
    }
}
