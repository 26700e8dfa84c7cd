// Stand-in for Minecraft's FormattedText (host class).
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
