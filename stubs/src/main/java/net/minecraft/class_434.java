// Stand-in for Minecraft 1.20.1 DownloadingTerrainScreen (class_434): a plain empty screen.
package net.minecraft;

public class class_434 extends class_437 {
    public class_434() {
        // Draws nothing; the real screen shows a background.
        super(class_2561.method_43470("DownloadingTerrainScreen"));
    }
}
