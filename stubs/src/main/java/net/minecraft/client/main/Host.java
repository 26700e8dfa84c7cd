// Stand-in host controls (not a game class): boots the stand-in game with the mod, starts a world,
// lets a player join and act (move, look, aim, sneak, sprint, jump, get hurt, die, respawn, hold
// items, right-click and let go, break blocks, press keys, type chat and commands, use the open
// screen), runs ticks, and draws HUD frames, screens and entities so what was drawn can be read back.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.Connection;
import net.minecraftforge.registries.ForgeRegistries;

public final class Host {
    /** The vanilla HUD overlays, in the order the game draws them. */
    public static final List<String> OVERLAYS = List.of("vignette", "spyglass", "helmet", "frostbite", "portal",
            "hotbar", "crosshair", "boss_event_progress", "player_health", "armor_level", "food_level", "air_level",
            "mount_health", "jump_bar", "experience_bar", "item_name", "sleep_fade", "potion_icons", "debug_text",
            "record_overlay", "subtitles", "title_text", "scoreboard", "chat_panel", "player_list");

    private static Host current;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public final ClientLevel clientLevel;
    public final Minecraft mc = Minecraft.m_91087_();
    public ServerPlayer player;
    private final CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
    private CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    /** The recipes as the client got them from the server when it joined. */
    public final Map<ResourceLocation, Recipe<?>> clientRecipes = new LinkedHashMap<>();

    /** Loads the mod through the loader, once per JVM. */
    public static void boot() { ModLoader.load(); }

    public static Host startWorld(Holder<Biome> biome) { return startWorld(Level.f_46428_, biome); }

    /** A new world: SERVER configs load, recipes load, server commands register. */
    public static Host startWorld(ResourceKey<Level> dimension, Holder<Biome> biome) {
        boot();
        if (current != null) current.close();
        current = new Host(dimension, biome);
        return current;
    }

