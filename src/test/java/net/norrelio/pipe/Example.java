/*
 * Runs the mod without a game. start finds the two entrypoint class names in fabric.mod.json and
 * runs them in order. line builds a world of tank, three pipes and tank, and run ticks it until
 * fluid reaches the far tank, then reports the registry ids, the entity class and both tank
 * amounts. World's fallback provider lets FluidStorage.SIDED find the Tank objects, so
 * FluidPipeStorage reaches them as it would real storages.
 */
package net.norrelio.pipe;

import java.util.*;
import java.util.regex.*;
import net.fabricmc.fabric.api.transfer.v1.fluid.*;
import net.fabricmc.fabric.api.transfer.v1.storage.*;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.norrelio.pipe.impl.*;
import net.minecraft.*;

/**
 * Does the host's part: the entrypoints of fabric.mod.json, then a world and a frame.
 */
public class Example {
    /** Fabric's lookup finds its tanks; it keeps the positions marked for saving. */
    public static class World extends class_1937 {
        static {
            // Registered once, when World is loaded; it answers for any side, and only for World
            // instances.
            FluidStorage.SIDED.registerFallback((world, pos, side) -> world instanceof World w ? w.tanks.get(pos) : null);
        }
        public final Map<class_2338, Tank> tanks = new HashMap<>();
        public final Set<class_2338> changed = new HashSet<>();

        /**
         * Records each position passed to method_8524; a test expects only the first pipe here
         * after the filter clicks.
         */
        public void method_8524(class_2338 pos) { changed.add(pos); }
    }

    /** Another mod's tank. */
    public static class Tank implements Storage<FluidVariant>, StorageView<FluidVariant> {
        /**
         * Starts blank and is kept after draining; insert accepts any fluid whenever the amount is
         * 0.
         */
        public FluidVariant variant = FluidVariant.blank();
        public long amount;

        public long insert(FluidVariant resource, long max, Transaction transaction) {
            // Holds at most 162000 and refuses a different fluid while it is not empty. With
            // 161000 water, an offer of 4050 water takes 1000. The transaction is not used, so
            // changes stand at once, as they do after FluidPipeStorage's immediate commit.
            long inserted = amount > 0 && !resource.equals(variant) ? 0 : Math.min(max, 162000 - amount);
            variant = inserted > 0 ? resource : variant;
            amount += inserted;
            return inserted;
        }
        public long extract(FluidVariant resource, long max, Transaction transaction) {
            // Only the fluid held comes out, and no more than is there.
            long extracted = resource.equals(variant) ? Math.min(max, amount) : 0;
            amount -= extracted;
            return extracted;
        }
        public FluidVariant getResource() { return variant; }
        public long getAmount() { return amount; }
        /**
         * The tank is its own only view, so FluidPipeStorage.extract sees exactly one view.
         */
        public Iterator<StorageView<FluidVariant>> iterator() { return List.<StorageView<FluidVariant>>of(this).iterator(); }
    }

    public record Run(List<class_2960> ids, String blockEntity, List<Long> tanks) {}

    public static void start() throws Exception {
        // Captures the first string of each JSON array that opens with a quoted string. The first
        // match must name the main entrypoint and the second the client one.
        Matcher entrypoint = Pattern.compile("\\[\"(.*?)\"").matcher(new String(Example.class.getResourceAsStream("/fabric.mod.json").readAllBytes()));
        entrypoint.find();
        ((net.fabricmc.api.ModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitialize();
        entrypoint.find();
        ((net.fabricmc.api.ClientModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitializeClient();
    }

    /** A tank of water at x 0, pipes at x 1 to 3, the first pulling from it, and an empty tank at x 4. */
    public static World line() {
        World world = new World();
        world.tanks.put(class_2338.field_10980, new Tank());
        world.tanks.put(new class_2338(4, 0, 0), new Tank());
        for (int x = 1; x <= 3; x++)
            world.method_8652(new class_2338(x, 0, 0), PipeRegistry.FLUID_PIPE.get().method_9564(), 3);
        // Fills the x 0 tank to its full 162000.
        world.tanks.get(class_2338.field_10980).insert(FluidVariant.of(class_3612.field_15910, null), 162000, null);
        // A sneaking use on side field_11039 of the first pipe turns that side to SERVO, which
        // PipeBlock allows because the x 0 tank is there.
        use(world, new class_2338(1, 0, 0), class_2350.field_11039, new class_1657(), true);
        return world;
    }

    public static void use(World world, class_2338 pos, class_2350 side, class_1657 player, boolean sneaking) {
        player.method_5660(sneaking);
        // Calls the block's method_9534 directly, with class_1268.field_5808 and a hit on the
        // given side.
        world.method_8320(pos).method_26204().method_9534(world.method_8320(pos), world, pos, player, class_1268.field_5808, new class_3965(side));
    }

    public static Run run() throws Exception {
        start();
        World world = line();
        Tank full = world.tanks.get(class_2338.field_10980), empty = world.tanks.get(new class_2338(4, 0, 0));
        FluidPipeBlockEntity pipe = (FluidPipeBlockEntity) world.method_8321(new class_2338(3, 0, 0));
        // Ticks the world until any fluid reaches the x 4 tank.
        while (empty.amount == 0)
            world.method_18471();
        // The renderer runs; the stand-ins draw nothing.
        class_5616.FACTORIES.get(pipe.method_11017()).create(null).method_3569(pipe, 0, new class_4587(), layer -> null, 0, 0);
        // By then two pulls have left the x 0 tank: 162000 - 2 × 4050 = 153900, with one 4050
        // delivered.
        return new Run(List.of(class_2378.field_11146.method_10221(PipeRegistry.FLUID_PIPE.get()), class_2378.field_11137.method_10221(pipe.method_11017()),
                class_2378.field_17429.method_10221(PipeRegistry.FLUID_PIPE_SCREEN.get())), pipe.getClass().getSimpleName(), List.of(full.amount, empty.amount));
    }

    public static void main(String[] args) throws Exception {
        System.out.println(run());
    }
}
