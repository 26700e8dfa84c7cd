// Stand-in for Minecraft's NBT Tag (host class): typed values with the game's binary ids.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    Tag copy();

    void write(DataOutput out) throws IOException;

    static Tag of(Object value) {
        if (value instanceof Tag t) return t;
        if (value instanceof Byte b) return new Value((byte) 1, b);
        if (value instanceof Integer i) return new Value((byte) 3, i);
        if (value instanceof Long l) return new Value((byte) 4, l);
        if (value instanceof Float f) return new Value((byte) 5, f);
        if (value instanceof String s) return new Value((byte) 8, s);
        throw new IllegalArgumentException("Unsupported tag value " + value);
    }

    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> new Value(id, in.readByte());
            case 3 -> new Value(id, in.readInt());
            case 4 -> new Value(id, in.readLong());
            case 5 -> new Value(id, in.readFloat());
            case 8 -> new Value(id, in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            // Ids 2, 6, 7, 11 and 12 (short, double and array tags) fail here, though Minecraft
            // reads them.
            default -> throw new IOException("Unsupported tag id " + id);
        };
    }

    /** A primitive or string tag. */
    record Value(byte id, Object value) implements Tag {
        public byte getId() { return id; }
        public Tag copy() { return this; }

        public void write(DataOutput out) throws IOException {
            switch (id) {
                case 1 -> out.writeByte((Byte) value);
                case 3 -> out.writeInt((Integer) value);
                case 4 -> out.writeLong((Long) value);
                case 5 -> out.writeFloat((Float) value);
                default -> out.writeUTF((String) value);
            }
        }
    }
}
