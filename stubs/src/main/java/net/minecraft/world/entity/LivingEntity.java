// Stand-in for Minecraft (an entity with health, attributes, effects and hands), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private float health;
    public boolean dead;
    public boolean sleeping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    /** Every attribute asked for exists, starting at the type's registered base value or the attribute's default. */
    public AttributeInstance m_21051_(Attribute attribute) {
        // Minecraft returns null for an attribute the type never registered; this stub always
        // makes one.
        return attributes.computeIfAbsent(attribute, a -> {
            AttributeInstance instance = new AttributeInstance(a);
            AttributeSupplier supplier = m_6095_().attributes;
            if (supplier != null && supplier.baseValues.containsKey(a)) {
                instance.setBaseValue(supplier.baseValues.get(a));
            }
            return instance;
        });
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public int m_21230_() {
        return (int) Math.floor(m_21051_(Attributes.f_22284_).getValue());
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public boolean m_5803_() {
        return sleeping;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }
    /** Adds the effect, or lets an already running one take over a stronger or longer application. */
    public boolean m_7292_(MobEffectInstance instance) {
        // Minecraft first checks that the entity can be affected, with Forge's applicable event;
        // this stub adds unchecked.
        MobEffectInstance current = effects.get(instance.getEffect());
        if (current == null) {
            effects.put(instance.getEffect(), instance);
            return true;
        }
        return current.update(instance);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** No blocks exist to stand in the way, so sight only needs the same level and 128 blocks. */
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && m_20270_(other) < 128.0F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Effects only count down here; Minecraft also runs each effect's per-tick action, such as
        // regeneration healing.
        Iterator<MobEffectInstance> running = effects.values().iterator();
        while (running.hasNext()) {
            if (!running.next().tick()) {
                running.remove();
            }
        }
        if (health > m_21233_()) {
            health = m_21233_();
        }
    }

    /** Forge posts LivingAttackEvent first; then refused while invulnerable, on the client, when already dead, or within the first half of the hit cooldown. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        // Within the cooldown Minecraft still applies the amount above the last hit; this stub
        // refuses it.
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || health <= 0.0F || f_19802_ > 10) {
            return false;
        }
        f_19802_ = 20;
        actuallyHurt(source, amount);
        return true;
    }

    protected boolean isInvulnerableTo(DamageSource source) {
        // Minecraft lets a damage-type tag and creative players through; this stub only exempts
        // out-of-world damage.
        return isRemoved() || invulnerable && !source.m_276093_(DamageTypes.f_268724_);
    }

    // Forge's hooks: hurt, then damage, each may change or cancel the amount.
    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) {
            return;
        }
        // Minecraft lowers the amount by armor, resistance and absorption between these events;
        // here it passes unchanged.
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0.0F) {
            return;
        }
        m_21153_(health - damage.getAmount());
        if (health <= 0.0F) {
            die(source);
        }
    }

    /** A cancelled death leaves the entity alive; otherwise worn curios follow their drop rules. */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        dead = true;
        for (ItemStack drop : CuriosInventory.of(this).death(source, 0, true)) {
            m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), drop));
        }
    }

    public void heal(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getAmount() > 0.0F) {
            m_21153_(health + event.getAmount());
        }
    }

    /** Landing: Forge's fall event may change or cancel it; damage is one point a block past three. */
    public boolean causeFallDamage(float distance, float multiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        // Minecraft also subtracts jump boost's amplifier plus one from the distance; this stub
        // ignores effects.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(new DamageSource(DamageTypes.key("fall")), damage);
    }

    public void knockback(float strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, strength);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getStrength() <= 0.0F) {
            return;
        }
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().scale(event.getStrength());
        m_20334_(m_20184_().f_82479_ / 2.0 - push.f_82479_, 0.4, m_20184_().f_82481_ / 2.0 - push.f_82481_);
    }
}
