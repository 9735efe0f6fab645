// Stand-in for norrelio_lib's BucketItemAccessor.
package net.norrelio.norrelio_lib.mixin.storage.fluid;

import net.minecraft.*;

public interface BucketItemAccessor {
    class_3611 getFluid();
}
