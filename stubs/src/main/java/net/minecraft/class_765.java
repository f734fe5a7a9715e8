// Stand-in for Minecraft 1.20.1 LightmapTextureManager (class_765): nothing to manage without a GPU.
package net.minecraft;

public class class_765 {}
