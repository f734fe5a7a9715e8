// Stand-in for Minecraft 1.20.1 Blocks (class_2246): the blocks the mod and the plain flat preset use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = new class_2248("air");
    public static final class_2248 field_10499 = new class_2248("barrier");
    public static final class_2248 BEDROCK = new class_2248("bedrock");
    public static final class_2248 DIRT = new class_2248("dirt");
}
