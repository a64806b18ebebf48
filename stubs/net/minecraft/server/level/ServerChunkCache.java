// Stand-in for Minecraft
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    private final List<Ticket> tickets = new ArrayList<>();

    public record Ticket(TicketType type, ChunkPos pos, int radius) {
    }

    public void addTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
        tickets.add(new Ticket(type, pos, radius));
    }

    public void removeTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
        tickets.remove(new Ticket(type, pos, radius));
    }

    public List<Ticket> getTickets() {
        return tickets;
    }
}
