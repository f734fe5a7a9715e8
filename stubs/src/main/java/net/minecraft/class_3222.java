// Stand-in for Minecraft 1.20.1 ServerPlayerEntity (class_3222): a teleport moves the client player too.
package net.minecraft;

public class class_3222 extends class_1309 {
    private final class_1297 clientPlayer;

    public class_3222(class_1297 clientPlayer) {
        super(clientPlayer.method_5667());
        this.clientPlayer = clientPlayer;
        method_5814(clientPlayer.method_23317(), clientPlayer.method_23318(), clientPlayer.method_23321());
    }

    @Override
    public void method_5859(double x, double y, double z) {
        super.method_5859(x, y, z);
        clientPlayer.method_5814(x, y, z);
    }
}
