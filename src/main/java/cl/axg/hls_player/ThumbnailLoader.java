/*
 * Fetches the first URL passed to execute on a background thread and decodes it into a Bitmap.
 * Back on the main thread, it puts the result into the view held since construction.
 */
package cl.axg.hls_player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image off the main thread and shows it in the given view.
 */
class ThumbnailLoader extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;

    public ThumbnailLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only urls[0] is read, so any further URLs are ignored. try-with-resources closes the
        // stream whether decoding returns or throws.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("ThumbnailLoader", "no se pudo cargar " + urls[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the main thread; a null bitmap clears the view instead of leaving the previous
        // image.
        imageView.setImageBitmap(bitmap);
    }
}
