// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.*;

public class class_1937 {
    private static final class_2680 AIR = new class_2248(null).method_9564();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();

    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, AIR); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (state.equals(old)) return false;
        states.put(pos, state);
        if (old.block() != state.block()) {
            blockEntities.remove(pos);
            if (state.block() instanceof class_2343 provider) blockEntities.computeIfAbsent(pos, at -> provider.method_10123(at, state)).field_11863 = this;
            state.block().method_9615(state, this, pos, old, false);
        } else if (blockEntities.containsKey(pos)) blockEntities.get(pos).method_31664(state);
        for (class_2350 side : (flags & 1) == 0 ? new class_2350[0] : class_2350.values()) {
            class_2338 neighbour = pos.method_10093(side);
            method_8320(neighbour).block().method_9612(method_8320(neighbour), this, neighbour, state.block(), pos, false);
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_18471() {
        // Asks each block for a ticker on every pass, whereas Minecraft keeps the ticker it made
        // when the block entity was added.
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) {
            class_2680 state = blockEntity.method_11010();
            class_5558 ticker = ((class_2343) state.block()).method_31645(this, state, blockEntity.method_11017());
            if (ticker != null) ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
        }
    }

    /**
     * Does nothing here, whereas Minecraft passes the change on to its listeners.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}
    public void method_8524(class_2338 pos) {}
}
