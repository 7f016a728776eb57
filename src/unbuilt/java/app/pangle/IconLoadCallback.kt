/*
 * Applies a fetched icon to one ImageView, either setting the bitmap or hiding the view, each step
 * done while holding the shared slot lock.
 */
package app.pangle

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.device.ImageLoader

/**
 * Pangle 图标图片加载回调
 */
class IconLoadCallback(
    private val holder: AdSlot,
    private val imageView: ImageView
) : ImageLoader.ImageLoadCallback {

    override fun onBitmapLoaded(bitmap: Bitmap) {
        synchronized(holder.lock) {
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun hideIcon() {
        synchronized(holder.lock) {
            imageView.visibility = View.GONE
        }
    }
}
