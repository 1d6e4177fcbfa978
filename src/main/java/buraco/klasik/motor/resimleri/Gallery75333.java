/*
 * Shows bundled asset photos as square thumbnails in a grid, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. To set a
 * wallpaper, it first checks storage permission, then copies the asset into a public Pictures
 * subfolder. It then finds or inserts that file's MediaStore row and passes the content URI to an
 * ACTION_ATTACH_DATA chooser. If no app handles that, it falls back to a wallpaper chooser or to
 * WallpaperManager.setStream. The chosen position waits in pendingItemId while permission is
 * requested. A receiver registered in onCreate and unregistered in onDestroy shows a success toast
 * when the flag wallpaperPending is set.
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

/**
 * Many overrides below only answer hooks the superclass calls; the gallery behaviour lives in the
 * context menu, wallpaper and adapter code.
 */
public class Gallery75333 extends AndromoActivity {

    /**
     * One checker is built when the class loads and is shared by every instance; only
     * isParentReachable uses it.
     */
    private static ParentAccessChecker parentChecker = null;

    static {
        parentChecker = new ParentAccessChecker();
    }

    private int lastSelectedIndex = -1;
    /**
     * Read once per instance; it decides whether the wallpaper menu entry exists, whether rows get
     * a context menu, and whether applyWallpaper does anything.
     */
    private boolean canSetWallpaper = !DeviceFeatures.isWallpaperDisabled();
    private boolean canShare = true;

    /**
     * Set true just before WallpaperManager.setStream and cleared on failure or by the receiver,
     * so the success toast follows only a change this screen started directly; the chooser route
     * never sets it.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Given the value 2 before each request; onRequestPermissionsResult matches that same value to
     * resume the wallpaper action.
     */
    int permissionRequestCode;
    /**
     * Adapter position of the photo awaiting permission, read back in onRequestPermissionsResult.
     */
    private int pendingItemId;

    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // ACTION_WALLPAPER_CHANGED also arrives for changes made elsewhere, so the flag limits
            // the toast to one per pending set and is cleared right after.
            if ( wallpaperPending ) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
    
