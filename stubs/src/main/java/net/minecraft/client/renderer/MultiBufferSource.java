// Stand-in for Minecraft's MultiBufferSource (host interface): where drawn world text ends up.
package net.minecraft.client.renderer;

import org.joml.Vector3f;

public interface MultiBufferSource {
    /** Text at (x, y) in its own pose, which puts it at worldPos. */
    void text(String text, float x, float y, Vector3f worldPos, int color);
}
