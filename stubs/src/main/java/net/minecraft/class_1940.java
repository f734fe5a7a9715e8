// Stand-in for Minecraft 1.20.1 LevelInfo (class_1940): the new world's settings.
package net.minecraft;

public final class class_1940 {
    private final class_1928 gameRules;

    public class_1940(String name, class_1934 gameMode, boolean hardcore, class_1267 difficulty,
                      boolean allowCommands, class_1928 gameRules, class_7712 dataConfiguration) {
        this.gameRules = gameRules;
    }

    public class_1928 rules() {
        return gameRules;
    }
}
