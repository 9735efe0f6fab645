// Stand-in for Fabric's BlockApiLookup.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.*;
import net.minecraft.*;

public class BlockApiLookup<A, C> {
    private final List<BlockApiProvider<A, C>> providers = new ArrayList<>();
    /**
     * Asks fallbacks only; Fabric first asks block-specific providers.
     */
    public A find(class_1937 world, class_2338 pos, C context) { return providers.stream().map(provider -> provider.find(world, pos, context)).filter(Objects::nonNull).findFirst().orElse(null); }
    public void registerFallback(BlockApiProvider<A, C> provider) { providers.add(provider); }

    public interface BlockApiProvider<A, C> { A find(class_1937 world, class_2338 pos, C context); }
}
