// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 {
    public class_1703 field_7512;
    private final class_1661 inventory = new class_1661(this);
    private boolean sneaking;

    public class_1661 method_31548() { return inventory; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    /**
     * Always passes sync id 1 and sets the open handler directly, whereas Minecraft's server
     * player picks a new sync id for each screen it opens.
     */
    public void method_17355(class_3908 factory) { field_7512 = factory.createMenu(1, inventory, this); }
}
