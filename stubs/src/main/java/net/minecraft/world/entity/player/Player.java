// Stand-in for Minecraft (a player: inventory, abilities, food, game mode flags), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public boolean creative;
    public boolean spectator;
    public int abilityUpdates;

    /** The UUID follows from the name, as for offline players, so a client and a server player of one name match. */
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        m_21051_(Attributes.f_22279_).setBaseValue(0.1D);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    @Override
    protected float eyeHeight() {
        return 1.62F;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    /** Abilities changed; counted so a sync can be checked. */
    public void m_6885_() {
        abilityUpdates++;
    }

    /** A player with no screen shows nothing; the server player records it. */
    public void m_5661_(Component message, boolean actionBar) {
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.selected) : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.f_35974_.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    /** Throws the stack from eye height into the level; null for an empty stack. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity dropped = new ItemEntity(m_9236_(), m_20185_(), m_146892_().f_82480_ - 0.3D, m_20189_(), stack);
        m_9236_().m_7967_(dropped);
        return dropped;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.tick();
    }
}
