// Stand-in for Minecraft's PacketByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Wraps a ByteBuf; Minecraft's extends ByteBuf.
 */
public class class_2540 {
    private final ByteBuf buf;
    public class_2540(ByteBuf buf) { this.buf = buf; }
    public void writeInt(int value) { buf.writeInt(value); }
    public int readInt() { return buf.readInt(); }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public void method_10807(class_2338 pos) { buf.writeLong(pos.method_10063()); }
    public class_2338 method_10811() { return class_2338.method_10092(buf.readLong()); }
}
