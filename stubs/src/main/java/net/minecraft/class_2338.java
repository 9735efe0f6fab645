// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public class_2338 method_10093(class_2350 side) { return new class_2338(x + side.method_10148(), y + side.method_10164(), z + side.method_10165()); }
    public class_2338 method_10059(class_2338 other) { return new class_2338(x - other.x, y - other.y, z - other.z); }
    public long method_10063() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
    public static class_2338 method_10092(long packed) { return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
}
