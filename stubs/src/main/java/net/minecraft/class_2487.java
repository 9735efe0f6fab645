// Stand-in for Minecraft's NbtCompound: a map, where a missing key reads as a default.
package net.minecraft;

public class class_2487 extends java.util.HashMap<String, Object> {
    public void method_10569(String key, int value) { put(key, value); }
    /**
     * A stored value of another type throws here, whereas Minecraft returns 0.
     */
    public int method_10550(String key) { return (int) getOrDefault(key, 0); }
    public void method_10544(String key, long value) { put(key, value); }
    public long method_10537(String key) { return (long) getOrDefault(key, 0L); }
    public void method_10556(String key, boolean value) { put(key, value); }
    public boolean method_10577(String key) { return (boolean) getOrDefault(key, false); }
    public void method_10582(String key, String value) { put(key, value); }
    public String method_10558(String key) { return (String) getOrDefault(key, ""); }
    public void method_10564(String key, long[] value) { put(key, java.util.Arrays.stream(value).boxed().toList()); }
    @SuppressWarnings("unchecked")
    public long[] method_10565(String key) { return ((java.util.List<Long>) getOrDefault(key, java.util.List.of())).stream().mapToLong(Long::longValue).toArray(); }
    public void method_10566(String key, Object element) { put(key, element); }
    public class_2487 method_10562(String key) { return get(key) instanceof class_2487 nbt ? nbt : new class_2487(); }
    /**
     * Ignores the type, whereas Minecraft gives an empty list when the stored list holds another
     * type.
     */
    public class_2499 method_10554(String key, int type) { return get(key) instanceof class_2499 list ? list : new class_2499(); }
    public boolean method_10545(String key) { return containsKey(key); }

    /**
     * Lists stay shared with the source, whereas Minecraft copies every element.
     */
    public class_2487 method_10553() { class_2487 copy = new class_2487(); forEach((key, value) -> copy.put(key, value instanceof class_2487 nbt ? nbt.method_10553() : value)); return copy; }
}
