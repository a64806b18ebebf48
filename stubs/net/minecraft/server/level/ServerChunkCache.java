// Stand-in for Minecraft
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
    private final List<Ticket> tickets = new ArrayList<>();
    private final ChunkGenerator generator;

    public ServerChunkCache(ServerLevel level) {
        // Answers from the level's current heightmap instead of generating terrain.
        generator = new ChunkGenerator() {
            @Override
            public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor, RandomState randomState) {
                return level.getHeightmapPos(type, new BlockPos(x, 0, z)).getY();
            }
        };
    }

    public record Ticket(TicketType type, ChunkPos pos, int radius) {
    }

    /**
     * Only records the ticket; Minecraft also keeps the chunks in range loaded.
     */
    public void addTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
        tickets.add(new Ticket(type, pos, radius));
    }

    public void removeTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
        tickets.remove(new Ticket(type, pos, radius));
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }
}
