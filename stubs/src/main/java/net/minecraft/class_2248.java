// Stand-in for Minecraft's Block.
package net.minecraft;

public class class_2248 extends class_4970 {
    private class_2680 defaultState = new class_2680(this, java.util.Map.of());
    public class_2248(class_2251 settings) { super(settings); }
    public class_2680 method_9564() { return defaultState; }
    protected void method_9590(class_2680 state) { defaultState = state; }
    /**
     * Returns an empty shape, whereas Minecraft builds a cuboid measured in sixteenths of a block.
     */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(); }
}
