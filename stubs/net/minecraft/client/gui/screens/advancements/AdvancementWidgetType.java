// Stand-in for Minecraft
package net.minecraft.client.gui.screens.advancements;

import java.util.Locale;

import net.minecraft.advancements.AdvancementType;
import net.minecraft.resources.Identifier;

public enum AdvancementWidgetType {
    OBTAINED("obtained"),
    UNOBTAINED("unobtained");

    private final String suffix;

    AdvancementWidgetType(String suffix) {
        this.suffix = suffix;
    }

    public Identifier frameSprite(AdvancementType type) {
        return Identifier.withDefaultNamespace("advancements/" + type.name().toLowerCase(Locale.ROOT) + "_frame_" + suffix);
    }
}
