// Stand-in for norrelio_lib's FluidStack.
package net.norrelio.norrelio_lib.api.storage.fluid.core;

import java.util.Objects;
import net.minecraft.*;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(class_3612.field_15906, 0);
    private final class_3611 fluid;
    private long amount;
    private final class_2487 nbt;

    public FluidStack(class_3611 fluid, long amount) { this(fluid, amount, null); }
    public FluidStack(class_3611 fluid, long amount, class_2487 nbt) { this.fluid = fluid; this.amount = amount; this.nbt = nbt; }
    public class_3611 getFluid() { return fluid; }
    public long getAmount() { return amount; }
    public void setAmount(long amount) { this.amount = amount; }
    public class_2487 getNbt() { return nbt; }
    public boolean isEmpty() { return fluid == class_3612.field_15906 || amount <= 0; }
    public FluidStack copy() { return new FluidStack(fluid, amount, nbt == null ? null : nbt.method_10553()); }

    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_10582("Fluid", class_2378.field_11154.method_10221(fluid).toString());
        nbt.method_10544("Amount", amount);
        if (this.nbt != null) nbt.method_10566("Tag", this.nbt.method_10553());
        return nbt;
    }

    public static FluidStack readNbt(class_2487 nbt) {
        class_3611 fluid = class_2378.field_11154.method_10223(new class_2960(nbt.method_10558("Fluid")));
        return fluid == null ? EMPTY : new FluidStack(fluid, nbt.method_10537("Amount"), nbt.method_10545("Tag") ? nbt.method_10562("Tag") : null);
    }

    public static boolean areEqual(FluidStack a, FluidStack b) { return a.fluid == b.fluid && a.amount == b.amount && Objects.equals(a.nbt, b.nbt); }
    @Override public int hashCode() { return Objects.hash(fluid, amount, nbt); }
}
