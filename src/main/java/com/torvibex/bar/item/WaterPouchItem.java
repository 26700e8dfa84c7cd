/*
 * A single-stack container that stores its water in the stack's tag, as a liter count under
 * PouchLiters and a dirty flag under PouchDirty. Both values are read and written through static
 * helpers, so other code can fill or drain any pouch stack. Each instance holds only its capacity,
 * epic flag, name key and colour, and these feed the displayed name, the tooltip and the fill bar.
 * Using the pouch in the air never changes the stack; it only sends a status message.
 */
package com.torvibex.bar.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class WaterPouchItem extends Item {
    public static final String TAG_LITERS = "PouchLiters";
    public static final String TAG_DIRTY = "PouchDirty";

    private final int maxCapacity;
    private final boolean epic;
    private final String translationKey;
    private final ChatFormatting nameColor;

    public WaterPouchItem(int maxCapacity, boolean epic, String translationKey, ChatFormatting nameColor) {
        super(new Properties().m_41487_(1).m_41497_(epic ? Rarity.EPIC : Rarity.COMMON));
        this.maxCapacity = maxCapacity;
        this.epic = epic;
        this.translationKey = translationKey;
        this.nameColor = nameColor;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(translationKey)
                .m_130948_(Style.f_131099_.m_131140_(nameColor).m_131155_(false));
    }

    /**
     * A stack with no tag, or a tag without PouchLiters, reads as 0 liters, the same as an emptied
     * pouch.
     */
    public static int getLiters(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_LITERS)) {
            return tag.m_128451_(TAG_LITERS);
        }
        return 0;
    }

    public static boolean isDirty(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_(TAG_DIRTY);
    }

    /**
     * Negative liters are clamped to 0. The value is not checked against maxCapacity here.
     */
    public static void setWater(ItemStack stack, int liters, boolean dirty) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(TAG_LITERS, Math.max(0, liters));
        tag.m_128379_(TAG_DIRTY, dirty);
    }

    /**
     * Removes up to amount liters, keeps the dirty flag, and returns how much was taken. With 10
     * liters and an amount of 25, it takes 10 and leaves 0.
     */
    public static int consumeLiters(ItemStack stack, int amount) {
        int current = getLiters(stack);
        int take = Math.min(current, amount);
        setWater(stack, current - take, isDirty(stack));
        return take;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Both branches return the stack unchanged. An empty pouch gets the empty message and a
        // filled one the use_f_key message, each sent only when f_46443_ is false.
        if (getLiters(stack) <= 0) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("waterislife.pouch.empty"), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        if (!level.f_46443_) {
            player.m_5661_(Component.m_237115_("waterislife.pouch.use_f_key"), true);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int liters = getLiters(stack);
        int max = maxCapacity;

        if (epic) {
            tooltip.add(Component.m_237110_("waterislife.pouch.epic", max));
        }

        tooltip.add(Component.m_237110_("waterislife.pouch.capacity", liters, max));

        // Clean or dirty is shown only while water is present; an empty pouch shows empty_hint
        // instead. The fill hint is always the last line.
        if (liters > 0) {
            tooltip.add(isDirty(stack)
                    ? Component.m_237115_("waterislife.pouch.dirty")
                    : Component.m_237115_("waterislife.pouch.clean"));
        } else {
            tooltip.add(Component.m_237115_("waterislife.pouch.empty_hint"));
        }

        if (liters > 0) {
            tooltip.add(Component.m_237115_("waterislife.pouch.drink_hint"));
        }
        tooltip.add(Component.m_237115_("waterislife.pouch.fill_hint"));
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return getLiters(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scales the liter count to a bar width of 0 to 13 and rounds it. For example, 35 of 75
        // liters gives 13 × 35 / 75 ≈ 6.07, so the width is 6.
        return Math.round(13.0f * getLiters(stack) / maxCapacity);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // The bar colour depends only on the dirty flag, not on how full the pouch is.
        return isDirty(stack) ? 0xFF884422 : 0xFF2299FF;
    }
}
