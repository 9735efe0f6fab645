/*
 * Holds the resources travelling through one pipe as PipePath entries and moves them on each tick.
 * Every getUpdateInterval ticks, each SERVO side pulls up to getBaseCapacity from the storage
 * beside it. The pull routes the resource by breadth-first search to the nearest reachable
 * storage, or round-robin among them, and starts a path. Each path counts down its ticks, then
 * either passes to the next pipe on its route or is inserted into its destination; whatever is
 * refused stays here as stationary. Paths, filter and the round-robin flag are saved to NBT and
 * sent to clients.
 */
package net.norrelio.pipe.impl;

import java.util.*;

import net.norrelio.norrelio_lib.api.storage.inventory.filter.FilterSettings;
import net.minecraft.*;

public abstract class PipeBlockEntity<S, I> extends class_2586 {
    /**
     * move adds entries straight into the next pipe's list, and tick iterates a copy so that move
     * can remove entries from this one.
     */
    private final List<PipePath<S>> paths = new ArrayList<>();
    private I filter;
    private boolean roundRobin;
    /**
     * Grows by one on each round-robin pull and is not saved, so the choice restarts at 0 after a
     * reload. The modulo keeps the index in range when the number of routes changes.
     */
    private int roundRobinIndex;
    /**
     * Tick counter for the pull interval; it is not saved either.
     */
    private int age;

