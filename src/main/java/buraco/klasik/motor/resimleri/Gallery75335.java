/*
 * Shows the bundled asset photos as a RecyclerView grid or list, and lets the user open one, set
 * it as the wallpaper, or share it from a long-press context menu. The adapter reads thumbnail
 * names from one string array and loads them through a shared image cache, and a tap starts a
 * detail activity with the item's position. Each context menu item carries the adapter position as
 * its item id and a group id that picks the action. The wallpaper action first checks the
 * write-storage permission and keeps the position in pendingItemId so onRequestPermissionsResult
 * can resume it. Setting a wallpaper copies the asset to a public Pictures folder, registers it
 * with the media store and offers a "Set as" chooser, falling back to the wallpaper chooser or to
 * WallpaperManager.setStream.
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

public class Gallery75335 extends AndromoActivity {

	/**
	 * Shared by every instance of this activity; its only use here is the reachability check in
	 * isParentReachable.
	 */
	private static AndromoActivity.ParentAccessChecker helper = new AndromoActivity.ParentAccessChecker();

    /**
     * Set just before the rationale dialog is shown, because the dialog's listener reads it later
     * when the user taps OK.
     */
    int permissionRequestCode;
    int themeId = -1;
    /**
     * Holds the adapter position across the asynchronous permission request, so
     * onRequestPermissionsResult can pass it to setAsWallpaper.
     */
    private int pendingItemId;
    private int pendingIndex = -1;
    /**
     * Read once when the activity is constructed; it gates the context menu entry, the menu
     * listener and both paths of setAsWallpaper.
     */
    private boolean wallpaperEnabled = ! DeviceFeatures.isWallpaperDisabled();
	private boolean shareEnabled = true;
	/**
	 * Set to true only around a direct WallpaperManager.setStream call, so wallpaper changes made
	 * elsewhere produce no toast.
	 */
	private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// Every ACTION_WALLPAPER_CHANGED broadcast arrives here while the activity exists. The
			// flag limits the toast to one per direct setStream call, and clearing it stops a
			// later outside change from repeating it.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	/**
	 * thumbSize and columnCount are both computed in onCreate before the adapter exists, and
	 * PhotoHolder reads thumbSize when it sizes each thumbnail.
	 */
	private int thumbSize = 0;
	private int columnCount = 0;
	/**
	 * Value 1 gives a grid with spacing decoration; 0 or any other value gives a plain vertical
	 * list.
	 */
	private int layoutType = 1;

	// Görseli Kaydetme
	private Uri saveImage(int itemId, boolean bWallPaper) {
		Uri uri = null;
		// getAssetPath returns "" for an empty array entry, and in that case this method returns
		// null.
		String source = getAssetPath(itemId);
		if (source != "") {
			uri = Uri.parse(source);
			if (uri != null) {
				// Dosya adını oluşturma
				String filename = uri.getLastPathSegment();
				// The extension keeps its dot: "photo_3.png" gives ".png".
				String extension = filename.substring(filename.lastIndexOf("."));
				if (bWallPaper) {
					if (filename == null || "".equals(filename)) {
						filename = "wallpaper";
						extension = ".jpg";
					} else {
						extension = filename.substring(filename.lastIndexOf("."));
						filename = "wallpaper";
					}
				} else {
					if (filename == null || "".equals(filename)) {
						filename = "image";
						extension = ".jpg";
					}
				}

				File file = null;
				// From FROYO on, the folder sits under the public Pictures directory. Older
				// versions build the same folder path by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					File sdCard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Klasik Motor Resimleri"); //export folder
					if (!sdCard.exists()) {
						sdCard.mkdirs();
					}
					String filePath = sdCard.getAbsolutePath();
					if (filePath != null) {
						filePath = uniqueFilePath(filePath, filename, extension);
					}
					if (filePath != null) {
						uri = Uri.parse(filePath);
						if (uri != null) {
							file = new File(uri.getPath());
						}
					} else {
						uri = null;
					}
				} else {
					File sdCard = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"+ File.separator + "Klasik Motor Resimleri"); //export folder
					if (!sdCard.exists()) {
						sdCard.mkdirs();
					}
					String filePath = sdCard.getAbsolutePath();
					if (filePath != null) {
						filePath = uniqueFilePath(filePath, filename, extension);
					}
					if (filePath != null) {
						uri = Uri.parse(filePath);
						if (uri != null) {
							file = new File(uri.getPath());
						}
					} else {
						uri = null;
					}
				}
				// Görseli kopyalama
				if (file != null) {
					try {

						// The media scanner broadcast is sent only after a complete copy, so
						// gallery apps index the new image. A failed copy skips it.
						copyAsset(getResources().getAssets().openFd(source), file);
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is removed, so the caller finds no file to set.
						file.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}

		// After a failed copy the Uri still names the target path. setAsWallpaper then finds
		// neither a media row nor a file, and stops.
		return uri;
	}

	/**
	 * Maps a position to an asset path under "Gallery75335/gallery_540969_182190_75335/". An empty
	 * entry gives "", and a position past the array end throws ArrayIndexOutOfBoundsException.
	 * Positions come from the adapter, which lists the photo_index_files array, while this reads
	 * photo_files at the same index.
	 */
	private String getAssetPath(int itemId) {
		Resources res = getResources();
		String[] photoFiles = res.getStringArray(R.array.Gallery75335_photo_files);

		String source = "";
		if (!"".equals(photoFiles[itemId])) {
			source = "Gallery75335" + File.separator + "gallery_540969_182190_75335" + File.separator + photoFiles[itemId];
		}
		return source;
	}

	// Uygun Dosya Yolunu Bulma
	private static String uniqueFilePath(String filePath, String filename, String extension) {
		String finalname = filename + extension;
		File file = new File(filePath, finalname);
		int count = 0;
		while (file.exists()) {
			count++;
			finalname = filename + count + extension;
			file = new File(filePath, finalname);
		}
		return "file://" + filePath + File.separator + finalname;
	}

	// Dosyayı Kopyalama
	private static void copyAsset(AssetFileDescriptor assetFd, File file) throws IOException {
		// Copies the asset in chunks of up to 8 KB until read returns -1. Any IOException is
		// printed and rethrown, so saveImage can delete the partial file and show its toast.
		byte[] buffer = new byte[8192];
		int length;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw(e);
		} finally {
			// The streams are closed in finally, so the output file is released on success and on
			// failure alike.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw(e);
			}
		}
	}

	// Assets'teki Görseli Sistem Duvar Kağıdı Olarak Ayarlama
	private void setAsWallpaper(int itemPosition) {
		// Two routes. From GINGERBREAD on, or when attach-data is supported, the image is copied
		// to public storage, given a content Uri and offered to a "Set as" chooser. Otherwise the
		// asset is streamed straight into WallpaperManager.
		if (wallpaperEnabled) {
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				|| WallpaperSupport.supportsAttachData()) {
				// Duvar kağıdını assets'ten seçme
				if (wallpaperEnabled) {
					String fromAssetPath = getAssetPath(itemPosition);
					if (fromAssetPath != "") {
						// Passing true names the copy "wallpaper", then "wallpaper1" and so on,
						// keeping the asset's extension.
						Uri uri = saveImage(itemPosition, wallpaperEnabled);
						File file = new File(uri.getPath());
						String imagePath = file.getAbsolutePath();
						// Medya dosyasının oluşturulup oluşturulmadığını kontrol etme
						Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[]{MediaStore.Images.Media._ID},
								MediaStore.Images.Media.DATA + "=? ",
								new String[]{imagePath}, null);
						if (cursor != null && cursor.moveToFirst()) {
							//if file is already in the media store
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
						} else if (file.exists()) {
							//if file is not in the media store yet
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, imagePath);
							uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						} else {
							uri = null;
						}
						if (cursor != null) {
							cursor.close();
						}
						// Set As Wallpaper
						if (uri != null) {
							// Set As dialog
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, "image/*");
							intent.putExtra("mimeType", "image/*");
							String title = getString(R.string.set_as_chooser_title);
							Intent chooser = Intent.createChooser(intent, title);
							// Adds FLAG_ACTIVITY_NEW_TASK to the chooser intent before it is
							// started.
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException e) {
								// "Set as" seçicisi bulunamadı, duvar kağıdı seçicisinin açılabildiğini kontrol et
								if (WallpaperSupport.canOpenWallpaperChooser()) {
									// Duvar kağıdı seçicisini aç
									WallpaperSupport.openWallpaperChooser(this);
								} else {
									// Duvar kağıdı seçici yok, statik duvar kağıdı işlemini dene
									try {
										// Duvar Kağıdı Olarak Ayarlama
										if (fromAssetPath != "") {
											try (InputStream ims = getResources().getAssets().open(fromAssetPath)) {
												// The flag is raised before setStream, so the
												// WALLPAPER_CHANGED broadcast that follows finds it
												// set and shows the success toast.
												wallpaperPending = true;
												WallpaperManager.getInstance(this).setStream(ims);
											} catch (IOException e1) {
												// Cleared on failure so a later wallpaper change
												// from another app does not show a success toast.
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException ignored) {
									}
								}
							}
						}
					}
				}
			} else {
				// Duvar kağıdını assets'ten seçme
				if (wallpaperEnabled) {
					String fromAssetPath = getAssetPath(itemPosition);
					if (fromAssetPath != "") {
						// Pre-GINGERBREAD path without attach-data support. try-with-resources
						// closes the asset stream whether or not setStream succeeds.
						try (InputStream ims = getResources().getAssets().open(fromAssetPath)) {
							wallpaperPending = true;
							WallpaperManager.getInstance(this).setStream(ims);
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}

    @Override
    protected void setContentView() {
        // The layout must hold the R.id.recycler and R.id.contentAdLayout views that onCreate
        // looks up.
        setContentView(R.layout.photo_index_main);
    }

    protected RecyclerView recyclerView;
    PhotoAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
		return helper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position, and the group id picks the action:
        // onCreateContextMenu adds group 1 for wallpaper and group 3 for share.
        int itemId = item.getItemId();
        boolean result;
        // Context items use the adapter position as their id. getAdapterPosition() yields
        // RecyclerView.NO_POSITION for an unbound holder, so such items go to the superclass.
        if (itemId == RecyclerView.NO_POSITION) {
            result = super.onContextItemSelected(item);
        }
        else switch (item.getGroupId()) {

            case 1:
                if (wallpaperEnabled) {
                    // Harici depolama yazma izni isteme
                    permissionRequestCode = 2;
                    pendingItemId = itemId;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Harici depolama yazma iznine neden ihtiyaç duyulduğunu açıklayan bir pencere gösterilmeli mi?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // İzin iletişim kutusunu tekrar göster; diğer düğmelerin
                                            // hiçbir etkisi yok.
                                            ActivityCompat.requestPermissions(Gallery75335.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                            break;
                                    }
                                }
                            };
                            // Only the positive button asks for the permission again. Cancel just
                            // closes the dialog and pendingItemId keeps its value.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            String text = getString(R.string.file_save_permission_request);
                            builder.setMessage(text).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        } else {
                            // İzin istemek için pencere göster
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        // İzin zaten sağlandı, işleme devam et
                        setAsWallpaper(pendingItemId);
                    }
                }
				// The item counts as handled even when wallpaper is disabled and nothing happened.
				result = true;
				break;
			// Group 2 is consumed with no action, and onCreateContextMenu never adds it.
			case 2:
				result = true;
				break;
			case 3:
				if (shareEnabled) {
					Intent shareIntent = null;
					if (shareEnabled) {
						// The type is always image/jpeg, whatever the asset's extension.
						shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");

						String fromAssetPath = getAssetPath(itemId);
						if (fromAssetPath != "") {
							Uri photoUri = Uri.parse("content://buraco.klasik.motor.resimleri.provider.FileAssetProvider/"
									+ fromAssetPath);
							shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
							shareIntent = Intent.createChooser(shareIntent,
									getString(R.string.share_using));
						} else {
							// An empty asset path leaves nothing to share, so no chooser is
							// started.
							shareIntent = null;
						}
					}
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				result = true;
				break;
            default:
                result = super.onContextItemSelected(item);
        }
        return result;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

        // -1 means no theme id has been resolved yet.
        if (themeId == -1) {
            themeId = ThemeUtils.getThemeId(this);
        }

		setToolbarTitle(R.string.Gallery75335_activity_title);

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Targets about a third of the shorter side, then rounds the column count up and fills
			// the width. On 1080x1920: min(360, 640) = 360, 1080/360 = 3, no round-up, thumbSize
			// 360. On 1000x1920: 333, 1000/333 = 3 < 3.003 so 4 columns and thumbSize 250. On
			// 1920x1080: 360, 5 < 5.33 so 6 columns and thumbSize 320.
			thumbSize = Math.min((display.getWidth()/3), (display.getHeight()/3));
			columnCount = display.getWidth() / thumbSize;
			if (columnCount < ((double) display.getWidth() / thumbSize)) {
				columnCount++;
			}
			thumbSize = display.getWidth() / columnCount;

			// Every cell has the same fixed size, so item changes need not remeasure the
			// RecyclerView.
			recyclerView.setHasFixedSize(true);
			switch (layoutType) {
				case 0:
					// Liste
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					// Izgara
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					// Liste
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);

			adapter = new PhotoAdapter(this);
			if (layoutType == 1) {
				// Spacing decoration is added only in grid mode, matching the GridLayoutManager
				// chosen above.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}
			recyclerView.setAdapter(adapter);
		}

		AdLoader.load(this, findViewById(R.id.contentAdLayout));
	}

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 2 is used by both request sites in onContextItemSelected. pendingItemId still holds
        // the position chosen there, so granting the permission finishes that same wallpaper
        // action.
        switch (requestCode) {
            case 2: {
                // Eğer istek iptal edilirse, sonuç dizileri boş döner.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // İzin verildiğinde duvar kağıdı işlemine devam et
                    setAsWallpaper(pendingItemId);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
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
     * The field initializers run before the constructor body, and they read the array through the
     * enclosing activity's resources. The item count is the length of the photo_index_files array.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

		private ImageCache imageCache = null;
        int photoFilesArrayId = R.array.Gallery75335_photo_index_files;
        Resources res = getResources();
        String photoFiles[] = res.getStringArray(photoFilesArrayId);
        private Context context;
		private final LayoutInflater inflater;

        public PhotoAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The tag records which asset this view is waiting for and replaces any tag left by an
            // earlier binding of a recycled view. When the cache already holds the drawable, it is
            // shown at once and the tag cleared; otherwise the tag stays set and imageLoadTask has
            // been handed to the cache.
            PhotoHolder photoHolder = (PhotoHolder) holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {
                String asset = "Gallery75335" + File.separator + "gallery_540969_182190_75335" + File.separator + photoFiles[position];
                ImageLoadTask imageLoadTask = new ImageLoadTask(photoHolder.thumbnail, asset);
                photoHolder.thumbnail.setTag(asset); // store our loading image asset name
                BitmapDrawable drawable = imageCache.get(asset, imageLoadTask);
                if (drawable != null) {
                    photoHolder.thumbnail.setImageDrawable(drawable);
                    photoHolder.thumbnail.setTag(null); // remove our loading asset name
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            // A new holder sizes its thumbnail and attaches its listeners in the constructor.
            return new PhotoHolder(itemView);
        }

		public final class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;

			public PhotoHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// Without wallpaper or share enabled the menu would be empty, so no long-press
				// menu is attached.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Each thumbnail is a thumbSize square, so in grid mode columnCount thumbnails
					// span the screen width.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}

			@Override
			public final void onClick(final View v) {
				// The detail class is looked up by name at runtime. If it is absent, the
				// ClassNotFoundException is ignored and the tap does nothing. The position goes in
				// the "index_position" extra, even when it is RecyclerView.NO_POSITION.
				final int position = getAdapterPosition();
				final Class<?> detailActivityClass;
				try {
					detailActivityClass = Class.forName("buraco.klasik.motor.resimleri.Gallery75335_Content");
					final Intent intent = new Intent(Gallery75335.this, detailActivityClass);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", position);
					ActivityLauncher.launch(Gallery75335.this, intent);
				} catch (final ClassNotFoundException ignored) { }
			}

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Group ids 1 and 3 must match the cases in onContextItemSelected, and the
                // position is the item id that the method reads back.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
		}
    }
}
