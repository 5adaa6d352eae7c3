/*
 * Stand-in for Audience Network's NativeAd (see LoadableAd and stubs/java/standin/StandIn.java). A stand-in ad has no text
 * and no images; a click on the view it is registered for tells its listener.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd extends LoadableAd {

    public static class Image {
        private final int width;
        private final int height;

        private Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private View registeredView;

    public NativeAd(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    /**
     * Gives null here, as does getAdCoverImage, and downloadAndDisplayImage draws nothing, unlike
     * Audience Network, which gives images.
     */
    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(v -> listener.onAdClicked(this));
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public void destroy() {
    }
}