    protected PipeBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
        // getFilterSerializer is called from this constructor, before any subclass field is set,
        // so subclasses must answer it without depending on their own fields.
        filter = getFilterSerializer().createEmptyInventory();
    }

    protected abstract FilterSerializer<S, I> getFilterSerializer();

    public abstract boolean matchesFilter(Object object);

    protected abstract long getBaseCapacity();

    protected abstract PipeStorage<S> getFluidStorage();

    protected abstract int getUpdateInterval();

    protected abstract int getFilterSlotCount();

    public int getSpeed() {
        return 10;
    }

    public I getFilter() {
        return filter;
    }

    public boolean isRoundRobin() {
        return roundRobin;
    }

    public List<PipePath<S>> getPaths() {
        return paths;
    }

    /**
     * Includes stationary paths; the tests sum these contents to prove no fluid is lost.
     */
    public Collection<S> getContents() {
        return paths.stream().map(PipePath::getResource).toList();
    }

    /**
     * Only the block entity decides: it must be a pipe of the same type whose matchesFilter
     * accepts the resource.
     */
    public boolean connectsTo(class_2338 pos, class_2586 blockEntity, S resource) {
        return blockEntity instanceof PipeBlockEntity<?, ?> pipe && pipe.getPipeType() == getPipeType() && pipe.matchesFilter(resource);
    }

    private PipeType getPipeType() {
        // Casts the block at this position to PipeBlock, so the call fails if another block is
        // there.
        return ((PipeBlock<?>) method_11010().method_26204()).getConnectionType(method_11010());
    }

    public void markChanged(boolean sync) {
        method_5431();
        // The sync is skipped while field_11863 is null.
        if (sync && field_11863 != null)
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    void tick() {
        // Iterates a copy because move can change the list. Once a path's ticks reach 0, the path
        // is retried on every tick without counting further; a path created with 15 ticks moves on
        // its 15th tick and, if refused, on each tick after that.
        for (PipePath<S> path : List.copyOf(paths))
            if (path.ticks == 0 || --path.ticks == 0)
                move(path);
        // age is incremented first, so with an interval of 10 the pulls happen on ticks 10, 20 and
        // so on. An interval of 0 would divide by zero.
        if (++age % getUpdateInterval() == 0)
            for (class_2350 side : class_2350.values())
                if (method_11010().method_11654(PipeBlock.getProperty(side)) == SideMode.SERVO)
                    pull(side);
    }

    /**
     * On to the next pipe or into the storage; what is not taken stays, stationary.
     */
    private void move(PipePath<S> path) {
        // positions.get(0) is this pipe. With fewer than two positions this is the last pipe, and
        // it inserts into the destination through the destination's side that faces back here.
        LinkedList<class_2338> positions = path.getPositions();
        long amount = getFilterSerializer().getStackAmount(path.resource), left = amount;
        if (positions.size() < 2)
            left -= getFluidStorage().insert(field_11863, path.getDestination(), facing(path.getDestination()).method_10153(), path.resource);
        else if (connectsTo(positions.get(1), field_11863.method_8321(positions.get(1)), path.resource)) {
            @SuppressWarnings("unchecked")
            PipeBlockEntity<S, I> pipe = (PipeBlockEntity<S, I>) field_11863.method_8321(positions.get(1));
            // The new path drops this pipe from the route, gets pipe.getSpeed() ticks and records
            // as its entry side the one facing this pipe. The whole resource is handed on.
            pipe.paths.add(new PipePath<>(path.resource, new LinkedList<>(positions.subList(1, positions.size())), path.getDestination(), pipe.facing(field_11867), pipe.getSpeed()));
            pipe.markChanged(true);
            left = 0;
        }
        // A stationary path that again moved nothing returns before markChanged, so a blocked path
        // causes no sync each tick; only its first failure is synced.
        if (left == amount && path.stationary)
            return;
        // Keeps only what was refused: if 4050 is offered and 1000 accepted, 3050 stays here.
        path.resource = getFilterSerializer().copyWithAmount(path.resource, left);
        // Any leftover waits as stationary, even after a partial insert.
        path.stationary = true;
        if (left == 0)
            paths.remove(path);
        markChanged(true);
    }

    private class_2350 facing(class_2338 neighbour) {
        // Callers pass adjacent positions: the destination beside the last pipe, or the pipe the
        // resource came from.
        return class_2350.method_35832(neighbour.method_10059(field_11867));
    }

    private void pull(class_2350 side) {
        class_2338 source = field_11867.method_10093(side);
        // Routes are found before anything is extracted, so nothing is taken when no storage can
        // be reached.
        List<Map.Entry<class_2338, LinkedList<class_2338>>> routes = List.copyOf(findRoutes(source).entrySet());
        if (routes.isEmpty())
            return;
        // Takes only fluid that passes both the filter inventory's FilterSettings test and
        // matchesFilter, at most getBaseCapacity at a time. The filter must be a FilterSettings,
        // or the cast fails.
        S resource = getFluidStorage().extract(field_11863, source, side.method_10153(), s -> ((FilterSettings) filter).test(s) && matchesFilter(s), getBaseCapacity());
        if (getFilterSerializer().getStackAmount(resource) <= 0)
            return;
        // Round robin walks the routes in findRoutes order: with 3 routes, pulls go to indices 0,
        // 1, 2, 0 and so on. Without it, every pull goes to index 0, the nearest storage.
        Map.Entry<class_2338, LinkedList<class_2338>> route = routes.get(roundRobin ? roundRobinIndex++ % routes.size() : 0);
        // It starts half a block out, on the side it comes in by.
        paths.add(new PipePath<>(resource, route.getValue(), route.getKey(), side, getSpeed() * 3 / 2));
        markChanged(true);
    }

    /**
     * The storages reached, nearest first, with their pipes; not the source, nor on SERVO sides.
     */
    private Map<class_2338, LinkedList<class_2338>> findRoutes(class_2338 source) {
        // A LinkedHashMap keeps discovery order, and breadth-first search discovers the nearest
        // storages first.
        Map<class_2338, LinkedList<class_2338>> routes = new LinkedHashMap<>();
        // Maps each visited pipe to the route from this pipe to it, both ends included; it starts
        // with this pipe alone.
        Map<class_2338, LinkedList<class_2338>> pipes = new HashMap<>(Map.of(field_11867, new LinkedList<>(List.of(field_11867))));
        ArrayDeque<class_2338> queue = new ArrayDeque<>(List.of(field_11867));
        // In the test line, a search from x 1 walks to x 2 and x 3 and finds the tank at x 4 with
        // route [x 1, x 2, x 3]; the x 0 tank sits behind a SERVO side.
        while (!queue.isEmpty()) {
            class_2338 pos = queue.poll();
            for (class_2350 side : class_2350.values()) {
                SideMode mode = field_11863.method_8320(pos).method_11654(PipeBlock.getProperty(side));
                class_2338 next = pos.method_10093(side);
                // Visited pipes are never queued twice, which also keeps the search finite on pipe
                // loops.
                if (mode == SideMode.NONE || pipes.containsKey(next))
                    continue;
                // A same-type pipe is entered through any side that is not NONE, SERVO included.
                if (field_11863.method_8321(next) instanceof PipeBlockEntity<?, ?> pipe && pipe.getPipeType() == getPipeType()) {
                    pipes.put(next, new LinkedList<>(pipes.get(pos)));
                    pipes.get(next).add(next);
                    queue.add(next);
                } else if (mode == SideMode.CONNECTED && !next.equals(source))
                    routes.putIfAbsent(next, pipes.get(pos));
            }
        }
        return routes;
    }

    /**
     * The client screen handler reads this data in the same order: position, capacity, redstone
     * flag, round robin, and whether the filter type is 1. The capacity is cast to int, so values
     * above Integer.MAX_VALUE wrap.
     */
    public void writeScreenOpeningData(class_2540 buf) {
        buf.method_10807(field_11867);
        buf.writeInt((int) getBaseCapacity());
        // redstone mode: none here
        buf.writeBoolean(false);
        buf.writeBoolean(roundRobin);
        buf.writeBoolean(((FilterSettings) filter).getFilterType() == 1);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        // Clearing first makes a load replace the paths instead of adding to them.
        paths.clear();
        for (class_2487 path : nbt.method_10554("Paths", 10))
            paths.add(PipePath.readNbt(path, getFilterSerializer()));
        filter = getFilterSerializer().readInventory(nbt.method_10562("Filter"));
        roundRobin = nbt.method_10577("RoundRobin");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        // Writes the same three keys that method_11014 reads; age and the round-robin index are
        // not saved.
        class_2499 list = new class_2499();
        for (PipePath<S> path : paths)
            list.add(path.writeNbt(getFilterSerializer()));
        nbt.method_10566("Paths", list);
        nbt.method_10566("Filter", getFilterSerializer().writeInventoryNbt(filter));
        nbt.method_10556("RoundRobin", roundRobin);
    }

    @Override
    public class_2622 method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }
}
