// Stand-in for Minecraft's RenderSystem (host class): render state, kept so it can be read back.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static boolean blend;
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void setShaderTexture(int slot, ResourceLocation texture) { shaderTextures[slot] = texture; }
}
