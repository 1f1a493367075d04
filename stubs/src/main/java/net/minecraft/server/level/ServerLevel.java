// Stand-in for Minecraft (a level run by the server: seed, server, particles sent), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final long seed;

    /** Registers itself with the server under its dimension. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(false, dimension);
        this.server = server;
        this.seed = seed;
        server.levels.put(dimension, this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public long m_7328_() {
        return seed;
    }

    /** Recorded in the level's particle list; returns how many players it went to. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticle(options, x, y, z, count, xDist, yDist, zDist, speed));
        return m_6907_().size();
    }
}
