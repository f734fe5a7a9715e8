// Stand-in for Minecraft 1.20.1 MessageScreen (class_424): a dark screen showing a message.
package net.minecraft;

public class class_424 extends class_437 {
    public class_424(class_2561 message) {
        super(message);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The message text is not drawn, unlike MessageScreen.
        context.method_25294(0, 0, field_22789, field_22790, 0xFF202020);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
