// Stand-in for blaze3d (Mojang)
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
}
