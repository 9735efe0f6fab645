// Stand-in for Minecraft's MatrixStack.
package net.minecraft;

public class class_4587 {
    public void method_22903() {}
    public void method_22909() {}
    /**
     * Translation does nothing here, unlike Minecraft's.
     */
    public void method_22904(double x, double y, double z) {}
    public class_4665 method_23760() { return new class_4665(); }

    public static class class_4665 { public class_1159 method_23761() { return new class_1159(); } }
}
