// Stand-in for Minecraft 1.20.1 ProgressScreen (class_435): a plain empty screen.
package net.minecraft;

public class class_435 extends class_437 {
    public class_435() {
        // Draws nothing; the real screen shows its progress text.
        super(class_2561.method_43470("ProgressScreen"));
    }
}
