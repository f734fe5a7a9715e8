package com.veltavia.menu;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Rendert Text mit einem AWT-Font in ein Textur-Bild und zeichnet es im UI als linear
 * gefiltertes Textur-Quad (context.method_25293, keine Minecraft-Fonts). Zentriert wird
 * anhand der Tinten-(ink-)BBox statt per String-Breite.
 */
public final class SystemText {

    private static final int PAD = 2;
    private static final int SUPERSAMPLE = 4;

    private final class_2960 id;
    private final class_1043 texture;
    private final int drawWidth;
    private final int drawHeight;
    private final int texWidth;
    private final int texHeight;
    private final int textWidth;
    private final int textHeight;
    private final int inkWidth;
    private final int inkHeight;
    private final int inkOffsetX;
    private final int inkOffsetY;

    private SystemText(String text, Font font, int textArgb) {
        // Textmasse per FontMetrics (Advance), um die Puffergroesse zu kennen
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D probeG = probe.createGraphics();
        try {
            probeG.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            FontMetrics pm = probeG.getFontMetrics(font);
            // Width and height are at least 1, so an empty string still gets a non-zero texture.
            textWidth = Math.max(1, pm.stringWidth(text));
            textHeight = Math.max(1, pm.getAscent() + pm.getDescent());
        } finally {
            probeG.dispose();
        }

        drawWidth = textWidth + PAD * 2;
        drawHeight = textHeight + PAD * 2;
        // The texture is SUPERSAMPLE times the draw size. For example, 40 px of text plus PAD
        // gives 44, so 176 texture px.
        texWidth = drawWidth * SUPERSAMPLE;
        texHeight = drawHeight * SUPERSAMPLE;

        // The font is scaled by the same factor, so the glyphs fill the enlarged image.
        Font scaledFont = font.deriveFont(font.getSize2D() * SUPERSAMPLE);

        // Text mit Supersampling in ein transparentes ARGB-Bild zeichnen
        BufferedImage img = new BufferedImage(texWidth, texHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            g.setFont(scaledFont);
            g.setColor(Color.WHITE); // nur der Alpha-Kanal wird genutzt; die Farbe wird unten eingesetzt
            FontMetrics fm = g.getFontMetrics(scaledFont);
            // um PAD eingerueckt zeichnen
            g.drawString(text, PAD * SUPERSAMPLE, PAD * SUPERSAMPLE + fm.getAscent());
        } finally {
            g.dispose();
        }

        // Tatsaechliche Tintenausdehnung per Alpha, umgerechnet in Original-Koordinaten
        int minX = texWidth, minY = texHeight, maxX = -1, maxY = -1;
        for (int y = 0; y < texHeight; ++y) {
            for (int x = 0; x < texWidth; ++x) {
                int alpha = (img.getRGB(x, y) >>> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // If nothing drew any alpha, the full padded text box is used, so centring still works.
        if (maxX < 0) { // keine sichtbare Tinte
            inkWidth = textWidth;
            inkHeight = textHeight;
            inkOffsetX = PAD;
            inkOffsetY = PAD;
        } else {
            // The ink box is turned back into draw pixels. For example, maxX - minX = 39 gives (39
            // + 4) / 4 = 10.
            inkWidth = Math.max(1, (maxX - minX + SUPERSAMPLE) / SUPERSAMPLE);
            inkHeight = Math.max(1, (maxY - minY + SUPERSAMPLE) / SUPERSAMPLE);
            inkOffsetX = minX / SUPERSAMPLE;
            inkOffsetY = minY / SUPERSAMPLE;
        }

        // Textfarbe (RGB) mit den Pixel-Alphas kombinieren
        int tr = (textArgb >>> 16) & 0xFF;
        int tg = (textArgb >>> 8) & 0xFF;
        int tb = textArgb & 0xFF;
        class_1011 nativeImage = new class_1011(texWidth, texHeight, false);
        for (int y = 0; y < texHeight; ++y) {
            for (int x = 0; x < texWidth; ++x) {
                int argb = img.getRGB(x, y);
                int alpha = (argb >>> 24) & 0xFF;
                // The channels are written in ABGR order, with blue in bits 16-23 and red in bits
                // 0-7.
                nativeImage.method_4305(x, y, (alpha << 24) | (tb << 16) | (tg << 8) | tr);
            }
        }

        texture = new class_1043(nativeImage);
        // The same base name is passed for every label.
        id = class_310.method_1551().method_1531().method_4617("nichtmc_text", texture);

        // linear filtern (GL_TEXTURE_2D, MIN/MAG_FILTER, GL_LINEAR), damit nichts pixelig skaliert wird
        GlStateManager._bindTexture(texture.method_4624());
        GlStateManager._texParameter(3553, 10241, 9729);
        GlStateManager._texParameter(3553, 10240, 9729);
    }

    public static SystemText render(String text, Font font, int textArgb) {
        return new SystemText(text, font, textArgb);
    }

    /** Breite des Texts ohne Rand-Padding. */
    public int getTextWidth() { return textWidth; }
    /** Hoehe des Texts ohne Rand-Padding. */
    public int getTextHeight() { return textHeight; }
    /** Gezeichnete Breite inklusive Rand-Padding. */
    public int getDrawWidth() { return drawWidth; }
    /** Gezeichnete Hoehe inklusive Rand-Padding. */
    public int getDrawHeight() { return drawHeight; }

    /** Zeichnet den Text oben links bei (x, y). */
    public void draw(class_332 context, int x, int y) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f); // Textfarbe steckt bereits im Bild
        // The source region covers the whole large texture and the target is the draw size, so the
        // image is shrunk 4:1.
        context.method_25293(id, x, y, drawWidth, drawHeight, 0f, 0f, texWidth, texHeight, texWidth, texHeight);
        // The shader colour is reset afterwards, so later drawing starts from neutral white.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    public void close() {
        // This frees the texture; the object must not be drawn after this.
        texture.close();
    }

    /**
     * Sichtbarer Anteil zentriert in (areaX, areaY, areaW, areaH), einen Pixel nach
     * unten versetzt.
     */
    public void drawCentered(class_332 context, int areaX, int areaY, int areaW, int areaH) {
        // The ink offset is subtracted so that the visible glyphs, not the padded box, land in the
        // centre.
        int x = areaX + (areaW - inkWidth) / 2 - inkOffsetX;
        int y = areaY + (areaH - inkHeight) / 2 - inkOffsetY + 1;
        draw(context, x, y);
    }
}
