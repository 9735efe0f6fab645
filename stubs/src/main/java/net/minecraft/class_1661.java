// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

import java.util.*;

public class class_1661 {
    public final class_1657 field_7546;
    /**
     * Holds only the 36 main slots, whereas Minecraft's inventory also has armour and offhand
     * slots.
     */
    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public class_1661(class_1657 player) { field_7546 = player; }
    public class_1799 method_5438(int slot) { return main.get(slot); }
    public void method_5447(int slot, class_1799 stack) { main.set(slot, stack); }
}
