// Stand-in for Minecraft 1.20.1 NarrationMessageBuilder (class_6382): no narration here.
package net.minecraft;

public interface class_6382 {
}
