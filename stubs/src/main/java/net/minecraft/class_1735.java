// Stand-in for Minecraft's Slot.
package net.minecraft;

public class class_1735 {
    private final class_1661 inventory;
    private final int index;
    /**
     * Drops x, y, unlike Minecraft.
     */
    public class_1735(class_1661 inventory, int index, int x, int y) { this.inventory = inventory; this.index = index; }
    public class_1799 method_7677() { return inventory.method_5438(index); }
}
