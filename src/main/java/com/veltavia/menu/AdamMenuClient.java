/*
 * Client entry point of the mod: on client start it only writes one log line.
 */
package com.veltavia.menu;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdamMenuClient implements ClientModInitializer {

    /**
     * Also the namespace of the explosion, countdown and music sound ids the mod plays.
     */
    public static final String MOD_ID = "nichtmc";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("[AdamMenu] Main menu mod loaded");
    }
}