    private Uri copyPhotoToGallery(int position, boolean isWallpaper) {
        Uri photoFileUri = null;
        String photoAssetPath = getPhotoAssetPath(position);
        if ( photoAssetPath != "" ) {
            Uri assetUri = Uri.parse(photoAssetPath);
            if ( assetUri != null ) {
                String fileName = assetUri.getLastPathSegment();
                // The extension keeps its dot and is taken after the last dot, so "a.b.jpg" yields
                // ".jpg".
                String extension = fileName.substring(fileName.lastIndexOf("."));

                if ( isWallpaper ) {
                    if ( fileName != null && !"".equals(fileName) ) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else if ( fileName == null || "".equals(fileName) ) {
                    fileName = "image";
                    extension = ".jpg";
                }
				
				File saveDirectory;
				// From FROYO on, the system's public Pictures directory is used; older builds
				// assemble the same layout by hand under the external storage root.
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ) {
					saveDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Klasik Motor Resimleri");
				} else {
					saveDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Klasik Motor Resimleri");
				}
			
                // Creates the folder and any missing parents on first use.
                if ( !saveDirectory.exists() ) {
                    saveDirectory.mkdirs();
                }
				
				String uriString = null;
				File photoFile = null;

                String saveDirectoryPath = saveDirectory.getAbsolutePath();
                if ( saveDirectoryPath != null ) {
                    // Picks a name not yet on disk, so earlier copies are never overwritten.
                    uriString = uniqueFileUri(saveDirectoryPath, fileName, extension);
                }

				if ( uriString != null ) {
					photoFileUri = Uri.parse(uriString);
					if ( photoFileUri != null ) {
						// Turns the URI back into a File through its path part; the copy is
						// written there.
						photoFile = new File(photoFileUri.getPath());
					}
				}

                if ( photoFile != null ) {
                    try {
                        // On an IOException from opening or copying, the partial file is removed
                        // and the failure shown. The URI is still returned, and applyWallpaper
                        // checks that the file exists before inserting it into MediaStore.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(photoAssetPath);
                        copyAssetToFile(afd, photoFile);

                        // Tells the media scanner about the new file so gallery apps can index it.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoFileUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        photoFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
			}
		}
        return photoFileUri;
    }

    /**
     * Maps a position to an asset path through the photo_files array, returning "" for an empty
     * entry. The adapter reads thumbnails from a separate array under the same position, and the
     * position must lie inside this array.
     */
    private String getPhotoAssetPath(int position) {
        Resources res = getResources();

        String[] photoFiles = res.getStringArray(R.array.Gallery75333_photo_files);
        if ( !"".equals(photoFiles[position]) ) {
            return "Gallery75333/gallery_540969_182190_75333/" + photoFiles[position];
        }
        return "";
    }

    private static String uniqueFileUri(String path, String filename, String extension) {
        File f;
        int idx = 0;

        String uniqueFilename = filename + extension;
        f = new File(path, uniqueFilename);
        while ( f.exists() ) {
            idx++;
            uniqueFilename = filename + idx + extension;
            f = new File(path, uniqueFilename);
        }

        return "file://" + path + File.separator + uniqueFilename;
    }

    /**
     * Copies in 8 KB chunks and closes both streams in finally; IOExceptions are logged and
     * rethrown so copyPhotoToGallery can delete the partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor inAfd, File outputFile) throws IOException {
        BufferedInputStream reader = null;
        BufferedOutputStream writer = null;
        try {
            byte[] buff = new byte[8 * 1024];

            reader = new BufferedInputStream(inAfd.createInputStream());
            writer = new BufferedOutputStream(new FileOutputStream(outputFile));

            int readLen;
            // read returns -1 at end of stream; a short final read writes only readLen bytes,
            // never stale buffer contents.
            while ((readLen = reader.read(buff)) != -1) {
                writer.write(buff, 0, readLen);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (reader != null)
                    reader.close();

                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
	
    /**
     * Takes one of two routes, and only when canSetWallpaper is true. On GINGERBREAD or later, or
     * when attach-data is supported, the asset is copied, given a content URI and offered to "set
     * as" apps. Otherwise the asset stream goes straight to WallpaperManager.
     */
    private void applyWallpaper(int position) {

        Uri contentUri = null;

        if ( canSetWallpaper ) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.supportsAttachData() ) {
                if ( canSetWallpaper ) {
					String imagePath = getPhotoAssetPath(position);
					if ( imagePath != "" ) {
						// canSetWallpaper is true on this path, so the copy is saved under the
						// "wallpaper" base name.
						Uri wpUri = copyPhotoToGallery(position, canSetWallpaper);
						File wpFile = new File(wpUri.getPath());
						String wallpaperFilePath = wpFile.getAbsolutePath();
                        // Looks for an existing MediaStore row whose DATA column equals the copy's
                        // absolute path; a fresh name from uniqueFileUri usually has none, so the
                        // insert branch below adds one.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{wallpaperFilePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (wpFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, wallpaperFilePath);

							// Inserts only when the copy really exists, so a failed copy leaves
							// contentUri null and no chooser opens.
							contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						// Closed after either branch, including when no row matched.
						if (cursor != null) {
							cursor.close();
						}

						if ( contentUri != null ) {
							Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
							setAsIntent.setDataAndType(contentUri,"image/*");
							setAsIntent.putExtra("mimeType", "image/*");
							String title = getString(R.string.set_as_chooser_title);
							Intent chooser = Intent.createChooser(setAsIntent, title);
							// NEW_TASK lets the chooser start its own task from this activity.
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException exception) {
								// No app handles the chooser: open the wallpaper chooser or set the wallpaper directly
								if ( WallpaperSupport.canOpenWallpaperChooser() ) {
                                    WallpaperSupport.openWallpaperChooser(this);
                                } else {
									try {
										String assetPath = getPhotoAssetPath(position);
										if ( assetPath != "" ) {
											try (InputStream stream = getResources().getAssets().open(assetPath)) {
												// Raised before setStream so the
												// ACTION_WALLPAPER_CHANGED broadcast that follows
												// finds it set and shows the toast.
												wallpaperPending = true;
												WallpaperManager.getInstance(this).setStream(stream);
											} catch (IOException e) {
												// Cleared on failure so a later outside change shows
												// no success message.
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException e) {
									}
								}
							}
						}
					}
                }
            } else {
				// Older platforms without attach-data set the wallpaper straight from the asset
				// stream, with no gallery copy.
				try {
					String assetPath = getPhotoAssetPath(position);
					if ( assetPath != "" ) {
						try (InputStream stream = getResources().getAssets().open(assetPath)) {
							wallpaperPending = true;
							WallpaperManager.getInstance(this).setStream(stream);
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				} catch (NullPointerException e) {
				}
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps the receiver bound to this
        // activity's whole life.
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        // -1 marks the theme as not yet chosen; the id then comes from ThemeUtils.
        if ( themeId == -1 ) {
            themeId = ThemeUtils.getThemeId(this);
            
        }

		setToolbarTitle(R.string.Gallery75333_activity_title);

        // The layout may lack the recycler view; in that case no adapter is made, but ads still
        // load.
        recyclerView = this.findViewById(R.id.recycler);
        if ( recyclerView != null ) {
            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Thumbnails start at a third of the shorter screen side, and the column count is then
            // rounded up so the tiles fill the width. For an 800x900 screen: min(266, 300) = 266;
            // 800/266 = 3, but 800/266.0 ≈ 3.007 > 3, so there are 4 columns and each tile is
            // 800/4 = 200.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if ( ((double)display.getWidth()/thumbnailSize > columnCount) ) {
                columnCount++;
            }

            thumbnailSize = display.getWidth() / columnCount;

            // Item size doesn't change with content, so the view can skip relayout when rows
            // change.
            recyclerView.setHasFixedSize(true);

            // layoutType is fixed at 1 here, so the grid manager is the one chosen; other values
            // fall back to a list.
            switch (layoutType) {
                case 0: // list
                {
                    layoutManager = new LinearLayoutManager(this);
                }
                break;
                case 1: // grid
                {
                    layoutManager = new GridLayoutManager(this, columnCount);
                }
                break;
                default:
                {
                    layoutManager = new LinearLayoutManager(this);
                }
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this);

            // Spacing is added only to the grid layout.
            if ( layoutType == 1 ) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            recyclerView.setAdapter(adapter);
        }

        // Runs whether or not the recycler view exists.
        AdLoader.load(this, this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate; a receiver left registered after destroy would
        // leak the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    protected RecyclerView recyclerView = null;
    protected RecyclerView.LayoutManager layoutManager = null;
    int themeId = -1;
    /**
     * Set in onCreate before the adapter is attached, so each view holder finds the final square
     * size.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    // 0 = list, 1 = grid
    private int layoutType = 1;

    /**
     * The lifecycle, menu and back-key overrides here only delegate to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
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


	@Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
    	// Asks the shared checker whether the parent screen can be reached, passing "material" as
    	// its second argument.
    	return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        // The item id carries the adapter position set in onCreateContextMenu, and the group id
        // picks the action: 1 for wallpaper, 3 for share. RecyclerView.NO_POSITION comes from
        // getAdapterPosition when the row has no current position, so it goes to the superclass.
        int position = item.getItemId();

        if ( position != RecyclerView.NO_POSITION ) {
            switch ( item.getGroupId()) {
                case 1: // wallpaper
                {
                    // The gallery copy goes to shared external storage, so WRITE_EXTERNAL_STORAGE
                    // is needed first. The position is saved so the permission callback can
                    // resume.
                    if ( canSetWallpaper ) {
                        permissionRequestCode = 2;
                        pendingItemId = position;
                        if ( ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
                            applyWallpaper(pendingItemId);
                        } else {
                            // When the system advises a rationale, a dialog explains first. Only
                            // the positive button requests the permission; cancel closes the
                            // dialog with no request.
                            if ( ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch ( which ) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(
                                                        Gallery75333.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                        }
                                    }
                                };
                                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

                            } else {
                                ActivityCompat.requestPermissions(
                                        this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }
                        }
                    }
                }
                break;
                // onCreateContextMenu adds only groups 1 and 3, so this group does nothing and the
                // result stays true.
                case 2:
                break;
                case 3:
                {
                    if ( canShare ) {
                        Intent intent = null;
                        if ( canShare ) {
                            // The stream URI is the provider authority followed by the asset path,
                            // so sharing needs no file copy or storage permission. The type is
                            // image/jpeg whatever the file's extension.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
							String imagePath = getPhotoAssetPath(position);
							if ( imagePath != "" ) {
								shareIntent.putExtra(Intent.EXTRA_STREAM,
										Uri.parse("content://buraco.klasik.motor.resimleri.provider.FileAssetProvider/" + imagePath));
								intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            }
                        }
                        // An empty asset path leaves intent null, and nothing is launched.
                        if ( intent != null ) {
                            startActivity(intent);
                        }
                    }
                }
                break;
                default:
                {
                    result = super.onContextItemSelected(item);
                }
            }
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty result array means the request was interrupted; like a denial, it
                // leaves the pending wallpaper unapplied.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // permission denied
                } else {
                    applyWallpaper(pendingItemId);
                }
                // Returning here keeps request code 2 from reaching the superclass.
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }
    
    @Override
    public String[] getParentClassNamesArray() {
    	// Class names of possible parent screens, read from a resource array.
    	return getResources().getStringArray(R.array.activity_000_classes);
    }

    private PhotoAdapter adapter;
    
    /**
     * This class manages the array of images shown to the user and their layout
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        
        /**
         * Thumbnail file names, a different array from photo_files; its length sets the item
         * count.
         */
        String[] photoFiles = null;
        private Context context;
        private final LayoutInflater inflater;

        /**
         * The cache is obtained once per adapter through ImageCache.getInstance and used for every
         * row.
         */
        private ImageCache bitmapCache = null;

        public PhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);

            int photoFilesArrayId = R.array.Gallery75333_photo_index_files;
            Resources res = getResources();
            photoFiles = res.getStringArray(photoFilesArrayId);

            bitmapCache = ImageCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder( RecyclerView.ViewHolder holder, final int position)  {

            PhotoViewHolder photoView = (PhotoViewHolder) holder;

            if ( photoView != null ) {
                if ( photoView.thumbnail != null ) {
                    // The tag is set to the path before the cache is asked. When a drawable comes
                    // back at once, it is shown and the tag cleared; otherwise the tag keeps the
                    // path while the ImageLoadTask holds the view and path.
                    String imagePath = "Gallery75333/gallery_540969_182190_75333/" + photoFiles[position];
                    ImageLoadTask t = new ImageLoadTask(photoView.thumbnail, imagePath);
                    photoView.thumbnail.setTag(imagePath);
                    BitmapDrawable d = bitmapCache.get(imagePath, t);
                    if ( d != null ) {
                        photoView.thumbnail.setImageDrawable(d);
                        photoView.thumbnail.setTag(null);
                    }

                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

            return new PhotoViewHolder(v);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // Rows get a long-press menu only when at least one of its actions is on.
                if ( canSetWallpaper || canShare ) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if ( thumbnail != null ) {
                    // Each thumbnail becomes a square of thumbnailSize, so the computed columns
                    // fill the screen width.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                Intent intent = null;
                // The tapped position is passed as "index_position". The detail class is found by
                // name, and if it is missing the tap does nothing. CLEAR_TOP reuses an existing
                // copy of that screen in the task.
                int position = getAdapterPosition();
                try {
                    Class cls = Class.forName("buraco.klasik.motor.resimleri.Gallery75333_Content");
                    intent = new Intent(Gallery75333.this, cls);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    ActivityLauncher.launch(Gallery75333.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The item id carries the position and the group id the action (1 wallpaper, 3
                // share); onContextItemSelected decodes both.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if ( canSetWallpaper ) {
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if ( canShare ) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }

        }
    }
}
