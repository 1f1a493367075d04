// Stand-in for Minecraft (world level), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.create();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SentParticle> particles = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, Biome> biomes = new HashMap<>();
    private Biome defaultBiome = new Biome(0.8F);
    private long gameTime;
    private long dayTime;

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /**
     * Game and day time stay at whatever the setters last gave, starting at zero, unlike
     * Minecraft, which reads them from level data that the server advances every tick.
     */
    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return Holder.direct(biomes.getOrDefault(pos, defaultBiome));
    }

    public void setDefaultBiome(Biome biome) {
        this.defaultBiome = biome;
    }
    public boolean m_7967_(Entity entity) {
        if (getEntity(entity.m_20148_()) != null) {
            return false;
        }
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return Collections.unmodifiableList(entities);
    }

    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.m_20148_().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    public Player m_46003_(UUID uuid) {
        return getEntity(uuid) instanceof Player player ? player : null;
    }

    public List<? extends Player> m_6907_() {
        return m_45976_(Player.class, null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && (box == null || entity.m_20191_().intersects(box)) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }
    /**
     * Only appends the sound to the sounds list, unlike Minecraft, whose levels play it on the
     * client or send it to nearby players.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Vec3 center = pos.center();
        m_6263_(player, center.f_82479_, center.f_82480_, center.f_82481_, sound, source, volume, pitch);
    }

    /**
     * Only appends the particle to the particles list, with count 1 and speed 0, unlike Minecraft,
     * where only the client level spawns a particle.
     */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(new SentParticle(options, x, y, z, 1, xd, yd, zd, 0.0));
    }

    public record PlayedSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record SentParticle(ParticleOptions options, double x, double y, double z, int count, double xd, double yd, double zd, double speed) {
    }
}
