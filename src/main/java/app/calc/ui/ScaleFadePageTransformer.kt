/*
 * A ViewPager2 transformer that shrinks and fades pages as they move away from the center and
 * hides pages more than one position away.
 */
package app.calc.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * 缩放与透明度变化的 PageTransformer
 */
class ScaleFadePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height
        
        when {
            position < -1 -> {
                page.alpha = 0f
            }
            position <= 1 -> {
                // At position 0.5, scale is max(0.9, 0.5) = 0.9 and alpha is max(0.2, 0.5) = 0.5.
                // Scale never drops below 0.9 and alpha never drops below 0.2.
                val scaleFactor = 0.9f.coerceAtLeast(1 - Math.abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                
                // Adds half the vertical margin for pages on the right and subtracts it for pages
                // on the left.
                if (position < 0) {
                    page.translationX = horzMargin - vertMargin / 2
                } else {
                    page.translationX = horzMargin + vertMargin / 2
                }
                
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.alpha = 0.2f.coerceAtLeast(1 - Math.abs(position))
            }
            else -> {
                page.alpha = 0f
            }
        }
    }
}
