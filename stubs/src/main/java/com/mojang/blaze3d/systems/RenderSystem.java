// Stand-in for Minecraft's RenderSystem.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

/**
 * Empty here; Minecraft's versions change GL culling and blending.
 */
public class RenderSystem {
    public static void disableCull() {}
    public static void enableCull() {}
    public static void blendFunc(GlStateManager.class_4535 source, GlStateManager.class_4534 destination) {}
}
