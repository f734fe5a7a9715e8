// Stand-in for Minecraft 1.20.1 LevelLoadingScreen (class_3928): a plain empty screen.
package net.minecraft;

public class class_3928 extends class_437 {
    /**
     * Draws nothing, unlike the real loading screen.
     */
    public class_3928() {
        super(class_2561.method_43470("LevelLoadingScreen"));
    }
}
