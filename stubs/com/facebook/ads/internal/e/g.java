// Stand-in for the ad network SDK's ad request: placement, type, template, size and count.
package com.facebook.ads.internal.e;

public class g {
    /** The ad's size in pixels. */
    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int a() {
            return width;
        }

        public int b() {
            return height;
        }
    }

    private final String placementId;
    private final c type;
    public final String e;
    private final Size size;
    private final int count;

    public g(String placementId, c type, String template, Size size, int count) {
        this.placementId = placementId;
        this.type = type;
        this.e = template;
        this.size = size;
        this.count = count;
    }

    public String a() {
        return placementId;
    }

    public c b() {
        return type;
    }

    public Size c() {
        return size;
    }

    public int d() {
        return count;
    }
}
