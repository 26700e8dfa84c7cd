// Stand-in for Minecraft's client singleton (host class): player, level, screen, font, crosshair
// target, game mode, window, chat and action bar. Fields the mod reads under two names are set together.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_, player;
    public ClientLevel f_91073_, level;
    public HitResult f_91077_, hitResult;
    public Screen f_91080_, screen;
    public final Font f_91062_ = new Font(), font = f_91062_;
    public MultiPlayerGameMode gameMode;
    private final Window window = new Window(427, 240);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public final List<String> chat = new ArrayList<>();
    public String overlayMessage;

    public static Minecraft m_91087_() { return INSTANCE; }
    public static Minecraft getInstance() { return INSTANCE; }

    public void setPlayerAndLevel(LocalPlayer player, ClientLevel level) {
        this.f_91074_ = this.player = player;
        this.f_91073_ = this.level = level;
    }

    public void setHitResult(HitResult hit) { this.f_91077_ = this.hitResult = hit; }

    public void m_91152_(Screen newScreen) {
        if (screen != null) screen.removed();
        this.f_91080_ = this.screen = newScreen;
        if (newScreen != null) newScreen.init(this, window.m_85445_(), window.m_85446_());
    }

    /** The client runs its own tasks at once, as the game's client thread does. */
    public void m_6937_(Runnable task) { task.run(); }

    public Window m_91268_() { return window; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** A system message from the server: posted as ClientChatReceivedEvent.System, shown unless cancelled. */
    public void receiveSystemMessage(Component message, boolean overlay) {
        ClientChatReceivedEvent.System event = new ClientChatReceivedEvent.System(message, overlay);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        if (overlay) overlayMessage = event.getMessage().getString(); else chat.add(event.getMessage().getString());
    }

    /** A chat line from a player: posted as ClientChatReceivedEvent.Player, shown unless cancelled. */
    public void receivePlayerChat(Component message, java.util.UUID sender) {
        ClientChatReceivedEvent.Player event = new ClientChatReceivedEvent.Player(message, sender);
        if (!MinecraftForge.EVENT_BUS.post(event)) chat.add(event.getMessage().getString());
    }
}
