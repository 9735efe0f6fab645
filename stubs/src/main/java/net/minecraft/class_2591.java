// Stand-in for Minecraft's BlockEntityType.
package net.minecraft;

public class class_2591<T extends class_2586> {
    /**
     * Drops its arguments, whereas Minecraft keeps the factory and the blocks.
     */
    public class_2591(class_5559<? extends T> factory, java.util.Set<class_2248> blocks, Object dataFixerType) {}

    public interface class_5559<T extends class_2586> { T create(class_2338 pos, class_2680 state); }
}
