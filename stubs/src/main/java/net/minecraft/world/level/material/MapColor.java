// Stand-in for Minecraft's MapColor (host class): the colour a block shows on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283869_ = new MapColor(0x4040FF);
    public static final MapColor f_283774_ = new MapColor(0x667F33);

    public final int col;

    private MapColor(int col) { this.col = col; }
}
