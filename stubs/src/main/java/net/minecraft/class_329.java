// Stand-in for Minecraft 1.20.1 InGameHud (class_329): the plain HUD draws a hotbar bar.
package net.minecraft;

public class class_329 {
    public void method_1753(class_332 context, float tickDelta) {
        class_1041 window = class_310.method_1551().method_22683();
        int left = window.method_4486() / 2 - 91;
        // Only a grey hotbar strip is drawn, unlike the full HUD.
        context.method_25294(left, window.method_4502() - 22, left + 182, window.method_4502(), 0xFF8B8B8B);
    }
}
