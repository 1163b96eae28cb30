// Stand-in for Minecraft's Blocks (class_2246): air and the blocks the mod names.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_9987 = new class_2248("bedrock");
    public static final class_2248 field_10340 = new class_2248("stone");
    public static final class_2248 field_10258 = new class_2248("sponge");
    public static final class_2248 field_10201 = new class_2248("diamond_block");
    public static final class_2248 field_10205 = new class_2248("gold_block");
    public static final class_2248 field_10540 = new class_2248("obsidian");
    /**
     * Water and lava are plain blocks with one state here, and class_1937's stub space test treats
     * them as solid.
     */
    public static final class_2248 field_10382 = new class_2248("water");
    public static final class_2248 field_10164 = new class_2248("lava");
    public static final class_2248 field_10033 = new class_2248("glass");
    public static final class_2248 field_10446 = new class_2248("white_wool");
    public static final class_2248 field_10566 = new class_2248("dirt");
    public static final class_2248 field_10102 = new class_2248("sand");
    public static final class_2248 field_10255 = new class_2248("gravel");
    public static final class_2248 field_10381 = new class_2248("coal_block");
    public static final class_2248 field_10085 = new class_2248("iron_block");
    public static final class_2248 field_10234 = new class_2248("emerald_block");
    public static final class_2248 field_10002 = new class_2248("redstone_block");
    public static final class_2248 field_10515 = new class_2248("netherrack");
    public static final class_2248 field_10471 = new class_2248("end_stone");
    public static final class_2248 field_10135 = new class_2248("prismarine");
    public static final class_2248 field_10092 = new class_2248("magma_block");
}
