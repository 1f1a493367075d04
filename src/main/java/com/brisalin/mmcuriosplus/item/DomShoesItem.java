/*
 * Implements fuel-powered rocket shoes, worn in the feet slot, that let a player hover and boost.
 * Three NBT values on the stack, Fuel, RocketsEnabled and FlightGranted, carry state between
 * curioTick, the static toggle, boost and tooltip methods, and each of these first fills in
 * defaults. Each tick the shoes cancel fall damage, refuel and switch rockets off on the ground,
 * and in the air grant flight and drain fuel while rockets are on and fuel remains, otherwise
 * taking back flight. FlightGranted records that the shoes set flight, so revocation happens only
 * after they did.
 */
package com.brisalin.mmcuriosplus.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import top.theillusivec4.curios.api.SlotContext;

public class DomShoesItem extends BaseCurioItem {

    /**
     * At 1 fuel per airborne tick a full tank gives 200 ticks of rocket flight; ground refuel at 2
     * per tick fills an empty tank in 100 ticks.
     */
    public static final int MAX_FUEL = 200;

    // === CONSTRUCTOR ===
    public DomShoesItem() {
        super(false, new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), new String[]{"feet"});
    }

    // === CURIO OVERRIDES ===
    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!(ctx.entity() instanceof Player player)) return;
        initTags(stack);
        player.f_19789_ = 0.0F; // cancel fall damage

        boolean enabled    = stack.m_41784_().m_128471_("RocketsEnabled");
        boolean granted    = stack.m_41784_().m_128471_("FlightGranted");
        int     fuel       = stack.m_41784_().m_128451_("Fuel");

        // On the ground, refuel is clamped: fuel 199 becomes min(200, 201) = 200.
        if (player.m_20096_()) {
            // Refuel on ground and disable rockets
            if (fuel < MAX_FUEL) stack.m_41784_().m_128405_("Fuel", Math.min(MAX_FUEL, fuel + 2));
            if (enabled) stack.m_41784_().m_128379_("RocketsEnabled", false);
            // Remove flight permission when back on ground
            if (granted && !player.m_7500_() && !player.m_5833_()) {
                // The check above leaves creative and spectator flight untouched.
                player.m_150110_().f_35936_ = false;
                player.m_150110_().f_35935_ = false;
                // Sends the changed abilities to the client.
                player.m_6885_();
                stack.m_41784_().m_128379_("FlightGranted", false);
            }
        } else if (enabled && fuel > 0) {
            // Grant flight permission
            player.m_150110_().f_35936_ = true;
            player.m_150110_().f_35935_ = true;
            player.m_6885_();
            stack.m_41784_().m_128379_("FlightGranted", true);
            // Limit descent speed + drain fuel
            player.m_20334_(player.m_20184_().f_82479_, Math.max(player.m_20184_().f_82480_, -0.05), player.m_20184_().f_82481_);
            // Costs 1 fuel per airborne tick, floored at 0; the velocity line above caps falling
            // speed, so -0.3 becomes -0.05 while upward motion is kept.
            stack.m_41784_().m_128405_("Fuel", Math.max(0, fuel - 1));
            // Particles are spawned only when this runs on the client side.
            if (player.m_9236_().m_5776_()) spawnRocketParticles(player);
        } else if (granted && !player.m_7500_() && !player.m_5833_()) {
            // Rockets off or out of fuel — remove flight permission while still airborne
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
            stack.m_41784_().m_128379_("FlightGranted", false);
        }
    }

    private static void spawnRocketParticles(Player player) {
        // Four particles appear 0.3 blocks behind the player along the look direction's horizontal
        // part, 0.1 above the feet, each jittered by up to ±0.05 on x and z and given a slight
        // downward speed.
        double x = player.m_20185_();
        double y = player.m_20186_() + 0.1;
        double z = player.m_20189_();
        Vec3   look = player.m_20154_();
        double spread = 0.1;
        for (int i = 0; i < 4; i++) {
            double ox = (player.m_217043_().m_188500_() - 0.5) * spread;
            double oz = (player.m_217043_().m_188500_() - 0.5) * spread;
            player.m_9236_().m_7106_(
                    ParticleTypes.f_123796_,
                    x - look.f_82479_ * 0.3 + ox, y,
                    z - look.f_82481_ * 0.3 + oz,
                    0.0, -0.05, 0.0);
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        // Unequipping always switches rockets off and clears the grant flag, but removes flight
        // only from a non-creative, non-spectator player the shoes had granted it to.
        if (!(ctx.entity() instanceof Player player)) return;
        initTags(stack);
        boolean granted = stack.m_41784_().m_128471_("FlightGranted");
        stack.m_41784_().m_128379_("RocketsEnabled", false);
        stack.m_41784_().m_128379_("FlightGranted", false);
        if (granted && !player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
        }
    }

    // === HELPER METHODS ===
    private static void initTags(ItemStack stack) {
        // A stack without a Fuel value starts full; the tag is read through the create-if-missing
        // accessor, so calling any method here writes defaults onto a bare stack.
        if (!stack.m_41782_() || !stack.m_41784_().m_128441_("Fuel"))
            stack.m_41784_().m_128405_("Fuel", MAX_FUEL);
        if (!stack.m_41784_().m_128441_("RocketsEnabled"))
            stack.m_41784_().m_128379_("RocketsEnabled", false);
        if (!stack.m_41784_().m_128441_("FlightGranted"))
            stack.m_41784_().m_128379_("FlightGranted", false);
    }

    public static void toggleRockets(ItemStack stack) {
        initTags(stack);
        boolean enabled = stack.m_41784_().m_128471_("RocketsEnabled");
        int fuel = stack.m_41784_().m_128451_("Fuel");
        // With no fuel the rockets are forced off rather than toggled.
        if (fuel <= 0) {
            stack.m_41784_().m_128379_("RocketsEnabled", false);
            return;
        }
        stack.m_41784_().m_128379_("RocketsEnabled", !enabled);
    }

    public static boolean areRocketsEnabled(ItemStack stack) {
        initTags(stack);
        return stack.m_41784_().m_128471_("RocketsEnabled");
    }

    public static int getFuel(ItemStack stack) {
        initTags(stack);
        return stack.m_41784_().m_128451_("Fuel");
    }

    // === BOOST BEHAVIOUR ===
    public static void boost(Player player, ItemStack stack) {
        initTags(stack);

        // Boost does nothing while rockets are off.
        if (!stack.m_41784_().m_128471_("RocketsEnabled")) return;

        int fuel = stack.m_41784_().m_128451_("Fuel");
        if (fuel <= 0) {
            stack.m_41784_().m_128379_("RocketsEnabled", false);
            return;
        }

        // Adds 0.25 upward speed capped at 1.0: 0.9 becomes 1.0, and -0.5 becomes -0.25.
        player.m_20334_(
                player.m_20184_().f_82479_,
                Math.min(player.m_20184_().f_82480_ + 0.25, 1.0),
                player.m_20184_().f_82481_
        );
        // Each boost costs 5 fuel, floored at 0, so fuel 3 drops to 0.
        stack.m_41784_().m_128405_("Fuel", Math.max(0, fuel - 5));
        player.f_19864_ = true; // mark velocity for syncing
    }

    // === TOOLTIP ===
    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        // Rendering the tooltip may add default tags to the stack.
        initTags(stack);
        boolean rockets = stack.m_41784_().m_128471_("RocketsEnabled");
        int fuel = stack.m_41784_().m_128451_("Fuel");

        tooltip.add(Component.m_237115_("item.mmcuriosplus.vegapunk_creation").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237115_(rockets ? "item.mmcuriosplus.dom_shoes.rockets_on" : "item.mmcuriosplus.dom_shoes.rockets_off")
                .m_130940_(rockets ? ChatFormatting.GREEN : ChatFormatting.RED));
        tooltip.add(Component.m_237110_("item.mmcuriosplus.dom_shoes.fuel", fuel, MAX_FUEL).m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.dom_shoes.tooltip1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.dom_shoes.tooltip2").m_130940_(ChatFormatting.GRAY));

    }
}
