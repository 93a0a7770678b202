// Stand-in for the ad network SDK's ad request: placement, type, template, size and count.
package com.facebook.ads.internal.request;

public class AdRequest {
    /** The ad's size in pixels. */
    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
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

    private final String placementId;
    private final AdPlacementType type;
    public final String template;
    private final Size size;
    private final int count;

    public AdRequest(String placementId, AdPlacementType type, String template, Size size, int count) {
        this.placementId = placementId;
        this.type = type;
        this.template = template;
        this.size = size;
        this.count = count;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdPlacementType getPlacementType() {
        return type;
    }

    public Size getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }
}
