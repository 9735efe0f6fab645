// Stand-in for Minecraft's VoxelShapes: shapes are not rebuilt, so every shape is empty.
package net.minecraft;

public class class_259 {
    public static class_265 method_1073() { return new class_265(); }
    public static class_265 method_1072(class_265 first, class_265 second, class_247 function) { return new class_265(); }
}
