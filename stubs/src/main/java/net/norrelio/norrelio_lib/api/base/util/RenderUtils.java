// Stand-in for norrelio_lib's RenderUtils: rendering is not rebuilt, so nothing is drawn.
package net.norrelio.norrelio_lib.api.base.util;

import net.minecraft.*;

public class RenderUtils {
    public static class_1058 getSprite(class_1937 world, class_2338 pos, class_3611 fluid) { return new class_1058(); }
    public static int color(class_1937 world, class_2338 pos, class_3611 fluid) { return -1; }
    public static int[] unpackColor(int color) { return new int[]{color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24}; }
    public static void renderSpriteSide(class_4588 consumer, class_1159 matrix, class_1058 sprite, class_2350 side, int light, int overlay, float x1, float x2, float y1, float y2, float z1, float z2, int[] color) {}
}
