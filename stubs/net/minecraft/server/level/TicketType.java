// Stand-in for Minecraft
package net.minecraft.server.level;

public record TicketType(String name) {
    public static final TicketType FORCED = new TicketType("forced");
}
