/*
 * Server-side handling of a request to drink from a block at a given position, tagged with the
 * source type the client detected. handle turns the type byte back into an enum, checks the source
 * again on the server, then checks a 5-block reach and a per-player cooldown. It then dispatches
 * to a cauldron, rain collector or outdoor handler. The outdoor handler splits further into
 * polluted water, purified water and plain water, where plain water is a random roll between a
 * clean gain and sickness. Drinks that go ahead end in finishDrink, which syncs thirst to the
 * client, while refusals only send a message.
 */
package com.torvibex.bar.susuzluksistemi.network.packet;

import com.torvibex.bar.block.entity.CleanWaterSourceBlockEntity;
import com.torvibex.bar.block.entity.PollutedWaterSourceBlockEntity;
import com.torvibex.bar.block.entity.RainCollectorBlockEntity;
import com.torvibex.bar.susuzluksistemi.capability.IThirst;
import com.torvibex.bar.susuzluksistemi.capability.ThirstCapability;
import com.torvibex.bar.susuzluksistemi.config.ThirstConfig;
import com.torvibex.bar.susuzluksistemi.effect.ModEffects;
import com.torvibex.bar.susuzluksistemi.util.ThirstSyncHelper;
import com.torvibex.bar.susuzluksistemi.util.WaterSourceHelper;
import com.torvibex.bar.susuzluksistemi.water.PollutedWaterRegistry;
import com.torvibex.bar.susuzluksistemi.water.WaterSourceBlockFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.network.NetworkEvent;

public class DrinkWaterPacket {

    private final BlockPos targetPos;
    /**
     * Stored as the enum ordinal in one byte, so the order of the SourceType constants must match
     * on client and server.
     */
    private final byte sourceTypeId;

    /**
     * Fills in the origin position and ordinal 0, which handle turns into the first SourceType
     * constant.
     */
    public DrinkWaterPacket() {
        this.targetPos = BlockPos.f_121853_;
        this.sourceTypeId = 0;
    }

    public DrinkWaterPacket(BlockPos targetPos, WaterSourceHelper.SourceType sourceType) {
        this.targetPos = targetPos;
        this.sourceTypeId = (byte) sourceType.ordinal();
    }

