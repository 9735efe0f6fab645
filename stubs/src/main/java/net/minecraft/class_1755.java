// Stand-in for Minecraft's BucketItem.
package net.minecraft;

import net.norrelio.norrelio_lib.mixin.storage.fluid.BucketItemAccessor;

public class class_1755 extends class_1792 implements BucketItemAccessor {
    private final class_3611 field_7905;
    public class_1755(class_3611 fluid) { field_7905 = fluid; }
    @Override public class_3611 getFluid() { return field_7905; }
}
