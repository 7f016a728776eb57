/*
 * Measures and lays out a promo banner, using a portrait arrangement when the view is narrower
 * than tall and a landscape one otherwise. onMeasure sets each child's visibility and size, and
 * onLayout then places the children from those measured sizes and visibilities, so both must reach
 * the same orientation. In portrait, layoutMode chooses whether contentLayout sits between the
 * media and the texts or fills the space below the media; in landscape the mode is ignored and the
 * texts are hidden.
 */
package ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

public final class BannerLayout extends BannerBase {
    // 0: content between media and texts, 1: content fills the space below the media
    public final int layoutMode;

    public BannerLayout(boolean useSidePlace, BannerAdapter adapter, ViewHelper utils, com.my.target.E_2 layoutAdapter, FrameLayout promoContainer, BannerInfo bannerInfo, Context context) {
        super(adapter, utils, layoutAdapter, promoContainer, bannerInfo, context);

        // true gives mode 0 and false gives mode 1, so only these two values occur.
        layoutMode = useSidePlace ? 0 : 1;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // mediaView must be measured before mediaBackground, since the background takes the full
        // width at exactly the media's measured height.
        if (width < height) {
            mediaView.setVisibility(View.VISIBLE);
            mediaBackground.setVisibility(View.VISIBLE);
            ViewUtils.measure(mediaView, width - iconSize, height, MeasureSpec.AT_MOST);
            ViewUtils.measure(mediaBackground, width, mediaView.getMeasuredHeight(), MeasureSpec.EXACTLY);
            // Empty texts are set GONE, and onLayout reads the description's visibility to decide
            // where the title ends.
            if (!TextUtils.isEmpty(titleView.getText())) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(descriptionView.getText())) {
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            if (layoutMode == 0) {
                // The button's width budget subtracts four paddings plus the corner and footer
                // widths, which come from earlier measuring because cornerView is measured only at
                // the end of this method; for example, width 400, padding 10, corner 40 and footer
                // 60 leave at most 260.
                actionButton.measure(
                        MeasureSpec.makeMeasureSpec(width - padding * 4 - cornerView.getMeasuredWidth() - footerView.getMeasuredWidth(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));
                ViewUtils.measure(titleView, width - padding * 2, height - padding * 2, MeasureSpec.AT_MOST);
                ViewUtils.measure(descriptionView, width - padding * 2, height - padding * 2, MeasureSpec.AT_MOST);

                overlayView.setVisibility(View.VISIBLE);
                ViewUtils.measure(overlayView, width, height, MeasureSpec.EXACTLY);
            } else {
                overlayView.setVisibility(View.GONE);
            }

            // Mode 1 subtracts only the media background and two paddings, while mode 0 also
            // subtracts the title, button, description and eight paddings, so mode 0 content gets
            // less height.
            if (layoutMode == 1) {
                ViewUtils.measure(contentLayout, width, height - mediaBackground.getMeasuredHeight() - padding * 2, MeasureSpec.AT_MOST);
            } else if (layoutMode == 0) {
                ViewUtils.measure(contentLayout, width, height - mediaView.getMeasuredHeight() - titleView.getMeasuredHeight() - actionButton.getMeasuredHeight() - descriptionView.getMeasuredHeight() - padding * 8, MeasureSpec.AT_MOST);
            }
        } else {
            // Landscape hides the texts and the media background, sizes the overlay exactly to the
            // media, and gives the content the height left after the media and two paddings.
            titleView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
            mediaBackground.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);
            ViewUtils.measure(mediaView, width, height, MeasureSpec.AT_MOST);
            ViewUtils.measure(overlayView, mediaView.getMeasuredWidth(), mediaView.getMeasuredHeight(), MeasureSpec.EXACTLY);
            ViewUtils.measure(contentLayout, width, height - mediaView.getMeasuredHeight() - padding * 2, MeasureSpec.EXACTLY);
        }

        ViewUtils.measure(closeIndicator, iconSize, iconSize, MeasureSpec.EXACTLY);
        // The close button and corner view get the icon plus iconPadding on each side; an icon of
        // 24 with iconPadding 8 gives 40.
        int sideSize = iconSize + iconPadding * 2;
        ViewUtils.measure(closeButton, sideSize, sideSize, MeasureSpec.EXACTLY);
        ViewUtils.measure(cornerView, sideSize, sideSize, MeasureSpec.EXACTLY);

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;

        if (width < bottom - top) {
            if (closeButton.getVisibility() == View.VISIBLE) {
                // The button's offset is reduced by iconPadding so that its icon lands where the
                // bare indicator would sit.
                ViewUtils.layoutTopRight(closeButton, top + (padding - iconPadding), width - (padding - iconPadding));
            } else {
                ViewUtils.layoutTopRight(closeIndicator, top + padding, width - padding);
            }

            ViewUtils.layoutTopLeft(mediaView, top, left);

            // Portrait stacks upward from the bottom: the button sits one padding above the
            // footer, the description one padding above the button, then the title, so the
            // description must be placed before the title.
            int buttonBottom = bottom - footerView.getMeasuredHeight() - padding;
            ViewUtils.layout(actionButton, 0, buttonBottom - actionButton.getMeasuredHeight(), right, buttonBottom);
            if (layoutMode == 1) {
                ViewUtils.layout(contentLayout, left, mediaView.getBottom(), right, bottom);
            }
            int descriptionBottom = actionButton.getTop() - padding;
            ViewUtils.layout(descriptionView, 0, descriptionBottom - descriptionView.getMeasuredHeight(), right, descriptionBottom);
            // With the description visible, the title ends padding above it. Otherwise the title
            // ends padding above the action button.
            int titleBottom = (descriptionView.getVisibility() == View.VISIBLE ?
                    descriptionView.getTop() : actionButton.getTop()) - padding;
            ViewUtils.layout(titleView, 0, titleBottom - titleView.getMeasuredHeight(), right, titleBottom);

            int bottomInner;
            // In mode 0 the content fills the space from the media bottom to the description top
            // and the overlay starts at its bottom; in mode 1 the content was placed earlier and
            // the overlay starts at the banner's bottom.
            if (layoutMode == 0) {
                ViewUtils.layout(contentLayout, left, mediaView.getBottom(), right, descriptionView.getTop());
                bottomInner = contentLayout != null ? contentLayout.getBottom() : bottom;
            } else {
                bottomInner = bottom;
            }

            ViewUtils.layoutTopLeft(mediaBackground, mediaView.getTop(), mediaView.getLeft());
            ViewUtils.layoutTopLeft(overlayView, bottomInner, left);
            ViewUtils.layoutBottomRight(cornerView, bottom - padding, right - padding);
            ViewUtils.layoutBottomLeft(footerView, bottom - edgeMargin, edgeMargin);
        } else {
            if (closeButton.getVisibility() == View.VISIBLE) {
                ViewUtils.layoutTopRight(closeButton, top + (edgeMargin - iconPadding), width - (edgeMargin - iconPadding));
            } else {
                ViewUtils.layoutTopRight(closeIndicator, top + edgeMargin, width - edgeMargin);
            }

            // Landscape pins the media to the bottom-left, puts the content directly above it, and
            // collapses the hidden media background to an empty rectangle.
            ViewUtils.layoutBottomLeft(mediaView, bottom, left);
            ViewUtils.layoutBottomLeft(contentLayout, mediaView.getTop(), 0);
            mediaBackground.layout(0, 0, 0, 0);

            int bottomInner = contentLayout != null ? contentLayout.getBottom() : bottom;
            ViewUtils.layoutTopLeft(overlayView, bottomInner, 0);
            ViewUtils.layoutBottomRight(cornerView, mediaView.getTop() - padding, right - edgeMargin);
        }
    }

    @Override
    public void setBanner(PromoBanner banner) {
        // After the base class applies the banner, the media adapter is reactivated and the
        // content shown.
        super.setBanner(banner);
        mediaAdapter.setActive(true);
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
