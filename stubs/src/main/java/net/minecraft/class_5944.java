// Stand-in for Minecraft 1.20.1 ShaderProgram (class_5944): no GPU here.
package net.minecraft;

public class class_5944 {}
