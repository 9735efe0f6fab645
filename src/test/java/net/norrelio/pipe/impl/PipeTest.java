/*
 * Tests built on a fresh Example line for each test, after the entrypoints have run once. They
 * check registration, side modes, that no fluid is lost while the filter changes and delivery is
 * refused, the filter screen and its packets, filter-serializer round trips and
 * FluidVariantConverter copying.
 */
package net.norrelio.pipe.impl;

import static net.minecraft.class_2350.*;
import static net.minecraft.class_3612.*;
import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.*;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;
import net.norrelio.pipe.Example;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class PipeTest {
    final Example.World world = Example.line();
    /**
     * Declared after world, because field initializers run in order and pipe reads world.
     */
    final FluidPipeBlockEntity first = pipe(1), middle = pipe(2), last = pipe(3);
    final class_2540 buf = new class_2540(Unpooled.buffer());

    @BeforeAll
    static void start() throws Exception {
        Example.start();
    }

    FluidPipeBlockEntity pipe(int x) {
        return (FluidPipeBlockEntity) world.method_8321(new class_2338(x, 0, 0));
    }

    /** Lists water in the first pipe's filter. */
    void settings(int type, boolean roundRobin) {
        // The compound holds only Filter and RoundRobin, and method_11014 clears paths first, so
        // loading it also empties the first pipe's paths.
        var filter = FluidFilterSerializer.INSTANCE.createEmptyInventory();
        filter.setFluidStack(0, new FluidStack(field_15910, 1));
        var nbt = new class_2487();
        nbt.method_10566("Filter", filter.writeNbt());
        // FilterType is added to the filter's compound after writeNbt, so readInventory sees it.
        nbt.method_10562("Filter").method_10569("FilterType", type);
        nbt.method_10556("RoundRobin", roundRobin);
        first.method_11014(nbt);
    }

    @Test
    void theExampleRunsTheJobsFromTheEntrypoints() throws Exception {
        var id = new class_2960("norrelio_pipe:fluid_pipe");
        // 153900 is 162000 less two pulls of 4050; the 4050 in the x 4 tank is the first of them.
        assertEquals(new Example.Run(List.of(id, id, id), "FluidPipeBlockEntity", List.of(153900L, 4050L)), Example.run());
        var block = (FluidPipeBlock) PipeRegistry.FLUID_PIPE.get();
        // PipeMod gave the block class and the entity class the same storage instance.
        assertSame(block.getFluidStorage(), first.getFluidStorage());
        FluidPipeBlock.setFluidStorage(null);
        // With no storage, FluidPipeBlock.getFluidStorage throws AssertionError. The static value
        // is shared across tests, so it is put back next.
        assertThrows(AssertionError.class, block::getFluidStorage);
        FluidPipeBlock.setFluidStorage(first.getFluidStorage());
    }

    @Test
    void sidesFollowTheirNeighbours() {
        var state = first.method_11010();
        // line made west SERVO; east meets the middle pipe, and nothing is above.
        assertEquals(List.of(SideMode.SERVO, SideMode.CONNECTED, SideMode.NONE), List.of(state.method_11654(PipeBlock.WEST), state.method_11654(PipeBlock.EAST), state.method_11654(PipeBlock.UP)));
        world.method_8652(middle.method_11016(), new class_2248(null).method_9564(), 3);
        Example.use(world, first.method_11016(), field_11039, new class_1657(), true);
        // After the middle pipe is replaced by a plain block and west is toggled again, west is
        // back to CONNECTED and east has dropped to NONE.
        assertEquals(state.method_11657(PipeBlock.WEST, SideMode.CONNECTED).method_11657(PipeBlock.EAST, SideMode.NONE), first.method_11010());
    }

    @Test
    void theFilterDecidesWhatIsTakenNoneIsLostAndWhatTheTankRefusesWaits() {
        // A route-less path of 162001 water sits in the middle pipe; while it is there, the middle
        // pipe matches neither fluid.
        middle.getPaths().add(new PipePath<>(new FluidStack(field_15910, 162001), new LinkedList<>(), null, null, 1));
        assertEquals(List.of(false, false), List.of(middle.matchesFilter(new FluidStack(field_15908, 1)), middle.matchesFilter(new FluidStack(field_15910, 1))));
        // Removed before ticking, because a path with fewer than two positions would be inserted
        // at its null destination.
        middle.getPaths().clear();
        // One unit of field_15908 in the x 4 tank makes it refuse water, so delivered water has to
        // wait.
        world.tanks.get(new class_2338(4, 0, 0)).insert(FluidVariant.of(field_15908, null), 1, null);
        for (int tick = 0; tick < 120; tick++) {
            // Filter type 1 from tick 0 and type 0 from tick 20, with round robin off both times.
            if (tick % 20 == 0 && tick < 40)
                settings(1 - tick / 20, false);
            world.method_18471();
            long amount = world.tanks.get(class_2338.field_10980).amount;
            for (var pipe : List.of(first, middle, last))
                amount += pipe.getContents().stream().mapToLong(FluidStack::getAmount).sum();
            // On every tick, the x 0 tank plus all pipe contents must total 162000.
            assertEquals(162000, amount);
        }
        // After 120 ticks the last pipe holds a stationary path, and 20250 (5 × 4050) has left the
        // x 0 tank.
        assertEquals(List.of(true, 5L * 4050), List.of(last.getPaths().get(0).isStationary(), 162000 - world.tanks.get(class_2338.field_10980).amount));
        var client = new FluidPipeBlockEntity(last.method_11016(), last.method_11010());
        // A fresh entity loaded from the update packet's compound must give back the same compound
        // as the server entity.
        client.method_11014(last.method_38235().method_11290());
        assertEquals(last.method_38244(), client.method_38244());
    }

    @Test
    void bucketsFillTheFilterAndTheSettingsPacketKeepsItsOrder() {
        var player = new class_1657();
        player.method_31548().method_5447(0, new class_1799(new class_1755(field_15910)));
        // Not sneaking, so method_9534 opens the pipe's screen.
        Example.use(world, first.method_11016(), field_11036, player, false);
        var handler = (FluidPipeScreenHandler) player.field_7512;
        // Clicks slot 27 twice and slot 28 once, with field_7790.
        for (int slot : new int[]{27, 27, 28})
            handler.method_7593(slot, 0, class_1713.field_7790, player);
        // Only the first pipe was marked for saving.
        assertEquals(Set.of(first.method_11016()), world.changed);
        assertEquals(List.of(field_15910, field_15906), handler.getFluidSlots().stream().limit(2).map(slot -> slot.getStack().getFluid()).toList());
        // Quick-moving fluid slot 0 returns an amount of 1 and leaves that slot empty.
        assertEquals(1, handler.quickMoveFluid(0, 1, null, player).getAmount());
        assertTrue(handler.getFluidSlot(0).getStack().isEmpty());

        settings(1, true);
        first.writeScreenOpeningData(buf);
        var client = PipeRegistry.FLUID_PIPE_SCREEN.get().create(2, player.method_31548(), buf);
        // The opening data reads back as round robin 1 and filter type 1; the redstone flag is
        // always written false and reads as 0.
        assertEquals(List.of(first.method_11016(), 4050, 0, 1, 1), List.of(client.getPos(), client.getCapacity(), client.getRedstoneMode(), client.getRoundRobinState(), client.getBlacklistState()));
        first.sendPacket(buf);
        // sendPacket writes position, 1, false, false, true, read back here in that order.
        assertEquals(List.of(first.method_11016(), 1, false, false, true), List.of(buf.method_10811(), buf.readInt(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean()));
    }

    @Test
    void filterSerializerRoundTripsStacksAndInventories() {
        var serializer = FluidFilterSerializer.INSTANCE;
        var stack = new FluidStack(field_15908, 81, new class_2487());
        stack.getNbt().method_10569("Heat", 3);
        var read = serializer.readFluidStack(serializer.writeStackNbt(new class_2487(), stack));
        // A written-then-read stack equals the original, a String never equals it, and a copy with
        // amount 1 differs; the original still holds 81 afterwards.
        assertEquals(List.of(true, false, false, 81L), List.of(serializer.equalsStack(stack, read), serializer.equalsStack(stack, "lava"), serializer.equalsStack(stack, serializer.copyWithAmount(stack, 1)), stack.getAmount()));
        var inventory = serializer.createEmptyInventory();
        inventory.setFluidStack(8, stack);
        var nbt = serializer.writeInventoryNbt(inventory);
        nbt.method_10556("MatchNbt", true);
        serializer.writeToBuffer(buf, serializer.readInventory(nbt));
        // With MatchNbt set, writeToBuffer writes 0, false, true, and slot 8 reads back equal to
        // the stack.
        assertEquals(List.of(0, false, true, true), List.of(buf.readInt(), buf.readBoolean(), buf.readBoolean(), serializer.equalsStack(stack, serializer.readInventory(nbt).getFluidStack(8))));
    }

    @Test
    void converterKeepsTheFluidAndCopiesTheNbt() {
        var nbt = new class_2487();
        var stack = FluidVariantConverter.toFluidStack(FluidVariant.of(field_15910, nbt));
        // Changed after conversion to check that the stack holds its own copy of the compound.
        nbt.method_10569("Heat", 4);
        var variant = FluidVariantConverter.toFluidVariant(stack);
        stack.getNbt().method_10569("Heat", 5);
        // The variant keeps the empty compound despite both changes, and a stack without NBT
        // converts to a variant with null NBT.
        assertEquals(List.of(field_15910, 1L, FluidVariant.of(field_15910, new class_2487()), FluidVariant.of(field_15910, null)), List.of(stack.getFluid(), stack.getAmount(), variant, FluidVariantConverter.toFluidVariant(new FluidStack(field_15910, 5))));
    }
}
