package buraco.klasik.motor.resimleri;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset image into ImageCache, then sets it on the ImageView while the view's tag
 * still names that file: a recycled view may wait for another file by then.
 */
public final class ImageLoadTask implements Runnable {
    private final ImageView imageView;
    private final String path;

    public ImageLoadTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        final BitmapDrawable drawable;
        try (InputStream in = imageView.getContext().getAssets().open(path)) {
            drawable = new BitmapDrawable(imageView.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ImageCache.getInstance(imageView.getContext()).put(path, drawable);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (path.equals(imageView.getTag())) {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
    }
}
