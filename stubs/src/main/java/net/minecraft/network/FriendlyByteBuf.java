// Stand-in for Minecraft's FriendlyByteBuf (host class): game encodings over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public byte readByte() { return source.readByte(); }
    public void writeByte(int b) { source.writeByte(b); }
    public boolean readBoolean() { return source.readBoolean(); }
    public void writeBoolean(boolean b) { source.writeBoolean(b); }
    public int readInt() { return source.readInt(); }
    public void writeInt(int i) { source.writeInt(i); }
    public float readFloat() { return source.readFloat(); }
    public void writeFloat(float f) { source.writeFloat(f); }
    public long readLong() { return source.readLong(); }
    public void writeLong(long l) { source.writeLong(l); }
    public int readableBytes() { return source.readableBytes(); }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public BlockPos m_130135_() { return BlockPos.m_122022_(source.readLong()); }
    public FriendlyByteBuf m_130064_(BlockPos pos) { source.writeLong(pos.m_121878_()); return this; }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public String m_130277_() {
        // No length limit is checked here, while Minecraft rejects strings longer than 32767
        // characters, both when reading and when writing them.
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public CompoundTag readNbt() {
        // A boolean flag leads the tag here, where Minecraft writes the tag's own id byte and uses
        // zero for a missing tag.
        if (!source.readBoolean()) return null;
        try {
            return (CompoundTag) Tag.read((byte) 10, new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeNbt(CompoundTag tag) {
        source.writeBoolean(tag != null);
        if (tag == null) return;
        try {
            tag.write(new ByteBufOutputStream(source));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An item stack: present flag, registry id of the item, count, then its tag. */
    public ItemStack m_130267_() {
        if (!source.readBoolean()) return ItemStack.f_41583_;
        // The item goes by its registry name as a string here, where Minecraft writes its numeric
        // registry id.
        Item item = ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(m_130277_()));
        ItemStack stack = new ItemStack(item, source.readByte());
        stack.setTag(readNbt());
        return stack;
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        source.writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return this;
        m_130070_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        source.writeByte(stack.m_41613_());
        writeNbt(stack.m_41783_());
        return this;
    }
}
