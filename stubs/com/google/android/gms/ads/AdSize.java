// Stand-in for Google's AdSize: an ad's size in dp; the smart banner's height follows the screen.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Keeps a dp size; height -2 picks 32, 50 or 90 dp by screen height before density scaling.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        int screenHeight = context.getResources().getConfiguration().screenHeightDp;
        int dp = height != -2 ? height : screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
