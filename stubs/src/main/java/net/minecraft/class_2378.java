// Stand-in for Minecraft's Registry.
package net.minecraft;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public class class_2378<T> {
    public static final class_2378<class_2248> field_11146 = new class_2378<>();
    public static final class_2378<class_3611> field_11154 = new class_2378<>();
    public static final class_2378<class_2591<?>> field_11137 = new class_2378<>();
    public static final class_2378<class_3917<?>> field_17429 = new class_2378<>();
    private final BiMap<class_2960, T> entries = HashBiMap.create();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { registry.entries.put(id, entry); return entry; }
    public class_2960 method_10221(T entry) { return entries.inverse().get(entry); }
    /**
     * An unknown id gives null here, whereas Minecraft's fluid registry gives its default, the
     * empty fluid.
     */
    public T method_10223(class_2960 id) { return entries.get(id); }
}