    private Host(ResourceKey<Level> dimension, Holder<Biome> biome) {
        level = new ServerLevel(server, new Level.World(dimension, biome));
        clientLevel = new ClientLevel(level);
        server.levels.add(level);
        for (ModList.ModContainer mod : ModList.get().containers()) {
            for (ModConfig config : mod.configs()) if (config.type() == ModConfig.Type.SERVER) config.spec().load();
        }
        loadRecipes();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(serverCommands));
    }

    private void close() {
        if (player != null) leave();
        for (ModList.ModContainer mod : ModList.get().containers()) {
            for (ModConfig config : mod.configs()) if (config.type() == ModConfig.Type.SERVER) config.spec().unload();
        }
        mc.m_91152_(null);
        mc.chat.clear();
        mc.overlayMessage = null;
        mc.setHitResult(null);
    }

    // ── Players ─────────────────────────────────────────────────────────────

    /** The player joins at (0.5, 64, 0.5); the client gets its player, level and client commands. */
    public ServerPlayer join(String name) {
        player = new ServerPlayer(level, name);
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
        Connection.player = player;
        mc.gameMode = new MultiPlayerGameMode();
        newLocalPlayer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        clientCommands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
        clientRecipes.clear();
        server.recipes.forEach((id, recipe) -> clientRecipes.put(id, sendToClient(recipe)));
        return player;
    }

    /** A recipe written by its serializer on the server and read back on the client; every byte must be read. */
    @SuppressWarnings("unchecked")
    private static <T extends Recipe<?>> T sendToClient(T recipe) {
        RecipeSerializer<T> serializer = (RecipeSerializer<T>) recipe.m_7707_();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(buf, recipe);
        T received = serializer.m_8005_(recipe.getId(), buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Recipe " + recipe.getId() + " left " + buf.readableBytes() + " bytes unread");
        return received;
    }

    private void newLocalPlayer() {
        LocalPlayer local = new LocalPlayer(clientLevel, player.getScoreboardName(), player.m_20148_());
        mc.setPlayerAndLevel(local, clientLevel);
        local.syncFrom(player);
    }

    public LocalPlayer localPlayer() { return mc.f_91074_; }

    public void leave() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.discard();
        Connection.player = null;
        player = null;
        mc.setPlayerAndLevel(null, null);
        mc.gameMode = null;
    }

    private void sync() { if (player != null && mc.f_91074_ != null) mc.f_91074_.syncFrom(player); }

    public void moveTo(double x, double y, double z) { player.setPos(x, y, z); sync(); }

    public void look(float yRot, float xRot) { player.setYRot(yRot); player.setXRot(xRot); sync(); }

    public void sneak(boolean down) {
        player.setShiftKeyDown(down);
        if (player.getPose() == Pose.STANDING || player.getPose() == Pose.CROUCHING) player.setPose(down ? Pose.CROUCHING : Pose.STANDING);
        player.refreshDimensions();
        sync();
    }

    public void sprint(boolean sprinting) { player.m_6858_(sprinting); sync(); }

    /** A jump, as both the client and the server see it. */
    public void jump() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(mc.f_91074_));
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
    }

    public boolean hurt(LivingEntity target, float amount, Entity attacker) {
        boolean hurt = target.m_6469_(new DamageSource(attacker == null ? "generic" : "player", attacker), amount);
        sync();
        return hurt;
    }

    public void kill() { hurt(player, Float.MAX_VALUE, null); }

    /** After a death, or with the player alive as when leaving the End: Clone, then PlayerRespawnEvent. */
    public ServerPlayer respawn() {
        ServerPlayer old = player;
        boolean wasDeath = old.isDead();
        old.discard();
        // Only the UUID carries over, plus the position when the player was alive. In the game,
        // restoreFrom also copies inventory and more before Clone fires, and a dead player goes
        // back to its respawn point rather than a fixed (0.5, 64, 0.5).
        player = new ServerPlayer(level, old.getScoreboardName());
        player.setUUID(old.m_20148_());
        player.setPos(wasDeath ? 0.5 : old.getX(), wasDeath ? 64 : old.getY(), wasDeath ? 0.5 : old.getZ());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        level.addFreshEntity(player);
        Connection.player = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        newLocalPlayer();
        return player;
    }

    public void hold(InteractionHand hand, ItemStack stack) { player.m_21008_(hand, stack); sync(); }

    public void setGameMode(GameType mode) {
        // Only the client's mode and the instabuild flag change here. In the game, a game mode
        // also sets flying and invulnerability and changes the server player's own mode.
        mc.gameMode.setLocalMode(mode);
        player.m_150110_().f_35937_ = mode == GameType.CREATIVE;
    }

    // ── The crosshair and the hands ─────────────────────────────────────────

    public void aim(BlockPos pos, Direction face) {
        mc.setHitResult(new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false));
    }

    public void aimAtNothing() {
        Vec3 eye = player.m_146892_();
        mc.setHitResult(BlockHitResult.miss(eye, Direction.UP, BlockPos.containing(eye.f_82479_, eye.f_82480_, eye.f_82481_)));
    }

    /** The use key: for each hand, the block under the crosshair, then the item; on the client, then the server. */
    public InteractionResult rightClick() {
        // Entity targets are never tried, and an empty hand posts no click event, unlike the
        // game's use key.
        for (InteractionHand hand : InteractionHand.values()) {
            if (mc.f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) {
                InteractionResult client = useItemOn(mc.f_91074_, hand, hit);
                useItemOn(player, hand, hit);
                sync();
                if (client.consumesAction() || client == InteractionResult.FAIL) return client;
            }
            if (player.m_21120_(hand).m_41619_()) continue;
            InteractionResult client = useItem(mc.f_91074_, hand);
            useItem(player, hand);
            sync();
            if (client.consumesAction()) return client;
        }
        return InteractionResult.PASS;
    }

    /** The use key let go: an item in use, such as a milk bucket, stops before it is finished. */
    public void releaseUse() {
        mc.f_91074_.stopUsingItem();
        player.stopUsingItem();
    }

    private static InteractionResult useItemOn(Player user, InteractionHand hand, BlockHitResult hit) {
        // The event's useBlock and useItem results and the item's onItemUseFirst are not checked
        // here, though Forge's game mode checks them before the block and the item get their turn.
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(user, hand, hit.m_82425_());
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        Level lvl = user.m_9236_();
        BlockState state = lvl.m_8055_(hit.m_82425_());
        boolean bypass = user.m_6144_() && (!user.m_21205_().m_41619_() || !user.m_21206_().m_41619_());
        if (!bypass) {
            InteractionResult result = state.m_60734_().m_6227_(state, lvl, hit.m_82425_(), user, hand, hit);
            if (result.consumesAction()) return result;
        }
        ItemStack stack = user.m_21120_(hand);
        return stack.m_41619_() ? InteractionResult.PASS : stack.useOn(new UseOnContext(user, hand, hit));
    }

    private static InteractionResult useItem(Player user, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(user, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        // No cooldown or spectator check comes first, unlike the game, where an item on cooldown
        // passes without being used.
        InteractionResultHolder<ItemStack> held = user.m_21120_(hand).use(user.m_9236_(), user, hand);
        if (held.getObject() != user.m_21120_(hand)) user.m_21008_(hand, held.getObject());
        return held.getResult();
    }

    /** The player mines the block: it must be minable, BreakEvent must pass, then drops unless creative. */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        boolean creative = player.m_150110_().f_35937_;
        if (state.m_60795_()) return false;
        if (!creative && state.m_60734_().m_5880_(state, player, level, pos) <= 0) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) return false;
        boolean canHarvest = state.m_60734_().canHarvestBlock(state, level, pos, player);
        // The block goes at once, with no tool wear and no experience. In the game, survival
        // mining takes time, wears a digging tool and can drop experience.
        level.m_7471_(pos, false);
        if (!creative && canHarvest) {
            LootParams.Builder loot = new LootParams.Builder(level)
                    .m_287286_(LootContextParams.f_81455_, player)
                    .m_287286_(LootContextParams.TOOL, player.m_21205_());
            for (ItemStack drop : state.m_60734_().m_49635_(state, loot)) {
                // Drops appear at the block's centre, while the game scatters them by a small
                // random offset.
                level.addFreshEntity(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
            }
        }
        return true;
    }

    /** Gives the block entity at pos its saved NBT, as loading a saved world does. */
    public void loadBlockEntity(BlockPos pos, CompoundTag tag) { level.m_7702_(pos).m_142466_(tag); }

    public List<ItemStack> droppedItems() {
        List<ItemStack> items = new ArrayList<>();
        for (Entity e : level.getAllEntities()) if (e instanceof ItemEntity item) items.add(item.getItem());
        return items;
    }

    // ── Keys, chat and commands ─────────────────────────────────────────────

    /** A key press: the open screen gets it, or else the key mappings count a click; then InputEvent.Key. */
    public void pressKey(int keyCode) {
        if (mc.f_91080_ != null) mc.f_91080_.m_7933_(keyCode, 0, 0);
        else KeyMapping.click(keyCode);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(keyCode));
    }

    /** Characters typed into the open screen. */
    public void typeText(String text) {
        for (char c : text.toCharArray()) if (mc.f_91080_ != null) mc.f_91080_.m_5534_(c, 0);
    }

    /** A line typed into chat: "/name" runs a client command if there is one, else a server command. */
    public void typeChat(String line) {
        if (line.startsWith("/")) {
            String command = line.substring(1);
            if (clientCommands.hasCommand(command.split(" ")[0])) {
                Commands.performCommand(clientCommands, new CommandSourceStack(mc.f_91074_, mc.f_91074_::m_213846_), command);
            } else {
                Commands.performCommand(serverCommands, new CommandSourceStack(player, player::m_213846_), command);
            }
        } else {
            Component message = Component.m_237113_("<" + player.getScoreboardName() + "> " + line);
            if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, line, message))) {
                mc.receivePlayerChat(message, player.m_20148_());
            }
        }
        sync();
    }

    /** A server command from the console; returns the failures it reported. */
    public List<String> consoleCommand(String command) {
        List<String> failures = new ArrayList<>();
        Commands.performCommand(serverCommands, new CommandSourceStack(null, c -> failures.add(c.getString())), command);
        return failures;
    }

    public List<String> chat() { return List.copyOf(mc.chat); }
    public String actionBar() { return mc.overlayMessage; }

    // ── The open screen ─────────────────────────────────────────────────────

    /** A left click on the open screen, after the frame it was aimed at is drawn. */
    public boolean click(double x, double y) {
        if (mc.f_91080_ == null) return false;
        drawScreen();
        return mc.f_91080_.m_6375_(x, y, 0);
    }

    /** Clicks the middle of the widget whose label reads so. */
    public boolean clickWidget(String label) {
        for (AbstractWidget w : mc.f_91080_.children()) {
            if (w.getMessage().getString().equals(label)) return click(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0);
        }
        throw new IllegalArgumentException("No widget labelled " + label);
    }

    // ── Time ────────────────────────────────────────────────────────────────

    /** One game tick: the server's, then the client's with its player in step. */
    public void tick() {
        server.tick();
        sync();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.f_91074_ != null) mc.f_91074_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void tick(int ticks) { for (int i = 0; i < ticks; i++) tick(); }

    /** Ticks at the game's pace, 20 a second, for as long as given. */
    public void tickFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            tick();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        tick();
    }

    // ── Drawing ─────────────────────────────────────────────────────────────

    /** One HUD frame: Pre, the vanilla overlay unless cancelled, then Post, for each overlay; then RenderGuiEvent.Post. */
    public GuiGraphics drawHud() {
        // No RenderGuiEvent.Pre is posted first, so nothing can cancel the whole frame as it can
        // in Forge's HUD.
        GuiGraphics gfx = new GuiGraphics(mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
        for (String id : OVERLAYS) {
            NamedGuiOverlay overlay = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(gfx, overlay))) continue;
            gfx.ops.add(new GuiGraphics.Op("overlay", overlay.id().toString(), 0, 0, 0, 0, 0));
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gfx, overlay));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gfx));
        return gfx;
    }

    public GuiGraphics drawScreen() {
        GuiGraphics gfx = new GuiGraphics(mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(gfx, 0, 0, 0.0F);
        return gfx;
    }

    /** Draws a living entity in the world; returns the text drawn over it. */
    public List<GuiGraphics.Op> drawEntity(LivingEntity entity) {
        List<GuiGraphics.Op> text = new ArrayList<>();
        PoseStack pose = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, pose,
                (s, x, y, at, color) -> text.add(new GuiGraphics.Op("text", s, Math.round(x), Math.round(y), 0, 0, color)), 0xF000F0));
        if (!pose.clear()) throw new IllegalStateException("Pose stack left unbalanced");
        return text;
    }

    // ── Data ────────────────────────────────────────────────────────────────

    /** Reads data/<namespace>/recipes/*.json from each mod's resources through its serializer. */
    private void loadRecipes() {
        try {
            Enumeration<URL> tomls = Host.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                for (String f : ModLoader.filesOfMod(tomls.nextElement())) {
                    String[] parts = f.split("/");
                    // Only files directly under recipes/ are read, and Forge load conditions are
                    // ignored, while the game also reads subfolders and honours conditions.
                    if (parts.length != 4 || !parts[0].equals("data") || !parts[2].equals("recipes") || !f.endsWith(".json")) continue;
                    try (InputStream in = Host.class.getClassLoader().getResourceAsStream(f)) {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                        // An unknown recipe type is skipped without a word here, where the game
                        // reports it as an error.
                        if (serializer == null) continue;
                        ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
                        Recipe<?> recipe = serializer.m_6729_(id, json);
                        server.recipes.put(id, recipe);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load recipes", e);
        }
    }
}
