// Stand-in for Minecraft's ChatFormatting (host class): the section-sign colour codes.
package net.minecraft;

public enum ChatFormatting {
    GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), LIGHT_PURPLE('d');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
