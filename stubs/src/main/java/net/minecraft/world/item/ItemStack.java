// Stand-in for Minecraft's ItemStack (host class): an item, a count and an NBT tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { if (this != f_41583_) this.count = count; }
    public void m_41774_(int amount) { m_41764_(count - amount); }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    public void setTag(CompoundTag tag) { this.tag = tag; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public boolean m_41763_() { return !m_41619_() && m_41720_().getMaxDamage() > 0; }
    public int m_41773_() { return tag == null ? 0 : Math.max(0, tag.m_128451_("Damage")); }
    public int m_41776_() { return m_41720_().getMaxDamage(); }

    public Component getHoverName() { return m_41720_().m_7626_(this); }

    /** The lines a tooltip shows: the name, then what the item adds. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // Only the name and the item's own lines; the game adds enchantments and attributes and
        // posts ItemTooltipEvent.
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    public boolean m_150947_() { return m_41720_().m_142522_(this); }
    public int m_150948_() { return m_41720_().m_142158_(this); }
    public int m_150949_() { return m_41720_().m_142159_(this); }

    public InteractionResult useOn(UseOnContext context) { return m_41720_().m_6225_(context); }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_() + (tag != null ? " " + tag : ""); }
}
