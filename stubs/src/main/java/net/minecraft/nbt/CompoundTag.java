// Stand-in for Minecraft's CompoundTag (host class): named tags, with the game's missing-key defaults.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public void m_128365_(String key, Tag tag) { tags.put(key, tag); }
    public void m_128405_(String key, int v) { tags.put(key, Tag.of(v)); }
    public void m_128356_(String key, long v) { tags.put(key, Tag.of(v)); }
    public void m_128350_(String key, float v) { tags.put(key, Tag.of(v)); }
    public void m_128379_(String key, boolean v) { tags.put(key, Tag.of((byte) (v ? 1 : 0))); }

    private Number number(String key) {
        return tags.get(key) instanceof Tag.Value v && v.value() instanceof Number n ? n : 0;
    }

    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }

    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType)) return list;
        return new ListTag();
    }

    public void remove(String key) { tags.remove(key); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        byte id;
        // Tags are read with no depth or size limit here, unlike Minecraft, which stops NBT that
        // is too deep or too large.
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            tag.tags.put(key, Tag.read(id, in));
        }
        return tag;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the Java map form here, not Minecraft's SNBT text.
     */
    @Override public String toString() { return tags.toString(); }
}
