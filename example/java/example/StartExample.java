package example;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Host;
import net.minecraft.world.level.biome.Biomes;

/**
 * The start: boots the stand-in game with the mod, lets a player join a plains world, runs 20 ticks,
 * draws one HUD frame and prints the text that was drawn.
 */
public class StartExample {
    public static void main(String[] args) {
        Host game = Host.startWorld(Biomes.PLAINS);
        game.join("Steve");
        game.tick(20);
        GuiGraphics frame = game.drawHud();
        // The bars draw after every vanilla overlay still shown, so each distinct text is printed once.
        Set<String> lines = new LinkedHashSet<>();
        for (GuiGraphics.Op op : frame.ops) {
            if (op.kind().equals("text")) {
                lines.add(String.format("text \"%s\" at (%d, %d) colour #%08X", op.text(), op.x(), op.y(), op.color()));
            }
        }
        lines.forEach(System.out::println);
    }
}
