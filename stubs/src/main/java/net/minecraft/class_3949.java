// Stand-in for Minecraft 1.20.1 WorldGenerationProgressListener (class_3949).
package net.minecraft;

public interface class_3949 {
}
