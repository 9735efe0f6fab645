/*
 * Connects the pipe code to Fabric's fluid transfer API. Each call looks up the
 * Storage<FluidVariant> at a position and side through FluidStorage.SIDED, and
 * FluidVariantConverter translates between Fabric's FluidVariant and the library's FluidStack.
 * Every extract or insert runs in its own outer transaction that is committed at once, so amounts
 * change immediately and nothing is simulated.
 */
package net.norrelio.pipe.impl;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;
import net.minecraft.*;

public class FluidPipeStorage implements PipeStorage<FluidStack> {

    @Override
    public boolean isStorage(class_1937 world, class_2338 pos, class_2350 side) {
        return FluidStorage.SIDED.find(world, pos, side) != null;
    }

    @Override
    public FluidStack extract(class_1937 world, class_2338 pos, class_2350 side, Predicate<FluidStack> filter, long maxAmount) {
        Storage<FluidVariant> storage = FluidStorage.SIDED.find(world, pos, side);
        // Only the first non-empty view whose fluid passes the filter is drained, and no later
        // view is tried. The stack returned carries whatever amount move reports, which can be 0,
        // so pull checks for an amount of 0 or less.
        if (storage != null)
            for (StorageView<FluidVariant> view : storage)
                if (view.getAmount() > 0 && filter.test(FluidVariantConverter.toFluidStack(view.getResource())))
                    return FluidVariantConverter.toFluidStackWithAmount(view.getResource(), move(storage, view.getResource(), maxAmount, false));
        return FluidStack.EMPTY;
    }

    @Override
    public long insert(class_1937 world, class_2338 pos, class_2350 side, FluidStack resource) {
        Storage<FluidVariant> storage = FluidStorage.SIDED.find(world, pos, side);
        // A missing storage counts as 0 inserted. Otherwise the whole amount is offered and the
        // accepted part is returned; PipeBlockEntity.move keeps the difference.
        return storage == null ? 0 : move(storage, FluidVariantConverter.toFluidVariant(resource), resource.getAmount(), true);
    }

    private static long move(Storage<FluidVariant> storage, FluidVariant variant, long amount, boolean insert) {
        // Transaction.openOuter throws if a transaction is already open on this thread, so these
        // calls must not run inside one.
        try (Transaction transaction = Transaction.openOuter()) {
            long moved = insert ? storage.insert(variant, amount, transaction) : storage.extract(variant, amount, transaction);
            // Without this commit, closing the try block would abort the transaction and undo the
            // move.
            transaction.commit();
            return moved;
        }
    }
}