    /**
     * Reads the position and then the type byte, matching the order in which toBytes writes them.
     */
    public DrinkWaterPacket(FriendlyByteBuf buf) {
        this.targetPos = buf.m_130135_();
        this.sourceTypeId = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(targetPos);
        buf.writeByte(sourceTypeId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            WaterSourceHelper.SourceType sourceType = sourceTypeFromId(sourceTypeId);
            // Ids outside the enum become NONE and are dropped without any message.
            if (sourceType == WaterSourceHelper.SourceType.NONE) return;

            // The position and type chosen by the client are checked again against the server's
            // world, using the configured minimum count of natural water blocks.
            if (!WaterSourceHelper.serverValidateSource(
                    player.m_9236_(),
                    targetPos,
                    sourceType,
                    ThirstConfig.MIN_NATURAL_WATER_BLOCKS.get())) {
                player.m_5661_(Component.m_237115_("waterislife.drink.invalid_source"), true);
                return;
            }

            // Distance is measured to the centre of the block, hence the 0.5 offset on each axis.
            double distSq = player.m_20275_(
                    targetPos.m_123341_() + 0.5,
                    targetPos.m_123342_() + 0.5,
                    targetPos.m_123343_() + 0.5);
            // squared distance: 5 blocks
            if (distSq > 25.0) {
                player.m_5661_(Component.m_237115_("waterislife.drink.too_far"), true);
                return;
            }

            player.getCapability(ThirstCapability.THIRST).ifPresent(thirst -> {
                long now = System.currentTimeMillis();
                int cooldownMs = ThirstConfig.DRINK_COOLDOWN_MS.get();
                long elapsed = now - thirst.getLastDrinkTime();
                if (elapsed < cooldownMs) {
                    // The remaining wait is rounded up to whole seconds, so 1800 ms left shows 2.
                    // Since elapsed is below the cooldown here, the value is at least 1.
                    int waitSec = (int) Math.ceil((cooldownMs - elapsed) / 1000.0);
                    player.m_5661_(Component.m_237110_("waterislife.drink.cooldown", waitSec), true);
                    return;
                }

                // The timestamp is set before the handlers run, so a drink later refused for full
                // thirst still starts the cooldown.
                thirst.setLastDrinkTime(now);

                // Any type other than CAULDRON and RAIN_COLLECTOR that passed validation is
                // handled as outdoor water.
                if (sourceType == WaterSourceHelper.SourceType.CAULDRON) {
                    handleCauldronDrink(player, thirst, targetPos);
                } else if (sourceType == WaterSourceHelper.SourceType.RAIN_COLLECTOR) {
                    handleRainCollectorDrink(player, thirst, targetPos);
                } else {
                    handleOutdoorDrink(player, thirst, targetPos);
                }
            });
        });
        context.setPacketHandled(true);
        return true;
    }

    /**
     * Refuses when the block entity at pos is not a rain collector or holds no water, and when
     * thirst is already 100 or more.
     */
    private static void handleRainCollectorDrink(ServerPlayer player, IThirst thirst, BlockPos pos) {
        if (!(player.m_9236_().m_7702_(pos) instanceof RainCollectorBlockEntity collector)) {
            player.m_5661_(Component.m_237115_("waterislife.drink.invalid_source"), true);
            return;
        }
        if (!collector.hasWater()) {
            player.m_5661_(Component.m_237115_("waterislife.drink.rain_collector_empty"), true);
            return;
        }
        if (thirst.getThirst() >= 100) {
            player.m_5661_(Component.m_237115_("waterislife.drink.full"), true);
            return;
        }

        RandomSource random = player.m_217043_();
        int minGain = ThirstConfig.CLEAN_WATER_MIN_GAIN.get();
        int maxGain = ThirstConfig.CLEAN_WATER_MAX_GAIN.get();
        // range counts the possible gains with both ends included, so min 4 and max 8 give 5.
        // Math.max(1, …) keeps the bound positive if max is set below min.
        int range = Math.max(1, maxGain - minGain + 1);
        int gain = minGain + random.m_188503_(range);

        // Thirst rises before the collector gives up a liter, and both happen only after every
        // refusal check has passed.
        applyThirstGain(player, thirst, gain);
        collector.consumeLiter();

        // The sick message reports the base gain, not the reduced amount that applyThirstGain
        // actually added.
        if (player.m_21023_(ModEffects.DIARRHEA.get())) {
            player.m_5661_(Component.m_237110_("waterislife.drink.rain_collector_sick", "+" + gain), true);
        } else {
            player.m_5661_(Component.m_237110_("waterislife.drink.rain_collector", "+" + gain), true);
        }
        finishDrink(player, thirst);
    }

    /**
     * Dirty cauldron water is handled first and uses up water even at full thirst, while clean
     * water is refused at 100 or more without touching the cauldron.
     */
    private static void handleCauldronDrink(ServerPlayer player, IThirst thirst, BlockPos cauldronPos) {
        boolean clean = WaterSourceHelper.isCauldronWaterClean(player.m_9236_(), cauldronPos);
        if (!clean) {
            player.m_7292_(new MobEffectInstance(ModEffects.DIARRHEA.get(), 1800, 0, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0, false, true));
            // Dirty water lowers thirst by 3, clamped at 0, instead of raising it.
            thirst.setThirst(Math.max(0, thirst.getThirst() - 3));
            WaterSourceHelper.consumeCauldronWater(player.m_9236_(), cauldronPos);
            player.m_5661_(Component.m_237115_("waterislife.drink.cauldron_dirty"), true);
            finishDrink(player, thirst);
            return;
        }

        if (thirst.getThirst() >= 100) {
            player.m_5661_(Component.m_237115_("waterislife.drink.full"), true);
            return;
        }

        RandomSource random = player.m_217043_();
        int minGain = ThirstConfig.CLEAN_WATER_MIN_GAIN.get();
        int maxGain = ThirstConfig.CLEAN_WATER_MAX_GAIN.get();
        int range = Math.max(1, maxGain - minGain + 1);
        int gain = minGain + random.m_188503_(range);

        applyThirstGain(player, thirst, gain);
        WaterSourceHelper.consumeCauldronWater(player.m_9236_(), cauldronPos);

        if (player.m_21023_(ModEffects.DIARRHEA.get())) {
            player.m_5661_(Component.m_237110_("waterislife.drink.cauldron_sick", "+" + gain), true);
        } else {
            player.m_5661_(Component.m_237110_("waterislife.drink.cauldron", "+" + gain), true);
        }
        finishDrink(player, thirst);
    }

    private static void handleOutdoorDrink(ServerPlayer player, IThirst thirst, BlockPos waterPos) {
        // Water counts as polluted if either the registry or the helper says so. Polluted takes
        // precedence over purified because it is tested first.
        boolean polluted = PollutedWaterRegistry.isPolluted(player.m_9236_(), waterPos)
                || WaterSourceHelper.isPollutedWater(player.m_9236_(), waterPos);

        if (polluted) {
            handlePollutedSourceDrink(player, thirst, waterPos);
            return;
        }

        if (WaterSourceHelper.isPurifiedWater(player.m_9236_(), waterPos)) {
            handlePurifiedDrink(player, thirst, waterPos);
            return;
        }

        // The configured chance is compared against a float roll: with chance 0.3, a roll of 0.25
        // takes the clean branch and 0.4 takes the sick branch.
        float cleanChance = ThirstConfig.OUTDOOR_WATER_CLEAN_CHANCE.get().floatValue();
        RandomSource random = player.m_217043_();
        float roll = random.m_188501_();

        // Only the clean branch checks for full thirst and removes a block. The sick branch below
        // applies effects without changing thirst or the world.
        if (roll < cleanChance) {
            if (thirst.getThirst() >= 100) {
                player.m_5661_(Component.m_237115_("waterislife.drink.full"), true);
                return;
            }

            int minGain = ThirstConfig.CLEAN_WATER_MIN_GAIN.get();
            int maxGain = ThirstConfig.CLEAN_WATER_MAX_GAIN.get();
            int range = Math.max(1, maxGain - minGain + 1);
            int gain = minGain + random.m_188503_(range);

            applyThirstGain(player, thirst, gain);
            removeOneWaterBlock(player, waterPos);

            player.m_5661_(Component.m_237110_("waterislife.drink.outdoor_lucky", "+" + gain), true);
            finishDrink(player, thirst);
            return;
        }

        // Unlike polluted water and dirty cauldron water, this path leaves the thirst value
        // unchanged.
        player.m_7292_(new MobEffectInstance(ModEffects.DIARRHEA.get(), 1800, 0, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0, false, true));
        player.m_5661_(Component.m_237115_("waterislife.drink.outdoor_poison"), true);
        finishDrink(player, thirst);
    }

    /**
     * Purified water gives the same ranged gain as the other clean sources. It draws from the
     * nearest clean source block entity when one is found, and the drink still succeeds when none
     * is.
     */
    private static void handlePurifiedDrink(ServerPlayer player, IThirst thirst, BlockPos waterPos) {
        if (thirst.getThirst() >= 100) {
            player.m_5661_(Component.m_237115_("waterislife.drink.full"), true);
            return;
        }

        CleanWaterSourceBlockEntity source = WaterSourceBlockFinder.findNearestCleanSource(player.m_9236_(), waterPos);
        RandomSource random = player.m_217043_();
        int minGain = ThirstConfig.CLEAN_WATER_MIN_GAIN.get();
        int maxGain = ThirstConfig.CLEAN_WATER_MAX_GAIN.get();
        int range = Math.max(1, maxGain - minGain + 1);
        int gain = minGain + random.m_188503_(range);

        applyThirstGain(player, thirst, gain);

        if (source != null) {
            WaterSourceBlockFinder.consumeFromSource(source, player.m_9236_());
        }

        if (player.m_21023_(ModEffects.DIARRHEA.get())) {
            player.m_5661_(Component.m_237110_("waterislife.drink.purified_sick", "+" + gain), true);
        } else {
            player.m_5661_(Component.m_237110_("waterislife.drink.purified", "+" + gain), true);
        }
        finishDrink(player, thirst);
    }

    /**
     * Polluted water applies the sickness effects and a thirst loss of 3, clamped at 0, whatever
     * the current thirst. It then draws from the nearest polluted source if one exists.
     */
    private static void handlePollutedSourceDrink(ServerPlayer player, IThirst thirst, BlockPos waterPos) {
        PollutedWaterSourceBlockEntity source = WaterSourceBlockFinder.findNearestPollutedSource(player.m_9236_(),
                waterPos);
        player.m_7292_(new MobEffectInstance(ModEffects.DIARRHEA.get(), 1800, 0, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0, false, true));
        thirst.setThirst(Math.max(0, thirst.getThirst() - 3));
        if (source != null) {
            WaterSourceBlockFinder.consumeFromSource(source, player.m_9236_());
        }
        player.m_5661_(Component.m_237115_("waterislife.drink.polluted_source"), true);
        finishDrink(player, thirst);
    }

    /**
     * Under diarrhea the gain is scaled by the configured multiplier, floored and kept at least 1.
     * Gain 8 with 0.5 adds 4, and gain 5 with 0.1 floors to 0 and so adds 1.
     */
    private static void applyThirstGain(ServerPlayer player, IThirst thirst, int baseGain) {
        int gain = baseGain;
        if (player.m_21023_(ModEffects.DIARRHEA.get())) {
            gain = Math.max(1, (int) Math.floor(gain * ThirstConfig.DIARRHEA_DRINK_GAIN_MULTIPLIER.get()));
        }
        thirst.addThirst(gain);
    }

    /**
     * Single place where the updated thirst value is pushed to the client after a drink.
     */
    private static void finishDrink(ServerPlayer player, IThirst thirst) {
        ThirstSyncHelper.sync(player, thirst.getThirst());
    }

    /**
     * Maps a received byte back to an enum constant. Negative bytes and values past the last
     * ordinal fall back to NONE.
     */
    private static WaterSourceHelper.SourceType sourceTypeFromId(byte id) {
        WaterSourceHelper.SourceType[] values = WaterSourceHelper.SourceType.values();
        if (id >= 0 && id < values.length) return values[id];
        return WaterSourceHelper.SourceType.NONE;
    }

    /**
     * Scans a 7 by 3 by 7 box around center, 147 positions in all. It collects those whose block
     * and fluid match the required types and whose fluid state passes the check, then removes one
     * of them at random.
     */
    private static void removeOneWaterBlock(ServerPlayer player, BlockPos center) {
        // A ServerLevel is needed to change blocks; on any other level nothing is removed.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        List<BlockPos> sources = new ArrayList<>();

        for (int x = -3; x <= 3; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -3; z <= 3; z++) {
                    BlockPos check = center.m_7918_(x, y, z);
                    // Positions that fail this level check are skipped without reading their block
                    // state.
                    if (!level.m_46749_(check)) continue;
                    BlockState state = level.m_8055_(check);
                    if (state.m_60734_() != Blocks.f_49990_) continue;
                    FluidState fluid = level.m_6425_(check);
                    if (fluid.m_76152_() == Fluids.f_76193_ && fluid.m_76170_()) {
                        sources.add(check);
                    }
                }
            }
        }

        // If no matching block is found in the box, the drink still counts and the world is left
        // unchanged.
        if (sources.isEmpty()) return;
        BlockPos toRemove = sources.get(player.m_217043_().m_188503_(sources.size()));
        // The chosen position is set to the default state of the replacement block, with flag 3
        // passed for the update.
        level.m_7731_(toRemove, Blocks.f_50016_.m_49966_(), 3);
    }
}
