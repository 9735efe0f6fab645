// Stand-in for Minecraft's VoxelShape.
package net.minecraft;

public class class_265 {
    /**
     * Returns itself unmoved, whereas Minecraft returns a shifted shape.
     */
    public class_265 method_1096(double x, double y, double z) { return this; }
    public java.util.List<class_238> method_1090() { return java.util.List.of(); }
}
