// Stand-in for Minecraft's player Inventory (host class): 36 slots, 4 armour slots and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;

    public ItemStack getSelected() { return items.get(f_35977_); }

    public ItemStack m_8020_(int slot) {
        // Any slot from 40 up gives the off hand; the game gives an empty stack past 40.
        if (slot < 36) return items.get(slot);
        if (slot < 40) return f_35975_.get(slot - 36);
        return offhand.get(0);
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack);
        else if (slot < 40) f_35975_.set(slot - 36, stack);
        else offhand.set(0, stack);
    }

    /** Merges into matching stacks, then empty slots; true when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        // Fills in slot order; the game tries the selected slot and off hand first.
        for (ItemStack slot : items) {
            if (stack.m_41619_()) break;
            if (!slot.m_41619_() && ItemStack.isSameItemSameTags(slot, stack)) {
                int move = Math.min(stack.m_41613_(), slot.getMaxStackSize() - slot.m_41613_());
                slot.m_41764_(slot.m_41613_() + move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                int move = Math.min(stack.m_41613_(), stack.getMaxStackSize());
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(move);
                items.set(i, placed);
                stack.m_41774_(move);
            }
        }
        return stack.m_41619_();
    }
}
