/*
 * A particle type built with super(false) whose method_10295 simply returns the inherited
 * method_29140.
 */
package com.veltavia.menu;

import net.minecraft.class_2396;
import net.minecraft.class_2400;

/** Einfacher Partikeltyp fuer die nichtmc-Explosionspartikel. */
public final class NichtmcParticleType extends class_2400 {

    public NichtmcParticleType() {
        super(false);
    }

    public class_2396 method_10295() {
        return super.method_29140();
    }
}
