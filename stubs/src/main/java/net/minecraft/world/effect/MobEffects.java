// Stand-in for Minecraft (the vanilla status effects the mod reads), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.effect;

/**
 * These are plain objects, not entered in an effect registry as Minecraft's are.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("minecraft:speed");
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
    public static final MobEffect f_19598_ = new MobEffect("minecraft:haste");
    public static final MobEffect f_19599_ = new MobEffect("minecraft:mining_fatigue");
    public static final MobEffect f_19600_ = new MobEffect("minecraft:strength");
    public static final MobEffect f_19605_ = new MobEffect("minecraft:regeneration");
    public static final MobEffect f_19606_ = new MobEffect("minecraft:resistance");
    public static final MobEffect f_19607_ = new MobEffect("minecraft:fire_resistance");
    public static final MobEffect f_19608_ = new MobEffect("minecraft:water_breathing");
    public static final MobEffect f_19609_ = new MobEffect("minecraft:invisibility");
    public static final MobEffect f_19612_ = new MobEffect("minecraft:hunger");
    public static final MobEffect f_19613_ = new MobEffect("minecraft:weakness");
    public static final MobEffect f_19617_ = new MobEffect("minecraft:absorption");
}
