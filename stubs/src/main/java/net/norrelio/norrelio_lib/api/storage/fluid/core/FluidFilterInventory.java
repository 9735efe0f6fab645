// Stand-in for norrelio_lib's FluidFilterInventory.
package net.norrelio.norrelio_lib.api.storage.fluid.core;

import java.util.*;
import net.minecraft.*;
import net.norrelio.norrelio_lib.api.storage.inventory.filter.FilterSettings;

public class FluidFilterInventory implements FluidInventory, FilterSettings {
    private final FluidStack[] stacks;
    private int filterType;
    private boolean matchMod, matchNbt;

    private FluidFilterInventory(int size) { stacks = new FluidStack[size]; }

    public static FluidFilterInventory readNbt(class_2487 nbt, int grids) {
        FluidFilterInventory inventory = new FluidFilterInventory(grids * 9);
        class_2499 fluids = nbt.method_10554("Fluids", 10);
        for (int i = 0; i < inventory.stacks.length; i++) inventory.stacks[i] = i < fluids.size() ? FluidStack.readNbt(fluids.get(i)) : FluidStack.EMPTY;
        inventory.filterType = nbt.method_10550("FilterType");
        inventory.matchMod = nbt.method_10577("MatchMod");
        inventory.matchNbt = nbt.method_10577("MatchNbt");
        return inventory;
    }

    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        class_2499 fluids = new class_2499();
        for (FluidStack stack : stacks) fluids.add(stack.writeNbt(new class_2487()));
        nbt.method_10566("Fluids", fluids);
        nbt.method_10569("FilterType", filterType);
        nbt.method_10556("MatchMod", matchMod);
        nbt.method_10556("MatchNbt", matchNbt);
        return nbt;
    }

    @Override public FluidStack getFluidStack(int slot) { return stacks[slot]; }
    @Override public void setFluidStack(int slot, FluidStack stack) { stacks[slot] = stack; }
    public boolean containsAnyFluid(Set<class_3611> fluids) { return Arrays.stream(stacks).anyMatch(stack -> !stack.isEmpty() && fluids.contains(stack.getFluid())); }
    public void method_5435(class_1657 player) {}
    public void method_5432(class_1657 player) {}
    @Override public int getFilterType() { return filterType; }
    @Override public boolean isMatchMod() { return matchMod; }
    @Override public boolean isMatchNbt() { return matchNbt; }

    // An empty filter passes every fluid. Match mod compares namespaces; match NBT, NBT too.
    @Override
    public boolean test(Object object) {
        List<FluidStack> listed = Arrays.stream(stacks).filter(stack -> !stack.isEmpty()).toList();
        return object instanceof FluidStack stack && (listed.isEmpty() || listed.stream().anyMatch(entry -> (matchMod ? namespace(entry).equals(namespace(stack)) : entry.getFluid() == stack.getFluid())
                && (!matchNbt || Objects.equals(entry.getNbt(), stack.getNbt()))) == (filterType == 0));
    }

    private static String namespace(FluidStack stack) { return class_2378.field_11154.method_10221(stack.getFluid()).namespace(); }
}
