package net.norrelio.pipe.impl;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;
import net.minecraft.*;

/**
 * The fluid storages that Fabric's transfer API finds beside the pipes.
 */
public class FluidPipeStorage implements PipeStorage<FluidStack> {

    @Override
    public boolean isStorage(class_1937 world, class_2338 pos, class_2350 side) {
        return FluidStorage.SIDED.find(world, pos, side) != null;
    }

    @Override
    public FluidStack extract(class_1937 world, class_2338 pos, class_2350 side, Predicate<FluidStack> filter, long maxAmount) {
        Storage<FluidVariant> storage = FluidStorage.SIDED.find(world, pos, side);
        if (storage != null)
            for (StorageView<FluidVariant> view : storage) {
                FluidVariant variant = view.getResource();
                if (view.getAmount() > 0 && filter.test(FluidVariantConverter.toFluidStack(variant)))
                    try (Transaction transaction = Transaction.openOuter()) {
                        FluidStack stack = FluidVariantConverter.toFluidStackWithAmount(variant, storage.extract(variant, maxAmount, transaction));
                        transaction.commit();
                        return stack;
                    }
            }
        return FluidStack.EMPTY;
    }

    @Override
    public long insert(class_1937 world, class_2338 pos, class_2350 side, FluidStack resource) {
        Storage<FluidVariant> storage = FluidStorage.SIDED.find(world, pos, side);
        if (storage == null)
            return 0;
        try (Transaction transaction = Transaction.openOuter()) {
            long amount = storage.insert(FluidVariantConverter.toFluidVariant(resource), resource.getAmount(), transaction);
            transaction.commit();
            return amount;
        }
    }
}
