// Stand-in for Minecraft
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    public final List<Blit> blits = new ArrayList<>();
    public final List<SpriteBlit> sprites = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int guiWidth;
    private final int guiHeight;
    private int stratum;

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void nextStratum() {
        stratum++;
    }

    public int stratum() {
        return stratum;
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight, int color) {
        blits.add(new Blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight, color, new Matrix3x2f(pose), stratum));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        sprites.add(new SpriteBlit(pipeline, sprite, x, y, width, height, new Matrix3x2f(pose), stratum));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        fillGradient(x0, y0, x1, y1, color, color);
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int colorTop, int colorBottom) {
        fills.add(new Fill(x0, y0, x1, y1, colorTop, colorBottom, new Matrix3x2f(pose), stratum));
    }

    public void textWithBackdrop(Font font, Component text, int x, int y, int backdropWidth, int color) {
        texts.add(new Text(text.getString(), x, y, backdropWidth, color, new Matrix3x2f(pose), stratum));
    }

    public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                       int textureWidth, int textureHeight, int color, Matrix3x2f pose, int stratum) {
    }

    public record SpriteBlit(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, Matrix3x2f pose, int stratum) {
    }

    public record Fill(int x0, int y0, int x1, int y1, int colorTop, int colorBottom, Matrix3x2f pose, int stratum) {
    }

    public record Text(String text, int x, int y, int backdropWidth, int color, Matrix3x2f pose, int stratum) {
    }
}
